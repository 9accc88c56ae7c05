/*
 * On click, opens the chat exchange screen for the activity's profile node with the alerts' chat
 * id, then applies the left-to-right transition.
 */
package app.profile.callbacks

import android.view.View
import app.util.AppUtils
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.activities.user.ChatExchangeActivity
import com.zaldelor.model.response.ProfileAlerts

/**
 * Opens chat exchange activity with the profile node and optional chat id.
 */
class ChatClickListener(
    val activity: ProfileDetailActivity,
    val alerts: ProfileAlerts
) : View.OnClickListener {

    override fun onClick(view: View) {
        var chatId: String? = alerts.chatId
        // A missing chat id is sent as an empty string, so the intent never carries null here.
        if (chatId == null) {
            chatId = ""
        }
        val context = activity.activityContext
        // Throws if the activity has no profile node yet.
        val profileNode = activity.profileNode!!
        val intent = ChatExchangeActivity.IntentFactory.newIntent(context, profileNode, null, chatId, null)
        // Request code 250 identifies this launch when its result returns to the activity.
        activity.activityContext.startActivityForResult(intent, 250)
        AppUtils.animateLeftToRight(activity.activityContext)
    }
}
