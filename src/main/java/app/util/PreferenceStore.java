/*
 * Reads and writes string values in the private "AOP_PREFS" SharedPreferences file, with writes
 * going through AppHelpers.savePreference. Getters return an empty string, and setters do nothing,
 * when the preferences could not be opened. Some keys have only a getter in this class (deviceid,
 * share_id, share_type) and some only a setter (playerId, registrationId).
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.util2.AppHelpers;

public class PreferenceStore {
    public SharedPreferences prefs = null;

    public PreferenceStore(Context context) {
        try {
            // Mode 0 is MODE_PRIVATE; any exception is logged and leaves prefs null.
            prefs = context.getSharedPreferences("AOP_PREFS", 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public String getDeviceId(){
        // A missing key also gives an empty string, so it cannot be told apart from a stored empty
        // value.
        return prefs != null ? prefs.getString("deviceid", ""): "";
    }

    public String getShareId(){
        return prefs != null ? prefs.getString("share_id", ""): "";
    }

    public String getShareType(){
        return prefs != null ? prefs.getString("share_type", ""): "";
    }

    public String getUserId() {
        return prefs != null ? prefs.getString("userid", ""): "";
    }


    public String getAopPrefsString() {
        return prefs != null ? prefs.getString("AOP_PREFS_String", ""): "";
    }

    /**
     * The signed-in user's token. It is kept under "AOP_PREFS_String", so this is the same value as
     * getAopPrefsString().
     */
    public String getUserToken() {
        return getAopPrefsString();
    }

    /**
     * These setters skip the write silently when prefs is null.
     */
    public void setPlayerId(String playerId){
        if(prefs!= null)
        AppHelpers.savePreference(prefs, "playerId", playerId);
    }

    public void setRegistrationId(String registrationId){
        if(prefs!= null)
        AppHelpers.savePreference(prefs, "registrationId", registrationId);
    }

    public void setUserId(String userId){
        if(prefs!= null)
            AppHelpers.savePreference(prefs, "userid", userId);
    }

    public void setAopPrefsString(String aopPrefsString){
        if(prefs!= null)
            AppHelpers.savePreference(prefs, "AOP_PREFS_String", aopPrefsString);
    }
}
