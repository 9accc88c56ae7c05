package app.util

import app.callbacks2.CompletionCallback
import l.a.w.a

class GuardedCompletableObserver6(val parent: ApiService, val downstream: CompletionCallback) :
    a() {


    /**
     * Completion is passed on unconditionally; only onError consults parent.isAlive().
     */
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
