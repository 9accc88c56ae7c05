/*
 * Builds one working-hours row per loaded DayTiming and appends it to the viewpager container.
 * Each row shows the day name, start and end times, and a holiday checkbox. The start and end
 * views carry the DayTiming and a start/end flag. The checkbox carries the timing and both time
 * views, which HolidayToggleListener reads when it is toggled.
 */
package app.business.callbacks

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.zaldelor.R
import com.zaldelor.activities.business.HolidayScheduleActivity
import com.zaldelor.model.request.business.DayTiming
import java.util.Calendar

class HolidayScheduleLoadCallback(private val activity: HolidayScheduleActivity) : app.callbacks2.ResultCallback {
    override fun onSuccess(o: Any?) {
        activity.timings = o as ArrayList<DayTiming>?
        if (activity.timings!!.size > 0) {
            for (timing in activity.timings!!) {
                val itemView = LayoutInflater.from(activity.activity)
                        .inflate(R.layout.working_hours_inflater, LinearLayout(activity.activity), false)
                val dayNameTv = itemView.findViewById<TextView>(R.id.weekday_name)
                val isHolidayCheckbox = itemView.findViewById<AppCompatCheckBox>(R.id.is_holiday_checkbox)
                val startTimeTv = itemView.findViewById<TextView>(R.id.start_time)
                val endTimeTv = itemView.findViewById<TextView>(R.id.end_time)
                dayNameTv.text = timing.weekDayEnum.value
                val cal = Calendar.getInstance()
                // dayFrom and dayTo are in seconds and are scaled to milliseconds, so 32400
                // becomes 32400000.
                cal.timeInMillis = timing.dayFrom * 1000
                startTimeTv.text = HolidayScheduleActivity.timeFormat.format(cal.time)
                startTimeTv.tag = timing
                // Under R.string.holder, true marks the start view and false marks the end view,
                // so one shared click listener can tell them apart.
                startTimeTv.setTag(R.string.holder, true)
                cal.timeInMillis = timing.dayTo * 1000
                endTimeTv.text = HolidayScheduleActivity.timeFormat.format(cal.time)
                endTimeTv.tag = timing
                endTimeTv.setTag(R.string.holder, false)
                // Rows loaded as holidays get no time click listeners. They become editable only
                // when HolidayToggleListener unchecks the box.
                if (!timing.isHoliday) {
                    startTimeTv.setOnClickListener(activity.timingClickListener)
                    endTimeTv.setOnClickListener(activity.timingClickListener)
                }
                isHolidayCheckbox.isChecked = timing.isHoliday
                isHolidayCheckbox.setTag(R.id.start_time, startTimeTv)
                isHolidayCheckbox.setTag(R.id.end_time, endTimeTv)
                isHolidayCheckbox.tag = timing
                isHolidayCheckbox.setOnCheckedChangeListener(HolidayToggleListener(activity))
                val container = activity.findViewById<LinearLayout>(
                        R.id.viewpager_container)
                container.addView(itemView)
            }
        }
        activity.hideProgress()
    }

    override fun onError(throwable: Throwable) {
        throwable.message
        activity.hideProgress()
    }
}
