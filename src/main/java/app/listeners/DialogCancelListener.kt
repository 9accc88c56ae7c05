/*
 * On cancel, dismisses the bottom sheet given at construction, whichever DialogInterface reports
 * the cancel.
 */
package app.listeners

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogCancelListener(private val dialog: BottomSheetDialog) : DialogInterface.OnCancelListener {

    override fun onCancel(dialogInterface: DialogInterface?) {
        dialog.dismiss()
    }
}
