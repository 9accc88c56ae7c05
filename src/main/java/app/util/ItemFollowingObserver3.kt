package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.business.GetItemFollowingResponse
import io.reactivex.observers.DisposableSingleObserver

class ItemFollowingObserver3(val parent: ApiService, val downstream: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        downstream.onSuccess(t as GetItemFollowingResponse)
    }

    override fun onError(e: Throwable) {
        // Errors are handled centrally and then forwarded, but only while parent.isContextAlive still
        // holds.
        if (parent.isContextAlive) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
