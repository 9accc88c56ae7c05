/*
 * Receives a later page of transactions requested by CreditsScrollListener and passes it to the
 * adapter's onPageLoaded; errors are ignored, so nothing about the adapter's loading state is
 * changed on failure.
 */
package app.callbacks

import com.zaldelor.activities.user.GocheckCreditsActivity
import com.zaldelor.model.response.GetTransactionResponse
import io.reactivex.observers.DisposableSingleObserver

class CreditsTransactionObserver(private val activity: GocheckCreditsActivity) : DisposableSingleObserver<Any>() {
    override fun onSuccess(result: Any) {
        val transactionResponse = result as GetTransactionResponse
        GocheckCreditsActivity.getTransactionsAdapter(activity).onPageLoaded(transactionResponse)
    }

    override fun onError(throwable: Throwable) {
    }
}
