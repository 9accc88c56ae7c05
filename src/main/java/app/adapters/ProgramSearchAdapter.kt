/*
 * Feeds a RecyclerView of program search results from one list, response.items, which the adapter
 * changes in place to mix program rows, sponsored carousel rows and a trailing loading row. The
 * host drives paging. showFirstPage fills the first page, and the scroll listener calls
 * paginationListener near the end of the list. beginLoadingMore, removeLoadingRow and
 * appendResults keep pendingLoads and loadingMore in step, so a page is applied only in the state
 * each method checks. Every sponsored row shares one carousel adapter, whose sponsors are
 * re-sorted as impressions come in. Visible rows and sponsor clicks are reported through one
 * shared tracker, and row taps fetch profile data behind progressDialog.
 */
package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callbacks2.ActionCallback
import app.callbacks2.CompletionCallback
import app.callbacks2.DismissCallback
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.GenericApis
import com.zaldelor.R
import com.zaldelor.activities.business.ImageGalleryActivity
import com.zaldelor.activities.business.application.ApplicationFormActivity
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.activities.user.ChatExchangeActivity
import com.zaldelor.enumeration.ActionTypeEnum
import com.zaldelor.enumeration.AdPositionEnum
import com.zaldelor.enumeration.ConversionTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.ProgramModeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.request.TrackerInfo
import com.zaldelor.model.response.SponsorEntity
import com.zaldelor.model.response.SponsorResponse
import com.zaldelor.model.response.activities.ViewTypeEnum
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.business.GetItemFollowingResponse
import com.zaldelor.model.response.business.Item.ItemFollowNode
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import com.zaldelor.utils.customviews.DynamicImageView
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.text.DecimalFormat
import java.util.Random

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.program_search_row_latest.view.*
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.realm.Realm

/**
 * The adapter's data is response.items itself, so anyone holding that response sees the sponsored
 * and loading rows inserted into it. searchQuery only switches whether institute details show on
 * program rows.
 */
@SuppressLint("SetTextI18n")
class ProgramSearchAdapter
	(
		val activity: Activity,
		val response: GetItemFollowingResponse,
		private val searchQuery: String?
	) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	// Both values are refreshed on every onScrolled call and are read only there, to decide
	// whether to ask for the next page.
	private var lastVisibleItem: Int = 0
	private var totalItemCount: Int = 0
	// Captured from the RecyclerView on the first onCreateViewHolder call. Until then it is null,
	// and showFirstPage skips reporting impressions.
	private var layoutManager: LinearLayoutManager? = null

	// The last range sent to trackVisibleImpressions, as start inclusive and end exclusive.
	// showFirstPage resets both to 0 so the new page gets reported.
	private var visibleRangeStart: Int = 0
	private var visibleRangeEnd: Int = 0

	// The host should set this before rows are used. Calls written as
	// disposables?.add(repository...) skip the repository call entirely while it is null, because
	// a safe call does not evaluate its argument.
	var disposables: CompositeDisposable? = null
	// Invoked from onScrolled when the last visible row comes within prefetchDistance of the end.
	// loadingMore is set right after the call.
	var paginationListener: ActionCallback? = null

	private val realm = Realm.getDefaultInstance()
	private val random = Random()
	private val clickThrottle = ClickDebouncer()
	private val repository = GenericApis(activity)

	// With 30 rows and a last visible position of 27, the check 30 <= 27 + 3 holds and the next
	// page is requested.
	private val prefetchDistance = 3

	// pendingLoads counts load requests and loadingMore marks that onScrolled has asked for a
	// page. init starts pendingLoads at 1, and the four paging methods each branch on this pair.
	private var pendingLoads = 0
	private var loadingMore = false
	// Holds the latest profile fetch from openProfile or the sponsor APPLY path. Cancelling
	// progressDialog disposes it if it is still active.
	private var pendingRequest: Disposable? = null

	// The index threshold for the next sponsored row, moved up by 10 per insert. showFirstPage
	// resets it to 10, and appendResults carries on from its current value.
	private var nextSponsorPosition = 0

	// The pool behind every sponsored row. init gives it no entities.
	var sponsors: SponsorResponse? = null
	// One instance serves the carousel of every SponsoredViewHolder, and each sponsored bind
	// clears and reloads it.
	private val sponsorAdapter: SponsorCarouselAdapter
	// One TrackerInfo is reused for every impression and click report. Its conversionType is
	// overwritten before each report.
	private val tracker: TrackerInfo
	val progressDialog: com.google.android.material.bottomsheet.BottomSheetDialog
	private var sponsorDialog: Dialog? = null

	init {
		// The list starts as a single loading row, and pendingLoads becomes 1 so that
		// showFirstPage accepts the first response.
		response.items.add(ItemFollowNode(ViewTypeEnum.PROGRESS_ROW_ITEM))
		notifyItemInserted(0)
		pendingLoads++

		sponsors = SponsorResponse()
		sponsors!!.trackingId = ""
		sponsors!!.sponsorEntities = ArrayList()
		sponsors!!.count = 0
		sponsors!!.nextPageURL = ""

		// The carousel hands over entries it reports as shown. Each one still in the pool has its
		// count raised before the ascending re-sort, which the next sponsored bind's first-five
		// pick depends on.
		val listener = object : SponsorCarouselAdapter.ImpressionCallback {
			override fun onImpressions(entries: List<SponsorEntity>) {
				if (sponsors != null) {
					for (e in entries) {
						// indexOf uses SponsorEntity equality, and entries not found return -1 and
						// are skipped.
						val idx = sponsors!!.sponsorEntities.indexOf(e)
						if (idx != -1) {
							sponsors!!.sponsorEntities[idx].incrementImpression()
						}
					}
					// least shown sponsors come first
					sponsors!!.sponsorEntities.sortWith(SponsorImpressionComparator)
				}
			}
		}

		sponsorAdapter = SponsorCarouselAdapter(activity, sponsors!!, listener)

		// Takes the first stored RealmGeoPoint, or one at 0.0, 0.0 when none is stored, and closes
		// the Realm instance right after this single read.
		val geoPoint = realm.where(RealmGeoPoint::class.java).findAll().first(RealmGeoPoint(0.0, 0.0))!!.geoPoint
		realm.close()
		tracker = TrackerInfo()
		tracker.adPosition = AdPositionEnum.SEARCH_INSTITUTE
		tracker.geoPoint = geoPoint
		// This id is replaced with each first page in showFirstPage. While it is null or empty, no
		// impressions or clicks are reported.
		tracker.trackerId = response.trackingId

		progressDialog = com.google.android.material.bottomsheet.BottomSheetDialog(activity).apply {
			setCancelable(true)
			setCanceledOnTouchOutside(true)
			setOnCancelListener {
				if (pendingRequest != null && !pendingRequest!!.isDisposed) {
					pendingRequest!!.dispose()
				}
			}
			setContentView(View.inflate(activity, R.layout.inflate_progress_dialog, null))
		}
	}

	// Applies a next page only when no load is counted and loadingMore is set, which is the state
	// onScrolled leaves behind; otherwise the page is dropped. On success the trailing row is
	// removed, new items and due sponsored rows are appended, and a fresh loading row is added if
	// another page exists.
	fun appendResults(next: GetItemFollowingResponse) {
		if (pendingLoads != 0 || !loadingMore) return
		// In the state checked above, this removes the last row without changing pendingLoads.
		removeLoadingRow()

		response.count = next.count
		response.nextPageURL = next.nextPageURL
		response.items.addAll(next.items)

		// a sponsored row every ten items
		while (nextSponsorPosition <= response.items.size) {
			response.items.add(nextSponsorPosition - 8, ItemFollowNode(ViewTypeEnum.SPONSORED_ROW_ITEM))
			nextSponsorPosition += 10
		}

		// The loading row comes back only while nextPageURL is non-empty, so the last page ends on
		// real rows.
		if (!response.nextPageURL.isNullOrEmpty()) {
			response.items.add(ItemFollowNode(ViewTypeEnum.PROGRESS_ROW_ITEM))
		}

		notifyDataSetChanged()
		loadingMore = false
	}

	// Sends an IMPRESSION report for each row in [rangeLow, rangeHigh) that has a non-empty
	// itemId. Callers pass the last visible position plus one, so a first of 3 and a last of 7
	// give subList(3, 8), which is five rows.
	fun trackVisibleImpressions(rangeLow: Int, rangeHigh: Int) {
		if (tracker.trackerId.isNullOrEmpty()) return
		if (response.items.size < rangeHigh || rangeLow < 0 || rangeHigh <= rangeLow) return
		// Only an immediate repeat of the same range is skipped. Rows already reported within an
		// earlier, different range are reported again.
		if (rangeLow == visibleRangeStart && rangeHigh == visibleRangeEnd) return

		visibleRangeStart = rangeLow
		visibleRangeEnd = rangeHigh

		val visibleItems = response.items.subList(rangeLow, rangeHigh)

		for (item in visibleItems) {
			if (!tracker.trackerId.isNullOrEmpty() && item != null && !item.itemId.isNullOrEmpty()) {
				// Set before every request because the sponsor click path sets the same shared
				// tracker to CLICK.
				tracker.conversionType = ConversionTypeEnum.IMPRESSION
				disposables?.add(repository.trackSponsorAd(tracker, item.itemId, object : CompletionCallback {
					override fun onComplete() {
						// nothing to do once the impression is recorded
					}

					override fun onError(error: Throwable) {
						// a failed impression is ignored
					}
				}))
			}
		}
	}

	// Handles a first page according to pendingLoads. At 0 the response is ignored, and above 1
	// the count drops by one while the list stays as it is. At exactly 1 the list is replaced,
	// trackerId is taken from the page, and impressions are reported for the rows on screen.
	fun showFirstPage(mResponse: GetItemFollowingResponse) {
		when {
			pendingLoads == 0 -> {
				// no load pending
			}
			pendingLoads == 1 -> {
				pendingLoads--

				response.items.clear()
				nextSponsorPosition = 10
				response.items.addAll(mResponse.items)
				response.count = mResponse.count
				tracker.trackerId = mResponse.trackingId

				// With the threshold at 10 and 25 items, rows go in at index 2 (threshold becomes
				// 20) and then at index 12 (threshold becomes 30). The loop then stops because 30
				// exceeds 27.
				while (nextSponsorPosition <= response.items.size) {
					response.items.add(nextSponsorPosition - 8, ItemFollowNode(ViewTypeEnum.SPONSORED_ROW_ITEM))
					nextSponsorPosition += 10
				}

				response.nextPageURL = mResponse.nextPageURL
				if (!response.nextPageURL.isNullOrEmpty()) {
					response.items.add(ItemFollowNode(ViewTypeEnum.PROGRESS_ROW_ITEM))
				}

				notifyDataSetChanged()
				loadingMore = false

				// Clearing the last range makes trackVisibleImpressions report even when the
				// visible positions have not changed.
				visibleRangeStart = 0
				visibleRangeEnd = 0
				if (layoutManager != null) {
					val first = layoutManager!!.findFirstVisibleItemPosition()
					val last = layoutManager!!.findLastVisibleItemPosition()
					// NO_POSITION means nothing is laid out yet, so nothing is reported.
					if (first != RecyclerView.NO_POSITION) {
						trackVisibleImpressions(first, last + 1)
					}
				}
			}
			else -> pendingLoads--
		}
	}

	// Always adds one to pendingLoads. A loading row is appended only when the count was 0 with
	// loadingMore set, or 1 with loadingMore clear.
	fun beginLoadingMore() {
		if (pendingLoads == 0 && loadingMore || pendingLoads == 1 && !loadingMore) {
			pendingLoads++
			response.items.add(ItemFollowNode(ViewTypeEnum.PROGRESS_ROW_ITEM))
			notifyItemInserted(response.items.size - 1)
		} else {
			pendingLoads++
		}
	}

	// With no load counted and loadingMore set, the last row is removed and the count is left
	// alone. Otherwise a positive count drops by one and the list is untouched.
	fun removeLoadingRow() {
		if (pendingLoads == 0 && loadingMore) {
			response.items.removeAt(response.items.size - 1)
			// After removeAt, size equals the removed row's former index, which is why size is the
			// position notified.
			notifyItemRemoved(response.items.size)
			if (pendingLoads == 1) {
				pendingLoads = 0
			}
		} else if (pendingLoads > 0) {
			pendingLoads--
		}
	}

	override fun getItemCount(): Int = response.items.size

	// The stored ViewTypeEnum value is what onCreateViewHolder maps back to a holder kind.
	override fun getItemViewType(position: Int): Int {
		val data = response.items[position]
		return data.getViewTypeEnum().type
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder) {
			is ProgramViewHolder -> {
				val v = holder.containerView
				val info = response.items[position]
				v.program_name.text = info.itemName

				// The cover falls back to a random gallery photo, so a rebound row may show a
				// different cover each time. With no gallery either, an empty link is used.
				if (info.itemWallPic.isNullOrEmpty()) {
					val list = info.itemGalleryPhotos
					if (list != null && list.size > 0) {
						val randomLink = list[random.nextInt(list.size)]
						AppUtils.loadImageWithOptions(activity, v.cover, randomLink, EntityTypeEnum.WALLPAPER, false)
					} else {
						AppUtils.loadImageWithOptions(activity, v.cover, "", EntityTypeEnum.WALLPAPER, false)
					}
				} else {
					AppUtils.loadImageWithOptions(activity, v.cover, info.itemWallPic, EntityTypeEnum.WALLPAPER, false)
				}

				// Institute logo, name and location appear only when there is no search query.
				// Otherwise they are INVISIBLE, which keeps their space in the layout.
				if (searchQuery.isNullOrEmpty()) {
					AppUtils.loadImageWithOptions(activity, v.program_profile_image, info.businessLogo, EntityTypeEnum.EDUCATION, false)
					// Keyed tags use the view's own id as the key, because onClick reads them with
					// getTag(v.id). Review, apply and gallery use the plain tag and are read with
					// v.tag instead.
					v.program_profile_image.setTag(v.program_profile_image.id, info)
					v.program_profile_image.setOnClickListener(holder)

					v.institute_name.text = info.businessName
					v.institute_name.setTag(v.institute_name.id, info)
					v.institute_name.setOnClickListener(holder)

					v.institute_location.text = info.businessLocation
					v.institute_location.setTag(v.institute_location.id, info)
					v.institute_location.setOnClickListener(holder)
				} else {
					v.program_profile_image.visibility = View.INVISIBLE
					v.institute_name.visibility = View.INVISIBLE
					v.institute_location.visibility = View.INVISIBLE
				}

				if (info.itemRating.isNaN()) {
					v.program_rating_text.setText(R.string.nr)
				} else {
					// One decimal place, so 3.0 shows as 3.0 and 4.56 as 4.6.
					val df = DecimalFormat("0.0")
					v.program_rating_text.text = df.format(info.itemRating)
				}

				// A count of 0 shows No Reviews, and 12 shows 12 Reviews.
				val reviewCount = if (info.itemReviewCount > 0) "${info.itemReviewCount} Reviews" else "No Reviews"
				v.reviews.text = reviewCount
				v.common_connection_count.text = info.commonConnectionCount.toString()

				val followerCount = info.itemFollowerPics
				if (followerCount != null) {
					val size = followerCount.size
					// Branches key on the number of follower pictures; above one, the label shows
					// itemFollowerCount, capped at 99+. A single picture shows a count of 1.
					when {
						size == 1 -> {
							v.like_image1.visibility = View.VISIBLE
							AppUtils.loadImageWithOptions(activity, v.like_image1, followerCount[0], EntityTypeEnum.USER, false)
							v.like_image2.visibility = View.GONE
							v.program_like_count.text = size.toString()
							v.like_image1.setTag(v.like_image1.id, info)
							v.like_image1.setOnClickListener(holder)
						}
						size == 0 -> {
							v.like_image1.visibility = View.GONE
							v.like_image1.visibility = View.GONE
							v.program_liked_this_image_layout.visibility = View.GONE
							v.program_like_count.visibility = View.GONE
							v.program_liked_this_text.visibility = View.GONE
						}
						// This is reached only with two or more pictures, so index 1 exists. Three
						// pictures with a count of 150 fall through to else.
						info.itemFollowerCount <= 99 -> {
							v.like_image1.visibility = View.VISIBLE
							v.like_image2.visibility = View.VISIBLE
							AppUtils.loadImageWithOptions(activity, v.like_image1, followerCount[0], EntityTypeEnum.USER, false)
							AppUtils.loadImageWithOptions(activity, v.like_image2, followerCount[1], EntityTypeEnum.USER, false)
							v.program_like_count.text = info.itemFollowerCount.toString()
						}
						else -> {
							v.like_image1.visibility = View.VISIBLE
							v.like_image2.visibility = View.VISIBLE
							AppUtils.loadImageWithOptions(activity, v.like_image1, followerCount[0], EntityTypeEnum.USER, false)
							AppUtils.loadImageWithOptions(activity, v.like_image2, followerCount[1], EntityTypeEnum.USER, false)
							v.program_like_count.setText(R.string.plus_ninty_nine)
						}
					}

					// Any non-empty list re-shows the views that the size 0 branch hides on a
					// recycled row, and makes the count and label open the follower list.
					if (size > 0) {
						v.program_liked_this_image_layout.visibility = View.VISIBLE
						v.program_like_count.visibility = View.VISIBLE
						v.program_liked_this_text.visibility = View.VISIBLE
						v.program_like_count.setTag(v.program_like_count.id, info)
						v.program_like_count.setOnClickListener(holder)
						v.program_liked_this_text.setTag(v.program_liked_this_text.id, info)
						v.program_liked_this_text.setOnClickListener(holder)
					}
				}

				val gallery = info.itemGalleryPhotos
				// The listener is attached only when photos exist, which onClick relies on when it
				// uses itemGalleryPhotos!!.
				if (gallery != null && gallery.size > 0) {
					v.gallery.setTag(info)
					v.gallery.setOnClickListener(holder)
				} else {
					v.gallery.setOnClickListener(null)
				}

				// With no programMode, the REGULAR label is shown and the view's visibility is
				// left as it was.
				if (info.programMode != null) {
					v.program_mode.visibility = View.VISIBLE
					v.program_mode.text = info.programMode.value
				} else {
					v.program_mode.text = ProgramModeEnum.REGULAR.value
				}

				// A duration of 0 hides both the value and its heading.
				if (info.itemDuration != 0L) {
					v.program_duration.visibility = View.VISIBLE
					v.program_duration_heading.visibility = View.VISIBLE
					v.program_duration.text = AppUtils.formatDuration(info.itemDuration)
				} else {
					v.program_duration.visibility = View.GONE
					v.program_duration_heading.visibility = View.GONE
				}

				v.fees_structure.visibility = View.GONE
				v.fees_structure_heading.visibility = View.GONE

				v.review.setTag(info)
				v.review.setOnClickListener(holder)

				v.apply.setTag(info)
				v.apply.setOnClickListener(holder)

				v.program_name.setTag(v.program_name.id, info)
				v.program_name.setOnClickListener(holder)

				v.cover.setTag(v.cover.id, info)
				v.cover.setOnClickListener(holder)
			}
			is ProgressViewHolder -> {
				holder.progressBar.isIndeterminate = true
			}
			is SponsoredViewHolder -> {
				// Takes at most the first five pool entries, so 8 entries give a page of 5 and 3
				// give 3.
				if (sponsors != null) {
					// at most five sponsors per row
					val sponsorPage = SponsorResponse()
					val entities = ArrayList<SponsorEntity>()
					val toRange = if (sponsors!!.sponsorEntities.size <= 5) sponsors!!.sponsorEntities.size else 5
					entities.addAll(sponsors!!.sponsorEntities.subList(0, toRange))
					sponsorPage.sponsorEntities = entities
					sponsorPage.trackingId = sponsors!!.trackingId
					sponsorPage.nextPageURL = ""
					sponsorPage.count = sponsorPage.sponsorEntities.size.toLong()

					// Because the adapter is shared, every sponsored bind clears and reloads it
					// and scrolls it back to the start.
					sponsorAdapter.clear()
					sponsorAdapter.load(sponsorPage)

					val rv = holder.containerView.findViewById<RecyclerView>(R.id.trending_recycler_view)
					val lm = rv.layoutManager!!
					lm.scrollToPosition(0)

					when {
						// More than one entry shows the carousel. When the carousel adapter
						// reports one item, the single card is filled instead, and otherwise the
						// row content is hidden.
						sponsorPage.sponsorEntities.size > 1 -> {
							holder.containerView.findViewById<LinearLayout>(R.id.ll).visibility = View.VISIBLE
							holder.containerView.findViewById<RecyclerView>(R.id.trending_recycler_view).visibility = View.VISIBLE
							holder.containerView.findViewById<CardView>(R.id.single_ad_card_image).visibility = View.GONE
							sponsorAdapter.refreshRange(0, 2)
						}
						sponsorAdapter.itemCount == 1 -> {
							val sponsor = sponsorPage.sponsorEntities[0]
							holder.containerView.findViewById<LinearLayout>(R.id.ll).visibility = View.VISIBLE
							holder.containerView.findViewById<RecyclerView>(R.id.trending_recycler_view).visibility = View.GONE
							holder.containerView.findViewById<CardView>(R.id.single_ad_card_image).visibility = View.VISIBLE

							holder.containerView.findViewById<TextView>(R.id.institute_name).text = sponsor.sponsorTitle
							holder.containerView.findViewById<TextView>(R.id.institute_description).text = sponsor.sponsorDescription
							if (sponsor.actionValue != null) {
								holder.containerView.findViewById<TextView>(R.id.action).text = sponsor.actionType.value
								holder.containerView.findViewById<TextView>(R.id.action).tag = sponsor.actionValue
							} else {
								holder.containerView.findViewById<TextView>(R.id.action).setText(R.string.none)
							}
							holder.containerView.findViewById<TextView>(R.id.action).setOnClickListener(holder)
							// This replaces the actionValue tag set above, leaving the
							// SponsorEntity that SponsoredViewHolder.onClick casts the tag to.
							holder.containerView.findViewById<TextView>(R.id.action).tag = sponsor
							holder.containerView.findViewById<TextView>(R.id.rating).visibility = View.GONE
							AppUtils.loadImageWithOptions(
								activity,
								holder.containerView.findViewById<DynamicImageView>(R.id.item_image),
								if (sponsor.sponsorBanner.isNullOrEmpty()) "" else sponsor.sponsorBanner,
								EntityTypeEnum.WALLPAPER, true
							)
						}
						else -> holder.containerView.findViewById<LinearLayout>(R.id.ll).visibility = View.GONE
					}
				} else {
					holder.containerView.findViewById<LinearLayout>(R.id.ll).visibility = View.GONE
				}
			}
		}
	}

	// On the first call the parent is cast to RecyclerView to capture its LinearLayoutManager and
	// add the single scroll listener. Unknown view types get a program row.
	override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
		if (layoutManager == null) {
			val rv = group as RecyclerView
			layoutManager = rv.layoutManager as LinearLayoutManager?

			rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
				override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
					super.onScrollStateChanged(recyclerView, newState)
					// Impressions are reported only when scrolling stops.
					if (newState == RecyclerView.SCROLL_STATE_IDLE) {
						val firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
						val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
						trackVisibleImpressions(firstVisibleItem, lastVisibleItem + 1)
					}
				}

				override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
					super.onScrolled(recyclerView, dx, dy)
					if (dy != 0) {
						AppUtils.hideKeyboard(activity)
					}
					lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
					if (response.items.size > 0 && response.nextPageURL != "") {
						totalItemCount = layoutManager!!.itemCount
						// loadingMore is set right after the callback, so a burst of scroll events
						// asks for at most one page until the state is cleared.
						if (pendingLoads == 0 && !loadingMore && totalItemCount <= lastVisibleItem + prefetchDistance) {
							paginationListener?.onAction()
							loadingMore = true
						}
					}

					if (activity is ProgramsSearchActivity) {
						// Past position 10 the scroll_up view appears and the share FAB hides. At
						// 10 or below the reverse happens.
						val isVisible = lastVisibleItem > 10
						val mActivity = activity
						if (mActivity.findViewById<View>(R.id.scroll_up) != null) {
							if (isVisible) {
								mActivity.findViewById<View>(R.id.scroll_up).visibility = View.VISIBLE
								mActivity.findViewById<FloatingActionButton>(R.id.fabShareQuery).hide()
							} else {
								mActivity.findViewById<View>(R.id.scroll_up).visibility = View.GONE
								mActivity.findViewById<FloatingActionButton>(R.id.fabShareQuery).show()
							}
						}
					}
				}
			})
		}

		val viewType: ViewTypeEnum? = ViewTypeEnum.typeOf(i)
		return when (viewType) {
			ViewTypeEnum.SPONSORED_ROW_ITEM -> SponsoredViewHolder(LayoutInflater.from(group.context).inflate(R.layout.sponsored_row_item, group, false))
			ViewTypeEnum.PROGRESS_ROW_ITEM -> ProgressViewHolder(LayoutInflater.from(group.context).inflate(R.layout.progress_item, group, false))
			else -> ProgramViewHolder(LayoutInflater.from(group.context).inflate(R.layout.program_search_row_latest, group, false))
		}
	}

	// Each new holder attaches the shared carousel adapter to its horizontal list and makes itself
	// the adapter's clickListener, replacing the holder set before.
	inner class SponsoredViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView), LayoutContainer, View.OnClickListener {
		override val containerView: View = rootView

		init {
			containerView.findViewById<RecyclerView>(R.id.trending_recycler_view).setHasFixedSize(true)
			containerView.findViewById<RecyclerView>(R.id.trending_recycler_view).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
			containerView.findViewById<RecyclerView>(R.id.trending_recycler_view).adapter = sponsorAdapter
			sponsorAdapter.clickListener = this
			containerView.findViewById<RecyclerView>(R.id.trending_recycler_view).setNestedScrollingEnabled(false)
			sponsorAdapter.start()
		}

		override fun onClick(view: View) {
			// Set on the single-card action view and on the carousel's cards and actions, whose tag
			// is the SponsorEntity.
			val sponsor = view.tag as SponsorEntity
			AppUtils.disableTemporarily(view)

			// A click is reported only while a trackerId is set.
			tracker.conversionType = ConversionTypeEnum.CLICK
			if (!tracker.trackerId.isNullOrEmpty()) {
				disposables?.add(repository.trackSponsorAd(tracker, sponsor.sponsorId, SponsorTrackCallback()))
			}

			// Action types not listed here do nothing. actionValue is read as a String for EMAIL,
			// CALL and LINK, and goes where an item id goes for APPLY and FOLLOW.
			val actionType: ActionTypeEnum? = sponsor.actionType
			when (actionType) {
				ActionTypeEnum.BUSINESS, ActionTypeEnum.ITEM -> {
					val businessId = sponsor.businessId
					progressDialog.show()
					disposables?.add(repository.getBusinessProfileInfo(businessId, BusinessDetailCallback(this@ProgramSearchAdapter)))
				}
				ActionTypeEnum.EMAIL -> {
					val address = sponsor.actionValue as String
					val intent = Intent(Intent.ACTION_SENDTO).apply {
						data = Uri.parse("mailto:")
						putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
					}
					activity.startActivity(intent)
				}
				ActionTypeEnum.CALL -> {
					val link = sponsor.actionValue as String
					val intent = Intent(Intent.ACTION_DIAL).apply {
						data = Uri.parse("tel:$link")
					}
					activity.startActivity(intent)
				}
				ActionTypeEnum.LINK -> {
					var link = sponsor.actionValue as String
					if (!link.startsWith("http://") && !link.startsWith("https://")) {
						link = "http://$link"
					}
					val intent = Intent(Intent.ACTION_VIEW).apply {
						data = Uri.parse(link)
					}
					activity.startActivity(intent)
					AppUtils.showToast(activity, "LINK")
				}
				ActionTypeEnum.APPLY -> {
					// When itemId is empty or "0", the business profile is fetched instead, and
					// the form opens with a null item id and an empty item name.
					if (!sponsor.itemId.isNullOrEmpty() && sponsor.itemId != "0") {
						progressDialog.show()
						// Stored in pendingRequest so that cancelling progressDialog disposes this
						// fetch.
						pendingRequest = repository.getItemProfileInfo(sponsor.businessId, sponsor.actionValue, object : ResultCallback {
							override fun onSuccess(response: Any) {
								val selected = response as ItemProfileInfo
								val intent = ApplicationFormActivity.createIntent(activity, selected.businessId, selected.itemId, selected.businessName, selected.businessLocation, selected.businessLogo, selected.itemName)
								activity.startActivity(intent)
								AppUtils.animateLeftToRight(activity)
								progressDialog.dismiss()
							}

							override fun onError(error: Throwable) {
								progressDialog.dismiss()
							}
						})
						disposables?.add(pendingRequest!!)
					} else {
						progressDialog.show()
						disposables?.add(repository.getBusinessProfileInfo(sponsor.businessId, object : ResultCallback {
							override fun onSuccess(result: Any) {
								val businessInfo = result as BusinessProfileInfo
								val intent = ApplicationFormActivity.createIntent(activity, businessInfo.id, null, businessInfo.businessName, businessInfo.location, businessInfo.profilePic, "")
								activity.startActivity(intent)
								AppUtils.animateLeftToRight(activity)
								progressDialog.dismiss()
							}

							override fun onError(error: Throwable) {
								progressDialog.dismiss()
							}
						}))
					}
				}
				ActionTypeEnum.CHAT -> {
					val node = ProfileNode().apply {
						this.name = sponsor.sponsorTitle
						this.nodeType = NodeTypeEnum.BUSINESS.value
						this.id = sponsor.businessId
						this.profilePic = sponsor.sponsorBanner
						this.statusMessage = sponsor.sponsorDescription
					}
					val intent = if (!sponsor.itemId.isNullOrEmpty()) {
						ChatExchangeActivity.newIntent(activity, node, null, sponsor.actionValue, sponsor.itemId)
					} else {
						ChatExchangeActivity.newIntent(activity, node, null, sponsor.actionValue, null)
					}
					activity.startActivity(intent)
					AppUtils.animateLeftToRight(activity)
				}
				ActionTypeEnum.FOLLOW -> {
					// The dialog is built once, with a DismissCallback that calls
					// activity.onBackPressed, and is shown again on later clicks.
					if (sponsorDialog == null) {
						sponsorDialog = AppUtils.showProgressDialog(activity, object : DismissCallback {
							override fun onDismiss() {
								activity.onBackPressed()
							}
						})
					} else {
						sponsorDialog!!.show()
					}

					val completionCallback = object : CompletionCallback {
						override fun onComplete() {
							// On success the tapped action view is hidden.
							view.visibility = View.GONE
							sponsorDialog!!.dismiss()
						}

						override fun onError(error: Throwable) {
							sponsorDialog!!.dismiss()
						}
					}

					// Follows the item when itemId is non-empty and not "0", and the business
					// otherwise.
					if (!sponsor.itemId.isNullOrEmpty() && sponsor.itemId != "0") {
						disposables?.add(repository.followItem(sponsor.businessId, sponsor.actionValue, completionCallback))
					} else {
						disposables?.add(repository.followBusiness(sponsor.businessId, completionCallback))
					}
				}
				else -> {
				}
			}
		}
	}

	// Handles taps on a program row. Most targets fetch the item profile and open
	// ProgramDetailActivity in a mode chosen by the tapped view.
	inner class ProgramViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView), LayoutContainer, View.OnClickListener {

		override val containerView: View = rootView

		/**
		 * Callers show progressDialog first, and both callbacks dismiss it. INFO starts the detail
		 * screen for a result with request code 2. Any type other than INFO, REVIEW or FOLLOWER
		 * opens nothing, but the slide animation still runs.
		 */
		private fun openProfile(item: ItemFollowNode, type: ItemMenuType) {
			pendingRequest = repository.getItemProfileInfo(item.businessId, item.itemId, object : ResultCallback {
				override fun onSuccess(response: Any) {
					val info = response as ItemProfileInfo
					when (type) {
						ItemMenuType.INFO -> activity.startActivityForResult(ProgramDetailActivity.createIntent(activity, info, ItemMenuType.INFO), 2)
						ItemMenuType.REVIEW -> activity.startActivity(ProgramDetailActivity.createIntent(activity, info, ItemMenuType.REVIEW))
						ItemMenuType.FOLLOWER -> activity.startActivity(ProgramDetailActivity.createIntent(activity, info, ItemMenuType.FOLLOWER))
						else -> {
						}
					}
					AppUtils.animateLeftToRight(activity)
					progressDialog.dismiss()
				}

				override fun onError(error: Throwable) {
					progressDialog.dismiss()
				}
			})

			disposables?.add(pendingRequest!!)
		}

		override fun onClick(v: View) {
			// Taps that clickThrottle.tryLock refuses are dropped before any work is done.
			if (!clickThrottle.tryLock()) {
				return
			}
			AppUtils.hideKeyboard(activity)
			v.isEnabled = true
			when (v.id) {
				R.id.program_like_count -> {
					progressDialog.show()
					val item = v.getTag(v.id) as ItemFollowNode
					openProfile(item, ItemMenuType.FOLLOWER)
				}
				R.id.like_image1 -> {
					progressDialog.show()
					val item = v.getTag(v.id) as ItemFollowNode
					openProfile(item, ItemMenuType.FOLLOWER)
				}
				R.id.cover -> {
					progressDialog.show()
					val info = v.getTag(v.id) as ItemFollowNode
					openProfile(info, ItemMenuType.INFO)
				}
				R.id.program_name -> {
					progressDialog.show()
					val item = v.getTag(v.id) as ItemFollowNode
					openProfile(item, ItemMenuType.INFO)
				}
				R.id.program_liked_this_text -> {
					progressDialog.show()
					val item = v.getTag(v.id) as ItemFollowNode
					openProfile(item, ItemMenuType.FOLLOWER)
				}
				R.id.program_profile_image -> {
					val info = v.getTag(v.id) as ItemFollowNode
					progressDialog.show()
					openProfile(info, ItemMenuType.INFO)
				}
				R.id.institute_name -> {
					val info = v.getTag(v.id) as ItemFollowNode
					progressDialog.show()
					openProfile(info, ItemMenuType.INFO)
				}
				R.id.institute_location -> {
					val info = v.getTag(v.id) as ItemFollowNode
					progressDialog.show()
					openProfile(info, ItemMenuType.INFO)
				}
				R.id.review -> {
					progressDialog.show()
					val item = v.tag as ItemFollowNode
					openProfile(item, ItemMenuType.REVIEW)
				}
				// apply builds the form straight from the row's fields without a fetch, so the
				// dialog is shown and dismissed within this call.
				R.id.apply -> {
					progressDialog.show()
					val item = v.tag as ItemFollowNode
					val intent = ApplicationFormActivity.createIntent(activity,
							item.businessId,
							item.itemId,
							item.businessName,
							item.businessLocation,
							item.businessLogo,
							item.itemName)
					activity.startActivity(intent)
					AppUtils.animateLeftToRight(activity)
					progressDialog.dismiss()
				}
				R.id.gallery -> {
					val item = v.tag as ItemFollowNode
					// The !! on businessId and userRole throws if either is null.
					val intent = ImageGalleryActivity.createIntent(activity, item.itemGalleryPhotos!!, item.businessId!!, item.itemId, item.userRole!!)
					activity.startActivity(intent)
					AppUtils.animateLeftToRight(activity)
				}
				R.id.like_image2 -> {
					progressDialog.show()
					val item = v.getTag(v.id) as ItemFollowNode
					openProfile(item, ItemMenuType.FOLLOWER)
				}
			}
		}
	}

	inner class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val progressBar: ProgressBar = view.findViewById(R.id.progressBar1)
	}

	companion object {
		private val TAG = ProgramSearchAdapter::class.java.simpleName
	}
}
