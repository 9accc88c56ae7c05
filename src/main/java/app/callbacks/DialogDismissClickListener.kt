/*
 * Closes the given dialog when the view it is attached to is clicked.
 */
package app.callbacks

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogDismissClickListener(val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
