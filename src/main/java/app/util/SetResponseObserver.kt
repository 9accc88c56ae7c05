/*
 * Passes a Single's value on as a Set<*>, whose element type is not checked. Errors go to
 * handleHttpError and then the callback only while isContextAlive holds.
 */
package app.util

import app.callbacks2.ResultCallback
import io.reactivex.observers.DisposableSingleObserver

class SetResponseObserver(private val repository: GenericApis, private val callback: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(any: Any) {
        callback.onSuccess(any as Set<*>)
    }

    override fun onError(e: Throwable) {
        if (repository.isContextAlive) {
            repository.handleHttpError(e)
            callback.onError(e)
        }
    }
}
