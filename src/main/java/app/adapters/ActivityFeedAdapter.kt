package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ActionCallback
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore
import com.zaldelor.R
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.enumeration.ActivityKeySet
import com.zaldelor.enumeration.ActivityKeySet.AUTHOR_ADDRESS
import com.zaldelor.enumeration.ActivityKeySet.AUTHOR_ID
import com.zaldelor.enumeration.ActivityKeySet.AUTHOR_LOCATION
import com.zaldelor.enumeration.ActivityKeySet.AUTHOR_NAME
import com.zaldelor.enumeration.ActivityKeySet.CURRENT_USER_NODE_ID
import com.zaldelor.enumeration.ActivityKeySet.GOING_COUNT
import com.zaldelor.enumeration.ActivityKeySet.GOING_STATUS
import com.zaldelor.enumeration.ActivityKeySet.LIKE
import com.zaldelor.enumeration.ActivityKeySet.RSVP_STATUS
import com.zaldelor.enumeration.ActivityTypeEnum.EVENT
import com.zaldelor.enumeration.EntityTypeEnum.BUSINESS
import com.zaldelor.enumeration.EntityTypeEnum.SPARK
import com.zaldelor.enumeration.EntityTypeEnum.USER
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum.BIZ
import com.zaldelor.enumeration.NodeTypeEnum.EXP
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.enumeration.UserRoleEnum.ADMIN
import com.zaldelor.enumeration.UserRoleEnum.AUTHOR
import com.zaldelor.model.realmobj.RealmBusinessFollowNode
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.response.User
import com.zaldelor.model.response.activities.ActivitiesResponse
import com.zaldelor.model.response.activities.ActivityInfo
import com.zaldelor.model.response.activities.ViewTypeEnum
import com.zaldelor.model.response.activities.ViewTypeEnum.BIZ_NOTICE_ROW_ITEM
import com.zaldelor.model.response.activities.ViewTypeEnum.BIZ_PROMO_ROW_ITEM
import com.zaldelor.model.response.activities.ViewTypeEnum.BIZ_ROW_ITEM
import com.zaldelor.model.response.activities.ViewTypeEnum.CREATE_ROW_ITEM
import com.zaldelor.model.response.activities.ViewTypeEnum.EVENT_ROW_ITEM
import com.zaldelor.model.response.activities.ViewTypeEnum.PROGRESS_ROW_ITEM
import com.zaldelor.model.response.activities.ViewTypeEnum.SPARK_ROW_ITEM
import com.zaldelor.model.response.activities.ViewTypeEnum.USER_ROW_ITEM
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.realm.Realm
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Objects
import java.util.Random
import kotlinx.android.extensions.LayoutContainer
import org.json.JSONException
import org.json.JSONObject

/**
 * This adapter shows the feed of activities for one node. The list always starts with a create row
 * and, while nextPageURL is non-empty, ends with a progress row, with activities between them.
 * SetTextI18n is suppressed because counts and labels are built by string concatenation.
 */
@SuppressLint("SetTextI18n", "UNCHECKED_CAST")
class ActivityFeedAdapter(private var activity: Activity?,
                          private val activitiesResponse: ActivitiesResponse,
                          private val nodeType: NodeTypeEnum,
                          private val currentUserId: String,
                          private val nodeName: String)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This counts resets still waiting for a response; 0 means the feed shows its latest data.
     */
    var lastPosition = 0

    var lastVisiblePosition = 0
    var firstVisiblePosition = 0

    /**
     * True while a next-page request is in flight.
     */
    var hasMore = false

    var isBusy = false

    private val userRole: UserRoleEnum

    private var currentUser: User?

    private val layoutInflater: LayoutInflater = LayoutInflater.from(activity)

    private val progressDialog: c.i.a.d.g.b = c.i.a.d.g.b(activity)

    /**
     * Realm instances are confined to the thread that opened them, so the adapter has to be built
     * on the thread that binds rows.
     */
    private val apiService: Realm = Realm.getDefaultInstance()

    /**
     * One throttle serves every row.
     */
    private val adapterHelper: ClickThrottle = ClickThrottle()

    /**
     * These are rows of slack added to the last visible position in the load-more check.
     */
    private val count = 3

    private val disposables = l.a.t.a()

    private val longitude: Double

    private val latitude: Double

    private val imageSlider: ImageSliderDialog

    var headerView: View? = null

    var callbacks: ActionCallback? = null

    private val genericApis: GenericApis

    init {

        // first(default) returns the (0.0, 0.0) point when none is stored, so both coordinates are
        // always set.
        val geoPoint = Objects.requireNonNull(apiService.where(RealmGeoPoint::class.java).findAll()
                .first(RealmGeoPoint(0.0, 0.0))).geoPoint

        longitude = geoPoint.lon
        latitude = geoPoint.lat

        genericApis = GenericApis(activity)

        imageSlider = ImageSliderDialog(activity, null, null, null)

        userRole = activitiesResponse.userRole

        // The cached user is matched by the id saved in preferences.
        currentUser = User(apiService.where(User::class.java).equalTo("id", PreferenceStore(activity).userId).findFirst())

        // This runs before any page arrives. It leaves the create row, a progress row and
        // lastPosition at 1, so the first onRefreshResponse is the one applied.
        resetFeed()

        // progressDialog can't be dismissed by the back key or by outside taps.
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setContentView(View.inflate(activity, R.layout.inflate_progress_dialog, null))

        val helperClass = PreferenceStore(activity)
        val userId: String = helperClass.userId
        val userToken: String = helperClass.userToken
        val deviceId: String = helperClass.deviceId
    }

    fun updateActivity(info: ActivityInfo, remove: Boolean) {

        val position = activitiesResponse.activities.indexOf(info)

        if (position != -1) {
            if (remove) {
                // remove drops the first element equal to info, which is the one at position
                // because indexOf found it there.
                activitiesResponse.activities.remove(info)

                notifyItemRemoved(position)
            }
            else {
                // update activity in current session with updated activity

                val oldActivity = activitiesResponse.activities[position] as ActivityInfo

                // The existing item's maps and list are refilled in place rather than swapping the
                // object, so anything holding the old instance sees the new values.
                oldActivity.activityStatus.clear()
                oldActivity.activityStatus.putAll(info.activityStatus)
                oldActivity.activityStatistics.clear()
                oldActivity.activityStatistics.putAll(info.activityStatistics)
                oldActivity.likeFollowerPics.clear()
                oldActivity.likeFollowerPics.addAll(info.likeFollowerPics)

                if (info.activityType.toUpperCase(Locale.ENGLISH) == EVENT.value) {
                    // update 'going count' and 'going status' of event in current session
                    oldActivity.activityStatistics[GOING_COUNT.value] = info.activityStatistics[GOING_COUNT.value]!!
                    oldActivity.activityStatus[GOING_STATUS.value] = info.activityStatus[GOING_STATUS.value]!!
                }

                notifyItemChanged(position)
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is ActivityViewHolder -> {

                val activity = activitiesResponse.activities[position]

                // A row is rebound only when the holder or the item records a position other than
                // the one being bound. Both are stored after binding, so repeat binds at the same
                // position are skipped. onClick relies on boundPosition to find the tapped item.
                if (holder.boundPosition != position || activity.viewHolderPosition != position) {

                    holder.bindActivity(activity)

                    holder.boundPosition = position
                    activity.viewHolderPosition = position
                }
            }
            is ProgressHolder -> {
                holder.progressBar.isIndeterminate = true
            }
            is ViewCacheHolder -> {

                when (nodeType) {

                    EXP -> {
                        // Only the node's owner sees their own picture in the create bar. For
                        // anyone else the bar is hidden.
                        if (currentUser != null
                                && currentUser!!.id == currentUserId
                                && currentUser!!.profilePic != null && currentUser!!.profilePic.isNotEmpty()) {
                            AppUtils.loadImageWithOptions(activity, holder.findCachedView(R.id.display_pic) as AppCompatImageView, currentUser!!.profilePic, USER, false)
                        }
                        else {
                            (holder.findCachedView(R.id.header_cardview) as CardView).visibility = View.GONE
                        }
                    }

                    BIZ -> {

                        // For business nodes, the picture comes from the stored business entry
                        // matching the node id. The bar is hidden when no entry is stored.
                        val businessNode = apiService.where(RealmBusinessFollowNode::class.java).equalTo("id", currentUserId).findFirst()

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

    override fun getItemViewType(position: Int): Int {

        val activity = activitiesResponse.activities[position]

        // onCreateViewHolder maps this type number back to the enum with typeOf.
        return activity.viewTypeEnum.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The adapter only works inside a RecyclerView with a LinearLayoutManager, since both
        // casts throw otherwise.
        val recyclerView = parent as RecyclerView

        // keeps a reference to its root view
        headerView = recyclerView.rootView

        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                firstVisiblePosition = linearLayoutManager.K()
                lastVisiblePosition = linearLayoutManager.n1()

                // hasMore doubles as an in-flight flag. It is set when a page is requested and
                // cleared by appendActivities or onRefreshResponse, so one request goes out at a
                // time and none while a reset is pending.
                if (lastPosition == 0 && !hasMore) {
                    // With first visible row 12 and last visible row 15, the check is 2 <= 18. So
                    // a page is asked for once the top visible row passes index 10.
                    if (firstVisiblePosition > 10 && firstVisiblePosition - 10 <= lastVisiblePosition + count) {
                        if (activitiesResponse.activities.size > 0) {
                            if (activitiesResponse.nextPageURL.isNotEmpty()) {

                                if (callbacks != null) {
                                    callbacks!!.onAction()
                                }

                                // This is set even when no callback is attached, which blocks
                                // further requests until appendActivities or onRefreshResponse
                                // clears it.
                                hasMore = true
                            }
                        }
                    }
                }

                // The scroll-up control is shown once the last visible row passes index 10.
                if (activity is MenuActivity) (activity as MenuActivity).setScrollUpVisibility(lastVisiblePosition > 10, false)
            }
        })

        // Any type other than the create and progress rows gets the shared activity layout, and
        // bindActivity picks the content by viewTypeEnum.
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

    override fun getItemCount(): Int {
        // The count includes the create row and any trailing progress row.
        return activitiesResponse.activities.size
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {

        super.onDetachedFromRecyclerView(recyclerView)

        if (!disposables.b_3) {
            disposables.dispose()
        }
    }

    fun appendActivities(activitiesResponse: ActivitiesResponse) {

        // A page is merged only when no reset is pending and a load was started from the scroll
        // listener. A page arriving after a reset is dropped, so it can't be appended to the
        // refreshed list.
        if (lastPosition == 0 && hasMore) {

            // The old progress row has to go before the new items are added, or it would end up in
            // the middle of the feed.
            removeProgressRow()

            this.activitiesResponse.activities.addAll(activitiesResponse.activities)
            this.activitiesResponse.nextPageURL = activitiesResponse.nextPageURL
            this.activitiesResponse.unreadCount = activitiesResponse.unreadCount
            this.activitiesResponse.userRole = activitiesResponse.userRole

            // A progress row is put back at the end only while another page exists. It is the row
            // the next removeProgressRow call takes off.
            if (this.activitiesResponse.nextPageURL != null && this.activitiesResponse.nextPageURL.isNotEmpty()) {
                this.activitiesResponse.activities.add(ActivityInfo(PROGRESS_ROW_ITEM))
            }

            notifyDataSetChanged()

            // Cleared last so the scroll listener can ask for the following page.
            hasMore = false

        }
    }

    fun disposeSubscriptions() {
        if (!disposables.b_3) {
            disposables.dispose()
        }
    }

    fun onRefreshResponse(refreshedActivities: ActivitiesResponse) {

        // Only the response that brings lastPosition from 1 down to 0 replaces the list. With two
        // resets pending, the first response to arrive only decrements and is dropped, and the
        // second is shown. The create row is put back first because a fetched page never contains
        // it.
        if (lastPosition == 1) {

            lastPosition = 0

            activitiesResponse.activities.clear()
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
            lastPosition--
        }
    }

    fun getNextPageUrl(): String {
        return activitiesResponse.nextPageURL
    }

    fun resetFeed() {
        // lastPosition counts resets whose responses haven't arrived. Only the first reset clears
        // the list to the create row plus a progress row. Later ones just bump the count, so the
        // rows on screen stay until the matching response.
        if (lastPosition == 0) {
            lastPosition++

            activitiesResponse.unreadCount = 0
            // An empty next-page URL keeps the scroll listener from requesting pages while the
            // reset is pending.
            activitiesResponse.nextPageURL = ""

            activitiesResponse.activities.clear()
            activitiesResponse.activities.add(ActivityInfo(CREATE_ROW_ITEM))
            activitiesResponse.activities.add(ActivityInfo(PROGRESS_ROW_ITEM))

            notifyDataSetChanged()
        }
        else {
            lastPosition++
        }
    }

    fun removeProgressRow() {

        // This reads as (lastPosition == 0 && hasMore) || (lastPosition == 1 && !hasMore). The
        // trailing row comes off either while a page load is pending with no reset, or when the
        // single pending reset is being answered.
        if (lastPosition == 0 && hasMore || lastPosition == 1 && !hasMore) {
            activitiesResponse.activities.removeAt(activitiesResponse.activities.size - 1)
            // After the removal, size equals the index the removed row had. For example, 12 rows
            // become 11 and row 11 is reported removed.
            notifyItemRemoved(activitiesResponse.activities.size)
            if (lastPosition == 1) lastPosition = 0
        }
        else {
            lastPosition--
        }
    }

    inner class ProgressHolder(view: View) : RecyclerView.ViewHolder(view) {

        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar1)
    }

    inner class ViewCacheHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        private var viewCache: HashMap<Int, View?>? = null

        // looks a child view up once and keeps it by id
        fun findCachedView(id: Int): View? {
            // A null lookup result is stored too, but it still counts as a miss, so an id absent
            // from the layout is searched again on every call.
            if (viewCache == null) {
                viewCache = HashMap()
            }
            var view = viewCache!![id]
            if (view == null) {
                view = containerView.findViewById(id)
                viewCache!![id] = view
            }
            return view
        }
    }

    inner class ActivityViewHolder internal constructor(private val londonView: View)
        : RecyclerView.ViewHolder(londonView), LayoutContainer, View.OnClickListener {

        override val containerView: View?
            get() = londonView

        private val displayPic: AppCompatImageView = londonView.findViewById(R.id.display_pic)
        private val userName: TextView    = londonView.findViewById(R.id.displayname)
        private val locationText: TextView  = londonView.findViewById(R.id.location_text)
        private val timeStamp: TextView     = londonView.findViewById(R.id.etime_stamp)
        private val userStatus: TextView    = londonView.findViewById(R.id.caption)
        private val media: AppCompatImageView = londonView.findViewById(R.id.media)
        private val feedType: AppCompatImageView = londonView.findViewById(R.id.feed_type)
        private val likeIcon: AppCompatImageFilterView = londonView.findViewById(R.id.like)
        private val commentIcon: AppCompatImageFilterView = londonView.findViewById(R.id.comment)
        private val shareIcon: AppCompatImageFilterView = londonView.findViewById(R.id.share)
        private val goingIcon: AppCompatImageFilterView = londonView.findViewById(R.id.going_ic)
        private val rsvpIcon: AppCompatImageFilterView = londonView.findViewById(R.id.rsvp_ic)
        private val followersPop: AppCompatImageFilterView = londonView.findViewById(R.id.followers_pop)
        private val commentsPop: AppCompatImageFilterView = londonView.findViewById(R.id.comments_pop)
        private val sharesPop: AppCompatImageFilterView = londonView.findViewById(R.id.shares_pop)
        private val global_pop: AppCompatImageFilterView = londonView.findViewById(R.id.global_pop)
        private val likesCountText: TextView = londonView.findViewById(R.id.likes_count_text)
        private val followersCountText: TextView = londonView.findViewById(R.id.followers_count_text)
        private val commentsCountText: TextView = londonView.findViewById(R.id.comments_count_text)
        private val sharesCountText: TextView = londonView.findViewById(R.id.shares_count_text)
        private val attachmentText: TextView = londonView.findViewById(R.id.attachment_text)
        private val goingCountText: TextView = londonView.findViewById(R.id.going_count_text)
        private val goingCountTextDesc: TextView = londonView.findViewById(R.id.going_count_text_desc)


        var boundPosition = 0

        fun bindActivity(activity: ActivityInfo) {

            userName.setOnClickListener(this)

            // displays userName
            if (activity.authorStatus.isNotEmpty()) {
                // This throws if authorStatus is non-empty but has no author name. When the name
                // is empty, the text stays as an earlier bind of this holder set it.
                if (activity.authorStatus[AUTHOR_NAME.value]!!.isNotEmpty()) {
                    userName.text = activity.authorStatus[AUTHOR_NAME.value]
                }
            }

            // This clears a listener that a previous bind may have attached.
            locationText.setOnClickListener(null)

            when (activity.viewTypeEnum) {

                USER_ROW_ITEM -> {

                    // currentUserStatus

                    if (activity.currentUserStatus.containsKey(CURRENT_USER_NODE_ID.value)
                            && activity.currentUserStatus[CURRENT_USER_NODE_ID.value] != "unknown") {

                        // A known current-user node id means the row shows the viewer's own
                        // picture instead of the author's.
                        feedType.setImageDrawable(this@ActivityFeedAdapter.activity!!.getDrawable(ic_post_spark))

                        when {
                            // A null currentUser also lands here, so the !! in the next branch
                            // only runs with a user present.
                            currentUser?.profilePic == null -> {
                                displayPic.setImageDrawable(this@ActivityFeedAdapter.activity!!.getDrawable(ic_fusi))
                            }
                            currentUser!!.profilePic.isEmpty() -> {
                                displayPic.setImageDrawable(this@ActivityFeedAdapter.activity!!.getDrawable(ic_fusi))
                            }
                            else -> {
                                AppUtils.loadImageWithOptions(this@ActivityFeedAdapter.activity!!, displayPic, currentUser!!.profilePic, USER, false)
                            }
                        }
                    }
                    else {
                        feedType.setImageDrawable(this@ActivityFeedAdapter.activity!!.getDrawable(ic_post_spark))

                        when {
                            activity.authorStatus[AUTHOR_PROFILE_PIC] == null -> {
                                displayPic.setImageDrawable(this@ActivityFeedAdapter.activity!!.getDrawable(ic_fusi))
                            }
                            activity.authorStatus[AUTHOR_PROFILE_PIC]!!.isEmpty() -> {
                                displayPic.setImageDrawable(this@ActivityFeedAdapter.activity!!.getDrawable(ic_fusi))
                            }
                            else -> {
                                AppUtils.loadImageWithOptions(this@ActivityFeedAdapter.activity!!, displayPic,
                                        activity.authorStatus[AUTHOR_PROFILE_PIC], USER, false)
                            }
                        }
                    }

                    // displays locationText text
                    if (activity.authorStatus!!.containsKey(AUTHOR_LOCATION.value)) {

                        locationText.text = if (activity.authorStatus[AUTHOR_LOCATION.value]!!.isEmpty()) {
                            this@ActivityFeedAdapter.activity!!.getString(R.string.str_location_unavailable)
                        }
                        else {
                            activity.authorStatus[AUTHOR_LOCATION.value]
                        }
                    }
                    else {
                        locationText.text = this@ActivityFeedAdapter.activity!!.getString(R.string.str_location_unavailable)
                    }

                    // displays time stamp
                    timeStamp.text = TimeUtil.getPrettyDate(activity.activityReadOnly.activityTimeStamp)
                }

                BIZ_ROW_ITEM -> {

                    feedType.setImageDrawable(this@ActivityFeedAdapter.activity!!.getDrawable(ic_post_spark))

                    when {

                        activity.authorStatus[AUTHOR_PROFILE_PIC] == null -> {
                            displayPic.setImageDrawable(this@ActivityFeedAdapter.activity!!.getDrawable(ic_action_biz_1))
                        }
                        activity.authorStatus[AUTHOR_PROFILE_PIC]!!.isEmpty() -> {
                            displayPic.setImageDrawable(this@ActivityFeedAdapter.activity!!.getDrawable(ic_action_biz_1))
                        }
                        else -> {
                            AppUtils.loadImageWithOptions(this@ActivityFeedAdapter.activity, displayPic,
                                    activity.authorStatus[AUTHOR_PROFILE_PIC], BUSINESS, false)
                        }
                    }

                    // Business rows fall back to the address when the location is null or empty. A
                    // null address leaves the text empty.
                    if (activity.authorStatus[AUTHOR_LOCATION.value] == null
                            || activity.authorStatus[AUTHOR_LOCATION.value]!!.isEmpty()) {

                        locationText.text = activity.authorStatus[AUTHOR_ADDRESS.value]
                    }
                    else {

                        locationText.text = activity.authorStatus[AUTHOR_LOCATION.value]
                    }
                }

                SPARK_ROW_ITEM -> {

                    feedType.setImageDrawable(activity.view.context.getDrawable(ic_post_spark))

                    when {
                        activity.authorStatus[AUTHOR_PROFILE_PIC] == null -> {
                            displayPic.setImageDrawable(activity.view.context.getDrawable(ic_fusi))
                        }
                        activity.authorStatus[AUTHOR_PROFILE_PIC]!!.isEmpty() -> {
                            displayPic.setImageDrawable(activity.view.context.getDrawable(ic_fusi))
                        }
                        else -> {
                            AppUtils.loadImageWithOptions(this@ActivityFeedAdapter.activity!!, displayPic, activity.authorStatus[AUTHOR_PROFILE_PIC], SPARK, false)
                        }
                    }

                    // displays location
                    if (activity.activityAssets.containsKey(ASSETS_LOCATION)) {
                        // A missing location and an empty one both show the unavailable message.
                        if (activity.activityAssets[ASSETS_LOCATION]!!.isEmpty()) {
                            locationText.text = activity.view.context.getString(R.string.str_location_unavailable)
                        } else {
                            locationText.text = activity.activityAssets[ASSETS_LOCATION]
                        }
                    } else {
                        locationText.text = activity.view.context.getString(R.string.str_location_unavailable)
                    }

                    // displays timestamp
                    timeStamp.text = TimeUtil.getPrettyDate(activity.activityReadOnly.activityTimeStamp)
                }

                EVENT_ROW_ITEM -> {

                    // currentUserStatus

                    feedType.setImageDrawable(activity.view.context.getDrawable(ic_post_spark))

                    when {
                        activity.authorStatus[AUTHOR_PROFILE_PIC] == null -> {
                            displayPic.setImageDrawable(activity.view.context.getDrawable(ic_fusi))
                        }
                        activity.authorStatus[AUTHOR_PROFILE_PIC]!!.isEmpty() -> {
                            displayPic.setImageDrawable(activity.view.context.getDrawable(ic_fusi))
                        }
                        else -> {
                            AppUtils.loadImageWithOptions(this@ActivityFeedAdapter.activity!!, displayPic,
                                    activity.authorStatus[AUTHOR_PROFILE_PIC], SPARK, false)
                        }
                    }

                    // displays going count text & going desc text

                    if (activity.activityStatistics.containsKey(GOING_COUNT.value)) {
                        // A count of 0 hides both texts, and 1 reads "person is going" whatever
                        // the viewer's status. Larger counts read "people are going" unless the
                        // viewer is among them. If the key is absent, both views keep what an
                        // earlier bind left.
                        if (activity.activityStatistics[GOING_COUNT.value] == 0L) {
                            goingCountText.visibility = View.GONE
                            goingCountTextDesc.visibility = View.GONE
                        }
                        else if (activity.activityStatistics[GOING_COUNT.value] == 1L) {
                            goingCountText.visibility = View.VISIBLE
                            goingCountText.text = "" + activity.activityStatistics[GOING_COUNT.value]
                            goingCountTextDesc.visibility = View.VISIBLE
                            goingCountTextDesc.text = "person is going"
                        }
                        else {

                            goingCountText.visibility = View.VISIBLE
                            goingCountText.text = "" + activity.activityStatistics[GOING_COUNT.value]
                            goingCountTextDesc.visibility = View.VISIBLE
                            goingCountTextDesc.text = "people are going"

                            if (activity.activityStatus.containsKey(GOING_STATUS.value)) {

                                if (activity.activityStatus[GOING_STATUS.value]!!) {
                                    // With exactly 2 going including the viewer, the count stays 2
                                    // and the text reads "including you". With 5, the count shows
                                    // 4 and the text reads "others & you are going".
                                    if (activity.activityStatistics[GOING_COUNT.value] == 2L) {
                                        goingCountTextDesc.text = "including you"
                                    }
                                    else {
                                        goingCountText.text = "DODO "
                                        // The count is reduced by one because the viewer is named
                                        // separately in the text.
                                        goingCountText.text = "" + (activity.activityStatistics[GOING_COUNT.value]!!.toInt() - 1) + ""
                                        goingCountTextDesc.visibility = View.VISIBLE
                                        goingCountTextDesc.text = "others & you are going"
                                    }
                                }
                                else {
                                    goingCountText.text = "" + activity.activityStatistics[GOING_COUNT.value]
                                    goingCountTextDesc.visibility = View.VISIBLE
                                    goingCountTextDesc.text = "people are going"
                                }
                            }
                        }
                    }

                    // displays eventDate event summary/name
                    if (activity.activityType != null) {

                        if (activity.activityAssets != null) {

                            if (activity.activityAssets.containsKey(ASSETS_EVENT_NAME)
                                    && activity.activityAssets[ASSETS_EVENT_NAME]!!.isNotEmpty()) {
                                userStatus.text = activity.activityAssets[ASSETS_EVENT_NAME]
                            }
                            else {
                                // This is shown when the event name is missing or empty.
                                userStatus.text = "unknown!"
                            }
                        }
                    }

                    // displays eventDate
                    if (!activity.activityAssets.containsKey(ASSETS_EVENT_DATE)) {

                        timeStamp.text = "unknown!"
                    }
                    else {
                        timeStamp.text = TimeUtil.getPrettyDateFromStartDate(
                                activity.activityAssets[ASSETS_EVENT_DATE],
                        )
                    }

                    // displays location
                    if (!activity.activityAssets.containsKey(ASSETS_LOCATION)) {

                        locationText.text = activity.view.context.getString(R.string.str_location_unavailable)
                    }
                    else {

                        // Unlike the spark row, an empty location here is shown as empty text
                        // rather than the unavailable message.
                        locationText.text = activity.activityAssets[ASSETS_LOCATION]
                    }
                }

                BIZ_NOTICE_ROW_ITEM -> {

                    feedType.setImageDrawable(this@ActivityFeedAdapter.activity!!.getDrawable(ic_post_biz_notice))

                    when {
                        activity.authorStatus[AUTHOR_PROFILE_PIC] == null -> {
                            displayPic.setImageDrawable(this@ActivityFeedAdapter.activity!!.getDrawable(ic_action_biz_1))
                        }
                        activity.authorStatus[AUTHOR_PROFILE_PIC]!!.isEmpty() -> {
                            displayPic.setImageDrawable(this@ActivityFeedAdapter.activity!!.getDrawable(ic_action_biz_1))
                        }
                        else -> {
                            AppUtils.loadImageWithOptions(this@ActivityFeedAdapter.activity, displayPic,
                                    activity.authorStatus[AUTHOR_PROFILE_PIC], BUSINESS, false)
                        }
                    }


                    if (activity.authorStatus[AUTHOR_LOCATION.value] == null
                            || activity.authorStatus[AUTHOR_LOCATION.value]!!.isEmpty()) {

                        locationText.text = activity.authorStatus[AUTHOR_ADDRESS.value]
                    }
                    else {
                        locationText.text = activity.authorStatus[AUTHOR_LOCATION.value]
                    }
                }

                BIZ_PROMO_ROW_ITEM -> {

                    feedType.setImageDrawable(this@ActivityFeedAdapter.activity!!.getDrawable(ic_post_biz_notice))

                    when {
                        activity.authorStatus[AUTHOR_PROFILE_PIC] == null -> {
                            displayPic.setImageDrawable(this@ActivityFeedAdapter.activity!!.getDrawable(ic_action_biz_1))
                        }
                        activity.authorStatus[AUTHOR_PROFILE_PIC]!!.isEmpty() -> {
                            displayPic.setImageDrawable(this@ActivityFeedAdapter.activity!!.getDrawable(ic_action_biz_1))
                        }
                        else -> {
                            AppUtils.loadImageWithOptions(this@ActivityFeedAdapter.activity, displayPic,
                                    activity.authorStatus[AUTHOR_PROFILE_PIC], BUSINESS, false)
                        }
                    }

                    if (activity.authorStatus[AUTHOR_LOCATION.value] == null
                            || activity.authorStatus[AUTHOR_LOCATION.value]!!.isEmpty()) {

                        locationText.text = activity.authorStatus[AUTHOR_ADDRESS.value]
                    }
                    else {
                        locationText.text = activity.authorStatus[AUTHOR_LOCATION.value]
                    }
                }

                else -> {
                }
            }


            /** ****************************************************************************
             *
             * displays likers PP of activity
             *
             */
            followersPop.removeOnLayoutChangeListeners()
            // These are reset before populating because the holder may carry images and visibility
            // from a previous item.
            followersPop.setImageDrawable(null)
            followersPop.visibility = View.VISIBLE

            followersCountText.visibility = View.VISIBLE

            val imagePopulator = ImagePopulator(followersPop, followersCountText,
                                                commentsPop, sharesPop, global_pop)

            imagePopulator.populateImagesView(activity.likeFollowerPics)

            /** ****************************************************************************
             *
             * displays statistical info of activity e.g how many likes does this activity
             * have and other activities associated with it... e.g how many comments, shares,
             * views etc...
             *
             */

            likesCountText.text = activity.activityStatistics[LIKE_COUNT]!!.toString()
            // All these statistics must be present, since a missing key throws at the !!.
            commentsCountText.text = "" + activity.activityStatistics[COMMENT_COUNT]!!
            sharesCountText.text = "" + activity.activityStatistics[SHARE_COUNT]!!
            // With no attachments, the text invites the user in instead of showing 0.
            if (activity.activityStatistics[EVENT_ATTACHMENT_COUNT]!! == 0L) {
                attachmentText.text = "check it out"
            }
            else {
                attachmentText.text = "" + activity.activityStatistics[EVENT_ATTACHMENT_COUNT]!!
            }

            /** ****************************************************************************
             *
             * Populate & load media onto screen
             *
             */
            activity.activityMedia.isNotEmpty().apply {

                val activityMedia = activity.activityMedia[ActivityKeySet.MEDIA_URL.value]

                AppUtils.loadImageWithOptions( this@ActivityFeedAdapter.activity!!,
                                media, activityMedia, USER, false)
            }

            /** ****************************************************************************
             *
             * Display conditional icons
             *
             */
            if (activity.currentUserStatus.containsKey(LIKE.value)) {

                // like is OFF
                if (!activity.currentUserStatus[LIKE.value]!!) {
                    // Accent marks not liked and magenta marks liked. Without a LIKE key, the tint
                    // from an earlier bind remains. imageTintList exists from Lollipop on, so
                    // older versions get a colour filter with the same colour.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        likeIcon.imageTintList = ColorStateList.valueOf(fetchAccentColor())
                    }
                    else {
                        likeIcon.setColorFilter(fetchAccentColor())
                    }
                }
                else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        likeIcon.imageTintList = ColorStateList.valueOf(activity.view.context.getColor(R.color.magenta))
                    }
                    else {
                        likeIcon.setColorFilter(activity.view.context.getColor(R.color.magenta))
                    }
                }
            }

            when (nodeType) {

                EXP -> {
                    // The node owner, authors and admins get the comment, going and RSVP icons.
                    // Orange marks a given RSVP and green a going status.
                    if (currentUser?.id == currentUserId || userRole == AUTHOR || userRole == ADMIN) {
                        commentIcon.visibility = View.VISIBLE
                        commentsCountText.visibility = View.VISIBLE
                        goingIcon.visibility = View.VISIBLE
                        rsvpIcon.visibility = View.VISIBLE

                        if (activity.currentUserStatus.containsKey(RSVP_STATUS.value) &&
                                activity.currentUserStatus[RSVP_STATUS.value]!!) {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                rsvpIcon.imageTintList = ColorStateList.valueOf(activity.view.context.getColor(R.color.orange))
                            }
                            else {
                                rsvpIcon.setColorFilter(activity.view.context.getColor(R.color.orange))
                            }
                        }

                        if (activity.currentUserStatus.containsKey(GOING_STATUS.value) &&
                                activity.currentUserStatus[GOING_STATUS.value]!!) {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                goingIcon.imageTintList = ColorStateList.valueOf(activity.view.context.getColor(R.color.green))
                            }
                            else {
                                goingIcon.setColorFilter(activity.view.context.getColor(R.color.green))
                            }
                        }
                    }
                }

                BIZ -> {
                    // This throws if no current user was found, whereas the EXP branch tolerates a
                    // null user.
                    if (currentUser!!.id == currentUserId || userRole == AUTHOR || userRole == ADMIN) {
                        commentIcon.visibility = View.VISIBLE
                        commentsCountText.visibility = View.VISIBLE
                    }
                }

                else -> {
                    // Other node types always show comments.
                    commentIcon.visibility = View.VISIBLE
                    commentsCountText.visibility = View.VISIBLE
                }
            }

            /** ****************************************************************************
             *
             * This handles open comment for adapter click event...
             *
             */
            commentIcon.setOnClickListener {

                // adapterHelper is shared by all rows, so a tap on any row locks out comment and
                // media taps on every row for 750 ms.
                if (!adapterHelper.isThrottled) {

                    adapterHelper.throttleClicks(750L)

                    val activityDetailsIntent = Intent(this@ActivityFeedAdapter.activity, ActivityDetailsActivity::class.java)

                    // fire up live-comment activity
                    activityDetailsIntent.putExtra(INTENT_KEY_ACTIVITY_INFO, activity)
                    activityDetailsIntent.putExtra(INTENT_KEY_FROM_WHICH_NODE, nodeType)
                    activityDetailsIntent.putExtra(INTENT_KEY_NODE_NAME, nodeName)
                    activityDetailsIntent.putExtra(INTENT_KEY_NODE_ID, currentUserId)
                    // nextInt(1500) yields a value from 0 to 1499.
                    activityDetailsIntent.putExtra(INTENT_KEY_REALM_TRANS_ID, Random().nextInt(1500))

                    this@ActivityFeedAdapter.activity!!.startActivityForResult(activityDetailsIntent, ACTIVITY_DETAILS_REQUEST_CODE)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // overridePendingTransition has to follow the start call at once to apply
                        // to that transition.
                        this@ActivityFeedAdapter.activity!!.overridePendingTransition(R.animator.enter_animator_forward, R.animator.exit_animator_forward)
                    }
                    else {
                        this@ActivityFeedAdapter.activity!!.overridePendingTransition(R.anim.enter_return, R.anim.exit_return)
                    }
                }
            }

            /** ****************************************************************************
             *
             * opens review for adapter click event...
             *
             */
            media.setOnClickListener {

                if (!adapterHelper.isThrottled) {

                    adapterHelper.throttleClicks(750L)

                    // The listener removes itself so repeated taps can't open the review twice. It
                    // is attached again the next time the row is bound.
                    media.setOnClickListener(null)

                    val activityReview =

                    if (InFlate.getFuelSender(activity.view.context)
                                        .isInFlating(InFlate.activityKeyFuel(activity.id!!))) {

                        ActivityReviewFragment.getInstance(InFlate.getFuelSender(activity.view.context)
                                .fetchSharePostEntity<ActivityInfo>(InFlate.activityKeyFuel(activity.id!!))!!)
                    }
                    else {
                        ActivityReviewFragment.getInstance(activity!!)
                    }

                    // This throws ClassCastException if the host is not an AppCompatActivity.
                    activityReview.show((this@ActivityFeedAdapter.activity as AppCompatActivity).supportFragmentManager, "")
                }
            }
        }

        /**
         * The author id is read from the item at boundPosition, so that value must match the row
         * last bound to this holder.
         */
        override fun onClick(v: View) {

            when (v.id) {

                R.id.displayname -> {

                    if (!adapterHelper.isThrottled) {

                        val viewProfileIntent = Intent(activity, ViewProfileActivity::class.java)

                        /*
                            Field: VIEW_PROFILE_ID
                            Description: identifies whose profile should be displayed
                         */
                        viewProfileIntent.putExtra(VIEW_PROFILE_ID, activitiesResponse.activities[boundPosition].authorStatus[AUTHOR_ID.value])

                        // fire up profile activity
                        activity!!.startActivity(viewProfileIntent)

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            activity!!.overridePendingTransition(R.animator.enter_animator_forward, R.animator.exit_animator_forward)
                        }
                        else {
                            activity!!.overridePendingTransition(R.anim.enter_forward, R.anim.exit_forward)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    companion object {

        private val TAG = ActivityFeedAdapter::class.java.simpleName

        /**
         * Locale.US keeps month and weekday names in English on any device.
         */
        private val DATE_FORMAT = SimpleDateFormat("dd - MMM - yyyy - EEE", Locale.US)

        private val TIME_FORMAT = SimpleDateFormat("hh:mm aaa", Locale.US)

        private fun showErrorSnackbar(adapter: ActivityFeedAdapter, throwable: Throwable, errorMessage: String) {

            var message = ""

            try {

                // Network failures give a fixed message. HTTP errors show the "error" field of the
                // response body parsed as JSON.
                if (throwable is IOException) {
                    message = "No internet connection!"
                }
                else if (throwable is HttpException) {

                    // Kotlin assert only runs when JVM assertions are enabled. Otherwise a null
                    // here throws at the !! below, is caught, and the generic message is used.
                    assert(throwable.response()?.c != null)

                    val responseBody = throwable.response()!!.c!!.string()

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

            // This also covers throwable types that match neither branch above.
            if (TextUtils.isEmpty(message)) {
                message = "Unknown error occurred!  " + throwable.message
            }

            // The snackbar below needs headerView, which onCreateViewHolder sets, so before any
            // holder exists the !! throws. Being indefinite, it stays until dismissed or replaced.
            throwable.printStackTrace()

            // prints the stack trace; the resulting text is not used
            val errorLog = "$errorMessage ${throwable.printStackTrace()}"

            // displays snack-bar
            val snackbar = Snackbar.make(adapter.headerView!!, "" + message, Snackbar.LENGTH_INDEFINITE)
            snackbar.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(Color.YELLOW)
            snackbar.show()
        }
    }
}
