/*
 * Passes a single's success to a ResultCallback, cast to ActivitiesResponse.
 */
package app.util

import app.callbacks2.ResultCallback

import com.zaldelor.model.response.activities.ActivitiesResponse

import io.reactivex.observers.DisposableSingleObserver

class ActivitiesSingleObserver(private val owner: GenericApis,private val downstream: ResultCallback) : DisposableSingleObserver<Any>() {

    override fun onError(e: Throwable) {
        if (owner.isContextAlive) {
            // handleHttpError runs first, then the callback's onError; both are skipped once the
            // owner's context is dead.
            downstream.also { owner.handleHttpError(e) }.onError(e)
        }
    }

    override fun onSuccess(o: Any) {
        downstream.onSuccess(o as ActivitiesResponse)
    }
}
