package com.zaldelor.activities.business

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import c.i.a.c.k.d
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.BusinessProfileModule
import com.zaldelor.enumeration.NotificationFlag
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.realmobj.RealmProfileAlert
import com.zaldelor.model.realmobj.RealmRecentInstitute
import com.zaldelor.model.response.AsyncFlagResponse
import com.zaldelor.model.response.BusinessRankInfo
import com.zaldelor.model.response.ProfileAlerts
import com.zaldelor.model.response.business.BusinessFacilitiesResponse
import com.zaldelor.model.response.business.BusinessFacility
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.gson.Gson
import com.viewpagerindicator.CirclePageIndicator
import app.adapters.FacilitiesAdapter
import app.adapters.FacilityAdapter
import app.home.pager.BusinessRankPagerAdapter
import app.home.pager.RankAutoScrollTask
import app.api.BusinessApi
import app.api.UserApi
import app.business.callbacks.ApplicationsCommunicationClickListener
import app.business.callbacks.CommunicationClickListener
import app.business.callbacks.ContactClickListener
import app.business.callbacks.EditInstituteClickListener
import app.business.callbacks.EditProgramClickListener
import app.business.callbacks.EmptyClickListener
import app.business.callbacks.GalleryImageClickListener
import app.business.callbacks.ProfileAlertsSubscriber
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.AsyncFlagObserver
import app.util.GenericApis
import app.follow.tag.ShareDialog
import g.b.a.h_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.realm.RealmQuery
import io.realm.Sort
import java.util.Date
import java.util.Timer
import l.b.t
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Shows one business profile. Open it through createIntent so the extras carry the keys that
 * loadBusinessProfile2 reads.
 */
@SuppressLint("SetTextI18n")
class BusinessDetailActivity : BaseActivity(), d, View.OnClickListener {
    private val activity: Activity = this
    var dialog: Dialog? = null
    private val gson = Gson()
    private var actionHelper: h_2? = null
    private var imageSliderDialog: ImageSliderDialog? = null

    private var feedHelper: FacilityAdapter? = null
    private var facilitiesAdapter: FacilitiesAdapter? = null
    private var adapterHelper: BusinessRankPagerAdapter? = null
    private var userRole: UserRoleEnum? = null
    private lateinit var moduleVisibility: Map<BusinessProfileModule, Boolean>
    private lateinit var userApiService: UserApi
    private lateinit var businessApiService: BusinessApi
    private var adapter: ShareDialog? = null
    private var businessProfileInfo: BusinessProfileInfo? = null
    private lateinit var requestBody: RequestBody
    private var profileAlerts: ProfileAlerts? = null
    private var profileNode: ProfileNode? = null

    private var isLoading = false
    private lateinit var disposables: t
    private var businessId: String? = null
    private var isInitialized = false
    private var savedText: String? = null
    private var extraText: String? = null

    companion object {
        @JvmField
        val TAG: String = BusinessDetailActivity::class.java.simpleName

        @JvmStatic
        fun createIntent(activity: Activity, info: BusinessProfileInfo, type: BusinessMenuType?): Intent {
            val intent = Intent(activity, BusinessDetailActivity::class.java)
            intent.putExtra("businessProfileInfo", info)
            if (type != null) {
                intent.putExtra("business_menu_type", type)
            }
            return intent
        }
    }

    /**
     * Does nothing unless the "businessProfileInfo" extra is present. userApiService,
     * businessApiService, requestBody, moduleVisibility and disposables are lateinit, so they must
     * be set before this runs or the first access throws. If the extra is not a
     * BusinessProfileInfo, the as? yields null and the !! below throws.
     */
    fun loadBusinessProfile2() {
        if (intent.hasExtra("businessProfileInfo")) {
            businessProfileInfo = intent.getSerializableExtra("businessProfileInfo") as? BusinessProfileInfo
            // Removing the extra makes a second call with the same intent a no-op, so views and
            // requests are not set up twice.
            intent.removeExtra("businessProfileInfo")
            businessId = businessProfileInfo!!.id
            userRole = businessProfileInfo!!.userRole
            imageSliderDialog = ImageSliderDialog(activity, businessProfileInfo!!.id, null, null)
            bindBusinessProfile()

            // The adapter starts empty and is filled from companies below.
            feedHelper = FacilityAdapter(activity, ArrayList())
            findViewById<RecyclerView>(R.id.placements_recyclerview).adapter = feedHelper
            findViewById<RecyclerView>(R.id.placements_recyclerview).run {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            findViewById<RecyclerView>(R.id.placements_recyclerview).isNestedScrollingEnabled = false
            findViewById<RecyclerView>(R.id.placements_recyclerview).setHasFixedSize(true)

            // A null companies list leaves the views untouched. An empty list hides only the
            // RecyclerView and leaves the card's visibility as it was.
            businessProfileInfo!!.companies?.let {
                if (it.isNotEmpty()) {
                    findViewById<CardView>(R.id.placements_card).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.placements_recyclerview).visibility = View.VISIBLE
                    feedHelper?.run {
                        labels.clear()
                        labels.addAll(it)
                        notifyDataSetChanged()
                    }
                } else {
                    findViewById<RecyclerView>(R.id.placements_recyclerview).visibility = View.GONE
                }
            }

            // The placements card is shown by companies, highestCtc or averageCtc. This method
            // never hides it, so any one of them is enough to show it.
            if (businessProfileInfo!!.highestCtc > 0) {
                findViewById<CardView>(R.id.placements_card).visibility = View.VISIBLE
                findViewById<TextView>(R.id.highest_ctc).run {
                    visibility = View.VISIBLE
                    // Only positive values are shown, as the formatCount result followed by " per
                    // annum".
                    text = "${formatCount(businessProfileInfo!!.highestCtc)} per annum"
                }
            } else
                findViewById<TextView>(R.id.highest_ctc).visibility = View.GONE

            if (businessProfileInfo!!.averageCtc > 0) {
                findViewById<CardView>(R.id.placements_card).visibility = View.VISIBLE
                findViewById<TextView>(R.id.average_ctc).run {
                    visibility = View.VISIBLE
                    text = "${formatCount(businessProfileInfo!!.averageCtc)} per annum"
                }
            } else
                findViewById<TextView>(R.id.average_ctc).visibility = View.GONE

            loadReviews()

            // Load Profile Alerts
            userApiService.getProfileAlerts(
                businessProfileInfo!!.id,
                requestBody
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                DisposableSingleObserver<ProfileAlerts>() {
                override fun onSuccess(value: ProfileAlerts) {
                    profileAlerts = value
                    // The menu-type jump waits for this reply because BusinessTagFollowersActivity
                    // needs followersCount. The extra is removed afterwards so the screen opens
                    // only once.
                    if (intent.hasExtra("business_menu_type")) {
                        val businessMenuType = intent.getSerializableExtra("business_menu_type") as? BusinessMenuType
                        when (businessMenuType) {
                            BusinessMenuType.TAG -> {
                                startActivity(
                                    BusinessTagFollowersActivity.createIntent(
                                        activity, businessId!!, userRole!!, null,
                                        profileAlerts!!.followersCount
                                    )
                                )
                                intent.removeExtra("business_menu_type")
                            }
                        }
                    }
                    updateCounts()
                    // Only owners and admins hand the fresh alerts to ProfileAlertsSubscriber.
                    if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN)
                        disposables.t(ProfileAlertsSubscriber(this, value))
                }

                override fun onError(e: Throwable) = showError(this@BusinessDetailActivity, e, "getProfileAlerts")
            })

            // Load Rankings
            businessApiService.getBusinessRankings(
                businessProfileInfo!!.id,
                requestBody
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                DisposableSingleObserver<List<BusinessRankInfo>>() {
                override fun onSuccess(value: List<BusinessRankInfo>) {
                    if (value.isNotEmpty()) {
                        findViewById<CardView>(R.id.rankingsCard).visibility = View.VISIBLE
                        findViewById<ViewPager>(R.id.rankingsViewPager).visibility = View.VISIBLE
                        findViewById<CirclePageIndicator>(R.id.rankingsIndicator).visibility = View.VISIBLE

                        // The pager adapter is built only from the first non-empty result. Later
                        // results do not replace its data; they only reset the pager to page 0 and
                        // reapply padding.
                        if (adapterHelper == null) {
                            adapterHelper = BusinessRankPagerAdapter(activity, value as MutableList<BusinessRankInfo>)
                            findViewById<ViewPager>(R.id.rankingsViewPager).run { adapter = adapterHelper }
                            findViewById<CirclePageIndicator>(R.id.rankingsIndicator).run {
                                setViewPager(findViewById(R.id.rankingsViewPager))
                            }
                            // Restart the automatic page scrolling
                            adapterHelper?.let { pagerAdapter ->
                                val pager = findViewById<ViewPager>(R.id.rankingsViewPager)
                                // The old timer and task are cancelled first so that at most one
                                // auto-scroll schedule runs for this adapter.
                                pagerAdapter.timer?.cancel()
                                pagerAdapter.autoScrollTask?.cancel()
                                pagerAdapter.timer = Timer()
                                pagerAdapter.autoScrollTask = RankAutoScrollTask(pagerAdapter, pager)
                                // The first scroll comes after 1000 ms and then every 5000 ms.
                                pagerAdapter.timer!!.schedule(pagerAdapter.autoScrollTask, 1000L, 5000L)
                            }
                            val density = resources.displayMetrics.density
                            // 4 dp in pixels; at density 2.0 the dot radius is 8 px.
                            findViewById<CirclePageIndicator>(R.id.rankingsIndicator).radius = 4 * density
                        }
                        findViewById<ViewPager>(R.id.rankingsViewPager).setCurrentItem(0)
                        // With clipToPadding off, the neighbouring pages are drawn inside the side
                        // padding, so they peek in at the edges.
                        findViewById<ViewPager>(R.id.rankingsViewPager).clipToPadding = false
                        // 30 dp is used for both the side padding and the page gap; at density 3.0
                        // that is 90 px each.
                        val top = AppUtils.dpToPx(30F, activity)
                        findViewById<ViewPager>(R.id.rankingsViewPager).run {
                            setPadding(top, 0, top, 0)
                            pageMargin = top
                        }
                    } else findViewById<CardView>(R.id.rankingsCard).visibility = View.GONE
                }

                override fun onError(e: Throwable) = showError(this@BusinessDetailActivity, e, "getBusinessRankings")
            })

            // Owners and admins get cached alerts from Realm. Everyone else gets facilities,
            // notification flags and an entry in the recent-institutes list.
            if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
                val module = disposables
                module.b()
                val query = RealmQuery(module, RealmProfileAlert::class.java)
                query.d("id", businessProfileInfo!!.id)
                // A stored RealmProfileAlert, when the query yields one, fills the counts before
                // getProfileAlerts returns.
                val entry = query.f() as RealmProfileAlert?
                if (entry != null) {
                    profileAlerts = entry.profileAlerts
                    updateCounts()
                }
            } else {
                facilitiesAdapter = FacilitiesAdapter(activity, ArrayList())
                findViewById<RecyclerView>(R.id.facilities_recyclerview).adapter = facilitiesAdapter
                findViewById<RecyclerView>(R.id.facilities_recyclerview).run {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                }
                findViewById<RecyclerView>(R.id.facilities_recyclerview).isNestedScrollingEnabled = false
                findViewById<RecyclerView>(R.id.facilities_recyclerview).setHasFixedSize(true)

                // Facilities are fetched unless the module map explicitly holds false. A missing
                // key counts as visible.
                if (!moduleVisibility.containsKey(BusinessProfileModule.FACILITIES) ||
                    moduleVisibility[BusinessProfileModule.FACILITIES] as Boolean
                ) {
                    businessApiService.getBusinessFacilities(businessId!!, requestBody)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                            DisposableSingleObserver<List<BusinessFacilitiesResponse>>() {
                            @SuppressLint("SetTextI18n")
                            override fun onSuccess(value: List<BusinessFacilitiesResponse>) {
                                val facilities = ArrayList<BusinessFacility>()

                                // Facilities from all groups are flattened into one list, keeping
                                // only those marked available.
                                value.forEach { facility ->
                                    facility.facilities.forEach { if (it.isAvailable) facilities.add(it) }
                                }
                                // No available facilities at all hides both the card and its
                                // heading.
                                if (facilities.size > 0) {
                                    // Skips the update when facilitiesAdapter is null. In that
                                    // case the card stays in its previous state.
                                    if (facilitiesAdapter != null) {
                                        findViewById<CardView>(R.id.facilities_card).visibility = View.VISIBLE
                                        findViewById<TextView>(R.id.facilities_heading).visibility = View.VISIBLE
                                        facilitiesAdapter!!.run {
                                            this.facilities.clear()
                                            this.facilities.addAll(facilities)
                                            notifyDataSetChanged()
                                        }
                                    }
                                } else {
                                    findViewById<CardView>(R.id.facilities_card).visibility = View.GONE
                                    findViewById<TextView>(R.id.facilities_heading).visibility = View.GONE
                                }
                            }

                            override fun onError(e: Throwable) =
                                showError(this@BusinessDetailActivity, e, "getBusinessFacilities")
                        })
                }

                val genericApis = GenericApis(activity)
                // Captured as a non-null local so the request below uses the id as it was at this
                // point.
                val flagBusinessId = businessId!!
                val flagCallback = object : ResultCallback {
                    override fun onError(e: Throwable) =
                        showError(this@BusinessDetailActivity, e, "asyncBusinessFlagStatusApi")

                    override fun onSuccess(value: Any) {
                        val `object` = value as AsyncFlagResponse
                        if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
                            if (`object`.profileNotifications.containsKey(NotificationFlag.HAS_NOTIFICATION)) {
                                // containsKey guards only a missing key. A key mapped to null
                                // would still throw at the !!.
                                if (`object`.profileNotifications[NotificationFlag.HAS_NOTIFICATION]!!)
                                    findViewById<ImageView>(R.id.has_notification_flag).visibility = View.VISIBLE
                                else
                                    findViewById<ImageView>(R.id.has_notification_flag).visibility = View.GONE
                            }

                            if (`object`.profileNotifications.containsKey(NotificationFlag.HAS_PENDING_ACTIVITIES)) {
                                if (`object`.profileNotifications[NotificationFlag.HAS_PENDING_ACTIVITIES]!!)
                                    findViewById<ImageView>(R.id.notification_posts).visibility = View.VISIBLE
                                else
                                    findViewById<ImageView>(R.id.notification_posts).visibility = View.GONE
                            }

                            if (`object`.profileNotifications.containsKey(NotificationFlag.HAS_MESSAGE)) {
                                if (`object`.profileNotifications[NotificationFlag.HAS_MESSAGE]!!)
                                    findViewById<ImageView>(R.id.notification_messages).visibility = View.VISIBLE
                                else
                                    findViewById<ImageView>(R.id.notification_messages).visibility = View.GONE
                            }

                            if (`object`.profileNotifications.containsKey(NotificationFlag.HAS_TAG_REQUEST)) {
                                if (`object`.profileNotifications[NotificationFlag.HAS_TAG_REQUEST]!!)
                                    findViewById<ImageView>(R.id.notification_followers).visibility = View.VISIBLE
                                else
                                    findViewById<ImageView>(R.id.notification_followers).visibility = View.GONE
                            }

                            if (`object`.profileNotifications.containsKey(NotificationFlag.HAS_APPLICATION)) {
                                if (`object`.profileNotifications[NotificationFlag.HAS_APPLICATION]!!)
                                    findViewById<ImageView>(R.id.notification_application).visibility = View.VISIBLE
                                else
                                    findViewById<ImageView>(R.id.notification_application).visibility = View.GONE
                            }

                            // isLoading makes at most one action prompt appear. The first true
                            // flag wins, in this order: NO_ITEM, NO_GALLERY, UPDATE_PROFILE,
                            // UPDATE_EMAIL, UPDATE_WEB, UPDATE_MAP, SYNC_CONTACTS. Nothing here
                            // resets isLoading, so later flag replies show no further prompt.
                            if (`object`.profileNotifications.containsKey(NotificationFlag.NO_ITEM) && !isLoading) {
                                if (`object`.profileNotifications[NotificationFlag.NO_ITEM]!!) {
                                    isLoading = true
                                    AppUtils.showActionPrompt(
                                        activity, "Start Adding Program to your insititue", "Add program",
                                        R.drawable.gc_program_black, "#50bf55",
                                        EditProgramClickListener(this@BusinessDetailActivity)
                                    )
                                }
                            }
                            if (`object`.profileNotifications.containsKey(NotificationFlag.NO_GALLERY) && !isLoading) {
                                if (`object`.profileNotifications[NotificationFlag.NO_GALLERY]!!) {
                                    isLoading = true
                                    AppUtils.showActionPrompt(
                                        activity, "Add Photos to your institute", "Add Photos",
                                        R.drawable.gc_gallery, "#50bf55",
                                        GalleryImageClickListener(this@BusinessDetailActivity)
                                    )
                                }
                            }

                            if (`object`.profileNotifications.containsKey(NotificationFlag.UPDATE_PROFILE) && !isLoading) {
                                if (`object`.profileNotifications[NotificationFlag.UPDATE_PROFILE]!!) {
                                    isLoading = true
                                    AppUtils.showActionPrompt(
                                        activity, "Update Profile and Get Recognised By Others", "Update",
                                        R.drawable.gc_sync_contacts, "#26c6da",
                                        EditInstituteClickListener(this@BusinessDetailActivity)
                                    )
                                }
                            }

                            if (`object`.profileNotifications.containsKey(NotificationFlag.UPDATE_EMAIL) && !isLoading) {
                                if (`object`.profileNotifications[NotificationFlag.UPDATE_EMAIL]!!) {
                                    isLoading = true
                                    AppUtils.showActionPrompt(
                                        activity, "Update EmailId", "Update", R.drawable.gc_sync_contacts,
                                        "#26c6da", CommunicationClickListener(
                                            this@BusinessDetailActivity
                                        )
                                    )
                                }
                            }

                            if (`object`.profileNotifications.containsKey(NotificationFlag.UPDATE_WEB) && !isLoading) {
                                if (`object`.profileNotifications[NotificationFlag.UPDATE_WEB]!!) {
                                    isLoading = true
                                    AppUtils.showActionPrompt(
                                        activity, "Update Website Link", "Update", R.drawable.gc_sync_contacts,
                                        "#26c6da", ApplicationsCommunicationClickListener(
                                            this@BusinessDetailActivity
                                        )
                                    )
                                }
                            }

                            if (`object`.profileNotifications.containsKey(NotificationFlag.UPDATE_MAP) && !isLoading) {
                                if (`object`.profileNotifications[NotificationFlag.UPDATE_MAP]!!) {
                                    isLoading = true
                                    AppUtils.showActionPrompt(
                                        activity, "Update Profile Latitude & Longitude", "Update",
                                        R.drawable.gc_sync_contacts, "#26c6da", EmptyClickListener()
                                    )
                                }
                            }
                            if (`object`.profileNotifications.containsKey(NotificationFlag.SYNC_CONTACTS) && !isLoading) {
                                if (`object`.profileNotifications[NotificationFlag.SYNC_CONTACTS]!!) {
                                    isLoading = true
                                    AppUtils.showActionPrompt(
                                        activity, "Sync Contact for Better Search Results", "Sync Contacts",
                                        R.drawable.gc_sync_contacts, "#50bf55", ContactClickListener(
                                            this@BusinessDetailActivity
                                        )
                                    )
                                }
                            }

                        }
                    }
                }

                // Ask the server for the business's pending notification flags
                val requestObject = JSONObject()
                // A JSONException is only printed. The request is still sent with whichever fields
                // were added before the failure.
                try {
                    requestObject.put("userId", genericApis.userId)
                    requestObject.put("userToken", genericApis.userToken)
                    requestObject.put("appId", genericApis.appId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Goes through GenericApis' own businessApiService with a JSON body built here,
                // not through this activity's requestBody.
                genericApis.businessApiService.asyncBusinessFlagStatus(
                    flagBusinessId,
                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AsyncFlagObserver(genericApis, flagCallback))

                val userRating = businessProfileInfo!!.userRating
                val userReview = businessProfileInfo!!.userReview
                // The business is written to the recent-institutes list only when its rating is
                // NaN or 0.0, or its review is empty.
                if (userRating.isNaN() || userRating == 0.0 || userReview.isEmpty())
                    disposables.t(t.a { realm ->
                        val institute = RealmRecentInstitute()
                        institute.businessIcon = businessProfileInfo!!.profilePic
                        institute.businessId = businessProfileInfo!!.id
                        institute.businessName = businessProfileInfo!!.displayName
                        // itemCount is copied only if profile alerts were already loaded when this
                        // runs. Otherwise the field keeps its default.
                        profileAlerts?.let { institute.itemCount = it.itemCount }
                        // This timestamp is the sort key used to trim the list below.
                        institute.recentTimeStamp = Date()
                        // A non-empty location is shown in preference to statusMessage.
                        if (businessProfileInfo!!.location.isNotEmpty())
                            institute.statusMessage = businessProfileInfo!!.location
                        else
                            institute.statusMessage = businessProfileInfo!!.statusMessage
                        institute.userRating = businessProfileInfo!!.userRating
                        institute.userReview = businessProfileInfo!!.userReview
                        realm.A(institute)
                        realm.b()
                        val recentInstitutes = RealmQuery(realm, RealmRecentInstitute::class.java).e()
                            .e("recentTimeStamp", Sort.DESCENDING)
                        // Drop the oldest entries of the recent institutes list
                        if (recentInstitutes.size > 10) {
                            // The list is sorted newest first, and every entry from index 11
                            // onward is deleted, so 11 remain. For example, 14 entries lose their
                            // 3 oldest.
                            for (oldInstitute in recentInstitutes.subList(11, recentInstitutes.size)) {
                                oldInstitute.deleteFromRealm()
                            }
                        }
                    })
            }
        }
    }
}
