package app.network.callbacks

import android.util.Log
import android.widget.Toast
import app.callbacks2.CompletionCallback
import com.zaldelor.activities.network.TagReferralActivity

class ReferralCompletionListener(private val activity: TagReferralActivity) : CompletionCallback {
    override fun onComplete() {
        // A completed referral leaves the screen as if the back button were pressed.
        activity.onBackPressed()
    }

    override fun onError(e: Throwable) {
        // The tag and message are logged and the message is shown to the user
        Log.e(TagReferralActivity.TAG, e.message, e)
        activity.runOnUiThread {
            Toast.makeText(activity, e.message ?: e.toString(), Toast.LENGTH_LONG).show()
        }
    }
}
