package app.util

import app.callbacks2.ResultCallback
import app.model.response.PromoteReviewResponse

import l.a.w.b

class BooleanSingleObserver(private val owner: GenericApis,private val downstream: ResultCallback) : b() {

    override fun onError(e: Throwable) {
        if (owner.isActive()) {
            downstream.also { owner.handleHttpError(e) }.onError(e)
        }
    }

    /**
     * The cast only checks the type; downstream always receives false, whatever the response
     * holds.
     */
    override fun onSuccess(o: Any) {
        o as PromoteReviewResponse
        downstream.onSuccess(false)
    }
}
