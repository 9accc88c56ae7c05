package app.util

import app.callbacks2.CompletionCallback

import l.a.w.a

class ErrorForwardingCompletableObserver(private val owner: GenericApis,private val downstream: CompletionCallback) : a() {

    override fun onComplete() {
        downstream.onComplete()
    }

    /**
     * Errors after the owner goes inactive are dropped; handleHttpError runs before
     * downstream.onError.
     */
    override fun onError(e: Throwable) {
        if (owner.isActive()) {
            downstream.also { owner.handleHttpError(e) }.onError(e)
        }
    }
}
