/*
 * Feeds a RecyclerView with a list of followable businesses held in a
 * GetBusinessFollowingResponse, binding each entry either as a list row or a grid card according
 * to rowType, with a null entry at the end standing for a loading footer. Paging runs through
 * shared counters: showLoadingFooter and hideLoadingFooter count pending first-page loads in
 * pendingLoads, and replaceWithFirstPage applies only the newest of those loads. The scroll
 * listener attached on the first onCreateViewHolder sets loadingMore and calls loadMoreListener,
 * after which mergeNextPage appends the next page. When scrolling settles, the visible window goes
 * to trackImpressions, which sends an impression for each visible entry under the response's
 * tracking id. rowType should be set before the first holders are created, because a row's layout
 * and the visibility of its controls are chosen when its holder is made.
 */
package com.zaldelor.adapters

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ClickDebouncer
import app.adapters.TrendingInstituteFollowClickListener
import app.adapters.InstituteClickListener
import app.adapters.TrendingBusinessClickListener
import app.adapters.TrendingClickListener
import app.adapters.TrendingInstituteClickListener
import app.callbacks2.ActionCallback
import app.callbacks2.CompletionCallback
import app.util.AppUtils
import app.util.GenericApis
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.enumeration.AdPositionEnum
import com.zaldelor.enumeration.ConversionTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.request.TrackerInfo
import com.zaldelor.model.response.business.BusinessFollowNode
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import com.zaldelor.utils.customviews.DynamicImageView
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.realm.Realm
import java.text.DecimalFormat
import java.util.Random
import kotlinx.android.extensions.LayoutContainer

class TrendingInstituteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The activity used for inflating views, loading images, hiding the keyboard and building the
     * API helpers.
     */
    val context: Activity
    /**
     * The response is kept and edited in place: its businesses list is the adapter's data, and
     * count, nextPageURL and trackingId are rewritten as pages arrive.
     */
    val response: GetBusinessFollowingResponse
    /**
     * In grid cards, chooses whether the corner button offers chat (only for businesses with a
     * chat id) or follow.
     */
    val chatEnabled: Boolean
    // Number of pending loads; a null entry at the end of the list acts as the loading footer
    var pendingLoads: Int = 0
    /**
     * Visible window last sent to trackImpressions, first inclusive and last exclusive; a repeat
     * of the same window sends nothing.
     */
    var lastFirstPosition: Int = 0
    var lastLastPosition: Int = 0
    /**
     * Set from the parent on the first onCreateViewHolder call, so the scroll listener is attached
     * just once.
     */
    var recyclerView: RecyclerView? = null
    /**
     * True from the moment a load-more is requested until mergeNextPage or replaceWithFirstPage
     * applies a page; while true, hasMorePages returns false, so scrolling does not ask again.
     */
    var loadingMore: Boolean = false
    /**
     * Read both when holders are created and when they are bound; a null value falls through to
     * the list layout with its controls left as the layout declares them.
     */
    var rowType: RowType? = null
    var loadMoreListener: ActionCallback? = null
    /**
     * The running request that cancelling progressDialog disposes.
     */
    var disposable: Disposable? = null
    /**
     * Picks a gallery picture for rows without a wallpaper, so the same row may show a different
     * picture each time it is bound.
     */
    var random: Random = Random()
    val service: GenericApis
    /**
     * Location read once from Realm in the constructor and attached to every tracking request.
     */
    val geoPoint: GeoPoint
    /**
     * One tracking record shared by all impression calls; its tracker id follows the response's
     * tracking id.
     */
    val info: TrackerInfo
    val clickDebouncer: ClickDebouncer
    /**
     * Bottom sheet holding the progress layout; the user can cancel it with back or a touch
     * outside.
     */
    val progressDialog: BottomSheetDialog

    constructor(context: Activity, response: GetBusinessFollowingResponse, adPosition: AdPositionEnum, chatEnabled: Boolean)
    {
        this.context = context
        this.response = response
        this.chatEnabled = chatEnabled
        this.service = GenericApis(this.context)

        // An empty first list means data is still coming, so the footer is shown and pendingLoads
        // starts at 1, which lets the first replaceWithFirstPage call fill the list. businesses!!
        // makes a null list throw here.
        if (this.response.businesses!!.isEmpty()) this.showLoadingFooter()

        // Uses the first stored RealmGeoPoint, or the given default point at 0.0, 0.0 when the
        // query returns nothing; the point is read before the Realm instance is closed.
        val realm = Realm.getDefaultInstance()
        val storedGeoPoint = AppHelpers.queryResults2(realm, realm, RealmGeoPoint::class.java).first(RealmGeoPoint(0.0, 0.0))!!
        this.geoPoint = storedGeoPoint.geoPoint
        realm.close()

        this.info = TrackerInfo()
        this.info.adPosition = adPosition

        this.info.geoPoint = geoPoint
        this.info.trackerId = this.response.trackingId
        this.clickDebouncer = ClickDebouncer()
        this.progressDialog = BottomSheetDialog(this.context)
        this.progressDialog.setCancelable(true)
        this.progressDialog.setCanceledOnTouchOutside(true)

        // Cancelling the dialog disposes the running request
        this.progressDialog.setOnCancelListener(object : DialogInterface.OnCancelListener
        {
            override fun onCancel(di: DialogInterface)
            {
                // Does nothing when no request was stored or it is already disposed.
                if (disposable != null)
                {
                    if (!disposable!!.isDisposed())
                    {
                        disposable!!.dispose()
                    }
                }
            }
        })

        // The dialog's content is the progress layout, inflated without a parent.
        val view = View.inflate(this.context, R.layout.inflate_progress_dialog, null)
        this.progressDialog.setContentView(view)
    }

    /**
     * Appends a page fetched by load-more. It applies only when no first-page load is pending and
     * a load-more is in flight; otherwise the page is dropped, so a next page arriving after a
     * refresh began is not mixed into the new list. Count and next-page URL come from the new
     * page, while the tracking id stays as it was.
     */
    fun mergeNextPage(nextPage: GetBusinessFollowingResponse)
    {
        if (this.pendingLoads == 0 && this.loadingMore)
        {
            val startOffset: Int = this.response.businesses!!.size
            this.response.count = nextPage.count
            this.response.nextPageURL = nextPage.nextPageURL
            this.response.businesses!!.addAll(nextPage.businesses!!)
            nextPage.businesses!!.size
            // Rebinds every row, not only the appended range.
            this.notifyDataSetChanged()
            // Clearing the flag re-enables hasMorePages, so scrolling can request the page after
            // this one.
            this.loadingMore = false
        }
    }

    /**
     * Sends an impression for each business from firstPosition up to but not including
     * lastPosition, as subList takes them. Nothing is sent without a tracking id or when the
     * window equals the last one sent. For example, with rows 3 to 7 visible the scroll listener
     * passes 3 and 8, five entries are reported, and a later idle with the same rows sends
     * nothing.
     */
    fun trackImpressions(firstPosition: Int, lastPosition: Int)
    {
        if (this.info.trackerId != null && !this.info.trackerId!!.isEmpty())
        {
            if (firstPosition != this.lastFirstPosition || lastPosition != this.lastLastPosition)
            {
                this.lastFirstPosition = firstPosition
                this.lastLastPosition = lastPosition

                // The null loading footer can fall inside the window and is skipped by the check
                // below.
                for (businessNode in this.response.businesses!!.subList(firstPosition, lastPosition))
                {
                    if (businessNode != null && this.info.trackerId != null && !this.info.trackerId!!.isEmpty())
                    {
                        // The shared info record is marked as an impression before each call and
                        // reused for every node.
                        this.info.conversionType = ConversionTypeEnum.IMPRESSION

                        // A new GenericApis is built for each node rather than reusing service.
                        val apis = GenericApis(context)
                        // Completion and errors are ignored; a failed impression is not retried
                        // and leaves the adapter unchanged.
                        apis.trackSponsorAd(
                            info,
                            businessNode.id!!,
                            object : CompletionCallback
                            {
                                override fun onComplete()
                                {
                                }

                                override fun onError(error: Throwable)
                                {
                                    val msg: String = error.toString()
                                    error.message
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Exposes the response's next-page URL, which mergeNextPage and replaceWithFirstPage keep
     * current.
     */
    val nextPageUrl: String?
        get() = response.nextPageURL

    fun hasMorePages(): Boolean
    {
        // No further page is requested while the list is empty, a load is pending or a load-more
        // is in flight. A null or empty URL means the last page.
        return !this.response.businesses!!.isEmpty() && this.pendingLoads == 0 && !this.loadingMore && !this.response.nextPageURL.isNullOrEmpty()
    }

    /**
     * Applies a fresh first page only when it answers the one remaining pending load. With several
     * loads pending, each earlier result just lowers the count and is discarded: two refreshes
     * started give pendingLoads 2, the first result drops it to 1 unseen, and the second replaces
     * the list. With no load pending, the page is ignored.
     */
    fun replaceWithFirstPage(nextPage: GetBusinessFollowingResponse)
    {
        if (this.pendingLoads == 1)
        {
            --this.pendingLoads

            // Clearing the list also removes the null footer added by showLoadingFooter.
            this.response.businesses!!.clear()
            this.response.businesses!!.addAll(nextPage.businesses!!)
            this.response.count = nextPage.count
            this.response.trackingId = nextPage.trackingId
            // The tracker id is copied to info as well, so impressions for the new rows are
            // reported under the new page's tracking id.
            this.info.trackerId = nextPage.trackingId
            this.response.nextPageURL = nextPage.nextPageURL

            this.notifyDataSetChanged()

            this.loadingMore = false
        }
        else if (this.pendingLoads != 0)
        {
            --this.pendingLoads
        }
    }

    /**
     * Only the first of overlapping loads adds the footer row; later calls just count, so this
     * method never adds a second footer. For example, two calls give pendingLoads 2 with one null
     * at the end.
     */
    fun showLoadingFooter()
    {
        if (this.pendingLoads == 0)
        {
            ++this.pendingLoads
            // The list's declared element type is non-null; the loading row is the one null entry.
            @Suppress("UNCHECKED_CAST")
            (this.response.businesses as ArrayList<BusinessFollowNode?>).add(null)
            // The footer is always appended, so its index is the size minus one after the add.
            this.notifyItemInserted(response.businesses!!.size - 1)
        }
        else
        {
            ++this.pendingLoads
        }
    }

    /**
     * Removes the footer row when no first-page load is pending and a load-more is in flight, or
     * when exactly one load is pending and no load-more is; in the second case the count returns
     * to 0. In every other case it only lowers pendingLoads and the footer stays.
     */
    fun hideLoadingFooter()
    {
        if (this.pendingLoads == 0 && this.loadingMore || this.pendingLoads == 1 && !this.loadingMore)
        {
            // The footer is taken from the end, so the last entry must be the null row when this
            // runs; after removal the list size equals the removed row's old index, which is what
            // notifyItemRemoved gets.
            this.response.businesses!!.removeAt(response.businesses!!.size - 1)
            this.notifyItemRemoved(response.businesses!!.size)
            if (this.pendingLoads == 1) this.pendingLoads = 0
        }
        else
        {
            --this.pendingLoads
        }
    }

    /**
     * The footer row counts too, since it is a list entry.
     */
    override fun getItemCount(): Int
    {
        return this.response.businesses!!.size
    }

    // Null entries are loading placeholders
    override fun getItemViewType(position: Int): Int
    {
        return if (this.response.businesses?.get(position) == null) 1 else 0
    }

    /**
     * Binds by holder kind rather than by rowType: list rows and grid cards read the business at
     * this position, and the footer row only starts its spinner. Views are looked up on every
     * bind, and icons, tags and listeners are set on each bind because a recycled holder still
     * carries the previous row's values.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        val businessNode: BusinessFollowNode? = this.response.businesses!![position]

        if (holder is TrendingViewHolder)
        {
            // Non-null here because only null entries get view type 1 and so a ProgressViewHolder.
            val b: BusinessFollowNode = businessNode!!
            val logText = ":$b"
            val instituteName = holder.itemView.findViewById<TextView>(R.id.institute_name)
            // The title joins name and location, so name A and location B give "A, B".
            instituteName.text = AppHelpers.newEmptyBuilder(instituteName, "institute_name").append(b.name).
                append(", ").append(b.location).toString()
            val instituteDescription = holder.itemView.findViewById<TextView>(R.id.institute_description)
            instituteDescription.text = b.entityInfo

            if (rowType == RowType.FOLLOW_VIEW)
            {
                holder.itemView.findViewById<AppCompatImageView>(R.id.follow_connection).setImageDrawable(null)
                if (businessNode.followStatus)
                {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.follow_connection).setImageResource(R.drawable.gc_done)
                }
                else
                {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.follow_connection).setImageResource(R.drawable.gc_follow)
                }
            }
            else if (rowType == RowType.APPLY_VIEW || rowType == RowType.FOLLOWING_VIEW)
            {
                val action = holder.itemView.findViewById<TextView>(R.id.action)
                // APPLY_VIEW and FOLLOWING_VIEW rows get the same fixed label.
                action.text = "Apply"
            }

            // A zero or negative count shows " 0 " instead of the number.
            if (businessNode.commonConnectionCount > 0L)
            {
                val commonConCnTv = holder.itemView.findViewById<TextView>(R.id.common_connection_count)
                commonConCnTv.text = businessNode.commonConnectionCount.toString()
            }
            else
            {
                val commonConCnTv = holder.itemView.findViewById<TextView>(R.id.common_connection_count)
                commonConCnTv.text = " 0 "
            }

            // NaN marks a missing rating and shows the nr string; any other value gets one
            // decimal, e.g. 4 gives "4.0" and 3.75 gives "3.8" under DecimalFormat's default
            // half-even rounding.
            if (businessNode.rating.isNaN())
            {
                holder.itemView.findViewById<TextView>(R.id.rating).setText(R.string.nr)
            }
            else
            {
                val decimalFormat = DecimalFormat("0.0")
                holder.itemView.findViewById<TextView>(R.id.rating).setText(decimalFormat.format(businessNode.rating))
            }

            // Wallpaper choice: the business wallpaper if non-empty, else a random gallery
            // picture, else the empty string; photoGallery!! throws if the gallery is null when no
            // wallpaper is set.
            var wallPaperUrl: String? = ""

            if (businessNode.businessWallPic != null && !businessNode.businessWallPic?.isEmpty()!!)
            {
                wallPaperUrl = businessNode.businessWallPic
            }
            else if (!businessNode.photoGallery!!.isEmpty())
            {
                wallPaperUrl = businessNode.photoGallery!!.get(random.nextInt(businessNode.photoGallery!!.size))
            }

            AppUtils.loadImageWithOptions(
                context,
                holder.itemView.findViewById<DynamicImageView>(R.id.item_image),
                wallPaperUrl,
                EntityTypeEnum.WALLPAPER,
                true)

            // The card carries the id as its plain tag and the name under its own view id as key;
            // both are set before TrendingClickListener is attached.
            holder.itemView.findViewById<CardView>(R.id.card_image).tag = b.id
            holder.itemView.findViewById<CardView>(R.id.card_image).setTag(holder.itemView.findViewById<CardView>(R.id.card_image).id, b.name)
            holder.itemView.findViewById<CardView>(R.id.card_image).setOnClickListener(TrendingClickListener(holder))

            // Unfollowed rows carry their node and a follow listener; followed rows have tag and
            // listener cleared, so a recycled row cannot act on the business it showed before.
            if (rowType == RowType.FOLLOW_VIEW && !businessNode.followStatus)
            {
                holder.itemView.findViewById<ImageView>(R.id.follow_connection).setTag(holder.itemView.findViewById<AppCompatImageView>(R.id.follow_connection).id, b)
                holder.itemView.findViewById<AppCompatImageView>(R.id.follow_connection).setOnClickListener(TrendingInstituteFollowClickListener(holder))
            }
            else if (rowType == RowType.FOLLOW_VIEW)
            {
                holder.itemView.findViewById<AppCompatImageView>(R.id.follow_connection).setTag(holder.itemView.findViewById<AppCompatImageView>(R.id.follow_connection).id, null)
                holder.itemView.findViewById<AppCompatImageView>(R.id.follow_connection).setOnClickListener(null)
            }
            else if (rowType == RowType.APPLY_VIEW || rowType == RowType.FOLLOWING_VIEW)
            {
                // The whole node is the action view's plain tag for InstituteClickListener.
                holder.itemView.findViewById<TextView>(R.id.action).tag = businessNode
                holder.itemView.findViewById<TextView>(R.id.action).setOnClickListener(InstituteClickListener(holder))
            }

        }
        else if (holder is GridViewHolder)
        {
            // Grid cards show name and location in separate views rather than one joined title.
            val b: com.zaldelor.model.response.business.BusinessFollowNode = businessNode!!
            val logText = ":$b"

            val instituteNameTv = holder.itemView.findViewById<TextView>(R.id.institute_name)
            instituteNameTv.text = b.name

            val institutLocTv = holder.itemView.findViewById<TextView>(R.id.institute_description)
            institutLocTv.text = b.location

            // With chat enabled, the corner button is a black-tinted chat icon shown only when the
            // business has a chat id; with chat disabled it is always shown as a follow or done
            // icon.
            if (this.chatEnabled)
            {
                if (b != null && b.chatId != null && !b.chatId.isNullOrEmpty())
                {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.follow_institute).visibility  =View.VISIBLE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.follow_institute).setImageResource(R.drawable.gc_chat)
                    holder.itemView.findViewById<AppCompatImageView>(R.id.follow_institute).setColorFilter(ContextCompat.getColor(context, R.color.gocheck_black))
                }
                else
                {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.follow_institute).visibility  =View.GONE
                }
            }
            else
            {
                holder.itemView.findViewById<AppCompatImageView>(R.id.follow_institute).visibility  =View.VISIBLE
                holder.itemView.findViewById<AppCompatImageView>(R.id.follow_institute).setImageDrawable(null)
                if (businessNode.followStatus)
                {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.follow_institute).setImageResource(R.drawable.gc_done)
                }
                else
                {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.follow_institute).setImageResource(R.drawable.gc_follow)
                }
            }

            // Count text picks singular or plural, e.g. 1 gives "1 common connection" and 5 gives
            // "5 common connections"; 0 or less gives "no common connection".
            if (businessNode.commonConnectionCount == 1L)
            {
                    holder.itemView.findViewById<TextView>(R.id.common_connection_count).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.common_connection_count).text = AppHelpers.newEmptyBuilder(holder.itemView.findViewById<TextView>(R.id.common_connection_count), "gridCCount").append(businessNode.commonConnectionCount.toString()).append(" common connection").toString()
                }
            else if (businessNode.commonConnectionCount > 1L)
            {
                holder.itemView.findViewById<TextView>(R.id.common_connection_count).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.common_connection_count).text = AppHelpers.newEmptyBuilder(holder.itemView.findViewById<TextView>(R.id.common_connection_count), "gridCCount").append(businessNode.commonConnectionCount.toString()).append(" common connections").toString()
                }
            else
            {
                holder.itemView.findViewById<TextView>(R.id.common_connection_count).text = "no common connection"
                }

            if (businessNode.rating.isNaN())
            {
                holder.itemView.findViewById<TextView>(R.id.rating).setText(R.string.nr)
                }
            else
            {
                val gridDecimalFormat = DecimalFormat("0.0")
                holder.itemView.findViewById<TextView>(R.id.rating).text = gridDecimalFormat.format(businessNode.rating)
                }

            // Grid cards load the profile picture as an institute logo instead of a wallpaper.
            AppUtils.loadImageWithOptions(
                context,
                holder.itemView.findViewById<DynamicImageView>(R.id.institute_logo),
                businessNode.profilePic,
                EntityTypeEnum.INSTITUTE,
                true)
            // the card's program picture (SuggestedProgramAdapter's) stays empty here and takes no room
            holder.itemView.findViewById<View>(R.id.logoImage).visibility = View.GONE

            // As in list rows, the id is the plain tag and the name sits under the view's own id.
            holder.itemView.findViewById<RelativeLayout>(R.id.rl).tag = b.id
            holder.itemView.findViewById<RelativeLayout>(R.id.rl).setTag(holder.itemView.findViewById<RelativeLayout>(R.id.rl).id, b.name)

            holder.itemView.findViewById<RelativeLayout>(R.id.rl).setOnClickListener(TrendingInstituteClickListener(holder))

            // A business-type ProfileNode is built from the row so the corner button's listener
            // gets the business profile, alongside the raw node tagged on the button.
            val profileNode = ProfileNode()
            profileNode.nodeType = NodeTypeEnum.BUSINESS.value
            profileNode.id = b.id
            profileNode.name = b.name
            profileNode.profilePic = b.profilePic
            profileNode.statusMessage = b.statusMessage

            val businessClickListener = TrendingBusinessClickListener(holder, profileNode)

            holder.itemView.findViewById<AppCompatImageView>(R.id.follow_institute).setTag(holder.itemView.findViewById<AppCompatImageView>(R.id.follow_institute).id, b)
            // The same listener serves the chat and the follow icon; which one the user sees
            // depends on chatEnabled and the chat id.
            holder.itemView.findViewById<AppCompatImageView>(R.id.follow_institute).setOnClickListener(businessClickListener)

        }
        else if (holder is ProgressViewHolder)
        {
            // Footer rows only need their spinner set to indeterminate.
            holder.progressBar.isIndeterminate = true
        }
    }

    /**
     * The first call also captures the parent, which must be the RecyclerView, and attaches one
     * scroll listener that drives impressions and load-more.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder
    {
        if (this.recyclerView == null)
        {
             this.recyclerView = parent as RecyclerView

            this.recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener()
            {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
                {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Impressions are sent only once scrolling stops, not on every frame; the
                    // layout manager must be a LinearLayoutManager for the casts below.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    {
                        val firstPosition: Int = (recyclerView.getLayoutManager() as LinearLayoutManager).findFirstVisibleItemPosition()
                        val lastPosition = (recyclerView.getLayoutManager() as LinearLayoutManager).findLastVisibleItemPosition()

                        if (firstPosition != RecyclerView.NO_POSITION)
                        {

                            // The last visible position is made exclusive for subList, so rows 3
                            // to 7 visible become 3 and 8.
                            trackImpressions(firstPosition, lastPosition + 1)
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
                {
                    super.onScrolled(recyclerView, dx, dy)

                    // Any vertical movement hides the soft keyboard.
                    if (dy != 0)
                    {
                        AppUtils.hideKeyboard(context)
                    }

                    // hasMorePages fails while loadingMore is set, so each load-more is requested
                    // once until a page is applied.
                    if (this@TrendingInstituteAdapter.loadMoreListener != null && this@TrendingInstituteAdapter.hasMorePages())
                    {
                        val totalItemCount: Int
                        val visibleItemCount: Int
                        val pastVisibleItems: Int

                        // With nested scrolling enabled, the first visible position plus the
                        // number of laid-out children is compared with the item count: first
                        // visible 15, 5 children and 20 items give 20, so the next page is
                        // requested.
                        if (this@TrendingInstituteAdapter.recyclerView!!.isNestedScrollingEnabled)
                        {
                            visibleItemCount = (this@TrendingInstituteAdapter.recyclerView!!.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
                            pastVisibleItems = (this@TrendingInstituteAdapter.recyclerView!!.layoutManager as LinearLayoutManager?)!!.childCount
                            totalItemCount = (this@TrendingInstituteAdapter.recyclerView!!.layoutManager as LinearLayoutManager?)!!.itemCount

                            if (visibleItemCount + pastVisibleItems >= totalItemCount)
                            {
                                // loadingMore is set before calling the listener so that any
                                // scroll event during the request sees hasMorePages return false.
                                this@TrendingInstituteAdapter.loadingMore = true
                                this@TrendingInstituteAdapter.loadMoreListener!!.onAction()
                            }
                        }
                        else
                        {
                            totalItemCount = (this@TrendingInstituteAdapter.recyclerView!!.layoutManager as LinearLayoutManager?)!!.itemCount
                            visibleItemCount = (this@TrendingInstituteAdapter.recyclerView!!.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
                            // This branch triggers once findLastVisibleItemPosition() is within
                            // three of the item count.
                            if (visibleItemCount + 3 >= totalItemCount)
                            {
                                loadingMore = true
                                this@TrendingInstituteAdapter.loadMoreListener!!.onAction()
                            }
                        }
                    }
                }
            })
        }

        // View type 1, the footer, gets the progress layout; type 0 gets the grid card when
        // rowType is GRID_VIEW and the list row for any other rowType, including null.
        return if (i != 0) ProgressViewHolder(AppHelpers.inflateView(parent, R.layout.progress_item, parent, false)) else (if (this.rowType == RowType.GRID_VIEW) GridViewHolder(AppHelpers.inflateView(parent, R.layout.grid_institute_row_item, parent, false)) else TrendingViewHolder(AppHelpers.inflateView(parent, R.layout.trending_institute_row_item, parent, false)))
    }

    /**
     * Holder for grid cards; it keeps no state of its own, and all binding happens in
     * onBindViewHolder.
     */
    inner class GridViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
    {
        /** The adapter this row belongs to, for the row's click listeners. */
        val adapter: TrendingInstituteAdapter get() = this@TrendingInstituteAdapter
    }

    /**
     * Holder for the loading footer, keeping a reference to its progress bar.
     */
    inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {

        var progressBar: ProgressBar

        init
        {
            progressBar = itemView.findViewById(R.id.progressBar1)
        }
    }

    /**
     * Holder for list rows; it shows or hides the action label, follow icon and connection count
     * once, from rowType at creation, and onBindViewHolder fills them.
     */
    inner class TrendingViewHolder
        (override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
    {
        /** The adapter this row belongs to, for the row's click listeners. */
        val adapter: TrendingInstituteAdapter get() = this@TrendingInstituteAdapter


        init
        {
            // GRID_VIEW never produces this holder, so it and null leave the layout's own
            // visibility.
            when (rowType)
            {
                TrendingInstituteAdapter.RowType.FOLLOWING_VIEW ->
                {
                    containerView.findViewById<TextView>(R.id.action).visibility = View.GONE
                    containerView.findViewById<AppCompatImageView>(R.id.follow_connection).visibility = View.VISIBLE
                    containerView.findViewById<TextView>(R.id.common_connection_count).visibility = View.VISIBLE
                }

                TrendingInstituteAdapter.RowType.APPLY_VIEW ->
                {
                    containerView.findViewById<TextView>(R.id.action).visibility = View.VISIBLE
                    containerView.findViewById<AppCompatImageView>(R.id.follow_connection).visibility = View.GONE
                    containerView.findViewById<TextView>(R.id.common_connection_count).visibility = View.VISIBLE
                }

                TrendingInstituteAdapter.RowType.FOLLOW_VIEW ->
                {
                    containerView.findViewById<AppCompatImageView>(R.id.follow_connection).visibility = View.VISIBLE
                    containerView.findViewById<TextView>(R.id.action).visibility = View.GONE
                    containerView.findViewById<TextView>(R.id.common_connection_count).visibility = View.VISIBLE
                }

                else ->
                {
                }
            }
        }
    }

    /**
     * Selects the row layout and which action control list rows show: grid cards, an Apply label,
     * or a follow icon.
     */
    enum class RowType { GRID_VIEW, APPLY_VIEW, FOLLOW_VIEW, FOLLOWING_VIEW }
}
