/*
 * Passes a single RxJava result, cast to GetAlertsResponse, to a ResultCallback. Errors go first
 * to GenericApis.handleHttpError and then to the callback, and both happen only while
 * isContextAlive holds.
 */
package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.GetAlertsResponse
import io.reactivex.observers.DisposableSingleObserver

class AlertsObserver(private val repository: GenericApis, private val callback: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(o: Any) {
        callback.onSuccess(o as GetAlertsResponse)
    }

    override fun onError(e: Throwable) {
        if (repository.isContextAlive) {
            repository.handleHttpError(e)
            callback.onError(e)
        }
    }
}
