/*
 * Receives OneSignal's ids and stores the player and registration ids in PreferenceStore. Only
 * when a registration id exists does it register that id with the server as a notification token,
 * together with the player id. EmptyCompletionCallback ignores the outcome of that call.
 */
package app.auth.callbacks

import app.callbacks2.CompletionCallback
import app.util.PreferenceStore
import com.zaldelor.activities.login.ClaimProfileActivity
import com.onesignal.OneSignal

class PlayerIdListener(val activity: ClaimProfileActivity,
                       val helper: PreferenceStore
) : OneSignal.IdsAvailableHandler {

    override fun idsAvailable(userId: String?, registrationId: String?) {
        helper.setPlayerId(userId)
        helper.setRegistrationId(registrationId)
        if (registrationId != null) {
            activity.genericApis.registerNotificationToken(registrationId, userId!!,
                    EmptyCompletionCallback())
        }
    }

    class EmptyCompletionCallback : CompletionCallback {

        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
            e.message
        }
    }
}
