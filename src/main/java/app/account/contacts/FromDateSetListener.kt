/*
 * Handles a picked date of birth: writes it at midnight into the fragment's fromCalendar, and
 * shows it and keeps it in dobMillis only if it is not later than maxDobCalendar; otherwise a
 * toast is shown.
 */
package app.account.contacts

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import app.util.AppUtils
import java.util.Calendar

class FromDateSetListener(
        private val fragment: EditProfileFragment,
        private val dateView: TextView
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        fragment.fromCalendar[Calendar.YEAR] = year
        fragment.fromCalendar[Calendar.MONTH] = month
        fragment.fromCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        // Time fields are zeroed so the date compares and is stored as midnight of the chosen day.
        fragment.fromCalendar[Calendar.HOUR_OF_DAY] = 0
        fragment.fromCalendar[Calendar.MINUTE] = 0
        fragment.fromCalendar[Calendar.SECOND] = 0
        fragment.fromCalendar[Calendar.MILLISECOND] = 0
        // On rejection the text and dobMillis keep their earlier values, while fromCalendar keeps
        // the rejected date.
        if (fragment.fromCalendar.timeInMillis <= fragment.maxDobCalendar!!.timeInMillis) {
            dateView.text = EditProfileFragment.dateFormat.format(fragment.fromCalendar.time)
            fragment.dobMillis = fragment.fromCalendar.timeInMillis
        } else {
            AppUtils.showToast(fragment.activity, "Age should be above 13 years")
        }

    }
}
