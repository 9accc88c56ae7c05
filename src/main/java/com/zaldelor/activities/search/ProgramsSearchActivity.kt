/*
 * Runs the program search screen, which has a home view of sections and a result list driven by
 * one shared SearchRequest. onCreate builds that request from the intent extras. Clicks, selector
 * results and the listener classes that receive the activity change the public selection fields:
 * place, the two categories, the skill and program sets and sortBy. applyFilters copies those
 * fields into the request, and fetchPrograms sends it. setScreenType switches between home and
 * results, and the selections stay out of the request until applyFilters runs. Every request goes
 * into one CompositeDisposable, which onDestroy disposes before closing the Realm.
 */
package com.zaldelor.activities.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.ProgramSearchAdapter
import app.adapters.SkillCategoryAdapter
import app.adapters.SponsorCallback
import app.callbacks2.ResultCallback
import app.location.tracking.LocationTracker
import app.search.listeners.EditProgramClickListener
import app.search.listeners.ProgramsLocationListener
import app.search.listeners.ProgramsSearchEditorActionListener
import app.search.listeners.ProgramsSearchNextPageLoader
import app.search.listeners.ProgramsSearchRunnable
import app.search.listeners.ProgramsSearchScrollListener
import app.search.listeners.ProgramsSearchSponsoredCallback
import app.search.listeners.ProgramsSearchStreamCallback
import app.search.listeners.ProgramsSearchSuggestedCallback
import app.search.listeners.ProgramsSearchTextWatcher
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore

import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.common.FilterSelectorsActivity
import com.zaldelor.activities.common.LocationSearchActivity
import com.zaldelor.adapters.SuggestedProgramAdapter
import com.zaldelor.enumeration.AdPositionEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.enumeration.SortByEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.PlaceInfo
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillCategoryInfo
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.realmobj.RealmRecentSearch
import com.zaldelor.model.realmobj.RealmRecentSearchObj
import com.zaldelor.model.realmobj.RealmSkillCategoryInfo
import com.zaldelor.model.request.search.SearchFilter
import com.zaldelor.model.request.search.SearchRequest
import com.zaldelor.model.response.GetSkillCategoriesResponse
import com.zaldelor.model.response.business.GetItemFollowingResponse

import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm

/**
 * Search for programs (courses). Without a query it shows the home sections (sponsored programs,
 * streams, suggested and followed programs); typing, a stream, a city or the filter panel switches
 * to the result list. Opened with a businessId it lists that institute's programs, and its owner or
 * admin gets the add-program button.
 */
class ProgramsSearchActivity : BaseActivity(), View.OnClickListener {

    /**
     * Always this. It is the context handed to adapters, APIs, preferences and intents.
     */
    var activity: Activity = this

    lateinit var userId: String
    lateinit var genericApis: GenericApis
    /**
     * Opened when the activity is constructed and closed in onDestroy, so every Realm read and
     * write here must happen before that.
     */
    var realm: Realm = Realm.getDefaultInstance()

    /**
     * Only setScreenType writes this, and outside code reads it through screenType.
     */
    private var currentScreen = ScreenTypeEnum.DEFAULT_HOME
    val screenType: ScreenTypeEnum
        get() = currentScreen

    /**
     * Nullable, but onCreate sets it before setUpHome, so the !! uses in setUpHome,
     * sponsoredRequest and fetchPrograms rely on that order.
     */
    var searchRequest: SearchRequest? = null
    var searchToken = ""
    var recentSearch: RealmRecentSearchObj? = null

    var businessId: String? = null
    var userRole: UserRoleEnum? = null
    /**
     * Recomputed from scratch on every applyFilters and decides whether the notification_filter
     * marker is shown.
     */
    var filterChanged = false
    /**
     * Starts true to match the closed filter panel. Only toggleFilterPanel and onBackPressed
     * change it.
     */
    var filterHidden = true

    /**
     * Both are created in onCreate. onBackPressed and onDestroy remove the runnable from this
     * handler, which drops any run still pending.
     */
    var searchHandler: Handler? = null
    var searchRunnable: Runnable? = null
    /**
     * True only until the first applyFilters, which skips beginLoadingMore because the shimmer
     * placeholders are already showing.
     */
    var firstLoad = true

    /**
     * The first stored RealmGeoPoint, or null when none is stored. Searches use it whenever no
     * place is selected.
     */
    var currentGeoPoint: GeoPoint? = null
    /**
     * Created on the first tap on distance sort and reused after that. onDestroy stops its
     * updates.
     */
    var locationTracker: LocationTracker? = null
    var place: PlaceInfo? = null
    var itemCategory: SkillCategoryInfo? = null
    var subItemCategory: SkillCategoryInfo? = null
    /**
     * All skill ids go into the filter. For programs, applyFilters uses only the first element in
     * the set's iteration order.
     */
    var selectedSkills: MutableSet<Skill> = hashSetOf()
    var selectedPrograms: MutableSet<Skill> = hashSetOf()
    /**
     * showSortBy keeps this and searchRequest.sortby equal.
     */
    var sortBy: SortByEnum = SortByEnum.POPULARITY

    var programAdapter: ProgramSearchAdapter? = null
    lateinit var suggestedProgramAdapter: SuggestedProgramAdapter
    lateinit var programsFollowingAdapter: SuggestedProgramAdapter

    /**
     * Passed to the result adapter and to all three home adapters, and every request started here
     * is added to it, so one dispose in onDestroy covers them all.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each extra that narrows the search sets the local filter flag. The request, the result
     * adapter, the listeners and the home sections are then built in that order, and the flag plus
     * businessId finally choose between results and home.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Program Search"
        calledActivity = activity
        setContentView(R.layout.activity_programs_search)

        userId = PreferenceStore(activity).userId
        genericApis = GenericApis(activity)
        // findFirst returns null on an empty table, so currentGeoPoint can stay null.
        currentGeoPoint = realm.where(RealmGeoPoint::class.java).findFirst()?.geoPoint

        businessId = intent.getStringExtra("businessId")
        // as? gives null for a missing or differently typed extra instead of throwing.
        userRole = intent.getSerializableExtra("userRole") as? UserRoleEnum

        val input = findViewById<AppCompatEditText>(R.id.inputSearch)
        var filter = false
        // Only the presence of the extra sets the flag. createBusinessIntent puts it only when the
        // text is non-empty.
        if (intent.hasExtra("searchText")) {
            input.setText(intent.getStringExtra("searchText") ?: "")
            filter = true
        }
        if (intent.hasExtra("itemCategoryId")) {
            itemCategory = intent.getSerializableExtra("itemCategoryId") as? SkillCategoryInfo
            // A category extra of another type leaves the field null, so it does not count as a
            // filter.
            filter = filter || itemCategory != null
        }
        if (intent.hasExtra("subItemCategoryId")) {
            subItemCategory = intent.getSerializableExtra("subItemCategoryId") as? SkillCategoryInfo
            filter = filter || subItemCategory != null
        }
        // The cast checks only that the extra is a Set, and its elements are taken as Skill
        // unchecked. An empty set is kept but does not count as a filter.
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra("selectedPrograms") as? Set<Skill>)?.let {
            selectedPrograms = it.toMutableSet()
            filter = filter || it.isNotEmpty()
        }
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra("selectedSkills") as? Set<Skill>)?.let {
            selectedSkills = it.toMutableSet()
            filter = filter || it.isNotEmpty()
        }
        (intent.getSerializableExtra("selectedPlaceInfo") as? PlaceInfo)?.let {
            place = it
            filter = true
        }

        val request = SearchRequest()
        request.userId = userId
        request.userToken = PreferenceStore(activity).userToken
        request.deviceId = PreferenceStore(activity).deviceId
        request.appId = GoCheckApplication.getInstance().appId
        request.pageLimit = GenericApis.pageLimit
        // Read back from the field after the searchText extra was set into it, so the query starts
        // with that text.
        request.searchText = input.text.toString()
        request.searchCoordinate = currentGeoPoint
        // When a searchFilter extra is present, that object becomes the request's filter and sets
        // the flag. Otherwise the filter is a new empty SearchFilter.
        request.filter = (intent.getSerializableExtra("searchFilter") as? SearchFilter)?.also {
            filter = true
            // its education level and stream (a recent search's), which applyFilters sends from these
            it.itemCategoryId?.let { id -> itemCategory = SkillCategoryInfo().apply { skillCategoryId = id } }
            it.itemSubCategoryId?.let { id -> subItemCategory = SkillCategoryInfo().apply { skillCategoryId = id } }
        } ?: SearchFilter()
        // Written after the filter is chosen, so any businessId inside a searchFilter extra is
        // replaced by the intent's own value, which is null when absent.
        request.filter.businessId = businessId
        searchRequest = request
        // Matched by exact enum name. For example "DISTANCE" gives SortByEnum.DISTANCE, while an
        // unknown name keeps POPULARITY.
        intent.getStringExtra("sortBy")?.let { name ->
            SortByEnum.values().firstOrNull { it.name == name }?.let { sortBy = it }
        }
        request.sortby = sortBy

        // The result list: a program row adapter behind the shimmer placeholders until the first page.
        val emptyResponse = GetItemFollowingResponse()
        emptyResponse.nextPageURL = ""
        emptyResponse.count = 0
        emptyResponse.items = ArrayList()
        val adapter = ProgramSearchAdapter(activity, emptyResponse, request.searchText)
        adapter.disposables = disposables
        // The next-page loader gets the activity itself and works from its request and adapter.
        adapter.paginationListener = ProgramsSearchNextPageLoader(this)
        programAdapter = adapter
        val results = findViewById<ShimmerRecyclerView>(R.id.programs_recyclerview)
        results.layoutManager = LinearLayoutManager(activity)
        results.adapter = adapter
        results.showShimmerAdapter()

        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread here.
        searchHandler = Handler()
        searchRunnable = ProgramsSearchRunnable(this)
        input.setOnEditorActionListener(ProgramsSearchEditorActionListener(this))
        input.addTextChangedListener(ProgramsSearchTextWatcher(this))
        // Visible only when the field already holds text, for example from the searchText extra.
        findViewById<View>(R.id.search_clear).visibility = if (input.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Runs even when the screen opens on results, so the home sections have loaded by the time
        // back returns to home.
        setUpHome()
        // updateLabels ends in showSortBy, which writes sortBy into the request again.
        updateLabels()

        // onClick handles every id in this list. An id added here without a branch there does
        // nothing, because the when has no else.
        for (id in intArrayOf(R.id.back_button, R.id.search_clear, R.id.filter_image, R.id.location,
                R.id.location_cancel, R.id.skill, R.id.skill_cancel, R.id.program_name, R.id.program_name_cancel,
                R.id.popularity, R.id.distance, R.id.reset, R.id.apply, R.id.scroll_up)) {
            findViewById<View>(id).setOnClickListener(this)
        }
        findViewById<View>(R.id.add_program).setOnClickListener(EditProgramClickListener(this))

        // A filter extra or a non-empty businessId opens the results through applyFilters, which
        // also switches the screen. Otherwise the home view is shown.
        if (filter || !businessId.isNullOrEmpty()) applyFilters() else setScreenType(ScreenTypeEnum.DEFAULT_HOME)
    }

    /**
     * Looks the id up inside homeView only, so ids repeated in other layouts do not clash.
     */
    private fun section(id: Int): View = findViewById<View>(R.id.homeView).findViewById(id)

    /**
     * Every section include holds a list with the same id, so it is found within that section.
     */
    private fun sectionList(id: Int): RecyclerView = section(id).findViewById(R.id.recyclerview)

    /**
     * Every section gets the same icon, and its more link is hidden.
     */
    private fun titleSection(id: Int, title: String) {
        section(id).findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.gc_institute_black)
        section(id).findViewById<TextView>(R.id.mheading).text = title
        section(id).findViewById<View>(R.id.more).visibility = View.GONE
    }

    /**
     * Builds a new response and a new items list on each call, so no two adapters share one list.
     */
    private fun emptyItems(): GetItemFollowingResponse {
        val response = GetItemFollowingResponse()
        response.nextPageURL = ""
        response.count = 0
        response.trackingId = ""
        response.items = ArrayList()
        return response
    }

    // The home sections; each is shown once its first page arrives and hidden when it is empty.
    private fun setUpHome() {
        titleSection(R.id.sponsoredInclude, getString(R.string.sponsored_programs))
        // Fed by sponsoredRequest rather than searchRequest, so this row ignores the user's query
        // and filters.
        val sponsoredAdapter = SuggestedProgramAdapter(activity, emptyItems(), AdPositionEnum.SEARCH_HOME, false, disposables)
        sponsoredAdapter.rowType = SuggestedProgramAdapter.RowType.APPLY_VIEW
        sectionList(R.id.sponsoredInclude).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        sectionList(R.id.sponsoredInclude).adapter = sponsoredAdapter
        disposables.add(genericApis.searchItems(EntityTypeEnum.EDUCATION, sponsoredRequest(),
            ProgramsSearchSponsoredCallback(this, sponsoredAdapter)))

        titleSection(R.id.streamInclude, getString(R.string.search_by_streams))
        val categories = GetSkillCategoriesResponse()
        categories.skillCategories = ArrayList()
        val streamAdapter = SkillCategoryAdapter(activity, categories)
        // Streams are laid out three per row.
        sectionList(R.id.streamInclude).layoutManager = GridLayoutManager(activity, 3)
        sectionList(R.id.streamInclude).adapter = streamAdapter
        disposables.add(genericApis.getSkillCategories(SkillTypeEnum.PROGRAM_SKILL, true, "", "",
            ProgramsSearchStreamCallback(this, streamAdapter)))

        // The popular cities section is always hidden on this screen.
        section(R.id.popularCitiesInclude).visibility = View.GONE

        titleSection(R.id.followingInclude, getString(R.string.following_programs))
        programsFollowingAdapter = SuggestedProgramAdapter(activity, emptyItems(), AdPositionEnum.SEARCH_HOME, false, disposables)
        programsFollowingAdapter.rowType = SuggestedProgramAdapter.RowType.FOLLOWING_VIEW
        sectionList(R.id.followingInclude).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        sectionList(R.id.followingInclude).adapter = programsFollowingAdapter
        // Must come after programsFollowingAdapter is assigned. Its callback uses that lateinit
        // field, which throws if it is still unset.
        fetchFollowingPrograms()

        titleSection(R.id.suggestedInclude, getString(R.string.suggested_programs))
        // Assigned before the suggested request below is sent. That callback receives only the
        // activity.
        suggestedProgramAdapter = SuggestedProgramAdapter(activity, emptyItems(), AdPositionEnum.SEARCH_HOME, false, disposables)
        suggestedProgramAdapter.rowType = SuggestedProgramAdapter.RowType.FOLLOW_VIEW
        sectionList(R.id.suggestedInclude).layoutManager = LinearLayoutManager(activity)
        sectionList(R.id.suggestedInclude).adapter = suggestedProgramAdapter
        // Lets the list scroll with the surrounding NestedScrollView instead of on its own.
        sectionList(R.id.suggestedInclude).isNestedScrollingEnabled = false
        // Sends the shared searchRequest as onCreate built it, before applyFilters has copied any
        // selections into it.
        disposables.add(genericApis.searchItems(EntityTypeEnum.EDUCATION, searchRequest!!,
            ProgramsSearchSuggestedCallback(this)))
        // The cast throws unless nestedScrol is a NestedScrollView. The scroll listener receives
        // the activity.
        section(R.id.nestedScrol).let { (it as NestedScrollView).setOnScrollChangeListener(ProgramsSearchScrollListener(this)) }
    }

    /**
     * Takes the token and device id from searchRequest, so it needs onCreate to have set that
     * request. The page size, text, sort and filter are fixed here and ignore the user's
     * selections.
     */
    private fun sponsoredRequest(): SearchRequest {
        val request = SearchRequest()
        request.userId = userId
        request.userToken = searchRequest!!.userToken
        request.deviceId = searchRequest!!.deviceId
        request.pageLimit = 5
        request.searchText = ""
        request.searchCoordinate = currentGeoPoint
        request.sortby = SortByEnum.POPULARITY
        request.filter = SearchFilter()
        return request
    }

    /** The programs the user follows, for the following section of the home screen. */
    fun fetchFollowingPrograms() {
        // The success value is cast to GetItemFollowingResponse. The section shows only when it
        // has items, and an error removes the loading footer and hides the section.
        disposables.add(genericApis.getItemsFollowing(userId, "", object : ResultCallback {
            override fun onSuccess(successData: Any) {
                val response = successData as GetItemFollowingResponse
                programsFollowingAdapter.refreshItems(response)
                section(R.id.followingInclude).visibility = if (response.items.isEmpty()) View.GONE else View.VISIBLE
            }

            override fun onError(error: Throwable?) {
                programsFollowingAdapter.removeLoadingFooter()
                section(R.id.followingInclude).visibility = View.GONE
            }
        }))
    }

    /**
     * Home shows homeView and hides the results, count text and filter row, and results do the
     * reverse. Only home also hides the two empty-state views, and switching to results leaves
     * them as they are.
     */
    fun setScreenType(screen: ScreenTypeEnum) {
        currentScreen = screen
        val home = screen == ScreenTypeEnum.DEFAULT_HOME
        findViewById<View>(R.id.homeView).visibility = if (home) View.VISIBLE else View.GONE
        findViewById<View>(R.id.programs_recyclerview).visibility = if (home) View.GONE else View.VISIBLE
        findViewById<View>(R.id.search_result_text).visibility = if (home) View.GONE else View.VISIBLE
        findViewById<View>(R.id.filterRl).visibility = if (home) View.GONE else View.VISIBLE
        if (home) {
            findViewById<View>(R.id.no_search).visibility = View.GONE
            findViewById<View>(R.id.no_programs).visibility = View.GONE
        }
    }

    /** Sends the search as it stands; refresh keeps the results shown while the new page loads. */
    fun fetchPrograms(refresh: Boolean) {
        // Each call sends two requests on the same searchRequest: sponsored ads into the result
        // adapter, and the search itself, whose callback gets the refresh flag.
        if (refresh) programAdapter?.beginLoadingMore()
        programAdapter?.let { disposables.add(genericApis.getSponsoredAds(EntityTypeEnum.EDUCATION, searchRequest!!, SponsorCallback(it))) }
        disposables.add(genericApis.searchItems(EntityTypeEnum.EDUCATION, searchRequest!!, SearchCallback(this, refresh)))
    }

    /** Copies the selections into the request, switches to the result list and searches. */
    fun applyFilters() {
        // Does nothing when there is no request.
        val request = searchRequest ?: return
        val filter = request.filter
        filterChanged = false
        // A place sets both the location text and the coordinate. With no place, the location is
        // cleared and the coordinate goes back to currentGeoPoint.
        if (place != null) {
            filter.location = place!!.place
            request.searchCoordinate = place!!.geoPoint
            filterChanged = true
        } else {
            filter.location = null
            request.searchCoordinate = currentGeoPoint
        }
        // Either id is null when its category is not selected, which removes that category from
        // the filter.
        filter.itemCategoryId = itemCategory?.skillCategoryId
        filter.itemSubCategoryId = subItemCategory?.skillCategoryId
        if (itemCategory != null || subItemCategory != null) filterChanged = true
        // Duplicate ids collapse in the hash set, and no skills give an empty set.
        filter.skills = selectedSkills.map { it.skillId }.toHashSet()
        if (selectedSkills.isNotEmpty()) filterChanged = true
        // With programs {A, B}, only the first in iteration order is sent, for example
        // subEntityType [A's name] and id A's id. No programs send an empty list.
        if (selectedPrograms.isNotEmpty()) {
            filter.subEntityType = arrayListOf(selectedPrograms.first().skillName)
            filter.subEntityTypeId = selectedPrograms.first().skillId
            filterChanged = true
        } else {
            filter.subEntityType = arrayListOf()
            filter.subEntityTypeId = ""
        }
        // The sort is copied but never sets filterChanged, so sorting alone does not show the
        // marker.
        request.sortby = sortBy
        findViewById<View>(R.id.notification_filter).visibility = if (filterChanged) View.VISIBLE else View.GONE
        setScreenType(ScreenTypeEnum.SEARCH_RESULT)
        // For example, a first call from onCreate only searches, while later calls first switch
        // the adapter to loading.
        if (firstLoad) firstLoad = false else programAdapter?.beginLoadingMore()
        fetchPrograms(false)
    }

    /**
     * Keeps the search that succeeded as a recent one (the people home lists it and reopens the
     * program search on its categories), in place of an earlier one with the same filters.
     */
    fun saveRecentSearch() {
        val recent = RealmRecentSearch()
        // The current time in milliseconds is the new search's id.
        recent.searchId = System.currentTimeMillis()
        recent.searchType = "Program"
        // Skill names joined by commas, for example "Math,Physics", or an empty string with no
        // skills. The order follows the set's iteration.
        recent.skill = selectedSkills.joinToString(",") { it.skillName }
        recent.programSkillCategory = RealmSkillCategoryInfo().apply { skillCategory = itemCategory?.skillCategory; skillCategoryId = itemCategory?.skillCategoryId }
        recent.streamSkillCategory = RealmSkillCategoryInfo().apply { skillCategory = subItemCategory?.skillCategory; skillCategoryId = subItemCategory?.skillCategoryId }
        // In one transaction, rows of the same type and skill text whose two category ids both
        // match are deleted, and null matches null. Place and programs are not compared, so
        // searches that differ only in those replace each other.
        realm.executeTransaction { r ->
            r.where(RealmRecentSearch::class.java).equalTo("searchType", recent.searchType).equalTo("skill", recent.skill).findAll()
                .filter { it.programSkillCategory?.skillCategoryId == itemCategory?.skillCategoryId && it.streamSkillCategory?.skillCategoryId == subItemCategory?.skillCategoryId }
                .forEach { it.deleteFromRealm() }
            r.copyToRealmOrUpdate(recent)
        }
    }

    /**
     * Skills take priority over the stream. For example, three skills show "Math +2 Skills" and
     * one shows its name. With no skills, a stream shows "Any X Skill", and otherwise the default
     * text shows with the cancel button hidden.
     */
    fun updateSkillLabel() {
        val text = findViewById<TextView>(R.id.skill_text)
        val cancel = findViewById<View>(R.id.skill_cancel)
        when {
            selectedSkills.isNotEmpty() -> {
                text.text = if (selectedSkills.size > 1) "${selectedSkills.first().skillName} +${selectedSkills.size - 1} Skills"
                    else selectedSkills.first().skillName
                cancel.visibility = View.VISIBLE
            }
            subItemCategory != null -> {
                text.text = "Any ${subItemCategory!!.skillCategory} Skill"
                cancel.visibility = View.VISIBLE
            }
            else -> {
                text.setText(R.string.select_skills)
                cancel.visibility = View.GONE
            }
        }
    }

    /**
     * Programs take priority over the education level, and only the first program's name is shown,
     * even if the set holds more.
     */
    fun updateProgramLabel() {
        val text = findViewById<TextView>(R.id.program_name_text)
        val cancel = findViewById<View>(R.id.program_name_cancel)
        when {
            selectedPrograms.isNotEmpty() -> {
                text.text = selectedPrograms.first().skillName
                cancel.visibility = View.VISIBLE
            }
            itemCategory != null -> {
                text.text = "Any ${itemCategory!!.skillCategory} Program"
                cancel.visibility = View.VISIBLE
            }
            else -> {
                text.setText(R.string.select_program)
                cancel.visibility = View.GONE
            }
        }
    }

    /**
     * The location label and its cancel button follow place, and the call then refreshes both
     * selector labels and the sort buttons.
     */
    private fun updateLabels() {
        findViewById<TextView>(R.id.location_text).text = place?.place ?: getString(R.string.select_location)
        findViewById<View>(R.id.location_cancel).visibility = if (place != null) View.VISIBLE else View.GONE
        updateSkillLabel()
        updateProgramLabel()
        showSortBy(sortBy)
    }

    /**
     * Keeps the field, the request and the two buttons' selected states in step, but does not
     * search.
     */
    private fun showSortBy(value: SortByEnum) {
        sortBy = value
        searchRequest?.sortby = value
        findViewById<View>(R.id.popularity).isSelected = value == SortByEnum.POPULARITY
        findViewById<View>(R.id.distance).isSelected = value == SortByEnum.DISTANCE
    }

    /** Opens or closes the filter panel; closing it runs the search with the panel's choices. */
    fun toggleFilterPanel() {
        filterHidden = !filterHidden
        findViewById<View>(R.id.main_filter).visibility = if (filterHidden) View.GONE else View.VISIBLE
        if (filterHidden) applyFilters() else updateLabels()
    }

    /**
     * Clears the selections and the sort but leaves the request's filter alone. The cleared values
     * reach the server only on the next applyFilters.
     */
    private fun resetFilters() {
        place = null
        itemCategory = null
        subItemCategory = null
        selectedSkills.clear()
        selectedPrograms.clear()
        updateLabels()
        showSortBy(SortByEnum.POPULARITY)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back_button -> onBackPressed()
            R.id.search_clear -> findViewById<AppCompatEditText>(R.id.inputSearch).setText("")
            R.id.filter_image -> toggleFilterPanel()
            // With the panel open, applying closes it through toggleFilterPanel, which applies.
            // With it closed, applyFilters runs directly, so both paths search exactly once.
            R.id.apply -> {
                AppUtils.disableTemporarily(view)
                if (!filterHidden) toggleFilterPanel() else applyFilters()
            }
            R.id.reset -> resetFilters()
            R.id.location -> {
                AppUtils.disableTemporarily(view)
                val intent = Intent(activity, LocationSearchActivity::class.java)
                place?.let { intent.putExtra("SELECTED_PLACE", it) }
                // The current place goes out as SELECTED_PLACE, and the choice comes back under
                // 403 in onActivityResult.
                startActivityForResult(intent, 403)
            }
            R.id.location_cancel -> {
                place = null
                updateLabels()
            }
            // Opens the academic skill selector with the current skills, stream, education level
            // and first program. Its result comes back under 401.
            R.id.skill -> startActivityForResult(FilterSelectorsActivity.createIntent(activity, SkillTypeEnum.ACADEMIC_SKILL,
                selectedSkills, subItemCategory, itemCategory, selectedPrograms.firstOrNull(), 5, true), 401)
            R.id.skill_cancel -> {
                // Clears the skills and the stream without searching or touching the program
                // label.
                selectedSkills.clear()
                subItemCategory = null
                updateSkillLabel()
            }
            // Opens the program selector with the current programs and education level. Its result
            // comes back under 402.
            R.id.program_name -> startActivityForResult(FilterSelectorsActivity.createIntent(activity, SkillTypeEnum.PROGRAM_SKILL,
                selectedPrograms, itemCategory, null, null, 1, true), 402)
            R.id.program_name_cancel -> {
                // Clears the programs and the education level without searching.
                selectedPrograms.clear()
                itemCategory = null
                updateProgramLabel()
            }
            R.id.popularity -> showSortBy(SortByEnum.POPULARITY)
            R.id.distance -> {
                // The first tap creates the tracker with a listener that gets the activity. Later
                // taps reuse it, and the search waits for apply.
                if (locationTracker == null) locationTracker = LocationTracker(activity, ProgramsLocationListener(this))
                showSortBy(SortByEnum.DISTANCE)
            }
            R.id.scroll_up -> findViewById<RecyclerView>(R.id.programs_recyclerview).smoothScrollToPosition(0)
        }
    }

    /**
     * 401 and 402 replace the skills or programs only when the extra is a Set, and a missing
     * category keeps the old one. 403 sets the place and distance sort and searches at once when
     * the panel is closed. A result for request 2 refetches with refresh.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            401 -> if (resultCode == Activity.RESULT_OK && data != null) {
                (data.getSerializableExtra("selectedSkills") as? Set<Skill>)?.let { selectedSkills = it.toMutableSet() }
                (data.getSerializableExtra("selectedCategory") as? SkillCategoryInfo)?.let { subItemCategory = it }
                updateSkillLabel()
            }
            402 -> if (resultCode == Activity.RESULT_OK && data != null) {
                (data.getSerializableExtra("selectedSkills") as? Set<Skill>)?.let { selectedPrograms = it.toMutableSet() }
                (data.getSerializableExtra("selectedCategory") as? SkillCategoryInfo)?.let { itemCategory = it }
                updateProgramLabel()
            }
            403 -> if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing or differently typed extra gives null here, which clears the place.
                place = data.getSerializableExtra("SELECTED_PLACE") as? PlaceInfo
                updateLabels()
                showSortBy(SortByEnum.DISTANCE)
                // With the panel open, the search waits until the panel is applied or closed.
                if (filterHidden) applyFilters()
            }
            // Refresh keeps the current results shown while the new page loads.
            2 -> if (resultCode == Activity.RESULT_OK) fetchPrograms(true)
        }
    }

    /**
     * Back first closes an open panel without applying it. Next, it returns a non-business result
     * list to home, and only after that does it leave with RESULT_OK.
     */
    override fun onBackPressed() {
        if (!filterHidden) {
            filterHidden = true
            findViewById<View>(R.id.main_filter).visibility = View.GONE
            return
        }
        if (currentScreen != ScreenTypeEnum.DEFAULT_HOME && businessId.isNullOrEmpty()) {
            findViewById<AppCompatEditText>(R.id.inputSearch).setText("")
            // Removing callbacks after the text is cleared also drops any run posted in response
            // to that change.
            searchRunnable?.let { searchHandler?.removeCallbacks(it) }
            resetFilters()
            // A new filter object clears the location, categories, skills and programs from the
            // request right away, since resetFilters touched only the fields.
            searchRequest?.filter = SearchFilter()
            searchRequest?.searchCoordinate = currentGeoPoint
            findViewById<View>(R.id.notification_filter).visibility = View.GONE
            setScreenType(ScreenTypeEnum.DEFAULT_HOME)
            return
        }
        // Leaving always reports RESULT_OK to the caller.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    /**
     * Removes the pending runnable, stops location updates and disposes all requests before
     * closing the Realm opened for this activity.
     */
    override fun onDestroy() {
        searchRunnable?.let { searchHandler?.removeCallbacks(it) }
        locationTracker?.stopLocationUpdates()
        disposables.dispose()
        realm.close()
        super.onDestroy()
    }

    companion object {
        val TAG: String = ProgramsSearchActivity::class.java.simpleName

        /** The search opened on a recent or shared filter (null opens the home sections). */
        @JvmStatic
        fun createIntent(context: Context, filter: SearchFilter?): Intent {
            val intent = Intent(context, ProgramsSearchActivity::class.java)
            // onCreate takes this filter as the request's filter, so the screen opens straight on
            // results.
            if (filter != null) intent.putExtra("searchFilter", filter)
            return intent
        }

        /** The programs of one institute, for the role the user holds there. */
        @JvmStatic
        fun createIntent(context: Context, searchText: String?, businessId: String?, userRole: UserRoleEnum?): Intent =
            createBusinessIntent(context, searchText, businessId, userRole)

        /**
         * Empty text or an empty businessId adds no extra, so onCreate treats them as absent. A
         * businessId opens the results for that business, and back then leaves the screen instead
         * of going home.
         */
        @JvmStatic
        fun createBusinessIntent(context: Context, searchText: String?, businessId: String?, userRole: UserRoleEnum?): Intent {
            val intent = Intent(context, ProgramsSearchActivity::class.java)
            if (!searchText.isNullOrEmpty()) intent.putExtra("searchText", searchText)
            if (!businessId.isNullOrEmpty()) intent.putExtra("businessId", businessId)
            if (userRole != null) intent.putExtra("userRole", userRole)
            return intent
        }
    }
}
