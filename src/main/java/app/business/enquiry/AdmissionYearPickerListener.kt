/*
 * Receives the year chosen in a number picker and, when it is positive, shows it in the
 * admission-year label, stores it on the activity's enquiry request and reveals the filter
 * indicator.
 */
package app.business.enquiry

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.business.application.InstituteApplicationListActivity

class AdmissionYearPickerListener(private val activity: InstituteApplicationListActivity): AppUtils.PickerCallback{
    override fun onConfirm(view: View, number: Int) {
        // A pick of zero or below is ignored, so the request keeps its previous year.
        if(number > 0){
            val value = number
            activity.findViewById<TextView>(R.id.admission_year_text).text = value.toString()

            activity.enquiryRequest!!.admissionYear = number.toLong()
            activity.findViewById<ImageView>(R.id.notification_filter).visibility = View.VISIBLE
        }
    }

    override fun onCancel(view: View) {
    }
}
