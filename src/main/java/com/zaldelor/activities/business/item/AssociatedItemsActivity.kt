/*
 * Shows the items linked to one business node passed in the intent, fetches them with a search
 * request, and lists them in a recycler with paging and a search box. onCreate builds a TagInfo
 * and a SearchRequest from preferences, the stored location and the node. It then wires the
 * adapter inside an animation wrapper, attaches the pager and search listeners, and calls
 * loadAssociatedItems. A response replaces the list only when the adapter's pendingLoads counter
 * is 1. Every request's disposable goes into the adapter's CompositeDisposable, which onDestroy
 * disposes. Taps on the header open the business profile or the tag followers screen.
 */
package com.zaldelor.activities.business.item

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import app.business.item.handlers.NextPageLoader
import app.business.item.handlers.SearchEditorActionListener
import app.business.item.handlers.SearchTextWatcher
import app.adapters.AssociatedItemAdapter
import app.api.RetrofitFactory
import app.api.EntityQueryApi
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.AssociatedItemObserver
import app.util.GenericApis
import app.util.PreferenceStore
import app.recycler.animation.SlideItemAnimator
import app.recycler.animation.scale.AdapterWrapper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.TagInfo
import com.zaldelor.model.realmobj.RealmGeoPoint
import com.zaldelor.model.request.search.SearchFilter
import com.zaldelor.model.request.search.SearchRequest
import com.zaldelor.model.response.GetAssociatedItemResponse
import com.zaldelor.model.response.business.AssociatedBusinessNode
import com.zaldelor.model.response.business.BusinessProfileInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import kotlinx.android.synthetic.main.activity_associated_items.*
import java.io.IOException
import java.io.Serializable
import java.util.ArrayList

class AssociatedItemsActivity : BaseActivity(), View.OnClickListener {
    /**
     * This is the unwrapped adapter. The recycler ends up holding the AdapterWrapper, so list
     * changes and notifyDataSetChanged go through this reference.
     */
    var adapter: AssociatedItemAdapter? = null
    lateinit var genericApis: GenericApis
    lateinit var pageService: EntityQueryApi
    /**
     * Built once in onCreate and read by every loadAssociatedItems call, so its search text and
     * paging fields at call time decide what is fetched.
     */
    var searchRequest: SearchRequest? = null
    var associatedBusinessNode: AssociatedBusinessNode? = null
    lateinit var businessTagInfo: TagInfo
    var progressDialog: BottomSheetDialog? = null
    var context: Activity = this@AssociatedItemsActivity

    companion object {
        val TAG: String = AssociatedItemsActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Associated Items"
        calledActivity = context
        setContentView(R.layout.activity_associated_items)

        val preferenceStore = PreferenceStore(context)
        val prefAuth = preferenceStore.aopPrefsString
        val userId = preferenceStore.userId
        val deviceId = preferenceStore.deviceId

        pageService = RetrofitFactory
                .createRetrofitWithTimeout(context, 20000)
                .create<EntityQueryApi>(EntityQueryApi::class.java)

        // The activity must be started with this extra. If the extra is missing, the null result
        // fails the cast to a non-null type and onCreate throws.
        associatedBusinessNode = intent.getSerializableExtra("associate_business_node") as AssociatedBusinessNode
        StringBuilder("associatedBusinessNode : ").append(associatedBusinessNode!!).toString()

        businessTagInfo = TagInfo()
        businessTagInfo.nodeType = NodeTypeEnum.BUSINESS
        businessTagInfo.tagEntityId = associatedBusinessNode!!.id
        businessTagInfo.tagEntityName = associatedBusinessNode!!.name
        businessTagInfo.tagSubEntityId = ""
        businessTagInfo.tagSubEntityType = ""
        businessTagInfo.tagSubEntityName = ""

        // Last stored location, or (0, 0) when none is stored
        val currentLocationService = Realm.getDefaultInstance()
        // first(default) returns the (0, 0) point when nothing is stored, so the !! cannot fail on
        // an empty table. geoPoint is read before close() because a managed Realm object cannot be
        // used after its Realm is closed.
        val realmGeoPoint = currentLocationService.where(RealmGeoPoint::class.java).findAll()
                .first(RealmGeoPoint(0.0, 0.0))!!
        val geoPoint = realmGeoPoint.geoPoint
        currentLocationService.close()

        genericApis = GenericApis(context)
        progressDialog = BottomSheetDialog(context)

        // Initialise search request object containing filters & location
        searchRequest = SearchRequest()
        searchRequest!!.userId = userId
        searchRequest!!.userToken = prefAuth
        searchRequest!!.deviceId = deviceId
        searchRequest!!.pageLimit = GenericApis.pageLimit
        // The starting text comes from the search field. If it is empty and the first load returns
        // nothing, the screen shows the no-program state instead of a plain empty search.
        searchRequest!!.searchText = inputSearch!!.text!!.toString()

        val searchFilter = SearchFilter()
        searchFilter.businessId = associatedBusinessNode!!.id
        // Narrows the search to EDUCATION entities belonging to this business id.
        searchFilter.entityType = EntityTypeEnum.EDUCATION
        searchRequest!!.filter = searchFilter
        searchRequest!!.searchCoordinate = geoPoint

        // Initialise empty item list
        val response = GetAssociatedItemResponse()
        // The adapter starts with no items and no next page, so nothing but the shimmer shows
        // before the first response.
        response.nextPageURL = ""
        response.items = ArrayList() // with empty array list

        adapter = AssociatedItemAdapter(context, response, businessTagInfo)
        associated_recyclerview.adapter = adapter

        // Enable item animation
        val animationAdapter = AdapterWrapper(adapter)
        animationAdapter.animationDuration = 800
        val floatAnimator = DecelerateInterpolator(1f)
        associated_recyclerview.itemAnimator = SlideItemAnimator(floatAnimator)
        // This replaces the plain adapter set just above. Both reach the same
        // AssociatedItemAdapter instance.
        associated_recyclerview.adapter = animationAdapter

        // Setup Recycler View
        associated_recyclerview.layoutManager = LinearLayoutManager(context)

        // Show the shimmer placeholder while loading
        associated_recyclerview.showShimmerAdapter()

        // Initialise composite disposable for RxJava calls cancellation
        adapter?.compositeDisposable = CompositeDisposable()

        // Attach load-more listener for pagination
        adapter?.loadMoreListener = NextPageLoader(this)

        // Initialise input search listeners
        inputSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        inputSearch.addTextChangedListener(SearchTextWatcher(this))

        // Set associated name to display in activity
        institute_name.text = associatedBusinessNode!!.name

        // Load profile image
        AppUtils.loadImageWithOptions(context, profile_image, associatedBusinessNode!!.profilePic, EntityTypeEnum.BUSINESS, true)

        // The networks button is shown only when the node has at least one tag. Its click passes
        // these tags on to the followers screen.
        if (associatedBusinessNode!!.businessTags.size > 0) {
            networks.visibility = View.VISIBLE
        } else {
            networks.visibility = View.GONE
        }

        // Runs after compositeDisposable is created, because the load adds its disposable to it.
        loadAssociatedItems()

        back_button.setOnClickListener(this)
        search_clear.setOnClickListener(this)
        networks.setOnClickListener(this)
        profile_image.setOnClickListener(this)
        institute_name.setOnClickListener(this)
    }

    /**
     * Sends the current searchRequest and handles the result on the main thread. It is also re-run
     * by the retry button on the no-internet screen.
     */
    fun loadAssociatedItems() {
        val apis = genericApis
        val request = searchRequest!!

        val callback = object : ResultCallback {
            override fun onSuccess(result: Any) {
                val response = result as GetAssociatedItemResponse

                if (adapter != null) {
                    // With pendingLoads 2, the first response to arrive only decrements it to 1
                    // and is dropped. The next response is applied and brings it to 0. At 0, the
                    // response list is not applied at all.
                    if (adapter?.pendingLoads == 1) {
                        adapter?.pendingLoads = adapter?.pendingLoads!! - 1
                        adapter?.response?.items?.clear()
                        adapter?.response?.items?.addAll(response.items)
                        adapter?.response?.nextPageURL = response.nextPageURL
                        if (!adapter?.response?.nextPageURL.isNullOrEmpty()) { // More data
                            // A trailing null entry is added only when nextPageURL is non-empty,
                            // so the list ends in a marker exactly when another page exists.
                            adapter?.response?.items?.add(null)
                        }
                        adapter?.notifyDataSetChanged()
                        adapter?.isLoading = false
                    } else if (adapter?.pendingLoads != 0) {
                        adapter?.pendingLoads = adapter?.pendingLoads!! - 1
                    }
                }

                associated_recyclerview.hideShimmerAdapter()

                // This checks the received response, not the adapter's list. A response dropped by
                // the pendingLoads check still switches the result and empty views.
                if (response.items.size > 0) {
                    associated_recyclerview.visibility = View.VISIBLE
                    search_result_text.visibility = View.VISIBLE
                    no_search.visibility = View.GONE
                } else {
                    associated_recyclerview.visibility = View.GONE
                    search_result_text.visibility = View.GONE
                    no_search.visibility = View.VISIBLE
                    inputSearch.visibility = View.VISIBLE

                    // With search text present, an empty result keeps the search bar and the
                    // default empty view. Only an empty search hides the bar and shows the
                    // no-program message.
                    if (searchRequest!!.searchText.isEmpty()) {
                        search_bar.visibility = View.GONE
                        icon.setImageResource(R.drawable.gc_no_program)
                        empty_description.text = "You have no program assigned"
                    }
                }

                no_internet_screen.visibility = View.GONE

                recordLoadTime()
            }

            override fun onError(error: Throwable) {
                // The no-internet screen is cleared first and shown again for an IOException, or
                // for any error while no items are loaded. Other errors leave the current views as
                // they are.
                no_internet_screen.visibility = View.GONE
                associated_recyclerview.hideShimmerAdapter()

                recordLoadTime()

                if (error is IOException || adapter?.response?.items.isNullOrEmpty()) {
                    search_result_text.visibility = View.GONE
                    associated_recyclerview.visibility = View.GONE
                    no_search.visibility = View.GONE
                    no_internet_screen.visibility = View.VISIBLE

                    // The listener is set again on each qualifying error. Retry shows the
                    // adapter's loading item and repeats the request with the same searchRequest.
                    no_internet_screen.findViewById<View>(R.id.ev_retry).setOnClickListener {
                        // show loading item
                        adapter!!.showLoadingItem()

                        // reload items
                        loadAssociatedItems()
                    }
                }
            }
        }

        StringBuilder("getAssociatedItems ").append(request).toString()
        // Runs the call on the io scheduler and delivers to the main thread, so the callback can
        // update views directly. AssociatedItemObserver forwards outcomes to the callback.
        val disposable = apis.userApiService.getAssociatedItems(apis.headers, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(AssociatedItemObserver(apis, callback))
        // Tracked so onDestroy can cancel the request. If adapter is null, the disposable is not
        // kept anywhere.
        adapter?.compositeDisposable?.add(disposable)
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not just the first.
        GoCheckApplication.getInstance().startNetworkMonitor()
    }

    override fun onDestroy() {
        // Disposing cancels any in-flight item or profile request before teardown. A disposed
        // CompositeDisposable also disposes anything added to it later.
        adapter?.compositeDisposable?.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The slide animation is applied after the default back handling has finished the
        // activity.
        AppUtils.animateRightToLeft(context)
    }

    override fun onClick(v: View) {
        // Every click first passes the clicked view to AppUtils.disableTemporarily before
        // dispatching on its id.
        AppUtils.disableTemporarily(v)
        when (v.id) {
            R.id.back_button -> onBackPressed()

            // Clearing the field goes through the SearchTextWatcher attached in onCreate.
            R.id.search_clear -> inputSearch.setText("")

            R.id.profile_image, R.id.institute_name -> {
                // The dialog cannot be dismissed by the user. It closes only in the success or
                // error callback below.
                progressDialog!!.setCancelable(false)
                progressDialog!!.setCanceledOnTouchOutside(false)
                val dialogView = View.inflate(context, R.layout.inflate_progress_dialog, null)
                progressDialog!!.setContentView(dialogView)
                progressDialog!!.show()
                // Fetches the full profile for this node's id. Success opens
                // BusinessDetailActivity on its INFO menu. An error just closes the dialog and
                // stays on this screen.
                val disposable = genericApis.getBusinessProfileInfo(associatedBusinessNode!!.id, object : ResultCallback {
                    override fun onSuccess(result: Any) {
                        startActivity(BusinessDetailActivity.createIntent(context, result as BusinessProfileInfo, BusinessMenuType.INFO))
                        AppUtils.animateLeftToRight(context)
                        progressDialog!!.dismiss()
                    }

                    override fun onError(error: Throwable) {
                        progressDialog!!.dismiss()
                    }
                })
                // Added to the same composite so onDestroy also cancels a pending profile request.
                adapter?.compositeDisposable?.add(disposable)
            }

            R.id.networks -> {
                val intent = Intent(context, AssociatedTagFollowersActivity::class.java)
                intent.putExtra("tagInfo", businessTagInfo)
                // The cast throws ClassCastException if the runtime list type does not implement
                // Serializable.
                intent.putExtra("business_tags", associatedBusinessNode!!.businessTags as Serializable)
                startActivity(intent)

                AppUtils.animateLeftToRight(context)
            }
        }
    }
}
