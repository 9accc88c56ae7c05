/*
 * Reports the outcome of a fees structure update with a toast; on success it also sets the
 * screen's result to RESULT_OK without closing the screen.
 */
package app.business.callbacks

import android.app.Activity
import app.callbacks2.CompletionCallback
import app.util.AppUtils
import com.zaldelor.activities.business.FeesStructureActivity

class FeesUpdateCallback(private val activity: FeesStructureActivity) : CompletionCallback {

    override fun onComplete() {

        AppUtils.showToast(activity.activity, "Updated")
        activity.setResult(Activity.RESULT_OK)
    }

    override fun onError(e: Throwable) {
        AppUtils.showToast(activity.activity, "Update failed")
    }
}
