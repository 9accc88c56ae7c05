package app.business.item.handlers

import android.view.View
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.utils.customviews.CommunicationActivity
import app.callbacks2.ViewCallback
import app.util.AppUtils

/**
 * Click handler to launch the communication screen from item-detail view.
 *
 * @see ProgramDetailActivity
 */
internal class CommunicationClickListener(private val handler: ProgramDetailActivity.NotificationFlagObserver) : ViewCallback {

    /**
     * The primary action does nothing; only the secondary action opens the communication screen.
     */
    override fun onPrimary(view: View) {

    }

    override fun onSecondary(view: View) {

        /* Start communication activity */
        val activity = handler.activity
        // Passes communicationLinks (the "Update Website Link" prompt) for this business and item.
        // ChatClickListener passes communicationEmails (the "Update EmailId" prompt).
        activity.startActivity(CommunicationActivity.createIntent(activity.activity,
                activity.businessId, activity.itemId, true, activity.communicationLinks))
        AppUtils.animateLeftToRight(handler.activity.activity)
    }
}
