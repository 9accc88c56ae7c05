package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.GetRemarksResponse
import l.a.w.b

class RemarksObserver(val view: ApiService, val callback: ResultCallback): b() {
  /**
   * callback hears of an error only if canHandleError() is true.
   */
  override fun onError(e: Throwable) {
    if (view.canHandleError()) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }

  override fun onSuccess(t: Any) {
    val result = t as GetRemarksResponse
    callback.onSuccess(result)
  }
}
