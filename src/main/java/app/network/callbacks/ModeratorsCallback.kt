/*
 * Fills the tag-admin screen from tag details. The moderators become the activity's selected admin
 * set, and the no-admins text shows only when that set is empty. When there are admins, the layout
 * is cleared, one row is added per admin, and each id is recorded in adminIds. Errors are ignored.
 */
package app.network.callbacks

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.activities.network.ManageTagAdminActivity
import com.zaldelor.model.response.GetTagDetailsResponse

class ModeratorsCallback(val activity: ManageTagAdminActivity) : ResultCallback {

    override fun onSuccess(t: Any) {
        val tagResponse = t as GetTagDetailsResponse
        // Copying into a HashSet drops duplicate moderators, as judged by their equals, before any
        // row is drawn.
        activity.selectedAdmins = HashSet(tagResponse.tagModerator)
        if (activity.selectedAdmins!!.size > 0) {
            val no_admin_allocated_text = activity.findViewById<TextView>(R.id.no_admins_allocated_text)
            no_admin_allocated_text.visibility = View.GONE

            activity.findViewById<LinearLayout>(R.id.share_admin_layout).removeAllViews()
            for (info in activity.selectedAdmins!!) {
                activity.adminIds!!.add(info.id)
                activity.addAdminRow(info)
            }
        } else {
            val no_admin_allocated_text = activity.findViewById<TextView>(R.id.no_admins_allocated_text)
            no_admin_allocated_text.visibility = View.VISIBLE
        }
    }

    override fun onError(e: Throwable) {
        e.message
    }
}
