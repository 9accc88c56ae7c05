/*
 * Exposes two JavaScript-callable methods to the page shown in an in-app message WebView.
 * closeAction hides the WebView, dismisses and clears the InAppManager's popup on the UI thread,
 * and reports event 43 with the message id. intentAction reports event 42 with the tapped link and
 * message id, then opens the link with a VIEW intent. Both build a payload array holding one
 * attributes object that carries "i^mid" from the message's "id".
 */
package app2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebViewBridge {

    public final Activity activity;
    public Context context;
    public final JSONObject payload;
    public WebView webView;
    public final InAppManager inAppManager;

    public WebViewBridge(InAppManager inAppManager, Context context, WebView webView, JSONObject payload, Activity activity) {
        this.inAppManager = inAppManager;
        this.payload=payload;
        this.activity=activity;
        this.context=context;
        this.webView=webView;
    }

    @JavascriptInterface
    public void closeAction(String uri) {
        // JavascriptInterface methods are called off the main thread, so the view and popup
        // changes are posted to the UI thread.
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                JSONArray payloadArray = new JSONArray();
                JSONObject attributes = new JSONObject();
                JSONObject eventData = new JSONObject();
                try {
                    // If the message has no "id", the attributes object is never added, and the
                    // event is sent below with an empty payload array.
                    attributes.put("i^mid", WebViewBridge.this.payload.getInt("id"));
                    payloadArray.put(attributes);
                    eventData.put("payload", payloadArray);
                } catch (Exception e) {
                    e.getMessage();
                }
                WebViewBridge.this.webView.setVisibility(View.GONE);
                // The popup is set to null after dismissing, so a second close does not dismiss it
                // again.
                if (WebViewBridge.this.inAppManager.popupWindow != null) {
                    WebViewBridge.this.inAppManager.popupWindow.dismiss();
                    WebViewBridge.this.inAppManager.popupWindow = null;
                }

                try {
                    eventData.put("payload", payloadArray);
                    MessagingCore.trackAppEvent(WebViewBridge.this.context, 43, eventData.toString());
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
    }

    @JavascriptInterface
    public void intentAction(String uri, String uri2) {
        JSONArray payloadArray = new JSONArray();
        JSONObject attributes = new JSONObject();
        JSONObject eventData = new JSONObject();
        try {
            attributes.put("s^smt-c2a", uri);
            attributes.put("i^mid", this.payload.getInt("id"));
            payloadArray.put(attributes);
            eventData.put("payload", payloadArray);
        } catch (Exception e) {
            e.getMessage();
        }
        // A null or empty link neither tracks nor opens anything.
        if (uri != null && !uri.isEmpty()) {
            try {
                eventData.put("payload", payloadArray);
                MessagingCore.trackAppEvent(this.context, 42, eventData.toString());
            } catch (Exception e) {
                e.getMessage();
            }
            // turn "sms:<number>&body=..." into a query so the SMS app picks up the body
            if (uri.matches("sms:[0-9]*.&body=(?s:.)*")) {
                // For example, "sms:12345&body=Hi" becomes "sms:12345?body=Hi". The pattern needs
                // at least one character between "sms:" and "&body".
                uri = uri.replaceAll("\\&body", "\\?body");
            }
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri)));
        }
    }
}
