/*
 * Copies the date picked in a date dialog into the activity's start calendar and shows it in the
 * start-date label using the activity's format. It also stores the date's millisecond value as the
 * enquiry request's start.
 */
package app.business.enquiry

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.activities.business.application.InstituteApplicationListActivity
import java.util.Calendar

class StartDatePickerListener(private val activity: InstituteApplicationListActivity): DatePickerDialog.OnDateSetListener{
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // No comparison with the end date happens here; the ordering check is in the end-date
        // listener.
        activity.startCalendar.set(Calendar.YEAR, year)
        activity.startCalendar.set(Calendar.MONTH, month)
        activity.startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        AppHelpers.formatCalendarToView(activity.startCalendar,activity.dateFormat,activity.findViewById<TextView>(R.id.start_date_text))
        activity.enquiryRequest!!.enquiryStart = activity.startCalendar.timeInMillis
    }
}
