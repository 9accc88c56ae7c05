/*
 * Receives the result of a signup lookup started from a deep link. A success stores the request in
 * Realm under the saved user id. It then opens the signup screen when signup is incomplete, and
 * the home menu otherwise. An HTTP 401 error sends the user to login.
 */
package app.listeners

import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.PreferenceStore
import com.zaldelor.activities.common.DeepLinkActivity
import com.zaldelor.activities.common.LoginActivity
import com.zaldelor.activities.user.SignupActivity
import com.zaldelor.enumeration.MenuType
import com.zaldelor.model.RealmSignupRequest
import com.zaldelor.model.SignupRequest
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.realm.Realm

class DeepLinkSignupCallback(private val activity: DeepLinkActivity, private val realm: Realm) : ResultCallback {

    override fun onError(throwable: Throwable) {
        if(throwable is HttpException && throwable.code() == 401){
            activity.startActivity(LoginActivity.getStartIntent(activity.hostActivity))
            AppUtils.animateLeftToRight(activity.hostActivity)
            activity.recordLoadTime()
        }
        // Runs for every error, 401 or not, so the deep-link screen never stays open after a
        // failure.
        activity.finish()
    }

    override fun onSuccess(signupObject: Any) {
        signupObject.toString()
        val signupRequest = (signupObject as SignupRequest)
        val mapSignup = RealmSignupRequest()
        val id = PreferenceStore(activity.hostActivity).userId
        // The stored user id must be set; a null id throws here before anything is written.
        mapSignup.updateSignupRequest(id!!, signupRequest)
        realm.executeTransaction(SignupRealmTransaction(mapSignup))
        // A null signupStatus throws. False means signup is incomplete, so the signup screen opens
        // with request code 898 and the home menu is skipped.
        if (!signupRequest.signupStatus!!) {
            activity.startActivityForResult(SignupActivity.createIntent(activity.hostActivity, signupRequest),
                    898)
            AppUtils.animateLeftToRight(activity.hostActivity)
            return
        }
        activity.shareHandler!!.openMenu(MenuType.HOME,true)
    }
}
