/*
 * Click handler for a bottom sheet's confirm action: it closes the sheet and switches the event
 * screen into editing.
 */
package app.listeners

import android.view.View
import com.zaldelor.activities.common.CreateCalendarEventActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class CalendarEventConfirmListener(
        private val activity: CreateCalendarEventActivity,
        private val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        // isEditing is set before updateViewState, so the refresh reads the new mode.
        activity.isEditing = true
        activity.updateViewState()
    }
}
