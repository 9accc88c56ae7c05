/*
 * Lists the signed-in user's networks in a two-column grid. onCreate sets up an empty TagAdapter
 * and calls loadMyTags, which posts the session values as JSON and hands the reply to
 * TagResponseObserver on the main thread. On success the observer stores the response in
 * getMyTagResponse, shows it through showTags and writes it to Realm. On failure it reads the
 * Realm copy for the same user and switches between the grid and the offline screen. showTags also
 * builds tagInfo, the template the adapter and the add-network screen use, so adding a network
 * needs one load first; onDestroy disposes the requests before closing the Realm opened with the
 * activity.
 */
package com.zaldelor.activities.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TagAdapter
import app.profile.callbacks.RealmTagTransaction
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.network.CreateNetworkActivity
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.TagInfo
import com.zaldelor.model.realmobj.RealmGetEntityTagResponse
import com.zaldelor.model.response.tags.GetMyTagResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * The signed-in user's own networks (personal tags). A tap on a network opens its followers
 * (TagClickListener); the add card creates a new network. The last loaded list is kept in Realm
 * and shown when loading fails.
 */
class MyNetworkFollowersActivity : BaseActivity(), View.OnClickListener {

    private val activity: Activity = this
    /**
     * Opened when the activity is built and closed in onDestroy; the observer reads and writes the
     * cache through it.
     */
    private val realm = Realm.getDefaultInstance()
    private val disposables = CompositeDisposable()
    private lateinit var genericApis: GenericApis
    private var adapter: TagAdapter? = null
    /**
     * Null until showTags first runs; the add-network tap does nothing while it is null.
     */
    private var tagInfo: TagInfo? = null

    /** The tag response last shown; RealmTagTransaction stores it. */
    lateinit var getMyTagResponse: GetMyTagResponse

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_tag_followers)
        genericApis = GenericApis(activity)
        setScreenInfo("My Networks", "UserId: ${getUserId(this)}")

        // The user owns these networks, so the add card always shows.
        findViewById<View>(R.id.card).visibility = View.VISIBLE

        adapter = TagAdapter(activity, ArrayList())
        val networkList = findViewById<RecyclerView>(R.id.network_card)
        networkList.setHasFixedSize(true)
        // Two networks per row.
        networkList.layoutManager = GridLayoutManager(activity, 2)
        networkList.adapter = adapter
        networkList.isNestedScrollingEnabled = false

        findViewById<View>(R.id.back).setOnClickListener(this)
        findViewById<View>(R.id.add_network).setOnClickListener(this)
        loadMyTags()
    }

    private fun loadMyTags() {
        // The body holds userId, userToken and appId from GenericApis. A JSONException is only
        // printed, and the request still goes out with whatever keys were put before it.
        val requestObject = JSONObject()
        try {
            requestObject.put("userId", genericApis.userId)
            requestObject.put("userToken", genericApis.userToken)
            requestObject.put("appId", genericApis.appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The first argument is the id from PreferenceStore, while the body's userId comes from
        // GenericApis.
        disposables.add(genericApis.userApiService
            .getMyTags(getUserId(this), requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(TagResponseObserver(this)))
    }

    // Rebuilds the adapter's template from the response and shows its personal tags.
    private fun showTags(response: GetMyTagResponse) {
        // A fresh template on each load: the response's user as the entity, and an empty
        // sub-entity of type "Basic".
        tagInfo = TagInfo().apply {
            nodeType = NodeTypeEnum.USER
            tagEntityId = response.userId
            tagEntityName = response.userName
            tagSubEntityId = ""
            tagSubEntityName = ""
            tagSubEntityType = "Basic"
        }
        adapter!!.tagTemplate = tagInfo!!
        // The adapter gets its own copy of the personal list.
        adapter!!.onTagsLoaded(ArrayList(response.personal))
        val countView = findViewById<TextView>(R.id.count)
        // Example: 3 personal tags show "3 networks"; an empty list shows the no_followers string
        // instead.
        if (response.personal.isNotEmpty()) {
            countView.text = String.format("%d networks", response.personal.size)
        } else {
            countView.setText(R.string.no_followers)
        }
    }

    /**
     * Shows a loaded tag response and caches it; on failure shows the cached one, behind the
     * offline screen when the network is unreachable.
     */
    class TagResponseObserver(val activity: MyNetworkFollowersActivity) : DisposableSingleObserver<GetMyTagResponse>() {
        override fun onSuccess(response: GetMyTagResponse) {
            // A success after an offline failure hides the offline screen and brings the grid
            // back.
            activity.findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
            activity.findViewById<View>(R.id.network_card).visibility = View.VISIBLE
            // Set before the transaction below runs, because that transaction, given this
            // observer, stores this field.
            activity.getMyTagResponse = response
            activity.showTags(response)
            activity.realm.executeTransaction(RealmTagTransaction(this))
            activity.recordLoadTime()
        }

        override fun onError(e: Throwable) {
            // The cache is looked up by the signed-in user's id, the same id the request used.
            val cached = activity.realm.where(RealmGetEntityTagResponse::class.java)
                .equalTo("entityId", getUserId(activity))
                .findFirst()
            // With no cached copy, the grid keeps what it already showed and tagInfo is left
            // unchanged.
            if (cached != null) {
                activity.showTags(cached.myTagResponse)
            }
            activity.recordLoadTime()
            // Only an IOException, a failure to reach the server, hides the grid behind the
            // offline screen. Any other error keeps the grid visible, showing the cache if there
            // was one.
            if (e is IOException) {
                activity.findViewById<View>(R.id.network_card).visibility = View.GONE
                activity.findViewById<View>(R.id.no_internet_screen).visibility = View.VISIBLE
            } else {
                activity.findViewById<View>(R.id.network_card).visibility = View.VISIBLE
                activity.findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
            }
            // Set again on every failure, replacing the previous listener so retries do not stack.
            // A retry puts the adapter into its loading state and repeats the whole load.
            activity.findViewById<View>(R.id.no_internet_screen).findViewById<TextView>(R.id.ev_retry).setOnClickListener {
                activity.adapter!!.startLoading()
                activity.loadMyTags()
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back -> onBackPressed()
            R.id.add_network -> {
                // Does nothing until a load, live or cached, has set tagInfo.
                tagInfo?.let {
                    // The template reaches CreateNetworkActivity under "tagInfo".
                    val intent = Intent(activity, CreateNetworkActivity::class.java)
                    intent.putExtra("tagInfo", it)
                    startActivityForResult(intent, REQUEST_ADD_NEW_NETWORK)
                    AppUtils.animateLeftToRight(activity)
                }
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A network added or a follower list changed: the networks load again.
        if (resultCode == Activity.RESULT_OK) {
            // requestCode is not compared, so a RESULT_OK from any screen started here triggers a
            // reload.
            adapter?.startLoading()
            loadMyTags()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.hideKeyboard(activity)
        AppUtils.animateRightToLeft(activity)
    }

    override fun onDestroy() {
        // Disposing first means no callback touches the Realm after it is closed.
        disposables.dispose()
        realm.close()
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_ADD_NEW_NETWORK = 2

        @JvmStatic
        fun createIntent(activity: Activity): Intent = Intent(activity, MyNetworkFollowersActivity::class.java)

        /** The user whose networks the screen shows: the signed-in one. */
        @JvmStatic
        fun getUserId(activity: Activity): String = PreferenceStore(activity).userId
    }
}
