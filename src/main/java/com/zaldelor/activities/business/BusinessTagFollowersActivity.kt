/*
 * Shows the network tags of a business, or of one item of that business, by fetching them from the
 * server and falling back to a Realm cache when the request fails. onCreate reads the intent
 * extras, picks item mode when item_id is non-empty and business mode otherwise, and binds a
 * two-column grid to a TagAdapter. Each load method posts the user's credentials as JSON. On
 * success it fills the adapter and stores the response in Realm; on error it reads back the stored
 * copy. The TagInfo built from the result is handed to CreateNetworkActivity, and a RESULT_OK from
 * there runs the same load again.
 */
package com.zaldelor.activities.business

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import app.adapters.TagAdapter
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.GenericApis
import app.util.GetMyBusinessTagObserver
import app.util.GetMyItemTagObserver
import app.util2.AppHelpers

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.network.CreateNetworkActivity
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.TagInfo
import com.zaldelor.model.realmobj.RealmGetEntityTagResponse
import com.zaldelor.model.realmobj.RealmMySubEntityInfo
import com.zaldelor.model.response.tags.GetMyBusinessTagResponse
import com.zaldelor.model.response.tags.GetMyItemTagResponse

import kotlinx.android.synthetic.main.activity_business_tag_followers.*

import io.realm.Realm

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import java.io.IOException

class BusinessTagFollowersActivity : BaseActivity(), View.OnClickListener {

    /**
     * Opened when the activity is constructed and closed in onDestroy. Realm instances are
     * thread-confined, so it is only used from main-thread callbacks.
     */
    private val realm = Realm.getDefaultInstance()
    /**
     * Holds the observer of every load request so onDestroy can cancel callbacks that are still
     * pending.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val activity: Activity = this
    private var businessId: String? = null
    private var itemId: String? = null
    private var adapter: TagAdapter? = null
    /**
     * Stays null until a load succeeds or a cached copy is found; until then the add_network click
     * does nothing.
     */
    private var tagInfo: TagInfo? = null
    private lateinit var genericApis: GenericApis


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_tag_followers)
        genericApis = GenericApis(activity)

        // loadBusinessTags asserts this with !!, so business mode needs the extra.
        businessId = intent.getStringExtra("business_id")
        // newInstance leaves this extra out for a count of 0, so the default of 0 selects the
        // no-followers text.
        val followerCount = intent.getLongExtra("follower_count", 0)
        // newInstance always puts item_id, even when it is null, so this read can still yield
        // null; the isNullOrEmpty check below covers that.
        if (intent.hasExtra("item_id")) {
            itemId = intent.getStringExtra("item_id")
        }

        // Without a role the screen behaves as for USER, which hides the add-network card.
        val userRole = if (intent.hasExtra("user_role")) {
            intent.getSerializableExtra("user_role") as UserRoleEnum
        } else UserRoleEnum.USER

        if (userRole.value == UserRoleEnum.OWNER.value || userRole.value == UserRoleEnum.ADMIN.value) {
            card.visibility = View.VISIBLE
        } else {
            card.visibility = View.GONE
        }

        // An item_id of null or "" selects business mode, for example when the screen is opened
        // from a business page with no item.
        if (!itemId.isNullOrEmpty()) {
            // The request starts before the adapter is created below. Its result comes through the
            // main-thread scheduler, so it arrives only after onCreate returns, when adapter is
            // already set.
            loadItemTags()
            setScreenInfo("Item Networks", "ItemId: $itemId")
        } else {
            loadBusinessTags()
            setScreenInfo("Business Networks", "BusinessId: $businessId")
        }

        if (followerCount > 0) {
            // A count of 12 gives "12 followers".
            count.text = String.format("%d followers", followerCount)
        } else {
            count.setText(R.string.no_followers)
        }

        adapter = TagAdapter(activity, ArrayList())
        network_card.setHasFixedSize(true)
        network_card.layoutManager = GridLayoutManager(activity, 2)
        network_card.adapter = adapter
        // Nested scrolling is off so the grid scrolls together with its parent layout.
        network_card.isNestedScrollingEnabled = false

        back.setOnClickListener(this)
        add_network.setOnClickListener(this)
    }

    private fun loadBusinessTags() {
        // Throws when business_id was missing from the intent.
        val id = businessId!!

        val callback = object : ResultCallback {
            override fun onSuccess(result: Any?) {
                val response = result as GetMyBusinessTagResponse
                no_internet_screen.visibility = View.GONE
                tagInfo = TagInfo()
                tagInfo?.apply {
                    nodeType = NodeTypeEnum.BUSINESS
                    tagEntityId = response.businessId
                    tagEntityName = response.businessName
                    // A business has no sub-entity, so the sub-entity fields are blank and the
                    // type is "Basic".
                    tagSubEntityId = ""
                    tagSubEntityName = ""
                    tagSubEntityType = "Basic"
                }
                // The template is set before the tags are handed over, so the adapter has it when
                // it builds the rows.
                adapter!!.tagTemplate = tagInfo!!
                adapter!!.onTagsLoaded(ArrayList(response.businessTags))

                // Cache the response for offline use
                realm.executeTransaction(BusinessTagSaveTransaction(response))
                // Runs on both the success and the error path, whether or not a cached copy was
                // found.
                recordLoadTime()
            }

            override fun onError(error: Throwable) {
                // Fall back to the tags cached in Realm
                val response = AppHelpers.queryWithRealm(realm, realm, RealmGetEntityTagResponse::class.java)
                        .equalTo("entityId", businessId)
                        .findFirst()
                // When nothing was cached, the adapter is left as it is.
                response?.run {
                    val realmGetEntityTagResponse = this.myBusinessTagResponse
                    tagInfo = TagInfo()
                    tagInfo?.apply {
                        nodeType = NodeTypeEnum.BUSINESS
                        tagEntityId = realmGetEntityTagResponse.businessId
                        tagEntityName = realmGetEntityTagResponse.businessName
                        tagSubEntityId = ""
                        tagSubEntityName = ""
                        tagSubEntityType = "Basic"
                    }
                    adapter!!.tagTemplate = tagInfo!!
                    adapter!!.onTagsLoaded(ArrayList(realmGetEntityTagResponse.businessTags))
                }
                recordLoadTime()

                // An IOException, such as no connection, hides the grid and shows the offline
                // screen. Any other error keeps the grid visible, showing cached tags if there
                // were any.
                if (error is IOException) {
                    network_card.visibility = View.GONE
                    no_internet_screen.visibility = View.VISIBLE
                } else {

                    network_card.visibility = View.VISIBLE
                    no_internet_screen.visibility = View.GONE
                }

                // Set again on every error, replacing the previous listener; a retry puts the
                // adapter back into loading and repeats the request.
                no_internet_screen.findViewById<TextView>(R.id.ev_retry).setOnClickListener { v: View ->
                    adapter!!.startLoading()
                    loadBusinessTags()
                }
            }
        }

        // Each request sends these credentials. A JSONException is only printed, and the request
        // still goes out with whatever fields were added.
        val requestObject = JSONObject()
        try {
            requestObject.put("userId", genericApis.userId)
            requestObject.put("userToken", genericApis.userToken)
            requestObject.put("appId", genericApis.appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppHelpers.logRequest("getMyTagsAPI ", requestObject)
        val observer = GetMyBusinessTagObserver(genericApis, callback)
        // The call runs on the io scheduler and the callback on the main thread, where the views
        // and the Realm instance may be used.
        genericApis.businessApiService
                .getMyTags(id, requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer)
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(observer, "disposable is null")
        // Registered so onDestroy disposes of it if the request is still in flight.
        disposables.add(observer)
    }

    private fun loadItemTags() {
        val callback = object : ResultCallback {
            override fun onSuccess(result: Any?) {
                val response = result as GetMyItemTagResponse
                no_internet_screen.visibility = View.GONE

                tagInfo = TagInfo()
                tagInfo?.apply {
                    // Items keep the BUSINESS node type and add their id, name and type as the
                    // sub-entity.
                    nodeType = NodeTypeEnum.BUSINESS
                    tagEntityId = response.businessId
                    tagEntityName = response.businessName
                    tagSubEntityId = response.itemId
                    tagSubEntityName = response.itemName
                    tagSubEntityType = response.itemType
                }
                adapter!!.tagTemplate = tagInfo!!
                adapter!!.onTagsLoaded(ArrayList(response.itemTags))

                // Cache the response for offline use
                realm.executeTransaction(ItemTagSaveTransaction(response))
                recordLoadTime()
            }

            override fun onError(error: Throwable) {
                // Fall back to the tags cached in Realm
                val response = AppHelpers.queryWithRealm(realm, realm, RealmMySubEntityInfo::class.java)
                        .equalTo("subEntityId", itemId)
                        .findFirst()

                response?.run {
                    val realmGetSubEntityTagResponse = this.myItemTagResponse
                    tagInfo = TagInfo().apply {
                        nodeType = NodeTypeEnum.BUSINESS
                        tagEntityId = realmGetSubEntityTagResponse.businessId
                        tagEntityName = realmGetSubEntityTagResponse.businessName
                        tagSubEntityId = realmGetSubEntityTagResponse.itemId
                        tagSubEntityName = realmGetSubEntityTagResponse.itemName
                        tagSubEntityType = realmGetSubEntityTagResponse.itemType
                    }
                    adapter!!.tagTemplate = tagInfo!!
                    adapter!!.onTagsLoaded(ArrayList(realmGetSubEntityTagResponse.itemTags))
                }
                recordLoadTime()

                if (error is IOException) {
                    network_card.visibility = View.GONE
                    no_internet_screen.visibility = View.VISIBLE
                } else {

                    network_card.visibility = View.VISIBLE
                    no_internet_screen.visibility = View.GONE
                }

                no_internet_screen.findViewById<TextView>(R.id.ev_retry).setOnClickListener { v: View ->
                    adapter!!.startLoading()
                    loadItemTags()
                }
            }
        }

        val requestObject = JSONObject()
        try {
            requestObject.put("userId", genericApis.userId)
            requestObject.put("userToken", genericApis.userToken)
            requestObject.put("appId", genericApis.appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppHelpers.logRequest("getMyTagsAPI ", requestObject)
        val observer = GetMyItemTagObserver(genericApis, callback)
        genericApis.itemApiService
                .getMyItemTags(businessId ?: "", itemId ?: "", requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer)
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(observer, "disposable is null")
        disposables.add(observer)
    }

    /**
     * insertOrUpdate replaces an existing row with the same primary key, so repeated loads
     * overwrite the cache instead of adding duplicates.
     */
    class ItemTagSaveTransaction(private val response: GetMyItemTagResponse) : Realm.Transaction {
        override fun execute(realm: Realm) {
            realm.insertOrUpdate(RealmMySubEntityInfo(response))
        }
    }

    class BusinessTagSaveTransaction(val response: GetMyBusinessTagResponse) : Realm.Transaction {
        override fun execute(realm: Realm) {
            realm.insertOrUpdate(RealmGetEntityTagResponse(response))
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back -> {
                onBackPressed()
                return
            }
            R.id.add_network -> {
                // Does nothing until a TagInfo exists, that is, before the first load succeeds or
                // a cached copy is found.
                tagInfo?.apply {
                    val intent = Intent(activity, CreateNetworkActivity::class.java)
                    intent.putExtra("tagInfo", this)
                    startActivityForResult(intent, REQUEST_ADD_NEW_NETWORK)
                    AppUtils.animateLeftToRight(activity)
                }
                return
            }
        }
    }

    /**
     * A RESULT_OK from CreateNetworkActivity reloads the tags in the same mode used at start, so a
     * newly added network shows up. Any other result or request code is ignored.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            REQUEST_ADD_NEW_NETWORK -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        when {
                            !itemId.isNullOrEmpty() -> {
                                // The adapter is put back into its loading state before the new
                                // request goes out.
                                adapter?.startLoading()
                                loadItemTags()
                                return
                            }
                            else -> {
                                adapter?.startLoading()
                                loadBusinessTags()
                                return
                            }
                        }
                    }
                    else -> return
                }
            }

            else -> return
        }
    }

    override fun onBackPressed() {
        // The transition animation is set after super.onBackPressed has begun finishing the
        // activity.
        super.onBackPressed()
        AppUtils.hideKeyboard(activity)
        AppUtils.animateRightToLeft(activity)
    }

    override fun onDestroy() {
        // Disposing first stops any pending callback from using the Realm instance after it is
        // closed.
        disposables.dispose()
        realm.close()
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_ADD_NEW_NETWORK = 2

        /**
         * Builds the intent this activity reads in onCreate. A followersCount of 0 is left out,
         * which onCreate reads as no followers.
         */
        fun newInstance(activity: Activity, businessId: String?, userRoleEnum: UserRoleEnum, itemId: String?, followersCount: Long): Intent {
            val intent = Intent(activity, BusinessTagFollowersActivity::class.java)
            intent.apply {
                putExtra("user_role", userRoleEnum)
                putExtra("business_id", businessId)
                putExtra("item_id", itemId)
                if (followersCount != 0L) {
                    putExtra("follower_count", followersCount)
                }
            }
            return intent
        }
    }
}
