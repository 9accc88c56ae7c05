/*
 * Unwraps a Single's CounterResponse to its count for ResultCallback, gating both errors and
 * results on the view's isContextAlive.
 */
package app.util

import app.callbacks2.ResultCallback
import app.model.response.CounterResponse
import io.reactivex.observers.DisposableSingleObserver

class WrappedValueSingleObserver(val view: ApiService, val callback: ResultCallback): DisposableSingleObserver<Any>() {
  override fun onError(e: Throwable) {
    if (view.isContextAlive) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }

  override fun onSuccess(t: Any) {
    val value = t as CounterResponse
    // The cast runs before the check, so a wrong type throws even when isContextAlive is false.
    if (view.isContextAlive) callback.onSuccess(value.count)
  }
}
