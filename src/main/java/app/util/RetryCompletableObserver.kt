/*
 * Relays completion to a CompletionCallback immediately; on error, handleHttpError runs and then
 * the callback, both skipped once the owner's context is dead.
 */
package app.util

import app.callbacks2.CompletionCallback

import io.reactivex.observers.DisposableCompletableObserver

class RetryCompletableObserver(private val owner: GenericApis,private val downstream: CompletionCallback) : DisposableCompletableObserver() {

    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(e: Throwable) {
        if (owner.isContextAlive) {
            downstream.also { owner.handleHttpError(e) }.onError(e)
        }
    }
}
