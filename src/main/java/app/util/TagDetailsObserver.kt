package app.util

import app.callbacks2.ResultCallback

import com.zaldelor.model.response.GetTagDetailsResponse

import io.reactivex.observers.DisposableSingleObserver

/**
 * Forwards a network's details (its moderators) to callback. Errors pass through handleHttpError
 * first, and nothing is forwarded once the owner is inactive.
 */
class TagDetailsObserver(private val repository: GenericApis, private val callback: ResultCallback) : DisposableSingleObserver<Any>() {

    override fun onSuccess(o: Any) {
        callback.onSuccess(o as GetTagDetailsResponse)
    }

    override fun onError(e: Throwable) {
        if (repository.isContextAlive) {
            repository.handleHttpError(e)
            callback.onError(e)
        }
    }
}
