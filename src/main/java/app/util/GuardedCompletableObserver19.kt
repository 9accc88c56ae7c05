package app.util

import app.callbacks2.CompletionCallback
import l.a.w.a

class GuardedCompletableObserver19(val parent: ApiService, val downstream: CompletionCallback) :
    a() {


    override fun onComplete() {
        // Completion is forwarded without the parent.isAlive() check that guards onError.
        downstream.onComplete()
    }

    override fun onError(error: Throwable) {
        if (parent.isAlive()) {
            parent.handleHttpError(error)
            downstream.onError(error)
        }

    }

}
