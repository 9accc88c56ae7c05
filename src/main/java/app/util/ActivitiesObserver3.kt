package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.activities.ActivitiesResponse
import l.a.w.b

/**
 * The result must be an ActivitiesResponse. handleError and callback run only when isUnauthorized.
 */
class ActivitiesObserver3(private val repository: GenericApis, private val callback: ResultCallback) : b() {
    override fun onSuccess(any: Any?) {
        callback.onSuccess(any as ActivitiesResponse)
    }

    override fun onError(e: Throwable) {
        if (repository.isUnauthorized) {
            repository.handleError(e)
            callback.onError(e)
        }
    }
}
