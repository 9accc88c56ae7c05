/*
 * Passes a Single's GetRemarksResponse to ResultCallback unchanged; errors go through the view's
 * handling first.
 */
package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.GetRemarksResponse
import io.reactivex.observers.DisposableSingleObserver

class RemarksObserver(val view: ApiService, val callback: ResultCallback): DisposableSingleObserver<Any>() {
  /**
   * callback hears of an error only if isContextAlive is true.
   */
  override fun onError(e: Throwable) {
    if (view.isContextAlive) {
      // The view sees the error before the callback does.
      view.handleHttpError(e)
      callback.onError(e)
    }
  }

  override fun onSuccess(t: Any) {
    // A value of any other type makes this cast throw ClassCastException before the callback is
    // reached.
    val result = t as GetRemarksResponse
    callback.onSuccess(result)
  }
}
