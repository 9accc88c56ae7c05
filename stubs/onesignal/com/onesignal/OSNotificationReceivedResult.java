// A stand-in for OneSignal 3.x's OSNotificationReceivedResult (com.onesignal), which can't be had
// here: the push a NotificationExtenderService is asked to process.
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
    public boolean isAppInFocus;
    public boolean restoring;

    public OSNotificationReceivedResult(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
