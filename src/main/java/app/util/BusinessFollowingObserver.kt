/*
 * Delivers a Single's result to a ResultCallback as a GetBusinessFollowingResponse, so a value of
 * any other type throws ClassCastException. An error reaches handleHttpError and then the callback
 * only while isContextAlive is true.
 */
package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import io.reactivex.observers.DisposableSingleObserver

class BusinessFollowingObserver(private val repository: GenericApis, private val callback: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(o: Any) {
        callback.onSuccess(o as GetBusinessFollowingResponse)
    }

    override fun onError(e: Throwable) {
        if (repository.isContextAlive) {
            repository.handleHttpError(e)
            callback.onError(e)
        }
    }
}
