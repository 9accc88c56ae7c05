/*
 * Completion callback that ignores both completion and errors.
 */
package app

import app.callbacks2.CompletionCallback

class NoOpObserver : CompletionCallback {

    override fun onError(e: Throwable) {
        /** NOOP **/
    }

    override fun onComplete() {
        /** NOOP **/
    }
}
