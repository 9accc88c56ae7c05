/*
 * Reacts to Razorpay payment outcomes for the recharge form. Success shows a toast, closes the
 * progress dialog and leaves the screen. Failure shows a toast and closes the dialog but keeps the
 * form open, and the error code and message are not shown.
 */
package app.business.callbacks

import app.util.AppUtils
import com.zaldelor.activities.business.RechargeFormActivity
import com.razorpay.PaymentResultListener

class RechargeCallback(private val activity: RechargeFormActivity) : PaymentResultListener {

    override fun onPaymentSuccess(paymentId: String) {
        AppUtils.showToast(activity.activity, "Recharged Successfully")
        activity.progressDialog!!.dismiss()
        activity.onBackPressed()
    }

    override fun onPaymentError(s: Int, message: String) {
        AppUtils.showToast(activity.activity, "Recharge Failed")
        activity.progressDialog!!.dismiss()
    }
}
