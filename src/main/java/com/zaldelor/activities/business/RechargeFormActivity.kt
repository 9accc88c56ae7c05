package com.zaldelor.activities.business

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import app.business.callbacks.RechargeCallback
import app.callbacks2.DismissCallback
import app.util.AppUtils
import com.zaldelor.BaseActivity
import com.zaldelor.R

/**
 * The recharge form of an institute's credits, started by InstituteCreditsFragment with request
 * code 121 and the "businessId" extra. The amount entered is paid through the payment SDK, whose
 * result arrives at RechargeCallback. The payment SDK (Razorpay Checkout) is not part of this build,
 * so a payment cannot be started here and is reported to RechargeCallback as failed; no credits are
 * added.
 */
class RechargeFormActivity : BaseActivity(), View.OnClickListener {

    val activity: Activity = this
    var progressDialog: Dialog? = null
    private var businessId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge_form)
        businessId = intent.getStringExtra("businessId")
        setScreenInfo("Recharge Credits", "BusinessId: $businessId")
        findViewById<AppCompatImageView>(R.id.back_button).setOnClickListener(this)
        findViewById<View>(R.id.recharge_button).setOnClickListener(this)
        recordLoadTime()
    }

    override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)
        when (view.id) {
            R.id.back_button -> onBackPressed()
            R.id.recharge_button -> {
                val amountField = findViewById<EditText>(R.id.amount)
                val amount = amountField.text.toString().toLongOrNull()
                if (amount == null || amount <= 0) {
                    amountField.error = "Enter a valid amount"
                    return
                }
                if (progressDialog == null) {
                    progressDialog = AppUtils.showProgressDialog(activity, object : DismissCallback {
                        override fun onDismiss() {}
                    })
                } else {
                    progressDialog!!.show()
                }
                // No payment SDK is available to take the payment, so it fails.
                RechargeCallback(this).onPaymentError(0, "Payment is not available")
            }
        }
    }

    // The caller reloads the credit balance on RESULT_OK.
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        AppUtils.hideKeyboard(activity)
        AppUtils.animateRightToLeft(activity)
    }
}
