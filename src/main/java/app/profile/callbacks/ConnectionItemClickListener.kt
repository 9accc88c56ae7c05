/*
 * Handles taps on the connection avatars that ConnectionsCardSubscriber fills in, reading the
 * FollowNode stored as the view's tag under the view's own id. Only user nodes lead anywhere. A
 * tap on the activity's own user reopens the menu activity on its profile section, and any other
 * user opens a profile detail screen built from the node; both slide in left to right.
 */
package app.profile.callbacks

import android.content.Intent
import android.view.View
import app.util.AppUtils
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.enumeration.MenuType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.FollowNode

class ConnectionItemClickListener(private val owner: ConnectionsCardSubscriber) : View.OnClickListener {

    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)

        // Get details from 'tag'
        val details = v.getTag(v.id) as FollowNode

        if (details.nodeType == NodeTypeEnum.USER.value) {
            // User detail activity or Self profile
            if (owner.activity.userId == details.id) {
                // Self
                val callMenuWithProfileType = MenuActivity.createIntent(owner.activity.activityContext,
                        MenuType.PROFILE)
                // CLEAR_TOP with SINGLE_TOP reuses an existing menu activity in the task and drops
                // the screens above it, instead of stacking a new copy.
                callMenuWithProfileType.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP

                owner.activity.activityContext.startActivity(callMenuWithProfileType)

                // Animation of transition
                AppUtils.animateLeftToRight(owner.activity.activityContext)

            } else {
                // Copies only the fields the profile screen receives from the FollowNode into a
                // fresh ProfileNode.
                val node = ProfileNode()
                node.id = details.id
                node.nodeType = details.nodeType
                node.name = details.name
                node.profilePic = details.profilePic
                node.statusMessage = details.statusMessage

                val intent = ProfileDetailActivity.IntentFactory
                        .createProfileIntent(owner.activity.activityContext, node)
                owner.activity.activityContext.startActivity(intent)

                // Animation of transition
                AppUtils.animateLeftToRight(owner.activity.activityContext)
            }
        }
    }
}
