/*
 * Hands a Single's value, cast to PromoteInfo, to a ResultCallback. A failure goes to
 * handleHttpError and then callback.onError, but only while repository.isContextAlive is true.
 */
package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.PromoteInfo
import io.reactivex.observers.DisposableSingleObserver

class PromoteInfoObserver(private val repository: GenericApis, private val callback: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(o: Any) {
        callback.onSuccess(o as PromoteInfo)
    }

    override fun onError(e: Throwable) {
        if (repository.isContextAlive) {
            repository.handleHttpError(e)
            callback.onError(e)
        }
    }
}
