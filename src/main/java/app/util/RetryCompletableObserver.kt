package app.util

import app.callbacks2.CompletionCallback

import l.a.w.a

class RetryCompletableObserver(private val owner: GenericApis,private val downstream: CompletionCallback) : a() {

    override fun onComplete() {
        downstream.onComplete()
    }

    /**
     * Nothing is forwarded once the owner is inactive; handleHttpError runs before onError.
     */
    override fun onError(e: Throwable) {
        if (owner.isActive()) {
            downstream.also { owner.handleHttpError(e) }.onError(e)
        }
    }
}
