/*
 * Handles the outcome of submitting the application form. On completion the progress dialog
 * closes. A fee-structure request then gets only a notice toast. Otherwise a follow-up dialog is
 * built with four question switches, a close icon and a hidden rate text, and a success toast
 * follows. One QuestionSwitchListener, shared by all four switches, holds their checked state, and
 * it shows the rate text once any switch is on.
 */
package app.business.enquiry

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import app.callbacks2.CompletionCallback
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.business.application.ApplicationFormActivity
import kotlin.jvm.internal.Ref

class ApplicationSubmitCallback(
    val activity: ApplicationFormActivity
) : CompletionCallback {

    override fun onComplete() {
        // Requires the activity to have created progressDialog before submitting; otherwise the !!
        // throws.
        activity.progressDialog!!.dismiss()

        // For fee-structure requests the method returns here, so neither the question dialog nor
        // the success toast appears.
        if (activity.isFeeStructure) {
            AppUtils.showToast(activity.activity, "You will be intimated about fee Structure via Sms or Email")
            return
        }

        // These stay false and are copied by value into new BooleanRef holders below; switch
        // changes update the holders, not these locals.
        var question1Checked = false
        var question2Checked = false
        var question3Checked = false
        var question4Checked = false

        val questionDialog = Dialog(activity.activity)

            // requestWindowFeature must come before setContentView, which is why it runs first.
            questionDialog.requestWindowFeature(1)
            questionDialog.setContentView(R.layout.application_submitted_rate_us_dialog)

            // Setup, show and setCancelable all sit inside this check, so without a window the
            // dialog is never shown and only the toast appears.
            if (questionDialog.window != null)
            {
                questionDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // A null background removes the window's default background, so only the layout
                // draws.
                questionDialog.window!!.setBackgroundDrawable(null)
                val question1 = questionDialog.findViewById<TextView>(R.id.question1)
                question1.text = "Looking for similar colleges?"
                val question2 = questionDialog.findViewById<TextView>(R.id.question2)
                question2.text = "Searching colleges near ${activity.businessLocation}?"
                // The rate text starts hidden; the switch listener shows it when any question is
                // on.
                questionDialog.findViewById<TextView>(R.id.rateText).visibility = View.GONE

                val questionSwitchListener = QuestionSwitchListener(
                    activity,
                    Ref.BooleanRef().apply { element = question1Checked },
                    Ref.BooleanRef().apply { element = question2Checked },
                    Ref.BooleanRef().apply { element = question3Checked },
                    Ref.BooleanRef().apply { element = question4Checked },
                    questionDialog
                )

                questionDialog.findViewById<SwitchCompat>(R.id.my_switch).apply {
                    setOnCheckedChangeListener(questionSwitchListener)
                }

                questionDialog.findViewById<SwitchCompat>(R.id.my_switch_2).apply {
                    setOnCheckedChangeListener(questionSwitchListener)
                }

                questionDialog.findViewById<SwitchCompat>(R.id.my_switch_3).apply {
                    setOnCheckedChangeListener(questionSwitchListener)
                }

                questionDialog.findViewById<SwitchCompat>(R.id.my_switch_4).apply {
                    setOnCheckedChangeListener(questionSwitchListener)
                }

                questionDialog.findViewById<AppCompatImageView>(R.id.close).apply {
                    // Closing dismisses the dialog and finishes the form screen.
                    setOnClickListener(CloseDialogClickListener(activity, questionDialog))
                }

                questionDialog.findViewById<TextView>(R.id.rateText).apply {
                    setOnClickListener(RateUsClickListener(activity, questionDialog))
                }

            questionDialog.show()
            // Once shown, back presses and outside taps no longer dismiss the dialog, which leaves
            // the close icon as the shown exit.
            questionDialog.setCancelable(false)
        }

        // The toast appears whether or not the dialog could be built.
        AppUtils.showToast(activity.activity, "Successfully applied")

    }

    override fun onError(e: Throwable) {
        ApplicationFormActivity.TAG
        e.message
        // Errors close the progress dialog and show a toast, and the form stays open.
        activity.progressDialog?.dismiss()
        AppUtils.showToast(activity.activity, "Could not submit application. Please try again.")
    }
}
