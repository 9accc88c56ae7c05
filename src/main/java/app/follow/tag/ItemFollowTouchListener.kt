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
 * Toggles a tag's follow state on touch and appends each change to the dialog's selectedTags,
 * which the cancel and dismiss listeners later pass on through updateTagsStatus.
 */
class ItemFollowTouchListener(private val manager: ItemFollowTagsDialog, private val networkView: View) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val tag = view.tag as FollowTagInfo
        val imageView = networkView.findViewById<View>(R.id.follow_image) as ImageView
        imageView.isEnabled = false
        val followTextView = networkView.findViewById<View>(R.id.follow_status) as TextView
        followTextView.isEnabled = false

        when (event.action) {
            // Only ACTION_UP changes state, so one tap toggles once; a scroll ends in a cancel and
            // leaves the tag unchanged.
            android.view.MotionEvent.ACTION_UP -> {
                // Requests are equal by tag id, so an earlier change of this tag is dropped for the
                // one added below; otherwise the set would keep the first and send a stale state.
                manager.selectedTags!!.remove(TagStatusRequest(tag.tagId, false))
                when (tag.followStatus) {
                    FollowLevel.NOT_CONNECTED -> {
                        // Protected tags go to PENDING rather than CONNECTED, but both record a
                        // follow request with true.
                        if (tag.tagType == TagTypeEnum.PROTECTED) {
                            networkView.findViewById<TextView>(R.id.follow_status).setText(R.string.Pending)
                            networkView.findViewById<RelativeLayout>(R.id.follow_layout).background = ContextCompat.getDrawable(manager.activity, R.drawable.rectangle_text_border_orange_no_padding)
                            networkView.findViewById<ImageView>(R.id.follow_image).setColorFilter(ContextCompat.getColor(manager.activity, android.R.color.white))
                            networkView.findViewById<ImageView>(R.id.follow_image).setImageResource(R.drawable.gc_pending_status)
                            tag.followStatus = FollowLevel.PENDING
                        } else {
                            networkView.findViewById<TextView>(R.id.follow_status).setText(R.string.Joined)
                            networkView.findViewById<RelativeLayout>(R.id.follow_layout).background = ContextCompat.getDrawable(manager.activity, R.drawable.rectangle_round_green_thread)
                            networkView.findViewById<ImageView>(R.id.follow_image).setColorFilter(ContextCompat.getColor(manager.activity, android.R.color.white))
                            networkView.findViewById<ImageView>(R.id.follow_image).setImageResource(R.drawable.gc_done)
                            tag.followStatus = FollowLevel.CONNECTED
                        }
                        // selectedTags must be non-null before any touch, or !! throws.
                        manager.selectedTags!!.add(TagStatusRequest(tag.tagId, true))
                    }

                    // Pending and connected both fall back to NOT_CONNECTED and record false.
                    FollowLevel.PENDING, FollowLevel.CONNECTED -> {

                        networkView.findViewById<TextView>(R.id.follow_status).setText(R.string.Join)
                        networkView.findViewById<RelativeLayout>(R.id.follow_layout).background = ContextCompat.getDrawable(manager.activity, R.drawable.rectangle_round_blue_event)
                        networkView.findViewById<ImageView>(R.id.follow_image).setColorFilter(ContextCompat.getColor(manager.activity, android.R.color.white))
                        networkView.findViewById<ImageView>(R.id.follow_image).setImageResource(R.drawable.gc_follow)
                        manager.selectedTags!!.add(TagStatusRequest(tag.tagId, false))
                        tag.followStatus = FollowLevel.NOT_CONNECTED
                    }

                    else -> {}
                }
            }
        }

        // The row is not clickable, so the gesture is consumed here; otherwise the up event would
        // never arrive.
        return true
    }

}
