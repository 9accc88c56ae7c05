/*
 * Casts the Single's result to GetChatMessagesResponse for downstream, and reports errors to
 * parent.handleHttpError and then downstream.onError.
 */
package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.chats.GetChatMessagesResponse
import io.reactivex.observers.DisposableSingleObserver

class ItemMessagesObserver(val parent: ApiService, val downstream: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        downstream.onSuccess(t as GetChatMessagesResponse)
    }

    override fun onError(e: Throwable) {
        // While parent.isContextAlive is false, the error is dropped and no callback runs.
        if (parent.isContextAlive) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
