/*
 * Fills the fees screen from a loaded item price: the total goes into the amount field and each
 * price detail becomes a fee row. The response is also stored on the activity. The progress dialog
 * and progress view are dismissed on both success and error.
 */
package app.business.callbacks

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.activities.business.FeesStructureActivity
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.response.business.Item.GetItemPriceResponse

class FeesLoadCallback(private val activity: FeesStructureActivity) : ResultCallback {
    override fun onSuccess(t: Any?) {
        activity.progressDialog!!.dismiss()
        val response = t as GetItemPriceResponse?
        activity.itemPriceResponse = response
        if (response != null) {
            val amountEt = activity.findViewById<EditText>(
                    R.id.amount)
            // toInt() drops the fraction rather than rounding, so a price of 12.9 shows as 12.
            amountEt.setText(response.itemPrice.toInt().toString())
            for (info in response.itemPriceDetails) {
                val price = info.priceValue
                val label = info.priceTitle
                // A detail whose priceValue is null throws here, and the remaining rows are not
                // added.
                activity.addFeeRow(label, price!!.toInt())
            }
        }
        val roleUser = activity.userRole
        // The breakup label is hidden only when there is no response or no details, and the user
        // is neither OWNER nor ADMIN. An owner or admin still sees it on an empty list.
        if (activity.itemPriceResponse == null || activity.itemPriceResponse!!.itemPriceDetails.size == 0)
            if (roleUser != UserRoleEnum.OWNER && roleUser != UserRoleEnum.ADMIN) {
                val breakup = activity.findViewById<TextView>(
                        R.id.fees_breakup)
                breakup.visibility = View.GONE
            }
        activity.hideProgress()
    }

    /**
     * The fields and rows are left untouched on error.
     */
    override fun onError(throwable: Throwable) {
        activity.progressDialog!!.dismiss()
        activity.hideProgress()
    }
}
