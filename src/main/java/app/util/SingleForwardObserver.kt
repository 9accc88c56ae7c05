/*
 * Passes a single's success to a ResultCallback, cast to PromoteReviewResponse.
 */
package app.util

import app.callbacks2.ResultCallback
import app.model.response.PromoteReviewResponse

import io.reactivex.observers.DisposableSingleObserver

class SingleForwardObserver(private val owner: GenericApis,private val downstream: ResultCallback) : DisposableSingleObserver<Any>() {

    override fun onError(e: Throwable) {
        if (owner.isContextAlive) {
            // The also block calls handleHttpError before onError, and errors are dropped once the
            // owner's context is dead.
            downstream.also { owner.handleHttpError(e) }.onError(e)
        }
    }

    override fun onSuccess(o: Any) {
        downstream.onSuccess(o as PromoteReviewResponse)
    }
}
