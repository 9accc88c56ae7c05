/*
 * Handles the profile entry in the menu. Its primary action does nothing, and its secondary action
 * opens the profile editor with true.
 */
package app.listeners

import android.view.View
import app.callbacks2.ViewCallback
import app.util.AppUtils
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.profile.EditProfileActivityNew

class MenuProfileClickListener(private val activity: MenuActivity) : ViewCallback{

    override fun onPrimary(view: View) {}

    override fun onSecondary(view: View) {
        AppUtils.disableTemporarily(view)
        activity.startActivity(EditProfileActivityNew.createIntent(activity, true))
    }
}
