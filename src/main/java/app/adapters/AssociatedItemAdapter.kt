/*
 * Shows a paged list of associated items in a RecyclerView, where a null entry in response.items
 * stands for a spinner row. pendingLoads counts spinner requests, and showLoadingItem and
 * hideLoadingItem add or remove the trailing null row. A scroll listener, attached on the first
 * onCreateViewHolder call, fires loadMoreListener near the end of the list. Item rows send clicks
 * to ItemClickListener, which reaches back through the holder to this adapter's activity, tagInfo,
 * progressDialog and disposables.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ActionCallback
import app.util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.ProgramModeEnum
import com.zaldelor.model.`object`.TagInfo
import com.zaldelor.model.response.GetAssociatedItemResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.associate_item_row.view.*
import kotlinx.android.synthetic.main.progress_item.view.*

class AssociatedItemAdapter(val activity: Activity, val response: GetAssociatedItemResponse, val tagInfo: TagInfo) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //region Properties
    internal var loadMoreListener: ActionCallback? = null
    // Set true by the scroll listener once it asks for the next page; while true, no further page
    // is requested until it is set false again.
    var isLoading: Boolean = false
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    private var layoutManager: LinearLayoutManager? = null
    // Must be non-null before a row without tags is clicked, because ItemClickListener adds its
    // request to it with !!.
    var compositeDisposable: CompositeDisposable? = null
    // Holds the latest item profile request from ItemClickListener, so cancelling progressDialog
    // can dispose it.
    var disposable: Disposable? = null
    // How many rows from the end the next page is requested; see the scroll listener.
    private val loadThreshold = 3

    /**
     * Counts loading indicator requests that have not been hidden yet.
     */
    var pendingLoads: Int = 0
    //endregion Properties

    //region Nested classes
    class ItemViewHolder(val rootView: View, val adapter: AssociatedItemAdapter) : RecyclerView.ViewHolder(rootView), LayoutContainer {
        /**
         * Returns the row view so the synthetic view accessors resolve against this holder's
         * layout.
         */
        override val containerView: View?
            get() = rootView
    }

    class ProgressViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView), LayoutContainer {
        override val containerView: View
            get() = rootView
    }
    //endregion Nested classes

    val progressDialog: BottomSheetDialog

    // Adds a trailing null row only when pendingLoads is 0 while paging is active, or 1 while it
    // is not; any other call only counts. Right after construction pendingLoads is 1 and isLoading
    // is false, so a call appends a second spinner row and sets pendingLoads to 2; a further call
    // only raises it to 3.
    fun showLoadingItem() {
        if (pendingLoads == 0 && isLoading || pendingLoads == 1 && !isLoading) {
            pendingLoads++
            response.items.add(null)
            notifyItemInserted(response.items.size - 1)
        } else {
            pendingLoads++
        }
    }

    // Removes the trailing spinner row while paging is active and no counted requests remain;
    // otherwise it decrements pendingLoads and removes the trailing spinner row if there is one.
    fun hideLoadingItem() {
        // With no counted requests and paging active, the last row is taken to be the paging
        // spinner and is removed.
        if (pendingLoads == 0 && isLoading) {
            response.items.removeAt(response.items.size - 1)
            // After removal the old last index equals the new size, so that is the position
            // reported.
            notifyItemRemoved(response.items.size)
            if (pendingLoads == 1) pendingLoads = 0
        } else if (pendingLoads > 0) {
            // Removes a row only when the last entry is null, so a count higher than the number of
            // spinner rows leaves the items unchanged.
            pendingLoads--
            if (response.items.isNotEmpty() && response.items[response.items.size - 1] == null) {
                response.items.removeAt(response.items.size - 1)
                notifyItemRemoved(response.items.size)
            }
        }
    }

    //region Init
    init {
        // Starts with one spinner row at position 0, counted in pendingLoads, so a later
        // hideLoadingItem removes it.
        response.items.add(null)
        notifyItemInserted(0)
        pendingLoads++


        progressDialog = BottomSheetDialog(activity)
        progressDialog.setCancelable(true)
        progressDialog.setCanceledOnTouchOutside(true)
        // Cancelling the dialog, by back or by touching outside it, disposes the pending request
        // that ItemClickListener stored in disposable.
        progressDialog.setOnCancelListener { if (disposable != null && !disposable!!.isDisposed) disposable!!.dispose() }
        progressDialog.setContentView(View.inflate(activity, R.layout.inflate_progress_dialog, null))
    }
    //endregion Init

    //region Functions
    override fun getItemCount(): Int = response.items.size

    override fun getItemViewType(position: Int): Int = if (response.items.get(position) == null) LOADING_VIEW else NORMAL_VIEW

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // Item holders are only created for non-null entries, so the !! holds here.
            val item = response.items.get(position)!!
            AppUtils.loadImageWithOptions(activity, holder.rootView.cover, item.itemWallPic, EntityTypeEnum.WALLPAPER, true)

            // Four views share one listener, and each stores the item as a tag keyed by its own
            // id, so ItemClickListener can find the item from whichever view was clicked.
            val clickListener = ItemClickListener(holder)

            holder.rootView.program_name.text = item.itemName
            holder.rootView.program_name.setTag(holder.rootView.program_name.id, item)
            holder.rootView.program_name.setOnClickListener(clickListener)

            holder.rootView.program_card_view.setOnClickListener(clickListener)
            holder.rootView.program_card_view.setTag(holder.rootView.program_card_view.id, item)

            holder.rootView.cover.setOnClickListener(clickListener)
            holder.rootView.cover.setTag(holder.rootView.cover.id, item)

            holder.rootView.view!!.setOnClickListener(clickListener)
            holder.rootView.view!!.setTag(holder.rootView.view!!.id, item)

            // Any mode not listed here, including null, is shown as full time.
            when (item.programMode) {
                ProgramModeEnum.REGULAR -> holder.rootView.program_mode!!.setText(R.string.Regular)
                ProgramModeEnum.FULLTIME -> holder.rootView.program_mode!!.setText(R.string.Fulltime)
                ProgramModeEnum.EVENING -> holder.rootView.program_mode!!.setText(R.string.Evening)
                ProgramModeEnum.DISTANCE -> holder.rootView.program_mode!!.setText(R.string.Distance)
                ProgramModeEnum.CORRESPONDENCE -> holder.rootView.program_mode!!.setText(R.string.Correspondence)
                else -> holder.rootView.program_mode!!.setText(R.string.Fulltime)
            }

            // A duration of 0 hides both the value and its heading.
            if (item.programDuration != 0L.toLong()) {
                holder.rootView.program_duration!!.visibility = View.VISIBLE
                holder.rootView.program_duration_heading!!.visibility = View.VISIBLE
                holder.rootView.program_duration!!.text = AppUtils.formatDuration(item.programDuration)
            } else {
                holder.rootView.program_duration!!.visibility = View.GONE
                holder.rootView.program_duration_heading!!.visibility = View.GONE
            }

        } else if (holder is ProgressViewHolder) {
            holder.containerView.progressBar1.isIndeterminate = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        // The scroll listener is attached only once, for the first holder created; the parent must
        // be a RecyclerView with a LinearLayoutManager.
        if (layoutManager == null) {
            val recyclerView = parent as RecyclerView
            layoutManager = recyclerView.layoutManager as LinearLayoutManager?

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, deltaX: Int, deltaY: Int) {
                    super.onScrolled(recyclerView, deltaX, deltaY)

                    if (deltaY != 0) {
                        AppUtils.hideKeyboard(activity)
                    }

                    // Paging stops when nextPageURL is the empty string.
                    if (response.items.size > 0 && response.nextPageURL != "") {

                        totalItemCount = layoutManager!!.itemCount
                        lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()

                        // Asks for the next page when no spinner is counted, no page is loading,
                        // and the last visible position is within loadThreshold of the end. With
                        // 20 rows, position 17 gives 20 <= 17 + 3 and triggers it, but position 16
                        // gives 20 <= 19 and does not.
                        if (pendingLoads == 0 && !isLoading && totalItemCount <= lastVisibleItem + loadThreshold) {
                            // End has been reached
                            if (loadMoreListener != null) {
                                loadMoreListener!!.onAction()
                            }
                            isLoading = true
                        }
                    }
                }
            })
        }

        if (viewType == NORMAL_VIEW) {
            val row = LayoutInflater.from(parent.context).inflate(R.layout.associate_item_row, parent, false)
            holder = ItemViewHolder(row, this)
        } else {
            val progress = LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false)
            holder = ProgressViewHolder(progress)
        }

        return holder
    }
    //endregion Functions

    companion object {
        private const val NORMAL_VIEW = 0
        private const val LOADING_VIEW = 1
    }
}
