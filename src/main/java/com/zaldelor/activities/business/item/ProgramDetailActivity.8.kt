package com.zaldelor.activities.business.item

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.FacilityAdapter
import app.adapters.FollowingItemAdapter
import app.adapters.UpcomingEventAdapter
import app.core.api.ApiService
import app.api.ItemApi
import app.api.UserApi
import app.business.item.handlers.ProfileAlertsTransaction
import app.util.GenericApis
import app.util.PreferenceStore
import com.zaldelor.BaseActivity
import com.zaldelor.activities.business.BusinessTagFollowersActivity
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.enumeration.ItemProfileModule
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.realmobj.RealmProfileAlert
import com.zaldelor.model.request.search.SearchFilter
import com.zaldelor.model.request.search.SearchRequest
import com.zaldelor.model.response.AsyncFlagResponse
import com.zaldelor.model.response.GetEventsResponse
import com.zaldelor.model.response.ProfileAlerts
import com.zaldelor.model.response.business.GetItemFollowingResponse
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import kotlinx.android.synthetic.main.activity_program_detail.*
import okhttp3.RequestBody

class ProgramDetailActivity : BaseActivity(), c.i.a.c.k.d, View.OnClickListener {


    var itemId: String? = null

    lateinit var userId: String
    private val activity: Activity = this
    private val gson2 = Gson()
    private val subscriptions: Realm

    var businessId: String? = null
    var userRole: UserRoleEnum? = null
    var curriculumImageDialog: ImageSliderDialog? = null
    var imageSliderDialog: ImageSliderDialog? = null
    var itemProfileInfo: ItemProfileInfo? = null
    var profileAlerts: ProfileAlerts? = null
    var searchRequest: SearchRequest? = null
    var location: LatLng? = null
    var handler: Handler? = null
    var eventsAdapter: UpcomingEventAdapter? = null
    var profileService: FollowingItemAdapter? = null
    var menuService: FacilityAdapter? = null
    lateinit var userApiService: UserApi
    lateinit var searchSchemaService: ApiService
    lateinit var itemApiService: ItemApi
    lateinit var requestBody: RequestBody
    var titleText: String? = null
    var subtitleText: String? = null
    var selectedPosition: Int = 0
    var loading: Boolean = false
    var refreshing: Boolean = false
    var expanded: Boolean = false
    var moduleVisibility: Map<ItemProfileModule, Boolean>
    var communicationValues: Map<CommunicationTypeEnum, String>
    var communicationLabels: Map<CommunicationTypeEnum, String>
    var communicationLinks: Map<CommunicationTypeEnum, String>
    var displayText: String? = null
    val eventParams: HashMap<String, Any>

    /**
     * The extra keys used here must match the ones readIntentExtras checks ("itemProfileInfo" and
     * "item_menu_type").
     */
    companion object IntentFactory {
        @JvmStatic
        fun createIntent(
            activity: Activity,
            itemProfileInfo: ItemProfileInfo,
            type: ItemMenuType
        ): Intent {
            val intent = Intent(activity, ProgramDetailActivity::class.java)
            intent.putExtra("itemProfileInfo", itemProfileInfo)
            intent.putExtra("item_menu_type", type)
            return intent
        }
        var fromNotificationExtra: String? = null
    }


    fun readIntentExtras() {
        if (intent.hasExtra("itemProfileInfo")) {
            itemProfileInfo =
                intent.getSerializableExtra("itemProfileInfo") as ItemProfileInfo
            // Removing the extra means a later call on the same intent finds no "itemProfileInfo"
            // and skips this whole block, so views and requests are set up once.
            intent.removeExtra("itemProfileInfo")
            businessId = itemProfileInfo!!.businessId
            itemId = itemProfileInfo!!.itemId
            userRole = itemProfileInfo!!.userRole


            curriculumImageDialog = ImageSliderDialog(activity, businessId, null, null)
            curriculumImageDialog!!.curriculum = false
            imageSliderDialog = ImageSliderDialog(activity, businessId, itemId, null)
            imageSliderDialog!!.curriculum = true

            populateProfile()
            menuService =
                FacilityAdapter(activity, ArrayList())
            placements_recyclerview.adapter = menuService
            placements_recyclerview.layoutManager =
                LinearLayoutManager(placements_recyclerview.context, LinearLayoutManager.HORIZONTAL, false)
            placements_recyclerview.isNestedScrollingEnabled = false
            placements_recyclerview.setHasFixedSize(true)

            // When companies is null, neither the card nor the list changes visibility. An empty
            // list hides only the list.
            val companies = itemProfileInfo?.companies
            if (companies != null) {
                if (companies.size > 0) {
                    placements_card.visibility = View.VISIBLE
                    placements_recyclerview.visibility = View.VISIBLE
                    if (menuService != null){
                        menuService!!.labels.clear()
                        menuService!!.labels.addAll(companies)
                        menuService!!.notifyDataSetChanged()
                    }

                } else {
                    placements_recyclerview.visibility = View.GONE
                }
            }

            // Either a positive CTC or a non-empty companies list shows placements_card. Nothing
            // here hides the card again.
            if (itemProfileInfo?.highestCtc!! > 0) {
                placements_card.visibility = View.VISIBLE
                highest_ctc.visibility = View.VISIBLE
                highest_ctc.text = "${formatCount(itemProfileInfo?.highestCtc!!)} per annum"
            } else {
                highest_ctc.visibility = View.GONE
            }

            if (itemProfileInfo?.averageCtc!! > 0) {
                placements_card.visibility = View.VISIBLE
                average_ctc.visibility = View.VISIBLE
                average_ctc.text = "${formatCount(itemProfileInfo?.averageCtc!!)} per annum"
            } else {
                average_ctc.visibility = View.GONE
            }


            loadReviews()
            userApiService.getProfileAlerts(itemId!!, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ProfileAlerts>() {
                    override fun onSuccess(alerts: ProfileAlerts) {
                        profileAlerts = alerts

                        // The followers screen opens only when the activity was started with the
                        // TAG menu type.
                        if( intent.hasExtra("item_menu_type") && intent.getSerializableExtra("item_menu_type") as ItemMenuType == ItemMenuType.TAG){
                            startActivity(BusinessTagFollowersActivity.createIntent(activity, businessId!!, userRole!!, null, alerts.followersCount))
                            // Dropping the extra means a repeated alerts response cannot open the
                            // followers screen a second time.
                            intent.removeExtra("item_menu_type")
                        }


                        updateProfileCounts()
                        if (userRole == UserRoleEnum.OWNER ||userRole == UserRoleEnum.ADMIN) { subscriptions.t(ProfileAlertsTransaction(this, alerts)) }
                    }

                    override fun onError(e: Throwable) {
                        showError(this@ProgramDetailActivity, e, "getProfileAlerts")
                    }
                })
                .addTo(CompositeDisposable())
            // For owners and admins the alerts stored in Realm are applied straight away, so the
            // counts can show before getProfileAlerts returns. With no stored row, the counts wait
            // for the network result.
            if (userRole == UserRoleEnum.ADMIN || userRole == UserRoleEnum.OWNER) {
                setScreenInfo("Program Detail Owner", "ItemId: ${itemId} ")
                val repository =
                    subscriptions.where(RealmProfileAlert::class.java)
                repository.d("id", itemId)
                val profileAlertRealm: RealmProfileAlert? =
                    repository.f()
                if (profileAlertRealm != null) {
                    profileAlerts = profileAlertRealm.profileAlerts
                    updateProfileCounts()
                }
            } else {
                setScreenInfo("Program Detail Other", "ItemId: ${itemId}")
                // The adapter starts with an empty event list and an empty nextPageURL.
                val getEventsResponse = GetEventsResponse()
                getEventsResponse.events = ArrayList()
                getEventsResponse.nextPageURL = ""
                loadItemEvents()
                upcoming_calendar_recyclerview.setHasFixedSize(true)
                eventsAdapter = UpcomingEventAdapter(
                    activity,
                    getEventsResponse, businessId, itemId, 6
                )
                upcoming_calendar_recyclerview.layoutManager =
                    LinearLayoutManager(upcoming_calendar_recyclerview.context, LinearLayoutManager.HORIZONTAL, false)
                upcoming_calendar_recyclerview.adapter = eventsAdapter
                upcoming_calendar_recyclerview.isNestedScrollingEnabled = false

                programs_offered_recyclerview.visibility = View.VISIBLE
                programs_offered_recyclerview.visibility = View.VISIBLE
                // The adapter starts with zero items, a count of 0 and empty paging and tracking
                // fields, so it has valid data before the search replies.
                val getItemFollowingResponse = GetItemFollowingResponse()
                getItemFollowingResponse.items = ArrayList()
                getItemFollowingResponse.count = 0
                getItemFollowingResponse.nextPageURL = ""
                getItemFollowingResponse.trackingId = ""
                profileService = FollowingItemAdapter(
                    activity,
                    getItemFollowingResponse,
                    CompositeDisposable()
                )

                programs_offered_recyclerview.setHasFixedSize(true)
                programs_offered_recyclerview.layoutManager =
                    LinearLayoutManager(programs_offered_recyclerview.context, LinearLayoutManager.HORIZONTAL, false)
                programs_offered_recyclerview.adapter = profileService
                programs_offered_recyclerview.isNestedScrollingEnabled = false
                // Once searchRequest is set, the similar-programs search is not built again on
                // this activity.
                if (searchRequest == null && itemProfileInfo != null) {
                    var showSimiliarPrograms = true
                    // When the module has no entry, similar programs are shown by default.
                    if (moduleVisibility.containsKey(ItemProfileModule.SIMILAR_PROGRAMS)) {
                        showSimiliarPrograms =
                            moduleVisibility.get(ItemProfileModule.SIMILAR_PROGRAMS) as Boolean
                    }
                    if (showSimiliarPrograms) {
                        searchRequest = SearchRequest()
                        searchRequest!!.userId = userId
                        searchRequest!!.userToken = PreferenceStore(activity).aopPrefsString
                        searchRequest!!.deviceId = PreferenceStore(activity).deviceId
                        searchRequest!!.pageLimit = GenericApis.getPageLimit()
                        searchRequest!!.searchText = ""
                        val filter = SearchFilter()
                        filter.businessId = businessId
                        filter.itemCategoryId = itemProfileInfo!!.itemCategoryId
                        filter.itemSubCategoryId = itemProfileInfo!!.itemSubCategoryId
                        searchRequest!!.filter = filter
                        searchSchemaService.searchItemsByType(
                            EntityTypeEnum.EDUCATION,
                            searchRequest!!
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableSingleObserver<GetItemFollowingResponse>() {
                                override fun onSuccess(response: GetItemFollowingResponse) {
                                    // The current program is dropped from its own similar-programs
                                    // results. The loop breaks right after the removal, because
                                    // advancing the list's iterator after a remove throws
                                    // ConcurrentModificationException.
                                    for (item in response.items) {
                                        if (item.itemId == itemId) {
                                            response.items.remove(item)
                                            break
                                        }
                                    }
                                    val adapter = profileService!!
                                    val logMessage = "setGetItemFollowingResponse$response"
                                    // Only the last of the pending search responses replaces the adapter's data
                                    var pending = adapter.pendingRequests
                                    // pendingRequests counts searches still in flight, and only
                                    // the last reply replaces the adapter data. Example: with 3
                                    // pending, the first two replies lower the count to 2 and then
                                    // 1, and the third copies its items in and sets it to 0. At 0
                                    // nothing changes, so the count never goes below zero.
                                    if (pending == 1) {
                                        pending--
                                        adapter.pendingRequests = pending
                                        adapter.itemFollowingResponse.items.clear()
                                        adapter.itemFollowingResponse.items.addAll(response.items)
                                        adapter.itemFollowingResponse.count = response.count
                                        adapter.itemFollowingResponse.trackingId = response.trackingId
                                        adapter.itemFollowingResponse.nextPageURL = response.nextPageURL
                                        adapter.notifyDataSetChanged()
                                        adapter.isLoading = false
                                    } else if (pending != 0) {
                                        pending--
                                        adapter.pendingRequests = pending
                                    }
                                    // This test runs on the filtered list. If the only match was
                                    // this program, the card is hidden.
                                    if (response.items.size > 0) {
                                        program_offered_card.visibility = View.VISIBLE
                                    } else {
                                        program_offered_card.visibility = View.GONE
                                    }
                                }

                                override fun onError(e: Throwable) {
                                    showError(this@ProgramDetailActivity, e, "searchItems")
                                }
                            })
                            .addTo(CompositeDisposable())
                    }
                }
                itemApiService.getAsyncItemFlagStatus(businessId!!, itemId!!, requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(NotificationFlagObserver(this))
                    .addTo(CompositeDisposable())
            }
        }
    }

    /**
     * The icon is refreshed on both success and error, and the flag response itself is not read.
     */
    private class NotificationFlagObserver(private val owner: ProgramDetailActivity) :
        DisposableSingleObserver<AsyncFlagResponse>() {
        override fun onSuccess(response: AsyncFlagResponse) {
            owner.setNotificationIcon()
        }

        override fun onError(e: Throwable) {
            owner.setNotificationIcon()
        }
    }
}
