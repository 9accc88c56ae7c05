/*
 * Shows the year chosen in a picker in the signup year field and reveals its hint label;
 * cancelling does nothing.
 */
package app.callbacks

import android.view.View
import android.widget.TextView
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.user.SignupActivity

class YearPickerListener(val activity: SignupActivity, val year: String) : AppUtils.PickerCallback {

    override fun onConfirm(picker: View?, value: Int) {
        // Acts only for the "year" key and positive values.
        if (year == "year" && value > 0) {
            activity.findViewById<TextView>(R.id.yeartxtview).text = value.toString()
            activity.findViewById<TextView>(R.id.year_hint).visibility = View.VISIBLE
        }
    }

    override fun onCancel(picker: View?) {
        // Do Nothing
    }
}
