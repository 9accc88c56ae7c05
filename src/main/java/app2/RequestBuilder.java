package app2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import app.message.PushMessage;
import app.netcore.NetcorePrefs;
import app.netcore.NetcoreUtils;
import app.netcore.UrlBuilder;
import app.storage.NotificationDb;

import c.i.c.q.m_2;

import in.netcore.smartechfcm.enums.d;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

public class RequestBuilder {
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
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
    public NetcorePrefs prefs;
    public Uri baseUri;

    public RequestBuilder(Context paramContext) {
        try {
            this.prefs = NetcorePrefs.getInstance(paramContext);
            this.appName = InAppManager.getAppName(paramContext);
            try {
                this.appVersion = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.getMessage();
            }
            this.baseUri = Uri.parse(this.prefs.getAttributionParamsValue());
            this.appId = this.prefs.getAppId();
            this.pushId = PushIdHolder.getPushId(paramContext);
            this.osType = "Android";
            this.osVersion = String.valueOf(Build.VERSION.RELEASE);
            this.sdkVersion = "2.2.10";
            this.prefs.getAdvertisingId();
            this.sessionId = NetcorePrefs.sharedPreferences.getString("sessionid", String.valueOf(NetcoreUtils.getCurrentTimeMillis()));
            NotificationDb db = NotificationDb.getInstance(paramContext);
            this.oldToken = db.getOldToken();
            SimpleDateFormat dateformat = new SimpleDateFormat("ZZZZ", Locale.getDefault());
            this.timeZone = dateformat.format(Long.valueOf(System.currentTimeMillis()));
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
            if (this.prefs == null)
                this.prefs = NetcorePrefs.getInstance(paramContext);
            if (NetcorePrefs.sharedPreferences.getString("sdkVersion", "").equals("2.2.10") && NetcorePrefs.sharedPreferences.getString("osVersion", "").equals(osVersion) && NetcorePrefs.sharedPreferences.getString("appVersion", "").equals(firmwareVersion))
                return false;
            NetcorePrefs.sharedPreferences.edit().putString("sdkVersion", "2.2.10").apply();
            NetcorePrefs.sharedPreferences.edit().putString("osVersion", osVersion).apply();
            NetcorePrefs.sharedPreferences.edit().putString("appVersion", firmwareVersion).apply();
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
            return false;
        }
    }

    public final JSONObject addQueryParams(Context context, JSONObject json) {

        try {
            if (this.prefs != null)
                this.baseUri = Uri.parse(this.prefs.getAttributionParamsValue());

            try {
                Set<String> paramList = this.baseUri.getQueryParameterNames();

                if (!m_2.r(context)) {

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


    public PushMessage buildRegister(Context paramContext, String paramString) {
        PushMessage pushMessage = null;
        JSONObject jsonObject = baseRequest(d.REGISTER);
        try {
            NetcorePrefs.getInstance(paramContext);
            int i = NetcorePrefs.sharedPreferences.getInt("shouldProcess", 0);
            jsonObject = addQueryParams(paramContext, jsonObject);
            jsonObject.put("eventid", String.valueOf(25));
            jsonObject.put("token", paramString);
            jsonObject.put("shouldProcess", i);
            NetcorePrefs.getInstance(paramContext).setShouldProcess(0);
            pushMessage = new PushMessage(UrlBuilder.buildUrl("https://pn.netcoresmartech.com/", "pn_register"), jsonObject.toString());
        } catch (Exception e) {
            e.getMessage();
        }
        return pushMessage;
    }

    public PushMessage buildReply(Context paramContext, String paramString1, String paramString2) {
        JSONObject jsonObject = baseRequest(d.NOTIFICATION_REPLY);
        PushMessage pushMessage;
        try {
            jsonObject.put("trid", paramString1);
            jsonObject.put("actionReply", paramString2);
            jsonObject.put("action", "replied");
            jsonObject = addQueryParams(paramContext, jsonObject);
            pushMessage = new PushMessage(UrlBuilder.buildUrl("https://pn.netcoresmartech.com/", "pn_reply"), jsonObject.toString());
        } catch (Exception e) {
            e.getMessage();
            pushMessage = null;
        }
        return pushMessage;
    }

    public PushMessage buildDelivered(Context paramContext, String paramString1, String paramString2, int paramInt) {
        JSONObject jSONObject = baseRequest(d.NOTIFICATION_DELIVERED);
        PushMessage pushMessage;
        try {
            jSONObject.put("trid", paramString2);
            jSONObject.put("token", paramString1);
            jSONObject.put("isAmplified", paramInt);
            jSONObject.put("action", "delivered");
            pushMessage = new PushMessage(UrlBuilder.buildUrl("https://pn.netcoresmartech.com/", "pn_deliver"), jSONObject.toString());
        } catch (Exception exception) {
            exception.getMessage();
            pushMessage = null;
        }
        return pushMessage;
    }

    public PushMessage buildOpen(Context paramContext, String paramString1, String paramString2, String paramString3) {
        PushMessage pushMessage = null;
        refresh(paramContext);
        JSONObject jSONObject = baseRequest(d.NOTIFICATION_OPEN);
        try {
            jSONObject.put("trid", paramString2);
            jSONObject.put("token", paramString1);
            jSONObject.put("apnClickLink", paramString3);
            jSONObject.put("action", "open");
            jSONObject = addQueryParams(paramContext, jSONObject);
            PushMessage pushMessage2 = new PushMessage(UrlBuilder.buildUrl("https://pn.netcoresmartech.com/", "pn_open"), jSONObject.toString());
            pushMessage = pushMessage2;
        } catch (Exception e) {
            e.getMessage();
        }
        return pushMessage;
    }

    public PushMessage buildAppEvent(Context paramContext, String paramString, JSONObject paramJSONObject) {
        PushMessage pushMessage = null;
        JSONObject jsonObject = baseRequest(d.APP_EVENT_TRACK);
        try {
            jsonObject.put("eventid", paramString);
            if (InAppManager.inControlGroup) {
                jsonObject.put("cg", InAppManager.controlGroupRoll);
                jsonObject.put("mid", InAppManager.lastRuleId);
                if (Integer.parseInt(paramString) == 41) {
                    int repeat;
                    int i = InAppManager.lastRuleId;
                    if (InAppManager.ruleIdList.contains(Integer.valueOf(i))) {
                        repeat = 1;
                    } else {
                        InAppManager.ruleIdList.add(Integer.valueOf(i));
                        repeat = 0;
                    }
                    jsonObject.put("cgRepeat", repeat);
                }
            }
            if (paramJSONObject.toString().length() > 2)
                jsonObject.put("payload", paramJSONObject.getJSONArray("payload"));
            jsonObject = addQueryParams(paramContext, jsonObject);
            PushMessage pushMessage2 = new PushMessage(UrlBuilder.buildUrl("https://pn.netcoresmartech.com/", "app_activity"), jsonObject.toString());
            pushMessage = pushMessage2;
        } catch (Exception e) {
            e.getMessage();
        }
        return pushMessage;
    }

    public PushMessage buildProfilePush(Context paramContext, JSONObject paramJSONObject) {
        PushMessage pushMessage = null;
        JSONObject jSONObject = new JSONObject();
        try {

            jSONObject.put("appid", this.appId);
            jSONObject.put("pushid", this.pushId);
            jSONObject.put("adid", NetcorePrefs.getInstance(paramContext).getAdvertisingId());
            jSONObject.put("identity", this.identity);
            jSONObject.put("profileDetails", paramJSONObject);
            jSONObject.put("timeZone", this.timeZone);
            PushMessage pushMessage2 = new PushMessage(UrlBuilder.buildUrl("https://pn.netcoresmartech.com/", "profilePush"), jSONObject.toString());
            pushMessage = pushMessage2;
        } catch (Exception e) {
            e.getMessage();
        }
        return pushMessage;
    }

    public final JSONObject baseRequest(d paramRequestType) {
        JSONObject jSONObject = new JSONObject();
        try {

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
                Object str1;
                Object str2;
                if (NetcorePrefs.sharedPreferences.getString("user_latitude", "").equals("")) {
                    str1 = JSONObject.NULL;
                } else {
                    str1 = NetcorePrefs.sharedPreferences.getString("user_latitude", "");
                }
                jSONObject.put("lat", str1);

                if (NetcorePrefs.sharedPreferences.getString("user_longitude", "").equals("")) {
                    str2 = JSONObject.NULL;
                } else {
                    str2 = NetcorePrefs.sharedPreferences.getString("user_longitude", "");
                }
                jSONObject.put("lng", str2);

                jSONObject.put("adid", this.prefs.getAdvertisingId());
            }
            d requestType = d.REGISTER;
            boolean bool = true;
            if (paramRequestType == requestType || paramRequestType == d.NOTIFICATION_REPLY) {
            } else {
                bool = false;
            }
            if (bool)
                jSONObject.put("oldToken", this.oldToken);
            if (paramRequestType != d.NOTIFICATION_DELIVERED && paramRequestType != d.NOTIFICATION_OPEN && paramRequestType != d.NOTIFICATION_REPLY)
                jSONObject.put("sessionid", this.sessionId);
            if (paramRequestType != d.NOTIFICATION_DELIVERED && paramRequestType != d.NOTIFICATION_OPEN)
                jSONObject.put("tx", String.valueOf(NetcoreUtils.getCurrentTimeMillis()));
        } catch (Exception e) {
            e.getMessage();
        }
        return jSONObject;
    }

    public void refresh(Context paramContext) {
        if (this.prefs == null)
            this.prefs = NetcorePrefs.getInstance(paramContext);
        this.identity = this.prefs.getIdentity();
        this.baseUri = Uri.parse(this.prefs.getAttributionParamsValue());
        NotificationDb db = NotificationDb.getInstance(paramContext);
        this.oldToken = db.getOldToken();
        this.appId = this.prefs.getAppId();
    }
}
