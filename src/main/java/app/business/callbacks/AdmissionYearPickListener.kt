/*
 * Applies a year picked in a number picker to the applications screen: a positive value is shown
 * in the admission-year text, copied into the current filter fragment's resumedMillis, and the
 * filter icon is made visible. Cancelling changes nothing.
 */
package app.business.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.business.InstituteApplicationsNewActivity

class AdmissionYearPickListener(private val activity: InstituteApplicationsNewActivity) : AppUtils.PickerCallback {
    override fun onConfirm(view: View, value: Int) {
        // Zero or negative picks are ignored, so the text, filter and icon stay as they were.
        if (value > 0) {
            val admission_year = activity.findViewById<TextView>(R.id.admission_year_text)
            admission_year.text = value.toString()
            if (activity.filterState != null) {
                activity.filterState!!.resumedMillis = value.toLong()
            }
            val filter = activity.findViewById<ImageView>(R.id.notification_filter)
            filter.visibility = View.VISIBLE
        }
    }

    override fun onCancel(view: View) = Unit
}
