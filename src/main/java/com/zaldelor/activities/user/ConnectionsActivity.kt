/*
 * Shows one list of people for the screen type passed in the connectionType extra: common
 * connects, likes, attendees or followers. onCreate builds a shared parameter map and the API
 * services, gives the adapter an empty GetConnectionResponse, sets the heading and calls one
 * loader. Each loader subscribes on the io scheduler, observes on the main thread and passes the
 * first page to the adapter's setFirstPage. The adapter's pageListener then fetches later pages
 * from its next-page URL. A search box reruns the loader after a 500 ms pause, and every request
 * subscription goes into requestDisposables, which onDestroy disposes.
 */
package com.zaldelor.activities.user

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ConnectionsAdapter
import app.api.RetrofitFactory
import app.api.BusinessApi
import app.api.EntityQueryApi
import app.api.ApiService as SearchSchemaService
import app.api.UserApi
import app.callbacks.ConnectionSwipeCallback
import app.callbacks.NextPageObserver
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.util.ApiService
import app.util.AppUtils
import app.util.AttendeesObserver
import app.util.PreferenceStore as EntityIdResolver
import app.util.ConnectionResponseObserver as LikedListObserver
import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.ConnectionTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.response.GetConnectionResponse
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class ConnectionsActivity : BaseActivity(), View.OnClickListener {
    private lateinit var genericApis: ApiService
    lateinit var connectionsAdapter: ConnectionsAdapter
    var connectionType: ConnectionTypeEnum? = null
    var nodeType: NodeTypeEnum? = null
    private var profileUserId: String? = null
    private var profileItemId: String? = null
    var userRole: UserRoleEnum? = null
    /**
     * Together with searchRunnable, this keeps at most one pending delayed search. Every keystroke
     * or IME search removes the old runnable before posting or running a new one.
     */
    private var handler: Handler? = null
    private var searchRunnable: Runnable? = null
    /**
     * Request fields shared across calls. onCreate adds userId, userToken and appId, and
     * loadFollowers adds searchText, deviceId and pageLimit. Keys persist because the map is never
     * cleared, so later calls resend the same keys with fresh values.
     */
    private val params = HashMap<String, Any>()
    private lateinit var userApiService: UserApi
    private lateinit var nextPageService: EntityQueryApi
    lateinit var userId: String
    lateinit var deviceId: String
    var activity: Activity = this
    private val gson: Gson = Gson()
    /**
     * Holds every loader and next-page observer so onDestroy can cancel them all at once. Once it
     * has been disposed, RxJava disposes anything added to it later straight away.
     */
    private val requestDisposables = CompositeDisposable()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connections)
        genericApis = ApiService(activity)
        val aopHelper = EntityIdResolver(activity)
        userId = aopHelper.userId
        aopHelper.userToken
        deviceId = aopHelper.deviceId
        params["userId"] = userId
        val userToken = EntityIdResolver(activity).userToken!!
        params["userToken"] = userToken

        params["appId"] = GoCheckApplication.getInstance().appId!!
        ApiService.jsonBody(gson.toJson(params))

        RetrofitFactory.createRetrofit(activity).create(
            BusinessApi::class.java
        )
        RetrofitFactory.createRetrofit(activity).create(
            SearchSchemaService::class.java
        )
        userApiService = RetrofitFactory.createRetrofit(activity).create(
            UserApi::class.java
        )
        nextPageService = RetrofitFactory.createRetrofit(activity).create(
            EntityQueryApi::class.java
        )
        profileUserId = intent.getStringExtra("profileUserId")
        connectionType =
            intent.getSerializableExtra("connectionType") as? ConnectionTypeEnum

        if(connectionType==null)
            finish()

        // screenName takes the enum constant's name, so a follower list gets "FOLLOWER".
        screenName = connectionType!!.name

        calledActivity = activity
        findViewById<AppCompatImageView>(R.id.back_button).setOnClickListener(this)
        // An empty response (count 0, empty nextPageURL, empty list) gives the adapter valid data
        // before the first request returns.
        val connectionsList = GetConnectionResponse()
        connectionsList.count = 0
        connectionsList.nextPageURL = ""
        connectionsList.connections = ArrayList()
        val layoutManager = LinearLayoutManager(activity)
        val recyclerView = findViewById<RecyclerView>(R.id.connections_recyclerview)
        recyclerView.layoutManager = layoutManager
        // This is a non-null cast, so the nodeType extra must be present. createIntent always puts
        // it, because its nodeType parameter is non-nullable.
        val nodeTypeExtra = intent.getSerializableExtra("nodeType") as NodeTypeEnum
        val profile_id = intent.getStringExtra("profileUserId")
        val profile_item = intent.getStringExtra("profileItemId")
        connectionsAdapter =
            ConnectionsAdapter(connectionsList, activity, nodeTypeExtra, profile_id, profile_item)
        findViewById<RecyclerView>(R.id.connections_recyclerview).adapter = connectionsAdapter
        connectionsAdapter.disposables = CompositeDisposable()
        // Picks the heading and the first loader. Common connects, likes and attendees hide the
        // search layout. Followers keep it, and searchConnections shows or hides it based on the
        // result.
        when (connectionType) {
            ConnectionTypeEnum.COMMON_CONNECTS -> {
                val view = findViewById<TextView>(R.id.connections_heading)
                view.text = "Common Connects"
                val linearLayout = findViewById<LinearLayout>(R.id.search_layout)
                linearLayout.visibility = View.GONE
                loadFollowers()
            }
            ConnectionTypeEnum.LIKED_LIST -> {
                findViewById<TextView>(R.id.connections_heading).setText(R.string.Likes)
                findViewById<LinearLayout>(R.id.search_layout).visibility = View.GONE
                loadLikes()
            }
            ConnectionTypeEnum.ATTENDEES_LIST -> {
                findViewById<TextView>(R.id.connections_heading).setText(R.string.Attendees)
                findViewById<LinearLayout>(R.id.search_layout).visibility = View.GONE
                loadAttendees()
            }

            ConnectionTypeEnum.FOLLOWER -> {
                profileItemId = intent.getStringExtra("profileItemId")
                // nodeType and profileUserId must be set before searchConnections runs, because it
                // force-unwraps both. The first follower load uses an empty query.
                nodeType = intent.getSerializableExtra("nodeType") as NodeTypeEnum
                userRole = intent.getSerializableExtra("userRole") as? UserRoleEnum
                findViewById<TextView>(R.id.connections_heading).setText(R.string.Followers)
                searchConnections("")
                // Swipe-left handling is attached only for ADMIN or OWNER roles. Other roles get a
                // list without swipe actions.
                if (userRole == UserRoleEnum.ADMIN || userRole == UserRoleEnum.OWNER) {
                    val simpleCallback: ItemTouchHelper.SimpleCallback =
                            ConnectionSwipeCallback(this, 0, ItemTouchHelper.LEFT)
                    val itemTouchHelper = ItemTouchHelper(simpleCallback)
                    itemTouchHelper.attachToRecyclerView(findViewById(R.id.connections_recyclerview))
                }
            }
            else -> {
            }
        }
        // The adapter calls onAction when it needs another page. A null or empty next-page URL
        // means there are no more pages, so the loading row is removed and no request is sent.
        // Otherwise the URL is fetched as-is through NextPageObserver, which is tracked for
        // disposal.
        connectionsAdapter.pageListener = object : ActionCallback {
            override fun onAction() {
                val url = connectionsAdapter.getNextPageUrl()
                if (url == null || url.isEmpty()) {
                    connectionsAdapter.removeLoadingItem()
                    return
                }
                val obs = nextPageService.getConnections(url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                val observer = NextPageObserver(activity)
                obs.subscribe(observer)
                requestDisposables.add(observer)
            }
        }
        handler = Handler()
        val search_textview = findViewById<EditText>(R.id.search_textview)
        // A search key on the keyboard cancels any pending delayed search, shows the loading row
        // and runs the query at once. Returning true consumes the action, and any other action
        // returns false so default handling goes on.
        search_textview.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (searchRunnable != null) handler!!.removeCallbacks(searchRunnable!!)
                connectionsAdapter.addLoadingItem()
                when (connectionType) {
                    ConnectionTypeEnum.FOLLOWER ->{
                        // Only followers pass the typed text. Likes and attendees reload their
                        // full list whatever was typed.
                        searchConnections(v.text.toString())
                    }
                    ConnectionTypeEnum.LIKED_LIST ->{
                        loadLikes()
                    }
                    ConnectionTypeEnum.ATTENDEES_LIST ->{
                        loadAttendees()
                    }
                    else -> {
                    }
                }

                AppUtils.hideKeyboard(activity)
                return@setOnEditorActionListener true
            }
            false
        }

        search_textview.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int) {
            }


            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
                if (searchRunnable != null) handler!!.removeCallbacks(searchRunnable!!)
                // Search only for an empty query or more than two characters, 500 ms after the last change
                searchRunnable = Runnable {
                    val searchText: String = search_textview.text.toString()
                    // Reads the box when the runnable fires, not when it was posted, so only the
                    // latest text counts. For example, "ab" (length 2) is skipped. "" goes ahead
                    // and reloads the unfiltered list, and "abc" goes ahead as a query.
                    if (searchText.isNotEmpty() && searchText.length <= 2) return@Runnable
                    connectionsAdapter.addLoadingItem()
                    when (connectionType) {
                        ConnectionTypeEnum.FOLLOWER ->{
                            searchConnections(searchText)
                        }
                        ConnectionTypeEnum.LIKED_LIST ->{
                            loadLikes()
                        }
                        ConnectionTypeEnum.ATTENDEES_LIST ->{
                            loadAttendees()
                        }
                        else -> {
                        }
                    }
                }
                // Each keystroke restarts the 500 ms wait. Typing "a", "b", "c" quickly therefore
                // gives one search, 500 ms after "c".
                handler!!.postDelayed(searchRunnable!!, 500)
            }
        })
    }

    /**
     * Asks genericApis.getProfileFollowers for followers of profileUserId, with nodeType and the
     * optional profileItemId, filtered by searchText. The returned Disposable is tracked so
     * onDestroy can cancel it. The callback picks one of three screens: a filled list, a
     * no-followers state or a no-search-results state.
     */
    fun searchConnections(searchText: String) {
        val disposable: Disposable = genericApis.getProfileFollowers(
            nodeType!!, profileUserId!!, profileItemId,
            searchText, object : ResultCallback {
                override fun onError(e: Throwable) {
                    e.toString()
                    // Every failure clears the loading row and records the load time. Only an
                    // IOException swaps the list for the no-internet screen, while other errors
                    // just keep that screen hidden.
                    connectionsAdapter.removeLoadingItem()
                    recordLoadTime()
                    if (e is IOException) {
                        val recyclerView: RecyclerView =
                            findViewById(R.id.connections_recyclerview)
                        recyclerView.visibility = View.GONE
                        val no_internet_screen = findViewById<View>(R.id.no_internet_screen)
                        no_internet_screen.visibility = View.VISIBLE
                    } else {
                        val no_internet_screen = findViewById<View>(R.id.no_internet_screen)
                        no_internet_screen.visibility = View.GONE
                    }
                    val no_internet_screen = findViewById<View>(R.id.no_internet_screen)
                    val ev_retry = no_internet_screen.findViewById<TextView>(R.id.ev_retry)
                    // The retry button is rebound on every failure. It captures this call's
                    // searchText, so retry repeats the exact query that failed.
                    ev_retry.setOnClickListener {
                        connectionsAdapter.addLoadingItem()
                        searchConnections(searchText)
                    }
                }

                override fun onSuccess(o: Any) {
                    val response = o as GetConnectionResponse
                    connectionsAdapter.setFirstPage(response)
                    val no_internet_screen = findViewById<View>(R.id.no_internet_screen)
                    no_internet_screen.visibility = View.GONE

                    // A non-empty page shows the list and search box and hides both empty states.
                    if (response.connections.isNotEmpty()) {
                        val recyclerView: RecyclerView =
                            findViewById(R.id.connections_recyclerview)
                        recyclerView.visibility = View.VISIBLE
                        val no_followers: LinearLayout =
                            findViewById(R.id.no_followers)
                        no_followers.visibility = View.GONE
                        val no_search: LinearLayout =
                            findViewById(R.id.no_search)
                        no_search.visibility = View.GONE
                        val search_layout: LinearLayout =
                            findViewById(R.id.search_layout)
                        search_layout.visibility = View.VISIBLE
                    } else {
                        // No results for an empty query means the profile has no followers. The
                        // screen then shows no_followers and hides the search box and the follow
                        // button, since there is nothing to filter.
                        if (searchText.isEmpty()) {
                            val no_search: LinearLayout =
                                findViewById(R.id.no_search)
                            no_search.visibility = View.GONE

                            val recyclerView: RecyclerView =
                                findViewById(R.id.connections_recyclerview)
                            recyclerView.visibility = View.GONE
                            val no_followers: LinearLayout =
                                findViewById(R.id.no_followers)
                            no_followers.visibility = View.VISIBLE
                            val search_layout: LinearLayout = findViewById(R.id.search_layout)
                            search_layout.visibility = View.GONE
                            val followBtn = findViewById<TextView>(R.id.follow)
                            followBtn.visibility = View.GONE
                        } else {
                            val searchLayout: LinearLayout = findViewById(R.id.search_layout)
                            searchLayout.visibility = View.VISIBLE

                            val recyclerView: RecyclerView =
                                findViewById(R.id.connections_recyclerview)
                            recyclerView.visibility = View.GONE
                            val no_search: LinearLayout =
                                findViewById(R.id.no_search)
                            no_search.visibility = View.VISIBLE
                            val no_followers: LinearLayout =
                                findViewById(R.id.no_followers)
                            no_followers.visibility = View.GONE
                        }
                    }
                    recordLoadTime()
                }
            })
        requestDisposables.add(disposable)
    }

    /**
     * Loads connections shared with profileUserId. The body is the shared params map plus an empty
     * searchText, so it never filters. The result replaces the adapter's first page, and no
     * empty-state view is chosen here.
     */
    fun loadFollowers() {
        params["searchText"] = ""
        params["deviceId"] = deviceId
        // The page size is 11 when the app-wide connection quality is POOR and 20 otherwise. This
        // gives smaller pages on slow links.
        params["pageLimit"] = if(GoCheckApplication.getInstance().connectionQuality== ConnectionQuality.POOR) 11 else 20
        val jsonReq: RequestBody = ApiService.jsonBody(gson.toJson(params))
        val obs = userApiService.getCommonConnections(profileUserId!!,jsonReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        val observer = object : DisposableSingleObserver<GetConnectionResponse>() {
            override fun onError(e: Throwable) {
                connectionsAdapter.removeLoadingItem()
                recordLoadTime()
                // The no-internet screen and its retry are wired only for IOException. Other
                // errors just hide that screen, leaving the list as it was.
                if (e is IOException) {
                    val recyclerView: RecyclerView = findViewById(R.id.connections_recyclerview)
                    recyclerView.visibility = View.GONE
                    val no_internet_screen = findViewById<View>(R.id.no_internet_screen)
                    no_internet_screen.visibility = View.VISIBLE

                    val ev_retry = findViewById<View>(R.id.no_internet_screen).findViewById<TextView>(R.id.ev_retry)
                    ev_retry.setOnClickListener {
                        connectionsAdapter.addLoadingItem()
                        loadFollowers()
                    }
                } else {
                    val no_internet_screen = findViewById<View>(R.id.no_internet_screen)
                    no_internet_screen.visibility = View.GONE
                    e.message
                }
            }

            override fun onSuccess(followers: GetConnectionResponse) {
                connectionsAdapter.setFirstPage(followers)
                val no_internet_screen = findViewById<View>(R.id.no_internet_screen)
                no_internet_screen.visibility = View.GONE
                recordLoadTime()
            }
        }
        obs.subscribe(observer)
        requestDisposables.add(observer)
    }

    /**
     * Loads the attendees of the item in the activityId extra, which must be present because of
     * the force-unwrap. The request is made under the nodeId extra when one exists, and otherwise
     * under the stored user id from EntityIdResolver.
     */
    fun loadAttendees() {
        val itemId = intent.getStringExtra("activityId")!!
        val nodeId = if (intent.hasExtra("nodeId")) {
            intent.getStringExtra("nodeId")
        } else {
            val aopHelper = EntityIdResolver(activity)
            aopHelper.userId
        }
        val callback = object : ResultCallback {
            // Unlike searchConnections, retry is bound for every error type, but the no-internet
            // screen is shown only for IOException. For other errors, retry only works if that
            // screen is already visible.
            override fun onError(e: Throwable) {
                connectionsAdapter.removeLoadingItem()
                recordLoadTime()
                if (e is IOException) {
                    val recyclerView: RecyclerView = findViewById(R.id.connections_recyclerview)
                    recyclerView.visibility = View.GONE
                    val no_internet_screen = findViewById<View>(R.id.no_internet_screen)
                    no_internet_screen.visibility = View.VISIBLE
                }
                val no_internet_screen = findViewById<View>(R.id.no_internet_screen)
                val ev_retry = no_internet_screen.findViewById<TextView>(R.id.ev_retry)
                ev_retry.setOnClickListener {
                    connectionsAdapter.addLoadingItem()
                    loadAttendees()
                }
            }

            // Success always makes the list visible, even for an empty page, because this loader
            // has no empty-state view.
            override fun onSuccess(response: Any) {
                connectionsAdapter.setFirstPage(response as GetConnectionResponse)
                val recyclerView: RecyclerView = findViewById(R.id.connections_recyclerview)
                recyclerView.visibility = View.VISIBLE
                val no_internet_screen = findViewById<View>(R.id.no_internet_screen)
                no_internet_screen.visibility = View.GONE
                recordLoadTime()
            }
        }
        // This body is built from genericApis' own credentials, not from the shared params map. If
        // a put throws JSONException, the error is printed and whatever keys were already added
        // are still sent.
        val obj = JSONObject()
        try {
            obj.put("userId", genericApis.userId)
            obj.put("userToken", genericApis.userToken)
            obj.put("appId", genericApis.appId)
            obj.put("deviceId", genericApis.deviceId)
            // Smaller pages on a poor connection
            obj.put("pageLimit", if (GoCheckApplication.getInstance().connectionQuality == ConnectionQuality.POOR) 11 else 20)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body = obj.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val obs = genericApis.searchSchemaService
                .getAttendees(nodeId!!, itemId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // AttendeesObserver receives genericApis and the callback, and the shown callback code
        // handles the outcome. The observer is tracked for disposal.
        val observer = AttendeesObserver(genericApis, callback)
        obs.subscribe(observer)
        requestDisposables.add(observer)
    }


    /**
     * Mirrors loadAttendees, with the same id resolution, body and error and success handling. It
     * calls getLikedList and wraps the callback in LikedListObserver.
     */
    fun loadLikes() {
        val itemId = intent.getStringExtra("activityId")!!
        val nodeId = if (intent.hasExtra("nodeId")) {
            intent.getStringExtra("nodeId")
        } else {
            val aopHelper = EntityIdResolver(activity)
            aopHelper.userId
        }
        val callback = object : ResultCallback {
            // As with attendees, retry is bound on any error, and only an IOException shows the
            // no-internet screen.
            override fun onError(e: Throwable) {
                connectionsAdapter.removeLoadingItem()
                recordLoadTime()
                if (e is IOException) {
                    val recyclerView: RecyclerView = findViewById(R.id.connections_recyclerview)
                    recyclerView.visibility = View.GONE
                    val no_internet_screen = findViewById<View>(R.id.no_internet_screen)
                    no_internet_screen.visibility = View.VISIBLE
                }
                val no_internet_screen = findViewById<View>(R.id.no_internet_screen)
                val ev_retry = no_internet_screen.findViewById<TextView>(R.id.ev_retry)
                ev_retry.setOnClickListener {
                    connectionsAdapter.addLoadingItem()
                    loadLikes()
                }
            }

            override fun onSuccess(response: Any) {
                connectionsAdapter.setFirstPage(response as GetConnectionResponse)
                val recyclerView: RecyclerView = findViewById(R.id.connections_recyclerview)
                recyclerView.visibility = View.VISIBLE
                val no_internet_screen = findViewById<View>(R.id.no_internet_screen)
                no_internet_screen.visibility = View.GONE
                recordLoadTime()
            }
        }
        val obj = JSONObject()
        try {
            obj.put("userId", genericApis.userId)
            obj.put("userToken", genericApis.userToken)
            obj.put("appId", genericApis.appId)
            obj.put("deviceId", genericApis.deviceId)
            // Smaller pages on a poor connection
            obj.put("pageLimit", if (GoCheckApplication.getInstance().connectionQuality == ConnectionQuality.POOR) 11 else 20)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The body is the same JSON object as in loadAttendees, with credentials and a page limit
        // of 11 or 20 depending on connection quality.
        val body = obj.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        val obs = genericApis.searchSchemaService
                .getLikedList(nodeId!!, itemId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        val observer = LikedListObserver(genericApis, callback)
        obs.subscribe(observer)
        requestDisposables.add(observer)
    }

    /**
     * Disposing before super.onDestroy stops pending requests before the activity is torn down, so
     * their callbacks no longer touch its views.
     */
    override fun onDestroy() {
        requestDisposables.dispose()
        super.onDestroy()
    }

    /**
     * The back button is the only view that registers this listener, so any click here means going
     * back.
     */
    override fun onClick(v: View) {
        onBackPressed()
    }

    /**
     * super.onBackPressed runs first, then AppUtils.animateRightToLeft is applied to this
     * activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.animateRightToLeft(activity)
    }


    companion object {
        private val TAG = ConnectionsActivity::class.java.simpleName

        /**
         * Builds the launch intent for this screen. nodeType and connectionType are always put.
         * The optional strings are added only when they are non-null and non-empty.
         */
        @JvmStatic
        fun createIntent(
            activity: Activity,
            profileUserId: String?,
            nodeType: NodeTypeEnum,
            userRole: UserRoleEnum?,
            connectionType: ConnectionTypeEnum,
            profileItemId: String?,
            nodeId: String?,
            activityId: String?
        ): Intent {
            val intent = Intent(activity, ConnectionsActivity::class.java)
            if (!profileUserId.isNullOrEmpty()) {
                intent.putExtra("profileUserId", profileUserId)
            }
            intent.putExtra("nodeType", nodeType)
            if (userRole != null) {
                intent.putExtra("userRole", userRole)
            }
            intent.putExtra("connectionType", connectionType)
            if (!profileItemId.isNullOrEmpty()) {
                intent.putExtra("profileItemId", profileItemId)
            }
            // Leaving out an empty or null nodeId makes hasExtra("nodeId") false in the loaders,
            // so they fall back to the stored user id.
            if (!nodeId.isNullOrEmpty()) {
                intent.putExtra("nodeId", nodeId)
            }
            // activityId is optional here, but loadLikes and loadAttendees force-unwrap it, so
            // those two types need a non-empty value.
            if (!activityId.isNullOrEmpty()) {
                intent.putExtra("activityId", activityId)
            }
            return intent
        }
    }
}
