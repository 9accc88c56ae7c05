package app.util

import app.callbacks2.CompletionCallback
import l.a.w.a

class GuardedCompletableObserver1(val parent: ApiService, val downstream: CompletionCallback) :
    a() {


    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(error: Throwable) {
        // When parent.isAlive() is false the error is dropped, and neither handleHttpError nor
        // downstream runs.
        if (parent.isAlive()) {
            // handleHttpError runs first, so shared handling always precedes the caller's own
            // onError callback.
            parent.handleHttpError(error)
            downstream.onError(error)
        }

    }

}
