/*
 * Lists what one profile follows, which is people, institutes, programs, exams or skills, as
 * chosen by the ENTITY_TYPE extra, in a single RecyclerView with search, swipe-to-refresh and
 * paging. onCreate reads the extras and calls setupScreen. setupScreen builds the adapter, layout
 * and paging hook for that type and starts the first load. Each load function fetches through
 * GenericApis, or through a JSON POST for followed skills, fills the adapter, then switches
 * between the list, an empty-state view, a no-results view and an offline view. Further pages come
 * through the companion's loadNextPage by URL, and results from the search and selector screens
 * return through onActivityResult keyed by request code. Every subscription goes into one
 * CompositeDisposable, which onDestroy disposes along with the Realm instance.
 */
package com.zaldelor.activities.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.adapters.ExamListAdapter
import app.adapters.SkillsListAdapter
import app.home.pager.ConnectionsAdapter
import app.profile.callbacks.BusinessFollowingSubscriber
import app.profile.callbacks.EntranceExamsSubscriber
import app.profile.callbacks.ItemFollowingSubscriber
import app.profile.callbacks.SkillsListSubscriber
import app.profile.callbacks.ConnectionsSubscriber
import app.callbacks2.ResultCallback
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.util.GenericApis
import app.util.SkillsListObserver
import app.util.AppUtils
import app.util.PreferenceStore
import app.location.tracking.GridDividerItemDecoration

import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.common.FilterSelectorsActivity
import com.zaldelor.activities.search.ExamSearchActivity
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.activities.search.PeopleSearchActivity
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.adapters.SuggestedProgramAdapter
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.enumeration.AdPositionEnum
import com.zaldelor.enumeration.EntityFollowType
import com.zaldelor.enumeration.FollowingType
import com.zaldelor.enumeration.SkillStatusType
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.model.`object`.GetSkillsListResponse
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.realmobj.RealmMySkill
import com.zaldelor.model.response.EntranceExamInfo
import com.zaldelor.model.response.EntranceExamsResponse
import com.zaldelor.model.response.GetConnectionResponse
import com.zaldelor.model.response.User
import com.zaldelor.model.response.business.GetItemFollowingResponse
import com.zaldelor.model.response.search.GetBusinessFollowingResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.io.IOException
import java.util.ArrayList
import java.util.Set

import kotlinx.android.synthetic.main.activity_multiple_entities_follow.*

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * Registers itself as the click listener for backButton, search_clear and skill_icon, so every tap
 * on those views goes through onClick.
 */
class MultipleEntitiesFollowActivity : BaseActivity(), View.OnClickListener {

    /**
     * Used inside anonymous listeners and callbacks, where a bare `this` would mean the anonymous
     * object rather than the activity.
     */
    val self = this
    /**
     * Created in onCreate. Every first-page and search load goes through it, and loadSkills also
     * reads its user, token, app and device fields to build the request body.
     */
    lateinit var genericApis: GenericApis
    /**
     * A Retrofit service used only by loadNextPage, which passes it the next-page URL that the
     * adapter received from the previous response.
     */
    lateinit var nextPageService: EntityQueryApi

    /**
     * Read from PreferenceStore in onCreate. It is compared with entityId to choose between "You
     * Follow" and "Following" headings, and it decides whether the skill icon and the local
     * expertise list are shown.
     */
    var currentUserId: String? = null
    /**
     * Chooses the branch in setupScreen, searchFollowing and loadNextPage. A value outside the
     * five handled types leaves the list empty and no load is started.
     */
    var entityType: EntityFollowType? = null
    /**
     * The id of the profile whose followings are listed, taken from profileNode. Every load
     * function passes it with `!!`, so it must be set before setupScreen runs.
     */
    var entityId: String? = null

    var profileNode: ProfileNode? = null
    /**
     * Only the adapter that matches entityType is ever initialised. Touching any other lateinit
     * adapter throws, so code that uses an adapter must run only for its own entity type.
     */
    lateinit var peopleFollowingAdapter: ConnectionsAdapter
    lateinit var instituteFollowingAdapter: TrendingInstituteAdapter
    lateinit var examFollowingAdapter: ExamListAdapter
    lateinit var programsFollowingAdapter: SuggestedProgramAdapter

    /**
     * Nullable because it exists only for SKILL_FOLLOW. onDestroy checks it before disposing the
     * adapter's own disposables.
     */
    var skillFollowingAdapter: SkillsListAdapter? = null
    /**
     * Starts as an empty page in the exam branch of setupScreen and is replaced by each successful
     * loadExams response.
     */
    lateinit var entranceExamsResponse: EntranceExamsResponse

    /**
     * Defaults to FOLLOW when the intent carries no SKILL_STATUS_TYPE extra. With SKILL_FOLLOW it
     * selects between the followed-skills list (FOLLOW) and the expertise list (MYSKILL).
     */
    var skillStatus: SkillStatusType = SkillStatusType.FOLLOW
    /**
     * Opened when the activity is constructed and held for its whole lifetime. onCreate and the
     * MYSKILL branch of setupScreen query it, and onDestroy closes it.
     */
    val realm: Realm = Realm.getDefaultInstance()
    /**
     * Private, but the companion's loadNextPage still reaches it because a companion object may
     * access its class's private members. That keeps next-page requests under the same disposal as
     * the first-page loads.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Each request code is used only by the setupScreen branch that owns the matching adapter, so
     * the adapter touched here has already been initialised.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // For people, programs and institutes, a RESULT_OK with data reloads the whole list with
        // an empty query. Any search text is ignored.
        when(requestCode){
            FOLLOW_PEOPLE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    loadPeople("")
                }
            }
            FOLLOW_PROGRAM -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    loadPrograms("")
                }
            }
            // The exam result is handled whatever its resultCode; only the two extras are checked.
            // If the exam is no longer followed and is in the list, it is removed in place;
            // otherwise the list is reloaded. Example: with the list [A, B, C] and B returned as
            // unfollowed, position 1 is removed and notifyItemRemoved(1) animates it out. If B is
            // still followed, or not found, the progress indicator is shown and loadExams("")
            // runs.
            FOLLOW_EXAM -> {
                if (data != null && data.hasExtra("examId") && data.hasExtra("examfollowstatus")) {
                    val examId = data.getStringExtra("examId")
                    val isFollowing = data.getBooleanExtra("examfollowstatus", false)
                    var examRefreshed = false

                    if (examId != null && examId.isNotEmpty()) {
                        val exam = EntranceExamInfo(examId)
                        // indexOf finds the row by the equality that EntranceExamInfo defines,
                        // using a probe object built from the id alone.
                        val position = examFollowingAdapter.examsResponse.getEntranceExams().indexOf(exam)

                        if (position != -1 && !isFollowing) {
                            examFollowingAdapter.examsResponse.getEntranceExams().removeAt(position)
                            examFollowingAdapter.notifyItemRemoved(position)
                            examRefreshed = true
                        }

                        if (!examRefreshed) {
                            examFollowingAdapter.showProgress()
                            loadExams("")
                        }
                    }
                }
            }
            FOLLOW_INSTITUTE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    loadInstitutes("")
                }
            }
            // Same in-place removal as the exam case, applied to the skill adapter's list, with a
            // full loadSkills("") as the fallback. It uses skillFollowingAdapter with `!!`, so it
            // holds only on the skill screen.
            FOLLOW_SKILL -> {
                if (data != null && data.hasExtra("skillId") && data.hasExtra("skillfollowstatus")) {
                    val skillId = data.getStringExtra("skillId")
                    val isFollowing = data.getBooleanExtra("skillfollowstatus", false)
                    var itemRefreshed = false

                    if (skillId != null) {
                        val id = Skill(skillId)
                        val position = skillFollowingAdapter!!.skillsResponse.skills!!.indexOf(id)

                        if (position != -1 && !isFollowing) {
                            skillFollowingAdapter!!.skillsResponse.skills!!.removeAt(position)
                            skillFollowingAdapter!!.notifyItemRemoved(position)
                            itemRefreshed = true
                        }

                        if (!itemRefreshed) {
                            loadSkills("")
                        }
                    }
                }
            }
            // Merges the selector's result into the current skill list without refetching.
            // Example: with the current list [A, B, C], removedSkills {C} and selectedSkills {A,
            // D}, removing C leaves [A, B]. Taking out the skills already listed leaves {D}, and
            // adding it gives [A, B, D] with no duplicate A.
            FOLLOWING_SKILLS -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The casts target java.util.Set, which is mutable, so removeAll can be called
                    // on selectedSkills further down.
                    val selectedSkills = data.getSerializableExtra("selectedSkills") as Set<Skill>
                    val removedSkills = data.getSerializableExtra("removedSkills") as Set<Skill>

                    // Only a non-empty selection brings the list back and hides the empty-state
                    // view. If every skill was removed, the views keep their current visibility.
                    if (selectedSkills.isNotEmpty()) {
                        recyclerView.visibility = View.VISIBLE

                        no_exam.visibility = View.GONE
                    }
                    skillFollowingAdapter!!.skillsResponse.skills!!.removeAll(removedSkills)
                    selectedSkills.removeAll(skillFollowingAdapter!!.skillsResponse.skills!!)
                    skillFollowingAdapter!!.skillsResponse.skills!!.addAll(selectedSkills)
                    skillFollowingAdapter!!.notifyDataSetChanged()
                    return
                }
            }
        }
    }


    /**
     * Order matters here: the content view must be set before the synthetic view properties are
     * touched, and the extras must be read before setupScreen, which relies on entityType,
     * entityId and skillStatus.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multiple_entities_follow)

        genericApis = GenericApis(self)
        nextPageService = RetrofitFactory
            .createRetrofit(self).create(EntityQueryApi::class.java)

        val preferences = PreferenceStore(self)
        currentUserId = preferences.userId


        // Requires a User row in Realm whose id equals the stored user id. If there is none, `!!`
        // throws and the screen does not open.
        val currentUser: User = realm.where(User::class.java)
            .equalTo("id", currentUserId)
            .findFirst()!!



        // The full-screen progress layout stays visible until the first load's onSuccess or
        // onError hides it.
        progressBarLayout!!.visibility = View.VISIBLE


        backButton!!.setOnClickListener(this)
        search_clear!!.setOnClickListener(this)


        // Both casts require the PROFILE_NODE and ENTITY_TYPE extras that createIntent always
        // puts. Without them, or with the wrong types, the cast throws.
        this.profileNode = intent.getSerializableExtra(PROFILE_NODE) as ProfileNode
        entityId = profileNode!!.getId()
        entityType = intent
            .getSerializableExtra(ENTITY_TYPE) as EntityFollowType
        if (intent.hasExtra(SKILL_STATUS_TYPE)) {
            skillStatus = intent
                .getSerializableExtra(SKILL_STATUS_TYPE) as SkillStatusType
        }
        swipeView!!.setColorSchemeResources(R.color.gocheck_green, R.color.gocheck_blue, R.color.gocheck_amber)
        // A pull-to-refresh rebuilds the whole screen through refresh and setupScreen, so the
        // adapter is recreated and the first page is fetched again with an empty query.
        swipeView!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refresh(this@MultipleEntitiesFollowActivity)
            }
        })

        setupScreen()

        // The keyboard search action searches with the full current text. Any other editor action
        // returns false, so the default handling still applies.
        inputSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    val query = v.text.toString()
                    searchFollowing(this@MultipleEntitiesFollowActivity, query)
                    return true
                }
                return false
            }
        })

        // Search when the text is cleared or a word has been completed
        val followingTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // A search runs when the change inserted nothing (count 0, as on deletion or clearing)
            // or when the text now ends in a space. Because of the `&&` short-circuit, s is
            // indexed only when count is non-zero, so the text cannot be empty there. Example:
            // typing "math" runs nothing, typing the following space searches for "math ", and
            // deleting one character searches for the remaining text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (count != 0 && s[s.length - 1] != ' ') {
                    if (count == 0) {
                        search_clear!!.visibility = View.GONE
                    }
                } else {
                    val queryText = s.toString()
                    searchFollowing(this@MultipleEntitiesFollowActivity, queryText)
                    // Shown after every search the watcher triggers, including one with an empty
                    // query. onClick hides it again when the clear button empties the field.
                    search_clear!!.visibility = View.VISIBLE
                }
            }



            override fun afterTextChanged(s: Editable) {

            }
        }

        inputSearch.addTextChangedListener(followingTextWatcher)
        // Called last, once the screen is built and the first load has been requested.
        recordLoadTime()
    }

    /**
     * The screen's own and the skill adapter's disposables are disposed here. The check avoids
     * disposing the adapter's twice.
     */
    override fun onDestroy() {
        // Disposing compositeDisposable cancels every pending first-page, search and next-page
        // request, so their callbacks no longer touch views after destruction.
        super.onDestroy()
        compositeDisposable.dispose()
        realm.close()
        if (skillFollowingAdapter != null) {
            if (!skillFollowingAdapter!!.disposables.isDisposed) {
                skillFollowingAdapter!!.disposables.dispose()
            }
        }
    }
    /**
     * Can run more than once, first from onCreate and then on every swipe refresh. For that reason
     * it strips the RecyclerView's old decorations and scroll listeners before adding new ones;
     * otherwise the dividers would stack and each scroll would trigger the paging check several
     * times.
     */
    fun setupScreen(){
        // Overrides the empty-state heading for every entity type before the per-type branch sets
        // the other texts.
        noHeading.text = "Jeez, there is nothing!"
        while (recyclerView!!.itemDecorationCount > 0) {
            recyclerView!!.removeItemDecorationAt(0)
        }
        recyclerView!!.clearOnScrollListeners()
        when (entityType) {
            EntityFollowType.PEOPLE_FOLLOW -> {
                // The heading switches to second-person wording only when the listed profile is
                // the signed-in user's own.
                search_result_text.text = if (entityId == currentUserId) "People You Follow" else "People Following"

                link_text!!.text = "Start following people"
                link_text!!.setOnClickListener {
                    val searchIntent = PeopleSearchActivity.createIntent(self, null)

                    startActivityForResult(searchIntent, FOLLOW_PEOPLE)
                }

                // Starts the adapter on an empty page with no next-page URL, so hasMorePages is
                // expected to stay false until loadPeople supplies real data.
                val connectionsResponse = GetConnectionResponse()
                connectionsResponse.setNextPageURL("")
                connectionsResponse.setCount(0)
                connectionsResponse.setConnections(ArrayList())
                peopleFollowingAdapter = ConnectionsAdapter(connectionsResponse, self, true)
                peopleFollowingAdapter.showFollowButton = true
                recyclerView!!.layoutManager = GridLayoutManager(self, 2)
                // Draws dividers between the two columns using the same divider drawable for both
                // arguments, which fits the two-span GridLayoutManager above.
                recyclerView!!.addItemDecoration(GridDividerItemDecoration(ContextCompat.getDrawable(self, R.drawable.line_divider), self.getDrawable(R.drawable.line_divider), 2))
                recyclerView!!.adapter = peopleFollowingAdapter
                // Any vertical scroll hides the keyboard. While more pages exist, the next one is
                // requested once the last row is on screen. The cast works because
                // GridLayoutManager extends LinearLayoutManager.
                recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if (dy != 0) {
                            AppUtils.hideKeyboard(self)

                        }
                        if (peopleFollowingAdapter.hasMorePages()) {
                            val layoutManager =
                                recyclerView.layoutManager as LinearLayoutManager
                            val visibleFeedCount = layoutManager.childCount
                            val totalFeedCount = layoutManager.itemCount
                            val pastVisiblesItems = layoutManager.findFirstVisibleItemPosition()

                            // Example: with 6 rows visible, the first visible at position 14 and
                            // 20 rows in total, 14 + 6 >= 20, so the next page is requested. This
                            // can fire on each scroll event at the end of the list, and
                            // loadNextPage returns at once when there is no next URL.
                            if (pastVisiblesItems + visibleFeedCount >= totalFeedCount) {
                                // End of feed reached
                                peopleFollowingAdapter.isLoadingMore = true
                                loadNextPage(
                                    this@MultipleEntitiesFollowActivity,
                                    peopleFollowingAdapter.getNextPageUrl()
                                )
                            }
                        }
                    }
                })

                loadPeople("")
            }
            EntityFollowType.INSTITUTE_FOLLOW -> {
                search_result_text.text = if (entityId == currentUserId) "Institutes You Follow" else "Institutes Following"
                link_text!!.text = "Start following institutes"
                link_text!!.setOnClickListener {
                    val searchIntent = InstituteSearchActivity.createIntent(self, "")
                    startActivityForResult(searchIntent, FOLLOW_INSTITUTE)

                }

                val businessFollowingResponse = GetBusinessFollowingResponse()
                businessFollowingResponse.nextPageURL = ""
                businessFollowingResponse.count = 0
                businessFollowingResponse.trackingId = ""
                businessFollowingResponse.businesses = ArrayList()

                // Institutes, programs and skills do not page from a scroll listener here.
                // Instead, their adapters get a FollowRefreshTask as loadMoreListener, built with
                // a different first argument for each type.
                instituteFollowingAdapter = TrendingInstituteAdapter(self, businessFollowingResponse, AdPositionEnum.SEARCH_HOME, true)
                instituteFollowingAdapter.rowType = TrendingInstituteAdapter.RowType.GRID_VIEW
                recyclerView!!.layoutManager = GridLayoutManager(self, 2)
                recyclerView!!.addItemDecoration(GridDividerItemDecoration(ContextCompat.getDrawable(self, R.drawable.line_divider), self.getDrawable(R.drawable.line_divider), 2))
                recyclerView!!.setHasFixedSize(true)

                recyclerView!!.adapter = instituteFollowingAdapter
                instituteFollowingAdapter.loadMoreListener = FollowRefreshTask(0, this)

                loadInstitutes("")
            }

            EntityFollowType.PROGRAM_FOLLOW -> {
                search_result_text.text = if (entityId == currentUserId) "Programs You Follow" else "Programs Following"
                link_text!!.text = "Start following Programs"
                link_text!!.setOnClickListener {
                    startActivityForResult(ProgramsSearchActivity.createIntent(self, null),
                        FOLLOW_PROGRAM)
                }

                val getProgramResponse = GetItemFollowingResponse()
                getProgramResponse.setNextPageURL("")
                getProgramResponse.setCount(0)
                getProgramResponse.setItems(ArrayList())
                programsFollowingAdapter = SuggestedProgramAdapter(self, getProgramResponse,
                    AdPositionEnum.SEARCH_HOME, true, CompositeDisposable())

                programsFollowingAdapter.rowType = SuggestedProgramAdapter.RowType.GRID_VIEW
                recyclerView!!.layoutManager = GridLayoutManager(self, 2)
                recyclerView!!.addItemDecoration(GridDividerItemDecoration(ContextCompat.getDrawable(self, R.drawable.line_divider), self.getDrawable(R.drawable.line_divider), 2))
                recyclerView!!.setHasFixedSize(true)

                recyclerView!!.adapter = programsFollowingAdapter
                programsFollowingAdapter.loadMoreListener = FollowRefreshTask(1, this)

                loadPrograms("")
            }
            EntityFollowType.EXAM_FOLLOW -> {
                search_result_text.text = if (entityId == currentUserId) "Exams You Follow" else "Exams Following"
                link_text!!.text = "Start following exams"
                link_text!!.setOnClickListener {
                    val searchIntent = Intent(self, ExamSearchActivity::class.java)
                    startActivityForResult(searchIntent, FOLLOW_EXAM)
                }


                // The field is assigned here as well as passed to the adapter, so it is
                // initialised before loadExams or onActivityResult read it.
                entranceExamsResponse = EntranceExamsResponse()
                entranceExamsResponse.setNextPageURL("")
                entranceExamsResponse.setCount(0L)
                entranceExamsResponse.setEntranceExams(ArrayList())
                examFollowingAdapter = ExamListAdapter(
                    self,
                    entranceExamsResponse,
                    true
                )
                // fullWidthRows is set on the adapter while the layout is still a two-span grid.
                examFollowingAdapter.fullWidthRows = true
                recyclerView!!.layoutManager = GridLayoutManager(self, 2)
                recyclerView!!.addItemDecoration(GridDividerItemDecoration(ContextCompat.getDrawable(self, R.drawable.line_divider), self.getDrawable(R.drawable.line_divider), 2))
                recyclerView!!.setHasFixedSize(true)

                recyclerView!!.adapter = examFollowingAdapter
                // Same keyboard-hiding and paging hook as the people list, except that it fires
                // earlier: once the last visible row is within 3 of the end.
                recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if (dy != 0) {
                            AppUtils.hideKeyboard(self)

                        }
                        if (examFollowingAdapter.hasMorePages()) {
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            val visibleThresholdExam = 3
                            val totalItemCount = layoutManager.itemCount
                            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                            // Example: with 20 rows and the last visible row at position 17, 17 +
                            // 3 >= 20, so the next page is requested three rows before the end.
                            if (lastVisibleItem + visibleThresholdExam >= totalItemCount) {
                                examFollowingAdapter.loadingMore = true
                                loadNextPage(
                                    this@MultipleEntitiesFollowActivity,
                                    examFollowingAdapter.getNextPageUrl()
                                )
                            }
                        }
                    }
                })

                loadExams("")
            }

            EntityFollowType.SKILL_FOLLOW -> {
                // The selector icon is offered only on the user's own profile. Its click goes
                // through onClick with the current skillStatus.
                skill_icon.visibility = if (entityId == currentUserId) View.VISIBLE else View.GONE
                skill_icon.setOnClickListener(this)

                // Skills use a single-column LinearLayoutManager and no divider decoration, unlike
                // the other four types, which use a two-column grid.
                skillFollowingAdapter = SkillsListAdapter(self, GetSkillsListResponse(0L, "", ArrayList<Skill>()), profileNode!!)
                recyclerView!!.layoutManager = LinearLayoutManager(self)
                recyclerView!!.adapter = skillFollowingAdapter!!
                recyclerView!!.setHasFixedSize(true)
                skillFollowingAdapter!!.loadMoreListener = FollowRefreshTask(2, this)
                skillFollowingAdapter!!.skillStatusType = skillStatus

                // FOLLOW lists the skills the profile follows through loadSkills. MYSKILL lists
                // the profile's expertise through loadMySkills. Both selector launches return
                // under FOLLOWING_SKILLS.
                when (skillStatus) {
                    SkillStatusType.FOLLOW -> {
                        search_result_text.text = if (entityId == currentUserId) "Skills You Follow" else "Skills Following"
                        link_text!!.text = "Start following skills"
                        link_text!!.setOnClickListener {
                            startActivityForResult(
                                FilterSelectorsActivity.createMultiSelectIntent(
                                    self,
                                    SkillTypeEnum.ACADEMIC_SKILL,
                                    true,
                                    SkillStatusType.FOLLOW
                                ), FOLLOWING_SKILLS
                            )

                            AppUtils.animateLeftToRight(self)
                        }

                        loadSkills("")
                    }
                    // On the user's own profile, any expertise stored in Realm is shown
                    // immediately. loadMySkills below still fetches from the network and replaces
                    // it when the response arrives.
                    SkillStatusType.MYSKILL -> {
                        if (entityId == currentUserId) {
                            search_result_text.text = "Your Expertise"
                            if (realm.where(RealmMySkill::class.java).count() > 0L) {
                                val mySkills = ArrayList<Skill>()
                                for (mySkill in realm.where(RealmMySkill::class.java).findAll()) {
                                    mySkills.add(mySkill.getSkill())
                                }
                                skillFollowingAdapter!!.onPageLoaded(GetSkillsListResponse(0L, "", mySkills))
                                recyclerView!!.visibility = View.VISIBLE
                                no_internet_screen!!.visibility = View.GONE
                            }
                        } else {
                            search_result_text.text = "Expertise"
                        }
                        link_text!!.text = "Start adding your expertise"
                        link_text!!.setOnClickListener {
                            startActivityForResult(
                                FilterSelectorsActivity.createMultiSelectIntent(
                                    self,
                                    SkillTypeEnum.ACADEMIC_SKILL,
                                    true,
                                    SkillStatusType.MYSKILL
                                ), FOLLOWING_SKILLS
                            )

                            AppUtils.animateLeftToRight(self)
                        }

                        loadMySkills("")
                    }
                }
            }
            else -> {}
        }
        // Reports the heading as the screen name, for example "Exams You Follow screen". For an
        // unhandled entity type the heading keeps whatever text it already had.
        setScreenInfo("${search_result_text.text} screen", null)

    }


    /**
     * Shows the matching adapter's loading indicator, then reruns that type's first-page load with
     * the query. The `!!` on activity means a null argument throws, although every caller passes
     * this activity.
     */
    private fun searchFollowing(activity: MultipleEntitiesFollowActivity?, query: String) {
        AppUtils.hideKeyboard(activity!!.self)

        when(activity.entityType) {
            EntityFollowType.PEOPLE_FOLLOW -> {

                activity.peopleFollowingAdapter.showLoadingFooter()
                loadPeople(query)
            }
            EntityFollowType.INSTITUTE_FOLLOW -> {
                activity.instituteFollowingAdapter.showLoadingFooter()
                loadInstitutes(query)
            }
            EntityFollowType.EXAM_FOLLOW -> {
                activity.examFollowingAdapter.showProgress()
                loadExams(query)
            }
            EntityFollowType.PROGRAM_FOLLOW -> {
                activity.programsFollowingAdapter.addLoadingFooter()
                loadPrograms(query)
            }
            EntityFollowType.SKILL_FOLLOW -> {
                when (activity.skillStatus) {
                    SkillStatusType.FOLLOW -> {
                        activity.skillFollowingAdapter!!.showLoadingFooter()
                        loadSkills(query)
                    }
                    SkillStatusType.MYSKILL -> {

                        activity.skillFollowingAdapter!!.showLoadingFooter()
                        loadMySkills(query)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Fetches the followed exams for entityId that match the query and replaces the whole list,
     * not just one page. The returned disposable joins compositeDisposable so onDestroy can cancel
     * it.
     */
    fun loadExams(query: String) {
        val disposable = genericApis.getExamsFollowing(entityId!!, query, object : ResultCallback {
            override fun onSuccess(response: Any) {

                entranceExamsResponse = response as EntranceExamsResponse
                examFollowingAdapter.replaceAll(entranceExamsResponse)
                progressBarLayout!!.visibility = View.GONE

                no_internet_screen!!.visibility = View.GONE
                swipeView!!.isRefreshing = false

                // With results, the list is shown and all three placeholder views are hidden.
                if (entranceExamsResponse.getEntranceExams().size > 0) {
                    recyclerView!!.visibility = View.VISIBLE
                    no_search!!.visibility = View.GONE

                    no_exam.visibility = View.GONE

                    no_internet_screen!!.visibility = View.GONE

                } else {
                    recyclerView!!.visibility = View.GONE
                    // An empty result with no query means nothing is followed, so the empty-state
                    // view is shown and the toolbar is hidden. An empty result for a search shows
                    // the no-results view and keeps the toolbar, so the query can be edited.
                    if (query.isEmpty()) {
                        no_exam.visibility = View.VISIBLE
                        no_search!!.visibility = View.GONE

                        toolbar.visibility = View.GONE
                    } else {
                        no_exam.visibility = View.GONE
                        no_search!!.visibility = View.VISIBLE

                        toolbar.visibility = View.VISIBLE
                    }
                }
            }

            override fun onError(t: Throwable) {
                examFollowingAdapter.hideProgress()
                progressBarLayout!!.visibility = View.GONE
                swipeView!!.isRefreshing = false

                // Only an IOException switches to the offline view. Any other error just stops the
                // spinners and leaves the other views as they were.
                if (t is IOException) {
                    no_search!!.visibility = View.GONE

                    no_exam.visibility = View.GONE
                    recyclerView!!.visibility = View.GONE

                    no_internet_screen!!.visibility = View.VISIBLE
                }

                // The retry handler is set on every error, replacing any earlier one. It reloads
                // with an empty query, so a failed search comes back as the full list.
                val ev_retry = no_internet_screen!!.findViewById<TextView>(R.id.ev_retry)


                ev_retry!!.setOnClickListener {

                    examFollowingAdapter.showProgress()
                    loadExams("")
                }
            }
        })
        compositeDisposable.add(disposable)
    }

    /**
     * Same flow as loadExams for the profile's expertise. The response goes to the adapter through
     * onPageLoaded, and `response.skills!!` requires the server to send a non-null skill list.
     */
    fun loadMySkills(query:  String ) {
        val disposable = genericApis.getMySkills(entityId!!, query, object: ResultCallback{
            override fun onSuccess(response: Any) {
                val response = response as GetSkillsListResponse
                skillFollowingAdapter!!.onPageLoaded(response)

                no_internet_screen!!.visibility = View.GONE
                swipeView!!.isRefreshing = false
                progressBarLayout.visibility = View.GONE
                if (response.skills!!.isNotEmpty()) {

                    recyclerView!!.visibility = View.VISIBLE
                    no_search!!.visibility = View.GONE

                    no_exam.visibility = View.GONE

                    no_internet_screen!!.visibility = View.GONE
                } else {
                    recyclerView!!.visibility = View.GONE
                    // Unlike exams, the toolbar stays visible here but the search field becomes
                    // INVISIBLE, so it keeps its space without being usable while there is nothing
                    // to search.
                    if (query.isEmpty()) {
                        no_exam.visibility = View.VISIBLE
                        no_search!!.visibility = View.GONE

                        toolbar.visibility = View.VISIBLE
                        inputSearch.visibility = View.INVISIBLE
                    } else {
                        no_exam.visibility = View.GONE
                        no_search!!.visibility = View.VISIBLE

                        toolbar.visibility = View.VISIBLE

                    }
                }

            }

            // The list is hidden on any error. The offline view, the retry handler and a snackbar
            // are added only for an IOException.
            override fun onError(t: Throwable) {
                skillFollowingAdapter!!.hideLoadingFooter()

                recyclerView!!.visibility = View.GONE
                progressBarLayout.visibility = View.GONE
                swipeView!!.isRefreshing = false
                if (t is IOException) {
                    no_search!!.visibility = View.GONE

                    no_exam.visibility = View.GONE

                    no_internet_screen!!.visibility = View.VISIBLE

                    val ev_retry = no_internet_screen!!.findViewById<TextView>(R.id.ev_retry)


                    ev_retry!!.setOnClickListener {
                        skillFollowingAdapter?.showLoadingFooter()

                        loadMySkills("")
                    }

                    AppUtils.showSnackbar(self, root, "No internet Connection", "", true) {}
                }

            }
        })
        compositeDisposable.add(disposable)
    }

    /**
     * Unlike the other loads, this builds the request itself: a JSON body posted to
     * getSkillsFollowing on the user API service, with the response observed through a
     * SkillsListObserver that forwards to the callback below.
     */
    fun loadSkills(query: String) {
        val apis = genericApis
        val id = entityId!!
        val callback = object : ResultCallback {
            override fun onSuccess(response: Any) {

                skillFollowingAdapter!!.onPageLoaded( response as GetSkillsListResponse)
                progressBarLayout.visibility = View.GONE

                no_internet_screen!!.visibility = View.GONE
                swipeView!!.isRefreshing = false
                // The result-handling logic matches loadMySkills, including the INVISIBLE search
                // field when nothing is followed and no query was given.
                if (response.skills!!.isNotEmpty()) {
                    recyclerView!!.visibility = View.VISIBLE

                    no_exam.visibility = View.GONE
                    no_search!!.visibility = View.GONE

                    no_internet_screen!!.visibility = View.GONE

                } else {
                    recyclerView!!.visibility = View.GONE
                    if (query.isEmpty()) {
                        no_exam.visibility = View.VISIBLE
                        no_search!!.visibility = View.GONE

                        toolbar.visibility = View.VISIBLE
                        inputSearch.visibility = View.INVISIBLE
                    } else {
                        no_exam.visibility = View.GONE
                        no_search!!.visibility = View.VISIBLE

                        toolbar.visibility = View.VISIBLE
                    }
                }
            }

            override fun onError(t: Throwable) {
                skillFollowingAdapter!!.hideLoadingFooter()

                recyclerView!!.visibility = View.GONE
                progressBarLayout!!.visibility = View.GONE
                swipeView!!.isRefreshing = false
                if (t is IOException) {
                    no_search!!.visibility = View.GONE

                    no_exam.visibility = View.GONE

                    no_internet_screen!!.visibility = View.VISIBLE

                    val ev_retry = no_internet_screen!!.findViewById<TextView>(R.id.ev_retry)


                    ev_retry!!.setOnClickListener {
                        skillFollowingAdapter!!.showLoadingFooter()

                        loadSkills("")
                    }
                }

            }

        }

        // The body carries the caller's credentials from genericApis, the search text and a page
        // limit. A JSONException is only printed, and the request is still sent with whatever
        // fields were put before it.
        val obj = JSONObject()
        try {
            obj.put("userId", apis.userId)
            obj.put("userToken", apis.userToken)
            obj.put("appId", apis.appId)
            obj.put("searchText", query)
            obj.put("deviceId", apis.deviceId)
            // smaller pages on a poor connection
            obj.put("pageLimit", if (GoCheckApplication.getInstance().getConnectionQuality() == ConnectionQuality.POOR) 11 else 20)
            obj.put("followingType", FollowingType.USER.getType())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // subscribeOn(io) runs the request off the main thread. observeOn(mainThread) brings the
        // callback back to it, which the view updates in the callback need.
        val disposablesSkills = SkillsListObserver(apis, callback)
        apis.userApiService.getSkillsFollowing(
            id,
            obj.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(disposablesSkills)

        // The observer itself is the disposable, so adding it here lets onDestroy cancel the
        // request.
        compositeDisposable.add(disposablesSkills)
    }

    /**
     * Loads the user-type followings of entityId through getProfileFollowings, filtered by the
     * query. replacePage swaps in the returned page, which also sets the next-page URL that the
     * scroll listener uses.
     */
    fun loadPeople(query: String) {

        val disposable = genericApis.getProfileFollowings(entityId!!, query, FollowingType.USER, object : ResultCallback {

            override fun onSuccess(response: Any) {
                peopleFollowingAdapter.replacePage(response as GetConnectionResponse)
                swipeView!!.isRefreshing = false
                progressBarLayout!!.visibility = View.GONE
                if (response.getConnections().size > 0) {
                    recyclerView!!.visibility = View.VISIBLE

                    no_search!!.visibility = View.GONE

                    no_exam.visibility = View.GONE

                } else {
                    recyclerView!!.visibility = View.GONE
                    if (query.isEmpty()) {
                        no_exam.visibility = View.VISIBLE
                        no_search!!.visibility = View.GONE

                        toolbar.visibility = View.GONE
                    } else {
                        no_exam.visibility = View.GONE
                        no_search!!.visibility = View.VISIBLE

                        toolbar.visibility = View.VISIBLE
                    }
                }

            }

            // Hides the offline view first and shows it again only for an IOException. Any other
            // error leaves just the hidden list.
            override fun onError(t: Throwable) {
                no_internet_screen!!.visibility = View.GONE
                peopleFollowingAdapter.hideLoadingFooter()
                recyclerView!!.visibility = View.GONE
                progressBarLayout!!.visibility = View.GONE

                swipeView!!.isRefreshing = false

                if (t is IOException) {
                    no_search!!.visibility = View.GONE

                    no_exam.visibility = View.GONE

                    no_internet_screen!!.visibility = View.VISIBLE

                    val ev_retry = no_internet_screen!!.findViewById<TextView>(R.id.ev_retry)


                    ev_retry!!.setOnClickListener {
                        peopleFollowingAdapter.showLoadingFooter()
                        loadPeople("")
                    }
                }
            }
        })

        compositeDisposable.add(disposable)
    }

    /**
     * Loads followed institutes, filtered by the query. replaceWithFirstPage resets the adapter to
     * this response, and `businesses!!` requires a non-null list in the response.
     */
    fun loadInstitutes(query: String) {
        val disposable = genericApis.getBusinessFollowing(entityId!!, query, object : ResultCallback {
            override fun onSuccess(response: Any) {

                progressBarLayout!!.visibility = View.GONE
                instituteFollowingAdapter.replaceWithFirstPage(response as GetBusinessFollowingResponse)
                swipeView!!.isRefreshing = false
                no_internet_screen!!.visibility = View.GONE

                if (response.businesses!!.isEmpty()) {
                    recyclerView!!.visibility = View.GONE

                    if (query.isEmpty()) {
                        no_exam.visibility = View.VISIBLE
                        no_search!!.visibility = View.GONE

                        toolbar.visibility = View.GONE
                    } else {
                        no_exam.visibility = View.GONE
                        no_search!!.visibility = View.VISIBLE

                        toolbar.visibility = View.VISIBLE
                    }
                } else {
                    recyclerView!!.visibility = View.VISIBLE

                    no_search!!.visibility = View.GONE

                    no_exam.visibility = View.GONE

                }
            }

            override fun onError(t: Throwable) {
                progressBarLayout!!.visibility = View.GONE

                instituteFollowingAdapter.hideLoadingFooter()
                swipeView!!.isRefreshing = false


                if (t is IOException) {
                    no_search!!.visibility = View.GONE

                    no_exam.visibility = View.GONE
                    recyclerView!!.visibility = View.GONE

                    no_internet_screen!!.visibility = View.VISIBLE
                }

                // As with exams and programs, this handler is attached whatever the error type. It
                // only has an effect if the offline view is visible and its retry view is tapped.
                val ev_retry = no_internet_screen!!.findViewById<TextView>(R.id.ev_retry)


                ev_retry!!.setOnClickListener {
                    instituteFollowingAdapter.showLoadingFooter()
                    loadInstitutes("")
                }
            }
        })

        compositeDisposable.add(disposable)
    }

    /**
     * Loads followed programs, filtered by the query, and replaces the adapter's items through
     * refreshItems. On error, removeLoadingFooter undoes the addLoadingFooter that searchFollowing
     * and the retry handler call.
     */
    fun loadPrograms(query: String) {
        val disposable = genericApis.getItemsFollowing(entityId!!, query, object : ResultCallback {
            override fun onSuccess(response: Any) {
                programsFollowingAdapter.refreshItems(response as GetItemFollowingResponse)
                swipeView!!.isRefreshing = false

                no_internet_screen!!.visibility = View.GONE

                progressBarLayout!!.visibility = View.GONE
                if (response.getItems().size > 0) {
                    recyclerView!!.visibility = View.VISIBLE

                    no_search!!.visibility = View.GONE

                    no_exam.visibility = View.GONE
                } else {
                    recyclerView!!.visibility = View.GONE
                    if (query.isEmpty()) {
                        no_exam.visibility = View.VISIBLE
                        no_search!!.visibility = View.GONE

                        toolbar.visibility = View.GONE
                    } else {
                        no_exam.visibility = View.GONE
                        no_search!!.visibility = View.VISIBLE
                        toolbar.visibility = View.VISIBLE

                    }
                }
            }

            override fun onError(t: Throwable) {
                programsFollowingAdapter.removeLoadingFooter()
                swipeView!!.isRefreshing = false
                progressBarLayout!!.visibility = View.GONE

                if (t is IOException) {
                    no_search!!.visibility = View.GONE

                    no_exam.visibility = View.GONE
                    recyclerView!!.visibility = View.GONE

                    no_internet_screen!!.visibility = View.VISIBLE
                }

                val ev_retry = no_internet_screen!!.findViewById<TextView>(R.id.ev_retry)


                ev_retry!!.setOnClickListener {
                    programsFollowingAdapter.addLoadingFooter()
                    loadPrograms("")
                }
            }
        })

        compositeDisposable.add(disposable)
    }

    /**
     * Hides the keyboard while the window is still showing, then finishes. The right-to-left
     * transition is applied after super so it matches the exit.
     */
    override fun onBackPressed() {
        AppUtils.hideKeyboard(self)
        super.onBackPressed()
        AppUtils.animateRightToLeft(self)
    }

    /**
     * AppUtils.disableTemporarily is applied to the tapped view before the click is dispatched.
     */
    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)

        when (v.id) {
            R.id.backButton -> onBackPressed()
            // Opens the multi-select skill selector in the current skillStatus mode. Its result
            // comes back under FOLLOWING_SKILLS and is merged in onActivityResult.
            R.id.skill_icon -> {
                startActivityForResult(
                    FilterSelectorsActivity.createMultiSelectIntent(
                        self,
                        SkillTypeEnum.ACADEMIC_SKILL,
                        true,
                        skillStatus
                    ), FOLLOWING_SKILLS
                )
                AppUtils.animateLeftToRight(self)
            }
            R.id.search_clear -> {
                // Clearing the text makes the TextWatcher run with count 0, which searches with an
                // empty query and shows search_clear. The next line then hides it, so the two
                // lines must stay in this order.
                inputSearch!!.setText("")
                search_clear!!.visibility = View.GONE
            }
        }
    }

    companion object {
        val TAG = MultipleEntitiesFollowActivity::class.java.simpleName
        const val ENTITY_TYPE = "ENTITY_TYPE"
        const val PROFILE_NODE = "PROFILE_NODE"
        const val SKILL_STATUS_TYPE = "SKILL_STATUS_TYPE"
        /**
         * Request codes for startActivityForResult. They only need to differ from each other so
         * that onActivityResult can route each result.
         */
        private const val FOLLOW_INSTITUTE = 203
        private const val FOLLOW_PROGRAM = 202
        private const val FOLLOW_EXAM = 555
        private const val FOLLOW_PEOPLE = 201

        private const val FOLLOW_SKILL = 556
        private const val FOLLOWING_SKILLS = 200

        /**
         * Builds the launch intent. ENTITY_TYPE and PROFILE_NODE are required by onCreate.
         * skillStatus is added only when non-null; without it the screen uses its default, FOLLOW.
         */
        @JvmStatic
        fun createIntent(
            activity: Activity,
            entityType: EntityFollowType,
            profileNode: ProfileNode,
            skillStatus: SkillStatusType?
        ): Intent {
            val intent = Intent(activity, MultipleEntitiesFollowActivity::class.java)
            intent.putExtra(ENTITY_TYPE, entityType)
            intent.putExtra(PROFILE_NODE, profileNode)
            if (skillStatus != null) {
                intent.putExtra(SKILL_STATUS_TYPE, skillStatus)
            }

            return intent
        }

        /**
         * Fetches the page at url for the activity's current entity type. The URL comes from the
         * adapter's previous response. Each branch subscribes a type-specific subscriber built
         * with the activity, on the io scheduler with results on the main thread, and adds it to
         * the activity's compositeDisposable.
         */
        @JvmStatic
        fun loadNextPage(activity: MultipleEntitiesFollowActivity, url: String?) {
            // end of list reached
            if (url.isNullOrEmpty()) {
                return
            }

            val compositeDisposable = activity.compositeDisposable
            // An entity type without a branch starts no request, so paging simply stops for it.
            when (activity.entityType) {
                EntityFollowType.PEOPLE_FOLLOW -> {

                    val observable = activity.nextPageService.getConnections(url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val disposablesPeopleConnections = ConnectionsSubscriber(activity)

                    observable.subscribe(disposablesPeopleConnections)
                    compositeDisposable.add(disposablesPeopleConnections)
                }
                EntityFollowType.INSTITUTE_FOLLOW -> {

                    val observableInstitutes = activity.nextPageService.getBusinessFollowing(url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val disposablesInstitutes = BusinessFollowingSubscriber(activity)


                    observableInstitutes.subscribe(disposablesInstitutes)
                    compositeDisposable.add(disposablesInstitutes)
                }
                EntityFollowType.PROGRAM_FOLLOW -> {

                    val observablePrograms = activity.nextPageService.getItemFollowing(url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val disposablesPrograms = ItemFollowingSubscriber(activity)

                    observablePrograms.subscribe(disposablesPrograms)
                    compositeDisposable.add(disposablesPrograms)
                }
                EntityFollowType.EXAM_FOLLOW -> {

                    val observableExams = activity.nextPageService.getEntranceExams(url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val disposableExams = EntranceExamsSubscriber(activity)

                    observableExams.subscribe(disposableExams)
                    compositeDisposable.add(disposableExams)
                }
                EntityFollowType.SKILL_FOLLOW -> {

                    val observableSkills = activity.nextPageService.getSkillsList(url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val disposableSkills = SkillsListSubscriber(activity)

                    observableSkills.subscribe(disposableSkills)
                    compositeDisposable.add(disposableSkills)
                }
                else -> {}
            }

        }
    }

    /**
     * Rebuilds the given activity's screen. It is the swipe-refresh entry point, so a refresh
     * recreates the adapter and refetches the first page without any query.
     */
    private fun refresh(activity: MultipleEntitiesFollowActivity) {
        activity.setupScreen()
    }
}
