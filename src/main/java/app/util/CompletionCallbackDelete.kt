package app.util

import app.callbacks2.CompletionCallback
import l.a.w.a

class CompletionCallbackDelete(val view: ApiService, val callback: CompletionCallback): a() {
  override fun onComplete() {
    callback.onComplete()
  }

  /**
   * With canHandleError() false, the error stops here and callback is silent.
   */
  override fun onError(e: Throwable) {
    if (view.canHandleError()) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }
}
