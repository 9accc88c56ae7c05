/*
 * Shows the followers of one network tag passed in through the intent, and offers share, invite,
 * admin management and drop actions from a bottom sheet. onCreate reads the user id, device id and
 * token into a shared parameter map, builds the Retrofit services and an adapter seeded with an
 * empty response, then calls loadFollowers. loadFollowers posts the map as JSON to the user,
 * business or item API, chosen by the tag's node type and sub-entity id. Its callbacks rewrite the
 * adapter's own followersResponse in place and switch the list, empty and no-internet views on the
 * main thread. Every Rx subscription goes into one CompositeDisposable, which onDestroy disposes.
 */
package com.zaldelor.activities.network

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.TagFollowerAdapter
import app.api.RetrofitFactory
import app.api.BusinessApi
import app.api.EntityQueryApi
import app.api.ItemApi
import app.api.UserApi
import app.callbacks2.ViewCallback
import app.network.callbacks.LoadMoreAction
import app.network.callbacks.SwipeRemoveCallback
import app.network.callbacks.TagConfirmClick
import app.network.callbacks.TagFollowersCallback
import app.util2.AppHelpers
import app.util.AppUtils
import app.util.PreferenceStore as EntityIdResolver
import app.follow.tag.ShareDialog
import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.TagGradeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.TagInfo
import com.zaldelor.model.response.tags.GetTagFollowersResponse
import com.google.gson.Gson
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_tag_followers.*
import kotlinx.android.synthetic.main.item_tooltip_view_1.view.*
import okhttp3.RequestBody
import java.io.IOException
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * SetTextI18n is suppressed because the follower count label is assembled in code from literal
 * English text.
 */
@SuppressLint("SetTextI18n")
class TagFollowersActivity : BaseActivity(), View.OnClickListener {

    /**
     * Alias of this activity, used as the Context or Activity from inside anonymous observers and
     * listeners, where this would mean the inner object.
     */
    val activity: Activity = this@TagFollowersActivity
    private val gson = Gson()
    /**
     * Holds every subscription started here: the follower loads, the drop request and the
     * share-link request. Disposed in onDestroy so no callback reaches views after the activity is
     * gone.
     */
    val disposables = CompositeDisposable()
    /**
     * One map shared by every request. onCreate puts userId, userToken and appId, and each
     * loadFollowers call adds or overwrites deviceId, pageLimit and searchText before serialising
     * the whole map.
     */
    private val params = HashMap<String, Any>()

    /**
     * Read from the tag_info extra in onCreate; every later use dereferences it with !!, so it is
     * expected to be non-null from then on.
     */
    var tagInfo: TagInfo? = null

    /**
     * Created in onCreate before the first load; its followersResponse is the data the load
     * callbacks rewrite in place.
     */
    var followerAdapter: TagFollowerAdapter? = null

    lateinit var viewHelper: ShareDialog
    /**
     * Built in onCreate from the map while it holds only the three identity keys. The drop and
     * share-link requests send this body, while loadFollowers builds its own.
     */
    lateinit var requestBody: RequestBody

    /**
     * All created in onCreate. Which of the user, business or item services is called depends on
     * the tag's node type and sub-entity id.
     */
    lateinit var userApiService: UserApi
    lateinit var businessApiService: BusinessApi
    lateinit var itemApiService: ItemApi
    lateinit var pageApiService: EntityQueryApi
    /**
     * Copied from the resolver in onCreate; deviceId is written into params again on each load.
     */
    private lateinit var userId: String
    private lateinit var deviceId: String

    /**
     * Only request code 1 with RESULT_OK is handled: the OK result is passed on to this screen's
     * caller and the screen closes. Other codes or results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * Requests the first page of followers for tagInfo and writes it into the adapter. It needs
     * onCreate to have filled params, deviceId, the services and tagInfo. It is also the retry
     * action of the no-internet screen, so it can run several times.
     */
    fun loadFollowers() {
        params["deviceId"] = deviceId
        // Asks for a smaller page on a poor connection: POOR quality gives pageLimit 11, and any
        // other quality value gives 20.
        params["pageLimit"] = if (GoCheckApplication.getInstance().getConnectionQuality() === ConnectionQuality.POOR) {
            11
        } else {
            20
        }
        params["searchText"] = ""

        // This local body shadows the requestBody field. It is rebuilt on every call, so it
        // carries the current paging keys plus the three identity keys from onCreate.
        val requestBody = AppHelpers.createRequestBody(gson.toJson(params))
        // Endpoint choice: a USER node type goes to UserApi. Otherwise a null or empty
        // tagSubEntityId goes to BusinessApi, and a present one goes to ItemApi, which also
        // receives the sub-entity id. All three observers handle the result the same way.
        when {
            tagInfo!!.nodeType == NodeTypeEnum.USER -> {
                // Delivered on the main thread because of observeOn, so it may update views
                // directly.
                val observer = object : DisposableSingleObserver<GetTagFollowersResponse>() {
                    override fun onSuccess(response: GetTagFollowersResponse) {
                        Log.e(TAG, "getTagFollowersAPI $response")
                        // A non-empty page goes into the adapter. An empty page only swaps the
                        // list for the no-followers view and leaves the adapter, including
                        // loadingCount, unchanged.
                        if (response.followers.size > 0) {
                            // The adapter's data is replaced only when loadingCount is exactly 1,
                            // which then drops it to 0. With a higher count, the count is lowered
                            // by one and this page is discarded. Example: with a count of 2, the
                            // first reply only lowers it to 1 and the next reply fills the list.
                            if (followerAdapter != null && followerAdapter!!.loadingCount == 1) {
                                followerAdapter!!.loadingCount = followerAdapter!!.loadingCount - 1
                                followerAdapter!!.followersResponse.tagFollowersCount = response.tagFollowersCount
                                // Cleared and refilled in place, so the adapter keeps the same
                                // response object it was built with.
                                followerAdapter!!.followersResponse.followers.clear()
                                followerAdapter!!.followersResponse.followers.addAll(response.followers)
                                followerAdapter!!.followersResponse.nextPageURL = response.nextPageURL
                                if (!followerAdapter!!.followersResponse.nextPageURL.isNullOrEmpty()) {
                                    // A trailing null element is added only while another page URL
                                    // exists. With a null or empty nextPageURL, the list holds
                                    // just the followers.
                                    followerAdapter!!.followersResponse.followers.add(null)
                                }
                                followerAdapter!!.notifyDataSetChanged()
                                followerAdapter!!.isLoadingMore = false
                            } else if (followerAdapter != null && followerAdapter!!.loadingCount != 0) {
                                followerAdapter!!.loadingCount = followerAdapter!!.loadingCount - 1
                            }
                            tag_follower_recyclerview.visibility = View.VISIBLE
                            no_tag_followers.visibility = View.GONE
                        } else {
                            tag_follower_recyclerview.visibility = View.GONE
                            no_tag_followers.visibility = View.VISIBLE
                        }

                        // Count label from the response total, not the number of rows: 0 gives "0
                        // follower", 1 gives "1 follower", 5 gives "5 followers". The s is added
                        // only above 1.
                        tag_follower_count.text = StringBuilder().append(response.tagFollowersCount).append(" follower").append(if (response.tagFollowersCount > 1) "s" else "").toString()
                        // Any successful reply, empty or not, shows the header area and hides the
                        // no-internet screen, undoing an earlier network failure.
                        shaded_linear_layout.visibility = View.VISIBLE
                        no_internet_screen.visibility = View.GONE
                        recordLoadTime()
                    }

                    override fun onError(e: Throwable) {
                        // Removes the adapter's loading row if an adapter exists. With a null
                        // adapter the elvis yields Unit and nothing happens.
                        followerAdapter?.removeLoadingItem() ?: Unit
                        // Called on failure as well as on success.
                        recordLoadTime()
                        // Only an IOException, a transport-level failure, swaps in the no-internet
                        // screen. Any other error, such as an HTTP error raised by Retrofit's Rx
                        // adapter, is only logged and the current views stay.
                        if (e is IOException) {
                            shaded_linear_layout.visibility = View.GONE
                            tag_follower_recyclerview.visibility = View.GONE
                            no_internet_screen.visibility = View.VISIBLE
                            // Each network failure sets a new retry listener, replacing the
                            // previous one. Retry puts the loading item back before reloading and
                            // relies on followerAdapter being non-null.
                            no_internet_screen.findViewById<View>(R.id.ev_retry).setOnClickListener {
                                followerAdapter!!.addLoadingItem()
                                loadFollowers()
                            }
                        } else {
                            Log.e(TAG, e.message)
                        }
                    }
                }
                // The user endpoint takes the entity id and the tag id, with the per-call body
                // that carries the paging keys.
                userApiService.getTagFollowers( tagInfo!!.tagEntityId, tagInfo!!.tagId, requestBody )
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer )
                ObjectHelper.requireNonNull(observer, "disposable is null")
                // Tracked so that onDestroy stops delivery to this observer.
                disposables.add(observer)
            }
            // Non-user tag without a sub-entity id: sent to BusinessApi with the same arguments as
            // the user branch, and handled the same way.
            tagInfo!!.tagSubEntityId.isNullOrEmpty() -> {
                val observer = object : DisposableSingleObserver<GetTagFollowersResponse>() {
                    override fun onSuccess(response: GetTagFollowersResponse) {
                        Log.e(TAG, "getTagFollowersAPI $response")
                        if (response.followers.size > 0) {
                            if (followerAdapter != null && followerAdapter!!.loadingCount == 1) {
                                followerAdapter!!.loadingCount = followerAdapter!!.loadingCount - 1
                                followerAdapter!!.followersResponse.tagFollowersCount = response.tagFollowersCount
                                followerAdapter!!.followersResponse.followers.clear()
                                followerAdapter!!.followersResponse.followers.addAll(response.followers)
                                followerAdapter!!.followersResponse.nextPageURL = response.nextPageURL
                                if (!followerAdapter!!.followersResponse.nextPageURL.isNullOrEmpty()) {
                                    followerAdapter!!.followersResponse.followers.add(null)
                                }
                                followerAdapter!!.notifyDataSetChanged()
                                followerAdapter!!.isLoadingMore = false
                            } else if (followerAdapter != null && followerAdapter!!.loadingCount != 0) {
                                followerAdapter!!.loadingCount = followerAdapter!!.loadingCount - 1
                            }
                            tag_follower_recyclerview.visibility = View.VISIBLE
                            no_tag_followers.visibility = View.GONE
                        } else {
                            tag_follower_recyclerview.visibility = View.GONE
                            no_tag_followers.visibility = View.VISIBLE
                        }

                        tag_follower_count.text = StringBuilder().append(response.tagFollowersCount).append(" follower").append(if (response.tagFollowersCount > 1) "s" else "").toString()
                        shaded_linear_layout.visibility = View.VISIBLE
                        no_internet_screen.visibility = View.GONE
                        recordLoadTime()
                    }

                    override fun onError(e: Throwable) {
                        followerAdapter?.removeLoadingItem() ?: Unit
                        recordLoadTime()
                        if (e is IOException) {
                            shaded_linear_layout.visibility = View.GONE
                            tag_follower_recyclerview.visibility = View.GONE
                            no_internet_screen.visibility = View.VISIBLE
                            no_internet_screen.findViewById<View>(R.id.ev_retry).setOnClickListener {
                                followerAdapter!!.addLoadingItem()
                                loadFollowers()
                            }
                        } else {
                            Log.e(TAG, e.message)
                        }
                    }
                }
                businessApiService.getTagFollowers( tagInfo!!.tagEntityId, tagInfo!!.tagId, requestBody )
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer )
                ObjectHelper.requireNonNull(observer, "disposable is null")
                disposables.add(observer)
            }
            else -> {
                val observer = object : DisposableSingleObserver<GetTagFollowersResponse>() {
                    override fun onSuccess(response: GetTagFollowersResponse) {
                        Log.e(TAG, "getTagFollowersAPI $response")
                        if (response.followers.size > 0) {
                            if (followerAdapter != null && followerAdapter!!.loadingCount == 1) {
                                followerAdapter!!.loadingCount = followerAdapter!!.loadingCount - 1
                                followerAdapter!!.followersResponse.tagFollowersCount = response.tagFollowersCount
                                followerAdapter!!.followersResponse.followers.clear()
                                followerAdapter!!.followersResponse.followers.addAll(response.followers)
                                followerAdapter!!.followersResponse.nextPageURL = response.nextPageURL
                                if (!followerAdapter!!.followersResponse.nextPageURL.isNullOrEmpty()) {
                                    followerAdapter!!.followersResponse.followers.add(null)
                                }
                                followerAdapter!!.notifyDataSetChanged()
                                followerAdapter!!.isLoadingMore = false
                            } else if (followerAdapter != null && followerAdapter!!.loadingCount != 0) {
                                followerAdapter!!.loadingCount = followerAdapter!!.loadingCount - 1
                            }
                            tag_follower_recyclerview.visibility = View.VISIBLE
                            no_tag_followers.visibility = View.GONE
                        } else {
                            tag_follower_recyclerview.visibility = View.GONE
                            no_tag_followers.visibility = View.VISIBLE
                        }

                        tag_follower_count.text = StringBuilder().append(response.tagFollowersCount).append(" follower").append(if (response.tagFollowersCount > 1) "s" else "").toString()
                        shaded_linear_layout.visibility = View.VISIBLE
                        no_internet_screen.visibility = View.GONE
                        recordLoadTime()
                    }

                    override fun onError(e: Throwable) {
                        followerAdapter?.removeLoadingItem() ?: Unit
                        recordLoadTime()
                        if (e is IOException) {
                            shaded_linear_layout.visibility = View.GONE
                            tag_follower_recyclerview.visibility = View.GONE
                            no_internet_screen.visibility = View.VISIBLE
                            no_internet_screen.findViewById<View>(R.id.ev_retry).setOnClickListener {
                                followerAdapter!!.addLoadingItem()
                                loadFollowers()
                            }
                        } else {
                            Log.e(TAG, e.message)
                        }
                    }
                }
                itemApiService.getTagFollowers( tagInfo!!.tagEntityId, tagInfo!!.tagSubEntityId, tagInfo!!.tagId, requestBody )
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer )
                ObjectHelper.requireNonNull(observer, "disposable is null")
                disposables.add(observer)
            }
        }
    }

    /**
     * Always reports RESULT_OK to the caller, whether or not anything changed. The transition
     * starts before the default back handling finishes the activity.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        AppUtils.animateRightToLeft(activity)
        super.onBackPressed()
    }

    /**
     * Handles the back arrow and the options button, both registered at the end of onCreate.
     */
    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        when (v.id) {
            R.id.tag_detail_back -> onBackPressed()
            R.id.tag_follower_options -> {
                // The bottom sheet is built fresh on each tap. The share and invite rows are shown
                // for every role, while the admin and drop rows depend on the role checks below.
                val layoutForActionDialog = View.inflate(activity, R.layout.item_tooltip_view_1, null)
                val dialog = BottomSheetDialog(activity)
                dialog.setContentView(layoutForActionDialog)

                // Shared object listener that calls dismiss on the dialog it receives.
                dialog.setOnDismissListener(DismissDialogListener)

                dialog.show()
                layoutForActionDialog.tag_share.visibility = View.VISIBLE
                layoutForActionDialog.tag_share.setOnClickListener {
                            dialog.dismiss()
                            // Dismisses first, then asks the companion helper for a share link.
                            // The helper picks the endpoint the same way loadFollowers does.
                            sendTagRequest(this)
                        }

                layoutForActionDialog.invite_people.visibility = View.VISIBLE
                layoutForActionDialog.invite_people.setOnClickListener {
                            // Opens the referral screen with the current tagInfo; the sheet is
                            // dismissed after the new activity is started.
                            startActivity(TagReferralActivity.createIntent(activity,
                                    tagInfo!!))
                            AppUtils.animateLeftToRight(activity)
                            dialog.dismiss()
                        }

                when {
                    // First match wins. A moderator of any node type gets the drop-access row. An
                    // owner of a USER node gets a delete row only for a non-DEFAULT grade. An
                    // owner or admin of any other node gets admin management plus the same
                    // grade-gated delete. Any other role leaves both rows untouched.
                    tagInfo!!.userRoleEnum == UserRoleEnum.MODERATOR -> {
                        layoutForActionDialog.manage_tag_admins.visibility = View.GONE
                        layoutForActionDialog.drop_access.visibility = View.VISIBLE
                        layoutForActionDialog.drop_access.setOnClickListener {
                                    dialog.dismiss()
                                    // The drop request is sent from onSecondary of this
                                    // confirmation callback; onPrimary does nothing.
                                    AppUtils.showConfirmDialog(activity, "Are you sure, you want to drop Access?", "Drop",
                                            object : ViewCallback {
                                                override fun onSecondary(view: View) {
                                                    val observer = object : DisposableCompletableObserver() {
                                                        override fun onComplete() {
                                                            AppUtils.showToast(activity, "Successfully removed access")
                                                            setResult(Activity.RESULT_OK)
                                                            finish()
                                                        }

                                                        // A failed drop is only logged: the screen stays
                                                        // open and no result is set.
                                                        override fun onError(e: Throwable) {
                                                            Log.e(TAG, e.message)
                                                        }
                                                    }
                                                    // Sends the identity-only requestBody field built in
                                                    // onCreate, not the paging body.
                                                    userApiService.dropTag(tagInfo!!.tagEntityId, tagInfo!!.tagId, requestBody )
                                                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer )
                                                    ObjectHelper.requireNonNull(observer, "disposable is null")
                                                    disposables.add(observer)
                                                    // The result is set and the screen finishes in
                                                    // onComplete, not right after subscribing.
                                                }

                                                override fun onPrimary(view: View) {

                                                }
                                            })
                                }
                    }
                    tagInfo!!.nodeType == NodeTypeEnum.USER && tagInfo!!.userRoleEnum == UserRoleEnum.OWNER -> {
                        layoutForActionDialog.manage_tag_admins.visibility = View.GONE
                        // For a DEFAULT grade, the drop row is neither shown nor given a click
                        // listener here.
                        if (tagInfo!!.tagGrade != TagGradeEnum.DEFAULT) {
                            layoutForActionDialog.drop_access.visibility = View.VISIBLE
                            // The row is relabelled for deleting the network, and its confirmation
                            // goes to TagConfirmClick holding this activity.
                            layoutForActionDialog.drop_tv.setText(R.string.drop_network)
                            layoutForActionDialog.drop_access.setOnClickListener {
                                        dialog.dismiss()
                                        AppUtils.showConfirmDialog(activity, "Are you sure you want to delete this Network?", "Delete", TagConfirmClick(this))
                                    }
                        }
                    }
                    tagInfo!!.nodeType != NodeTypeEnum.USER && (tagInfo!!.userRoleEnum == UserRoleEnum.OWNER || tagInfo!!.userRoleEnum == UserRoleEnum.ADMIN) -> {
                        layoutForActionDialog.manage_tag_admins.visibility = View.VISIBLE
                        layoutForActionDialog.manage_tag_admins.setOnClickListener {
                                    dialog.dismiss()
                                    // Passes the whole tagInfo, its entity id as businessId and
                                    // its sub-entity id as itemId. itemId is null or empty for a
                                    // tag that went to the business endpoint.
                                    val intent = Intent(activity, ManageTagAdminActivity::class.java)
                                    intent.putExtra("tagInfo", tagInfo)
                                    intent.putExtra("businessId", tagInfo!!.tagEntityId)
                                    intent.putExtra("itemId", tagInfo!!.tagSubEntityId)
                                    startActivity(intent)
                                    AppUtils.animateLeftToRight(activity)
                                }
                        // Same grade rule and delete action as the USER owner case.
                        if (tagInfo!!.tagGrade != TagGradeEnum.DEFAULT) {
                            layoutForActionDialog.drop_access.visibility = View.VISIBLE
                            layoutForActionDialog.drop_tv.setText(R.string.drop_network)
                            layoutForActionDialog.drop_access.setOnClickListener {
                                        dialog.dismiss()
                                        AppUtils.showConfirmDialog(activity, "Are you sure you want to delete this Network?", "Delete", TagConfirmClick(this))
                                    }
                        }
                    }
                }

            }
        }
    }

    /**
     * Setup order matters. The layout must be set before any synthetic view is touched, and params
     * must hold the identity keys before requestBody is built. The adapter must exist before
     * loadFollowers, because its callbacks write into it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Generic screen label first; it is replaced below once tagInfo shows which kind of tag
        // this is.
        setScreenInfo("Network Followers", null)
        setContentView(R.layout.activity_tag_followers)
        viewHelper = ShareDialog(activity)
        val entityIdResolver = EntityIdResolver(activity)
        userId = entityIdResolver.userId
        deviceId = entityIdResolver.deviceId
        params["userId"] = userId
        // Both the stored token and the application's appId are asserted non-null, so a missing
        // one throws before any request is made.
        params["userToken"] = EntityIdResolver(activity).getAopPrefsString()!!
        params["appId"] = GoCheckApplication.getInstance().appId!!
        // Serialised now, so this field holds only userId, userToken and appId. Keys added later
        // by loadFollowers never reach it.
        requestBody = AppHelpers.createRequestBody(gson.toJson(params))

        // One Retrofit instance is built per service interface.
        userApiService = RetrofitFactory.createRetrofit(activity).create(UserApi::class.java)
        businessApiService = RetrofitFactory.createRetrofit(activity).create(BusinessApi::class.java)
        itemApiService = RetrofitFactory.createRetrofit(activity).create(ItemApi::class.java)
        pageApiService = RetrofitFactory.createRetrofit(activity).create(EntityQueryApi::class.java)
        setSupportActionBar(findViewById(R.id.toolbar_tag_detail))
        // The safe cast yields null for a missing extra or one of another type.
        tagInfo = intent.getSerializableExtra("tag_info") as? TagInfo
        if (tagInfo == null) {
            finish()
        }

        // Header text: a tag whose sub-entity type is exactly "Basic" shows the entity name; all
        // others show the sub-entity name.
        if (tagInfo!!.tagSubEntityType == "Basic") {
            tag_category.setText(tagInfo!!.tagEntityName)
        } else {
            tag_category.setText(tagInfo!!.tagSubEntityName)
        }
        when {
            // The screen label follows the same user, business and item split as loadFollowers.
            // The one exception is a USER node with a sub-entity id, which is labelled as a
            // profession and reports that id.
            tagInfo!!.nodeType == NodeTypeEnum.USER -> when {
                tagInfo?.tagSubEntityId.isNullOrEmpty() -> setScreenInfo("User Network Followers", StringBuilder().append("UserId: ").append(tagInfo!!.tagEntityId).toString())
                else -> setScreenInfo("Profession Network Followers", StringBuilder().append("ProfessionId: ").append(tagInfo!!.tagSubEntityId).toString())
            }
            else -> when {
                tagInfo?.tagSubEntityId.isNullOrEmpty() -> setScreenInfo("Business Network Followers", StringBuilder().append("BusinessId: ").append(tagInfo!!.tagEntityId).toString())
                else -> setScreenInfo("Item Network Followers", StringBuilder().append("ItemId: ").append(tagInfo!!.tagSubEntityId).toString())
            }
        }

        tag_display_name.text = tagInfo!!.tagName

        // Seed response with no followers, an empty next-page URL and a count of 0. The adapter
        // keeps this object, and the load callbacks overwrite its fields in place.
        val response = GetTagFollowersResponse()
        response.tagName = tagInfo!!.tagName
        response.tagType = tagInfo!!.tagType
        response.tagId = tagInfo!!.tagId
        response.nextPageURL = ""
        response.followers = ArrayList()
        response.tagFollowersCount = 0

        followerAdapter = TagFollowerAdapter(tagInfo, response, this)

        // Swipe to the left only, no dragging
        SwipeRemoveCallback(this, 0, 4).also {
            ItemTouchHelper(it).attachToRecyclerView(tag_follower_recyclerview)
        }

        // Started before the recycler view gets its adapter. The result is posted to the main
        // thread, so it runs after onCreate returns and the adapter is attached.
        loadFollowers()

        tag_follower_recyclerview.layoutManager = LinearLayoutManager(activity)
        tag_follower_recyclerview.itemAnimator = DefaultItemAnimator()
        tag_follower_recyclerview.adapter = followerAdapter
        // Load-more requests from the adapter are delegated to LoadMoreAction holding this
        // activity.
        followerAdapter!!.loadMoreListener = LoadMoreAction(this)
        recordLoadTime()

        tag_detail_back.setOnClickListener(this)
        tag_follower_options.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every tracked subscription after the default teardown; any disposable added to
        // the composite after this is disposed at once.
        disposables.dispose()
    }

    companion object {
        private val TAG = TagFollowersActivity::class.java.simpleName

        /**
         * Requests a share link for the tag and hands the result to TagFollowersCallback. It picks
         * UserApi, BusinessApi or ItemApi by the same rules as loadFollowers. It reads the
         * activity's lateinit services and requestBody, so it must run after onCreate.
         */
        private fun sendTagRequest(activity: TagFollowersActivity) {
            val callback = TagFollowersCallback(activity)
            when {
                activity.tagInfo!!.nodeType == NodeTypeEnum.USER -> activity.userApiService.getTagShareLink(activity.tagInfo!!.tagEntityId, activity.tagInfo!!.tagId, activity.requestBody )
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback )
                else -> when {
                    activity.tagInfo!!.tagSubEntityId.isNullOrEmpty() -> activity.businessApiService.getTagShareLink(activity.tagInfo!!.tagEntityId, activity.tagInfo!!.tagId, activity.requestBody )
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback )
                    else -> activity.itemApiService.getTagShareLink(activity.tagInfo!!.tagEntityId, activity.tagInfo!!.tagSubEntityId, activity.tagInfo!!.tagId, activity.requestBody )
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback )
                }
            }
            ObjectHelper.requireNonNull(callback, "disposable is null")
            // Tracked with the activity's other subscriptions, so onDestroy disposes it too; add
            // accepts it only because TagFollowersCallback is a Disposable.
            activity.disposables.add(callback)
        }

        @JvmStatic
        fun createIntent(activity: Activity, info: TagInfo): Intent {
            return Intent(activity, TagFollowersActivity::class.java).apply { putExtra("tag_info", info) }
        }
    }
}
