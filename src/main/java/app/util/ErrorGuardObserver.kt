package app.util

import app.callbacks2.CompletionCallback
import io.reactivex.observers.DisposableCompletableObserver

/**
 * An observer that guards errors: if the parent service is no longer active,
 * errors are swallowed. Otherwise, the parent service handles the error and forwards it downstream.
 *
 * @param parent The parent ApiService instance.
 * @param downstream The downstream CompletionCallback to forward events to.
 */
class ErrorGuardObserver(
    val parent: ApiService,
    val downstream: CompletionCallback
) : DisposableCompletableObserver() {

    /**
     * Called when the upstream completes successfully.
     * It simply forwards the completion to the downstream.
     */
    override fun onComplete() {
        // Unlike errors, completion is forwarded without checking parent.isContextAlive.
        downstream.onComplete()
    }

    /**
     * Called when an error occurs.
     *
     * If the parent service is no longer active, the error is swallowed.
     * Otherwise, the parent service's handleHttpError() is invoked, and then the error is forwarded downstream.
     *
     * @param e The Throwable representing the error.
     */
    override fun onError(e: Throwable) {
        // When inactive, downstream receives no terminal event at all. Otherwise handleHttpError
        // runs first, so the parent has already reacted before downstream.onError sees e.
        if (!parent.isContextAlive) {
            // The parent is no longer active; swallow (ignore) this error.
            return
        }
        // Let the parent handle this error.
        parent.handleHttpError(e)
        // Forward the error to the downstream observer.
        downstream.onError(e)
    }
}
