/*
 * Takes a picker's confirmed value and, only for the "year" picker type, writes positive values
 * into the form's year text view; cancelling does nothing.
 */
package app.business.enquiry

import android.view.View
import android.widget.TextView
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.business.application.ApplicationFormActivity

class YearPickerListener(private val activity: ApplicationFormActivity, private val pickerType: String) : AppUtils.PickerCallback
{
    override fun onConfirm(parent: View?, pickedValue: Int)
    {
        if (pickerType == "year")
            // A zero or negative pick leaves the current text unchanged.
            if (pickedValue > 0) activity.findViewById<TextView>(R.id.yeartxtview).text = Integer.toString(pickedValue)
    }

    override fun onCancel(parent: View?) {}

}
