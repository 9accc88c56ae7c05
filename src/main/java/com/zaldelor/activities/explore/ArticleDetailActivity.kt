/*
 * Shows one article in a detail screen and lets the user like it, comment on it, repost, share,
 * flag or edit it. onCreate reads the signed-in user from Realm and the article and role from the
 * launching Intent. It then records a click, requests the comments and fills every view from the
 * Article fields. The shared params map holds userId, userToken and appId for each request body;
 * conversionType, geoPoint and pageLimit are added just before their request and removed right
 * after it. articleInfo is the working copy that like, comment and repost results change, and
 * onBackPressed hands it back to the caller.
 */
package com.zaldelor.activities.explore

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import app.api.BusinessApi as BusinessApiService
import app.api.ApiService as SearchSchemaService
import app.api.UserApi as UserApiService
import app.explore.listeners.ArticleDetailLinkSpan
import app.explore.listeners.CommentsObserver
import app.explore.listeners.DescriptionLayoutListener
import app.explore.listeners.EditArticleClickListener
import app.explore.listeners.ShowFlagDialogClickListener
import app.explore.listeners.TagClickListener
import app.explore.listeners.ToggleDescriptionClickListener
import app.follow.tag.ShareDialog
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore
import app.util2.AppHelpers

import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.user.ConnectionsActivity
import com.zaldelor.enumeration.ActivityKeySet
import com.zaldelor.enumeration.ConnectionTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.ShareType
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.response.User
import com.zaldelor.model.response.activities.ActivityInfo
import com.zaldelor.model.response.activities.Article
import com.zaldelor.model.response.activities.CommentInfo
import com.zaldelor.model.response.activities.GetCommentsResponse
import com.zaldelor.utils.customviews.DynamicImageView
import com.zaldelor.utils.customviews.ExpandableTextView
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.gson.Gson

import de.hdodenhof.circleimageview.CircleImageView

import androidx.appcompat.app.AlertDialog
import app.permissions.PermissionUtils

import com.google.android.material.bottomsheet.BottomSheetDialog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

/**
 * The activity is itself the click listener for the six action icons, and onClick tells them apart
 * by view id.
 */
class ArticleDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * The activity as a plain Activity reference, used as the context for dialogs, helpers, image
     * loading and startActivityForResult.
     */
    val hostActivity: Activity = this
    lateinit var userId: String
    val gson = Gson()
    var commentsResponse: GetCommentsResponse? = null
    /**
     * The base request body. Identity keys are put in once in onCreate, and each request
     * serializes the map as it stands at the moment of the call.
     */
    val params: HashMap<String, Any> = HashMap()
    var shareHelper: ShareDialog? = null
    /**
     * Taken from the first stored RealmGeoPoint, or (0.0, 0.0) when none is stored; it is sent
     * only with the click-tracking request.
     */
    lateinit var geoPoint: GeoPoint
    var resultHolder: AlertDialog? = null
    /**
     * Set from the ARTICLE_INFO extra in onCreate, then replaced by repost results and changed in
     * place by the like and comment callbacks.
     */
    lateinit var articleInfo: Article
    lateinit var searchSchemaService: SearchSchemaService
    var userRole: UserRoleEnum? = null
    lateinit var myProfileNode: ProfileNode
    /**
     * Held so that onDestroy can close the same Realm instance that onCreate opened to read the
     * user and the geo point.
     */
    private var detailRealm: Realm? = null

    /**
     * Handles results from screens started for a result. When data is null, as when the user backs
     * out without setting a result, articleInfo stays as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            when (requestCode) {
                // Request 200 is the code the repost action uses in onClick. The returned
                // ActivityInfo supplies the updated article, and its REPOST_COUNT refreshes the
                // repost counter.
                200 -> {
                    articleInfo = (data.getSerializableExtra("activityInfo") as ActivityInfo).article
                    val count = articleInfo.activityStatistics[ActivityKeySet.REPOST_COUNT.value]
                    findViewById<TextView>(R.id.reposts_count).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.reposts_count).text = count.toString()
                }
                201 -> {
                    // The extra may come back as a bare Article or wrapped in an ActivityInfo. Any
                    // other type leaves articleInfo unchanged.
                    val result = data.getSerializableExtra("activityInfo")
                    if (result is Article) {
                        articleInfo = result
                    } else if (result is ActivityInfo) {
                        articleInfo = result.article
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The BaseActivity fields are set before the layout is inflated, so the base class knows
        // which screen is running.
        calledActivity = hostActivity
        screenName = "Article Detail"
        setContentView(R.layout.activity_article_detail)
        shareHelper = ShareDialog(hostActivity)
        ImageSliderDialog(hostActivity, null, null, null)
        val preferenceStore = PreferenceStore(hostActivity)
        userId = preferenceStore.userId
        var userToken = preferenceStore.userToken
        var deviceId = preferenceStore.deviceId
        // The token and appId use !!, so onCreate throws if either is missing from preferences or
        // the application.
        params["userId"] = userId
        params["userToken"] = PreferenceStore(hostActivity).userToken!!
        params["appId"] = GoCheckApplication.getInstance().appId!!
        GenericApis.jsonBody(gson.toJson(params))
        searchSchemaService = AppHelpers.getComponent(
            hostActivity, SearchSchemaService::class.java,
            "RetrofitFactory.createRetrofit(cont\u2026chemaService::class.java)"
        ) as SearchSchemaService
        var businessService = AppHelpers.getComponent(
            hostActivity, BusinessApiService::class.java,
            "RetrofitFactory.createRetrofit(cont\u2026ssApiService::class.java)"
        )
        var userService = AppHelpers.getComponent(
            hostActivity, UserApiService::class.java,
            "RetrofitFactory.createRetrofit(cont\u2026erApiService::class.java)"
        )
        // This instance stays open for the life of the screen and is closed in onDestroy through
        // detailRealm.
        val realm = Realm.getDefaultInstance()
        detailRealm = realm
        // first() with a default gives RealmGeoPoint(0.0, 0.0) when the table is empty, so
        // geoPoint is always assigned.
        val realmGeoPoint = AppHelpers.queryResults(realm, realm, RealmGeoPoint::class.java)
            .first(RealmGeoPoint(0.0, 0.0))!!
        this.geoPoint = realmGeoPoint.geoPoint
        val query = AppHelpers.queryWithRealm(realm, realm, User::class.java)
        query.equalTo("id", userId)
        val user = query.findFirst()
        // Without a stored user for userId there is no profile node to act as, so the screen
        // finishes. The return stops the rest of onCreate from running, and articleInfo stays
        // unset.
        if (user == null) {
            finish()
            return
        } else {
            myProfileNode = user.profileNode!!
        }

        // Both extras are put in by createIntent. The casts throw if an extra is missing or has
        // another type.
        articleInfo = intent.getSerializableExtra("ARTICLE_INFO") as Article
        userRole = intent.getSerializableExtra("USER_ROLE") as UserRoleEnum
        // When COMMENT_EVENT is true, the comment sheet opens as soon as the screen is created.
        if (intent.getBooleanExtra("COMMENT_EVENT", false)) showCommentDialog()
        // These two keys are added only for the click-tracking body. The JSON is built before the
        // call returns, so removing them afterwards keeps them out of every later request.
        params.put("conversionType", "CLICK")
        params.put("geoPoint", geoPoint)
        searchSchemaService
            .trackActivity(articleInfo.articleId, GenericApis.jsonBody(gson.toJson(params)))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ArticleCompletionObserver())
        params.remove("conversionType")
        params.remove("geoPoint")

        // All six action icons go to this activity's onClick.
        findViewById<ImageView>(R.id.articleBack).setOnClickListener(this)
        findViewById<AppCompatCheckBox>(R.id.articleLike).setOnClickListener(this)
        findViewById<ImageView>(R.id.articleComment).setOnClickListener(this)
        findViewById<ImageView>(R.id.articleRepost).setOnClickListener(this)
        findViewById<ImageView>(R.id.articleShare).setOnClickListener(this)
        findViewById<ImageView>(R.id.articleOptions).setOnClickListener(this)
        // The first pass sizes the like row from the follower-pictures list. The block below
        // overwrites the count when LIKE_COUNT is present.
        updateLikeViews(articleInfo.likeFollowerPics.size.toLong())
        var likeStatus = articleInfo.activityStatus[ActivityKeySet.LIKE_STATUS.value]
        if (likeStatus != null) findViewById<CheckBox>(R.id.articleLike).isChecked = likeStatus
        // The article rides on the view tags. likedListClickListener reads it back from the parent
        // layout of the liked text.
        findViewById<CheckBox>(R.id.articleLike).tag = articleInfo
        findViewById<ImageView>(R.id.articleRepost).tag = articleInfo
        findViewById<TextView>(R.id.liked_this_text).parent.let {
            (it as RelativeLayout).tag = articleInfo
        }
        findViewById<TextView>(R.id.liked_count).setOnClickListener(likedListClickListener)
        findViewById<TextView>(R.id.liked_this_text).setOnClickListener(likedListClickListener)
        // pageLimit is added only for the comments request. CommentsObserver receives the activity
        // so it can fill the comment views.
        params["pageLimit"] = GenericApis.pageLimit
        searchSchemaService
            .getComments(
                myProfileNode.id, articleInfo.articleId,
                AppHelpers.toJsonBody(gson, params, "gson.toJson(params)")
            )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(CommentsObserver(this))
        params.remove("pageLimit")
        findViewById<TextView>(R.id.skill_link).visibility = View.GONE
        findViewById<TextView>(R.id.articlTitle).text = articleInfo.articleTitle

        // Process the html string to be displayed as text.
        var processedHTML = if (articleInfo.articleSourceLink.isEmpty()) {
            AppUtils.processHtml(articleInfo.articleShortDescription)
        } else {
            AppUtils.processHtml(articleInfo.articleDescription)
        }
        // set the html string for display to the textbox
        processedHTML?.let { html ->
            if (html.isEmpty()) return@let
            // The mode flag is used only above API level N; level N and lower use the
            // single-argument call.
            val htmlSpan = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(html)
            }
            // An empty string, or HTML that renders to nothing, leaves the description text as the
            // layout set it.
            if (htmlSpan.isEmpty()) return@let
            findViewById<ExpandableTextView>(R.id.description).text = htmlSpan
        }

        // Expanding and collapsing applies only to articles without a source link.
        // DescriptionLayoutListener is posted so that it runs after the text view has been laid
        // out.
        if (articleInfo.articleSourceLink.isEmpty()) {

            findViewById<ExpandableTextView>(R.id.description).post(DescriptionLayoutListener(this))
            findViewById<ExpandableTextView>(R.id.description).setAnimationDuration(1000L)
            findViewById<ExpandableTextView>(R.id.description).setInterpolator(OvershootInterpolator())
            findViewById<TextView>(R.id.buttonToggle).setOnClickListener(
                ToggleDescriptionClickListener(
                    this
                )
            )

            findViewById<ExpandableTextView>(R.id.description).setAnimationDuration(1000L)
            findViewById<ExpandableTextView>(R.id.description).setInterpolator(OvershootInterpolator())

        }

        // An empty image URL hides the image view entirely, so it takes no space.
        if (articleInfo.articleImage.isEmpty()) {
            findViewById<DynamicImageView>(R.id.image).visibility = View.GONE
        } else {
            findViewById<DynamicImageView>(R.id.image).visibility = View.VISIBLE
            AppUtils.loadImageWithOptions(
                hostActivity, findViewById(R.id.image),
                articleInfo.articleImage, EntityTypeEnum.USER, false
            )
        }

        // A positive count shows as, for example, 42 becoming "42 views". Zero or less hides the
        // counter.
        if (articleInfo.articleViews > 0) {
            findViewById<TextView>(R.id.viewsCount).visibility = View.VISIBLE
            findViewById<TextView>(R.id.viewsCount).text =
                StringBuilder(articleInfo.articleViews.toString()).append(" views")
        } else findViewById<TextView>(R.id.viewsCount).visibility = View.GONE
        findViewById<TextView>(R.id.source_name).text = articleInfo.articleSource
        // The icon is loaded only when the whole string has no whitespace and ends in jpg, png,
        // jpeg, bmp or ico, in any case. For example "logo.PNG" matches, but "icon.svg" or a null
        // icon loads an empty string instead.
        if (articleInfo.articleSourceIcon != null &&
            Pattern.compile("([^\\s]+(\\.(?i)(jpg|png|jpeg|bmp|ico))$)").matcher(articleInfo.articleSourceIcon!!).matches()
        ) {
            AppUtils.loadImageWithOptions(
                hostActivity, findViewById<CircleImageView>(R.id.source_image),
                articleInfo.articleSourceIcon, EntityTypeEnum.INSTITUTE, false
            )
        } else {
            AppUtils.loadImageWithOptions(
                hostActivity, findViewById<CircleImageView>(R.id.source_image),
                "", EntityTypeEnum.INSTITUTE, false
            )
        }
        // The publish time in milliseconds is written to posted_time as a short month name and a
        // four-digit year, using the US locale.
        Calendar.getInstance().apply {
            timeInMillis = articleInfo.articlePublishDate
            AppHelpers.formatCalendarToView(this, MONTH_YEAR_FORMAT, findViewById(R.id.posted_time))
        }
        // When the statistics carry LIKE_COUNT, it replaces the count taken from the size of the
        // pictures list.
        if (articleInfo.activityStatistics.containsKey(ActivityKeySet.LIKE_COUNT.value)) {
            val likeCount = articleInfo.activityStatistics[ActivityKeySet.LIKE_COUNT.value]
            updateLikeViews(likeCount!!)
        }

        // One listener instance serves the six views below. Each view carries the source link as a
        // keyed tag under its own id.
        var tagClickListener = TagClickListener(this)

        // Tags
        val sBuilder = StringBuilder()

        // Name lengths are summed across all skills. Once the total passes 100, that skill and
        // every later one are only counted. For example, lengths 60, 45 and 10 show the first tag
        // and add " +2 skills".
        var postTagsCount = 0
        var totalLength = 0
        for (skill: Skill in articleInfo.articleSkills) {
            totalLength += skill.skillName.length
            if (totalLength > 100) {
                postTagsCount += 1
                continue
            }
            // Tags are separated by two spaces. Each name is trimmed and HTML-encoded so that a
            // name containing markup characters cannot break the anchor built around it.
            if (sBuilder.isNotEmpty()) sBuilder.append("  ")
            sBuilder.append("<a href=http://www.share-link.example/s/")
                .append(skill.skillId).append(">")
                .append("#").append(TextUtils.htmlEncode(skill.skillName.trim())).append("</a>")
        }
        if (postTagsCount > 0) sBuilder.append(" +$postTagsCount skills")

        val html = sBuilder.toString()
        val htmlText = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else Html.fromHtml(html)

        // Each URLSpan made by fromHtml is swapped for an ArticleDetailLinkSpan with the same
        // range and flags, so a tap goes to the activity's handler and not to the default URL
        // handling.
        SpannableStringBuilder(htmlText).apply {
            getSpans(0, htmlText.length, URLSpan::class.java).forEach { span ->
                val start = getSpanStart(span)
                val end = getSpanEnd(span)
                val flags = getSpanFlags(span)
                setSpan(ArticleDetailLinkSpan(this@ArticleDetailActivity, span), start, end, flags)
                removeSpan(span)
            }

        }.let { linkedString ->

            findViewById<TextView>(R.id.skill_tags).apply {
                text = linkedString
                // Without LinkMovementMethod, the clickable spans in the tag text would not
                // receive taps.
                movementMethod = LinkMovementMethod.getInstance()
            }

        }

        findViewById<TextView>(R.id.source_name)
            .setTag(findViewById<TextView>(R.id.source_name).id, articleInfo.articleSourceLink)
        findViewById<TextView>(R.id.source_name).setOnClickListener(tagClickListener)
        findViewById<CircleImageView>(R.id.source_image).setTag(
            findViewById<CircleImageView>(R.id.source_image).id,
            articleInfo.articleSourceLink
        )
        findViewById<CircleImageView>(R.id.source_image).setOnClickListener(tagClickListener)
        findViewById<TextView>(R.id.posted_time)
            .setTag(findViewById<TextView>(R.id.posted_time).id, articleInfo.articleSourceLink)
        findViewById<TextView>(R.id.posted_time).setOnClickListener(tagClickListener)
        findViewById<DynamicImageView>(R.id.image).setTag(
            findViewById<DynamicImageView>(R.id.image).id,
            articleInfo.articleSourceLink
        )
        findViewById<DynamicImageView>(R.id.image).setOnClickListener(tagClickListener)
        findViewById<TextView>(R.id.articlTitle)
            .setTag(findViewById<TextView>(R.id.articlTitle).id, articleInfo.articleSourceLink)
        findViewById<TextView>(R.id.articlTitle).setOnClickListener(tagClickListener)


        findViewById<ExpandableTextView>(R.id.description).setTag(
            findViewById<ExpandableTextView>(R.id.description).id,
            articleInfo.articleSourceLink
        )

        findViewById<ExpandableTextView>(R.id.description).setOnClickListener(tagClickListener)

        // The comment counters are filled only when COMMENT_COUNT is present. Otherwise the large
        // counter is hidden and the small one keeps its layout text.
        if (articleInfo.activityStatistics.containsKey(ActivityKeySet.COMMENT_COUNT.value)) {
            val commentCount =
                articleInfo.activityStatistics[ActivityKeySet.COMMENT_COUNT.value]
            findViewById<TextView>(R.id.comments_count).visibility = View.VISIBLE
            findViewById<TextView>(R.id.comments_count).text = commentCount.toString()
            findViewById<TextView>(R.id.comments_count_small).text = commentCount.toString()
        } else findViewById<TextView>(R.id.comments_count).visibility = View.GONE
        // The repost counter is visible only when REPOST_COUNT is present. onActivityResult
        // refreshes it after a repost.
        if (articleInfo.activityStatistics.containsKey(ActivityKeySet.REPOST_COUNT.value)) {
            val repostCount =
                articleInfo.activityStatistics[ActivityKeySet.REPOST_COUNT.value]
            findViewById<TextView>(R.id.reposts_count).visibility = View.VISIBLE
            findViewById<TextView>(R.id.reposts_count).text = repostCount.toString()
        } else findViewById<TextView>(R.id.reposts_count).visibility = View.GONE
        recordLoadTime()
    }

    /**
     * The caller gets the current article, including any like, comment and repost changes. When
     * the screen was opened with IS_ACTIVITY, the article is wrapped as an ActivityInfo under
     * updatedActivityInfo; otherwise it is returned under articleInfo.
     */
    override fun onBackPressed() {
        val resultIntent = Intent()
        if (intent.hasExtra("IS_ACTIVITY"))
            resultIntent.putExtra("updatedActivityInfo", articleInfo.getActivityInfo())
        else
            resultIntent.putExtra("articleInfo", articleInfo)
        setResult(Activity.RESULT_OK, resultIntent)
        super.onBackPressed()
        AppUtils.animateRightToLeft(hostActivity)
    }

    /**
     * Closes the Realm that onCreate opened. It is null-safe because onCreate assigns detailRealm
     * as soon as the Realm is opened.
     */
    override fun onDestroy() {
        detailRealm?.close()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.articleBack -> {
                // disableTemporarily is called first in most branches, so that quick repeated taps
                // do not start the same action twice.
                AppUtils.disableTemporarily(v)
                onBackPressed()
            }
            R.id.articleLike -> {
                // The request sends the checkbox's new state. Stored counts and status change only
                // when the server call completes.
                params["status"] = findViewById<CheckBox>(R.id.articleLike)!!.isChecked
                searchSchemaService.updateLikeStatus(
                    myProfileNode.id,
                    articleInfo.articleId,
                    GenericApis.jsonBody(gson.toJson(params))
                )
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : DisposableCompletableObserver() {
                        // The checkbox is compared with the stored LIKE_STATUS. For example,
                        // stored false with count 5 and now checked gives 6 and adds the user's
                        // picture; stored true and now unchecked gives 4 and removes it. If the
                        // two agree, the count stays the same.
                        override fun onComplete() {
                            var likeStatus =
                                articleInfo.activityStatus[ActivityKeySet.LIKE_STATUS.value]
                            var likeCount =
                                articleInfo.activityStatistics[ActivityKeySet.LIKE_COUNT.value]
                            if (likeStatus == null) likeStatus = false
                            likeCount = likeCount ?: 0
                            if (findViewById<CheckBox>(R.id.articleLike).isChecked && !likeStatus) {
                                likeCount++
                                articleInfo.likeFollowerPics = ArrayList(articleInfo.likeFollowerPics)
                                    .apply { add(myProfileNode.profilePic) }
                            } else if (!findViewById<CheckBox>(R.id.articleLike).isChecked && likeStatus) {
                                likeCount--
                                articleInfo.likeFollowerPics = ArrayList(articleInfo.likeFollowerPics)
                                    .apply { remove(myProfileNode.profilePic) }
                            }
                            likeStatus =
                                findViewById<CheckBox>(R.id.articleLike).isChecked
                            articleInfo.activityStatistics[ActivityKeySet.LIKE_COUNT.value] =
                                likeCount
                            articleInfo.activityStatus[ActivityKeySet.LIKE_STATUS.value] =
                                likeStatus

                            updateLikeViews(likeCount!!)
                        }

                        // On failure the checkbox goes back to the stored status, or unchecked
                        // when no status is stored, so the display matches the saved state.
                        override fun onError(e: Throwable) {
                            findViewById<CheckBox>(R.id.articleLike).isChecked =
                                articleInfo.activityStatus[ActivityKeySet.LIKE_STATUS.value] ?: false
                        }
                    })
            }
            R.id.articleComment -> {
                AppUtils.disableTemporarily(v)
                showCommentDialog()
            }
            R.id.articleRepost -> {
                AppUtils.disableTemporarily(v)
                // Request code 200 routes the repost result to onActivityResult, which updates
                // articleInfo and the repost counter.
                hostActivity.startActivityForResult(
                    RePostActivity.createIntent(hostActivity, articleInfo.getActivityInfo()),
                    200
                )
                AppUtils.animateLeftToRight(hostActivity)
            }
            R.id.articleShare -> {
                AppUtils.disableTemporarily(v)
                // Sharing goes ahead only when the permission check passes and the article has an
                // id. A bitmap of articleShareLayout is saved and handed to the share dialog as
                // its URI.
                if (PermissionUtils.checkPermission(
                        hostActivity,
                        0
                    ) && articleInfo.articleId.isNotEmpty()
                ) {
                    shareHelper!!.showShareDialog(
                        ShareType.ACTIVITY, articleInfo.articleId, articleInfo.articleTitle
                    )
                    shareHelper!!.setShareUri(
                        AppUtils.saveBitmapForSharing(
                            hostActivity,
                            AppUtils.getViewBitmap(findViewById<RelativeLayout>(R.id.articleShareLayout))
                        )
                    )
                }
            }
            R.id.articleOptions -> {
                AppUtils.disableTemporarily(v)
                // The hover overlay is shown alongside the bottom sheet. The sheet reuses a
                // generic layout whose icon and labels are swapped for the edit and report
                // actions.
                findViewById<RelativeLayout>(R.id.hover).visibility = View.VISIBLE
                val viewToBeUsedAsBottomSheet =
                    View.inflate(hostActivity, R.layout.item_tooltip_view_1, null)
                val dialog = BottomSheetDialog(hostActivity)
                dialog.setContentView(viewToBeUsedAsBottomSheet)
                dialog.show()
                viewToBeUsedAsBottomSheet.findViewById<ImageView>(R.id.shareImage)
                    .setImageResource(R.drawable.gc_unflag)
                viewToBeUsedAsBottomSheet.findViewById<TextView>(R.id.edit_tv).text =
                    getString(R.string.Edit_Article)
                viewToBeUsedAsBottomSheet.findViewById<TextView>(R.id.share_tv).text =
                    getString(R.string.ReportInappropriate)

                // Owners and admins see only the edit row; every other role, including a null
                // role, sees only the report row.
                if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
                    viewToBeUsedAsBottomSheet.findViewById<LinearLayout>(R.id.edit_tag_detail).visibility =
                        View.VISIBLE
                    viewToBeUsedAsBottomSheet.findViewById<LinearLayout>(R.id.tag_share).visibility =
                        View.GONE
                } else {
                    viewToBeUsedAsBottomSheet.findViewById<LinearLayout>(R.id.tag_share).visibility =
                        View.VISIBLE
                    viewToBeUsedAsBottomSheet.findViewById<LinearLayout>(R.id.edit_tag_detail).visibility =
                        View.GONE
                }

                viewToBeUsedAsBottomSheet.findViewById<LinearLayout>(R.id.tag_share)
                    .setOnClickListener(ShowFlagDialogClickListener(this, dialog))
                // The edit row carries the article in its tag for EditArticleClickListener, and
                // both listeners get the dialog so that they can dismiss it.
                viewToBeUsedAsBottomSheet.findViewById<LinearLayout>(R.id.edit_tag_detail).tag =
                    articleInfo
                viewToBeUsedAsBottomSheet.findViewById<LinearLayout>(R.id.edit_tag_detail)
                    .setOnClickListener(
                        EditArticleClickListener(
                            this,
                            dialog
                        )
                    )
            }
        }
    }

    /**
     * Reads the article from the tag of the clicked view's parent, which onCreate sets, and opens
     * the list of profiles that liked it.
     */
    val likedListClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            AppUtils.disableTemporarily(v)
            (v.parent as RelativeLayout).let {
                val articleInfo = it.tag as Article
                val intent = ConnectionsActivity.createIntent(
                    hostActivity, myProfileNode.id,
                    NodeTypeEnum.valueOf(myProfileNode.nodeType.toUpperCase(Locale.ROOT)), UserRoleEnum.USER,
                    ConnectionTypeEnum.LIKED_LIST, "", null, articleInfo.articleId
                )
                hostActivity.startActivity(intent)
            }
        }
    }

    /**
     * Opens a bottom sheet for writing a comment. Dismissing or cancelling it hides the keyboard
     * and sets the window back to adjust-pan.
     */
    fun showCommentDialog() {
        val dialogView: View =
            View.inflate(hostActivity, R.layout.comment_dialog, null)
        val dialog = BottomSheetDialog(hostActivity)
        dialog.setContentView(dialogView)
        dialog.setOnDismissListener {
            AppUtils.hideKeyboardIfShown(hostActivity)
            AppUtils.setAdjustPan(hostActivity)
        }
        dialog.setOnCancelListener {
            AppUtils.hideKeyboardIfShown(hostActivity)
            AppUtils.setAdjustPan(hostActivity)
        }
        dialog.show()
        dialogView.findViewById<EditText>(R.id.comments_edittext)
            .setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
        dialogView.findViewById<TextView>(R.id.commentsPost)
            .setOnClickListener {
                AppUtils.disableTemporarily(it)
                // Empty text shows a toast and keeps the sheet open. Otherwise the request is
                // sent, and the keyboard and sheet close at once without waiting for the result.
                if (dialogView.findViewById<EditText>(R.id.comments_edittext).text.toString().isNotEmpty()) {
                    val comments =
                        dialogView.findViewById<EditText>(R.id.comments_edittext).text.toString()
                    params["comment"] = comments
                    searchSchemaService.addComment(myProfileNode.id, articleInfo.articleId, GenericApis.jsonBody(gson.toJson(params)))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : DisposableCompletableObserver() {
                            // On success a local CommentInfo is built with an empty id and the
                            // current time, then placed at the top of the list. COMMENT_COUNT goes
                            // up by one; when it is absent, it becomes 1.
                            override fun onComplete() {
                                val info = CommentInfo()
                                info.commentId = ""
                                info.comment = comments
                                info.commentedBy = myProfileNode
                                val currentTime = Calendar.getInstance()
                                info.commentTimeStamp =
                                    currentTime.timeInMillis
                                info.replyCount = 0
                                addCommentView(this@ArticleDetailActivity, info, true)

                                val commentCount: Long? =
                                    (articleInfo.activityStatistics[ActivityKeySet.COMMENT_COUNT.value] ?: 0) + 1
                                articleInfo.activityStatistics[ActivityKeySet.COMMENT_COUNT.value] = commentCount!!
                                findViewById<TextView>(R.id.comments_count).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.comments_count).text =
                                    commentCount.toString()
                                findViewById<TextView>(R.id.comments_count_small)
                                    ?.text = commentCount.toString()
                            }

                            // On failure the user sees only a toast; no view or count has been
                            // changed.
                            override fun onError(e: Throwable) {
                                AppUtils.showToast(hostActivity, "Comment could not be posted")
                            }

                        })

                    AppUtils.hideKeyboard(hostActivity)
                    dialog.dismiss()
                } else AppUtils.showToast(hostActivity, "Comments Cannot be empty")
            }
    }

    /**
     * Which like views show depends on the size of the follower-pictures list, not on likeCount.
     * With no pictures the whole row is hidden, even when likeCount is above zero.
     */
    fun updateLikeViews(likeCount: Long) {
        if (articleInfo.likeFollowerPics.size == 0) {
            findViewById<ImageView>(R.id.first_liked_image).visibility =
                View.GONE
            findViewById<ImageView>(R.id.second_liked_image).visibility =
                View.GONE
            findViewById<TextView>(R.id.liked_this_text).visibility = View.GONE
            findViewById<TextView>(R.id.liked_count).visibility = View.GONE
        } else if (articleInfo.likeFollowerPics.size == 1) {
            findViewById<ImageView>(R.id.first_liked_image).visibility =
                View.VISIBLE
            findViewById<ImageView>(R.id.second_liked_image).visibility =
                View.GONE
            AppUtils.loadImageWithOptions(
                hostActivity, findViewById(R.id.first_liked_image),
                articleInfo.likeFollowerPics[0], EntityTypeEnum.USER, true
            )
            findViewById<TextView>(R.id.liked_count).visibility = View.VISIBLE
            findViewById<TextView>(R.id.liked_count).text =
                likeCount.toString()
            findViewById<TextView>(R.id.liked_this_text).visibility = View.VISIBLE
            findViewById<TextView>(R.id.liked_this_text).setText(R.string.liked_this)
        } else {
            findViewById<ImageView>(R.id.first_liked_image).visibility =
                View.VISIBLE
            findViewById<ImageView>(R.id.second_liked_image).visibility =
                View.VISIBLE
            AppUtils.loadImageWithOptions(
                hostActivity, findViewById(R.id.first_liked_image),
                articleInfo.likeFollowerPics[0], EntityTypeEnum.USER, true
            )
            AppUtils.loadImageWithOptions(
                hostActivity, findViewById(R.id.second_liked_image),
                articleInfo.likeFollowerPics[1], EntityTypeEnum.USER, true
            )
            findViewById<TextView>(R.id.liked_count).visibility = View.VISIBLE
            findViewById<TextView>(R.id.liked_count).apply {
                if (likeCount > 99) {
                    setText(R.string.plus_ninty_nine);
                } else {
                    text = likeCount.toString();
                }
            }
            findViewById<TextView>(R.id.liked_this_text).visibility = View.VISIBLE
            findViewById<TextView>(R.id.liked_this_text).setText(R.string.liked_this)
        }
    }

    companion object {
        internal val TAG = ArticleDetailActivity::class.java.simpleName
        /**
         * A single formatter is shared by every instance, and onCreate reaches it only on the main
         * thread.
         */
        private val MONTH_YEAR_FORMAT = SimpleDateFormat(
            "MMM yyyy", Locale.US
        )

        /**
         * Builds the Intent this screen reads in onCreate. IS_ACTIVITY is put in only when true,
         * because onBackPressed tests whether the extra exists, not its value.
         */
        @JvmStatic
        fun createIntent(
            caller: Activity?,
            articleInfo: Article,
            userRole: UserRoleEnum,
            showComments: Boolean,
            isActivity: Boolean
        ): Intent {
            val intent = Intent(caller, ArticleDetailActivity::class.java)
            intent.putExtra("ARTICLE_INFO", articleInfo)
            intent.putExtra("COMMENT_EVENT", showComments)
            intent.putExtra("USER_ROLE", userRole)
            if (isActivity) {
                intent.putExtra("IS_ACTIVITY", isActivity)
            }
            return intent
        }

        /**
         * Inflates one comment row into comments_container_ll. A throwaway LinearLayout parent
         * gives the row its layout params without attaching it. top=true inserts at index 0, as
         * for a newly posted comment; false appends it.
         */
        fun addCommentView(
            events: ArticleDetailActivity,
            commentInfo: CommentInfo,
            top: Boolean
        ) {
            val comment = commentInfo.comment
            val layoutInflater: LayoutInflater = LayoutInflater.from(events.hostActivity)

            val hashtagView: View = layoutInflater.inflate(
                R.layout.comment_row_item,
                LinearLayout(events.hostActivity), false
            )
            hashtagView.findViewById<TextView>(R.id.commentsText).text = commentInfo.comment
            AppUtils.loadImageWithOptions(
                events.hostActivity, hashtagView.findViewById(R.id.commentedByProfileimage),
                commentInfo.commentedBy.profilePic, EntityTypeEnum.USER, true
            )
            hashtagView.findViewById<TextView>(R.id.commentedByProfileName).text =
                commentInfo.commentedBy.name
            hashtagView.findViewById<TextView>(R.id.commentedByStatus).text =
                commentInfo.commentedBy.statusMessage
            hashtagView.findViewById<TextView>(R.id.commnetedByTime).text =
                AppUtils.timeAgo(commentInfo.commentTimeStamp)
            var commentsView = events.findViewById<LinearLayout>(R.id.comments_container_ll)
            if (top) {
                // When the container is not found, the safe call means the row is not added.
                commentsView?.addView(hashtagView, 0)
            } else {
                commentsView?.addView(hashtagView)
            }
        }
    }
}
