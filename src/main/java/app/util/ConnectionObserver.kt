package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.GetConnectionResponse
import l.a.w.b

class ConnectionObserver(val view: ApiService, val callback: ResultCallback): b() {
  /**
   * The view handles the error first; callback hears nothing if canHandleError() is false.
   */
  override fun onError(e: Throwable) {
    if (view.canHandleError()) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }

  override fun onSuccess(t: Any) {
    val response = t as GetConnectionResponse
    callback.onSuccess(response)
  }
}
