/*
 * Writes the exam system picked in the drop-down into whichever request the edit screen holds,
 * converting the shown label through ProgramExamSystemEnum.modeOf.
 */
package app.business.item.handlers

import android.view.View
import android.widget.AdapterView
import com.zaldelor.activities.business.item.EditProgramActivity
import com.zaldelor.enumeration.ProgramExamSystemEnum

/**
 * Listener to handle the selection of program exam system from the dropDown
 */
class ProgramExamSystemSelectListener(private val activity: EditProgramActivity)
    : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {

        // An existing update request takes precedence; otherwise a create request must exist, or
        // the !! throws.
        if (activity.updateRequest != null) {
            activity.updateRequest!!.programExamSystem =
                    ProgramExamSystemEnum.modeOf(adapterView.getItemAtPosition(position).toString())

        } else {
            activity.createRequest!!.programExamSystem =
                    ProgramExamSystemEnum.modeOf(adapterView.getItemAtPosition(position).toString())

        }
    }

    /**
     * Clearing the selection leaves the last chosen value in the request.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>) {

    }
}
