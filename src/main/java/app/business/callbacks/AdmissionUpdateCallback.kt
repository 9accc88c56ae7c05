/*
 * Reports the outcome of saving admission details. Success shows a confirmation toast and then
 * leaves the screen through a back press.
 */
package app.business.callbacks

import app.callbacks2.CompletionCallback
import app.util.AppUtils
import com.zaldelor.activities.business.AdmissionProcedureActivity

class AdmissionUpdateCallback(private val activity: AdmissionProcedureActivity) : CompletionCallback {

    override fun onComplete() {
        AppUtils.showToast(activity.activity, "Successfully Updated")
        activity.onBackPressed()
    }

    /**
     * Update errors show a toast, and the screen stays open.
     */
    override fun onError(error: Throwable) {
        AppUtils.showToast(activity.activity, "Update failed")
    }
}
