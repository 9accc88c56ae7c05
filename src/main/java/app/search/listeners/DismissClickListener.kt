package app.search.listeners

import android.view.View
import app.util.AppUtils
import g.b.a.h_2

class DismissClickListener(val dialog: h_2) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Briefly disables the view so a double tap can't dismiss twice.
        AppUtils.disableTemporarily(v)
        dialog.dismiss()
    }
}
