package app.util

import app.callbacks2.ResultCallback
import com.zaldelor.model.response.VerifyOTPResponse
import io.reactivex.observers.DisposableSingleObserver

class OtpVerifyObserver(val view: ApiService, val callback: ResultCallback): DisposableSingleObserver<Any>() {
  /**
   * When isContextAlive is false, the error is dropped and callback.onError never runs.
   */
  override fun onError(e: Throwable) {
    if (view.isContextAlive) {
      view.handleHttpError(e)
      callback.onError(e)
    }
  }

  override fun onSuccess(t: Any) {
    val otpResponse = t as VerifyOTPResponse
    callback.onSuccess(otpResponse)
  }
}
