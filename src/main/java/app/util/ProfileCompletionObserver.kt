package app.util

import app.callbacks2.CompletionCallback
import l.a.w.a

/**
 * Completion always reaches callback. Errors reach it only when repository.isUnauthorized holds.
 */
class ProfileCompletionObserver(private val repository: GenericApis, private val callback: CompletionCallback) : a() {
    override fun onComplete() {
        callback.onComplete()
    }

    override fun onError(e: Throwable) {
        if (repository.isUnauthorized) {
            repository.handleError(e)
            callback.onError(e)
        }
    }
}
