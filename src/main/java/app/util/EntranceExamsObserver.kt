package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.EntranceExamsResponse
import l.a.w.b

/**
 * onSuccess takes a non-null value here. A non-EntranceExamsResponse throws. Errors pass only when
 * unauthorized.
 */
class EntranceExamsObserver(private val repository: GenericApis, private val callback: ResultCallback) : b() {
    override fun onSuccess(any: Any) {
        callback.onSuccess(any as EntranceExamsResponse)
    }

    override fun onError(e: Throwable) {
        if (repository.isUnauthorized) {
            repository.handleError(e)
            callback.onError(e)
        }
    }
}
