package app.adapters

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callbacks2.ActionCallback
import app.util.AppUtils
import app.util.CalendarEventHandler

import com.zaldelor.R
import com.zaldelor.model.response.GetEventsResponse
import com.zaldelor.utils.customviews.TimelineView

import kotlinx.android.extensions.LayoutContainer

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * TimeLine Adapter for the listing
 *
 * @param activity      is an activity class
 * @param timeLine      timeline data
 * @param triggeredFor  passed on to the event click handler
 * @param appLocaleId   passed on to the event click handler
 */
class PagedTimelineAdapter(
    var activity: Activity,
    timeLine: GetEventsResponse,
    triggeredFor: String,
    appLocaleId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's response object itself, not a copy, so the null progress entries added
     * here also appear in the caller's events list.
     */
    private val timelineInfo: GetEventsResponse = timeLine

    /** The response the rows are built from; its nextPageURL is the page to load next. */
    fun getResponse(): GetEventsResponse = timelineInfo
    var onLoadMoreListener: ActionCallback? = null
    private var isLoading: Boolean = false
    private var visibleThreshold: Int = 3
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    private var linearLayoutManager: LinearLayoutManager? = null
    val timeLineClickHandler: CalendarEventHandler =
        CalendarEventHandler(activity, triggeredFor, appLocaleId, 135)

    /**
     * Number of pending progress requests
     */
    private var isProgressOn: Int = 0

    /**
     * Starts with one progress row at index 0 and one pending request; the first replaceEvents
     * call while the count is 1 clears this row.
     */
    init {
        //Adding Progress item in the list
        timelineInfo.events.add(null)
        notifyItemInserted(0)

        isProgressOn++
    }

    /**
     * Load More data into the listing
     *
     * @param timeLineResponse response with the next page of events
     */
    fun appendEvents(timeLineResponse: GetEventsResponse) {
        // A page is applied only when no refresh is pending and the scroll listener has started a
        // load-more; otherwise it is dropped. The last entry is removed as the progress row before
        // the new events are appended.
        if (isProgressOn == 0 && isLoading) {
            //Removing old Progress Item
            removeLoadingItem()

            //Adding new data in the Previous Data
            timelineInfo.events.addAll(timeLineResponse.events)
            timelineInfo.nextPageURL = timeLineResponse.nextPageURL

            //Adding Next Page Avaliblity
            if (!timelineInfo.nextPageURL.isNullOrEmpty()) {
                //Adding Progress item in the list
                timelineInfo.events.add(null)
            }

            //notifying the data changes
            notifyDataSetChanged()

            //Setting Loading to Off
            isLoading = false

        }
    }

    /**
     * Add Refreshed Data In Adapter
     *
     * @param timeLineResponse response with the refreshed events
     */
    fun replaceEvents(timeLineResponse: GetEventsResponse) {
        // Only the reply to the last outstanding refresh replaces the list; earlier replies just
        // count down. Example: init plus one showLoadingItem gives 2, the first reply leaves 1,
        // the second rebuilds the list.
        if (isProgressOn == 1) {
            isProgressOn--

            timelineInfo.events.clear()
            timelineInfo.events.addAll(timeLineResponse.events)
            timelineInfo.nextPageURL = timeLineResponse.nextPageURL

            //Adding Next Page Avaliblity
            if (!timelineInfo.nextPageURL.isNullOrEmpty()) {
                //Adding Progress item in the list
                timelineInfo.events.add(null)
            }

            //notifying the data changes
            notifyDataSetChanged()

            //Setting Loading to Off
            isLoading = false

        } else if (isProgressOn != 0) {
            isProgressOn--
        }
    }

    /**
     * Adding Progress Item
     */
    fun showLoadingItem() {
        // Only the first pending request adds a progress row, so there is at most one; later calls
        // only raise the count.
        if (isProgressOn == 0) {
            isProgressOn++
            //Adding Progress item in the list
            timelineInfo.events.add(null)
            notifyItemInserted(timelineInfo.events.size - 1)
        } else {
            isProgressOn++
        }
    }

    /**
     * Removing Progress Item, or counting down a pending request
     */
    fun removeLoadingItem() {
        // Removes the last entry in two cases: a load-more in progress with no pending refresh, or
        // the single pending refresh with no load-more. Otherwise it only counts down.
        if (isProgressOn == 0 && isLoading || isProgressOn == 1 && !isLoading) {
            timelineInfo.events.removeAt(timelineInfo.events.size - 1)
            // After removeAt the size equals the removed index: with 10 entries, index 9 is
            // removed and size becomes 9.
            notifyItemRemoved(timelineInfo.events.size)

            if (isProgressOn == 1) {
                isProgressOn = 0
            }
        } else {
            isProgressOn -= 1
        }
    }

    override fun getItemCount(): Int {
        return timelineInfo.events.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (timelineInfo.events[position] == null) {
            // View type 5 marks the null progress entry and must match the check in
            // onCreateViewHolder.
            5
        } else {
            TimelineView.getViewType(position, itemCount)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TimelineViewHolder) {
            val timeline = timelineInfo.events[position]

            holder.itemView.findViewById<TextView>(R.id.date).visibility = View.VISIBLE
            var drawable: Drawable? = null
            val calendar = Calendar.getInstance()
            // Events whose schedule, in epoch milliseconds, is at or before now get the inactive
            // marker.
            if (calendar.timeInMillis >= timeline.eventSchedule) {
                //Inactive Event
                drawable = ContextCompat.getDrawable(holder.adapter.activity, R.drawable.ic_marker_inactive)
            } else {
                //Active Event
                drawable = ContextCompat.getDrawable(holder.adapter.activity, R.drawable.ic_marker_active)
            }

            if (drawable != null) {
                AppUtils.tintDrawable(drawable, ContextCompat.getColor(holder.adapter.activity, R.color.gocheck_blue))
                holder.itemView.findViewById<TimelineView>(R.id.time_marker).setMarker(drawable)
            }

            // The same Calendar is reused, now set to the event time for the date text.
            calendar.timeInMillis = timeline.eventSchedule
            holder.itemView.findViewById<TextView>(R.id.date).text = dateFormat.format(calendar.time)

            if (timeline.eventTitle != null) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.title).visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatTextView>(R.id.title).text = timeline.eventTitle
                // Visibility is set in both branches because views are reused for other rows.
                holder.itemView.findViewById<AppCompatTextView>(R.id.title).setTextColor(Color.parseColor("#828282"))

            } else {

                holder.itemView.findViewById<AppCompatTextView>(R.id.title).visibility = View.GONE

            }

            if (timeline.eventDescription != null) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.sub_title).visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatTextView>(R.id.sub_title).text = timeline.eventDescription
                holder.itemView.findViewById<AppCompatTextView>(R.id.sub_title).setTextColor(Color.parseColor("#828282"))
            } else {

                holder.itemView.findViewById<AppCompatTextView>(R.id.sub_title).visibility = View.GONE

            }

            // TimelineClickListener reads this tag back and casts it to EventInfo.
            holder.itemView.findViewById<LinearLayout>(R.id.ll).tag = timeline

            holder.itemView.findViewById<LinearLayout>(R.id.ll).setOnClickListener(TimelineClickListener(holder))
        } else if (holder is ProgressViewHolder) {
            holder.containerView.findViewById<ProgressBar>(R.id.progressBar1).isIndeterminate = true;
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The scroll listener is attached once, on the first view holder created; the parent must
        // be a RecyclerView with a LinearLayoutManager.
        if (linearLayoutManager == null) {
            linearLayoutManager = (parent as RecyclerView).layoutManager as LinearLayoutManager?
            parent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy != 0) {
                        AppUtils.hideKeyboard(activity)
                    }

                    //Checking that Initial Data is Added or not
                    if (timelineInfo.events.size > 0 && !timelineInfo.nextPageURL.isNullOrEmpty()) {
                        totalItemCount = linearLayoutManager!!.itemCount
                        lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()

                        // Triggers when the last visible position is within 3 of the end: 20 items
                        // and last visible 17 gives 20 <= 20. isLoading is set even without a
                        // listener, blocking further triggers until appendEvents runs.
                        if (isProgressOn == 0 && !isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener!!.onAction()
                            }
                            isLoading = true
                        }
                    }
                }
            })
        }

        return if (viewType == 5) {
            ProgressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false))
        } else {
            TimelineViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_timeline_line_padding, parent, false), viewType)
        }
    }

    /**
     * Load More Progress view holder
     * @property containerView root view of the item
     */
    inner class ProgressViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    /**
     * Time Line View Holder
     *
     * @param containerView root view of the item
     * @param viewType
     * @property adapter the owning adapter
     */
    inner class TimelineViewHolder(override val containerView: View, viewType: Int) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * Lets TimelineClickListener reach timeLineClickHandler.
         */
        val adapter:PagedTimelineAdapter
        get() = this@PagedTimelineAdapter
        init {
            itemView.findViewById<TimelineView>(R.id.time_marker)
                .setPosition(viewType)
        }
    }

    companion object {

        /**
         * Locale.US keeps month names and AM/PM in English whatever the device locale.
         */
        val dateFormat = SimpleDateFormat("dd MMMM yyyy hh:mm a", Locale.US)
    }
}
