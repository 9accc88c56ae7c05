package app.callbacks

import android.view.View
import g.b.a.h_2

/**
 * Closes the given dialog on click, with no other side effect.
 */
class DialogDismissClickListener(val dialog: h_2) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
