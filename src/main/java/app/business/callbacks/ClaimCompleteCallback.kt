/*
 * Finishes the claim screen once a claim request completes: the held businessProfileInfo is marked
 * claimed with a pending-verification status, returned under the "businessProfileInfo" extra with
 * RESULT_OK, and the activity closes.
 */
package app.business.callbacks

import android.app.Activity
import android.content.Intent
import app.callbacks2.CompletionCallback
import com.zaldelor.activities.business.InstituteClaimActivity

class ClaimCompleteCallback(private val activity: InstituteClaimActivity) : CompletionCallback {
    override fun onError(throwable: Throwable) {
        InstituteClaimActivity.SIMPLE_CLASS_NAME
        throwable.message
    }

    override fun onComplete() {
        // businessProfileInfo must be set before completion, or this line throws.
        activity.businessProfileInfo!!.isClaimed = true
        activity.businessProfileInfo!!.requestStatus = "Your claim request is yet to be verified"

        val intent = Intent()
        intent.putExtra("businessProfileInfo", activity.businessProfileInfo)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
