package app2;

import android.content.Context;

import app2.util.AppPreferences;

import java.util.UUID;

public class PushIdHolder {

    public static final PushIdHolder instance = new PushIdHolder();
    public String pushId = null;

    /**
     * Loads the id from preferences, or creates and stores a random UUID the first time; after
     * that the cached value is returned without reading preferences.
     */
    public String getPushId(Context context) {
        if (pushId == null) {
            AppPreferences.getInstance(context);
            pushId = AppPreferences.preferences.getString("pushId", null);
            /** Generate a new Push Id if it's not available yet */
            if (pushId == null) {
                pushId = UUID.randomUUID().toString();
                AppPreferences.getInstance(context);
                AppPreferences.preferences.edit().putString("pushId", pushId).apply();
            }
        }
        return pushId;
    }
}
