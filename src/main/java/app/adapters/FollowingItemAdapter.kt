/*
 * Shows a list of followed programs in a RecyclerView, one row per ItemFollowNode in
 * response.items, where a null entry stands for a progress row. Binding fills in each row's name,
 * duration, mode and price, and tags the row with its item and business ids. A tap on a row
 * fetches that program's profile behind a cancellable bottom-sheet progress dialog, then opens the
 * detail screen. The first view holder created also attaches a scroll listener that calls
 * loadMoreListener near the end of the list and sets isLoading, which nothing in this class
 * clears. The adapter reads and changes the response passed to it directly rather than keeping a
 * copy.
 */
package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.GenericApis
import app.util2.AppHelpers

import com.zaldelor.R
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.enumeration.ProgramModeEnum
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.response.business.GetItemFollowingResponse
import com.zaldelor.model.response.business.Item.ItemFollowNode
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import com.zaldelor.utils.customviews.FontFitTextView

import kotlinx.android.synthetic.main.program_offered_row_item.view.*

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * disposables collects every profile fetch started by a tap, so disposing it cancels any fetch
 * that has not finished.
 */
class FollowingItemAdapter(
    private val activity: Activity,
    private val response: GetItemFollowingResponse,
    private val disposables: io.reactivex.disposables.CompositeDisposable
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for null entries; item rows use 0, and onCreateViewHolder treats any type other
     * than 0 as a progress row.
     */
    private val progressViewType = 1
    /**
     * Called when the scroll listener asks for the next page; isLoading then becomes true and
     * blocks further calls until it is set back to false from outside this class.
     */
    var loadMoreListener: ActionCallback? = null
    var isLoading: Boolean = false
    /**
     * Searches still in flight whose reply would replace the rows; only the last one outstanding
     * (the count at 1) is applied, as ProgramDetailActivity's similar programs do.
     */
    var pendingRequests = 0
    /** The response the rows show; a screen that searches again replaces its items in place. */
    val itemFollowingResponse: GetItemFollowingResponse get() = response
    /**
     * Rows allowed below the last visible one before the next page is requested: with 20 items, a
     * last visible position of 17 triggers (20 <= 17 + 3) while 16 does not (20 > 19).
     */
    private val visibleThreshold = 3
    private var lastVisiblePosition: Int = 0
    private var totalItemCount: Int = 0
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Counts the null placeholders added in init; the scroll listener resets it to 0 once no null
     * remains in the items, which lets loading start again.
     */
    private var footerCount = 0
    /**
     * Holds only the most recent profile fetch, so cancelling the dialog disposes that one; a
     * second tap overwrites it.
     */
    private var disposable: io.reactivex.disposables.Disposable? = null
    private val progressDialog = com.google.android.material.bottomsheet.BottomSheetDialog(
        activity
    )

    init {
        AppHelpers.newBuilderOf("getItemFollowingResponse").append(response).toString()
        // An empty list gets a single null placeholder, shown as a progress row
        if (response.items.size == 0) {
            footerCount += 1
            if (footerCount == 1) {
                response.items.add(null)
                notifyItemRemoved(response.items.size - 1)
            }
        }
        @Suppress("unchecked_cast") val businessGeoPoint =
            io.realm.Realm.getDefaultInstance().use {
                AppHelpers.queryResults(
                    it,
                    it,
                    RealmGeoPoint::class.java
                ).first(
                    RealmGeoPoint(0.0, 0.0)
                )!!.geoPoint
            }

        // Back press or a touch outside counts as a cancel and runs the listener below, while the
        // dismiss() calls in the fetch callbacks do not fire it.
        progressDialog.setCancelable(true)
        progressDialog.setCanceledOnTouchOutside(true)
        progressDialog.setOnCancelListener { disposable?.let { if (!it.isDisposed) it.dispose() } }
        progressDialog.setContentView(View.inflate(this.activity, R.layout.inflate_progress_dialog, null))
    }

    override fun getItemCount(): Int {
        return response.items.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry always gets the progress row, so only non-null entries are bound as
        // programs.
        return if (response.items[position] == null) progressViewType
        else 0
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Opens the tapped program: its item id is the row's plain tag and its business id the tag
     * keyed by the row's own id. Cancelling progressDialog disposes the fetch.
     */
    inner class ProgramClickListener(private val holder: ItemViewHolder) : View.OnClickListener {
        override fun onClick(view: View) {
            AppUtils.disableTemporarily(view)
            val itemId = view.tag as String
            val businessId = view.getTag(view.id) as String
            progressDialog.show()
            // On success the result must be an ItemProfileInfo or the cast throws, and the dialog
            // closes only after the detail screen has been started. On error the dialog is
            // dismissed and nothing else happens.
            disposable = GenericApis(activity).getItemProfileInfo(businessId, itemId, object : ResultCallback {
                override fun onSuccess(result: Any?) {
                    activity.startActivity(ProgramDetailActivity.createIntent(activity, result as ItemProfileInfo, ItemMenuType.INFO))
                    AppUtils.animateLeftToRight(activity)
                    progressDialog.dismiss()
                }

                override fun onError(throwable: Throwable) {
                    progressDialog.dismiss()
                }
            })
            // Adding the fetch to the shared composite lets the owner cancel it together with its
            // other subscriptions.
            disposables.add(disposable!!)
        }
    }

    inner class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressBar: ProgressBar = view.findViewById(R.id.progressBar1)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // This cast holds because null entries get the progress view type and so never reach
            // an ItemViewHolder.
            val item = response.items[position] as ItemFollowNode
            holder.itemView.program_name.text = item.itemName
            // A duration of 0 hides both the duration text and its separator line.
            if (item.itemDuration != 0L) {
                holder.itemView.duration_line.visibility = View.VISIBLE
                holder.itemView.program_duration.visibility = View.VISIBLE
                holder.itemView.program_duration.text =
                    AppUtils.formatDuration(item.itemDuration)
            } else {
                holder.itemView.duration_line.visibility = View.GONE
                holder.itemView.program_duration.visibility = View.GONE
            }
            // A missing mode is shown as REGULAR.
            if (item.programMode != null)
                holder.itemView.program_mode.text = item.programMode!!.value
            else holder.itemView.program_mode.text = ProgramModeEnum.REGULAR.value
            // The price shows only when it is above zero. DecimalFormat 0.## drops trailing zeros,
            // so 1200.0 prints as 1200 and 1499.5 as 1499.5, after the en-IN currency symbol and a
            // space.
            if (item.itemPrice != null && item.itemPrice!!.toDouble() > 0) {
                holder.itemView.mode_line.visibility = View.VISIBLE
                holder.itemView.fees_structure.visibility = View.VISIBLE
                val df = DecimalFormat("0.##")
                holder.itemView.fees_structure.text = AppHelpers.newEmptyBuilder(
                    holder.itemView.fees_structure,
                    "fees_structure"
                ).append(
                    NumberFormat.getCurrencyInstance(Locale("en", "in")).currency?.symbol
                ).append(" ").append(df.format(item.itemPrice!!.toDouble())).toString()
            } else {
                holder.itemView.mode_line.visibility = View.GONE
                holder.itemView.fees_structure.visibility = View.GONE
            }
            // Tags and the click listener are set again on every bind because holders are reused
            // for other items.
            holder.itemView.rl.tag = item.itemId
            holder.itemView.rl.setTag(holder.itemView.rl.id, item.businessId)
            holder.itemView.rl.setOnClickListener(ProgramClickListener(holder))
        } else if (holder is ProgressViewHolder) {
            holder.progressBar.isIndeterminate = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Once the layout manager is stored, this block is skipped, so the scroll listener is
        // attached when the first holder is created. The list must use a LinearLayoutManager or
        // the cast throws.
        if (layoutManager == null) {
            (parent as androidx.recyclerview.widget.RecyclerView).layoutManager?.let {
                layoutManager = it as LinearLayoutManager
            }
            (parent).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Any vertical scroll hides the keyboard.
                    if (dy != 0)
                        AppUtils.hideKeyboard(activity)
                    // Ask for the next page once the end of the list comes within visibleThreshold rows
                    if (response.items.size > 0) {
                        // No request is made while nextPageURL is empty.
                        if (response.nextPageURL != "") {
                            totalItemCount = layoutManager!!.itemCount
                            lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                            // A placeholder count left over from init is cleared once the null
                            // entry is gone from the list, so paging can begin.
                            if (footerCount != 0 && !response.items.contains(null)) footerCount = 0
                            if (footerCount == 0) {
                                if (!isLoading && totalItemCount <= lastVisiblePosition + visibleThreshold) {
                                    loadMoreListener?.onAction()
                                    isLoading = true
                                }
                            }
                        }
                    }
                }
            })
        }
        // View type 0 inflates a program row; any other type gets the progress row.
        return if (viewType == 0) {
            val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.program_offered_row_item,
                parent,
                false
            )
            ItemViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.progress_item,
                parent,
                false
            )
            ProgressViewHolder(view)
        }
    }

}
