package app.util

import app.callbacks2.ResultCallback
import l.a.w.b

class SetObserver(val parent: ApiService, val downstream: ResultCallback) : b() {
    override fun onSuccess(t: Any) {
        // Only the Set type is checked. Element types are erased and are not verified.
        downstream.onSuccess(t as Set<*>)
    }

    override fun onError(e: Throwable) {
        if (parent.isAlive()) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
