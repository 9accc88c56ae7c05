package app.listeners

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * [DismissClickListener] close the dialog window when click event is trigger
 * @param dialog dialog instance to dismiss
 */
class DismissClickListener(private val dialog: BottomSheetDialog): View.OnClickListener {
    override fun onClick(v: View) {
        // Every click dismisses; the clicked view is not examined.
        dialog.dismiss()
    }
}
