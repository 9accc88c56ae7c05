/*
 * Opens the program editor for the detail screen's business when the secondary action fires, then
 * plays the left-to-right transition; the primary action does nothing.
 */
package app.business.callbacks

import android.view.View
import app.callbacks2.ViewCallback
import app.util.AppUtils
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.business.item.EditProgramActivity

class EditProgramClickListener(private val activity: BusinessDetailActivity) : ViewCallback {
    override fun onPrimary(v: View) {

    }

    override fun onSecondary(btn: View) {
        activity.startActivity(EditProgramActivity.createIntent(activity.activity, activity.businessId, null))
        AppUtils.animateLeftToRight(activity.activity)
    }
}
