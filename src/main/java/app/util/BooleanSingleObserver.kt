/*
 * Reports success to a ResultCallback only as the value false, once the result passes a cast to
 * PromoteReviewResponse.
 */
package app.util

import app.callbacks2.ResultCallback
import app.model.response.PromoteReviewResponse

import io.reactivex.observers.DisposableSingleObserver

class BooleanSingleObserver(private val owner: GenericApis,private val downstream: ResultCallback) : DisposableSingleObserver<Any>() {

    override fun onError(e: Throwable) {
        if (owner.isContextAlive) {
            downstream.also { owner.handleHttpError(e) }.onError(e)
        }
    }

    override fun onSuccess(o: Any) {
        // Any other type throws ClassCastException here, before false is sent.
        o as PromoteReviewResponse
        downstream.onSuccess(false)
    }
}
