package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.business.GetItemFollowingResponse
import l.a.w.b

class ItemFollowingObserver2(client: ApiService, callback: ResultCallback<Any>) : b() {

    val client: ApiService
    val callback: ResultCallback<Any>

    init {
        this.client = client
        this.callback = callback
    }

    /**
     * Errors are dropped unless the client is ready; then handleHttpError runs before the
     * callback.
     */
    override fun onError(e: Throwable) {
        if (client.isReady()) {
            client.handleHttpError(e)
            callback.onError(e)
        }
    }

    override fun onSuccess(o: Any) {
        // A value of any type other than GetItemFollowingResponse throws ClassCastException.
        var res = o as GetItemFollowingResponse
        callback.onSuccess(res)
    }
}
