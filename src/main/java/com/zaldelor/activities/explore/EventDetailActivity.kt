/*
 * Shows one event activity in full and lets the current user like it, mark attendance, comment on
 * it, share it, repost it and open its options. The caller builds the launch intent with
 * createIntent. onCreate reads the extras, puts userId, userToken and appId into the shared params
 * map, creates the Retrofit services and builds profileNode for the current user from Realm.
 * bindActivityViews then fills every view and loads the comments. Each like, attend or comment
 * callback updates activityInfo's status and statistics maps in place and redraws from them.
 * onBackPressed returns that changed ActivityInfo to the caller.
 */
package com.zaldelor.activities.explore

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.common.YouTubePlayerActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.activities.user.ConnectionsActivity
import com.zaldelor.enumeration.ActivityKeySet
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.ConnectionTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.MenuType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.ShareType
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.User
import com.zaldelor.model.response.activities.ActivityInfo
import com.zaldelor.model.response.activities.CommentInfo
import com.zaldelor.model.response.activities.GetCommentsResponse
import com.zaldelor.model.response.business.BusinessProfileInfo
import app.api.RetrofitFactory
import app.api.BusinessApi as BusinessApiService
import app.api.ApiService as SearchSchemaService
import app.api.UserApi as UserApiService
import app.util.AppUtils
import app.util.PreferenceStore as HelperClass
import app.util.CustomTabLinkOpener as LinkHandler
import app.util.Distance
import app.util2.AppHelpers
import app.util.GenericApis
import app.callbacks2.DismissCallback
import app.explore.listeners.DialogCancelListener
import app.explore.listeners.DeleteActivityListener as DeleteActivityClickListener
import app.explore.listeners.FlagInappropriateListener as FlagInappropriateClickListener
import app.explore.listeners.MuteToggleClickListener as MuteActivityClickListener
import app.explore.listeners.UrlClickSpan as LinkClickSpan
import com.zaldelor.utils.customviews.DynamicImageView
import com.zaldelor.utils.customviews.ExpandableTextView
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import app.follow.tag.ShareDialog
import com.google.gson.Gson

import de.hdodenhof.circleimageview.CircleImageView

import androidx.appcompat.app.AlertDialog
import app.permissions.PermissionUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashSet
import java.util.Locale
import java.util.regex.Pattern

import okhttp3.RequestBody
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Receives view clicks through onClick for the six header buttons that onCreate registers. All
 * view lookups go through findCachedView.
 */
class EventDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated once in onCreate from the inappropriate_dialog layout. Being lateinit, it must not
     * be read before onCreate runs.
     */
    lateinit var inaprorpriateView: View
    /**
     * Holds the extra from createIntent. A value of 0.0 means no location, because createIntent
     * stores neither coordinate unless both are non-zero, and getDoubleExtra falls back to 0.0.
     */
    var myLatitude = 0.0
    var myLongitude = 0.0
    /**
     * Created in onCreate and used only by the share branch of onClick.
     */
    lateinit var shareDialog: ShareDialog
    /**
     * The event being shown. It is set from the "activity_info" extra in onCreate and replaced in
     * onActivityResult. Every use force-unwraps it, so it must be set before bindActivityViews.
     * The like, attend and comment callbacks change its maps in place, and onBackPressed hands it
     * back to the caller.
     */
    var activityInfo: ActivityInfo? = null
    /**
     * Stores the last successful getComments result from bindActivityViews.
     */
    var commentsResponse: GetCommentsResponse? = null
    /**
     * The signed-in user as a ProfileNode. onCreate always assigns it, so it is non-null
     * afterwards. Its profilePic is added to or removed from the like and attendee picture lists.
     */
    var profileNode: ProfileNode? = null
    /**
     * Created in onCreate. The event image click uses it to preview the gallery URLs stored in the
     * image view's tag.
     */
    var imageSliderDialog: ImageSliderDialog? = null
    var helper: AlertDialog? = null
    /**
     * Shown in onCreate and dismissed when the comment fetch succeeds or fails. Its
     * DismissCallback calls onBackPressed.
     */
    var loadingDialog: Dialog? = null
    /**
     * A null or empty value makes a posted comment go to addComment; any other value sends it to
     * addItemComment. It is also passed to ConnectionsActivity.
     */
    var itemId: String? = null
    /**
     * Force-unwrapped whenever a likes or attendees list is opened. onCreate fills it from the
     * "nodeType" extra.
     */
    var nodeType: NodeTypeEnum? = null
    /**
     * Sent back to the caller in onBackPressed under "isActivityDropped".
     */
    var isActivityDropped: Boolean = false
    /**
     * Built once in onCreate while params holds only userId, userToken and appId. It is reused for
     * business profile lookups.
     */
    lateinit var requestBody: RequestBody
    /**
     * One mutable map shared by every request. Each request body is a JSON snapshot of its
     * contents at that moment. Keys such as "status" and "comment" stay in the map after they are
     * written, so later bodies carry them too. Only "pageLimit" is removed after use.
     */
    val params: HashMap<String, Any> = HashMap()
    lateinit var searchSchemaService: SearchSchemaService
    lateinit var businessApiService: BusinessApiService
    /**
     * Read from PreferenceStore in onCreate. It is compared with the activity owner's id to decide
     * which options are shown.
     */
    lateinit var userId: String
    /**
     * Alias for this activity, passed wherever a Context or Activity is needed.
     */
    val context: EventDetailActivity = this
    var gson = Gson()
    /**
     * Every Rx subscription in this class is added here. onDestroy disposes them, so callbacks
     * stop reaching views after the activity is gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * Works only for a view whose parent is a RelativeLayout tagged with an ActivityInfo.
     * bindActivityViews sets that tag on the parent of liked_this_text and attaches this listener
     * to both liked_count and liked_this_text.
     */
    val likedUsersClickListener = View.OnClickListener {
        AppUtils.disableTemporarily(it)
        val viewParent = it.parent as RelativeLayout
        val activityInfo = viewParent.tag as ActivityInfo
        // Opens the liked-users list, keyed by the activity's nodeId and activityId, with an empty
        // first argument and a null fourth argument.
        val intent = ConnectionsActivity.createIntent(context, "", nodeType!!,
            null, ConnectionTypeEnum.LIKED_LIST, itemId, activityInfo.nodeId.toString(), activityInfo.activityId)
        context.startActivity(intent)
    }


    companion object {

        /**
         * Log tag used by every onError handler in this class.
         */
        val TAG: String = EventDetailActivity::class.java.simpleName

        /**
         * The extra keys must match the reads in onCreate, onClick and the other methods.
         * Coordinates are stored only when both are non-zero: with latitude 12.5 and longitude
         * 0.0, neither is stored and both read back as 0.0. itemId is stored only when non-empty,
         * so null and "" both read back as null.
         */
        @JvmStatic
        fun createIntent(activity: Activity, ai: ActivityInfo, commentFlag: Boolean,
                         myLatitude: Double, myLongitude: Double, itemId: String?, nodeType: NodeTypeEnum, userRole: UserRoleEnum): Intent {
            return Intent(activity, EventDetailActivity::class.java).apply {
                putExtra("activity_info", ai)
                putExtra("comment_event", commentFlag)
                if (myLatitude != 0.0 && myLongitude != 0.0) {
                    putExtra("myLatitude", myLatitude)
                    putExtra("myLongitude", myLongitude)
                }
                if (!itemId.isNullOrEmpty()) {
                    putExtra("itemId", itemId)
                }
                putExtra("nodeType", nodeType)
                putExtra("userRole", userRole)
            }
        }

        /**
         * Inflates one comment row and fills it from commentInfo. With newComment true the row
         * goes to index 0, so a just-posted comment appears on top. With false it is appended, so
         * fetched comments keep the server's order.
         */
        private fun addCommentView(activity: EventDetailActivity, commentInfo: CommentInfo, newComment: Boolean) {
            val commentRowView = View.inflate(activity.context, R.layout.comment_row_item, null)
            commentRowView.findViewById<TextView>(R.id.commentsText).text = commentInfo.comment
            AppUtils.loadImageWithOptions(activity.context, commentRowView
                .findViewById<CircleImageView>(R.id.commentedByProfileimage), commentInfo.commentedBy.profilePic, EntityTypeEnum.USER, true)
            commentRowView.findViewById<TextView>(R.id.commentedByProfileName).text = commentInfo.commentedBy.name
            commentRowView.findViewById<TextView>(R.id.commentedByStatus).text = commentInfo.commentedBy.statusMessage
            commentRowView.findViewById<TextView>(R.id.commnetedByTime).text = AppUtils.getFormattedTime(commentInfo.commentTimeStamp)
            if (newComment) {
                // The result of findCachedView is cast to LinearLayout without a null check, so a
                // missing container makes the cast throw.
                activity.findCachedView(R.id.comments_container_ll)
                        .let {
                            ((it as LinearLayout).addView(commentRowView, 0))
                        }
            } else {
                activity.findCachedView(R.id.comments_container_ll)
                        .let {
                            ((it as LinearLayout).addView(commentRowView))
                        }
            }
        }

        /**
         * Both formats use Locale.US, so month and day names and the AM/PM marker stay in English
         * on every device. TIME_FORMAT uses a 12-hour clock.
         */
        var DATE_FORMAT = SimpleDateFormat("dd - MMM - yyyy - EEE", Locale.US)
        var TIME_FORMAT = SimpleDateFormat("hh:mm aaa", Locale.US)

    }

    /**
     * Request code 1 is the one the repost branch of onClick uses. When data comes back, the whole
     * activityInfo is replaced from its "activityInfo" extra, but only reposts_count is redrawn
     * here. If that extra is absent, the non-null cast throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (data != null) {
                activityInfo = data.getSerializableExtra("activityInfo") as ActivityInfo
                (findCachedView(R.id.reposts_count) as TextView).text = activityInfo!!.activityStatistics[ActivityKeySet.REPOST_COUNT.value].toString()
            }
        }
    }

    /**
     * Clears the picture row and adds one 28dp circular image per URL, in the set's iteration
     * order. The count label shows attendeesCount, not the set size, so there can be fewer
     * pictures than the number shown. The click listener is reattached on every call.
     */
    fun showAttendees(attendeesImageUrl: Set<String>, attendeesCount: Long) {

        (findCachedView(R.id.attendes_image_layout) as LinearLayout).removeAllViews()

        // Converts 28dp to pixels for the current density. At density 2.0 this gives 56 px, and
        // the value is truncated by toInt.
        val widthImage = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, resources.displayMetrics).toInt()
        val heightImage = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, resources.displayMetrics).toInt()
        for (tile in attendeesImageUrl) {

            val params = LinearLayout.LayoutParams(widthImage, heightImage)
            // Margins are given in raw pixels, not dp.
            params.setMargins(5, 5, 5, 5)

            val img = CircleImageView(this)
            img.layoutParams = params
            AppUtils.loadImageWithOptions(context, img, tile, EntityTypeEnum.USER, true)
            (findCachedView(R.id.attendes_image_layout) as LinearLayout).addView(img)
        }
        (findCachedView(R.id.attendes_count) as TextView).text = "$attendeesCount"
        (findCachedView(R.id.attendes_count) as TextView).setOnClickListener {
            AppUtils.disableTemporarily(it)
            // Reads the stored GOING_COUNT rather than the attendeesCount argument. The attend
            // callback updates the stored count before calling this method, so the two agree. A
            // zero count opens nothing.
            if (activityInfo!!.activityStatistics[ActivityKeySet.GOING_COUNT.value]!! > 0) {
                val intent = ConnectionsActivity.createIntent(context, "", nodeType!!,
                        null, ConnectionTypeEnum.ATTENDEES_LIST, itemId,
                        activityInfo?.nodeId?.toString() ?: "null", activityInfo?.activityId!!)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Fills the whole screen from activityInfo, then starts the comment fetch that closes the
     * loading dialog. It needs activityInfo, profileNode, both services, userId and the base
     * params from onCreate. The attend switch gets its checked state before its listener is
     * attached, so the initial value does not send a request.
     */
    fun bindActivityViews() {
        (findCachedView(R.id.attend_switch) as Switch).isChecked = activityInfo!!.activityStatus[ActivityKeySet.GOING_STATUS.value]!!
        (findCachedView(R.id.attendes_count) as TextView)
                .text = activityInfo!!.activityStatistics[ActivityKeySet.GOING_COUNT.value].toString()
        (findCachedView(R.id.people) as TextView).visibility = View.VISIBLE
        (findCachedView(R.id.attend_switch) as Switch).setOnCheckedChangeListener { _, _ ->
            params["status"] = (findCachedView(R.id.attend_switch) as Switch).isChecked
            // On each toggle, params["status"] takes the switch value and the whole params map is
            // posted to updateGoingStatus for the actor and activity. Views and counts change only
            // after the server completes.
            disposables.add(searchSchemaService.updateGoingStatus(activityInfo!!.activityActor.id,
                activityInfo!!.activityId, AppHelpers.createRequestBody(gson.toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    // Works out the direction of the change by comparing the switch with the
                    // stored GOING_STATUS. Both lambdas must run before GOING_STATUS is
                    // overwritten below, or no change would be found. For example, stored false
                    // with the switch now on turns a count of 3 into 4.
                    override fun onComplete() {
                        var attendeesCount = activityInfo!!.activityStatistics[ActivityKeySet.GOING_COUNT.value]!!
                        // Is a lambda, so it reads the switch at the moment it is called.
                        val isAttendesStatus = {
                            ((findCachedView(R.id.attend_switch) as Switch).isChecked
                                    && !activityInfo!!.activityStatus[ActivityKeySet.GOING_STATUS.value]!!)
                        }
                        val isRemovingAttendee = {
                            !(findCachedView(R.id.attend_switch) as Switch).isChecked
                                    && activityInfo!!.activityStatus[ActivityKeySet.GOING_STATUS.value]!!
                        }
                        if (isAttendesStatus()) {
                            // The user's picture is added only while the new count is 6 or less. A
                            // count going from 6 to 7 adds no picture.
                            attendeesCount += 1
                            // Only the first few attendees are shown as pictures
                            if (attendeesCount <= 6) {
                                activityInfo!!.
                                        activityEventDetail.
                                        eventAttendeePics.
                                        add(profileNode!!.profilePic)
                            }
                        }
                        if (isRemovingAttendee()) {
                            // Leaving removes the user's picture whatever the count.
                            attendeesCount += -1
                            activityInfo!!.
                                    activityEventDetail.
                                    eventAttendeePics.
                                    remove(profileNode!!.profilePic)
                        }
                        // Stores the new status, so the next toggle is compared against it.
                        activityInfo!!.activityStatus[ActivityKeySet.GOING_STATUS.value] =
                                (findCachedView(R.id.attend_switch) as Switch).isChecked
                        activityInfo!!.activityStatistics[ActivityKeySet.GOING_COUNT.value] = attendeesCount
                        // Redraws from the updated picture set and the new count.
                        showAttendees(activityInfo!!.
                                activityEventDetail.
                                eventAttendeePics, attendeesCount)
                    }

                    // Only logs; activityInfo and its counts stay unchanged.
                    override fun onError(t: Throwable) {
                        Log.e(TAG, t.message ?: "")
                    }
                }))
        }


        // A USER owner's picture loads with the USER entity type. Any other owner, or a null
        // owner, uses EDUCATION, and a null owner gives an empty URL.
        if (activityInfo!!.activityOwner != null && activityInfo?.activityOwner?.nodeType == NodeTypeEnum.USER.value) {
            AppUtils.loadImageWithOptions(context,
                    (findCachedView(R.id.profile_image) as CircleImageView), activityInfo!!.activityOwner.profilePic,
                    EntityTypeEnum.USER, true)
        } else {
            AppUtils.loadImageWithOptions(context,
                    (findCachedView(R.id.profile_image) as CircleImageView), activityInfo!!.activityOwner?.profilePic ?: "",
                    EntityTypeEnum.EDUCATION, true)
        }


        // Reads the ProfileNode that was stored under the clicked view's own id. A USER node opens
        // the current user's profile menu if the ids match, and otherwise opens
        // ProfileDetailActivity. Any other node type first fetches the business profile and opens
        // BusinessDetailActivity on its INFO tab.
        val profileOnClickListener = View.OnClickListener {
            val profileNode = it.getTag(it.id) as ProfileNode
            if (profileNode.nodeType == NodeTypeEnum.USER.value) {
                // this.profileNode is the activity field holding the current user. The local
                // profileNode above is the clicked one.
                if (this.profileNode!!.id == profileNode.id) {
                    val intent = MenuActivity.createIntent(context, MenuType.PROFILE)
                    // CLEAR_TOP with SINGLE_TOP brings back an existing MenuActivity instance
                    // above which the stack is cleared, instead of stacking a new one.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    context.startActivity(intent)
                } else {
                    val intent = ProfileDetailActivity.IntentFactory.createProfileIntent(context, profileNode)
                    startActivity(intent)
                }
                AppUtils.animateLeftToRight(context)
            } else {
                // Sends the requestBody built in onCreate, which holds userId, userToken and
                // appId.
                disposables.add(businessApiService.getBusinessProfileInfo(profileNode.id, requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<BusinessProfileInfo>() {
                            override fun onSuccess(profileInfo: BusinessProfileInfo) {
                                context.startActivity(BusinessDetailActivity.IntentFactory.createIntent(context, profileInfo,
                                        BusinessMenuType.INFO))
                                AppUtils.animateLeftToRight(context)
                            }

                            override fun onError(t: Throwable) {
                                Log.e(TAG, t.message ?: "")
                            }
                        }))
            }
        }
        // The owner header is tagged and made clickable only when there is an owner. The tag key
        // is the view's id, which is what profileOnClickListener reads.
        if (activityInfo!!.activityOwner != null) {

            (findCachedView(R.id.profile_image) as CircleImageView)
                    .setTag((findCachedView(R.id.profile_image) as CircleImageView).id, activityInfo!!.activityOwner)
            (findCachedView(R.id.profile_image) as CircleImageView).setOnClickListener(profileOnClickListener)
            (findCachedView(R.id.profile_name) as TextView).text = activityInfo!!.activityOwner.name
            (findCachedView(R.id.profile_status) as TextView).text = activityInfo!!.activityOwner.statusMessage
            (findCachedView(R.id.posted_time) as TextView).text = AppUtils.getFormattedTime(activityInfo!!.activityTimeStamp)
        }

        // The description counts as blank when trimming every character at or below ' ' leaves
        // nothing. Otherwise the view and its toggle are shown, and the toggle is hidden again
        // once layout reports 2 lines or fewer.
        if (activityInfo!!.activityDescription.trim { it <= ' ' }.isEmpty()) {
            (findCachedView(R.id.event_description) as ExpandableTextView).visibility = View.GONE
        } else {
            (findCachedView(R.id.event_description) as ExpandableTextView).visibility = View.VISIBLE
            (findCachedView(R.id.buttonToggle) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.event_description) as ExpandableTextView).setOnLayoutListener(object : ExpandableTextView.OnLayoutListener {
                override fun onLayout(view: TextView) {
                    // Runs after the text has been laid out, when lineCount is known.
                    if (view.lineCount <= 2) {
                        (findCachedView(R.id.buttonToggle) as TextView).visibility = View.GONE
                    }
                }
            })
            (findCachedView(R.id.event_description) as ExpandableTextView).setAnimationDuration(1000L)
            (findCachedView(R.id.event_description) as ExpandableTextView).setInterpolator(OvershootInterpolator())
        }
        (findCachedView(R.id.buttonToggle) as TextView).setOnClickListener {
            (findCachedView(R.id.event_description) as ExpandableTextView).toggle()
            // The label and icon are chosen from expanded, read right after toggle().
            if ((findCachedView(R.id.event_description) as ExpandableTextView).expanded) {
                (findCachedView(R.id.buttonToggle) as TextView).setText(R.string.show_more)
                (findCachedView(R.id.buttonToggle) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ic_expand_more_black, 0)
            } else {
                (findCachedView(R.id.buttonToggle) as TextView).setText(R.string.show_less)
                (findCachedView(R.id.buttonToggle) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ic_expand_less_black, 0)
            }
        }


        // A non-empty first gallery URL shows the image and tags the view with the full URL list
        // for the slider preview. Otherwise the description is capped at 5 lines, the image is
        // hidden, and a link preview card is shown if link info exists.
        if (activityInfo!!.activityGalleryURLs.size > 0 && activityInfo!!.activityGalleryURLs[0] as String != "") {

            (findCachedView(R.id.event_detail_image) as ImageView).visibility = View.VISIBLE
            AppUtils.loadImageWithOptions(context, (findCachedView(R.id.event_detail_image) as DynamicImageView),
                    activityInfo!!.activityGalleryURLs[0] as String, EntityTypeEnum.DEFAULT, true)
            (findCachedView(R.id.event_detail_image) as ImageView)
                    .setTag((findCachedView(R.id.event_detail_image) as DynamicImageView).id,
                            activityInfo!!.activityGalleryURLs)
        } else {
            (findCachedView(R.id.event_description) as ExpandableTextView).maxLines = 5
            (findCachedView(R.id.event_detail_image) as DynamicImageView).visibility = View.GONE
            // Builds the link preview card: a source header with icon and name, a web info block,
            // and either a web image or a YouTube thumbnail.
            if (activityInfo!!.activityLinkInfo != null) {
                (findCachedView(R.id.jsoup_master) as CardView).visibility = View.VISIBLE
                val activityLinkInfo = activityInfo!!.activityLinkInfo
                // When the description is nothing but the link, it is cleared so the link is not
                // shown twice. This must happen before the HTML step below reads
                // activityDescription. The change stays in the activityInfo returned on back.
                if (activityLinkInfo.link == activityInfo!!.activityDescription.trim { it <= ' ' }) {
                    activityInfo!!.activityDescription = ""
                }
                (findCachedView(R.id.source_header) as RelativeLayout).visibility = View.VISIBLE
                (findCachedView(R.id.source_image) as CircleImageView).visibility = View.VISIBLE
                // The icon is used only when it has no whitespace and ends in jpg, png, jpeg or
                // bmp, in any letter case. "logo.PNG" matches; "icon.svg" does not and takes the
                // empty-URL path.
                if (activityLinkInfo.linkIcon != null && Pattern.compile("([^\\s]+(\\.(?i)(jpg|png|jpeg|bmp))$)")
                                .matcher(activityLinkInfo.linkIcon).matches()) {
                    // An icon starting with "http" is treated as a full URL and loaded as is.
                    if (activityLinkInfo.linkIcon.startsWith("http")) {
                        AppUtils.loadImageWithOptions(context, (findCachedView(R.id.source_image) as CircleImageView),
                                activityLinkInfo.linkIcon, EntityTypeEnum.INSTITUTE, false)
                    } else {
                        val logoImageURL = "http://" + activityLinkInfo.domainURL + "/" + activityLinkInfo.linkIcon
                        AppUtils.loadImageWithOptions(context, (findCachedView(R.id.source_image) as CircleImageView),
                                logoImageURL, EntityTypeEnum.INSTITUTE, false)
                    }
                } else {
                    // No usable icon, so an empty URL is passed.
                    AppUtils.loadImageWithOptions(context, (findCachedView(R.id.source_image) as CircleImageView),
                            "", EntityTypeEnum.INSTITUTE, false)
                }

                (findCachedView(R.id.source_name) as TextView).visibility = View.VISIBLE
                (findCachedView(R.id.source_name) as TextView).text = activityLinkInfo.linkSource
                (findCachedView(R.id.source_posted_time) as TextView).visibility = View.GONE
                // Set when a title, a description or a domain is shown. It decides whether
                // web_info is visible and clickable.
                var isWebInfo = false
                if (!activityLinkInfo.linkTitle.isNullOrEmpty()) {
                    (findCachedView(R.id.web_title) as TextView).visibility = View.VISIBLE
                    (findCachedView(R.id.web_title) as TextView).text = activityLinkInfo.linkTitle
                    isWebInfo = true
                } else {
                    (findCachedView(R.id.web_title) as TextView).visibility = View.GONE
                }
                // The description falls back to domainURL and is hidden only when both are empty.
                if (!activityLinkInfo.linkDescription.isNullOrEmpty()) {
                    (findCachedView(R.id.web_description) as TextView).visibility = View.VISIBLE
                    (findCachedView(R.id.web_description) as TextView).text = activityLinkInfo.linkDescription
                    isWebInfo = true
                } else if (activityLinkInfo.domainURL.isNullOrEmpty()) {
                    (findCachedView(R.id.web_description) as TextView).visibility = View.GONE
                } else {
                    (findCachedView(R.id.web_description) as TextView).visibility = View.VISIBLE
                    (findCachedView(R.id.web_description) as TextView).text = activityLinkInfo.domainURL
                    isWebInfo = true
                }
                if (isWebInfo) {
                    (findCachedView(R.id.web_info) as RelativeLayout).visibility = View.VISIBLE
                } else {
                    (findCachedView(R.id.web_info) as RelativeLayout).visibility = View.GONE
                }
                // A null or empty result means the link is treated as an ordinary web link.
                // Anything else is treated as a YouTube id, and the thumbnail and player path is
                // used.
                val youtubeURL = AppUtils.extractYouTubeId(activityLinkInfo.link)
                if (youtubeURL.isNullOrEmpty()) {
                    (findCachedView(R.id.youtube_layout) as RelativeLayout).visibility = View.GONE
                    // Records whether the link image is shown, so the click handler is attached
                    // only to a visible image.
                    var isWebImage = false
                    if (!activityLinkInfo.linkImage.isNullOrEmpty()) {
                        (findCachedView(R.id.web_image) as DynamicImageView).visibility = View.VISIBLE
                        AppUtils.loadImageWithOptions(context, (findCachedView(R.id.web_image) as DynamicImageView),
                                activityLinkInfo.linkImage, EntityTypeEnum.DEFAULT, true)
                        isWebImage = true
                    } else {
                        (findCachedView(R.id.web_image) as DynamicImageView).visibility = View.GONE
                    }
                    // Opens the URL stored in the clicked view's tag, under that view's own id,
                    // with LinkHandler. Every view given this listener is tagged with
                    // activityLinkInfo.link.
                    val languageWithoutTaggedSpan = View.OnClickListener {
                        val url = it.getTag(it.id) as String
                        LinkHandler(context).openLink(url)
                    }
                    // The image, the info block (when shown) and the source header all open the
                    // same link.
                    if (isWebImage) {
                        (findCachedView(R.id.web_image) as DynamicImageView)
                                .setTag((findCachedView(R.id.web_image) as DynamicImageView).id, activityLinkInfo.link)
                        (findCachedView(R.id.web_image) as DynamicImageView)
                                .setOnClickListener(languageWithoutTaggedSpan)
                    }
                    if (isWebInfo) {
                        (findCachedView(R.id.web_info) as RelativeLayout)
                                .setTag((findCachedView(R.id.web_info) as RelativeLayout).id, activityLinkInfo.link)
                        (findCachedView(R.id.web_info) as RelativeLayout).setOnClickListener(languageWithoutTaggedSpan)
                    }
                    (findCachedView(R.id.source_header) as RelativeLayout)
                            .setTag((findCachedView(R.id.source_header) as RelativeLayout).id, activityLinkInfo.link)
                    (findCachedView(R.id.source_header) as RelativeLayout).setOnClickListener(languageWithoutTaggedSpan)
                } else {
                    (findCachedView(R.id.web_image) as DynamicImageView).visibility = View.GONE
                    (findCachedView(R.id.youtube_layout) as RelativeLayout).visibility = View.VISIBLE
                    // The thumbnail comes from linkImage, not from the extracted id.
                    AppUtils.loadImageWithOptions(context, (findCachedView(R.id.youtube_thumbnail) as AppCompatImageView),
                            activityLinkInfo.linkImage, EntityTypeEnum.DEFAULT, false)
                    // The tag holds the extracted value in youtubeURL, which is passed straight to
                    // YouTubePlayerActivity.
                    val youtubeClick = View.OnClickListener {
                        val url = it.getTag(it.id) as String
                        context.startActivity(YouTubePlayerActivity.IntentFactory.createIntent(context, url))
                    }
                    (findCachedView(R.id.youtube_layout) as RelativeLayout)
                            .setTag((findCachedView(R.id.youtube_layout) as RelativeLayout).id, youtubeURL)
                    (findCachedView(R.id.youtube_layout) as RelativeLayout).setOnClickListener(youtubeClick)

                    (findCachedView(R.id.source_header) as RelativeLayout)
                            .setTag((findCachedView(R.id.source_header) as RelativeLayout).id, youtubeURL)
                    (findCachedView(R.id.source_header) as RelativeLayout).setOnClickListener(youtubeClick)

                    // When shown, the info block opens the player too, like the thumbnail and the
                    // header.
                    if (isWebInfo) {
                        (findCachedView(R.id.web_info) as RelativeLayout)
                                .setTag((findCachedView(R.id.web_info) as RelativeLayout).id, youtubeURL)
                        (findCachedView(R.id.web_info) as RelativeLayout).setOnClickListener(youtubeClick)
                    }
                }
            } else {
                (findCachedView(R.id.jsoup_master) as CardView).visibility = View.GONE
            }
        }
        (findCachedView(R.id.event_detail_image) as DynamicImageView)
                .setOnClickListener { v ->
                    @Suppress("UNCHECKED_CAST")
                    val bigImages = v.getTag(v.id) as MutableList<String>
                    // Relies on the URL list tagged in the image branch above. In the other branch
                    // the view is GONE.
                    imageSliderDialog!!.showImagePreview(bigImages)
                }

        // Turns the plain description into clickable text in four steps: escape it, wrap web URLs
        // in anchors, turn matching hashtags into skill anchors, then parse the HTML and swap the
        // URL spans.
        val activityText = activityInfo!!.activityDescription
        val existingActivitySkills = activityInfo!!.activitySkills
        var processedHTML = AppUtils.escapeHtml(activityText)
        val urlRegex = Patterns.WEB_URL.pattern().toRegex()
        // Each Patterns.WEB_URL match becomes an anchor whose href and text are both the matched
        // text, because $0 stands for the whole match.
        processedHTML = urlRegex.replace(processedHTML!!, "<a href=\"$0\">$0</a>")
        // Hashtags that match the activity's skills become links to the skill page
        if (existingActivitySkills != null && existingActivitySkills.isNotEmpty() && activityText.contains("#")) {
            // Collects every hashtag found in the processed text with '#' removed and underscores
            // turned into spaces. For example, "#machine_learning" becomes "machine learning",
            // which can then equal a skill name.
            val existingTags = HashSet<String>()
            val matcher = Pattern.compile("#[a-zA-Z_0-9]+").matcher(processedHTML)
            while (matcher.find()) {
                existingTags.add(processedHTML.substring(matcher.start(), matcher.end()).substring(1).replace("_".toRegex(), " "))
            }
            // Each skill is destructured into its id and name, in the order its component
            // functions give.
            for ((skillId, name) in existingActivitySkills) {
                // The trimmed name must be among the collected hashtags before its anchor is
                // written.
                if (existingTags.contains(name.trim { it <= ' ' })) {
                    // Every whole "#" + name, spaces as "_", is replaced with an anchor to the skill
                    // page for skillId; a longer hashtag that starts with it is left alone. The link
                    // text is '#' plus the trimmed name.
                    processedHTML = processedHTML!!
                            .replace(("#" + name.replace(" ", "_") + "\\b").toRegex(), "<a href=http://www.share-link.example/s/$skillId" + ">#" + name.trim { it <= ' ' } + "</a>")
                }
            }
        }
        // Html.fromHtml turns the anchors into URLSpans.
        val spannedText: Spanned
        // The flag form is used above API level N. N and lower use the one-argument form.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            spannedText = Html.fromHtml(processedHTML, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            spannedText = Html.fromHtml(processedHTML)
        }
        // Copies the parsed text into a SpannableStringBuilder so its spans can be replaced.
        val strBuilder = SpannableStringBuilder(spannedText)
        // Collects every URLSpan over the whole text, whether it came from a web URL or a skill
        // anchor.
        val urls = strBuilder.getSpans(0, spannedText.length, URLSpan::class.java)
        for (span in urls) {
            val start = strBuilder.getSpanStart(span)
            val end = strBuilder.getSpanEnd(span)
            val flags = strBuilder.getSpanFlags(span)
            val clickable = LinkClickSpan(context, span)
            // Each URLSpan is swapped for a LinkClickSpan over the same range with the same flags.
            // The start, end and flags are read before the old span is removed, because they
            // cannot be read afterwards.
            strBuilder.setSpan(clickable, start, end, flags)
            strBuilder.removeSpan(span)
        }
        // literal backslash-n pairs become line breaks in strBuilder itself, so its link spans stay
        (findCachedView(R.id.event_description) as ExpandableTextView).text = AppUtils.withLineBreaks(strBuilder, System.getProperty("line.separator")!!)
        (findCachedView(R.id.event_description) as ExpandableTextView).movementMethod = LinkMovementMethod.getInstance()
        (findCachedView(R.id.event_name_text) as TextView).text = activityInfo!!.activityTitle

        // Fills the venue, distance and date/time rows from the event detail.
        val eventDetail = activityInfo!!.activityEventDetail
        (findCachedView(R.id.event_detail_venue_place_text) as TextView).text = eventDetail.eventPlaceName
        // Distance is shown only when at least one of the user's coordinates and at least one of
        // the event's coordinates is above zero. DecimalFormat "0.0#" keeps one or two decimals,
        // so 3.456 shows as "3.46 km", 3.0 as "3.0 km" and 12.3 as "12.3 km".
        if ((myLatitude > 0 || myLongitude > 0) && (eventDetail.eventPlaceLat > 0 || eventDetail.eventPlaceLng > 0)) {
            val distance = Distance.calculateDistance(
                myLatitude, myLongitude,
                eventDetail.eventPlaceLat, eventDetail.eventPlaceLng, 'K')
            // Uses the 'K' unit argument to Distance.calculateDistance and labels the result "km".
            val df = DecimalFormat("0.0#")
            (findCachedView(R.id.event_detail_venue_distance_text) as TextView).text = df.format(distance) + " km"
        } else {
            (findCachedView(R.id.event_detail_venue_distance_text) as TextView).visibility = View.GONE
        }
        // A zero or negative timestamp hides the date, time and heading.
        if (eventDetail.eventTimeStamp > 0) {
            (findCachedView(R.id.event_detail_date_text) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.event_detail_time_text) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.event_detail_datetime_heading) as TextView).visibility = View.VISIBLE
            // Calendar.getInstance uses the device's default time zone, so the shown date and time
            // are local to the device.
            val eventCalendar = Calendar.getInstance()
            eventCalendar.timeInMillis = eventDetail.eventTimeStamp

            (findCachedView(R.id.event_detail_date_text) as TextView).text = DATE_FORMAT.format(eventCalendar.time)
            (findCachedView(R.id.event_detail_time_text) as TextView).text = TIME_FORMAT.format(eventCalendar.time)
        } else {
            (findCachedView(R.id.event_detail_date_text) as TextView).visibility = View.GONE
            (findCachedView(R.id.event_detail_time_text) as TextView).visibility = View.GONE
            (findCachedView(R.id.event_detail_datetime_heading) as TextView).visibility = View.GONE
        }
        (findCachedView(R.id.comment_count) as TextView)
                .text = "(${activityInfo!!.activityStatistics[ActivityKeySet.COMMENT_COUNT.value]})"

        (findCachedView(R.id.comments_count_small) as TextView)
                .text = activityInfo!!.activityStatistics[ActivityKeySet.COMMENT_COUNT.value].toString()

        (findCachedView(R.id.reposts_count) as TextView)
                .text = activityInfo!!.activityStatistics[ActivityKeySet.REPOST_COUNT.value].toString()

        // The like row and the attendee row are drawn from the stored counts. The !! makes a
        // missing LIKE_COUNT or GOING_COUNT throw.
        updateLikeInfo(activityInfo!!.activityStatistics[ActivityKeySet.LIKE_COUNT.value]!!)
        showAttendees(activityInfo!!.activityEventDetail.eventAttendeePics, activityInfo!!.activityStatistics[ActivityKeySet.GOING_COUNT.value]!!)

        (findCachedView(R.id.event_detail_like) as CheckBox).isChecked = activityInfo!!.activityStatus[ActivityKeySet.LIKE_STATUS.value]!!
        (findCachedView(R.id.event_detail_like) as CheckBox).tag = activityInfo
        (findCachedView(R.id.event_detail_repost) as ImageView).tag = activityInfo
        ((findCachedView(R.id.liked_this_text) as TextView).parent as RelativeLayout).tag = activityInfo
        (findCachedView(R.id.liked_count) as TextView).setOnClickListener(likedUsersClickListener)
        (findCachedView(R.id.liked_this_text) as TextView).setOnClickListener(likedUsersClickListener)
        // pageLimit is added only long enough to build this body, then removed so later requests
        // built from params do not carry it.
        params["pageLimit"] = GenericApis.pageLimit
        // Snapshots params at this point, including userId, userToken and appId.
        val conversationParams = AppHelpers.createRequestBody(gson.toJson(params))
        params.remove("pageLimit")
        disposables.add(searchSchemaService.getComments(activityInfo!!.nodeId.toString(), activityInfo!!.activityId,
                conversationParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<GetCommentsResponse>() {
                    // Appends fetched comments in response order, then closes the loading dialog.
                    override fun onSuccess(response: GetCommentsResponse) {
                        commentsResponse = response
                        for (info in commentsResponse!!.comments){
                            addCommentView(this@EventDetailActivity, info, false)
                        }
                        loadingDialog!!.dismiss()
                    }

                    // The loading dialog is closed even on failure, so the screen stays usable
                    // without comments.
                    override fun onError(t: Throwable) {
                        loadingDialog!!.dismiss()
                        Log.e(TAG, t.message ?: "")
                    }
                }))
    }

    /**
     * Opens a bottom sheet for a new comment. Only an exactly empty field is rejected; whitespace
     * is accepted. The sheet closes and the keyboard hides as soon as the request is sent. The row
     * and the counts update only when the server completes.
     */
    fun showCommentDialog() {

        val commentView = View.inflate(context, R.layout.comment_dialog, null)
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(commentView)
        // Cancelling the sheet dismisses it.
        dialog.setOnCancelListener { dialog.dismiss() }
        dialog.show()

        commentView.findViewById<EditText>(R.id.comments_edittext).setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)

        commentView.findViewById<TextView>(R.id.commentsPost).setOnClickListener({
            AppUtils.disableTemporarily(it)
            // Compares the raw text with the empty string without trimming.
            if (commentView.findViewById<EditText>(R.id.comments_edittext)
                            .text.toString() == "") {
                AppUtils.showToast(context, "Comments Cannot be empty")
            } else {
                val updatedComment = commentView.findViewById<EditText>(R.id.comments_edittext)
                        .text.toString()
                // The comment is written into the shared params, and its value stays there for
                // later requests.
                params["comment"] = updatedComment
                val observer = object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        // The new row is built locally from the sent text and the current user,
                        // with an empty commentId and the current time, since onComplete receives
                        // no data.
                        val commentInfo = CommentInfo().apply {
                            commentId = ""
                            comment = updatedComment
                            commentedBy = profileNode
                            commentTimeStamp = Calendar.getInstance().timeInMillis
                            replyCount = 0
                        }
                        addCommentView(this@EventDetailActivity, commentInfo, true)
                        var commentCount = activityInfo!!.
                                activityStatistics[ActivityKeySet.COMMENT_COUNT.value]
                        // Adds one to the stored count. If COMMENT_COUNT is missing, the !! below
                        // throws.
                        commentCount = commentCount?.plus(1)
                        activityInfo!!
                                .activityStatistics[ActivityKeySet.COMMENT_COUNT.value] = commentCount!!
                        (findCachedView(R.id.comment_count) as TextView).text = "($commentCount)"
                        (findCachedView(R.id.comments_count_small) as TextView)
                                .text = commentCount.toString()
                    }

                    override fun onError(t: Throwable) {
                        Log.e(TAG, t.message ?: "")
                    }
                }
                val conversationParams = AppHelpers.createRequestBody(gson.toJson(params))
                // No itemId posts the comment against the owner and activity. An itemId posts it
                // as an item comment with that id in the request.
                when {
                    itemId.isNullOrEmpty() ->
                        disposables.add(searchSchemaService.addComment(
                                activityInfo!!.activityOwner.id,
                                activityInfo!!.activityId, conversationParams)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(observer))
                    else -> disposables.add(searchSchemaService.addItemComment(activityInfo!!.activityOwner.id,
                            this.itemId!!, activityInfo!!.activityId, conversationParams)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(observer))
                }
                // Runs right after the request is started, without waiting for its result.
                AppUtils.hideKeyboard(context)
                dialog.dismiss()
            }
        })
    }

    /**
     * The layout follows the size of likeFollowerPics, not likeCount: 0 pictures hide the whole
     * row, 1 shows one image, and 2 or more show two. With 5 likes and 1 picture, one image and
     * "5" appear. With no pictures, the count is hidden even if likeCount is above zero.
     */
    fun updateLikeInfo(likeCount: Long) {
        if (activityInfo!!.likeFollowerPics.size == 0) {
            (findCachedView(R.id.first_liked_image) as ImageView).visibility = View.GONE
            (findCachedView(R.id.second_liked_image) as ImageView).visibility = View.GONE
            (findCachedView(R.id.liked_this_text) as TextView).visibility = View.GONE
            (findCachedView(R.id.liked_count) as TextView).visibility = View.GONE
        } else if (activityInfo!!.likeFollowerPics.size == 1) {
            (findCachedView(R.id.first_liked_image) as ImageView).visibility = View.VISIBLE
            // Each list element is cast to String.
            AppUtils.loadImageWithOptions(context, (findCachedView(R.id.first_liked_image) as CircleImageView),
                    activityInfo!!.likeFollowerPics[0] as String, EntityTypeEnum.USER, true)
            (findCachedView(R.id.second_liked_image) as ImageView).visibility = View.GONE
            (findCachedView(R.id.liked_count) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.liked_count) as TextView).text = likeCount.toString()
            (findCachedView(R.id.liked_this_text) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.liked_this_text) as TextView).setText(R.string.liked_this)
        } else {
            (findCachedView(R.id.first_liked_image) as ImageView).visibility = View.VISIBLE
            (findCachedView(R.id.second_liked_image) as ImageView).visibility = View.VISIBLE
            AppUtils.loadImageWithOptions(context, (findCachedView(R.id.first_liked_image) as CircleImageView),
                    activityInfo!!.likeFollowerPics[0] as String, EntityTypeEnum.USER, true)
            AppUtils.loadImageWithOptions(context, (findCachedView(R.id.second_liked_image) as CircleImageView),
                    activityInfo!!.likeFollowerPics[1] as String, EntityTypeEnum.USER, true)
            (findCachedView(R.id.liked_count) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.liked_count) as TextView).text = likeCount.toString()
            (findCachedView(R.id.liked_this_text) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.liked_this_text) as TextView).setText(R.string.liked_this)
        }
    }

    /**
     * Returns the possibly changed activityInfo under "updatedActivityInfo" together with
     * isActivityDropped. This runs from the hardware back button, the header back button and the
     * loading dialog's dismiss callback.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("updatedActivityInfo", activityInfo)
        intent.putExtra("isActivityDropped", isActivityDropped)
        setResult(RESULT_OK, intent)
        AppUtils.animateRightToLeft(context)
        super.onBackPressed()
    }

    /**
     * Handles the six header views that onCreate registers.
     */
    override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)
        when (view.id) {
            R.id.event_detail_back -> onBackPressed()
            R.id.event_detail_like -> {
                // The checkbox has already flipped by the time onClick runs, so isChecked is the
                // state the user wants.
                params["status"] = (findCachedView(R.id.event_detail_like) as AppCompatCheckBox).isChecked
                disposables.add(searchSchemaService.updateLikeStatus(
                        activityInfo!!.activityActor.id,
                        activityInfo!!.activityId,
                        AppHelpers.createRequestBody(gson.toJson(params)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableCompletableObserver() {
                            // The direction is found by comparing the checkbox with the stored
                            // LIKE_STATUS before it is overwritten. Liking appends the user's
                            // picture with no cap, unlike attendance. For example, stored false
                            // with the box now checked turns a count of 4 into 5.
                            override fun onComplete() {
                                var likeCount = activityInfo!!.activityStatistics[
                                        ActivityKeySet.LIKE_COUNT.value]
                                if ((findCachedView(R.id.event_detail_like) as AppCompatCheckBox).isChecked &&
                                        !activityInfo!!.activityStatus[ActivityKeySet.LIKE_STATUS.value]!!) {
                                    likeCount = likeCount?.plus(1)
                                    activityInfo!!.likeFollowerPics
                                            .add(profileNode!!.profilePic)
                                } else if (!(findCachedView(R.id.event_detail_like) as AppCompatCheckBox).isChecked &&
                                        activityInfo!!.activityStatus[ActivityKeySet.LIKE_STATUS.value]!!) {
                                    likeCount = likeCount?.minus(1)
                                    activityInfo!!.likeFollowerPics
                                            .remove(profileNode!!.profilePic)
                                }
                                // Stores the new status, so the next click is compared against it.
                                activityInfo!!.activityStatus[ActivityKeySet.LIKE_STATUS.value] =
                                        (findCachedView(R.id.event_detail_like) as AppCompatCheckBox).isChecked
                                activityInfo!!.activityStatistics[ActivityKeySet.LIKE_COUNT.value] = likeCount!!

                                // Redraws the like row from the updated pictures and count.
                                updateLikeInfo(likeCount)
                            }

                            // Sets the checkbox back to the stored LIKE_STATUS, so the screen
                            // matches what the server last accepted.
                            override fun onError(t: Throwable) {
                                Log.e(TAG, t.message ?: "")
                                (findCachedView(R.id.event_detail_like) as AppCompatCheckBox).isChecked =
                                        activityInfo!!.activityStatus[ActivityKeySet.LIKE_STATUS.value]!!
                            }
                        }))
            }
            R.id.event_detail_comment -> showCommentDialog()
            // Sharing needs PermissionUtils.checkPermission(context, 0) to be true and a non-empty shareId. The shared
            // image is a bitmap of share_layout saved through AppUtils.
            R.id.event_detail_share -> if (PermissionUtils.checkPermission(context, 0)) {
                // With an empty shareId nothing happens.
                if (!activityInfo!!.shareId.isNullOrEmpty()) {
                    shareDialog.showShareDialog(ShareType.ACTIVITY,
                            activityInfo!!.shareId, activityInfo!!.activityTitle)
                    // The shared image is set after the dialog is shown.
                    shareDialog.setShareUri(AppUtils
                            .saveBitmapForSharing(context,
                                    AppUtils.getViewBitmap(findCachedView(R.id.share_layout) as LinearLayout)))
                }
            }
            // Uses request code 1, which onActivityResult matches to refresh the repost count.
            R.id.event_detail_repost -> RePostActivity.createIntent(context, activityInfo!!)
                    .apply { context.startActivityForResult(this, 1) }
                    .also { AppUtils.animateLeftToRight(context) }
            // Reuses the profile tooltip layout. The unfollow and share rows are hidden, the block
            // row is relabelled as delete, and the mute row is shown.
            R.id.event_detail_options -> {
                val toolTipView = View.inflate(context, R.layout.item_tooltip_profile_fragment, null)
                val dialog = BottomSheetDialog(context)
                dialog.setContentView(toolTipView)
                dialog.setOnCancelListener(DialogCancelListener(dialog))
                dialog.show()
                toolTipView.findViewById<LinearLayout>(R.id.unfollow).visibility = View.GONE
                toolTipView.findViewById<LinearLayout>(R.id.share_profile).visibility = View.GONE
                toolTipView.findViewById<TextView>(R.id.block_business_text).setText(R.string.delete_activity)
                toolTipView.findViewById<LinearLayout>(R.id.mute_profile).visibility = View.VISIBLE
                toolTipView.findViewById<TextView>(R.id.mute_entity).setText(R.string.mute_this_activity)
                // The cast needs a "userRole" extra; createIntent always sets it.
                val userRole = intent.getSerializableExtra("userRole") as UserRoleEnum
                // Delete is offered only when the activity's owner is the current user and the
                // role is ADMIN or OWNER. An owner with any other role sees the flag option
                // instead.
                val isAdminVisibility = (activityInfo!!.activityOwner.id == userId) &&
                        (userRole == UserRoleEnum.ADMIN || userRole == UserRoleEnum.OWNER)

                if (isAdminVisibility) {
                    toolTipView.findViewById<LinearLayout>(R.id.block_business).visibility = View.VISIBLE
                    toolTipView.findViewById<LinearLayout>(R.id.flagas_inappropriate).visibility = View.GONE
                } else {
                    toolTipView.findViewById<LinearLayout>(R.id.block_business).visibility = View.GONE
                    toolTipView.findViewById<LinearLayout>(R.id.flagas_inappropriate).visibility = View.VISIBLE
                }
                // Each option listener receives this activity and the sheet. The mute listener
                // also gets toolTipView.
                toolTipView.findViewById<LinearLayout>(R.id.block_business)
                        .setOnClickListener(DeleteActivityClickListener(this, dialog))
                // A muted activity shows the gc_mute icon with the unmute text. An unmuted one
                // shows gc_unmute with the mute text.
                if (activityInfo!!.isMuteStatus) {
                    toolTipView.findViewById<ImageView>(R.id.mute_icon)
                            .setImageResource(R.drawable.gc_mute)
                    toolTipView.findViewById<TextView>(R.id.mute_entity).setText(R.string.unmute_activity)
                } else {
                    toolTipView.findViewById<ImageView>(R.id.mute_icon)
                            .setImageResource(R.drawable.gc_unmute)
                    toolTipView.findViewById<TextView>(R.id.mute_entity).setText(R.string.mute_activity)
                }
                toolTipView.findViewById<LinearLayout>(R.id.flagas_inappropriate)
                        .setOnClickListener(FlagInappropriateClickListener(this, dialog))
                toolTipView.findViewById<LinearLayout>(R.id.mute_profile)
                        .setOnClickListener(MuteActivityClickListener(this, dialog, toolTipView))
            }
        }
    }

    /**
     * The content view must be set before any findCachedView call. The base params and requestBody
     * must exist before the services are used. profileNode must be set before bindActivityViews,
     * which is called last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These are fields of BaseActivity.
        screenName = "Event Detail"
        calledActivity = context
        setContentView(R.layout.activity_event_detail)
        shareDialog = ShareDialog(context)
        imageSliderDialog = ImageSliderDialog(context, null, null, null)
        inaprorpriateView = View.inflate(context, R.layout.inappropriate_dialog, null)
        // loadingDialog is null on a new instance, so the dialog is created here and its dismiss
        // callback is bound to onBackPressed.
        if (loadingDialog == null) {
            loadingDialog = AppUtils.showProgressDialog(context, DismissCallback { onBackPressed() })
            loadingDialog!!.show()
        } else {
            loadingDialog!!.show()
        }
        // The non-null casts require the "activity_info" and "nodeType" extras. A missing one
        // throws.
        activityInfo = intent.getSerializableExtra("activity_info") as ActivityInfo
        itemId = intent.getStringExtra("itemId")
        nodeType = intent.getSerializableExtra("nodeType") as NodeTypeEnum
        myLatitude = intent.getDoubleExtra("myLatitude", 0.0)
        myLongitude = intent.getDoubleExtra("myLongitude", 0.0)
        // The comment sheet can open before the services are created below. Its post handler uses
        // them only on a later click, after onCreate has finished.
        if (intent.getBooleanExtra("comment_event", false))
            showCommentDialog()
        val helperClass = HelperClass(context)
        userId = helperClass.userId
        val token: String = helperClass.userToken
        val device: String = helperClass.deviceId
        params["userId"] = userId
        params["userToken"] = HelperClass(context).userToken!!
        params["appId"] = GoCheckApplication.getInstance().appId!!
        // Snapshots params while it holds only userId, userToken and appId.
        requestBody = AppHelpers.createRequestBody(gson.toJson(params))
        // Each service comes from its own RetrofitFactory.createRetrofit call.
        searchSchemaService = RetrofitFactory.createRetrofit(context).create(SearchSchemaService::class.java)
        businessApiService = RetrofitFactory.createRetrofit(context).create(BusinessApiService::class.java)
        val userApiServer = RetrofitFactory.createRetrofit(context).create(UserApiService::class.java)
        // Looks up the current user in the default Realm by id.
        val realm = Realm.getDefaultInstance()
        val userResults = realm.where(User::class.java)
                .equalTo("id", userId)
                .findFirst()
        // When no stored user is found, profileNode gets the userId and empty name, picture and
        // status, so it is never null after onCreate.
        if (userResults != null) {
            profileNode = ProfileNode()
            profileNode!!.name = userResults.name
            profileNode!!.id = userResults.id
            profileNode!!.nodeType = "USER"
            profileNode!!.profilePic = userResults.profilePic
            profileNode!!.statusMessage = userResults.statusMessage
        } else {
            profileNode = ProfileNode()
            profileNode!!.name = ""
            profileNode!!.id = userId
            profileNode!!.nodeType = "USER"
            profileNode!!.profilePic = ""
            profileNode!!.statusMessage = ""
        }
        (findCachedView(R.id.event_detail_back) as AppCompatImageView).setOnClickListener(this)
        (findCachedView(R.id.event_detail_like) as AppCompatCheckBox).setOnClickListener(this)
        (findCachedView(R.id.event_detail_comment) as AppCompatImageView).setOnClickListener(this)
        (findCachedView(R.id.event_detail_share) as AppCompatImageView).setOnClickListener(this)
        (findCachedView(R.id.event_detail_repost) as AppCompatImageView).setOnClickListener(this)
        (findCachedView(R.id.event_detail_options) as AppCompatImageView).setOnClickListener(this)

        // Runs after activityInfo, profileNode, the services and params are all ready.
        bindActivityViews()
        // Defined in BaseActivity.
        recordLoadTime()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every pending request, so no callback reaches the views after destruction.
        disposables.dispose()
    }

    /**
     * Created lazily by findCachedView and kept for the life of the activity.
     */
    var viewCache: HashMap<Int, View>? = null

    /**
     * Memoises findViewById by id. A found view is returned from the map on later calls. A null
     * result is stored too, but it reads back as null, so that id is looked up again next time.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }

        return view
    }
}
