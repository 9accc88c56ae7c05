/*
 * Delivers a Single result to downstream as a List, and routes errors through
 * parent.handleHttpError before downstream.onError.
 */
package app.util

import app.callbacks2.ResultCallback
import io.reactivex.observers.DisposableSingleObserver

class SkillsObserver(val parent: ApiService, val downstream: ResultCallback) : DisposableSingleObserver<Any>() {
    override fun onSuccess(t: Any) {
        // Only the container type is checked; a non-List throws ClassCastException, while element
        // types pass unchecked.
        downstream.onSuccess(t as List<*>)
    }

    override fun onError(e: Throwable) {
        if (parent.isContextAlive) {
            parent.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
