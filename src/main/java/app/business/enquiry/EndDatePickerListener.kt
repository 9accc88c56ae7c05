/*
 * Applies the end date picked in a date dialog to the enquiry filter only when it falls after the
 * activity's start calendar. Otherwise it shows a toast, and the end calendar, label and request
 * stay unchanged.
 */
package app.business.enquiry

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import app.util.AppUtils
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.activities.business.application.InstituteApplicationListActivity
import java.util.Calendar

class EndDatePickerListener(private val activity: InstituteApplicationListActivity): DatePickerDialog.OnDateSetListener{
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val cal = Calendar.getInstance()
        // The check uses a fresh calendar, which keeps the current time of day, so a rejected pick
        // never touches the activity's end calendar.
        cal.set(year, month, dayOfMonth)
        if(cal.timeInMillis <= activity.startCalendar.timeInMillis){
            AppUtils.showToast(activity.activity,"Start date should be greater than End Date")
        }
        else{
            activity.endCalendar.set(Calendar.YEAR, year)
            activity.endCalendar.set(Calendar.MONTH, month)
            activity.endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            AppHelpers.formatCalendarToView(activity.endCalendar,activity.dateFormat,activity.findViewById<TextView>(R.id.end_date_text))
            activity.enquiryRequest!!.enquiryEnd = activity.endCalendar.timeInMillis
        }
    }
}
