package app.util

import app.callbacks2.ResultCallback
import app.model.response.ChatIdReponse
import io.reactivex.observers.DisposableSingleObserver

/**
 * Observer for the open-chat and chat-by-claim calls: the callback receives the chat id of the
 * ChatIdReponse.
 */
class ChatIdObserver(val parent: GenericApis, val downstream: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        downstream.onSuccess((t as ChatIdReponse).chatId)
    }

    /**
     * Errors after parent.isContextAlive turns false are dropped; otherwise handleHttpError runs
     * before downstream.onError.
     */
    override fun onError(e: Throwable) {
        if (parent.isContextAlive) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
