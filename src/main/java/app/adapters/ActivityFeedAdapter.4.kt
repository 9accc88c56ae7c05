package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.callbacks2.ActionCallback
import app.callbacks2.CompletionCallback
import app.util.AppUtils
import app.util.GenericApis
import app.location.tracking.RatingBar
import app.follow.tag.ShareDialog
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.response.activities.ActivitiesResponse
import com.zaldelor.model.response.activities.ActivityTag
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.wefika.flowlayout.FlowLayout
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.rate_program_dilaog.view.*

@SuppressLint("SetTextI18n", "UNCHECKED_CAST")
class ActivityFeedAdapter(private var activity: Activity, private val activitiesResponse: ActivitiesResponse, nodeType: NodeTypeEnum, selectedTeacher: String?, private val selectedSchool: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val apiService: l.b.t = l.b.t()
    private val disposables: l.a.t.a = l.a.t.a()
    private val latitude: Double = 0.0
    private var count: Int = 0
    private val activityRepository: GenericApis = GenericApis()
    private val lastPosition: Int = -1
    private val adapterHelper = ClickThrottle()
    private var imageSlider: ImageSliderDialog? = null
    private lateinit var userRole: UserRoleEnum
    private lateinit var callbacks: ActionCallback

    inner class ViewCacheHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        private var viewCache: HashMap<Int, View>? = null

        fun findCachedView(id: Int): View? {
            if (viewCache == null) {
                viewCache = HashMap()
            }
            var viewById = viewCache!![id]
            return if (viewById == null) {
                viewById = containerView.findViewById(id)
                viewCache!![id] = viewById
                viewById
            } else {
                viewById
            }
        }
    }

    inner class ActivityViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer, View.OnClickListener {

        private var shareHelper: ShareDialog? = null
        private var tags: MutableList<ActivityTag>? = null
        private var dialog: Dialog? = null
        private var position: Int = 0

        /**
         * Tints the compound drawables of the given TextView gray.
         */
        fun tintDrawables(textView: TextView) {
            // Both the absolute and the relative arrays are tinted because drawables set with
            // start/end show up only in the relative array. mutate() gives each drawable its own
            // state, so the filter does not reach other views that share the same drawable.
            val compound = textView.compoundDrawables
            for (drawable in compound) {
                drawable?.let {
                    val mutated = it.mutate()
                    val lightGray = PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.edit_heading_gray), PorterDuff.Mode.SRC_ATOP)
                    mutated.colorFilter = lightGray
                }
            }
            val drawablesCompound = textView.compoundDrawablesRelative
            for (drawable in drawablesCompound) {
                drawable?.let {
                    val mutated = it.mutate()
                    val lightGray = PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.edit_heading_gray), PorterDuff.Mode.SRC_ATOP)
                    mutated.colorFilter = lightGray
                }
            }
        }


        fun setHtmlText(rtv_title: TextView?, htmlText: String?) {
            val styledText: Spanned

            // FROM_HTML_MODE_LEGACY needs API 24. API 24 itself still takes the single-argument
            // call, because the check is strictly greater than N.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N) {
                styledText = android.text.Html.fromHtml(htmlText, android.text.Html.FROM_HTML_MODE_LEGACY)
            } else {
                styledText = android.text.Html.fromHtml(htmlText)
            }

            // The spanned text is copied into a mutable builder so each URLSpan can be handled in
            // place.
            val builder = SpannableStringBuilder(styledText)
            val urls = builder.getSpans(0, styledText.length, URLSpan::class.java)
            for (span in urls) {
                replaceUrlSpan(builder, span)
            }
            // The !! throws if no TextView is passed.
            rtv_title!!.text = builder
            rtv_title.movementMethod = (LinkMovementMethod.getInstance())
        }


        fun setHtmlTextWithSkills(rtv_title: TextView?, htmlText: String, linkedSkills: Set<Skill>?) {
            val bod = AppUtils.textToHTML(htmlText)
            var strSearch: String = Patterns.WEB_URL.pattern()
            // Every bare web URL is wrapped in an anchor whose href and text are the whole match,
            // e.g. "see a.com" becomes "see <a href="a.com">a.com</a>".
            var bod1 = strSearch.toRegex().replace(bod, replacement = "<a href=\"\$0\">\$0</a>")

            // Skill linking runs only when skills are given and the raw text contains a '#'.
            if (!linkedSkills.isNullOrEmpty() && htmlText.contains("#")) {
                val skillsToBeReplaced = HashSet<String>()
                var m: Matcher
                // A hashtag is '#' followed by letters, digits or underscores. "#Public_Speaking"
                // is collected as "Public Speaking".
                val p: Pattern = Pattern.compile("#[a-zA-Z_0-9]+")
                m = p.matcher(bod1)
                while (m.find()) {
                    var word = bod1.substring(m.start(), m.end())
                    word = word.substring(1)
                    word = word.replace("_", " ")
                    skillsToBeReplaced.add(word)
                }

                // Destructuring takes Skill's first three components in declaration order: id,
                // name, type.
                for ((skillId, skillName, skillType) in linkedSkills) {
                    // Skill names are compared after trimming characters up to and including
                    // space.
                    if (skillsToBeReplaced.contains(skillName.trim { it <= ' ' })) {
                        var newStr: String
                        // Exam skills link under /e/ and every other skill type under /s/.
                        if (SkillTypeEnum.EXAM_SKILL == skillType)
                            newStr = "<a href=http://www.skills.example/e/" + skillId + ">#" + skillName.trim { it <= ' ' } + "</a>"
                        else
                            newStr = "<a href=http://www.skills.example/s/" + skillId + ">#" + skillName.trim { it <= ' ' } + "</a>"
                        var s = "#" + skillName
                        bod1 = s.toRegex().replace(bod1, newStr)
                    }
                }
            }

            val styledText: Spanned

            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N) {
                styledText = android.text.Html.fromHtml(bod1, android.text.Html.FROM_HTML_MODE_LEGACY)
            } else {
                styledText = android.text.Html.fromHtml(bod1)
            }

            val builder = SpannableStringBuilder(styledText)
            val urls = builder.getSpans(0, styledText.length, URLSpan::class.java)
            for (span in urls) {
                replaceUrlSpan(builder, span)
            }
            // The two-character sequence backslash-n is turned into the platform line separator.
            var  dumy = builder.toString().replace("\\n", System.getProperty("line.separator")!!);
            rtv_title!!.text  = dumy
            rtv_title.movementMethod = LinkMovementMethod.getInstance()
        }


        fun setTags(tagList: MutableList<ActivityTag>) {

            // Old chips are cleared first, so binding again does not add duplicates.
            containerView.findViewById<FlowLayout>(R.id.flow_tags_layout).removeAllViews()
            // The caller's list is kept, not copied. Removing a chip removes the tag from that
            // same list.
            this.tags = tagList
            // One LayoutParams object is shared by every text view and cancel button built below.
            // The height, weight and gravity set on it later apply to all of them.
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

                // The tag object is stored under the button's own id and read back with the same
                // key in the listener.
                cancelButton.setTag(cancelButton.id, tag)
                param.gravity = Gravity.CENTER_VERTICAL
                tagLayout.addView(cancelButton)
                tagLayout.addView(textView)
                containerView.findViewById<FlowLayout>(R.id.flow_tags_layout).addView(tagLayout)

                cancelButton.setOnClickListener {
                    val activitytag = it.getTag(it.id) as ActivityTag
                    // A tag is removed only while more than one remains, so the list never drops
                    // below one entry.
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

        init {
            this.position = adapterPosition
        }

        /**
         * rating must be non-null, and activityGuid must be non-null by the time Submit is tapped.
         * Both are forced with !!.
         */
        fun showRateDialog(activityGuid: String?, programName: String?, rating: Double?) {
            val materialDialog = Dialog(activity, R.style.MaterialDialogSheet)
            val dialogView = View.inflate(activity, R.layout.rate_program_dilaog, null)
            materialDialog.setContentView(dialogView)
            materialDialog.setCancelable(true)

            if (materialDialog.window != null) {
                materialDialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                materialDialog.window!!.setGravity(Gravity.BOTTOM)
            }
            val ratingBar: RatingBar = RatingBar(activity)
            ratingBar.setRating(rating!!)
            dialogView.container_ratingbar.addView(ratingBar.root)

            val message = dialogView.rate_text
            message.text = "Rate " + programName

            // Clear only resets the bar to 0 and submits nothing.
            dialogView.clear_rate_dialog.setOnClickListener { ratingBar.setRating(0.0) }
            dialogView.submit_rate_dialog.setOnClickListener {
                AppUtils.disableTemporarily(it)
                disposables.b(activityRepository.updateRating(activityGuid!!, ratingBar.getRating(), object : CompletionCallback {
                    override fun onComplete() {
                        AppUtils.showToast(activity, " Thanks for Rating!")
                    }

                    override fun onError(e: Throwable) {
                        // Rating failures are not reported to the user
                    }
                }))
                // The dialog closes right after the request starts. The thank-you toast may appear
                // after it is gone.
                materialDialog.dismiss()
            }

            dialogView.cancel_button.setOnClickListener { materialDialog.dismiss() }
            materialDialog.show()
        }

        /**
         * Share, rate and title taps read the holder's own position field. Bookmark and config
         * read the index from v.tag, which must hold an Int or the cast throws.
         */
        override fun onClick(v: View) {
            when (v.id) {
                R.id.btn_activity_share -> {
                    AppUtils.disableTemporarily(v)
                    val activity = activitiesResponse.getDashboard()[position]
                    activity.isButtonShare.let {
                        // The share dialog is created on the first tap and reused for later taps
                        // on this holder.
                        if (shareHelper == null) {
                            shareHelper = ShareDialog(this@ActivityFeedAdapter.activity, activity, apiService)
                        }
                        shareHelper!!.checkPermission()

                    }

                }

                R.id.btn_activity_bookmark -> {
                    AppUtils.disableTemporarily(v)
                    val positionInFeed = v.tag as Int
                    val activityitem = activitiesResponse.getDashboard()[positionInFeed]
                    // The current like state decides the call: a liked item is unliked and any
                    // other item is liked.
                    if (activityitem.isButtonLike) {
                        callbacks.onUnLikeActivity(activityitem.getActivityGuid(), positionInFeed)
                    } else {
                        callbacks.onLikeActivity(activityitem.getActivityGuid(), positionInFeed)
                    }

                }

                R.id.rate_rectangle_text -> {
                    AppUtils.disableTemporarily(v)
                    val activityitem = activitiesResponse.getDashboard()[position]
                    showRateDialog(activityitem.getActivityGuid(), activityitem.getTitle(), activityitem.rating)
                }

                R.id.lbl_dashboard_title, R.id.lbl_dashboard_sub_title, R.id.shimmer_description -> {
                    AppUtils.disableTemporarily(v)
                    val activityitem = activitiesResponse.getDashboard()[position]
                    // The "All" school (any letter case) or an item that is not isStay only shows
                    // a placeholder toast.
                    if (selectedSchool.equals("All", true) || (!activityitem.isStay)) {
                        AppHelpers.showToast(activity, "Coming Soon !", true)
                    } else {
                        // `and` does not short-circuit, so both checks always run. Book practice
                        // opens only when offline and shouldLaunchBookPractice() returns true.
                        if ((!AppUtils.isNetworkAvailable()) and AppUtils.shouldLaunchBookPractice()) {
                            val launchIntent = Intent(activity, BookPracticeActivity::class.java)
                            launchIntent.putExtra("dashboardResponseItem", activityitem)
                            activity.startActivity(launchIntent)
                        } else {
                            // Activity type id 1 opens the exam web view, and every other type
                            // opens the program screen.
                            if (activityitem.getActivityTypeId() == 1)
                                AppHelpers.startPermittedActivity(activity, activityitem, ExamWebviewActivity::class.java)
                            else
                                AppHelpers.launchProgramScreen(activity, activityitem, ProgramHomeActivity::class.java)
                        }
                    }
                }

                R.id.btn_check_availability -> {
                    AppUtils.disableTemporarily(v)
                    // The skills pager is looked up among the button's siblings, so the button's
                    // parent must be a LinearLayout.
                    var skillsPager = (v.parent as LinearLayout).findViewById<ViewPager>(R.id.pager_skills)
                    skillsPager.visibility = View.VISIBLE
                    val activityitem = activitiesResponse.getDashboard()[position]
                    AppUtils.setProgramSkills(skillsPager, AppUtils.getSkillsList(activityitem), disposables, apiService)
                }

                R.id.ic_activity_config -> {
                    AppUtils.disableTemporarily(v)
                    val activitHomeConfigDialog = ActivityHomeConfigDialog(activity, callbacks, activitiesResponse, v.tag as Int)
                    activitHomeConfigDialog.create()
                    activitHomeConfigDialog.show()
                }
            }
        }
    }
}
