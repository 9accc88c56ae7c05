/*
 * Date picker callback that checks a chosen end date against filterState.startDate. If the end
 * date is later, it is stored in filterState.endDate and shown in the end-date text view;
 * otherwise a toast is shown and nothing changes.
 */
package app.listeners

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import app.util.AppUtils
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.activities.common.SkillDetailActivity
import java.util.Calendar

class SkillEndDateSetListener(val activity: SkillDetailActivity) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val cal = Calendar.getInstance()
        // cal comes from getInstance, so it keeps the current time of day and the comparison below
        // depends on that time as well as on the picked date.
        cal.set(year, month, dayOfMonth)
        val updatedEndTime = cal.timeInMillis
        // An end time equal to or before the start time is rejected, and endDate keeps its old
        // value.
        if (updatedEndTime <= activity.filterState!!.startDate.timeInMillis) {
            AppUtils.showToast(activity.activity, "Start date should be greater than End Date")
        } else {
            // Resetting to epoch 0 first means endDate keeps none of its previous time fields;
            // month is 0-based from the picker, matching Calendar.MONTH.
            activity.filterState!!.endDate.timeInMillis = 0
            activity.filterState!!.endDate.set(Calendar.YEAR, year)
            activity.filterState!!.endDate.set(Calendar.MONTH, month)
            activity.filterState!!.endDate.set(Calendar.DATE, dayOfMonth)
            val endDateText = activity.findViewById<TextView>(R.id.end_date_text)
            AppHelpers.formatCalendarToView(activity.filterState!!.endDate, activity.dateFormat, endDateText)
            val startTime = activity.filterState!!.startDate.timeInMillis
        }
    }
}
