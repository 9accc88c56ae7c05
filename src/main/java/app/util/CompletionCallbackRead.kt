/*
 * Forwards Completable completion to CompletionCallback and sends errors through handleHttpError
 * before the callback.
 */
package app.util

import app.callbacks2.CompletionCallback
import io.reactivex.observers.DisposableCompletableObserver

class CompletionCallbackRead(val view: ApiService, val callback: CompletionCallback): DisposableCompletableObserver() {
  override fun onComplete() {
    callback.onComplete()
  }

  override fun onError(e: Throwable) {
    // When isContextAlive is false, the error is swallowed here and nothing is told.
    if (view.isContextAlive) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }
}
