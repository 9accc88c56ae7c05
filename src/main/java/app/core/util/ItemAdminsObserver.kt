package app.core.util

import app.callbacks2.ResultCallback
import app.util.GenericApis
import io.reactivex.observers.DisposableSingleObserver

/**
 * Observes Item.getItemAdmins (the admins as ProfileNodes). The result is passed on as Set<*> (any
 * other type throws ClassCastException); an error is dropped once the owner's context is gone,
 * otherwise handleHttpError runs before downstream.onError.
 */
class ItemAdminsObserver(private val owner: GenericApis, private val downstream: ResultCallback) : DisposableSingleObserver<Any>() {

    override fun onSuccess(o: Any) {
        downstream.onSuccess(o as Set<*>)
    }

    override fun onError(e: Throwable) {
        if (owner.isContextAlive) {
            owner.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
