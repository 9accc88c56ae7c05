package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.activities.GetArticlesResponse
import l.a.w.b

class ArticlesObserver(val view: ApiService, val callback: ResultCallback): b() {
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
    val result = t as GetArticlesResponse
    callback.onSuccess(result)
  }
}
