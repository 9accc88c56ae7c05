/*
 * Handles the repost choice in the calendar event bottom sheet. It closes the sheet, then requests
 * the profile node for the event's source id, with CalendarEventRepostListener receiving the
 * result. The request is tied to the activity's lifecycle.
 */
package app.listeners

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zaldelor.activities.common.CreateCalendarEventActivity
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.OpenHashSet
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.disposables.Disposable

class CreateEventClickListener(private val activity: CreateCalendarEventActivity, private val dialog: BottomSheetDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
        activity.eventInfo!!.apply {
            // An event with a null or empty id stops here, after the sheet has already closed.
            // eventInfo itself must be non-null, or the !! throws.
            if (eventId.isNullOrEmpty()) return
            activity.resolveEventSourceId()?.apply {
                val disposable = activity.genericApis.getProfileNode(this, CalendarEventRepostListener(activity))
                ObjectHelper.requireNonNull(disposable, "disposable is null")
                OpenHashSet<Disposable>().add(disposable)
                // Disposes the request when the activity is destroyed, so a late response does not
                // reach a destroyed screen.
                activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
                })
            }
        }

    }
}
