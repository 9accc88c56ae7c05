/*
 * Shows events from a GetEventsResponse as fixed-width timeline cards. Each bound row shows the
 * event's formatted schedule, shows or hides its title and description depending on whether they
 * are null, and stores the event in the card's tag for EventClickListener, which hands it to the
 * adapter's CalendarEventHandler. View holders adjust their card layout once when created and
 * cache findViewById results in a per-holder map that every bind goes through.
 */
package app.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import app.util.CalendarEventHandler
import app.util.PreferenceStore
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.model.response.GetEventsResponse
import com.zaldelor.utils.customviews.TimelineView
import kotlinx.android.extensions.LayoutContainer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class TimelineAdapter(val activity: Activity, val eventsResponse: GetEventsResponse) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One formatter shared by all rows: two-digit day, full English month name, year and 12-hour
     * time with AM/PM, fixed to Locale.US.
     */
    val dateFormat = SimpleDateFormat("dd MMMM yyyy hh:mm a", Locale.US)
    var eventHandler: CalendarEventHandler

    init {
        // Built once per adapter with the stored user id; every row's click goes through this
        // instance.
        eventHandler = CalendarEventHandler(activity, PreferenceStore(activity).getUserId(), "", 135)
    }

    override fun getItemCount(): Int {
        return eventsResponse.events.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TimelineViewHolder) {
            // For a null entry only the date is made visible; its text, the title, the subtitle
            // and the click listener keep whatever the recycled row showed before.
            val eventFeedItem = eventsResponse.events!![position]
            (holder.findCachedView(R.id.date) as AppCompatTextView).visibility = View.VISIBLE
            val calendar = Calendar.getInstance()

            if (eventFeedItem != null) {
                // Multiplying by 1L makes the product a Long, which is then read as milliseconds
                // since the epoch.
                calendar.timeInMillis = (eventFeedItem.eventSchedule * 1L)
                (holder.findCachedView(R.id.date) as AppCompatTextView).text = holder.adapter.dateFormat.format(calendar.time)

                // The else branch hides the view so a recycled row never shows an earlier event's
                // title.
                if (eventFeedItem != null && eventFeedItem.eventTitle != null) {
                    (holder.findCachedView(R.id.title) as AppCompatTextView).visibility = View.VISIBLE
                    (holder.findCachedView(R.id.title) as AppCompatTextView).text = eventFeedItem.eventTitle
                } else (holder.findCachedView(R.id.title) as AppCompatTextView).visibility = View.GONE

                if (eventFeedItem != null && eventFeedItem.eventDescription != null) {
                    (holder.findCachedView(R.id.sub_title) as AppCompatTextView).visibility = View.VISIBLE
                    (holder.findCachedView(R.id.sub_title) as AppCompatTextView).text = eventFeedItem.eventDescription
                } else (holder.findCachedView(R.id.sub_title) as AppCompatTextView).visibility = View.GONE

                (holder.findCachedView(R.id.ll) as LinearLayout).tag = eventFeedItem
                (holder.findCachedView(R.id.ll) as LinearLayout).setOnClickListener(EventClickListener(holder, calendar, eventFeedItem))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the same layout; viewType is ignored.
        return TimelineViewHolder(this, AppHelpers.inflateChecked(parent, R.layout.item_timeline_line_padding, parent, false, "LayoutInflater.from(pare\u2026e_padding, parent, false)")!!)
    }

    class TimelineViewHolder(val adapter: TimelineAdapter, override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * Created lazily on first lookup and kept for the holder's lifetime, mapping view ids to
         * views.
         */
        private var viewCache: HashMap<Int, View?>? = null

        /**
         * Runs once per holder: hides the time marker, fixes the card at 250dp wide with wrapped
         * height and no start margin, and sets at least two subtitle lines so cards keep a minimum
         * height.
         */
        init {
            (findCachedView(R.id.time_marker) as TimelineView).visibility = View.GONE
            // The cast holds only if ll is the row's root view, the one that gets
            // RecyclerView.LayoutParams; the params are assigned back below so the change is
            // applied.
            val param = (findCachedView(R.id.ll) as LinearLayout).layoutParams as RecyclerView.LayoutParams
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT
            param.width = AppUtils.dipToPx(250F, adapter.activity)
            param.marginStart = 0
            (findCachedView(R.id.ll) as LinearLayout).layoutParams = param
            (findCachedView(R.id.sub_title) as AppCompatTextView).minLines = 2
        }

        fun findCachedView(viewId: Int): View? {
            if (viewCache == null) {
                viewCache = HashMap()
            }

            // A cached null reads the same as a missing key, so an id absent from the layout is
            // searched again on every call.
            var view: View? = viewCache!![viewId]
            if (view == null) {
                view = itemView.findViewById(viewId)
                viewCache!![viewId] = view
            }

            return view
        }
    }

}
