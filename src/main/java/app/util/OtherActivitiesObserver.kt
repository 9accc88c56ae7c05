/*
 * Hands a Single's ActivitiesResponse to a ResultCallback; errors go through ApiService's HTTP
 * error handling first.
 */
package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.activities.ActivitiesResponse
import io.reactivex.observers.DisposableSingleObserver

class OtherActivitiesObserver(client: ApiService, callback: ResultCallback) : DisposableSingleObserver<Any>() {

    val client: ApiService
    val callback: ResultCallback

    init {
        this.client = client
        this.callback = callback
    }

    override fun onError(e: Throwable) {
        e.message
        // Once the context is gone the error reaches neither handleHttpError nor the callback.
        if (client.isContextAlive) {
            client.handleHttpError(e)
            callback.onError(e)
        }
    }

    override fun onSuccess(o: Any) {
        // Any other value type throws here, before the callback is called.
        var res = o as ActivitiesResponse
        callback.onSuccess(res)
    }
}
