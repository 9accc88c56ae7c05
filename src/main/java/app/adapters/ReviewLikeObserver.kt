/*
 * Receives the outcome of a review like update and takes no action on completion or error.
 */
package app.adapters

import app.callbacks2.CompletionCallback

class ReviewLikeObserver : CompletionCallback {
    override fun onComplete() {

    }

    override fun onError(error: Throwable) {
        error.message
    }
}
