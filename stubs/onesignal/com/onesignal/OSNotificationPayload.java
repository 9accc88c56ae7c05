// A stand-in for OneSignal 3.x's OSNotificationPayload (com.onesignal), which can't be had here.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    /** The custom key/values the sender put in the push. */
    public JSONObject additionalData;
}
