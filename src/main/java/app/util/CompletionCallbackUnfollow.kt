package app.util

import app.callbacks2.CompletionCallback
import l.a.w.a

class CompletionCallbackUnfollow(val view: ApiService, val callback: CompletionCallback): a() {
  override fun onComplete() {
    callback.onComplete()
  }

  /**
   * If canHandleError() is false, callback never hears of the error.
   */
  override fun onError(e: Throwable) {
    if (view.canHandleError()) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }
}
