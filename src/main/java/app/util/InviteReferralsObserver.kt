/*
 * Passes a Completable's outcome to a CompletionCallback, sending errors through ApiService's HTTP
 * error handling first.
 */
package app.util

import app.callbacks2.CompletionCallback
import io.reactivex.observers.DisposableCompletableObserver

class InviteReferralsObserver(client: ApiService, callback: CompletionCallback) : DisposableCompletableObserver() {

    val client: ApiService
    val callback: CompletionCallback

    init {
        this.client = client
        this.callback = callback
    }

    override fun onComplete() {
        callback.onComplete()
    }

    override fun onError(e: Throwable) {
        // With the context gone the error is dropped, while onComplete still reaches the callback.
        if (client.isContextAlive) {
            client.handleHttpError(e)
            callback.onError(e)
        }
    }
}
