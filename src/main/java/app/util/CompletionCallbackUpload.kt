package app.util

import app.callbacks2.CompletionCallback
import io.reactivex.observers.DisposableCompletableObserver

class CompletionCallbackUpload(val view: ApiService, val callback: CompletionCallback): DisposableCompletableObserver() {
  override fun onComplete() {
    callback.onComplete()
  }

  /**
   * If isContextAlive is false, callback never hears of the error.
   */
  override fun onError(e: Throwable) {
    if (view.isContextAlive) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }
}
