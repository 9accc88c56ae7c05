package app.util

import app.callbacks2.ResultCallback
import app.model.response.ChatIdResponse
import l.a.w.b

class NullResultObserver(client: ApiService, callback: ResultCallback<Any?>) : b() {

    val client: ApiService
    val callback: ResultCallback<Any?>

    init {
        this.client = client
        this.callback = callback
    }

    /**
     * Errors are dropped unless the client is ready; then handleHttpError runs first.
     */
    override fun onError(e: Throwable) {
        if (client.isReady()) {
            client.handleHttpError(e)
            callback.onError(e)
        }
    }

    override fun onSuccess(o: Any) {
        // The callback always receives null; a value that is not a ChatIdResponse still throws
        // here.
        var res = o as ChatIdResponse
        callback.onSuccess(null)
    }
}
