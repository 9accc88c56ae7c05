package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.GetProspectsResponse
import io.reactivex.observers.DisposableSingleObserver

/**
 * Hands a page of prospects to the callback. Errors are dropped once the client's screen is gone;
 * otherwise handleHttpError runs before the callback sees them.
 */
class ProspectsListObserver(private val client: GenericApis, private val callback: ResultCallback) : DisposableSingleObserver<Any>() {

    override fun onError(e: Throwable) {
        if (client.isContextAlive) {
            client.handleHttpError(e)
            callback.onError(e)
        }
    }

    override fun onSuccess(o: Any) {
        // Any other result type throws ClassCastException here.
        callback.onSuccess(o as GetProspectsResponse)
    }
}
