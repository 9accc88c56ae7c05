package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.PromoteInfo
import l.a.w.b

/**
 * The result must be a PromoteInfo, or the cast throws. Errors pass only when unauthorized.
 */
class PromoteInfoObserver(private val repository: GenericApis, private val callback: ResultCallback) : b() {
    override fun onSuccess(o: Any?) {
        callback.onSuccess(o as PromoteInfo)
    }

    override fun onError(e: Throwable) {
        if (repository.isUnauthorized) {
            repository.handleError(e)
            callback.onError(e)
        }
    }
}
