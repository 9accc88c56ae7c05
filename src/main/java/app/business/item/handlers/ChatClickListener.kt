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
internal class ChatClickListener(private val handler: ProgramDetailActivity.NotificationFlagObserver) : ViewCallback {

    /**
     * The primary action does nothing; only the secondary action opens the communication screen.
     */
    override fun onPrimary(view: View) {

    }

    override fun onSecondary(view: View) {

        /* Start communication activity */
        val activity = handler.activity
        // Passes communicationEmails (the "Update EmailId" prompt) for this business and item.
        // CommunicationClickListener passes communicationLinks (the "Update Website Link" prompt).
        activity.startActivity(CommunicationActivity.createIntent(activity.activity,
                activity.businessId, activity.itemId, true, activity.communicationEmails))
        AppUtils.animateLeftToRight(handler.activity.activity)
    }
}
