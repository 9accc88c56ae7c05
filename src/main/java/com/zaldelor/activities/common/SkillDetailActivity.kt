/*
 * Reads one skill or exam profile from the intent extras and shows it as a header with a follow
 * button over a tabbed pager of list fragments, each built with the same arguments. One filter
 * panel serves every page: filterState points at the shown page's BaseEventFragment, its setter
 * copies that page's saved filters into the panel, and most panel controls write straight back
 * into that fragment. Apply copies the search text in, closes the panel and search bar, and asks
 * the page to reload; Reset clears state and labels without reloading. Place, dates and the level
 * and stream pickers answer through onActivityResult or listener objects handed this activity.
 * Server calls made here are held in disposables until onDestroy.
 */
package com.zaldelor.activities.common

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.activities.ActivityListFragment
import app.activities.ArticleListFragment
import app.activities.EventListFragment
import app.activities.ExamListFragment
import app.activities.InfoListFragment
import app.activities.InstituteListFragment
import app.activities.JobListFragment
import app.activities.PeopleListFragment
import app.activities.ProgramListFragment
import app.activities.pending.BaseEventFragment
import app.callbacks2.CompletionCallback
import app.home.pager.TitledFragmentPagerAdapter
import app.listeners.SkillEndDateSetListener
import app.listeners.SkillPageChangeListener
import app.listeners.SkillStartDateSetListener
import app.search.listeners.SlidingFilterPanel
import app.util.AppUtils
import app.util.GenericApis

import com.google.android.material.tabs.TabLayout
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.SkillFeatureType
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.enumeration.SortByEnum
import com.zaldelor.model.`object`.PlaceInfo
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillProfileInfo
import com.zaldelor.model.response.ExamProfileInfo

import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The page of one skill or one entrance exam: a pager of lists about it (info, posts, institutes,
 * programs, people, articles, jobs, events, exams) under one filter panel. The panel works on the
 * list of the page shown (filterState), and Apply reloads that list with the chosen filters.
 * Opened with getSkillIntent / getExamIntent.
 */
class SkillDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Handed to helpers and listeners that need an Activity or Context.
     */
    val activity: Activity = this

    /**
     * At most one of the two profiles is set, chosen in onCreate; with neither extra both stay
     * null, isExam stays false and entityId and entityName give "".
     */
    var skillProfileInfo: SkillProfileInfo? = null
    var examProfileInfo: ExamProfileInfo? = null
    var isExam = false

    // The pages in pager order; SkillPageChangeListener indexes these by page position.
    val skillFeatures = listOf(
        SkillFeatureType.INFO, SkillFeatureType.POSTS, SkillFeatureType.INSTITUTES,
        SkillFeatureType.PROGRAMS, SkillFeatureType.PEOPLE, SkillFeatureType.ARTICLES,
        SkillFeatureType.JOBS, SkillFeatureType.EVENTS
    )
    /**
     * Seven exam pages against eight skill pages, with EVENTS at index 5 here but 7 in
     * skillFeatures, so anything mapping a page position to a feature must pick the list by
     * isExam.
     */
    val examFeatures = listOf(
        SkillFeatureType.INFO, SkillFeatureType.POSTS, SkillFeatureType.INSTITUTES,
        SkillFeatureType.PROGRAMS, SkillFeatureType.PEOPLE, SkillFeatureType.EVENTS,
        SkillFeatureType.EXAMS
    )

    /**
     * Set once, by showProfile.
     */
    var pagerAdapter: TitledFragmentPagerAdapter? = null

    // The list of the page shown; the filter panel reads and writes its state. A page newly shown
    // puts its own keyword, place, level, stream and sort in the search box, the labels and the sort chips.
    var filterState: BaseEventFragment? = null
        set(value) {
            // Identity check: assigning the page already held does not refresh the panel, so typed
            // but unapplied search text stays in the box.
            val shown = value !== field
            field = value
            // Assigning null leaves the panel as it is.
            if (shown) value?.let {
                findViewById<EditText>(R.id.search_filter_params).setText(it.keyword)
                findViewById<TextView>(R.id.location_text).text = it.place?.place ?: getString(R.string.select_location)
                findCachedView(R.id.location_cancel).visibility = if (it.place == null) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.education_level_text).text = it.category?.skillCategory ?: getString(R.string.select_education_level)
                findViewById<TextView>(R.id.stream_text).text = it.subCategory?.skillCategory ?: getString(R.string.select_stream)
                findCachedView(R.id.education_level_cancel).visibility = if (it.category == null) View.GONE else View.VISIBLE
                findCachedView(R.id.stream_cancel).visibility = if (it.subCategory == null) View.GONE else View.VISIBLE
                // showSortBy also writes the same value back into the page and marks its chip.
                showSortBy(it.sortBy)
            }
        }

    /**
     * Day, short month name in the device locale, four-digit year.
     */
    val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

    /**
     * When set, taps on the distance chip or the location row are ignored.
     */
    var distanceUnavailable = false
    var locationUnavailable = false
    /**
     * searchMode is true while the search box is shown; filterCollapsed is true while main_filter
     * is hidden.
     */
    var searchMode = false
    var filterCollapsed = true

    /**
     * Holds only the calls started by this activity, not those of its pages.
     */
    private val disposables = CompositeDisposable()
    private lateinit var genericApis: GenericApis
    // The education level and stream panels of the Exams page's level and stream rows.
    private lateinit var levelPanel: SlidingFilterPanel
    private lateinit var streamPanel: SlidingFilterPanel
    /**
     * Filled lazily by findCachedView; entries refer to the views of the one layout set in
     * onCreate.
     */
    private val viewCache = HashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        calledActivity = activity
        setContentView(R.layout.activity_skill_detail)
        genericApis = GenericApis(activity)

        // If both extras are present the exam wins.
        if (intent.hasExtra(EXAM_PROFILE_INFO)) {
            examProfileInfo = intent.getSerializableExtra(EXAM_PROFILE_INFO) as ExamProfileInfo
            isExam = true
        } else if (intent.hasExtra(SKILL_PROFILE_INFO)) {
            skillProfileInfo = intent.getSerializableExtra(SKILL_PROFILE_INFO) as SkillProfileInfo
        }
        // entityId() reads the profile chosen just above, so this must follow it.
        setScreenInfo(if (isExam) "Exam Detail" else "Skill Detail", entityId())

        findCachedView(R.id.back_button).setOnClickListener(this)
        findCachedView(R.id.follow_button).setOnClickListener(this)
        findCachedView(R.id.filter_image).setOnClickListener(this)
        findCachedView(R.id.apply).setOnClickListener(this)
        findCachedView(R.id.reset).setOnClickListener(this)
        findCachedView(R.id.skill_filter_search_button).setOnClickListener(this)
        findCachedView(R.id.location).setOnClickListener(this)
        findCachedView(R.id.location_cancel).setOnClickListener(this)
        findCachedView(R.id.popularity).setOnClickListener(this)
        findCachedView(R.id.distance).setOnClickListener(this)
        findCachedView(R.id.recent).setOnClickListener(this)
        findCachedView(R.id.start_date).setOnClickListener(this)
        findCachedView(R.id.end_date).setOnClickListener(this)
        findCachedView(R.id.education_level_cancel).setOnClickListener(this)
        findCachedView(R.id.stream_cancel).setOnClickListener(this)
        findCachedView(R.id.education_level).setOnClickListener(this)
        findCachedView(R.id.stream).setOnClickListener(this)
        // levelPanel lists PROGRAM_SKILL categories and streamPanel ACADEMIC_SKILL ones, each
        // inside its cached container view.
        levelPanel = SlidingFilterPanel(activity, SkillTypeEnum.PROGRAM_SKILL, findCachedView(R.id.education_filter), true, null, "")
        streamPanel = SlidingFilterPanel(activity, SkillTypeEnum.ACADEMIC_SKILL, findCachedView(R.id.stream_filter), true, null, "")

        // Runs last, after the views are wired, because the filterState setter it triggers writes
        // into the panel views.
        showProfile()
    }

    /**
     * Gives "" when the chosen profile is null.
     */
    fun entityId(): String = if (isExam) examProfileInfo?.examId ?: "" else skillProfileInfo?.skillId ?: ""

    private fun entityName(): String = if (isExam) examProfileInfo?.examName ?: "" else skillProfileInfo?.skillName ?: ""

    /**
     * False when the chosen profile is null.
     */
    private fun followStatus(): Boolean = if (isExam) examProfileInfo?.followStatus ?: false
        else skillProfileInfo?.followStatus ?: false

    // Builds the header and one page per feature for the profile held now.
    private fun showProfile() {
        findViewById<TextView>(R.id.skill_title).text = entityName()
        showFollowStatus()

        // A new adapter and new fragments on every call.
        val adapter = TitledFragmentPagerAdapter(supportFragmentManager)
        val features = if (isExam) examFeatures else skillFeatures
        for (feature in features) {
            adapter.fragments.add(createPage(feature))
            // Tab titles come from each feature's value.
            adapter.titles.add(feature.value)
        }
        pagerAdapter = adapter
        // Page 0 is INFO, so this assumes InfoListFragment is a BaseEventFragment; the panel
        // starts on the INFO page's filters before any page change is seen.
        filterState = adapter.fragments[0] as BaseEventFragment

        val pager = findViewById<ViewPager>(R.id.skill_viewpager)
        // Every page is kept alive: a page removed and added again would keep its disposed
        // disposables, which cancel each later call (a follow in its rows) at once.
        pager.offscreenPageLimit = features.size - 1
        pager.adapter = adapter
        pager.addOnPageChangeListener(SkillPageChangeListener(this))
        findViewById<TabLayout>(R.id.skill_tabs).setupWithViewPager(pager)
    }

    private fun createPage(feature: SkillFeatureType): Fragment {
        val fragment: Fragment = when (feature) {
            SkillFeatureType.INFO -> InfoListFragment()
            // DISCUSSION is in neither page list but is mapped so the when covers every feature.
            SkillFeatureType.POSTS, SkillFeatureType.DISCUSSION -> ActivityListFragment()
            SkillFeatureType.INSTITUTES -> InstituteListFragment()
            SkillFeatureType.PROGRAMS -> ProgramListFragment()
            SkillFeatureType.PEOPLE -> PeopleListFragment()
            SkillFeatureType.ARTICLES -> ArticleListFragment()
            SkillFeatureType.JOBS -> JobListFragment()
            SkillFeatureType.EVENTS -> EventListFragment()
            SkillFeatureType.EXAMS -> ExamListFragment()
        }
        val args = Bundle()
        // Both keys carry the same id, for pages that read either.
        args.putString("SKILL_ID", entityId())
        args.putString("skillId", entityId())
        args.putString("SKILL_NAME", entityName())
        args.putBoolean("IS_EXAM", isExam)
        // The whole profile also rides along, under the same key the activity itself reads.
        if (isExam) args.putSerializable(EXAM_PROFILE_INFO, examProfileInfo)
        else args.putSerializable(SKILL_PROFILE_INFO, skillProfileInfo)
        fragment.arguments = args
        return fragment
    }

    private fun showFollowStatus() {
        val follow = findViewById<TextView>(R.id.follow_button)
        follow.text = if (followStatus()) getString(R.string.skill_following) else getString(R.string.skill_follow)
    }

    /** Opens the page of another skill (a chip on the info page), fetched first from the server. */
    fun loadSkillProfile(skill: Skill) {
        // The answer is cast to SkillProfileInfo before the new page is opened.
        disposables.add(genericApis.getSharedSkill(skill.skillId, object : app.callbacks2.ResultCallback {
            override fun onSuccess(successData: Any) {
                // Opens another instance on top; this one stays on the back stack.
                startActivity(getSkillIntent(activity, successData as SkillProfileInfo))
                AppUtils.animateLeftToRight(activity)
            }

            override fun onError(error: Throwable?) {
                AppUtils.showToast(activity, "Could not open ${skill.skillName}")
            }
        }))
    }

    private fun toggleFollow() {
        // Computed before the call; the profile and button change only once the server confirms.
        val newStatus = !followStatus()
        val callback = object : CompletionCallback {
            override fun onComplete() {
                if (isExam) examProfileInfo?.followStatus = newStatus
                else skillProfileInfo?.followStatus = newStatus
                showFollowStatus()
                // Hands back the starting intent with RESULT_OK so the caller can refresh; it
                // stays RESULT_OK even after toggling back to the first state.
                setResult(Activity.RESULT_OK, intent)
            }

            override fun onError(error: Throwable) {
                AppUtils.showToast(activity, "Could not update follow status")
            }
        }
        if (isExam)
            // Exams and skills use separate follow calls with the same id, status and callback.
            disposables.add(genericApis.followExamStatus(entityId(), newStatus, callback))
        else
            disposables.add(genericApis.followSkills(entityId(), newStatus, callback))
    }

    fun findCachedView(id: Int): View {
        // The first call for an id runs findViewById and stores the view; each later call returns
        // the stored one.
        return viewCache[id] ?: findViewById<View>(id).also { viewCache[id] = it }
    }

    fun showSearchBar() {
        searchMode = true
        findCachedView(R.id.search_filter_params).visibility = View.VISIBLE
        findCachedView(R.id.search_filter_params).requestFocus()
    }

    fun hideSearchBar() {
        searchMode = false
        findCachedView(R.id.search_filter_params).visibility = View.GONE
        // Hiding keeps the typed text; it reaches the page only through applyFilters.
        AppUtils.hideKeyboard(activity)
    }

    private fun toggleFilterPanel() {
        filterCollapsed = !filterCollapsed
        findCachedView(R.id.main_filter).visibility = if (filterCollapsed) View.GONE else View.VISIBLE
        // Opening re-syncs the chips with the page's sortBy, POPULARITY when no page is held.
        if (!filterCollapsed) showSortBy(filterState?.sortBy ?: SortByEnum.POPULARITY)
    }

    private fun showSortBy(sortBy: SortByEnum) {
        // Records the choice in the page as well as showing it.
        filterState?.sortBy = sortBy
        val chosen = mapOf(
            R.id.popularity to SortByEnum.POPULARITY,
            R.id.distance to SortByEnum.DISTANCE,
            R.id.recent to SortByEnum.RECENT
        )
        // Exactly one chip ends up selected; e.g. RECENT selects recent and clears popularity and
        // distance.
        for ((id, value) in chosen) findCachedView(id).isSelected = value == sortBy
    }

    // Copies the panel into the state of the page shown and reloads that page's list.
    private fun applyFilters() {
        val state = filterState ?: return
        // Only the keyword is copied here; place, level, stream, dates and sort were written into
        // the page when picked.
        state.keyword = findViewById<EditText>(R.id.search_filter_params).text.toString().trim()
        if (!filterCollapsed) toggleFilterPanel()
        if (searchMode) hideSearchBar()
        // The list reloads only if the page's attached flag is set; otherwise the filters are just
        // kept in it.
        if (state.attached) state.loadData()
    }

    private fun resetFilters() {
        val state = filterState ?: return
        state.keyword = ""
        state.place = null
        state.category = null
        state.subCategory = null
        // Both dates go back to the current moment.
        state.startDate = Calendar.getInstance()
        state.endDate = Calendar.getInstance()
        findViewById<EditText>(R.id.search_filter_params).setText("")
        findViewById<TextView>(R.id.location_text).setText(R.string.select_location)
        findCachedView(R.id.location_cancel).visibility = View.GONE
        findViewById<TextView>(R.id.education_level_text).setText(R.string.select_education_level)
        findCachedView(R.id.education_level_cancel).visibility = View.GONE
        findViewById<TextView>(R.id.stream_text).setText(R.string.select_stream)
        findCachedView(R.id.stream_cancel).visibility = View.GONE
        findViewById<TextView>(R.id.start_date_text).text = ""
        findViewById<TextView>(R.id.end_date_text).text = ""
        // Nothing reloads here; the cleared filters take effect on the next Apply.
        showSortBy(SortByEnum.POPULARITY)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back_button -> onBackPressed()
            R.id.follow_button -> {
                AppUtils.disableTemporarily(view)
                toggleFollow()
            }
            R.id.filter_image -> toggleFilterPanel()
            // The first tap shows the search box, the second applies it.
            R.id.skill_filter_search_button -> if (searchMode) applyFilters() else showSearchBar()
            R.id.apply -> {
                AppUtils.disableTemporarily(view)
                applyFilters()
            }
            R.id.reset -> {
                AppUtils.disableTemporarily(view)
                resetFilters()
            }
            R.id.popularity -> showSortBy(SortByEnum.POPULARITY)
            // The distance chip does nothing while distanceUnavailable is set.
            R.id.distance -> if (!distanceUnavailable) showSortBy(SortByEnum.DISTANCE)
            R.id.recent -> showSortBy(SortByEnum.RECENT)
            R.id.location -> {
                if (locationUnavailable) return
                AppUtils.disableTemporarily(view)
                val intent = Intent(activity, LocationSearchActivity::class.java)
                // The current place is passed so the picker can show it.
                filterState?.place?.let { intent.putExtra("SELECTED_PLACE", it) }
                // Request 403 is the one onActivityResult checks.
                startActivityForResult(intent, 403)
            }
            R.id.location_cancel -> {
                filterState?.place = null
                findViewById<TextView>(R.id.location_text).setText(R.string.select_location)
                view.visibility = View.GONE
            }
            R.id.start_date -> filterState?.let {
                // Calendar.MONTH and the dialog's month are both zero-based, so the value is
                // passed unchanged.
                DatePickerDialog(activity, SkillStartDateSetListener(this), it.startDate.get(Calendar.YEAR),
                    it.startDate.get(Calendar.MONTH), it.startDate.get(Calendar.DATE)).show()
            }
            R.id.end_date -> filterState?.let {
                DatePickerDialog(activity, SkillEndDateSetListener(this), it.endDate.get(Calendar.YEAR),
                    it.endDate.get(Calendar.MONTH), it.endDate.get(Calendar.DATE)).show()
            }
            // The listener gets 0 here and 1 for the stream row.
            R.id.education_level -> levelPanel.show(SkillCategorySelectListener(0, this))
            // The streams listed are those of the level picked, as the exam search scopes them.
            R.id.stream -> streamPanel.apply { parentCategoryId = filterState?.category?.skillCategoryId ?: "" }
                .show(SkillCategorySelectListener(1, this))
            // Clearing the level leaves the stream as it was.
            R.id.education_level_cancel -> {
                filterState?.category = null
                findViewById<TextView>(R.id.education_level_text).setText(R.string.select_education_level)
                view.visibility = View.GONE
            }
            R.id.stream_cancel -> {
                filterState?.subCategory = null
                findViewById<TextView>(R.id.stream_text).setText(R.string.select_stream)
                view.visibility = View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 403 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing extra or one of another type changes nothing.
            val place = data.getSerializableExtra("SELECTED_PLACE") as? PlaceInfo ?: return
            filterState?.place = place
            findViewById<TextView>(R.id.location_text).text = place.place
            findCachedView(R.id.location_cancel).visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        // Back first closes the search box, then the filter panel, and only a third press leaves
        // the screen.
        when {
            searchMode -> hideSearchBar()
            !filterCollapsed -> toggleFilterPanel()
            else -> {
                super.onBackPressed()
                AppUtils.animateRightToLeft(activity)
            }
        }
    }

    override fun onDestroy() {
        // Disposed before super, so callbacks of calls still pending do not run.
        disposables.dispose()
        super.onDestroy()
    }

    companion object IntentFactory {
        const val SKILL_PROFILE_INFO = "SKILL_PROFILE_INFO"
        const val EXAM_PROFILE_INFO = "EXAM_PROFILE_INFO"

        @JvmStatic
        fun getSkillIntent(context: Context, skillProfileInfo: SkillProfileInfo): Intent {
            // The profile goes in through the Serializable overload, matching getSerializableExtra
            // in onCreate.
            val intent = Intent(context, SkillDetailActivity::class.java)
            intent.putExtra(SKILL_PROFILE_INFO, skillProfileInfo)
            return intent
        }

        @JvmStatic
        fun getExamIntent(context: Context, examProfileInfo: ExamProfileInfo): Intent {
            val intent = Intent(context, SkillDetailActivity::class.java)
            intent.putExtra(EXAM_PROFILE_INFO, examProfileInfo)
            return intent
        }
    }
}
