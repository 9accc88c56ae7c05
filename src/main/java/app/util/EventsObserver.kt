package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.GetEventsResponse
import l.a.w.b

class EventsObserver(val parent: ApiService, val downstream: ResultCallback) : b() {
    override fun onSuccess(t: Any) {
        downstream.onSuccess(t as GetEventsResponse)
    }

    override fun onError(e: Throwable) {
        // handleHttpError runs before downstream.onError, and both run only while parent.isAlive()
        // holds.
        if (parent.isAlive()) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
