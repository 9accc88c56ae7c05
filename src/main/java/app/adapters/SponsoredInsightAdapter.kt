/*
 * Shows sponsored insights in a RecyclerView, using a null entry in
 * insightResponse.sponsoredInsight as a loading row. init appends that row and sets pendingLoads
 * to 1. A scroll listener is attached when the first holder is created, and it calls
 * loadMoreListener when the last visible row is within three of the end. It does so only while
 * pendingLoads is 0 and loading is false. Both fields are public, and this class changes them only
 * in init and in that listener.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.callbacks2.ActionCallback

import com.zaldelor.R
import com.zaldelor.adapters.GetSponsoredInsightResponse
import com.zaldelor.adapters.SponsoredInsight

import kotlinx.android.extensions.LayoutContainer

/**
 * sponsoredInsight must be a non-null ArrayList, because init casts it to append the null row; the
 * activity parameter is not stored.
 */
class SponsoredInsightAdapter(activity: Activity, val insightResponse: GetSponsoredInsightResponse) : androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    internal var loadMoreListener: ActionCallback? = null
    /**
     * Set to true by the scroll listener after it requests a page; while it stays true, no further
     * request is made.
     */
    var loading: Boolean = false
    private var lastVisiblePosition: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Starts at 1 from init, and a scroll request needs it to be 0.
     */
    var pendingLoads = 0
    private var layoutManager: androidx.recyclerview.widget.LinearLayoutManager? = null

    init {
        // Start with a progress row until the first response is shown
        (insightResponse.sponsoredInsight as ArrayList<SponsoredInsight?>).add(null);
        notifyItemInserted(0)
        pendingLoads++
    }


    override fun getItemCount(): Int {
        return insightResponse.sponsoredInsight!!.size
    }

    /**
     * Type 1 marks the null loading row and type 0 a sponsored insight; onCreateViewHolder
     * inflates the matching layout.
     */
    override fun getItemViewType(position: Int): Int = if (insightResponse.sponsoredInsight!![position] == null) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SponsoredInsightHolder) {
            val item = insightResponse.sponsoredInsight!![position]
            // The row layout is the activity insight layout, so the separate date and time fields
            // are hidden on each bind; the combined value goes into postedTimeDate, so date D and
            // time T give "D  T".
            holder.containerView.findViewById<TextView>(R.id.activityDate).visibility = View.GONE
            holder.containerView.findViewById<TextView>(R.id.activityTime).visibility = View.GONE
            holder.containerView.findViewById<TextView>(R.id.activitysubHeading).text = item.sponsoredSubHeading
            holder.containerView.findViewById<TextView>(R.id.activityHeading).text = item.sponsoredHeading
            holder.containerView.findViewById<TextView>(R.id.programTotalImpressionValue).text = item.totalImpression
            holder.containerView.findViewById<TextView>(R.id.programTotalClick).text = item.totalClicks
            holder.containerView.findViewById<TextView>(R.id.postedTimeDate).text = StringBuilder().append(item.sponsoredPostedDate).append("  ").append(item.sponsoredPostedTime).toString()
        } else if (holder is ProgressHolder) {
            holder.progressBar.isIndeterminate = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // layoutManager also marks whether the listener has been attached; the parent is cast to
        // RecyclerView, and a layout manager that is not linear makes the cast throw.
        if (layoutManager == null) {
            val recyclerView = parent as RecyclerView
            layoutManager = recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager?
            recyclerView.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(rv, dx, dy)

                    // No request is made while the list is empty or while nextPageURL is the empty
                    // string.
                    if (insightResponse.sponsoredInsight!!.isNotEmpty() && insightResponse.nextPageURL != "") {
                        totalItemCount = layoutManager!!.itemCount
                        lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                        // With 15 items, last visible position 12 gives 15 <= 15 and requests a
                        // page, while 11 gives 15 <= 14 and does not; only loading is changed
                        // here, after the callback.
                        if (pendingLoads == 0 && !loading && totalItemCount <= lastVisiblePosition + 3) {
                            loadMoreListener?.onAction()
                            loading = true
                        }
                    }
                }
            })
        }

        if (viewType == 0) {
            val holder = LayoutInflater.from(parent.context).inflate(R.layout.activity_insight_row_item, parent, false)
            return SponsoredInsightHolder(holder)
        } else {
            val holder = LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false)
            return ProgressHolder(holder)
        }
    }

    /**
     * Looks up the spinner once per holder, so binding only needs to set it to indeterminate.
     */
    inner class ProgressHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        internal val progressBar: ProgressBar


        init {
            progressBar = itemView.findViewById(R.id.progressBar1) as ProgressBar
        }
    }

    /**
     * The body is empty because onBindViewHolder finds each view by id through containerView on
     * every bind.
     */
    inner class SponsoredInsightHolder(override val containerView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(containerView), LayoutContainer {}
}
