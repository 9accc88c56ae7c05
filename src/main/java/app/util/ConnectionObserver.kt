package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.GetConnectionResponse
import io.reactivex.observers.DisposableSingleObserver

class ConnectionObserver(val view: ApiService, val callback: ResultCallback): DisposableSingleObserver<Any>() {
  /**
   * The view handles the error first; callback hears nothing if isContextAlive is false.
   */
  override fun onError(e: Throwable) {
    if (view.isContextAlive) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }

  override fun onSuccess(t: Any) {
    val response = t as GetConnectionResponse
    callback.onSuccess(response)
  }
}
