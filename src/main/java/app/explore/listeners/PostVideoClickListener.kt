/*
 * Starts the YouTube player for the video key that the clicked view stores as a tag under its own
 * view id.
 */
package app.explore.listeners

import android.view.View
import com.zaldelor.activities.common.YouTubePlayerActivity
import com.zaldelor.activities.explore.PostDetailActivity

class PostVideoClickListener(val activity: PostDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // A missing or non-String tag throws here.
        val key = view.getTag(view.id) as String
        activity.startActivity(
            YouTubePlayerActivity.IntentFactory.createIntent(
                activity,
                key
            )
        )
    }
}
