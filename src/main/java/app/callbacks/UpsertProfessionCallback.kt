/*
 * Finishes the save of a profession entry. On completion it shows a toast, sets RESULT_OK,
 * dismisses the progress dialog and goes back unless the activity is already finishing. On error
 * it dismisses the dialog and re-enables the save button.
 */
package app.callbacks

import android.app.Activity
import android.widget.TextView
import app.callbacks2.CompletionCallback
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.user.UpsertExperienceActivity

class UpsertProfessionCallback(private val activity: UpsertExperienceActivity) : CompletionCallback {

    override fun onComplete() {
        AppUtils.showToast(activity.context, "Upsert Profession Success")
        // The result is set before onBackPressed, so it is in place when the activity closes.
        activity.setResult(Activity.RESULT_OK)
        activity.progressDialog!!.dismiss()
        if (!activity.context.isFinishing()) {
            activity.onBackPressed()
        }
    }

    override fun onError(e: Throwable) {
        activity.progressDialog!!.dismiss()
        val save = activity.findViewById<TextView>(R.id.save)
        // Re-enabling the save button lets the user try the save again.
        save.isEnabled = true
    }
}
