package app.util

import app.callbacks2.CompletionCallback
import l.a.w.a

/**
 * Errors go to handleError and then callback only when isUnauthorized is true.
 */
class ActionCompletionObserver(private val repository: GenericApis, private val callback: CompletionCallback) : a() {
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
