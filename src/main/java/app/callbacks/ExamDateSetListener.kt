/*
 * Writes the day picked in a date dialog into the activity's fromCalendar, then shows it in the
 * given view using monthYearFormat.
 */
package app.callbacks

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import com.zaldelor.activities.user.UpdateExamDetailActivity
import java.util.Calendar

/**
 * Exam date set callback, stores the picked day at midnight
 * @param dateView text view the picked date is shown in
 */
class ExamDateSetListener(private val activity: UpdateExamDetailActivity, private val dateView: TextView) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int,
                           dayOfMonth: Int) {
        activity.fromCalendar.set(Calendar.YEAR, year)
        // DatePicker months are zero-based like Calendar.MONTH, so the value passes through
        // unchanged.
        activity.fromCalendar.set(Calendar.MONTH, month)
        activity.fromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        // Zeroing hour through millisecond makes every pick of one day give the same instant:
        // 14:35:10.250 becomes 00:00:00.000.
        activity.fromCalendar.set(Calendar.HOUR_OF_DAY, 0)
        activity.fromCalendar.set(Calendar.MINUTE, 0)
        activity.fromCalendar.set(Calendar.SECOND, 0)
        activity.fromCalendar.set(Calendar.MILLISECOND, 0)

        dateView.text = UpdateExamDetailActivity.monthYearFormat.format(activity.fromCalendar.time)
    }

}
