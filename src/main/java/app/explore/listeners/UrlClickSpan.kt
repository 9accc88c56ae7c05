/*
 * Opens a tapped link on the event detail screen. A YouTube link, detected when
 * AppUtils.extractYouTubeId returns a non-empty id, starts the in-app player with a transition
 * animation; any other URL goes to CustomTabLinkOpener.
 */
package app.explore.listeners

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import app.util.AppUtils
import app.util.CustomTabLinkOpener
import com.zaldelor.activities.common.YouTubePlayerActivity
import com.zaldelor.activities.explore.EventDetailActivity

class UrlClickSpan(
    private val activity: EventDetailActivity,
    private val span: URLSpan
) : ClickableSpan() {

    override fun onClick(widget: View) {
        AppUtils.disableTemporarily(widget)
        val videoId = AppUtils.extractYouTubeId(span.url)
        if (videoId.isNullOrEmpty()) {
            val customTabLink = CustomTabLinkOpener(activity.context)
            customTabLink.openLink(span.url)
        } else {
            // run makes the context the receiver, so startActivity and this both refer to
            // activity.context.
            activity.context.run {
                startActivity(
                    YouTubePlayerActivity.IntentFactory
                        .createIntent(this, videoId)
                )
                AppUtils.animateLeftToRight(activity.context)
            }
        }
    }
}
