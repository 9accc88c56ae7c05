package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.activities.ActivitiesResponse
import l.a.w.b

class ActivitiesObserver(val view: ApiService, val callback: ResultCallback): b() {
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
    val result = t as ActivitiesResponse
    callback.onSuccess(result)
  }
}
