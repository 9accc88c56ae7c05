package app.util

import app.callbacks2.CompletionCallback
import io.reactivex.observers.DisposableCompletableObserver

class CompletionCallbackLogout(val view: ApiService, val callback: CompletionCallback): DisposableCompletableObserver() {
  override fun onComplete() {
    callback.onComplete()
  }

  /**
   * Errors reach callback only when isContextAlive is true, after handleHttpError.
   */
  override fun onError(e: Throwable) {
    if (view.isContextAlive) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }
}
