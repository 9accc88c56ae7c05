/*
 * Receives a later transactions page requested by TransactionScrollListener and hands it to the
 * fragment's adapter through onPageLoaded; failures are ignored.
 */
package app.account.contacts

import com.zaldelor.model.response.GetTransactionResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class NextPageObserver(val fragment: InstituteCreditsFragment) : DisposableSingleObserver<Any>() {

    override fun onSuccess(t: Any) {
        val transactions = t as GetTransactionResponse
        transactions.let {
            fragment.transactionsAdapter!!.onPageLoaded(it)
        }
    }

    override fun onError(e: Throwable) {
        if (e is HttpException) {
            e.code()
        }

    }
}
