/*
 * Shows a paged list of remarks in a RecyclerView, where a null entry in response.remarks stands
 * for a loading row drawn with an indeterminate progress bar. showLoadingItem and
 * removeLoadingItem add and remove that trailing null, using loadingCount to track overlapping
 * loads. The first onCreateViewHolder call stores the LinearLayoutManager and adds a scroll
 * listener. That listener calls paginationListener when the last visible row nears the end and a
 * next page exists. It then sets loadMoreRequested, which blocks further calls while it stays
 * true.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ActionCallback
import app.util.ApiService
import app.util.AppUtils
import app.util.PreferenceStore
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.RemarkInfo
import com.zaldelor.model.response.GetRemarksResponse
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.extensions.LayoutContainer

class RemarksAdapter(val activity: Activity, val response: GetRemarksResponse, val disposables: io.reactivex.disposables.CompositeDisposable) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called by the scroll listener to ask for the next page; while it is null, nothing is
     * requested.
     */
    var paginationListener: ActionCallback? = null

    /**
     * How close to the end the last visible row must come before the next page is requested.
     */
    val prefetchThreshold = 3

    val userId: String

    val remarkService: ApiService

    /**
     * Number of pending loads; only a call made while it is 0 adds a null row, later calls just
     * count.
     */
    var loadingCount = 0

    var loadMoreRequested = false

    var lastVisiblePosition: Int = 0

    var totalItemCount: Int = 0

    var layoutManager: LinearLayoutManager? = null

    /**
     * The constructor already appends a loading row, so a new adapter shows a progress item until
     * removeLoadingItem runs.
     */
    init {
        userId = PreferenceStore(activity).userId
        remarkService = ApiService(activity)
        showLoadingItem()
    }

    /*Adds a null (Progress item) in order to respect empty view pattern.
    This will be removed when loading is completed*/
    fun showLoadingItem() {
        if (loadingCount == 0) {
            loadingCount++
            response.remarks.add(null)
            notifyItemInserted(response.remarks.size - 1)
        } else loadingCount++
    }

    /*Removes a null (Progress item) in order to respect empty view pattern*/
    fun removeLoadingItem() {
        // The row is removed when loadingCount is 0 with a page request pending, or 1 without one;
        // otherwise the count just drops. After init (count 1, no request), one call removes the
        // row and resets the count to 0. With two pending loads, the first call only lowers the
        // count to 1.
        if (loadingCount == 0 && loadMoreRequested || loadingCount == 1 && !loadMoreRequested) {
            response.remarks.removeAt(response.remarks.size - 1)
            // The size after removal equals the index the removed last row had.
            notifyItemRemoved(response.remarks.size)
            if (loadingCount == 1) loadingCount = 0
        } else loadingCount--
    }

    override fun getItemCount(): Int {
        return response.remarks.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 is the loading row and type 0 a remark; onCreateViewHolder receives this value as
        // its second parameter.
        return if (response.remarks[position] == null) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RemarkViewHolder) {
            val remark = response.remarks[position] as RemarkInfo

            //Bind the remark, then tag the profile image and make it clickable
            with(holder){
                val commentedByProfileimage = findCachedView(R.id.commentedByProfileimage) as CircleImageView
                val commentedByProfileName = findCachedView(R.id.commentedByProfileName) as TextView
                val commentedByStatus = findCachedView(R.id.commentedByStatus) as TextView
                val commnetedByTime = findCachedView(R.id.commnetedByTime) as TextView
                val commentsText = findCachedView(R.id.commentsText) as TextView
                if (remark.remarkBy.nodeType == NodeTypeEnum.USER.value) {
                    AppUtils.loadImageWithOptions(activity, commentedByProfileimage,
                        remark.remarkBy.profilePic, EntityTypeEnum.USER, false)
                } else {
                    AppUtils.loadImageWithOptions(activity, commentedByProfileimage,
                        remark.remarkBy.profilePic, EntityTypeEnum.BUSINESS, false)
                }

                // With a subNodeId, the sub-node name is shown as the name and remarkBy's name
                // moves to the status line.
                if (remark.remarkBy.subNodeId == null || remark.remarkBy.subNodeId!!.isEmpty()) {
                    commentedByProfileName.text = remark.remarkBy.name
                    commentedByStatus.text = remark.remarkBy.statusMessage
                } else {
                    commentedByProfileName.text = remark.remarkBy.subNodeName
                    commentedByStatus.text = remark.remarkBy.name
                }
                commnetedByTime.text = AppUtils.timeAgo(remark.remarkDateTime)
                commentsText.text = remark.remark
                // Stores the remark on the image, keyed by the image's own id, before attaching
                // the click listener.
                commentedByProfileimage.setTag(commentedByProfileimage.id, remark)
                commentedByProfileimage.setOnClickListener(RemarkClickListener(holder))
            }
        } else if(holder is ProgressViewHolder){
            holder.progressBar.isIndeterminate=true
        }
    }


    override fun onCreateViewHolder(group: ViewGroup, position: Int): RecyclerView.ViewHolder {
        // Only the first call sets up the layout manager and scroll listener; the cast fails if
        // the parent is not a RecyclerView.
        if (layoutManager == null){
            layoutManager = (group as RecyclerView).layoutManager as LinearLayoutManager?
            group.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (response.remarks.size > 0 && response.nextPageURL != "") {
                        totalItemCount = layoutManager!!.itemCount
                        lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                        if (!loadMoreRequested) {
                            // With 20 items and last visible position 16, 20 > 19, so it returns;
                            // at position 17, 20 > 20 is false and the listener fires.
                            if (totalItemCount > lastVisiblePosition + prefetchThreshold) return
                            if (paginationListener != null) paginationListener!!.onAction()
                            loadMoreRequested = true
                        }
                    }
                }
            })
        }
        // The second parameter is the view type, so 0 builds a remark row and anything else a
        // progress row.
        return if (position==0){
            RemarkViewHolder(LayoutInflater.from(group.context).inflate(R.layout.comment_row_item, group, false))
        } else ProgressViewHolder(LayoutInflater.from(group.context).inflate(R.layout.progress_item, group, false))
    }

    class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar: ProgressBar = view.findViewById(R.id.progressBar1)
    }

    inner class RemarkViewHolder(val rootView: View) :
        RecyclerView.ViewHolder(rootView), LayoutContainer{

        /**
         * Created on first lookup; a stored null counts as a miss, so that id is searched for
         * again next time.
         */
        var viewCache: HashMap<Int, View?>? = null

        override val containerView get() = rootView

        /**
         * Gives listeners built from the holder access to the outer adapter.
         */
        val adapter: RemarksAdapter get() = this@RemarksAdapter

        fun findCachedView(id: Int): View? {
            if (viewCache == null){
                viewCache = HashMap()
            }
            var view = viewCache!![id]
            if (view == null){
                view = containerView.findViewById(id)
                viewCache!![id] = view
            }
            return view
        }
    }

}
