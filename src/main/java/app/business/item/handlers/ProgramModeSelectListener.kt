/*
 * Records the program mode picked from the drop-down on the edit screen, mapping the selected
 * item's label to a ProgramModeEnum.
 */
package app.business.item.handlers

import android.view.View
import android.widget.AdapterView
import com.zaldelor.activities.business.item.EditProgramActivity
import com.zaldelor.enumeration.ProgramModeEnum

/**
 * Listener to handle selection of a program mode from the drop-down
 */
class ProgramModeSelectListener(private val activity: EditProgramActivity) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {

        activity.hostActivity
        val mode = adapterView.getItemAtPosition(position).toString()
        // When updateRequest is null the screen fills createRequest instead, which must then be
        // set or the !! throws.
        if (activity.updateRequest != null) {
            activity.updateRequest!!.programMode = ProgramModeEnum.modeOf(adapterView.getItemAtPosition(position).toString())

        } else {
            activity.createRequest!!.programMode = ProgramModeEnum.modeOf(adapterView.getItemAtPosition(position).toString())

        }
    }

    /**
     * No selection keeps the previously stored mode.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>) {

    }
}
