/*
 * Shows a paged list of program items from a GetItemFollowingResponse, either as grid cards or as
 * list cards whose action control (follow, chat or apply) depends on rowType. A null entry in
 * response.items is the loading row, and pendingLoads and isLoading together decide when that row
 * is added or removed and whether appendItems or refreshItems may merge a new page. The first
 * onCreateViewHolder call attaches a scroll listener. Near the end of the list it asks
 * loadMoreListener for more, and when scrolling stops it sends one impression per visible item
 * through GenericApis using trackerInfo. The holders' click handlers change follow status locally,
 * open chat or show a join dialog, and each request's Disposable goes into the shared disposables.
 * rowType is lateinit and must be set before any row is created or bound.
 */
package com.zaldelor.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ApplicationFormClickListener
import app.adapters.ClickDebouncer
import app.adapters.ProgramClickListener
import app.adapters.TrendingProgramClickListener
import app.adapters.ProgramFollowClickListener
import app.adapters.TrendingProgramFollowClickListener
import app.adapters.ProgramUpdateCallback
import app.adapters.SuggestedProgramCallback
import app.adapters.TrackCallback
import app.callbacks2.ActionCallback
import app.util.AppUtils
import app.util.GenericApis
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.activities.user.ChatExchangeActivity
import com.zaldelor.enumeration.AdPositionEnum
import com.zaldelor.enumeration.ConversionTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.request.TrackerInfo
import com.zaldelor.model.response.business.GetItemFollowingResponse
import com.zaldelor.model.response.business.Item.ItemFollowNode
import com.zaldelor.utils.customviews.DynamicImageView
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.realm.Realm
import java.text.DecimalFormat

class SuggestedProgramAdapter(
    val activity: Activity,
    response: GetItemFollowingResponse,
    adPosition: AdPositionEnum,
    val chatMode: Boolean,
    val disposables: CompositeDisposable
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * GRID_VIEW selects the grid layout and turns off scroll paging; the other values select the
     * trending-row layout and decide which action control is shown and wired.
     */
    enum class RowType {
        GRID_VIEW, APPLY_VIEW, FOLLOW_VIEW, FOLLOWING_VIEW
    }

    /**
     * Called by the scroll listener when the end is near; while it is null, no page is requested
     * and isLoading stays false.
     */
    var loadMoreListener: ActionCallback? = null
    /**
     * Set true when the scroll listener fires loadMoreListener, and cleared once appendItems or
     * refreshItems merges a page, so only one scroll-triggered load runs at a time.
     */
    var isLoading: Boolean = false
    /**
     * Counts outstanding addLoadingFooter requests; the footer row is inserted only when this goes
     * from 0 to 1, and scroll paging waits while it is above 0.
     */
    var pendingLoads: Int = 0
    /**
     * Rows left before the end that trigger a load: with 10 rows and last visible position 7, 10
     * <= 7 + 3 fires onAction.
     */
    var prefetchThreshold = 3
    var lastVisibleItem: Int = 0
    var totalItemCount: Int = 0
    /**
     * Captured on the first onCreateViewHolder; once it is non-null the scroll listener is not
     * attached again.
     */
    var layoutManager: LinearLayoutManager? = null
    /**
     * The first and end-exclusive positions last reported as impressions, so a scroll that settles
     * on the same range sends nothing new.
     */
    var lastImpressionStart = 0
    var lastImpressionEnd = 0
    lateinit var rowType: RowType
    /**
     * Bottom sheet showing the progress layout; cancelling it by back or outside touch disposes
     * the current disposable.
     */
    val progressDialog: BottomSheetDialog
    var disposable: Disposable? = null
    var clickDebouncer = ClickDebouncer()
    var response = response
    /**
     * Read once at construction from the first stored RealmGeoPoint, or (0.0, 0.0) when none is
     * stored.
     */
    var geoPoint: GeoPoint
    lateinit var trackerInfo: TrackerInfo

    init {
        // An empty first page gets the footer immediately, so the list shows a spinner instead of
        // nothing.
        if (response.items.size == 0) {
            addLoadingFooter()
        }

        // The Realm instance is opened and closed inside init only to read the location.
        val realm = Realm.getDefaultInstance()
        geoPoint =
            AppHelpers.queryResults(realm, realm, RealmGeoPoint::class.java).first(RealmGeoPoint(0.0, 0.0))
                .geoPoint
        realm.close()

        // Every impression request carries this ad position, location and tracking id.
        trackerInfo = TrackerInfo()
        this.trackerInfo.setAdPosition(adPosition)
        trackerInfo.geoPoint = geoPoint
        trackerInfo.trackerId = response.trackingId

        this.progressDialog = BottomSheetDialog(activity)
        progressDialog.setCancelable(true)
        progressDialog.setCanceledOnTouchOutside(true)
        // Disposes only a still-active request, so cancelling the sheet stops the work it stands
        // for.
        progressDialog.setOnCancelListener {
            if (disposable != null && !disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }

        val progressView = View.inflate(activity, R.layout.inflate_progress_dialog, null)
        progressDialog.setContentView(progressView)
    }

    /**
     * Merges a page only while no footer request is pending and a scroll-triggered load is
     * running; any other call is ignored. Count and next URL come from the new page, and its items
     * are added after the current ones.
     */
    fun appendItems(response: GetItemFollowingResponse) {
        if (pendingLoads == 0 && isLoading) {
            val tempTotalCount = this.response.items.size
            this.response.count = response.count
            this.response.nextPageURL =
                    response.nextPageURL
            this.response.items.addAll(response.items)
            val moreSize = response.items.size
            // Rebinds every row, not just the appended range.
            notifyDataSetChanged()

            // Reopens scroll paging for the next page.
            isLoading = false
        }
    }

    /**
     * When this is empty, the scroll listener requests no more pages.
     */
    val nextPageUrl: String
        get() = response.nextPageURL

    /**
     * Replaces the whole list only when exactly one footer request is pending. With more pending
     * it just decrements, and at zero it does nothing. Example: two addLoadingFooter calls give 2,
     * the first refresh drops to 1 with no change, and the second replaces the list and leaves 0.
     * Clearing also drops the null footer row.
     */
    fun refreshItems(response: GetItemFollowingResponse) {
        if (pendingLoads == 1) {
            pendingLoads--
            this.response.items.clear()
            this.response.items.addAll(response.items)
            this.response.count = response.count
            this.response.trackingId = response.trackingId
            // Later impressions report the new tracking id.
            this.trackerInfo.trackerId = response.trackingId
            this.response.nextPageURL =
                    response.nextPageURL
            notifyDataSetChanged()

            isLoading = false
        } else if (pendingLoads != 0) {
            pendingLoads--
        }
    }

    // A null item stands for the loading footer row.
    fun addLoadingFooter() {
        // Example: three calls leave a single null row at the end and pendingLoads at 3.
        if (pendingLoads == 0) {
            pendingLoads++
            this.response.items.add(null)
            notifyItemInserted(this.response.items.size - 1)
        } else {
            pendingLoads++
        }
    }

    fun removeLoadingFooter() {
        // Removes the last row when no request is pending and a scroll load is running, or when
        // exactly one request is pending and no scroll load is running; the latter also resets the
        // count. Otherwise it only decrements pendingLoads.
        if (pendingLoads == 0 && isLoading || pendingLoads == 1 && !isLoading) {
            this.response.items.removeAt(this.response.items.size - 1)
            // The list has shrunk by one, so its new size equals the index just removed.
            notifyItemRemoved(this.response.items.size)
            if (pendingLoads == 1) {
                pendingLoads = 0
            }
        } else {
            pendingLoads--
        }
    }

    override fun getItemCount(): Int = response.items.size

    /**
     * Null rows use the progress layout and every other row uses the item layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (response.items[position] == null) {
            VIEW_PROG
        } else
            VIEW_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, p: Int) {
        // Trending rows: the action icon, listener and apply button depend on rowType, matching
        // the visibility the holder set when it was created.
        if (holder is TrendingViewHolder) {
            val itemNode = response.items[p]
            val position = ":$itemNode"
            with(holder) {
                nameText.text = itemNode.itemName
                businessText.text =
                        itemNode.businessName + ", " + itemNode.businessLocation
                if (rowType === RowType.FOLLOW_VIEW) {
                    actionIcon.setImageDrawable(null)
                    if (itemNode.isItemFollowStatus) {
                        actionIcon.setImageResource(R.drawable.gc_done)
                    } else
                        actionIcon.setImageResource(R.drawable.gc_follow)
                } else if (rowType === RowType.FOLLOWING_VIEW) {
                    actionIcon.setImageDrawable(null)
                    actionIcon.setImageResource(R.drawable.gc_chat)
                    actionIcon.setColorFilter(
                        ContextCompat.getColor(
                            activity,
                            R.color.gocheck_black
                        )
                    )
                } else if (rowType === RowType.APPLY_VIEW) {
                    applyButton.text = "Apply"
                }

                // Zero or negative counts display " 0 ".
                if (itemNode.commonConnectionCount > 0) {
                    connectionsText.text = itemNode.commonConnectionCount.toString()
                } else
                    connectionsText.text =
                            " 0 "
                // NaN shows the "not rated" string; otherwise one decimal place, for example 3.46
                // becomes "3.5" and 4 becomes "4.0".
                if (itemNode.itemRating.isNaN()) {
                    ratingText.setText(R.string.nr)
                } else {
                    val df = DecimalFormat("0.0")
                    ratingText.text = df.format(itemNode.itemRating)
                }

                // Prefers the wall picture, then the first gallery photo, and otherwise passes an
                // empty string to the loader.
                val imageRef = if (!itemNode.itemWallPic.isNullOrEmpty()) {
                    itemNode.itemWallPic
                } else if (itemNode.itemGalleryPhotos.size > 0) {
                    itemNode.itemGalleryPhotos[0]
                } else
                    ""
                AppUtils.loadImageWithOptions(
                    activity,
                    logoImage,
                    imageRef,
                    EntityTypeEnum.WALLPAPER,
                    true
                )

                // The item rides on the card's tag and the listener gets the holder, so a click
                // resolves the row it was bound to.
                cardView.tag = itemNode
                cardView.setOnClickListener(TrendingProgramClickListener(holder))

                // The follow handler is attached only for items not yet followed. Tags are keyed
                // by the icon's own id because the handlers read them back with
                // view.getTag(view.id).
                if (rowType === RowType.FOLLOW_VIEW && !itemNode.isItemFollowStatus) {
                    actionIcon.setTag(actionIcon.id, itemNode)
                    actionIcon.setOnClickListener { onFollowClick(it) }
                } else if (rowType === RowType.FOLLOWING_VIEW) {
                    actionIcon.setTag(actionIcon.id, itemNode)
                    actionIcon.setOnClickListener { onChatClick(it) }
                } else if (rowType === RowType.APPLY_VIEW) {
                    applyButton.tag = itemNode
                    applyButton.setOnClickListener(ApplicationFormClickListener(holder))
                }
            }
        } else if (holder is GridViewHolder) {
            val itemNode = response.items[p]
            with(holder) {
                nameText.text = itemNode.itemName
                // the card's institute logo (TrendingInstituteAdapter's) stays empty here and takes no room
                itemView.findViewById<View>(R.id.institute_logo).visibility = View.GONE
                businessText.text = itemNode.businessName
                // In chat mode every grid row shows the tinted chat icon; otherwise the icon
                // reflects follow status.
                if (chatMode) {
                    actionIcon.visibility = View.VISIBLE
                    actionIcon.setImageResource(R.drawable.gc_chat)
                    actionIcon.setColorFilter(
                        ContextCompat.getColor(
                            activity,
                            R.color.gocheck_black
                        )
                    )
                } else {
                    actionIcon.visibility = View.VISIBLE
                    actionIcon.setImageDrawable(null)
                    if (itemNode.isItemFollowStatus) {
                        actionIcon.setImageResource(R.drawable.gc_done)
                    } else
                        actionIcon.setImageResource(R.drawable.gc_follow)
                }

                // 1 gives "1 common connection", 5 gives "5 common connections", and 0 gives "no
                // common connection". Only the first two set VISIBLE, so a zero row keeps whatever
                // visibility the view already has.
                if (itemNode.commonConnectionCount == 1L) {
                    connectionsText.visibility = View.VISIBLE
                    connectionsText.text =
                            itemNode.commonConnectionCount.toString() + " common connection"
                } else if (itemNode.commonConnectionCount > 1) {
                    connectionsText.visibility = View.VISIBLE
                    connectionsText.text =
                            itemNode.commonConnectionCount.toString() + " common connections"
                } else
                    connectionsText.text =
                            "no common connection"

                if (itemNode.itemRating.isNaN()) {
                    ratingText.setText(R.string.nr)
                } else {
                    val df = DecimalFormat("0.0")
                    ratingText.text = df.format(itemNode.itemRating)
                }


                // Grid cards load the business logo rather than the wallpaper used by trending
                // rows.
                AppUtils.loadImageWithOptions(
                    activity,
                    logoImage,
                    itemNode.businessLogo,
                    EntityTypeEnum.INSTITUTE,
                    true
                )

                rootView.tag = itemNode
                rootView.setOnClickListener(ProgramClickListener(holder))

                // Always attached; onChatOrFollowClick itself checks chatMode and follow status.
                actionIcon.setTag(actionIcon.id, itemNode)
                actionIcon.setOnClickListener { onChatOrFollowClick(it) }

            }
        } else if (holder is ProgressViewHolder) {
            holder.progressBar.isIndeterminate = true
        }
    }

    /**
     * The parent is cast to RecyclerView and its layout manager to LinearLayoutManager, so the
     * list must use one of those.
     */
    override fun onCreateViewHolder(group: ViewGroup, p: Int): RecyclerView.ViewHolder {
        if (layoutManager == null) {
            layoutManager = (group as RecyclerView).layoutManager as LinearLayoutManager?
            group.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Impressions are counted only once scrolling stops, not on every frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val startVisibleItem =
                            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        // The +1 makes the end exclusive for subList: positions 2 to 5 visible
                        // give subList(2, 6), which is four rows.
                        val lastVisibleItem =
                            (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1

                        // -1 means no row is visible, so nothing is reported.
                        if (startVisibleItem != -1) {
                            if (trackerInfo != null &&
                                trackerInfo.trackerId != null &&
                                !trackerInfo.trackerId.isEmpty() &&
                                (startVisibleItem != lastImpressionStart || lastVisibleItem != lastImpressionEnd)
                            ) {

                                val startIndex = startVisibleItem
                                val endIndex = lastVisibleItem

                                lastImpressionStart = startIndex
                                lastImpressionEnd = endIndex

                                // Report an impression for every item in the visible range.
                                val visibleItems =
                                    response.items.subList(startVisibleItem, lastVisibleItem)
                                // Null footer rows inside the range are skipped by the let below.
                                for (item in visibleItems) {

                                    item?.let {
                                        if (trackerInfo != null &&
                                            trackerInfo.trackerId != null &&
                                            !trackerInfo.trackerId.isEmpty()
                                        ) {

                                            // The shared trackerInfo is marked as an impression
                                            // before each call, and one request is sent per
                                            // visible item.
                                            trackerInfo.conversionType =
                                                    ConversionTypeEnum.IMPRESSION
                                            disposables.add(
                                                GenericApis(activity).trackSponsorAd(trackerInfo,
                                                    item.itemId,
                                                    SuggestedProgramCallback(this@SuggestedProgramAdapter))
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Any vertical movement hides the soft keyboard.
                    if (dy != 0) {
                        AppUtils.hideKeyboard(activity)
                    }

                    // Paging applies only to non-grid rows with a non-empty list and a non-empty
                    // next-page URL.
                    if (rowType !== RowType.GRID_VIEW && response.items.size > 0 && !response.nextPageURL.equals("")) {
                        totalItemCount = layoutManager!!.itemCount
                        lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()

                        if (pendingLoads == 0 && !isLoading && totalItemCount <= lastVisibleItem + prefetchThreshold) {
                            if (loadMoreListener != null) {
                                loadMoreListener?.onAction()
                                // Set only when a listener exists, so without one every later
                                // scroll checks again.
                                isLoading = true
                            }
                        }
                    }
                }
            })
        }
        val v: View
        val viewHolder: RecyclerView.ViewHolder
        // Item rows use the grid or trending layout according to rowType; null rows use the
        // progress layout.
        if (p == VIEW_ITEM) {

            if (rowType === RowType.GRID_VIEW) {
                v = AppHelpers.inflateView(
                    group,
                    R.layout.grid_institute_row_item,
                    group,
                    false
                )
                viewHolder = GridViewHolder(v)
            } else {
                v = AppHelpers.inflateView(
                    group,
                    R.layout.trending_institute_row_item,
                    group,
                    false
                )
                viewHolder = TrendingViewHolder(v)
            }
        } else {
            v = AppHelpers.inflateView(group, R.layout.progress_item, group, false)
            viewHolder = ProgressViewHolder(v)
        }
        return viewHolder
    }

    /**
     * Holds one trending row's views. Its init sets action, apply and connection visibility from
     * rowType once, so a holder keeps that setup if rowType later changes. GRID_VIEW leaves the
     * layout's own visibility.
     */
    inner class TrendingViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        /** The adapter this row belongs to, for the row's click listeners. */
        val adapter: SuggestedProgramAdapter get() = this@SuggestedProgramAdapter
        val nameText: TextView = itemView.findViewById(R.id.nameText)
        val logoImage: DynamicImageView = itemView.findViewById(R.id.wallpaperImage)
        val businessText: TextView = itemView.findViewById(R.id.businessText)
        val ratingText: TextView = itemView.findViewById(R.id.ratingText)
        val cardView: CardView = itemView.findViewById(R.id.cardView)
        val actionIcon: androidx.appcompat.widget.AppCompatImageView =
            itemView.findViewById(R.id.actionIcon)
        val connectionsText: TextView = itemView.findViewById(R.id.connectionsText)
        val applyButton: TextView = itemView.findViewById(R.id.applyButton)

        init {
            if (rowType === RowType.FOLLOW_VIEW) {
                actionIcon.visibility = View.VISIBLE
                applyButton.visibility = View.GONE
                connectionsText.visibility = View.VISIBLE
            } else if (rowType === RowType.APPLY_VIEW) {
                applyButton.visibility = View.VISIBLE
                actionIcon.visibility = View.GONE
                connectionsText.visibility = View.VISIBLE
            } else if (rowType === RowType.FOLLOWING_VIEW) {
                applyButton.visibility = View.GONE
                actionIcon.visibility = View.VISIBLE
                connectionsText.visibility = View.VISIBLE
            }
        }

        /**
         * Disables the icon briefly and hides the keyboard. It flips the follow flag in the list
         * and rebinds that row before the request returns, then sends followItem with a
         * ProgramUpdateCallback. If the item is no longer in the list, only the request is sent.
         */
        fun onFollowClick(view: View) {
            AppUtils.disableTemporarily(view)
            AppUtils.hideKeyboard(activity)

            val itemNode = view.getTag(view.id) as ItemFollowNode
            val i = response.items.indexOf(itemNode)
            if (i != -1) {
                response.items[i].isItemFollowStatus =
                        !itemNode.isItemFollowStatus
                notifyItemChanged(i)
            }
            disposables.add(
                GenericApis(activity).followItem(
                    itemNode.businessId,
                    itemNode.itemId,
                    ProgramUpdateCallback(this)
                )
            )

        }

        /**
         * If the item allows messaging, builds a business ProfileNode from the item and opens
         * ChatExchangeActivity on its chatId with a left-to-right transition. Otherwise it shows a
         * join dialog whose Proceed action is a TrendingProgramFollowClickListener for this item.
         */
        fun onChatClick(view: View) {
            AppUtils.disableTemporarily(view)
            AppUtils.hideKeyboard(activity)

            val itemNode = view.getTag(view.id) as ItemFollowNode

            if (itemNode.isCanMessage) {
                val message = itemNode.isCanMessage

                val profileNode = ProfileNode()
                profileNode.nodeType = NodeTypeEnum.BUSINESS.value
                profileNode.id = itemNode.businessId
                profileNode.name = itemNode.itemName
                profileNode.profilePic = itemNode.businessLogo
                profileNode.statusMessage = itemNode.businessName + ", " + itemNode.businessLocation
                val intent =
                    ChatExchangeActivity.newIntent(activity, profileNode, null, itemNode.chatId, null)
                activity.startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            } else {
                AppUtils.showConfirmDialog(
                    activity, AppHelpers.newBuilderOf("Join ").append(itemNode.itemName)
                        .append("'s closed network to start chatting!").toString(),
                    "Proceed", TrendingProgramFollowClickListener(this, itemNode)
                )
            }
        }
    }

    /**
     * Holds one grid card's views; unlike TrendingViewHolder it sets no visibility at creation,
     * and onBindViewHolder sets the action icon each time.
     */
    inner class GridViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        /** The adapter this row belongs to, for the row's click listeners. */
        val adapter: SuggestedProgramAdapter get() = this@SuggestedProgramAdapter
        val rootView: View = itemView
        val nameText: TextView = itemView.findViewById(R.id.nameText)
        val logoImage: DynamicImageView = itemView.findViewById(R.id.logoImage)
        val businessText: TextView = itemView.findViewById(R.id.businessText)
        val ratingText: TextView = itemView.findViewById(R.id.ratingText)
        val actionIcon: androidx.appcompat.widget.AppCompatImageView =
            itemView.findViewById(R.id.gridActionIcon)
        val connectionsText: TextView = itemView.findViewById(R.id.connectionsText)

        /**
         * In chat mode this behaves like onChatClick, but Proceed uses ProgramFollowClickListener.
         * Otherwise it acts only on items not yet followed and sets the flag to true rather than
         * toggling it. A click on an already followed item only disables the icon and hides the
         * keyboard.
         */
        fun onChatOrFollowClick(view: View) {
            AppUtils.disableTemporarily(view)
            AppUtils.hideKeyboard(activity)

            val itemNode = view.getTag(view.id) as ItemFollowNode
            if (chatMode) {
                if (itemNode.isCanMessage) {
                    val message = itemNode.isCanMessage
                    val profileNode = ProfileNode()
                    profileNode.nodeType = NodeTypeEnum.BUSINESS.value
                    profileNode.id = itemNode.businessId
                    profileNode.name = itemNode.itemName
                    profileNode.profilePic = itemNode.businessLogo
                    profileNode.statusMessage =
                            itemNode.businessName + ", " + itemNode.businessLocation
                    val intent =
                        ChatExchangeActivity.newIntent(activity, profileNode, null, itemNode.chatId, null)
                    activity.startActivity(intent)
                    AppUtils.animateLeftToRight(activity)
                } else {
                    AppUtils.showConfirmDialog(
                        activity, AppHelpers.newBuilderOf("Join ").append(itemNode.itemName)
                            .append("'s closed network to start chatting!").toString(),
                        "Proceed", ProgramFollowClickListener(this, itemNode)
                    )
                }
            } else {
                if (!itemNode.isItemFollowStatus) {
                    val i = response.items.indexOf(itemNode)
                    if (i != -1) {
                        response.items[i].isItemFollowStatus = true
                        notifyItemChanged(i)

                        // When hosted by ProgramsSearchActivity, the following list shows its
                        // footer and is fetched again so the new follow appears there.
                        if (activity is ProgramsSearchActivity) {
                            val adapter = activity.programsFollowingAdapter
                            adapter.addLoadingFooter()
                            activity.fetchFollowingPrograms()
                        }
                    }

                    // Sent even when the item was not found in this list.
                    disposables.add(
                        GenericApis(activity).followItem(
                            itemNode.businessId,
                            itemNode.itemId,
                            TrackCallback(this)
                        )
                    )
                }

            }
        }
    }

    inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The spinner bound for null footer rows; onBindViewHolder keeps it indeterminate.
         */
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)

    }

    companion object {
        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder.
         */
        private val VIEW_ITEM = 0
        private val VIEW_PROG = 1
    }
}
