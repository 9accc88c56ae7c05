// A stand-in for OneSignal 3.x's OSNotificationOpenResult (com.onesignal), which can't be had here.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;

    public OSNotificationOpenResult(OSNotification notification) {
        this.notification = notification;
    }
}
