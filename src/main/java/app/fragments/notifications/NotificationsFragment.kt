/*
 * Shows the user's notifications, backed by network services and a local Realm cache of alerts,
 * and outside inApp mode also shows pending invites and a profile-completion card. newInstance
 * packs entityId, an optional itemId and the inApp flag into arguments, and onCreateView reads
 * them back. onViewCreated then builds or reuses the AlertsAdapter and calls refreshData. Outside
 * inApp mode, refreshData loads invites first and their success callback starts the notification
 * fetch, so the menu badge can add the fresh invite count to the unread alerts. In inApp mode only
 * notifications are fetched, for one item when itemId is set. Most Rx subscriptions go into
 * disposables, and the Realm opened with the fragment is closed in onDestroy.
 */
package app.fragments.notifications

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.adapters.AlertsAdapter
import app.explore.InviteNodeClickListener
import app.explore.InviteRemovedCallback
import app.explore.NextAlertsPageObserver
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import app.callbacks2.CompletionCallback
import app.callbacks2.ResultCallback
import app.activities.pending.ScreenTimingFragment
import app.util.AlertsObserver
import app.util.AlertsSingleObserver
import app.util.AppUtils
import app.util.ActionCompletionObserver
import app.util.GenericApis

import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.common.TaskListActivity
import com.zaldelor.activities.user.InviteListActivity
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.MenuType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.realmobj.RealmAlertInfo
import com.zaldelor.model.response.AlertInfo
import com.zaldelor.model.response.GetAlertsResponse
import com.zaldelor.model.response.GetInviteListResponse
import com.zaldelor.model.response.InviteNodeInfo
import com.zaldelor.model.response.UserProgressStatus
import com.google.android.material.bottomsheet.BottomSheetDialog

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmResults

import java.io.IOException

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * The fragment is its own click listener for the clear-all, view-all and complete-profile views;
 * onClick tells them apart by view id.
 */
class NotificationsFragment : ScreenTimingFragment(), View.OnClickListener {
    companion object {
        val TAG: String = NotificationsFragment::class.java.simpleName
        /**
         * itemId is stored only when non-null, so onCreateView reads null for it otherwise.
         * entityId is stored even when null and becomes an empty string there through the elvis
         * default.
         */
        fun newInstance(entityId: String?, itemId: String?, inApp: Boolean): NotificationsFragment {
            val fragment = NotificationsFragment()
            val args = Bundle()
            // These Strings go in through putSerializable but are read back with getString, which
            // works because the stored objects are Strings.
            args.putSerializable("entityId", entityId)
            if (itemId != null) {
                args.putSerializable("itemId", itemId)
            }
            args.putSerializable("inApp", inApp)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun getContext(fragment: NotificationsFragment): Activity = fragment.context

        @JvmStatic
        fun getBottomSheetDialog(fragment: NotificationsFragment): BottomSheetDialog = fragment.bottomSheetDialog

        @JvmStatic
        fun populateInvites(fragment: NotificationsFragment, inviteResponse: GetInviteListResponse) = fragment.populateInvites(inviteResponse)
    }

    /**
     * Assigned in onCreate and again in onCreateView. Because the instance is retained, onCreate
     * does not run again after re-attachment, and onCreateView picks up the new host activity.
     */
    private lateinit var context: Activity

    /**
     * Survives view recreation with the retained instance, so onViewCreated only rebinds it
     * instead of reloading from scratch.
     */
    var adapter: AlertsAdapter? = null

    var entityId: String? = null
    var itemId: String? = null
    lateinit var genericApis: GenericApis
    /**
     * Latest invite total from fetchInvites, added to the unread alert count when the menu badge
     * is set.
     */
    var inviteCount: Long = 0
    var inApp: Boolean = false
    /**
     * Non-cancelable progress sheet built in onCreateView and handed to other classes through
     * getBottomSheetDialog; whoever shows it must also dismiss it.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Opened when the fragment object is constructed and shared by every cache read and write
     * below; it must stay open until onDestroy.
     */
    private var realm: Realm = Realm.getDefaultInstance()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing here matches the single open at construction; any Realm query made by a late
        // callback after this point would fail.
        realm.close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeping the instance across configuration changes is what lets adapter, realm and
        // inviteCount persist between views.
        retainInstance = true
        context = activity as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        context = activity as Activity
        genericApis = GenericApis(context)
        // A missing entityId falls back to an empty string, so the request calls later never
        // receive null. requireArguments throws when the fragment was built without arguments.
        entityId = arguments?.getString("entityId") ?: ""
        itemId = requireArguments().getString("itemId")
        inApp = requireArguments().getBoolean("inApp", false)
        bottomSheetDialog = BottomSheetDialog(context)
        // Neither back nor an outside touch closes the sheet.
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        val bottomSheetView: View = View.inflate(context, R.layout.inflate_progress_dialog, null)
        bottomSheetDialog.setContentView(bottomSheetView)
        return inflater.inflate(R.layout.fragment_notification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (inApp) {
            // A non-empty itemId marks the item variant. The profile card is hidden because in-app
            // screens never fetch profile progress.
            screenName = if (!itemId.isNullOrEmpty()) "Item Notification Fragment" else "Business Notification Fragment"
            requireView().findViewById<CardView>(R.id.complete_profile_card).visibility = View.GONE
        } else {
            screenName = "My Notification"
            // Profile progress loads alongside the list and fills its own card independently.
            fetchProfileProgress()
        }
        (requireView().findViewById(R.id.swipe_view) as SwipeRefreshLayout).setColorSchemeResources(R.color.gocheck_green, R.color.gocheck_blue, R.color.gocheck_amber)
        // adapter is null only on the first view of this instance. It starts with an empty alert
        // list and no next-page URL, and refreshData fills it. A reused adapter only gets the
        // current activity.
        run {
            if (adapter == null) {
                val alertList = GetAlertsResponse().apply {
                    nextPageURL = ""
                    alerts = ArrayList()
                }
                adapter = AlertsAdapter(alertList, context, inApp, disposables)
                refreshData()
            } else {
                adapter?.activity = context
            }
            (requireView().findViewById(R.id.recyclerview) as RecyclerView).layoutManager = LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.recyclerview).setHasFixedSize(true)
            (requireView().findViewById(R.id.recyclerview) as RecyclerView).adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.recyclerview).isNestedScrollingEnabled = false
            // The adapter calls onAction to load more. The next page comes from the URL kept in
            // its current response. With an empty URL, such as after a cache load, no request is
            // made and adapter.onError is called instead.
            adapter!!.listener = object : ActionCallback {
                override fun onAction() {
                    val url: String = adapter!!.getAlertsResponse.nextPageURL
                    if (url.isNotEmpty()) {
                        disposables.add(RetrofitFactory.createRetrofitWithTimeout(context, 20000L)
                                .create(EntityQueryApi::class.java)
                                .getAlerts(url)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(NextAlertsPageObserver(this@NotificationsFragment)))
                    } else {
                        adapter?.onError()
                    }
                }
            }
            // Pull-to-refresh repeats the full load, including, outside inApp mode, profile
            // progress and invites.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_view).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    if (!inApp) fetchProfileProgress()
                    // The loading footer appears before the reload so the list shows progress
                    // while refreshData runs.
                    adapter!!.showLoadingFooter()
                    refreshData()
                }
            })
        }
        // All three views route to onClick below.
        requireView().findViewById<TextView>(R.id.clear_all).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.view_all).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.Complete).setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    fun populateInvites(inviteResponse: GetInviteListResponse) {
        var shownCount = 0
        requireView().findViewById<LinearLayout>(R.id.invite_container).removeAllViews()
        for (info in inviteResponse.invites!!) {
            // shownCount counts rendered rows. For example, with 5 invites the loop stops after 2.
            if (shownCount == 2)
                // Stops before inflating a third row, so fetchInvites shows view_all for the rest.
                break
            else
                shownCount++;
            val inflater = LayoutInflater.from(context)
            // A throwaway LinearLayout parent gives the row proper layout params, while
            // attachToRoot false keeps it detached until addView.
            val layout = inflater.inflate(R.layout.invitee_row_item, LinearLayout(context), false)
            layout.findViewById<TextView>(R.id.profile_name).text = info!!.inviteeName
            layout.findViewById<TextView>(R.id.profile_status).text = info!!.inviteStatusMessage
            // USER nodes load with USER image options; every other node type uses EDUCATION
            // options.
            if (info!!.entityNodeType == NodeTypeEnum.USER.value) {
                AppUtils.loadImageWithOptions(context, layout.findViewById<CircleImageView>(R.id.profile_image)
                        , info!!.profilePic, EntityTypeEnum.USER, true)
            } else {
                AppUtils.loadImageWithOptions(context, layout.findViewById<CircleImageView>(R.id.profile_image)
                        , info!!.profilePic, EntityTypeEnum.EDUCATION, true)
            }
            // setTag with a key needs a resource id as the key, and the view's own id satisfies
            // that. InviteNodeClickListener can read the invite back under the same key.
            layout.findViewById<RelativeLayout>(R.id.parentLayout).setTag(layout.findViewById<RelativeLayout>(R.id.parentLayout).id, info)
            layout.findViewById<RelativeLayout>(R.id.parentLayout).setOnClickListener(InviteNodeClickListener(this))
            layout.findViewById<AppCompatImageView>(R.id.accept).tag = info
            layout.findViewById<AppCompatImageView>(R.id.accept).setOnClickListener(AcceptInviteListener(this, inviteResponse))
            layout.findViewById<AppCompatImageView>(R.id.deny).tag = info
            layout.findViewById<AppCompatImageView>(R.id.deny).setOnClickListener(DenyInviteListener(this, inviteResponse))
            requireView().findViewById<LinearLayout>(R.id.invite_container).addView(layout)
        }
    }

    /**
     * Offline fallback. It always hides the profile and invite cards. When the cache has alerts,
     * it feeds them to the adapter as one response with no next page and zero unread, and hides
     * clear_all. With an empty cache it changes nothing else, so callers show the no-internet
     * screen themselves.
     */
    private fun loadAlertsFromRealm() {
        val alertSize = realm.where(RealmAlertInfo::class.java).count()
        requireView().findViewById<CardView>(R.id.complete_profile_card).visibility = View.GONE
        requireView().findViewById<CardView>(R.id.invite_card).visibility = View.GONE
        if (alertSize > 0) {
            val alertsResponse = GetAlertsResponse()
            alertsResponse.nextPageURL = ""
            alertsResponse.unReadCount = 0
            val list = java.util.ArrayList<AlertInfo>()
            val realmAlerts: RealmResults<RealmAlertInfo> = realm
                    .where(RealmAlertInfo::class.java)
                    .findAll()
            for (realmAlertInfo in realmAlerts) {
                list.add(realmAlertInfo.alertInfo)
            }
            alertsResponse.alerts = list
            requireView().findViewById<CardView>(R.id.notification_card).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.clear_all).visibility = View.INVISIBLE
            adapter!!.onAlertsLoaded(alertsResponse)
        }
    }

    /**
     * Returns whatever disposables.add reports. The InviteRemovedCallback gets the fragment, the
     * response and the node so the invite can be dropped once the status update finishes.
     */
    fun acceptOrDenyInvite(inviteResponse: GetInviteListResponse, inviteNode: InviteNodeInfo, accept: Boolean): Boolean {
        return disposables.add(genericApis.updateInviteStatus(inviteNode, accept, InviteRemovedCallback(this, inviteResponse, inviteNode)))
    }

    /**
     * Outside inApp mode, notifications are fetched only after invites load successfully through
     * fetchInvites(true). If invites fail, the list comes from the cache on an IOException.
     */
    private fun refreshData() {
        if (inApp) {
            requireView().findViewById<CardView>(R.id.invite_card).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.clear_all).visibility = View.INVISIBLE
            fetchNotifications()
        } else {
            fetchInvites(true)
        }
    }

    /**
     * Both endpoints share one callback. A non-empty itemId selects the item endpoint with
     * AlertsSingleObserver, and otherwise app-wide notifications use AlertsObserver. The request
     * body is the same in both cases.
     */
    fun fetchNotifications() {
        val callback: ResultCallback = object : ResultCallback {
            @SuppressLint("DefaultLocale")
            override fun onSuccess(response: Any?) {
                // Responses that arrive after the view is gone are dropped entirely, including the
                // adapter update.
                if (viewVisible) {
                    val alertsResponse = response as GetAlertsResponse
                    adapter!!.onAlertsLoaded(alertsResponse)
                    requireView().findViewById<CardView>(R.id.notification_card).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
                    // An empty result swaps the list for the no-notification panel and hides
                    // clear_all.
                    if (alertsResponse.alerts.size == 0) {
                        requireView().findViewById<LinearLayout>(R.id.no_notification).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.clear_all).visibility = View.INVISIBLE
                        requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.no_notification).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE
                        // Only the user's own notification screen writes the cache, so item and
                        // business lists never overwrite it.
                        if (!inApp) {
                            requireView().findViewById<TextView>(R.id.clear_all).visibility = View.VISIBLE
                            // Replace the cached alerts with the latest ones for offline use
                            realm.executeTransaction(object : Realm.Transaction {
                                override fun execute(realm: Realm) {
                                    // Delete and insert run in one transaction, so the cache is
                                    // replaced as a whole. For example, 30 cached alerts followed
                                    // by a 20-alert response leave exactly those 20. Only this
                                    // response's page is stored.
                                    realm.where(RealmAlertInfo::class.java).findAll().deleteAllFromRealm()
                                    val alertInfoRealmList = RealmList<RealmAlertInfo>()
                                    for (alertInfo in alertsResponse.alerts) {
                                        alertInfoRealmList.add(RealmAlertInfo(alertInfo))
                                    }
                                    this@NotificationsFragment.realm.insert(alertInfoRealmList)
                                }
                            })

                        }
                        // The badge is set only under MenuActivity and only when alerts are
                        // non-empty. For example, inviteCount 3 and unReadCount 5 give a badge of
                        // 8.
                        if (activity is MenuActivity) {
                            val TotalCount = (inviteCount + alertsResponse.unReadCount).toInt()
                            (activity as MenuActivity?)?.setBadgeCount(MenuType.NOTIFICATION, TotalCount)
                        }
                    }
                    // The spinner stops on every handled success, empty or not.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_view).isRefreshing = false
                }
            }

            @SuppressLint("DefaultLocale")
            override fun onError(error: Throwable) {
                error.toString()
                // Runs before the visibility check, so the adapter leaves its loading state even
                // when the view is gone.
                adapter!!.onError()
                if (!viewVisible) return
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_view).isRefreshing = false
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_view).isRefreshing = false
                // Only IOException triggers the offline path. Other errors leave the panels as
                // they were and only stop the spinner and set the retry handler.
                if (error is IOException) {
                    if (realm.where(RealmAlertInfo::class.java).count() > 0) {
                        adapter!!.showLoadingFooter()
                        loadAlertsFromRealm()
                        requireView().findViewById<CardView>(R.id.notification_card).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.no_notification).visibility = View.GONE
                    } else {
                        requireView().findViewById<CardView>(R.id.notification_card).visibility = View.GONE
                        requireView().findViewById<View>(R.id.no_internet_screen).visibility = View.VISIBLE
                    }
                }
                // Retry calls fetchNotifications directly, so invites, inviteCount and profile
                // progress are not reloaded.
                requireView().findViewById<View>(R.id.no_internet_screen).findViewById<TextView>(R.id.ev_retry).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        adapter!!.showLoadingFooter()
                        fetchNotifications()
                    }
                })
            }
        }
        // Null and empty itemId both take the app-wide branch.
        if (itemId != null && itemId!!.isNotEmpty()) {
            val obj = JSONObject()
            try {
                obj.put("userId", genericApis.userId)
                obj.put("userToken", genericApis.userToken)
                obj.put("appId", genericApis.appId)
                obj.put("deviceId", genericApis.deviceId)
                // Smaller pages on a poor connection
                obj.put("pageLimit", if (GoCheckApplication.getInstance().connectionQuality == ConnectionQuality.POOR) 11 else 20)
                obj.put("searchText", "")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            disposables.add(genericApis.searchSchemaService.getAppItemNotifications(entityId ?: "", itemId ?: "",
                    obj.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(AlertsSingleObserver(genericApis, callback)))
        } else {
            val obj = JSONObject()
            try {
                obj.put("userId", genericApis.userId)
                obj.put("userToken", genericApis.userToken)
                obj.put("appId", genericApis.appId)
                obj.put("deviceId", genericApis.deviceId)
                // Smaller pages on a poor connection
                obj.put("pageLimit", if (GoCheckApplication.getInstance().connectionQuality == ConnectionQuality.POOR) 11 else 20)
                obj.put("searchText", "")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            disposables.add(genericApis.searchSchemaService.getAppNotifications(entityId ?: "",
                    obj.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(AlertsObserver(genericApis, callback)))
        }
    }

    /**
     * With fetch true, a successful invite load chains into fetchNotifications. With false, as
     * after InviteListActivity returns, only inviteCount and the invite card are refreshed.
     */
    fun fetchInvites(fetch: Boolean) {
        genericApis.getInviteList(object : ResultCallback {
            override fun onSuccess(response: Any?) {
                if (viewVisible) {
                    val inviteListResponse: GetInviteListResponse = response as GetInviteListResponse
                    // Stored before fetchNotifications starts, so the badge sum in its callback
                    // uses this count.
                    inviteCount = inviteListResponse.count.toLong()
                    if (fetch) {
                        fetchNotifications()
                    }
                    requireView().findViewById<View>(R.id.no_internet_screen)?.visibility = View.GONE
                    // For example, count 5 shows the card, two rows and view_all; count 2 shows
                    // two rows without view_all; count 0 hides both.
                    if (0 < inviteListResponse.count) {
                        requireView().findViewById<CardView>(R.id.invite_card).visibility = View.VISIBLE
                        populateInvites(inviteListResponse)
                        if (2 < inviteListResponse.count) {
                            requireView().findViewById<TextView>(R.id.view_all).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<TextView>(R.id.view_all).visibility = View.GONE
                        }
                    } else {
                        requireView().findViewById<TextView>(R.id.view_all).visibility = View.GONE
                        requireView().findViewById<CardView>(R.id.invite_card).visibility = View.GONE
                    }
                }
            }

            override fun onError(error: Throwable) {
                error.message
                // adapter.onError runs only when this call was also meant to load notifications,
                // since only then is the adapter waiting.
                if (fetch) {
                    adapter!!.onError()
                }
                if (!viewVisible) return
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_view).isRefreshing = false
                // Offline, cached alerts are shown when present, and the no-internet screen only
                // when the cache is empty. Unlike the notification retry, this retry reruns
                // refreshData, so invites are fetched again before notifications.
                if (error is IOException) {
                    adapter!!.showLoadingFooter()
                    loadAlertsFromRealm()
                    if (realm.where(RealmAlertInfo::class.java).count() == 0L) {
                        requireView().findViewById<CardView>(R.id.notification_card).visibility = View.GONE
                        requireView().findViewById<View>(R.id.no_internet_screen).visibility = View.VISIBLE
                    }
                    requireView().findViewById<View>(R.id.no_internet_screen).findViewById<TextView>(R.id.ev_retry).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            AppUtils.disableTemporarily(v)
                            adapter!!.showLoadingFooter()
                            refreshData()
                        }
                    })
                }
            }
        })
    }

    /**
     * Below 100 percent the card shows the value as text and animates the bar linearly from its
     * current progress to the value over 1000 ms. For example, 40 shows "40 %" and a bar at 40 of
     * 100. At 100 or more the card is hidden. The task list is passed on to MenuActivity in both
     * cases.
     */
    fun fetchProfileProgress() {
        disposables.add(genericApis.getUserProgressStatus(object : ResultCallback {
            override fun onSuccess(response: Any?) {
                val data = response as UserProgressStatus
                if (data.progressPercentage < 100) {
                    requireView().findViewById<CardView>(R.id.complete_profile_card).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.complete_scale).text = "${data.progressPercentage} %"
                    requireView().findViewById<TextView>(R.id.profileCompleteText).text = "Your Profile is only ${data.progressPercentage} % complete"
                    requireView().findViewById<ProgressBar>(R.id.pb).max = 100
                    val animation = ObjectAnimator.ofInt(requireView().findViewById<ProgressBar>(R.id.pb), "progress", data.progressPercentage)
                    animation.duration = 1000
                    animation.interpolator = LinearInterpolator()
                    animation.start()
                } else {
                    requireView().findViewById<CardView>(R.id.complete_profile_card).visibility = View.GONE
                }
                (activity as? MenuActivity)?.updateLocalTasks(data.userTaskList)
            }

            override fun onError(error: Throwable) {
                // Failures are ignored, and the card keeps whatever state it had.
                error.message

            }
        }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // -1 is Activity.RESULT_OK. Request 5 comes from view_all, and an entityId extra refreshes
        // invites only while the activity is alive. Request 51 comes from the Complete view and
        // reloads profile progress. intent!! throws if an OK result for code 5 has no intent.
        if (resultCode == -1) {
            when (requestCode) {
                5 -> if (intent!!.hasExtra("entityId")) {
                    if (!context.isFinishing && !context.isDestroyed) {
                        fetchInvites(false)
                    }
                }
                51 -> fetchProfileProgress()
            }
        }
    }

    /**
     * Looks a view of this fragment up by id; null while there is no view.
     */
    fun <T : View> findCachedView(id: Int): T? = view?.findViewById(id)

    /**
     * v!! throws for a null view. Each case opens a screen or sends a request, after
     * AppUtils.disableTemporarily has been applied to the tapped view.
     */
    override fun onClick(v: View?) {
        AppUtils.disableTemporarily(v)
        when (v!!.id) {
            R.id.view_all -> {
                startActivityForResult(Intent(context, InviteListActivity::class.java), 5)
                AppUtils.animateLeftToRight(context)
            }
            R.id.clear_all -> {
                // Clear-all is sent only when the adapter shows items. The body carries appId and
                // userToken, and userId goes as a separate argument. On completion only visibility
                // changes; the adapter's items and the Realm cache stay as they are.
                if (adapter!!.itemCount > 0) {
                    val callback = object : CompletionCallback {
                        override fun onComplete() {
                            requireView().findViewById<TextView>(R.id.clear_all).visibility = View.GONE
                            requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.no_notification).visibility = View.VISIBLE
                        }

                        override fun onError(error: Throwable) {
                            error.toString()
                        }
                    }
                    val requestObject = JSONObject()
                    try {
                        requestObject.put("appId", genericApis.appId)
                        requestObject.put("userToken", genericApis.userToken)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    disposables.add(genericApis.searchSchemaService.clearNotifications(genericApis.userId,
                            requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(ActionCompletionObserver(genericApis, callback)))
                }
            }
            R.id.Complete -> {
                startActivityForResult(TaskListActivity.createIntent(context), 51)
                AppUtils.animateLeftToRight(context)
            }
        }
    }

}
