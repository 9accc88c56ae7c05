/*
 * Saves the player id and push token that OneSignal reports into preferences, and registers the
 * token with the backend only when it is non-null.
 */
package app.listeners

import app.callbacks2.CompletionCallback
import app.util.GenericApis
import app.util.PreferenceStore
import com.zaldelor.activities.common.LoginActivity
import com.onesignal.OneSignal

class PlayerIdHandler(val activity: LoginActivity, val helper: PreferenceStore) :
    OneSignal.IdsAvailableHandler {
    override fun idsAvailable(userId: String, token: String?) {
        helper.setPlayerId(userId)
        helper.setRegistrationId(token)
        if (token != null) {
            val genericApis = GenericApis(activity.baseContext)
            genericApis.registerNotificationToken(token, userId, TokenObserver())
        }
    }

    /**
     * Both callbacks are empty, so the outcome of registration never reaches the user or the
     * stored preferences.
     */
    class TokenObserver : CompletionCallback {
        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
            // registration failures are ignored
        }

    }
}
