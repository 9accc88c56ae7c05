/*
 * Handles the result of saving an achievement or education entry. Success shows a toast, sets
 * RESULT_OK, dismisses the back-press dialog and leaves through onBackPressed. Failure dismisses
 * that dialog and re-enables the save button so the user can try again.
 */
package app.callbacks

import android.app.Activity
import android.widget.TextView
import app.callbacks2.CompletionCallback
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.user.AddAchievementEducationActivity

class SaveCompleteCallback(val activity: AddAchievementEducationActivity) : CompletionCallback {

    override fun onComplete() {
        AppUtils.showToast( activity.activity, "Success")
        activity.setResult(Activity.RESULT_OK)
        activity.backPressDialog!!.dismiss()
        activity.onBackPressed()
    }

    override fun onError(e: Throwable) {
        activity.activity
        e.message
        activity.backPressDialog!!.dismiss()
        activity.findViewById<TextView>(R.id.save).isEnabled = true
    }

}
