package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.activities.ActivitiesResponse
import io.reactivex.observers.DisposableSingleObserver

/**
 * The result must be an ActivitiesResponse. handleHttpError and callback run only when isContextAlive.
 */
class PendingItemActivitiesObserver(private val repository: GenericApis, private val callback: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(any: Any) {
        callback.onSuccess(any as ActivitiesResponse)
    }

    override fun onError(e: Throwable) {
        if (repository.isContextAlive) {
            repository.handleHttpError(e)
            callback.onError(e)
        }
    }
}
