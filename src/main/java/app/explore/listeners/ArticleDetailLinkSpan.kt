/*
 * Makes a link in article text clickable. A URL that yields a YouTube id opens the in-app player
 * with a slide animation, and any other URL goes to the custom-tab opener, both started from the
 * article screen's host activity.
 */
package app.explore.listeners

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import app.util.AppUtils
import app.util.CustomTabLinkOpener
import com.zaldelor.activities.common.YouTubePlayerActivity
import com.zaldelor.activities.explore.ArticleDetailActivity

class ArticleDetailLinkSpan(
    val activity: ArticleDetailActivity,
    val span: URLSpan
) : ClickableSpan() {
    override fun onClick(widget: View) {
        AppUtils.disableTemporarily(widget)
        val videoId = AppUtils.extractYouTubeId(span.url)
        // A null or empty id from extractYouTubeId means the URL is handled as an ordinary link.
        if (videoId != null && !videoId.isEmpty()) {
            activity.hostActivity. startActivity(
                YouTubePlayerActivity.IntentFactory.createIntent(
                    activity.hostActivity,
                    videoId
                )
            )
            AppUtils.animateLeftToRight(activity.hostActivity)
        } else {
            val customTabLinkOpener =
                CustomTabLinkOpener(activity.hostActivity)
            customTabLinkOpener.openLink(span.url)


        }
    }
}
