package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.business.GetItemTypesResponse
import io.reactivex.observers.DisposableSingleObserver

class ItemTypesObserver(val view: ApiService, val callback: ResultCallback): DisposableSingleObserver<Any>() {
  /**
   * The error reaches callback only after handleHttpError, and only when isContextAlive is true.
   */
  override fun onError(e: Throwable) {
    if (view.isContextAlive) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }

  override fun onSuccess(t: Any) {
    val result = t as GetItemTypesResponse
    callback.onSuccess(result)
  }
}
