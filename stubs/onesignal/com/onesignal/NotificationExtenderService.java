// A stand-in for OneSignal 3.x's NotificationExtenderService (com.onesignal), which can't be had
// here: the service an app subclasses to change how a received push is shown. The SDK calls
// onNotificationProcessing with the push; the subclass may call displayNotification with its
// overrides (a NotificationCompat.Extender applied to the notification being built). This stand-in
// builds that notification from the push's title and body (from additionalData "title" / "alert")
// and posts it.
package com.onesignal;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import org.json.JSONObject;

public abstract class NotificationExtenderService extends Service {

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
        public Integer androidNotificationId;
    }

    private OSNotificationReceivedResult current;

    /** Return true when the push was handled here (OneSignal then shows nothing itself). */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    /** Hands one received push to the subclass, as the SDK does. */
    public boolean process(OSNotificationReceivedResult notification) {
        current = notification;
        return onNotificationProcessing(notification);
    }

    protected final OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        JSONObject data = current != null && current.payload != null ? current.payload.additionalData : null;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "onesignal_default")
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(data != null ? data.optString("title") : "")
                .setContentText(data != null ? data.optString("alert") : "")
                .setAutoCancel(true);
        if (overrideSettings != null && overrideSettings.extender != null) {
            builder.extend(overrideSettings.extender);
        }
        int id = overrideSettings != null && overrideSettings.androidNotificationId != null
                ? overrideSettings.androidNotificationId : (int) (System.currentTimeMillis() & 0x7fffffff);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
        return new OSNotificationDisplayedResult(id);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
