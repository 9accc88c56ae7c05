package app.core.util

import app.callbacks2.CompletionCallback
import app.util.GenericApis
import io.reactivex.observers.DisposableCompletableObserver

/**
 * Observes Item.addItemMembers. Completion goes straight to downstream; an error is dropped once the owner's
 * context is gone, otherwise handleHttpError runs before downstream.onError.
 */
class ItemMembersObserver(private val owner: GenericApis, private val downstream: CompletionCallback) : DisposableCompletableObserver() {

    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(e: Throwable) {
        if (owner.isContextAlive) {
            owner.handleHttpError(e)
            downstream.onError(e)
        }
    }
}
