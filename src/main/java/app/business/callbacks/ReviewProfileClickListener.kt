/*
 * Opens the reviewer's profile when a review's author is tapped. A USER ProfileNode is built from
 * the reviewer fields of the tapped view's ReviewInfo tag.
 */
package app.business.callbacks

import android.view.View
import app.util.AppUtils
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.business.ReviewInfo

class ReviewProfileClickListener(private val activity: BusinessDetailActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // The view's tag must be a ReviewInfo, or this cast throws.
        val info = v.tag as ReviewInfo
        val currentNode = ProfileNode()
        currentNode.id = info.reviewerId
        currentNode.nodeType = NodeTypeEnum.USER.value
        currentNode.name = info.reviewerName
        currentNode.profilePic = info.reviewerProfilePic
        currentNode.statusMessage = info.reviewerStatusMessage
        activity.activity.startActivity(ProfileDetailActivity.createProfileIntent(activity.activity, currentNode))
        AppUtils.animateLeftToRight(activity.activity)
    }
}
