/*
 * Shows the user's activity feed in a RecyclerView, loading the first page through
 * getOtherActivities and later pages through PagingListener and ActivitiesObserver. The
 * ActivityFeedAdapter is built once from an empty visitor response. Because the instance is
 * retained, later views reuse that adapter and only repoint it at the activity. Each first-page
 * load posts a JSON body of credentials, a page size and every ActivityTypeEnum value. Success
 * refreshes the adapter, sets the unread badge and caches up to five activities in Realm. Failure
 * falls back to that cache or to an offline screen.
 */
package app.explore

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activities.pending.ScreenTimingFragment
import app.adapters.ActivityFeedAdapter
import app.callbacks2.ResultCallback
import app.util.OtherActivitiesObserver
import app.util.GenericApis
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.enumeration.ActivityTypeEnum
import com.zaldelor.enumeration.MenuType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.realmobj.RealmActivityInfo
import com.zaldelor.model.response.User
import com.zaldelor.model.response.activities.ActivitiesResponse
import com.zaldelor.model.response.activities.ActivityInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class ExploreFragment : ScreenTimingFragment() {

    /**
     * Set in onCreate from the host activity; being lateinit, reading it before then throws.
     */
    internal lateinit var context: Activity
    /**
     * Null until the first onViewCreated, then kept with its loaded items across view re-creation;
     * PagingListener and ActivitiesObserver read it to append or reset pages.
     */
    var adapter: ActivityFeedAdapter? = null
    private var user: User? = null
    /**
     * Opened when the fragment is constructed and closed in onDestroy; it is used by both the
     * cache transaction and the offline fallback.
     */
    private var realm = Realm.getDefaultInstance()

    companion object {

        val TAG: String = ExploreFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Updates"
        // Retaining the instance keeps adapter and realm across configuration changes, which is
        // why onViewCreated reuses an existing adapter.
        retainInstance = true
        context = activity as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Reads the first stored User; onViewCreated dereferences its id with !!, so building the
        // adapter requires a stored user.
        user = realm.where(User::class.java).findFirst()
        return inflater.inflate(R.layout.fragment_explore, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Adapter subscriptions and the fragment's disposables are released before realm is
        // closed; disposal is skipped if already done.
        adapter?.disposeSubscriptions()
        if (!disposables.isDisposed){
            disposables.dispose()
        }
        realm.close()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // First view only: an empty placeholder response with no activities gives the adapter a
        // starting state until the first page arrives.
        if (adapter == null) {

            val response = ActivitiesResponse()
            response.activities = ArrayList()
            response.userRole = UserRoleEnum.VISITOR
            response.nextPageURL = ""
            response.unreadCount = 0

            adapter = ActivityFeedAdapter(context, response, NodeTypeEnum.USER, user!!.id, "")
           loadOtherActivities()

        } else {
            // A re-created view reuses the existing adapter and its items, only pointing it at the
            // current activity.
            adapter!!.activity = context
        }

        //recyclerView
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)

        //Layout Manager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        //set item animator
        requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = DefaultItemAnimator()
        //setting adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Set on every view creation so paging requests go through a PagingListener bound to this
        // fragment.
        adapter?.callbacks = PagingListener(this@ExploreFragment)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_view).setColorSchemeResources(R.color.gocheck_green,
                R.color.gocheck_blue,
                R.color.gocheck_amber)


        // Pull to refresh clears the feed and reloads the first page, the same steps
        // ActivitiesObserver takes on a 503.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_view).setOnRefreshListener {

            adapter?.resetFeed()
            loadOtherActivities()
        }

        requireView().findViewById<ImageView>(R.id.scroll_up).setOnClickListener {

            // For long lists it first jumps to item 10, so smoothScrollToPosition(0) animates over
            // at most ten items instead of the whole list.
            if (adapter!!.itemCount > 10) {
                requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager?.scrollToPosition(10)
            }
            requireView().findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(0)
            if (context is MenuActivity) {
                (context as MenuActivity).onScrolledToTop()
            }
        }
    }


    /**
     * Requests the first page of activities and fills the feed through the callback below. It is
     * called on the first view, on pull to refresh, after a 503 while paging and from the offline
     * retry button.
     */
    @SuppressLint("CheckResult")
    fun loadOtherActivities() {

        val api = GenericApis(context)
        val callback = object : ResultCallback {

            override fun onSuccess(result: Any?) {

                // Responses are ignored unless viewVisible is true, because every branch below
                // calls requireView, which throws when there is no view.
                if (viewVisible) {
                    val activitiesResponse = result as ActivitiesResponse
                    " getOtherActivities response $activitiesResponse"
                    adapter!!.onRefreshResponse(activitiesResponse)


                    if (activitiesResponse.activities.size > 0) {
                        requireView().findViewById<View>(R.id.no_activities).setVisibility(View.GONE)
                        // With unread items, the badge is set and the list is scrolled to the
                        // index equal to the unread count; for example, 3 unread scrolls to
                        // position 3.
                        if (activitiesResponse.unreadCount > 0) {
                            val hostActivity = activity
                            if (hostActivity != null) {
                                (activity as MenuActivity).setBadgeCount(MenuType.FEED, activitiesResponse.unreadCount.toInt())

                                hostActivity.findViewById<RecyclerView>(R.id.recyclerView).layoutManager!!.scrollToPosition(activitiesResponse.unreadCount.toInt())
                            }
                        }
                        // Keep only the first few activities cached for offline use
                        realm.executeTransaction(object : Realm.Transaction {
                            override fun execute(transactionRealm: Realm) {
                                // The old cache is deleted first, so after the commit it holds
                                // only rows from this response.
                                transactionRealm.where(RealmActivityInfo::class.java).findAll().deleteAllFromRealm()

                                val realmInfos = mutableListOf<RealmActivityInfo>()

                                for (activityInfo in activitiesResponse.activities) {

                                    // At most five activities are stored; for example, a 15-item
                                    // page stores its first five and then breaks.
                                    if (realmInfos.size < 5) {
                                        val realmInfo = RealmActivityInfo(activityInfo)
                                        realmInfos.add(realmInfo)
                                    } else {
                                        break
                                    }
                                }
                                // executeTransaction commits the delete and insert together, or
                                // cancels both if the block throws.
                                transactionRealm.insertOrUpdate(realmInfos)
                            }
                        })
                    } else {

                        // An empty first page shows the empty-state view instead of the list.
                        requireView().findViewById<View>(R.id.no_activities).setVisibility(View.VISIBLE)
                    }


                    requireView().findViewById<ImageView>(R.id.scroll_up).setVisibility(View.GONE)

                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_view).setRefreshing(false)
                    requireView().findViewById<View>(R.id.no_internet_screen).setVisibility(View.GONE)
                    reportLoadTime()
                }
            }

            override fun onError(error: Throwable) {

                // Same guard as onSuccess: nothing is touched unless viewVisible is true.
                if (!viewVisible) return
                requireView().findViewById<ImageView>(R.id.scroll_up).setVisibility(View.GONE)
                error.message


                // Any error, not only a network one, falls back to cached activities when some
                // exist, shown as a single page with no next URL.
                if (realm.where(RealmActivityInfo::class.java).count() > 0) {
                    val activityInfos = java.util.ArrayList<ActivityInfo>()
                    val realmActivityInfos = realm.where(RealmActivityInfo::class.java).findAll()

                    for (realmActivityInfo in realmActivityInfos) {
                        activityInfos.add(realmActivityInfo.activityInfo)
                    }

                    val response = ActivitiesResponse()
                    response.activities = activityInfos
                    response.nextPageURL = ""
                    response.userRole = UserRoleEnum.USER
                    adapter?.onRefreshResponse(response)

                    requireView().findViewById<View>(R.id.no_activities).visibility = View.GONE
                } else {
                    // With no cache there is nothing to show, so only the progress row is removed.
                    adapter!!.removeProgressRow()
                }
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_view).isRefreshing = false
                reportLoadTime()

                // Only an I/O failure with an empty cache shows the offline screen, whose retry
                // button resets the feed and loads again.
                if (error is IOException) {
                    if (realm.where(RealmActivityInfo::class.java).count() == 0L) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_view).isRefreshing = false

                        requireView().findViewById<View>(R.id.no_internet_screen).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.no_activities).setVisibility(View.GONE)
                        requireView().findViewById<ImageView>(R.id.scroll_up).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.no_internet_screen).findViewById<TextView>(R.id.ev_retry)
                                .setOnClickListener { v ->
                                    adapter!!.resetFeed()
                                    loadOtherActivities()
                                }
                    }
                }
            }

        }

        // The request body holds credentials from GenericApis, a page size of 15 and a typeFilter
        // listing every ActivityTypeEnum value.
        val obj = JSONObject()


        try {
            obj.put("userId", api.userId)
            obj.put("userToken", api.userToken)
            obj.put("appId", api.appId)
            obj.put("deviceId", api.deviceId)
            obj.put("pageLimit", 15)

            val activityTypeEnums = ActivityTypeEnum.values()

            val outPut: MutableList<Any> = java.util.ArrayList()


            for (activityTypeEnum in activityTypeEnums) {
                outPut.add(activityTypeEnum.value)
            }

            obj.put("typeFilter", JSONArray(outPut))
        } catch (e: JSONException) {
            // A JSONException only prints its stack trace; the request is still sent with whatever
            // fields were set before it.
            e.printStackTrace()
        }


        AppHelpers.concatJson("getOtherActivities ", obj)
        // The call runs on an IO thread and is observed on the main thread by an
        // OtherActivitiesObserver built from api and callback.
        api.searchSchemaService.getOtherActivities(
            api.userId,
            obj.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OtherActivitiesObserver(api, callback))

    }

}
