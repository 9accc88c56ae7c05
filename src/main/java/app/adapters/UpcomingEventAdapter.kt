/*
 * Lists up to five upcoming events from a GetEventsResponse, showing each event's title, schedule
 * and description. A tapped event goes to a CalendarEventHandler built from the constructor's
 * activity, term, uuid and entityType. The adapter keeps the response object passed in, and
 * replaceEvents rewrites its events list and nextPageURL in place, so the caller's object changes
 * too.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import app.util.CalendarEventHandler
import com.zaldelor.R
import com.zaldelor.model.`object`.EventInfo
import com.zaldelor.model.response.GetEventsResponse
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

class UpcomingEventAdapter(activity: Activity, private val response: GetEventsResponse, term: String, uuid: String, entityType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * "HH" is the 24-hour clock, so 14:30 on 5 March shows as "5 Mar 14:30".
     */
    private val dateFormat = SimpleDateFormat("d MMM HH:mm", Locale.ENGLISH)

    private val eventHandler: CalendarEventHandler

    init {
        eventHandler = CalendarEventHandler(activity, term, uuid, entityType)
    }

    fun replaceEvents(response: GetEventsResponse) {
        // Clearing then adding keeps the same list instance; if the argument is this same
        // response, clear empties it first and nothing is added back.
        this.response.events.clear()
        this.response.events.addAll(response.events)
        this.response.nextPageURL = response.nextPageURL
        notifyDataSetChanged()
    }

    // At most five events are shown
    override fun getItemCount(): Int {
        return if (response.events.size < 5) response.events.size else 5
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as UpcomingEventViewHolder
        val info = response.events[position]
        val calendar = GregorianCalendar()
        viewHolder.itemView.findViewById<TextView>(R.id.event_name).text = info.eventTitle
        // eventSchedule is read as epoch milliseconds and formatted in the default time zone.
        calendar.timeInMillis = info.eventSchedule
        viewHolder.itemView.findViewById<TextView>(R.id.event_date).text = dateFormat.format(calendar.time)
        viewHolder.itemView.findViewById<TextView>(R.id.event_description).text = info.eventDescription

        // The card carries its event as its tag, which the click listener reads back, so a
        // recycled card always sends the event it is currently bound to.
        viewHolder.itemView.findViewById<RelativeLayout>(R.id.card).tag = info
        viewHolder.itemView.findViewById<RelativeLayout>(R.id.card).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AppUtils.disableTemporarily(view!!)
                eventHandler.handle((view.tag as EventInfo))
            }
        })
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return UpcomingEventViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.upcoming_event_row_item, viewGroup, false))
    }

    inner class UpcomingEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
