/*
 * When a dialog is dismissed, switches the host screen back to pan mode for the soft keyboard and
 * then hides the keyboard.
 */
package app.business.callbacks

import android.content.DialogInterface
import app.util.AppUtils
import com.zaldelor.activities.business.BusinessDetailActivity

class BusinessDetailDismissListener(
    private val activity: BusinessDetailActivity
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        activity.activity.let { host ->
            AppUtils.setAdjustPan(host)
            AppUtils.hideKeyboard(host)
        }
    }
}
