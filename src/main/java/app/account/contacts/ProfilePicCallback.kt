/*
 * Receives the result of a profile picture upload, stores the returned value in the profile
 * request and user info, then saves the profile.
 */
package app.account.contacts

import android.widget.Toast
import app.callbacks2.ResultCallback

class ProfilePicCallback(
        private val owner: EditProfileFragment
) : ResultCallback {
    override fun onError(e: Throwable) {
        // Nothing is shown once the fragment is no longer attached to an activity.
        val activity = owner.activity ?: return
        activity.runOnUiThread { Toast.makeText(activity, e.message ?: e.toString(), Toast.LENGTH_SHORT).show() }
    }

    override fun onSuccess(response: Any) {
        // The result must be a String; with no profile request, userInfo's picture becomes null.
        owner.profileRequest?.profilePic = response as String
        owner.userInfo.profilePic = owner.profileRequest?.profilePic
        owner.updateProfile()
    }
}
