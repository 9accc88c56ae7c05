/*
 * Dismisses its given dialog on click; the program-mode dialog's close button uses it.
 */
package app.account.contacts

import android.app.Dialog
import android.view.View

internal class DismissDialogListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
