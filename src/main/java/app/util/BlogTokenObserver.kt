package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.`object`.BlogTokenResponse
import l.a.w.b

class BlogTokenObserver(val parent: ApiService, val downstream: ResultCallback) : b() {
    override fun onSuccess(t: Any) {
        // Throws ClassCastException for any result that is not a BlogTokenResponse, skipping
        // downstream.
        downstream.onSuccess(t as BlogTokenResponse)
    }

    override fun onError(e: Throwable) {
        if (parent.isAlive()) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
