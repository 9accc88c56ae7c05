/*
 * Receives Firebase Cloud Messaging callbacks. A message with a data payload becomes a JSON object
 * that goes to PushDispatcher. A stored preference flag picks the handler: delivery reporting
 * only, or full push handling. New tokens are handed to MessagingCore. A message with no data
 * entries reaches neither dispatcher path.
 */
package in.netcore.smartechfcm.pushnotification;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import app2.MessagingCore;
import app.notification.PushDispatcher;
import app.netcore.SdkPrefs;

import java.util.Map;

import org.json.JSONObject;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    public static final String TAG = FirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = "From: " + remoteMessage.toString();

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            String notificationText = remoteMessage.getNotification().getBody();
        }

        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            remoteMessage.getData().toString();
            // The returned instance is not kept; the call runs before the static preferences field
            // is read on the next line.
            SdkPrefs.getInstance(this);
            // The flag defaults to false when it was never written, so full push handling is the
            // default path.
            boolean isEnabled = SdkPrefs.preferences.getBoolean("SMT_IS_NOTIFICATION_LISTENER_ENABLED", false);
            try {
                JSONObject json = new JSONObject(remoteMessage.getData().toString());
                // When the listener flag is set, the push is only reported as delivered. Otherwise
                // handlePush processes it.
                if (isEnabled) {
                    PushDispatcher.reportDelivered(this, json, 0);
                } else {
                    PushDispatcher.handlePush(this, json, 0);
                }

            } catch (Exception e) {
                Log.e(TAG, "Failed to process data push", e);
            }

        }
    }

    @Override
    public void onNewToken(String token) {
        // Stores the token delivered here as the registration id, keyed on the application
        // context.
        MessagingCore.storeRegistrationId(getApplicationContext(), token);

    }
}
