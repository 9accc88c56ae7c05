/*
 * Keeps one push id per app: it reads the stored id, or generates and saves a random UUID, then
 * caches it in memory.
 */
package app2;

import android.content.Context;

import app.netcore.SdkPrefs;

import java.util.UUID;

public class PushIdHolder {

    public static final PushIdHolder instance = new PushIdHolder();
    public String pushId = null;

    /**
     * Lookup order is the memory cache first, then the stored "pushId", then a new UUID written
     * back with apply().
     */
    public String getPushId(Context context) {
        if (pushId == null) {
            SdkPrefs.getInstance(context);
            pushId = SdkPrefs.preferences.getString("pushId", null);
            /** Generate a new Push Id if it's not available yet */
            if (pushId == null) {
                pushId = UUID.randomUUID().toString();
                SdkPrefs.getInstance(context);
                SdkPrefs.preferences.edit().putString("pushId", pushId).apply();
            }
        }
        return pushId;
    }
}
