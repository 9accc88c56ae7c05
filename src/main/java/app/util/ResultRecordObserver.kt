package app.util

import app.callbacks2.ResultCallback
import app.model.response.ChatIdResponse
import l.a.w.b

class ResultRecordObserver(val parent: ApiService, val downstream: ResultCallback) : b() {
    override fun onSuccess(t: Any) {
        // This line only checks the type. A result that is not ChatIdResponse throws
        // ClassCastException before downstream is called.
        t as ChatIdResponse
        downstream.onSuccess(null)
    }

    override fun onError(e: Throwable) {
        if (parent.isAlive()) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
