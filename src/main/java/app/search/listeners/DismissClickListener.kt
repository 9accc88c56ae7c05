/*
 * On click, disables the clicked view for a short time, then dismisses the given dialog.
 */
package app.search.listeners

import android.view.View
import app.util.AppUtils
import androidx.appcompat.app.AlertDialog

class DismissClickListener(val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.disableTemporarily(v)
        dialog.dismiss()
    }
}
