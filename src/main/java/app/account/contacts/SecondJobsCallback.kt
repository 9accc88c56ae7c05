/*
 * Refreshes ManageAccountFragment's contacts via populateContacts on completion; errors are
 * dropped without any handling.
 */
package app.account.contacts

import app.callbacks2.CompletionCallback

class SecondJobsCallback(private val fragment: ManageAccountFragment) : CompletionCallback {
    override fun onComplete() {

        fragment.populateContacts()
    }

    override fun onError(e: Throwable) {
        // Failures are ignored
    }
}
