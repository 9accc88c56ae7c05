package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.CustomTabLinkOpener
import app.util.GenericApis
import app.follow.tag.ShareDialog
import com.zaldelor.R
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.activities.common.JobDetailActivity
import com.zaldelor.activities.common.SkillDetailActivity
import com.zaldelor.activities.explore.ArticleDetailActivity
import com.zaldelor.activities.explore.EventDetailActivity
import com.zaldelor.activities.explore.PostDetailActivity
import com.zaldelor.activities.user.ConnectionsActivity
import com.zaldelor.enumeration.ActivityAttrEnum
import com.zaldelor.enumeration.ActivityKeySet
import com.zaldelor.enumeration.ActivityTypeEnum
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.ConnectionTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.JobInfo
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.response.ExamProfileInfo
import com.zaldelor.model.response.activities.ActivitiesResponse
import com.zaldelor.model.response.activities.ActivityInfo
import com.zaldelor.model.response.activities.ActivityTag
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.wefika.flowlayout.FlowLayout
import kotlinx.android.extensions.LayoutContainer
import java.util.Locale

/**
 * Adapter for the activity feed. Every lateinit property must be assigned before the first holder
 * is created or bound, because reading one early throws UninitializedPropertyAccessException.
 */
@SuppressLint("SetTextI18n", "UNCHECKED_CAST")
class ActivityFeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        @JvmField
        val TAG: String = ActivityFeedAdapter::class.java.simpleName

    }
    var itemPosition = 0

    lateinit var activity: Activity

    lateinit var activitiesResponse: ActivitiesResponse

    lateinit var nodeType: NodeTypeEnum
    lateinit var currentUserId: String

    lateinit var nodeName: String
    lateinit var layoutInflater: LayoutInflater

    lateinit var progressDialog: c.i.a.d.g.b

    lateinit var apiService: l.b.t

    lateinit var adapterHelper: ClickDebouncer

    var lastPosition = 0

    lateinit var disposables: l.a.t.a

    var longitude = 0.0

    var latitude = 0.0

    lateinit var activityRepository: GenericApis
    lateinit var imageSlider: ImageSliderDialog
    lateinit var userRole: UserRoleEnum

    inner class ViewCacheHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    inner class ActivityViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer, View.OnClickListener {
        var dialog: Dialog? = null
        var tags: List<ActivityTag>? = null
        var bindPosition: Int = 0

        val clickListener: View.OnClickListener
        val likesListener: View.OnClickListener

        // share dialog
        val shareHelper: ShareDialog


        /**
         * Fills up to five thumbnail slots from activityGalleryURLs and shows a "+N" counter for
         * longer galleries. Every slot is set in both branches because holders are recycled and
         * would otherwise keep the previous row's images.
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

            val clickListener = object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Two tags are used per thumbnail. The one keyed by the view id holds the
                    // ActivityInfo, and the one keyed by R.string.holder holds the gallery index.
                    // setTag keys must be resource ids, or the framework throws.
                    val tag = v.getTag(v.id)
                    val activityInfo = tag as ActivityInfo
                    val index = v.getTag(R.string.holder) as Int

                    // A copy is reordered so the ActivityInfo list stays untouched. The tapped
                    // image is moved to the front so the slider opens on it. Example: [a, b, c, d]
                    // with index 2 becomes [c, a, b, d].
                    val imageList = ArrayList(activityInfo.activityGalleryURLs)
                    val selectedImage = imageList[index]
                    imageList.removeAt(index)
                    imageList.add(0, selectedImage)
                    imageSlider.showImagePreview(imageList)
                }
            }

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
                image1.setTag(image1.id, info)
                image1.setTag(R.string.holder, 0)
                image1.setOnClickListener(clickListener)
            } else {
                // INVISIBLE rather than GONE keeps the grid's space reserved when there are fewer
                // images.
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

            if(length>5){
                // The counter is shown only for more than five URLs and is the length minus four.
                // For example, 7 URLs gives "+3".
                val remain = length - 4
                moreText.visibility = View.VISIBLE
                moreText.text = StringBuilder("+").append(remain).toString()
            } else {
                moreText.visibility = View.INVISIBLE
            }
        }


        fun bindSkills(flowLayout: FlowLayout, skillsList: List<Skill>) {
            flowLayout.removeAllViews() // this is important for reuse
            // An empty list leaves the layout cleared, with no "more" chip.
            if (skillsList.isNotEmpty()) {
                var counter = 0
                // One LayoutParams instance, with a 5dp margin on every side, is shared by all
                // chips in this call.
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
                    counter++

                    view.findViewById<CardView>(R.id.card).tag = it
                    view.findViewById<CardView>(R.id.card).setOnClickListener(this)
                    // only the first five skills are shown, the rest are counted in the "more" chip
                    if (counter <= 5) {

                        flowLayout.addView(view)
                    }
                }
                // This is negative when there are fewer than five skills, so the chip is added
                // only when it is positive. For example, 8 skills gives "+3 more".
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

        init {
            // opens the detail screen that matches the activity type
            this.clickListener = object : View.OnClickListener {
                override fun onClick(v: View) {

                    // Only one tap opens a screen at a time. If the lock is already held, the
                    // click is dropped. The onError callbacks below call cancel() so the row can
                    // be tapped again after a failed request.
                    if (!adapterHelper.tryLock())
                        return

                    val tag = v.tag
                    val activityInfo = tag as ActivityInfo
                    // Locale.ENGLISH keeps the upper-casing independent of the device locale.
                    // Under a Turkish locale "i" would become a dotted capital and valueOf would
                    // fail.
                    val type = activityInfo.activityType.toUpperCase(Locale.ENGLISH)
                    // Dispatch uses the enum ordinal, so the branch numbers depend on the
                    // declaration order of ActivityTypeEnum: reordering or inserting constants
                    // silently reroutes taps. valueOf throws IllegalArgumentException when the
                    // upper-cased type is not a constant name.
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
                            // Post, event, article and job screens all start with request code
                            // 444, so their results cannot be told apart by code alone.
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
                            // The progress dialog is dismissed in both callbacks of this request.
                            progressDialog.show()
                            disposables.b(
                                activityRepository
                                    .getBusinessProfileInfo(
                                        activityInfo.activityOwner.id,
                                        object : ResultCallback {
                                            override fun onError(t: Throwable) {
                                                showErrorSnackbar(
                                                    t,
                                                    "getBusinessProfileInfo"
                                                )
                                                adapterHelper.cancel()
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
                            progressDialog.show()
                            var itemId = ""
                            // The item request runs only when otherDetails has an ITEM_ID entry.
                            // The value goes through toString, so a null mapping becomes the text
                            // "null" rather than an empty string.
                            if (activityInfo.otherDetails.containsKey(ActivityAttrEnum.ITEM_ID.value)) {
                                itemId =
                                    activityInfo.otherDetails[ActivityAttrEnum.ITEM_ID.value].toString()
                            }
                            if (itemId.isNotEmpty()) {
                                disposables.b(
                                    activityRepository
                                        .getItemProfileInfo(
                                            activityInfo.activityOwner.id,
                                            itemId,
                                            object : ResultCallback {
                                                override fun onError(t: Throwable) {
                                                    adapterHelper.cancel()
                                                    progressDialog.dismiss()
                                                    showErrorSnackbar(
                                                        t,
                                                        "getItemProfileInfo"
                                                    )
                                                }

                                                override fun onSuccess(obj: Any) {
                                                    ProgramDetailActivity.Companion
                                                        .createIntent(
                                                            this@ActivityFeedAdapter.activity,
                                                            obj as ItemProfileInfo?,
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
                            }

                        }
                        // exam profile
                        7 -> {
                            disposables.b(
                                GenericApis(
                                    this@ActivityFeedAdapter.activity
                                )
                                    .getExamProfileInfo(
                                        activityInfo.activityOwner.id,
                                        object : ResultCallback {
                                            override fun onError(t: Throwable) {
                                                adapterHelper.cancel()
                                            }

                                            override fun onSuccess(obj: Any) {
                                                this@ActivityFeedAdapter.activity.startActivity(
                                                    SkillDetailActivity.getExamIntent(
                                                        this@ActivityFeedAdapter.activity,
                                                        obj as ExamProfileInfo?
                                                    )
                                                )
                                                AppUtils.animateLeftToRight(this@ActivityFeedAdapter.activity)
                                            }
                                        })
                            )
                        }
                        // article
                        8 -> {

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
                            progressDialog.show()
                            disposables.b(
                                activityInfo
                                    .activityJobDetail
                                    .let {
                                        // The job is fetched by the business id from the job
                                        // detail together with the activity id.
                                        activityRepository
                                            .getJobInfo(
                                                it.businessId,
                                                activityInfo.activityId,
                                                object : ResultCallback {
                                                    override fun onError(t: Throwable) {

                                                        TAG
                                                        t.message
                                                        progressDialog.dismiss()
                                                    }

                                                    override fun onSuccess(obj: Any) {
                                                        val intent = Intent(
                                                            this@ActivityFeedAdapter.activity,
                                                            JobDetailActivity::class.java
                                                        )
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
                // Opens the list of users who liked the activity. The tapped view's parent must be
                // a RelativeLayout whose tag is the row's ActivityInfo, or the casts throw.
                override fun onClick(v: View) {
                    // Temporarily disabling the view prevents a double tap from opening the list
                    // twice.
                    AppUtils.disableTemporarily(v)
                    val parent = v.parent as RelativeLayout
                    val activityInfo = parent.tag as ActivityInfo
                    // The like-count key must be present, or !! throws. The value is read as
                    // Number so that Int, Long or Double from deserialization all compare
                    // correctly.
                    val likeCount = activityInfo.activityStatistics[ActivityKeySet.LIKE_COUNT.value]!!
                    // The list opens only when at least one like exists.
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

            // Listeners are attached once per holder, not per bind. Per-row data therefore has to
            // come from view tags or holder fields at click time.
            val post_right_view = containerView.findViewById<View>(R.id.repost_image) as AppCompatImageView
            post_right_view.setOnClickListener(this)
            val like = containerView.findViewById<View>(R.id.like_image) as AppCompatCheckBox
            like.setOnClickListener(this)
            val share = containerView.findViewById<View>(R.id.share_image) as AppCompatImageView
            share.setOnClickListener(this)
            val liked = containerView.findViewById<View>(R.id.liked_count) as TextView
            // Both the count and the "liked this" text open the same likes list.
            liked.setOnClickListener(likesListener)
            val liked_this = containerView.findViewById<View>(R.id.liked_this_text) as TextView
            liked_this.setOnClickListener(likesListener)

            val my_switch = containerView.findViewById<View>(R.id.my_switch) as Switch
            my_switch.setOnClickListener(this)

            // One ShareDialog is created per holder and reused across every row the holder binds.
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

        fun getTagIds(): List<Long> {
            val list = ArrayList<Long>()
            // tags must be assigned before this is called, or !! throws.
            for (tag in tags!!) {
                list.add(tag.tagId)
            }


            return list
        }

        /**
         * Swaps a URLSpan for a ClickableSpan that opens the link through CustomTabLinkOpener,
         * keeping the same range and flags.
         */
        fun replaceUrlSpan(span: SpannableStringBuilder, urlSpan: URLSpan) {
            // store info of old URLSpan
            val start = span.getSpanStart(urlSpan)
            val end = span.getSpanEnd(urlSpan)
            val flags = span.getSpanFlags(urlSpan)

            // replace it by a custom span
            val customSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {

                    // Temporarily disabling the widget stops repeated taps from opening the link
                    // several times.
                    AppUtils.disableTemporarily(widget)
                    urlSpan.url
                    CustomTabLinkOpener(this@ActivityFeedAdapter.activity)
                        .openLink(urlSpan.url)
                }
            }
            // The new span is set before the old one is removed, so the text range always has a
            // click target.
            span.setSpan(customSpan, start, end, flags)
            span.removeSpan(urlSpan)
        }
    }
}
