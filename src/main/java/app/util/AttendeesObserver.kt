/*
 * Passes the Single's result to downstream cast as GetConnectionResponse, and reports errors to
 * parent.handleHttpError and then downstream.
 */
package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.GetConnectionResponse
import io.reactivex.observers.DisposableSingleObserver

class AttendeesObserver(val parent: ApiService, val downstream: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        downstream.onSuccess(t as GetConnectionResponse)
    }

    override fun onError(e: Throwable) {
        // If parent.isContextAlive is false, the error is discarded and downstream gets no
        // callback.
        if (parent.isContextAlive) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
