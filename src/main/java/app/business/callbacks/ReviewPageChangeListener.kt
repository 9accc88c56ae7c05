/*
 * Prompts for a contact sync when the review pager reaches its third page. On position 2 it loads
 * the first RealmGocheckFlag from the activity's Realm and caches it on the activity. If that flag
 * says contacts are not synced, it shows a notification dialog whose secondary action starts
 * ContactService sync, but only when the contacts permission check passes. Scroll callbacks do
 * nothing.
 */
package app.business.callbacks

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.callbacks2.ViewCallback
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.business.ReviewActivity
import com.zaldelor.controller.ContactService
import com.zaldelor.model.realmobj.RealmGocheckFlag
import app.permissions.PermissionUtils

class ReviewPageChangeListener(private val activity: ReviewActivity) : ViewPager.OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        // Positions start at zero, so 2 is the third page.
        if (position == 2) {
            // The query runs only while no flag is cached. If the Realm holds no flag, the field
            // stays null and the query runs again on every later visit.
            if (activity.flag == null) {
                val realm = activity.realm
                activity.flag = realm.where(RealmGocheckFlag::class.java).findFirst()
            }

            if (activity.flag != null) {
                if (!activity.flag!!.isContactSynced) {
                    AppUtils.showNotificationDialog(activity.activity, "Sync contact to find connected reviews.", "Sync", R.drawable.gc_invite_contacts, "#50bf55", object : ViewCallback {

                        // The primary action only lets the dialog close and starts no sync.
                        override fun onPrimary(view: View) {}

                        override fun onSecondary(view: View) {
                            // The button is disabled briefly so repeated taps do not start
                            // overlapping syncs.
                            AppUtils.disableTemporarily(view)
                            if (PermissionUtils.checkContactsPermission(activity.activity)) {
                                ContactService.startSync(activity.activity)
                            }
                        }
                    })
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
