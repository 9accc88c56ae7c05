/*
 * Passes the EventInfo held in a clicked timeline row's tag to the owning adapter's shared
 * eventHandler.
 */
package app.adapters

import android.view.View
import com.zaldelor.model.`object`.EventInfo
import java.util.Calendar

internal class EventClickListener(private val holder: TimelineAdapter.TimelineViewHolder, calendar: Calendar, info: EventInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.eventHandler.handle(v.tag as EventInfo)
    }
}
