package app.util

import app.callbacks2.CompletionCallback
import l.a.w.a

/**
 * When the repository is unauthorized, handleError runs before callback.onError. Other errors stop
 * here.
 */
class LogoutCompletionObserver(private val repository: GenericApis, private val callback: CompletionCallback) : a() {
    override fun onComplete() {
        callback.onComplete()
    }

    override fun onError(throwable: Throwable) {
        if (repository.isUnauthorized) {
            repository.handleError(throwable)
            callback.onError(throwable)
        }
    }
}
