/*
 * Shows a swipe-to-refresh list of activities posted for a profile entity or, when an item id is
 * given, for that item. newInstance packs the arguments, onCreateView reads them and builds the
 * ApiService, and onViewCreated creates the ActivityFeedAdapter once, starts the first load and
 * wires paging, refresh and create handlers. loadActivities sends a JSON query on an io thread and
 * handles the reply on the main thread through one callback that switches between the list, empty
 * and no-internet views. The adapter field is shared state: NextPageLoader,
 * PostedActivitiesObserver and PostedRefreshListener all reach it with !!, so it must be set
 * before they run.
 */
package app.activities.pending

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.percentlayout.widget.PercentRelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.ActivityFeedAdapter
import app.callbacks2.ResultCallback
import app.util.ActivitiesObserver
import app.util.ActivityListObserver
import app.util.ApiService
import app.util.PreferenceStore
import app.util2.AppHelpers
import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.ActivityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.response.activities.ActivitiesResponse
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import androidx.recyclerview.widget.DefaultItemAnimator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyActivitiesPostedFragment : ScreenTimingFragment() {
    /**
     * Created only when null in onViewCreated; because the instance is retained, a recreated view
     * reuses it with its loaded pages.
     */
    var adapter: ActivityFeedAdapter? = null

    var hostActivity: Activity? = null
    /**
     * Null selects the profile-wide endpoint in loadActivities; any non-empty value selects the
     * item endpoint.
     */
    var itemId: String? = null
    var entityId: String? = null
    var nodeType: NodeTypeEnum? = null
    var userRole: UserRoleEnum? = null
    /**
     * Assigned in onCreateView; calling loadActivities before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var genericApis: ApiService

    /**
     * Builds the query body, picks the endpoint from itemId and subscribes an observer that
     * reports to the callback below. The callback dereferences view with !!, so a reply arriving
     * with no view throws unless the observer is disposed first.
     */
    fun loadActivities() {
        val callback = object : ResultCallback {
            override fun onSuccess(obj: Any?) {
                val activitiesResponse = obj as ActivitiesResponse
                // Hands the whole first-page response to the adapter before any visibility
                // changes.
                adapter!!.onRefreshResponse(activitiesResponse)
                view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_view).isRefreshing = false
                view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_view).visibility = View.VISIBLE
                view!!.findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
                // For example, a reply with 0 activities hides the list and shows the empty panel
                // instead.
                if (activitiesResponse.activities.size > 0) {
                    view!!.findViewById<RecyclerView>(R.id.myactivities_posted_recycler_view).visibility = View.VISIBLE
                    view!!.findViewById<PercentRelativeLayout>(R.id.no_activities).visibility = View.GONE
                } else {
                    view!!.findViewById<RecyclerView>(R.id.myactivities_posted_recycler_view).visibility = View.GONE
                    view!!
                            .findViewById<PercentRelativeLayout>(R.id.no_activities)
                            .visibility = View.VISIBLE
                    // Only ADMIN and OWNER roles are offered the create button on an empty feed.
                    if (userRole === UserRoleEnum.ADMIN || userRole === UserRoleEnum.OWNER) {
                        view!!.findViewById<TextView>(R.id.create_button).visibility = View.VISIBLE
                    } else {
                        view!!.findViewById<TextView>(R.id.create_button).visibility = View.GONE
                    }
                }
                // Called on both the success and error paths.
                reportLoadTime()
            }

            override fun onError(t: Throwable) {
                adapter!!.removeProgressRow()
                view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_view).isRefreshing = false
                reportLoadTime()
                // Only IOException swaps in the no-internet screen; other errors leave the list as
                // it was with the spinner stopped.
                if (t is IOException) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_view).visibility = View.GONE
                    view!!.findViewById<View>(R.id.no_internet_screen).visibility = View.VISIBLE
                }
                // The retry listener is reattached on every error; a retry clears the feed and
                // then reloads the first page.
                view!!
                        .findViewById<View>(R.id.no_internet_screen)
                        .findViewById<TextView>(R.id.ev_retry)
                        .setOnClickListener {
                            adapter!!.resetFeed()
                            loadActivities()
                        }
            }
        }
        // A local snapshot of itemId, so the null check and the request use the same value.
        val str = itemId
        val queryBodyJson = JSONObject()
        // A JSONException is only printed; the request still goes out with whatever fields were
        // put before the failure.
        try {
            // Gson serializes the empty set as [], so tagFilters is always an empty array.
            val jSONArray = JSONArray(genericApis.gson.toJson(HashSet<String>()))
            queryBodyJson.put("userId", genericApis.userId)
            queryBodyJson.put("userToken", genericApis.userToken)
            queryBodyJson.put("appId", genericApis.appId)
            queryBodyJson.put("deviceId", genericApis.deviceId)
            // Smaller pages on a poor connection
            queryBodyJson.put(
                    "pageLimit",
                    if (GoCheckApplication.getInstance().connectionQuality == ConnectionQuality.POOR) 11 else 20)
            queryBodyJson.put("tagFilters", jSONArray)
            val arrayList = ArrayList<String>()
            // Every ActivityTypeEnum value is listed, so typeFilter excludes no type.
            for (activityTypeEnum in ActivityTypeEnum.values()) {
                arrayList.add(activityTypeEnum.value)
            }
            queryBodyJson.put("typeFilter", JSONArray(arrayList))
        } catch (e2: JSONException) {
            e2.printStackTrace()
        }

        AppHelpers.concatJson("getMyActivitiesAPI ", queryBodyJson)
        // Both null and "" use the profile endpoint; both branches feed the same callback through
        // different observer types.
        if (str == null || str.isEmpty()) {
            val observer = ActivitiesObserver(genericApis, callback)
            genericApis
                    .searchSchemaService
                    .getProfileActivities(
                            entityId!!,
                            queryBodyJson
                                    .toString()
                                    .toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
            // Kept in the inherited disposables together with the paging observers.
            disposables.add(observer)
        } else {
            val observer = ActivityListObserver(genericApis, callback)
            genericApis
                    .searchSchemaService
                    .getItemProfileActivities(
                            entityId!!,
                            str,
                            queryBodyJson
                                    .toString()
                                    .toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
            disposables.add(observer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenName("MyActivities", "Posted")
        // Keeps this instance, and therefore adapter, across configuration changes.
        retainInstance = true
    }

    /**
     * Reads the arguments written by newInstance on every view creation; the casts throw if
     * nodeTypeEnum or userRole is missing.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            viewGroup: ViewGroup?,
            savedInstanceState: Bundle?): View {
        val inflate =
            inflater.inflate(R.layout.fragment_my_activities_posted, viewGroup, false)
        hostActivity = getActivity()
        genericApis = ApiService(requireContext())
        val preferenceStore = PreferenceStore(requireContext())
        preferenceStore.userId
        entityId = requireArguments().getString("profileEntityId")
        itemId = requireArguments().getString("itemId")
        nodeType = requireArguments().getSerializable("nodeTypeEnum") as NodeTypeEnum
        userRole = requireArguments().getSerializable("userRole") as UserRoleEnum
        return inflate
    }

    override fun onDestroyView() {
        clearViews()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, @androidx.annotation.Nullable bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Seeds the adapter with an empty response (no activities, empty nextPageURL, unread 0)
        // that carries only userRole, and loads data once.
        if (adapter == null) {
            val activitiesResponse = ActivitiesResponse()
            activitiesResponse.activities = ArrayList()
            activitiesResponse.nextPageURL = ""
            activitiesResponse.unreadCount = 0L
            activitiesResponse.userRole = userRole
            adapter =
                    ActivityFeedAdapter(
                            requireActivity(),
                            activitiesResponse,
                            nodeType!!,
                            entityId!!,
                            itemId)
            loadActivities()
        } else {
            // The retained adapter keeps its data and only switches to the new activity.
            adapter!!.activity = requireActivity()
        }
        // The RecyclerView and its listeners are rebound every time, because each view is new.
        requireView()
            .findViewById<RecyclerView>(R.id.myactivities_posted_recycler_view)
            .itemAnimator = DefaultItemAnimator()
        requireView()
            .findViewById<RecyclerView>(R.id.myactivities_posted_recycler_view)
            .adapter = adapter
        requireView()
            .findViewById<RecyclerView>(R.id.myactivities_posted_recycler_view)
            .layoutManager = LinearLayoutManager(hostActivity)
        adapter!!.callbacks = NextPageLoader(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_view).setOnRefreshListener(PostedRefreshListener(this))
        requireView()
            .findViewById<TextView>(R.id.create_button)
            .setOnClickListener(CreateClickListener(this))
    }

    override fun clearViews() {
    }

    /**
     * Builds the fragment with its argument bundle.
     */
    companion object {
        @JvmStatic
        fun newInstance(
                entityId: String,
                nodeType: NodeTypeEnum,
                itemId: String?,
                userRole: UserRoleEnum): MyActivitiesPostedFragment {
            val myActivitiesPostedFragment = MyActivitiesPostedFragment()
            val bundle = Bundle()
            bundle.putString("profileEntityId", entityId)
            // An empty itemId is never stored, so the fragment reads null and takes the profile
            // path.
            if (itemId != null && !itemId.isEmpty()) {
                bundle.putString("itemId", itemId)
            }
            bundle.putSerializable("nodeTypeEnum", nodeType)
            bundle.putSerializable("userRole", userRole)
            myActivitiesPostedFragment.arguments = bundle
            return myActivitiesPostedFragment
        }
    }
}
