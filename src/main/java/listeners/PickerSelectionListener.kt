package listeners

import com.wefika.horizontalpicker.HorizontalPicker
import com.zaldelor.R
import com.zaldelor.activities.explore.CalendarSelectActivity

/**
 * Keeps the time chosen on the calendar screen in step with its two pickers. picker 0 is the hour
 * picker, whose index is the hour of day (0 to 23); picker 1 is the minute picker, whose index
 * points into values_minutes.
 */
class PickerSelectionListener(private val picker: Int, private val activity: CalendarSelectActivity) : HorizontalPicker.OnItemSelected {

    override fun onItemSelected(index: Int) {
        if (picker == 0) {
            activity.hour = index
        } else {
            activity.minute = activity.resources.getStringArray(R.array.values_minutes)[index]
        }
    }
}
