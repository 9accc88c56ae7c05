package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.GetAssociatedItemResponse
import l.a.w.b

class AssociatedItemObserver(val parent: ApiService, val downstream: ResultCallback) : b() {
    override fun onSuccess(t: Any) {
        // A result of any other type throws ClassCastException here, before downstream sees it.
        downstream.onSuccess(t as GetAssociatedItemResponse)
    }

    override fun onError(e: Throwable) {
        if (parent.isAlive()) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
