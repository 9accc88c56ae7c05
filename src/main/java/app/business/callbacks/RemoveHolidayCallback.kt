/*
 * Completion callback for the holiday removal request; it does nothing on either outcome.
 */
package app.business.callbacks

import app.callbacks2.CompletionCallback

class RemoveHolidayCallback : CompletionCallback {
    override fun onComplete() {
    }

    override fun onError(throwable: Throwable) {
        throwable.message
    }
}
