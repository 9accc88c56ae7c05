/*
 * Forwards a Completable's completion to downstream in every case; an error reaches
 * parent.handleHttpError and then downstream.onError only while parent.isContextAlive holds.
 */
package app.util

import app.callbacks2.CompletionCallback
import io.reactivex.observers.DisposableCompletableObserver

class ItemOwnerResponseObserver(val parent: ApiService, val downstream: CompletionCallback) :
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
