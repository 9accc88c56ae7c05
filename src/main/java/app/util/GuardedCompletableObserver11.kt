/*
 * Forwards a Completable's end to CompletionCallback, and sends errors to parent.handleHttpError
 * before downstream.onError.
 */
package app.util

import app.callbacks2.CompletionCallback
import io.reactivex.observers.DisposableCompletableObserver

class GuardedCompletableObserver11(val parent: ApiService, val downstream: CompletionCallback) :
    DisposableCompletableObserver() {


    /**
     * Completion is forwarded without the parent.isContextAlive check that guards onError.
     */
    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(error: Throwable) {
        // When parent.isContextAlive is false, the error is dropped and neither parent nor
        // downstream hears of it.
        if (parent.isContextAlive) {
            parent.handleHttpError(error)
            downstream.onError(error)
        }

    }

}
