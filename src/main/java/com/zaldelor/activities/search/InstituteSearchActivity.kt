/*
 * Runs the institute search screen: a home view of sponsored, stream, city, followed and suggested
 * institute sections, a filter panel, and a result list fed by the search API. Intent extras and
 * picker results fill the place, program, skill and sort fields. applySearchFilters copies them
 * into the one shared searchRequest and starts fetchSearchResults, whose SearchCallback and
 * PagedSearchCallback fill instituteSearchAdapter and the header. showScreen switches between
 * home, recently visited and results, and searchGeneration lets a back press drop answers still on
 * their way. onCreate must build searchRequest before any showSortBy call, and onDestroy disposes
 * subscriptions before it closes the realm.
 */
package com.zaldelor.activities.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapters.InstituteSearchCallback
import app.adapters.PopularCitiesAdapter
import app.adapters.RecentInstituteAdapter
import app.adapters.SkillCategoryAdapter
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ResultCallback
import app.callbacks2.ViewCallback
import app.search.listeners.EducationLevelCheckListener
import app.search.listeners.DismissClickListener
import app.search.listeners.InstituteLoadMoreAction
import app.search.listeners.InstituteLocationListener
import app.search.listeners.InstituteScrollListener
import app.search.listeners.InstituteSearchEditorActionListener
import app.search.listeners.InstituteSearchFollowClickListener
import app.search.listeners.InstituteSearchRunnable
import app.search.listeners.SearchTextWatcher
import app.search.listeners.FilterTouchListener
import app.search.listeners.FeedbackSubmitListener
import app.search.listeners.DialogDismissListener
import app.search.listeners.SkillCategoriesCallback
import app.search.listeners.SuggestedBusinessesCallback
import app.search.listeners.TrendingInstituteCallback
import app.util.AppUtils
import app.util.BusinessFollowingObserver
import app.util.GenericApis
import app.util.PreferenceStore
import app.recycler.animation.SlideItemAnimator
import app.recycler.animation.scale.AdapterWrapper
import app.location.tracking.GridDividerItemDecoration
import app.location.tracking.LocationTracker
import app.follow.tag.ShareDialog

import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.common.FilterSelectorsActivity
import com.zaldelor.activities.common.LocationSearchActivity
import com.zaldelor.adapters.InstituteSearchAdapter
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.controller.ContactService
import com.zaldelor.enumeration.AdPositionEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.ShareType
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.enumeration.SortByEnum
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.PlaceInfo
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillCategoryInfo
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.realmobj.RealmGocheckFlag
import com.zaldelor.model.realmobj.RealmRecentInstitute
import com.zaldelor.model.realmobj.RealmRecentSearchObj
import com.zaldelor.model.request.search.SearchFilter
import com.zaldelor.model.request.search.SearchRequest
import com.zaldelor.model.response.GetSkillCategoriesResponse
import com.zaldelor.model.response.User
import com.zaldelor.model.response.search.GetBusinessFollowingResponse

import app.permissions.PermissionUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.Sort

import java.util.Objects

import kotlinx.android.synthetic.main.activity_institute_search.*
import kotlinx.android.synthetic.main.activity_institute_search.view.*

import android.view.ViewGroup
import android.widget.LinearLayout
import com.zaldelor.enumeration.RecentSearchTypeEnum
import com.zaldelor.model.realmobj.RealmEnum
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView
import java.io.IOException
import java.util.Date

/**
 * The activity is its own View.OnClickListener: onCreate registers it on twenty views, and onClick
 * dispatches on the view id.
 */
class InstituteSearchActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from PreferenceStore in onCreate and copied into searchRequest; since they are
     * lateinit, any use before onCreate throws.
     */
    lateinit var userId: String
    lateinit var userToken: String
    lateinit var deviceId: String

    /**
     * The stored record for userId, looked up in onCreate. When it is null, the assistance opt-in
     * is shown and profileNode stays unset.
     */
    var user: User? = null

    lateinit var genericApis: GenericApis
    /**
     * Place chosen in the location picker or passed as selectedPlaceInfo. When it is set,
     * applySearchFilters sends its name and its own coordinate; otherwise it sends the stored
     * geoPoint.
     */
    var placeInfo: PlaceInfo? = null
    /**
     * Fallback search coordinate, read in onCreate from the first stored RealmGeoPoint or from the
     * default instance passed to first().
     */
    var geoPoint: GeoPoint? = null
    /**
     * Flag record read only by the connection sort click, which keeps it after the first lookup.
     */
    var realmGocheckFlag: RealmGocheckFlag? = null
    /**
     * Created on the first distance tap; permission code 127 and activity result 399 both depend
     * on it.
     */
    var locationHelper: LocationTracker? = null
    /**
     * Opened when the activity object is constructed, and closed once in onDestroy.
     */
    var realm: Realm = Realm.getDefaultInstance()
    /**
     * Holds whichever of the three layouts showScreen last set; back handling and
     * PagedSearchCallback branch on it.
     */
    var screenType: ScreenTypeEnum = ScreenTypeEnum.DEFAULT_HOME
    /**
     * The single request that the filters, sort and text feed. It is built in onCreate and changed
     * in place rather than replaced, so the ad request, sharing and every search read its latest
     * state.
     */
    var searchRequest: SearchRequest? = null
    /**
     * Recent-search entry built from the last successful search; onBackPressed stores it.
     */
    var realmRecentSearchObj: RealmRecentSearchObj? = null
    /**
     * Copy of searchRequest.sortby kept by showSortBy, so sort clicks can skip re-selecting the
     * active sort.
     */
    var sortBy: SortByEnum? = null
    /**
     * Handler, runnable and watcher for typed searches. They are created in onCreate, and
     * onDestroy removes the watcher again.
     */
    var searchHandler: Handler? = null
    var searchRunnable: Runnable? = null
    var searchTextWatcher: TextWatcher? = null
    /**
     * True while the filter panel is hidden. toggleFilterPanel flips it, and backing out of
     * results forces it back to true.
     */
    var filterCollapsed = true
    /**
     * Stays true until the first applySearchFilters, which skips the loading row for that first
     * search only.
     */
    var firstSearch = true
    /**
     * Recomputed by every applySearchFilters. PagedSearchCallback uses it to choose between a
     * count header and the no-results panel.
     */
    var filterApplied = false
    /**
     * Holds the home sections' subscriptions until onDestroy disposes them.
     */
    val searchScreenDisposables = CompositeDisposable()
    /**
     * Incremented when back leaves the results or recent screens. Each SearchCallback captures it
     * when created and ignores its answer once the value has changed.
     */
    private var searchGeneration = 0

    /**
     * Result-list adapter, created in onCreate from an empty response; both search callbacks write
     * into it.
     */
    lateinit var instituteSearchAdapter: InstituteSearchAdapter
    /**
     * The following list scrolls horizontally and the suggested list is a two-column grid, both on
     * the home view.
     */
    lateinit var suggestedInstituteAdapter: TrendingInstituteAdapter
    lateinit var followingInstituteAdapter: TrendingInstituteAdapter

    // Next pages of the result and suggested lists (InstituteLoadMoreAction, InstituteScrollListener).
    lateinit var nextPageService: EntityQueryApi

    /**
     * Built from user in onCreate with the USER node type; it stays null when no user is stored.
     */
    var profileNode: ProfileNode? = null
    var recentInstituteCount: Long = 0
    /**
     * Selected academic skills and program skills. They are null until onCreate sets them from
     * extras or to empty sets, and picker results replace them whole, so later code dereferences
     * them with !!. Only the first program skill is ever used.
     */
    var selectedSkills: MutableSet<Skill>? = null
    var selectedProgramSkills: MutableSet<Skill>? = null
    /**
     * Category chosen with the program picker or passed as itemCategoryId; it becomes
     * filter.itemCategoryId.
     */
    var selectedProgramCategory: SkillCategoryInfo? = null
    /**
     * Category chosen with the skill picker or passed as subItemCategoryId; it becomes
     * filter.itemSubCategoryId.
     */
    var selectedSkillCategory: SkillCategoryInfo? = null
    /**
     * This activity, passed wherever a Context or Activity is needed.
     */
    var activity: Activity = this

    /**
     * Copies the selected place, categories, skills and first program skill into
     * searchRequest.filter and clears each field whose selection is empty. It sets filterApplied
     * if any selection exists, then switches to results and runs a fresh search. For example, no
     * place and two skills give location null, geoPoint as the coordinate, two skill ids and
     * filterApplied true. selectedSkills and selectedProgramSkills must be non-null, so this runs
     * only after onCreate.
     */
    fun applySearchFilters() {
        filterApplied = false

        // A chosen place counts as a filter and supplies its own search coordinate.
        placeInfo?.let {
            searchRequest!!.filter.location = it.place
            searchRequest!!.searchCoordinate = it.geoPoint
            filterApplied = true
        } ?: run {
            // Without a place, the search centres on the stored point and the location filter is
            // cleared.
            searchRequest!!.filter.location = null
            searchRequest!!.searchCoordinate = geoPoint
        }

        selectedProgramCategory?.let {
            searchRequest!!.filter.itemCategoryId = it.skillCategoryId
            filterApplied = true
        } ?: run {
            searchRequest!!.filter.itemCategoryId = null
        }

        selectedSkillCategory?.let {
            searchRequest!!.filter.itemSubCategoryId = it.skillCategoryId
            filterApplied = true
        } ?: run {
            searchRequest!!.filter.itemSubCategoryId = null
        }

        // Only the first component of each Skill is sent; an empty set still counts as no filter.
        val skills = HashSet<String>()
        for ((skillId) in selectedSkills!!)
            skills.add(skillId)
        if (skills.size > 0)
            filterApplied = true
        searchRequest!!.filter.skills = skills

        // Only the first program skill is sent, as both the name list and the id. With none, the
        // id becomes an empty string rather than null.
        val subEntityType = arrayListOf<String>()
        if (selectedProgramSkills!!.size > 0) {
            subEntityType.add(selectedProgramSkills!!.first().skillName)
            searchRequest!!.filter.subEntityTypeId = selectedProgramSkills!!.first().skillId
            filterApplied = true
        } else {
            searchRequest!!.filter.subEntityTypeId = ""
        }
        searchRequest!!.filter.subEntityType = subEntityType

        // The adapter's loading row is left alone before the first search and shown on every
        // later one, as for a typed search, so the adapter takes this search's answer.
        if (!firstSearch)
            instituteSearchAdapter.showLoadingRow()

        firstSearch = false
        // The filter badge follows the selections only; the sort order alone never counts as a
        // filter.
        if (filterApplied)
            notification_filter.visibility = View.VISIBLE
        else
            notification_filter.visibility = View.GONE
        showScreen(ScreenTypeEnum.SEARCH_RESULT)
        fetchSearchResults(true)
    }

    /**
     * Starts a first-page search for the current searchRequest. With showLoading, it first asks
     * the result adapter's repository for sponsored ads for the same request. The answer goes to a
     * SearchCallback, which captures searchGeneration now and keeps showLoading as its retry flag.
     * searchRequest must be set, or the !! throws.
     */
    fun fetchSearchResults(showLoading: Boolean) {

        if (showLoading) {
            val adapter = instituteSearchAdapter
            // The adapter pages through the request of the activity that hosts it
            val request = (adapter.context as? InstituteSearchActivity)?.searchRequest
            // A context of any other type leaves request null, and no ad call is made.
            if (request != null) {
                // The ad subscription is added only when the adapter's disposables are non-null;
                // onCreate sets them and onDestroy disposes them.
                adapter.disposables?.add(
                    adapter.businessRepository.getSponsoredAds(
                        EntityTypeEnum.EDUCATION,
                        request,
                        InstituteSearchCallback(adapter)
                    )
                )
            }
        }

        genericApis.searchBusinesses(EntityTypeEnum.EDUCATION, searchRequest!!, SearchCallback(showLoading))
    }

    /**
     * Loads the institutes userId follows, with an empty second argument, and fills
     * followingInstituteAdapter; the subscription joins searchScreenDisposables. An error hides
     * the loading footer and the whole following section.
     */
    fun fetchFollowingInstitutes() {
        val disposable = genericApis.getBusinessFollowing1(userId, "", object : ResultCallback {
            override fun onSuccess(obj: Any) {
                val response = obj as GetBusinessFollowingResponse
                // Every answer, an empty one too, goes to replaceWithFirstPage, which ends its load.
                // A non-empty list shows the following section and an empty one hides it. The
                // "more" link appears only above two entries.
                followingInstituteAdapter.replaceWithFirstPage(response)
                // businesses must be non-null here. Five entries show the section and its more
                // link; two show the section alone.
                if (response.businesses!!.isNotEmpty()) {
                    homeView.followingInclude.visibility = View.VISIBLE
                } else
                    homeView.followingInclude.visibility = View.GONE

                if (response.businesses!!.size > 2)
                    homeView.followingInclude.more.visibility = View.VISIBLE
            }

            override fun onError(errMsg: Throwable) {
                followingInstituteAdapter.hideLoadingFooter()
                homeView.followingInclude.visibility = View.GONE
            }
        })
        searchScreenDisposables.add(disposable)
    }

    /**
     * Rebuilds the recently visited list from the stored RealmRecentInstitute count every time it
     * runs. showScreen calls it on entering that screen, and result 405 calls it again while that
     * screen is shown. Each call makes a new adapter with its own CompositeDisposable.
     */
    fun setupRecentlyVisited() {
        val instituteCount = realm.where(RealmRecentInstitute::class.java).count()
        // With nothing stored, the section is hidden even though showScreen has just shown it; the
        // rest of the method still sets up an empty list.
        if (instituteCount == 0.toLong()) {
            recentlyVisitedInclude.visibility = View.GONE
        }
        recentlyVisitedInclude.icon.setImageResource(R.drawable.gc_pending_status)
        recentlyVisitedInclude.mheading.text = getString(R.string.RecentlyVisitedInstitute)
        recentlyVisitedInclude.more.visibility = View.GONE

        // Add and remove animations last 500 ms, and nested scrolling is off so the list scrolls
        // with its parent.
        val itemAnimator = DefaultItemAnimator()

        itemAnimator.addDuration = 500
        itemAnimator.removeDuration = 500

        recentlyVisitedInclude.recyclerview.itemAnimator = itemAnimator
        recentlyVisitedInclude.recyclerview.setHasFixedSize(true)

        recentlyVisitedInclude.recyclerview.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        recentlyVisitedInclude.recyclerview.isNestedScrollingEnabled = false
        val adapter = RecentInstituteAdapter(activity, instituteCount, CompositeDisposable())
        recentlyVisitedInclude.recyclerview.adapter = adapter
    }

    /**
     * Returns every filter control to its default: popularity sort, no place, and no skills,
     * programs or categories. Only the sort reaches the request, through showSortBy. The other
     * filter fields and the badge stay as they are and no search starts; the next
     * applySearchFilters picks up the cleared state.
     */
    fun resetFilters() {
        showSortBy(SortByEnum.POPULARITY)

        location_text.setText(R.string.select_location)
        location_cancel.visibility = View.GONE
        placeInfo = null

        selectedSkillCategory = null
        selectedSkills!!.clear()
        skill_text.setText(R.string.select_skills)
        skill_cancel.visibility = View.GONE

        selectedProgramCategory = null
        selectedProgramSkills!!.clear()
        program_name_text.setText(R.string.select_program)
        program_name_cancel.visibility = View.GONE
    }

    /**
     * Shows the first program skill's name if there is one, else "Any <category> Program" for a
     * chosen category, else the placeholder. The heading and clear button show in the first two
     * cases, so a category named Science with no skill reads "Any Science Program".
     */
    @SuppressLint("SetTextI18n")
    fun updateProgramText() {

        if (selectedProgramSkills!!.size > 0) {
            program_heading.visibility = View.VISIBLE
            program_name_text.text = selectedProgramSkills!!.first().skillName
            program_name_cancel.visibility = View.VISIBLE
        } else {
            selectedProgramCategory?.let {
                program_heading.visibility = View.VISIBLE
                program_name_text.text = "Any " + it.skillCategory + " Program"
                program_name_cancel.visibility = View.VISIBLE
            } ?: run {
                program_heading.visibility = View.GONE
                program_name_text.setText(R.string.select_program)
                program_name_cancel.visibility = View.GONE
            }
        }
    }

    /**
     * Routes results by request code: 401 is the skill picker, 402 the program picker, 403 the
     * location picker, 404 the assistance opt-in, 405 a return to the recently visited screen, and
     * 399 goes to the location tracker. No picker result runs a search; each only changes
     * selections and labels, and the search follows when the filter panel closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            401 -> {
                if (resultCode != Activity.RESULT_OK)
                    return
                // The returned set replaces the old one. The category changes only when its extra
                // is present, so a result without it keeps the previous category. The unchecked
                // cast requires a MutableSet<Skill> under this key.
                selectedSkills = data!!.getSerializableExtra("selectedSkills") as MutableSet<Skill>

                if (data.hasExtra("selectedCategory"))
                    selectedSkillCategory =
                        data.getSerializableExtra("selectedCategory") as SkillCategoryInfo

                updateSkillText()
            }
            402 -> {
                if (resultCode != Activity.RESULT_OK)
                    return
                selectedProgramSkills =
                    data!!.getSerializableExtra("selectedSkills") as MutableSet<Skill>

                if (data.hasExtra("selectedCategory"))
                    selectedProgramCategory =
                        data.getSerializableExtra("selectedCategory") as SkillCategoryInfo

                updateProgramText()
            }
            403 -> {
                if (resultCode != Activity.RESULT_OK)
                    return
                // Picking the place already set (compared with equals) changes nothing; a new
                // place also switches the sort to distance.
                val place = data!!.getSerializableExtra("SELECTED_PLACE") as PlaceInfo
                if (place == placeInfo)
                    return
                placeInfo = place
                location_text.text = placeInfo!!.place
                location_cancel.visibility = View.VISIBLE
                showSortBy(SortByEnum.DISTANCE)
            }
            404 -> {
                // A cancelled 404 result unchecks the opt-in box; a successful one hides the whole
                // assistance block.
                if (resultCode == Activity.RESULT_OK) {
                    assistanceLayout.visibility = View.GONE
                } else
                    optinRequestAssistance.isChecked = false
            }
            405 -> {
                if (screenType == ScreenTypeEnum.RECENTLY_VISITED) {
                    setupRecentlyVisited()
                }
            }
            // Results for 399 are passed on only when a tracker exists.
            399 -> locationHelper?.onActivityResult(requestCode)
        }
    }

    /**
     * First saves the last search as a recent one, then leaves from home or goes back to home from
     * results or recently visited. Going back collapses and resets the filters and increments
     * searchGeneration, so a search answer still on its way is dropped; the activity stays open.
     */
    override fun onBackPressed() {
        realmRecentSearchObj?.let { recent ->
            val searchName = recent.searchName
            // Only names longer than two characters after trimming are saved: "  ab " trims to
            // "ab" and is skipped, while "abc" is kept.
            if (searchName.trim { it <= ' ' }.length > 2) {
                realm.executeTransaction {
                    // Looks for an entry with the same name. A match keeps its entityId, so the
                    // upsert updates that entry rather than adding another; a second back press
                    // therefore updates what the first one stored.
                    val storedSearch =
                        it.where(RealmRecentSearchObj::class.java).equalTo(
                            "searchName",
                            realmRecentSearchObj!!.searchName
                        ).findFirst()
                    if (storedSearch == null) {
                        // Before a new name is added, entries past the eleventh newest are
                        // deleted. With 13 stored, indexes 11 and 12 go, leaving 11 plus the new
                        // one; with 11 or fewer, the sublist is empty.
                        val allResult = it.where(RealmRecentSearchObj::class.java).findAll()
                            .sort("searchTimeStamp", Sort.DESCENDING)
                        if (allResult.size > 10) allResult.subList(
                            11,
                            allResult.size
                        )?.forEach { staleResult ->
                            staleResult.deleteFromRealm()
                        }
                        // A new entry's id is SRCH followed by its timestamp's string form.
                        realmRecentSearchObj!!.entityId =
                            "SRCH" + realmRecentSearchObj!!.searchTimeStamp
                    } else {
                        realmRecentSearchObj!!.entityId = storedSearch.entityId
                    }
                    it.copyToRealmOrUpdate(realmRecentSearchObj!!)
                }
            }
        }
        when (screenType) {
            ScreenTypeEnum.DEFAULT_HOME -> {
                // Only the home screen closes the activity, and it reports RESULT_OK to the
                // caller.
                setResult(Activity.RESULT_OK)
                super.onBackPressed()
                AppUtils.animateRightToLeft(activity)
            }
            ScreenTypeEnum.SEARCH_RESULT, ScreenTypeEnum.RECENTLY_VISITED -> {
                main_filter.visibility = View.GONE
                filterCollapsed = true
                filterRl.visibility = View.GONE
                resetFilters()
                searchGeneration++
                showScreen(ScreenTypeEnum.DEFAULT_HOME)
            }
        }
    }

    /**
     * Dispatches the registered views by id; several handlers first call
     * AppUtils.disableTemporarily on the tapped view.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.back_button -> {
                onBackPressed()
            }
            R.id.search_clear -> {
                AppUtils.disableTemporarily(view)
                // Clearing the box goes through the search text watcher like any typed change.
                inputSearch?.setText("")
            }
            R.id.location, R.id.location_arrow -> {
                AppUtils.disableTemporarily(view)
                AppUtils.hideKeyboard(activity)
                val intent = Intent(activity, LocationSearchActivity::class.java)
                // The current place is passed to the picker only when its name is non-empty.
                placeInfo?.let { data ->
                    if (!data.place.isNullOrEmpty())
                        intent.putExtra("SELECTED_PLACE", placeInfo)
                }
                startActivityForResult(intent, 403)
            }
            // Clears the place without changing the sort or starting a search; the next panel
            // close applies it.
            R.id.location_cancel -> {
                AppUtils.disableTemporarily(view)
                location_text.setText(R.string.select_location)
                location_cancel.visibility = View.GONE
                placeInfo = null
            }
            R.id.skill, R.id.skill_arrow -> {
                // Opens the academic skill picker with the current skills and category, plus the
                // program category and first program skill; its result comes back as code 401.
                startActivityForResult(
                    FilterSelectorsActivity.createIntent(
                        activity,
                        SkillTypeEnum.ACADEMIC_SKILL,
                        selectedSkills,
                        selectedSkillCategory,
                        selectedProgramCategory,
                        if (selectedProgramSkills!!.size > 0) selectedProgramSkills!!.first() else null,
                        5,
                        true
                    ), 401
                )
                AppUtils.animateLeftToRight(activity)
            }
            R.id.skill_cancel -> {
                AppUtils.disableTemporarily(view)
                selectedSkillCategory = null
                selectedSkills!!.clear()
                updateSkillText()
            }
            R.id.program_name_arrow, R.id.program_name -> {
                AppUtils.disableTemporarily(view)
                // Opens the program picker with the current program skills and category; its
                // result comes back as code 402.
                startActivityForResult(
                    FilterSelectorsActivity.createIntent(
                        activity,
                        SkillTypeEnum.PROGRAM_SKILL,
                        selectedProgramSkills,
                        selectedProgramCategory,
                        null,
                        null,
                        1,
                        true
                    ), 402
                )
                AppUtils.animateLeftToRight(activity)
            }
            R.id.program_name_cancel -> {
                AppUtils.disableTemporarily(view)
                selectedProgramCategory = null
                selectedProgramSkills!!.clear()
                updateProgramText()
            }
            R.id.reset -> {
                AppUtils.disableTemporarily(view)
                resetFilters()
            }
            // Apply and the filter icon both toggle the panel. Closing it is what runs
            // applySearchFilters, once the slide animation ends.
            R.id.apply -> {
                AppUtils.disableTemporarily(view)
                toggleFilterPanel()
            }
            R.id.scroll_up -> {
                // With more than ten rows, the list first jumps to row 10 so the smooth scroll
                // animates over at most ten rows; from row 80, it jumps to 10 and then glides to
                // 0.
                if (instituteSearchAdapter.itemCount > 10)
                    institute_recyclerview.layoutManager?.scrollToPosition(10)
                institute_recyclerview.smoothScrollToPosition(0)
            }
            R.id.filter_image -> {
                toggleFilterPanel()
            }
            R.id.popularity -> {
                // Tapping the active sort does nothing. A new sort changes only the highlight and
                // the request; the results change at the next search.
                if (SortByEnum.POPULARITY != sortBy)
                    showSortBy(SortByEnum.POPULARITY)
            }
            R.id.distance -> {
                // The tracker is made once, on the first distance tap, with an
                // InstituteLocationListener bound to this activity.
                if (locationHelper == null) {
                    locationHelper =
                        LocationTracker(
                            activity,
                            InstituteLocationListener(this)
                        )
                }
                if (SortByEnum.DISTANCE != sortBy)
                    showSortBy(SortByEnum.DISTANCE)
            }
            R.id.connection -> {
                // The flag is read once and then cached; with no flag stored, the contacts count
                // as already synced and the sort switches directly.
                if (realmGocheckFlag == null) {
                    realmGocheckFlag = realm.where(RealmGocheckFlag::class.java).findFirst()
                }
                val flag = realmGocheckFlag?.isContactSynced ?: true
                if (flag) {
                    if (SortByEnum.CONNECTION != sortBy)
                        showSortBy(SortByEnum.CONNECTION)
                } else
                    AppUtils.showNotificationDialog(activity, "Sync contact to find connected institutes.", "Sync", R.drawable.gc_invite_contacts, "#50bf55",
                        object : ViewCallback {
                            // Both dialog buttons switch the sort to CONNECTION. The secondary one
                            // also starts a contact sync, but only when PermissionUtils.checkContactsPermission(activity) returns
                            // true.
                            override fun onPrimary(view: View) {
                                if (SortByEnum.CONNECTION != sortBy)
                                    showSortBy(SortByEnum.CONNECTION)
                            }

                            override fun onSecondary(view: View) {
                                AppUtils.disableTemporarily(view)
                                if (PermissionUtils.checkContactsPermission(activity)) {
                                    ContactService.startSync(activity)
                                }
                                if (SortByEnum.CONNECTION != sortBy)
                                    showSortBy(SortByEnum.CONNECTION)
                            }
                        })
            }
            R.id.fabShareQuery -> {
                // The share dialog receives searchRequest itself, with the current filters and
                // sort.
                searchRequest?.let {
                    ShareDialog(activity).showSearchShareDialog(
                        ShareType.INSTIITUTE_SEARCH_QUERY,
                        it
                    )
                }
            }
            // Opens a dialog at the top of the screen to suggest a missing institute, prefilled
            // from the search text, so "abc" becomes "abc not found". Submit passes the dialog
            // view to FeedbackSubmitListener, cancel dismisses the dialog, and dismissal goes to
            // DialogDismissListener.
            R.id.list_search -> {
                AppUtils.disableTemporarily(view)
                val searchText =
                    Objects.requireNonNull<Editable>(inputSearch!!.text).toString()

                val suggestInstitute =
                    View.inflate(activity, R.layout.inappropriate_dialog, null)
                val builder = AlertDialog.Builder(activity)
                builder.setView(suggestInstitute)
                val dialog = builder.create()
                val window = Objects.requireNonNull<Window>(dialog.window)
                // Places the window at the top, 120 pixels down, with the keyboard hidden when it
                // opens.
                val attr = window.attributes
                attr.gravity = Gravity.TOP
                attr.y = 120
                dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                dialog.show()

                val title = suggestInstitute.findViewById<TextView>(R.id.title)
                title.setText(R.string.suggest_institute)
                val postTextView =
                    suggestInstitute.findViewById<EditText>(R.id.inappropriate_post_et)
                postTextView.setText(String.format("%s not found", searchText))
                val cancel = suggestInstitute.findViewById<TextView>(R.id.cancel)
                cancel.setOnClickListener(DismissClickListener(dialog))
                val submit = suggestInstitute.findViewById<TextView>(R.id.submit)
                submit.setOnClickListener(
                    FeedbackSubmitListener(
                        this,
                        suggestInstitute,
                        dialog
                    )
                )
                dialog.show()

                AppUtils.setAdjustResize(activity)

                dialog.setOnDismissListener(DialogDismissListener(this))
            }
        }
    }

    /**
     * Reads user settings and stored data, builds searchRequest from intent extras, then runs a
     * filtered search or shows home, and sets up every home section with its request. Any of
     * searchText, itemCategoryId, selectedPrograms, subItemCategoryId, selectedSkills,
     * selectedPlaceInfo, searchFilter or examName marks the launch as filtered; sortBy alone only
     * sets the sort. Order matters: the selection sets must exist before the label updates, and
     * searchRequest before any showSortBy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Institute Search"
        calledActivity = activity
        setContentView(R.layout.activity_institute_search)

        val pref = PreferenceStore(activity)
        userId = pref.userId
        userToken = pref.userToken
        deviceId = pref.deviceId

        // The next-page service is built once here, from a client given a timeout of 20000.
        nextPageService = RetrofitFactory.createRetrofitWithTimeout(activity, 20000)
            .create(EntityQueryApi::class.java)

        genericApis = GenericApis(activity)
        // With no point stored, first() returns the default instance, so geoPoint comes from that
        // fallback.
        geoPoint = Objects.requireNonNull<RealmGeoPoint>(
            realm.where(RealmGeoPoint::class.java).findAll().first(RealmGeoPoint(0.0, 0.0))
        ).geoPoint
        user =
            realm.where(User::class.java).equalTo("id", userId).findFirst()

        var filter = false

        if (intent.hasExtra("searchText")) {
            // Setting the text here fires no search, because the text watcher is added further
            // down.
            inputSearch.setText(intent.getStringExtra("searchText"))
            filter = true
        }

        if (intent.hasExtra("itemCategoryId")) {
            selectedProgramCategory =
                intent.getSerializableExtra("itemCategoryId") as? SkillCategoryInfo
            filter = true
        }

        if (intent.hasExtra("selectedPrograms")) {
            // Sets not passed become empty mutable sets, so the later !! uses never meet null.
            selectedProgramSkills =
                intent.getSerializableExtra("selectedPrograms") as MutableSet<Skill>
            filter = true
        } else
            selectedProgramSkills = hashSetOf()

        updateProgramText()

        if (intent.hasExtra("subItemCategoryId")) {
            selectedSkillCategory =
                intent.getSerializableExtra("subItemCategoryId") as? SkillCategoryInfo
            filter = true
        }

        if (intent.hasExtra("selectedSkills")) {
            selectedSkills = intent.getSerializableExtra("selectedSkills") as MutableSet<Skill>
            filter = true
        } else
            selectedSkills = hashSetOf()

        // Empty first page that the result adapter starts from.
        val response = GetBusinessFollowingResponse()
        response.nextPageURL = ""
        response.count = 0
        response.businesses = arrayListOf()

        updateSkillText()

        searchRequest = SearchRequest()
        searchRequest!!.userId = userId
        searchRequest!!.userToken = userToken
        searchRequest!!.deviceId = deviceId
        searchRequest!!.appId = GoCheckApplication.getInstance().appId
        searchRequest!!.pageLimit = GenericApis.pageLimit

        // The request text starts as whatever the searchText extra put in the box, or empty.
        searchRequest!!.searchText = inputSearch.text.toString()
        // A passed place sets the label and the coordinate and selects distance sort; otherwise
        // the sort is popularity and the stored point is used.
        if (intent.hasExtra("selectedPlaceInfo")) {
            placeInfo = intent.getSerializableExtra("selectedPlaceInfo") as PlaceInfo
            location_text.text = placeInfo!!.place
            location_cancel.visibility = View.VISIBLE
            searchRequest!!.searchCoordinate = placeInfo!!.geoPoint
            showSortBy(SortByEnum.DISTANCE)
            filter = true
        } else {
            showSortBy(SortByEnum.POPULARITY)
            searchRequest!!.searchCoordinate = geoPoint
        }

        var searchFilter: SearchFilter
        // A passed filter is used as it is here. Later, applySearchFilters overwrites its
        // location, category, skill and program fields from the selections and keeps the others,
        // such as examName.
        if (intent.hasExtra("searchFilter")) {
            searchFilter = intent.getSerializableExtra("searchFilter") as SearchFilter
            searchRequest!!.filter = searchFilter
            filter = true
        } else {
            searchFilter = SearchFilter()
            searchRequest!!.filter = searchFilter

            if (selectedProgramCategory != null)
                searchRequest!!.filter.itemCategoryId = selectedProgramCategory!!.skillCategoryId

            if (selectedSkillCategory != null)
                searchRequest!!.filter.itemSubCategoryId = selectedSkillCategory!!.skillCategoryId

            val subEntityType = arrayListOf<String>()
            if (selectedProgramSkills!!.size > 0) {
                subEntityType.add(selectedProgramSkills!!.first().skillName)
                searchRequest!!.filter.subEntityTypeId = selectedProgramSkills!!.first().skillId
            }
            searchRequest!!.filter.subEntityType = subEntityType

            val skills = HashSet<String>()
            for ((skillId) in selectedSkills!!)
                skills.add(skillId)
            searchRequest!!.filter.skills = skills
        }

        // searchFilter is the object the request already holds, so the exam name lands in the
        // request's filter.
        if (intent.hasExtra("examName")) {
            searchFilter.examName = intent.getStringExtra("examName")
            searchRequest!!.filter = searchFilter
            filter = true
        }

        if (intent.hasExtra("sortBy")) {
            // The extra must be the exact name of a SortByEnum constant; valueOf throws on any
            // other value.
            val sortBy = intent.getStringExtra("sortBy")
            showSortBy(SortByEnum.valueOf(sortBy!!))
        }

        // The list shows a shimmer placeholder until a search callback hides it; loading more
        // pages goes through InstituteLoadMoreAction.
        instituteSearchAdapter = InstituteSearchAdapter(activity, response)
        val animationAdapter = AdapterWrapper(instituteSearchAdapter)
        animationAdapter.animationDuration = 800

        val slideItemAnimator = SlideItemAnimator(DecelerateInterpolator(1.0f))
        institute_recyclerview.itemAnimator = slideItemAnimator
        institute_recyclerview.adapter = animationAdapter
        institute_recyclerview.layoutManager = LinearLayoutManager(activity)
        institute_recyclerview.showShimmerAdapter()
        // The adapter must exist with its disposables before the search that may start below,
        // because fetchSearchResults adds the ad request to them.
        instituteSearchAdapter.disposables = CompositeDisposable()
        instituteSearchAdapter.pagingListener = InstituteLoadMoreAction(this)

        inputSearch.setOnEditorActionListener(InstituteSearchEditorActionListener(this))
        searchHandler = Handler()
        searchRunnable = InstituteSearchRunnable(this)
        searchTextWatcher = SearchTextWatcher(this)
        inputSearch.addTextChangedListener(searchTextWatcher)
        // The clear button starts visible only when the box already has text.
        if (inputSearch.text.toString().isEmpty()) {
            search_clear.visibility = View.GONE
        } else
            search_clear.visibility = View.VISIBLE

        // A filtered launch goes straight to results; the home sections below are set up either
        // way.
        if (filter)
            applySearchFilters()
        else
            showScreen(ScreenTypeEnum.DEFAULT_HOME)

        homeView.sponsoredInclude.icon.setImageResource(R.drawable.gc_institute_black)
        homeView.sponsoredInclude.mheading.text = getString(R.string.SponsoredInstitutes)
        homeView.sponsoredInclude.more.visibility = View.GONE

        // Each home section's adapter starts from its own empty response, and its callback fills
        // it.
        var responseFeed = GetBusinessFollowingResponse()
        responseFeed.nextPageURL = ""
        responseFeed.count = 0
        responseFeed.trackingId = ""
        responseFeed.businesses = ArrayList()

        val trendingInstituteAdapter = TrendingInstituteAdapter(
            activity,
            responseFeed,
            AdPositionEnum.SEARCH_HOME, false
        )
        trendingInstituteAdapter.rowType = TrendingInstituteAdapter.RowType.APPLY_VIEW

        homeView.sponsoredInclude.recyclerview.setHasFixedSize(true)
        homeView.sponsoredInclude.recyclerview.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        homeView.sponsoredInclude.recyclerview.adapter = trendingInstituteAdapter
        homeView.sponsoredInclude.recyclerview.isNestedScrollingEnabled = false

        // The sponsored, skill-category, following and recommended requests all join
        // searchScreenDisposables.
        searchScreenDisposables.add(
            genericApis.getSponsoredInstitutes(TrendingInstituteCallback(this, trendingInstituteAdapter))
        )

        homeView.streamInclude.icon.setImageResource(R.drawable.gc_institute_black)
        homeView.streamInclude.mheading.text = "Search by Streams"
        homeView.streamInclude.more.visibility = View.GONE

        homeView.streamInclude.recyclerview.setHasFixedSize(true)
        // Streams are a three-column grid of academic skill categories.
        homeView.streamInclude.recyclerview.layoutManager = GridLayoutManager(activity, 3)
        val responseSkillCategory = GetSkillCategoriesResponse()
        responseSkillCategory.skillCategories = ArrayList()
        val skillAdapter =
            SkillCategoryAdapter(activity, responseSkillCategory)
        homeView.streamInclude.recyclerview.adapter = skillAdapter

        searchScreenDisposables.add(
            genericApis.getSkillCategories(
                SkillTypeEnum.ACADEMIC_SKILL,
                true,
                "",
                "",
                SkillCategoriesCallback(this, skillAdapter)
            )
        )

        homeView.popularCitiesInclude.icon.setImageResource(R.drawable.gc_institute_black)
        homeView.popularCitiesInclude.mheading.text = "Search by Popular Cities"
        homeView.popularCitiesInclude.more.visibility = View.GONE

        homeView.popularCitiesInclude.recyclerview.setHasFixedSize(true)
        homeView.popularCitiesInclude.recyclerview.setNestedScrollingEnabled(false)
        homeView.popularCitiesInclude.recyclerview.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)


        val popularCitiesAdapter = PopularCitiesAdapter(activity)
        homeView.popularCitiesInclude.recyclerview.adapter = popularCitiesAdapter
        // The popular cities section shows only if the adapter has items as soon as it is built;
        // this is not checked again.
        if (popularCitiesAdapter.itemCount > 0) {
            homeView.popularCitiesInclude.visibility = View.VISIBLE
        } else
            homeView.popularCitiesInclude.visibility = View.GONE

        homeView.followingInclude.icon.setImageResource(R.drawable.gc_institute_black)
        homeView.followingInclude.mheading.text = getString(R.string.FollowingInstitutes)
        homeView.followingInclude.more.visibility = View.GONE

        user?.let {
            profileNode = ProfileNode()
            profileNode?.let { node ->
                node.nodeType = NodeTypeEnum.USER.value
                node.id = it.id
                node.name = it.name
                node.profilePic = it.profilePic
                node.statusMessage = it.statusMessage
            }
        }
        homeView.followingInclude.more.setOnClickListener(InstituteSearchFollowClickListener(this))


        responseFeed = GetBusinessFollowingResponse()
        responseFeed.nextPageURL = ""
        responseFeed.count = 0
        responseFeed.trackingId = ""
        responseFeed.businesses = ArrayList()


        followingInstituteAdapter = TrendingInstituteAdapter(
            activity,
            responseFeed,
            AdPositionEnum.SEARCH_HOME, false
        )
        followingInstituteAdapter.rowType = TrendingInstituteAdapter.RowType.APPLY_VIEW

        homeView.followingInclude.recyclerview.setHasFixedSize(true)
        homeView.followingInclude.recyclerview.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        homeView.followingInclude.recyclerview.adapter = followingInstituteAdapter
        homeView.followingInclude.recyclerview.isNestedScrollingEnabled = false

        // Requested only after followingInstituteAdapter exists, because the callback writes into
        // it.
        fetchFollowingInstitutes()

        homeView.suggestedInclude.icon.setImageResource(R.drawable.gc_institute_black)
        homeView.suggestedInclude.mheading.text = getString(R.string.SuggestedInstitutes)
        homeView.suggestedInclude.more.visibility = View.GONE

        responseFeed = GetBusinessFollowingResponse()
        responseFeed.nextPageURL = ""
        responseFeed.count = 0
        responseFeed.trackingId = ""
        responseFeed.businesses = arrayListOf()

        suggestedInstituteAdapter =
            TrendingInstituteAdapter(
                activity,
                responseFeed,
                AdPositionEnum.SEARCH_HOME, false
            )
        // Suggested institutes use the grid row type in two columns, with line dividers.
        suggestedInstituteAdapter.rowType = TrendingInstituteAdapter.RowType.GRID_VIEW

        homeView.suggestedInclude.recyclerview.setHasFixedSize(true)
        homeView.suggestedInclude.recyclerview.layoutManager = GridLayoutManager(activity, 2)
        homeView.suggestedInclude.recyclerview.adapter = suggestedInstituteAdapter
        homeView.suggestedInclude.recyclerview.isNestedScrollingEnabled = false
        homeView.suggestedInclude.recyclerview.addItemDecoration(
            GridDividerItemDecoration(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.line_divider
                ), activity.getDrawable(R.drawable.line_divider), 2
            )
        )


        homeView.nestedScrol?.setOnScrollChangeListener(InstituteScrollListener(this))
        val suggestedCallback = SuggestedBusinessesCallback(this)
        val recommendedObserver = BusinessFollowingObserver(genericApis, suggestedCallback)
        // Recommended institutes use the same searchRequest, so they reflect the launch filters.
        // The request runs on the io scheduler, its result arrives on the main thread, and the
        // observer itself is kept as a disposable.
        genericApis.searchSchemaService.recommendedBusinesses(searchRequest!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(recommendedObserver)
        searchScreenDisposables.add(recommendedObserver)

        recentInstituteCount = realm.where(RealmRecentInstitute::class.java).count()
        inputSearch.setOnTouchListener(FilterTouchListener(this))
        // The opt-in shows unless the stored user has the education preference set; with no user,
        // it shows.
        if (!(user?.isEducationPreferrence == true)) {
            assistanceLayout.visibility = View.VISIBLE
            optinRequestAssistance.setOnCheckedChangeListener(
                EducationLevelCheckListener(this)
            )
        } else {
            assistanceLayout.visibility = View.GONE
        }

        back_button.setOnClickListener(this)
        search_clear.setOnClickListener(this)
        connection.setOnClickListener(this)
        popularity.setOnClickListener(this)
        distance.setOnClickListener(this)
        location.setOnClickListener(this)
        location_cancel.setOnClickListener(this)
        location_arrow.setOnClickListener(this)
        skill.setOnClickListener(this)
        skill_arrow.setOnClickListener(this)
        skill_cancel.setOnClickListener(this)
        program_name_arrow.setOnClickListener(this)
        program_name.setOnClickListener(this)
        program_name_cancel.setOnClickListener(this)
        reset.setOnClickListener(this)
        apply.setOnClickListener(this)
        list_search.setOnClickListener(this)
        filter_image.setOnClickListener(this)
        scroll_up.setOnClickListener(this)
        fabShareQuery.setOnClickListener(this)
    }

    /**
     * Stops location updates, detaches the watcher, and disposes the screen's and the result
     * adapter's subscriptions before closing the realm opened when the activity was constructed.
     */
    override fun onDestroy() {
        locationHelper?.stopLocationUpdates()
        if (inputSearch != null && searchTextWatcher != null)
            inputSearch!!.removeTextChangedListener(searchTextWatcher)
        searchScreenDisposables.dispose()
        instituteSearchAdapter.disposables?.dispose()
        realm.close()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Code 127 starts location updates when granted and falls back to the saved location
        // otherwise; it expects locationHelper to exist. Code 128 starts the contact sync or shows
        // a denial toast. An empty result, as after a cancelled request, counts as denied.
        when (requestCode) {
            127 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationHelper!!.requestLocationUpdates()
                } else {
                    locationHelper!!.loadSavedLocation()
                }
            }
            128 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ContactService.startSync(activity)
                } else {
                    AppUtils.showToast(activity, "Permission to sync contact denied")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The network monitor is started again on every resume.
        GoCheckApplication.getInstance().startNetworkMonitor()
    }


    /**
     * Runs after each change to the skill selection, and from onCreate once selectedSkills is set,
     * which its !! requires.
     */
    @SuppressLint("SetTextI18n")
    fun updateSkillText() {
        // The label shows the first skill's name, and with more than one skill it adds the count
        // of the others. Three skills read "<first name> +2 Skills". With no skills, a selected
        // category shows "Any <category> Skill"; otherwise the placeholder text appears.
        if (selectedSkills!!.size > 0) {
            var skillText = selectedSkills!!.first().skillName
            if (selectedSkills!!.size > 1)
                skillText =
                    selectedSkills!!.first().skillName + " +" + (selectedSkills!!.size - 1) + " Skills"

            skill_heading.visibility = View.VISIBLE
            skill_text.text = skillText
            skill_cancel.visibility = View.VISIBLE
        } else {
            if (selectedSkillCategory != null) {
                skill_heading.visibility = View.VISIBLE
                skill_text.text = "Any " + selectedSkillCategory!!.skillCategory + " Skill"
                skill_cancel.visibility = View.VISIBLE
            } else {
                skill_heading.visibility = View.GONE
                skill_text.setText(R.string.select_skills)
                skill_cancel.visibility = View.GONE
            }
        }
    }

    /**
     * Records the sort and highlights its card in green with accent text; the other two cards get
     * the accent background and black text. It then writes the sort into searchRequest. It starts
     * no search, and searchRequest must already exist or the last step throws.
     */
    fun showSortBy(m: SortByEnum) {
        sortBy = m
        when (m) {
            SortByEnum.DISTANCE -> {
                distance_text.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
                distance.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.gocheck_green))
                connection.setCardBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.colorAccent
                    )
                )
                connection_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                popularity.setCardBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.colorAccent
                    )
                )
                popularity_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
            }
            SortByEnum.POPULARITY -> {
                distance.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
                distance_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                connection.setCardBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.colorAccent
                    )
                )
                connection_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                popularity.setCardBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.gocheck_green
                    )
                )
                popularity_text.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
            }
            SortByEnum.CONNECTION -> {
                distance.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
                distance_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
                connection.setCardBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.gocheck_green
                    )
                )
                connection_text.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
                popularity.setCardBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.colorAccent
                    )
                )
                popularity_text.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_black))
            }
            // The screen has no card for RECENT, so no highlight changes.
            SortByEnum.RECENT -> {
            }
        }
        searchRequest!!.sortby = m
    }

    /**
     * Opens the collapsed filter panel with a slide animation, or closes the open one and then
     * searches. Opening refreshes the sort highlight, the place and the selection labels as the
     * animation starts. Closing hides the panel and calls applySearchFilters when the animation
     * ends, so the new search starts only after the panel is gone.
     */
    fun toggleFilterPanel() {
        if (filterCollapsed) {
            filterCollapsed = false
            main_filter.visibility = View.VISIBLE
            val slideUp = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down)
            main_filter.startAnimation(slideUp)
            slideUp.setAnimationListener(object : Animation.AnimationListener {

                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {}

                override fun onAnimationStart(animation: Animation) {
                    // sortBy is always set by then, because both branches of onCreate call
                    // showSortBy.
                    showSortBy(sortBy!!)

                    if (placeInfo != null) {
                        location_text.text = placeInfo!!.place
                        location_cancel.visibility = View.VISIBLE
                    }

                    // These checks can only show the filter badge; none of them hides it.
                    if (selectedProgramCategory != null) {
                        notification_filter.visibility = View.VISIBLE
                    }

                    if (selectedSkillCategory != null) {
                        notification_filter.visibility = View.VISIBLE
                    }

                    if (selectedProgramSkills != null || selectedProgramCategory != null) {
                        if (Objects.requireNonNull<MutableSet<Skill>>(selectedProgramSkills).isNotEmpty() || selectedProgramCategory != null)
                            notification_filter.visibility = View.VISIBLE
                        updateProgramText()
                    }

                    if (selectedSkills != null || selectedSkillCategory != null) {
                        val skills = selectedSkills
                        if (skills != null && ((if (selectedProgramSkills != null) skills.size else 0) > 0 || selectedSkillCategory != null))
                            notification_filter.visibility = View.VISIBLE
                        updateSkillText()
                    }
                }
            })
        } else {
            filterCollapsed = true
            val slideDown = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)
            main_filter.startAnimation(slideDown)
            slideDown.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    main_filter.visibility = View.GONE
                    applySearchFilters()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    /**
     * Records the screen and sets six views for it. Home shows only the home view. Recently
     * visited shows the filter bar and the rebuilt recent list. Results show the header, the list,
     * the filter bar and the share button. Each branch sets all six, so no earlier state carries
     * over; the no-results and offline views are not touched here.
     */
    fun showScreen(screen: ScreenTypeEnum) {
        screenType = screen
        when (screen) {
            ScreenTypeEnum.DEFAULT_HOME -> {
                fabShareQuery.visibility = View.GONE
                homeView.visibility = View.VISIBLE
                search_result_text.visibility = View.GONE
                institute_recyclerview.visibility = View.GONE
                filterRl.visibility = View.GONE
                recentlyVisitedInclude.visibility = View.GONE
            }
            ScreenTypeEnum.RECENTLY_VISITED -> {
                fabShareQuery.visibility = View.GONE
                filterRl.visibility = View.VISIBLE
                recentlyVisitedInclude.visibility = View.VISIBLE
                setupRecentlyVisited()
                homeView.visibility = View.GONE
                institute_recyclerview.visibility = View.GONE
                search_result_text.visibility = View.GONE
            }
            ScreenTypeEnum.SEARCH_RESULT -> {
                fabShareQuery.visibility = View.VISIBLE
                search_result_text.visibility = View.VISIBLE
                institute_recyclerview.visibility = View.VISIBLE
                filterRl.visibility = View.VISIBLE
                recentlyVisitedInclude.visibility = View.GONE
                homeView.visibility = View.GONE
            }
        }
    }

    // On success the adapter's contents are replaced and the header is rewritten. On error the
    // handling of PagedSearchCallback applies.
    inner class SearchCallback internal constructor(private val isSearch: Boolean = false) :
        ResultCallback {

        /**
         * Captured when the callback is made, so the check below compares against the value at
         * request time; a back press in between makes the two differ.
         */
        private val generation = searchGeneration

        @SuppressLint("SetTextI18n")
        override fun onSuccess(obj: Any) {
            // A stale answer only clears the loading row and leaves the current screen as it is.
            if (generation != searchGeneration) {
                instituteSearchAdapter.hideLoadingRow()
                return
            }
            val response = obj as GetBusinessFollowingResponse

            // The first page replaces the list rather than adding to it, unlike
            // PagedSearchCallback's appendPage.
            instituteSearchAdapter.replaceFirstPage(response)
            institute_recyclerview.hideShimmerAdapter()
            no_internet_screen.visibility = View.GONE
            // With an empty search box the header names the filter location instead. For a
            // response count of 12 and location "X" it reads "12 Results for X"; with neither,
            // "12 Search Results".
            val searched = if (inputSearch.text.toString().isEmpty()) searchRequest!!.filter.location else inputSearch.text.toString()
            search_result_text.text =
                if (searched.isNullOrEmpty()) "${response.count} Search Results" else "${response.count} Results for $searched"
            // the search as a recent one, which onBackPressed keeps
            realmRecentSearchObj = RealmRecentSearchObj().apply { searchIcon = ""; searchName = searchRequest!!.searchText; searchTimeStamp = Date()
                searchStatus = ""; subEntityId = ""; searchType = RealmEnum(RecentSearchTypeEnum.SEARCH) }
            showScreen(ScreenTypeEnum.SEARCH_RESULT)
        }

        /**
         * Errors reuse PagedSearchCallback's handling and pass isSearch as its first-page flag, so
         * a retry repeats the same kind of search.
         */
        override fun onError(errMsg: Throwable) {
            PagedSearchCallback(this@InstituteSearchActivity, isSearch).onError(errMsg)
        }
    }

    // Fills the results page by page and records the search as a recent one (the paged counterpart of
    // SearchCallback below, once a second piece of this class).
    class PagedSearchCallback(private val searchActivity: InstituteSearchActivity, private val isFirstPage: Boolean) :
            ResultCallback {
        @SuppressLint("SetTextI18n")
        override fun onSuccess(result: Any) {
            // Adds a page only while the results screen is shown, and then replaces
            // realmRecentSearchObj with an entry named after the current request text; on any
            // other screen it only clears the loading row.
            if (searchActivity.screenType ==
                    ScreenTypeEnum.SEARCH_RESULT) {
                val searchResponse = result as GetBusinessFollowingResponse
                searchActivity.instituteSearchAdapter.appendPage(searchResponse)
                searchActivity.findViewById<ShimmerRecyclerView>(R.id.institute_recyclerview).hideShimmerAdapter()
                //create recent search object

                searchActivity.realmRecentSearchObj = RealmRecentSearchObj()
                searchActivity.realmRecentSearchObj!!.searchIcon = ""
                searchActivity.realmRecentSearchObj!!.searchName = searchActivity.searchRequest!!.searchText
                searchActivity.realmRecentSearchObj!!.searchTimeStamp = Date()
                searchActivity.realmRecentSearchObj!!.searchStatus = ""
                searchActivity.realmRecentSearchObj!!.subEntityId = ""
                searchActivity.realmRecentSearchObj!!.searchType = RealmEnum(RecentSearchTypeEnum.SEARCH)

                // The count header shows when the page has rows, or when there is neither text nor
                // a filter; otherwise the no-results panel and the suggest link appear. A text
                // search for "xyz" with an empty page shows the panel, while an empty box without
                // filters reads "0 Search Results".
                if (searchResponse.businesses!!.size > 0 || (searchActivity.searchRequest!!.searchText.isEmpty()
                                && !searchActivity.filterApplied)) {
                    searchActivity.findViewById<TextView>(R.id.search_result_text).text =
                            "${searchResponse.count} Search Results"
                    searchActivity.findViewById<LinearLayout>(R.id.no_search).visibility = View.GONE
                    searchActivity.findViewById<TextView>(R.id.list_search).visibility = View.GONE
                } else {
                    searchActivity.findViewById<LinearLayout>(R.id.no_search).visibility = View.VISIBLE
                    searchActivity.findViewById<TextView>(R.id.list_search).visibility = View.VISIBLE
                }
                searchActivity.findViewById<View>(R.id.no_internet_screen).visibility = View.GONE

                searchActivity.recordLoadTime()
            } else {
                searchActivity.instituteSearchAdapter.hideLoadingRow()
            }
        }

        override fun onError(e: Throwable) {
            e.toString()
            // Every error clears the loading row and the shimmer and calls recordLoadTime,
            // whichever screen is shown.
            searchActivity.instituteSearchAdapter.hideLoadingRow()
            searchActivity.findViewById<ShimmerRecyclerView>(R.id.institute_recyclerview).hideShimmerAdapter()
            searchActivity.recordLoadTime()
            if (searchActivity.screenType ==
                    ScreenTypeEnum.SEARCH_RESULT) {

                // Only an IOException swaps the list for the offline screen; other errors leave
                // the list in place, but the retry button is wired either way on the results
                // screen.
                if (e is IOException) {
                    searchActivity.findViewById<TextView>(R.id.search_result_text).visibility = View.GONE
                    searchActivity.findViewById<ViewGroup>(R.id.institute_recyclerview).visibility = View.GONE
                    searchActivity.findViewById<View>(R.id.no_internet_screen).visibility = View.VISIBLE
                }
                val internetScreen = searchActivity.findViewById<View>(R.id.no_internet_screen)
                internetScreen.findViewById<TextView>(R.id.ev_retry).setOnClickListener(RetryClickListener(this))
            }
        }

        /**
         * Retry shows the loading row and repeats fetchSearchResults with the failed call's flag,
         * so sponsored ads are requested again only when that flag is true.
         */
        class RetryClickListener(private val searchCallback: PagedSearchCallback) : View.OnClickListener {
            override fun onClick(view: View) {
                searchCallback.searchActivity.instituteSearchAdapter.showLoadingRow()
                searchCallback.searchActivity.fetchSearchResults(searchCallback.isFirstPage)
            }
        }
    }

    companion object {
        val TAG: String = InstituteSearchActivity::class.java.simpleName

        @JvmStatic
        fun newIntent(activity: Activity, searchText: String): Intent {
            val intent = Intent(activity, InstituteSearchActivity::class.java)
            if (searchText.isNotEmpty()) {
                intent.putExtra("searchText", searchText)
            }
            return intent
        }

        // The callers' name for newIntent.
        @JvmStatic
        fun createIntent(context: Context, searchText: String?): Intent {
            // Accepts null text as well, which, like empty text, adds no extra.
            val intent = Intent(context, InstituteSearchActivity::class.java)
            if (!searchText.isNullOrEmpty()) {
                intent.putExtra("searchText", searchText)
            }
            return intent
        }
    }
}
