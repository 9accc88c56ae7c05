package app.util

import app.callbacks2.ResultCallback
import app.model.response.ChatIdReponse
import io.reactivex.observers.DisposableSingleObserver

class ResultRecordObserver(val parent: ApiService, val downstream: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        // This line only checks the type. A result that is not ChatIdReponse throws
        // ClassCastException before downstream is called.
        t as ChatIdReponse
        downstream.onSuccess(t)
    }

    override fun onError(e: Throwable) {
        if (parent.isContextAlive) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
