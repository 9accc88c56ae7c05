// A stand-in for OneSignal 3.x's OSNotification (com.onesignal), which can't be had here: a delivered push.
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {
    public OSNotificationPayload payload;

    public OSNotification(JSONObject additionalData) {
        payload = new OSNotificationPayload();
        payload.additionalData = additionalData;
    }
}
