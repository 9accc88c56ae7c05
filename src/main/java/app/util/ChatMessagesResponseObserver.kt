package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.chats.GetChatMessagesResponse
import io.reactivex.observers.DisposableSingleObserver

class ChatMessagesResponseObserver(val view: ApiService, val callback: ResultCallback): DisposableSingleObserver<Any>() {
  /**
   * The view sees the error before callback does; neither is called if isContextAlive is false.
   */
  override fun onError(e: Throwable) {
    if (view.isContextAlive) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }

  override fun onSuccess(t: Any) {
    val result = t as GetChatMessagesResponse
    callback.onSuccess(result)
  }
}
