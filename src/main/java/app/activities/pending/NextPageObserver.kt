/*
 * Receives one next-page events response for a ProgramEventFragment and appends it to that
 * fragment's adapter. When the request fails with HTTP 503, it shows the loading row again and
 * asks the fragment to reload from the first page.
 */
package app.activities.pending

import com.zaldelor.model.response.GetEventsResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class NextPageObserver (private val fragment: ProgramEventFragment) : DisposableSingleObserver<Any>() {
    override fun onSuccess(result: Any) {
        // The cast throws ClassCastException if the single emits anything other than a
        // GetEventsResponse.
        val events: GetEventsResponse = result as GetEventsResponse
        fragment.adapter?.appendEvents(events)
    }

    override fun onError(throwable: Throwable) {
        if (throwable is HttpException) {
            val httpException = throwable
            val errorCode = httpException.code()

            // Only 503 gets a reaction; other HTTP codes and non-HTTP errors leave the adapter as
            // it is.
            when (errorCode) {
                503 -> {
                    fragment.adapter!!.showLoadingItem()
                    fragment.loadEvents()
                }
            }
        }
    }
}
