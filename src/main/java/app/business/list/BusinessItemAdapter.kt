/*
 * Shows a paged list of business items in a RecyclerView, where a null entry in the items list
 * stands for a loading row. The first onCreateViewHolder call attaches a scroll listener that
 * calls loadMoreListener when the user nears the end of the list. reload adds the trailing null
 * row and removeProgressItem takes it away, with the loadState counter pairing each reload with a
 * later removal so that only the last pending removal deletes the row. Each item row carries its
 * item in the view tag, where ItemClickListener reads it.
 */
package app.business.list

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ActionCallback
import app.location.tracking.SlidingFilterPanel
import app.util.AppUtils
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.model.response.business.GetBusinessItemsResponse
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.program_filter_view_item.*
import kotlinx.android.synthetic.main.progress_item.*

class BusinessItemAdapter(private val activity: Activity, private var response: GetBusinessItemsResponse, private val panel: SlidingFilterPanel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // A page is requested once the last visible position is within this many rows of the end.
    private var loadThreshold = 3
    // Raised by each reload and lowered by removeProgressItem; reload only rebuilds the list when
    // it is 0.
    private var loadState = 0
    var loadMoreListener: ActionCallback? = null
    // Set true when a page is requested; nothing in this class sets it back to false.
    var isLoading: Boolean = false
    var lastVisibleItem = 0
    var totalItemCount = 0
    var layoutManager: LinearLayoutManager? = null

    init {
        // The list starts with a trailing null so the loading row shows before the first page
        // arrives.
        response.items.add(null)
    }

    fun reload() {
        // Example: reload at state 0 clears the list to one null row and sets state 1; a second
        // reload before any removal only raises the state to 2.
        if (loadState == 0) {
            loadState++
            response.count = 0
            response.nextPageURL = ""
            response.items.clear()
            response.items.add(null)
            notifyDataSetChanged()
        }
        else
            loadState++
    }

    fun removeProgressItem() {
        // Example: after two reloads (state 2), the first call only lowers the state to 1; the
        // second call, with isLoading false, removes the last entry and sets state 0.
        if ((loadState == 0 && isLoading) || (loadState == 1 && !isLoading)) {
            response.items.removeAt(response.items.size - 1)
            // After removal, the new size equals the index the row had.
            notifyItemRemoved(response.items.size)
            if (loadState == 1)
                loadState = 0
        }
        else
            loadState--
    }

    override fun getItemCount(): Int {
        return response.items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (response.items[position] == null) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is ItemHolder -> {
                val item = response.items[position]!!
                holder.itemView.findViewById<TextView>(R.id.program_name).text = item.itemName

                holder.itemView.tag = item
                holder.itemView.setOnClickListener(ItemClickListener(holder, panel))
            }
            holder is ProgressHolder -> {

                val bar = holder.itemView.findViewById<ProgressBar>(R.id.progressBar1)
                bar.isIndeterminate = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (layoutManager == null) {
            layoutManager = (parent as RecyclerView).layoutManager as LinearLayoutManager?
            parent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy != 0)
                        // Any vertical scroll hides the keyboard, even when no page is requested.
                        AppUtils.hideKeyboard(activity)
                    if ((response.items.size > 0) && (response.nextPageURL.isNotEmpty())) {
                        totalItemCount = layoutManager!!.itemCount
                        lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                        // Example: 20 rows with position 17 last visible gives 20 <= 17 + 3, so
                        // one page is requested and isLoading blocks further requests.
                        if (!isLoading && (totalItemCount <= (lastVisibleItem + loadThreshold))) {
                            loadMoreListener?.onAction()
                            isLoading = true
                        }
                    }
                }
            })
        }
        return when (viewType) {
            0 -> ItemHolder(AppHelpers.inflateChecked(parent, R.layout.program_filter_view_item, parent, false, "LayoutInflater.from(pare\u2026view_item, parent, false)"))
            else -> ProgressHolder(AppHelpers.inflateChecked(parent, R.layout.progress_item, parent, false, "LayoutInflater.from(pare\u2026ress_item, parent, false)"))
        }
    }

    inner class ItemHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView!!), LayoutContainer

    inner class ProgressHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView!!), LayoutContainer
}
