/*
 * Turns the event on screen into a repost. Once the owner's profile arrives, the listener copies
 * the activity's eventInfo into an ActivityInfo of type EVENT. It then opens RePostActivity with
 * that object and closes the event screen. A failure only shows a short toast and leaves the
 * screen open.
 */
package app.listeners

import android.content.Intent
import android.widget.Toast
import app.callbacks2.ResultCallback
import app.util.AppUtils
import com.zaldelor.activities.common.CreateCalendarEventActivity
import com.zaldelor.activities.explore.RePostActivity
import com.zaldelor.enumeration.ActivityTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.activities.ActivityEventDetail
import com.zaldelor.model.response.activities.ActivityInfo

class CalendarEventRepostListener(
        private val activity: CreateCalendarEventActivity
) : ResultCallback {

    override fun onSuccess(data: Any) {
        val activityInfo = ActivityInfo().apply {
            // data must be the owner's ProfileNode. Every eventInfo!! below throws when the
            // activity has no event loaded, and a null userId throws before any intent starts.
            activityOwner = data as ProfileNode
            nodeId = activity.userId?.toLong() ?: throw NullPointerException()
            activityType = ActivityTypeEnum.EVENT.value
            activityDescription = activity.eventInfo!!.eventDescription
            // The gallery holds the banner only when it is non-empty, so an event without a banner
            // reposts with an empty list.
            activityGalleryURLs = ArrayList<String>().apply {
                if (!activity.eventInfo!!.eventBanner.isNullOrEmpty()) {
                    add(activity.eventInfo!!.eventBanner!!)
                }
            }
            shareId = activity.eventInfo!!.eventId
            activityTitle = activity.eventInfo!!.eventTitle
            activityEventDetail = ActivityEventDetail().apply {
                eventPlaceName = activity.eventInfo!!.eventVenueTitle
                eventPlaceAddress = activity.eventInfo!!.eventVenueAddress
                eventTimeStamp = activity.eventInfo!!.eventSchedule
                // A missing geo point gives 0.0 for both latitude and longitude.
                eventPlaceLat =
                        if (activity.eventInfo!!.eventGeoPoint == null) 0.0 else activity.eventInfo!!.eventGeoPoint!!.lat
                eventPlaceLng =
                        if (activity.eventInfo!!.eventGeoPoint == null) 0.0 else activity.eventInfo!!.eventGeoPoint!!.lon
                eventAttendeePics = HashSet() //create dummy set and add it to the object
            }
        }
        // The event goes as the activityInfo extra, with isCalendarEvent set to true. finish comes
        // last, so this screen closes only after the next one has been started.
        activity.context.startActivity(Intent(activity.context, RePostActivity::class.java).apply {
            putExtra("activityInfo", activityInfo)
            putExtra("isCalendarEvent", true)
        })
        AppUtils.animateLeftToRight(activity.context)
        activity.finish()
    }

    override fun onError(error: Throwable) {
        Toast.makeText(activity.context, error.localizedMessage ?: error.toString(), Toast.LENGTH_SHORT).show()
    }
}
