/*
 * Click listener that briefly disables the clicked view, then dismisses the given dialog.
 */
package app.adapters

import android.app.Dialog
import android.view.View
import app.util.AppUtils

class DismissDialogClickListener(
    val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)
        dialog.dismiss()
    }
}
