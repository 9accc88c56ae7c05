/*
 * Stores the loaded holiday timestamps on the schedule activity, then adds one holiday view per
 * entry of the activity's holiday list. A failed load only shows the error message in a long
 * toast.
 */
package app.business.callbacks

import com.zaldelor.activities.business.HolidayScheduleActivity
import android.widget.Toast
import java.util.Calendar

class HolidayDatesCallback(private val activity: HolidayScheduleActivity) : app.callbacks2.ResultCallback {
    override fun onSuccess(`object`: Any?) {
        `object`.toString()
        // The result is cast without checking its element type.
        activity.holidayList = `object` as java.util.ArrayList<Long>
        val cal = Calendar.getInstance()
        val sdf = HolidayScheduleActivity.dateFormat
        // The shared formatter takes the calendar's zone, so each view shows its timestamp in the
        // device's local date.
        sdf.timeZone = cal.timeZone
        for (time in HolidayScheduleActivity.getHolidayList(activity)) {
            cal.timeInMillis = time.toLong()
            HolidayScheduleActivity.addHolidayView(activity, cal)
        }
    }

    override fun onError(throwable: Throwable) {
        Toast.makeText(activity, throwable.message ?: throwable.toString(), Toast.LENGTH_LONG).show()
    }
}
