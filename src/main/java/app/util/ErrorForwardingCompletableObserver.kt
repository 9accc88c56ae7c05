/*
 * Forwards completion to a CompletionCallback unconditionally; errors first reach handleHttpError
 * and then the callback, only while the owner's context is alive.
 */
package app.util

import app.callbacks2.CompletionCallback

import io.reactivex.observers.DisposableCompletableObserver

class ErrorForwardingCompletableObserver(private val owner: GenericApis,private val downstream: CompletionCallback) : DisposableCompletableObserver() {

    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(e: Throwable) {
        if (owner.isContextAlive) {
            downstream.also { owner.handleHttpError(e) }.onError(e)
        }
    }
}
