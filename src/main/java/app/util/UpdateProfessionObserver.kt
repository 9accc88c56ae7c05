package app.util

import app.callbacks2.CompletionCallback
import io.reactivex.observers.DisposableCompletableObserver

/**
 * Same behaviour as ErrorGuardObserver: completion always passes through, errors only while parent
 * is active.
 */
class UpdateProfessionObserver(
    val parent: ApiService,
    val downstream: CompletionCallback
) : DisposableCompletableObserver() {
    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(e: Throwable) {
        if (!parent.isContextAlive) {
            // parent is dead, so swallow (do nothing)
            return
        }
        // parent handles error
        parent.handleHttpError(e)
        // forward to downstream
        downstream.onError(e)
    }
}
