package app.util

import app.callbacks2.ResultCallback
import app.model.response.CreateItemResponse
import io.reactivex.observers.DisposableSingleObserver

/**
 * Observes Item.createItem. Of the CreateItemResponse only the new item's id reaches downstream;
 * the rest of the response is discarded. Errors are dropped once the owner's context is gone,
 * otherwise handleHttpError runs before downstream.onError.
 */
class DiscardingEResultObserver(private val owner: GenericApis, private val downstream: ResultCallback) :
    DisposableSingleObserver<CreateItemResponse>() {

    override fun onSuccess(response: CreateItemResponse) {
        downstream.onSuccess(response.itemId)
    }

    override fun onError(e: Throwable) {
        if (owner.isContextAlive) {
            owner.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
