/*
 * Forwards completion straight to a CompletionCallback; errors go through handleHttpError and then
 * the callback, but only while the owner's context is still alive.
 */
package app.util

import app.callbacks2.CompletionCallback

import io.reactivex.observers.DisposableCompletableObserver

class TrackingCompletableObserver(private val owner: GenericApis,private val downstream: CompletionCallback) : DisposableCompletableObserver() {

    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(e: Throwable) {
        if (owner.isContextAlive) {
            downstream.also { owner.handleHttpError(e) }.onError(e)
        }
    }
}
