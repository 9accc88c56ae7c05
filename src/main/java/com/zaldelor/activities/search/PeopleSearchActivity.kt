/*
 * Runs people searches from one SearchRequest. onCreate builds it from the session, the intent's
 * text, skills and institute or program ids, and the stored location. searchPeople rewrites the
 * request's text, coordinate and place filter from the screen and asks GenericApis for the first
 * page, cancelling any first-page search still running. Typing starts it through a delayed Handler
 * post, while the keyboard's search key and the place picker call it directly. The
 * ConnectionsAdapter calls searchConnections through its pageListener; that method sends the same
 * request to the adapter's next-page URL using PeopleSearchObserver. All subscriptions go into one
 * CompositeDisposable, which the adapter shares and onDestroy disposes together with the pending
 * search and location updates.
 */
package com.zaldelor.activities.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.ConnectionsAdapter
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.location.tracking.LocationTracker
import app.search.listeners.PeopleSearchLocationListener
import app.search.listeners.PeopleSearchObserver
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore

import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.common.LocationSearchActivity
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.PlaceInfo
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.realmobj.RealmRecentSearch
import com.zaldelor.model.realmobj.RealmSkillCategoryInfo
import com.zaldelor.model.request.search.SearchFilter
import com.zaldelor.model.request.search.SearchRequest
import com.zaldelor.model.response.GetConnectionResponse
import com.zaldelor.model.response.Profession

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.util.ArrayList

/**
 * Search for people by name, with the professions or skills chosen on the people home screen, a
 * place, and (when opened from an institute or program page) that institute's or program's people.
 * Results come a page at a time; the list asks for the next page as it nears its end.
 */
class PeopleSearchActivity : BaseActivity(), View.OnClickListener {

    val activity: Activity = this

    lateinit var genericApis: GenericApis
    var adapter: ConnectionsAdapter? = null
    /**
     * The first RealmGeoPoint stored on the device, used as the search point whenever no place is
     * picked.
     */
    var searchCoordinate: GeoPoint? = null
    /**
     * One request reused by every search and page. searchPeople rewrites it in place and
     * searchConnections sends it as it stands, so a page load carries the current text and
     * filters.
     */
    var searchRequest: SearchRequest? = null
    /**
     * Set from LocationSearchActivity. While set, its point replaces searchCoordinate and its name
     * goes into filter.location.
     */
    var place: PlaceInfo? = null
    /**
     * Only the skill ids are copied into the filter, in onCreate; after that the set is used for
     * the label and the recent search.
     */
    var selectedSkills: MutableSet<Skill> = hashSetOf()
    /**
     * Created on the first tap on the location button and stopped in onDestroy.
     */
    var locationTracker: LocationTracker? = null

    // the adapter starts with the first page pending: only later searches add a loading row
    private var firstLoad = true
    /**
     * Created with the activity on the main thread, so the delayed search runs there.
     */
    private val searchHandler = Handler()
    /**
     * A single Runnable instance, so removeCallbacks can find and drop the pending post.
     */
    private val searchRunnable = Runnable { searchPeople() }
    private val disposables = CompositeDisposable()
    /**
     * The first-page search in flight; null once it has ended.
     */
    private var searchDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "People Search"
        calledActivity = activity
        setContentView(R.layout.activity_people_search)
        genericApis = GenericApis(activity)

        val prefs = PreferenceStore(activity)
        // use closes the Realm after the read. With nothing stored, the coordinate stays null.
        searchCoordinate = Realm.getDefaultInstance().use { it.where(RealmGeoPoint::class.java).findFirst()?.geoPoint }

        // A "selectedProfession" extra wins over "selectedSkills". A value that is not a Set
        // leaves selectedSkills empty.
        @Suppress("UNCHECKED_CAST")
        ((intent.getSerializableExtra("selectedProfession") ?: intent.getSerializableExtra("selectedSkills")) as? Set<Skill>)
            ?.let { selectedSkills = it.toMutableSet() }

        val request = SearchRequest()
        request.userId = prefs.userId
        request.userToken = prefs.userToken
        request.deviceId = prefs.deviceId
        request.appId = GoCheckApplication.getInstance().appId
        request.pageLimit = GenericApis.pageLimit
        // A missing extra becomes empty text, which the search still sends.
        request.searchText = intent.getStringExtra("searchText") ?: ""
        request.searchCoordinate = searchCoordinate
        val filter = SearchFilter()
        // Empty ids are skipped, leaving those filter fields as SearchFilter created them.
        intent.getStringExtra("businessId")?.takeIf { it.isNotEmpty() }?.let { filter.businessId = it }
        intent.getStringExtra("itemId")?.takeIf { it.isNotEmpty() }?.let { filter.itemId = it }
        // Example: skills with ids "s1" and "s2" give the filter {"s1", "s2"}; no skills give an
        // empty set.
        filter.skills = selectedSkills.map { it.skillId }.toHashSet()
        request.filter = filter
        searchRequest = request

        val input = findViewById<EditText>(R.id.inputSearch)
        // Set before the watcher below is attached, so the initial text starts no delayed search;
        // the call at the end of onCreate runs the first one.
        input.setText(request.searchText)
        findViewById<View>(R.id.search_clear).visibility = if (request.searchText.isEmpty()) View.GONE else View.VISIBLE
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                findViewById<View>(R.id.search_clear).visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
                // Searches 500 ms after the last keystroke; one or two letters wait for more.
                searchHandler.removeCallbacks(searchRunnable)
                // Example: typing "a" and then "b" only cancels; typing "c" posts a search for
                // "abc"; deleting everything posts a search with empty text.
                if (s.isEmpty() || s.length > 2) searchHandler.postDelayed(searchRunnable, 500)
            }
        })
        input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard's search key runs the search at once whatever the length, even for
                // one letter, and returning true consumes the action.
                searchHandler.removeCallbacks(searchRunnable)
                searchPeople()
                AppUtils.hideKeyboard(activity)
                true
            } else false
        }

        // The adapter starts with no people and no next page.
        val empty = GetConnectionResponse()
        empty.connections = ArrayList()
        empty.nextPageURL = ""
        empty.count = 0
        val connectionsAdapter = ConnectionsAdapter(empty, activity, NodeTypeEnum.USER, prefs.userId, prefs.userId)
        // The adapter's subscriptions go into the composite that onDestroy disposes.
        connectionsAdapter.disposables = disposables
        // The adapter calls this when it wants the next page.
        connectionsAdapter.pageListener = object : ActionCallback {
            override fun onAction() {
                searchConnections()
            }
        }
        adapter = connectionsAdapter
        val list = findViewById<RecyclerView>(R.id.people_recyclerview)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = connectionsAdapter

        showSkills()
        // One listener serves all five buttons, and onClick tells them apart by id.
        for (id in intArrayOf(R.id.back_button, R.id.search_clear, R.id.location, R.id.location_cancel, R.id.scroll_up)) {
            findViewById<View>(id).setOnClickListener(this)
        }
        searchPeople()
    }

    private fun showSkills() {
        val skills = findViewById<TextView>(R.id.skill_text)
        // HashSet order is not fixed, so with several skills the label, e.g. "Nurse, Teacher", can
        // list them in either order.
        skills.text = selectedSkills.joinToString(", ") { it.skillName }
        skills.visibility = if (selectedSkills.isEmpty()) View.GONE else View.VISIBLE
    }

    /** The first page for the text, skills and place chosen now. */
    fun searchPeople() {
        val request = searchRequest ?: return
        // The text is read from the field each time and trimmed, not taken from the watcher.
        request.searchText = findViewById<EditText>(R.id.inputSearch).text.toString().trim()
        request.searchCoordinate = place?.geoPoint ?: searchCoordinate
        request.filter.location = place?.place
        // The adapter's initial state covers the first call; each later call adds a loading row.
        if (firstLoad) firstLoad = false else adapter?.addLoadingItem()
        // a search still in flight is cancelled, and its pending load with it
        searchDisposable?.let { disposables.remove(it); adapter?.removeLoadingItem() }
        searchDisposable = genericApis.searchPeople(request, object : ResultCallback {
            override fun onSuccess(successData: Any) {
                // Cleared so the next search does not cancel a finished search or take away a
                // loading row on its behalf.
                searchDisposable = null
                val response = successData as GetConnectionResponse
                adapter?.setFirstPage(response)
                val header = findViewById<TextView>(R.id.search_result_text)
                header.visibility = View.VISIBLE
                // Example: a count of 42 shows "42 People".
                header.text = "${response.count} People"
                // An empty first page swaps the list for the no_search view, and a later non-empty
                // page swaps them back.
                val none = response.connections.isEmpty()
                findViewById<View>(R.id.no_search).visibility = if (none) View.VISIBLE else View.GONE
                findViewById<View>(R.id.people_recyclerview).visibility = if (none) View.GONE else View.VISIBLE
                saveRecentSearch()
                recordLoadTime()
            }

            override fun onError(error: Throwable?) {
                searchDisposable = null
                // Takes away the loading row, while the list keeps its previous results.
                adapter?.removeLoadingItem()
                AppUtils.showToast(activity, "Could not search people")
            }
        })
        disposables.add(searchDisposable!!)
    }

    /**
     * Keeps the search that succeeded as a recent one (the people home lists it with its
     * profession), in place of an earlier one with the same profession.
     */
    private fun saveRecentSearch() {
        val profession = Profession()
        // With several skills, the first element of a HashSet can be any of them; with none, both
        // profession fields are empty strings.
        profession.professionType = selectedSkills.firstOrNull()?.skillName ?: ""
        profession.professionTypeId = selectedSkills.firstOrNull()?.skillId ?: ""
        val recent = RealmRecentSearch()
        recent.searchId = System.currentTimeMillis()
        recent.searchType = "People"
        recent.skill = ""
        recent.programSkillCategory = RealmSkillCategoryInfo()
        recent.streamSkillCategory = RealmSkillCategoryInfo()
        recent.selectedProfession = profession
        val realm = Realm.getDefaultInstance()
        // Drops every People search whose professionTypeId matches, so one recent search remains
        // per profession. Two searches with no skills both have "" as the id, so the second
        // replaces the first.
        realm.executeTransaction { r ->
            r.where(RealmRecentSearch::class.java).equalTo("searchType", recent.searchType).findAll()
                .filter { it.selectedProfession?.professionTypeId == profession.professionTypeId }
                .forEach { it.deleteFromRealm() }
            r.copyToRealmOrUpdate(recent)
        }
        realm.close()
    }

    /** The next page, when the list has one. */
    fun searchConnections() {
        val url = adapter?.getNextPageUrl()
        // A null or empty next-page URL ends paging and takes away the loading row.
        if (url.isNullOrEmpty()) {
            adapter?.removeLoadingItem()
            return
        }
        val observer = PeopleSearchObserver(this)
        RetrofitFactory.createRetrofitWithTimeout(activity, 20000)
            .create(EntityQueryApi::class.java)
            .searchConnections(url, searchRequest!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        // The observer is itself a Disposable, so onDestroy stops a page load that is still
        // running.
        disposables.add(observer)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back_button -> onBackPressed()
            // Clearing fires the watcher with empty text, which posts a search for everyone after
            // the delay.
            R.id.search_clear -> findViewById<EditText>(R.id.inputSearch).setText("")
            R.id.location -> {
                AppUtils.disableTemporarily(view)
                // Created once, with a listener that receives this activity; later taps reuse it.
                if (locationTracker == null) locationTracker = LocationTracker(activity, PeopleSearchLocationListener(this))
                val intent = Intent(activity, LocationSearchActivity::class.java)
                // When a place is set, it goes to the picker under "SELECTED_PLACE".
                place?.let { intent.putExtra("SELECTED_PLACE", it) }
                // 403 is the request code onActivityResult checks for.
                startActivityForResult(intent, 403)
            }
            R.id.location_cancel -> {
                // With the place gone, the search falls back to searchCoordinate and no location
                // filter.
                place = null
                findViewById<TextView>(R.id.location_text).setText(R.string.select_location)
                // view is the cancel button itself, which stays hidden until a place is picked
                // again.
                view.visibility = View.GONE
                searchPeople()
            }
            R.id.scroll_up -> findViewById<RecyclerView>(R.id.people_recyclerview).smoothScrollToPosition(0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 403 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing or non-PlaceInfo extra returns early and keeps the previous place.
            place = data.getSerializableExtra("SELECTED_PLACE") as? PlaceInfo ?: return
            findViewById<TextView>(R.id.location_text).text = place!!.place
            findViewById<View>(R.id.location_cancel).visibility = View.VISIBLE
            searchPeople()
        }
    }

    override fun onBackPressed() {
        // Back always returns RESULT_OK to the caller.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }

    override fun onDestroy() {
        // Drops a pending delayed search so it cannot run after the activity is destroyed.
        searchHandler.removeCallbacks(searchRunnable)
        locationTracker?.stopLocationUpdates()
        // dispose, unlike clear, also disposes anything added to the composite later.
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        val TAG: String = PeopleSearchActivity::class.java.simpleName

        @JvmStatic
        fun createIntent(context: Context, searchText: String?): Intent {
            val intent = Intent(context, PeopleSearchActivity::class.java)
            // A null text becomes empty text.
            intent.putExtra("searchText", searchText ?: "")
            return intent
        }

        /** People of one institute (businessId) or program (itemId); empty ids search everyone. */
        @JvmStatic
        fun createIntent(context: Context, searchText: String?, businessId: String?, itemId: String?): Intent {
            val intent = createIntent(context, searchText)
            // Each id is put only when it is non-empty.
            if (!businessId.isNullOrEmpty()) intent.putExtra("businessId", businessId)
            if (!itemId.isNullOrEmpty()) intent.putExtra("itemId", itemId)
            return intent
        }

        @JvmStatic
        fun createIntentWithSkills(context: Context, skills: Set<Skill>?): Intent {
            val intent = createIntent(context, "")
            // Copied into a HashSet, which is Serializable, and read in onCreate as
            // "selectedSkills".
            if (skills != null) intent.putExtra("selectedSkills", HashSet(skills))
            return intent
        }
    }
}
