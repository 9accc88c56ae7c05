/*
 * Opens the common-connections list for the profile shown in the owning subscriber's activity,
 * then plays the left-to-right transition.
 */
package app.profile.callbacks

import android.view.View
import app.util.AppUtils
import com.zaldelor.activities.user.ConnectionsActivity
import com.zaldelor.enumeration.ConnectionTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.UserRoleEnum

class ConnectionsClickListener(private val owner: ConnectionsCardSubscriber) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.activity.startActivity(ConnectionsActivity
                .createIntent(owner.activity.activityContext,
                        owner.activity.profileNode?.id,
                        NodeTypeEnum.USER,
                        UserRoleEnum.USER,
                        ConnectionTypeEnum.COMMON_CONNECTS,
                        "",
                        null,
                        null))

        AppUtils.animateLeftToRight(owner.activity.activityContext)
    }
}
