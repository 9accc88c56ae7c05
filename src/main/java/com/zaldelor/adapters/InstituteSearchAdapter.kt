/*
 * Drives a RecyclerView that shows a paged list of institute rows, with sponsored carousel rows
 * and a trailing spinner row mixed in. All rows live in the `followingResponse.businesses` list,
 * which is changed in place. `replaceFirstPage` rebuilds the list, `appendPage` extends it, and
 * `showLoadingRow`/`hideLoadingRow` add or remove the spinner. The `pendingLoads` counter and the
 * `isLoading` flag decide which incoming responses are applied. The first `onCreateViewHolder`
 * call attaches a scroll listener. That listener asks `pagingListener` for more rows near the end
 * and records sponsor impressions for the visible range when scrolling stops. Row clicks start
 * follow, gallery, apply and review requests through `businessRepository`, and their disposables
 * are collected in the externally assigned `disposables`.
 */
package com.zaldelor.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ApplicationFormCallback
import app.adapters.InstituteSearchMenuCallback
import app.adapters.BusinessFollowCallback
import app.adapters.ClickDebouncer
import app.adapters.InstituteFollowClickListener
import app.adapters.InstituteInfoClickListener
import app.adapters.InvokeOnDismissListener
import app.adapters.ProgramSearchClickListener
import app.adapters.SponsorCarouselAdapter
import app.core.adapters.SponsorActionClickListener
import app.callbacks2.ActionCallback
import app.callbacks2.CompletionCallback
import app.util.GenericApis
import app.util.AppUtils
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.activities.business.ImageGalleryActivity
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.enumeration.AdPositionEnum
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.ConversionTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.request.TrackerInfo
import com.zaldelor.model.response.SponsorEntity
import com.zaldelor.model.response.SponsorResponse
import com.zaldelor.model.response.activities.ViewTypeEnum
import com.zaldelor.model.response.business.BusinessFollowNode
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.realm.Realm
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import java.util.Random
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.institute_search_row_latest.view.*
import kotlinx.android.synthetic.main.sponsored_row_item.view.action
import kotlinx.android.synthetic.main.sponsored_row_item.view.institute_description
import kotlinx.android.synthetic.main.sponsored_row_item.view.institute_name as sponsoredInstituteName
import kotlinx.android.synthetic.main.sponsored_row_item.view.item_image
import kotlinx.android.synthetic.main.sponsored_row_item.view.ll
import kotlinx.android.synthetic.main.sponsored_row_item.view.rating
import kotlinx.android.synthetic.main.sponsored_row_item.view.single_ad_card_image
import kotlinx.android.synthetic.main.sponsored_row_item.view.trending_recycler_view as sponsoredRecyclerView

/**
 * Adapter showing the institute search list.
 */

@SuppressLint("ResourceAsColor", "SetTextI18n")
class InstituteSearchAdapter(
    val context: Activity,
    val followingResponse: GetBusinessFollowingResponse
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called from `onScrolled` when a next page exists, no load is pending, no page is in flight,
     * and the last visible row is within `loadThreshold` of the end. `isLoading` is set right
     * after this call, and `appendPage` accepts a page only while `isLoading` is true.
     */
    var pagingListener: ActionCallback? = null
    /**
     * Number of loading rows requested but not yet resolved. `init` starts it at 1 together with a
     * spinner row, and `replaceFirstPage` applies a response only when it is exactly 1. Only the
     * change from 0 to 1 in `showLoadingRow` adds a visible spinner row.
     */
    private var pendingLoads: Int = 0
    /**
     * True from a scroll-triggered page request until `appendPage` or `replaceFirstPage` clears
     * it. While true, further paging requests from scrolling are blocked.
     */
    private var isLoading: Boolean = false
    /**
     * Set in `onScrolled` only when a next page URL exists. It is also used for the scroll-up
     * button threshold, so after the last page it keeps its last value.
     */
    private var lastVisiblePosition: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Taken from the parent RecyclerView on the first `onCreateViewHolder` call. Until then it is
     * null, and `replaceFirstPage` skips tracking impressions.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Starts empty in `init` and is shared by reference with `sponsorAdapter`. Its list is
     * re-sorted by impression count, and sponsor rows show at most its first five entries.
     */
    var sponsorResponse: SponsorResponse? = null
    internal val businessRepository: GenericApis
    /**
     * Created on the first follow click and reused with `show()` on later clicks.
     */
    var followDialog: Dialog? = null
    /**
     * Shown for review clicks. Cancelling it disposes `currentDisposable`, which stops that
     * request from delivering its result.
     */
    val progressDialog: BottomSheetDialog
    /**
     * Gates the review click: when `tryLock` fails, the click is dropped.
     */
    val clickDebouncer = ClickDebouncer()
    /**
     * Picks a random gallery photo as the cover when a row has no wall picture, so that cover can
     * change each time the row is rebound.
     */
    private val random = Random()
    /**
     * Together with `lastImpressionTo`, holds the last range sent for impression tracking. An
     * identical range right after it is skipped, and `replaceFirstPage` resets both to 0.
     */
    private var lastImpressionFrom = 0
    private var lastImpressionTo = 0
    /**
     * Shared and mutated for every `trackSponsorAd` call. An empty or null `trackerId` turns
     * impression tracking off.
     */
    internal val trackerInfo: TrackerInfo
    private val sponsorAdapter: SponsorCarouselAdapter
    /**
     * Rows from the end at which the next page is requested. Example: 30 rows with the last
     * visible at 27 gives 30 <= 27 + 3, so a page is requested.
     */
    private val loadThreshold = 3

    /**
     * Must be assigned before any impression is tracked, because `trackImpressions` dereferences
     * it with `!!`. Elsewhere a safe call is used. Because a safe call skips evaluating its
     * argument, a null value means the follow and apply requests are never issued.
     */
    var disposables: CompositeDisposable? = null
    /**
     * The most recent menu request, kept so that cancelling `progressDialog` can dispose it.
     */
    private var currentDisposable: Disposable? = null

    init {
        // `nextAdPosition` lives in the companion object and is shared by every instance, so each
        // new adapter resets it.
        nextAdPosition = 10
        // Together with the next line, shows a lone spinner row and counts it as the single
        // pending load that `replaceFirstPage` will consume. `businesses` must be non-null here,
        // or `!!` throws.
        pendingLoads++
        followingResponse.businesses!!.add(BusinessFollowNode(ViewTypeEnum.PROGRESS_ROW_ITEM))
        notifyItemInserted(0)
        businessRepository = GenericApis(context)

        // An empty sponsor response gives `sponsorAdapter` a list to hold. With zero entities,
        // sponsor rows bind as hidden.
        sponsorResponse = SponsorResponse()
        sponsorResponse?.trackingId = ""
        sponsorResponse?.sponsorEntities = ArrayList()
        sponsorResponse?.count = 0
        sponsorResponse?.nextPageURL = ""
        // On each impression report, the count of every reported sponsor found in the list is
        // raised, then the list is sorted ascending by impressions. Example: counts [3, 1, 2]
        // become [1, 2, 3], so the least-shown sponsors fill the five-item slice that sponsor rows
        // bind.
        sponsorAdapter = SponsorCarouselAdapter(context, sponsorResponse!!, object : SponsorCarouselAdapter.ImpressionCallback {
            override fun onImpressions(sponsors: List<SponsorEntity>) {
                val sponsorResp = sponsorResponse
                if (sponsorResp != null) {
                    /**
                     * Raise the impression count for every reported sponsor.
                     */
                    for (sponsor in sponsors) {
                        // `indexOf` finds only the first equal entry. A sponsor not in the list
                        // returns -1 and is skipped.
                        val sponsorIndex = sponsorResponse!!.sponsorEntities.indexOf(sponsor)
                        if (sponsorIndex != -1) {
                            sponsorResponse!!.sponsorEntities[sponsorIndex].incrementImpression()
                        }
                    }
                    sponsorResponse!!.sponsorEntities
                    /**
                     * Sort the sponsors by impression.
                     */
                    sponsorResponse!!.sponsorEntities.sortWith(SponsorImpressionComparator)
                }
            }
        })

        // Reads the first stored `RealmGeoPoint`, falling back to (0.0, 0.0) when none exists. The
        // point is extracted before the instance is closed on the next lines.
        val realm = Realm.getDefaultInstance()
        val geoPoint = Objects.requireNonNull<RealmGeoPoint>(
            AppHelpers.queryOf(realm, realm, RealmGeoPoint::class.java).first(RealmGeoPoint(0.0, 0.0))
        ).geoPoint
        realm.close()

        // Ad position, geo point and tracking id are shared by every impression call.
        // `replaceFirstPage` later swaps in the tracking id of the new response.
        trackerInfo = TrackerInfo()
        trackerInfo.adPosition = AdPositionEnum.SEARCH_INSTITUTE
        trackerInfo.geoPoint = geoPoint
        trackerInfo.trackerId = followingResponse.trackingId

        progressDialog = BottomSheetDialog(context)
        progressDialog.setCancelable(true)
        progressDialog.setCanceledOnTouchOutside(true)
        // Disposes the in-flight menu request only if it is still active. If none was started,
        // nothing happens.
        progressDialog.setOnCancelListener {
            currentDisposable?.apply {
                if (!isDisposed) {
                    dispose()
                }
            }
        }
        progressDialog.setContentView(View.inflate(context, R.layout.inflate_progress_dialog, null))
    }

    companion object {
        val TAG: String = InstituteSearchAdapter::class.java.simpleName
        /**
         * Index-based marker for the next sponsored row. It grows by 10 per inserted ad and is
         * reset to 10 whenever the list is rebuilt.
         */
        @JvmStatic
        private var nextAdPosition = 0
    }

    /**
     * This method appends responses from webservice on requesting paginated data.
     */
    fun appendPage(response: GetBusinessFollowingResponse) {
        // Applies a page only after a scroll-triggered request (`isLoading`) with no spinner load
        // pending. Any other response is dropped.
        if (pendingLoads == 0 && isLoading) {
            // In this state `hideLoadingRow` removes the last row, which is the spinner added at
            // the end of the previous page.
            hideLoadingRow()
            followingResponse.count = response.count
            followingResponse.nextPageURL = response.nextPageURL
            followingResponse.businesses?.addAll(response.businesses!!)
            // Inserts a sponsored row at `nextAdPosition - 8` each time the counter is within the
            // list size. With 20 rows and a counter of 10, ads land at index 2 (size becomes 21,
            // counter 20) and then at index 12 (size 22, counter 30), and the loop stops. Ads
            // therefore sit at indexes 2, 12, 22 and so on.
            while (nextAdPosition <= followingResponse.businesses!!.size) {
                followingResponse.businesses?.add(
                    nextAdPosition - 8, BusinessFollowNode(
                        ViewTypeEnum.SPONSORED_ROW_ITEM
                    )
                )
                nextAdPosition += 10
            }
            // A spinner row is re-added at the end only when another page exists. `hideLoadingRow`
            // relies on it being last.
            if (!followingResponse.nextPageURL.isNullOrEmpty()) {
                followingResponse.businesses?.add(BusinessFollowNode(ViewTypeEnum.PROGRESS_ROW_ITEM))
            }
            // Insertions are spread through the list, so a full refresh is used instead of range
            // notifications.
            notifyDataSetChanged()
            isLoading = false
        }
    }

    /**
     * Sends one IMPRESSION event per row in [fromPos, toPos) that has a non-empty id; `toPos` is
     * exclusive. Example: rows 3 to 7 are visible, so it is called with (3, 8) and checks five
     * rows. The callback ignores the results.
     */
    private fun trackImpressions(fromPos: Int, toPos: Int) {
        if (trackerInfo.trackerId.isNullOrEmpty()) {
            return
        }

        // Rejects ranges outside the list. When nothing is visible, the first position is
        // `NO_POSITION` (-1) and the call returns here.
        if (followingResponse.businesses!!.size < toPos || fromPos < 0 || toPos <= fromPos) {
            return
        }

        // Only the immediately previous range is remembered, so scrolling back to an older range
        // tracks it again.
        if (fromPos == lastImpressionFrom && toPos == lastImpressionTo) {
            /**
             * Impressions for this range have already been tracked.
             */
            return
        }
        lastImpressionFrom = fromPos
        lastImpressionTo = toPos

        if (followingResponse.businesses!!.size > 0) {
            // Tracks a copy of the visible slice, so changes to `businesses` during the loop do
            // not affect it.
            val impressionNodes = ArrayList(followingResponse.businesses!!.subList(fromPos, toPos))
            for (node in impressionNodes) {
                if (!trackerInfo.trackerId.isNullOrEmpty()) {
                    if (node != null && !node.id.isNullOrEmpty()) {
                        // Set on the shared `trackerInfo` before each call, because the same
                        // object is passed to every request.
                        trackerInfo.conversionType = ConversionTypeEnum.IMPRESSION
                        disposables!!.add(
                            businessRepository.trackSponsorAd(
                                trackerInfo, node.id!!,
                                ResultObserver()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Applies the response only when it is the single pending load. With more pending, it just
     * decrements, so only the last of overlapping requests rebuilds the list. Example: two
     * `showLoadingRow` calls make the counter 2; the first response drops it to 1, and the second
     * response is applied. With 0 pending, the response is ignored.
     */
    fun replaceFirstPage(response: GetBusinessFollowingResponse) {
        if (pendingLoads == 1) {
            pendingLoads--
            followingResponse.businesses?.clear()
            nextAdPosition = 10
            followingResponse.businesses!!.addAll(response.businesses!!)
            followingResponse.count = response.count
            // New tracking id, and the impression memory is reset so the visible range of the new
            // list is tracked even if its positions match the old ones.
            trackerInfo.trackerId = response.trackingId
            lastImpressionFrom = 0
            lastImpressionTo = 0
            while (nextAdPosition <= followingResponse.businesses!!.size) {
                followingResponse.businesses?.add(
                    nextAdPosition - 8, BusinessFollowNode(
                        ViewTypeEnum.SPONSORED_ROW_ITEM
                    )
                )
                nextAdPosition += 10
            }
            followingResponse.nextPageURL = response.nextPageURL
            if (!followingResponse.nextPageURL.isNullOrEmpty()) {
                followingResponse.businesses?.add(BusinessFollowNode(ViewTypeEnum.PROGRESS_ROW_ITEM))
            }
            notifyDataSetChanged()
            // Clearing this means a page requested by scrolling before the rebuild is dropped by
            // `appendPage` when it arrives.
            isLoading = false

            /**
             * Track impressions for the items currently in view.
             */
            if (layoutManager != null) {
                // Tracks the rows the layout manager reports as visible now, since no scroll event
                // may follow the rebuild.
                val fromPos = layoutManager!!.findFirstVisibleItemPosition()
                val toPos = layoutManager!!.findLastVisibleItemPosition()
                if (fromPos != RecyclerView.NO_POSITION) {
                    trackImpressions(fromPos, toPos + 1)
                }
            }
        } else if (pendingLoads != 0) {
            pendingLoads--
        }
    }

    /**
     * Only the first pending load adds a spinner row. Later calls only count, so at most one
     * spinner row is added this way.
     */
    fun showLoadingRow() {
        if (pendingLoads == 0) {
            pendingLoads++
            followingResponse.businesses?.add(BusinessFollowNode(ViewTypeEnum.PROGRESS_ROW_ITEM))
            notifyItemInserted(followingResponse.businesses!!.size - 1)
        } else {
            pendingLoads++
        }
    }

    fun hideLoadingRow() {
        // The last row is removed in two cases: a page request is in flight with no spinner load
        // pending, or exactly one spinner load is pending with no page request. In every other
        // case the counter only drops, so the shared spinner stays until the last load resolves.
        if ((pendingLoads == 0 && isLoading)
            || (pendingLoads == 1 && !isLoading)
        ) {
            followingResponse.businesses?.removeAt(followingResponse.businesses!!.size - 1)
            // After the removal, `size` equals the index the removed row had.
            notifyItemRemoved(followingResponse.businesses!!.size)
            if (pendingLoads == 1) {
                pendingLoads--
            }
        } else if (pendingLoads > 0) {
            pendingLoads--
        }
    }

    override fun getItemCount(): Int {
        // Counts every row, including sponsored rows and the spinner.
        return followingResponse.businesses!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // The row type comes from the node's enum. A null node or a null enum throws here.
        return (followingResponse.businesses!![position])!!.viewTypeEnum!!.type
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Three row kinds are bound: institute rows, the spinner row and sponsored rows.
        if (viewHolder is InstituteViewHolder) {
            val holder = viewHolder
            val node = followingResponse.businesses!![position]!!
            // The cover uses the wall picture if set, otherwise a random gallery photo, otherwise
            // the loader gets an empty path.
            if (node.businessWallPic.isNullOrEmpty()) {
                if (node.photoGallery != null && !node.photoGallery!!.isEmpty()) {
                    AppUtils.loadImageWithOptions(context, 
                        holder.containerView.cover,
                        node.photoGallery!![random.nextInt(node.photoGallery!!.size)],
                        EntityTypeEnum.WALLPAPER,
                        false
                    )
                } else {
                    AppUtils.loadImageWithOptions(context, 
                        holder.containerView.cover,
                        "", EntityTypeEnum.WALLPAPER, false
                    )
                }
            } else {
                AppUtils.loadImageWithOptions(context, 
                    holder.containerView.cover,
                    node.businessWallPic, EntityTypeEnum.WALLPAPER,
                    false
                )
            }

            // A followed institute shows Apply only when it has items. Followed with no items
            // shows neither button. Not followed shows Follow.
            if (node.followStatus) {
                if (node.itemCount > 0) {
                    holder.containerView.apply.visibility = View.VISIBLE
                    holder.containerView.follow.visibility = View.GONE
                } else {
                    holder.containerView.apply.visibility = View.GONE
                    holder.containerView.follow.visibility = View.GONE
                }
            } else {
                holder.containerView.apply.visibility = View.GONE
                holder.containerView.follow.visibility = View.VISIBLE
            }

            // Apply and Follow carry the node id as their tag, which `onClick` reads back as a
            // String.
            holder.containerView.apply.tag = node.id
            holder.containerView.apply?.setOnClickListener(holder)

            holder.containerView.follow.tag = node.id
            holder.containerView.follow.setOnClickListener(holder)

            // set click listener
            val instituteInfoClickListener = InstituteInfoClickListener(holder)
            // Common connection count
            holder.containerView.common_connection_count.text =
                node.commonConnectionCount.toString()

            // Profile pic
            AppUtils.loadImageWithOptions(context, 
                holder.containerView.institute_profile_image,
                node.profilePic,
                EntityTypeEnum.BUSINESS, false
            )
            holder.containerView.institute_profile_image.setTag(
                holder.containerView.institute_profile_image.id,
                node
            )
            holder.containerView.institute_profile_image.setOnClickListener(
                instituteInfoClickListener
            )

            // Institute image
            holder.containerView.cover.setTag(holder.containerView.cover.id, node)
            holder.containerView.cover.setOnClickListener(instituteInfoClickListener)

            // Institue Name
            holder.containerView.institute_name.text = node.name
            holder.containerView.institute_name.setTag(
                holder.containerView.institute_name.id,
                node
            )
            holder.containerView.institute_name.setOnClickListener(instituteInfoClickListener)

            // Institute Place
            holder.containerView.institue_place.text = node.location
            holder.containerView.institue_place.setTag(
                holder.containerView.institue_place.id,
                node
            )
            holder.containerView.institue_place.setOnClickListener(instituteInfoClickListener)

            // Institute Rating
            if (node.rating.isNaN()) {
                holder.containerView.institute_rating_text.setText(R.string.nr)
            } else {
                holder.containerView.institute_rating_text.text =
                    DecimalFormat("0.0").format(node.rating)
            }

            val instituteFollowerClickListener = InstituteFollowClickListener(holder)
            // followerPics is read with !! inside this check, which guards it against null.
            if (node.followerPics != null) {
                val count = node.followerPics!!.size
                // With no follower pictures, both pictures, the count and the caption are hidden.
                if (count == 0) {
                    holder.containerView.like_image1.visibility = View.GONE
                    holder.containerView.like_image2.visibility = View.GONE
                    holder.containerView.institute_like_count.visibility = View.GONE
                    holder.containerView.institute_liked_this_text.visibility = View.GONE
                } else {
                    holder.containerView.like_image1.setTag(
                        holder.containerView.like_image1.id,
                        node
                    )
                    holder.containerView.like_image1.setOnClickListener(
                        instituteFollowerClickListener
                    )
                    holder.containerView.institute_like_count.visibility = View.VISIBLE
                    holder.containerView.institute_liked_this_text.visibility = View.VISIBLE

                    // With one picture, the count shown is the picture count (1), not
                    // `followerCount`.
                    if (count == 1) {
                        holder.containerView.like_image1.visibility = View.VISIBLE
                        AppUtils.loadImageWithOptions(context, 
                            holder.containerView.like_image1,
                            node.followerPics!![0], EntityTypeEnum.USER, false
                        )
                        holder.containerView.like_image2.visibility = View.GONE
                        holder.containerView.institute_like_count.text = count.toString()
                    } else {
                        holder.containerView.like_image1.visibility = View.VISIBLE
                        holder.containerView.like_image2.visibility = View.VISIBLE
                        holder.containerView.like_image1.setTag(
                            holder.containerView.like_image1.id,
                            node
                        )
                        holder.containerView.like_image1.setOnClickListener(
                            instituteFollowerClickListener
                        )
                        holder.containerView.like_image2.setTag(
                            holder.containerView.like_image2.id,
                            node
                        )
                        holder.containerView.like_image2.setOnClickListener(
                            instituteFollowerClickListener
                        )
                        AppUtils.loadImageWithOptions(context, 
                            holder.containerView.like_image1,
                            node.followerPics!![0], EntityTypeEnum.USER,
                            false
                        )
                        AppUtils.loadImageWithOptions(context, 
                            holder.containerView.like_image2,
                            node.followerPics!![1],
                            EntityTypeEnum.USER, false
                        )
                        // With two or more pictures, the follower count is shown up to 99. Above
                        // that, for example 150, the `plus_ninty_nine` string is shown.
                        if (node.followerCount <= 99) {
                            holder.containerView.institute_like_count.text =
                                node.followerCount.toString()
                        } else {
                            holder.containerView.institute_like_count.setText(R.string.plus_ninty_nine)
                        }
                    }

                    holder.containerView.institute_like_count.setTag(
                        holder.containerView.institute_like_count.id,
                        node
                    )
                    holder.containerView.institute_like_count.setOnClickListener(
                        instituteFollowerClickListener
                    )

                    holder.containerView.institute_liked_this_text.setTag(
                        holder.containerView.institute_liked_this_text.id, node
                    )
                    holder.containerView.institute_liked_this_text.setOnClickListener(
                        instituteFollowerClickListener
                    )
                }
            }

            // Program details
            val programDetailOnClickListener = ProgramSearchClickListener(holder)
            holder.containerView.programs.tag = node
            holder.containerView.programs.setOnClickListener(programDetailOnClickListener)
            // Program summary: one item shows the first name; two show "A, B"; three or more show
            // "A, B +N others" with N = count - 2, so a count of 5 gives "+3 others". When the
            // count is positive, `itemNames` must be non-null.
            val count = node.itemCount
            if (count > 0) {
                if (count == 1L) {
                    if (node.itemNames!!.isNotEmpty()) {
                        holder.containerView.reviews.text = node.itemNames!![0]
                    }
                } else if (count == 2L) {
                    if (node.itemNames!!.size > 1) {
                        holder.containerView.reviews.text = AppHelpers.newEmptyBuilder(holder.containerView.reviews, "reviews")
                            .append(node.itemNames!![0]).append(", ").append(
                                node.itemNames!![1]
                            ).toString()
                    } else if (node.itemNames!!.isNotEmpty()) {
                        holder.containerView.reviews.text = node.itemNames!![0]
                    }
                } else {
                    if (node.itemNames!!.size > 1) {
                        holder.containerView.reviews.text =
                            AppHelpers.newEmptyBuilder(holder.containerView.reviews, "reviews")
                                .append(node.itemNames!![0]).append(", ").append(
                                    node.itemNames!![1]
                                ).append(" +").append("${count - 2}").append(" others").toString()
                    }
                }
                holder.containerView.reviews.tag = node
                holder.containerView.reviews.setOnClickListener(programDetailOnClickListener)
            } else {
                // With no items, the click listener is cleared and the `noprograms` text is shown.
                holder.containerView.reviews.setOnClickListener(null)
                holder.containerView.reviews.setText(R.string.noprograms)
            }


            holder.containerView.review.tag = node
            holder.containerView.review.setOnClickListener(holder)

            holder.containerView.gallery.tag = node
            holder.containerView.gallery.setOnClickListener(holder)

            // Opening-hours text: a holiday shows "Holiday". When `dayFrom` < `dayTo`, the current
            // time of day is compared with the open and close times of day, in seconds, in the
            // device's time zone. Example: open 09:00, close 17:00, now 18:30, so 66600 > 61200
            // gives "Closed by: 05:00 PM (Day)". A missing timing, or `dayFrom` >= `dayTo`, hides
            // the section.
            val dayTiming = node.dayTiming
            var dayText = ""
            if (dayTiming != null) {
                if (dayTiming.isHoliday) {
                    dayText = "Holiday"
                } else if (dayTiming.dayFrom < dayTiming.dayTo) {
                    val day = dayTiming.weekDayEnum!!.value
                    // Keeps the first character and lower-cases the rest, for example "MONDAY"
                    // becomes "Monday".
                    val openDay = "${day[0]}${day.toLowerCase().substring(1)}"
                    // US locale keeps the AM/PM markers in English whatever the device locale is.
                    val df = SimpleDateFormat("hh:mm a", Locale.US)
                    val calendar = Calendar.getInstance()
                    val currentTimeInSeconds =
                        calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60
                    calendar.get(Calendar.HOUR_OF_DAY)
                    calendar.get(Calendar.MINUTE)
                    // `dayFrom` and `dayTo` are epoch seconds, converted to milliseconds for the
                    // Calendar. Only their hour and minute are used.
                    calendar.timeInMillis = dayTiming.dayFrom * 1000L
                    val openHours = df.format(calendar.timeInMillis)
                    val openTimeInSeconds =
                        calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60
                    calendar.timeInMillis
                    calendar.timeInMillis = dayTiming.dayTo * 1000L
                    val closeHours = df.format(calendar.timeInMillis)
                    val closeTimeInSeconds =
                        calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60
                    calendar.timeInMillis
                    // Before opening time the open time is shown. Otherwise it is "Closed by"
                    // after closing time or "Open till" in between.
                    if (currentTimeInSeconds < openTimeInSeconds) {
                        dayText = "Open by: $openHours ($openDay)"
                    }
                    if (dayText.isEmpty()) {
                        if (currentTimeInSeconds > closeTimeInSeconds) {
                            dayText = "Closed by: $closeHours ($openDay)"
                        } else {
                            dayText = "Open till: $closeHours ($openDay)"
                        }
                    }
                }
            }

            if (!dayText.isNullOrEmpty()) {
                holder.containerView.opening_hours.visibility = View.VISIBLE
                holder.containerView.opening_hours_heading.visibility = View.VISIBLE
                holder.containerView.opening_hours.text = dayText
            } else {
                holder.containerView.opening_hours.visibility = View.GONE
                holder.containerView.opening_hours_heading.visibility = View.GONE
            }
        } else if (viewHolder is ProgressViewHolder) {
            val holder = viewHolder
            // The spinner row needs no data; it only runs an indeterminate animation.
            holder.progressBar.isIndeterminate = true
        } else if (viewHolder is SponsorViewHolder) {
            //Sponsor Row
            val holder = viewHolder
            // Every sponsor row reloads the single shared `sponsorAdapter` with a copy of the
            // first five sponsors. After impression sorting, these are the least-shown ones.
            // Example: 8 sponsors load 5, and 3 sponsors load 3.
            if (sponsorResponse == null) {
                holder.containerView.ll.visibility = View.GONE
            } else {
                val newSponsorResponse = SponsorResponse()
                newSponsorResponse.sponsorEntities = ArrayList<SponsorEntity>().apply {
                    addAll(
                        sponsorResponse!!.sponsorEntities.subList(
                            0,
                            if (sponsorResponse!!.sponsorEntities.size > 5) 5 else sponsorResponse!!.sponsorEntities.size
                        )
                    )
                }
                newSponsorResponse.trackingId = sponsorResponse!!.trackingId
                newSponsorResponse.nextPageURL = ""
                newSponsorResponse.count = newSponsorResponse.sponsorEntities.size.toLong()
                sponsorAdapter.clear()
                sponsorAdapter.load(newSponsorResponse)
                val layoutManager =
                    holder.containerView.sponsoredRecyclerView.layoutManager
                layoutManager?.scrollToPosition(0)
                // Two or more sponsors show the horizontal carousel. Exactly one shows a static
                // card filled from that entity. None hides the whole row.
                if (sponsorAdapter.itemCount > 1) {
                    holder.containerView.ll.visibility = View.VISIBLE
                    holder.containerView.sponsoredRecyclerView.visibility = View.VISIBLE
                    holder.containerView.single_ad_card_image.visibility = View.GONE
                    sponsorAdapter.refreshRange(0, 2)
                } else if (sponsorAdapter.itemCount == 1) {
                    val entity = newSponsorResponse.sponsorEntities[0]
                    holder.containerView.ll.visibility = View.VISIBLE
                    holder.containerView.sponsoredRecyclerView.visibility = View.GONE
                    holder.containerView.single_ad_card_image.visibility = View.VISIBLE
                    /**
                     * This is a single sponsor ad then just taken the first item of the response.
                     */
                    val sponsorAdEntity = ":$entity"
                    holder.containerView.sponsoredInstituteName.text = entity.sponsorTitle
                    holder.containerView.institute_description.text = entity.sponsorDescription
                    // The action button shows only when the entity has an action value, which is
                    // kept as the button's tag.
                    if (entity.actionValue != null) {
                        holder.containerView.action.visibility = View.VISIBLE
                        holder.containerView.action.text = entity.actionType.value
                        holder.containerView.action.tag = entity.actionValue
                    } else {
                        holder.containerView.action.visibility = View.GONE
                    }
                    holder.containerView.action.setOnClickListener(
                        SponsorActionClickListener(
                            holder,
                            entity
                        )
                    )
                    holder.containerView.rating.visibility = View.GONE
                    AppUtils.loadImageWithOptions(context, 
                        holder.containerView.item_image,
                        entity.sponsorBanner ?: "",
                        EntityTypeEnum.WALLPAPER,
                        true
                    )
                } else {
                    holder.containerView.ll.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        /**
         * Attach scroll listener upon first data inflation.
         */
        if (layoutManager == null) {
            layoutManager = (viewGroup as RecyclerView).layoutManager as LinearLayoutManager?
            viewGroup.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Impressions are tracked only when scrolling stops, for the visible rows with
                    // an exclusive end (last + 1).
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val fromPos =
                            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        val toPos =
                            (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        trackImpressions(fromPos, toPos + 1)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dX: Int, dY: Int) {
                    super.onScrolled(recyclerView, dX, dY)
                    //Hide soft keyboard after scroll
                    if (dY != 0) {
                        AppUtils.hideKeyboard(context)
                    }

                    // A null or empty nextPageURL means no further page is requested.
                    if (followingResponse.businesses!!.size > 0 && !followingResponse.nextPageURL.isNullOrEmpty()) {
                        totalItemCount = layoutManager!!.itemCount
                        lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                        // Requests the next page once per in-flight cycle. `isLoading` stays true
                        // until `appendPage` or `replaceFirstPage` clears it.
                        if (pendingLoads == 0 && !isLoading && totalItemCount <= lastVisiblePosition + loadThreshold) {
                            pagingListener?.onAction()
                            isLoading = true
                        }
                    }

                    // When the host is the search activity, the scroll-up button is shown and the
                    // share button hidden once the last visible row passes index 10, and the
                    // reverse below that.
                    if (context is InstituteSearchActivity) {
                        val isScrollUpRequired = lastVisiblePosition > 10
                        val mScrollButton: ImageView? = context.findViewById(R.id.scroll_up)
                        if (mScrollButton != null) {
                            if (isScrollUpRequired) {
                                mScrollButton.visibility = View.VISIBLE
                                val fabShareQuery: FloatingActionButton =
                                    context.findViewById(R.id.fabShareQuery)
                                fabShareQuery.hide()
                            } else {
                                mScrollButton.visibility = View.GONE
                                val fabShareQuery: FloatingActionButton =
                                    context.findViewById(R.id.fabShareQuery)
                                fabShareQuery.show()
                            }
                        }
                    }
                }
            })
        }

        // Sponsored and spinner types get their own layouts. Any other known type, or an unknown
        // view type, falls back to an institute row.
        val viewTypeEnum = ViewTypeEnum.typeOf(viewType)
        if (viewTypeEnum != null) {
            when (viewTypeEnum) {
                ViewTypeEnum.SPONSORED_ROW_ITEM -> {
                    val view =
                        LayoutInflater.from(viewGroup.context).inflate(
                            R.layout.sponsored_row_item,
                            viewGroup, false
                        )
                    view.setBackgroundColor(Color.TRANSPARENT)
                    return SponsorViewHolder(view)
                }

                ViewTypeEnum.PROGRESS_ROW_ITEM -> return ProgressViewHolder(
                    AppHelpers.inflateView(
                        viewGroup,
                        R.layout.progress_item, viewGroup, false
                    )
                )
                else ->
                    return InstituteViewHolder(
                    AppHelpers.inflateView(viewGroup, R.layout.institute_search_row_latest, viewGroup, false)
                )
            }
        }

        return InstituteViewHolder(
            AppHelpers.inflateView(viewGroup, R.layout.institute_search_row_latest, viewGroup, false)
        )
    }

    /**
     * Handles the row's follow, gallery, apply and review clicks, told apart by view id. Each
     * clicked view is first disabled for a short time.
     */
    inner class InstituteViewHolder internal constructor(override val containerView: View) :
        RecyclerView.ViewHolder(containerView),
        View.OnClickListener, LayoutContainer {
        /** The adapter this row belongs to, for the row's click listeners. */
        val adapter: InstituteSearchAdapter get() = this@InstituteSearchAdapter

        override fun onClick(view: View) {
            AppUtils.disableTemporarily(view)
            when (view.id) {
                // Follow creates the progress dialog on first use, with a dismiss listener built
                // from `context::onBackPressed`, and shows the same dialog on later clicks. This
                // row's Follow and Apply buttons are passed to the follow callback.
                R.id.follow -> {
                    AppUtils.hideKeyboard(context)
                    val businessId = view.tag as String
                    val dialog = followDialog
                    if (dialog == null) {
                        followDialog = AppUtils.showProgressDialog(context, InvokeOnDismissListener(context::onBackPressed))
                    } else {
                        dialog.show()
                    }
                    followBusiness(businessId, containerView.follow, containerView.apply)
                }
                R.id.gallery -> {
                    AppUtils.hideKeyboard(context)
                    // Gallery needs the node's photo gallery, id and user role to be non-null, or
                    // `!!` throws.
                    val node = view.tag as BusinessFollowNode
                    val imageIntent = ImageGalleryActivity.createIntent(context,
                        node.photoGallery!!, node.id!!, "", node.userRole!!)
                    context.startActivity(imageIntent)
                    AppUtils.animateLeftToRight(context)
                }
                R.id.apply -> {
                    // Requests the profile info with an application-form callback. It is skipped
                    // entirely when `disposables` is null.
                    val businessId = view.tag as String
                    disposables?.add(
                        businessRepository.getBusinessProfileInfo(
                            businessId, ApplicationFormCallback(this@InstituteSearchAdapter)
                        )
                    )
                }
                R.id.review -> {
                    // The review menu request is tied to `progressDialog`, so cancelling the
                    // dialog disposes it.
                    if (!clickDebouncer.tryLock()) {
                        return
                    }
                    AppUtils.hideKeyboard(context)
                    progressDialog.show()
                    loadBusinessMenu(view.tag as BusinessFollowNode, BusinessMenuType.REVIEW)
                }
            }
        }
    }

    class ProgressViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Only the progress bar is bound, to set it indeterminate.
         */
        val progressBar: ProgressBar = view.findViewById(R.id.progressBar1)
    }

    /**
     * Every sponsor row shares the one `sponsorAdapter`. Each new holder attaches it to its own
     * horizontal list, replaces its click listener and calls `start()`.
     */
    inner class SponsorViewHolder internal constructor(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /** The adapter this row belongs to, for the sponsor card's click listener. */
        val adapter: InstituteSearchAdapter get() = this@InstituteSearchAdapter

        init {
            itemView.setBackgroundColor(Color.TRANSPARENT)
            containerView.sponsoredRecyclerView.setHasFixedSize(true)
            containerView.sponsoredRecyclerView.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL, false
            )
            containerView.sponsoredRecyclerView.adapter = sponsorAdapter
            // The listener reads the clicked view's tag as a `SponsorEntity` and passes the most
            // recently created holder.
            sponsorAdapter.clickListener = View.OnClickListener { SponsorActionClickListener(this, it.tag as SponsorEntity).onClick(it) }
            containerView.sponsoredRecyclerView.isNestedScrollingEnabled = false
            sponsorAdapter.start()
        }
    }

    /**
     * Unlike the follow and apply requests, this request is issued even when `disposables` is
     * null. It is kept in `currentDisposable` so cancelling `progressDialog` can dispose it.
     */
    internal fun loadBusinessMenu(node: BusinessFollowNode, menuType: BusinessMenuType) {
        currentDisposable = businessRepository.getBusinessProfileInfo(node.id!!, InstituteSearchMenuCallback(this, menuType)).apply {
            disposables?.add(this)
        }
    }

    /**
     * Returns the result of adding to `disposables`, or null when `disposables` is null. In that
     * case the follow request is not issued.
     */
    private fun followBusiness(
        businessId: String,
        followBtn: View,
        applyBtn: View
    ): Boolean? {
        return disposables?.add(
            businessRepository.followBusiness(
                businessId, BusinessFollowCallback(
                    this@InstituteSearchAdapter, followBtn, applyBtn, businessId
                )
            )
        )
    }

    /**
     * Orders sponsors by ascending impression count. A null sponsor throws.
     */
    object SponsorImpressionComparator : Comparator<SponsorEntity> {
        override fun compare(sponsor1: SponsorEntity?, sponsor2: SponsorEntity?): Int {
            return sponsor1!!.sponsorImpression.compareTo(sponsor2!!.sponsorImpression)
        }
    }

    /**
     * Receives the impression-tracking results and ignores both completion and errors.
     */
    class ResultObserver : CompletionCallback {
        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
        }
    }

}
