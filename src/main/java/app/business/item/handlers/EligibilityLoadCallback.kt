/*
 * Fills the eligibility screen from the loaded response: it closes the loading dialog, sets the
 * eligibility text and adds one view per entrance exam. Success and error both end in
 * onDataLoaded, so the screen moves on either way.
 */
package app.business.item.handlers

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.activities.business.item.ProgramEligibilityActivity
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.response.business.Item.ProgramEligiblityResponse

class EligibilityLoadCallback(val activity: ProgramEligibilityActivity): ResultCallback{
    override fun onError(e: Throwable) {
        // On error the fields keep their current contents, but onDataLoaded still runs.
        activity.loadingDialog!!.dismiss()
        activity.onDataLoaded()
    }

    override fun onSuccess(result: Any?) {
        activity.loadingDialog!!.dismiss()
        // Any other result type makes this cast throw.
        val response = result as ProgramEligiblityResponse
        val text = activity.findViewById<EditText>(R.id.eligiblity)
        text!!.setText(response.elibibility)
        val exams = response.entranceExam
        if (exams.size == 0) {
            // only owners and admins keep the heading to add exams
            if (activity.userRoleEnum != UserRoleEnum.OWNER && activity.userRoleEnum != UserRoleEnum.ADMIN) {
                val textView = activity.findViewById<TextView>(R.id.entrance_exam_heading)
                textView.visibility = View.GONE
            }
            val container = activity.findViewById<LinearLayout>(R.id.entrance_exam_container)
            // With zero exams the container is hidden for every role.
            container.visibility = View.GONE
        } else {
            // Exams are added in the response's order, one addExamView call each.
            for (exam in exams) {
                activity.addExamView(exam)
            }
        }
        activity.onDataLoaded()
    }
}
