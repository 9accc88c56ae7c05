package app.util

import app.callbacks2.CompletionCallback
import io.reactivex.observers.DisposableCompletableObserver

/**
 * When the repository is unauthorized, handleHttpError runs before callback.onError. Other errors stop
 * here.
 */
class LogoutCompletionObserver(private val repository: GenericApis, private val callback: CompletionCallback) : DisposableCompletableObserver() {
    override fun onComplete() {
        callback.onComplete()
    }

    override fun onError(throwable: Throwable) {
        if (repository.isContextAlive) {
            repository.handleHttpError(throwable)
            callback.onError(throwable)
        }
    }
}
