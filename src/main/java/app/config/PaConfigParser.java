/*
 * Reads a JSON config, saves its pa_freq value in SdkPrefs, and passes each entry of its
 * notifications array to PushDispatcher. The stored SMT_IS_NOTIFICATION_LISTENER_ENABLED flag
 * decides whether entries are only reported as delivered or fully handled. Any exception gives the
 * default PaConfig(false, false, 15).
 */
package app.config;

import android.content.Context;

import app.netcore.SdkPrefs;
import app.notification.PushDispatcher;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaConfigParser {

    public static PaConfig parseConfig(Context context, String jsonPaConfig) {
        try {
            JSONObject jsonObject = new JSONObject(jsonPaConfig);
            int shouldProcess = jsonObject.optInt("pa_enable", 0);
            int paFreq = jsonObject.optInt("pa_freq", 15);

            final SdkPrefs sdkPrefs = SdkPrefs.getInstance(context);
            if (sdkPrefs == null) throw null;
            // getInstance must run first because it fills the static preferences field read here.
            // Both defaults are 15, so a missing pa_freq with nothing stored does not count as a
            // change.
            int existingPaFreq = SdkPrefs.preferences.getInt("paFrequency", 15);

            boolean paFreqChanged = false;
            if (paFreq != existingPaFreq) {
                final SdkPrefs sdkPrefs1 = SdkPrefs.getInstance(context);
                if (sdkPrefs1 == null) throw null;
                SdkPrefs.preferences.edit().putInt("paFrequency", paFreq).apply();
                paFreqChanged = true;
            }


            JSONArray dataArray = jsonObject.optJSONArray("notifications");
            final SdkPrefs sdkPrefs3 = SdkPrefs.getInstance(context);
            if (sdkPrefs3 == null) throw null;
            boolean isNotificationListenerEnabled = SdkPrefs.preferences.getBoolean("SMT_IS_NOTIFICATION_LISTENER_ENABLED", false);
            // A missing notifications array makes dataArray null and length() throw. The call then
            // returns the default config, although a new frequency may already be saved.
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject payloadData = new JSONObject();
                // Each entry is wrapped as {"data": entry} before dispatch.
                payloadData.put("data", dataArray.optJSONObject(i));
                payloadData.toString();
                if (isNotificationListenerEnabled) {
                    PushDispatcher.reportDelivered(context, payloadData, 1);
                } else {
                    PushDispatcher.handlePush(context, payloadData, 1);
                }
            }

            boolean enabled = shouldProcess == 1;
            return new PaConfig(enabled, paFreqChanged, paFreq);
        } catch (Exception e) {
            e.getMessage();
        }
        return new PaConfig(false, false, 15);
    }
}
