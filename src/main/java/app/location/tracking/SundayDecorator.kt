/*
 * A MaterialCalendarView decorator: shouldDecorate picks the days whose weekday is Sunday, and
 * decorate gives each picked day a red text span.
 */
package app.location.tracking

import android.graphics.Color
import android.text.style.ForegroundColorSpan

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

import java.util.Calendar

/**
 * Shows the Sundays of the calendar in red.
 */
class SundayDecorator : DayViewDecorator {
    /**
     * One Calendar is reused by every check, and each shouldDecorate call overwrites it with the
     * day being tested.
     */
    private val calendar: Calendar = Calendar.getInstance()

    override fun shouldDecorate(day: CalendarDay): Boolean {
        // Sets the reused Calendar to this day's date, so DAY_OF_WEEK below reads the weekday of
        // that day.
        day.copyTo(calendar)
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(ForegroundColorSpan(Color.RED))
    }
}
