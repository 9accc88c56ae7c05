/*
 * Applies a picked start date on the applications screen: the activity's startDate gets the year,
 * month and day, is shown in the start-date text in DATE_FORMAT when that view exists, and is
 * copied to the filter fragment's elapsedMillis. Unlike the end date, no ordering check is made.
 */
package app.business.callbacks

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.activities.business.InstituteApplicationsNewActivity
import java.util.Calendar

class StartDatePickerListener(private val activity: InstituteApplicationsNewActivity) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Only the date fields change, so the time of day already held by startDate carries into
        // elapsedMillis.
        activity.startDate?.set(Calendar.YEAR, year)
        activity.startDate?.set(Calendar.MONTH, monthOfYear)
        activity.startDate?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val start_date = activity.findViewById<TextView>(R.id.start_date_text)
        if (start_date != null) {
            AppHelpers.formatCalendarToView(activity.startDate!!, InstituteApplicationsNewActivity.DATE_FORMAT, start_date)
        }
        if (activity.filterState != null) {
            activity.filterState!!.elapsedMillis = activity.startDate!!.timeInMillis
        }
    }
}
