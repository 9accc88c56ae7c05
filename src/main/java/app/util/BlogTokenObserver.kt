/*
 * Forwards the Single's result to downstream as BlogTokenResponse, and sends any error to
 * parent.handleHttpError before downstream.onError.
 */
package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.`object`.BlogTokenResponse
import io.reactivex.observers.DisposableSingleObserver

class BlogTokenObserver(val parent: ApiService, val downstream: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        downstream.onSuccess(t as BlogTokenResponse)
    }

    override fun onError(e: Throwable) {
        // While parent.isContextAlive is false, errors stop here without reaching either handler.
        if (parent.isContextAlive) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
