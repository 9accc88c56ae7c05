/*
 * Casts the Single's one result to GetEnquiriesResponse for downstream, and hands errors to
 * parent.handleHttpError before downstream.onError.
 */
package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.business.Item.GetEnquiriesResponse
import io.reactivex.observers.DisposableSingleObserver

class EnquiriesObserver(val parent: ApiService, val downstream: ResultCallback) :
    DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        // A result of another type throws ClassCastException before downstream sees it.
        downstream.onSuccess(t as GetEnquiriesResponse)
    }

    override fun onError(e: Throwable) {
        // After parent.isContextAlive turns false, errors are swallowed and downstream gets no
        // callback.
        if (parent.isContextAlive) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
