/*
 * Implements the imported SDK's verification callback with empty handlers, so both failures and
 * successes of a verification request are ignored.
 */
package app.listeners

import com.truecaller.android.sdk.TrueException
import com.truecaller.android.sdk.clients.VerificationCallback

class TrueCallerVerificationListener : VerificationCallback {

    override fun onRequestFailure(errorCode: Int, trueException: TrueException) {

    }

    override fun onRequestSuccess(requestCode: Int, data: String?) {

    }
}
