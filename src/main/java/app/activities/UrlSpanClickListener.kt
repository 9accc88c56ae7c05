package app.activities

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import app.util.CustomTabLinkOpener

/**
 * Opens the wrapped URLSpan's url in a custom tab from the fragment's host activity.
 */
internal class UrlSpanClickListener(private val fragment: ArticleListFragment, private val urlSpan: URLSpan) : ClickableSpan() {

    override fun onClick(view: View) {
        // The view is disabled briefly before the tab opens.
        app.util.AppUtils.disableTemporarily(view)
        urlSpan.url
        CustomTabLinkOpener(fragment.hostActivity).openLink(urlSpan.url)
    }
}
