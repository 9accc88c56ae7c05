package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.GetFollowItemInfo
import io.reactivex.observers.DisposableSingleObserver

class FollowItemInfoObserver(val parent: ApiService, val downstream: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        downstream.onSuccess(t as GetFollowItemInfo)
    }

    override fun onError(e: Throwable) {
        // Errors are swallowed once parent.isContextAlive is false, and downstream then never hears of
        // them.
        if (parent.isContextAlive) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
