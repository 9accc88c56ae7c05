package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.GetUserFollowTagResponse
import l.a.w.b

class FollowedTagObserver(val view: ApiService, val callback: ResultCallback): b() {
  /**
   * Errors reach callback only when canHandleError() is true, and only after handleHttpError.
   */
  override fun onError(e: Throwable) {
    if (view.canHandleError()) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }

  override fun onSuccess(t: Any) {
    val response = t as GetUserFollowTagResponse
    callback.onSuccess(response)
  }
}
