package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.tags.GetTagReferralResponse
import l.a.w.b

class TagReferralObserver2(val parent: ApiService, val downstream: ResultCallback) : b() {
    override fun onSuccess(t: Any) {
        // Throws ClassCastException for a result that is not GetTagReferralResponse, so downstream
        // never runs.
        downstream.onSuccess(t as GetTagReferralResponse)
    }

    override fun onError(e: Throwable) {
        if (parent.isAlive()) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
