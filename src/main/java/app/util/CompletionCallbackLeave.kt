package app.util

import app.callbacks2.CompletionCallback
import l.a.w.a

class CompletionCallbackLeave(val view: ApiService, val callback: CompletionCallback): a() {
  override fun onComplete() {
    callback.onComplete()
  }

  /**
   * callback.onError runs only after the view handled the error.
   */
  override fun onError(e: Throwable) {
    if (view.canHandleError()) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }
}
