/*
 * On click, opens the multiple entities follow screen in people follow mode for the activity's
 * profile node, then applies the left-to-right transition.
 */
package app.search.listeners

import android.view.View
import app.util.AppUtils
import com.zaldelor.activities.profile.MultipleEntitiesFollowActivity
import com.zaldelor.activities.search.PeopleHomeActivity
import com.zaldelor.enumeration.EntityFollowType

/**
 * Opens people follow screen (multiple entities follow with profile node).
 */
class PeopleFollowClickListener(val activity: PeopleHomeActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // The profileNode must be set before any click, or this throws.
        val intent = MultipleEntitiesFollowActivity.createIntent(
            activity.activity,
            EntityFollowType.PEOPLE_FOLLOW,
            activity.profileNode!!,
            null
        )
        activity.startActivity(intent)
        AppUtils.animateLeftToRight(activity.activity)
    }
}
