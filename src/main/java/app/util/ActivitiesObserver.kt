package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.activities.ActivitiesResponse
import io.reactivex.observers.DisposableSingleObserver

class ActivitiesObserver(val view: ApiService, val callback: ResultCallback): DisposableSingleObserver<Any>() {
  /**
   * Errors reach callback only when isContextAlive is true, and only after handleHttpError.
   */
  override fun onError(e: Throwable) {
    if (view.isContextAlive) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }

  override fun onSuccess(t: Any) {
    val result = t as ActivitiesResponse
    callback.onSuccess(result)
  }
}
