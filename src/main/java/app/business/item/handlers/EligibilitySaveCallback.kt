/*
 * Reports the outcome of saving eligibility: success shows a toast and leaves the screen, while
 * failure shows a toast and keeps it open for another try.
 */
package app.business.item.handlers

import app.callbacks2.CompletionCallback
import app.util.AppUtils
import com.zaldelor.activities.business.item.ProgramEligibilityActivity

class EligibilitySaveCallback(val activity: ProgramEligibilityActivity): CompletionCallback{
    override fun onComplete() {
        AppUtils.showToast(activity.activity, "successfully saved")
        activity.onBackPressed()
    }

    override fun onError(e: Throwable) {
        AppUtils.showToast(activity.activity, "failed to save, please try again")
    }
}
