package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.chats.GetMyChatGroups
import l.a.w.b

class ChatGroupsObserver3(val parent: ApiService, val downstream: ResultCallback) : b() {
    override fun onSuccess(t: Any) {
        downstream.onSuccess(t as GetMyChatGroups)
    }

    override fun onError(e: Throwable) {
        // Errors after parent.isAlive() turns false are swallowed, and downstream gets no callback
        // at all.
        if (parent.isAlive()) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
