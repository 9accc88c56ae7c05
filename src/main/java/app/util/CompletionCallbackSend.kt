/*
 * Hands a Completable's completion to CompletionCallback and filters its errors through the view's
 * isContextAlive check.
 */
package app.util

import app.callbacks2.CompletionCallback
import io.reactivex.observers.DisposableCompletableObserver

class CompletionCallbackSend(val view: ApiService, val callback: CompletionCallback): DisposableCompletableObserver() {
  override fun onComplete() {
    callback.onComplete()
  }

  /**
   * Errors are dropped entirely whenever isContextAlive returns false.
   */
  override fun onError(e: Throwable) {
    if (view.isContextAlive) {
      // handleHttpError is called first, so callback.onError always comes after the view has seen
      // the error.
      view.handleHttpError(e)
      callback.onError(e)
    }
  }
}
