package com.zaldelor.onesignal;

import com.onesignal.NotificationExtenderService;

import g.i.a.i_2;

import java.math.BigInteger;

public class GocheckNotificationExtender extends NotificationExtenderService {
  public static i_2 setLedColor(i_2 notificationBuilder) {
    // BigInteger is used because the value exceeds Integer.MAX_VALUE; intValue keeps the low 32
    // bits as a negative int.
    notificationBuilder.q = new BigInteger("FF00FF00", 16).intValue();
    return notificationBuilder;
  }
}
