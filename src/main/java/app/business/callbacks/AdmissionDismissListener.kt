/*
 * Closes the admission screen with a back press whenever the dismiss callback fires.
 */
package app.business.callbacks

import app.callbacks2.DismissCallback
import com.zaldelor.activities.business.AdmissionProcedureActivity

class AdmissionDismissListener(private val activity: AdmissionProcedureActivity) : DismissCallback {

    override fun onDismiss() {
        activity.onBackPressed()
    }
}
