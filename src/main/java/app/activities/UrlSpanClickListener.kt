package app.activities

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import app.util.CustomTabLinkOpener

/**
 * Opens the wrapped URLSpan's url in a custom tab from the adapter's activity.
 */
internal class UrlSpanClickListener(private val adapter: ArticleRecyclerAdapter, private val urlSpan: URLSpan) : ClickableSpan() {

    override fun onClick(view: View) {
        // The view is disabled briefly before the tab opens.
        app.util.AppUtils.disableTemporarily(view)
        urlSpan.url
        CustomTabLinkOpener(adapter.activity).openLink(urlSpan.url)
    }
}
