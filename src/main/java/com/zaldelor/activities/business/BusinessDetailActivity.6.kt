package com.zaldelor.activities.business

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.adapters.ImagePagerAdapter
import lib.app.api.ApiClient
import lib.app.api.ApiService
import app.api.BusinessApi
import app.api.UserApi
import app.callbacks2.ResultCallback
import app.util.AppUtils
import lib.app.util.EntityIdResolver
import app.util.GenericApis
import app.location.tracking.LocationTracker
import app.follow.tag.ShareDialog
import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.controller.ContactService
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.BusinessProfileModule
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.SortByEnum
import com.zaldelor.model.GetJobsResponse
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.request.SearchJobsRequest
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.utils.customviews.AppBarStateChangeListener
import com.zaldelor.utils.customviews.CustomNestedScrollView
import com.zaldelor.utils.customviews.DynamicImageView
import com.zaldelor.utils.customviews.FontFitTextView
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.abs
import okhttp3.RequestBody

@SuppressLint("SetTextI18n")
class BusinessDetailActivity : BaseActivity(), OnMapReadyCallback, View.OnClickListener {

    private val activity: Activity = this
    private val gson: Gson = Gson()

    private var inappropriateDialogView: View? = null

    private var businessProfileInfo: BusinessProfileInfo? = null
    public var profileNode:ProfileNode?=null
    private lateinit var businessApi: BusinessApi
    private var latLng: LatLng? = null

    private var gpsTracker: LocationTracker? = null
    private var similarInstituteAdapter: TrendingInstituteAdapter? = null
    private var bannerAdapter2: ImagePagerAdapter? = null
    private var imageSliderDialog: ImageSliderDialog? = null

    private lateinit var browseUserApi: UserApi
    private lateinit var searchSchemaService: ApiService

    private var isEditable2: Boolean = false

    private lateinit var userToken: String
    private lateinit var userId: String
    private lateinit var deviceId: String
    private var appId:String?=null
    private var isEditable: Boolean = false
    private val requestParams: HashMap<String, Any?> = HashMap()
    private var requestBody: RequestBody? = null

    private lateinit var genericApis: GenericApis

    private lateinit var communicationTypes: Map<CommunicationTypeEnum, String>
    private lateinit var communicationLabels: Map<CommunicationTypeEnum, String?>
    private var moduleVisibility: Map<BusinessProfileModule, Boolean>? = null

    private var menuHeight: Int = 0
    private var isInitialized  = false
  private var adapter:ShareDialog?=null



    companion object IntentFactory {
        @JvmStatic
        fun createIntent(activity: Activity, businessProfileInfo: BusinessProfileInfo, businessMenuType: BusinessMenuType?): Intent {
            val intent = Intent(activity, BusinessDetailActivity::class.java)
            intent.putExtra("businessProfileInfo", businessProfileInfo)
            businessMenuType?.let { intent.putExtra("business_menu_type", businessMenuType)}
            return intent
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_detail)

        val entityIdResolver = EntityIdResolver(activity)
        userId = entityIdResolver.getUserId()
        userToken = entityIdResolver.getAopPrefsString()
        deviceId = entityIdResolver.getDeviceId()

        genericApis = GenericApis(activity)
        // params is the same map as requestParams, not a copy. userId, userToken and deviceId must
        // be read before this point because they are lateinit.
        val params = requestParams
        params["userId"] = userId
        params["userToken"] = userToken
        params["appId"] = appId

        // The body is built once from the map as it stands here. appId has not been assigned yet,
        // and later edits to requestParams do not change requestBody.
        requestBody = GenericApis.getRequestBody(gson.toJson(params))

        adapter = ShareDialog(activity)
        val collapsingToolbarLayout: CollapsingToolbarLayout = findViewById(R.id.collapsingToolbar)
        collapsingToolbarLayout.isTitleEnabled = true
        collapsingToolbarLayout.title = ""
        inappropriateDialogView = View.inflate(activity, R.layout.inappropriate_dialog, null)

        businessApi = ApiClient.getClient(activity).create(BusinessApi::class.java)

        browseUserApi = ApiClient.getClient(activity).create(UserApi::class.java)
        searchSchemaService = ApiClient.getClient(activity).create(ApiService::class.java)

        loadBusinessProfile2()
        val appBarLayout: AppBarLayout = findViewById(R.id.appbarLayout)
        appBarLayout.a(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State, verticalOffset: Int) {
                // The scroll range is cached from the first callback, and every later percentage
                // uses that first value.
                if (menuHeight == 0) {
                    menuHeight = appBarLayout.totalScrollRange
                }
                // Percentage of the app bar collapsed, from 0 when fully expanded to 100 when
                // fully collapsed. For example, a scroll range of 400 and an offset of -80 gives
                // 80 * 100 / 400 = 20.
                val value = abs(verticalOffset) * 100 / menuHeight
                // isInitialized records whether the logo card is at full scale. The shrink runs
                // only once when the bar passes 20%, and the grow runs only once when it comes
                // back. It starts false, so the first callback at or below 20% runs the grow
                // animation.
                if (value >= 20 && isInitialized) {
                    isInitialized = false
                    findViewById<LinearLayout>(R.id.logo_card).animate().scaleY(0.0f).scaleX(0.0f).setDuration(300).start()
                }
                if (value <= 20) {
                    if (!isInitialized) {
                        isInitialized = true
                        findViewById<LinearLayout>(R.id.logo_card).animate().scaleY(1.0f).scaleX(1.0f).start()
                    }
                }
                // Only the fully collapsed state shows the title and the dark toolbar. Both
                // expanded and partly scrolled states get the transparent toolbar and the visible
                // logo.
                if (state === State.COLLAPSED) {

                    findViewById<FontFitTextView>(R.id.toolbar_title).visibility = View.VISIBLE
                    findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(this@BusinessDetailActivity.activity, android.R.color.background_dark))
                    findViewById<LinearLayout>(R.id.logo_card).visibility = View.GONE
                    findViewById<DynamicImageView>(R.id.logo).visibility = View.GONE
                } else {
                    // Expanded state
                    findViewById<FontFitTextView>(R.id.toolbar_title).visibility = View.INVISIBLE
                    findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(this@BusinessDetailActivity.activity, android.R.color.transparent))
                    findViewById<LinearLayout>(R.id.logo_card).visibility = View.VISIBLE
                    findViewById<DynamicImageView>(R.id.logo).visibility = View.VISIBLE
                }
            }
        })

        // Reports impressions of the first similar institutes once they scroll into view
        findViewById<CustomNestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                val adapter = similarInstituteAdapter
               if (adapter != null) {
                   if (adapter.getItemCount() > 0) {
                       similarInstituteAdapter!!.let { adapter ->

                           if (adapter.getItemCount() > 0 && !isEditable2) {
                               val scrollBounds = Rect()
                               findViewById<CustomNestedScrollView>(R.id.nested_scroll).getHitRect(scrollBounds)
                               // getLocalVisibleRect overwrites scrollBounds and returns true
                               // while any part of rect_reference is on screen.
                               if (findViewById<View>(R.id.rect_reference).getLocalVisibleRect(scrollBounds)) {
                                   isEditable2 = true
                                   similarInstituteAdapter!!.let { adapter ->
                                       if (adapter.getItemCount() > 2) {
                                           similarInstituteAdapter!!.trackImpressions(0, 2)
                                       }
                                   }
                               }
                           }
                       } }
               }
            }
        })


        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.notification_imageview).setOnClickListener(this)
        findViewById<ImageView>(R.id.profile_settings_imageview).setOnClickListener(this)

        findViewById<ImageView>(R.id.more_options_menu).setOnClickListener(this)

        findViewById<ImageView>(R.id.follow_button).setOnClickListener(this)
        findViewById<ImageView>(R.id.follow_network_button).setOnClickListener(this)
        findViewById<TextView>(R.id.assistance_button).setOnClickListener(this)

        findViewById<ImageView>(R.id.call_business).setOnClickListener(this)
        findViewById<ImageView>(R.id.email_business).setOnClickListener(this)
        findViewById<ImageView>(R.id.web_business).setOnClickListener(this)
        findViewById<ImageView>(R.id.chat_business).setOnClickListener(this)
        findViewById<ImageView>(R.id.share_business).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.about_us).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.team).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.program).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.facilities).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.gallery).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.blog).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.application_layout).setOnClickListener(this)

        findViewById<TextView>(R.id.review).setOnClickListener(this)
        findViewById<TextView>(R.id.read_all_reviews).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.owner_followers).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.owner_messages).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.owner_posts).setOnClickListener(this)

        findViewById<TextView>(R.id.review_count).setOnClickListener(this)
        findViewById<TextView>(R.id.follower_count).setOnClickListener(this)
        findViewById<TextView>(R.id.write_review).setOnClickListener(this)
        findViewById<TextView>(R.id.rating).setOnClickListener(this)
        findViewById<TextView>(R.id.basedontext).setOnClickListener(this)
        findViewById<TextView>(R.id.rate).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.posts).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.remove_image_button).setOnClickListener(this)
        findViewById<ImageView>(R.id.view_all).setOnClickListener(this)
        findViewById<ImageView>(R.id.add_event).setOnClickListener(this)
        findViewById<CardView>(R.id.brochure_card).setOnClickListener(this)
        findViewById<TextView>(R.id.add_jobs).setOnClickListener(this)
        findViewById<TextView>(R.id.seeMoreJobs).setOnClickListener(this)
        findViewById<DynamicImageView>(R.id.logo).setOnClickListener(this)
        findViewById<FontFitTextView>(R.id.toolbar_title).setOnClickListener(this)


        recordLoadTime()

    }
    /**
     * The banner timers and location updates are stopped before super.onDestroy so that nothing
     * keeps running against a destroyed activity.
     */
    override fun onDestroy() {
        bannerAdapter2?.let {
            bannerAdapter2!!.timer?.cancel()
            bannerAdapter2!!.timerTask?.cancel()
        }
        gpsTracker?.let{
            gpsTracker!!.stopLocationUpdates()
        }
        super.onDestroy()
        CompositeDisposable().dispose()
    }
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL

        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15f)

        googleMap.c(cameraUpdate)

        with(googleMap.uiSettings) {
            b(false)
            c(false)
            d(false)
        }
        googleMap.uiSettings.a(false)
        // latLng must be set before the map becomes ready, or the !! here throws.
        val markerOptions = MarkerOptions().position(latLng!!).icon(BitmapDescriptorFactory.defaultMarker(330f))

        googleMap.addMarker(markerOptions)

        // Returning false keeps the map's default marker-click behaviour after openMap runs.
        googleMap.setOnMarkerClickListener {
            openMap(this@BusinessDetailActivity)
            false
        }
        googleMap.setOnMapClickListener {
            openMap(this@BusinessDetailActivity)
        }


    }

    /**
     * A re-delivered intent reloads the profile in this same instance instead of starting a new
     * one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadBusinessProfile2()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Contacts sync
            128 -> {

                // grantResults is empty when the permission request was interrupted, so it counts
                // as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ContactService.startSync(activity)
                } else {
                    AppUtils.showToast(activity, "Permission to sync contact denied")
                }
            }

            // Location
            127 ->{
                // gpsTracker must already exist whenever request 127 was made, or the !! throws.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gpsTracker!!.requestLocationUpdates()
                } else {
                    // Permission denied
                    gpsTracker!!.loadSavedLocation()
                }


            }
            // Photo gallery
            126->{
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    // The profile must already be loaded whenever the gallery permission is
                    // requested.
                    showImages(businessProfileInfo!!.photoGallery,true)
            }
            else -> {
                // Ignore all other requests.
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // The network monitor is started on every resume, not only on first creation.
        GoCheckApplication.getInstance().startNetworkMonitor()
    }



    private fun loadBusinessJobs() {

        val searchJobsRequest = SearchJobsRequest()
        searchJobsRequest.setAppId(appId)
        searchJobsRequest.setDeviceId(deviceId)
        searchJobsRequest.setUserId(userId)
        searchJobsRequest.setUserToken(userToken)
        searchJobsRequest.setSkills(arrayListOf())
        searchJobsRequest.setJobStatus("APPROVED")
        searchJobsRequest.setSortby(SortByEnum.RECENT)
        searchJobsRequest.setSearchText("")
        // profileNode must be set before jobs are loaded, or the !! throws.
        searchJobsRequest.setEntityId(profileNode!!.id)

        // Smaller pages on a poor connection
        if (GoCheckApplication.getInstance().connectionQuality == ConnectionQuality.POOR) {
            searchJobsRequest.setPageLimit(11L)
        } else {
            searchJobsRequest.setPageLimit(20L)
        }

        CompositeDisposable().add(genericApis.searchJobs(searchJobsRequest, object : ResultCallback {

            override fun onSuccess(obj: Any) {
                val jobsResponse = obj as GetJobsResponse
                populateJobCards(this@BusinessDetailActivity, jobsResponse.jobs)

                // The "see more" link appears only for more than two jobs. For example, 3 jobs
                // show it and 2 hide it.
                if (jobsResponse.jobs.size > 2) {
                    findViewById<TextView>(R.id.seeMoreJobs).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.seeMoreJobs).visibility = View.GONE
                }
            }

            override fun onError(exception: Throwable) {
                // The tag names the failing call so the error can be traced to the job search.
                showError(this@BusinessDetailActivity, exception, "searchJobs ${exception.message}")
            }
        }))
    }

}
