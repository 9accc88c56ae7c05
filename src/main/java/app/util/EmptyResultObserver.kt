package app.util

import app.callbacks2.ResultCallback
import app.model.response.ImageURLResponse
import io.reactivex.observers.DisposableSingleObserver

class EmptyResultObserver(val view: ApiService, val callback: ResultCallback): DisposableSingleObserver<Any>() {
  override fun onError(e: Throwable) {
    if (view.isContextAlive) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }

  override fun onSuccess(t: Any) {
    // A value that is not an ImageURLResponse throws ClassCastException here instead of reaching
    // callback.
    t as ImageURLResponse
    // The response is checked by type only; no value is passed on
    callback.onSuccess(null)
  }
}
