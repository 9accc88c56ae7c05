package app.util

import app.callbacks2.CompletionCallback
import io.reactivex.observers.DisposableCompletableObserver

class EligibilitySaveObserver(val parent: ApiService, val downstream: CompletionCallback) :
    DisposableCompletableObserver() {


    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(error: Throwable) {
        // When parent.isContextAlive is false the error is dropped, and neither handleHttpError nor
        // downstream runs.
        if (parent.isContextAlive) {
            // handleHttpError runs first, so shared handling always precedes the caller's own
            // onError callback.
            parent.handleHttpError(error)
            downstream.onError(error)
        }

    }

}
