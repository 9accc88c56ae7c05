/*
 * Writes a picked time into one DayTiming of the holiday schedule: the time becomes seconds from
 * the epoch base, stored as dayFrom or dayTo by isStart, written back to the activity's timings at
 * the same index and set as the text view's tag. It is then shown in timeFormat and the activity
 * is marked as changed.
 */
package app.business.callbacks

import android.app.TimePickerDialog
import android.widget.TextView
import android.widget.TimePicker
import app.util2.AppHelpers
import com.zaldelor.activities.business.HolidayScheduleActivity
import com.zaldelor.model.request.business.DayTiming
import java.util.Calendar

class HolidayTimeSetListener(private val activity: HolidayScheduleActivity,
                             private val timing: DayTiming,
                             private val isStart: Boolean,
                             private val textView: TextView) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        val index = activity.timings!!.indexOf(timing)
        val calendar = Calendar.getInstance()
        // Starting from the epoch makes the stored value a time of day only: in a UTC zone, 09:30
        // gives 34200000 ms, stored as 34200 seconds.
        calendar.timeInMillis = 0
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)

        if (isStart) {
            timing.dayFrom = calendar.timeInMillis / 1000
            activity.timings!![index] = timing
            textView.tag = timing
        } else {
            timing.dayTo = calendar.timeInMillis / 1000
            activity.timings!![index] = timing
            textView.tag = timing
        }
        AppHelpers.formatCalendarToView(calendar, HolidayScheduleActivity.timeFormat, textView)
        activity.hasChanges = true
    }
}
