package app.util

import app.callbacks2.ResultCallback
import app.info.ApplicationInfo2
import l.a.w.b

/**
 * A non-ApplicationInfo2 result makes the cast throw. Errors pass only when unauthorized.
 */
class ResponseObserver(private val repository: GenericApis, private val callback: ResultCallback) : b() {
    override fun onSuccess(o: Any?) {
        callback.onSuccess(o as ApplicationInfo2)
    }

    override fun onError(e: Throwable) {
        if (repository.isUnauthorized) {
            repository.handleError(e)
            callback.onError(e)
        }
    }
}
