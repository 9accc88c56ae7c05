/*
 * Shows a paged feed of activities for the stored user. loadActivities posts the params map as
 * JSON through searchSchemaService and gives the first page to the adapter with onRefreshResponse.
 * Later pages load when the adapter fires its ActionCallback: the adapter's next-page URL goes
 * through nextPageService, and ActivitiesCallback appends the result. onCreateView must run before
 * loadActivities, because it fills params, userId and both services. The instance is retained, so
 * the adapter survives view recreation and a new view reuses it without reloading.
 */
package app.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.percentlayout.widget.PercentRelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ActivityFeedAdapter
import app.api.ApiService
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import app.activities.pending.BaseEventFragment
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.ActivityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.response.activities.ActivitiesResponse
import com.google.gson.Gson
import java.io.IOException
import java.util.Objects
import androidx.recyclerview.widget.DefaultItemAnimator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class ActivityListFragment : BaseEventFragment() {
    val gson: Gson = Gson()//for converting page Map to JSON

    /**
     * Request body for the first page, serialized on each loadActivities call, so a retry resends
     * the same filter; put replaces keys, so a repeated onCreateView does not duplicate entries.
     */
    val params: HashMap<String, Any> = HashMap()
    lateinit var searchSchemaService: ApiService
    lateinit var nextPageService: EntityQueryApi
    lateinit var userId: String
    /**
     * Null until the first onViewCreated, then kept across views; both callbacks read it with !!,
     * so they assume a view has been created at least once.
     */
    var adapter: ActivityFeedAdapter? = null


    /**
     * Fetches on the io scheduler and delivers on the main thread. This subscription is not added
     * to disposables, so it can finish after the view is gone, which is why onError checks view
     * and onSuccess checks attached.
     */
    @SuppressLint("CheckResult")
    fun loadActivities() {
        val json = gson.toJson(params)
        val single = searchSchemaService.getOtherActivities(userId, GenericApis.jsonBody(json))
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : DisposableSingleObserver<ActivitiesResponse>() {
            override fun onError(e: Throwable) {
                // The progress row is removed before the view check, so the adapter is updated
                // even when there is no view.
                adapter!!.removeProgressRow()
                if (view == null) return
                view!!.findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.GONE
                // Only an IOException shows the no-internet screen with a retry; any other error
                // just hides the progress bar and leaves the list as it was.
                if (e is IOException) {
                    view!!.findViewById<View>(R.id.no_internet_screen).visibility = View.VISIBLE
                    view!!.findViewById<PercentRelativeLayout>(R.id.no_activities).visibility = View.GONE
                    view!!.findViewById<View>(R.id.no_internet_screen).findViewById<TextView>(R.id.ev_retry).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            AppUtils.disableTemporarily(view)
                            // The feed is reset before the reload, so the first page starts from
                            // an empty list.
                            adapter!!.resetFeed()
                            loadActivities()
                        }
                    })
                }
            }

            override fun onSuccess(response: ActivitiesResponse) {
                if (attached) {
                    view!!.findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.GONE
                    view!!.findViewById<RecyclerView>(R.id.activities_rv).visibility = View.VISIBLE
                    // An empty first page shows the no-activities placeholder and is not passed to
                    // the adapter.
                    if (response.activities.size > 0) {
                        adapter!!.onRefreshResponse(response)
                        view!!.findViewById<PercentRelativeLayout>(R.id.no_activities).visibility = View.GONE
                        view!!.findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
                    } else {
                        view!!.findViewById<PercentRelativeLayout>(R.id.no_activities).visibility = View.VISIBLE
                        view!!.findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps adapter, params and services across configuration changes; onViewCreated relies on
        // this to skip reloading when adapter already exists.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val preferenceStore = PreferenceStore(context)
        userId = preferenceStore.userId
        // typeFilter lists every ActivityTypeEnum value, so no activity type is left out.
        val activityTypes: MutableList<Any> = mutableListOf()
        ActivityTypeEnum.values().forEach {
            activityTypes.add(it.value)
        }
        params.put("userId", userId)
        params.put("userToken", preferenceStore.userToken)
        params.put("appId", GoCheckApplication.getInstance().appId!!)
        params.put("deviceId", preferenceStore.deviceId)
        params.put("typeFilter", activityTypes)
        params.put("pageLimit", 15)

        // Both services come from a Retrofit built with the host Activity; the cast throws if
        // context is not an Activity.
        searchSchemaService = RetrofitFactory.createRetrofit(context as Activity).create(ApiService::class.java)
        nextPageService = RetrofitFactory.createRetrofit(context as Activity).create(EntityQueryApi::class.java)
        return inflater.inflate(R.layout.fragment_activity_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the adapter's subscriptions are disposed; the adapter itself stays for the next
        // view.
        adapter?.let {
            it.disposeSubscriptions()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no bundle was set; a missing IS_EXAM reads as false and
        // gives the skill screen name.
        val args = Objects.requireNonNull(requireArguments())
        val isExam = args.getBoolean("IS_EXAM")

        if (isExam) {
            setScreenName("Exam Activity Lists", null)
        } else {
            setScreenName("Skill Activity Lists", null)
        }
        view.findViewById<RelativeLayout>(R.id.progressBarLayout).visibility = View.VISIBLE

        val rvActivities = view.findViewById<RecyclerView>(R.id.activities_rv)
        rvActivities.setHasFixedSize(true);
        // On the first view, an empty placeholder response (visitor role, empty next-page URL,
        // zero unread) lets the adapter render before data arrives. Later views only point the
        // existing adapter at the new Activity.
        if (adapter == null) {
            val data = ActivitiesResponse()
            data.activities = ArrayList();
            data.userRole = UserRoleEnum.VISITOR
            data.nextPageURL = ""
            data.unreadCount = 0L
            adapter = ActivityFeedAdapter(context as Activity, data, NodeTypeEnum.USER, userId, "")
            loadActivities()
        } else {
            adapter!!.activity = context as Activity
        }
        val layoutManager = LinearLayoutManager(context)
        rvActivities.layoutManager = layoutManager
        rvActivities.itemAnimator = DefaultItemAnimator()
        rvActivities.adapter = adapter

        // loads the next page when the feed asks for more, or ends the feed when there is none
        adapter?.callbacks = object : ActionCallback {
            override fun onAction() {
                val url = adapter!!.getNextPageUrl()
                // A null or empty URL means there is no next page, so the progress row is dropped
                // and no request is made.
                if (url != null && url.isNotEmpty()) {
                    val observer = nextPageService.getActivities(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    val callback = ActivitiesCallback(this@ActivityListFragment)
                    observer.subscribe(callback);
                    // Unlike the first-page load, each next-page subscription is tracked in
                    // disposables.
                    disposables.add(callback);
                } else {
                    adapter!!.removeProgressRow()
                }
            }
        }
        reportLoadTime()
    }

    /**
     * Left empty; loading starts from onViewCreated instead.
     */
    override fun loadData() {
    }
}
