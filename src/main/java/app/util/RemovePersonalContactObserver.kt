/*
 * Always relays a Completable's completion to downstream; an error runs parent.handleHttpError and
 * then downstream.onError, but only while parent.isContextAlive holds.
 */
package app.util

import app.callbacks2.CompletionCallback
import io.reactivex.observers.DisposableCompletableObserver

class RemovePersonalContactObserver(val parent: ApiService, val downstream: CompletionCallback) :
    DisposableCompletableObserver() {


    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(error: Throwable) {
        if (parent.isContextAlive) {
            parent.handleHttpError(error)
            downstream.onError(error)
        }

    }

}
