/*
 * Shows a paged list of connection rows in a RecyclerView, where a null entry at the end of the
 * list stands for the loading row. The adapter appends that null in init and counts pending loads
 * in loadState. setFirstPage swaps in a fresh first page. The scroll listener, attached on the
 * first onCreateViewHolder call, calls pageListener when the user nears the end and sets
 * loadingMore, and appendPage clears the flag after adding the page. After each page a null footer
 * is added back only when nextPageURL is non-empty, and getItemViewType turns that null into a
 * progress row.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ActionCallback
import app.util.AppUtils
import app.util.ApiService
import app.util.PreferenceStore
import com.zaldelor.R
import com.zaldelor.activities.search.PeopleSearchActivity
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.response.FollowNode
import com.zaldelor.model.response.GetConnectionResponse
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.extensions.LayoutContainer

class ConnectionsAdapter(val getConnectionResponse: GetConnectionResponse, var context: Activity, nodeType: NodeTypeEnum?, val entityId: String?, val userId: String?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called by the scroll listener near the end of the list; appendPage accepts a page only while
     * loadingMore, set right after this call, is still true and no load is pending.
     */
    var pageListener: ActionCallback? = null
    /**
     * Rows whose id matches this value get no follow button and no common-connection count.
     */
    val currentUserId: String = PreferenceStore(context).getUserId()
    // Number of pending loads; while it is above zero a null loading row sits at the end of the list
    private var loadState = 0
    /**
     * Set when the scroll listener asks for the next page; it blocks further requests until
     * appendPage or setFirstPage clears it.
     */
    private var loadingMore = false
    /**
     * Refreshed from the layout manager on each scroll while another page exists; it also decides
     * whether the scroll-up button shows.
     */
    private var lastVisiblePosition: Int = 0
    private var totalItemCount: Int = 0
    private var layoutManager: LinearLayoutManager? = null
    val apiService = ApiService(context)
    var disposables: io.reactivex.disposables.CompositeDisposable? = null
    /**
     * Defaults to USER; the constructor's nodeType replaces it only when non-null.
     */
    var nodeType = NodeTypeEnum.USER
    val clickGuard  = ClickDebouncer()
    /**
     * With an empty incoming list, the null lands at index 0 and loadState becomes 1, so the first
     * setFirstPage call is the one that applies.
     */
    init {
        if (nodeType != null)
        {
            this.nodeType = nodeType
        }
        getConnectionResponse.connections.add(null)
        notifyItemInserted(0)
        loadState++
    }

    /**
     * Accepts a page only after a scroll-triggered request (loadState 0, loadingMore true). In
     * that state removeLoadingItem drops the trailing null, the new rows are appended, and a fresh
     * null is added if nextPageURL is non-empty. For example, 20 rows plus the footer and a page
     * of 10 with a next URL gives 31 entries.
     */
    fun appendPage(response: GetConnectionResponse) {
        if (loadState != 0 || !loadingMore)
            return
        removeLoadingItem()
        getConnectionResponse.connections.addAll(response.connections)
        getConnectionResponse.nextPageURL = response.nextPageURL
        getConnectionResponse.count = response.count
        if (!getConnectionResponse.nextPageURL.isNullOrEmpty())
            getConnectionResponse.connections.add(null)
        notifyDataSetChanged()
        loadingMore = false
    }
    fun getNextPageUrl(): String = getConnectionResponse.nextPageURL

    /**
     * Each call settles one pending load, and only the call that brings loadState from 1 to 0
     * replaces the rows. With loadState at 2, as after init plus one addLoadingItem, the first
     * result is dropped and only the second is shown. At 0 the response is ignored.
     */
    fun setFirstPage(response: GetConnectionResponse) {
        when (loadState) {
            0 -> return
            1 -> {
                loadState--
                getConnectionResponse.connections.clear()
                getConnectionResponse.connections.addAll(response.connections)
                getConnectionResponse.count = response.count
                getConnectionResponse.nextPageURL = response.nextPageURL
                if (!getConnectionResponse.nextPageURL.isNullOrEmpty())
                    getConnectionResponse.connections.add(null)
                notifyDataSetChanged()
                loadingMore = false
            }
            else -> loadState--
        }
    }

    /**
     * Adds the null footer only when no load is pending; otherwise the footer is already there and
     * only the count rises.
     */
    fun addLoadingItem() {
        when (loadState) {
            0 -> {
                loadState++
                getConnectionResponse.connections.add(null)
                notifyItemInserted(getConnectionResponse.connections.size - 1)
            }
            else -> loadState++
        }
    }

    /**
     * Removes the last entry in two states only: loadState 0 with loadingMore set, where the count
     * stays 0, and loadState 1 without loadingMore, where it drops to 0. In every other state it
     * only decrements the count and the last row stays.
     */
    fun removeLoadingItem() {
        when {
            (loadState != 0 || !loadingMore) && (loadState != 1 || loadingMore) -> loadState--
            else -> {
                getConnectionResponse.connections.removeAt(getConnectionResponse.connections.size - 1)
                // After removeAt, size equals the old last index, so this notifies the removed
                // footer's position.
                notifyItemRemoved(getConnectionResponse.connections.size)
                if (loadState == 1)
                    this.loadState = 0
            }
        }
    }

    override fun getItemCount(): Int {
        return getConnectionResponse.connections.size
    }

    // A null entry is the loading row
    override fun getItemViewType(position: Int): Int {
        return if (getConnectionResponse.connections[position] == null) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ConnectionViewHolder) {
            // getItemViewType maps null entries to type 1, which gets a ProgressViewHolder, so the
            // entry read in this branch is never the loading row.
            val followNode: FollowNode = getConnectionResponse.connections.get(position)

            // The follow button shows only for an unfollowed node that is not the current user.
            if (!followNode.isFollowStatus && followNode.id != currentUserId) {
                holder.containerView.findViewById<AppCompatImageView>(R.id.follow_connection).visibility = View.VISIBLE
                holder.containerView.findViewById<AppCompatImageView>(R.id.follow_connection).setImageResource(R.drawable.gc_follow)
            }
            else
                holder.containerView.findViewById<AppCompatImageView>(R.id.follow_connection).visibility = View.GONE

            if (followNode.id == currentUserId) {
                holder.containerView.findViewById<TextView>(R.id.common_connection_count).visibility = View.GONE
            } else {
                holder.containerView.findViewById<TextView>(R.id.common_connection_count).visibility = View.VISIBLE
                holder.containerView.findViewById<TextView>(R.id.common_connection_count).text = followNode.commonConnectionCount.toString()
            }
            // Any node type other than the USER value loads its picture with the BUSINESS entity
            // type.
            if (followNode.nodeType == NodeTypeEnum.USER.value) {
                AppUtils.loadImageWithOptions(
                        context,
                        holder.containerView.findViewById<CircleImageView>(R.id.connection_image),
                        followNode.profilePic,
                        EntityTypeEnum.USER, false
                )
            } else {
                AppUtils.loadImageWithOptions(context, holder.containerView.findViewById<CircleImageView>(R.id.connection_image), followNode.profilePic, EntityTypeEnum.BUSINESS, false)
            }


            val listener = FollowNodeClickListener(holder)
            // Each view stores the followNode under its own id as key, so a click listener can
            // read it back with getTag(v.id).
            holder.containerView.findViewById<RelativeLayout>(R.id.connection_layout).setTag(holder.containerView.findViewById<RelativeLayout>(R.id.connection_layout).id, followNode)
            holder.containerView.findViewById<CircleImageView>(R.id.connection_image).setTag(holder.containerView.findViewById<CircleImageView>(R.id.connection_image).id, followNode)
            holder.containerView.findViewById<CircleImageView>(R.id.connection_image).setOnClickListener(listener)
            holder.containerView.findViewById<RelativeLayout>(R.id.connection_layout).setOnClickListener(listener)
            holder.containerView.findViewById<TextView>(R.id.connection_name).text = followNode.name
            val msg = followNode.statusMessage
            if (msg.isEmpty()) {
                holder.containerView.findViewById<TextView>(R.id.connection_status_message).visibility = View.GONE
            } else {
                holder.containerView.findViewById<TextView>(R.id.connection_status_message).text = followNode.statusMessage
                holder.containerView.findViewById<TextView>(R.id.connection_status_message).visibility = View.VISIBLE
            }
            holder.containerView.findViewById<AppCompatImageView>(R.id.follow_connection).setTag(holder.containerView.findViewById<AppCompatImageView>(R.id.follow_connection).id, followNode)
            // The follow click listener is attached only while the node is unfollowed.
            if (!followNode.isFollowStatus)
                holder.containerView.findViewById<AppCompatImageView>(R.id.follow_connection).setOnClickListener(FollowClickListener(holder))

        } else if (holder is ProgressViewHolder) {
            holder.progressBar.isIndeterminate = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout manager and scroll listener are set up once, on the first view holder
        // created; the casts require parent to be the RecyclerView and its layout manager to be a
        // LinearLayoutManager.
        if (layoutManager == null) {
            layoutManager = (parent as RecyclerView).layoutManager as LinearLayoutManager?
            parent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    if (dy != 0) {
                        AppUtils.hideKeyboard(context)
                    }
                    if (getConnectionResponse.connections.size > 0 && getConnectionResponse.nextPageURL != "") {
                        totalItemCount = layoutManager!!.itemCount
                        lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                        if (loadState == 0 && !loadingMore) {
                            // Requests the next page when the last visible row is within three of
                            // the end: with 20 items, position 17 passes (20 <= 20) but 16 does
                            // not.
                            if (totalItemCount <= lastVisiblePosition + 3) {
                                pageListener?.onAction()
                                loadingMore = true
                            }
                        }
                    }
                    if (context is PeopleSearchActivity) {
                        // lastVisiblePosition is refreshed only while another page exists, so
                        // after the last page the button keeps its last state.
                        val showScrollButton = lastVisiblePosition > 20
                        (context as PeopleSearchActivity).findViewById<ImageView>(R.id.scroll_up)?.let {
                            if (showScrollButton)
                                (context as PeopleSearchActivity).findViewById<ImageView>(R.id.scroll_up)?.visibility = View.VISIBLE
                            else
                                (context as PeopleSearchActivity).findViewById<ImageView>(R.id.scroll_up)?.visibility = View.GONE
                        }
                    }
                }
            })
        }

        // Type 0 is a connection row; any other type inflates the progress row.
        return when (viewType) {
            0 -> ConnectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.connections_row_item, parent, false))
            else -> ProgressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false))
        }
    }

    private inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar1)

    }

    inner class ConnectionViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * Gives click listeners built from this holder access to the outer adapter.
         */
        val adapter: ConnectionsAdapter get() = this@ConnectionsAdapter
    }


}
