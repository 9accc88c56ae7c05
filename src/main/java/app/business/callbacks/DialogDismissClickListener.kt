/*
 * Closes the business screen's action dialog through actionHelper on click; actionHelper must be
 * set, or the click throws.
 */
package app.business.callbacks

import android.view.View
import com.zaldelor.activities.business.BusinessDetailActivity

class DialogDismissClickListener(private val activity: BusinessDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.actionHelper!!.dismiss()
    }
}
