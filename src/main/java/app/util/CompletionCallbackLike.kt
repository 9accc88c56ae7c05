package app.util

import app.callbacks2.CompletionCallback
import l.a.w.a

class CompletionCallbackLike(val view: ApiService, val callback: CompletionCallback): a() {
  override fun onComplete() {
    callback.onComplete()
  }

  /**
   * Errors reach callback only when canHandleError() is true, after handleHttpError.
   */
  override fun onError(e: Throwable) {
    if (view.canHandleError()) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }
}
