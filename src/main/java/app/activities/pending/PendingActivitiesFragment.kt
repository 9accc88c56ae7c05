/*
 * Shows a profile's pending activities, optionally narrowed to one item, in a paged RecyclerView
 * with pull-to-refresh. The instance is retained, so the adapter built on the first onViewCreated
 * outlives view recreation and is only re-pointed at the new activity. loadActivities builds the
 * JSON filters and fetches the first page, and its callbacks switch between the list, the empty
 * view and the no-internet screen. NextPageCallback loads later pages and RefreshListener handles
 * refreshes, both through this fragment's adapter and loadActivities. A first-page request still
 * running when the view is destroyed is cancelled and sent again once the view returns.
 */
package app.activities.pending

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.user.MyActivities
import com.zaldelor.enumeration.ActivityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.response.activities.ActivitiesResponse
import app.adapters.ActivityFeedAdapter
import app.callbacks2.ResultCallback
import app.util.ActivitiesSingleObserver
import app.util.PendingItemActivitiesObserver
import app.util.GenericApis
import app.util2.AppHelpers
import kotlinx.android.synthetic.main.fragment_my_activities_pending.*
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import androidx.recyclerview.widget.DefaultItemAnimator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable

class PendingActivitiesFragment : ScreenTimingFragment() {
    /**
     * Created once in onViewCreated and kept across view recreation; NextPageCallback,
     * RefreshListener and the load callbacks all use it with !!, so it must exist before any of
     * them runs.
     */
    var adapter: ActivityFeedAdapter? = null
    var profileEntityId: String? = null
    private lateinit var context: Activity

    var itemId: String? = null

    /**
     * Built in onCreateView from the host activity; loadActivities takes the credentials and the
     * request service from it.
     */
    var service: GenericApis? = null

    /**
     * Holds the first-page request while it runs: it is set on subscribe and cleared after
     * termination, so a non-null value means a load is still running.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Set when onDestroyView cancels a running load, so the next onViewCreated starts that load
     * again.
     */
    private var reloadOnViewCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenName("MyActivities", "Pending")
        // The adapter, disposables and timing fields survive configuration changes; only the view
        // is rebuilt.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewToReturn = inflater.inflate(R.layout.fragment_my_activities_pending, container, false)

        // Refreshed on every view creation, so the service and the retained adapter are bound to
        // the current activity.
        context = requireActivity()
        service = GenericApis(context)

        // requireArguments throws when none were set; profileEntityId is later asserted non-null,
        // while itemId may be absent.
        val bundle = requireArguments()
        profileEntityId = bundle.getString("profileEntityId")
        itemId = requireArguments().getString("itemId")

        return viewToReturn
    }

    override fun clearViews() {
        super.clearViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Adapter subscriptions end with the fragment rather than with its view, because the
        // adapter outlives the view.
        adapter?.disposeSubscriptions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only a load that is still running is cancelled, because its callbacks update views of
        // the destroyed layout.
        if (loadDisposable != null) {
            loadDisposable!!.dispose()
            loadDisposable = null
            reloadOnViewCreated = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On first creation the adapter starts from an empty response with an empty next-page URL
        // and the visitor role, and the first page is requested.
        if (adapter == null){
            val response = ActivitiesResponse()
            response.activities = ArrayList()
            response.userRole = UserRoleEnum.VISITOR
            response.nextPageURL = ""
            response.unreadCount = 0
            adapter = ActivityFeedAdapter(context, response, NodeTypeEnum.BUSINESS, profileEntityId!!, itemId)
            loadActivities()
        }
        else {
            // The retained adapter gets the new activity, and data is reloaded only if the
            // previous view's load was cancelled.
            adapter!!.activity = context
            if (reloadOnViewCreated) {
                reloadOnViewCreated = false
                loadActivities()
            }
        }

        val mLayoutManager = LinearLayoutManager(context)
        myactivities_pending_recycler_view.itemAnimator = DefaultItemAnimator()
        myactivities_pending_recycler_view.adapter = adapter
        myactivities_pending_recycler_view.layoutManager = mLayoutManager
        // Reattached on each view creation; the adapter calls it to request the next page.
        adapter!!.callbacks = NextPageCallback(this)

        swipe_view.setOnRefreshListener(RefreshListener(this))
    }

    fun loadActivities(){
        val service = this.service!!

        // Nothing is added to removeIds, so tagFilters is sent as an empty JSON array.
        val removeIds: MutableSet<String> = HashSet()
        val profileEntityId = this.profileEntityId!!

        val json = JSONObject()
        try {
            // A JSONException skips the remaining puts, and the request is still sent with the
            // fields set before it.
            val removeIdsJSON = JSONArray(service.gson.toJson(removeIds))

            json.apply {
                put("userId", service.userId)
                put("userToken", service.userToken)
                put("appId", service.appId)
                put("deviceId", service.deviceId)
                // Smaller pages on a poor connection
                put("pageLimit", if(GoCheckApplication.getInstance().getConnectionQuality() == ConnectionQuality.POOR) 11 else 20)
                put("tagFilters", removeIdsJSON)

                val activityList: MutableList<Any> = ArrayList()
                // Every ActivityTypeEnum value is added, so the request lists all activity types.
                for (activityTypeEnum in ActivityTypeEnum.values()) {
                    activityList.add(activityTypeEnum.value)
                }
                val arrayEnumValues = JSONArray(activityList)
                put("activityTypes", arrayEnumValues)
            }
        }
        catch (e: JSONException)
        {
            e.printStackTrace()
        }

        AppHelpers.concatJson("getPendingActivitiesAPI ", json)

        // A null or empty itemId requests the profile's pending activities, and any other value
        // requests only that item's. Both branches handle the result the same way.
        if(itemId == null || itemId!!.isEmpty()) {
            val requestBody: RequestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

            val getSingleActivityObservable = service.searchSchemaService
                    .getPendingActivities(profileEntityId, requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            // doOnSubscribe and doAfterTerminate keep loadDisposable set only while this request
            // runs, which onDestroyView relies on.
            getSingleActivityObservable.doOnSubscribe { loadDisposable = it }.doAfterTerminate { loadDisposable = null }.subscribe(ActivitiesSingleObserver(service, object : ResultCallback {
                override fun onError(e: Throwable) {
                    adapter!!.removeProgressRow()
                    swipe_view.isRefreshing = false
                    reportLoadTime()

                    // Only an IOException brings up the no-internet screen; other errors just stop
                    // the spinner and remove the progress row.
                    if(e is IOException){
                        swipe_view.visibility = View.GONE
                        no_internet_screen.visibility = View.VISIBLE
                    }

                    // Set on every error; the retry button resets the feed and reloads the first
                    // page, as pull-to-refresh does.
                    no_internet_screen.findViewById<View>(R.id.retry_button).setOnClickListener {
                        adapter!!.resetFeed()
                        loadActivities()
                    }
                }

                override fun onSuccess(obj: Any) {
                    val activity = getActivity() as MyActivities?

                    val activitiesResponse = obj as ActivitiesResponse
                    // A non-empty response shows the list and goes to the adapter. An empty one
                    // shows the no-activities view and hides the host's notification.
                    if (activitiesResponse.activities.size > 0) {
                        activity?.setNotificationVisible(true)
                        no_activities.visibility = View.GONE
                        myactivities_pending_recycler_view.visibility = View.VISIBLE
                        adapter!!.onRefreshResponse(activitiesResponse)

                    } else {
                        activity?.setNotificationVisible(false)
                        no_activities.visibility = View.VISIBLE
                        myactivities_pending_recycler_view.visibility = View.GONE
                    }
                    // In both cases the spinner stops and the no-internet screen is hidden, so a
                    // successful retry restores the list.
                    swipe_view.isRefreshing = false
                    swipe_view.visibility = View.VISIBLE
                    no_internet_screen.visibility = View.GONE

                    reportLoadTime()
                }
            }))

        }
        else{

            val requestBody: RequestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

            val getSingleActivityObservable = service.searchSchemaService
                    .getPendingItemActivities(profileEntityId, itemId!!, requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            getSingleActivityObservable.doOnSubscribe { loadDisposable = it }.doAfterTerminate { loadDisposable = null }.subscribe(PendingItemActivitiesObserver(service, object : ResultCallback {
                override fun onError(e: Throwable) {
                    adapter!!.removeProgressRow()
                    swipe_view.isRefreshing = false
                    reportLoadTime()

                    if(e is IOException){
                        swipe_view.visibility = View.GONE
                        no_internet_screen.visibility = View.VISIBLE
                    }

                    no_internet_screen.findViewById<View>(R.id.retry_button).setOnClickListener {
                        adapter!!.resetFeed()
                        loadActivities()
                    }
                }

                override fun onSuccess(obj: Any) {
                    val activity = getActivity() as MyActivities?

                    val activitiesResponse = obj as ActivitiesResponse
                    if (activitiesResponse.activities.size > 0) {
                        activity?.setNotificationVisible(true)
                        no_activities.visibility = View.GONE
                        myactivities_pending_recycler_view.visibility = View.VISIBLE
                        adapter!!.onRefreshResponse(activitiesResponse)

                    } else {
                        activity?.setNotificationVisible(false)
                        no_activities.visibility = View.VISIBLE
                        myactivities_pending_recycler_view.visibility = View.GONE
                    }
                    swipe_view.isRefreshing = false
                    swipe_view.visibility = View.VISIBLE
                    no_internet_screen.visibility = View.GONE

                    reportLoadTime()
                }
            }))

        }
    }

}
