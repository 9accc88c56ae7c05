/*
 * When a role suggestion is picked, it is written into the role field and stored upper-cased as
 * the claim request's claimUserRole.
 */
package app.business.callbacks

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.zaldelor.R
import com.zaldelor.activities.business.InstituteClaimActivity

class RoleItemClickListener(private val activity: InstituteClaimActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Any picked suggestion is applied: a listed role or the user's own typed role.
        activity.findViewById<AppCompatAutoCompleteTextView>(R.id.business_role_edittext).setText(parent.getItemAtPosition(position).toString())
        // claimRequest must exist before a pick; for example, picking "Principal" stores
        // "PRINCIPAL".
        activity.claimRequest!!.claimUserRole = parent.getItemAtPosition(position).toString().toUpperCase()
    }
}
