/*
 * Date picker callback for the "to" date of an experience entry. A date that is not later than
 * activity.fromCalendar is rejected with a toast. Otherwise the year, month and day are copied
 * into activity.toCalendar, and the formatted date is shown in dateView at 15sp, with extraView
 * made visible.
 */
package app.callbacks

import android.app.DatePickerDialog
import android.util.TypedValue
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import app.util.AppUtils
import com.zaldelor.activities.user.UpsertExperienceActivity
import java.util.Calendar

class UpsertDateSetListener(private val activity: UpsertExperienceActivity, private val dateView: TextView?, private val extraView: TextView?) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {

        val newCalender = Calendar.getInstance()
        // The month is zero-based, as DatePicker delivers it; the hours and minutes stay at the
        // current time and take part in the comparison.
        newCalender.set(year, month, day)
        if (newCalender.timeInMillis <= activity.fromCalendar.getTimeInMillis()) {
            AppUtils.showToast(activity.context, "To date should be greater than From Date")
        } else {
            activity.toCalendar.set(Calendar.YEAR, year)
            activity.toCalendar.set(Calendar.MONTH, month)
            activity.toCalendar.set(Calendar.DAY_OF_MONTH, day)
            val date = activity.dateFormat.format(activity.toCalendar.getTime())
            // Both views must be non-null whenever a valid date is picked, or the !! throws.
            dateView!!.text = date
            extraView!!.setVisibility(View.VISIBLE)
            dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0.toFloat())
        }
    }
}
