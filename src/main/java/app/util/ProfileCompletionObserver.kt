/*
 * Relays a Completable's outcome to a CompletionCallback and routes any failure through
 * GenericApis first.
 */
package app.util

import app.callbacks2.CompletionCallback
import io.reactivex.observers.DisposableCompletableObserver

/**
 * Completion always reaches callback. Errors reach it only when repository.isContextAlive holds.
 */
class ProfileCompletionObserver(private val repository: GenericApis, private val callback: CompletionCallback) : DisposableCompletableObserver() {
    override fun onComplete() {
        callback.onComplete()
    }

    override fun onError(e: Throwable) {
        if (repository.isContextAlive) {
            // handleHttpError runs before callback.onError, so the repository has already dealt
            // with the failure by the time the caller hears of it.
            repository.handleHttpError(e)
            callback.onError(e)
        }
    }
}
