package app.util

import app.callbacks2.CompletionCallback

import l.a.w.a

class TrackingCompletableObserver(private val owner: GenericApis,private val downstream: CompletionCallback) : a() {

    override fun onComplete() {
        downstream.onComplete()
    }

    /**
     * Inactive owner swallows the error; active owner handles it first, then forwards.
     */
    override fun onError(e: Throwable) {
        if (owner.isActive()) {
            downstream.also { owner.handleHttpError(e) }.onError(e)
        }
    }
}
