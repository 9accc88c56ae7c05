/*
 * Builds and shows an in-app popup, but only while InAppManager.canShowRule is set. It creates a
 * transparent WebView with JavaScript enabled and a WebViewBridge exposed to the page as "jse". It
 * then loads the page through an InAppUrlLoader, using the params' "whatTo" value as the query.
 * Finally it opens a popup sized to the display, stores it on the manager, reports the rule as
 * shown and dims the background.
 */
package app2;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;

import app.inapp.rules.RuleHelper;

import org.json.JSONObject;

public class InAppViewTask implements Runnable {
    public final Activity activity;
    public final InAppManager manager;
    public final int orientation;
    public final JSONObject params;

    public InAppViewTask(InAppManager manager, Activity activity, int orientation, JSONObject params) {
        this.manager = manager;
        this.activity = activity;
        this.orientation = orientation;
        this.params = params;
    }

    @Override
    public void run() {
        // MessagingCore.trackAppEvent sets this flag; when it is false the task does nothing.
        if (InAppManager.canShowRule) {
            try {
                WindowManager windowManager = (WindowManager) this.manager.appContext.getSystemService("window");
                WebView webView = new WebView(this.activity);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webView.addJavascriptInterface(new WebViewBridge(this.manager, this.activity, webView, this.params, this.activity), "jse");
                webView.setBackgroundColor(Color.TRANSPARENT);
                webView.setWebViewClient(new InAppWebViewClient(this.manager));
                // getString throws if "whatTo" is missing, and the catch below swallows it, so no
                // popup is shown.
                String query = this.params.getString("whatTo");
                // runOnUiThread runs the loader at once when already on the UI thread, otherwise
                // it queues it.
                this.activity.runOnUiThread(new InAppUrlLoader(this.manager, webView, query));
                DisplayMetrics metrics = new DisplayMetrics();
                this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // The popup is kept on the shared manager so InAppWebViewClient can dismiss it
                // after loading.
                this.manager.popupWindow = RuleHelper.showPopupWindow(this.orientation, webView, metrics.heightPixels, metrics.widthPixels);
                this.manager.sendRuleShown(this.params);
                RuleHelper.dimBackground(this.manager.popupWindow, 0.5F);
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}
