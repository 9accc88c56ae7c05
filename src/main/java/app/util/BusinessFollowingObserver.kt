package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import l.a.w.b

/**
 * The result must be a GetBusinessFollowingResponse. Errors reach callback only when unauthorized.
 */
class BusinessFollowingObserver(private val repository: GenericApis, private val callback: ResultCallback) : b() {
    override fun onSuccess(o: Any?) {
        callback.onSuccess(o as GetBusinessFollowingResponse)
    }

    override fun onError(e: Throwable) {
        if (repository.isUnauthorized) {
            repository.handleError(e)
            callback.onError(e)
        }
    }
}
