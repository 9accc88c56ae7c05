/*
 * Handles the result of a later page request for PeopleListFragment: it appends the page on
 * success, and on an HTTP 503 it re-runs the first-page search; every other error is ignored.
 */
package app.activities

import com.zaldelor.model.response.GetConnectionResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class PeopleSearchObserver(private val fragment: PeopleListFragment) : DisposableSingleObserver<Any>() {
    override fun onSuccess(data: Any) {
        val searchResponse = data as GetConnectionResponse
        fragment.adapter.appendPage(searchResponse)
    }

    override fun onError(error: Throwable) {
        if (error is HttpException) {
            val httpError = error as HttpException?
            // retry when the service is temporarily unavailable
            if (httpError!!.code() == 503) {
                fragment.adapter.addLoadingItem()
                fragment.loadPeople()
            }
        }
    }
}
