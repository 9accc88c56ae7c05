/*
 * Unwraps a Single's CounterResponse to its count for ResultCallback; errors are routed through
 * the view while isContextAlive holds.
 */
package app.util

import app.callbacks2.ResultCallback
import app.model.response.CounterResponse
import io.reactivex.observers.DisposableSingleObserver

class WrappedValueObserver(val view: ApiService, val callback: ResultCallback): DisposableSingleObserver<Any>() {
  override fun onError(e: Throwable) {
    if (view.isContextAlive) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }

  override fun onSuccess(t: Any) {
    val result = t as CounterResponse
    // Only count is handed on, not the whole response.
    callback.onSuccess(result.count)
  }
}
