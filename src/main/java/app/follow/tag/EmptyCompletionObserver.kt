/*
 * Implements CompletionCallback with handlers that discard both errors and completion signals.
 */
package app.follow.tag

import app.callbacks2.CompletionCallback

class EmptyCompletionObserver : CompletionCallback {
    override fun onError(throwable: Throwable) {
        throwable.message
    }

    override fun onComplete() {
    }
}
