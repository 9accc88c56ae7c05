/*
 * Passes the Single's result to downstream cast as GetProfileReviewsResponse, and lets
 * parent.handleHttpError see errors before downstream does.
 */
package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.business.GetProfileReviewsResponse
import io.reactivex.observers.DisposableSingleObserver

class ProfileReviewsObserver(val parent: ApiService, val downstream: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        downstream.onSuccess(t as GetProfileReviewsResponse)
    }

    override fun onError(e: Throwable) {
        // Errors that arrive while parent.isContextAlive is false are swallowed, and downstream
        // gets no callback.
        if (parent.isContextAlive) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
