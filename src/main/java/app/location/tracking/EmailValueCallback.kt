package app.location.tracking

import android.app.Activity

import app.callbacks2.CompletionCallback
import app.util.AppUtils

import com.zaldelor.utils.customviews.CommunicationActivity

/**
 * Result of saving the email typed on the communication screen. The saved value is only
 * reported back; the screen stays open so a further save press can store the next changed field.
 */
class EmailValueCallback(private val activity: CommunicationActivity, private val email: String) : CompletionCallback {

    override fun onComplete() {
        AppUtils.showToast(activity, "Email updated")
        activity.setResult(Activity.RESULT_OK)
    }

    override fun onError(error: Throwable) {
        AppUtils.showToast(activity, "Email could not be updated")
    }
}
