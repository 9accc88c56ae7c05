/*
 * Casts the Single's result to GetTagReferralResponse for downstream, and passes errors to
 * parent.handleHttpError and then downstream.
 */
package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.tags.GetTagReferralResponse
import io.reactivex.observers.DisposableSingleObserver

class TagReferralObserver(val parent: ApiService, val downstream: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        downstream.onSuccess(t as GetTagReferralResponse)
    }

    override fun onError(e: Throwable) {
        // While parent.isContextAlive is false, errors are dropped and reach neither handler.
        if (parent.isContextAlive) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
