package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.GetContactListResponse
import io.reactivex.observers.DisposableSingleObserver

class ContactListObserver(val view: ApiService, val callback: ResultCallback) : DisposableSingleObserver<Any>() {
  /**
   * The view sees the error before callback does; neither is called if isContextAlive is false.
   */
  override fun onError(e: Throwable) {
    if (view.isContextAlive) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }

  override fun onSuccess(t: Any) {
    val contacts = t as GetContactListResponse
    callback.onSuccess(contacts)
  }
}
