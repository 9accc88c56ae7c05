/*
 * Lets the user pick a day that is not in the past, an hour and a five-minute step, and returns
 * the combined moment as epoch milliseconds. onCreate seeds the calendar widget and both pickers
 * from an optional incoming "dateTime" extra, or else from the current time. A day tap goes
 * through onDateSelected into selectedDate and the shared calendar. Hour and minute sit in public
 * fields that onClick reads when Create merges all three and returns them with RESULT_OK.
 */
package com.zaldelor.activities.explore

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import app.util.AppUtils as ActivityTransitions
import app.location.tracking.SundayDecorator

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.wefika.horizontalpicker.HorizontalPicker

import java.util.Calendar
import java.util.Date

import listeners.PickerSelectionListener

class CalendarSelectActivity : BaseActivity(), OnDateSelectedListener, View.OnClickListener {
    private lateinit var calendar: Calendar
    /**
     * Stays null until a day is tapped or a nonzero "dateTime" extra arrives, and validation
     * rejects null.
     */
    private var selectedDate: Date? = null
    private val dayDecorator = SundayDecorator()
    private val activity: Activity = this
    /**
     * Hour of day from 0 to 23, seeded in onCreate and read when Create is pressed; it is public,
     * so code outside this class can set it.
     */
    var hour: Int = 0
    /**
     * Holds one entry of R.array.values_minutes as text; onClick parses it with toInt, so each
     * entry must be a plain number.
     */
    lateinit var minute: String

    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        // CalendarDay compares whole days, so today passes; an earlier day is rejected with a
        // toast and the previous selection is kept.
        if (date.isBefore(CalendarDay.from(Date()))) {
            ActivityTransitions.showToast(activity, "Cannot choose older date")
            return
        }
        selectedDate = date.date
        calendar.time = date.date
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ActivityTransitions.animateRightToLeft(activity)
    }

    override fun onClick(v: View?) {
        ActivityTransitions.disableTemporarily(v)

        when(v!!.id) {
            R.id.calendar_select_back -> onBackPressed()
            R.id.create_button -> {
                if (isValidated) {
                    val createButton = findViewById<TextView>(R.id.create_button)
                    // Disabled before finishing, so a second tap cannot send another result.
                    createButton.isEnabled = false
                    // Resetting to selectedDate first clears whatever an earlier tap left in
                    // calendar; hour and minute then overwrite the time, e.g. the 10th with hour
                    // 14 and minute "30" gives 14:30 on the 10th.
                    calendar.time = selectedDate
                    calendar.set(Calendar.HOUR_OF_DAY, hour)
                    calendar.set(Calendar.MINUTE, minute.toInt())

                    // The launching intent is reused, so any other extras it carried go back along
                    // with "dateTime".
                    val intent = intent
                    intent.putExtra("dateTime", calendar.timeInMillis)
                    setResult(Activity.RESULT_OK, intent)
                    ActivityTransitions.animateRightToLeft(activity)
                    finish()
                }
            }
        }
    }

    private val isValidated: Boolean
        get() {
            var valid = true

            // Checked again here because a preset day taken from the extra may already be in the
            // past when Create is pressed.
            if (selectedDate == null || CalendarDay.from(selectedDate).isBefore(CalendarDay.from(Date()))) {
                ActivityTransitions.showToast(activity, "Select Event Date")
                valid = false
            }
            return valid
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Select Calendar Time"
        calledActivity = activity
        setContentView(R.layout.activity_calendar_select)

        calendar = Calendar.getInstance()
        if (intent.hasExtra("dateTime")) {
            val dateTime = intent.getLongExtra("dateTime", 0)
            // A zero extra counts as no preset: calendar keeps the current time and selectedDate
            // stays null.
            if (dateTime != 0.toLong()) {
                calendar.timeInMillis = dateTime
                selectedDate = calendar.time
            }
        }

        findViewById<AppCompatImageView>(R.id.calendar_select_back).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.create_button).setOnClickListener(this)

        minute = resources.getStringArray(R.array.values_minutes)[0]

        val calendarView = findViewById<MaterialCalendarView>(R.id.calendarView)
        // Today is applied to the calendar state before it is committed
        val state = calendarView.state()
        val stateBuilder = state.edit()
        // The widget offers today as its earliest day, which matches the check in onDateSelected.
        stateBuilder.setMinimumDate(CalendarDay.from(Calendar.getInstance()))
        stateBuilder.commit()
        calendarView.setSelectedDate(calendar)
        calendarView.leftArrowMask = ContextCompat.getDrawable(activity, R.drawable.left)
        calendarView.rightArrowMask = activity.getDrawable(R.drawable.right)
        calendarView.addDecorators(listOf(SundayDecorator(), dayDecorator))
        calendarView.setOnDateChangedListener(this)
        calendarView.setWeekDayTextAppearance(R.style.TextAppearance_AppCompat_Medium)
        calendarView.setDateTextAppearance(R.style.CustomTextAppearance)
        calendarView.setHeaderTextAppearance(R.style.HeaderCustomTextAppearance)

        hour = calendar.get(Calendar.HOUR_OF_DAY)
        val hours = findViewById<HorizontalPicker>(R.id.time_ampm_text)
        hours.setSelectedItem(hour)
        findViewById<HorizontalPicker>(R.id.time_ampm_text).setOnItemSelectedListener(
                PickerSelectionListener(0, this))

        // Integer division turns the minute into a five-minute slot, e.g. 37 / 5 = 7, and that
        // index selects both the values_minutes string and the picker item.
        val mins = calendar.get(Calendar.MINUTE) / 5
        minute = resources.getStringArray(R.array.values_minutes)[mins]
        val minutes = findViewById<HorizontalPicker>(R.id.minutes_picker)
        minutes.setSelectedItem(mins)
        findViewById<HorizontalPicker>(R.id.minutes_picker).setOnItemSelectedListener(
                PickerSelectionListener(1, this))
    }
}
