/*
 * Moves the login screen to signup once the user's signup details are fetched. On success the
 * details are saved to Realm under the stored user id, a non-empty phone is set as a Netcore
 * attribute, and signup opens prefilled. On failure signup opens empty. Both paths slide in and
 * finish the login activity.
 */
package app.listeners

import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.PreferenceStore
import com.zaldelor.GoCheckApplication
import com.zaldelor.NetcoreAttribute
import com.zaldelor.activities.common.LoginActivity
import com.zaldelor.activities.user.SignupActivity
import com.zaldelor.model.RealmSignupRequest
import com.zaldelor.model.SignupRequest
import io.realm.Realm

class SignupInfoCallback(val activity: LoginActivity) : ResultCallback {
    override fun onError(e: Throwable) {
        activity.startActivity(SignupActivity.createIntent(activity.self, null))
        AppUtils.animateLeftToRight(activity.self)
        activity.finish()
    }


    override fun onSuccess(obj: Any) {
        val response = obj as SignupRequest

        val request = RealmSignupRequest()
        val userId = PreferenceStore(activity.self).userId
        request.updateSignupRequest(userId, response)
        activity.eventRelay.executeTransaction(SignupRequestTransaction(request))

        // isNullOrEmpty guards the !! below, so a null or empty phone skips the attribute update.
        if (!response.phone.isNullOrEmpty()) {
            val map: MutableMap<NetcoreAttribute, String> = HashMap()
            map[NetcoreAttribute.MOBILE] = response.phone!!
            GoCheckApplication.getInstance().setNetcoreAttributes(map)

        }

        activity.startActivity(SignupActivity.createIntent(activity.self, response))
        AppUtils.animateLeftToRight(activity.self)
        activity.finish()
    }

    /**
     * insertOrUpdate replaces an existing record with the same primary key instead of failing on
     * it.
     */
    class SignupRequestTransaction(val request: RealmSignupRequest) : Realm.Transaction {
        override fun execute(realm: Realm) {
            realm.insertOrUpdate(request)
        }
    }
}
