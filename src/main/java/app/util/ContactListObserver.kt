package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.GetContactListResponse
import l.a.w.b

class ContactListObserver(val view: ApiService, val callback: ResultCallback) : b() {
  /**
   * The view sees the error before callback does; neither is called if canHandleError() is false.
   */
  override fun onError(e: Throwable) {
    if (view.canHandleError()) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }

  override fun onSuccess(t: Any) {
    val contacts = t as GetContactListResponse
    callback.onSuccess(contacts)
  }
}
