/*
 * Passes a single's success to a ResultCallback, cast to GetConnectionResponse.
 */
package app.util

import app.callbacks2.ResultCallback

import com.zaldelor.model.response.GetConnectionResponse

import io.reactivex.observers.DisposableSingleObserver

class ConnectionSingleObserver(private val owner: GenericApis,private val downstream: ResultCallback) : DisposableSingleObserver<Any>() {

    override fun onError(e: Throwable) {
        if (owner.isContextAlive) {
            // handleHttpError runs before the callback's onError, and neither runs once the
            // owner's context is dead.
            downstream.also { owner.handleHttpError(e) }.onError(e)
        }
    }

    override fun onSuccess(o: Any) {
        downstream.onSuccess(o as GetConnectionResponse)
    }
}
