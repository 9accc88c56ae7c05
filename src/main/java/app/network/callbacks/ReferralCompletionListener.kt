package app.network.callbacks

import app.callbacks2.CompletionCallback
import com.zaldelor.activities.network.TagReferralActivity

class ReferralCompletionListener(private val activity: TagReferralActivity) : CompletionCallback {
    override fun onComplete() {
        // A completed referral leaves the screen as if the back button were pressed.
        activity.onBackPressed()
    }

    override fun onError(e: Throwable) {
        // The tag and message are read but not reported
        TagReferralActivity.TAG
        e.message
    }
}
