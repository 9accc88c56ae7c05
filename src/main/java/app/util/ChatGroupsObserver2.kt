package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.chats.GetMyChatGroups
import l.a.w.b

/**
 * The result must be a GetMyChatGroups. handleError and callback.onError run only when
 * unauthorized.
 */
class ChatGroupsObserver2(private val repository: GenericApis, private val callback: ResultCallback) : b() {
    override fun onSuccess(any: Any?) {
        callback.onSuccess(any as GetMyChatGroups)
    }

    override fun onError(e: Throwable) {
        if (repository.isUnauthorized) {
            repository.handleError(e)
            callback.onError(e)
        }
    }
}
