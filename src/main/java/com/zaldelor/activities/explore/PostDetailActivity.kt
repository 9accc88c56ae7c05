/*
 * Shows one feed post in full and lets the viewer act on it. onCreate reads the post and its
 * context from the launching intent. It fills in the header, description, link or video card,
 * image and counters, then requests the comments. Most taps go to the single onClick, which sends
 * like, comment, delete, flag and mute requests through RxJava observers kept in one
 * CompositeDisposable, and most success handlers update activityInfo in place. On back, the
 * possibly changed activityInfo and a deletion flag go back to the caller; onDestroy disposes
 * pending requests and closes the Realm instance.
 */
package com.zaldelor.activities.explore

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import app.api.ApiService
import app.api.BusinessApi
import app.api.UserApi
import app.explore.listeners.CopyTextClickListener
import app.explore.listeners.PostCommentsCallback
import app.explore.listeners.PostDetailDismissAdapter
import app.explore.listeners.PostDetailLinkSpan
import app.explore.listeners.PostVideoClickListener
import app.explore.listeners.TextLayoutListener
import app.follow.tag.ShareDialog
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore
import app.util2.AppHelpers
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.common.MenuActivity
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
import com.zaldelor.utils.customviews.DynamicImageView
import com.zaldelor.utils.customviews.ExpandableTextView
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.gson.Gson
import de.hdodenhof.circleimageview.CircleImageView
import androidx.appcompat.app.AlertDialog
import app.permissions.PermissionUtils
import java.util.Calendar
import java.util.HashSet
import java.util.regex.Pattern
import io.realm.Realm
import okhttp3.RequestBody
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * The activity is its own click listener: every button wired in onCreate and every row of the
 * options sheet passes this, so each id handled in onClick must belong to a view registered that
 * way.
 */
class PostDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * The activity itself, kept as an Activity reference for intents, dialogs, toasts and image
     * loading, and reached through an instance by the companion functions.
     */
    private val context: Activity = this
    /**
     * Turns params into the JSON text of each request body.
     */
    private val gson = Gson()
    /**
     * Holds the default Realm instance, opened when the activity is constructed, queried once in
     * onCreate for the signed-in user, and closed in onDestroy.
     */
    private val compositeDisposable = Realm.getDefaultInstance()
    /**
     * Every network subscription is added here so that onDestroy can dispose them all at once; a
     * disposed observer gets no further success or error callbacks.
     */
    private val disposables = CompositeDisposable()
    /**
     * Built once in onCreate, when params holds only userId, userToken and appId. It is never
     * rebuilt, so the business profile lookup that reuses it sends just those three keys.
     */
    private lateinit var requestBody: RequestBody
    /**
     * This map is shared by every request on this screen. Keys added later ("pageLimit",
     * "comment", "status", "message") stay in it, so each body built afterwards includes
     * whatever earlier actions left behind.
     */
    private val params = HashMap<String, Any>()
    /**
     * The signed-in user as a ProfileNode. It is the author of comments added on this screen, the
     * picture added to or removed from the likers list, and the id compared with the post owner.
     */
    private lateinit var userProfile: ProfileNode
    private lateinit var searchSchemaService: ApiService
    lateinit var businessApiService: BusinessApi
    /**
     * Created and shown at the start of onCreate, with an adapter wrapping onBackPressed.
     */
    var progressDialog: Dialog? = null
    private lateinit var imageSliderDialog: ImageSliderDialog

    /**
     * The post being shown. A repost result replaces it, and the like, comment and mute callbacks
     * change it in place; onBackPressed hands it back to the caller.
     */
    var activityInfo: ActivityInfo? = null
    /**
     * Set only when the launching intent carried one. When it is non-empty, comment and delete use
     * the item endpoints and flagging targets this id instead of the node id.
     */
    var itemId: String? = null
    /**
     * Inflated anew each time the options sheet opens. The mute callback updates whichever view
     * was inflated last.
     */
    lateinit var tooltipView: View
    private lateinit var nodeType: NodeTypeEnum
    lateinit var userId: String
    /**
     * Created lazily on the first flag tap and then reused, together with the single
     * inappropriateView inflated in onCreate.
     */
    private var inappropriateDialog: AlertDialog? = null
    lateinit var inappropriateView: View
    lateinit var toolTipDialog: BottomSheetDialog
    /**
     * Set to true only after a delete succeeds, and returned to the caller by onBackPressed.
     */
    var isActivityDropped: Boolean = false
    var commentsResponse: GetCommentsResponse? = null
    private lateinit var shareHelper: ShareDialog
    lateinit var userRole: UserRoleEnum


    /**
     * Reads the ActivityInfo from the tag on the parent RelativeLayout of the liked count and
     * text, which onCreate sets, and opens the liked list in ConnectionsActivity for this node
     * type, item and post.
     */
    private val likedListClickListener = View.OnClickListener {
        AppUtils.disableTemporarily(it)
        val v = it.parent as RelativeLayout
        val data = v.tag as ActivityInfo
        val intent = ConnectionsActivity.createIntent(context, "", nodeType, null, ConnectionTypeEnum.LIKED_LIST, itemId, data.nodeId.toString(), data.activityId)
        context.startActivity(intent)
    }


    /**
     * Setup runs in a fixed order: read the extras, build the shared params and services, resolve
     * the local user, render the post, and only then fetch comments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Post Detail"
        calledActivity = context
        setContentView(R.layout.activity_post_detail)
        shareHelper = ShareDialog(context)
        // On a fresh activity progressDialog is always null here, so the first branch builds and
        // shows it; the else branch only re-shows an existing one.
        if (progressDialog == null) {
            progressDialog = AppUtils.showProgressDialog(context, PostDetailDismissAdapter(this::onBackPressed))
            progressDialog!!.show()
        } else
            progressDialog!!.show()

        imageSliderDialog = ImageSliderDialog(context, null, null, null)
        // The intent must carry activity_info, nodeType and userRole. The casts fail without them,
        // which is why createIntent always puts a userRole, falling back to USER.
        activityInfo = intent.getSerializableExtra("activity_info") as ActivityInfo
        itemId = intent.getStringExtra("itemId")
        nodeType = intent.getSerializableExtra("nodeType") as NodeTypeEnum
        userRole = intent.getSerializableExtra("userRole") as UserRoleEnum
        findViewById<AppCompatImageView>(R.id.post_detail_back).setOnClickListener(this)
        findViewById<AppCompatCheckBox>(R.id.post_detail_like).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.post_detail_comment).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.post_detail_share).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.post_detail_repost).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.post_detail_options).setOnClickListener(this)
        findViewById<CircleImageView>(R.id.profile_image).setOnClickListener(this)
        findViewById<TextView>(R.id.buttonToggle).setOnClickListener(this)
        val pref = PreferenceStore(context)
        userId = pref.getUserId()
        val userToken = pref.getAopPrefsString()
        val userDeviceId = pref.getDeviceId()
        // These three keys stay in params for the whole life of the screen and form the base of
        // every request body built later.
        params["userId"] = userId
        // The token is read from a second PreferenceStore rather than the userToken value read
        // just above, and non-null is asserted.
        params["userToken"] = PreferenceStore(context).getAopPrefsString()!!
        params["appId"] = GoCheckApplication.getInstance().appId!!
        requestBody = AppHelpers.toJsonBody(gson, params, "gson.toJson(params)")
        searchSchemaService = AppHelpers.getComponent(context, ApiService::class.java, "RetrofitFactory.createRetrofit(cont\u2026chemaService::class.java)") as ApiService
        businessApiService = AppHelpers.getComponent(context, BusinessApi::class.java, "RetrofitFactory.createRetrofit(cont\u2026ssApiService::class.java)") as BusinessApi
        val userSearchService = AppHelpers.getComponent(context, UserApi::class.java, "RetrofitFactory.createRetrofit(cont\u2026erApiService::class.java)") as UserApi
        inappropriateView = View.inflate(context, R.layout.inappropriate_dialog, null)
        // Looks up the signed-in user in the local Realm by id. When a match exists, its name,
        // picture and status fill userProfile for comment rows.
        val query = AppHelpers.whereQuery(compositeDisposable, compositeDisposable, User::class.java)
        query.equalTo("id", userId)
        val localProfile = query.findFirst()
        if (localProfile != null) {
            userProfile = ProfileNode()
            userProfile.name = localProfile.name
            userProfile.id = localProfile.id
            userProfile.nodeType = "USER"
            userProfile.profilePic = localProfile.profilePic
            userProfile.statusMessage = localProfile.statusMessage
        } else {
            userProfile = ProfileNode()
            userProfile.name = ""
            userProfile.id = userId
            userProfile.nodeType = "USER"
            userProfile.profilePic = ""
            userProfile.statusMessage = ""
        }


        // When the caller opened the screen from a comment button, createIntent puts comment_post
        // true and the comment sheet opens at once.
        if (intent.getBooleanExtra("comment_post", false))
            showCommentDialog()
        // The owner picture is loaded with the USER entity type for user owners and EDUCATION for
        // any other node type. The else branch dereferences activityOwner, so it must be present
        // there.
        val profileNode = activityInfo!!.activityOwner
        if (profileNode != null && profileNode.nodeType == NodeTypeEnum.USER.value)
            AppUtils.loadImageWithOptions(context, findViewById(R.id.profile_image), profileNode.profilePic, EntityTypeEnum.USER, true)
        else
            AppUtils.loadImageWithOptions(context, findViewById(R.id.profile_image), activityInfo!!.activityOwner!!.profilePic, EntityTypeEnum.EDUCATION, true)
        // The owner ProfileNode is stored as a tag keyed by the image's own id; onClick reads it
        // back with getTag(it.id) to decide which profile to open.
        if (activityInfo?.activityOwner != null) {
            findViewById<ImageView>(R.id.profile_image).setTag(R.id.profile_image, activityInfo?.activityOwner)
            findViewById<TextView>(R.id.profile_name).setText(activityInfo?.activityOwner?.name)
            findViewById<TextView>(R.id.profile_status).setText(activityInfo?.activityOwner?.statusMessage)
        }
        findViewById<TextView>(R.id.posted_time).setText(AppUtils.timeAgo(activityInfo!!.activityTimeStamp!!))
        // trim with it <= ' ' strips spaces and control characters. A blank description hides the
        // text view, and the show-more toggle then stays at its layout default.
        if (activityInfo!!.activityDescription!!.trim { it <= ' ' }.isEmpty())
            findViewById<ExpandableTextView>(R.id.post_description).visibility = View.GONE
        else {
            findViewById<ExpandableTextView>(R.id.post_description).visibility = View.VISIBLE
            findViewById<TextView>(R.id.buttonToggle).visibility = View.VISIBLE
            findViewById<ExpandableTextView>(R.id.post_description).setOnLayoutListener(TextLayoutListener(this))
            findViewById<ExpandableTextView>(R.id.post_description).setAnimationDuration(1000L)
            findViewById<ExpandableTextView>(R.id.post_description).setInterpolator(OvershootInterpolator())
            // Everything down to setMovementMethod turns the plain description into linked text:
            // URLs first, then hashtags that match the post's skills, and then link spans swapped
            // for PostDetailLinkSpan.
            val text: String = activityInfo!!.activityDescription!!
            val hashTags = activityInfo!!.activitySkills
            // Escaping runs before any anchor is inserted, so only the anchors built in the next
            // steps are added after AppUtils.escapeHtml has handled the text.
            var htmlDescription = AppUtils.escapeHtml(text)
            val strBuilder = StringBuilder()
            // Each match of the platform web-URL pattern is wrapped in an anchor whose href and
            // text are both the whole match ($0).
            htmlDescription = htmlDescription!!.replace(Patterns.WEB_URL.pattern().toRegex(), "<a href=\"$0\">$0</a>")
            // Hashtag linking needs both a non-empty skill list and at least one '#' in the raw
            // text; otherwise tags stay plain text.
            if (hashTags != null && hashTags.isNotEmpty() && text.contains("#")) {
                val hashtagSet = HashSet<String>()
                // Collects every #word in the text, minus the '#' and with underscores turned into
                // spaces. For example, "#machine_learning" is stored as "machine learning" so it
                // can be compared with skill values that contain spaces.
                val pattern = Pattern.compile("#[a-zA-Z_0-9]+")
                val matcher = pattern.matcher(htmlDescription)
                while (matcher.find()) {
                    val startTagLocation = matcher.start()
                    val endTagLocation = matcher.end()
                    val hashTag = htmlDescription.substring(startTagLocation, endTagLocation)
                    val nonSpacedTag = hashTag.substring(1)
                    val trimmed = nonSpacedTag.replace("_".toRegex(), " ")
                    hashtagSet.add(trimmed)
                }
                // Only skills whose trimmed value was seen in the text get linked. For a skill
                // value "machine learning" with id 7, the anchor shows "#machine learning", and
                // its href is the share address followed by 7.
                for (hashTag in hashTags) {
                    val (id, skillValue) = hashTag
                    val value = skillValue.trim { it <= ' ' }
                    if (hashtagSet.contains(value)) {
                        strBuilder.append("<a href=").append("http://www.share-link.example/s/").append(id).append(">#").append(value).append("</a>")
                        val hashtag = "#" + skillValue.replace(" ", "_")
                        // The \b stops a tag from matching inside a longer one: with skill "java",
                        // "#java\b" replaces "#java " but leaves "#javascript" alone. The builder
                        // is cleared afterwards so each anchor is built from scratch.
                        htmlDescription = htmlDescription!!.replace((hashtag + "\\b").toRegex(), strBuilder.toString())
                        strBuilder.setLength(0)
                    }
                }
            }
            val result: Spanned
            // API levels above 24 use the flags overload of Html.fromHtml; 24 and below use the
            // single-argument form.
            if (Build.VERSION.SDK_INT > 24) {
                result = Html.fromHtml(htmlDescription, Html.FROM_HTML_MODE_LEGACY)
            } else {
                result = Html.fromHtml(htmlDescription)
            }
            val strBuilder2 = SpannableStringBuilder(result)
            // Each URLSpan from the parsed HTML is replaced by a PostDetailLinkSpan wrapping it.
            // The new span keeps the same start, end and flags, so the linked ranges do not
            // change.
            val urls = strBuilder2.getSpans(0, result.length, URLSpan::class.java)
            for (span in urls) {
                val start = strBuilder2.getSpanStart(span)
                val end = strBuilder2.getSpanEnd(span)
                val flags = strBuilder2.getSpanFlags(span)
                val myURLSpan = PostDetailLinkSpan(this, span)
                strBuilder2.setSpan(myURLSpan, start, end, flags)
                strBuilder2.removeSpan(span)
            }
            var lineSeparator = System.getProperty("line.separator")!!
            // "\\n" is the two-character sequence backslash-n, not a newline. Those literal
            // sequences are turned into real line breaks in strBuilder2 itself, so its link spans stay.
            this.findViewById<ExpandableTextView>(R.id.post_description).setText(AppUtils.withLineBreaks(strBuilder2, lineSeparator))
            // LinkMovementMethod is what makes the spans in the text respond to taps.
            this.findViewById<ExpandableTextView>(R.id.post_description).setMovementMethod(LinkMovementMethod.getInstance())
        }
        // A post counts as having no image when the gallery list is empty or its first entry is an
        // empty string. Only then is the link card considered.
        if (activityInfo!!.activityGalleryURLs!!.size == 0 || activityInfo!!.activityGalleryURLs!![0] == "") {
            // The five-line limit on the description is set only for posts without a gallery
            // image.
            findViewById<ExpandableTextView>(R.id.post_description).maxLines = 5
            findViewById<DynamicImageView>(R.id.post_image).visibility = View.GONE
            val activityLinkInfo = activityInfo!!.activityLinkInfo
            if (activityLinkInfo != null) {
                // Web Link
                findViewById<CardView>(R.id.jsoup_master).visibility = View.VISIBLE
                var link = activityLinkInfo.link
                // When the description is nothing but the shared link, the model's description is
                // cleared. The text view was filled above, so this changes only the activityInfo
                // that onBackPressed returns.
                if (link == activityInfo!!.activityDescription!!.trim { it <= ' ' })
                    activityInfo!!.activityDescription = ""
                findViewById<RelativeLayout>(R.id.source_header).visibility = View.VISIBLE
                findViewById<CircleImageView>(R.id.source_image).visibility = View.VISIBLE

                // The icon is used only if it has no whitespace and ends in jpg, png, jpeg or bmp,
                // in any letter case. An absolute http URL is loaded as is, and a relative path is
                // placed after the domain.
                if (activityLinkInfo.linkIcon != null && Pattern.compile("([^\\s]+(\\.(?i)(jpg|png|jpeg|bmp))$)").matcher(activityLinkInfo.linkIcon).matches()) {
                    if (activityLinkInfo.linkIcon!!.startsWith("http"))
                        AppUtils.loadImageWithOptions(context, findViewById<CircleImageView>(R.id.source_image), activityLinkInfo.linkIcon, EntityTypeEnum.INSTITUTE, false)
                    else {
                        //prepend in the domainURL
                        val icon = "http://" + activityLinkInfo.domainURL + "/" + activityLinkInfo.linkIcon
                        AppUtils.loadImageWithOptions(context, findViewById<CircleImageView>(R.id.source_image), icon, EntityTypeEnum.INSTITUTE, false)
                    }
                } else {
                    // With no usable icon an empty URL is passed to the loader.
                    AppUtils.loadImageWithOptions(context, findViewById<CircleImageView>(R.id.source_image), "", EntityTypeEnum.INSTITUTE, false)
                }
                findViewById<TextView>(R.id.source_name).visibility = View.VISIBLE
                findViewById<TextView>(R.id.source_name).setText(activityLinkInfo.linkSource)
                findViewById<TextView>(R.id.source_posted_time).visibility = View.GONE
                // Tracks whether the title or description line shows anything. If neither does,
                // the whole web_info block is hidden and gets no click listener.
                var anyEntryVisible = false
                if (!activityLinkInfo.linkTitle.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.web_title).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.web_title).setText(activityLinkInfo.linkTitle)
                    anyEntryVisible = true
                } else
                    findViewById<TextView>(R.id.web_title).visibility = View.GONE
                // The description line falls back in order: link description, then domain URL,
                // then hidden when both are empty.
                if (!activityLinkInfo.linkDescription.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.web_description).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.web_description).setText(activityLinkInfo.linkDescription)
                    anyEntryVisible = true
                } else if (activityLinkInfo!!.domainURL.isNullOrEmpty())
                    findViewById<TextView>(R.id.web_description).visibility = View.GONE
                else {
                    findViewById<TextView>(R.id.web_description).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.web_description).setText(activityLinkInfo.domainURL)
                    anyEntryVisible = true
                }
                findViewById<RelativeLayout>(R.id.web_info).visibility = if (anyEntryVisible) View.VISIBLE else View.GONE
                // Check if video url
                val videoId = AppUtils.extractYouTubeId(activityLinkInfo.link)
                if (videoId.isNullOrEmpty()) {
                    findViewById<RelativeLayout>(R.id.youtube_layout).visibility = View.GONE
                    var imageVisible: Boolean
                    if (!activityLinkInfo.linkImage.isNullOrEmpty()) {
                        findViewById<DynamicImageView>(R.id.web_image).visibility = View.VISIBLE
                        AppUtils.loadImageWithOptions(context, findViewById(R.id.web_image), activityLinkInfo.linkImage, EntityTypeEnum.DEFAULT, true)
                        imageVisible = true
                    } else {
                        findViewById<DynamicImageView>(R.id.web_image).visibility = View.GONE
                        imageVisible = false
                    }
                    // One CopyTextClickListener serves the image, info block and source header.
                    // Each view carries the link as a tag keyed by its own id, and only views that
                    // are visible get the listener.
                    val listener = CopyTextClickListener(this)
                    if (imageVisible) {
                        findViewById<DynamicImageView>(R.id.web_image).setTag(R.id.web_image, activityLinkInfo.link)
                        findViewById<DynamicImageView>(R.id.web_image).setOnClickListener(listener)
                    }
                    if (anyEntryVisible) {
                        findViewById<RelativeLayout>(R.id.web_info).setTag(R.id.web_info, activityLinkInfo.link)
                        findViewById<RelativeLayout>(R.id.web_info).setOnClickListener(listener)
                    }
                    findViewById<RelativeLayout>(R.id.source_header).setTag(R.id.source_header, activityLinkInfo.link)
                    findViewById<RelativeLayout>(R.id.source_header).setOnClickListener(listener)
                } else {
                    //video url
                    findViewById<DynamicImageView>(R.id.web_image).visibility = View.GONE
                    // In video mode the youtube_layout, the source header and, if shown, the info
                    // block carry the video id instead of the link as their tag. All of them share
                    // one PostVideoClickListener.
                    findViewById<RelativeLayout>(R.id.youtube_layout).visibility = View.VISIBLE
                    AppUtils.loadImageWithOptions(context, findViewById(R.id.youtube_thumbnail), activityLinkInfo.linkImage, EntityTypeEnum.DEFAULT, false)
                    val videoClickListener = PostVideoClickListener(this)
                    findViewById<RelativeLayout>(R.id.youtube_layout).setTag(R.id.youtube_layout, videoId)
                    findViewById<RelativeLayout>(R.id.youtube_layout).setOnClickListener(videoClickListener)
                    findViewById<RelativeLayout>(R.id.source_header).setTag(R.id.source_header, videoId)
                    findViewById<RelativeLayout>(R.id.source_header).setOnClickListener(videoClickListener)
                    if (anyEntryVisible) {
                        findViewById<RelativeLayout>(R.id.web_info).setTag(R.id.web_info, videoId)
                        findViewById<RelativeLayout>(R.id.web_info).setOnClickListener(videoClickListener)
                    }
                }
            } else {
                findViewById<CardView>(R.id.jsoup_master).visibility = View.GONE
            }
        } else {
            // The first gallery URL is shown in the view, and the whole URL list is stored as its
            // tag so a tap can open every image in the slider.
            findViewById<DynamicImageView>(R.id.post_image).visibility = View.VISIBLE
            AppUtils.loadImageWithOptions(context, findViewById(R.id.post_image), activityInfo!!.activityGalleryURLs!![0], EntityTypeEnum.DEFAULT, true)
            findViewById<DynamicImageView>(R.id.post_image).setTag(R.id.post_image, activityInfo!!.activityGalleryURLs!!)
        }
        // The listener is set even when the image is hidden; a hidden view receives no taps.
        findViewById<DynamicImageView>(R.id.post_image).setOnClickListener(this)

        // The same comment count appears twice: a count of 12 shows as "(12)" in comments_count
        // and "12" in comments_count_small. The comment callback later updates both the same way.
        findViewById<TextView>(R.id.comments_count).setText("(${activityInfo!!.activityStatistics!![ActivityKeySet.COMMENT_COUNT.value]})")
        findViewById<TextView>(R.id.comments_count_small).setText(activityInfo!!.activityStatistics!![ActivityKeySet.COMMENT_COUNT.value].toString())
        findViewById<TextView>(R.id.reposts_count).setText(activityInfo!!.activityStatistics!![ActivityKeySet.REPOST_COUNT.value].toString())
        // The like-count entry must exist in activityStatistics; it is asserted non-null before
        // being shown.
        var likedCount = activityInfo!!.activityStatistics!![ActivityKeySet.LIKE_COUNT.value]!!
        updateLikedByView(likedCount.toLong())
        // The checkbox starts from the stored LIKE_STATUS. The like handler later compares the new
        // checked state with this stored value to adjust the count.
        findViewById<AppCompatCheckBox>(R.id.post_detail_like).setChecked(activityInfo!!.activityStatus!![ActivityKeySet.LIKE_STATUS.value]!!)
        findViewById<AppCompatCheckBox>(R.id.post_detail_like).setTag(activityInfo)
        findViewById<AppCompatImageView>(R.id.post_detail_repost).setTag(activityInfo)
        (findViewById<TextView>(R.id.liked_this_text).parent as RelativeLayout).setTag(activityInfo)
        findViewById<TextView>(R.id.liked_count).setOnClickListener(likedListClickListener)
        findViewById<TextView>(R.id.liked_this_text).setOnClickListener(likedListClickListener)
        // pageLimit is added only for the comments request and removed right after the body is
        // built, so later bodies built from params do not carry it.
        params["pageLimit"] = GenericApis.pageLimit
        val body = AppHelpers.toJsonBody(gson, params, "gson.toJson(params)")
        params.remove("pageLimit")

        // PostCommentsCallback receives the comments on the main thread. Adding it to disposables
        // ties its lifetime to this activity.
        val commentsCallback = PostCommentsCallback(this)
        searchSchemaService.getComments(activityInfo!!.nodeId.toString(), activityInfo!!.activityId!!, body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(commentsCallback)
        ObjectHelper.requireNonNull(commentsCallback, "disposable is null")
        disposables.add(commentsCallback)

        recordLoadTime()
    }

    /**
     * Chooses the layout from the number of liker pictures, not from likedCount. With no pictures
     * everything is hidden, even if the count is above zero. With one picture the count is shown
     * as is; with two or more, both pictures show and the count is capped.
     */
    fun updateLikedByView(likedCount: Long) {
        if (activityInfo!!.likeFollowerPics!!.size == 0) {
            findViewById<CircleImageView>(R.id.first_liked_image).setVisibility(View.GONE)
            findViewById<CircleImageView>(R.id.second_liked_image).setVisibility(View.GONE)
            findViewById<TextView>(R.id.liked_this_text).setVisibility(View.GONE)
            findViewById<TextView>(R.id.liked_count).setVisibility(View.GONE)
        } else if (activityInfo!!.likeFollowerPics!!.size == 1) {
            findViewById<CircleImageView>(R.id.first_liked_image).setVisibility(View.VISIBLE)
            AppUtils.loadImageWithOptions(context, findViewById(R.id.first_liked_image), activityInfo!!.likeFollowerPics!![0], EntityTypeEnum.USER, true)
            findViewById<CircleImageView>(R.id.second_liked_image).setVisibility(View.GONE)
            findViewById<TextView>(R.id.liked_count).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.liked_count).setText(likedCount.toString())
            findViewById<TextView>(R.id.liked_this_text).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.liked_this_text).setText(R.string.liked_this)
        } else {
            findViewById<CircleImageView>(R.id.first_liked_image).setVisibility(View.VISIBLE)
            findViewById<CircleImageView>(R.id.second_liked_image).setVisibility(View.VISIBLE)
            AppUtils.loadImageWithOptions(context, findViewById(R.id.first_liked_image), activityInfo!!.likeFollowerPics!![0], EntityTypeEnum.USER, true)
            AppUtils.loadImageWithOptions(context, findViewById(R.id.second_liked_image), activityInfo!!.likeFollowerPics!![1], EntityTypeEnum.USER, true)
            findViewById<TextView>(R.id.liked_count).setVisibility(View.VISIBLE)
            // Only the two-or-more branch caps the number: with likedCount 150 it shows the
            // plus_ninty_nine string, while the one-picture branch would print "150".
            if (likedCount > 99)
                findViewById<TextView>(R.id.liked_count).setText(R.string.plus_ninty_nine)
            else
                findViewById<TextView>(R.id.liked_count).setText(likedCount.toString())

            findViewById<TextView>(R.id.liked_this_text).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.liked_this_text).setText(R.string.liked_this)
        }
    }

    /**
     * Request code 1 is the one used when starting RePostActivity. The returned post replaces
     * activityInfo completely, but only the repost count is redrawn; the result code is not
     * checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && data != null) {
            activityInfo = data.getSerializableExtra("activityInfo") as ActivityInfo
            findViewById<TextView>(R.id.reposts_count).setText(activityInfo!!.activityStatistics!![ActivityKeySet.REPOST_COUNT.value].toString())
        }
    }

    /**
     * setResult must run before super.onBackPressed finishes the activity, or the caller would not
     * receive the updated post and the deletion flag. RESULT_OK is sent on every exit.
     */
    override fun onBackPressed() {
        val output = Intent()
        output.putExtra("updatedActivityInfo", activityInfo)
        output.putExtra("isActivityDropped", isActivityDropped)
        setResult(Activity.RESULT_OK, output)
        super.onBackPressed()
        AppUtils.animateRightToLeft(context)
    }

    /**
     * Dialog for posting a comment on the activity
     */

    private fun showCommentDialog() {
        // A new bottom sheet and view are built on each call, so nothing typed in an earlier sheet
        // is kept.
        val view = View.inflate(context, R.layout.comment_dialog, null)
        val action = BottomSheetDialog(context)
        action.setContentView(view)
        action.setOnCancelListener { action.dismiss() }
        view.findViewById<EditText>(R.id.comments_edittext).setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
        view.findViewById<TextView>(R.id.commentsPost).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                AppUtils.disableTemporarily(it)
                // Text made only of whitespace is refused with a toast, and the sheet stays open.
                if (view.findViewById<EditText>(R.id.comments_edittext).text.toString().isBlank()) {
                    AppUtils.showToast(context, "Comments Cannot be empty")
                } else {
                    val commentString = view.findViewById<EditText>(R.id.comments_edittext).text.toString()
                    params["comment"] = commentString
                    val serviceResponseDisposable = object : DisposableCompletableObserver() {

                        // On success a local CommentInfo with an empty id and the current time is
                        // placed at the top of the list. The count is raised by one without
                        // reloading comments from the server.
                        override fun onComplete() {
                            val commentObj = CommentInfo()
                            commentObj.commentId = ""
                            commentObj.comment = commentString
                            commentObj.commentedBy = userProfile
                            commentObj.commentTimeStamp = Calendar.getInstance().timeInMillis
                            commentObj.replyCount = 0
                            addCommentRow(this@PostDetailActivity, commentObj, true)
                            // The comment-count entry must already exist; if it were missing,
                            // inc() would give null and the assertion below would throw.
                            var currentCount: Long? = activityInfo!!.activityStatistics!!.get(ActivityKeySet.COMMENT_COUNT.value)
                            currentCount = currentCount?.inc()
                            activityInfo!!.activityStatistics!!.put(ActivityKeySet.COMMENT_COUNT.value, currentCount!!)
                            findViewById<TextView>(R.id.comments_count).text = "(${currentCount})"
                            findViewById<TextView>(R.id.comments_count_small).text = "${currentCount}"
                        }

                        override fun onError(e: Throwable) {
                            AppUtils.showToast(context, "Comment could not be posted")
                        }
                    }
                    val requestBody = AppHelpers.toJsonBody(gson, params, "gson.toJson(params)")
                    // Posts that belong to an item use addItemComment with the item id; all others
                    // use addComment. Both are keyed by the post owner's id and the activity id.
                    if (itemId.isNullOrEmpty()) {
                        getSearchSchemaService(this@PostDetailActivity).addComment(activityInfo!!.activityOwner!!.id, activityInfo!!.activityId!!, requestBody)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(serviceResponseDisposable)
                        ObjectHelper.requireNonNull(serviceResponseDisposable, "disposable is null")
                        disposables.add(serviceResponseDisposable)
                    } else {
                        getSearchSchemaService(this@PostDetailActivity).addItemComment(activityInfo!!.activityOwner!!.id, itemId!!, activityInfo!!.activityId!!, requestBody)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(serviceResponseDisposable)
                        ObjectHelper.requireNonNull(serviceResponseDisposable, "disposable is null")
                        disposables.add(serviceResponseDisposable)
                    }
                    AppUtils.hideKeyboard(context)
                    // The sheet closes right after the request is sent, before any reply; success
                    // or failure is reported later by the observer.
                    action.dismiss()
                }
            }
        })
        action.show()
    }


    override fun onClick(it: View) {
        // Each tapped view is briefly disabled first to stop rapid repeat taps.
        AppUtils.disableTemporarily(it)
        when (it.id) {
            R.id.post_detail_back -> onBackPressed()
            R.id.buttonToggle -> {
                findViewById<ExpandableTextView>(R.id.post_description).toggle()
                if (findViewById<ExpandableTextView>(R.id.post_description).isExpanded) {
                    findViewById<TextView>(R.id.buttonToggle).setText(R.string.show_more)
                    findViewById<TextView>(R.id.buttonToggle).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_black, 0)
                } else {
                    findViewById<TextView>(R.id.buttonToggle).setText(R.string.show_less)
                    findViewById<TextView>(R.id.buttonToggle).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less_black, 0)
                }
            }
            R.id.profile_image -> {
                // The tag was set in onCreate only when the post has an owner.
                val profileNode = it.getTag(it.id) as ProfileNode
                if (profileNode.nodeType == NodeTypeEnum.USER.value) {
                    // Tapping your own picture returns to the existing menu screen on its profile
                    // tab. CLEAR_TOP with SINGLE_TOP removes the screens above it instead of
                    // stacking a new copy.
                    if (userProfile.id == profileNode.id) {
                        val intent = MenuActivity.createIntent(context, MenuType.PROFILE)
                        intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        context.startActivity(intent)
                    } else
                        startActivity(ProfileDetailActivity.IntentFactory.createProfileIntent(context, profileNode))

                    AppUtils.animateLeftToRight(context)
                } else {
                    // For non-user owners the business profile is fetched first;
                    // BusinessDetailActivity opens only on success, and failures leave the screen
                    // unchanged.
                    val profileObserver = object : DisposableSingleObserver<BusinessProfileInfo>() {
                        override fun onError(e: Throwable) {
                            // Failures are ignored
                        }

                        override fun onSuccess(obj: BusinessProfileInfo) {
                            context.startActivity(BusinessDetailActivity.IntentFactory.createIntent(context, obj, BusinessMenuType.INFO))
                            AppUtils.animateLeftToRight(context)
                        }
                    }
                    businessApiService.getProfileInfo(profileNode.id, requestBody)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(profileObserver)
                    ObjectHelper.requireNonNull(profileObserver, "disposable is null")
                    disposables.add(profileObserver)
                }
            }
            R.id.post_image -> {
                // The tag holds the full gallery URL list stored in onCreate.
                imageSliderDialog.showImagePreview(it.getTag(it.id) as List<String>)
            }
            R.id.post_detail_comment -> {
                showCommentDialog()
            }
            R.id.post_detail_like -> {
                // By the time the listener runs, the checkbox has already toggled, so isChecked is
                // the state the user is asking for and is sent as status.
                val likeStatus = findViewById<AppCompatCheckBox>(R.id.post_detail_like).isChecked
                params["status"] = likeStatus
                val likeObserver = object : DisposableCompletableObserver() {

                    override fun onComplete() {
                        // The count only moves when the new state differs from the stored
                        // LIKE_STATUS. For example, with 4 likes, a stored false and the box now
                        // checked, the count becomes 5, the user's picture is added to the likers
                        // list, and the stored status becomes true.
                        var likeCount: Long? = activityInfo!!.activityStatistics!!.get(ActivityKeySet.LIKE_COUNT.value)
                        if (findViewById<AppCompatCheckBox>(R.id.post_detail_like).isChecked) {
                            if (!activityInfo!!.activityStatus!!.get(ActivityKeySet.LIKE_STATUS.value)!!) {
                                likeCount = likeCount?.inc()
                                activityInfo!!.likeFollowerPics!!.add(userProfile.profilePic)
                            }
                        } else {
                            if (activityInfo!!.activityStatus!!.get(ActivityKeySet.LIKE_STATUS.value)!!) {
                                likeCount = likeCount?.dec()
                                activityInfo!!.likeFollowerPics!!.remove(userProfile.profilePic)
                            }
                        }
                        activityInfo!!.activityStatus!!.put(ActivityKeySet.LIKE_STATUS.value, findViewById<AppCompatCheckBox>(R.id.post_detail_like).isChecked)
                        activityInfo!!.activityStatistics!!.put(ActivityKeySet.LIKE_COUNT.value, likeCount!!)
                        updateLikedByView(likeCount)
                    }

                    // On failure the checkbox goes back to its state before the tap; the model was
                    // not touched.
                    override fun onError(e: Throwable) {
                        findViewById<AppCompatCheckBox>(R.id.post_detail_like).isChecked = !likeStatus
                    }
                }
                // The like request is keyed by the activity actor's id, while delete, comment and
                // mute use the owner's id. The body is built from the current params.
                searchSchemaService.updateLikeStatus(activityInfo!!.activityActor!!.id, activityInfo!!.activityId!!, GenericApis.jsonBody(gson.toJson(params)))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(likeObserver)
                ObjectHelper.requireNonNull(likeObserver, "disposable is null")
                disposables.add(likeObserver)
            }
            R.id.post_detail_repost -> {
                val intent = RePostActivity.createIntent(context, activityInfo!!)
                // Started with request code 1 so that onActivityResult can pick up the repost
                // result.
                context.startActivityForResult(intent, 1)
                AppUtils.animateLeftToRight(context)
            }
            R.id.post_detail_options -> {
                // The sheet reuses a profile options layout: share and unfollow are hidden, and
                // the block_business row is relabelled as delete.
                tooltipView = View.inflate(context, R.layout.item_tooltip_profile_fragment, null)
                toolTipDialog = BottomSheetDialog(context)
                toolTipDialog.setContentView(tooltipView)
                toolTipDialog.setOnCancelListener(object : DialogInterface.OnCancelListener {
                    override fun onCancel(dialog: DialogInterface?) {
                        toolTipDialog.dismiss()
                    }
                })
                toolTipDialog.show()
                tooltipView.findViewById<LinearLayout>(R.id.share_profile).visibility = View.GONE
                tooltipView.findViewById<LinearLayout>(R.id.unfollow).visibility = View.GONE
                tooltipView.findViewById<TextView>(R.id.block_business_text).setText(R.string.delete_activity)
                tooltipView.findViewById<LinearLayout>(R.id.mute_profile).visibility = View.VISIBLE
                // Flagging is offered only to roles other than OWNER and ADMIN.
                if(userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
                    tooltipView.findViewById<LinearLayout>(R.id.flagas_inappropriate).visibility = View.GONE
                } else
                    tooltipView.findViewById<LinearLayout>(R.id.flagas_inappropriate).visibility = View.VISIBLE
                // Delete appears only when the viewer owns the post and has the ADMIN or OWNER
                // role.
                if (activityInfo!!.activityOwner!!.id == userId && (userRole == UserRoleEnum.ADMIN || userRole == UserRoleEnum.OWNER))
                    tooltipView.findViewById<LinearLayout>(R.id.block_business).visibility = View.VISIBLE
                else
                    tooltipView.findViewById<LinearLayout>(R.id.block_business).visibility = View.GONE

                // The mute row shows the action that a tap would perform: an already muted post
                // offers unmute.
                if (activityInfo!!.isMuteStatus) {
                    tooltipView.findViewById<ImageView>(R.id.mute_icon).setImageResource(R.drawable.gc_mute)
                    tooltipView.findViewById<TextView>(R.id.mute_entity).setText(R.string.unmute_activity)
                } else {
                    tooltipView.findViewById<ImageView>(R.id.mute_icon).setImageResource(R.drawable.gc_unmute)
                    tooltipView.findViewById<TextView>(R.id.mute_entity).setText(R.string.mute_activity)
                }
                // The rows route back into this onClick, where their ids have their own cases
                // below.
                tooltipView.findViewById<LinearLayout>(R.id.block_business).setOnClickListener(this)
                tooltipView.findViewById<LinearLayout>(R.id.flagas_inappropriate).setOnClickListener(this)
                tooltipView.findViewById<LinearLayout>(R.id.mute_profile).setOnClickListener(this)
            }
            // Deletes (hides) the post. Posts tied to an item use the item endpoint; the others
            // use the plain one.
            R.id.block_business -> {
                toolTipDialog.dismiss()
                val objectDisposableObserver = object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        AppUtils.showToast(context, "Activity deleted")
                        // On success the flag is raised and onBackPressed is called, so the caller
                        // receives isActivityDropped true and can drop the post from its list.
                        this@PostDetailActivity.isActivityDropped = true
                        onBackPressed()
                    }

                    override fun onError(e: Throwable) {
                        AppUtils.showToast(context, "Failed to delete activity")
                    }
                }
                // status true marks the post as hidden.
                params["status"] = true
                val requestBodyParams = AppHelpers.toJsonBody(gson, params, "gson.toJson(params)")
                val service = searchSchemaService
                if (itemId.isNullOrEmpty())
                    service.hideActivity(activityInfo!!.activityOwner!!.id, activityInfo!!.activityId!!, requestBodyParams)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(objectDisposableObserver)
                else
                    service.hideItemActivity(activityInfo!!.activityOwner!!.id, itemId!!, activityInfo!!.activityId!!, requestBodyParams)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(objectDisposableObserver)
                ObjectHelper.requireNonNull(objectDisposableObserver, "disposable is null")
                disposables.add(objectDisposableObserver)
            }
            R.id.flagas_inappropriate -> {
                toolTipDialog.dismiss()
                // The dialog wraps the single inappropriateView, so it is built once; the title,
                // hint and listeners are set again on every open.
                if (inappropriateDialog == null) {
                    val builder = AlertDialog.Builder(context)
                    builder.setView(inappropriateView)
                    inappropriateDialog = builder.create()
                }
                inappropriateView.findViewById<TextView>(R.id.title).text = getString(R.string.Flag_as_inappropriate)
                inappropriateView.findViewById<EditText>(R.id.inappropriate_post_et).hint = getString(R.string.flag_inappropriate_activity)
                inappropriateView.findViewById<TextView>(R.id.cancel).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        inappropriateDialog!!.dismiss()
                    }
                })
                inappropriateView.findViewById<TextView>(R.id.submit).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        AppUtils.disableTemporarily(v)
                        // Only a completely empty field is refused; text made only of spaces
                        // passes this check.
                        if (inappropriateView.findViewById<EditText>(R.id.inappropriate_post_et).text.toString() == "") {
                            AppUtils.showToast(context, "Cannot be empty")
                        } else {
                            // Flags target the item when one is set, and otherwise the post's node
                            // id.
                            val targetId = if (!itemId.isNullOrEmpty()) itemId!! else activityInfo!!.nodeId.toString()
                            params["status"] = true
                            params["message"] = inappropriateView.findViewById<EditText>(R.id.inappropriate_post_et).text.toString()
                            val flagObserver = object : DisposableCompletableObserver() {

                                override fun onComplete() {
                                    AppUtils.showToast(context, " Thanks for Feedback!")
                                }

                                override fun onError(e: Throwable) {
                                    AppUtils.showToast(context, "Could not send flag, please try again")
                                }
                            }
                            getSearchSchemaService(this@PostDetailActivity).updateFlagStatus(targetId, activityInfo!!.activityId!!, GenericApis.jsonBody(gson.toJson(params)))
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(flagObserver)
                            ObjectHelper.requireNonNull(flagObserver, "disposable is null")
                            disposables.add(flagObserver)
                            AppUtils.hideKeyboard(context)
                            inappropriateDialog!!.dismiss()
                        }
                    }
                })
                // Each dismissal, whether by cancel or after submit, calls AppUtils.setAdjustPan.
                inappropriateDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(dialog: DialogInterface?) {
                        AppUtils.setAdjustPan(context)
                    }
                })
                // The dialog is pinned near the top of the window, 20 pixels down, and opens with
                // the soft keyboard hidden.
                inappropriateDialog!!.window!!.attributes.gravity = Gravity.TOP
                inappropriateDialog!!.window!!.attributes.y = 20
                inappropriateDialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                inappropriateDialog!!.show()
            }
            R.id.mute_profile -> {
                toolTipDialog.dismiss()
                // The request asks for the opposite of the current mute state; the model changes
                // only after the server confirms.
                params["status"] = !activityInfo!!.isMuteStatus
                val muteObserver = object : DisposableCompletableObserver() {

                    // Flips isMuteStatus and updates the icon and label in the last inflated
                    // tooltipView to match, so the sheet shows the right action the next time it
                    // opens.
                    override fun onComplete() {
                        if (activityInfo!!.isMuteStatus) {
                            tooltipView.findViewById<ImageView>(R.id.mute_icon).setImageResource(R.drawable.gc_unmute)
                            tooltipView.findViewById<TextView>(R.id.mute_entity).setText(R.string.mute_activity)
                            activityInfo!!.isMuteStatus = false
                        } else {
                            tooltipView.findViewById<ImageView>(R.id.mute_icon).setImageResource(R.drawable.gc_mute)
                            tooltipView.findViewById<TextView>(R.id.mute_entity).setText(R.string.unmute_activity)
                            activityInfo!!.isMuteStatus = true
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Shows the error's message, or the throwable's string form when it has no
                        // message.
                        AppUtils.showToast(context, e.message ?: e.toString())
                    }
                }
                searchSchemaService.updateMuteStatus(activityInfo!!.activityOwner!!.id, GenericApis.jsonBody(gson.toJson(params)))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(muteObserver)
                ObjectHelper.requireNonNull(muteObserver, "disposable is null")
                disposables.add(muteObserver)
            }
            R.id.post_detail_share -> {
                // Sharing needs the permission check to pass and a non-empty shareId; otherwise
                // the tap does nothing.
                if(PermissionUtils.checkPermission(context, 0)) {
                    if (!activityInfo!!.shareId.isNullOrEmpty()) {
                        shareHelper.showShareDialog(ShareType.ACTIVITY, activityInfo!!.shareId!!, activityInfo!!.activityTitle!!)
                        // After the share dialog opens, a bitmap of share_layout is saved and its
                        // URI is handed to the share helper.
                        val uri = AppUtils.saveBitmapForSharing(context, AppUtils.getViewBitmap(findViewById<LinearLayout>(R.id.share_layout)))
                        shareHelper.setShareUri(uri)
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing first stops pending callbacks from touching views that are being destroyed;
        // the Realm instance is then closed.
        disposables.dispose()
        compositeDisposable.close()
    }

    companion object {
        val TAG: String = PostDetailActivity::class.java.simpleName

        /**
         * Needs the PostDetailActivity itself rather than a plain Context, so that it can reach
         * the comments container inside that activity's layout.
         */
        fun addCommentRow(context: PostDetailActivity, comment: CommentInfo, isFirstComment: Boolean) {
            // Inflating against a temporary LinearLayout with attachToRoot false gives the row
            // LinearLayout layout params without attaching it there.
            val commentView = LayoutInflater.from(context.context).inflate(R.layout.comment_row_item, LinearLayout(context.context), false)
            commentView.findViewById<TextView>(R.id.commentsText).setText(comment.comment)
            // The commenter must be set, and the timestamp is asserted non-null.
            AppUtils.loadImageWithOptions(context.context, commentView.findViewById(R.id.commentedByProfileimage), comment.commentedBy.profilePic, EntityTypeEnum.USER, true)
            commentView.findViewById<TextView>(R.id.commentedByProfileName).setText(comment.commentedBy.name)
            commentView.findViewById<TextView>(R.id.commentedByStatus).setText(comment.commentedBy.statusMessage)
            commentView.findViewById<TextView>(R.id.commnetedByTime).setText(AppUtils.timeAgo(comment.commentTimeStamp!!))
            // New comments go in at index 0, above existing ones; other rows are appended in the
            // order they arrive.
            if (isFirstComment)
                context.findViewById<LinearLayout>(R.id.comments_container_ll).addView(commentView, 0)
            else
                context.findViewById<LinearLayout>(R.id.comments_container_ll).addView(commentView)
        }

        /**
         * Gives code outside the class access to the activity's private ApiService.
         */
        fun getSearchSchemaService(context: PostDetailActivity): ApiService {
            return context.searchSchemaService
        }

        /**
         * Returns the last inflated options view. It is lateinit, so reading it before the options
         * sheet has opened once throws.
         */
        fun getTooltipView(context: PostDetailActivity): View {
            return context.tooltipView
        }

        @JvmStatic
        fun createIntent(context: Activity?, activityInfo: ActivityInfo, isClicked: Boolean, itemId: String?, nodeType: NodeTypeEnum, userRole: UserRoleEnum?): Intent {
            val intent = Intent(context, PostDetailActivity::class.java)
            intent.putExtra("activity_info", activityInfo)
            intent.putExtra("comment_post", isClicked)
            if (itemId != null)
                intent.putExtra("itemId", itemId)
            intent.putExtra("nodeType", nodeType)
            if (userRole != null)
                intent.putExtra("userRole", userRole)
            else
                intent.putExtra("userRole",UserRoleEnum.USER)

            return intent
        }
    }
}
