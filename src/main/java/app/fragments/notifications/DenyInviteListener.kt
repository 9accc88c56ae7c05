/*
 * Forwards a click to NotificationsFragment.acceptOrDenyInvite with the shared invite list
 * response and false, so the fragment carries out the decline.
 */
package app.fragments.notifications

import android.view.View
import app.util.AppUtils
import com.zaldelor.model.response.GetInviteListResponse
import com.zaldelor.model.response.InviteNodeInfo

/**
 * Declines the pending invite held in the tapped view's tag.
 */
class DenyInviteListener(private val fragment: NotificationsFragment, private val inviteResponse: GetInviteListResponse) : View.OnClickListener {
    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        // The tag must hold an InviteNodeInfo; any other value makes this cast throw.
        fragment.acceptOrDenyInvite(inviteResponse, v.tag as InviteNodeInfo, false)
    }
}
