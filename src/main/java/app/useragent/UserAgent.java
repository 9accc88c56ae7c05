/*
 * Returns the platform's default WebView user agent. It falls back to the user agent of a newly
 * built WebView, and then to an empty string when both fail.
 */
package app.useragent;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class UserAgent {

    public static String getUserAgent(Context context) {
        String defaultUserAgent;
        try {
            defaultUserAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            e.getMessage();
            // Fall back to the user agent of a freshly created WebView
            try {
                WebView webView = new WebView(context);
                WebSettings webSettings = webView.getSettings();
                if (webSettings != null) {
                   return webSettings.getUserAgentString();
                }
            } catch (Exception e1) {
                e1.getMessage();
            }
            // Reached only when the WebView fallback throws or has no settings.
            defaultUserAgent = "";
        }
        return defaultUserAgent;
    }
}
