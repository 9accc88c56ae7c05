/*
 * Receives OneSignal pushes and shows each one with NotificationHandler.INSTANCE as its builder
 * extender; setLedColor is a static helper that sets a fixed color on a builder and returns the
 * builder for chaining.
 */
package com.zaldelor.onesignal;

import androidx.core.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import app.notify.NotificationHandler;

import java.math.BigInteger;

public class GocheckNotificationExtender extends NotificationExtenderService {
  public static NotificationCompat.Builder setLedColor(NotificationCompat.Builder notificationBuilder) {
    // BigInteger parsing accepts hex values beyond the signed int range; intValue then keeps the
    // low 32 bits as the color int.
    notificationBuilder.setColor(new BigInteger("FF00FF00", 16).intValue());
    return notificationBuilder;
  }

  /**
   * OneSignal hands every push here: it is shown with the app's extender (NotificationHandler,
   * which applies setLedColor).
   */
  @Override
  protected boolean onNotificationProcessing(OSNotificationReceivedResult notification) {
    OverrideSettings overrideSettings = new OverrideSettings();
    overrideSettings.extender = NotificationHandler.INSTANCE;
    displayNotification(overrideSettings);
    return true;
  }
}
