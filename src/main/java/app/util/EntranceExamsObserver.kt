/*
 * Casts a Single's value to EntranceExamsResponse for a ResultCallback. When the stream fails
 * while repository.isContextAlive holds, handleHttpError runs first and callback.onError second;
 * otherwise the error is dropped.
 */
package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.EntranceExamsResponse
import io.reactivex.observers.DisposableSingleObserver

class EntranceExamsObserver(private val repository: GenericApis, private val callback: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(any: Any) {
        callback.onSuccess(any as EntranceExamsResponse)
    }

    override fun onError(e: Throwable) {
        if (repository.isContextAlive) {
            repository.handleHttpError(e)
            callback.onError(e)
        }
    }
}
