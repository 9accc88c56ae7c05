/*
 * Toggles the follow state of one tag row when it is touched, restyling that row and recording the
 * change in the host dialog's selectedTags set. The row's FollowTagInfo is read from the touched
 * view's tag, and its followStatus is rewritten, so the next touch starts from the new state. A
 * followed or pending tag becomes NOT_CONNECTED with a false request. An unfollowed tag becomes
 * PENDING if it is PROTECTED and CONNECTED otherwise, with a true request.
 */
package app.follow.tag

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zaldelor.R
import com.zaldelor.enumeration.FollowLevel
import com.zaldelor.enumeration.TagTypeEnum
import com.zaldelor.model.request.followtag.TagStatusRequest
import com.zaldelor.model.response.FollowTagInfo

/**
 * The type Follow touch listener.
 */
class FollowTagTouchListener
/**
 * Instantiates a new Follow touch listener.
 *
 * @param host        the dialog holding the selected tags
 * @param networkView the row view
 */
(private val host: FollowTagsDialog, private val networkView: View)
    : View.OnTouchListener {

    // Runs for every touch event, but only ACTION_DOWN toggles. Other events of the same gesture
    // leave the state and the set unchanged.
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val followTagInfo = v.tag as FollowTagInfo
        val followIcon = networkView.findViewById<ImageView>(R.id.follow_image)
        // The row's icon and status text are disabled on every touch event, before the action is
        // checked.
        followIcon.isEnabled = false
        val followTaxt = networkView.findViewById<TextView>(R.id.follow_status)
        followTaxt.isEnabled = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Requests are equal by tag id, so an earlier change of this tag is dropped for the
                // one added below; otherwise the set would keep the first and send a stale state.
                host.selectedTags!!.remove(TagStatusRequest(followTagInfo.tagId, false))
                // Example for a PUBLIC tag: from NOT_CONNECTED, a press shows Joined and queues
                // (tagId, true). A second press shows Join and replaces that entry with (tagId,
                // false). A PROTECTED tag goes from NOT_CONNECTED to PENDING instead of CONNECTED.
                when (followTagInfo.followStatus) {
                FollowLevel.PENDING, FollowLevel.CONNECTED -> {
                    networkView.findViewById<TextView>(R.id.follow_status).setText(R.string.Join)
                    networkView.findViewById<RelativeLayout>(R.id.follow_layout).background = ContextCompat.getDrawable(host.activity, R.drawable.rectangle_round_blue_event)
                    networkView.findViewById<ImageView>(R.id.follow_image).setColorFilter(ContextCompat.getColor(host.activity, android.R.color.white))
                    networkView.findViewById<ImageView>(R.id.follow_image).setImageResource(R.drawable.gc_follow)
                    host.selectedTags!!.add(TagStatusRequest(followTagInfo.tagId, false))
                    followTagInfo.followStatus = FollowLevel.NOT_CONNECTED
                }
                FollowLevel.NOT_CONNECTED -> {
                    if (followTagInfo.tagType == TagTypeEnum.PROTECTED) {
                        networkView.findViewById<TextView>(R.id.follow_status).setText(R.string.Pending)
                        networkView.findViewById<RelativeLayout>(R.id.follow_layout).background = ContextCompat.getDrawable(host.activity, R.drawable.rectangle_text_border_orange_no_padding)
                        networkView.findViewById<ImageView>(R.id.follow_image).setColorFilter(ContextCompat.getColor(host.activity, android.R.color.white))
                        networkView.findViewById<ImageView>(R.id.follow_image).setImageResource(R.drawable.gc_pending_status)
                        followTagInfo.followStatus = FollowLevel.PENDING
                    } else {
                        networkView.findViewById<TextView>(R.id.follow_status).setText(R.string.Joined)
                        networkView.findViewById<RelativeLayout>(R.id.follow_layout).background = ContextCompat.getDrawable(host.activity, R.drawable.rectangle_round_green_thread)
                        networkView.findViewById<ImageView>(R.id.follow_image).setColorFilter(ContextCompat.getColor(host.activity, android.R.color.white))
                        networkView.findViewById<ImageView>(R.id.follow_image).setImageResource(R.drawable.gc_done)
                        followTagInfo.followStatus = FollowLevel.CONNECTED
                    }
                    // PENDING and CONNECTED both produce true, so the request does not tell them
                    // apart.
                    host.selectedTags!!.add(TagStatusRequest(followTagInfo.tagId, true))
                }
            }
            }
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after this listener.
        return false
    }
}
