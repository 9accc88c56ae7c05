/*
 * Casts the one result of a Single to AsyncFlagResponse for downstream, and routes an error
 * through parent.handleHttpError before downstream.onError.
 */
package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.AsyncFlagResponse
import io.reactivex.observers.DisposableSingleObserver

class AsyncFlagObserver(val parent: ApiService, val downstream: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        downstream.onSuccess(t as AsyncFlagResponse)
    }

    override fun onError(e: Throwable) {
        // Once parent.isContextAlive is false, errors are dropped without reaching either handler.
        if (parent.isContextAlive) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
