package app.util

import app.callbacks2.CompletionCallback
import io.reactivex.observers.DisposableCompletableObserver

class GuardedCompletableObserver5(val parent: ApiService, val downstream: CompletionCallback) :
    DisposableCompletableObserver() {


    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(error: Throwable) {
        // Errors arriving after parent.isContextAlive turns false are dropped without reaching either
        // handler.
        if (parent.isContextAlive) {
            parent.handleHttpError(error)
            downstream.onError(error)
        }

    }

}
