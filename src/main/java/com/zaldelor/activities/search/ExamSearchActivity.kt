/*
 * Runs an exam search screen that switches between a home view (stream categories, sponsored
 * institutes, followed exams and suggested exams) and a result list. The result list is fed by a
 * text search narrowed by an education-level category and a stream category. onCreate reads the
 * launch extras into the filter fields, builds every adapter, and then either searches at once
 * (when any known extra was given) or shows the home view. A search always goes through
 * onFilterChanged, which switches to SEARCH_RESULT before calling performSearch. Refreshes of the
 * followed list are counted in followAdapter.pendingRequests, and the subscriptions started here
 * are gathered in disposables, which onDestroy disposes.
 */
package com.zaldelor.activities.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.EntranceExamAdapter
import app.adapters.EntranceFollowAdapter
import app.adapters.ExamListAdapter
import app.adapters.SkillCategoryAdapter
import app.api.RetrofitFactory
import app.api.EntityQueryApi
import app.callbacks2.ResultCallback
import app.search.listeners.ExamFollowClickListener
import app.search.listeners.ExamScrollListener
import app.search.listeners.ExamSearchEditorActionListener
import app.search.listeners.ExamSearchPager
import app.search.listeners.ExamSearchQueryRunnable
import app.search.listeners.ExamSearchTextWatcher
import app.search.listeners.ExamSponsoredCallback
import app.search.listeners.ExamStreamCallback
import app.search.listeners.SlidingFilterPanel
import app.util.AppUtils
import app.util.EntranceExamsObserver
import app.util.GenericApis
import app.util.PreferenceStore
import app.recycler.animation.SlideItemAnimator
import app.recycler.animation.scale.AdapterWrapper
import app.location.tracking.GridDividerItemDecoration

import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.common.QuestionnaireActivity
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.enumeration.AdPositionEnum
import com.zaldelor.enumeration.AssistanceLayoutType
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.model.`object`.SkillCategoryInfo
import com.zaldelor.model.response.EntranceExamInfo
import com.zaldelor.model.response.EntranceExamsResponse
import com.zaldelor.model.response.GetSkillCategoriesResponse
import com.zaldelor.model.response.User
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.io.IOException
import java.io.Serializable
import java.util.Objects

import kotlin.jvm.JvmStatic

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * Every button wired at the end of onCreate uses this activity as its click listener, so all of
 * their handling lives in onClick.
 */
class ExamSearchActivity : BaseActivity(), View.OnClickListener {

    /**
     * Static helpers for other screens: intent builders and access to the suggested-exams adapter.
     */
    companion object {

        val TAG: String = ExamSearchActivity::class.java.simpleName

        /** The suggested exams list of this screen, for its scroll listener. */
        @JvmStatic
        fun getSuggestedAdapter(activity: ExamSearchActivity) = activity.suggestedAdapter

        /**
         * Each non-null argument becomes an extra, and a null one leaves its extra absent, so
         * onCreate's hasExtra checks skip it. For example, passing only itemCategory "12" yields
         * an intent with just item_category_id = "12".
         */
        @JvmStatic
        fun createSearchIntent(
            activity: Activity, filterExams: Set<EntranceExamInfo>?,
            itemCategory: String?,
            subItemCategory: String?
        ): Intent {
            val intent = Intent(activity, ExamSearchActivity::class.java)
            filterExams?.let {
                // The set is copied into a HashSet because putExtra needs a Serializable value and
                // the Set interface is not one.
                intent.putExtra("filter_exams", HashSet(it))
            }
            itemCategory?.let {
                intent.putExtra("item_category_id", it)
            }
            subItemCategory?.let {
                intent.putExtra("sub_item_category_id", it)
            }
            return intent
        }

        @JvmStatic
        fun createIntentWithCategories(
            activity: Activity, filterExams: Set<EntranceExamInfo>?,
            itemCategory: SkillCategoryInfo?,
            subItemCategory: SkillCategoryInfo?
        ): Intent {
            return Intent(activity, ExamSearchActivity::class.java)
        }
    }

    /**
     * Holds the same object as this; it is used as the Context inside anonymous objects, where a
     * bare this would mean the anonymous object.
     */
    var activityRef = this@ExamSearchActivity


    /**
     * Selects which layout setScreenType shows; performSearch's callback fills the result list
     * only while this is SEARCH_RESULT.
     */
    var screenType = ScreenTypeEnum.DEFAULT_HOME

    /**
     * Lets the first onFilterChanged skip the loading footer, because at that point the shimmer
     * placeholder rows are already showing.
     */
    var isFirstLoad = true

    /**
     * True while the filter panel is hidden: toggleFilterPanel slides the panel in when this is
     * true and slides it out when it is false.
     */
    var filterPanelOpen = true

    /**
     * Assigned once in onCreate from the Retrofit factory.
     */
    var pageService: EntityQueryApi? = null

    /** The next-page service; set once the screen has built it. */
    val nextPageService: EntityQueryApi get() = pageService!!

    /**
     * The three lateinit adapters are assigned in onCreate; loadSuggestedExams, loadFollowingExams
     * and refreshExams read them, so none of these may run before onCreate has built them.
     */
    lateinit var sponsoredAdapter: TrendingInstituteAdapter

    lateinit var followAdapter: EntranceFollowAdapter

    lateinit var suggestedAdapter: ExamListAdapter

    /**
     * Bottom panels that list education-level and stream categories; onClick opens them with a
     * SkillSelectionListener.
     */
    var educationFilter: SlidingFilterPanel? = null

    var streamFilter: SlidingFilterPanel? = null

    /**
     * The object whose pages and follow states the class updates, even though the recycler itself
     * is given an animating wrapper around it.
     */
    var resultAdapter: EntranceExamAdapter? = null

    /**
     * Comes from the launch intent. It becomes an empty set when only category ids are given, and
     * null when a full category object is given.
     */
    var filterExams: Set<EntranceExamInfo>? = null

    /**
     * The category objects picked in the panels. A null selection means no filter, and the
     * matching id below is then sent to the search as an empty string.
     */
    var selectedEducation: SkillCategoryInfo? = null

    var selectedStream: SkillCategoryInfo? = null

    /**
     * Category ids sent to performSearch, where null becomes "". They are set from extras or from
     * SkillSelectionListener, and cleared by the cancel icons and by resetFilters.
     */
    var itemCategoryId: String? = null

    var subItemCategoryId: String? = null

    /**
     * Created in onCreate together with the text watcher and the query runnable, which receive
     * this activity.
     */
    var handler: Handler? = null

    var searchRunnable: Runnable? = null

    lateinit var genericApis: GenericApis

    var searchWatcher: TextWatcher? = null

    /**
     * Only a stream selection (mode 1 of SkillSelectionListener) sets this to true.
     * onFilterChanged sets it back to false once both selections are null, and it decides whether
     * the notification_filter dot shows.
     */
    var hasSelectedFilter = false

    /**
     * Lazily created map from a view id to its found view; see getCachedView.
     */
    var viewCache: HashMap<Int, View?>? = null

    /**
     * Collects the subscriptions started here so that onDestroy can cancel them together.
     */
    val disposables = CompositeDisposable()

    /**
     * The latest search subscription. performSearch removes it from disposables before starting a
     * new one; CompositeDisposable.remove also disposes it, so an older response cannot overwrite
     * a newer search.
     */
    private var searchDisposable: Disposable? = null

    /**
     * The order of steps matters here. genericApis and pageService are built first, the extras are
     * read before resultAdapter is built (it receives filterExams), and the search or home
     * decision comes only after both filter panels exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName ="Exam Search"
        calledActivity = activityRef
        setContentView(R.layout.activity_exams_search)
        genericApis = GenericApis(activityRef)
        pageService = RetrofitFactory.createRetrofit(activityRef).create(EntityQueryApi::class.java)
        // Becomes true when any recognised extra is present; the screen then searches immediately
        // instead of opening on the home view.
        var hasInitialState = false
        if (intent.hasExtra("filter_exams")) {
            @Suppress("UNCHECKED_CAST")
            filterExams = intent.getSerializableExtra("filter_exams") as Set<EntranceExamInfo>
            hasInitialState = true
        }

        // Seeds the query before the text watcher is attached at the addTextChangedListener call
        // below, so this setText does not reach the watcher.
        if (intent.hasExtra("searchText")) {
            getCachedView<EditText>(R.id.inputSearch).setText(intent.getStringExtra("searchText"))
            hasInitialState = true
        }

        // A bare category id still gives the result adapter a non-null, empty filter set.
        if (intent.hasExtra("item_category_id")) {
            itemCategoryId = intent.getStringExtra("item_category_id")
            if (filterExams == null) {
                filterExams = HashSet()
            }
            hasInitialState = true
        }

        if (intent.hasExtra("sub_item_category_id")) {
            subItemCategoryId = intent.getStringExtra("sub_item_category_id")
            if (filterExams == null) {
                filterExams = HashSet()
            }
            hasInitialState = true
        }

        // A full category object overrides any id read above and shows its name and cancel icon.
        // as? turns a value of another type into null, and the !! on the next line then throws.
        // filterExams is cleared so the category drives the search.
        if (intent.hasExtra("item_category")) {
            selectedEducation = intent.getSerializableExtra("item_category")
                    as? SkillCategoryInfo
            itemCategoryId = selectedEducation!!.skillCategoryId
            getCachedView<TextView>(R.id.education_level_text).text = selectedEducation!!.skillCategory
            getCachedView<AppCompatImageView>(R.id.education_level_cancel).visibility = View.VISIBLE
            filterExams = null
            hasInitialState = true
        } else {
            // No education extra means nothing to cancel, so the cancel icon starts hidden.
            getCachedView<AppCompatImageView>(R.id.education_level_cancel).visibility = View.GONE
        }

        if (intent.hasExtra("sub_item_category")) {
            selectedStream = intent.getSerializableExtra("sub_item_category") as? SkillCategoryInfo
            subItemCategoryId = selectedStream!!.skillCategoryId
            getCachedView<TextView>(R.id.stream_text).text = selectedStream!!.skillCategory
            getCachedView<AppCompatImageView>(R.id.stream_cancel).visibility = View.VISIBLE
            filterExams = null
            hasInitialState = true
        } else {
            getCachedView<AppCompatImageView>(R.id.stream_cancel).visibility = View.GONE
        }

        // An empty first page (blank nextPageURL, count 0, no exams) lets the adapter be built
        // before any search has answered.
        val response = EntranceExamsResponse()
        response.nextPageURL = ""
        response.count = 0
        response.entranceExams = ArrayList()

        // The cast does not copy: the adapter gets the same set object, or null.
        resultAdapter = EntranceExamAdapter(
                activityRef, response, filterExams as MutableSet<EntranceExamInfo>?,
                CompositeDisposable()
        )
        getCachedView<ShimmerRecyclerView>(R.id.examRecyclerview).adapter = resultAdapter

        // The recycler ends up using this wrapper, which animates items over 800 ms, as its
        // adapter; the earlier assignment of resultAdapter is replaced by it.
        val wrapper = AdapterWrapper(resultAdapter)
        wrapper.animationDuration = 800
        getCachedView<ShimmerRecyclerView>(R.id.examRecyclerview).itemAnimator =
                SlideItemAnimator(DecelerateInterpolator(1f))
        getCachedView<ShimmerRecyclerView>(R.id.examRecyclerview).adapter = wrapper
        getCachedView<ShimmerRecyclerView>(R.id.examRecyclerview).layoutManager =
                LinearLayoutManager(activityRef)
        // The placeholder rows stay until hideProgress or a search callback hides them.
        getCachedView<ShimmerRecyclerView>(R.id.examRecyclerview).showShimmerAdapter()

        resultAdapter!!.loadMoreListener =
                ExamSearchPager(this)

        getCachedView<EditText?>(R.id.inputSearch)?.setOnEditorActionListener(
                ExamSearchEditorActionListener(this)
        )
        // The runnable and the watcher receive the activity; the watcher is attached here and
        // removed again in onDestroy.
        handler = Handler()
        searchRunnable = ExamSearchQueryRunnable(this)
        searchWatcher = ExamSearchTextWatcher(this)
        getCachedView<EditText>(R.id.inputSearch).addTextChangedListener(searchWatcher)
        // The education panel lists PROGRAM_SKILL categories and the stream panel lists
        // ACADEMIC_SKILL ones.
        educationFilter = SlidingFilterPanel(activityRef, SkillTypeEnum.PROGRAM_SKILL, getCachedView<View>(R.id.education_filter), true, null, "")
        educationFilter!!.topMargin = 0

        streamFilter = SlidingFilterPanel(activityRef, SkillTypeEnum.ACADEMIC_SKILL, getCachedView<View>(R.id.stream_filter), true, null, "")
        streamFilter!!.topMargin = 0
        // When extras were given, this first onFilterChanged runs with isFirstLoad still true, so
        // it shows no footer over the shimmer rows.
        if (hasInitialState) {
            onFilterChanged()
        } else {
            setScreenType(ScreenTypeEnum.DEFAULT_HOME)
        }

        // The stream section is a three-column grid that starts empty; ExamStreamCallback fills it
        // from the skill-category request below.
        getCachedView<View>(R.id.homeView)
                .findViewById<View>(R.id.streamInclude).findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.gc_institute_black)
        getCachedView<View>(R.id.homeView)
                .findViewById<View>(R.id.streamInclude).findViewById<TextView>(R.id.mheading).text = "Search by Streams"
        getCachedView<View>(R.id.homeView)
                .findViewById<View>(R.id.streamInclude).findViewById<TextView>(R.id.more).visibility = View.GONE

        getCachedView<View>(R.id.homeView)
                .findViewById<View>(R.id.streamInclude).findViewById<RecyclerView>(R.id.recyclerview).setHasFixedSize(true)


        getCachedView<View>(R.id.homeView)
                .findViewById<View>(R.id.streamInclude).findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
                GridLayoutManager(activityRef, 3)

        // As with the result list, the adapter starts from an empty response object.
        val skillCategoriesResponse = GetSkillCategoriesResponse()
        skillCategoriesResponse.skillCategories = ArrayList()

        val academicAdapter = SkillCategoryAdapter(
                activityRef,
                skillCategoriesResponse
        )
        getCachedView<View>(R.id.homeView)
                .findViewById<View>(R.id.streamInclude).findViewById<RecyclerView>(R.id.recyclerview).apply {
                    adapter = academicAdapter
                }

        // Adding the returned subscription to disposables lets onDestroy cancel it if it is still
        // running.
        disposables.add(
                genericApis.getSkillCategories(
                        SkillTypeEnum.ACADEMIC_SKILL,
                        true, "",
                        "", ExamStreamCallback(
                        this,
                        academicAdapter
                )
                )
        )

        //sponsored
            getCachedView<View>(R.id.homeView)
                .findViewById<View>(R.id.sponsoredInclude).findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.gc_institute_black)
            // The sponsored section is a horizontal list of institutes whose rows use the
            // APPLY_VIEW layout; ExamSponsoredCallback fills it.
            getCachedView<View>(R.id.homeView)
                .findViewById<View>(R.id.sponsoredInclude).findViewById<TextView>(R.id.mheading).text =
                getString(R.string.SponsoredInstitutes)
            getCachedView<View>(R.id.homeView)
                .findViewById<View>(R.id.sponsoredInclude).findViewById<TextView>(R.id.more).visibility = View.GONE


            //APPLY_VIEW
            val institutesResponse = GetBusinessFollowingResponse()
            institutesResponse.nextPageURL = ""
            institutesResponse.count = 0
            institutesResponse.businesses = ArrayList()

            sponsoredAdapter = TrendingInstituteAdapter(
                activityRef,
                institutesResponse,
                AdPositionEnum.SEARCH_INSTITUTE, false
            )

            sponsoredAdapter.rowType = TrendingInstituteAdapter.RowType.APPLY_VIEW


            getCachedView<View>(R.id.homeView)
                .findViewById<View>(R.id.sponsoredInclude).findViewById<RecyclerView>(R.id.recyclerview).setHasFixedSize(true)


            getCachedView<View>(R.id.homeView)
                .findViewById<View>(R.id.sponsoredInclude).findViewById<RecyclerView>(R.id.recyclerview).apply {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                }


            getCachedView<View>(R.id.homeView)
                    .findViewById<View>(R.id.sponsoredInclude).findViewById<RecyclerView>(R.id.recyclerview).apply {
                    adapter = sponsoredAdapter
                }

        // Each home list has nested scrolling turned off because they all sit inside the home
        // view's NestedScrollView, which does the scrolling.
        getCachedView<View>(R.id.homeView)
                .findViewById<View>(R.id.sponsoredInclude).findViewById<RecyclerView>(R.id.recyclerview).isNestedScrollingEnabled = false


        disposables.add(
                genericApis.getSponsoredInstitutes(ExamSponsoredCallback(this))
        )

        // The "more" link of the followed section starts hidden; loadFollowingExams shows it once
        // more than three exams come back.
        getCachedView<View>(R.id.homeView)
            .findViewById<View>(R.id.followingInclude).findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.gc_institute_black)
        getCachedView<View>(R.id.homeView)
            .findViewById<View>(R.id.followingInclude).findViewById<TextView>(R.id.mheading).text =
                getString(R.string.FollowingExams)
        getCachedView<View>(R.id.homeView)
            .findViewById<View>(R.id.followingInclude).findViewById<TextView>(R.id.more).visibility = View.GONE
            getCachedView<View>(R.id.homeView)
                    .findViewById<View>(R.id.followingInclude).findViewById<TextView>(R.id.more).setOnClickListener(ExamFollowClickListener(this))


        // This animator (500 ms adds and removes) is given to the followed list, so the single-row
        // removal in onActivityResult is animated.
        val mItemAnimator = DefaultItemAnimator()

        mItemAnimator.addDuration = 500
        mItemAnimator.removeDuration = 500


            getCachedView<View>(R.id.homeView)
                .findViewById<View>(R.id.followingInclude).findViewById<RecyclerView>(R.id.recyclerview).itemAnimator =
                mItemAnimator


            getCachedView<View>(R.id.homeView)
                    .findViewById<View>(R.id.followingInclude).findViewById<RecyclerView>(R.id.recyclerview).setHasFixedSize(true)


            getCachedView<View>(R.id.homeView)
                    .findViewById<View>(R.id.followingInclude).findViewById<RecyclerView>(R.id.recyclerview).apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    }


        // Starts with an empty list; loadFollowingExams and refreshExams change its items and
        // pendingRequests.
        followAdapter = EntranceFollowAdapter(
            activityRef,
            ArrayList(),
            CompositeDisposable()
        )

            getCachedView<View>(R.id.homeView)
                    .findViewById<View>(R.id.followingInclude).findViewById<RecyclerView>(R.id.recyclerview).apply {
                adapter = followAdapter
            }

            getCachedView<View>(R.id.homeView)
                    .findViewById<View>(R.id.followingInclude).findViewById<RecyclerView>(R.id.recyclerview).isNestedScrollingEnabled = false

            loadFollowingExams()


        getCachedView<View>(R.id.homeView)
            .findViewById<View>(R.id.suggestedInclude).findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.gc_institute_black)
        getCachedView<View>(R.id.homeView)
            .findViewById<View>(R.id.suggestedInclude).findViewById<TextView>(R.id.mheading).text =
                getString(R.string.SuggestedExams)
        getCachedView<View>(R.id.homeView)
            .findViewById<View>(R.id.suggestedInclude).findViewById<TextView>(R.id.more).visibility = View.GONE


            // The suggested section has a light gray background and a two-column grid with line
            // dividers drawn on both axes.
            getCachedView<View>(R.id.homeView)
                    .findViewById<View>(R.id.suggestedInclude).setBackgroundColor(
                            ContextCompat.getColor(
                                    activityRef,
                                    R.color.light_gray
                            )
                    )


        val suggestResponse = EntranceExamsResponse()
        suggestResponse.nextPageURL = ""
        suggestResponse.count = 0
        suggestResponse.entranceExams = ArrayList()

        suggestedAdapter = ExamListAdapter(
            activityRef,
                suggestResponse, false
        )
	    // Set before the adapter is attached to the grid below.
	    suggestedAdapter.fullWidthRows = true

            getCachedView<View>(R.id.homeView)
                    .findViewById<View>(R.id.suggestedInclude).findViewById<RecyclerView>(R.id.recyclerview).setHasFixedSize(true)


            getCachedView<View>(R.id.homeView)
                    .findViewById<View>(R.id.suggestedInclude).findViewById<RecyclerView>(R.id.recyclerview).apply {
                adapter = suggestedAdapter
            }

            getCachedView<View>(R.id.homeView)
                    .findViewById<View>(R.id.suggestedInclude).findViewById<RecyclerView>(R.id.recyclerview).isNestedScrollingEnabled = false

            getCachedView<View>(R.id.homeView)
                    .findViewById<View>(R.id.suggestedInclude).findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
                GridLayoutManager(activityRef, 2)

            getCachedView<View>(R.id.homeView)
                    .findViewById<View>(R.id.suggestedInclude).findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(
                            GridDividerItemDecoration(
                                            activityRef.getDrawable(R.drawable.line_divider),
                                            activityRef.getDrawable(R.drawable.line_divider), 2
                                    )
                    )

            // The safe call skips wiring the listener if the home view has no nestedScrol child.
            getCachedView<View>(R.id.homeView).findViewById<NestedScrollView>(R.id.nestedScrol)?.setOnScrollChangeListener(
                ExamScrollListener(this)
            )

        loadSuggestedExams()

        getCachedView<ImageView>(R.id.scroll_up).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // jump close to the top first so the smooth scroll stays short
                if (resultAdapter!!.itemCount > 10) {
                    // For example, with 200 results the list first jumps to row 10, and the smooth
                    // scroll then only animates over those 10 rows; with 10 or fewer results it
                    // smooth-scrolls directly.
                    val recyclerLayoutManager = getCachedView<ShimmerRecyclerView>(R.id.examRecyclerview).layoutManager
                    if (recyclerLayoutManager != null) {
                        recyclerLayoutManager.scrollToPosition(10)
                    }
                }
                getCachedView<ShimmerRecyclerView>(R.id.examRecyclerview).smoothScrollToPosition(0)
            }
        })
        // Looks up the stored User whose id matches the one in PreferenceStore. requireNonNull
        // throws if no such row exists. A user with an education preference never sees the
        // assistance layout. Otherwise, turning the switch on opens the questionnaire with request
        // code 121, which onActivityResult handles.
        val realm = Realm.getDefaultInstance()
        val userdata = realm.where(User::class.java).equalTo("id", PreferenceStore(activityRef).getUserId()).findFirst()
        if (Objects.requireNonNull<User>(userdata).isEducationPreferrence()) {
            getCachedView<LinearLayout>(R.id.assistanceLayout).visibility = View.GONE
        } else {
            getCachedView<LinearLayout>(R.id.assistanceLayout).visibility = View.VISIBLE
            getCachedView<Switch>(R.id.optinRequestAssistance).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    startActivityForResult(QuestionnaireActivity.createIntent(activityRef, null, AssistanceLayoutType.EDUCATION_LEVEL), 121)
                    AppUtils.animateLeftToRight(activityRef)
                }
            }
        }
        // Closed only after the managed User has been read, because Realm objects cannot be used
        // once their instance is closed.
        realm.close()

        getCachedView<AppCompatImageView>(R.id.back_button).setOnClickListener(this)
        getCachedView<AppCompatImageView>(R.id.search_clear).setOnClickListener(this)
        getCachedView<LinearLayout>(R.id.education_level).setOnClickListener(this)
        getCachedView<AppCompatImageView>(R.id.education_level_arrow).setOnClickListener(this)
        getCachedView<AppCompatImageView>(R.id.education_level_cancel).setOnClickListener(this)
        getCachedView<AppCompatImageView>(R.id.stream_arrow).setOnClickListener(this)
        getCachedView<AppCompatImageView>(R.id.stream_cancel).setOnClickListener(this)
        getCachedView<LinearLayout>(R.id.stream).setOnClickListener(this)
        getCachedView<TextView>(R.id.reset).setOnClickListener(this)
        getCachedView<TextView>(R.id.apply).setOnClickListener(this)
        getCachedView<AppCompatImageView>(R.id.filter_image).setOnClickListener(this)
    }

    /**
     * Posts a JSON recommendation request with an empty search text. The call runs on the io
     * scheduler and its result is delivered on the main thread. A non-empty list replaces the
     * suggested adapter's rows and shows the section; an empty list or an error hides the section,
     * and an error also hides the adapter's progress.
     */
    fun loadSuggestedExams() {

        val response = object : ResultCallback {
            override fun onSuccess(result: Any) {
                val examsResponse = result as EntranceExamsResponse
                if (examsResponse.entranceExams!!.isNotEmpty()) {
                    suggestedAdapter.replaceAll(examsResponse)

                    getCachedView<View>(R.id.homeView)
                        .findViewById<View>(R.id.suggestedInclude).visibility = View.VISIBLE
                } else {
                    getCachedView<View>(R.id.homeView)
                        .findViewById<View>(R.id.suggestedInclude).visibility = View.GONE
                }

            }

            override fun onError(e: Throwable) {
                suggestedAdapter.hideProgress()
                getCachedView<View>(R.id.homeView)
                    .findViewById<View>(R.id.suggestedInclude).visibility = View.GONE
            }
        }
        // A JSONException is only printed, and the request is still sent with the fields put so
        // far.
        val requestObj: JSONObject = JSONObject()
        try {
            requestObj.put("appId", genericApis.appId)
            requestObj.put("userId", genericApis.userId)
            requestObj.put("userToken", genericApis.userToken)
            requestObj.put("searchText", "")
            // smaller page on a poor connection
            if (GoCheckApplication.getInstance().getConnectionQuality() == ConnectionQuality.POOR) {
                // For example, on a POOR connection at most 11 exams are asked for; on any other
                // quality the limit is 20.
                requestObj.put("pageLimit", 11)
            } else {
                requestObj.put("pageLimit", 20)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The observer doubles as the subscription's Disposable, which is why it is added to
        // disposables after subscribe.
        val observer = EntranceExamsObserver(genericApis, response)
        genericApis.searchSchemaService.recommendExams(
                requestObj.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Fetches the current user's followed exams. The section's visibility follows whether the
     * response is empty, while the list itself is replaced only by the response that finds
     * pendingRequests at exactly 1. With pendingRequests at 0, a response leaves the items
     * unchanged.
     */
    fun loadFollowingExams() {
        disposables.add(genericApis.getFollowingExams(
            PreferenceStore(activityRef).getUserId(),
        "", object : ResultCallback {
        override fun onSuccess(result: Any) {
            val response = result as EntranceExamsResponse
            if (response.entranceExams!!.isNotEmpty()) {
                getCachedView<View>(R.id.homeView)
                    .findViewById<View>(R.id.followingInclude).visibility = View.VISIBLE
            } else {
                getCachedView<View>(R.id.homeView)
                    .findViewById<View>(R.id.followingInclude).visibility = View.GONE
            }
            val exams = response.entranceExams
            // only the last pending refresh replaces the list
            if (followAdapter.pendingRequests == 1) {
                // Worked case: two quick refreshExams calls raise pendingRequests from 0 to 2. The
                // first response finds 2, so it only lowers the count to 1 and the list stays as
                // it is. The second finds 1, replaces the items, lowers the count to 0 and clears
                // isLoading.
                followAdapter.pendingRequests--
                followAdapter.items.clear()
                followAdapter.items.addAll(exams)
                followAdapter.notifyDataSetChanged()
                followAdapter.isLoading = false
            } else if (followAdapter.pendingRequests != 0) {
                followAdapter.pendingRequests--
            }
            // The "more" link appears only for more than three followed exams, for example four.
            // A later, smaller response hides it again.
            if (response.entranceExams!!.size > 3) {
                getCachedView<View>(R.id.homeView)
                    .findViewById<View>(R.id.followingInclude).findViewById<TextView>(R.id.more).visibility = View.VISIBLE
            } else {
                getCachedView<View>(R.id.homeView)
                    .findViewById<View>(R.id.followingInclude).findViewById<TextView>(R.id.more).visibility = View.GONE
            }
        }

        // A failed request still lowers the count, so a later response can reach 1 and replace the
        // list. The whole section is then hidden.
        override fun onError(e: Throwable) {
            if (followAdapter.pendingRequests != 0) {
                followAdapter.pendingRequests--
            }
            followAdapter.hideLoading()
            getCachedView<View>(R.id.homeView)
                .findViewById<View>(R.id.followingInclude).visibility = View.GONE
            followAdapter.hideLoading()
        }
    }))

    }

    /**
     * Searches with the current input text and category ids, where a null id is sent as "".
     * Success updates the list only in SEARCH_RESULT: it replaces the first page, hides the
     * shimmer and the error views, and shows either the results or no_search. In any other screen,
     * success only hides the loading footer.
     */
    fun performSearch() {
        searchDisposable?.let { disposables.remove(it) }
        searchDisposable = genericApis.searchEntranceExams(
            getCachedView<EditText>(R.id.inputSearch).text.toString(),
            "", itemCategoryId ?: "", subItemCategoryId ?: "",
            object : ResultCallback {

                override fun onSuccess(result: Any) {

                    if (screenType == ScreenTypeEnum.SEARCH_RESULT) {
                        val response = result as EntranceExamsResponse
                        resultAdapter?.replaceFirstPage(response)
                        getCachedView<ShimmerRecyclerView>(R.id.examRecyclerview).hideShimmerAdapter()
                        getCachedView<View>(R.id.no_internet_screen).visibility = View.GONE
                        getCachedView<LinearLayout>(R.id.no_exam).visibility = View.GONE
                        if (response.entranceExams!!.isNotEmpty()) {
                            getCachedView<ShimmerRecyclerView>(R.id.examRecyclerview).visibility = View.VISIBLE
                            getCachedView<TextView>(R.id.search_result_text).visibility = View.VISIBLE
                            getCachedView<LinearLayout>(R.id.no_search).visibility = View.GONE
                        } else {
                            getCachedView<ShimmerRecyclerView>(R.id.examRecyclerview).visibility = View.GONE
                            getCachedView<TextView>(R.id.search_result_text).visibility = View.GONE
                            getCachedView<LinearLayout>(R.id.no_search).visibility = View.VISIBLE
                        }
                        hideProgress()
                    } else {
                        resultAdapter?.hideLoadingFooter()
                    }

                }

                // The footer and shimmer are always hidden. The no-internet screen appears only
                // for an IOException while SEARCH_RESULT is showing, and any other error leaves
                // the current views as they are.
                override fun onError(e: Throwable) {
                    resultAdapter?.hideLoadingFooter()
                    hideProgress()
                    if (screenType == ScreenTypeEnum.SEARCH_RESULT) {
                        if (e is IOException) {
                            getCachedView<TextView>(R.id.search_result_text).visibility = View.GONE
                            getCachedView<ShimmerRecyclerView>(R.id.examRecyclerview).visibility = View.GONE
                            getCachedView<LinearLayout>(R.id.no_search).visibility = View.GONE
                            getCachedView<LinearLayout>(R.id.no_exam).visibility = View.GONE
                            getCachedView<View>(R.id.no_internet_screen).visibility = View.VISIBLE
                            // Retry shows the footer and calls performSearch again, which first
                            // disposes whatever search subscription is still held.
                            getCachedView<View>(R.id.no_internet_screen).findViewById<TextView>(R.id.ev_retry).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    resultAdapter?.showLoadingFooter()
                                    performSearch()
                                }
                            })
                        }
                    }

                }
            })
        // Stored in disposables so that onDestroy cancels a search that is still running.
        disposables.add(searchDisposable!!)

    }

    /**
     * Opening the panel only shows and animates it. Closing it slides it up, hides it when the
     * animation ends and only then calls onFilterChanged, so both Apply and the filter icon run a
     * search with the current selections whenever the panel is visible.
     */
    fun toggleFilterPanel() {
        if (filterPanelOpen) {
            filterPanelOpen = false
            getCachedView<RelativeLayout>(R.id.main_filter).visibility = View.VISIBLE
            val slideDown = android.view.animation.AnimationUtils.loadAnimation(
                    getApplicationContext(),
                    R.anim.slide_down)
            getCachedView<RelativeLayout>(R.id.main_filter).startAnimation(slideDown)

        } else {
            filterPanelOpen = true
            val slideUp = AnimationUtils.loadAnimation(
                    getApplicationContext(),
                    R.anim.slide_up)
            getCachedView<RelativeLayout>(R.id.main_filter).startAnimation(slideUp)
            slideUp.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {

                }

                override fun onAnimationEnd(p0: Animation?) {
                    getCachedView<RelativeLayout>(R.id.main_filter).visibility = View.GONE
                    onFilterChanged()
                }

                override fun onAnimationRepeat(p0: Animation?) {

                }
            })
        }

    }

    /**
     * Clears the labels, cancel icons and all four selection fields without starting a search.
     * hasSelectedFilter is left as it is until the next onFilterChanged sees both selections null.
     */
    fun resetFilters() {
        getCachedView<TextView>(R.id.education_level_text).setText(R.string.select_education_level)
        getCachedView<AppCompatImageView>(R.id.education_level_cancel).visibility = View.GONE
        getCachedView<TextView>(R.id.stream_text).setText(R.string.select_stream)
        getCachedView<AppCompatImageView>(R.id.stream_cancel).visibility = View.GONE
        selectedEducation = null
        selectedStream = null
        itemCategoryId = null
        subItemCategoryId = null
    }

    /**
     * Worked cases: after a stream is picked, hasSelectedFilter is true and the dot shows. After
     * picking only an education level, the flag stays false and the dot is hidden. After a reset,
     * both selections are null, so the flag and the dot clear. Every call then switches to
     * SEARCH_RESULT and searches.
     */
    fun onFilterChanged() {
        if (isFirstLoad) {
            isFirstLoad = false
        } else if (null != resultAdapter) {
            resultAdapter!!.showLoadingFooter()
        }

        if (selectedEducation == null && selectedStream == null) {
            hasSelectedFilter = false
        }

        if (hasSelectedFilter) {
            getCachedView<ImageView>(R.id.notification_filter).visibility = View.VISIBLE
        } else {
            getCachedView<ImageView>(R.id.notification_filter).visibility = View.GONE
        }

        setScreenType(ScreenTypeEnum.SEARCH_RESULT)
        performSearch()
    }

    @JvmName("applyScreenType")  // the property screenType has a setter of the same JVM name
    fun setScreenType(ste: ScreenTypeEnum) {
        screenType = ste
        when (ste) {
            ScreenTypeEnum.DEFAULT_HOME -> {
                getCachedView<RelativeLayout>(R.id.main_filter).visibility = View.GONE
                getCachedView<TextView>(R.id.search_result_text).visibility = View.GONE
                getCachedView<ShimmerRecyclerView>(R.id.examRecyclerview).visibility = View.GONE
                getCachedView<AppCompatImageView>(R.id.filter_image).visibility = View.VISIBLE
                getCachedView<View>(R.id.homeView).visibility = View.VISIBLE
            }
            ScreenTypeEnum.SEARCH_RESULT -> {
                getCachedView<TextView>(R.id.search_result_text).visibility = View.VISIBLE
                getCachedView<ShimmerRecyclerView>(R.id.examRecyclerview).visibility = View.VISIBLE
                getCachedView<AppCompatImageView>(R.id.filter_image).visibility = View.VISIBLE
                getCachedView<View>(R.id.homeView).visibility = View.GONE
            }
            ScreenTypeEnum.FILTER_RESULT -> {
                getCachedView<TextView>(R.id.search_result_text).visibility = View.VISIBLE
                getCachedView<ShimmerRecyclerView>(R.id.examRecyclerview).visibility = View.VISIBLE
                getCachedView<AppCompatImageView>(R.id.filter_image).visibility = View.VISIBLE
                getCachedView<View>(R.id.homeView).visibility = View.GONE
            }
        }
    }

    /** Ends the search's progress state: the shimmer placeholder rows of the result list. */
    fun hideProgress() {
        getCachedView<ShimmerRecyclerView>(R.id.examRecyclerview).hideShimmerAdapter()
    }

    enum class ScreenTypeEnum {
        DEFAULT_HOME,
        SEARCH_RESULT,
        FILTER_RESULT
    }

    /**
     * Cancel and reset only change the selection state; nothing is searched until the filter panel
     * is closed through toggleFilterPanel.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_button -> {
                onBackPressed()
            }
            R.id.search_clear -> {
                AppUtils.hideKeyboard(activityRef)
                // Setting the text to "" goes through the attached text watcher like any other
                // edit.
                getCachedView<EditText>(R.id.inputSearch).setText("")
            }
            R.id.education_level,
            R.id.education_level_arrow -> {
                // Mode 0 makes the listener write the education selection, and mode 1 the stream
                // selection.
                educationFilter!!.show(SkillSelectionListener(0, this))
            }
            // Clearing the education level also clears the stream, because the stream list is
            // narrowed by the chosen education level (see the parentCategoryId assignment below).
            R.id.education_level_cancel -> {
                AppUtils.hideKeyboard(activityRef)
                getCachedView<TextView>(R.id.education_level_text).setText(R.string.select_education_level)
                getCachedView<AppCompatImageView>(R.id.education_level_cancel).visibility = View.GONE
                getCachedView<TextView>(R.id.stream_text).setText(R.string.select_stream)
                getCachedView<AppCompatImageView>(R.id.stream_cancel).visibility = View.GONE
                selectedEducation = null
                selectedStream = null
                subItemCategoryId = null
                itemCategoryId = null
            }
            R.id.stream_arrow,
            R.id.stream -> {
                // With no education level chosen, the stream panel gets an empty parent id.
                streamFilter!!.parentCategoryId =
                        if (selectedEducation == null)
                            ""
                        else
                            selectedEducation!!.skillCategoryId
                streamFilter!!.show(SkillSelectionListener(1, this))
            }
            R.id.stream_cancel -> {
                AppUtils.hideKeyboard(activityRef)
                getCachedView<TextView>(R.id.stream_text).setText(R.string.select_stream)
                getCachedView<AppCompatImageView>(R.id.stream_cancel).visibility = View.GONE
                selectedStream = null
                subItemCategoryId = null
            }
            R.id.reset -> {
                AppUtils.hideKeyboard(activityRef)
                resetFilters()
                getCachedView<ImageView>(R.id.notification_filter).visibility = View.GONE
            }
            R.id.apply -> {
                AppUtils.hideKeyboard(activityRef)
                toggleFilterPanel()
            }
            R.id.filter_image -> {
                toggleFilterPanel()
            }
            else -> {

            }
        }
    }

    /**
     * When resultAdapter has followed exams, they go back as the "filter_exams" extra on this
     * activity's own launch intent with RESULT_OK, and the screen closes. Otherwise FILTER_RESULT
     * returns to the home view without closing, DEFAULT_HOME closes with RESULT_OK, and
     * SEARCH_RESULT closes without setting a result.
     */
    override fun onBackPressed() {
        if (resultAdapter?.followedExams != null) {
            intent.putExtra(
                "filter_exams",
                resultAdapter!!.followedExams as Serializable
            )
            setResult(Activity.RESULT_OK, intent)
            super.onBackPressed()
            AppUtils.animateRightToLeft(activityRef)
        } else {
            when (screenType) {
                ScreenTypeEnum.FILTER_RESULT -> {
                    getCachedView<RelativeLayout>(R.id.main_filter).visibility = View.GONE
                    filterPanelOpen = true
                    resetFilters()
                    setScreenType(ScreenTypeEnum.DEFAULT_HOME)
                }
                ScreenTypeEnum.DEFAULT_HOME -> {
                    setResult(Activity.RESULT_OK)
                    super.onBackPressed()
                    AppUtils.animateRightToLeft(activityRef)
                }
                else -> {
                    super.onBackPressed()
                    AppUtils.animateRightToLeft(activityRef)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 121 passes for any result code, so a cancelled questionnaire can still turn the
        // switch back off.
        if (resultCode == Activity.RESULT_OK || requestCode == 121) {
            when (requestCode) {
                // An exam that is in the followed list and now unfollowed loses its row in place.
                // In every other case (not in the list, or still followed), refreshExams reloads
                // both home lists. indexOf compares against a probe EntranceExamInfo built from
                // the id, so a match depends on how EntranceExamInfo defines equality.
                5, 555 -> if (data != null && data.hasExtra("examId") && data.hasExtra("examfollowstatus")) {
                    val examId = data.getStringExtra("examId")
                    val activity_data = data.getBooleanExtra("examfollowstatus", false)
                    if (examId != null) {
                        var removed = false
                        val index = followAdapter.items.indexOf(EntranceExamInfo(examId))
                        if (index != -1 && !activity_data) {
                            followAdapter.items.removeAt(index)
                            followAdapter.notifyItemRemoved(index)
                            removed = true
                        }
                        if (!removed) {
                            refreshExams()
                        }
                    }
                }
                // Copies the returned follow state onto the matching row of the result list,
                // redraws that row and marks this activity's result as OK.
                154 -> {
                    if (data != null) {
                        val examfollowstatus = data.getBooleanExtra(
                            "examfollowstatus",
                            false
                        )
                        val examId = data.getStringExtra("examId")
                        if (examId != null) {
                            val adapter = resultAdapter
                            if (adapter != null) {
                                val index = adapter.response.entranceExams.indexOf(EntranceExamInfo(examId))
                                if (index != -1) {
                                    val entranceExamInfo = adapter.response.entranceExams[index]
                                    entranceExamInfo.setFollowStatus(examfollowstatus)
                                    adapter.notifyItemChanged(index)
                                    adapter.activity.setResult(Activity.RESULT_OK)
                                }
                            }
                        }
                    }

                }
                121 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        getCachedView<LinearLayout>(R.id.assistanceLayout).visibility = View.GONE
                    } else {
                        // Setting isChecked to false runs the switch's listener with false, and
                        // that listener does nothing for false.
                        getCachedView<Switch>(R.id.optinRequestAssistance).isChecked = false
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * The watcher is removed before the subscriptions are disposed.
     */
    override fun onDestroy() {
        if (getCachedView<EditText?>(R.id.inputSearch) != null && searchWatcher != null) {
            getCachedView<EditText>(R.id.inputSearch).removeTextChangedListener(
                    searchWatcher
            )
        }
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Only the first refresh while none is pending clears the followed list down to a single null
     * loading row; later refreshes only raise the count that loadFollowingExams lowers again. The
     * suggested list shows its progress and is reloaded each time.
     */
    fun refreshExams() {
        if (followAdapter.pendingRequests == 0) {
            followAdapter.pendingRequests++
            followAdapter.items.clear()
            // a null item shows the loading row
            followAdapter.items.add(null)
            followAdapter.notifyDataSetChanged()
        } else {
            followAdapter.pendingRequests++
        }
        loadFollowingExams()
        suggestedAdapter.showProgress()
        loadSuggestedExams()
    }

    /**
     * Writes a panel choice back into the host activity and updates its label and cancel icon.
     * host is cast to ExamSearchActivity when used, and a mode other than 0 or 1 throws. A choice
     * here does not search; the search waits for the filter panel to close.
     */
    class SkillSelectionListener(
        private val mode: Int,
        private val host: Any
    ) : SlidingFilterPanel.CategorySelectListener {

        override fun onCategorySelected(selectedSkillCategory: SkillCategoryInfo) {
            when (mode) {
                0 -> {
                    (host as ExamSearchActivity).selectedEducation = selectedSkillCategory
                    host.itemCategoryId = selectedSkillCategory.skillCategoryId
                    host.getCachedView<TextView>(R.id.education_level_text).text = selectedSkillCategory.skillCategory
                    host.getCachedView<AppCompatImageView>(R.id.education_level_cancel).visibility = View.VISIBLE

                }
                1 -> {
                    (host as ExamSearchActivity).selectedStream = selectedSkillCategory
                    host.subItemCategoryId = selectedSkillCategory.skillCategoryId
                    host.getCachedView<TextView>(R.id.stream_text).text = selectedSkillCategory.skillCategory
                    host.getCachedView<AppCompatImageView>(R.id.stream_cancel).visibility = View.VISIBLE
                    host.hasSelectedFilter = true
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Each id is looked up once and then served from the map. A lookup that found nothing stores
     * null, so it is looked up again on the next call. The cast is unchecked, so asking for the
     * wrong view type fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> getCachedView(resId: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        if (view == null) {
            view = findViewById<View>(resId)
            viewCache!![resId] = view
        }
        return view as T
    }
}
