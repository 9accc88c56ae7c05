/*
 * Shows a paged list of alerts in a RecyclerView, where a null entry in the alerts list stands for
 * a progress row. The constructor appends that row at once. A scroll listener, attached when the
 * first view holder is made, asks the listener for the next page as the user nears the end.
 * showLoadingFooter, onAlertsLoaded and hideLoadingFooter share the loadState count of pending
 * loads, and each adds or removes the trailing null to match it. Tapping an alert hands it to a
 * NotificationHandler built from the constructor's flag and disposables.
 */
package app.adapters

import app.util.AppUtils

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callbacks2.ActionCallback
import app.util.NotificationHandler

import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.response.AlertInfo
import com.zaldelor.model.response.GetAlertsResponse

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.extensions.LayoutContainer

class AlertsAdapter(val alertsResponse: GetAlertsResponse, var activity: Activity, isEnabled: Boolean, disposables: CompositeDisposable) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //paginate
    private val visibleThreshold = 3
    /**
     * Both values are read from the layout manager on each scroll that qualifies, and
     * totalItemCount includes the progress row.
     */
    private var totalItemCount: Int = 0
    private var lastVisibleItem: Int = 0
    private var loadingMore: Boolean = false
    private val notificationHandler = NotificationHandler(activity, isEnabled, disposables)
    /**
     * Counts the loads whose progress row has been requested but not yet settled. A page result is
     * applied only when this count is exactly 1.
     */
    var loadState = 0

    /** The list this adapter shows, as the screen reads it. */
    val getAlertsResponse: GetAlertsResponse get() = alertsResponse

    /** Set while a next-page request runs; the page observer clears it once the page is in. */
    var isLoadingMore: Boolean
        get() = loadingMore
        set(value) { loadingMore = value }

    /**
     * The list starts as a single progress row at position 0 with loadState 1, so the first
     * onAlertsLoaded call applies its page.
     */
    init {
        alertsResponse.alerts.add(null)
        notifyItemInserted(0)
        loadState++
    }

    /**
     * Replaces the whole list with the response's alerts rather than appending them, and adds a
     * trailing progress row only when nextPageURL is non-empty. With loadState at 2, the first
     * result only lowers the count to 1 and its alerts are not shown; the next result is applied.
     */
    fun onAlertsLoaded(response: GetAlertsResponse) {
        if (loadState == 1) {
            loadState--

            alertsResponse.alerts.clear()
            alertsResponse.alerts.addAll(response.alerts)
            alertsResponse.nextPageURL = response.nextPageURL
            if (alertsResponse.nextPageURL != null && alertsResponse.nextPageURL.isNotEmpty()) alertsResponse.alerts.add(null)
            notifyDataSetChanged()

            // Clearing this lets the scroll listener request another page.
            loadingMore = false

        } else if (loadState != 0) loadState--
    }

    /**
     * For Paging
     */
    fun showLoadingFooter() {
        // A row is added only when no load is pending; otherwise the count just rises.
        if (loadState == 0) {
            loadState++
            alertsResponse.alerts.add(null)
            notifyItemInserted(alertsResponse.alerts.size - 1)
        } else loadState++
    }

    /** A failed or impossible load ends the loading footer. */
    fun onError() = hideLoadingFooter()

    fun hideLoadingFooter() {
        // The row is removed in two cases: no count is left while a next-page request is marked
        // running, or exactly one load is pending with none marked running. Any other positive
        // count is only lowered by one.
        if ((loadState == 0 && loadingMore) || (loadState == 1 && !loadingMore)) {
            // Only a trailing null is removed, so a list that ends in an alert is left as it is.
            if (alertsResponse.alerts.isNotEmpty() && alertsResponse.alerts.last() == null) {
                alertsResponse.alerts.removeAt(alertsResponse.alerts.size - 1)
                // After removeAt, size equals the removed row's former index. With 11 entries, the
                // footer at 10 goes and position 10 is reported.
                notifyItemRemoved(alertsResponse.alerts.size)
            }
            if (loadState == 1) {
                loadState = 0
            }
        } else if (loadState > 0) loadState--
    }

    /**
     * Called from the scroll listener to fetch the next page; loadingMore becomes true even when
     * no listener is set.
     */
    var listener: ActionCallback? = null
    /**
     * Captured from the parent on the first onCreateViewHolder call. Once it is non-null, no
     * second scroll listener is added.
     */
    private var mLayoutManager: LinearLayoutManager? = null

    class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val progressBar: ProgressBar = view.findViewById(R.id.progressBar1)
    }

    inner class AlertViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    override fun getItemCount(): Int = alertsResponse.alerts.size

    /**
     * Type 1 marks the progress row for a null entry and type 0 an alert; onCreateViewHolder picks
     * its layouts by the same numbers.
     */
    override fun getItemViewType(position: Int): Int = if (alertsResponse.alerts[position] == null) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AlertViewHolder -> {
                val alertInfo: AlertInfo = alertsResponse.alerts[position]
                alertInfo.let { item ->
                    val profileImage = holder.itemView.findViewById<CircleImageView>(R.id.profile_image)
                    if (item.notificationIcon != null) {
                        profileImage.visibility = View.VISIBLE
                        // Alerts from a user load their icon with the USER option, and all others
                        // with BUSINESS.
                        if (item.fromEntityType == NodeTypeEnum.USER.value)
                            AppUtils.loadImageWithOptions(activity, profileImage, item.notificationIcon, EntityTypeEnum.USER, false)
                        else
                            AppUtils.loadImageWithOptions(activity, profileImage, item.notificationIcon, EntityTypeEnum.BUSINESS, false)
                    } else {
                        profileImage.visibility = View.GONE
                    }
                    // A non-empty title is joined to the body with one space, so title "New" and
                    // body "reply" give "New reply".
                    val body = if (item.notificationTitle.isNotEmpty())
                        StringBuilder(item.notificationTitle + " ").append(item.notificationBody).toString()
                    else
                        StringBuilder().append(item.notificationBody).toString()
                    holder.itemView.findViewById<TextView>(R.id.description_body).text = body
                    holder.itemView.findViewById<TextView>(R.id.time).text = AppUtils.timeAgo(item.notificationDate)
                    // action_click and body_icons_layout are hidden on every bind, so a recycled
                    // row never shows them.
                    holder.itemView.findViewById<TextView>(R.id.action_click).visibility = View.GONE

                    // Read alerts get light_gray and unread ones onboard_background. The click
                    // handler below turns the row light_gray at once.
                    if (item.isReadStatus)
                        holder.itemView.findViewById<LinearLayout>(R.id.parentLayout).setBackgroundColor(ContextCompat.getColor(activity, R.color.light_gray))
                    else
                        holder.itemView.findViewById<LinearLayout>(R.id.parentLayout).setBackgroundColor(ContextCompat.getColor(activity, R.color.onboard_background))

                    holder.itemView.findViewById<LinearLayout>(R.id.body_icons_layout).visibility = View.GONE

                    // The click handler reads the alert back from this tag.
                    holder.itemView.findViewById<LinearLayout>(R.id.parentLayout).tag = item
                    holder.itemView.findViewById<LinearLayout>(R.id.parentLayout).setOnClickListener { view ->
                        AppUtils.disableTemporarily(view)
                        (view as LinearLayout).setBackgroundColor(ContextCompat.getColor(activity, R.color.light_gray))
                        val alert = view.tag as AlertInfo
                        notificationHandler.handleNotification(alert)
                    }

                }
            }
            is ProgressViewHolder -> holder.progressBar.isIndeterminate = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Runs once per adapter. The parent must be the RecyclerView itself, as the cast requires.
        if (mLayoutManager == null) {
            (parent as RecyclerView).also {
                mLayoutManager = parent.layoutManager as LinearLayoutManager?
                parent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Pages are requested only while the list has entries and nextPageURL is
                        // non-empty.
                        if ((alertsResponse.alerts.size > 0) && !alertsResponse.nextPageURL.isNullOrEmpty()) {
                            totalItemCount = mLayoutManager!!.itemCount
                            lastVisibleItem = mLayoutManager!!.findLastVisibleItemPosition()
                            // A load starts when the last visible row is within 3 of the end. For
                            // example, with 20 items and row 17 last, 20 <= 17 + 3. loadingMore
                            // blocks repeat calls until onAlertsLoaded clears it.
                            if (!loadingMore) if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                                listener?.onAction()
                                loadingMore = true
                            }
                        }
                    }
                })
            }
        }

        // viewType 0 inflates an alert row, and any other value a progress row.
        val layout = if (viewType == 0) R.layout.notification_row_item else R.layout.progress_item
        val inflater = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return if (viewType == 0) AlertViewHolder(inflater) else ProgressViewHolder(inflater)
    }

}
