/*
 * On the secondary action, opens the institute editing screen with the current businessId under
 * the "business_Id" extra and plays the left-to-right transition; the primary action does nothing.
 */
package app.business.callbacks

import android.content.Intent
import android.view.View
import app.callbacks2.ViewCallback
import app.util.AppUtils
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.business.EditInstituteActivity

class EditInstituteClickListener(private val activity: BusinessDetailActivity) : ViewCallback {
    override fun onPrimary(view: View) = Unit

    override fun onSecondary(view: View) {
        val intent = Intent(activity.activity, EditInstituteActivity::class.java)

        intent.putExtra("business_Id", activity.businessId)
        activity.startActivity(intent)
        AppUtils.animateLeftToRight(activity.activity)
    }
}
