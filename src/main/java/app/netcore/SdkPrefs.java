/*
 * Keeps the SDK's settings in the "NetcorePrefsFile" shared preferences, held in the static
 * preferences field that other classes read directly. getInstance creates one shared instance on
 * its first call. On every call it also copies regId and firstrun from older preference files
 * while the current values are unset. Setters write single keys with apply(), which saves
 * asynchronously.
 */
package app.netcore;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import app.util2.AppHelpers;


public class SdkPrefs {
    public static SharedPreferences preferences;

    public static SdkPrefs instance;

    /**
     * On API 24 and up the file is moved into device-protected storage and opened there, so it can
     * be read before the user unlocks the device. A failed move is only logged. An exception
     * leaves the static field as it was.
     */
    public SdkPrefs(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                final Context storageContext;
                storageContext = context.createDeviceProtectedStorageContext();
                if (!storageContext.moveSharedPreferencesFrom(
                        context, "NetcorePrefsFile"
                )) {
                    Log.w("d", "Failed to migrate shared preferences.");
                }
                context = storageContext;
            }
            preferences = context.getSharedPreferences("NetcorePrefsFile", Context.MODE_PRIVATE);
        } catch (Exception e) {
            e.getMessage();
        }

    }

    public static SdkPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SdkPrefs(context);
        }
        // These checks run on every call, not only after creation. While regId is null it is
        // copied from "ah_firebase", possibly as null again. While firstrun is true, which is its
        // default, the value from the "preferences" file is copied in.
        try {
            // Carry over values stored by older preference files
            if (instance.getRegId() == null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
                String regId = sharedPreferences.getString("regId", null);
                preferences.edit().putString("regId", regId).apply();
            }
            if (preferences.getBoolean("firstrun", true)) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
                final boolean legacyFirstRun = sharedPreferences.getBoolean("firstrun", true);
                instance.setFirstRun(legacyFirstRun);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return instance;
    }

    public String getRegId() {
        return preferences.getString("regId", null);
    }

    /**
     * putBoolean unboxes the argument, so a null value throws.
     */
    public void setFirstRun(Boolean firstRun) {
        preferences.edit().putBoolean("firstrun", firstRun).apply();
    }

    public void setAppLaunchOnOpen(boolean isLaunchOnOpen) {
        preferences.edit().putBoolean("app_launch_on_open", isLaunchOnOpen).apply();
    }

    /**
     * Empty when unset; SdkUtils.isExpired checks this value for 32 hex digits.
     */
    public String getAppId() {
        return preferences.getString("app_id", "");
    }

    public String getIdentity() {
        return preferences.getString("identity", "");
    }

    public String getAdvertisingId() {
        return preferences.getString("advertisingId", "");
    }

    public void setAdvertisingId(String advertisingId) {
        AppHelpers.savePreference(preferences, "advertisingId", advertisingId);
    }

    public boolean isUserOptout() {
        return preferences.getBoolean("userOptout", false);
    }

    public void setShouldProcess(int startProcess) {
        preferences.edit().putInt("shouldProcess", startProcess).apply();
    }

    public void setAttributionParams(String referralString) {
        AppHelpers.savePreference(preferences, "attributionParams", referralString);
    }

    public String getAttributionParamsValue() {
        return preferences.getString("attributionParams", "");
    }
    public void setIdentity(String identity) {
        preferences.edit().putString("identity", identity).apply();
    }

    /**
     * The drawable shown as the small icon of Netcore's notifications; 0 when none was set.
     */
    public void setDefNotificationIcon(int iconResId) {
        preferences.edit().putInt("def_notification_icon", iconResId).apply();
    }

    public int getDefNotificationIcon() {
        return preferences.getInt("def_notification_icon", 0);
    }
}
