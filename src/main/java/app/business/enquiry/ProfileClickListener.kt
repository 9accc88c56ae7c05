/*
 * On click, builds a user profile node from the current enquiry's id, name and picture. It then
 * opens the profile detail screen for that node with a left-to-right transition.
 */
package app.business.enquiry

import android.view.View
import app.util.AppUtils
import com.zaldelor.activities.business.application.AppliedApplicationActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.ProfileNode

class ProfileClickListener(private val activity: AppliedApplicationActivity): View.OnClickListener{
    override fun onClick(v: View?) {
            val node = ProfileNode()
            // The node is identified by the enquiry's own id rather than the business id, and it
            // is typed as a user.
            node.id = activity.enquiry!!.enquiryId
            node.name = activity.enquiry!!.enquiryName
            node.statusMessage = ""
            node.profilePic = activity.enquiry!!.enquiryPic
            node.nodeType = NodeTypeEnum.USER.value
        activity.startActivity(ProfileDetailActivity.createProfileIntent(activity.activity,node))
        AppUtils.animateLeftToRight(activity.activity)
    }
}
