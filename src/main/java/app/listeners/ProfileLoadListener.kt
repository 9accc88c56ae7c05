/*
 * Applies a loaded user profile to the menu screen. It saves the user to Realm, opens the profile
 * editor when the name is empty, preloads the picture and builds the views. A failed load shows
 * the content and closes the screen.
 */
package app.listeners

import app.callbacks2.ResultCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.profile.EditProfileActivityNew
import com.zaldelor.model.response.User
import io.realm.Realm

class ProfileLoadListener(private val activity: MenuActivity) : ResultCallback {

    override fun onSuccess(data: Any) {
        val user = data as User
        // executeTransaction runs synchronously, so the user is stored before the views are set
        // up.
        activity.realm.executeTransaction(ProfileSaveTransaction(user))

        if (user.name.isEmpty()) {
            // The editor is started for a result, but the code below still runs, so the menu is
            // set up behind it.
            activity.startActivityForResult(
                    EditProfileActivityNew.createIntent(activity.activity, false),
                    3 // request code for editing the profile
            )
        }
        activity.profileNode = user.profileNode
        // Preloads at original size to fill Glide's cache; nothing is displayed here.
        Glide.with(activity.activity).load(user.profilePic)
                .preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        activity.setupViews()
        activity.syncNetcoreAttributes(user)
    }

    override fun onError(error: Throwable) {
        error.toString()
        activity.showContent()
        activity.finish()
    }

    private class ProfileSaveTransaction(private val user: User) : Realm.Transaction {
        override fun execute(realm: Realm) {
            realm.copyToRealmOrUpdate(user)
        }
    }
}
