package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.chats.GetMyChatGroups
import io.reactivex.observers.DisposableSingleObserver

/**
 * The result must be a GetMyChatGroups. handleHttpError and callback.onError run only when
 * isContextAlive.
 */
class ItemChatsObserver(private val repository: GenericApis, private val callback: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(any: Any) {
        callback.onSuccess(any as GetMyChatGroups)
    }

    override fun onError(e: Throwable) {
        if (repository.isContextAlive) {
            repository.handleHttpError(e)
            callback.onError(e)
        }
    }
}
