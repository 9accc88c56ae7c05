/*
 * Static helpers for notifications and device state. They resolve icons and sounds named in
 * manifest meta-data, render HTML text, read the day name and network state, and cache the
 * advertising ID and user agent in SdkPrefs. Icon lookups fall back to the app's launcher icon
 * when a meta-data entry or drawable is missing. Several lookups catch their own exceptions and
 * return null, an empty string or a fallback instead of throwing.
 */
package app.netcore;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import com.zaldelor.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.useragent.UserAgent;
import app.util2.AppHelpers;

public class SdkUtils {
    public static int getAppIcon(Context context) {
        ApplicationInfo applicationinfo = context.getApplicationInfo();
        return applicationinfo.icon;
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * If decoding throws, the method calls itself again with the launcher icon id.
     */
    public static Bitmap loadBitmap(Context context, int resId) {
        try {
            Resources res = context.getResources();
            return BitmapFactory.decodeResource(res, resId);
        } catch (Exception e) {
            e.getMessage();
            return loadBitmap(context, getAppIcon(context));
        }
    }

    /**
     * Reads an entry from the application's meta-data in the manifest and returns any value type
     * through toString(), so an integer value of 1 becomes "1". Returns null when the entry or the
     * whole bundle is absent, or when any Throwable is raised.
     */
    public static String getMetaDataValue(Context context, String name) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            int flags = PackageManager.GET_META_DATA;
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, flags);
            Bundle metaData = applicationInfo.metaData;
            String value = null;
            if (metaData != null) {
                Object valueObj = applicationInfo.metaData.get(name);
                if (valueObj != null) {
                    value = valueObj.toString();
                }
            }
            return value;
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        } catch (NullPointerException e2) {
            e2.getMessage();
        } catch (Throwable throwable) {
            throwable.getMessage();
        }
        return null;
    }

    public static int getSmallIconId(Context context) {
        return getIconResId(context, "SMT_SMALL_NOTIFICATION_ICON");
    }

    /**
     * The meta-data value is a drawable name resolved with getIdentifier, so "ic_push" yields the
     * id of res/drawable/ic_push. A missing entry or an unknown name (id 0) throws inside the try
     * and falls back to the app icon.
     */
    public static int getIconResId(Context context, String metaDataName) {
        try {
            String iconName = getMetaDataValue(context, metaDataName);
            if (iconName == null)
                throw new IllegalArgumentException();
            int resourceId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
            if (resourceId == 0)
                throw new IllegalArgumentException();
            return resourceId;
        } catch (Throwable t) {
            return getAppIcon(context);
        }
    }

    public static String getCurrentDayName() {
        String dayOfWeek = "";
        try {
            Calendar calendar = Calendar.getInstance();
            // Locale.ENGLISH fixes the output to names such as "Monday", whatever the device
            // language. An exception leaves the empty string.
            SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
            dayOfWeek = simpledateformat.format(calendar.getTime());
        } catch (Exception e) {
            e.getMessage();
        }
        return dayOfWeek;
    }

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public static Bitmap getLargeIcon(Context context) {
        return loadBitmap(context, getIconResId(context, "SMT_LARGE_NOTIFICATION_ICON"));
    }


    public static Uri getSoundUri(Context context,
                                  String uriString) {
        try {
            final Resources resources = context.getResources();
            final String packageName = context.getPackageName();
            if (isNotEmpty(uriString)) {
                final int resId = resources.getIdentifier(uriString,
                        "raw",
                        context.getPackageName());
                if (resId != 0) {
                    return Uri.parse(new StringBuilder()
                            .append(ContentResolver.SCHEME_ANDROID_RESOURCE)
                            .append("://")
                            .append(packageName)
                            .append("/")
                            .append(resId)
                            .toString());
                }
            } else {
                context.getString(R.string.NC_ERROR_SOUND_NOT_SUPPORTED);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }


    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        // A null input gives an empty span instead of throwing. API 24 and up uses compact mode,
        // which separates block elements with single line breaks. Older versions use the
        // one-argument form.
        if (html == null)
            return new SpannableString("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Returns false when expiredFlag is 0 (it defaults to 1) or when the user opted out. Otherwise
     * it is true only if the stored app ID is exactly 32 hexadecimal characters. For example, flag
     * 1, no opt-out and an unset app ID gives false.
     */
    public static boolean isExpired(Context context) {
        final SdkPrefs sdkPrefs = SdkPrefs.getInstance(context);
        if (sdkPrefs == null) throw null;
        int expiredFlag = SdkPrefs.preferences.getInt("expiredFlag", 1);
        if (expiredFlag == 0) {
            return false;
        } else {
            boolean userOptOut = SdkPrefs.getInstance(context).isUserOptout();
            if (userOptOut) {
                return false;
            } else {
                boolean hasValidAppId;
                try {
                    String appId = SdkPrefs.getInstance(context).getAppId();
                    hasValidAppId = appId != null && appId.matches("[a-fA-F0-9]{32}");
                } catch (Exception e) {
                    e.getMessage();
                    hasValidAppId = false;
                }
                if (hasValidAppId) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // True only when an active network exists and reports itself connected. Reading it needs
        // the ACCESS_NETWORK_STATE permission.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Only a meta-data value of "1" starts the lookup. Any other value, or no entry, clears the
     * stored ID to an empty string.
     */
    public static void updateAdvertisingId(final Context context) {
        try {
            final String smtAdId = SdkUtils.getMetaDataValue(context, "SMT_USE_AD_ID");
            final SdkPrefs sdkPrefs = SdkPrefs.getInstance(context);
            if (smtAdId != null && smtAdId.equalsIgnoreCase("1")) {
                // The lookup runs on AsyncTask's background executor because getAdvertisingIdInfo
                // blocks and may not be called on the main thread. The class is reached through
                // reflection, so when it is absent from the app, ClassNotFoundException is caught
                // and nothing is stored.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final Class<?> clientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
                            final Method getAdvertisingIdInfo = clientClass.getMethod("getAdvertisingIdInfo", Context.class);


                            final Object advertisingIdInfo = getAdvertisingIdInfo.invoke(null, context);


                            final Method getId = advertisingIdInfo.getClass().getMethod("getId");
                            final String advertisingIdString = (String) getId.invoke(advertisingIdInfo);
                            // An ID of one character or less after trimming is not saved, so the
                            // previous value stays.
                            if (advertisingIdString != null && advertisingIdString.trim().length() > 1)
                                sdkPrefs.setAdvertisingId(advertisingIdString);
                        } catch (ClassNotFoundException e) {
                            e.getMessage();
                        } catch (NoSuchMethodException e) {
                            e.getMessage();
                        } catch (IllegalAccessException e) {
                            e.getMessage();
                        } catch (InvocationTargetException e) {
                            e.getMessage();
                        }
                    }
                });


            } else {
                if (sdkPrefs == null) throw null;
                SdkPrefs.preferences.edit().putString("advertisingId", "").apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The first call computes the user agent through UserAgent and caches it under "userAgent";
     * later calls read the cache. An empty result is also stored, and it is computed again on the
     * next call.
     */
    public static String getUserAgent(Context context) {
        final SdkPrefs sdkPrefs = SdkPrefs.getInstance(context);
        if (sdkPrefs == null) throw null;
        String ua = SdkPrefs.preferences.getString("userAgent", "");
        if (ua.equals("")) {
            ua = UserAgent.getUserAgent(context);
            final SdkPrefs sdkPrefs2 = SdkPrefs.getInstance(context);
            if (sdkPrefs2 == null) throw null;
            AppHelpers.savePreference(SdkPrefs.preferences, "userAgent", ua);
        }
        return ua;
    }
}
