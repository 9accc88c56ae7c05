package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.business.GetItemTypesResponse
import l.a.w.b

class ItemTypesObserver(val view: ApiService, val callback: ResultCallback): b() {
  /**
   * The error reaches callback only after handleHttpError, and only when canHandleError() is true.
   */
  override fun onError(e: Throwable) {
    if (view.canHandleError()) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }

  override fun onSuccess(t: Any) {
    val result = t as GetItemTypesResponse
    callback.onSuccess(result)
  }
}
