package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.GetEventsResponse
import io.reactivex.observers.DisposableSingleObserver

class EventsListObserver(val parent: ApiService, val downstream: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        downstream.onSuccess(t as GetEventsResponse)
    }

    override fun onError(e: Throwable) {
        // Errors are swallowed once parent.isContextAlive is false, and downstream then never hears of
        // them.
        if (parent.isContextAlive) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
