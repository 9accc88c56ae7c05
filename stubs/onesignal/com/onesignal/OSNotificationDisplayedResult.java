// A stand-in for OneSignal 3.x's OSNotificationDisplayedResult (com.onesignal), which can't be had
// here: the Android notification id a displayed push was posted under.
package com.onesignal;

public class OSNotificationDisplayedResult {
    public int androidNotificationId;

    public OSNotificationDisplayedResult(int androidNotificationId) {
        this.androidNotificationId = androidNotificationId;
    }
}
