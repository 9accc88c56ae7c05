package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.chats.GetChatMessagesResponse
import l.a.w.b

class ChatMessagesObserver2(val view: ApiService, val callback: ResultCallback): b() {
  /**
   * The view sees the error before callback does; neither is called if canHandleError() is false.
   */
  override fun onError(e: Throwable) {
    if (view.canHandleError()) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }

  override fun onSuccess(t: Any) {
    val result = t as GetChatMessagesResponse
    callback.onSuccess(result)
  }
}
