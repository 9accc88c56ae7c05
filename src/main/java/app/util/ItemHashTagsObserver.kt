/*
 * Hands a Single's list result to a ResultCallback; errors go through ApiService's HTTP error
 * handling first.
 */
package app.util

import app.callbacks2.ResultCallback
import io.reactivex.observers.DisposableSingleObserver

class ItemHashTagsObserver(client: ApiService, callback: ResultCallback) : DisposableSingleObserver<Any>() {

    val client: ApiService
    val callback: ResultCallback

    init {
        this.client = client
        this.callback = callback
    }

    override fun onError(e: Throwable) {
        // Errors are dropped once the context is gone.
        if (client.isContextAlive) {
            client.handleHttpError(e)
            callback.onError(e)
        }
    }

    override fun onSuccess(o: Any) {
        // Any List passes, whatever its elements; a non-list throws before the callback runs.
        var res = o as List<*>
        callback.onSuccess(res)
    }
}
