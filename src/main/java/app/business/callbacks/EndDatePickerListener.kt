/*
 * Applies a picked end date on the applications screen only when it falls after the start date:
 * endDate gets the picked year, month and day, is shown in the end-date text in DATE_FORMAT, and
 * is copied to the filter fragment's pausedMillis. Earlier or equal dates change nothing and show
 * a toast instead.
 */
package app.business.callbacks

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import app.util.AppUtils
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.activities.business.InstituteApplicationsNewActivity
import java.util.Calendar

class EndDatePickerListener(private val activity: InstituteApplicationsNewActivity) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // set replaces only year, month and day, so this check keeps the current clock time;
        // picking the same day as startDate passes when startDate's stored time is earlier.
        val dateChecker = Calendar.getInstance()
        dateChecker.set(year, monthOfYear, dayOfMonth)
        if (dateChecker.timeInMillis > activity.startDate!!.timeInMillis) {
            activity.endDate?.set(Calendar.YEAR, year)
            activity.endDate?.set(Calendar.MONTH, monthOfYear)
            activity.endDate?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            val end_date = activity.findViewById<TextView>(R.id.end_date_text)
            AppHelpers.formatCalendarToView(activity.endDate!!, InstituteApplicationsNewActivity.DATE_FORMAT, end_date)
            if (activity.filterState != null) {
                activity.filterState!!.pausedMillis = activity.endDate!!.timeInMillis
            }
        } else {
            AppUtils.showToast(activity.activity, "Start date should be greater than End Date")
        }
    }
}
