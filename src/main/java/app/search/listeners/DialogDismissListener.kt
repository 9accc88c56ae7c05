/*
 * Calls AppUtils.setAdjustPan on the host's activity every time the dialog is dismissed, whatever
 * dismissed it.
 */
package app.search.listeners

import android.content.DialogInterface
import app.util.AppUtils
import com.zaldelor.activities.search.InstituteSearchActivity

class DialogDismissListener(val activity: InstituteSearchActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        AppUtils.setAdjustPan(activity.activity)
    }

}
