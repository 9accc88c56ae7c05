/*
 * Closes the in-app popup when the page that finished loading does not carry the expected title.
 */
package app2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InAppWebViewClient extends WebViewClient {

    public final InAppManager manager;

    public InAppWebViewClient(InAppManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A null title also fails the equals check and dismisses the popup. Clearing the field
        // keeps a later page load from dismissing it again.
        if (!"Smartech InAppEngage".equals(view.getTitle()) && this.manager.popupWindow != null) {
            this.manager.popupWindow.dismiss();
            this.manager.popupWindow = null;
        }
    }
}
