package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.GetEventsResponse
import l.a.w.b

class EventsListObserver(val parent: ApiService, val downstream: ResultCallback) : b() {
    override fun onSuccess(t: Any) {
        downstream.onSuccess(t as GetEventsResponse)
    }

    override fun onError(e: Throwable) {
        // Errors are swallowed once parent.isAlive() is false, and downstream then never hears of
        // them.
        if (parent.isAlive()) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
