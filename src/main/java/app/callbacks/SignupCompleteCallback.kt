/*
 * Finishes signup once the server call completes. On success it marks the held signup request as
 * done and copies it into a Realm object with the stored user id. It saves that object with
 * insertOrUpdate, opens home if permitted and hides the progress overlay. On failure it hides the
 * overlay and logs an API error screen action.
 */
package app.callbacks

import android.view.View
import android.widget.RelativeLayout
import app.callbacks2.CompletionCallback
import app.util.PreferenceStore
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.user.SignupActivity
import com.zaldelor.model.RealmSignupRequest
import io.realm.Realm
import java.io.IOException

class SignupCompleteCallback(val activity: SignupActivity) : CompletionCallback {

    override fun onComplete() {
        val realmSignupRequest = RealmSignupRequest()
        // The status is set before the copy so that the saved row records the finished signup.
        activity.signupRequest!!.signupStatus = true
        realmSignupRequest.updateSignupRequest(PreferenceStore(activity.context).userId, activity.signupRequest!!)
        activity.realm.executeTransaction(SaveSignupRequestAction(realmSignupRequest))
        activity.openHomeIfPermitted()
        activity.findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.GONE
    }

    override fun onError(e: Throwable) {
        e.message
        activity.findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.GONE
        GoCheckApplication.getInstance().logScreenAction(activity.screenName, "Validation Status", "API Error")
        if (e is IOException) {
            activity.findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.GONE
        }
    }

    class SaveSignupRequestAction(private val request: RealmSignupRequest) : Realm.Transaction {

        override fun execute(realm: Realm) {
            realm.insertOrUpdate(request)
        }
    }

}
