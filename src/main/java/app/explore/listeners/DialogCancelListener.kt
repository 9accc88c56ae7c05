/*
 * Dismisses the held bottom sheet whenever the dialog is cancelled, whichever interface the event
 * arrives with.
 */
package app.explore.listeners

import android.content.DialogInterface

class DialogCancelListener(private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog) :
    DialogInterface.OnCancelListener {

    override fun onCancel(dialogInterface: DialogInterface?) {
        dialog.dismiss()
    }
}
