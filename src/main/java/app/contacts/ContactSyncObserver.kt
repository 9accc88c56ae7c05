/*
 * When the completable finishes, sets the shared ContactService.syncRunning flag to true and
 * broadcasts it through the given service.
 */
package app.contacts

import android.content.Intent
import com.zaldelor.controller.ContactService
import io.reactivex.observers.DisposableCompletableObserver

class ContactSyncObserver(val service: ContactService) : DisposableCompletableObserver() {
    override fun onComplete() {
        ContactService.syncRunning = true
        val intent = Intent()
        // Receivers registered for this action string read the flag back from the "dataAvailable"
        // extra.
        intent.action = "MY_ACTION"
        intent.putExtra("dataAvailable", ContactService.syncRunning)
        service.sendBroadcast(intent)
    }

    override fun onError(error: Throwable) {
        error.message
    }
}
