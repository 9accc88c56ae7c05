package app.util

import app.callbacks2.ResultCallback
import com.google.gson.Gson
import io.reactivex.observers.DisposableSingleObserver

/**
 * Delivers a keyword search result to callback as its JSON text, which KeywordSearchCallback parses
 * back into a SearchKeywordResponse.
 */
class SearchKeywordObserver(val view: ApiService, val callback: ResultCallback) : DisposableSingleObserver<Any>() {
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
    callback.onSuccess(Gson().toJson(t))
  }
}
