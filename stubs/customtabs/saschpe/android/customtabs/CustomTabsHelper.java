// A stand-in for saschpe's android-customtabs CustomTabsHelper (de.peilicke.sascha:android-customtabs),
// which can't be had here. Only what the app calls: openCustomTab opens the uri in a browser that
// offers custom tabs, else hands it to the caller's fallback; CustomTabFallback is that fallback.
package saschpe.android.customtabs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;

import java.util.ArrayList;
import java.util.List;

public final class CustomTabsHelper {
    private static final String CHROME_STABLE = "com.android.chrome";

    private CustomTabsHelper() {
    }

    /**
     * Opens the uri in a custom tab when an installed browser offers the custom-tabs service;
     * otherwise the fallback (if any) opens it.
     */
    public static void openCustomTab(Context context, CustomTabsIntent customTabsIntent, Uri uri,
                                     CustomTabFallback fallback) {
        String packageName = customTabsPackage(context);
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(context, uri);
            }
            return;
        }
        customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER,
                Uri.parse(Intent.URI_ANDROID_APP_SCHEME + "//" + context.getPackageName()));
        customTabsIntent.intent.setPackage(packageName);
        customTabsIntent.launchUrl(context, uri);
    }

    /**
     * The browser to use: among the apps that open http links and also offer the custom-tabs
     * service, the user's default browser, else Chrome, else the first one; null when there is none.
     */
    static String customTabsPackage(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        List<String> supporting = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(view, 0)) {
            Intent service = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
                    .setPackage(info.activityInfo.packageName);
            if (pm.resolveService(service, 0) != null) {
                supporting.add(info.activityInfo.packageName);
            }
        }
        if (supporting.isEmpty()) {
            return null;
        }
        ResolveInfo defaultHandler = pm.resolveActivity(view, 0);
        if (defaultHandler != null && supporting.contains(defaultHandler.activityInfo.packageName)) {
            return defaultHandler.activityInfo.packageName;
        }
        return supporting.contains(CHROME_STABLE) ? CHROME_STABLE : supporting.get(0);
    }

    /** Opens the uri when no browser offers custom tabs. */
    public interface CustomTabFallback {
        void openUri(Context context, Uri uri);
    }
}
