/*
 * Click handler on the home screen that opens the calendar events screen in the owner role and
 * plays the left-to-right transition.
 */
package app.explore

import android.app.Activity
import android.view.View
import app.util.AppUtils
import com.zaldelor.activities.common.CalendarEventsActivity
import com.zaldelor.enumeration.UserRoleEnum

class CalendarEventsClickListener(private val fragment: HomeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        with(fragment) {
            // Throws ClassCastException unless the fragment's context is an Activity.
            val intent = CalendarEventsActivity.createIntent(context as Activity, null, null, UserRoleEnum.OWNER, null)
            startActivity(intent)
            AppUtils.animateLeftToRight(activity)
        }
    }
}
