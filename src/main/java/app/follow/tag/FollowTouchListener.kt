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
 * Touch handler for one tag row. Each completed tap moves the row's tag to its next follow state, restyles
 * the row to match, and records the change in owner.selectedTags for a later submit.
 */
class FollowTouchListener(val owner: FollowTagsController, val rowView: View) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The touched view's tag must hold a FollowTagInfo; a null or other tag throws here.
        val tag = v.getTag() as FollowTagInfo

        // disable the follow image and status views
        val followImg = rowView.findViewById<ImageView>(R.id.follow_image)
        // This runs for every motion event of the gesture, not just the press, so both views are
        // disabled from the first touch on.
        followImg.isEnabled = false
        val followStatus = rowView.findViewById<TextView>(R.id.follow_status)
        followStatus.isEnabled = false

        // Only the release toggles. Down and move events of the same tap also reach this method and
        // must not toggle; a scroll ends in a cancel rather than an up.
        if (event.action == MotionEvent.ACTION_UP) {
            // Requests are equal by tag id, so an earlier change of this tag is dropped for the
            // one added below; otherwise the set would keep the first and send a stale state.
            owner.selectedTags!!.remove(TagStatusRequest(tag.getTagId(), false))

            // The transitions are PENDING to NOT_CONNECTED (sent as false), NOT_CONNECTED to
            // PENDING or CONNECTED (sent as true), and CONNECTED to NOT_CONNECTED (sent as false).
            when (tag.getFollowStatus()) {
                FollowLevel.PENDING -> {
                    rowView.findViewById<TextView>(R.id.follow_status)
                        .setText(R.string.Join)
                    val layout = rowView.findViewById<RelativeLayout>(R.id.follow_layout)
                    layout.background =
                        ContextCompat.getDrawable(owner.activity, R.drawable.rectangle_round_blue_event)
                    rowView.findViewById<ImageView>(R.id.follow_image).setColorFilter(
                        ContextCompat.getColor(owner.activity, android.R.color.white)
                    )
                    rowView.findViewById<ImageView>(R.id.follow_image)
                        .setImageResource(R.drawable.gc_follow)

                    // mark follow status for update
                    owner.selectedTags!!.add(TagStatusRequest(tag.getTagId(), false))
                    // Writing the new state back into the row's tag object is what makes the next
                    // press take the next branch.
                    tag.setFollowStatus(FollowLevel.NOT_CONNECTED)
                }

                FollowLevel.NOT_CONNECTED -> {
                    // A PROTECTED tag only reaches PENDING from here, not CONNECTED, but the
                    // request still carries true.
                    if (tag.getTagType() === TagTypeEnum.PROTECTED) {
                        rowView.findViewById<TextView>(R.id.follow_status)
                            .setText(R.string.Pending)
                        val layout = rowView.findViewById<RelativeLayout>(R.id.follow_layout)
                        layout.background =
                            ContextCompat.getDrawable(owner.activity, R.drawable.rectangle_text_border_orange_no_padding)
                        rowView.findViewById<ImageView>(R.id.follow_image).setColorFilter(
                            ContextCompat.getColor(owner.activity, android.R.color.white)
                        )
                        rowView.findViewById<ImageView>(R.id.follow_image)
                            .setImageResource(R.drawable.gc_pending_status)

                        tag.setFollowStatus(FollowLevel.PENDING)
                    } else {
                        rowView.findViewById<TextView>(R.id.follow_status)
                            .setText(R.string.Joined)
                        val layout = rowView.findViewById<RelativeLayout>(R.id.follow_layout)
                        layout.background = ContextCompat.getDrawable(owner.activity, R.drawable.rectangle_round_green_thread)
                        rowView.findViewById<ImageView>(R.id.follow_image).setColorFilter(
                            ContextCompat.getColor(owner.activity, android.R.color.white)
                        )
                        rowView.findViewById<ImageView>(R.id.follow_image)
                            .setImageResource(R.drawable.gc_done)

                        tag.setFollowStatus(FollowLevel.CONNECTED)
                    }

                    // mark follow status for updating
                    owner.selectedTags!!.add(TagStatusRequest(tag.getTagId(), true))
                }

                FollowLevel.CONNECTED -> {
                    rowView.findViewById<TextView>(R.id.follow_status)
                        .setText(R.string.Join)
                    val layout = rowView.findViewById<RelativeLayout>(R.id.follow_layout)
                    layout.background =
                        ContextCompat.getDrawable(owner.activity, R.drawable.rectangle_round_blue_event)
                    rowView.findViewById<ImageView>(R.id.follow_image).setColorFilter(
                        ContextCompat.getColor(owner.activity, android.R.color.white)
                    )
                    rowView.findViewById<ImageView>(R.id.follow_image)
                        .setImageResource(R.drawable.gc_follow)

                    // mark follow status for updating
                    owner.selectedTags!!.add(TagStatusRequest(tag.getTagId(), false))

                    tag.setFollowStatus(FollowLevel.NOT_CONNECTED)
                }
            }

        }
        // The row is not clickable, so the gesture is consumed here; otherwise the up event would
        // never arrive. A scrolling parent still takes the gesture over with a cancel.
        return true
    }
}
