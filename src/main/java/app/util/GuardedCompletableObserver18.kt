package app.util

import app.callbacks2.CompletionCallback
import l.a.w.a

class GuardedCompletableObserver18(val parent: ApiService, val downstream: CompletionCallback) :
    a() {


    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(error: Throwable) {
        if (parent.isAlive()) {
            // handleHttpError runs first, so shared handling precedes the caller's own onError
            // callback.
            parent.handleHttpError(error)
            downstream.onError(error)
        }

    }

}
