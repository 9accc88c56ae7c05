package app.util

import app.callbacks2.CompletionCallback
import io.reactivex.observers.DisposableCompletableObserver

/**
 * Errors go to handleHttpError and then callback only when isContextAlive is true.
 */
class ActionCompletionObserver(private val repository: GenericApis, private val callback: CompletionCallback) : DisposableCompletableObserver() {
    override fun onComplete() {
        callback.onComplete()
    }

    override fun onError(e: Throwable) {
        if (repository.isContextAlive) {
            repository.handleHttpError(e)
            callback.onError(e)
        }
    }
}
