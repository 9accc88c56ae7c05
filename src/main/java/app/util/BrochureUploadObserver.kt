package app.util

import app.callbacks2.ResultCallback
import app.model.response.ImageURLResponse
import io.reactivex.observers.DisposableSingleObserver

class BrochureUploadObserver(client: ApiService, callback: ResultCallback) : DisposableSingleObserver<Any>() {

    val client: ApiService
    val callback: ResultCallback

    init {
        this.client = client
        this.callback = callback
    }

    /**
     * Errors are dropped unless the client is ready; then handleHttpError runs first.
     */
    override fun onError(e: Throwable) {
        if (client.isContextAlive) {
            client.handleHttpError(e)
            callback.onError(e)
        }
    }

    override fun onSuccess(o: Any) {
        // The callback receives the uploaded file's URL; a value that is not an ImageURLResponse
        // throws here.
        var res = o as ImageURLResponse
        callback.onSuccess(res.imageURL)
    }
}
