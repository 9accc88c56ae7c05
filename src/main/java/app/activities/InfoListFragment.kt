/*
 * Shows an info screen for either an exam profile or a skill profile, passed in as serialized
 * arguments. Sections whose data is empty are hidden, and the user can follow or unfollow the
 * profile. onCreateView reads the arguments into examProfile and skillProfile. onViewCreated then
 * fills a shared layout through findCachedView, which memoizes findViewById results in viewCache
 * until onDestroyView clears them. Long texts get an expand toggle through bindExpandableText, and
 * similar skills become chips in a FlowLayout. A follow click calls GenericApis; only on success,
 * and only while attached, is the local status flipped and written back to the host activity as a
 * result.
 */
package app.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import app.callbacks2.CompletionCallback
import app.activities.pending.BaseEventFragment
import app.util.AppUtils
import app.util.CustomTabLinkOpener
import app.util.GenericApis

import com.zaldelor.R
import com.zaldelor.activities.common.SkillDetailActivity
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillProfileInfo
import com.zaldelor.model.response.ExamProfileInfo
import com.zaldelor.utils.customviews.ExpandableTextView
import com.wefika.flowlayout.FlowLayout

class InfoListFragment : BaseEventFragment() {

    /**
     * Maps a view id to its looked-up view. It is created lazily in findCachedView and emptied in
     * clearViews. An id whose lookup returned null is stored as null, so it is looked up again on
     * the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Set only when the arguments carry SKILL_PROFILE_INFO; it selects the skill branch of
     * onViewCreated.
     */
    private var skillProfile: SkillProfileInfo? = null
    /**
     * Set only when the arguments carry EXAM_PROFILE_INFO; it selects the exam branch of
     * onViewCreated.
     */
    private var examProfile: ExamProfileInfo? = null
    /**
     * Host activity, assigned in onCreateView. Any read before that throws
     * UninitializedPropertyAccessException, and this includes getContextActivity and
     * showSuggestedSkills.
     */
    private lateinit var context: Activity
    /**
     * Built from the host activity in onCreateView. The follow listeners use it to send follow and
     * unfollow requests.
     */
    private lateinit var genericApis: GenericApis

    // Shows the toggle only when the text is longer than two lines
    class ExpandToggleRunnable(
        private val expandable: ExpandableTextView,
        private val toggle: TextView
    ) : Runnable {
        /**
         * Runs through View.post, after the text has been laid out, so getLineCount reflects real
         * wrapping. With a two-line threshold, text that wraps to 3 lines shows the toggle, and
         * text of 2 lines hides it.
         */
        override fun run() {
            if (expandable.getLineCount() > 2) toggle.setVisibility(
                View.VISIBLE
            ) else toggle.setVisibility(View.GONE)
        }
    }

    /**
     * Toggle click handler shared by every expandable section. It flips the text, then picks the
     * toggle's label and end drawable from the expanded flag.
     */
    class ExpandToggleClickListener(
        private val expandable: ExpandableTextView,
        private val toggle: TextView
    ) : View.OnClickListener {
        /**
         * expanded is read right after toggle(), so the label and icon follow whatever state
         * toggle() leaves behind.
         */
        override fun onClick(v: View) {
            expandable.toggle()
            if (expandable.expanded) {
                toggle.setText(R.string.show_more)
                toggle.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_expand_more_black,
                    0
                )
            } else {
                toggle.setText(R.string.show_less)
                toggle.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_expand_less_black,
                    0
                )
            }
        }
    }

    /**
     * Rebuilds the chip row from scratch, so calling it again replaces the chips instead of adding
     * duplicates. An empty list leaves the layout empty. The caller controls visibility of the
     * heading and the layout.
     */
    fun showSuggestedSkills(skills: List<Skill>) {
        (findCachedView(R.id.suggested_skill_flow_layout) as FlowLayout?)!!.removeAllViews()
        // One LayoutParams instance is reused for every chip, so all chips get the same
        // wrap-content size and the same margins.
        val flowParams =
            FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Each side gets 5 units passed through AppUtils.dipToPxInt, using the host activity for
        // the conversion.
        flowParams.setMargins(
            AppUtils.dipToPxInt(5, context),
            AppUtils.dipToPxInt(5, context),
            AppUtils.dipToPxInt(5, context),
            AppUtils.dipToPxInt(5, context)
        )
        // Each skill inflates its own chip view; the result is one chip per list entry, in list
        // order.
        for (skill in skills) {
            val v: View = View.inflate(context, R.layout.article_skill_inflater, null)
            v.layoutParams = flowParams
            val tv = v.findViewById<TextView>(R.id.skillName)
            tv.text = skill.skillName

            // The chip layout's delete_skill image is reused here, with its drawable replaced by a
            // link icon.
            var iv = v.findViewById<ImageView>(R.id.delete_skill)
            iv.setImageResource(R.drawable.gc_link_small)

            // The Skill is stored on the chip so the click listener can read it back from the view
            // instead of capturing the loop variable.
            v.tag = skill

            v.setOnClickListener { view ->
                val skill = view.tag as Skill
                // A chip tap does nothing unless the host is a SkillDetailActivity. In that case
                // the host is asked to load the tapped skill's profile.
                if (getContextActivity(this@InfoListFragment) is SkillDetailActivity) {
                    (getContextActivity(
                        this@InfoListFragment
                    ) as SkillDetailActivity?)!!.loadSkillProfile(skill)
                }
            }
            (findCachedView(R.id.suggested_skill_flow_layout) as FlowLayout?)!!.addView(v)
        }
    }

    /**
     * Wires one text/toggle pair. The visibility check is posted to run after layout, while the
     * animation settings and click listener apply at once. It is called once per non-empty
     * expandable section.
     */
    fun bindExpandableText(expandable: ExpandableTextView, toggle: TextView) {
        expandable.post(
            ExpandToggleRunnable(
                expandable,
                toggle
            )
        )
        // Expand and collapse animate over 1000 ms. The OvershootInterpolator lets the height
        // briefly pass its target before settling.
        expandable.setAnimationDuration(1000L)
        expandable.setInterpolator(OvershootInterpolator())
        toggle.setOnClickListener(
            ExpandToggleClickListener(
                expandable,
                toggle
            )
        )
    }

    /**
     * With retainInstance set, the fragment object and its profile fields survive a configuration
     * change while the view hierarchy is rebuilt. That rebuild is why the view cache is cleared in
     * onDestroyView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the container attaches the returned root.
        val root: View = inflater.inflate(
            R.layout.fragment_info_list, container,
            false
        )
        // The activity cast and the GenericApis construction happen here, so both fields exist
        // before onViewCreated runs.
        context = activity as Activity
        genericApis = GenericApis(context)
        // arguments!! throws if the fragment was created without an arguments bundle. Each key is
        // optional. If neither key is present, onViewCreated fills nothing.
        if (arguments!!.containsKey("EXAM_PROFILE_INFO")) {
            examProfile =
                arguments!!.getSerializable("EXAM_PROFILE_INFO") as ExamProfileInfo
        }
        if (arguments!!.containsKey("SKILL_PROFILE_INFO")) {
            skillProfile =
                arguments!!.getSerializable("SKILL_PROFILE_INFO") as SkillProfileInfo
        }
        return root
    }

    /**
     * Both branches run independently. If both profiles are present, the skill branch runs second
     * and overrides the shared views it touches, including the heading text and the follow
     * listener.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Exam branch. Each section is shown only when its field is non-empty, and each divider
        // line is shown only when a section above it has content.
        if (examProfile != null) {
            screenName = "Exam Info List"
            if (examProfile!!.isFollowStatus()) {
                (findCachedView(R.id.follow_skill) as AppCompatImageView).setImageResource(R.drawable.gc_done)
            } else {
                (findCachedView(R.id.follow_skill) as AppCompatImageView).setImageResource(R.drawable.gc_follow)
            }

            (findCachedView(R.id.about_skill) as TextView).setText("About Exam")
            // An empty or null description hides the text. An expand toggle is bound only when
            // there is text to show.
            if (examProfile!!.getExamInfo().isNullOrEmpty()) {
                (findCachedView(R.id.about_skill_text) as TextView).setVisibility(View.GONE)
            } else {
                (findCachedView(R.id.about_skill_text) as TextView).setText(examProfile!!.getExamInfo())
                val expandable =
                    findCachedView(R.id.about_skill_text) as ExpandableTextView
                val toggle = findCachedView(R.id.about_button_toggle) as TextView
                bindExpandableText(expandable, toggle)
            }

            // Eligibility heading, card and divider are hidden or shown together, so none of them
            // is left over on its own.
            if (examProfile!!.getExamEligibility()
                    .isNullOrEmpty()
            ) {
                (findCachedView(R.id.eligiblity) as TextView).setVisibility(View.GONE)
                (findCachedView(R.id.eligibility_card) as RelativeLayout).setVisibility(
                    View.GONE
                )
                (findCachedView(R.id.eligibility_line) as View).setVisibility(View.GONE)
            } else {
                (findCachedView(R.id.eligiblity) as TextView).setVisibility(View.VISIBLE)
                (findCachedView(R.id.eligibility_card) as RelativeLayout).setVisibility(
                    View.VISIBLE
                )
                (findCachedView(R.id.eligibility_line) as View).setVisibility(View.VISIBLE)
                (findCachedView(R.id.eligibility_text) as ExpandableTextView).setText(
                    examProfile!!.getExamEligibility()
                )
                val expandable =
                    findCachedView(R.id.eligibility_text) as ExpandableTextView
                val toggle = findCachedView(R.id.eligibility_button_toggle) as TextView
                bindExpandableText(expandable, toggle)
            }
            // The mode and validity flags together decide whether score_line is drawn.
            var isExamModePopulated = false
            // Multiple modes are joined with a comma and space; for example, a list of Online and
            // Offline displays as "Online, Offline".
            if (examProfile!!.getExamMode().isNullOrEmpty()) {
                (findCachedView(R.id.exam_mode_heading) as TextView).setVisibility(View.GONE)
                (findCachedView(R.id.exam_mode) as TextView).setVisibility(View.GONE)
            } else {
                (findCachedView(R.id.exam_mode_heading) as TextView).setVisibility(View.VISIBLE)
                (findCachedView(R.id.exam_mode) as TextView).setVisibility(View.VISIBLE)
                (findCachedView(R.id.exam_mode) as TextView).setText(
                    TextUtils.join(
                        ", ",
                        examProfile!!.getExamMode()
                    )
                )
                isExamModePopulated = true
            }
            var isScoreValidityPopulated = false
            if (examProfile!!.getScoreValidity().isNullOrEmpty()) {
                (findCachedView(R.id.score_validity_heading) as TextView).setVisibility(View.GONE)
                (findCachedView(R.id.score_validity) as TextView).setVisibility(View.GONE)
            } else {
                (findCachedView(R.id.score_validity_heading) as TextView).setVisibility(View.VISIBLE)
                (findCachedView(R.id.score_validity) as TextView).setVisibility(View.VISIBLE)
                (findCachedView(R.id.score_validity) as TextView).setText(examProfile!!.getScoreValidity())
                isScoreValidityPopulated = true
            }
            // The divider is shown when either mode or validity has content, and hidden when both
            // are empty.
            if (isExamModePopulated || isScoreValidityPopulated) {
                (findCachedView(R.id.score_line) as View).setVisibility(View.VISIBLE)
            } else {
                (findCachedView(R.id.score_line) as View).setVisibility(View.GONE)
            }
            // Pattern card, heading and divider are toggled as one group; the toggle is bound only
            // when there is text.
            if (examProfile!!.getExamPattern()
                    .isNullOrEmpty()
            ) {
                (findCachedView(R.id.exam_pattern_card) as RelativeLayout).setVisibility(
                    View.GONE
                )
                (findCachedView(R.id.exam_pattern) as TextView).setVisibility(View.GONE)
                (findCachedView(R.id.exam_pattern_line) as View).setVisibility(View.GONE)
            } else {
                (findCachedView(R.id.exam_pattern_card) as RelativeLayout).setVisibility(
                    View.VISIBLE
                )
                (findCachedView(R.id.exam_pattern) as TextView).setVisibility(View.VISIBLE)
                (findCachedView(R.id.exam_pattern_line) as View).setVisibility(View.VISIBLE)
                (findCachedView(R.id.exam_pattern_text) as ExpandableTextView).setText(
                    examProfile!!.getExamPattern()
                )
                val expandable =
                    findCachedView(R.id.exam_pattern_text) as ExpandableTextView
                val toggle = findCachedView(R.id.exam_pattern_button_toggle) as TextView
                bindExpandableText(expandable, toggle)
            }
            // The syllabus and weblink flags together decide whether weblink_line is drawn.
            var isSyllabusPopulated = false
            if (examProfile!!.getExamSyllabus()
                    .isNullOrEmpty()
            ) {
                (findCachedView(R.id.syllabus_text) as TextView).setVisibility(View.GONE)
                (findCachedView(R.id.syllabus_card) as RelativeLayout).setVisibility(
                    View.GONE
                )
            } else {
                (findCachedView(R.id.syllabus_text) as TextView).setVisibility(View.VISIBLE)
                (findCachedView(R.id.syllabus_card) as RelativeLayout).setVisibility(
                    View.VISIBLE
                )
                (findCachedView(R.id.syllabus) as ExpandableTextView).setText(
                    examProfile!!.getExamSyllabus()
                )
                val expandable = findCachedView(R.id.syllabus) as ExpandableTextView
                val toggle = findCachedView(R.id.syllabus_button_toggle) as TextView
                bindExpandableText(expandable, toggle)
                isSyllabusPopulated = true
            }
            var isUrlPopulated = false
            // The label displays the exam web link text and is hidden when that text is empty.
            if (examProfile!!.getExamWebLink()
                    .isNullOrEmpty()
            ) {
                (findCachedView(R.id.weblink) as TextView).setVisibility(View.GONE)
            } else {
                (findCachedView(R.id.weblink) as TextView).setVisibility(View.VISIBLE)
                (findCachedView(R.id.weblink) as TextView).setText(examProfile!!.getExamWebLink())
                isUrlPopulated = true
            }
            (findCachedView(R.id.weblink) as TextView).setOnClickListener {
                // The tapped view is passed to AppUtils.disableTemporarily before the link opens.
                AppUtils.disableTemporarily(
                    it
                )
                // The click opens examApplyLink, not the displayed web link text, through
                // CustomTabLinkOpener on the host activity.
                val linkOpener =
                    CustomTabLinkOpener(getContextActivity(this@InfoListFragment))
                linkOpener.openLink(examProfile!!.examApplyLink)
            }
            // The divider is shown when the syllabus or the web link has content.
            if (isSyllabusPopulated || isUrlPopulated) {
                (findCachedView(R.id.weblink_line) as View).setVisibility(View.VISIBLE)
            } else {
                (findCachedView(R.id.weblink_line) as View).setVisibility(View.GONE)
            }

            // The suggestion heading and flow layout are shown only when there is at least one
            // similar skill; otherwise both are hidden and no chips are built.
            if (examProfile!!.similarSkills.size > 0) {
                (findCachedView(R.id.suggested_skill_heading) as TextView).setVisibility(
                    View.VISIBLE
                )
                (findCachedView(R.id.suggested_skill_flow_layout) as ViewGroup).visibility =
                    View.VISIBLE
                (showSuggestedSkills(examProfile!!.similarSkills))
            } else {
                (findCachedView(R.id.suggested_skill_heading) as TextView).setVisibility(View.GONE)
                (findCachedView(R.id.suggested_skill_flow_layout) as ViewGroup).visibility =
                    View.GONE
            }

            (findCachedView(R.id.follow_skill) as AppCompatImageView).setOnClickListener(object : View.OnClickListener {
                override fun onClick(clickedView: View) {
                    // The request asks for the opposite of the current follow status. Local state
                    // is untouched until the server call completes.
                    val examId: String = examProfile!!.examId
                    genericApis.followExamStatus(
                        examId,
                        !examProfile!!.isFollowStatus,
                        object : CompletionCallback {
                            override fun onComplete() {
                                // attached guards against touching views after the fragment has
                                // been detached while the request was in flight.
                                if (attached) {
                                    // Status is flipped only on success. onError is empty, so a
                                    // failed request leaves status, icon and count unchanged.
                                    examProfile!!.setFollowStatus(!examProfile!!.isFollowStatus)
                                    if (examProfile!!.isFollowStatus) {
                                        (findCachedView(R.id.follow_skill) as AppCompatImageView).setImageResource(
                                            R.drawable.gc_done
                                        )
                                        // The follow count moves with the status; for example, 10
                                        // becomes 11 on a follow and goes back to 10 on the
                                        // following unfollow.
                                        examProfile!!.setFollowCount(examProfile!!.followCount + 1.toLong())
                                    } else {
                                        (findCachedView(R.id.follow_skill) as AppCompatImageView).setImageResource(
                                            R.drawable.gc_follow
                                        )
                                        examProfile!!.setFollowCount(examProfile!!.followCount - 1.toLong())
                                    }
                                    // The host's own launch intent is reused as the result
                                    // payload. It carries the exam id and the new status back to
                                    // the caller under RESULT_OK.
                                    val intent = getContextActivity(this@InfoListFragment).intent
                                    intent.putExtra("examId", examProfile!!.examId)
                                    intent.putExtra("examfollowstatus", examProfile!!.isFollowStatus)
                                    getContextActivity(this@InfoListFragment).setResult(
                                        Activity.RESULT_OK,
                                        intent
                                    )
                                }
                            }

                            override fun onError(throwable: Throwable) {}
                        })
                }
            })
        }
        // Skill branch. It first hides every exam-only section of the shared layout, then fills
        // only the about text and suggestions.
        if (skillProfile != null) {
            screenName = "Skill Info List"
            if (skillProfile!!.followStatus) {
                (findCachedView(R.id.follow_skill) as AppCompatImageView).setImageResource(R.drawable.gc_done)
            } else {
                (findCachedView(R.id.follow_skill) as AppCompatImageView).setImageResource(R.drawable.gc_follow)
            }
            (findCachedView(R.id.exam_mode_heading) as TextView).setVisibility(View.GONE)
            (findCachedView(R.id.exam_mode) as TextView).setVisibility(View.GONE)
            (findCachedView(R.id.score_validity_heading) as TextView).setVisibility(
                View.GONE
            )
            (findCachedView(R.id.score_validity) as TextView).setVisibility(View.GONE)
            (findCachedView(R.id.score_line) as View).setVisibility(View.GONE)
            (findCachedView(R.id.eligiblity) as TextView).setVisibility(View.GONE)
            (findCachedView(R.id.eligibility_card) as RelativeLayout).setVisibility(
                View.GONE
            )
            (findCachedView(R.id.eligibility_line) as View).setVisibility(View.GONE)
            (findCachedView(R.id.exam_pattern) as TextView).setVisibility(View.GONE)
            (findCachedView(R.id.exam_pattern_card) as RelativeLayout).setVisibility(
                View.GONE
            )
            (findCachedView(R.id.exam_pattern_line) as View).setVisibility(View.GONE)
            (findCachedView(R.id.syllabus_text) as TextView).setVisibility(View.GONE)
            (findCachedView(R.id.syllabus_card) as RelativeLayout).setVisibility(View.GONE)
            (findCachedView(R.id.weblink) as TextView).setVisibility(View.GONE)
            (findCachedView(R.id.weblink_line) as View).setVisibility(View.GONE)

            (findCachedView(R.id.about_skill) as TextView).setText("About Skill")

            // A null or empty skill description hides the about text, and no toggle is bound.
            if (skillProfile!!.skillInfo
                    .isNullOrEmpty()
            ) {
                (findCachedView(R.id.about_skill_text) as TextView).setVisibility(View.GONE)
            } else {
                (findCachedView(R.id.about_skill_text) as TextView).setText(skillProfile!!.skillInfo)
                val expandable =
                    findCachedView(R.id.about_skill_text) as ExpandableTextView
                val toggle = findCachedView(R.id.about_button_toggle) as TextView
                bindExpandableText(expandable, toggle)
            }

            // Suggestions use the same show/hide and chip-building path as the exam branch.
            if (skillProfile!!.similarSkills
                    .isNotEmpty()
            ) {
                (findCachedView(R.id.suggested_skill_heading) as TextView).setVisibility(
                    View.VISIBLE
                )
                (findCachedView(R.id.suggested_skill_flow_layout) as ViewGroup).visibility =
                    View.VISIBLE
                (showSuggestedSkills(skillProfile!!.similarSkills))
            } else {
                (findCachedView(R.id.suggested_skill_heading) as TextView).setVisibility(View.GONE)
                (findCachedView(R.id.suggested_skill_flow_layout) as ViewGroup).visibility =
                    View.GONE
            }
            (findCachedView(R.id.follow_skill) as AppCompatImageView).setOnClickListener(object : View.OnClickListener {
                override fun onClick(clickedView: View) {
                    // The tapped view is passed to AppUtils.disableTemporarily before the follow
                    // request is sent.
                    AppUtils.disableTemporarily(clickedView)
                    val skillId = skillProfile!!.skillId
                    genericApis.followSkills(
                        skillId,
                        !skillProfile!!.followStatus,
                        object : CompletionCallback {
                            override fun onComplete() {
                                // Same success-only, attached-only update as the exam branch,
                                // except that no follow count is kept for skills.
                                if (attached) {
                                    skillProfile!!.followStatus = !skillProfile!!.followStatus
                                    if (skillProfile!!.followStatus) {
                                        (findCachedView(R.id.follow_skill) as AppCompatImageView).setImageResource(
                                            R.drawable.gc_done
                                        )
                                    } else {
                                        (findCachedView(R.id.follow_skill) as AppCompatImageView).setImageResource(
                                            R.drawable.gc_follow
                                        )
                                    }
                                    // Returns the skill id and its new follow status to the caller
                                    // through the host's intent under RESULT_OK.
                                    val intent = getContextActivity(this@InfoListFragment).intent
                                    intent.putExtra("skillId", skillProfile!!.skillId)
                                    intent.putExtra(
                                        "skillfollowstatus",
                                        skillProfile!!.followStatus
                                    )
                                    getContextActivity(this@InfoListFragment).setResult(
                                        Activity.RESULT_OK,
                                        intent
                                    )
                                }
                            }

                            override fun onError(throwable: Throwable) {}
                        })
                }
            })
        }
    }

    /**
     * Dropping cached references stops later lookups from returning views of a destroyed
     * hierarchy.
     */
    override fun clearViews() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun loadData() {}
    /**
     * Returns the cached view for resId, or looks it up in the current view and caches it. It
     * returns null while the fragment has no view, and then nothing is cached. Callers cast the
     * result to a non-null type, so a null return throws at the cast; call it only between
     * onCreateView and onDestroyView.
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![resId]
        if (cachedView == null) {
            val view = view
            if (view == null) {
                return null
            }
            cachedView = view.findViewById(resId)
            viewCache!![resId] = cachedView
        }
        return cachedView
    }

    /**
     * Clearing runs after the superclass tears down the view, so the next hierarchy starts with an
     * empty cache.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    companion object {
        /**
         * The simple class name, "InfoListFragment".
         */
        val TAG = InfoListFragment::class.java.simpleName
        /**
         * Returns the fragment's lateinit host activity field, so it throws if called before
         * onCreateView has assigned it.
         */
        private fun getContextActivity(fragment: InfoListFragment): Activity {
            return fragment.context
        }
    }
}
