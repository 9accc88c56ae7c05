/*
 * When a dialog on the business screen is cancelled, calls AppUtils.setAdjustPan on the activity
 * and hides the soft keyboard.
 */
package app.business.callbacks

import android.content.DialogInterface
import app.util.AppUtils
import com.zaldelor.activities.business.BusinessDetailActivity

class DialogCancelListener(private val activity: BusinessDetailActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        AppUtils.setAdjustPan(activity.activity)
        AppUtils.hideKeyboard(activity.activity)
    }
}
