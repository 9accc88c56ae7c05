/*
 * On the secondary action, starts a contact sync from the business screen only when
 * PermissionUtils reports contacts permission; otherwise this listener does nothing more. The
 * primary action does nothing.
 */
package app.business.callbacks

import android.view.View
import app.callbacks2.ViewCallback
import app.permissions.PermissionUtils
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.controller.ContactService

class ContactClickListener(private val activity: BusinessDetailActivity) : ViewCallback {
    override fun onPrimary(view: View) = Unit

    override fun onSecondary(view: View) {
        if (PermissionUtils.checkContactsPermission(activity.activity)) {
            ContactService.startSync(activity.activity)
        }
    }
}
