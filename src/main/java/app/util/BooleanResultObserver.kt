/*
 * Turns a Single's BooleanResponse into its status value for ResultCallback, and sends errors
 * through the view first while isContextAlive holds.
 */
package app.util

import app.callbacks2.ResultCallback
import app.model.response.BooleanResponse
import io.reactivex.observers.DisposableSingleObserver

class BooleanResultObserver(val view: ApiService, val callback: ResultCallback): DisposableSingleObserver<Any>() {
  override fun onError(e: Throwable) {
    if (view.isContextAlive) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }

  override fun onSuccess(t: Any) {
    // This cast throws ClassCastException for any other type, and it smart-casts t so the next
    // line can read status.
    t as BooleanResponse
    callback.onSuccess(t.status)
  }
}
