package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.AsyncFlagResponse
import l.a.w.b

class AsyncFlagObserver(val parent: ApiService, val downstream: ResultCallback) : b() {
    override fun onSuccess(t: Any) {
        // Throws ClassCastException if the result is not an AsyncFlagResponse, so downstream is
        // skipped.
        downstream.onSuccess(t as AsyncFlagResponse)
    }

    override fun onError(e: Throwable) {
        if (parent.isAlive()) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
