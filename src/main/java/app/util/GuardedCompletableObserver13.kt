package app.util

import app.callbacks2.CompletionCallback
import l.a.w.a

class GuardedCompletableObserver13(val parent: ApiService, val downstream: CompletionCallback) :
    a() {


    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(error: Throwable) {
        // handleHttpError runs first, so shared handling precedes the caller's own onError
        // callback.
        if (parent.isAlive()) {
            parent.handleHttpError(error)
            downstream.onError(error)
        }

    }

}
