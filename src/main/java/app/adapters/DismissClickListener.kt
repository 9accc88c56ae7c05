/*
 * Click listener that passes the tapped view to AppUtils.disableTemporarily and then dismisses the
 * given dialog.
 */
package app.adapters

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.util.AppUtils

class DismissClickListener(val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)
        dialog.dismiss()
    }

}
