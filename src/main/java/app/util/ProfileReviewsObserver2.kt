package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.business.GetProfileReviewsResponse
import l.a.w.b

class ProfileReviewsObserver2(val parent: ApiService, val downstream: ResultCallback) : b() {
    override fun onSuccess(t: Any) {
        // A result that is not GetProfileReviewsResponse throws ClassCastException before
        // downstream.onSuccess is called.
        downstream.onSuccess(t as GetProfileReviewsResponse)
    }

    override fun onError(e: Throwable) {
        if (parent.isAlive()) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
