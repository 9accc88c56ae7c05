/*
 * Applies a promotion date picked in a date dialog. It sets that date at midnight on the
 * activity's shared promote calendar and shows it in the text view using the activity's date
 * format. It then stores the epoch milliseconds as the schedule time and updates the schedule.
 */
package app.listeners

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import com.zaldelor.activities.common.PromoteBusinessActivity
import java.util.Calendar

class PromoteDateListener(private val activity: PromoteBusinessActivity, private val dateView: TextView) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        activity.promoteCalendar.set(Calendar.YEAR, year)
        // monthOfYear is zero-based like Calendar.MONTH, so it is set unchanged.
        activity.promoteCalendar.set(Calendar.MONTH, monthOfYear)
        activity.promoteCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // Zeroing the time fields makes the stored value the start of the chosen day, whatever
        // time the calendar held before.
        activity.promoteCalendar.set(Calendar.HOUR_OF_DAY,0)
        activity.promoteCalendar.set(Calendar.MINUTE,0)
        activity.promoteCalendar.set(Calendar.SECOND,0)
        activity.promoteCalendar.set(Calendar.MILLISECOND,0)
        dateView.text = activity.dateFormat.format(activity.promoteCalendar.time)
        activity.promoteScheduleTime = activity.promoteCalendar.timeInMillis
        PromoteBusinessActivity.updatePromoteSchedule(activity)
    }
}
