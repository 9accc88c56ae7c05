/*
 * Feeds a RecyclerView from one shared ActivitiesResponse whose list also holds a synthetic
 * create-post row at the top and, while data is loading or another page exists, a progress row at
 * the end. resetFeed, onRefreshResponse, appendActivities and removeProgressRow share the
 * lastPosition counter and the hasMore flag, and a scroll listener asks callbacks for the next
 * page. ActivityViewHolder.bindActivity hides every optional section, then shows the parts that
 * match the activity type and tags views with the item for their listeners. Taps open detail
 * screens, run lookups kept in one CompositeDisposable, or apply optimistic like, going and follow
 * changes before the request.
 */
package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Patterns
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.callbacks2.ActionCallback
import app.callbacks2.CompletionCallback
import app.callbacks2.ResultCallback
import app.follow.tag.ShareDialog
import app.location.tracking.RatingBar
import app.permissions.PermissionUtils
import app.util.AppUtils
import app.util.CustomTabLinkOpener
import app.util.GenericApis
import app.util.LikedTagsObserver
import app.util.PreferenceStore
import app.util.Distance.calculateDistance
import app.util2.AppHelpers
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.wefika.flowlayout.FlowLayout
import com.zaldelor.R
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.activities.common.CompletionLogger
import com.zaldelor.activities.common.JobDetailActivity
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.common.SkillDetailActivity
import com.zaldelor.activities.common.YouTubePlayerActivity
import com.zaldelor.activities.explore.ArticleDetailActivity
import com.zaldelor.activities.explore.EventDetailActivity
import com.zaldelor.activities.explore.PostDetailActivity
import com.zaldelor.activities.explore.RePostActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.activities.user.ChatExchangeActivity
import com.zaldelor.activities.user.ConnectionsActivity
import com.zaldelor.enumeration.ActivityAttrEnum
import com.zaldelor.enumeration.ActivityKeySet
import com.zaldelor.enumeration.ActivityKeySet.GOING_COUNT
import com.zaldelor.enumeration.ActivityKeySet.GOING_STATUS
import com.zaldelor.enumeration.ActivityTypeEnum
import com.zaldelor.enumeration.ActivityTypeEnum.EVENT
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.ConnectionTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum.BUSINESS
import com.zaldelor.enumeration.EntityTypeEnum.USER
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.enumeration.MenuType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.ShareType
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.JobInfo
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillProfileInfo
import com.zaldelor.model.realmobj.RealmBusinessFollowNode
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.response.ExamProfileInfo
import com.zaldelor.model.response.User
import com.zaldelor.model.response.activities.ActivitiesResponse
import com.zaldelor.model.response.activities.ActivityInfo
import com.zaldelor.model.response.activities.ActivityTag
import com.zaldelor.model.response.activities.ViewTypeEnum
import com.zaldelor.model.response.activities.ViewTypeEnum.CREATE_ROW_ITEM
import com.zaldelor.model.response.activities.ViewTypeEnum.PROGRESS_ROW_ITEM
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import com.zaldelor.model.response.tags.GetTagsLikedListResponse
import com.zaldelor.utils.customviews.CommunicationActivity
import com.zaldelor.utils.customviews.ExpandableTextView
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.Random
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.rate_program_dilaog.view.*
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Each adapter position maps to one entry of activitiesResponse.activities, which is changed in
 * place, so the caller's ActivitiesResponse object sees every reset, refresh, append and removal.
 * currentUserId also serves as the node id sent with accept and reject, and nodeName decides which
 * liked-tags endpoint the stats button calls.
 */
@SuppressLint("SetTextI18n", "UNCHECKED_CAST")
class ActivityFeedAdapter(var activity: Activity,
                          private val activitiesResponse: ActivitiesResponse,
                          val nodeType: NodeTypeEnum,
                          val currentUserId: String,
                          val nodeName: String?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Counts resets whose refreshed data has not arrived yet. resetFeed raises it, and
     * onRefreshResponse applies a response only when it is 1 and otherwise lowers it, so after two
     * quick resets the first response only drops the counter from 2 to 1 and the second one fills
     * the list. Paging is allowed only while it is 0.
     */
    var lastPosition = 0

    /**
     * Both are refreshed from the LinearLayoutManager on each scroll event and compared in
     * onScrolled to decide when the next page is needed.
     */
    var lastVisiblePosition = 0
    var totalItemCount = 0

    /**
     * True from the moment a page request is triggered until the page arrives; appendActivities
     * accepts data only while it is set, and removeProgressRow uses it to tell a page load from a
     * reset.
     */
    var hasMore = false

    var isBusy = false

    /**
     * Taken from the response once at construction; refresh and append update
     * activitiesResponse.userRole instead, which some click paths read while others pass this
     * value.
     */
    private val userRole: UserRoleEnum

    /**
     * Wraps the Realm User row whose id equals the stored user id; its profile picture is added to
     * or removed from likeFollowerPics on like taps and shown in the create-post header of the
     * user's own feed.
     */
    private var currentUser: User?

    private val layoutInflater: LayoutInflater = LayoutInflater.from(activity)

    /**
     * One blocking bottom sheet shown while a profile, item, job or skill lookup runs; init makes
     * it non-cancelable, so each lookup path has to dismiss it itself on success and on failure.
     */
    private val progressDialog: BottomSheetDialog = BottomSheetDialog(activity)

    /**
     * Default Realm instance opened at construction and read for the stored location, the current
     * user and followed businesses.
     */
    private val realm: Realm = Realm.getDefaultInstance()

    /**
     * Gate for detail-opening taps: a tap proceeds only when tryLock succeeds, and the failure
     * paths of the lookups call cancel() on it.
     */
    private val clickDebouncer: ClickDebouncer = ClickDebouncer()

    /**
     * Look-ahead margin, in rows, added to the last visible position in the paging threshold.
     */
    private val count = 3

    /**
     * Collects every request subscription started from this adapter so detaching or
     * disposeSubscriptions can dispose them in one call.
     */
    private val disposables = CompositeDisposable()

    /**
     * The RecyclerView that already carries this adapter's scroll listener, so onCreateViewHolder
     * adds the listener once per RecyclerView rather than once per created holder.
     */
    private var scrollListenerRecycler: RecyclerView? = null

    /**
     * Read once from the stored RealmGeoPoint; both coordinates are 0.0 when none is stored, which
     * makes the distance checks in bindActivity skip the distance text.
     */
    private val longitude: Double

    private val latitude: Double

    /**
     * One slide-show dialog reused by every image tap; callers pass the URL list with the tapped
     * image first.
     */
    private val imageSlider: ImageSliderDialog

    /**
     * Root view of the RecyclerView, set in onCreateViewHolder; the error snackbar anchors on it,
     * so it has to be set before any error is shown.
     */
    var headerView: View? = null

    /**
     * Asked for the next page through onAction from the scroll listener; appendActivities is the
     * method that accepts a page and clears hasMore.
     */
    var callbacks: ActionCallback? = null

    /**
     * Request helper built on the host activity; its calls return disposables that go into
     * disposables, and its user id, token and app id fill the liked-tags request body.
     */
    private val activityRepository: GenericApis

    /**
     * Set to true when the stats button starts a liked-tags request and checked before starting
     * another; the stats click handler in this adapter does not reset it.
     */
    var actionInProgress: Boolean = false
    var rootView: View? = null
    var itemPosition = 0

    // The holder code below names the host activity and the node id this way.
    private val mActivity: Activity get() = activity
    private val nodeId: String get() = currentUserId

    init {

        // Takes the first stored geo point or, when the Realm table is empty, a new point at 0,0,
        // so the coordinates read below always have a value.
        val geoPoint = Objects.requireNonNull(realm.where(RealmGeoPoint::class.java).findAll()
                .first(RealmGeoPoint(0.0, 0.0))).geoPoint

        longitude = geoPoint.lon
        latitude = geoPoint.lat

        activityRepository = GenericApis(activity)

        imageSlider = ImageSliderDialog(activity, null, null, null)

        userRole = activitiesResponse.userRole

        // Wraps the Realm User row whose id equals the id kept in PreferenceStore.
        currentUser = User(realm.where(User::class.java).equalTo("id", PreferenceStore(activity).userId).findFirst())

        // Runs with lastPosition at 0, so it raises the counter to 1 and leaves only the create
        // row and a progress row; the first onRefreshResponse then replaces them with real data.
        resetFeed()

        // Neither back nor outside taps close the sheet, so it stays until a callback dismisses
        // it.
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setContentView(View.inflate(activity, R.layout.inflate_progress_dialog, null))

        val preferenceStore = PreferenceStore(activity)
        val userId: String = preferenceStore.userId
        val userToken: String = preferenceStore.userToken
        val deviceId: String = preferenceStore.deviceId
    }

    /**
     * Applies a change made on another screen to the row showing the same activity. With remove
     * set the row is dropped; otherwise the list's own instance receives copies of status,
     * statistics and liker pictures, so tags and holders pointing at that instance see the new
     * values.
     */
    fun updateActivity(info: ActivityInfo, remove: Boolean) {

        // Relies on ActivityInfo equality; when the activity is not in the list, nothing changes
        // and no notification is sent.
        val position = activitiesResponse.activities.indexOf(info)

        if (position != -1) {
            if (remove) {
                activitiesResponse.activities.remove(info)

                // Notifying with the old index after removal lets RecyclerView animate just that
                // row away.
                notifyItemRemoved(position)
            }
            else {
                // update activity in current session with updated activity

                val oldActivity = activitiesResponse.activities[position] as ActivityInfo

                // Clearing before putAll also drops keys that the new values no longer contain.
                oldActivity.activityStatus.clear()
                oldActivity.activityStatus.putAll(info.activityStatus)
                oldActivity.activityStatistics.clear()
                oldActivity.activityStatistics.putAll(info.activityStatistics)
                oldActivity.likeFollowerPics.clear()
                oldActivity.likeFollowerPics.addAll(info.likeFollowerPics)

                // For events both keys must exist in info, or the !! operators throw; their values
                // were already copied by putAll above.
                if (info.activityType.toUpperCase(Locale.ENGLISH) == EVENT.value) {
                    // update 'going count' and 'going status' of event in current session
                    oldActivity.activityStatistics[GOING_COUNT.value] = info.activityStatistics[GOING_COUNT.value]!!
                    oldActivity.activityStatus[GOING_STATUS.value] = info.activityStatus[GOING_STATUS.value]!!
                }

                // A single change notification rebinds only this row.
                notifyItemChanged(position)
            }
        }
    }


    /**
     * Dispatches on holder class, which onCreateViewHolder chose from the row's view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is ActivityViewHolder -> {

                val activity = activitiesResponse.activities[position]

                // Skips work when this holder last bound this position and the item records the
                // same position, which avoids reloading images on repeated binds; both markers are
                // updated after a real bind.
                if (holder.boundPosition != position || activity.viewHolderPosition != position) {

                    holder.bindActivity(activity)

                    holder.boundPosition = position
                    activity.viewHolderPosition = position
                }
            }
            is ProgressHolder -> {
                // Re-enables the spinner's indeterminate mode each time the progress row is bound.
                holder.progressBar.isIndeterminate = true
            }
            is ViewCacheHolder -> {

                // Fills the create-post header with the feed owner's picture or hides the header
                // card when none is found; other node types leave the card as inflated.
                when (nodeType) {

                    NodeTypeEnum.USER -> {
                        // The picture is shown only on the signed-in user's own feed, where
                        // currentUserId equals the stored user's id and a non-empty profile
                        // picture exists.
                        if (currentUser != null
                                && currentUser!!.id == currentUserId
                                && currentUser!!.profilePic != null && currentUser!!.profilePic.isNotEmpty()) {
                            AppUtils.loadImageWithOptions(activity, holder.findCachedView(R.id.display_pic) as AppCompatImageView, currentUser!!.profilePic, USER, false)
                        }
                        else {
                            (holder.findCachedView(R.id.header_cardview) as CardView).visibility = View.GONE
                        }
                    }

                    NodeTypeEnum.BUSINESS -> {

                        // Business feeds look the picture up in the followed-business Realm table
                        // by the feed owner's id.
                        val businessNode = realm.where(RealmBusinessFollowNode::class.java).equalTo("id", currentUserId).findFirst()

                        if (businessNode != null) {
                            AppUtils.loadImageWithOptions(activity, holder.findCachedView(R.id.display_pic) as AppCompatImageView, businessNode.profilePic, BUSINESS, false)
                        }
                        else {
                            (holder.findCachedView(R.id.header_cardview) as CardView).visibility = View.GONE
                        }
                    }

                    else -> {

                    }
                }

                /* *************************************************************************************************
                 *
                 * Handles 'Create activity bar' click event
                 *
                 */
                (holder.findCachedView(R.id.header_cardview) as CardView).setOnClickListener(CreateActivityClickListener(holder))

            }
        }
    }

    /**
     * Every position, including the synthetic create and progress rows, has an entry in the list,
     * so its view type comes from that entry.
     */
    override fun getItemViewType(position: Int): Int {

        val activity = activitiesResponse.activities[position]

        // The getter: a row from the server has no view type until it is read. onCreateViewHolder
        // maps this type number back to the enum with typeOf.
        return activity.getViewTypeEnum().type
    }

    /**
     * Besides inflating a holder, this records the root view for snackbars and attaches the paging
     * scroll listener the first time a given RecyclerView is seen.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val recyclerView = parent as RecyclerView

        // keeps a reference to its root view
        headerView = recyclerView.rootView

        // The feed needs a LinearLayoutManager; any other manager makes this cast throw.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

        // Reference comparison: a new RecyclerView instance gets its own listener, while further
        // holders created for the same one add nothing.
        if (scrollListenerRecycler !== recyclerView) {
        scrollListenerRecycler = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalItemCount = linearLayoutManager.itemCount
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()

                // hasMore doubles as an in-flight flag. It is set when a page is requested and
                // cleared by appendActivities, onRefreshResponse or a failed page load, so one
                // request goes out at a time and none while a reset is pending.
                if (lastPosition == 0 && !hasMore) {
                    // Triggers once the last visible row is within count rows of the
                    // tenth-from-last row. With 25 rows, 25 - 10 = 15 must be at most
                    // lastVisiblePosition + 3, so loading starts when position 12 is visible;
                    // feeds of 10 rows or fewer never page.
                    if (totalItemCount > 10 && totalItemCount - 10 <= lastVisiblePosition + count) {
                        if (activitiesResponse.activities.size > 0) {
                            // An empty next-page URL means the server has no further pages.
                            if (activitiesResponse.nextPageURL.isNotEmpty()) {

                                if (callbacks != null) {
                                    callbacks!!.onAction()
                                }

                                // This is set even when no callback is attached, which blocks
                                // further requests until appendActivities, onRefreshResponse or a
                                // failed page load clears it.
                                hasMore = true
                            }
                        }
                    }
                }

                // Shows the host's scroll-up control once more than ten rows have been passed.
                if (activity is MenuActivity) (activity as MenuActivity).setScrollUpVisibility(lastVisiblePosition > 10, false)
            }
        })
        }

        // Create and progress rows get their own layouts; every other view type falls through to
        // the full activity row.
        return when (ViewTypeEnum.typeOf(viewType)) {

            CREATE_ROW_ITEM -> {

                val holderView = layoutInflater.inflate(R.layout.create_post_row_item, parent, false)

                ViewCacheHolder(holderView)
            }

            PROGRESS_ROW_ITEM -> {

                val progressView = layoutInflater.inflate(R.layout.progress_item, parent, false)

                ProgressHolder(progressView)
            }

            else -> {
                val activityInfoView = layoutInflater.inflate(R.layout.activity_row_item, parent, false)
                ActivityViewHolder(activityInfoView)
            }
        }
    }

    /**
     * Includes the synthetic create and progress rows.
     */
    override fun getItemCount(): Int {
        return activitiesResponse.activities.size
    }

    /**
     * Disposing the composite cancels pending requests; RxJava also disposes anything added to an
     * already disposed composite at once, so requests started afterwards by this adapter do not
     * deliver.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {

        super.onDetachedFromRecyclerView(recyclerView)

        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    /**
     * Accepts the next page only while a page request is pending and no reset is; otherwise the
     * page is dropped, since a reset has replaced or is replacing the list.
     */
    fun appendActivities(activitiesResponse: ActivitiesResponse) {

        if (lastPosition == 0 && hasMore) {

            // With lastPosition 0 and hasMore set, this removes the trailing progress row before
            // the new items go after the current ones.
            removeProgressRow()

            this.activitiesResponse.activities.addAll(activitiesResponse.activities)
            // The page's paging fields replace the current ones, so the next request uses the URL
            // this page returned.
            this.activitiesResponse.nextPageURL = activitiesResponse.nextPageURL
            this.activitiesResponse.unreadCount = activitiesResponse.unreadCount
            this.activitiesResponse.userRole = activitiesResponse.userRole

            // A fresh progress row goes at the end only if another page exists, which keeps the
            // spinner and the paging trigger in step.
            if (this.activitiesResponse.nextPageURL != null && this.activitiesResponse.nextPageURL.isNotEmpty()) {
                this.activitiesResponse.activities.add(ActivityInfo(PROGRESS_ROW_ITEM))
            }

            // A full refresh, because rows were both removed and inserted.
            notifyDataSetChanged()

            // Clearing the flag re-arms the scroll listener for the next page.
            hasMore = false

        }
    }

    fun disposeSubscriptions() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    /**
     * Applies the result of the latest resetFeed. Only when lastPosition is 1 is the list rebuilt
     * as the create row, the refreshed items and, if another page exists, a progress row; a larger
     * counter means a newer reset is still pending, so this response is discarded and the counter
     * lowered.
     */
    fun onRefreshResponse(refreshedActivities: ActivitiesResponse) {

        if (lastPosition == 1) {

            // Back at 0, paging is allowed again.
            lastPosition = 0

            activitiesResponse.activities.clear()
            // The create row is re-added at index 0 so the header keeps the first position.
            activitiesResponse.activities.add(ActivityInfo(CREATE_ROW_ITEM))
            activitiesResponse.activities.addAll(refreshedActivities.activities)
            activitiesResponse.nextPageURL = refreshedActivities.nextPageURL
            activitiesResponse.unreadCount = refreshedActivities.unreadCount
            activitiesResponse.userRole = refreshedActivities.userRole

            if (this.activitiesResponse.nextPageURL != null && this.activitiesResponse.nextPageURL.isNotEmpty()) {
                this.activitiesResponse.activities.add(ActivityInfo(PROGRESS_ROW_ITEM))
            }

            notifyDataSetChanged()

            hasMore = false
        }
        else if (lastPosition != 0) {
            // A result arriving while the counter is 0 changes nothing.
            lastPosition--
        }
    }

    /**
     * Instance shortcut used by the holders' error callbacks; the companion does the work.
     */
    fun showErrorSnackbar(throwable: Throwable, errorMessage: String) = showErrorSnackbar(this, throwable, errorMessage)

    /**
     * Empty after resetFeed until a refresh or page supplies a URL.
     */
    fun getNextPageUrl(): String {
        return activitiesResponse.nextPageURL
    }

    /**
     * Starts a reload. From lastPosition 0 it empties the list to a create row plus a progress row
     * and clears paging state; when a reset is already pending it only raises the counter, so the
     * earlier response will be discarded.
     */
    fun resetFeed() {
        if (lastPosition == 0) {
            lastPosition++

            activitiesResponse.unreadCount = 0
            // An empty URL stops the scroll listener from paging until refreshed data sets a new
            // one.
            activitiesResponse.nextPageURL = ""

            activitiesResponse.activities.clear()
            activitiesResponse.activities.add(ActivityInfo(CREATE_ROW_ITEM))
            activitiesResponse.activities.add(ActivityInfo(PROGRESS_ROW_ITEM))

            notifyDataSetChanged()
        }
        else {
            // Only the counter changes; the placeholder list from the first reset stays.
            lastPosition++
        }
    }

    /**
     * Drops the trailing progress row when a page has arrived (lastPosition 0, hasMore set) or
     * when a single pending reset is resolved without data (lastPosition 1, hasMore clear); any
     * other state just lowers the counter.
     */
    fun removeProgressRow() {

        if (lastPosition == 0 && hasMore || lastPosition == 1 && !hasMore) {
            // Assumes the last entry is the progress row, which holds while the list was built by
            // resetFeed, onRefreshResponse or appendActivities with another page pending.
            activitiesResponse.activities.removeAt(activitiesResponse.activities.size - 1)
            // After removeAt, size equals the removed row's old index: 12 entries become 11 and
            // index 11 is notified.
            notifyItemRemoved(activitiesResponse.activities.size)
            // Resolving the pending reset this way re-enables paging.
            if (lastPosition == 1) lastPosition = 0
        }
        else {
            lastPosition--
        }
    }

    /**
     * Holds the spinner of the trailing row that marks loading or a pending page.
     */
    inner class ProgressHolder(view: View) : RecyclerView.ViewHolder(view) {

        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar1)
    }

    /**
     * Holder for the create-post header row; its child views are looked up lazily through
     * findCachedView.
     */
    inner class ViewCacheHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /** The adapter this row belongs to, for its click listeners. */
        val adapter: ActivityFeedAdapter get() = this@ActivityFeedAdapter

        /**
         * Created on first lookup and keyed by view id.
         */
        private var viewCache: HashMap<Int, View?>? = null

        // looks a child view up once and keeps it by id
        fun findCachedView(id: Int): View? {
            if (viewCache == null) {
                viewCache = HashMap()
            }
            var view = viewCache!![id]
            // A lookup that found nothing is stored as null and therefore repeated on the next
            // call.
            if (view == null) {
                view = containerView.findViewById(id)
                viewCache!![id] = view
            }
            return view
        }
    }

    /**
     * Holder for one activity row. Its constructor wires the holder itself as click listener for
     * like, share, repost, follow, rate, switch and contact views, and bindActivity decides per
     * item which sections are visible and tags the views with the bound ActivityInfo that the
     * listeners read back.
     */
    inner class ActivityViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer, View.OnClickListener {

        /** The adapter this row belongs to, for callbacks that outlive one bind. */
        val adapter: ActivityFeedAdapter get() = this@ActivityFeedAdapter

        /**
         * Position this holder last bound, compared in onBindViewHolder to skip a repeated bind.
         */
        var boundPosition = 0
        /**
         * Progress dialog for follow requests, created on first use and shown again on later taps.
         */
        var dialog: Dialog? = null
        /**
         * Tags of a pending activity, set by setTags; close buttons remove entries, and getTagIds
         * sends what is left with accept or reject.
         */
        var tags: MutableList<ActivityTag>? = null
        var bindPosition: Int = 0

        /**
         * Opens the detail screen for the tagged activity; attached to the row, the descriptions,
         * the comment count and the job block.
         */
        val clickListener: View.OnClickListener
        /**
         * Opens the liked-by list from the like count or the liked-this text.
         */
        val likesListener: View.OnClickListener

        // share dialog
        val shareHelper: ShareDialog


        /**
         * Per-holder cache of child views, filled by findCachedView and kept across rebinds.
         */
        var viewCache: HashMap<Int, View?>? = null


        /**
         * Fills up to five gallery slots from the activity's URLs; slot i is visible only when
         * more than i URLs exist, and each shown slot carries the activity and its index as tags
         * for the tap handler.
         */
        fun bindGallery(
            info: ActivityInfo,
            image1: ImageView,
            image2: ImageView,
            image3: ImageView,
            image4: ImageView,
            image5: ImageView,
            moreText: TextView
        ) {

            // Reads the item and index back from the tapped slot, so one listener serves all five
            // slots.
            val clickListener = object : View.OnClickListener {
                override fun onClick(v: View) {
                    val tag = v.getTag(v.id)
                    val activityInfo = tag as ActivityInfo
                    val index = v.getTag(R.string.holder) as Int

                    // Copies the URL list and moves the tapped image to the front: tapping index 2
                    // of [a, b, c, d] shows [c, a, b, d], and the activity's own list is left
                    // unchanged.
                    val imageList = ArrayList(activityInfo.activityGalleryURLs)
                    val selectedImage = imageList[index]
                    imageList.removeAt(index)
                    imageList.add(0, selectedImage)
                    imageSlider.showImagePreview(imageList)
                }
            }

            // Empty slots become INVISIBLE rather than GONE, so the grid keeps its layout.
            val length = info.activityGalleryURLs.size
            if (length > 0) {
                image1.visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(
                    this@ActivityFeedAdapter.activity,
                    image1,
                    info.activityGalleryURLs[0],
                    EntityTypeEnum.DEFAULT,
                    false
                )
                // The activity is stored under the view's id and the index under R.string.holder,
                // the two keys the listener reads.
                image1.setTag(image1.id, info)
                image1.setTag(R.string.holder, 0)
                image1.setOnClickListener(clickListener)
            } else {
                image1.visibility = View.INVISIBLE
            }




            if(length>1){
                image2.visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(
                    this@ActivityFeedAdapter.activity,
                    image2,
                    info.activityGalleryURLs[1],
                    EntityTypeEnum.DEFAULT,
                    false
                )
                image2.setTag(image2.id, info)
                image2.setTag(R.string.holder, 1)
                image2.setOnClickListener(clickListener)
            } else {
                image2.visibility = View.INVISIBLE
            }

            if(length>2){
                image3.visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(
                    this@ActivityFeedAdapter.activity,
                    image3,
                    info.activityGalleryURLs[2],
                    EntityTypeEnum.DEFAULT,
                    false
                )
                image3.setTag(image3.id, info)
                image3.setTag(R.string.holder, 2)
                image3.setOnClickListener(clickListener)
            } else {
                image3.visibility = View.INVISIBLE
            }

            if(length>3){
                image4.visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(
                    this@ActivityFeedAdapter.activity,
                    image4,
                    info.activityGalleryURLs[3],
                    EntityTypeEnum.DEFAULT,
                    false
                )
                image4.setTag(image4.id, info)
                image4.setTag(R.string.holder, 3)
                image4.setOnClickListener(clickListener)
            } else {
                image4.visibility = View.INVISIBLE
            }

            if(length>4){
                image5.visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(
                    this@ActivityFeedAdapter.activity,
                    image5,
                    info.activityGalleryURLs[4],
                    EntityTypeEnum.DEFAULT,
                    false
                )
                image5.setTag(image5.id, info)
                image5.setTag(R.string.holder, 4)
                image5.setOnClickListener(clickListener)
            } else {
                image5.visibility = View.INVISIBLE
            }

            // The counter appears only with more than five URLs and reads length minus four, so 8
            // URLs show +4.
            if(length>5){
                val remain = length - 4
                moreText.visibility = View.VISIBLE
                moreText.text = StringBuilder("+").append(remain).toString()
            } else {
                moreText.visibility = View.INVISIBLE
            }
        }


        /**
         * Renders skill chips into a FlowLayout: one chip is inflated per skill, only the first
         * five are added, and a highlighted +N more chip follows when the list has more than five.
         * Each chip's card carries its Skill as tag and routes taps to the holder's onClick.
         */
        fun bindSkills(flowLayout: FlowLayout, skillsList: List<Skill>) {
            flowLayout.removeAllViews() // this is important for reuse
            if (skillsList.isNotEmpty()) {
                var counter = 0
                // One layout-params object with 5dp margins is shared by every chip created in
                // this call.
                val lp = FlowLayout.LayoutParams(
                    FlowLayout.LayoutParams.WRAP_CONTENT,
                    FlowLayout.LayoutParams.WRAP_CONTENT
                )
                lp.setMargins(
                    AppUtils.dipToPxInt(5, this@ActivityFeedAdapter.activity),
                    AppUtils.dipToPxInt(5, this@ActivityFeedAdapter.activity),
                    AppUtils.dipToPxInt(5, this@ActivityFeedAdapter.activity),
                    AppUtils.dipToPxInt(5, this@ActivityFeedAdapter.activity)
                )
                skillsList.forEach {
                    val view = View.inflate(
                        this@ActivityFeedAdapter.activity,
                        R.layout.article_skill_inflater,
                        null
                    )
                    view.layoutParams = lp
                    val tv = view.findViewById<TextView>(R.id.skillName)
                    tv.text = it.skillName
                    val remove = view.findViewById<ImageView>(R.id.removeSkill)
                    remove.setImageResource(R.drawable.gc_link_small)
                    // Counts inflated chips; it reaches the list size, but only chips 1 to 5 pass
                    // the check below.
                    counter++

                    view.findViewById<CardView>(R.id.card).tag = it
                    // Taps go to the R.id.card branch of onClick, which reads the Skill from this
                    // tag.
                    view.findViewById<CardView>(R.id.card).setOnClickListener(this)
                    // only the first five skills are shown, the rest are counted in the "more" chip
                    if (counter <= 5) {

                        flowLayout.addView(view)
                    }
                }
                // Zero or negative for five skills or fewer, in which case the chip is built but
                // not added; 7 skills give +2 more.
                val more = skillsList.size - 5
                val view = View.inflate(
                    this@ActivityFeedAdapter.activity,
                    R.layout.article_skill_inflater,
                    null
                )
                view.layoutParams = lp
                val tv = view.findViewById<TextView>(R.id.skillName)
                tv.setBackgroundColor(
                    ContextCompat.getColor(
                        this@ActivityFeedAdapter.activity,
                        R.color.gocheck_blue
                    )
                )
                tv.setTextColor(
                    ContextCompat.getColor(
                        this@ActivityFeedAdapter.activity,
                        R.color.colorAccent
                    )
                )
                tv.text = "+" + more + " more"
                val remove = view.findViewById<ImageView>(R.id.removeSkill)
                remove.visibility = View.GONE
                if (more > 0) {
                    flowLayout.addView(view)
                }
            }
        }

        /**
         * Builds the two shared listeners once per holder and attaches the holder and
         * likesListener to views whose role does not change between binds.
         */
        init {
            // opens the detail screen that matches the activity type
            this.clickListener = object : View.OnClickListener {
                override fun onClick(v: View) {

                    // A tap while the debouncer is held is ignored.
                    if (!clickDebouncer.tryLock())
                        return

                    val tag = v.tag
                    val activityInfo = tag as ActivityInfo
                    val type = activityInfo.activityType.toUpperCase(Locale.ENGLISH)
                    // Branches on the enum ordinal of the upper-cased type, so the numbers below
                    // follow the declaration order of ActivityTypeEnum; a type string with no
                    // matching constant makes valueOf throw.
                    when (ActivityTypeEnum.valueOf(type).ordinal) {
                        // post
                        0 -> {
                            val intent = PostDetailActivity.createIntent(
                                this@ActivityFeedAdapter.activity,
                                activityInfo,
                                false,
                                nodeName,
                                nodeType,
                                userRole
                            )
                            // Request code 444 is used for every detail screen the feed opens for
                            // a result.
                            this@ActivityFeedAdapter.activity.startActivityForResult(intent, 444)

                            AppUtils.animateLeftToRight(this@ActivityFeedAdapter.activity)
                        }
                        // event
                        1 -> {
                            val eventIntent = EventDetailActivity.createIntent(
                                this@ActivityFeedAdapter.activity,
                                activityInfo,
                                false,
                                latitude,
                                longitude,
                                nodeName,
                                nodeType,
                                userRole
                            )
                            this@ActivityFeedAdapter.activity.startActivityForResult(eventIntent, 444)
                            AppUtils.animateLeftToRight(this@ActivityFeedAdapter.activity)
                        }
                        // business profile
                        5 -> {
                            // Business profiles are fetched first and the detail screen opens only
                            // on success; a failure shows a snackbar and cancels the debouncer,
                            // while the success path does not call cancel().
                            progressDialog.show()
                            disposables.add(
                                activityRepository
                                    .getBusinessProfileInfo(
                                        activityInfo.activityOwner.id,
                                        object : ResultCallback {
                                            override fun onError(t: Throwable) {
                                                showErrorSnackbar(
                                                    t,
                                                    "getBusinessProfileInfo"
                                                )
                                                clickDebouncer.cancel()
                                                progressDialog.dismiss()
                                            }

                                            override fun onSuccess(obj: Any) {
                                                this@ActivityFeedAdapter.activity.startActivity(
                                                    BusinessDetailActivity.createIntent(
                                                        this@ActivityFeedAdapter.activity,
                                                        obj as BusinessProfileInfo,
                                                        BusinessMenuType.INFO
                                                    )
                                                )
                                                AppUtils.animateLeftToRight(this@ActivityFeedAdapter.activity)
                                                progressDialog.dismiss()
                                            }
                                        })
                            )
                        }
                        // item of a business
                        6 -> {
                            // The item id comes from otherDetails; without it the sheet is closed
                            // and the debouncer cancelled with no request made.
                            progressDialog.show()
                            var itemId = ""
                            if (activityInfo.otherDetails.containsKey(ActivityAttrEnum.ITEM_ID.value)) {
                                itemId =
                                    activityInfo.otherDetails[ActivityAttrEnum.ITEM_ID.value].toString()
                            }
                            if (itemId.isNotEmpty()) {
                                disposables.add(
                                    activityRepository
                                        .getItemProfileInfo(
                                            activityInfo.activityOwner.id,
                                            itemId,
                                            object : ResultCallback {
                                                override fun onError(t: Throwable) {
                                                    clickDebouncer.cancel()
                                                    progressDialog.dismiss()
                                                    showErrorSnackbar(
                                                        t,
                                                        "getItemProfileInfo"
                                                    )
                                                }

                                                override fun onSuccess(obj: Any) {
                                                    ProgramDetailActivity
                                                        .createIntent(
                                                            this@ActivityFeedAdapter.activity,
                                                            obj as ItemProfileInfo,
                                                            ItemMenuType.INFO
                                                        ).let {
                                                            this@ActivityFeedAdapter.activity.startActivity(
                                                                it
                                                            )
                                                        }

                                                    AppUtils.animateLeftToRight(
                                                        this@ActivityFeedAdapter.activity
                                                    )
                                                    progressDialog.dismiss()
                                                }
                                            })
                                )
                            } else {
                                progressDialog.dismiss()
                                clickDebouncer.cancel()
                            }

                        }
                        // exam profile
                        7 -> {
                            // Uses a new GenericApis and shows no progress sheet; on failure only
                            // the debouncer is cancelled.
                            disposables.add(
                                GenericApis(
                                    this@ActivityFeedAdapter.activity
                                )
                                    .getExamProfileInfo(
                                        activityInfo.activityOwner.id,
                                        object : ResultCallback {
                                            override fun onError(t: Throwable) {
                                                clickDebouncer.cancel()
                                            }

                                            override fun onSuccess(obj: Any) {
                                                this@ActivityFeedAdapter.activity.startActivity(
                                                    SkillDetailActivity.getExamIntent(
                                                        this@ActivityFeedAdapter.activity,
                                                        obj as ExamProfileInfo
                                                    )
                                                )
                                                AppUtils.animateLeftToRight(this@ActivityFeedAdapter.activity)
                                            }
                                        })
                            )
                        }
                        // article
                        8 -> {

                            // Articles open straight from the embedded article object with no
                            // network call.
                            val intent = ArticleDetailActivity.createIntent(
                                this@ActivityFeedAdapter.activity,
                                (activityInfo.article),
                                this@ActivityFeedAdapter.userRole,
                                false, true
                            )
                            this@ActivityFeedAdapter.activity.startActivityForResult(
                                intent,
                                444
                            )

                            AppUtils.animateLeftToRight(this@ActivityFeedAdapter.activity)
                        }
                        // job
                        9 -> {
                            // The job is fetched by its business id and the activity id before the
                            // job screen opens.
                            progressDialog.show()
                            disposables.add(
                                activityInfo
                                    .activityJobDetail
                                    .let {
                                        activityRepository
                                            .getJobInfo(
                                                it.businessId,
                                                activityInfo.activityId,
                                                object : ResultCallback {
                                                    override fun onError(t: Throwable) {

                                                        TAG
                                                        t.message
                                                        showErrorSnackbar(t, "getJobInfo")
                                                        clickDebouncer.cancel()
                                                        progressDialog.dismiss()
                                                    }

                                                    override fun onSuccess(obj: Any) {
                                                        val intent = Intent(
                                                            this@ActivityFeedAdapter.activity,
                                                            JobDetailActivity::class.java
                                                        )
                                                        // The job screen receives the fetched job, the
                                                        // activity and an empty business id as extras.
                                                        intent.putExtra("JOB", obj as JobInfo)
                                                        intent.putExtra("ACTIVITY_INFO", activityInfo)
                                                        intent.putExtra("BUSINESS_ID", "")
                                                        this@ActivityFeedAdapter.activity.startActivityForResult(
                                                            intent,
                                                            444
                                                        )
                                                        AppUtils.animateLeftToRight(
                                                            this@ActivityFeedAdapter.activity
                                                        )
                                                        progressDialog.dismiss()

                                                    }
                                                })
                                    }
                            )
                        }
                        else -> {
                        }
                    }
                }
            }

            // opens the list of users who liked the activity
            this.likesListener = object : View.OnClickListener {
                // Disables the tapped view briefly to absorb double taps.
                override fun onClick(v: View) {
                    AppUtils.disableTemporarily(v)
                    // The ActivityInfo sits on the RelativeLayout that contains both like-count
                    // views; bindActivity sets it there.
                    val parent = v.parent as RelativeLayout
                    val activityInfo = parent.tag as ActivityInfo
                    // LIKE_COUNT must be present; the list opens only for a count above zero.
                    val likeCount = activityInfo.activityStatistics[ActivityKeySet.LIKE_COUNT.value]!!
                    if ((likeCount as Number).toLong() > 0L) {
                        this@ActivityFeedAdapter.activity.startActivity(
                            ConnectionsActivity.createIntent(
                                this@ActivityFeedAdapter.activity,
                                "",
                                nodeType,
                                null,
                                ConnectionTypeEnum.LIKED_LIST,
                                nodeName,
                                activityInfo.nodeId.toString(),
                                activityInfo.activityId
                            )
                        )
                    }
                }
            }

            // These views keep the same role for every item, so their listeners are attached once
            // here and only their tags change per bind.
            val post_right_view = containerView.findViewById<View>(R.id.repost_image) as AppCompatImageView
            post_right_view.setOnClickListener(this)
            val like = containerView.findViewById<View>(R.id.like_image) as AppCompatCheckBox
            like.setOnClickListener(this)
            val share = containerView.findViewById<View>(R.id.share_image) as AppCompatImageView
            share.setOnClickListener(this)
            val liked = containerView.findViewById<View>(R.id.liked_count) as TextView
            liked.setOnClickListener(likesListener)
            val liked_this = containerView.findViewById<View>(R.id.liked_this_text) as TextView
            liked_this.setOnClickListener(likesListener)

            val my_switch = containerView.findViewById<View>(R.id.my_switch) as Switch
            my_switch.setOnClickListener(this)

            // One share helper per holder, used by both share buttons.
            this.shareHelper = ShareDialog(this@ActivityFeedAdapter.activity)

            val rightRepostImage = containerView.findViewById<View>(R.id.rate_image_shared) as AppCompatImageView
            rightRepostImage.setOnClickListener(this)

            val rightFollowImage = containerView.findViewById<View>(R.id.follow_image_shared) as AppCompatImageView
            rightFollowImage.setOnClickListener(this)

            val rightShareImage = containerView.findViewById<View>(R.id.share_image_shared) as AppCompatImageView
            rightShareImage.setOnClickListener(this)

            val action_button = containerView.findViewById<View>(R.id.action_button) as TextView
            action_button.setOnClickListener(this)
        }


        /**
         * Binds one activity into a reused row. It first hides every optional section, then sets
         * 0/1 flags for repost (annotation), pending creator, shared-entity types (isVideoCase),
         * articles (isHyperLink) and jobs, and the later sections choose media, link, description,
         * event, action and header content from those flags.
         */
        fun bindActivity(activityInfo: ActivityInfo) {

            ///////////////////////// ALL THE SUB CELL VIEWS HIDE   /////////////////////

            findCachedView(R.id.youtube_layout)!!.visibility = View.GONE
            // Every section starts hidden, since a recycled holder may still show another item's
            // sections.
            findCachedView(R.id.source_header)!!.visibility = View.GONE
            findCachedView(R.id.web_info)!!.visibility = View.GONE

            findCachedView(R.id.stats_image)!!.visibility = View.GONE

            findCachedView(R.id.switch_layout)!!.visibility = View.GONE
            findCachedView(R.id.like_layout)!!.visibility = View.VISIBLE
            findCachedView(R.id.activity_title)!!.visibility = View.GONE
            findCachedView(R.id.sub_activity_title)!!.visibility = View.GONE
            findCachedView(R.id.activity_gallery)!!.visibility = View.GONE
            findCachedView(R.id.sub_activity_gallery)!!.visibility = View.GONE
            findCachedView(R.id.activity_image)!!.visibility = View.GONE
            findCachedView(R.id.sub_activity_image)!!.visibility = View.GONE
            findCachedView(R.id.shared_action_layout)!!.visibility = View.GONE
            findCachedView(R.id.follow_image_shared)!!.visibility = View.GONE
            findCachedView(R.id.activity_action_layout)!!.visibility = View.GONE
            findCachedView(R.id.pending_action_layout)!!.visibility = View.GONE
            findCachedView(R.id.event_date_text)!!.visibility = View.GONE
            findCachedView(R.id.event_datetime_heading)!!.visibility =View.GONE
            findCachedView(R.id.event_time_text)!!.visibility = View.GONE
            findCachedView(R.id.venue_heading)!!.visibility =View.GONE
            findCachedView(R.id.venue_distance_text)!!.visibility = View.GONE
            findCachedView(R.id.venue_place_text)!!.visibility = View.GONE
            findCachedView(R.id.activity_description)!!.visibility = View.GONE
            findCachedView(R.id.description_toggle)!!.visibility = View.GONE
            findCachedView(R.id.sub_activity_description)!!.visibility =View.GONE
            findCachedView(R.id.sub_description_toggle)!!.visibility = View.GONE
            findCachedView(R.id.sub_event_date_text)!!.visibility = View.GONE
            findCachedView(R.id.sub_event_datetime_heading)!!.visibility =View.GONE
            findCachedView(R.id.sub_event_time_text)!!.visibility = View.GONE
            findCachedView(R.id.sub_venue_heading)!!.visibility =View.GONE
            findCachedView(R.id.sub_venue_distance_text)!!.visibility = View.GONE
            findCachedView(R.id.sub_venue_place_text)!!.visibility = View.GONE

            // JOB TAB VIEWS
            findCachedView(R.id.job_detail_parent)!!.visibility = View.GONE
            findCachedView(R.id.job_detail_layout)!!.visibility = View.GONE


            //Skill tags view
            (findCachedView(R.id.skill_tags) as TextView).visibility = View.GONE


            // INTEGER FLAGS
            var isShowAnnotation = 0 // flag repost case for annotation
            // Later sections read these flags, so the type switch below has to run before the
            // media section.
            var hasCreator = 0
            var isVideoCase = 0
            var isHyperLink = 0
            var isJobs = 0
            //////////////////////////////////////////////////////////////////////////
            if (activityInfo.activityAnnotation != null && activityInfo.activityAnnotation !=
                    "") {
                // A non-empty annotation marks a repost: the original activity is drawn inside the
                // repost layout and the annotation takes the main description.
                findCachedView(R.id.activites_below_line)!!.visibility = View.GONE
                findCachedView(R.id.repost_layout)!!.visibility = View.VISIBLE
                findCachedView(R.id.repost_heading)!!.visibility = View.VISIBLE

                (findCachedView(R.id.sub_activity_description) as ExpandableTextView).maxLines = 2
                // From here on the sub_ views hold the original activity's content.
                isShowAnnotation = 1
            } else {
                findCachedView(R.id.repost_layout)!!.visibility = View.GONE
                findCachedView(R.id.activites_below_line)!!.visibility = View.VISIBLE

                (findCachedView(R.id.activity_description) as ExpandableTextView).maxLines = 2
            }

            ////////////////////////////////////// ACTIVITY CREATOR //////////////////////////////
            if (activityInfo.activityCreator != null) {

                // A creator means the activity awaits the feed owner's approval, so the accept and
                // reject bar is shown and the normal action bar is skipped later.
                findCachedView(R.id.pending_action_layout)!!.visibility = View.VISIBLE

                if (activityInfo.activityCreator!!.nodeType != null && activityInfo.activityCreator!!.nodeType == NodeTypeEnum.USER.value) {
                    AppUtils.loadImageWithOptions(activity, findCachedView(R.id.posted_by_image) as ImageView?, activityInfo.activityCreator!!.profilePic, EntityTypeEnum.USER, false)
                } else {
                    AppUtils.loadImageWithOptions(activity, findCachedView(R.id.posted_by_image) as ImageView?, activityInfo.activityCreator!!.profilePic, EntityTypeEnum.EDUCATION, false)
                }

                // Stored under the view's own id; the listener reads it back with
                // AppHelpers.getViewTagById.
                findCachedView(R.id.posted_by_image)!!.setTag(findCachedView(R.id.posted_by_image)!!.id, activityInfo.activityCreator)
                findCachedView(R.id.posted_by_image)!!.setOnClickListener(object : View.OnClickListener {

                    override fun onClick(v: View) {
                        // The signed-in user's own profile opens the profile tab of the menu
                        // screen, clearing screens above it; other users open their profile
                        // detail.
                        val profileNode = AppHelpers.getViewTagById(v, v, "view") as ProfileNode
                        if (currentUserId == profileNode.id) {
                            val intent = MenuActivity.createIntent(activity,
                                    MenuType.PROFILE)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            activity.startActivity(intent)
                            AppUtils.animateLeftToRight(activity)
                        } else {
                            activity.startActivity(ProfileDetailActivity.createProfileIntent(activity,
                                    profileNode))
                            AppUtils.animateLeftToRight(activity)
                        }

                    }
                })
                (findCachedView(R.id.posted_by_name) as TextView).text = activityInfo.activityCreator!!.name
                (findCachedView(R.id.posted_by_status) as TextView).text = activityInfo.activityCreator!!.statusMessage

                // Builds the removable tag chips; the tags left are sent with accept or reject.
                setTags(activityInfo.nodeTagSet)

                findCachedView(R.id.accept)!!.tag = activityInfo
                findCachedView(R.id.reject)!!.tag = activityInfo

                // Both buttons go to the holder's onClick, which reads the ActivityInfo from the
                // tags set just above.
                findCachedView(R.id.accept)!!.setOnClickListener(this)
                findCachedView(R.id.reject)!!.setOnClickListener(this)

                hasCreator = 1
            }

            ///////////////////////////////////// ACTIVITY END /////////////////////////////////////
            /////////////////////////////// START LOADING DIFFERENT VIEWS /////////////////////////

            // branches are keyed by the ActivityTypeEnum ordinal
            val activityType = activityInfo.activityType
            // A null type leaves all type flags at 0, so the row is bound like a plain post.
            if (activityType != null) {
                when (ActivityTypeEnum.valueOf(activityType.toUpperCase(Locale.ENGLISH)).ordinal) {
                    // Ordinal 1, the event type, shows the going switch.
                    1             -> findCachedView(R.id.switch_layout)!!.visibility =
                        View.VISIBLE
                    // Ordinals 3 to 7 are shared-entity cards: they drop the like bar and later
                    // set up the shared action bar instead.
                    3, 4, 5, 6, 7 -> {
                        findCachedView(R.id.activites_below_line)!!.visibility = View.GONE
                        findCachedView(R.id.like_layout)!!.visibility = View.GONE
                        isVideoCase = 1
                    }
                    // Ordinal 8 takes the article path, ordinal 9 the job path; other ordinals set
                    // no flag.
                    8             -> isHyperLink = 1
                    9             -> isJobs = 1
                }
            }

            //Activity image/youtube video
            if ((isHyperLink == 0 && isJobs == 0) && (activityInfo.activityGalleryURLs!!.size > 0) && activityInfo.activityGalleryURLs!![0]!!.isNotEmpty()) {
                // Shared-entity cards use the five-slot gallery; other types show only the first
                // image.
                if (isVideoCase == 1) {
                    if (isShowAnnotation == 1) {
                        findCachedView(R.id.sub_activity_gallery)!!.visibility = View.VISIBLE
                        findCachedView(R.id.activity_gallery)!!.visibility = View.GONE

                        val imageView1 = findCachedView(R.id.sub_image1) as ImageView
                        val imageView2 = findCachedView(R.id.sub_image2) as ImageView
                        val imageView3 = findCachedView(R.id.sub_image3) as ImageView
                        val imageView4 = findCachedView(R.id.sub_image4) as ImageView
                        val imageView5 = findCachedView(R.id.sub_image5) as ImageView
                        val textView = findCachedView(R.id.sub_image_plus) as TextView
                        bindGallery(activityInfo, imageView1, imageView2, imageView3, imageView4, imageView5, textView)
                    } else {
                        findCachedView(R.id.activity_gallery)!!.visibility = View.VISIBLE

                        val img1 = findCachedView(R.id.image1) as ImageView
                        val img2 = findCachedView(R.id.image2) as ImageView
                        val img3 = findCachedView(R.id.image3) as ImageView
                        val img4 = findCachedView(R.id.image4) as ImageView
                        val img5 = findCachedView(R.id.image5) as ImageView
                        val imgPlus = findCachedView(R.id.image_plus) as TextView
                        bindGallery(activityInfo, img1, img2, img3, img4, img5, imgPlus)
                    }
                } else {
                    // A repost draws the image inside the repost frame, otherwise in the main
                    // frame; tapping opens the slider with the full URL list.
                    if (isShowAnnotation == 1) {
                        findCachedView(R.id.sub_activity_image)!!.visibility = View.VISIBLE
                        AppUtils.loadImageWithOptions(activity, findCachedView(R.id.sub_activity_image) as ImageView, activityInfo.activityGalleryURLs!![0], EntityTypeEnum.DEFAULT, false)
                        // The whole URL list is kept on the view so the slider can show every
                        // image, starting from the first.
                        findCachedView(R.id.sub_activity_image)!!.setTag(findCachedView(R.id.sub_activity_image)!!.id, activityInfo.activityGalleryURLs)
                        findCachedView(R.id.sub_activity_image)!!.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                val list = AppHelpers.getViewTagById(v, v, "view") as List<String>
                                imageSlider.showImagePreview(list)
                            }
                        })
                    } else {
                        findCachedView(R.id.activity_image)!!.visibility = View.VISIBLE
                        AppUtils.loadImageWithOptions(activity, findCachedView(R.id.activity_image) as ImageView, activityInfo.activityGalleryURLs!![0], EntityTypeEnum.DEFAULT, false)
                        findCachedView(R.id.activity_image)!!.setTag(findCachedView(R.id.activity_image)!!.id, activityInfo.activityGalleryURLs)
                        findCachedView(R.id.activity_image)!!.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                val list = AppHelpers.getViewTagById(v, v, "view") as List<String>
                                imageSlider.showImagePreview(list)
                            }
                        })
                    }
                }
            } else {
                // Reached by articles, jobs and other items without a usable first image:
                // post-like items may show a link preview, articles a source card, jobs a job
                // card.
                if (isJobs == 0) {
                    if (isHyperLink == 0) {
                        // A link preview reuses the repost frame without its owner heading.
                        if (activityInfo.activityLinkInfo != null) {
                            findCachedView(R.id.repost_layout)!!.visibility = View.VISIBLE
                            findCachedView(R.id.repost_heading)!!.visibility = View.GONE
                            val linkInfo = activityInfo.activityLinkInfo
                            if (linkInfo!!.link != null) {
                                val link = linkInfo.link
                                // When the description is just the link, it is cleared on the item
                                // itself so the URL is not repeated below the preview; the change
                                // stays for later binds.
                                if (link == activityInfo.activityDescription.trim { it <= ' ' }) {
                                    activityInfo.activityDescription = ""
                                }
                            }
                            findCachedView(R.id.source_header)!!.visibility = View.VISIBLE
                            findCachedView(R.id.source_image)!!.visibility = View.VISIBLE

                            // Set once a title, description or domain is placed; it decides
                            // whether the web_info block is shown and clickable.
                            var flag = false

                            // Loading the Link Icon
                            if (linkInfo.linkIcon != null && Pattern.compile("([^\\s]+(\\.(?i)(jpg|png|jpeg|bmp|ico))$)").matcher(linkInfo.linkIcon).matches()) {
                                // An icon is used only when the string looks like an image file
                                // name without whitespace; absolute http strings are used as they
                                // are, others are prefixed with the http scheme, the domain and a
                                // slash.
                                if (linkInfo.linkIcon!!.startsWith("http")) {
                                    AppUtils.loadImageWithOptions(activity, findCachedView(R.id.source_image) as ImageView?, linkInfo.linkIcon, EntityTypeEnum.INSTITUTE, false)
                                } else {
                                    val linkIconUrl = AppHelpers.newBuilderOf("http://").append(linkInfo.domainURL).append("/").append(linkInfo.linkIcon).toString()
                                    AppUtils.loadImageWithOptions(activity, findCachedView(R.id.source_image) as ImageView?, linkIconUrl, EntityTypeEnum.INSTITUTE, false)
                                }
                            } else {
                                // Any other icon string is replaced by an empty URL with the
                                // INSTITUTE entity type.
                                AppUtils.loadImageWithOptions(activity, findCachedView(R.id.source_image) as ImageView?, "", EntityTypeEnum.INSTITUTE, false)
                            }

                            (findCachedView(R.id.source_name) as TextView).visibility = View.VISIBLE
                            (findCachedView(R.id.source_name) as TextView).text = linkInfo.linkSource

                            (findCachedView(R.id.source_posted_time) as TextView).visibility = View.GONE

                            (findCachedView(R.id.web_title) as TextView).apply {
                                if (!linkInfo.linkTitle.isNullOrEmpty()) {
                                    visibility = View.VISIBLE
                                    text = linkInfo.linkTitle
                                    flag = true
                                } else {
                                    visibility = View.GONE
                                }
                            }


                            (findCachedView(R.id.web_description) as TextView).apply {
                                when {
                                    // The description falls back to the bare domain when the link
                                    // has none; with neither, the line is hidden.
                                    !linkInfo.linkDescription.isNullOrEmpty() -> {
                                        visibility = View.VISIBLE
                                        text = linkInfo.linkDescription
                                        flag = true
                                    }
                                    linkInfo.domainURL.isNullOrEmpty()        -> visibility = View.GONE
                                    else                                      -> {
                                        visibility = View.VISIBLE
                                        text = linkInfo.domainURL
                                        flag = true
                                    }
                                }
                            }
                            findCachedView(R.id.web_info)!!.visibility = when {
                                flag -> View.VISIBLE
                                else -> View.GONE
                            }

                            // A YouTube id switches the preview from a web link to the in-app
                            // player.
                            val youtubeVideoId = AppUtils.extractYouTubeId(linkInfo.link)

                            // YOUTUBE VIDEO ID LAYOUT, IF NO, THEN IMAGE; IF NO, THEN ONLY PURE HYPERLINK
                            if (youtubeVideoId.isNullOrEmpty()) {
                                findCachedView(R.id.youtube_layout)!!.visibility = View.GONE
                                // Without a video, the preview image, the text block and the
                                // source header each open the link in a custom tab, every one
                                // gated by the debouncer.
                                if (!linkInfo.linkImage.isNullOrEmpty()) {
                                    findCachedView(R.id.sub_activity_image)!!.visibility = View.VISIBLE
                                    AppUtils.loadImage(activity, findCachedView(R.id.sub_activity_image) as ImageView, linkInfo.linkImage, EntityTypeEnum.DEFAULT)
                                    findCachedView(R.id.sub_activity_image)!!.setTag(findCachedView(R.id.sub_activity_image)!!.id, linkInfo.link)
                                    findCachedView(R.id.sub_activity_image)!!.setOnClickListener { view ->
                                        if (!clickDebouncer.tryLock())
                                            return@setOnClickListener
                                        val clickedLink = view.getTag(view.id) as String
                                        val linkOpener = CustomTabLinkOpener(activity)
                                        linkOpener.openLink(clickedLink)
                                    }
                                } else {
                                    findCachedView(R.id.sub_activity_image)!!.visibility = View.GONE
                                }

                                // web_info becomes clickable only when it is shown.
                                if (flag) {
                                    findCachedView(R.id.web_info)!!.setTag(findCachedView(R.id.web_info)!!.id, linkInfo.link)
                                    findCachedView(R.id.web_info)!!.setOnClickListener { view ->
                                        if (!clickDebouncer.tryLock())
                                            return@setOnClickListener
                                        val clickedLink = view.getTag(view.id) as String
                                        val linkOpener = CustomTabLinkOpener(activity)
                                        linkOpener.openLink(clickedLink)
                                    }
                                }

                                // The source header opens the link whether or not any text was
                                // shown.
                                findCachedView(R.id.source_header)!!.setTag(findCachedView(R.id.source_header)!!.id, linkInfo.link)
                                findCachedView(R.id.source_header)!!.setOnClickListener { view ->
                                    if (!clickDebouncer.tryLock())
                                        return@setOnClickListener
                                    val clickedLink = view.getTag(view.id) as String
                                    val linkOpener = CustomTabLinkOpener(activity)
                                    linkOpener.openLink(clickedLink)
                                }
                            } else {
                                // With a video id, the thumbnail comes from the link's preview
                                // image.
                                findCachedView(R.id.sub_activity_image)!!.visibility = View.GONE
                                findCachedView(R.id.youtube_layout)!!.visibility = View.VISIBLE

                                AppUtils.loadImageWithOptions(activity, findCachedView(R.id.youtube_thumbnail) as ImageView, linkInfo.linkImage, EntityTypeEnum.DEFAULT, false)


                                // One listener serves the video layout, the source header and,
                                // when text is shown, web_info; each carries the video id under
                                // its own view id.
                                val clickListener = View.OnClickListener { view ->
                                    if (!clickDebouncer.tryLock())
                                        return@OnClickListener
                                    val videoId = view.getTag(view.id) as String
                                    activity.startActivity(YouTubePlayerActivity.createIntent(activity, videoId))
                                }

                                findCachedView(R.id.youtube_layout)!!.setTag(findCachedView(R.id.youtube_layout)!!.id, youtubeVideoId)
                                findCachedView(R.id.youtube_layout)!!.setOnClickListener(clickListener)

                                findCachedView(R.id.source_header)!!.setTag(findCachedView(R.id.source_header)!!.id, youtubeVideoId)
                                findCachedView(R.id.source_header)!!.setOnClickListener(clickListener)

                                if (flag) {
                                    findCachedView(R.id.web_info)!!.setTag(findCachedView(R.id.web_info)!!.id, youtubeVideoId)
                                    findCachedView(R.id.web_info)!!.setOnClickListener(clickListener)
                                }

                            }

                        }
                    } else {
                        // Article source card: icon, source name, relative time, title and short
                        // description, plus skill hashtags.
                        findCachedView(R.id.repost_layout)!!.visibility = View.VISIBLE
                        findCachedView(R.id.repost_heading)!!.visibility = View.GONE

                        findCachedView(R.id.source_header)!!.visibility = View.VISIBLE
                        findCachedView(R.id.source_image)!!.visibility = View.VISIBLE
                        findCachedView(R.id.skill_tags)!!.visibility = View.VISIBLE

                        // Loading the Link Icon
                        if (activityInfo.activitySourceIcon != null && Pattern.compile("([^\\s]+(\\.(?i)(jpg|png|jpeg|bmp|ico))$)").matcher(activityInfo.activitySourceIcon).matches()) {
                            // Same image-name check as for link icons.
                            if (activityInfo.activitySourceIcon!!.startsWith("http")) {
                                AppUtils.loadImageWithOptions(activity, findCachedView(R.id.source_image)as ImageView, activityInfo.activitySourceIcon, EntityTypeEnum.INSTITUTE, false)
                            } else {
                                // Relative source icons get only the http scheme in front, unlike
                                // link icons, which also get the domain.
                                val linkIconUrl = AppHelpers.newBuilderOf("http://").append(activityInfo.activitySourceIcon).toString()
                                AppUtils.loadImageWithOptions(activity, findCachedView(R.id.source_image)as ImageView, linkIconUrl, EntityTypeEnum.INSTITUTE, false)
                            }
                        } else {
                            AppUtils.loadImageWithOptions(activity, findCachedView(R.id.source_image)as ImageView, "", EntityTypeEnum.INSTITUTE, false)
                        }



                        (findCachedView(R.id.source_name) as TextView).visibility = View.VISIBLE
                        (findCachedView(R.id.source_name) as TextView).text = activityInfo.activitySource

                        (findCachedView(R.id.source_posted_time) as TextView).text = AppUtils.timeAgo(activityInfo.activityFromDate)

                        var flag = false // if web_title or web_description found, flag will be true

                        if (!activityInfo.activityTitle.isNullOrEmpty()) {
                            findCachedView(R.id.web_title)!!.visibility = View.VISIBLE
                            (findCachedView(R.id.web_title)as TextView).text = activityInfo.activityTitle
                            flag = true
                        } else {
                            findCachedView(R.id.web_title)!!.visibility = View.GONE
                        }

                        // Reuses the link preview's web_title and web_description views for the
                        // article's title and short description.
                        val shortDesc = activityInfo.activityShortDescription
                        if (!shortDesc.isNullOrEmpty()) {
                            findCachedView(R.id.web_description)!!.visibility = View.VISIBLE
                            (findCachedView(R.id.web_description)as TextView).text = activityInfo.activityShortDescription
                            flag = true
                        } else {
                            findCachedView(R.id.web_description)!!.visibility = View.GONE
                        }
                        if (flag) {
                            findCachedView(R.id.web_info)!!.visibility = View.VISIBLE
                        } else {
                            findCachedView(R.id.web_info)!!.visibility = View.GONE
                        }

                        findCachedView(R.id.youtube_layout)!!.visibility = View.GONE

                        var hasImage = false
                        // A first gallery URL becomes the card image and shares the card's tap
                        // handler.
                        if (activityInfo.activityGalleryURLs!!.size > 0 && activityInfo.activityGalleryURLs!![0]!!.isNotEmpty()) {
                            findCachedView(R.id.sub_activity_image)!!.visibility = View.VISIBLE
                            AppUtils.loadImage(activity, findCachedView(R.id.sub_activity_image) as ImageView, activityInfo.activityGalleryURLs!![0], EntityTypeEnum.DEFAULT)
                            hasImage = true
                        } else {
                            findCachedView(R.id.sub_activity_image)!!.visibility = View.GONE
                        }

                        // Opens the article screen when there is no source link; otherwise records
                        // the click and opens the source in a custom tab.
                        val clickListener = View.OnClickListener { view ->
                            if (!clickDebouncer.tryLock())
                                return@OnClickListener
                            val learnMoreActivity = view.getTag(view.id) as ActivityInfo
                            // The debouncer is cancelled right after opening the article screen,
                            // so the next tap is accepted at once.
                            if (learnMoreActivity.activitySourceLink.isEmpty()) {
                                val intent = ArticleDetailActivity.createIntent(activity, activityInfo.article!!, userRole, false, true)
                                activity.startActivityForResult(intent, 444)
                                AppUtils.animateLeftToRight(activity)
                                clickDebouncer.cancel()
                            } else {
                                val linkOpener = CustomTabLinkOpener(activity)
                                linkOpener.trackClick(learnMoreActivity)

                                linkOpener.openLink(learnMoreActivity.activitySourceLink!!)
                            }
                        }

                        // Image and text block get the handler only when shown; the source header
                        // gets it on every bind.
                        if (hasImage) {
                            findCachedView(R.id.sub_activity_image)!!.setTag(findCachedView(R.id.sub_activity_image)!!.id, activityInfo)
                            findCachedView(R.id.sub_activity_image)!!.setOnClickListener(clickListener)
                        }
                        if (flag) {
                            findCachedView(R.id.web_info)!!.setTag(findCachedView(R.id.web_info)!!.id, activityInfo)
                            findCachedView(R.id.web_info)!!.setOnClickListener(clickListener)
                        }

                        findCachedView(R.id.source_header)!!.setTag(findCachedView(R.id.source_header)!!.id, activityInfo)
                        findCachedView(R.id.source_header)!!.setOnClickListener(clickListener)
                        //Set the skill tags
                        if (activityInfo.activitySkills != null && activityInfo.activitySkills!!.size > 0) {
                            // Builds an HTML line of skill links, stopping once the running length
                            // of skill names passes 100 characters and counting the rest. With
                            // name lengths 40, 50 and 30 the totals are 40, 90 and 120, so two
                            // links are written and +1 skills is appended.
                            val htmllStr = java.lang.StringBuilder()
                            var i = 0
                            var len = 0
                            // Each skill name must be non-null for the length sum.
                            for ((schemaId, schemaName, schemaType) in activityInfo.activitySkills!!) {
                                len+= schemaName!!.length
                                // The total keeps growing after the limit, so every later skill is
                                // skipped too, even a short one.
                                if(len>100) {
                                    i+=1
                                    continue
                                }
                                // A separator goes only between links, never before the first.
                                if (htmllStr.isNotEmpty()) {
                                    htmllStr.append(" &nbsp; ")
                                }
                                // Exam skills and other skills use different link paths; the link
                                // text is # plus the trimmed name.
                                if (SkillTypeEnum.EXAM_SKILL == schemaType) {
                                    htmllStr.append("<a href=http://www.share-link.example/e/${schemaId}>#").append("${schemaName.trim { it <= ' ' }}</a>")
                                } else {
                                    htmllStr.append("<a href=http://www.share-link.example/s/${schemaId}>#").append("${schemaName.trim { it <= ' ' }}</a>")
                                }
                            }
                            // The count of skipped skills follows the links as plain text.
                            if(i>0){
                                htmllStr.append(" +").append(i).append(" skills")
                            }
                            // setHtmlText turns these anchors into spans that open in a custom
                            // tab.
                            setHtmlText(findCachedView(R.id.skill_tags) as TextView, htmllStr.toString())
                        }else{
                            findCachedView(R.id.skill_tags)!!.visibility = View.GONE
                        }
                    }
                } else if (activityInfo.activityJobDetail != null) {
                    // Job card: type, experience, salary, location and skill chips, with the
                    // detail block opening the job screen through clickListener.
                    findCachedView(R.id.job_detail_parent)!!.visibility = View.VISIBLE
                    findCachedView(R.id.job_detail_layout)!!.visibility = View.VISIBLE

                    // The compound drawables of these three text views are tinted gray.
                    tintDrawables(findCachedView(R.id.jobTypeExperience) as TextView)
                    tintDrawables(findCachedView(R.id.jobLocations) as TextView)
                    tintDrawables(findCachedView(R.id.jobSalary) as TextView)

                    // keyed by the ActivitySubType ordinal
                    val jobType = when (activityInfo.activityJobDetail!!.jobType?.ordinal) {
                        // Ordinals 2 to 5 name the job type; other values leave it empty.
                        2    -> "Work From Home"
                        3    -> "Full Time"
                        4    -> "Part Time"
                        5    -> "Internship"
                        else -> ""
                    }


                    // A positive maximum shows experience after the type text; equal bounds give
                    // one figure, and min 2 with max 5 gives 2 - 5 years.
                    if (activityInfo.activityJobDetail!!.jobMaxExp > 0) {
                        findCachedView(R.id.jobTypeExperience)!!.visibility = View.VISIBLE
                        if (activityInfo.activityJobDetail!!.jobMinExp == activityInfo.activityJobDetail!!.jobMaxExp) {
                            (findCachedView(R.id.jobTypeExperience) as TextView).text = AppHelpers.builderOfTwo("", jobType)
                                    .append(activityInfo.activityJobDetail!!.jobMinExp).append(" years")
                                    .toString()
                        } else {
                            (findCachedView(R.id.jobTypeExperience) as TextView).text = AppHelpers.builderOfTwo("", jobType)
                                    .append(activityInfo.activityJobDetail!!.jobMinExp).append(" - ")
                                    .append(activityInfo.activityJobDetail!!.jobMaxExp).append(" years")
                                    .toString()
                        }
                    } else {
                        // No experience and no type hides the line; a type alone is written bare.
                        if (jobType.isEmpty()) {
                            findCachedView(R.id.jobTypeExperience)!!.visibility = View.GONE
                        } else {
                            (findCachedView(R.id.jobTypeExperience) as TextView).text = jobType
                        }
                    }

                    // Salary bounds above 100000 are divided by 100000 and marked L; others whose
                    // thousands quotient is positive are divided by 1000 and marked K; the rest
                    // become 0. Exactly 100000 is not above the first threshold, so it is written
                    // as 100K.
                    if (activityInfo.activityJobDetail!!.jobMaxSalary > 0) {
                        findCachedView(R.id.jobSalary)!!.visibility = View.VISIBLE
                        var minSalary: String
                        var maxSalary: String
                        if (activityInfo.activityJobDetail!!.jobMinSalary > 100000) {
                            minSalary = (activityInfo.activityJobDetail!!.jobMinSalary / 100000).toString() + "L"
                        } else if (activityInfo.activityJobDetail!!.jobMinSalary / 1000 > 0) {
                            minSalary = (activityInfo.activityJobDetail!!.jobMinSalary / 1000).toString() + "K"
                        } else {
                            minSalary = "0"
                        }
                        if (activityInfo.activityJobDetail!!.jobMaxSalary > 100000) {
                            maxSalary = (activityInfo.activityJobDetail!!.jobMaxSalary / 100000).toString() + "L"
                        } else if (activityInfo.activityJobDetail!!.jobMaxSalary / 1000 > 0) {
                            maxSalary = (activityInfo.activityJobDetail!!.jobMaxSalary / 1000).toString() + "K"
                        } else {
                            maxSalary = "0"
                        }

                        // Equal bounds print one figure, otherwise min - max, both followed by the
                        // currency suffix.
                        if (activityInfo.activityJobDetail!!.jobMinSalary == activityInfo.activityJobDetail!!.jobMaxSalary) {
                            (findCachedView(R.id.jobSalary) as TextView).text = (minSalary + " INR")
                        } else {
                            (findCachedView(R.id.jobSalary) as TextView).text = (minSalary + " - " + maxSalary + " INR")
                        }
                    } else {
                        findCachedView(R.id.jobSalary)!!.visibility = View.GONE
                    }

                    // The job location is read from the event detail's place name.
                    if (activityInfo.activityEventDetail != null && !activityInfo.activityEventDetail!!.eventPlaceName.isNullOrEmpty()) {
                        findCachedView(R.id.jobLocations)!!.visibility = View.VISIBLE
                        (findCachedView(R.id.jobLocations) as TextView).text = activityInfo.activityEventDetail!!.eventPlaceName
                    } else {
                        findCachedView(R.id.jobLocations)!!.visibility = View.GONE
                    }

                    if (activityInfo.activitySkills.size > 0) {
                        findCachedView(R.id.skillLayout)!!.visibility = View.VISIBLE
                        bindSkills(findCachedView(R.id.mySkillFlowLayout) as FlowLayout, ArrayList(activityInfo.activitySkills))
                    } else {
                        findCachedView(R.id.skillLayout)!!.visibility = View.GONE
                    }

                    // The parent is tagged for clickListener, which for the job type fetches the
                    // job before opening its screen.
                    findCachedView(R.id.job_detail_parent)!!.setTag(activityInfo)
                    findCachedView(R.id.job_detail_parent)!!.setOnClickListener(clickListener)
                }
            }


            // Set once text is placed in activity_description, which enables its toggle and tap
            // handling.
            var isAnnotation = false

            val annotationText = activityInfo.activityDescription.trim { it <= ' ' }
            // The description is checked trimmed, the annotation only for null or empty.
            if (annotationText.isEmpty() && activityInfo.activityAnnotation.isNullOrEmpty()) {
                findCachedView(R.id.activity_description)!!.visibility = View.GONE
                findCachedView(R.id.description_toggle)!!.visibility = View.GONE

                findCachedView(R.id.sub_activity_description)!!.visibility = View.GONE
                findCachedView(R.id.sub_description_toggle)!!.visibility = View.GONE

            } else {
                // Plain items show their description in the main view; reposts and articles show
                // the annotation there instead, so an article without annotation shows no main
                // text.
                if (isHyperLink == 0 && isShowAnnotation == 0) {
                    if (activityInfo.activityDescription.isNotEmpty()) {
                        findCachedView(R.id.activity_description)!!.visibility = View.VISIBLE
                        findCachedView(R.id.description_toggle)!!.visibility = View.VISIBLE

                        setHtmlTextWithSkills(findCachedView(R.id.activity_description) as TextView, activityInfo.activityDescription!!, activityInfo.activitySkills)
                        isAnnotation = true
                    }
                } else {
                    if (!activityInfo.activityAnnotation.isNullOrEmpty()) {
                        findCachedView(R.id.activity_description)!!.visibility = View.VISIBLE
                        findCachedView(R.id.description_toggle)!!.visibility = View.VISIBLE

                        setHtmlTextWithSkills(findCachedView(R.id.activity_description) as TextView, activityInfo.activityAnnotation!!, activityInfo.activitySkills)
                        isAnnotation = true
                    }
                }

                // Toggle, animation and tap wiring apply only when main text was placed.
                if (isAnnotation) {
                    val activityDescription = findCachedView(R.id.activity_description) as ExpandableTextView

                    // A line count of 0 with text means the view has not been laid out, so the
                    // toggle decision is left to CollapseToggleListener; a laid-out text of two
                    // lines or fewer needs no toggle.
                    if (activityDescription.lineCount == 0 && activityDescription.text.isNotEmpty()) {
                        activityDescription.setOnLayoutListener(CollapseToggleListener(1, this))
                    } else if (activityDescription.lineCount <= 2) {
                        findCachedView(R.id.description_toggle)!!.visibility = View.GONE
                    }

                    (findCachedView(R.id.activity_description) as ExpandableTextView).setAnimationDuration(1000L)
                    (findCachedView(R.id.activity_description) as ExpandableTextView).setInterpolator(OvershootInterpolator())

                    (findCachedView(R.id.activity_description) as ExpandableTextView).tag = activityInfo
                    (findCachedView(R.id.activity_description) as ExpandableTextView).setOnClickListener(clickListener)

                    (findCachedView(R.id.description_toggle) as TextView).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            (findCachedView(R.id.activity_description) as ExpandableTextView).toggle()
                            if ((findCachedView(R.id.activity_description) as ExpandableTextView).collapsed) {
                                (findCachedView(R.id.description_toggle) as TextView).setText(R.string.show_more)
                                (findCachedView(R.id.description_toggle) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_black, 0)
                            } else {
                                (findCachedView(R.id.description_toggle) as TextView).setText(R.string.show_less)
                                (findCachedView(R.id.description_toggle) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less_black, 0)
                            }
                        }
                    })
                }
            }

            // Articles and jobs skip the title and event sections; every other type runs them.
            if (isHyperLink == 0 && isJobs == 0) {

                // In a repost the original's description, title and event details go to the sub_
                // views.
                if (isShowAnnotation == 1) {
                    val annotationText = activityInfo.activityDescription.trim { it <= ' ' }
                    if (annotationText.isNotEmpty()) {
                        findCachedView(R.id.sub_activity_description)!!.visibility = View.VISIBLE
                        findCachedView(R.id.sub_description_toggle)!!.visibility = View.VISIBLE

                        // Same HTML, URL and skill linking as the main description;
                        // CollapseToggleListener receives 0 here and 1 for the main view.
                        setHtmlTextWithSkills(findCachedView(R.id.sub_activity_description) as TextView, activityInfo.activityDescription!!, activityInfo.activitySkills)
                        val activityDescription = findCachedView(R.id.sub_activity_description) as ExpandableTextView
                        if (activityDescription.lineCount == 0 && activityDescription.text.isNotEmpty()) {
                            activityDescription.setOnLayoutListener(CollapseToggleListener(0, this))
                        } else if (activityDescription.lineCount <= 2) {
                            findCachedView(R.id.sub_description_toggle)!!.visibility = View.GONE
                        }


                        (findCachedView(R.id.sub_activity_description) as ExpandableTextView).setAnimationDuration(1000L)
                        (findCachedView(R.id.sub_activity_description) as ExpandableTextView).setInterpolator(OvershootInterpolator())

                        (findCachedView(R.id.sub_activity_description) as ExpandableTextView).tag = activityInfo
                        (findCachedView(R.id.sub_activity_description) as ExpandableTextView).setOnClickListener(clickListener)
                    } else {
                        findCachedView(R.id.sub_activity_description)!!.visibility = View.GONE
                        findCachedView(R.id.sub_description_toggle)!!.visibility = View.GONE
                    }

                    (findCachedView(R.id.sub_description_toggle) as TextView).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            (findCachedView(R.id.sub_activity_description) as ExpandableTextView).toggle()
                            if ((findCachedView(R.id.sub_activity_description) as ExpandableTextView).collapsed) {
                                (findCachedView(R.id.sub_description_toggle) as TextView).setText(R.string.show_more)
                                (findCachedView(R.id.sub_description_toggle) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_black, 0)
                            } else {
                                (findCachedView(R.id.sub_description_toggle) as TextView).setText(R.string.show_less)
                                (findCachedView(R.id.sub_description_toggle) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less_black, 0)
                            }
                        }
                    })


                    if (!activityInfo.activityTitle.isNullOrEmpty()) {
                        findCachedView(R.id.sub_activity_title)!!.visibility = View.VISIBLE
                        (findCachedView(R.id.sub_activity_title) as TextView).text = activityInfo.activityTitle
                    }

                    // The event detail must be non-null on this path, as the !! below throws
                    // otherwise.
                    val eventDetail = activityInfo.activityEventDetail

                    (findCachedView(R.id.sub_venue_place_text) as TextView).text = eventDetail!!.eventPlaceName
                    // The place text is set even when empty, but heading and text become visible
                    // only when it is non-empty.
                    if (!eventDetail.eventPlaceName.isNullOrEmpty()) {
                        findCachedView(R.id.sub_venue_heading)!!.visibility = View.VISIBLE
                        findCachedView(R.id.sub_venue_place_text)!!.visibility = View.VISIBLE
                    }
                    // Distance is shown only when the stored location and the event place each
                    // have a positive coordinate, so the 0,0 default from init hides it.
                    // DecimalFormat 0.0# keeps one or two decimals: 3.456 becomes 3.46 and 3
                    // becomes 3.0.
                    if ((latitude > 0 || longitude > 0) && (eventDetail.eventPlaceLat > 0 || eventDetail.eventPlaceLng > 0)) {
                        val distance = calculateDistance(latitude, longitude, eventDetail.eventPlaceLat, eventDetail.eventPlaceLng, 'K')
                        val df = DecimalFormat("0.0#")
                        findCachedView(R.id.sub_venue_distance_text)!!.visibility = View.VISIBLE
                        (findCachedView(R.id.sub_venue_distance_text) as TextView).text = AppHelpers.newEmptyBuilder(findCachedView(R.id.sub_venue_distance_text)as TextView, "sub_venue_distance_text").append(df.format(distance)).append(" km").toString()
                    } else {
                        findCachedView(R.id.sub_venue_distance_text)!!.visibility = View.GONE
                    }

                    // A timestamp of 0 or less means no scheduled time, so date, time and heading
                    // stay hidden.
                    if (eventDetail.eventTimeStamp > 0) {
                        findCachedView(R.id.sub_event_date_text)!!.visibility = View.VISIBLE
                        findCachedView(R.id.sub_event_time_text)!!.visibility = View.VISIBLE
                        findCachedView(R.id.sub_event_datetime_heading)!!.visibility = View.VISIBLE


                        // The timestamp is taken as milliseconds and formatted with the
                        // companion's date and time patterns.
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = eventDetail.eventTimeStamp
                        AppHelpers.formatCalendarToView(calendar, dateFormat, findCachedView(R.id.sub_event_date_text) as TextView)
                        AppHelpers.formatCalendarToView(calendar, timeFormat, findCachedView(R.id.sub_event_time_text) as TextView)
                    } else {
                        findCachedView(R.id.sub_event_date_text)!!.visibility = View.GONE
                        findCachedView(R.id.sub_event_time_text)!!.visibility = View.GONE
                        findCachedView(R.id.sub_event_datetime_heading)!!.visibility = View.GONE
                    }
                } else {
                    // Non-repost items fill the main views with the same rules.
                    if (!activityInfo.activityTitle.isNullOrEmpty()) {
                        findCachedView(R.id.activity_title)!!.visibility = View.VISIBLE
                        (findCachedView(R.id.activity_title) as TextView).text = activityInfo.activityTitle
                    }

                    val eventDetail = activityInfo.activityEventDetail

                    (findCachedView(R.id.venue_place_text) as TextView).text = eventDetail!!.eventPlaceName
                    if (!eventDetail.eventPlaceName.isNullOrEmpty()) {
                        findCachedView(R.id.venue_heading)!!.visibility = View.VISIBLE
                        findCachedView(R.id.venue_place_text)!!.visibility = View.VISIBLE
                    }
                    if ((latitude > 0 || longitude > 0) && (eventDetail.eventPlaceLat > 0 || eventDetail.eventPlaceLng > 0)) {
                        val distance = calculateDistance(latitude, longitude, eventDetail.eventPlaceLat, eventDetail.eventPlaceLng, 'K')
                        val df = DecimalFormat("0.0#")
                        findCachedView(R.id.venue_distance_text)!!.visibility = View.VISIBLE
                        (findCachedView(R.id.venue_distance_text) as TextView).text = AppHelpers.newEmptyBuilder(findCachedView(R.id.venue_distance_text)as TextView, "venue_distance_text").append(df.format(distance)).append(" km").toString()
                    } else {
                        findCachedView(R.id.venue_distance_text)!!.visibility = View.GONE
                    }

                    if (eventDetail.eventTimeStamp > 0) {
                        findCachedView(R.id.event_date_text)!!.visibility = View.VISIBLE
                        findCachedView(R.id.event_time_text)!!.visibility = View.VISIBLE
                        findCachedView(R.id.event_datetime_heading)!!.visibility = View.VISIBLE


                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = eventDetail.eventTimeStamp
                        AppHelpers.formatCalendarToView(calendar, dateFormat, findCachedView(R.id.event_date_text) as TextView)
                        AppHelpers.formatCalendarToView(calendar, timeFormat, findCachedView(R.id.event_time_text) as TextView)
                    } else {
                        findCachedView(R.id.event_date_text)!!.visibility = View.GONE
                        findCachedView(R.id.event_time_text)!!.visibility = View.GONE
                        findCachedView(R.id.event_datetime_heading)!!.visibility = View.GONE
                    }
                }
            }



            (findCachedView(R.id.comments_count)as TextView).tag = activityInfo
            (findCachedView(R.id.comments_count)as TextView).setOnClickListener(clickListener)
            (findCachedView(R.id.activity_master)as RelativeLayout).tag = activityInfo
            (findCachedView(R.id.activity_master)as RelativeLayout).setOnClickListener(clickListener)
            (findCachedView(R.id.sub_activity_master)as RelativeLayout).tag = activityInfo
            (findCachedView(R.id.sub_activity_master)as RelativeLayout).setOnClickListener(clickListener)
            (findCachedView(R.id.my_switch)as Switch).isChecked = activityInfo.activityStatus!!.get(ActivityKeySet.GOING_STATUS.value) as Boolean
            (findCachedView(R.id.my_switch)as Switch).tag = activityInfo
            (findCachedView(R.id.comments_image)as ImageView).tag = activityInfo
            (findCachedView(R.id.comments_image)as ImageView).setOnClickListener(this)
            (findCachedView(R.id.comments_image)as ImageView).setOnClickListener { view ->
                val clickedActivityInfo = AppHelpers.getViewTag(view, view, "view") as ActivityInfo
                // Opens the detail screen with its flag set to true for posts, events and
                // articles; other types do nothing on this tap.
                if (clickedActivityInfo.activityType != null) {
                    when (ActivityTypeEnum.valueOf(clickedActivityInfo.activityType!!.toUpperCase(Locale.ENGLISH)).ordinal) {
                        0    -> {
                            activity.startActivityForResult(PostDetailActivity.createIntent(activity, clickedActivityInfo, true, nodeName, nodeType, activitiesResponse.userRole), 444)
                            AppUtils.animateLeftToRight(activity)
                        }
                        1    -> {
                            activity.startActivityForResult(EventDetailActivity.createIntent(activity, clickedActivityInfo, true, latitude, longitude, nodeName, nodeType, activitiesResponse.userRole), 444)
                            AppUtils.animateLeftToRight(activity)
                        }
                        8    -> {
                            activity.startActivityForResult(ArticleDetailActivity.createIntent(activity, clickedActivityInfo.article!!, userRole, true, true), 444)
                            AppUtils.animateLeftToRight(activity)
                        }
                        else -> {
                        }
                    }
                }
            }

            // Individual Activity Type Views Initialization
            if (isVideoCase == 1) {

                // tag2

                if (activityInfo.activityType != ActivityTypeEnum.SHARE_USER_PROFILE.value ) {
                    // Shared-entity card: the action bar appears for every shared type except user
                    // profiles.
                    findCachedView(R.id.shared_action_layout)!!.visibility = View.VISIBLE

                } else {
                    findCachedView(R.id.shared_action_layout)!!.visibility = View.GONE
                }

                // FOLLOWING_COUNT defaults to 0 when missing and is shown as the count next to the
                // follower pictures.
                val likesCount = activityInfo.activityStatistics!!.get(ActivityKeySet.FOLLOWING_COUNT.value) ?: 0L

                // Up to two follower pictures; each slot is hidden when the list is too short.
                if (activityInfo.likeFollowerPics.size > 0) {
                    findCachedView(R.id.shared_like_image1)!!.visibility = View.VISIBLE
                    AppUtils.loadImageWithOptions(activity, findCachedView(R.id.shared_like_image1)as ImageView?, activityInfo.likeFollowerPics[0], EntityTypeEnum.USER, false)
                } else {
                    findCachedView(R.id.shared_like_image1)!!.visibility = View.GONE
                }
                if (activityInfo.likeFollowerPics.size > 1) {
                    findCachedView(R.id.shared_like_image2)!!.visibility = View.VISIBLE
                    AppUtils.loadImageWithOptions(activity, findCachedView(R.id.shared_like_image2)as ImageView?, activityInfo.likeFollowerPics[1], EntityTypeEnum.USER, false)
                } else {
                    findCachedView(R.id.shared_like_image2)!!.visibility = View.GONE
                }
                (findCachedView(R.id.shared_like_count) as TextView).text=""+likesCount
                // Rating is offered for shared types other than user profiles and exams.
                if ((activityInfo.activityType != ActivityTypeEnum.SHARE_USER_PROFILE .value) && (activityInfo.activityType != ActivityTypeEnum.SHARE_EXAM_DETAIL .value)) {
                    findCachedView(R.id.rate_image_shared)!!.visibility = View.VISIBLE
                    findCachedView(R.id.rate_image_shared)!!.tag = activityInfo
                } else {

                    findCachedView(R.id.rate_image_shared)!!.visibility = View.GONE
                }

                findCachedView(R.id.share_image_shared)!!.tag = activityInfo
                // Exam cards hide the follow button once FOLLOW_STATUS reads true; it is stored as
                // a string, and Boolean.valueOf counts only a case-insensitive true.
                if (activityInfo.activityType == ActivityTypeEnum.SHARE_EXAM_DETAIL .value) {
                    var status = false
                    if (activityInfo.otherDetails.containsKey(ActivityAttrEnum.FOLLOW_STATUS.value)) {
                        status = java.lang.Boolean.valueOf(activityInfo.otherDetails[ActivityAttrEnum.FOLLOW_STATUS.value] as String)
                    }
                    if (status) {

                        findCachedView(R.id.follow_image_shared)!!.visibility = View.GONE
                    } else {

                        (findCachedView(R.id.follow_image_shared)as AppCompatImageView) .setImageDrawable(null)
                        findCachedView(R.id.follow_image_shared)!!.visibility = View.VISIBLE
                        (findCachedView(R.id.follow_image_shared)as AppCompatImageView) .setImageResource(R.drawable.gc_follow)
                    }
                    findCachedView(R.id.follow_image_shared)!!.tag = activityInfo

                } else {
                    findCachedView(R.id.follow_image_shared)!!.visibility = View.VISIBLE
                    (findCachedView(R.id.follow_image_shared)as AppCompatImageView ) .setImageDrawable(null)
                    (findCachedView(R.id.follow_image_shared)as AppCompatImageView ) .setImageResource(R.drawable.gc_follow)
                    findCachedView(R.id.follow_image_shared)!!.tag = activityInfo
                }

                // The contact button shows when any of phone, email, chat id or web link is
                // present; onClick then picks one of them in a fixed order.
                var showInviteButton = false
                if (activityInfo.otherDetails.containsKey(ActivityAttrEnum.PHONE_NO.value)) {
                    showInviteButton = true
                }
                if (!showInviteButton) {
                    if (activityInfo.otherDetails.containsKey(ActivityAttrEnum.EMAIL_ID.value)) {
                        showInviteButton = true
                    }
                }
                if (!showInviteButton) {
                    if (activityInfo.otherDetails.containsKey(ActivityAttrEnum.CHAT_ID.value)) {
                        showInviteButton = true
                    }
                }
                if (!showInviteButton) {
                    if (activityInfo.otherDetails.containsKey(ActivityAttrEnum.WEB_LINK.value)) {
                        showInviteButton = true
                    }
                }
                (findCachedView(R.id.action_button)as TextView ).tag = activityInfo
                findCachedView(R.id.action_button)!!.visibility = if (showInviteButton) View.VISIBLE else View.GONE
            } else if (hasCreator == 0) {

                // Ordinary items without a creator get the like, share, repost and count bar.
                findCachedView(R.id.activity_action_layout)!!.visibility = View.VISIBLE

                (findCachedView(R.id.like_image)as CheckBox).isChecked = activityInfo.activityStatus!!.get(ActivityKeySet.LIKE_STATUS.value) as Boolean
                (findCachedView(R.id.like_image)as CheckBox).tag = activityInfo
                findCachedView(R.id.share_image)!!.tag = activityInfo
                findCachedView(R.id.repost_image)!!.tag = activityInfo
                // The tag goes on the like row's parent, where likesListener reads it.
                val rlView = (findCachedView(R.id.liked_this_text)as TextView).getParent() as RelativeLayout
                rlView.tag = activityInfo

                (findCachedView(R.id.comments_count) as TextView).text = AppHelpers.newBuilderWithSuffix(findCachedView(R.id.comments_count)as TextView, "comments_count", "").append((activityInfo.activityStatistics!!.get(ActivityKeySet.COMMENT_COUNT.value) as Number).toLong()).toString()
                // The repost count text is written only when the key exists; COMMENT_COUNT above
                // and LIKE_COUNT below must be present and numeric.
                if (activityInfo.activityStatistics!!.containsKey(ActivityKeySet.REPOST_COUNT.value)) {
                    (findCachedView(R.id.reposts_count)as TextView).text = AppHelpers.newBuilderWithSuffix(findCachedView(R.id.reposts_count)as TextView, "reposts_count", "").append((activityInfo.activityStatistics!!.get(ActivityKeySet.REPOST_COUNT.value) as Number).toLong()).toString()
                }
                val likesCount = (activityInfo.activityStatistics!![ActivityKeySet.LIKE_COUNT.value] as Number).toLong()
                // Zero, one or two liker pictures are shown; with none, the count and liked-this
                // text turn INVISIBLE and keep their space.
                if (activityInfo.likeFollowerPics.size == 0) {
                    findCachedView(R.id.first_liked_image)!!.visibility = View.GONE
                    findCachedView(R.id.second_liked_image)!!.visibility = View.GONE
                    findCachedView(R.id.liked_this_text)!!.visibility = View.INVISIBLE
                    findCachedView(R.id.liked_count)!!.visibility = View.INVISIBLE
                } else if (activityInfo.likeFollowerPics.size == 1) {
                    findCachedView(R.id.first_liked_image)!!.visibility = View.VISIBLE
                    findCachedView(R.id.second_liked_image)!!.visibility = View.GONE
                    AppUtils.loadImageWithOptions(activity, findCachedView(R.id.first_liked_image)as ImageView?, activityInfo.likeFollowerPics[0], EntityTypeEnum.USER, false)
                    findCachedView(R.id.liked_this_text)!!.visibility = View.VISIBLE
                    findCachedView(R.id.liked_count)!!.visibility = View.VISIBLE
                    (findCachedView(R.id.liked_count)as TextView).setText("" + likesCount)
                } else {
                    findCachedView(R.id.first_liked_image)!!.visibility = View.VISIBLE
                    findCachedView(R.id.second_liked_image)!!.visibility = View.VISIBLE
                    AppUtils.loadImageWithOptions(activity, findCachedView(R.id.first_liked_image)as ImageView?, activityInfo.likeFollowerPics[0], EntityTypeEnum.USER, false)
                    AppUtils.loadImageWithOptions(activity, findCachedView(R.id.second_liked_image)as ImageView?, activityInfo.likeFollowerPics[1], EntityTypeEnum.USER, false)
                    findCachedView(R.id.liked_this_text)!!.visibility = View.VISIBLE
                    findCachedView(R.id.liked_count)!!.visibility = View.VISIBLE
                    (findCachedView(R.id.liked_count)as TextView).setText("" + likesCount)
                }
            }

            /// NODE LAYOUT POSTED BY INITIALIZATION (SAME FOR ALL)
            val nodeClickListener = View.OnClickListener { view ->
                if (!clickDebouncer.tryLock())
                    return@OnClickListener
                // Profile nodes are stored under each image view's own id in the actor and repost
                // headers below.
                val profileNode = view.getTag(view.id) as ProfileNode
                // Users open a profile directly; businesses and exams are fetched first behind the
                // progress sheet.
                if (NodeTypeEnum.USER.value.equals(profileNode.nodeType)) {
                    if (currentUserId == profileNode.id) {
                        val intent = MenuActivity.createIntent(activity,
                                MenuType.PROFILE)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        activity.startActivity(intent)
                        AppUtils.animateLeftToRight(activity)
                    } else {
                        activity.startActivity(ProfileDetailActivity.createProfileIntent(activity,
                                profileNode))
                        AppUtils.animateLeftToRight(activity)
                    }
                } else if (NodeTypeEnum.BUSINESS.value.equals(profileNode.nodeType)) {
                    // Business nodes are fetched before their detail screen opens; a failure shows
                    // a snackbar and cancels the debouncer.
                    progressDialog.show()
                    disposables.add(activityRepository.getBusinessProfileInfo(profileNode.id!!, object : ResultCallback {
                        override fun onSuccess(o: Any) {
                            activity.startActivity(BusinessDetailActivity.createIntent(activity,
                                    o as BusinessProfileInfo, BusinessMenuType.INFO))
                            AppUtils.animateLeftToRight(activity)
                            progressDialog.dismiss()
                        }

                        override fun onError(e: Throwable) {
                            showErrorSnackbar(e, "getBusinessProfileInfo")
                            clickDebouncer.cancel()
                            progressDialog.dismiss()
                        }
                    }))
                } else if ("entrance_exam" == profileNode.nodeType) {
                    // Exam nodes are fetched by id behind the same progress sheet.
                    progressDialog.show()
                    disposables.add(activityRepository.getExamProfileInfo(profileNode.id!!, object : ResultCallback {
                        override fun onSuccess(o: Any) {
                            activity.startActivity(SkillDetailActivity.getExamIntent(activity, o as ExamProfileInfo))
                            AppUtils.animateLeftToRight(activity)
                            progressDialog.dismiss()
                        }

                        override fun onError(e: Throwable) {
                            progressDialog.dismiss()
                            showErrorSnackbar(e, "getExamProfieInfo")
                        }
                    }))
                }
            }
            // The actor header names who performed the activity and how long ago; it is hidden
            // when no actor is set.
            if (activityInfo.activityActor == null) {
                findCachedView(R.id.activity_header)!!.visibility = View.GONE
            } else {
                findCachedView(R.id.activity_header)!!.visibility = View.VISIBLE
                if (NodeTypeEnum.USER.value == activityInfo.activityActor!!.nodeType) {
                    AppUtils.loadImageWithOptions(activity, findCachedView(R.id.profile_image)as ImageView?, activityInfo.activityActor!!.profilePic, EntityTypeEnum.USER, false)
                } else {
                    AppUtils.loadImageWithOptions(activity, findCachedView(R.id.profile_image)as ImageView?, activityInfo.activityActor!!.profilePic, EntityTypeEnum.EDUCATION, false)
                }
                findCachedView(R.id.profile_image)!!.setTag(findCachedView(R.id.profile_image)!!.id, activityInfo.activityActor)
                (findCachedView(R.id.profile_name)as TextView).text = activityInfo.activityActor!!.name
                (findCachedView(R.id.profile_status)as TextView).text = activityInfo.activityActor!!.statusMessage
                (findCachedView(R.id.posted_time)as TextView).text = AppUtils.timeAgo(activityInfo.activityTimeStamp)
                (findCachedView(R.id.profile_image)as CircleImageView).setOnClickListener(nodeClickListener)
            }

            /// REPOST LAYOUT POSTED BY FOR REPOST CASE
            if (isShowAnnotation == 1) {
                // In a repost the original owner fills the repost heading; jobs instead get the
                // job card header with logo, role and business name.
                if (isHyperLink == 0 && isJobs == 0 && activityInfo.activityOwner != null) {
                    findCachedView(R.id.repost_heading)!!.visibility = View.VISIBLE
                    if (activityInfo.activityOwner!!.nodeType == NodeTypeEnum.USER.value) {
                        AppUtils.loadImageWithOptions(activity, findCachedView(R.id.sub_profile_image)as ImageView?, activityInfo.activityOwner!!.profilePic, EntityTypeEnum.USER, false)
                    } else {
                        AppUtils.loadImageWithOptions(activity, findCachedView(R.id.sub_profile_image)as ImageView?, activityInfo.activityOwner!!.profilePic, EntityTypeEnum.EDUCATION, false)
                    }

                    findCachedView(R.id.sub_profile_image)!!.setTag(findCachedView(R.id.sub_profile_image)!!.id, activityInfo.activityOwner)
                    (findCachedView(R.id.sub_profile_name)as TextView).text = activityInfo.activityOwner!!.name
                    (findCachedView(R.id.sub_profile_status)as TextView).text = activityInfo.activityOwner!!.statusMessage
                    (findCachedView(R.id.sub_profile_image)as CircleImageView).setOnClickListener(nodeClickListener)
                } else {
                    // Articles, jobs and reposts without an owner hide the repost heading.
                    findCachedView(R.id.repost_heading)!!.visibility = View.GONE
                    if (isJobs == 1 && activityInfo.activityJobDetail != null) {
                        findCachedView(R.id.job_detail_parent)!!.visibility = View.VISIBLE
                        // An empty logo hides the logo card.
                        if (activityInfo.activityJobDetail!!.businessLogo.isNullOrEmpty()) {
                            findCachedView(R.id.jobImagecardview)!!.visibility = View.GONE
                        } else {
                            findCachedView(R.id.jobImagecardview)!!.visibility = View.VISIBLE
                            AppUtils.loadImageWithOptions(activity, findCachedView(R.id.jobImage)as ImageView?, activityInfo.activityJobDetail!!.businessLogo, EntityTypeEnum.JOB, false)
                        }

                        (findCachedView(R.id.job_position) as TextView).text = activityInfo.activityJobDetail!!.jobRole
                        (findCachedView(R.id.job_company) as TextView).text = activityInfo.activityJobDetail!!.businessName
                    }
                }
            }

            // The stats button opens the list of tags that liked the activity; actionInProgress
            // blocks a second request.
            findCachedView(R.id.stats_image)!!.tag = activityInfo
            findCachedView(R.id.stats_image)!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    AppUtils.disableTemporarily(v)
                    if (!actionInProgress) {
                        val tag = v.tag as ActivityInfo
                        val viewHolder = this@ActivityViewHolder
                        actionInProgress = true
                        val nodeId = tag.nodeId.toString()
                        val nodeName = this@ActivityFeedAdapter.nodeName
                        val activityId = tag.activityId
                        val likesCallback = LikesCallback(viewHolder)
                        val requestObject = JSONObject()
                        // The body carries the repository's user id, token and app id; a JSON
                        // failure is only printed, leaving a partial body.
                        try {
                            requestObject.put("userId", activityRepository.userId)
                            requestObject.put("userToken", activityRepository.userToken)
                            requestObject.put("appId", activityRepository.appId)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        AppHelpers.logRequest("getTagsLikedList ", requestObject)
                        val observer: DisposableSingleObserver<Any>
                        // Without a node name the general endpoint is used, otherwise the
                        // node-scoped one; both deliver to LikesCallback on the main thread
                        // through LikedTagsObserver.
                        if (nodeName.isNullOrEmpty()) {
                            observer = LikedTagsObserver(activityRepository, likesCallback)
                            activityRepository.searchSchemaService.getTagsLikedList(nodeId, activityId,
                                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
                        } else {
                            observer = LikedTagsObserver(activityRepository, likesCallback)
                            activityRepository.searchSchemaService.getNodeTagsLikedList(nodeId, nodeName, activityId,
                                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
                        }
                        // Adding the observer lets disposeSubscriptions and detaching cancel it.
                        disposables.add(observer)
                    }
                }
            })

        }

        /**
         * Tints the compound drawables of the given TextView gray.
         */
        fun tintDrawables(textView: TextView) {
            val compound = textView.compoundDrawables
            for (drawable in compound) {
                drawable?.let {
                    // mutate() gives this view its own drawable state, so the gray filter does not
                    // spread to other views using the same drawable resource.
                    val mutated = it.mutate()
                    val lightGray = PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.edit_heading_gray), PorterDuff.Mode.SRC_ATOP)
                    mutated.colorFilter = lightGray
                }
            }
            // Relative start and end drawables are tinted as well, since a layout may set either
            // kind.
            val drawablesCompound = textView.compoundDrawablesRelative
            for (drawable in drawablesCompound) {
                drawable?.let {
                    val mutated = it.mutate()
                    val lightGray = PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.edit_heading_gray), PorterDuff.Mode.SRC_ATOP)
                    mutated.colorFilter = lightGray
                }
            }
        }


        /**
         * Parses HTML and swaps every URLSpan for a ClickableSpan that opens the link in a custom
         * tab; LinkMovementMethod lets those spans receive taps.
         */
        fun setHtmlText(rtv_title: TextView?, htmlText: String?) {
            val styledText: Spanned

            // FROM_HTML_MODE_LEGACY is passed only above API 24; API 24 and below use the
            // one-argument call.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N) {
                styledText = android.text.Html.fromHtml(htmlText, android.text.Html.FROM_HTML_MODE_LEGACY)
            } else {
                styledText = android.text.Html.fromHtml(htmlText)
            }

            // Copying into a builder makes the spans editable so they can be swapped.
            val builder = SpannableStringBuilder(styledText)
            val urls = builder.getSpans(0, styledText.length, URLSpan::class.java)
            for (span in urls) {
                replaceUrlSpan(builder, span)
            }
            // The target view must not be null.
            rtv_title!!.text = builder
            rtv_title.movementMethod = (LinkMovementMethod.getInstance())
        }


        /**
         * Renders a description: escapes HTML, links bare web URLs, turns hashtags that match
         * linked skills into skill links, then converts the result to spans as setHtmlText does.
         */
        fun setHtmlTextWithSkills(rtv_title: TextView?, htmlText: String, linkedSkills: Set<Skill>?) {
            // Escaping first keeps user text from being read as markup, so the parser sees only
            // the anchors added below.
            val escapedHtml = AppUtils.escapeHtml(htmlText)
            var strSearch: String = Patterns.WEB_URL.pattern()
            // Each WEB_URL match becomes an anchor whose href and text are the match itself.
            var linkedHtml = strSearch.toRegex().replace(escapedHtml!!, replacement = "<a href=\"\$0\">\$0</a>")

            // Skill linking runs only when skills are attached and the raw text contains #.
            if (!linkedSkills.isNullOrEmpty() && htmlText.contains("#")) {
                val skillsToBeReplaced = HashSet<String>()
                var m: Matcher
                // Hashtags are # followed by letters, digits or underscores; each is collected
                // without the # and with underscores read as spaces, so #data_science becomes data
                // science.
                val p: Pattern = Pattern.compile("#[a-zA-Z_0-9]+")
                m = p.matcher(linkedHtml)
                while (m.find()) {
                    var word = linkedHtml.substring(m.start(), m.end())
                    word = word.substring(1)
                    word = word.replace("_", " ")
                    skillsToBeReplaced.add(word)
                }

                for ((skillId, skillName, skillType) in linkedSkills) {
                    // A skill is linked when its trimmed name equals a collected hashtag; the
                    // search pattern puts the underscores back and ends in a word boundary, so
                    // #data_science is replaced but #data_sciences is not.
                    if (skillsToBeReplaced.contains(skillName.trim { it <= ' ' })) {
                        var newStr: String
                        if (SkillTypeEnum.EXAM_SKILL == skillType)
                            newStr = "<a href=http://www.share-link.example/e/" + skillId + ">#" + skillName.trim { it <= ' ' } + "</a>"
                        else
                            newStr = "<a href=http://www.share-link.example/s/" + skillId + ">#" + skillName.trim { it <= ' ' } + "</a>"
                        var s = "#" + skillName.replace(" ", "_") + "\\b"
                        linkedHtml = s.toRegex().replace(linkedHtml, newStr)
                    }
                }
            }

            val styledText: Spanned

            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N) {
                styledText = android.text.Html.fromHtml(linkedHtml, android.text.Html.FROM_HTML_MODE_LEGACY)
            } else {
                styledText = android.text.Html.fromHtml(linkedHtml)
            }

            // These spans cover both web links and skill links, so every anchor opens through
            // CustomTabLinkOpener.
            val builder = SpannableStringBuilder(styledText)
            val urls = builder.getSpans(0, styledText.length, URLSpan::class.java)
            for (span in urls) {
                replaceUrlSpan(builder, span)
            }
            // The two-character sequence backslash-n is turned into the platform line separator,
            // in the builder itself, so the link spans stay.
            rtv_title!!.text  = AppUtils.withLineBreaks(builder, System.getProperty("line.separator")!!)
            rtv_title.movementMethod = LinkMovementMethod.getInstance()
        }


        @JvmName("applyTags")  // the property tags has a setter of the same JVM name
        fun setTags(tagList: MutableList<ActivityTag>) {

            // Clears chips from a previous bind, since the holder is reused.
            containerView.findViewById<FlowLayout>(R.id.flow_tags_layout).removeAllViews()
            // The holder keeps this list itself, so chip removals edit the item's tag list in
            // place.
            this.tags = tagList
            // This single params object is given to every text and close icon and is changed after
            // being assigned, so the 18dp height, weight and vertical gravity set below apply to
            // all of them.
            val param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            for (tag in tags!!) {

                val tagLayout = LinearLayout(activity)
                val tagLayoutParams = FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT)
                val padding = AppUtils.dipToPxInt(2, activity)
                tagLayoutParams.setMargins(padding, padding, padding, padding)
                tagLayoutParams.gravity = Gravity.CENTER
                tagLayout.orientation = LinearLayout.HORIZONTAL
                tagLayout.layoutParams = tagLayoutParams
                tagLayout.setBackgroundColor(Color.parseColor("#acb1ba"))
                // The drawable background replaces the color set on the line before.
                tagLayout.background = ContextCompat.getDrawable(activity, R.drawable.flow_text_rectangle_gray_solid)

                val textView = TextView(activity)
                textView.text = tag.getTagName()
                textView.setTextColor(Color.WHITE)
                textView.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
                textView.textSize = 14.0f
                textView.layoutParams = param
                textView.setPadding(0, padding, padding, padding)
                textView.gravity = Gravity.CENTER_VERTICAL
                val cancelButton = AppCompatImageView(activity, null)
                param.height = AppUtils.dipToPxInt(18, activity)
                param.weight = AppUtils.dipToPxInt(18, activity).toFloat()
                cancelButton.setPadding(0, 0, AppUtils.dipToPxInt(10, activity), 0)
                cancelButton.setImageResource(R.drawable.ic_close_black_24dp)
                cancelButton.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
                cancelButton.layoutParams = param

                cancelButton.setTag(cancelButton.id, tag)
                param.gravity = Gravity.CENTER_VERTICAL
                tagLayout.addView(cancelButton)
                tagLayout.addView(textView)
                containerView.findViewById<FlowLayout>(R.id.flow_tags_layout).addView(tagLayout)

                // Removing a chip also removes its tag from tags, unless it is the last one, in
                // which case a toast is shown and the chip stays.
                cancelButton.setOnClickListener {
                    val activitytag = it.getTag(it.id) as ActivityTag
                    if (tags!!.contains(activitytag) && tags!!.size > 1) {
                        val tagsLayout = (it.parent as LinearLayout)
                        val parent = tagsLayout.parent as FlowLayout
                        parent.removeView(tagsLayout)
                        tags!!.remove(activitytag)
                    } else {
                        AppUtils.showToast(activity, "Should have atleast one Tag")
                    }
                }
            }
        }


        /**
         * Shows a bottom-sheet rating dialog preset to the given rating; submitting sends
         * updateRating for activityGuid and closes the dialog without waiting for the result.
         */
        fun showRateDialog(activityGuid: String?, programName: String?, rating: Double?) {
            val materialDialog = Dialog(activity, R.style.MaterialDialogSheet)
            val dialogView = View.inflate(activity, R.layout.rate_program_dilaog, null)
            materialDialog.setContentView(dialogView)
            materialDialog.setCancelable(true)

            // Full width and pinned to the bottom when the dialog has a window.
            if (materialDialog.window != null) {
                materialDialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                materialDialog.window!!.setGravity(Gravity.BOTTOM)
            }
            val ratingBar: RatingBar = RatingBar(activity)
            // The rating must be non-null here.
            ratingBar.setRating(rating!!)
            dialogView.container_ratingbar.addView(ratingBar.root)

            val message = dialogView.rate_text
            message.text = "Rate " + programName

            // Clear only resets the bar to 0; nothing is sent until submit.
            dialogView.clear_rate_dialog.setOnClickListener { ratingBar.setRating(0.0) }
            dialogView.submit_rate_dialog.setOnClickListener {
                AppUtils.disableTemporarily(it)
                // The value sent is read from the bar when submit is tapped.
                disposables.add(activityRepository.updateRating(activityGuid!!, ratingBar.getRating(), object : CompletionCallback {
                    override fun onComplete() {
                        AppUtils.showToast(activity, " Thanks for Rating!")
                    }

                    override fun onError(e: Throwable) {
                        // Rating failures are not reported to the user
                    }
                }))
                // The dialog closes before the request completes; only success shows a toast.
                materialDialog.dismiss()
            }

            dialogView.cancel_button.setOnClickListener { materialDialog.dismiss() }
            materialDialog.show()
        }

        /**
         * Handles taps for the views wired in init, the skill chips and the accept and reject
         * buttons; each branch reads its ActivityInfo or Skill from the tapped view's tag.
         */
        override fun onClick(v: View) {
            // Every holder-level tap briefly disables the tapped view first.
            AppUtils.disableTemporarily(v)
            when (v.id) {
                // Accept and reject send the owner id as tag id, currentUserId as node id, the
                // answer and the remaining tag ids; on success the row is removed through
                // updateActivity.
                R.id.accept -> {
                    val activityInfo = v.tag as ActivityInfo
                    disposables.add(activityRepository.updateActivityStatus(activityInfo.activityOwner.id, nodeId, activityInfo.activityId, true, getTagIds(), object: CompletionCallback {
                        override fun onComplete() {
                            updateActivity(activityInfo, true)
                        }
                        override fun onError(throwable: Throwable) {
                            showErrorSnackbar(throwable, "updateActivityStatus ")
                        }
                    }))
                }
                // Skill chips open the skill screen after fetching the shared skill; exam skills
                // do nothing here.
                R.id.card -> {
                    val tag = v.tag as Skill

                    val (shareId, _, skillType) = tag
                    if(SkillTypeEnum.EXAM_SKILL != skillType) {
                        progressDialog.show()
                        disposables.add(activityRepository.getSharedSkill(shareId, object : ResultCallback {
                                override fun onSuccess(t: Any) {
                                    mActivity.startActivity(SkillDetailActivity.IntentFactory.getSkillIntent(mActivity, t as SkillProfileInfo))
                                    AppUtils.animateLeftToRight(mActivity)
                                    progressDialog.dismiss()
                                }

                                override fun onError(throwable: Throwable) {
                                    showErrorSnackbar(throwable, "getSharedSkill")
                                    progressDialog.dismiss()
                                }
                    }))
                    }
                }
                // Opens the event, post or article screen with the detail flag set.
                R.id.activity_view -> {
                    val activityInfo = v.tag as ActivityInfo
                    activityInfo.activityType?.let { activityType ->
                        lateinit var intent: Intent
                        when (ActivityTypeEnum.valueOf(activityType.toUpperCase(Locale.ENGLISH)))
                        {
                            ActivityTypeEnum.EVENT -> {
                                intent = EventDetailActivity.createIntent(mActivity, activityInfo, true, latitude, longitude, nodeId, nodeType, activitiesResponse.userRole)
                            }
                            ActivityTypeEnum.POST -> {
                                intent = PostDetailActivity.createIntent(mActivity, activityInfo, true, nodeId, nodeType, activitiesResponse.userRole)
                            }
                            ActivityTypeEnum.ARTICLE -> {
                                intent = ArticleDetailActivity.createIntent(mActivity, activityInfo.article, userRole, true ,true)
                            }
                            else -> {
                            }
                        }
                        mActivity.startActivityForResult(intent, 444)
                        AppUtils.animateLeftToRight(mActivity)
                    }
                }
                // Follow on a shared card: users, businesses and items are followed behind a
                // reusable progress dialog and the button is hidden on success; exams toggle their
                // stored status optimistically.
                R.id.follow_image_shared -> {
                    val activityInfo = v.tag as ActivityInfo
                    val activityOwner = activityInfo.activityOwner
                    when (ActivityTypeEnum.valueOf(activityInfo.activityType.toUpperCase(Locale.ENGLISH))) {
                        ActivityTypeEnum.SHARE_USER_PROFILE -> {
                            // Following the feed node itself is refused with a toast.
                            if(activityOwner.id != activityInfo.nodeId.toString()) {
                                // The dialog is created once per holder; its key listener closes
                                // it on back and consumes every key.
                                if (dialog != null) {
                                    dialog?.show()
                                } else {
                                    dialog = AppUtils.showProgressDialog(mActivity, object : DialogInterface.OnKeyListener {
                                        override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                                            if (keyCode == KeyEvent.KEYCODE_BACK)
                                                dialog?.dismiss()
                                            return true
                                        }
                                    })
                                }
                                // Hiding the button lasts for this bind only; a later bind shows
                                // it again, since the follow state is not written to the item.
                                disposables.add(activityRepository.followUser(activityOwner.id, object : CompletionCallback {
                                    override fun onComplete() {
                                        v.visibility = View.GONE
                                        dialog?.dismiss()
                                    }

                                    override fun onError(throwable: Throwable) {
                                        dialog!!.dismiss()
                                    }
                                }))
                            } else {
                                AppUtils.showToast(mActivity, "Cannot follow self")
                            }
                        }
                        // Business follows report failures with a snackbar; the user and item
                        // paths only close the dialog.
                        ActivityTypeEnum.SHARE_BUSINESS_PROFILE -> {
                            if(dialog != null) {
                                dialog?.show()
                            } else {
                                dialog = AppUtils.showProgressDialog(mActivity, object: DialogInterface.OnKeyListener {
                                    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                                        if(keyCode == KeyEvent.KEYCODE_BACK)
                                            dialog?.dismiss()
                                        return true
                                    }
                                })
                            }
                            disposables.add(activityRepository.followBusiness(activityOwner.id, object : CompletionCallback {
                                override fun onComplete() {
                                    v.visibility = View.GONE
                                    dialog!!.dismiss()
                                }

                                override fun onError(throwable: Throwable) {
                                    showErrorSnackbar(throwable, "followBusiness")
                                    dialog!!.dismiss()
                                }
                            }))
                        }

                        ActivityTypeEnum.SHARE_ITEM_PROFILE -> {
                            // A missing ITEM_ID becomes an empty string; a present one must be
                            // non-null for the !! in the call.
                            val itemId = if (activityInfo.otherDetails.containsKey(ActivityAttrEnum.ITEM_ID.value)) activityInfo.otherDetails[ActivityAttrEnum.ITEM_ID.value] else ""
                            if(dialog != null) {
                                dialog?.show()
                            } else {
                                dialog = AppUtils.showProgressDialog(mActivity, object: DialogInterface.OnKeyListener {
                                    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                                        if(keyCode == KeyEvent.KEYCODE_BACK)
                                            dialog?.dismiss()
                                        return true
                                    }
                                })
                            }
                            disposables.add(activityRepository.followItem(activityOwner.id, itemId!!, object : CompletionCallback {
                                override fun onComplete() {
                                    v.visibility = View.GONE
                                    dialog!!.dismiss()
                                }

                                override fun onError(throwable: Throwable) {
                                    dialog!!.dismiss()
                                }
                            }))
                        }
                        ActivityTypeEnum.SHARE_EXAM_DETAIL -> {
                            var status = when(activityInfo.otherDetails.containsKey(ActivityAttrEnum.FOLLOW_STATUS.value)) {
                                true -> java.lang.Boolean.valueOf(activityInfo.otherDetails[ActivityAttrEnum.FOLLOW_STATUS.value])
                                else -> false
                            }
                            // The new status is written to the item and the row rebound before the
                            // request goes out, and nothing here rolls it back.
                            activityInfo.otherDetails[ActivityAttrEnum.FOLLOW_STATUS.value] = (!status).toString()
                            notifyItemChanged(activitiesResponse.activities.indexOf(activityInfo))
                            disposables.add(activityRepository.followExamStatus(activityInfo.shareId, !status, CompletionLogger()))
                        }
                        else -> {

                        }
                    }
                }
                // Same request as accept with false, then the row is removed.
                R.id.reject -> {
                    val activityInfo = v.tag as ActivityInfo
                    val tagId = activityInfo.activityOwner.id
                    disposables.add(activityRepository.updateActivityStatus( tagId, nodeId, activityInfo.activityId, false, getTagIds(), object : CompletionCallback {
                        override fun onComplete() {
                            updateActivity(activityInfo, true)
                        }

                        override fun onError(throwable: Throwable) {
                            showErrorSnackbar(throwable, "updateActivityStatus ")
                        }
                    }))
                }

                // Opens the repost screen for the tagged activity.
                R.id.repost_image -> {
                    val activityInfo = v.tag as ActivityInfo
                    val intent = RePostActivity.createIntent(mActivity, activityInfo)
                    mActivity.startActivityForResult(intent, 444)
                    AppUtils.animateLeftToRight(mActivity)
                }
                // Sharing needs the storage permission and a share id; the shared image is a
                // bitmap of the row's share_layout saved to storage.
                R.id.share_image -> {
                    val activityInfo = v.tag as ActivityInfo
                    if(PermissionUtils.checkPermission(mActivity, PermissionUtils.REQUEST_STORAGE)) {
                        if(!activityInfo.shareId.isNullOrEmpty()) {
                            shareHelper.showShareDialog(ShareType.ACTIVITY, activityInfo.shareId, activityInfo.activityTitle)
                            var shareUri = AppUtils.saveBitmapForSharing(mActivity, AppUtils.getViewBitmap(findCachedView(R.id.share_layout) as LinearLayout))
                            shareHelper.setShareUri(shareUri)
                        }
                    }
                }
                // Maps the shared-card type to a share type; other types show nothing.
                R.id.share_image_shared -> {
                    val activityInfo = v.tag as ActivityInfo
                    val shareType = when (ActivityTypeEnum.valueOf(activityInfo.activityType.toUpperCase(Locale.ENGLISH))) {
                        ActivityTypeEnum.SHARE_USER_PROFILE -> ShareType.USER
                        ActivityTypeEnum.SHARE_BUSINESS_PROFILE -> ShareType.BUSINESS
                        ActivityTypeEnum.SHARE_ITEM_PROFILE -> ShareType.ITEM
                        ActivityTypeEnum.SHARE_EXAM_DETAIL -> ShareType.EXAM
                        else -> null
                    }
                    if(shareType != null)
                        shareHelper.showShareDialog(shareType, activityInfo.shareId, activityInfo.activityOwner.name)
                }
                // Optimistic like toggle: flips LIKE_STATUS, moves LIKE_COUNT by one and adds or
                // removes the current user's picture, rebinds the row, then sends the new status.
                // A count of 4 not yet liked becomes 5 and liked.
                R.id.like_image -> {
                    val activityInfo = v.tag as ActivityInfo

                    // Missing values default to a count of 0 and a status of false.
                    val count = (activityInfo.activityStatistics[ActivityKeySet.LIKE_COUNT.value] as Number?)?.toLong() ?: 0L
                    var status = activityInfo.activityStatus[ActivityKeySet.LIKE_STATUS.value] ?: false
                    var didLike = count

                    val checkBox = findCachedView(R.id.like_image) as AppCompatCheckBox
                    if(!status) {
                        didLike = count + 1
                        // Needs currentUser; the picture is matched by value when removed.
                        activityInfo.likeFollowerPics.add(currentUser!!.profilePic)
                    } else {
                        didLike = count - 1
                        activityInfo.likeFollowerPics.remove(currentUser!!.profilePic)
                    }
                    activityInfo.activityStatus[ActivityKeySet.LIKE_STATUS.value] = !status
                    activityInfo.activityStatistics[ActivityKeySet.LIKE_COUNT.value] = didLike
                    notifyItemChanged(activitiesResponse.activities.indexOf(activityInfo))
                    disposables.add(activityRepository.updateLikeStatus(activityInfo.nodeId.toString(), activityInfo.activityId, !status,  CompletionLogger()))
                }
                // Same optimistic toggle for the going switch, using GOING_STATUS and GOING_COUNT.
                R.id.my_switch -> {
                    val activityInfo = v.tag as ActivityInfo
                    val count = (activityInfo.activityStatistics[ActivityKeySet.GOING_COUNT.value] as Number?)?.toLong() ?: 0L
                    var status = activityInfo.activityStatus[ActivityKeySet.GOING_STATUS.value] ?: false
                    var didLike = count

                    if(!status)
                        didLike = count + 1
                    else
                        didLike = count - 1

                    activityInfo.activityStatus[ActivityKeySet.GOING_STATUS.value] = !status
                    activityInfo.activityStatistics[ActivityKeySet.GOING_COUNT.value] = didLike
                    notifyItemChanged(activitiesResponse.activities.indexOf(activityInfo))
                    disposables.add(activityRepository.updateGoingStatus(activityInfo.nodeId.toString(), activityInfo.activityId, !status, CompletionLogger()))
                }
                R.id.rate_image_shared -> {
                    val activityInfo = v.tag as ActivityInfo
                    // USER_RATING must be present and hold numeric text; a missing key makes !!
                    // throw.
                    val rating = activityInfo.otherDetails[ActivityAttrEnum.USER_RATING.value]!!.toDouble()
                    val activityOwner = activityInfo.activityOwner
                    val itemId = if (activityInfo.otherDetails.containsKey(ActivityAttrEnum.ITEM_ID.value)) activityInfo.otherDetails[ActivityAttrEnum.ITEM_ID.value] else ""
                    // Items are rated by item id, other shared entities by the owner's id.
                    if(itemId.isNullOrEmpty())
                        showRateDialog(activityOwner.id, activityOwner.name, rating)
                    else
                        showRateDialog(itemId!!, activityOwner.name, rating)
                }
                // Opens one contact channel, checked in the order phone, email, web link, chat.
                R.id.action_button -> {
                    val activityInfo = v.tag as ActivityInfo
                    if(activityInfo.otherDetails.containsKey(ActivityAttrEnum.PHONE_NO.value))
                        mActivity.startActivity(CommunicationActivity.createIntent(mActivity, null, null, false, hashMapOf(CommunicationTypeEnum.CALL to activityInfo.otherDetails[ActivityAttrEnum.PHONE_NO.value]!!)))
                    else if(activityInfo.otherDetails.containsKey(ActivityAttrEnum.EMAIL_ID.value))
                        mActivity.startActivity(CommunicationActivity.createIntent(mActivity, null, null, false, hashMapOf(CommunicationTypeEnum.EMAIL to activityInfo.otherDetails[ActivityAttrEnum.EMAIL_ID.value]!!)))
                    else if(activityInfo.otherDetails.containsKey(ActivityAttrEnum.WEB_LINK.value))
                        mActivity.startActivity(CommunicationActivity.createIntent(mActivity, null, null, false, hashMapOf(CommunicationTypeEnum.WEB to activityInfo.otherDetails[ActivityAttrEnum.WEB_LINK.value]!!)))
                    else if(activityInfo.otherDetails.containsKey(ActivityAttrEnum.CHAT_ID.value)) {
                        // The chat screen receives the owner, CHAT_ID as the third argument and
                        // ITEM_ID as the fourth, each empty when missing.
                        val activityOwner = activityInfo.activityOwner
                        val itemId = if (activityInfo.otherDetails.containsKey(ActivityAttrEnum.CHAT_ID.value)) activityInfo.otherDetails[ActivityAttrEnum.CHAT_ID.value] else ""
                        val shareId = if (activityInfo.otherDetails.containsKey(ActivityAttrEnum.ITEM_ID.value)) activityInfo.otherDetails[ActivityAttrEnum.ITEM_ID.value] else ""
                        mActivity.startActivity(ChatExchangeActivity.IntentFactory.newIntent(mActivity, activityOwner, null,  itemId!! , shareId))
                    }
                }
            }
        }

        /**
         * Looks a child up once and keeps it; as in the header holder, a null result is stored and
         * looked up again next time.
         */
        fun findCachedView(viewId: Int): View? {
            if (viewCache == null) {
                viewCache = HashMap()
            }
            val view: View? = viewCache?.get(viewId)
            if (view == null) {
                val container = containerView ?: return null
                val newView: View? = container.findViewById(viewId)
                viewCache?.put(viewId, newView)
                return newView
            } else {
                return view
            }
        }

        /**
         * Collects the ids of the tags left after chip removals; tags must have been set by
         * setTags first.
         */
        fun getTagIds(): List<Long> {
            val list = ArrayList<Long>()
            for (tag in tags!!) {
                list.add(tag.tagId)
            }


            return list
        }

        /**
         * Replaces one URLSpan with a ClickableSpan over the same range and flags, so the text
         * keeps its appearance while taps open a custom tab.
         */
        fun replaceUrlSpan(span: SpannableStringBuilder, urlSpan: URLSpan) {
            // store info of old URLSpan
            val start = span.getSpanStart(urlSpan)
            val end = span.getSpanEnd(urlSpan)
            val flags = span.getSpanFlags(urlSpan)

            // replace it by a custom span
            val customSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {

                    AppUtils.disableTemporarily(widget)
                    urlSpan.url
                    CustomTabLinkOpener(this@ActivityFeedAdapter.activity)
                        .openLink(urlSpan.url)
                }
            }
            // The new span is set before the old one is removed, both on the same builder.
            span.setSpan(customSpan, start, end, flags)
            span.removeSpan(urlSpan)
        }
    }

    /**
     * Shared formatters and the snackbar error reporter.
     */
    companion object {

        val TAG = ActivityFeedAdapter::class.java.simpleName

        /**
         * A fixed US locale keeps month and weekday names in English whatever the device language.
         */
        private val DATE_FORMAT = SimpleDateFormat("dd - MMM - yyyy - EEE", Locale.US)

        private val TIME_FORMAT = SimpleDateFormat("hh:mm aaa", Locale.US)

        /**
         * Exposed as static fields so the holder's event formatting and Java callers read the same
         * instances.
         */
        @JvmField
        val dateFormat: SimpleDateFormat = DATE_FORMAT
        @JvmField
        val timeFormat: SimpleDateFormat = TIME_FORMAT

        /**
         * Builds a user message from the error: IO failures give a no-connection text, HTTP errors
         * give the error field of the JSON error body, and anything else falls back to a generic
         * text with the exception message.
         */
        private fun showErrorSnackbar(adapter: ActivityFeedAdapter, throwable: Throwable, errorMessage: String) {

            var message = ""

            try {

                if (throwable is IOException) {
                    message = "No internet connection!"
                }
                else if (throwable is HttpException) {

                    assert(throwable.response()?.errorBody() != null)

                    // Reads the error body as a string and expects a JSON object with an error
                    // field; a missing body or bad JSON is caught below.
                    val responseBody = throwable.response()!!.errorBody()!!.string()

                    message = JSONObject(responseBody).getString("error")
                }
            }
            catch (e: IOException) {
                e.printStackTrace()
            }
            catch (e: JSONException) {
                e.printStackTrace()
            }
            catch (e: Exception) {
                e.printStackTrace()
            }

            // Also reached when parsing the HTTP body failed.
            if (TextUtils.isEmpty(message)) {
                message = "Unknown error occurred!  " + throwable.message
            }

            throwable.printStackTrace()

            // prints the stack trace; the resulting text is not used
            val errorLog = "$errorMessage ${throwable.printStackTrace()}"

            // displays snack-bar
            val snackbar = Snackbar.make(adapter.headerView!!, "" + message, Snackbar.LENGTH_INDEFINITE)
            // The snackbar has indefinite length, so it stays until dismissed or replaced;
            // headerView must already be set by onCreateViewHolder.
            snackbar.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(Color.YELLOW)
            snackbar.show()
        }
    }
}
