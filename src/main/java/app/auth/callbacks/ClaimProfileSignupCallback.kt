/*
 * Handles the result of a claim-profile lookup, and either way it moves on to the signup screen.
 * On success, the returned SignupRequest is stored through a Realm transaction under the user id
 * from PreferenceStore and is then handed to SignupActivity. On error, SignupActivity opens with
 * no request. Both paths slide in from left to right and finish the claim activity.
 */
package app.auth.callbacks

import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.PreferenceStore
import com.zaldelor.activities.login.ClaimProfileActivity
import com.zaldelor.activities.user.SignupActivity
import com.zaldelor.model.RealmSignupRequest
import com.zaldelor.model.SignupRequest
import io.realm.Realm

class ClaimProfileSignupCallback(val activity: ClaimProfileActivity) : ResultCallback {

    override fun onSuccess(t: Any) {
        t.toString()
        val signupRequest = t as SignupRequest
        val realmSignupRequest = RealmSignupRequest()
        val userId = PreferenceStore(activity).getUserId()
        realmSignupRequest.updateSignupRequest(userId, signupRequest)
        activity.eventBus.executeTransaction(SignupRequestTransaction(realmSignupRequest))
        activity.startActivity(SignupActivity.createIntent(activity, signupRequest))
        AppUtils.animateLeftToRight(activity)
        activity.finish()
    }

    override fun onError(e: Throwable) {
        e.message
        activity.startActivity(SignupActivity.createIntent(activity, null))
        AppUtils.animateLeftToRight(activity)
        activity.finish()
    }

    class SignupRequestTransaction(val request: RealmSignupRequest) : Realm.Transaction {

        override fun execute(realm: Realm) {
            // insertOrUpdate replaces a stored object that has the same primary key instead of
            // failing on a duplicate.
            realm.insertOrUpdate(request)
        }
    }
}
