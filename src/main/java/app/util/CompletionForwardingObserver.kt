package app.util

import app.callbacks2.CompletionCallback

import l.a.w.a

class CompletionForwardingObserver(private val owner: GenericApis,private val downstream: CompletionCallback) : a() {

    override fun onComplete() {
        downstream.onComplete()
    }

    /**
     * Inactive owner swallows the error; otherwise handleHttpError runs, then downstream.onError.
     */
    override fun onError(e: Throwable) {
        if (owner.isActive()) {
            downstream.also { owner.handleHttpError(e) }.onError(e)
        }
    }
}
