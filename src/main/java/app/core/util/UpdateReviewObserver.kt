package app.core.util

import app.callbacks2.CompletionCallback
import app.util.GenericApis
import io.reactivex.observers.DisposableCompletableObserver

/**
 * Observes Business.updateReview. Completion goes straight to downstream; an error is dropped once
 * the owner's context is gone, otherwise handleHttpError runs before downstream.onError.
 */
class UpdateReviewObserver(private val owner: GenericApis, private val downstream: CompletionCallback) : DisposableCompletableObserver() {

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
