/*
 * Opens the followers screen for a clicked tag. It reads the TagInfo from the clicked view's tag
 * and starts TagFollowersActivity with request code 2, but only when the host activity is
 * MyNetworkFollowersActivity or BusinessTagFollowersActivity.
 */
package app.adapters

import android.view.View
import app.util.AppUtils
import app.util2.AppHelpers
import com.zaldelor.activities.business.BusinessTagFollowersActivity
import com.zaldelor.activities.network.TagFollowersActivity
import com.zaldelor.activities.profile.MyNetworkFollowersActivity
import com.zaldelor.model.`object`.TagInfo

internal class TagClickListener(private val holder: TagAdapter.TagViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val tagInfo = AppHelpers.getViewTag(v, v, "v") as TagInfo
        val activity = holder.adapter.activity
        if (activity is MyNetworkFollowersActivity) {
            activity.startActivityForResult(TagFollowersActivity.createIntent(activity, tagInfo), 2)
        } else if (activity is BusinessTagFollowersActivity) {
            activity.startActivityForResult(TagFollowersActivity.createIntent(activity, tagInfo), 2)
        }
        // Plays the left-to-right transition even when neither branch started an activity.
        AppUtils.animateLeftToRight(holder.adapter.activity)
    }
}
