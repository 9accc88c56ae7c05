/*
 * Adapts one Single result to ResultCallback by casting it to ProgramGuidelinesResponse, and
 * passes errors to parent.handleHttpError and downstream.
 */
package app.util

import app.callbacks2.ResultCallback
import app.model.response.ProgramGuidelinesResponse
import io.reactivex.observers.DisposableSingleObserver

class ChatHandleObserver(val parent: ApiService, val downstream: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        // A result of any other type throws ClassCastException here, so downstream.onSuccess is
        // never reached.
        downstream.onSuccess(t as ProgramGuidelinesResponse)
    }

    override fun onError(e: Throwable) {
        // Errors after parent.isContextAlive turns false are swallowed, and downstream gets no
        // callback.
        if (parent.isContextAlive) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
