package app.util

import app.callbacks2.CompletionCallback
import io.reactivex.observers.DisposableCompletableObserver

/**
 * Errors reach callback only when repository.isContextAlive is true; all others stop here.
 */
class ShareCompletionObserver(private val repository: GenericApis, private val callback: CompletionCallback) : DisposableCompletableObserver() {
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
