/*
 * Hands one Single result to downstream as GetMembersResponse, and routes errors through
 * parent.handleHttpError before downstream.onError.
 */
package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.business.GetMembersResponse
import io.reactivex.observers.DisposableSingleObserver

class MembersObserver(val parent: ApiService, val downstream: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        downstream.onSuccess(t as GetMembersResponse)
    }

    override fun onError(e: Throwable) {
        // If parent.isContextAlive is false, the error is dropped and no handler is called.
        if (parent.isContextAlive) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
