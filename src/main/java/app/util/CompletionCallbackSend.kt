package app.util

import app.callbacks2.CompletionCallback
import l.a.w.a

class CompletionCallbackSend(val view: ApiService, val callback: CompletionCallback): a() {
  override fun onComplete() {
    callback.onComplete()
  }

  /**
   * Errors are dropped entirely whenever canHandleError() returns false.
   */
  override fun onError(e: Throwable) {
    if (view.canHandleError()) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }
}
