package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.chats.GetMyChatGroups
import io.reactivex.observers.DisposableSingleObserver

class BusinessChatsObserver(val parent: ApiService, val downstream: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        downstream.onSuccess(t as GetMyChatGroups)
    }

    override fun onError(e: Throwable) {
        // Errors after parent.isContextAlive turns false are swallowed, and downstream gets no callback
        // at all.
        if (parent.isContextAlive) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
