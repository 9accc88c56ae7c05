/*
 * Receives one load-more page for EventListFragment. A success appends its events, but only while
 * the fragment is attached. An HTTP 503 shows the loading row and calls loadEvents, which fetches
 * and replaces the first page. Any other error is dropped.
 */
package app.activities

import com.zaldelor.model.response.GetEventsResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

internal class EventsSubscriber(private val fragment: EventListFragment) : DisposableSingleObserver<Any>() {

    override fun onError(e: Throwable) {

        if (e is HttpException && e.code() == 503) {
            fragment.adapter!!.showLoadingItem()
            fragment.loadEvents()
        }
    }

    override fun onSuccess(response: Any) {

        val getEventsResponse = response as GetEventsResponse
        if (fragment.attached) {
            fragment.adapter!!.appendEvents(getEventsResponse)
        }
    }
}
