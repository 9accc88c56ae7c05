/*
 * Forwards completion to a CompletionCallback at once, with no context check; errors go to
 * handleHttpError and then the callback, but only while the owner's context is alive.
 */
package app.util

import app.callbacks2.CompletionCallback

import io.reactivex.observers.DisposableCompletableObserver

class CompletionForwardingObserver(private val owner: GenericApis,private val downstream: CompletionCallback) : DisposableCompletableObserver() {

    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(e: Throwable) {
        if (owner.isContextAlive) {
            downstream.also { owner.handleHttpError(e) }.onError(e)
        }
    }
}
