/*
 * Loads the in-app page into a WebView when run: the URL that UrlBuilder builds for the "inapp"
 * path, with the stored query string appended after a question mark.
 */
package app2;

import android.webkit.WebView;

import app.netcore.UrlBuilder;

public class InAppUrlLoader implements Runnable {

    public final WebView webView;
    public final String query;
    public final InAppManager manager;

    public InAppUrlLoader(InAppManager manager, WebView webView, String query) {
        this.manager = manager;
        this.webView = webView;
        this.query = query;
    }

    @Override
    public void run() {
        webView.loadUrl(UrlBuilder.buildUrl("https://pnrules.example/", "inapp") + "?" + this.query);
    }
}
