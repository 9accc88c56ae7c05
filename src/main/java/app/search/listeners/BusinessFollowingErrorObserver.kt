/*
 * Handles one page request for the institute search list: a successful reply is appended to
 * instituteSearchAdapter, and an HTTP 503 reply shows the loading row and requests results again.
 */
package app.search.listeners

import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

class BusinessFollowingErrorObserver(val activity: InstituteSearchActivity) : io.reactivex.observers.DisposableSingleObserver<Any>() {
    override fun onError(e: Throwable) {
        // Every error other than an HttpException with code 503 is dropped without any visible
        // effect.
        if (e is HttpException) {
            if (e.code() == 503) {
                activity.instituteSearchAdapter.showLoadingRow()
                activity.fetchSearchResults(false)
            }
        }
    }

    override fun onSuccess(t: Any) {
        // The cast throws ClassCastException if the single emits any other type.
        activity.instituteSearchAdapter.appendPage(t as GetBusinessFollowingResponse)
    }

}
