/*
 * Handles the reply to a next-page search: the page is appended to the fragment's adapter, and an
 * HTTP 503 triggers a retry.
 */
package app.activities

import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class BusinessFollowingObserver(private val fragment: InstituteListFragment) : DisposableSingleObserver<Any>() {

    override fun onSuccess(o: Any) {
        val response = o as GetBusinessFollowingResponse
        fragment.adapter.appendPage(response)

    }

    override fun onError(e: Throwable) {
        // Only status 503 is handled here. The retry runs fetchInstitutes, which re-sends the
        // first-page request and replaces the list rather than appending.
        if (e is HttpException && e.code() == 503) {
            fragment.adapter.showLoadingRow()
            fragment.fetchInstitutes()
        }
    }
}
