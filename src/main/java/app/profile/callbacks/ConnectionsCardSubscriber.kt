/*
 * Fills the common-connections card on the profile detail screen from a connections response
 * delivered by an RxJava Single. On failure or a zero count, the card and its scroll row are
 * hidden. Otherwise both are shown, and up to five avatar slots, cc1 to cc5, are filled in order
 * from the response list; each is tagged with its FollowNode and wired to one shared
 * ConnectionItemClickListener. A count above five shows the remainder in the count view, whose tap
 * opens the full list through ConnectionsClickListener; both listeners reach the activity through
 * this subscriber's public activity field.
 */
package app.profile.callbacks

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.AppUtils
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.response.FollowNode
import com.zaldelor.model.response.GetConnectionResponse
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.observers.DisposableSingleObserver

class ConnectionsCardSubscriber(val activity: ProfileDetailActivity) : DisposableSingleObserver<Any>() {

    /**
     * Hides both the header and the scroll row, so no empty card is left on screen.
     */
    override fun onError(e: Throwable) {
        activity.findViewById<View>(R.id.cc_card).visibility = View.GONE
        activity.findViewById<View>(R.id.connection_cardview).visibility = View.GONE
    }

    override fun onSuccess(result: Any) {

        val connections = result as GetConnectionResponse

        // count drives every branch below, not the size of the connections list. Each slot indexes
        // the list directly, so the list must hold at least min(count, 5) entries or the lookup
        // throws.
        if (connections.count == 0L) {
            val layout = activity.findViewById<View>(R.id.cc_card) as RelativeLayout
            layout.visibility = View.GONE

            val scrollView = activity.findViewById<View>(R.id.connection_cardview) as HorizontalScrollView
            scrollView.visibility = View.GONE
        } else {
            // One listener instance serves all five slots; it tells them apart only by the
            // FollowNode tag on the clicked view.
            val listener = ConnectionItemClickListener(this)
            val layout = activity.findViewById<View>(R.id.cc_card) as RelativeLayout
            layout.visibility = View.VISIBLE

            val scrollView = activity.findViewById<View>(R.id.connection_cardview) as HorizontalScrollView
            scrollView.visibility = View.VISIBLE

            if (connections.count > 0) {
                AppUtils.loadImageWithOptions(activity.activityContext,
                        activity.findViewById<View>(R.id.cc1) as CircleImageView,
                        (connections.connections[0] as FollowNode).profilePic,
                        EntityTypeEnum.USER,
                        true)

                // The tag is stored under the view's own id, which is the key
                // ConnectionItemClickListener reads it back with.
                activity.findViewById<View>(R.id.cc1).setTag(activity.findViewById<View>(R.id.cc1).id, connections
                        .connections[0])
                activity.findViewById<View>(R.id.cc1).setOnClickListener(listener)
            } else
                activity.findViewById<View>(R.id.cc1).visibility = View.GONE

            // Each later slot needs one more connection: with count 3, cc1 to cc3 are filled and
            // cc4 and cc5 are hidden.
            if (connections.count > 1) {
                AppUtils.loadImageWithOptions(activity.activityContext,
                        activity.findViewById<View>(R.id.cc2) as CircleImageView,
                        (connections.connections[1] as FollowNode).profilePic,
                        EntityTypeEnum.USER,
                        true)
                activity.findViewById<View>(R.id.cc2).setTag(activity.findViewById<View>(R.id.cc2).id, connections
                        .connections[1])
                activity.findViewById<View>(R.id.cc2).setOnClickListener(listener)
            } else
                activity.findViewById<View>(R.id.cc2).visibility = View.GONE

            if (connections.count > 2) {
                AppUtils.loadImageWithOptions(activity.activityContext,
                        activity.findViewById<View>(R.id.cc3) as CircleImageView,
                        (connections.connections[2] as FollowNode).profilePic,
                        EntityTypeEnum.USER,
                        true)
                activity.findViewById<View>(R.id.cc3).setTag(activity.findViewById<View>(R.id.cc3).id, connections
                        .connections[2])
                activity.findViewById<View>(R.id.cc3).setOnClickListener(listener)
            } else
                activity.findViewById<View>(R.id.cc3).visibility = View.GONE

            if (connections.count > 3) {
                AppUtils.loadImageWithOptions(activity.activityContext,
                        activity.findViewById<View>(R.id.cc4) as CircleImageView,
                        (connections.connections[3] as FollowNode).profilePic,
                        EntityTypeEnum.USER,
                        true)
                activity.findViewById<View>(R.id.cc4).setTag(activity.findViewById<View>(R.id.cc4).id, connections
                        .connections[3])
                activity.findViewById<View>(R.id.cc4).setOnClickListener(listener)
            } else
                activity.findViewById<View>(R.id.cc4).visibility = View.GONE

            if (connections.count > 4) {
                AppUtils.loadImageWithOptions(activity.activityContext,
                        activity.findViewById<View>(R.id.cc5) as CircleImageView,
                        (connections.connections[4] as FollowNode).profilePic,
                        EntityTypeEnum.USER,
                        true)
                activity.findViewById<View>(R.id.cc5).setTag(activity.findViewById<View>(R.id.cc5).id, connections
                        .connections[4])
                activity.findViewById<View>(R.id.cc5).setOnClickListener(listener)
            } else
                activity.findViewById<View>(R.id.cc5).visibility = View.GONE

            // Only connections beyond the five avatars are counted, so a count of 8 appends 3 to
            // the builder returned for the label.
            if (connections.count > 5) {
                (activity.findViewById<View>(R.id.cc_count) as TextView).text = AppHelpers.newBuilderWithSuffix(activity.findViewById<View>(R.id.cc_count) as TextView, "cc_count", "+").append(connections.count - 5).toString()
            } else {
                // With five or fewer connections every one already has an avatar, so the whole
                // count area is hidden.
                activity.findViewById<View>(R.id.cc_count_layout).visibility = View.GONE
            }
            // The listener is attached in both branches, including when the count area has just
            // been hidden and cannot be tapped.
            activity.findViewById<View>(R.id.cc_count).setOnClickListener(ConnectionsClickListener(this))
        }
    }
}
