package sdk.internal.core.tasks;

import android.content.Context;

import app.message.PushMessage;
import app.netcore.SdkPrefs;
import app.netcore.SdkUtils;
import app2.PushRegistrar;
import app2.events.EventSender;

import in.netcore.smartechfcm.enums.RequestType;

import org.json.JSONObject;

/**
 * The messaging SDK's task helpers that MessagingCore calls: starting its background work,
 * reporting a notification event, and keeping the foreground state.
 */
public class SdkTasks {

    /** Starts the SDK's background work: events whose earlier post failed are sent again. */
    public static void initTasks(Context context) {
        EventSender.initialize(context);
        if (SdkUtils.isExpired(context)) {
            EventSender.flush(context);
        }
    }

    /**
     * Reports an event on a notification (open, reply, delivered) with its transaction id and
     * deep link; sent only while the SDK is active (SdkUtils.isExpired).
     */
    public static void trackNotificationEvent(Context context, RequestType type, String trid, String deepLink,
                                              JSONObject extra, int attempt) {
        if (!SdkUtils.isExpired(context)) return;
        PushRegistrar registrar = PushRegistrar.getInstance(context);
        String token = SdkPrefs.getInstance(context).getRegId();
        PushMessage message;
        if (type == RequestType.NOTIFICATION_OPEN) {
            message = registrar.builder.buildOpen(context, token, trid, deepLink);
        } else if (type == RequestType.NOTIFICATION_REPLY) {
            message = registrar.builder.buildReply(context, trid, extra != null ? extra.optString("reply") : "");
        } else {
            message = registrar.builder.buildDelivered(context, token, trid, attempt);
        }
        registrar.enqueue(context, type, message);
    }

    /** Keeps whether the app is in the foreground; on coming back, pending events are sent. */
    public static void setAppForeground(Context context, boolean foreground) {
        SdkPrefs.getInstance(context);
        SdkPrefs.preferences.edit().putBoolean("app_in_foreground", foreground).apply();
        if (foreground && SdkUtils.isExpired(context)) {
            EventSender.flush(context);
        }
    }
}
