/*
 * Writes a date picked in a DatePickerDialog into the activity's publishCalendar, then shows it in
 * the given TextView at 16sp, formatted with UpsertArticleActivity.DATE_FORMAT.
 */
package app.listeners

import android.app.DatePickerDialog
import android.util.TypedValue
import android.widget.DatePicker
import android.widget.TextView
import com.zaldelor.activities.common.UpsertArticleActivity
import java.util.Calendar

class ArticleDatePickerListener(
        private val activity: UpsertArticleActivity,
        private val view: TextView
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        activity.publishCalendar?.set(Calendar.YEAR, year)
        activity.publishCalendar?.set(Calendar.MONTH, month)
        activity.publishCalendar?.set(Calendar.DATE, day)
        val date = activity.publishCalendar?.time ?: throw NullPointerException()
        this.view.text = UpsertArticleActivity.DATE_FORMAT.format(date)
        this.view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
    }
}
