/*
 * Shows the page named by the "weblink" extra in a WebView, with a heading and a progress
 * indicator. onCreate sets the heading to the "headingText" extra or, when that is missing or
 * empty, to the link itself. It rewrites links containing ".pdf" into a Google Drive viewer
 * address, enables JavaScript and zoom, and starts the load. The WebChromeClient hides the
 * progress layout at 100 percent. The hardware back key steps back through WebView history first,
 * and leaves through onBackPressed only when the history is empty.
 */
package com.zaldelor.activities.login

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.util.AppUtils
import com.zaldelor.BaseActivity
import com.zaldelor.R
import kotlinx.android.synthetic.main.activity_webview_local.*

class GocheckWebViewActivity : BaseActivity(), View.OnClickListener {

    // Kept as an explicit Activity reference for the AppUtils helpers and the finishing check in
    // the progress callback.
    private val activity: Activity = this@GocheckWebViewActivity

    override fun onBackPressed() {
        (window.decorView as ViewGroup).removeAllViews()
        AppUtils.hideKeyboard(activity)
        AppUtils.animateRightToLeft(activity)
        super.onBackPressed()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "GoCheck Web"
        calledActivity = activity
        setContentView(R.layout.activity_webview_local)
        // A missing "weblink" extra throws here.
        val webLink = intent.getStringExtra("weblink")!!
        if (webLink.isEmpty()) {
            finish()
        }
        val stringExtra = intent.getStringExtra("headingText")
        if (stringExtra != null && stringExtra.isNotEmpty()) {
            heading.visibility = View.VISIBLE
            heading.text = stringExtra
        } else {
            heading.visibility = View.VISIBLE
            heading.text = webLink
        }
        progressbar_layout.visibility = View.VISIBLE
        progressBar1.isIndeterminate = true
        back.setOnClickListener(this)
        var url = webLink
        // PDFs are shown through the embedded Google Drive viewer
        if (webLink.contains(".pdf")) {
            url = "https://drive.google.com/viewerng/viewer?embedded=true&url=${Uri.encode(webLink, ":/")}"
        }
        webview_local.settings.javaScriptEnabled = true // enable javascript
        webview_local.settings.setSupportZoom(true)
        webview_local.settings.builtInZoomControls = true
        // (setAppCacheEnabled(true) is gone from WebSettings since API 33: the WebView caches by itself)
        //Set text zoomage
        webview_local.settings.textZoom = 50
        webview_local.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                if (progress == 100) {
                    // Skips touching the layout when the activity is already closing.
                    if (!activity.isFinishing)
                        progressbar_layout.visibility = View.GONE
                }
            }
        }
        webview_local.loadUrl(url)
        recordLoadTime()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key, so onBackPressed, with its view removal and animation,
        // is not reached while the WebView still has history.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview_local.canGoBack()) {
            webview_local.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(v: View?) {
        // Only the back view registers this listener, so every click closes the screen.
        onBackPressed()
    }

}
