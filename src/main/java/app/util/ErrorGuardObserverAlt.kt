package app.util

import app.callbacks2.CompletionCallback
import l.a.w.a

/**
 * Same behaviour as ErrorGuardObserver: completion always passes through, errors only while parent
 * is active.
 */
class ErrorGuardObserverAlt(
    val parent: ApiService,
    val downstream: CompletionCallback
) : a() {
    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(e: Throwable) {
        if (!parent.isActive()) {
            // parent is dead, so swallow (do nothing)
            return
        }
        // parent handles error
        parent.handleHttpError(e)
        // forward to downstream
        downstream.onError(e)
    }
}
