/*
 * Assembles JSON request bodies and target URLs for the Netcore push endpoints and wraps them in
 * PushMessage objects. The constructor caches app, device and SDK facts plus values from SdkPrefs
 * and NotificationDb. refresh re-reads only the identity, attribution URI, old token and app id,
 * so callers run it before building when those may have changed. Each builder except
 * buildProfilePush starts from baseRequest, which adds the shared fields and picks per-type
 * extras. It then adds its own fields, usually merges attribution query parameters through
 * addQueryParams, and pairs the body with a URL from UrlBuilder. Failures are caught: builders
 * then return null, and baseRequest returns a partly filled object.
 */
package app2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import app.message.PushMessage;
import app.netcore.SdkPrefs;
import app.netcore.SdkUtils;
import app.netcore.UrlBuilder;
import app.storage.NotificationDb;


import in.netcore.smartechfcm.enums.RequestType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

public class RequestBuilder {
    /**
     * Fields start as empty strings, so if the constructor stops partway, baseRequest still writes
     * "" for unset values instead of dropping the key.
     */
    public String appId = "";
    public String osType = "";
    public String pushId = "";
    public String identity = "";
    public String osVersion = "";
    public String appName = "";
    public String appVersion = "";
    public String sdkVersion = "";
    public String sessionId = "";
    public String oldToken = "";
    public String timeZone = "";
    /**
     * Used by baseRequest for cts: twelve digits of two-digit year, month, day, hour, minute and
     * second, read as a number.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
    public SdkPrefs prefs;
    public Uri baseUri;

    /**
     * The whole body shares one try block, so an exception skips every later assignment. Only the
     * app version lookup has its own catch and lets construction continue.
     */
    public RequestBuilder(Context paramContext) {
        try {
            this.prefs = SdkPrefs.getInstance(paramContext);
            this.appName = InAppManager.getAppName(paramContext);
            try {
                this.appVersion = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.getMessage();
            }
            this.baseUri = Uri.parse(this.prefs.getAttributionParamsValue());
            this.appId = this.prefs.getAppId();
            this.pushId = PushIdHolder.instance.getPushId(paramContext);
            this.osType = "Android";
            this.osVersion = String.valueOf(Build.VERSION.RELEASE);
            this.sdkVersion = "2.2.10";
            this.prefs.getAdvertisingId();
            // If no session id is stored, the current time in milliseconds is used as the default;
            // it is not saved back to preferences.
            this.sessionId = SdkPrefs.preferences.getString("sessionid", String.valueOf(SdkUtils.getCurrentTimeMillis()));
            NotificationDb db = NotificationDb.getInstance(paramContext);
            this.oldToken = db.getOldToken();
            SimpleDateFormat dateformat = new SimpleDateFormat("ZZZZ", Locale.getDefault());
            // Formats the current time with pattern ZZZZ, giving the device's current UTC offset
            // as text.
            this.timeZone = dateformat.format(Long.valueOf(System.currentTimeMillis()));
            // Reads identity and attribution, and reads the app id and old token a second time.
            refresh(paramContext);
        } catch (Exception e2) {
            e2.getMessage();
        }
    }

    // Returns true when the SDK, OS or app version differs from the stored one, and stores the current ones.
    public boolean updateVersionInfo(Context paramContext) {
        try {
            String osVersion = String.valueOf(Build.VERSION.RELEASE);
            String firmwareVersion = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0).versionName;
            // getInstance runs before the static SdkPrefs.preferences is read, the same order
            // buildRegister follows.
            if (this.prefs == null)
                this.prefs = SdkPrefs.getInstance(paramContext);
            // If all three stored strings match, it returns false without writing. On a first run
            // the stored defaults are "", so they differ and it returns true.
            if (SdkPrefs.preferences.getString("sdkVersion", "").equals("2.2.10") && SdkPrefs.preferences.getString("osVersion", "").equals(osVersion) && SdkPrefs.preferences.getString("appVersion", "").equals(firmwareVersion))
                return false;
            SdkPrefs.preferences.edit().putString("sdkVersion", "2.2.10").apply();
            SdkPrefs.preferences.edit().putString("osVersion", osVersion).apply();
            SdkPrefs.preferences.edit().putString("appVersion", firmwareVersion).apply();
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * Returns the same object it was given, with attribution query parameters added unless the
     * user has opted out. For example, a stored URI with ?__stm_id=7&utm=x&__sta=1 adds atci "7"
     * and utm "x" and skips __sta. The URI is re-parsed from preferences on every call. Any
     * failure, such as a null or non-hierarchical URI, is caught, and keys already added remain.
     */
    public final JSONObject addQueryParams(Context context, JSONObject json) {

        try {
            if (this.prefs != null)
                this.baseUri = Uri.parse(this.prefs.getAttributionParamsValue());

            try {
                Set<String> paramList = this.baseUri.getQueryParameterNames();

                if (!SdkPrefs.getInstance(context).isUserOptout()) {

                    for (String key : paramList) {
                        if (key.equals("__stm_id")) {
                            json.put("atci", this.baseUri.getQueryParameter(key));
                        } else if (key.equals("__stm_medium")) {
                            json.put("atcm", this.baseUri.getQueryParameter(key));
                        } else if (key.equals("__stm_source")) {
                            json.put("atcs", this.baseUri.getQueryParameter(key));
                        } else if (! key.equals("__sta")) {
                            json.put(key, this.baseUri.getQueryParameter(key));
                        }
                    }

                }
            } catch (Exception e) {
                e.getMessage();
            }
        } catch (Exception e) {
            e.getMessage();
        }

        return json;
    }


    /**
     * The shouldProcess flag is read from preferences, sent, then reset to 0, so later
     * registrations send 0 unless it is set again. baseRequest adds oldToken, sessionid and tx for
     * REGISTER.
     */
    public PushMessage buildRegister(Context paramContext, String token) {
        PushMessage pushMessage = null;
        JSONObject jsonObject = baseRequest(RequestType.REGISTER);
        try {
            SdkPrefs.getInstance(paramContext);
            int shouldProcess = SdkPrefs.preferences.getInt("shouldProcess", 0);
            jsonObject = addQueryParams(paramContext, jsonObject);
            jsonObject.put("eventid", String.valueOf(25));
            jsonObject.put("token", token);
            jsonObject.put("shouldProcess", shouldProcess);
            SdkPrefs.getInstance(paramContext).setShouldProcess(0);
            pushMessage = new PushMessage(UrlBuilder.buildUrl("https://pn.netcoresmartech.com/", "pn_register"), jsonObject.toString());
        } catch (Exception e) {
            e.getMessage();
        }
        return pushMessage;
    }

    public PushMessage buildReply(Context paramContext, String trid, String reply) {
        JSONObject jsonObject = baseRequest(RequestType.NOTIFICATION_REPLY);
        PushMessage pushMessage;
        try {
            jsonObject.put("trid", trid);
            jsonObject.put("actionReply", reply);
            jsonObject.put("action", "replied");
            // Attribution parameters are merged after the reply fields, so a query key such as
            // "action" would overwrite the value set above.
            jsonObject = addQueryParams(paramContext, jsonObject);
            pushMessage = new PushMessage(UrlBuilder.buildUrl("https://pn.netcoresmartech.com/", "pn_reply"), jsonObject.toString());
        } catch (Exception e) {
            e.getMessage();
            pushMessage = null;
        }
        return pushMessage;
    }

    /**
     * No refresh and no attribution parameters here. For NOTIFICATION_DELIVERED, baseRequest omits
     * oldToken, sessionid and tx. The attempt count is sent as isAmplified.
     */
    public PushMessage buildDelivered(Context paramContext, String token, String trid, int attempt) {
        JSONObject jSONObject = baseRequest(RequestType.NOTIFICATION_DELIVERED);
        PushMessage pushMessage;
        try {
            jSONObject.put("trid", trid);
            jSONObject.put("token", token);
            jSONObject.put("isAmplified", attempt);
            jSONObject.put("action", "delivered");
            pushMessage = new PushMessage(UrlBuilder.buildUrl("https://pn.netcoresmartech.com/", "pn_deliver"), jSONObject.toString());
        } catch (Exception exception) {
            exception.getMessage();
            pushMessage = null;
        }
        return pushMessage;
    }

    public PushMessage buildOpen(Context paramContext, String token, String trid, String deepLink) {
        PushMessage pushMessage = null;
        // Refreshes so that the open event carries the current identity and app id.
        refresh(paramContext);
        JSONObject jSONObject = baseRequest(RequestType.NOTIFICATION_OPEN);
        try {
            jSONObject.put("trid", trid);
            jSONObject.put("token", token);
            jSONObject.put("apnClickLink", deepLink);
            jSONObject.put("action", "open");
            jSONObject = addQueryParams(paramContext, jSONObject);
            pushMessage = new PushMessage(UrlBuilder.buildUrl("https://pn.netcoresmartech.com/", "pn_open"), jSONObject.toString());
        } catch (Exception e) {
            e.getMessage();
        }
        return pushMessage;
    }

    public PushMessage buildAppEvent(Context paramContext, String eventId, JSONObject payload) {
        PushMessage pushMessage = null;
        JSONObject jsonObject = baseRequest(RequestType.APP_EVENT_TRACK);
        try {
            jsonObject.put("eventid", eventId);
            if (InAppManager.inControlGroup) {
                jsonObject.put("cg", InAppManager.controlGroupRoll);
                jsonObject.put("mid", InAppManager.lastRuleId);
                // A non-numeric eventId throws here, which the catch turns into a null message;
                // this check runs only for users in the control group.
                if (Integer.parseInt(eventId) == 41) {
                    int repeat;
                    int ruleId = InAppManager.lastRuleId;
                    // Sets cgRepeat to 0 the first time a rule id is seen and records it. For
                    // example, with lastRuleId 9, the first event 41 sends 0 and every later one
                    // sends 1.
                    if (InAppManager.ruleIdList.contains(Integer.valueOf(ruleId))) {
                        repeat = 1;
                    } else {
                        InAppManager.ruleIdList.add(Integer.valueOf(ruleId));
                        repeat = 0;
                    }
                    jsonObject.put("cgRepeat", repeat);
                }
            }
            // A payload of "{}" (length 2) adds nothing. Otherwise a "payload" array key is
            // required, and its absence, or a null payload, ends in a null message.
            if (payload.toString().length() > 2)
                jsonObject.put("payload", payload.getJSONArray("payload"));
            jsonObject = addQueryParams(paramContext, jsonObject);
            pushMessage = new PushMessage(UrlBuilder.buildUrl("https://pn.netcoresmartech.com/", "app_activity"), jsonObject.toString());
        } catch (Exception e) {
            e.getMessage();
        }
        return pushMessage;
    }

    /**
     * Builds from a fresh object instead of baseRequest, so it has no device, cts, session or
     * attribution fields. The advertising id is read fresh, while the identity is the cached one.
     */
    public PushMessage buildProfilePush(Context paramContext, JSONObject profileDetails) {
        PushMessage pushMessage = null;
        JSONObject jSONObject = new JSONObject();
        try {

            jSONObject.put("appid", this.appId);
            jSONObject.put("pushid", this.pushId);
            jSONObject.put("adid", SdkPrefs.getInstance(paramContext).getAdvertisingId());
            jSONObject.put("identity", this.identity);
            jSONObject.put("profileDetails", profileDetails);
            jSONObject.put("timeZone", this.timeZone);
            pushMessage = new PushMessage(UrlBuilder.buildUrl("https://pn.netcoresmartech.com/", "profilePush"), jSONObject.toString());
        } catch (Exception e) {
            e.getMessage();
        }
        return pushMessage;
    }

    public final JSONObject baseRequest(RequestType paramRequestType) {
        JSONObject jSONObject = new JSONObject();
        try {

            // For example, a time of day 5 at 09:07:03 gives digits ending in 05090703. Twelve
            // digits fit easily in a Long.
            Long timeStempForApi = Long.valueOf(this.dateFormat.format(new Date()));
            jSONObject.put("appid", this.appId);
            jSONObject.put("pushid", this.pushId);
            jSONObject.put("identity", this.identity);
            jSONObject.put("ostype", this.osType);
            jSONObject.put("make", Build.MANUFACTURER);
            jSONObject.put("model", Build.MODEL);
            jSONObject.put("osversion", this.osVersion);
            jSONObject.put("appname", this.appName);
            jSONObject.put("appversion", this.appVersion);
            jSONObject.put("sdkversion", this.sdkVersion);
            jSONObject.put("timeZone", this.timeZone);
            jSONObject.put("cts", timeStempForApi);
            if (this.prefs != null) {
                Object latitude;
                Object longitude;
                // An empty stored latitude or longitude is sent as JSON null, so the key is still
                // present.
                if (SdkPrefs.preferences.getString("user_latitude", "").equals("")) {
                    latitude = JSONObject.NULL;
                } else {
                    latitude = SdkPrefs.preferences.getString("user_latitude", "");
                }
                jSONObject.put("lat", latitude);

                if (SdkPrefs.preferences.getString("user_longitude", "").equals("")) {
                    longitude = JSONObject.NULL;
                } else {
                    longitude = SdkPrefs.preferences.getString("user_longitude", "");
                }
                jSONObject.put("lng", longitude);

                jSONObject.put("adid", this.prefs.getAdvertisingId());
            }
            // oldToken is added only for REGISTER and NOTIFICATION_REPLY.
            RequestType requestType = RequestType.REGISTER;
            boolean bool = true;
            if (paramRequestType == requestType || paramRequestType == RequestType.NOTIFICATION_REPLY) {
            } else {
                bool = false;
            }
            if (bool)
                jSONObject.put("oldToken", this.oldToken);
            // sessionid is added to every type except DELIVERED, OPEN and REPLY, and tx to every
            // type except DELIVERED and OPEN. For example, REGISTER gets all three extras and OPEN
            // gets none.
            if (paramRequestType != RequestType.NOTIFICATION_DELIVERED && paramRequestType != RequestType.NOTIFICATION_OPEN && paramRequestType != RequestType.NOTIFICATION_REPLY)
                jSONObject.put("sessionid", this.sessionId);
            if (paramRequestType != RequestType.NOTIFICATION_DELIVERED && paramRequestType != RequestType.NOTIFICATION_OPEN)
                jSONObject.put("tx", String.valueOf(SdkUtils.getCurrentTimeMillis()));
        } catch (Exception e) {
            e.getMessage();
        }
        return jSONObject;
    }

    /**
     * Updates only the identity, attribution URI, old token and app id. The push id, session id
     * and time zone keep their constructor values. Exceptions are not caught here.
     */
    public void refresh(Context paramContext) {
        if (this.prefs == null)
            this.prefs = SdkPrefs.getInstance(paramContext);
        this.identity = this.prefs.getIdentity();
        this.baseUri = Uri.parse(this.prefs.getAttributionParamsValue());
        NotificationDb db = NotificationDb.getInstance(paramContext);
        this.oldToken = db.getOldToken();
        this.appId = this.prefs.getAppId();
    }
}
