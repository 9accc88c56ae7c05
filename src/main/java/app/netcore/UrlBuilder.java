package app.netcore;

import android.net.Uri;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UrlBuilder {
    /**
     * The setting (a System property) that replaces the Netcore hosts the SDK names with another
     * base URL, as the start and the tests do to reach stubs/server.
     */
    public static final String HOST_PROPERTY = "gocheck.netcore.url";

    /** The base URL to use for one of the Netcore hosts: the setting when it is set, else the host. */
    public static String host(String base) {
        String override = System.getProperty(HOST_PROPERTY);
        return override != null && !override.isEmpty() ? override : base;
    }

    /**
     * Replaces the base URL's path with the given one. Returns "" if the result is not a valid
     * URL.
     */
    public static String buildUrl(String base, String path) {
        String url = "";
        Uri builtUri = Uri.parse(host(base))
                .buildUpon()
                .path(path)
                .build();
        try {
            URL uri = new URL(builtUri.toString());
            url = uri.toString();
        } catch (MalformedURLException e) {
            e.getMessage();
        }
        return url;
    }

    /**
     * Each map entry becomes one query parameter. Keys and values must be Strings, or the casts
     * throw ClassCastException.
     */
    public static String buildNotificationsUrl(HashMap columns) {
        Uri.Builder builder = Uri.parse(host("https://notifications.example/")).buildUpon().path("getnotifications");
        Iterator iterator = columns.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
        }
        builder.build();
        String url = "";
        try {
            URL uri = new URL(builder.toString());
            url = uri.toString();
        } catch (MalformedURLException e) {
            e.getMessage();
        }
        return url;


    }
}
