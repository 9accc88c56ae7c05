/*
 * Shows prospects in a paged RecyclerView, where a null entry in the prospects list stands for a
 * loading row. The first onCreateViewHolder call attaches a scroll listener that asks
 * loadMoreListener for the next page near the end of the list, and removeProgressItem drops the
 * trailing null row when a load finishes. loadState starts at 1 from init, so no page is requested
 * until the first removeProgressItem brings it to 0. Tapping a prospect card opens
 * BusinessProspectDetailActivity for a result.
 */
package app.business.prospects

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ActionCallback
import app.util.AppUtils
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.activities.business.application.BusinessProspectDetailActivity
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.GetProspectsResponse
import com.zaldelor.model.response.Prospect
import de.hdodenhof.circleimageview.CircleImageView

class ProspectAdapter(val activity: Activity, val response: GetProspectsResponse, private val profile: ProfileNode) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows of slack left before the end when the next page is requested.
     */
    private var loadThreshold = 3
    /**
     * A counter rather than a flag: init raises it, and removeProgressItem either lowers it or
     * resets it from 1 to 0.
     */
    var loadState = 0
    var isLoading: Boolean = false
    var loadMoreListener: ActionCallback? = null
    var layoutManager: LinearLayoutManager? = null
    var lastVisibleItem = 0
    var totalItemCount = 0

    init {
        // Starting from an empty list, the appended null is the only row, at position 0, so a
        // loading row shows until data arrives.
        response.prospects.add(null)
        notifyItemInserted(0)
        loadState++
    }

    fun removeProgressItem() {
        // Example: just after init (state 1, isLoading false), the call removes the initial null
        // row and sets state 0; later, with state 0 and isLoading true, it removes the last entry
        // and leaves state 0. Any other combination only lowers the counter.
        if ((loadState == 0 && isLoading) || (loadState == 1 && !isLoading)) {
            response.prospects.removeAt(response.prospects.size - 1)
            // After removal, the new size equals the index the row had.
            notifyItemRemoved(response.prospects.size)
            if (loadState == 1)
                loadState = 0
        }
        else
            loadState--
    }

    override fun getItemCount(): Int {
        return response.prospects.size
    }

    override fun getItemViewType(position: Int): Int {
        // Null entries are loading rows (type 1); all others are prospects (type 0).
        return if (response.prospects[position] == null) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is ProspectHolder -> {
                // Type 0 is only returned for non-null entries, so the cast holds for rows bound
                // to a ProspectHolder.
                val item = response.prospects[position] as Prospect
                // prospectPic is only passed for claimed prospects; unclaimed ones get an empty
                // path.
                if (item.claimed)
                    AppUtils.loadImageWithOptions(activity, holder.image, item.prospectPic, EntityTypeEnum.USER, true)
                else
                    AppUtils.loadImageWithOptions(activity, holder.image, "", EntityTypeEnum.USER, true)
                holder.name.text = item.prospectName

                // Each optional field both shows and hides its views because holders are recycled,
                // and a row could otherwise keep the visibility left by an earlier prospect.
                if (item.preferredLocation != null) {
                    holder.status.visibility = View.VISIBLE
                    holder.status.text = item.preferredLocation!!.place
                } else {
                    holder.status.visibility = View.GONE
                }

                if (item.preferredProgramMode != null) {
                    holder.programModeLayout.visibility = View.VISIBLE
                    holder.programMode.text = item.preferredProgramMode!!.value
                } else {
                    holder.programModeLayout.visibility = View.GONE
                }
                // The program label prefers the preferred program's skillName and falls back to
                // the preferred level's skillCategory.
                if (item.preferredProgram != null) {
                    holder.programNameLayout.visibility = View.VISIBLE
                    holder.programName.text = item.preferredProgram!!.skillName
                } else if (item.preferredLevel != null) {
                    holder.programNameLayout.visibility = View.VISIBLE
                    holder.programName.text = item.preferredLevel!!.skillCategory
                }
                else {
                    holder.programNameLayout.visibility = View.GONE
                }
                if (item.preferredStream != null) {
                    holder.streamLayout.visibility = View.VISIBLE
                    holder.stream.text = item.preferredStream!!.skillCategory
                } else {
                    holder.streamLayout.visibility = View.GONE
                }
                holder.card.tag = item
                holder.card.setOnClickListener {
                    // The prospect is read back from the tag set above rather than looked up by
                    // position.
                    val obj = AppHelpers.getViewTag(it, it, "it") as Prospect
                    val intent = Intent(activity, BusinessProspectDetailActivity::class.java)
                    intent.putExtra("PROSPECT", obj)
                    intent.putExtra("profileEntity", profile)
                    // The result comes back to the activity's onActivityResult with request code
                    // 101.
                    activity.startActivityForResult(intent, 101)
                    AppUtils.animateLeftToRight(activity)
                }
            }
            holder is ProgressHolder -> {
                holder.progressBar.isIndeterminate = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (layoutManager == null) {
            layoutManager = (parent as RecyclerView).layoutManager as LinearLayoutManager?
            parent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // No page is requested while the list is empty or there is no next page URL.
                    if (response.prospects.isEmpty() || response.nextPageURL == "")
                        return
                    totalItemCount = layoutManager!!.itemCount
                    lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                    // Requests the next page once: state must be 0, and isLoading blocks repeats
                    // until something sets it back to false. The item count is compared with the last
                    // visible position plus loadThreshold (3).
                    if (loadState == 0 && !isLoading && (totalItemCount <= (lastVisibleItem + loadThreshold))) {
                        loadMoreListener?.onAction()
                        isLoading = true
                    }
                }
            })
        }
        return when (viewType) {
            0 -> ProspectHolder(AppHelpers.inflateView(parent, R.layout.prospect_row_item, parent, false))
            else -> ProgressHolder(AppHelpers.inflateView(parent, R.layout.progress_item, parent, false))
        }
    }

    class ProspectHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder and reused on every bind.
         */
        val card = itemView.findViewById<CardView>(R.id.card)
        val image = itemView.findViewById<CircleImageView>(R.id.image)
        val name = itemView.findViewById<TextView>(R.id.name)
        val status = itemView.findViewById<TextView>(R.id.status)

        val programName = itemView.findViewById<TextView>(R.id.program_name)
        val programMode = itemView.findViewById<TextView>(R.id.programMode)
        val stream = itemView.findViewById<TextView>(R.id.stream)
        private val time = itemView.findViewById<TextView>(R.id.time)

        val programNameLayout = itemView.findViewById<LinearLayout>(R.id.program_name_layout)
        val programModeLayout = itemView.findViewById<LinearLayout>(R.id.program_mode_layout)
        val streamLayout = itemView.findViewById<LinearLayout>(R.id.stream_layout)
    }

    inner class ProgressHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar = itemView.findViewById<ProgressBar>(R.id.progressBar1)
    }
}
