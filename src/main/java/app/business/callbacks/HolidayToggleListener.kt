/*
 * Keeps a working-hours row in step with its holiday checkbox. Checking the box removes the click
 * listeners from the row's two time views, and unchecking restores the activity's shared listener.
 * The DayTiming's isHoliday flag is then written back into the activity's timings list.
 */
package app.business.callbacks

import android.widget.CompoundButton
import android.widget.TextView
import com.zaldelor.R
import com.zaldelor.activities.business.HolidayScheduleActivity
import com.zaldelor.model.request.business.DayTiming

class HolidayToggleListener(private val activity: HolidayScheduleActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val startTimeTv = buttonView.getTag(R.id.start_time) as TextView
        val endTimeTv = buttonView.getTag(R.id.end_time) as TextView
        if (isChecked) {
            startTimeTv.setOnClickListener(null)
            endTimeTv.setOnClickListener(null)

        } else {
            startTimeTv.setOnClickListener(activity.timingClickListener)
            endTimeTv.setOnClickListener(activity.timingClickListener)
        }

        val timing = buttonView.tag as DayTiming
        // indexOf compares with equals. If the timing is absent it returns -1, and the assignment
        // below then throws.
        val i = activity.timings!!.indexOf(timing)
        // The same object is mutated, so the list entry already sees the flag before it is
        // reassigned.
        timing.isHoliday = isChecked
        activity.timings!![i] = timing
        buttonView.tag = timing
    }
}
