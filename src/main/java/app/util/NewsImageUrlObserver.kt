package app.util

import app.callbacks2.ResultCallback
import app.model.response.ImageURLResponse
import io.reactivex.observers.DisposableSingleObserver

/**
 * Hands the uploaded news image's URL (a String, possibly null) to the callback.
 */
class NewsImageUrlObserver(val client: ApiService, val callback: ResultCallback) : DisposableSingleObserver<Any>() {

    /**
     * Errors are dropped unless the client is ready; then handleHttpError runs before the
     * callback.
     */
    override fun onError(e: Throwable) {
        if (client.isContextAlive) {
            client.handleHttpError(e)
            callback.onError(e)
        }
    }

    override fun onSuccess(res: Any) {
        callback.onSuccess((res as ImageURLResponse).imageURL)
    }
}
