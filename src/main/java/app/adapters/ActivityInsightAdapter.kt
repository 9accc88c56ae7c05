/*
 * Shows a paged list of activity insights in a RecyclerView, using a null entry in
 * insightResponse.activityInsight as a loading row at the end. The adapter edits that list in
 * place. A scroll listener is attached when the first view holder is created, and it calls
 * loadMoreListener when the last visible row is near the end. updateResponse then replaces the
 * list with the page passed in. pendingLoads counts requests started but not yet answered, and a
 * response is shown only when exactly one request is outstanding.
 */
package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callbacks2.ActionCallback

import com.zaldelor.R
import com.zaldelor.adapters.ActivityInsight
import com.zaldelor.adapters.GetActivityInsightResponse

import kotlinx.android.extensions.LayoutContainer

/**
 * insightResponse.activityInsight must be a non-null ArrayList, because init casts it and appends
 * a null placeholder; the activity parameter is not stored.
 */
class ActivityInsightAdapter(activity: Activity, val insightResponse: GetActivityInsightResponse) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called from the scroll listener to ask for the next page; even when it is null, the trigger
     * still raises pendingLoads and sets loading.
     */
    internal var loadMoreListener: ActionCallback? = null
    /**
     * Becomes true on a scroll trigger and becomes false again only when updateResponse applies a
     * page, so it blocks further triggers in between.
     */
    private var loading: Boolean = false
    private var lastVisiblePosition: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Is 1 after init, goes up by one on each scroll trigger, and goes down by one in
     * updateResponse, never below 0.
     */
    private var pendingLoads: Int = 0
    /**
     * Stays null until the first onCreateViewHolder call, so it also marks whether the scroll
     * listener has been attached yet.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * The null entry makes getItemViewType return 1, so the first row is a spinner; pendingLoads
     * becomes 1 to stand for the initial request.
     */
    init {
        // Start with a progress row until the first response is shown
        (insightResponse.activityInsight as ArrayList<ActivityInsight?>).add(null)
        notifyItemInserted(0)
        pendingLoads++
    }

    /**
     * With pendingLoads at 2, the first response only lowers it to 1 and is dropped, and the
     * second response is applied; at 0, the call does nothing.
     */
    fun updateResponse(response: GetActivityInsightResponse) {
        if (pendingLoads == 1) {
            // Decrementing So That If Count Is Zero Then We Can Again Start Loading On Scrolling
            pendingLoads--
            // We Clear Previous Models
            insightResponse.activityInsight!!.clear()
            // We Are Adding New Models
            insightResponse.activityInsight!!.addAll(response.activityInsight!!)
            insightResponse.count = response.count
            insightResponse.nextPageURL = response.nextPageURL
            // If We Need To Load More We Will Add A Progress Behaviour
            if (insightResponse.nextPageURL!!.isNotEmpty()) {
                (insightResponse.activityInsight as ArrayList<ActivityInsight?>).add(null)
            }
            // A full refresh is needed because the whole list, including the old spinner row, has
            // been replaced.
            notifyDataSetChanged()
            // Resetting loading here, after the list is in place, lets the next scroll trigger
            // fire.
            loading = false
        } else if (pendingLoads != 0) {
            // There Are Some More Requests Which Needs Updating. We Are Just Decrementing Counter AND NOT Updating Items
            pendingLoads--
        }
    }

    override fun getItemCount(): Int = insightResponse.activityInsight!!.size

    /**
     * Type 1 is the null loading row and type 0 is an insight row; onCreateViewHolder chooses the
     * layout from this value.
     */
    override fun getItemViewType(position: Int): Int = if (insightResponse.activityInsight!![position] == null) 1 else 0

    class ActivityInsightHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Hides the separate date and time fields once per holder; the combined posted date and
         * time is written to postedTimeDate at bind time.
         */
        init {
            containerView.findViewById<TextView>(R.id.activityDate).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.activityTime).visibility = View.GONE
        }
    }

    inner class ProgressHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar1)

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ActivityInsightHolder) {
            // Only type-0 holders reach this branch, so the entry at this position is a non-null
            // insight.
            val item = insightResponse.activityInsight!![position]
            holder.containerView.findViewById<TextView>(R.id.activitysubHeading).text = item.activitySubHeading
            holder.containerView.findViewById<TextView>(R.id.activityHeading).text = item.activityHeading
            holder.containerView.findViewById<TextView>(R.id.programTotalImpressionValue).text = item.totalImpression
            holder.containerView.findViewById<TextView>(R.id.programTotalClick).text = item.totalClicks
            // Date and time are joined with two spaces, so date D and time T give "D  T".
            holder.containerView.findViewById<TextView>(R.id.postedTimeDate).text = StringBuilder().append(item.activityPostedDate).append("  ").append(item.activityPostedTime).toString()
        } else if (holder is ProgressHolder) {
            holder.progressBar.isIndeterminate = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Runs once, on the first holder created: the parent must be the RecyclerView, with a
        // LinearLayoutManager, or the cast and !! throw.
        if (layoutManager == null) {
            val recyclerView = parent as RecyclerView
            layoutManager = (recyclerView.layoutManager as LinearLayoutManager?)!!
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(rv, dx, dy)

                    // No request is made while the list is empty or while nextPageURL is the empty
                    // string.
                    if (insightResponse.activityInsight!!.isNotEmpty() && insightResponse.nextPageURL != "") {
                        totalItemCount = layoutManager!!.itemCount
                        lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                        // Fires when the last visible row is within three of the end: with 20
                        // items, last visible position 17 gives 20 <= 20 and loads, while 16 gives
                        // 20 <= 19 and does not.
                        if (pendingLoads == 0 && !loading && totalItemCount <= (lastVisiblePosition + 3)) {
                            pendingLoads++
                            loadMoreListener?.onAction()
                            loading = true
                        }
                    }
                }
            })
        }

        return if (viewType == 0) {
            val holder = LayoutInflater.from(parent.context).inflate(R.layout.activity_insight_row_item, parent, false)
            ActivityInsightHolder(holder)
        } else {
            val holder = LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false)
            ProgressHolder(holder)
        }

    }


}
