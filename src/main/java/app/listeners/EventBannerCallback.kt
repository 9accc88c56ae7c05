/*
 * Handles a banner upload for a calendar event. On success it stores the result as the event
 * banner and saves the event; on failure it shows a long toast on the UI thread.
 */
package app.listeners

import app.callbacks2.ResultCallback
import android.widget.Toast
import com.zaldelor.activities.common.CreateCalendarEventActivity

class EventBannerCallback(val activity: CreateCalendarEventActivity): ResultCallback {

    override fun onSuccess(banner: Any) {
        activity.eventInfo!!.apply {
           // The result must be a String or null, or the cast throws.
           eventBanner = banner as String?
        }
        activity.saveEvent()
    }

    override fun onError(throwable: Throwable) {
        val message = throwable.message ?: throwable.toString()
        activity.runOnUiThread {
            Toast.makeText(activity, "Banner upload failed: $message", Toast.LENGTH_LONG).show()
        }
    }

}
