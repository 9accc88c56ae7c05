/*
 * Builds the people search home screen. onCreate reads the stored geo point and the signed-in user
 * from Realm, prepares a SearchRequest, and wires three sections of a shared layout: previously
 * searched, people you may know, and people you follow. The suggested grid is filled by a
 * recommendedPeople call that hands its result to PeopleHomeSuggestedCallback, and
 * loadFollowingUsers fills the horizontal following strip. Both subscriptions go into one
 * CompositeDisposable, which onDestroy disposes before closing Realm. The profession picker
 * reports back through onActivityResult with request code 1, which rewrites the filter of the
 * shared searchRequest, and the search button passes the selected skills on to
 * PeopleSearchActivity.
 */
package com.zaldelor.activities.search

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.common.FilterSelectorsActivity
import com.zaldelor.enumeration.FollowingType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.enumeration.SortByEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillCategoryInfo
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.realmobj.RealmRecentSearch
import com.zaldelor.model.request.search.SearchFilter
import com.zaldelor.model.request.search.SearchRequest
import com.zaldelor.model.response.GetConnectionResponse
import com.zaldelor.model.response.User
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.adapters.RecentSearchListAdapter
import app.home.pager.ConnectionsAdapter
import app.callbacks2.ResultCallback
import app.search.listeners.PeopleFollowClickListener
import app.search.listeners.PeopleHomeSuggestedCallback
import app.search.listeners.PeopleScrollListener
import app.util.AppUtils
import app.util.ConnectionResponseObserver
import app.util.GenericApis
import app.util.PreferenceStore
import app.location.tracking.GridDividerItemDecoration
import io.realm.Realm
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.core.content.ContextCompat
import java.io.Serializable

/**
 * Handles its own clicks: onClick dispatches on view id for the back, search and skillClick views
 * it registers itself on in onCreate.
 */
class PeopleHomeActivity : BaseActivity(), View.OnClickListener {

    lateinit var genericApis: GenericApis
    lateinit var peopleFollowingAdapter: ConnectionsAdapter
    lateinit var suggestedPeopleAdapter: ConnectionsAdapter
    /**
     * Built once in onCreate and later changed in place by onActivityResult, so the filter fields
     * set there stay on this same request object.
     */
    var searchRequest: SearchRequest? = null
    val activity = this
    /**
     * Opened when the activity is constructed rather than in onCreate; the same instance serves
     * every query here and is closed in onDestroy.
     */
    val realm: Realm = Realm.getDefaultInstance()
    private val disposables = CompositeDisposable()
    /**
     * Sent to the picker, replaced by whatever set the picker returns, and forwarded to the search
     * screen; only the element its iterator yields first is applied to the filter.
     */
    var selectedSkills: MutableSet<Skill> = HashSet()
    var selectedCategory: SkillCategoryInfo? = null
    var profileNode: ProfileNode? = null

    /**
     * Fetches the users the signed-in user follows, passing an empty string as the second argument
     * and FollowingType.USER, and shows or hides the following section from the result.
     */
    fun loadFollowingUsers() {
        val userId = PreferenceStore(activity).userId
        val disposable = genericApis.getProfileFollowings(
            userId, "", FollowingType.USER,
            object : ResultCallback {
                override fun onSuccess(response: Any?) {
                    val getConnectionResponse = response as GetConnectionResponse
                    // Any connection at all fills the adapter and shows the section; an empty list
                    // hides the whole section, not just the list.
                    if (getConnectionResponse.connections.size > 0) {
                        peopleFollowingAdapter.replacePage(getConnectionResponse)
                        findViewById<View>(R.id.followingInclude).visibility = View.VISIBLE
                    } else {
                        findViewById<View>(R.id.followingInclude).visibility = View.GONE
                    }

                    // The More link is only ever switched on here, never off; it starts GONE from
                    // onCreate. With 4 connections it appears, while with 3 the section shows and
                    // More stays hidden.
                    if (getConnectionResponse.connections.size > 3) {
                        (findViewById<View>(R.id.followingInclude).findViewById(R.id.more) as TextView).visibility =
                            View.VISIBLE
                    }
                }

                // On failure the adapter's loading footer is removed and the section is hidden, so
                // no half-loaded strip stays on screen.
                override fun onError(ex: Throwable) {
                    peopleFollowingAdapter.hideLoadingFooter()
                    findViewById<View>(R.id.followingInclude).visibility = View.GONE
                }
            })
        // register the subscription
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(disposable, "disposable is null")
        // Tracked so that onDestroy can cancel the request if the screen closes before it answers.
        disposables.add(disposable)
    }



    /**
     * Disposing first stops pending requests from delivering results to this activity; Realm is
     * closed after that, then the base class finishes.
     */
    override fun onDestroy() {
        disposables.dispose()
        realm.close()
        super.onDestroy()
    }

    companion object {
        /**
         * Static accessor for Java callers; reading it before onCreate has assigned the adapter
         * throws UninitializedPropertyAccessException because the property is lateinit.
         */
        @JvmStatic
        fun getSuggestedPeopleAdapter(activity: PeopleHomeActivity) = activity.suggestedPeopleAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 is the one the skillClick branch launches the picker with; cancelled results and
        // any other request codes are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            selectedSkills =
                    data?.getSerializableExtra("selectedSkills") as MutableSet<Skill>
            // Holds at most one skill id. It is assigned to subEntityType even when empty, so
            // clearing the selection leaves an empty list instead of the previous id.
            val list = mutableListOf<String>()
            // Only one skill is used. If the picker returns {A, B}, the field shows the name of
            // whichever the iterator yields first, and subEntityTypeId and subEntityType both
            // carry only that skill's id.
            if (selectedSkills.isNotEmpty()) {
                (findViewById(R.id.skillsFlowLayout) as TextInputEditText).setText(selectedSkills.iterator().next().skillName)
                searchRequest?.filter?.subEntityTypeId = selectedSkills.iterator().next().skillId

                list.add(selectedSkills.iterator().next().skillId)

            } else {
                (findViewById(R.id.skillsFlowLayout) as TextInputEditText).setText("")
                searchRequest?.filter?.subEntityTypeId =null
            }
            searchRequest?.filter?.subEntityType=list
            // The category is changed only when the extra is present; if it is absent, the earlier
            // itemCategoryId stays. If it is present but null, the id becomes an empty string.
            if (data.hasExtra("selectedCategory")) {
                selectedCategory =
                        data.getSerializableExtra("selectedCategory") as SkillCategoryInfo
                if (selectedCategory != null) {
                    searchRequest?.filter?.itemCategoryId = selectedCategory?.skillCategoryId
                } else {
                    searchRequest?.filter?.itemCategoryId =""
                }
            }
        }
    }

    override fun onBackPressed() {
        // The base class handles the back navigation first, then the transition animation runs.
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)

        when (v.id) {
            R.id.back -> onBackPressed()
            // The skills set is cast to Serializable so it can travel as the selectedProfession
            // extra.
            R.id.search -> {
                val intent = Intent(activity, PeopleSearchActivity::class.java)
                intent.putExtra("selectedProfession", selectedSkills as Serializable)
                activity.startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            }
            R.id.skillClick -> {
                // Request code 1 ties this launch to the branch in onActivityResult. The current
                // skills and category are passed in so the picker starts from the existing choice.
                startActivityForResult(
                        FilterSelectorsActivity.createIntent(
                                activity,
                                SkillTypeEnum.PROFESSION_SKILL,
                                selectedSkills, selectedCategory, null, null, 1, true
                        ), 1
                )
                AppUtils.animateLeftToRight(activity)
            }
        }
    }

    /**
     * Order matters here: Realm lookups and searchRequest come first, then the views and both
     * adapters, and the network calls only at the end, so their callbacks find the lateinit
     * adapters already assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("People Home", null)
        setContentView(R.layout.activity_institute_program_home)

        genericApis = GenericApis(this)
        val realm = this.realm
        // first(default) returns a new RealmGeoPoint(0.0, 0.0) when nothing is stored, so the
        // search coordinate falls back to 0,0 instead of failing.
        val realmGeoPoint =
            realm.where(RealmGeoPoint::class.java).findAll().first(RealmGeoPoint(0.0, 0.0))!!
        val geoPoint = realmGeoPoint.getGeoPoint()
        val s = PreferenceStore(this)
        val realmQuery = realm.where(User::class.java)
        realmQuery.equalTo("id", s.userId)
        // profileNode is built only when the stored user matches the saved id; otherwise it stays
        // null.
        val user = realmQuery.findFirst()
        if (user != null) {
            user.toString()
            profileNode = ProfileNode()
            profileNode?.setNodeType(NodeTypeEnum.USER.value)
            profileNode?.setId(user.id)
            profileNode?.setName(user.name)
            profileNode?.setProfilePic(user.profilePic)
            profileNode?.setStatusMessage(user.statusMessage)
        }

        // Page size 16, empty search text and sort by CONNECTION; deviceId is filled with the user
        // id as well.
        searchRequest = SearchRequest()
        searchRequest?.userId=(s.userId)
        searchRequest?.userToken=(s.getAopPrefsString())
        searchRequest?.deviceId=(s.userId)
        searchRequest?.pageLimit=16
        searchRequest?.searchText=""
        searchRequest?.sortby=SortByEnum.CONNECTION
        val searchFilter = SearchFilter()
        searchFilter.businessId = ""
        searchFilter.itemId = ""
        searchRequest?.filter=SearchFilter()
        searchRequest?.searchCoordinate=geoPoint

        // The layout is shared with another screen, so sections it has but this screen does not
        // use are hidden.
        findViewById<View>(R.id.recentlyVisitedInclude).visibility = View.GONE
        findViewById<View>(R.id.sponsoredInclude).visibility = View.GONE

        val toolbar = findViewById(R.id.toolbar) as View
        val heading = toolbar.findViewById(R.id.heading) as TextView
        heading.text = getString(R.string.PeopleSearch)
        toolbar.findViewById<AppCompatImageView>(R.id.back).setOnClickListener(this)
        val filterLayout = findViewById(R.id.filterInclude) as View
        (filterLayout.findViewById(R.id.search) as TextView).text =
            getString(R.string.SearchPeople)

        (this.findViewById(R.id.program_rl) as RelativeLayout).visibility = View.GONE
        findViewById<View>(R.id.program_line).visibility = View.GONE
        filterLayout.findViewById<TextView>(R.id.search).setOnClickListener(this)

        //profession click
        filterLayout.findViewById<View>(R.id.skillClick).setOnClickListener(this)
        (filterLayout.findViewById(R.id.skills_input) as TextInputLayout).hint = "Profession"

        //recently
        val recentlyVisitedInclude = findViewById(R.id.recentSearchInclude) as View
        (recentlyVisitedInclude.findViewById(R.id.icon) as ImageView).setImageResource(R.drawable.gc_admission_procedure)
        (recentlyVisitedInclude.findViewById(R.id.mheading) as TextView).text =
            getString(R.string.PreviouslySearched)
        val recentMore = recentlyVisitedInclude.findViewById<View>(R.id.more) as TextView
        recentMore.visibility = View.GONE
        // A single count of stored recent searches decides whether the section shows and is also
        // what the adapter receives.
        val recentSearch = this.realm.where(RealmRecentSearch::class.java).count()
        if (recentSearch > 0L) {
            recentlyVisitedInclude.visibility = View.VISIBLE
        } else {
            recentlyVisitedInclude.visibility = View.GONE
        }
        val recentSearchAdapter = RecentSearchListAdapter(activity, recentSearch)
        (recentlyVisitedInclude.findViewById(R.id.recyclerview) as RecyclerView).setHasFixedSize(
            true
        )
        (recentlyVisitedInclude.findViewById(R.id.recyclerview) as RecyclerView).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        (recentlyVisitedInclude.findViewById(R.id.recyclerview) as RecyclerView).adapter =
            recentSearchAdapter


        //suggested People
        val include6 = findViewById(R.id.suggestedInclude) as View
        (include6.findViewById(R.id.icon) as ImageView).setImageResource(R.drawable.gc_institute_black)
        (include6.findViewById(R.id.mheading) as TextView).text =
            getString(R.string.People_You_May_Know)
        (include6.findViewById(R.id.more) as TextView).visibility = View.GONE
        // Starts the adapter with an empty page, no next URL and a zero count, so the grid is
        // empty until the recommended call returns.
        val getConnectionResponse = GetConnectionResponse()
        getConnectionResponse.nextPageURL = ""
        getConnectionResponse.count = 0L
        getConnectionResponse.connections = ArrayList()
        suggestedPeopleAdapter = ConnectionsAdapter(getConnectionResponse, this, false)
        // Only the suggested grid turns on the follow button; the following strip keeps the
        // adapter's default.
        suggestedPeopleAdapter.showFollowButton=true
        suggestedPeopleAdapter.disposable = CompositeDisposable()
        (include6.findViewById(R.id.recyclerview) as RecyclerView).visibility = View.VISIBLE
        (include6.findViewById(R.id.recyclerview) as RecyclerView).layoutManager =
            GridLayoutManager(this, 2)
        (include6.findViewById(R.id.recyclerview) as RecyclerView).adapter =
                suggestedPeopleAdapter
        (include6.findViewById(R.id.recyclerview) as RecyclerView).isNestedScrollingEnabled = false
        (include6.findViewById(R.id.recyclerview) as RecyclerView).addItemDecoration(
            GridDividerItemDecoration(
                ContextCompat.getDrawable(activity, R.drawable.line_divider),
                this.getDrawable(R.drawable.line_divider),
                2
            )
        )

        (findViewById(R.id.nested_scroll) as NestedScrollView).setOnScrollChangeListener(PeopleScrollListener(activity))

        // request the recommended people and hand the result to the suggested list
        val request = searchRequest!!
        // The callback gets this activity; through the companion accessor it can reach
        // suggestedPeopleAdapter.
        val suggestedCallback = PeopleHomeSuggestedCallback(this)
        Log.d(genericApis.tag, "recommendedPeopleAPI ")
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // the callback can update views directly.
        val recommendedPeople = genericApis.searchSchemaService.recommendedPeople(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = ConnectionResponseObserver(genericApis, suggestedCallback)
        recommendedPeople.subscribe(observer)
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(observer, "disposable is null")
        // The observer itself is the Disposable, so adding it lets onDestroy cancel the
        // recommended call just like the following request.
        disposables.add(observer)

        //people you follow
        val initialView = findViewById(R.id.followingInclude) as View
        (initialView.findViewById(R.id.icon) as ImageView).setImageResource(R.drawable.gc_institute_black)
        (initialView.findViewById(R.id.mheading) as TextView).text =
            getString(R.string.PeopleYouFollow)
        (initialView.findViewById(R.id.more) as TextView).visibility = View.GONE
        (initialView.findViewById(R.id.more) as TextView).setOnClickListener(
            PeopleFollowClickListener(
                this
            )
        )

        // Same empty starting page as the suggested adapter; loadFollowingUsers replaces it with
        // real data.
        val dummy = GetConnectionResponse()
        dummy.nextPageURL = ""
        dummy.count = 0L
        dummy.connections = ArrayList()
        peopleFollowingAdapter = ConnectionsAdapter(dummy, this, false)
        peopleFollowingAdapter.disposable = CompositeDisposable()
        (initialView.findViewById(R.id.recyclerview) as RecyclerView).visibility = View.VISIBLE
        (initialView.findViewById(R.id.recyclerview) as RecyclerView).adapter =
                peopleFollowingAdapter
        (initialView.findViewById(R.id.recyclerview) as RecyclerView).isNestedScrollingEnabled =
                false
        (initialView.findViewById(R.id.recyclerview) as RecyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Called only after peopleFollowingAdapter is attached, because both callbacks use that
        // adapter.
        this.loadFollowingUsers()
        this.recordLoadTime()
    }


}
