package app.business.item.handlers

import android.view.View
import app.callbacks2.ViewCallback
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.controller.ContactService

class ContactClickListener(val holder: ProgramDetailActivity.NotificationFlagObserver) : ViewCallback {
    override fun onPrimary(v: View) {}
    override fun onSecondary(v: View) {
        // A contact sync starts only when the contacts permission check passes for the activity. Otherwise
        // the click is ignored.
        if (app.permissions.PermissionUtils.checkContactsPermission(holder.getOuter().activity)) {
            ContactService.startSync(holder.getOuter().activity)
        }
    }
}
