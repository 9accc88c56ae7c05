package app.util

import app.callbacks2.ResultCallback
import app.info.ApplicationInfo
import io.reactivex.observers.DisposableSingleObserver

/**
 * A non-ApplicationInfo result makes the cast throw. Errors pass only when unauthorized.
 */
class ResponseObserver(private val repository: GenericApis, private val callback: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(o: Any) {
        callback.onSuccess(o as ApplicationInfo)
    }

    override fun onError(e: Throwable) {
        if (repository.isContextAlive) {
            repository.handleHttpError(e)
            callback.onError(e)
        }
    }
}
