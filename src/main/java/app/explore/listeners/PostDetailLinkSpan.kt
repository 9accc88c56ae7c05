/*
 * Handles taps on a link in post text. A URL that yields a YouTube id opens the in-app player with
 * a slide animation, and other URLs go to the custom-tab opener, all started directly from the
 * post screen.
 */
package app.explore.listeners

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import app.util.AppUtils
import app.util.CustomTabLinkOpener
import com.zaldelor.activities.common.YouTubePlayerActivity
import com.zaldelor.activities.explore.PostDetailActivity

class PostDetailLinkSpan(
    val activity: PostDetailActivity,
    val span: URLSpan
) : ClickableSpan() {
    override fun onClick(widget: View) {
        AppUtils.disableTemporarily(widget)
        val videoId = AppUtils.extractYouTubeId(span.url)
        // Null and empty ids both fall through to the link opener.
        if (videoId != null && !videoId.isEmpty()) {
            activity.startActivity(
                YouTubePlayerActivity.IntentFactory.createIntent(
                    activity,
                    videoId
                )
            )
            AppUtils.animateLeftToRight(activity)
        } else {
            val customTabLinkOpener = CustomTabLinkOpener(activity)
            customTabLinkOpener.openLink(span.url)


        }
    }
}
