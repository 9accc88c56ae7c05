package com.zaldelor.activities.business.item

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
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
import app.api.ApiClient
import app.api.ApiService
import app.api.BusinessApi
import app.api.ItemApi
import app.api.UserApi
import app.util.AppUtils
import app.util.PreferenceStore
import app.util.RequestUtils
import app.location.tracking.LocationTracker
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.controller.ContactService
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import com.zaldelor.utils.customviews.AppBarStateChangeListener
import com.zaldelor.utils.customviews.CustomNestedScrollView
import com.zaldelor.utils.customviews.DynamicImageView
import com.zaldelor.utils.customviews.FontFitTextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson
import java.util.HashMap
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import okhttp3.RequestBody

class ProgramDetailActivity : BaseActivity(), View.OnClickListener, OnMapReadyCallback {
    private lateinit var contentView: View
    private var businessId: String? = null

    private var itemProfileInfo: ItemProfileInfo? = null

    val activity: Activity = this


    private val gson = Gson()


    /**
     * Callers should build the intent here so the extra keys "itemProfileInfo" and
     * "item_menu_type" match the keys read back when the activity starts or receives a new intent.
     */
    object IntentFactory {
        @JvmStatic
        fun createIntent(
            activity: Activity,
            itemProfileInfo: ItemProfileInfo,
            itemMenuType: ItemMenuType,
        ): Intent {
            val intent = Intent(activity, ProgramDetailActivity::class.java)
            intent.putExtra("itemProfileInfo", itemProfileInfo)
            intent.putExtra("item_menu_type", itemMenuType)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_program_detail)
        val preferenceStore = PreferenceStore(activity)
        userId = preferenceStore.userId
        userToken = preferenceStore.userToken
        deviceId = preferenceStore.deviceId
        // requestBody is serialized once from these entries below, so anything put into
        // requestParams afterwards never reaches it.
        requestParams["userId"] = userId
        // This throws if no token has been stored, so the screen cannot open without a stored
        // token.
        requestParams["userToken"] = PreferenceStore(activity).userToken!!
        requestParams["appId"] =  appId

        requestBody = RequestUtils.toJsonBody(gson.toJson(requestParams))
        gson.toJson(requestParams)

        val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
        collapsingToolbarLayout.isTitleEnabled = true
        collapsingToolbarLayout.title = ""
        // The dialog view is inflated with no parent and stays detached until it is added
        // somewhere.
        contentView = View.inflate(activity, R.layout.inappropriate_dialog, null)
        // The API services are lateinit, so they must be created before any click or callback uses
        // them.
        businessApiService = ApiClient.getClient(activity).create(BusinessApi::class.java)
        userApiService = ApiClient.getClient(activity).create(UserApi::class.java)
        mSearchSchemaService = ApiClient.getClient(activity).create(ApiService::class.java)
        mItemApiService = ApiClient.getClient(activity).create(ItemApi::class.java)

        findViewById<AppCompatImageView>(R.id.back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.notification_imageview).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.profile_settings_imageview).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.more_options_menu).setOnClickListener(this)
        findViewById<ImageView>(R.id.follow_button).setOnClickListener(this)
        findViewById<ImageView>(R.id.follow_network_button).setOnClickListener(this)
        findViewById<ImageView>(R.id.call_business).setOnClickListener(this)
        findViewById<ImageView>(R.id.email_business).setOnClickListener(this)
        findViewById<ImageView>(R.id.web_business).setOnClickListener(this)
        findViewById<ImageView>(R.id.chat_business).setOnClickListener(this)
        findViewById<ImageView>(R.id.share_business).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.about_us).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.faculty).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.gallery).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.application_layout).setOnClickListener(this)
        findViewById<TextView>(R.id.review).setOnClickListener(this)
        findViewById<TextView>(R.id.read_all_reviews).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.owner_followers).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.owner_messages).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.owner_posts).setOnClickListener(this)
        findViewById<TextView>(R.id.posts_count).setOnClickListener(this)
        findViewById<TextView>(R.id.review_count).setOnClickListener(this)
        findViewById<TextView>(R.id.follower_count).setOnClickListener(this)
        findViewById<TextView>(R.id.write_review).setOnClickListener(this)
        findViewById<TextView>(R.id.rating).setOnClickListener(this)
        findViewById<TextView>(R.id.basedontext).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.eligiblity).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.procedure).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.feeStructure).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.blog).setOnClickListener(this)
        findViewById<TextView>(R.id.rate).setOnClickListener(this)
        findViewById<TextView>(R.id.assistance_button).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.posts).setOnClickListener(this)

        findViewById<ImageView>(R.id.view_all).setOnClickListener(this)
        findViewById<ImageView>(R.id.add_event).setOnClickListener(this)
        findViewById<TextView>(R.id.view_all_param_ratings).setOnClickListener(this)

        findViewById<AppCompatImageView>(R.id.prev_button).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.nxt_button).setOnClickListener(this)
        findViewById<CardView>(R.id.brochure_card).setOnClickListener(this)
        findViewById<TextView>(R.id.getFeeStructure).setOnClickListener(this)
        findViewById<FontFitTextView>(R.id.toolbar_title).setOnClickListener(this)
        findViewById<DynamicImageView>(R.id.logo).setOnClickListener(this)


        val appBarLayout = findViewById<AppBarLayout>(R.id.appbarLayout)

        appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State, verticalOffset: Int) {
                // The range is measured on the first callback only and then cached. For example,
                // with a range of 500 and an offset of -100, progress is 100 * 100 / 500 = 20.
                if (scrollRange == 0)
                    scrollRange = appBarLayout.totalScrollRange
                // Collapse progress of the app bar in percent
                val progressPrcnt = abs(verticalOffset) * 100 / scrollRange

                // isLogoVisible starts false, so the first callback at 0% runs the scale-up. The
                // hide animation lasts 300 ms, while the show animation uses the default duration.
                if (progressPrcnt >= 20 && isLogoVisible) {
                    isLogoVisible = false
                    findViewById<LinearLayout>(R.id.logo_card).animate().scaleY(0F).scaleX(0F).setDuration(300).start()
                }

                if (progressPrcnt <= 20 && !isLogoVisible) {
                    isLogoVisible = true
                    findViewById<LinearLayout>(R.id.logo_card).animate().scaleY(1F).scaleX(1F).start()
                }

                // The title and dark toolbar appear only when fully collapsed. Every other state
                // restores the transparent toolbar and the logo.
                if (state === AppBarStateChangeListener.State.COLLAPSED) {
                    findViewById<FontFitTextView>(R.id.toolbar_title).visibility = View.VISIBLE
                    findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(activity, android.R.color.background_dark))
                    findViewById<LinearLayout>(R.id.logo_card).visibility = View.GONE
                    findViewById<DynamicImageView>(R.id.logo).visibility = View.GONE

                } else {
                    findViewById<FontFitTextView>(R.id.toolbar_title).visibility = View.INVISIBLE
                    findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
                    findViewById<LinearLayout>(R.id.logo_card).visibility = View.VISIBLE
                    findViewById<DynamicImageView>(R.id.logo).visibility = View.VISIBLE
                }
            }
        })


        // Once the trending section scrolls into view, the adapter is told about its first items a single time
        findViewById<CustomNestedScrollView>(R.id.nested_scroll).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            trendingAdapter?.let {
                // adapterShown latches, so notifyItemsVisible runs at most once for this activity
                // instance, even if the section scrolls out and back.
                if (it.itemCount > 0 && !adapterShown) {
                    val scrollBounds = Rect()
                    findViewById<CustomNestedScrollView>(R.id.nested_scroll).getHitRect(scrollBounds)
                    // This is true when any part of rect_reference lies inside the scroll view's
                    // hit rect. It overwrites scrollBounds with the visible part.
                    if (findViewById<View>(R.id.rect_reference).getLocalVisibleRect(scrollBounds)) {
                        adapterShown = true
                        // With one or two items the latch is still set, but no notification is
                        // sent.
                        if (trendingAdapter!!.itemCount > 2) {
                            trendingAdapter!!.notifyItemsVisible(0, 2)
                        }
                    }
                }
            }
        })
        // Extras are read only after the views, listeners and services above exist. onNewIntent
        // reads them again when a new intent is delivered.
        readIntentExtras()
        recordLoadTime()
    }

    override fun onDestroy() {
        // The pager timers and location updates are stopped before super, so they stop firing into
        // this activity once it is destroyed.
        imagePagerAdapter?.let {
            it.timer?.let { it.cancel() }
            it.timerTask?.let { it.cancel() }
        }
        locationTracker?.stopLocationUpdates()
        super.onDestroy()
    }


    private lateinit var businessApiService: BusinessApi
    private lateinit var userApiService: UserApi
    private lateinit var mSearchSchemaService: ApiService
    private lateinit var mItemApiService: ItemApi

    private var handler: Handler? = null
    private var imagePagerAdapter: ImagePagerAdapter? = null
    private var trendingAdapter: TrendingInstituteAdapter? = null
    private var adapterShown = false
    private var locationTracker: LocationTracker? = null
    private lateinit var requestBody: RequestBody
    private var location: LatLng? = null
    /**
     * location must be set before the map reports ready, because the marker position below unwraps
     * it with !!.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15f))
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false

        val markerOptions = MarkerOptions()

        markerOptions.position(location!!)

        // The argument is a hue on the 0 to 360 colour wheel.
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(330F))

        googleMap.addMarker(markerOptions)

        googleMap.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                ProgramDetailActivity.openMaps(this@ProgramDetailActivity)
                // Returning false keeps the map's default marker handling, which centres the
                // camera and shows the info window, in addition to opening maps.
                return false
            }
        })

        googleMap.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
            override fun onMapClick(point: LatLng) {
                ProgramDetailActivity.openMaps(this@ProgramDetailActivity)
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readIntentExtras()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first grant result is checked for each request code. An empty result, as from a
        // cancelled request, counts as denied.
        when (requestCode) {
            126 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // This needs itemProfileInfo to be loaded already, or the !! throws.
                    showImages(itemProfileInfo!!.itemGalleryPhotos, true, false)
                }
            }
            127 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationTracker!!.requestLocationUpdates()
                } else {
                    // On denial, the saved location is used instead of live updates.
                    locationTracker!!.loadSavedLocation()
                }
            }
            128 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ContactService.startSync(activity)
                } else
                    AppUtils.showToast(activity, "Permission to sync contact denied")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on the first start.
        GoCheckApplication.getInstance().startNetworkMonitor()

    }

    /**
     * A value of 0 means the app bar's scroll range has not been measured yet.
     */
    private var scrollRange = 0
    private var appId: String? = null
    private var isLogoVisible = false

    /**
     * Values may be null; the map is serialized into requestBody in onCreate.
     */
    private val requestParams: HashMap<String, Any?> = HashMap()

    private lateinit var userId: String
    private lateinit var userToken: String
    private lateinit var deviceId: String

}
