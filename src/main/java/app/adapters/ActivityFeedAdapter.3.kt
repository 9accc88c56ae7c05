package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.follow.tag.ShareDialog
import app.util.AppUtils
import app.util.CustomTabLinkOpener
import app.util.GenericApis
import app.util.NodeTagsLikedListObserver
import app.util.TagsLikedListObserver
import app.util.calculateDistance
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.common.SkillDetailActivity
import com.zaldelor.activities.common.YouTubePlayerActivity
import com.zaldelor.activities.explore.ArticleDetailActivity
import com.zaldelor.activities.explore.EventDetailActivity
import com.zaldelor.activities.explore.PostDetailActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.enumeration.ActivityAttrEnum
import com.zaldelor.enumeration.ActivityKeySet
import com.zaldelor.enumeration.ActivityTypeEnum
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.MenuType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.ExamProfileInfo
import com.zaldelor.model.response.activities.ActivitiesResponse
import com.zaldelor.model.response.activities.ActivityInfo
import com.zaldelor.model.response.activities.ActivityTag
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.tags.GetTagsLikedListResponse
import com.zaldelor.utils.customviews.ExpandableTextView
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.wefika.flowlayout.FlowLayout
import de.hdodenhof.circleimageview.CircleImageView
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.android.extensions.LayoutContainer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Binds activity feed items to recycled holders. hasMore starts true unless the response's
 * startFrom is -1. userRole is read from the response once, at construction.
 */
@SuppressLint("SetTextI18n", "UNCHECKED_CAST")
class ActivityFeedAdapter(var activity: Activity, val activitiesResponse: ActivitiesResponse, val nodeType: NodeTypeEnum, val currentUserId: String,
                          val nodeName: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var callbacks: ActionCallback? = null
    var count: Int = 0
    var hasMore: Boolean = (activitiesResponse.startFrom != -1)
    /**
     * Gates the likes-list request started from the stats view: a new request is sent only while
     * this is false.
     */
    var actionInProgress: Boolean = false
    var rootView: View? = null
    lateinit var inflater: LayoutInflater
    val progressDialog: c.i.a.d.g.b
    val apiService: l.b.t
    val adapterHelper: AdapterHelper
    val viewType: Int
    val disposables: l.a.t.a
    val longitude: Double
    val latitude: Double
    val activityRepository: GenericApis
    val imageSlider: ImageSliderDialog
    val userRole: UserRoleEnum = activitiesResponse.userRole

    /**
     * These formatters are shared by every holder. SimpleDateFormat is not thread-safe, so they
     * must be used from one thread only.
     */
    companion object {
        @JvmField
        val dateFormat: SimpleDateFormat
        @JvmField
        val timeFormat: SimpleDateFormat
    }

    /**
     * A holder that resolves child views by id through a lazily created per-holder map.
     */
    inner class ViewCacheHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {
        override val containerView: View? = itemView
        var viewCache: HashMap<Int, View>? = null

        /**
         * Looks a view up once per id and reuses it after that. A null result is stored too, but
         * get() cannot tell it from a miss, so an id that is absent from the layout is searched
         * again on every call. Returns null when there is no container.
         */
        fun findCachedView(i: Int): View? {
            if (viewCache == null)
                viewCache = HashMap()
            var element = viewCache!![i]
            if (element == null) {
                val container = containerView ?: return null
                element = container.findViewById(i)
                viewCache!![i] = element
            }
            return element
        }
    }

    /**
     * Also the click target for the accept and reject buttons of pending items; both carry the
     * ActivityInfo in their plain tag.
     */
    inner class ActivityViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer, View.OnClickListener {

        var viewCache: HashMap<Int, View>? = null

        /**
         * Reading any lateinit property below before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var shareHelper: ShareDialog
        var position: Int = 0
        var tags: List<ActivityTag>? = null

        lateinit var dialog: Dialog
        lateinit var likesListener: View.OnClickListener
        lateinit var clickListener: View.OnClickListener

        /**
         * Holders are recycled, so every optional sub-view is first reset to GONE (like_layout to
         * VISIBLE). Each branch below then only shows what its item needs. Without this reset,
         * views shown for a previously bound item would stay on screen.
         */
        fun bindActivity(activityInfo: ActivityInfo) {

            ///////////////////////// ALL THE SUB CELL VIEWS HIDE   /////////////////////

            findCachedView(R.id.youtube_layout)!!.visibility = View.GONE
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
            var hasCreator = 0
            var isVideoCase = 0
            var isHyperLink = 0
            var isJobs = 0
            //////////////////////////////////////////////////////////////////////////
            if (activityInfo.activityAnnotation != null && activityInfo.activityAnnotation !=
                    "") {
                findCachedView(R.id.activites_below_line)!!.visibility = View.GONE
                findCachedView(R.id.repost_layout)!!.visibility = View.VISIBLE
                findCachedView(R.id.repost_heading)!!.visibility = View.VISIBLE

                (findCachedView(R.id.sub_activity_description) as ExpandableTextView).maxLines = 2
                isShowAnnotation = 1
            } else {
                findCachedView(R.id.repost_layout)!!.visibility = View.GONE
                // Not a repost: the divider stays and the main description is capped at two lines.
                findCachedView(R.id.activites_below_line)!!.visibility = View.VISIBLE

                (findCachedView(R.id.activity_description) as ExpandableTextView).maxLines = 2
            }

            ////////////////////////////////////// ACTIVITY CREATOR //////////////////////////////
            if (activityInfo.activityCreator != null) {

                findCachedView(R.id.pending_action_layout)!!.visibility = View.VISIBLE

                // Only USER nodes get the user placeholder style; any other node type is loaded as
                // EDUCATION.
                if (activityInfo.activityCreator!!.nodeType != null && activityInfo.activityCreator!!.nodeType == NodeTypeEnum.USER.value) {
                    AppUtils.loadImageWithOptions(activity, findCachedView(R.id.posted_by_image) as ImageView?, activityInfo.activityCreator!!.profilePic, EntityTypeEnum.USER, false)
                } else {
                    AppUtils.loadImageWithOptions(activity, findCachedView(R.id.posted_by_image) as ImageView?, activityInfo.activityCreator!!.profilePic, EntityTypeEnum.EDUCATION, false)
                }

                // The creator is stored under a tag keyed by the view's own id; the click handler
                // reads it back through that key.
                findCachedView(R.id.posted_by_image)!!.setTag(findCachedView(R.id.posted_by_image)!!.id, activityInfo.activityCreator)
                findCachedView(R.id.posted_by_image)!!.setOnClickListener(object : View.OnClickListener {

                    override fun onClick(v: View) {
                        val profileNode = AppHelpers.getViewTagById(v, v, "view") as ProfileNode
                        if (currentUserId == profileNode.id) {
                            val intent = MenuActivity.createIntent(activity,
                                    MenuType.PROFILE)
                            // CLEAR_TOP with SINGLE_TOP brings an existing MenuActivity forward
                            // instead of stacking another copy.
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

                setTags(activityInfo.nodeTagSet)

                findCachedView(R.id.accept)!!.tag = activityInfo
                findCachedView(R.id.reject)!!.tag = activityInfo

                findCachedView(R.id.accept)!!.setOnClickListener(this)
                findCachedView(R.id.reject)!!.setOnClickListener(this)

                hasCreator = 1
            }

            ///////////////////////////////////// ACTIVITY END /////////////////////////////////////
            /////////////////////////////// START LOADING DIFFERENT VIEWS /////////////////////////

            // branches are keyed by the ActivityTypeEnum ordinal
            val activityType = activityInfo.activityType
            if (activityType != null) {
                // Branches use the enum's declaration order, so reordering ActivityTypeEnum
                // changes which layout each type gets. The type string is upper-cased with
                // Locale.ENGLISH so that locales such as Turkish cannot alter the letter "i".
                // valueOf throws IllegalArgumentException for any string that names no constant.
                // Ordinals 0 and 2 fall through with every flag left at 0.
                when (ActivityTypeEnum.valueOf(activityType.toUpperCase(Locale.ENGLISH)).ordinal) {
                    1             -> findCachedView(R.id.switch_layout)!!.visibility =
                        View.VISIBLE
                    3, 4, 5, 6, 7 -> {
                        // Types 3 to 7 drop the divider and the normal like bar and use
                        // shared_action_layout instead.
                        findCachedView(R.id.activites_below_line)!!.visibility = View.GONE
                        findCachedView(R.id.like_layout)!!.visibility = View.GONE
                        isVideoCase = 1
                    }
                    8             -> isHyperLink = 1
                    9             -> isJobs = 1
                }
            }

            //Activity image/youtube video
            if ((isHyperLink == 0 && isJobs == 0) && (activityInfo.activityGalleryURLs!!.size > 0) && activityInfo.activityGalleryURLs!![0]!!.isNotEmpty()) {
                // Shared types show the gallery grid; other types show the first image alone.
                // Reposts use the sub_ variants in both cases.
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
                    if (isShowAnnotation == 1) {
                        findCachedView(R.id.sub_activity_image)!!.visibility = View.VISIBLE
                        AppUtils.loadImageWithOptions(activity, findCachedView(R.id.sub_activity_image) as ImageView, activityInfo.activityGalleryURLs!![0], EntityTypeEnum.DEFAULT, false)
                        findCachedView(R.id.sub_activity_image)!!.setTag(findCachedView(R.id.sub_activity_image)!!.id, activityInfo.activityGalleryURLs)
                        findCachedView(R.id.sub_activity_image)!!.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // The whole URL list travels in the view's id-keyed tag, so the
                                // slider can page through every image, not just the first.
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
                // Reached for jobs, hyperlinks and items without an image. Of these, only a plain
                // item with link info gets a link preview.
                if (isJobs == 0) {
                    if (isHyperLink == 0) {
                        if (activityInfo.activityLinkInfo != null) {
                            findCachedView(R.id.repost_layout)!!.visibility = View.VISIBLE
                            findCachedView(R.id.repost_heading)!!.visibility = View.GONE
                            val linkInfo = activityInfo.activityLinkInfo
                            if (linkInfo!!.link != null) {
                                val link = linkInfo.link
                                // trim { it <= ' ' } strips spaces and control characters from
                                // both ends, the same rule as Java's String.trim.
                                if (link == activityInfo.activityDescription.trim { it <= ' ' }) {
                                    // This blanks the description on the model object itself, so
                                    // every later bind of the same ActivityInfo also sees it
                                    // empty. It stops the URL appearing both as text and as the
                                    // preview.
                                    activityInfo.activityDescription = ""
                                }
                            }
                            findCachedView(R.id.source_header)!!.visibility = View.VISIBLE
                            findCachedView(R.id.source_image)!!.visibility = View.VISIBLE

                            // Set when a title, description or domain is shown; web_info is made
                            // visible, and made clickable, only then.
                            var flag = false

                            // Loading the Link Icon
                            if (linkInfo.linkIcon != null && Pattern.compile("([^\\s]+(\\.(?i)(jpg|png|jpeg|bmp|ico))$)").matcher(linkInfo.linkIcon).matches()) {
                                if (linkInfo.linkIcon!!.startsWith("http")) {
                                    AppUtils.loadImageWithOptions(activity, findCachedView(R.id.source_image) as ImageView?, linkInfo.linkIcon, EntityTypeEnum.INSTITUTE, false)
                                } else {
                                    val linkIconUrl = AppHelpers.newBuilderOf("http://").append(linkInfo.domainURL).append("/").append(linkInfo.linkIcon).toString()
                                    AppUtils.loadImageWithOptions(activity, findCachedView(R.id.source_image) as ImageView?, linkIconUrl, EntityTypeEnum.INSTITUTE, false)
                                }
                            } else {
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
                                    !linkInfo.linkDescription.isNullOrEmpty() -> {
                                        visibility = View.VISIBLE
                                        text = linkInfo.linkDescription
                                        flag = true
                                    }
                                    // With no link description, the domain is shown in its place;
                                    // with neither, the row is hidden.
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

                            // A YouTube link plays in the in-app player and shows its thumbnail;
                            // any other link shows its preview image and opens in a custom tab.
                            val youtubeVideoId = AppUtils.extractYouTubeId(linkInfo.link)

                            // YOUTUBE VIDEO ID LAYOUT, IF NO, THEN IMAGE; IF NO, THEN ONLY PURE HYPERLINK
                            if (youtubeVideoId.isNullOrEmpty()) {
                                findCachedView(R.id.youtube_layout)!!.visibility = View.GONE
                                if (!linkInfo.linkImage.isNullOrEmpty()) {
                                    findCachedView(R.id.sub_activity_image)!!.visibility = View.VISIBLE
                                    AppUtils.loadImage(activity, findCachedView(R.id.sub_activity_image) as ImageView, linkInfo.linkImage, EntityTypeEnum.DEFAULT)
                                    findCachedView(R.id.sub_activity_image)!!.setTag(findCachedView(R.id.sub_activity_image)!!.id, linkInfo.link)
                                    findCachedView(R.id.sub_activity_image)!!.setOnClickListener { view ->
                                        if (!adapterHelper.tryLock())
                                            return@setOnClickListener
                                        val link2 = view.getTag(view.id) as String
                                        val urlHost = CustomTabLinkOpener(activity)
                                        urlHost.openLink(link2)
                                    }
                                } else {
                                    findCachedView(R.id.sub_activity_image)!!.visibility = View.GONE
                                }

                                if (flag) {
                                    findCachedView(R.id.web_info)!!.setTag(findCachedView(R.id.web_info)!!.id, linkInfo.link)
                                    findCachedView(R.id.web_info)!!.setOnClickListener { view ->
                                        if (!adapterHelper.tryLock())
                                            return@setOnClickListener
                                        val link12 = view.getTag(view.id) as String
                                        val urlHost = CustomTabLinkOpener(activity)
                                        urlHost.openLink(link12)
                                    }
                                }

                                findCachedView(R.id.source_header)!!.setTag(findCachedView(R.id.source_header)!!.id, linkInfo.link)
                                findCachedView(R.id.source_header)!!.setOnClickListener { view ->
                                    if (!adapterHelper.tryLock())
                                        return@setOnClickListener
                                    val link13 = view.getTag(view.id) as String
                                    val urlHost = CustomTabLinkOpener(activity)
                                    urlHost.openLink(link13)
                                }
                            } else {
                                findCachedView(R.id.sub_activity_image)!!.visibility = View.GONE
                                findCachedView(R.id.youtube_layout)!!.visibility = View.VISIBLE

                                AppUtils.loadImageWithOptions(activity, findCachedView(R.id.youtube_thumbnail) as ImageView, linkInfo.linkImage, EntityTypeEnum.DEFAULT, false)


                                // One listener serves three views; each view carries the video id
                                // in its own id-keyed tag.
                                val clickListener = View.OnClickListener { view ->
                                    if (!adapterHelper.tryLock())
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
                        // Hyperlink items (ordinal 8) render as an article card built from the
                        // activity's source fields.
                        findCachedView(R.id.repost_layout)!!.visibility = View.VISIBLE
                        findCachedView(R.id.repost_heading)!!.visibility = View.GONE

                        findCachedView(R.id.source_header)!!.visibility = View.VISIBLE
                        findCachedView(R.id.source_image)!!.visibility = View.VISIBLE
                        findCachedView(R.id.skill_tags)!!.visibility = View.VISIBLE

                        // Loading the Link Icon
                        if (activityInfo.activitySourceIcon != null && Pattern.compile("([^\\s]+(\\.(?i)(jpg|png|jpeg|bmp|ico))$)").matcher(activityInfo.activitySourceIcon).matches()) {
                            if (activityInfo.activitySourceIcon!!.startsWith("http")) {
                                AppUtils.loadImageWithOptions(activity, findCachedView(R.id.source_image)as ImageView, activityInfo.activitySourceIcon, EntityTypeEnum.INSTITUTE, false)
                            } else {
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
                        if (activityInfo.activityGalleryURLs!!.size > 0 && activityInfo.activityGalleryURLs!![0]!!.isNotEmpty()) {
                            findCachedView(R.id.sub_activity_image)!!.visibility = View.VISIBLE
                            AppUtils.loadImage(activity, findCachedView(R.id.sub_activity_image) as ImageView, activityInfo.activityGalleryURLs!![0], EntityTypeEnum.DEFAULT)
                            hasImage = true
                        } else {
                            findCachedView(R.id.sub_activity_image)!!.visibility = View.GONE
                        }

                        // An empty source link opens the article screen for result 444 and
                        // releases the tap lock. Otherwise the click is tracked and the link opens
                        // in a custom tab.
                        val clickListener = View.OnClickListener { view ->
                            if (!adapterHelper.tryLock())
                                return@OnClickListener
                            val learnMoreActivity = view.getTag(view.id) as ActivityInfo
                            if (learnMoreActivity.activitySourceLink.isEmpty()) {
                                val intent = ArticleDetailActivity.createIntent(activity, activityInfo.article!!, userRole, false, true)
                                activity.startActivityForResult(intent, 444)
                                AppUtils.animateLeftToRight(activity)
                                adapterHelper.cancel()
                            } else {
                                val urlHost = CustomTabLinkOpener(activity)
                                urlHost.trackClick(learnMoreActivity)

                                urlHost.openLink(learnMoreActivity.activitySourceLink!!)
                            }
                        }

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
                            val htmllStr = java.lang.StringBuilder()
                            var i = 0
                            var len = 0
                            for ((schemaId, schemaName, schemaType) in activityInfo.activitySkills!!) {
                                len+= schemaName!!.length
                                // len keeps growing even for skipped skills, so once the running
                                // total of name lengths passes 100 every later skill is counted,
                                // not shown. For example, names of length 40, 50 and 20 show the
                                // first two and then " +1 skills".
                                if(len>100) {
                                    i+=1
                                    continue
                                }
                                if (htmllStr.isNotEmpty()) {
                                    htmllStr.append(" &nbsp; ")
                                }
                                if (SkillTypeEnum.EXAM_SKILL == schemaType) {
                                    htmllStr.append("<a href=http://www.app.example/e/${schemaId}>#").append("${schemaName.trim { it <= ' ' }}</a>")
                                } else {
                                    htmllStr.append("<a href=http://www.app.example/s/${schemaId}>#").append("${schemaName.trim { it <= ' ' }}</a>")
                                }
                            }
                            // Reports how many skills were left out by the 100-character limit.
                            if(i>0){
                                htmllStr.append(" +").append(i).append(" skills")
                            }
                            setHtmlText(findCachedView(R.id.skill_tags) as TextView, htmllStr.toString())
                        }else{
                            findCachedView(R.id.skill_tags)!!.visibility = View.GONE
                        }
                    }
                } else if (activityInfo.activityJobDetail != null) {
                    findCachedView(R.id.job_detail_parent)!!.visibility = View.VISIBLE
                    findCachedView(R.id.job_detail_layout)!!.visibility = View.VISIBLE

                    tintDrawables(findCachedView(R.id.jobTypeExperience) as TextView)
                    tintDrawables(findCachedView(R.id.jobLocations) as TextView)
                    tintDrawables(findCachedView(R.id.jobSalary) as TextView)

                    // keyed by the ActivitySubType ordinal
                    val jobType = when (activityInfo.activityJobDetail!!.jobType?.ordinal) {
                        2    -> "Work From Home"
                        3    -> "Full Time"
                        4    -> "Part Time"
                        5    -> "Internship"
                        else -> ""
                    }


                    // Experience is shown only when a maximum above 0 is set. Equal bounds print
                    // one figure (e.g. "2 years"); otherwise a range is printed (e.g. "2 - 5
                    // years").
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
                        // With no experience range the row carries just the job type, and it is
                        // hidden when that label is empty.
                        if (jobType.isEmpty()) {
                            findCachedView(R.id.jobTypeExperience)!!.visibility = View.GONE
                        } else {
                            (findCachedView(R.id.jobTypeExperience) as TextView).text = jobType
                        }
                    }

                    if (activityInfo.activityJobDetail!!.jobMaxSalary > 0) {
                        findCachedView(R.id.jobSalary)!!.visibility = View.VISIBLE
                        var minSalary: String
                        var maxSalary: String
                        // Salaries above 100000 are shown in lakh and the rest in thousands. For
                        // example, 45000 shows as "45K", and exactly 100000 falls through to
                        // "100K". Any value below 1000 prints "0".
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

                        // Equal bounds print a single figure, e.g. "45K INR"; otherwise a range
                        // such as "45K - 3L INR".
                        if (activityInfo.activityJobDetail!!.jobMinSalary == activityInfo.activityJobDetail!!.jobMaxSalary) {
                            (findCachedView(R.id.jobSalary) as TextView).text = (minSalary + " INR")
                        } else {
                            (findCachedView(R.id.jobSalary) as TextView).text = (minSalary + " - " + maxSalary + " INR")
                        }
                    } else {
                        findCachedView(R.id.jobSalary)!!.visibility = View.GONE
                    }

                    // The job location comes from the event detail's place name.
                    if (activityInfo.activityEventDetail != null && !activityInfo.activityEventDetail!!.eventPlaceName.isNullOrEmpty()) {
                        findCachedView(R.id.jobLocations)!!.visibility = View.VISIBLE
                        (findCachedView(R.id.jobLocations) as TextView).text = activityInfo.activityEventDetail!!.eventPlaceName
                    } else {
                        findCachedView(R.id.jobLocations)!!.visibility = View.GONE
                    }

                    if (activityInfo.activitySkills.size > 0) {
                        findCachedView(R.id.skillLayout)!!.visibility = View.VISIBLE
                        // A copy of the skill list is passed, so the flow layout gets its own
                        // ArrayList.
                        bindSkills(findCachedView(R.id.mySkillFlowLayout) as FlowLayout, ArrayList(activityInfo.activitySkills))
                    } else {
                        findCachedView(R.id.skillLayout)!!.visibility = View.GONE
                    }

                    // This branch has no local listener, so it uses the holder's clickListener. As
                    // a lateinit property it must be assigned before bindActivity runs, or this
                    // line throws.
                    findCachedView(R.id.job_detail_parent)!!.setTag(activityInfo)
                    findCachedView(R.id.job_detail_parent)!!.setOnClickListener(clickListener)
                }
            }


            // True once the main description view has been given text.
            var isAnnotation = false

            // Nothing is shown when both the trimmed description and the annotation are empty.
            val annotationText = activityInfo.activityDescription.trim { it <= ' ' }
            if (annotationText.isEmpty() && activityInfo.activityAnnotation.isNullOrEmpty()) {
                findCachedView(R.id.activity_description)!!.visibility = View.GONE
                findCachedView(R.id.description_toggle)!!.visibility = View.GONE

                findCachedView(R.id.sub_activity_description)!!.visibility = View.GONE
                findCachedView(R.id.sub_description_toggle)!!.visibility = View.GONE

            } else {
                // Plain items show their description in the main slot. Reposts and hyperlinks show
                // the annotation there instead, and a repost's description goes to the sub view
                // below.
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

                if (isAnnotation) {
                    val activityDescription = findCachedView(R.id.activity_description) as ExpandableTextView

                    // lineCount is 0 until the text has been laid out, so the toggle decision is
                    // deferred to a layout listener. Once laid out, text of two lines or fewer
                    // needs no "show more" toggle.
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
                        // Flips the expanded state, then sets the label and arrow to match the new
                        // state.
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

            // Title, venue and date apply to every item that is neither a hyperlink nor a job.
            // Reposts fill the sub_ views and the rest fill the main ones.
            if (isHyperLink == 0 && isJobs == 0) {

                if (isShowAnnotation == 1) {
                    val annotationText = activityInfo.activityDescription.trim { it <= ' ' }
                    if (annotationText.isNotEmpty()) {
                        findCachedView(R.id.sub_activity_description)!!.visibility = View.VISIBLE
                        findCachedView(R.id.sub_description_toggle)!!.visibility = View.VISIBLE

                        setHtmlTextWithSkills(findCachedView(R.id.sub_activity_description) as TextView, activityInfo.activityDescription!!, activityInfo.activitySkills)
                        val activityDescription = findCachedView(R.id.sub_activity_description) as ExpandableTextView
                        if (activityDescription.lineCount == 0 && activityDescription.text.isNotEmpty()) {
                            // 0 is passed for the sub description; the main description passes 1.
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

                    // Every activity that is neither a hyperlink nor a job must carry
                    // activityEventDetail; the !! below throws otherwise.
                    val eventDetail = activityInfo.activityEventDetail

                    (findCachedView(R.id.sub_venue_place_text) as TextView).text = eventDetail!!.eventPlaceName
                    // Distance is shown only when both the device and the venue have some
                    // coordinate above 0; a location with both coordinates at or below 0 counts as
                    // missing. calculateDistance is called with unit 'K' and the result is
                    // labelled km.
                    if ((latitude > 0 || longitude > 0) && (eventDetail.eventPlaceLat > 0 || eventDetail.eventPlaceLng > 0)) {
                        val distance = calculateDistance(latitude, longitude, eventDetail.eventPlaceLat, eventDetail.eventPlaceLng, 'K')
                        // "0.0#" keeps one or two decimals. For example, 3.456 becomes "3.46" and
                        // 3 becomes "3.0".
                        val df = DecimalFormat("0.0#")
                        (findCachedView(R.id.sub_venue_distance_text) as TextView).text = AppHelpers.newEmptyBuilder(findCachedView(R.id.sub_venue_distance_text)as TextView, "sub_venue_distance_text").append(df.format(distance)).append(" km").toString()
                    } else {
                        findCachedView(R.id.sub_venue_distance_text)!!.visibility = View.GONE
                    }

                    // The timestamp is epoch milliseconds; 0 or less hides the date, the time and
                    // their heading.
                    if (eventDetail.eventTimeStamp > 0) {
                        findCachedView(R.id.sub_event_date_text)!!.visibility = View.VISIBLE
                        findCachedView(R.id.sub_event_time_text)!!.visibility = View.VISIBLE
                        findCachedView(R.id.sub_event_datetime_heading)!!.visibility = View.VISIBLE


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
                    if (!activityInfo.activityTitle.isNullOrEmpty()) {
                        findCachedView(R.id.activity_title)!!.visibility = View.VISIBLE
                        (findCachedView(R.id.activity_title) as TextView).text = activityInfo.activityTitle
                    }

                    // Same precondition as the repost branch: the !! below throws when
                    // activityEventDetail is null.
                    val eventDetail = activityInfo.activityEventDetail

                    (findCachedView(R.id.venue_place_text) as TextView).text = eventDetail!!.eventPlaceName
                    if ((latitude > 0 || longitude > 0) && (eventDetail.eventPlaceLat > 0 || eventDetail.eventPlaceLng > 0)) {
                        val distance = calculateDistance(latitude, longitude, eventDetail.eventPlaceLat, eventDetail.eventPlaceLng, 'K')
                        val df = DecimalFormat("0.0#")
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
                val activityInfo12 = AppHelpers.getViewTag(view, view, "view") as ActivityInfo
                if (activityInfo12.activityType != null) {
                    // A comment tap opens the detail screen for posts (ordinal 0), events (1) and
                    // articles (8), all with request code 444. Other types ignore the tap.
                    when (ActivityTypeEnum.valueOf(activityInfo12.activityType!!.toUpperCase(Locale.ENGLISH)).ordinal) {
                        0    -> {
                            activity.startActivityForResult(PostDetailActivity.createIntent(activity, activityInfo12, true, nodeName, nodeType, activitiesResponse.userRole), 444)
                            AppUtils.animateLeftToRight(activity)
                        }
                        1    -> {
                            activity.startActivityForResult(EventDetailActivity.createIntent(activity, activityInfo12, true, latitude, longitude, nodeName, nodeType, activitiesResponse.userRole), 444)
                            AppUtils.animateLeftToRight(activity)
                        }
                        8    -> {
                            activity.startActivityForResult(ArticleDetailActivity.createIntent(activity, activityInfo12.article!!, userRole, true, true), 444)
                            AppUtils.animateLeftToRight(activity)
                        }
                        else -> {
                        }
                    }
                }
            }

            // Individual Activity Type Views Initialization
            if (isVideoCase == 1) {

                tag2

                // Shared profiles get no shared action bar; every other shared type does.
                if (activityInfo.activityType != ActivityTypeEnum.SHARE_USER_PROFILE.value ) {
                    findCachedView(R.id.shared_action_layout)!!.visibility = View.VISIBLE

                } else {
                    findCachedView(R.id.shared_action_layout)!!.visibility = View.GONE
                }

                // The following count must be stored as a Long or be absent. A missing key gives
                // 0, but a value stored as another number type fails this cast.
                val likesCount = activityInfo.activityStatistics!!.get(ActivityKeySet.FOLLOWING_COUNT.value) as Long? ?: 0L

                // At most two liker avatars are shown, from the first two pictures.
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
                // Rating is offered for shared types except profiles and exam details.
                if ((activityInfo.activityType != ActivityTypeEnum.SHARE_USER_PROFILE .value) && (activityInfo.activityType != ActivityTypeEnum.SHARE_EXAM_DETAIL .value)) {
                    findCachedView(R.id.rate_image_shared)!!.visibility = View.VISIBLE
                    findCachedView(R.id.rate_image_shared)!!.tag = activityInfo
                } else {

                    findCachedView(R.id.rate_image_shared)!!.visibility = View.GONE
                }

                findCachedView(R.id.share_image_shared)!!.tag = activityInfo
                // For exam shares, the follow button is hidden once FOLLOW_STATUS reads "true"
                // (case-insensitive). A missing key or any other value keeps the button shown.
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

                // The invite button appears when any contact route is present: phone, email, chat
                // id or web link.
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

                findCachedView(R.id.activity_action_layout)!!.visibility = View.VISIBLE

                (findCachedView(R.id.like_image)as CheckBox).isChecked = activityInfo.activityStatus!!.get(ActivityKeySet.LIKE_STATUS.value) as Boolean
                (findCachedView(R.id.like_image)as CheckBox).tag = activityInfo
                findCachedView(R.id.share_image)!!.tag = activityInfo
                findCachedView(R.id.repost_image)!!.tag = activityInfo
                val rlView = (findCachedView(R.id.liked_this_text)as TextView).getParent() as RelativeLayout
                rlView.tag = activityInfo

                (findCachedView(R.id.comments_count) as TextView).text = AppHelpers.newBuilderWithSuffix(findCachedView(R.id.comments_count)as TextView, "comments_count", "").append((activityInfo.activityStatistics!!.get(ActivityKeySet.COMMENT_COUNT.value) as Number).toLong()).toString()
                if (activityInfo.activityStatistics!!.containsKey(ActivityKeySet.REPOST_COUNT.value)) {
                    (findCachedView(R.id.reposts_count)as TextView).text = AppHelpers.newBuilderWithSuffix(findCachedView(R.id.reposts_count)as TextView, "reposts_count", "").append((activityInfo.activityStatistics!!.get(ActivityKeySet.REPOST_COUNT.value) as Number).toLong()).toString()
                }
                // LIKE_COUNT must be present; it is read through Number for the same reason as the
                // comment count.
                val likesCount = (activityInfo.activityStatistics!![ActivityKeySet.LIKE_COUNT.value] as Number).toLong()
                // With no likers the text and count become INVISIBLE rather than GONE, so the row
                // keeps its height.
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
                if (!adapterHelper.tryLock())
                    return@OnClickListener
                val profileNode = view.getTag(view.id) as ProfileNode
                if (NodeTypeEnum.USER.value.equals(profileNode.nodeType)) {
                    if (currentUserId == profileNode.id) {
                        val intent = MenuActivity.createIntent(activity,
                                MenuType.PROFILE)
                        // CLEAR_TOP with SINGLE_TOP brings an existing MenuActivity forward
                        // instead of stacking another copy.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        activity.startActivity(intent)
                        AppUtils.animateLeftToRight(activity)
                    } else {
                        activity.startActivity(ProfileDetailActivity.createProfileIntent(activity,
                                profileNode))
                        AppUtils.animateLeftToRight(activity)
                    }
                } else if (NodeTypeEnum.BUSINESS.value.equals(profileNode.nodeType)) {
                    progressDialog.show()
                    // The subscription is added to disposables so it is disposed together with the
                    // adapter's other requests. The dialog is dismissed on both success and error.
                    // On error the tap lock is also released through cancel().
                    disposables.b(activityRepository.getBusinessProfileInfo(profileNode.id!!, object : ResultCallback {
                        override fun onSuccess(o: Any) {
                            activity.startActivity(BusinessDetailActivity.createIntent(activity,
                                    o as BusinessProfileInfo, BusinessMenuType.INFO))
                            AppUtils.animateLeftToRight(activity)
                            progressDialog.dismiss()
                        }

                        override fun onError(e: Throwable) {
                            showErrorSnackbar(e, "getBusinessProfileInfo")
                            adapterHelper.cancel()
                            progressDialog.dismiss()
                        }
                    }))
                } else if ("entrance_exam" == profileNode.nodeType) {
                    progressDialog.show()
                    disposables.b(activityRepository.getExamProfileInfo(profileNode.id!!, object : ResultCallback {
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
            // Items without an actor have no header.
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
                // The repost header names the original owner and applies only to non-link, non-job
                // reposts.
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
                    findCachedView(R.id.repost_heading)!!.visibility = View.GONE
                    // For a repost whose type is a job, the job header with logo, role and
                    // business is filled in here.
                    if (isJobs == 1 && activityInfo.activityJobDetail != null) {
                        findCachedView(R.id.job_detail_parent)!!.visibility = View.VISIBLE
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

            findCachedView(R.id.stats_image)!!.tag = activityInfo
            // disableTemporarily blunts repeated taps, and actionInProgress lets only one likes
            // request run at a time: it is set here before the request goes out. Callers must
            // clear it for later taps to work.
            findCachedView(R.id.stats_image)!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    AppUtils.disableTemporarily(v)
                    if (!actionInProgress) {
                        val tag = v.tag as ActivityInfo
                        val viewHolder = this@ActivityViewHolder
                        actionInProgress = true
                        val nodeId = tag.nodeId.toString()
                        // Read through the adapter explicitly because this block also declares a
                        // local nodeName.
                        val nodeName = this@ActivityFeedAdapter.nodeName
                        val activityId = tag.activityId
                        val likesCallback = LikesCallback(viewHolder)
                        val requestObject = JSONObject()
                        // put() with these String keys is not expected to fail, so a JSONException
                        // is only printed and the request is still sent.
                        try {
                            requestObject.put("userId", activityRepository.userId)
                            requestObject.put("userToken", activityRepository.userToken)
                            requestObject.put("appId", activityRepository.appId)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        AppHelpers.logRequest("getTagsLikedList ", requestObject)
                        val observer: l.a.w.b<GetTagsLikedListResponse>
                        // Without a node name the user-level likes endpoint is used; otherwise the
                        // node-scoped one, which also takes the name.
                        if (nodeName.isNullOrEmpty()) {
                            observer = TagsLikedListObserver(activityRepository, likesCallback)
                            // Runs off the main thread and delivers on the main thread, through
                            // the scheduler calls on the next line.
                            activityRepository.searchSchemaService.getTagsLikedList(nodeId, activityId,
                                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                                    .d(l.a.x.a.a_5).a(l.a.s.a.a.a()).b(observer)
                        } else {
                            observer = NodeTagsLikedListObserver(activityRepository, likesCallback)
                            activityRepository.searchSchemaService.getNodeTagsLikedList(nodeId, nodeName, activityId,
                                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                                    .d(l.a.x.a.a_5).a(l.a.s.a.a.a()).b(observer)
                        }
                        // Registering the observer lets the request be disposed along with the
                        // adapter's other subscriptions.
                        disposables.b(observer)
                    }
                }
            })

        }

    }
}
