/*
 * Receives the remote save result from savePreferenceInfo; neither outcome changes any state.
 */
package app.account.contacts

import app.callbacks2.CompletionCallback

internal class SaveResultCallback : CompletionCallback {
    override fun onError(e: Throwable) {
        e.message
    }

    override fun onComplete() {}
}
