package app.listeners

import android.view.View

/**
 * [DismissClickListener] close the dialog window when click event is trigger
 * @param dialog dialog instance to dismiss
 */
class DismissClickListener(private val dialog: c.i.a.d.g.b): View.OnClickListener {
    override fun onClick(v: View) {
        // Every click dismisses; the clicked view is not examined.
        dialog.dismiss()
    }
}
