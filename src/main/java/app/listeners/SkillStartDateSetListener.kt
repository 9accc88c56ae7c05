/*
 * Date picker callback that writes the picked year, month and day into filterState.startDate and
 * shows it in the start-date text view. It does not compare the new start against the end date.
 */
package app.listeners

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.activities.common.SkillDetailActivity
import java.util.Calendar

class SkillStartDateSetListener(val activity: SkillDetailActivity) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Only the date fields change, so the hour, minute and second already in startDate are
        // kept; the end-date listener instead resets to epoch 0 before setting its fields.
        activity.filterState!!.startDate.set(Calendar.YEAR, year)
        activity.filterState!!.startDate.set(Calendar.MONTH, month)
        activity.filterState!!.startDate.set(Calendar.DATE, dayOfMonth)
        val startDateText = activity.findViewById<TextView>(R.id.start_date_text)
        AppHelpers.formatCalendarToView(activity.filterState!!.startDate, activity.dateFormat, startDateText)
        val startTime = activity.filterState?.startDate?.timeInMillis
    }
}
