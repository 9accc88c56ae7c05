package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.business.Item.GetEnquiriesResponse
import l.a.w.b

class EnquiriesObserver(val parent: ApiService, val downstream: ResultCallback) :
    b() {
    override fun onSuccess(t: Any) {
        downstream.onSuccess(t as GetEnquiriesResponse)
    }

    override fun onError(e: Throwable) {
        // After parent.isAlive() turns false, errors are swallowed and downstream gets no
        // callback.
        if (parent.isAlive()) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
