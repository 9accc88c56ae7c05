package app.util

import app.callbacks2.CompletionCallback
import l.a.w.a

class GuardedCompletableObserver12(val parent: ApiService, val downstream: CompletionCallback) :
    a() {


    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(error: Throwable) {
        // When parent.isAlive() is false the error is dropped, and neither handler runs.
        if (parent.isAlive()) {
            parent.handleHttpError(error)
            downstream.onError(error)
        }

    }

}
