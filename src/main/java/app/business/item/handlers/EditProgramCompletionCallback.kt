package app.business.item.handlers

import android.app.Activity
import android.widget.TextView
import com.zaldelor.R
import com.zaldelor.activities.business.item.EditProgramActivity
import app.callbacks2.CompletionCallback

/**
 * Completion callback responsible of resuming activity consequent to completion
 * of interaction with server to record changes in program info.
 *
 * @see EditProgramActivity
 */
internal class EditProgramCompletionCallback(private val activity: EditProgramActivity) : CompletionCallback {

    override fun onComplete() {
        // The result is set before leaving, so the caller gets RESULT_OK when onBackPressed closes
        // this screen.
        activity.setResult(Activity.RESULT_OK)
        EditProgramActivity.dismissProgress(activity)
        activity.onBackPressed()
    }

    override fun onError(e: Throwable) {

        activity.hostActivity
        e.message
        EditProgramActivity.dismissProgress(activity)
        // Re-enables the done button so the user can retry the save.
        activity.findViewById<TextView>(R.id.done_button).isEnabled = true
    }
}
