/*
 * Passes a single's success to a ResultCallback, cast to GetAlertsResponse.
 */
package app.util

import app.callbacks2.ResultCallback

import com.zaldelor.model.response.GetAlertsResponse

import io.reactivex.observers.DisposableSingleObserver

class AlertsSingleObserver(private val owner: GenericApis,private val downstream: ResultCallback) : DisposableSingleObserver<Any>() {

    override fun onError(e: Throwable) {
        if (owner.isContextAlive) {
            // Errors reach handleHttpError and then the callback, and only while the owner's
            // context is alive.
            downstream.also { owner.handleHttpError(e) }.onError(e)
        }
    }

    override fun onSuccess(o: Any) {
        downstream.onSuccess(o as GetAlertsResponse)
    }
}
