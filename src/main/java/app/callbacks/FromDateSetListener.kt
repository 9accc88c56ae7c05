/*
 * Stores a date picked for the start of a period in the screen's shared fromCalendar, shows it
 * formatted in the from-date field, and reveals its label.
 */
package app.callbacks

import android.app.DatePickerDialog
import android.util.TypedValue
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import com.zaldelor.R
import com.zaldelor.activities.user.AddAchievementEducationActivity
import java.util.Calendar

class FromDateSetListener(val activity: AddAchievementEducationActivity) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        activity.fromCalendar.set(Calendar.YEAR, year)
        // month is zero-based as DatePicker gives it, which is what Calendar.MONTH expects, so it
        // is passed through unchanged.
        activity.fromCalendar.set(Calendar.MONTH, month)
        activity.fromCalendar.set(Calendar.DAY_OF_MONTH, day)
        activity.findViewById<TextView>(R.id.from_date_textview).text = activity.dateFormat.format(activity.fromCalendar.time)
        activity.findViewById<TextView>(R.id.from_text).visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.from_date_textview).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
    }
}
