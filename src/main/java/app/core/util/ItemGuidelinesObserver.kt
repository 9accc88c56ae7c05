package app.core.util

import app.callbacks2.ResultCallback
import app.util.GenericApis
import app.model.response.ProgramGuidelinesResponse
import io.reactivex.observers.DisposableSingleObserver

/**
 * Observes Item.getItemGuidelines. The result is passed on as ProgramGuidelinesResponse (any other
 * type throws ClassCastException); an error is dropped once the owner's context is gone, otherwise
 * handleHttpError runs before downstream.onError.
 */
class ItemGuidelinesObserver(private val owner: GenericApis, private val downstream: ResultCallback) : DisposableSingleObserver<Any>() {

    override fun onSuccess(o: Any) {
        downstream.onSuccess(o as ProgramGuidelinesResponse)
    }

    override fun onError(e: Throwable) {
        if (owner.isContextAlive) {
            owner.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
