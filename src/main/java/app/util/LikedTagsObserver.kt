package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.tags.GetTagsLikedListResponse
import io.reactivex.observers.DisposableSingleObserver

class LikedTagsObserver(val view: ApiService, val callback: ResultCallback): DisposableSingleObserver<Any>() {
  /**
   * When isContextAlive is false, the error is dropped and callback.onError never runs.
   */
  override fun onError(e: Throwable) {
    if (view.isContextAlive) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }

  override fun onSuccess(t: Any) {
    val result = t as GetTagsLikedListResponse
    callback.onSuccess(result)
  }
}
