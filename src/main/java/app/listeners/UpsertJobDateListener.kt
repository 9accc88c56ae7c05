/*
 * Checks and applies the end date picked for a job's publish window. A date not after the publish
 * start only shows a toast; otherwise the date is written into the end calendar and shown in the
 * text view.
 */
package app.listeners

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import app.util.AppUtils
import com.zaldelor.activities.common.UpsertJobActivity
import java.util.Calendar

class UpsertJobDateListener(private val activity: UpsertJobActivity, private val dateView: TextView) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // getInstance starts at the current moment and only the date changes, so the comparison
        // uses the current time of day on the picked date.
        calendar.set(year, monthOfYear, dayOfMonth)
        // publishStartCalendar must be non-null, or this throws.
        if (calendar.timeInMillis <= activity.publishStartCalendar!!.timeInMillis) {
            AppUtils.showToast(activity.context, "To date should be greater than From Date")
        } else {
            // Only year, month and day change on the end calendar. If it is null nothing is set,
            // and the format call throws on !!.
            with(activity.publishEndCalendar) {
                this?.set(Calendar.YEAR, year)
                this?.set(Calendar.MONTH, monthOfYear)
                this?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                dateView.text = UpsertJobActivity.DATE_FORMAT.format(activity.publishEndCalendar?.time!!)
            }

        }
    }
}
