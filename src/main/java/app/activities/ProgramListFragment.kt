/*
 * Shows a paged list of education programs that match the current search filters. onViewCreated
 * builds a SearchRequest and an empty ProgramSearchAdapter. loadData then copies the keyword, sort
 * order, location, categories and skills into the request, and loadPrograms fetches the first page
 * through GenericApis. The success and error callbacks switch between the list, the empty-search
 * view and a no-internet screen with a retry button. Later pages are requested from nextPageURL by
 * the adapter's pagination listener and passed to ProgramPageObserver, and views are looked up
 * through a cache that is emptied whenever the view is destroyed.
 */
package app.activities

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activities.pending.BaseEventFragment
import app.adapters.ProgramSearchAdapter
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.recycler.animation.SlideItemAnimator
import app.recycler.animation.scale.AdapterWrapper
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.request.search.SearchFilter
import com.zaldelor.model.request.search.SearchRequest
import com.zaldelor.model.response.business.GetItemFollowingResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

class ProgramListFragment : BaseEventFragment() {

    // views looked up by id, cleared when the view is destroyed
    var viewCache: HashMap<Int, View?>? = null
    /**
     * Assigned in onCreateView, so loadPrograms must not run before the view exists.
     */
    lateinit var genericApis: GenericApis
    var adapter: ProgramSearchAdapter? = null
    private lateinit var activity: Activity
    /**
     * Built in onViewCreated. loadData does nothing while this is null.
     */
    var searchRequest: SearchRequest? = null
    /**
     * Read once from Realm when it is null. It is the search coordinate used when no place is
     * chosen.
     */
    var geoPoint: GeoPoint? = null


    /**
     * Taken from the SKILL_ID argument. An empty string means no required skill.
     */
    var skillId: String? = null

    override fun clearViews() {
        viewCache?.clear()
    }

    /**
     * The map is created on first use. A found view is stored by id, while a missing one is looked
     * up again on the next call. The method returns null when the fragment has no view.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached = viewCache!![id]
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById(id)
            viewCache!![id] = cached
        }
        return cached
    }

    override fun loadData() {
        if (this.geoPoint == null) {
            // Takes the first stored RealmGeoPoint, or (0.0, 0.0) when none is stored. use closes
            // the Realm instance afterwards.
            Realm.getDefaultInstance().use { realm ->
                val realmGeoPoint = Objects.requireNonNull<RealmGeoPoint>(realm.where(RealmGeoPoint::class.java).findAll().first(RealmGeoPoint(0.0, 0.0)))
                this.geoPoint = realmGeoPoint.geoPoint
            }
        }
        this.searchRequest?.let { filters->
            filters.searchText = this.keyword
            filters.sortby = this.sortBy
            // A chosen place's coordinate takes priority over the stored geo point.
            filters.searchCoordinate = if (this.place == null) this.geoPoint else this.place!!.geoPoint
            filters.filter.apply {
                // A missing category or subcategory is sent as an empty string.
                itemCategoryId = if (this@ProgramListFragment.category == null) "" else this@ProgramListFragment.category!!.skillCategoryId
                itemSubCategoryId = if (this@ProgramListFragment.subCategory == null) "" else this@ProgramListFragment.subCategory!!.skillCategoryId
                // Only the first favorite skill that the iterator returns is sent.
                subEntityTypeId = if (this@ProgramListFragment.favoriteSkills.isNotEmpty()) this@ProgramListFragment.favoriteSkills.iterator().next().skillId else ""
                location = if (this@ProgramListFragment.place == null) "" else this@ProgramListFragment.place!!.place
                // skillId and the ids in skills are merged into one set, so an id that appears in
                // both is sent once.
                mustSkills = hashSetOf<String>().apply {
                    if (this@ProgramListFragment.skillId!!.isNotEmpty()) add(this@ProgramListFragment.skillId!!)
                    this@ProgramListFragment.skills.forEach { (id) -> add(id) }
                }
            }
            // The loading row is shown before the request, and both callbacks of loadPrograms
            // depend on it being there.
            adapter!!.beginLoadingMore()
            loadPrograms()
        }
    }

    fun loadPrograms() {

        this.genericApis
                .searchItems(EntityTypeEnum.EDUCATION ,this.searchRequest!!, object : ResultCallback {
            // The loading row is removed even when the fragment is detached. Views are only
            // touched while it is attached.
            override fun onError(throwable: Throwable) {
                adapter!!.removeLoadingRow()
                if (!this@ProgramListFragment.attached) return

                val progressBar = findCachedView(R.id.progressBarLayout) as RelativeLayout
                progressBar.visibility = View.GONE
                // Only an IOException switches to the no-internet screen. Any other error just
                // hides the progress bar and leaves the other views as they were.
                if (throwable is IOException) {
                    val programsRv = findCachedView(R.id.programs_rv) as RecyclerView
                    programsRv.visibility = View.GONE
                    val noSearchLl = findCachedView(R.id.no_search) as LinearLayout
                    noSearchLl.visibility = View.GONE
                    val noProgramLl = findCachedView(R.id.no_programs) as LinearLayout
                    noProgramLl.visibility = View.GONE
                    findCachedView(R.id.no_internet_screen)!!.visibility = View.VISIBLE

                    findCachedView(R.id.no_internet_screen)!!
                            .findViewById<TextView>(R.id.ev_retry)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    AppUtils.disableTemporarily(view)
                                    // Retry sends the same searchRequest again and shows the
                                    // loading row again first.
                                    adapter!!.beginLoadingMore()
                                    loadPrograms()
                                }
                            })
                }
            }

            override fun onSuccess(obj: Any) {
                if (!this@ProgramListFragment.attached) return
                val response = obj as GetItemFollowingResponse
                // showFirstPage hands the first page to the adapter before the empty and non-empty
                // views are switched.
                adapter!!.showFirstPage(response)
                val progressBar = findCachedView(R.id.progressBarLayout) as RelativeLayout
                progressBar.visibility = View.GONE
                findCachedView(R.id.no_internet_screen)!!.visibility = View.GONE
                /* Handle response */
                if (response.items.size > 0) {
                    val programsRv = findCachedView(R.id.programs_rv) as RecyclerView
                    programsRv.visibility = View.VISIBLE
                    val noProgramLl = findCachedView(R.id.no_programs) as LinearLayout
                    noProgramLl.visibility = View.GONE
                    val noSearchLl = findCachedView(R.id.no_search) as LinearLayout
                    noSearchLl.visibility = View.GONE
                } else {
                    val programsRv = findCachedView(R.id.programs_rv) as RecyclerView
                    programsRv.visibility = View.GONE
                    val noSearchLl = findCachedView(R.id.no_search) as LinearLayout
                    noSearchLl.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The retained instance keeps its fields when the activity is recreated, which is why
        // clearViews must drop the views cached from the old hierarchy.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // activity and genericApis are set again each time a view is created.
        activity = requireActivity()
        genericApis = GenericApis(activity)
        return inflater.inflate(R.layout.fragment_program_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The IS_EXAM argument only selects the screen name passed to setScreenName.
        setScreenName(if ( requireArguments().getBoolean("IS_EXAM")) "Exam Program Lists" else "Skill Program Lists", null)
        val preferenceStore = PreferenceStore(activity)

        val progressBar = findCachedView(R.id.progressBarLayout) as RelativeLayout
        progressBar.visibility = View.VISIBLE
        (findCachedView(R.id.programs_rv) as RecyclerView).setHasFixedSize(true)
        val rv = findCachedView(R.id.programs_rv) as RecyclerView
        rv.visibility = View.GONE
        skillId = requireArguments().getString("SKILL_ID","")
        searchRequest = SearchRequest()?.apply {
            appId = GoCheckApplication.getInstance().appId
            userId = preferenceStore.userId
            userToken = preferenceStore.aopPrefsString
            deviceId =  preferenceStore.deviceId
            pageLimit = GenericApis.pageLimit
            filter = SearchFilter()?.apply {
                entityType = EntityTypeEnum.EDUCATION
                examName = ""
            }
        }

        // The adapter starts with an empty response. Its empty nextPageURL means no further page
        // until a real response arrives.
        val response = GetItemFollowingResponse()
        response.nextPageURL = ""
        response.count = 0
        response.items = ArrayList()
        adapter = ProgramSearchAdapter(this.activity, response, "")

        (findCachedView(R.id.programs_rv) as RecyclerView).adapter = this.adapter
        // The wrapper takes over as the RecyclerView's adapter from the line below onward, with
        // its animation duration set to 800.
        val alphaAdapter = AdapterWrapper(this.adapter)
        alphaAdapter.setDuration(800)

        val interpolator = DecelerateInterpolator(1F)
        (findCachedView(R.id.programs_rv) as RecyclerView).itemAnimator = SlideItemAnimator(interpolator)
        (findCachedView(R.id.programs_rv) as RecyclerView).adapter = alphaAdapter
        (findCachedView(R.id.programs_rv) as RecyclerView).layoutManager = LinearLayoutManager(this.activity)

        // Any loading row the new adapter starts with is removed, and loadData then adds one back
        // only when a request is actually sent.
        adapter!!.removeLoadingRow()

        // The adapter shares the disposables inherited from the base fragment.
        adapter!!.disposables = disposables
        loadData()
        adapter!!.paginationListener = object : ActionCallback {
            override fun onAction() {
                // An empty nextPageURL means there are no more pages, so the loading row is
                // removed. Otherwise the same searchRequest is posted to that URL on the io
                // scheduler with a timeout argument of 20000, and the result is delivered on the
                // main thread.
                val url = adapter!!.response.nextPageURL
                if (url.isNotEmpty()) {
                    val entityQueryApi = RetrofitFactory.createRetrofitWithTimeout(activity, 20000).create(EntityQueryApi::class.java)
                    entityQueryApi.searchItemFollowing(url, searchRequest!!)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ProgramPageObserver (this@ProgramListFragment))
                } else {
                    adapter!!.removeLoadingRow()
                }
            }
        }
        reportLoadTime()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the view cache so that findCachedView never returns views from a destroyed
        // hierarchy.
        clearViews()
    }

}
