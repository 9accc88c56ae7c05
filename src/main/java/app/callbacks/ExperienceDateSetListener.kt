package app.callbacks

import android.app.DatePickerDialog
import android.util.TypedValue
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import com.zaldelor.activities.user.UpsertExperienceActivity
import java.util.Calendar

/**
 * Experience date set callback
 * @param startDateView text view the picked date is shown in
 * @param endDateView text view shown once a date is picked
 */
class ExperienceDateSetListener(private val activity: UpsertExperienceActivity, private val startDateView: TextView?,
                                private val endDateView: TextView?) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int,
                           dayOfMonth: Int) {
        // Only the date fields are set, so any time of day already in fromCalendar is kept.
        activity.fromCalendar.set(Calendar.YEAR, year)
        activity.fromCalendar.set(Calendar.MONTH, month)
        activity.fromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        // Both views are nullable in the constructor, but both must be non-null here.
        startDateView!!.text = activity.dateFormat.
                format(activity.fromCalendar.time)
        // The end date view is shown only after a start date has been picked.
        endDateView!!.visibility = View.VISIBLE
        startDateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)

    }

}
