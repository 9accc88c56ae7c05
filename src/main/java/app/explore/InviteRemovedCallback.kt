/*
 * Completion handler for removing one invite: it updates the locally held invite list and count,
 * then redraws, hides or reloads the invite card.
 */
package app.explore

import app.fragments.notifications.NotificationsFragment
import android.util.Log
import android.view.View
import androidx.cardview.widget.CardView
import app.callbacks2.CompletionCallback
import com.zaldelor.R
import com.zaldelor.model.response.GetInviteListResponse
import com.zaldelor.model.response.InviteNodeInfo

internal class InviteRemovedCallback(private val fragment: NotificationsFragment, private val response: GetInviteListResponse, private val invite: InviteNodeInfo) : CompletionCallback {
    override fun onComplete() {
        val index = response.invites!!.indexOf(invite)
        // indexOf matches by equals; an invite already gone leaves the list and the count
        // unchanged.
        if (index != -1) {
            response.invites!!.removeAt(index)
            fragment.inviteCount--
            if (response.invites!!.size > 2) {
                NotificationsFragment.populateInvites(fragment, response)
            } else {
                if (response.invites!!.isEmpty())
                    fragment.findCachedView<CardView>(R.id.invite_card)?.visibility = View.GONE
                // With two or fewer shown, a positive inviteCount, e.g. 4, means more remain on
                // the server, so invites are fetched again.
                if (fragment.inviteCount > 0)
                    fragment.fetchInvites(false)
            }
        }
    }

    override fun onError(e: Throwable) {
        Log.e(NotificationsFragment.TAG, e.message)
    }
}
