package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.business.GetItemFollowingResponse
import l.a.w.b

class ItemFollowingObserver3(val parent: ApiService, val downstream: ResultCallback) : b() {
    override fun onSuccess(t: Any) {
        downstream.onSuccess(t as GetItemFollowingResponse)
    }

    override fun onError(e: Throwable) {
        // Errors are handled centrally and then forwarded, but only while parent.isAlive() still
        // holds.
        if (parent.isAlive()) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
