/*
 * Relays one Single result to downstream as GetEventsResponse, or lets parent handle an error
 * before downstream does.
 */
package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.GetEventsResponse
import io.reactivex.observers.DisposableSingleObserver

class EventsObserver(val parent: ApiService, val downstream: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        // A result that is not GetEventsResponse throws ClassCastException, and
        // downstream.onSuccess is not called.
        downstream.onSuccess(t as GetEventsResponse)
    }

    override fun onError(e: Throwable) {
        // handleHttpError runs before downstream.onError, and both run only while parent.isContextAlive
        // holds.
        if (parent.isContextAlive) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
