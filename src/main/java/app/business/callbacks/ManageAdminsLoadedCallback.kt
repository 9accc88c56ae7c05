/*
 * Shows an institute's current admins. onSuccess stores the loaded set as the activity's mutable
 * selectedContacts. It then either rebuilds the layout with one row per admin through addAdminRow,
 * or shows the no-admins text over an emptied layout. Load time is recorded only in onError.
 */
package app.business.callbacks

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.activities.business.ManageInstituteAdminActivity
import com.zaldelor.model.`object`.ProfileNode

class ManageAdminsLoadedCallback(private val activity: ManageInstituteAdminActivity) : ResultCallback {

    override fun onSuccess(result: Any?) {
        // The result must be a non-null Set of ProfileNode, or the cast throws.
        activity.selectedContacts = (result as Set<ProfileNode>).toMutableSet()

        // For example, a set of three ProfileNodes hides the no-admins text and adds three rows,
        // while an empty set shows the text.
        if (activity.selectedContacts!!.size > 0) {
            val noAdminText = activity.findViewById(R.id.no_admins_allocated_text) as TextView
            noAdminText.visibility = View.GONE
            val contactsLayout = activity.findViewById(R.id.share_admin_layout) as LinearLayout
            // The layout is cleared before rows are added, so loading again replaces the earlier
            // rows instead of adding to them.
            contactsLayout.removeAllViews()
            for (contact in activity.selectedContacts!!) {
                activity.addAdminRow(contact)
            }
        } else {
            val noAdminText = activity.findViewById(R.id.no_admins_allocated_text) as TextView
            noAdminText.visibility = View.VISIBLE
            val contactsLayout = activity.findViewById(R.id.share_admin_layout) as LinearLayout
            contactsLayout.removeAllViews()
        }
    }

    override fun onError(error: Throwable) {
        activity.recordLoadTime()
    }
}
