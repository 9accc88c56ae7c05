/*
 * Relays a completable to a CompletionCallback: completion always passes through, while errors
 * call handleHttpError and then the callback only if the owner's context is alive.
 */
package app.util

import app.callbacks2.CompletionCallback

import io.reactivex.observers.DisposableCompletableObserver

class ForwardingCompletableObserver(private val owner: GenericApis,private val downstream: CompletionCallback) : DisposableCompletableObserver() {

    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(e: Throwable) {
        if (owner.isContextAlive) {
            downstream.also { owner.handleHttpError(e) }.onError(e)
        }
    }
}
