/*
 * Sends the text typed in the feedback dialog when its submit button is clicked. Empty text shows
 * a toast and leaves the dialog open. Otherwise, for a user with a non-empty id, the text plus a
 * fixed suffix is sent through the session helper, and its callback toasts success or failure. The
 * dialog is then closed.
 */
package app.callbacks

import android.view.View
import android.widget.EditText
import app.callbacks2.CompletionCallback
import app.util.AppUtils
import com.zaldelor.activities.user.SettingsActivity
import androidx.appcompat.app.AlertDialog
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.OpenHashSet
import io.reactivex.disposables.Disposable

class FeedbackSubmitClickListener(val activity: SettingsActivity, val feedbackEditText: EditText, val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)

        // Only the exact empty string counts as empty; text made only of spaces is still sent.
        val disable = feedbackEditText.text.toString() == ""

        if (disable) {
            AppUtils.showToast(activity.context, "Cannot be empty")
        } else {
            val userId = activity.userId
            if (userId != null && userId.length != 0) {
                val disposable = activity.sessionHelper!!.addFeedback(feedbackEditText.text.toString() + " User Settings", object : CompletionCallback {

                    override fun onComplete() {
                        AppUtils.showToast(activity.context, "Thanks for feedback")
                    }

                    override fun onError(e: Throwable) {
                        AppUtils.showToast(activity.context, "Feedback could not be sent")
                    }
                })
                // register the subscription in a fresh disposable set
                ObjectHelper.requireNonNull(disposable, "disposable is null")
                OpenHashSet<Disposable>().add(disposable)
            }
            // The dialog closes even when there is no user id and nothing was sent.
            dialog.dismiss()
        }
    }

}
