/*
 * Accepts a picked end date into the screen's shared toCalendar, shows it formatted in the to-date
 * field and reveals its label. For non-achievement entries, a date before fromCalendar is rejected
 * with a toast and nothing changes.
 */
package app.callbacks

import android.app.DatePickerDialog
import android.util.TypedValue
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.user.AddAchievementEducationActivity
import java.util.Calendar

class ToDateSetListener(val activity: AddAchievementEducationActivity) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        val toCalendar = Calendar.getInstance()
        // Calendar.getInstance() starts at the current time and set(year, month, day) leaves the
        // time of day as it is, so the check below compares full timestamps, not just dates.
        toCalendar.set(year, month, day)

        if (!activity.isAchievement && toCalendar.timeInMillis < activity.fromCalendar.timeInMillis) {
            AppUtils.showToast( activity.activity, "To date cannot be older than From Date")
        } else {
            activity.toCalendar.set(Calendar.YEAR, year)
            activity.toCalendar.set(Calendar.MONTH, month)
            activity.toCalendar.set(Calendar.DAY_OF_MONTH, day)
            activity.findViewById<TextView>(R.id.to_date_textview).text = activity.dateFormat.format(activity.toCalendar.time).toString()
            activity.findViewById<TextView>(R.id.to_text).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.to_date_textview).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
    }
}
