package app.util

import app.callbacks2.CompletionCallback
import l.a.w.a

/**
 * Errors reach callback only when repository.isUnauthorized is true; all others stop here.
 */
class ShareCompletionObserver(private val repository: GenericApis, private val callback: CompletionCallback) : a() {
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
