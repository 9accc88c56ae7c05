/*
 * Hands a Single's result to a ResultCallback as an ArrayList; errors go through ApiService's HTTP
 * error handling first.
 */
package app.util

import app.callbacks2.ResultCallback
import io.reactivex.observers.DisposableSingleObserver

class ArrayListObserver2(client: ApiService, callback: ResultCallback) : DisposableSingleObserver<Any>() {

    val client: ApiService
    val callback: ResultCallback

    init {
        this.client = client
        this.callback = callback
    }

    override fun onError(e: Throwable) {
        // When the context is gone the error is dropped and the callback hears nothing.
        if (client.isContextAlive) {
            client.handleHttpError(e)
            callback.onError(e)
        }
    }

    override fun onSuccess(o: Any) {
        // Only the ArrayList class is checked, not its elements; any other value throws before the
        // callback runs.
        var res = o as ArrayList<*>
        callback.onSuccess(res)
    }
}
