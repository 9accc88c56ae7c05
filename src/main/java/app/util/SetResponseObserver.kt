package app.util

import app.callbacks2.ResultCallback
import l.a.w.b

/**
 * The result must be a Set, or the cast throws. Errors pass only when unauthorized.
 */
class SetResponseObserver(private val repository: GenericApis, private val callback: ResultCallback) : b() {
    override fun onSuccess(any: Any?) {
        callback.onSuccess(any as Set<*>)
    }

    override fun onError(e: Throwable) {
        if (repository.isUnauthorized) {
            repository.handleError(e)
            callback.onError(e)
        }
    }
}
