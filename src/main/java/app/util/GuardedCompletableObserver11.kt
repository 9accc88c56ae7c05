package app.util

import app.callbacks2.CompletionCallback
import l.a.w.a

class GuardedCompletableObserver11(val parent: ApiService, val downstream: CompletionCallback) :
    a() {


    /**
     * Completion is forwarded without the parent.isAlive() check that guards onError.
     */
    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(error: Throwable) {
        if (parent.isAlive()) {
            parent.handleHttpError(error)
            downstream.onError(error)
        }

    }

}
