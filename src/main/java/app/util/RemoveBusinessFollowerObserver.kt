package app.util

import app.callbacks2.CompletionCallback
import io.reactivex.observers.DisposableCompletableObserver

class RemoveBusinessFollowerObserver(val parent: ApiService, val downstream: CompletionCallback) :
    DisposableCompletableObserver() {


    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(error: Throwable) {
        // When parent.isContextAlive is false the error is dropped, and neither handler runs.
        if (parent.isContextAlive) {
            parent.handleHttpError(error)
            downstream.onError(error)
        }

    }

}
