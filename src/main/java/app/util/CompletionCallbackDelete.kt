package app.util

import app.callbacks2.CompletionCallback
import io.reactivex.observers.DisposableCompletableObserver

class CompletionCallbackDelete(val view: ApiService, val callback: CompletionCallback): DisposableCompletableObserver() {
  override fun onComplete() {
    callback.onComplete()
  }

  /**
   * With isContextAlive false, the error stops here and callback is silent.
   */
  override fun onError(e: Throwable) {
    if (view.isContextAlive) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }
}
