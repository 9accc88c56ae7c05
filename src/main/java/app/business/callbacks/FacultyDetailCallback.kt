/*
 * When the completion fires, hands the selected member back to the calling screen under
 * "member_info" and leaves that screen.
 */
package app.business.callbacks

import com.zaldelor.activities.business.FacultyDetailActivity
import app.callbacks2.CompletionCallback

class FacultyDetailCallback(private val activity: FacultyDetailActivity) : CompletionCallback {

    override fun onComplete() {

        val intent = activity.intent
        intent.putExtra("member_info", activity.selectedMember)
        // -1 is the value of Activity.RESULT_OK, so the caller's onActivityResult sees a success
        // carrying this intent.
        activity.setResult(-1, intent)
        activity.onBackPressed()
    }

    override fun onError(e: Throwable) {

        e.message?.let {  }
    }
}
