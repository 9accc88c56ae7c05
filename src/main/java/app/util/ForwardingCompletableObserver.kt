package app.util

import app.callbacks2.CompletionCallback

import l.a.w.a

class ForwardingCompletableObserver(private val owner: GenericApis,private val downstream: CompletionCallback) : a() {

    override fun onComplete() {
        downstream.onComplete()
    }

    /**
     * Skipped when the owner is inactive; handleHttpError runs before downstream.onError is
     * called.
     */
    override fun onError(e: Throwable) {
        if (owner.isActive()) {
            downstream.also { owner.handleHttpError(e) }.onError(e)
        }
    }
}
