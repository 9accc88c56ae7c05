/*
 * Opens the communication screen for the current business on the secondary action, handing it the
 * activity's communicationLabels with an empty string and true, then plays the left-to-right
 * transition; the primary action does nothing.
 */
package app.business.callbacks

import android.view.View
import app.callbacks2.ViewCallback
import app.util.AppUtils
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.utils.customviews.CommunicationActivity

class CommunicationClickListener(private val activity: BusinessDetailActivity) : ViewCallback {
    override fun onPrimary(view: View) = Unit

    override fun onSecondary(view: View) {
        activity.startActivity(CommunicationActivity.createIntent(activity.activity, activity.businessId, "", true, activity.communicationLabels))
        AppUtils.animateLeftToRight(activity.activity)
    }
}
