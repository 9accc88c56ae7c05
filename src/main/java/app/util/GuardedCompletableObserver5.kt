package app.util

import app.callbacks2.CompletionCallback
import l.a.w.a

class GuardedCompletableObserver5(val parent: ApiService, val downstream: CompletionCallback) :
    a() {


    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(error: Throwable) {
        // Errors arriving after parent.isAlive() turns false are dropped without reaching either
        // handler.
        if (parent.isAlive()) {
            parent.handleHttpError(error)
            downstream.onError(error)
        }

    }

}
