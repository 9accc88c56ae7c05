package app.util

import app.callbacks2.ResultCallback
import io.reactivex.observers.DisposableSingleObserver

/**
 * Forwards a list result (e.g. Business.getBusinessFacilities) to a ResultCallback unchanged. Errors
 * are dropped once the owner's context is gone, otherwise handleHttpError runs before
 * downstream.onError.
 */
class ListResultObserver(private val owner: GenericApis, private val downstream: ResultCallback) : DisposableSingleObserver<List<*>>() {

    override fun onSuccess(result: List<*>) {
        downstream.onSuccess(result)
    }

    override fun onError(e: Throwable) {
        if (owner.isContextAlive) {
            owner.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
