package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.GetAlertsResponse
import l.a.w.b

/**
 * A non-GetAlertsResponse result makes the cast throw. Errors pass only when unauthorized.
 */
class AlertsObserver(private val repository: GenericApis, private val callback: ResultCallback) : b() {
    override fun onSuccess(o: Any?) {
        callback.onSuccess(o as GetAlertsResponse)
    }

    override fun onError(e: Throwable) {
        if (repository.isUnauthorized) {
            repository.handleError(e)
            callback.onError(e)
        }
    }
}
