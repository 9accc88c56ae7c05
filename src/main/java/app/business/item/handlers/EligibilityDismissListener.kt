/*
 * Dismissing the dialog this listener is attached to takes the eligibility screen back.
 */
package app.business.item.handlers

import app.callbacks2.DismissCallback
import com.zaldelor.activities.business.item.ProgramEligibilityActivity

class EligibilityDismissListener(val activity: ProgramEligibilityActivity): DismissCallback{
    override fun onDismiss() {
        activity.onBackPressed()
    }
}
