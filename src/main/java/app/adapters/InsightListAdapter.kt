/*
 * Shows program insights in a RecyclerView that pages in more rows as the user nears the end. A
 * null entry in programInsights stands for the loading row and gets view type 1; real insights get
 * type 0. The first onCreateViewHolder call attaches a scroll listener. That listener calls
 * pageListener when the last visible row is within prefetchThreshold of the end, provided no load
 * is pending, no page is already loading and a next page URL remains. Both pendingLoads and
 * loadingNextPage are public, and this class only ever raises them.
 */
package app.adapters

import app.util.AppUtils

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ActionCallback
import com.zaldelor.R
import com.zaldelor.activities.business.InsightListActivity
import com.zaldelor.activities.common.ProgramInsightDetailActivity
import com.zaldelor.adapters.GetProgramInsightResponse
import com.zaldelor.adapters.ProgramInsight

class InsightListAdapter(private val activity: Activity, val insightResponse: GetProgramInsightResponse): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private val prefetchThreshold: Int
    private var totalItemCount: Int = 0
    private var lastVisibleItem: Int = 0
    private var layoutManager: LinearLayoutManager? = null

    var pageListener: ActionCallback? = null
    var pendingLoads: Int = 0
    var loadingNextPage: Boolean = false

    /**
     * At construction, a null loading row is appended to the response's list and counted as one
     * pending load, so scroll-triggered paging stays off until pendingLoads is brought back to 0.
     * programInsights must be an ArrayList for the cast to succeed.
     */
    init {
        prefetchThreshold = 3
        (insightResponse.programInsights as ArrayList<ProgramInsight?>).add(null)
        notifyItemInserted(0)
        ++pendingLoads
    }

    override fun getItemCount(): Int {
        return insightResponse.programInsights!!.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (insightResponse.programInsights!![position] == null) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is InsightViewHolder) {
            val insight: ProgramInsight = insightResponse.programInsights!![position]

            holder.programNameView.text = insight.programName

            val totalImpression: String = insight.totalImpression!!
            holder.impressionView.text = totalImpression

            val clicks: String = insight.totalClicks!!
            holder.clicksView.text = clicks

            // The card's tag carries the bound insight, so the click handler reads whichever
            // insight the recycled card currently shows.
            holder.card.tag = insight
            holder.card.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {

                    val value: ProgramInsight = view.tag as ProgramInsight
                    val insightIntent: Intent = Intent(activity, ProgramInsightDetailActivity::class.java)
                    insightIntent.putExtra("PROGRAM_INSIGHT", value)
                    activity.startActivity(insightIntent)
                    // The activity passed to the constructor must be an InsightListActivity here,
                    // or the cast throws.
                    AppUtils.animateLeftToRight(activity as InsightListActivity)
                }
            })

        } else if (holder is InsightProgressHolder) {
            holder.progressBar.isIndeterminate = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The parent is cast to RecyclerView. The scroll listener is attached only on the first
        // holder creation, because layoutManager is null only until then.
        if (layoutManager == null) {
            val recyclerView = (parent as RecyclerView)

            layoutManager = (recyclerView.layoutManager as LinearLayoutManager?)
            recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView1: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView1, dx, dy)
                    if (insightResponse.programInsights!!.isNotEmpty() && insightResponse.nextPageURL != "") {

                        totalItemCount = layoutManager!!.itemCount
                        lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()

                        // For example, with 20 items and the last visible position at 17, 20 <= 17
                        // + 3 holds and the next page is requested. loadingNextPage then blocks
                        // further requests from later scroll events.
                        if (pendingLoads == 0 && !loadingNextPage && totalItemCount <= (lastVisibleItem + prefetchThreshold)) {
                            pageListener?.onAction()
                            loadingNextPage = true
                        }
                    }
                }
            })
        }

        return if (viewType == 0) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.program_insight_row_item, parent, false)
            InsightViewHolder(view)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false)
            InsightProgressHolder(v)
        }
    }

    class InsightViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val card: CardView = itemView.findViewById(R.id.insight_row) as CardView
        val programNameView: TextView = itemView.findViewById(R.id.programsHeading) as TextView
        val impressionView: TextView = itemView.findViewById(R.id.programTotalImpressionValue) as TextView
        val clicksView: TextView = itemView.findViewById(R.id.programTotalClick) as TextView
    }

    inner class InsightProgressHolder(view: View): RecyclerView.ViewHolder(view) {
        val progressBar: ProgressBar = (itemView.findViewById(R.id.progressBar1) as ProgressBar)
    }
}
