package app.business.callbacks

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.zaldelor.R
import com.zaldelor.activities.business.InstituteClaimActivity

class RoleItemClickListener(private val activity: InstituteClaimActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Acts only when roleOptions is non-null and lacks the picked item. A null list or a
        // listed item leaves both the text and the role untouched.
        if (activity.roleOptions?.contains(parent.getItemAtPosition(position)) == false) {
            activity.findViewById<AppCompatAutoCompleteTextView>(R.id.business_role_edittext).setText(parent.getItemAtPosition(position).toString())
            // The role is stored in upper case.
            activity.claimRequest!!.claimUserRole = parent.getItemAtPosition(position).toString().toUpperCase()
        }
    }
}
