/*
 * Shows a paged list of people found by a remote search. The search is narrowed by a skill id
 * taken from the arguments and by filters the base fragment supplies. onViewCreated builds one
 * SearchRequest with the user's credentials and an empty adapter, and then calls loadData.
 * loadData refreshes the request's filters from the current selections and calls loadPeople.
 * loadPeople sends the search and switches among the list, the empty-result view and the
 * no-internet view. PeopleSearchObserver appends later pages through the same adapter and can
 * re-run loadPeople.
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
import app.adapters.ConnectionsAdapter
import app.callbacks2.ResultCallback
import app.recycler.animation.SlideItemAnimator
import app.recycler.animation.scale.AdapterWrapper
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore
import app.util2.AppHelpers
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.request.search.SearchFilter
import com.zaldelor.model.request.search.SearchRequest
import com.zaldelor.model.response.GetConnectionResponse
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects
import io.realm.Realm

class PeopleListFragment : BaseEventFragment() {

    companion object {
        val TAG: String = PeopleListFragment::class.java.simpleName
    }

    internal lateinit var genericApis: GenericApis
    internal lateinit var adapter: ConnectionsAdapter
    internal lateinit var searchRequest: SearchRequest
    internal var geoPoint: GeoPoint? = null
    internal var skillId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its request and adapter, across configuration changes instead
        // of rebuilding it.
        this.retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The context must be an Activity here, or the cast throws.
        genericApis = GenericApis(context as Activity)
        return inflater.inflate(R.layout.fragment_program_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The IS_EXAM argument chooses only the analytics screen name, not the search itself.
        if (Objects.requireNonNull(requireArguments()).getBoolean("IS_EXAM")) {
            this.setScreenName("Exam People Lists", null)
        } else
            this.setScreenName("Skill People Lists", null)

        val activity = getActivity()
        val mContext = requireContext()
        val prefs = PreferenceStore(mContext)
        // The progress view stays up and the list stays hidden until loadPeople gets its first
        // answer.
        requireView().findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.programs_rv).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.programs_rv).visibility = View.GONE

        // Bundle.getString with a default never returns null, so the later skillId!! is safe to
        // dereference.
        skillId = requireArguments().getString("SKILL_ID", "")

        // The request is built once per view; loadData changes only its search text, sort and
        // filter fields, so the credentials and page limit set here carry over to every search.
        searchRequest = SearchRequest()
        searchRequest.appId = GoCheckApplication.getInstance().appId
        searchRequest.userId = prefs.userId
        searchRequest.userToken = prefs.aopPrefsString
        searchRequest.deviceId = prefs.deviceId
        searchRequest.pageLimit = GenericApis.pageLimit
        searchRequest.filter = SearchFilter()
        searchRequest.filter.entityType = EntityTypeEnum.EDUCATION
        searchRequest.filter.examName = ""

        // An empty response seeds the adapter so the list can bind before any data arrives.
        val response = GetConnectionResponse()
        response.nextPageURL = ""
        response.count = 0
        response.connections = ArrayList()

        adapter = ConnectionsAdapter(response, requireActivity(), NodeTypeEnum.USER, null, null)
        adapter.disposables = disposables
        requireView().findViewById<RecyclerView>(R.id.programs_rv).layoutManager = LinearLayoutManager(activity)

        val wrappedAdapter = AdapterWrapper(adapter)
        wrappedAdapter.duration = 800

        requireView().findViewById<RecyclerView>(R.id.programs_rv).itemAnimator = SlideItemAnimator(DecelerateInterpolator(1.0f))
        requireView().findViewById<RecyclerView>(R.id.programs_rv).adapter = adapter
        adapter.pageListener = ProgramListRetryCallback(this)
        // The loading row is cleared here because loadData adds it back just before the request.
        adapter.removeLoadingItem()
        loadData()
        reportLoadTime()
    }


    override fun loadData() {
        // With no usable point yet, it reads the first stored RealmGeoPoint, falling back to a
        // default point when none is stored, and closes the Realm right after copying it.
        if (geoPoint == null || geoPoint?.isEmpty == true) {
            val realm = Realm.getDefaultInstance()
            val event = Objects.requireNonNull(AppHelpers.queryResults(realm, realm, RealmGeoPoint::class.java).first(RealmGeoPoint(0.0, 0.0)))
            geoPoint = (event as RealmGeoPoint).geoPoint
            realm.close()
        }
        searchRequest.searchText = keyword
        searchRequest.sortby = sortBy
        // A chosen place overrides the stored point for the search coordinate.
        searchRequest.searchCoordinate = if (place == null) geoPoint else place!!.geoPoint
        searchRequest.filter.itemCategoryId = if (category == null) "" else category!!.skillCategoryId
        searchRequest.filter.itemSubCategoryId = if (subCategory == null) "" else subCategory!!.skillCategoryId
        // Only the first element of excludedSkills is sent, as the sub-entity id and as the only
        // name in the list; with an empty set, the id is "" and the list is empty.
        searchRequest.filter.subEntityTypeId = if (excludedSkills.isNotEmpty()) excludedSkills.iterator().next().skillId else ""

        val examNameList = ArrayList<String>()
        if (excludedSkills.isNotEmpty()) {
            examNameList.add(excludedSkills.iterator().next().skillName)
        }
        searchRequest.filter.subEntityType = examNameList
        searchRequest.filter.location = if (place != null) place!!.place else ""


        // A set, so the argument skill and the selected skills merge without repeats: skillId "s1"
        // with skills keyed s1 and s2 gives {s1, s2}.
        val skillSet = HashSet<String>()
        if (skillId!!.isNotEmpty()) {
            skillSet.add(skillId!!)
        }
        for (skill in skills) {
            skillSet.add(skill.component1())
        }
        searchRequest.filter.mustSkills = skillSet
        // The loading row shows while loadPeople's request is pending.
        adapter.addLoadingItem()
        loadPeople()
    }

    /**
     * Each call replaces the adapter's content with the first page, so a retry starts the list
     * over.
     */
    fun loadPeople() {
        genericApis.searchPeople(searchRequest, object : ResultCallback {
            override fun onSuccess(data: Any?) {
                // Responses that arrive after the fragment detaches are dropped, so requireView is
                // never called without a view.
                if (attached) {
                    val searchResponse = data as GetConnectionResponse
                    adapter.setFirstPage(searchResponse)
                    requireView().findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.GONE
                    if (searchResponse.connections.size > 0) {
                        requireView().findViewById<LinearLayout>(R.id.no_search).visibility = View.GONE
                        requireView().findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.programs_rv).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.no_search).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.programs_rv).visibility = View.GONE
                    }
                }
            }

            // An IOException is treated as lost connectivity and shows the no-internet screen; any
            // other error shows the empty-result view.
            override fun onError(t: Throwable) {
                if (!attached) return
                adapter.removeLoadingItem()
                requireView().findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.programs_rv).visibility = View.GONE

                if (t is IOException) {
                    requireView().findViewById<LinearLayout>(R.id.no_search).visibility = View.GONE
                    requireView().findViewById<View>(R.id.no_internet_screen).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.no_search).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
                }
                // The retry button lives inside the no-internet screen, so it can be reached only
                // after an IOException; disabling it briefly stops repeated taps from sending
                // duplicate searches.
                requireView().findViewById<View>(R.id.no_internet_screen).findViewById<TextView>(R.id.ev_retry).setOnClickListener {view->
                    AppUtils.disableTemporarily(view)
                    adapter.addLoadingItem()
                    loadPeople()
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
