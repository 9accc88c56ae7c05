package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.tags.GetTagsLikedListResponse
import l.a.w.b

class LikedTagsObserver(val view: ApiService, val callback: ResultCallback): b() {
  /**
   * When canHandleError() is false, the error is dropped and callback.onError never runs.
   */
  override fun onError(e: Throwable) {
    if (view.canHandleError()) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }

  override fun onSuccess(t: Any) {
    val result = t as GetTagsLikedListResponse
    callback.onSuccess(result)
  }
}
