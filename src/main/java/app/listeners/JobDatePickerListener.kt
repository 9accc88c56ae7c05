/*
 * Writes a date picked for the job's publish start into publishStartCalendar, stores its
 * milliseconds on jobInfo and shows it formatted in the TextView.
 */
package app.listeners

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import com.zaldelor.activities.common.UpsertJobActivity
import java.util.Calendar

class JobDatePickerListener(
        private val activity: UpsertJobActivity,
        private val view: TextView
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        activity.publishStartCalendar?.set(Calendar.YEAR, year)
        activity.publishStartCalendar?.set(Calendar.MONTH, month)
        activity.publishStartCalendar?.set(Calendar.DATE, day)
        // This is read after the three sets, so the stored time reflects the picked day. A null
        // calendar throws here, and a null jobInfo skips the store.
        activity.jobInfo?.jobPublishStartDate = activity.publishStartCalendar!!.timeInMillis
        val date = activity.publishStartCalendar?.time ?: throw NullPointerException()
        this.view.text = UpsertJobActivity.DATE_FORMAT.format(date)
    }
}
