package app.util

import app.callbacks2.ResultCallback
import app.model.response.ProgramGuidelinesResponse
import l.a.w.b

class ChatHandleObserver(val parent: ApiService, val downstream: ResultCallback) : b() {
    override fun onSuccess(t: Any) {
        downstream.onSuccess(t as ProgramGuidelinesResponse)
    }

    override fun onError(e: Throwable) {
        // Errors after parent.isAlive() turns false are swallowed, and downstream gets no
        // callback.
        if (parent.isAlive()) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
