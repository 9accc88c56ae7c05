/*
 * Fills the admission-guidelines screen from a guidelines response. Owners and admins get an
 * editable field; every other role gets read-only text. onSuccess closes the loading dialog, casts
 * the result, switches the visibility of the edit field, the read-only text, the scroll container
 * and the no_guidelines label, and then records load time. onError only closes the dialog, so a
 * failed load records no load time.
 */
package app.business.callbacks

import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import app.callbacks2.ResultCallback
import app.model.response.ProgramGuidelinesResponse
import com.zaldelor.R
import com.zaldelor.activities.business.AdmissionProcedureActivity
import com.zaldelor.enumeration.UserRoleEnum
import org.json.JSONException

class AdmissionDataCallback(private val activity: AdmissionProcedureActivity) : ResultCallback {

    override fun onSuccess(result: Any?) {

        // The dialog is closed before the result is examined, so it closes whatever the response
        // holds.
        activity.loadingDialog!!.dismiss()

        try {
            // A null result fails at the !! below with a NullPointerException, and the
            // JSONException handler does not catch it.
            val programGuidelinesReceipt = result as ProgramGuidelinesResponse?
            programGuidelinesReceipt!!.let {
                // Any role other than OWNER or ADMIN takes this read-only branch, and that
                // includes a null role.
                if (activity.userRole != UserRoleEnum.OWNER && activity.userRole != UserRoleEnum.ADMIN) {
                    val ownerAdmission = activity.findViewById(R.id.owner_admission) as EditText
                    ownerAdmission.visibility = View.GONE

                    // Both a null and an empty guidelines string go to the else branch, which
                    // hides the scroll view and shows the no_guidelines label instead.
                    if (!it.guidelines.isNullOrEmpty()) {
                        val otherAdmission = activity.findViewById(R.id.other_admission) as TextView
                        otherAdmission.visibility = View.VISIBLE
                        val scrollView = activity.findViewById(R.id.scroll) as ScrollView
                        scrollView.visibility = View.VISIBLE
                        val profileInfoText = activity.findViewById(R.id.no_guidelines) as TextView
                        profileInfoText.visibility = View.GONE
                        otherAdmission.text = it.guidelines
                    } else {
                        val otherAdmission = activity.findViewById(R.id.other_admission) as TextView
                        otherAdmission.visibility = View.GONE
                        val scrollView = activity.findViewById(R.id.scroll) as ScrollView
                        scrollView.visibility = View.GONE
                        val profileInfoText = activity.findViewById(R.id.no_guidelines) as TextView
                        profileInfoText.visibility = View.VISIBLE
                    }
                } else {
                    // Owners and admins always see the scroll view, whether or not guidelines
                    // exist.
                    val profileInfoText = activity.findViewById(R.id.no_guidelines) as TextView
                    profileInfoText.visibility = View.GONE
                    val scrollView = activity.findViewById(R.id.scroll) as ScrollView
                    scrollView.visibility = View.VISIBLE

                    // With no guidelines the field stays blank and shows a hint. Otherwise the
                    // existing text is filled in for editing.
                    if (it.guidelines.isNullOrEmpty()) {
                        val ownerAdmission = activity.findViewById(R.id.owner_admission) as EditText
                        ownerAdmission.hint = "Enter Admission details"
                    } else {
                        val ownerAdmission = activity.findViewById(R.id.owner_admission) as EditText
                        ownerAdmission.setText(it.guidelines)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // This line runs only if no exception other than JSONException escaped the block above.
        activity.recordLoadTime()
    }

    override fun onError(error: Throwable) {
        activity.loadingDialog!!.dismiss()
    }
}
