/*
 * Tracks the four question switches of the post-submission dialog in shared BooleanRef holders and
 * keeps the dialog's rate text in step with them. Each change updates the holder matched by switch
 * id, and it logs a screen action only when that switch turns on. After every change the rate text
 * is hidden when all four are off and shown when any one is on.
 */
package app.business.enquiry

import android.app.Dialog
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.business.application.ApplicationFormActivity
import kotlin.jvm.internal.Ref

class QuestionSwitchListener(
    private val activity: ApplicationFormActivity,
    private val question1Checked: Ref.BooleanRef,
    private val question2Checked: Ref.BooleanRef,
    private val question3Checked: Ref.BooleanRef,
    private val question4Checked: Ref.BooleanRef,
    private val dialog: Dialog
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {

        // An unmatched id changes no holder but still rechecks the rate text visibility below.
        when (buttonView.id) {

            R.id.my_switch -> {
                question1Checked.element = isChecked
                // Turning a switch off is stored in its holder but not logged.
                if (isChecked) {
                    GoCheckApplication.getInstance().logScreenAction(
                        "Application Form",
                        "Looking for similar colleges? $isChecked",
                        "Question 1 Switch"
                    )
                }
            }

            R.id.my_switch_2 -> {
                question2Checked.element = isChecked
                if (isChecked) {
                    GoCheckApplication.getInstance().logScreenAction(
                        "Application Form",
                        "Searching colleges near ${activity.businessLocation}? $isChecked",
                        "Question 2 Switch"
                    )
                }
            }

            R.id.my_switch_3 -> {
                question3Checked.element = isChecked
                if (isChecked) {
                    GoCheckApplication.getInstance().logScreenAction(
                        "Application Form",
                        "Need help on college admission? $isChecked",
                        "Question 3 Switch"
                    )
                }
            }

            R.id.my_switch_4 -> {
                question4Checked.element = isChecked
                if (isChecked) {
                    GoCheckApplication.getInstance().logScreenAction(
                        "Application Form",
                        "Get entrance exam related alerts? $isChecked",
                        "Question 4 Switch"
                    )
                }
            }
        }

        // ---- Rate us text visibility ----
        if (
            !question1Checked.element &&
            !question2Checked.element &&
            !question3Checked.element &&
            !question4Checked.element) {
            // Example: turning switch 2 on and then off logs once, shows the text, then hides it
            // again.
            dialog.findViewById<TextView>(R.id.rateText).visibility = View.GONE
        } else {
            dialog.findViewById<TextView>(R.id.rateText).visibility = View.VISIBLE
        }
    }
}
