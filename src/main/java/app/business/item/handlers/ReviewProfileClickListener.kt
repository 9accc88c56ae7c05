/*
 * Opens the profile of a review's author. The clicked view carries the review as its tag, and its
 * reviewer fields fill a user-type ProfileNode that is handed to the profile detail screen,
 * followed by the left-to-right transition.
 */
package app.business.item.handlers

import android.view.View
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.business.ReviewInfo
import app.util.AppUtils

/**
 * On-click listener to open the profile of the author of a review.
 *
 * @see ProgramDetailActivity
 */
class ReviewProfileClickListener(private val activity: ProgramDetailActivity) : View.OnClickListener {

    override fun onClick(view: View) {

        // The tag must be a ReviewInfo; any other tag makes this cast throw.
        val reviewInfo = view.tag as ReviewInfo
        val node = ProfileNode()
        node.id = reviewInfo.reviewerId
        node.nodeType = NodeTypeEnum.USER.value
        node.name = reviewInfo.reviewerName
        node.profilePic = reviewInfo.reviewerProfilePic
        node.statusMessage = reviewInfo.reviewerStatusMessage
        val host = activity.activity
        host.startActivity(ProfileDetailActivity.IntentFactory.createProfileIntent(host, node))
        AppUtils.animateLeftToRight(activity.activity)
    }


}
