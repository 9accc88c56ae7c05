/*
 * Leaves the facilities screen with a back press when the save completes. Errors are ignored and
 * the screen stays open.
 */
package app.business.callbacks

import app.callbacks2.CompletionCallback
import com.zaldelor.activities.business.FacilitiesActivity

class FacilitiesCompletionCallback(private val activity: FacilitiesActivity) : CompletionCallback {

    override fun onComplete() {
        activity.onBackPressed()
    }

    override fun onError(error: Throwable) {}
}
