/*
 * Dismisses its given dialog on click; the decision-timeline dialog's close button uses it.
 */
package app.account.contacts

import android.app.Dialog
import android.view.View

internal class CloseDialogListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
