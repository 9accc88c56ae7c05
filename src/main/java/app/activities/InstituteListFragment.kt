/*
 * Shows education businesses returned by a search. onViewCreated builds a SearchRequest from
 * stored user and device data and gives the adapter an empty first page, then calls loadData.
 * loadData copies the filter state into the request and calls fetchInstitutes. A successful reply
 * replaces the first page and switches between the results list and the empty-result view. An
 * IOException shows a retry screen instead. Later pages come from InstituteLoadMoreListener, which
 * the adapter calls through pagingListener. All view lookups go through findCachedView, whose
 * cache is cleared whenever the view is destroyed.
 */
package app.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activities.pending.BaseEventFragment
import app.util.GenericApis
import app.util.PreferenceStore
import app.util.AppUtils
import app.callbacks2.ResultCallback
import com.zaldelor.GoCheckApplication
import app.util2.AppHelpers
import app.recycler.animation.scale.AnimationAdapter
import app.recycler.animation.scale.ScaleInAnimatorAdapter
import com.zaldelor.R
import com.zaldelor.adapters.InstituteSearchAdapter
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.request.search.SearchFilter
import com.zaldelor.model.request.search.SearchRequest
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import io.realm.Realm

class InstituteListFragment : BaseEventFragment() {
    private lateinit var genericApis: GenericApis
    /**
     * Shared with InstituteLoadMoreListener and BusinessFollowingObserver, which read its
     * next-page URL and append pages to it.
     */
    lateinit var adapter: InstituteSearchAdapter
    /**
     * Built in onViewCreated and reused for every first-page fetch and every next-page fetch.
     */
    lateinit var searchRequest: SearchRequest
    /**
     * Read from the SKILL_ID argument, and empty when that argument is absent.
     */
    lateinit var skillId: String
    var geoPoint: GeoPoint? = null
    /**
     * Created lazily by findCachedView.
     */
    var viewCache: HashMap<Int, View>? = null

    /**
     * If searchRequest has not been built yet, only geoPoint is resolved and no request is sent.
     */
    public override fun loadData() {
        if (geoPoint == null || geoPoint!!.isEmpty) {
            val realm = Realm.getDefaultInstance()
            // Uses the first stored RealmGeoPoint, or a 0.0, 0.0 point when none is stored.
            geoPoint = Objects.requireNonNull(AppHelpers.queryResults(realm, realm, RealmGeoPoint::class.java).first(
                RealmGeoPoint(
                    0.0,
                    0.0
                )
            )).geoPoint
            realm.close()
        }
        // The request only exists once the view has been created
        if (this::searchRequest.isInitialized) {
            searchRequest.searchText = keyword
            searchRequest.sortby = sortBy
            // Each optional filter becomes an empty string when its selection is null.
            searchRequest.filter.itemCategoryId =
                (if (category != null) category!!.skillCategoryId else "")
            searchRequest.filter.itemSubCategoryId =
                (if (subCategory != null) subCategory!!.skillCategoryId else "")
            searchRequest.filter.subEntityTypeId =
                if (favoriteSkills.size > 0) favoriteSkills.iterator().next().skillId else ""
            searchRequest.filter.location = if (place == null) "" else place!!.place
            // A chosen place supplies both the location text and the coordinate; otherwise the
            // stored geoPoint is used.
            searchRequest.searchCoordinate = if (place == null) geoPoint else place!!.geoPoint
            // The set merges skillId with the selected skills and collapses duplicates. For
            // example, skillId "a" with skills a and b gives {a, b}.
            val mustSkills = HashSet<String>()
            if (skillId.isNotEmpty()) {
                mustSkills.add(skillId)
            }
            for (skill in skills) {
                mustSkills.add(skill.skillId)
            }
            searchRequest.filter.mustSkills = mustSkills
            adapter.showLoadingRow()
            fetchInstitutes()
        }
    }

    /**
     * Always sends searchRequest as a first-page request. It needs genericApis and searchRequest,
     * so it can only run after onViewCreated.
     */
    fun fetchInstitutes() {
        genericApis.searchBusinesses(
            EntityTypeEnum.EDUCATION,
            searchRequest,
            object : ResultCallback {
                override fun onSuccess(o: Any?) {
                    // Replies that arrive while the fragment is not attached are dropped, so no
                    // views are touched.
                    if (attached) {
                        o.toString()
                        val response = o as GetBusinessFollowingResponse
                        // Replaces any pages appended earlier, so a refresh restarts paging from
                        // this reply's next-page URL.
                        adapter.replaceFirstPage(response)
                        (findCachedView(R.id.progressBarLayout) as RelativeLayout).visibility =
                            View.GONE
                        (findCachedView(R.id.institutes_rv) as RecyclerView).visibility = View.VISIBLE
                        // A non-empty page shows the list; an empty one hides the list and shows
                        // the no-results layout.
                        if (response.businesses!!.size > 0) {
                            (findCachedView(R.id.institutes_rv) as RecyclerView).visibility =
                                View.VISIBLE
                            (findCachedView(R.id.no_search) as LinearLayout).visibility = View.GONE
                        } else {
                            (findCachedView(R.id.institutes_rv) as RecyclerView).visibility =
                                View.GONE
                            (findCachedView(R.id.no_search) as LinearLayout).visibility = View.VISIBLE
                        }

                        findCachedView(R.id.no_internet_screen)!!.visibility = View.GONE
                        reportLoadTime()
                    }
                }

                // Every error hides the loading row and the progress bar. Only an IOException also
                // swaps the list for the no-internet screen.
                override fun onError(e: Throwable) {
                    if (!attached) return
                    adapter.hideLoadingRow()
                    (findCachedView(R.id.progressBarLayout) as RelativeLayout).visibility =
                        View.GONE

                    e.message
                    if (e is IOException) {
                        (findCachedView(R.id.institutes_rv) as RecyclerView).visibility = View.GONE
                        findCachedView(R.id.no_internet_screen)!!.visibility = View.VISIBLE
                        // Setting the listener again on each IOException replaces the previous
                        // one, so a click triggers a single retry.
                        findCachedView(R.id.no_internet_screen)!!.findViewById<TextView>(R.id.ev_retry).setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(view: View) {
                                AppUtils.disableTemporarily(view)
                                adapter.showLoadingRow()
                                fetchInstitutes()
                            }
                        })
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance survives configuration changes, so fields such as geoPoint persist
        // while the view is recreated.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_institute_list, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        genericApis = GenericApis(requireContext())

        //Track
        if (Objects.requireNonNull(requireArguments()).getBoolean("IS_EXAM")) {
            setScreenName("Exam Institute Lists", null)
        } else {
            setScreenName("Skill Institute Lists", null)
        }

        val activity = requireActivity()
        val preferenceStore = PreferenceStore(activity)

        //Initialize request
        searchRequest = SearchRequest()
        searchRequest.appId = GoCheckApplication.getInstance().appId
        searchRequest.userId = preferenceStore.userId
        searchRequest.userToken = preferenceStore.aopPrefsString
        searchRequest.deviceId = preferenceStore.deviceId
        // Every page, first or later, is requested with GenericApis.pageLimit as its size.
        searchRequest.pageLimit = GenericApis.pageLimit
        searchRequest.filter = SearchFilter()
        searchRequest.filter.entityType = EntityTypeEnum.EDUCATION
        searchRequest.filter.examName = ""

        (findCachedView(R.id.progressBarLayout) as RelativeLayout).visibility = View.VISIBLE
        (findCachedView(R.id.institutes_rv) as RecyclerView).setHasFixedSize(true)
        (findCachedView(R.id.institutes_rv) as RecyclerView).visibility = View.GONE
        assert(if (arguments == null) false else true)
        skillId = requireArguments().getString("SKILL_ID", "")
        // The placeholder has an empty nextPageURL, so a load-more request before the first reply
        // only hides the loading row.
        val followingResponse = GetBusinessFollowingResponse()
        followingResponse.nextPageURL = ""
        followingResponse.count = 0
        followingResponse.businesses = ArrayList()
        adapter = InstituteSearchAdapter(activity, followingResponse)

        // The adapter is wrapped in a scale-in animation starting at 0.5, with duration set to
        // 1000.
        val wrapperAdapter: AnimationAdapter = ScaleInAnimatorAdapter(adapter, 0.5f)
        wrapperAdapter.duration = 1000
        (findCachedView(R.id.institutes_rv) as RecyclerView).adapter = wrapperAdapter
        val langLayoutManager = LinearLayoutManager(activity)
        (findCachedView(R.id.institutes_rv) as RecyclerView).layoutManager = langLayoutManager
        // Hands the fragment's disposables to the adapter.
        adapter.disposables = disposables
        adapter.hideLoadingRow()

        // Runs before pagingListener is set, so the first fetch is issued before paging is wired
        // up.
        loadData()

        adapter.pagingListener = InstituteLoadMoreListener(this)
        reportLoadTime()
    }

    override fun clearViews() {
        viewCache?.clear()
    }

    /**
     * Looks up a view by id once and caches it. Returns null when the fragment has no view.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var layout = viewCache!![id]
        if (layout == null) {
            val mainView = view ?: return null
            layout = mainView.findViewById(id)
            viewCache!![id] = layout
        }
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache keeps views from the destroyed layout from being returned after the
        // retained fragment gets a new view.
        clearViews();
    }

    companion object {
        val TAG = InstituteListFragment::class.java.simpleName
    }
}
