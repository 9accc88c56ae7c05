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

    public WebViewBridge(InAppManager inAppManager, Context context, WebView webView, JSONObject jSONObject, Activity activity) {
        this.inAppManager = inAppManager;
        this.payload=jSONObject;
        this.activity=activity;
        this.context=context;
        this.webView=webView;
    }

    @JavascriptInterface
    public void closeAction(String uri) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                JSONArray jSONArray = new JSONArray();
                JSONObject jSONObject = new JSONObject();
                JSONObject jSONObject2 = new JSONObject();
                try {
                    jSONObject.put("i^mid", WebViewBridge.this.payload.getInt("id"));
                    jSONArray.put(jSONObject);
                    jSONObject2.put("payload", jSONArray);
                } catch (Exception e2) {
                    e2.getMessage();
                }
                WebViewBridge.this.webView.setVisibility(View.GONE);
                if (WebViewBridge.this.inAppManager.popupWindow != null) {
                    WebViewBridge.this.inAppManager.popupWindow.dismiss();
                    WebViewBridge.this.inAppManager.popupWindow = null;
                }

                try {
                    jSONObject2.put("payload", jSONArray);
                    MessagingCore.trackAppEvent(WebViewBridge.this.context, 43, jSONObject2.toString());
                } catch (Exception e3) {
                    e3.getMessage();
                }
            }
        });
    }

    @JavascriptInterface
    public void intentAction(String uri, String uri2) {
        JSONArray jSONArray = new JSONArray();
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject.put("s^smt-c2a", uri);
            jSONObject.put("i^mid", this.payload.getInt("id"));
            jSONArray.put(jSONObject);
            jSONObject2.put("payload", jSONArray);
        } catch (Exception e2) {
            e2.getMessage();
        }
        if (uri != null && !uri.isEmpty()) {
            try {
                jSONObject2.put("payload", jSONArray);
                MessagingCore.trackAppEvent(this.context, 42, jSONObject2.toString());
            } catch (Exception e3) {
                e3.getMessage();
            }
            // turn "sms:<number>&body=..." into a query so the SMS app picks up the body
            if (uri.matches("sms:[0-9]*.&body=(?s:.)*")) {
                uri = uri.replaceAll("\\&body", "\\?body");
            }
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri)));
        }
    }
}
