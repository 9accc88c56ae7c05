package app.util

import app.callbacks2.ResultCallback
import l.a.w.b

class ListObserver2(val parent: ApiService, val downstream: ResultCallback) : b() {
    override fun onSuccess(t: Any) {
        // Only the List type is checked. Element types are erased and are not verified.
        downstream.onSuccess(t as List<*>)
    }

    override fun onError(e: Throwable) {
        if (parent.isAlive()) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
