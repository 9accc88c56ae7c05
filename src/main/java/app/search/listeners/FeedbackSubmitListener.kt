/*
 * Submit handler for the feedback dialog: it reads the text field, rejects empty input, and sends
 * the text through genericApis.addFeedback. It then shows a toast for the result.
 */
package app.search.listeners

import android.view.View
import android.widget.EditText
import app.callbacks2.CompletionCallback
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.search.InstituteSearchActivity
import androidx.appcompat.app.AlertDialog

class FeedbackSubmitListener(val activity: InstituteSearchActivity, val dialogView: View, val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.disableTemporarily(v)
        // The text is compared with "" only, so text made of spaces counts as non-empty and is
        // sent.
        var complainText: String = (dialogView.findViewById<EditText>(R.id.inappropriate_post_et)).text.toString()
        if (complainText != "") {
            // If userId is empty, nothing is sent, but the dialog is still dismissed below.
            if (activity.userId.isNotEmpty()) {
                // The text is sent with " Institute Search" appended, so "slow app" goes out as
                // "slow app Institute Search".
                val disposable = activity.genericApis.addFeedback("$complainText Institute Search", object : CompletionCallback {
                    override fun onComplete() {
                        AppUtils.showToast(activity.activity, "Thanks for feedback")
                        // The field is cleared only if the dialog is still showing when the reply
                        // arrives.
                        if (dialog.isShowing) {
                            (dialogView.findViewById<EditText>(R.id.inappropriate_post_et)).setText("")
                        }
                    }

                    override fun onError(e: Throwable) {
                        InstituteSearchActivity.TAG
                        e.message
                        AppUtils.showToast(activity.activity, "Could not send feedback, please try again")
                    }

                })
                io.reactivex.internal.functions.ObjectHelper.requireNonNull(disposable, "disposable is null")
                io.reactivex.internal.util.OpenHashSet<io.reactivex.disposables.Disposable>().add(disposable)
            }
            // Dismissal happens right after the request is started and does not wait for its
            // result.
            dialog.dismiss()
        } else {
            // Empty input keeps the dialog open so the user can type.
            AppUtils.showToast(activity.activity, "Cannot be empty")
        }
    }

}
