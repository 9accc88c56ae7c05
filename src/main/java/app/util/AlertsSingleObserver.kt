package app.util

import app.callbacks2.ResultCallback

import com.zaldelor.model.response.GetAlertsResponse

import l.a.w.b

class AlertsSingleObserver(private val owner: GenericApis,private val downstream: ResultCallback) : b() {

    /**
     * Errors are dropped once the owner is inactive; otherwise handled centrally first, then
     * forwarded.
     */
    override fun onError(e: Throwable) {
        if (owner.isActive()) {
            downstream.also { owner.handleHttpError(e) }.onError(e)
        }
    }

    override fun onSuccess(o: Any) {
        // A result that is not GetAlertsResponse throws ClassCastException.
        downstream.onSuccess(o as GetAlertsResponse)
    }
}
