/*
 * Completion callback for a promotion update. Success shows an "Updated" toast on the host
 * activity, and an error shows nothing to the user.
 */
package app.listeners

import app.callbacks2.CompletionCallback
import app.util.AppUtils
import com.zaldelor.activities.common.PromoteBusinessActivity

class PromoteUpdateCallback(private val activity: PromoteBusinessActivity): CompletionCallback {

    override fun onComplete() {
        AppUtils.showToast(activity.hostActivity, "Updated")
    }

    override fun onError(message: Throwable) {
        message.message
    }
}
