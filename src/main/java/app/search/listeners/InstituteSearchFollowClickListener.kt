/*
 * Opens MultipleEntitiesFollowActivity for institute follows when clicked, then plays the
 * left-to-right transition. It passes the activity's profileNode or, when that is null, a newly
 * built ProfileNode.
 */
package app.search.listeners

import android.view.View
import app.util.AppUtils
import com.zaldelor.activities.profile.MultipleEntitiesFollowActivity
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.enumeration.EntityFollowType
import com.zaldelor.model.`object`.ProfileNode

class InstituteSearchFollowClickListener(private val activity: InstituteSearchActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.startActivity(MultipleEntitiesFollowActivity.createIntent(
                activity.activity,
                EntityFollowType.INSTITUTE_FOLLOW,
                activity.profileNode ?: ProfileNode(), null))
        AppUtils.animateLeftToRight(activity.activity)
    }
}
