package com.zaldelor.activities.business

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.UpcomingEventAdapter
import app.home.pager.BusinessRankPagerAdapter
import app.api.ApiService
import app.api.BusinessApi
import app.callbacks2.LocationCallback
import app.util.AppUtils
import app.util.calculateDistance
import app.location.tracking.LocationTracker
import app.follow.tag.FollowTagsController
import app.follow.tag.ShareDialog
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.business.application.InstituteApplicationListActivity
import com.zaldelor.activities.search.PeopleSearchActivity
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.enumeration.AdPositionEnum
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.BusinessProfileModule
import com.zaldelor.enumeration.BusinessTypeEnum
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.GetEventsResponse
import com.zaldelor.model.response.ProfileAlerts
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_business_detail.*
import kotlinx.android.synthetic.main.business_page_info_entity_row.view.*
import okhttp3.RequestBody

/**
 * Detail screen for one business profile. It receives the map through OnMapReadyCallback and
 * handles view clicks itself.
 */
@SuppressLint("SetTextI18n")
class BusinessDetailActivity : BaseActivity(), OnMapReadyCallback, View.OnClickListener {
    private var applicationAlertState: Boolean? = null
    /**
     * A module missing from this map is treated as visible. Only an explicit false hides it.
     */
    private var moduleVisibility: Map<BusinessProfileModule, Boolean> = emptyMap()
    private var profileAlerts: ProfileAlerts? = null
    private var latLng: LatLng? = null
    private lateinit var businessApiService: BusinessApi
    private lateinit var searchSchemaService: ApiService
    private var businessId: String? = null
    private var businessProfileInfo: BusinessProfileInfo? = null
    private var userRole: UserRoleEnum? = null
    private var geoPoint: GeoPoint? = null
    private var detailSource: FollowTagsController? = null
    private var dialog: Dialog? = null
    private var pagerHelper: UpcomingEventAdapter? = null
    private var similarInstituteAdapter: TrendingInstituteAdapter? = null
    private var profileNode: ProfileNode? = null
    private var adapterHelper: BusinessRankPagerAdapter? = null
    private val activity: Activity = this
    private var gpsTracker: LocationTracker? = null
    private var isEditable2: Boolean = false
    private var adapter: ShareDialog? = null
    private val gson = Gson()
    private lateinit var requestBody: RequestBody
    private lateinit var disposables: l.b.t
    private var actionHelper: g.b.a.h? = null
    private var inappropriateDialogView: View? = null
    private var imageSliderDialog: ImageSliderDialog? = null
    private lateinit var communicationTypes: MutableMap<CommunicationTypeEnum?, String?>
    private lateinit var communicationLabels: MutableMap<CommunicationTypeEnum?, String?>
    private lateinit var communicationTypeMapC: MutableMap<CommunicationTypeEnum?, String?>
    private var isInitialized = false
    private var isLoading = false
    private var appId: String? = null

    /**
     * Fills the whole screen from businessProfileInfo, which must be non-null. The lateinit fields
     * (services, requestBody, disposables and the three communication maps) must already be
     * initialised. It may run more than once, so steps that add views or launch screens are
     * guarded against repeating.
     */
    fun bindBusinessProfile() {
        businessProfileInfo!!.profileModules?.let {
            moduleVisibility = it
            applyModuleVisibility()
        }
        // The node is rebuilt from the current profile on every call, so it always matches the
        // latest data.
        profileNode = ProfileNode()
        profileNode!!.nodeType = NodeTypeEnum.BUSINESS.value
        profileNode!!.id = businessProfileInfo!!.id
        profileNode!!.name = businessProfileInfo!!.displayName
        profileNode!!.profilePic = businessProfileInfo!!.profilePic
        profileNode!!.statusMessage = businessProfileInfo!!.statusMessage
        this.geoPoint = businessProfileInfo!!.geoPoint
        // The map arrives later through onMapReady on this activity.
        val mapFragment: MapFragment = fragmentManager.findFragmentById(R.id.map) as MapFragment
        mapFragment.getMapAsync(this)

        no_review_description.text = "Be the first one to review " + businessProfileInfo!!.displayName + " institute"
        // An optional deep action passed by IntentFactory.createIntent. Without this extra, no
        // other screen is opened.
        if (intent.hasExtra("business_menu_type")) {
            when (intent.getSerializableExtra("business_menu_type")) {
                is BusinessMenuType -> {
                    when (intent.getSerializableExtra("business_menu_type") as BusinessMenuType) {
                        BusinessMenuType.REVIEW -> {
                            val profileEntity = profileNode!!
                            val role = userRole!!
                            val userRating = businessProfileInfo!!.userRating
                            val userReview: String = businessProfileInfo!!.userReview
                            val reviewIntent = Intent(this@BusinessDetailActivity, ReviewActivity::class.java)
                            reviewIntent.putExtra("userRole", role)
                            reviewIntent.putExtra("userRating", userRating)
                            reviewIntent.putExtra("userReview", userReview)
                            reviewIntent.putExtra("profileEntity", profileEntity)
                            // The result comes back to onActivityResult with request code 3.
                            startActivityForResult(reviewIntent, 3)
                            // Dropping the extra stops a later bind on the same intent from
                            // opening the review screen again.
                            intent.removeExtra("business_menu_type")
                            AppUtils.animateLeftToRight(this@BusinessDetailActivity)
                        }
                        BusinessMenuType.PROGRAMS -> {
                            startActivity(ProgramsSearchActivity.createBusinessIntent(this@BusinessDetailActivity, "", businessId, userRole!!))
                            intent.removeExtra("business_menu_type")
                            AppUtils.animateLeftToRight(this@BusinessDetailActivity)
                        }
                        BusinessMenuType.NOTIFY_ALUM -> {
                            val searchIntent = Intent(this@BusinessDetailActivity, PeopleSearchActivity::class.java)
                            searchIntent.putExtra("searchText", "")
                            businessId?.let {
                                searchIntent.putExtra("businessId", it)
                            }
                            searchIntent.putExtra("itemId", "")
                            startActivity(searchIntent)
                            AppUtils.animateLeftToRight(this@BusinessDetailActivity)
                        }
                        BusinessMenuType.APPLICATION -> {
                            startActivity(InstituteApplicationListActivity.createIntent(this@BusinessDetailActivity, businessId!!, null))
                            AppUtils.animateLeftToRight(this@BusinessDetailActivity)
                        }
                        else -> {
                        }
                    }
                }
                else -> {
                }
            }
        }
        // A transparent filter clears the white tint that the placeholder branch applies to the
        // same view.
        if (!businessProfileInfo!!.profilePic.isNullOrEmpty()) {
            logo.setColorFilter(ContextCompat.getColor(this@BusinessDetailActivity, android.R.color.transparent))
            AppUtils.loadImageWithOptions(this@BusinessDetailActivity, logo, businessProfileInfo!!.profilePic, EntityTypeEnum.EDUCATION, true)
        } else {
            logo.setImageResource(R.drawable.gc_institute_black)
            logo.setColorFilter(ContextCompat.getColor(this@BusinessDetailActivity, android.R.color.white))
        }
        institute_name.text = businessProfileInfo!!.displayName
        // From here on, the role branches below read the role sent with the profile.
        userRole = businessProfileInfo!!.userRole
        if (businessProfileInfo!!.statusMessage.isEmpty()) {
            status.visibility = View.GONE
        } else {
            status.visibility = View.VISIBLE
            status.text = businessProfileInfo!!.statusMessage
        }
        if (geoPoint != null && !geoPoint!!.isEmpty) {
            latLng = LatLng(geoPoint!!.lat, geoPoint!!.lon)
        } else {
            latLng = LatLng(this.getString(R.string.india_lat).toDouble(), this.getString(R.string.india_lon).toDouble())
        }
        address.text = businessProfileInfo!!.address
        bindGalleryImages()
        updateStatusCards(businessProfileInfo!!)
        // NaN means the business has no rating yet. Otherwise one decimal is shown, e.g. 4.26
        // shows as "4.3" and 3.0 as "3.0".
        if (businessProfileInfo!!.rating.isNaN()) {
            rating.setText(R.string.nr)
        } else {
            rating.setText(DecimalFormat("0.0").format(businessProfileInfo!!.rating))
        }
        basedontext.text = "Based on " + businessProfileInfo!!.ratingVotes + " ratings"
        // The title is only set when it differs from the current text.
        if (toolbar_title.text.toString() != profileNode!!.name) {
            toolbar_title.text = profileNode!!.name
        }
        // Owners and admins see the email, call and web buttons even when those fields are empty.
        var isOwnerOrAdmin = false
        if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
            isOwnerOrAdmin = true
            more_options_menu.visibility = View.GONE
            notification_imageview.visibility = View.VISIBLE
            profile_settings_imageview.visibility = View.VISIBLE
            chat_business.visibility = View.GONE
            open_status_divider.visibility = View.GONE
            alert_info_layout.visibility = View.GONE
            apply_follow_layout.visibility = View.GONE
            owner_alert_ll.visibility = View.VISIBLE
            owner_alert_divider.visibility = View.VISIBLE
            facilities_card.visibility = View.GONE
            programs_line.visibility = View.VISIBLE
            facilities.visibility = View.VISIBLE
            blog_line.visibility = View.INVISIBLE
            posts.visibility = View.INVISIBLE
            // Owners and admins load owner alerts. Everyone else loads profile alerts, in the
            // other branch.
            disposables.t { loadOwnerAlerts() }
            // The gallery opens straight away only when the extra is present and true.
            if (intent.hasExtra("open_info_gallery") && intent.getBooleanExtra("open_info_gallery", false)) {
                showImages(businessProfileInfo!!.photoGallery, true)
            }
        } else {
            // The follow-tags controller exists only for non-owners. The tags are fetched at once
            // only when "show_network" is true.
            detailSource = FollowTagsController(this@BusinessDetailActivity, businessId!!)
            if (intent.getBooleanExtra("show_network", false)) {
                detailSource!!.loadFollowTags()
            }
            more_options_menu.visibility = View.VISIBLE
            notification_imageview.visibility = View.GONE
            profile_settings_imageview.visibility = View.GONE
            alert_info_layout.visibility = View.VISIBLE
            apply_follow_layout.visibility = View.VISIBLE
            owner_alert_ll.visibility = View.GONE
            owner_alert_divider.visibility = View.GONE
            posts.visibility = View.GONE
            blog_line.visibility = View.GONE
            disposables.t { loadProfileAlerts() }
            // A profile that is already followed shows the network button instead of the follow
            // button.
            if (businessProfileInfo!!.isFollowStatus) {
                follow_button.visibility = View.GONE
                follow_network_button.visibility = View.VISIBLE
            } else {
                follow_button.visibility = View.VISIBLE
                follow_network_button.visibility = View.GONE
            }
            clayout.visibility = View.VISIBLE
            noInternetScreen.visibility = View.GONE
        }
        // The tracker is created once per activity, so a repeated bind reuses it rather than
        // starting a second one.
        if (gpsTracker == null) {
            gpsTracker = LocationTracker(this@BusinessDetailActivity, object : LocationCallback() {
                override fun onDone() {
                    AppUtils.showToast(activity, "Please check internet connectivity")
                }

                override fun onNamed(city: String?, country: String?) {
                }

                // The distance runs from the business location, or the fallback point, to the
                // device location.
                override fun onLocation(point: GeoPoint, cityName: String) {
                    // 'K' asks for the distance in kilometres
                    val distance = calculateDistance(latLng!!.latitude, latLng!!.longitude, point.lat, point.lon, 'K')
                    // At least one decimal and at most two, e.g. 5.0 gives "5.0 km" and 5.126
                    // gives "5.13 km".
                    val df = DecimalFormat("0.0#")
                    gps_kms.text = df.format(distance) + " km"
                }
            })
        }
        // Each communication map is cleared and then holds exactly one entry for its channel.
        if (!businessProfileInfo!!.emailId.isNullOrEmpty() || isOwnerOrAdmin) {
            communicationLabels.clear()
            communicationLabels[CommunicationTypeEnum.EMAIL] = businessProfileInfo!!.emailId!!
            email_business.visibility = View.VISIBLE
        } else {
            email_business.visibility = View.GONE
        }
        if (!businessProfileInfo!!.phoneNo.isNullOrEmpty() || isOwnerOrAdmin) {
            communicationTypes.clear()
            communicationTypes[CommunicationTypeEnum.CALL] = businessProfileInfo!!.phoneNo!!
            call_business.visibility = View.VISIBLE
        } else {
            call_business.visibility = View.GONE
        }
        if (!businessProfileInfo!!.webLink.isNullOrEmpty() || isOwnerOrAdmin) {
            communicationTypeMapC.clear()
            communicationTypeMapC[CommunicationTypeEnum.WEB] = businessProfileInfo!!.webLink!!
            web_business.visibility = View.VISIBLE
        } else {
            web_business.visibility = View.GONE
        }
        // Entity types other than EDUCATION and OTHER leave these cards in whatever state the
        // layout or an earlier bind set.
        when (businessProfileInfo!!.entityType) {
            BusinessTypeEnum.EDUCATION -> {
                if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
                    setScreenInfo("Institute Detail Owner", "BusinessId: " + businessId!!)
                } else {
                    setScreenInfo("Institute Detail Other", "BusinessId: " + businessId!!)
                }
                about_card.visibility = View.GONE
                jobs_card.visibility = View.GONE
                // The adapter starts with an empty page. loadUpcomingEvents fills it afterwards.
                pagerHelper = UpcomingEventAdapter(this@BusinessDetailActivity, GetEventsResponse().apply {
                    events = ArrayList()
                    nextPageURL = ""
                }, businessId!!, null)
                upcoming_calendar_recyclerview.setHasFixedSize(true)
                upcoming_calendar_recyclerview.layoutManager = LinearLayoutManager(upcoming_calendar_recyclerview.context, LinearLayoutManager.HORIZONTAL, false)
                upcoming_calendar_recyclerview.adapter = pagerHelper
                upcoming_calendar_recyclerview.isNestedScrollingEnabled = false
                loadUpcomingEvents()
                setBannerImages(businessProfileInfo!!.photoGallery)
                open_status.visibility = View.VISIBLE
                open_status_divider.visibility = View.VISIBLE
                // An empty status string hides both the open-status text and its divider.
                val info = AppUtils.getOpeningHourStatus(businessProfileInfo!!.dayTiming)
                if (info.isNotEmpty()) {
                    // The two-argument fromHtml with FROM_HTML_MODE_LEGACY needs API 24 or later.
                    // Older versions get the one-argument form.
                    if (Build.VERSION.SDK_INT > 24) {
                        open_status.text = Html.fromHtml(info, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        open_status.text = Html.fromHtml(info)
                    }
                } else {
                    open_status.visibility = View.GONE
                    open_status_divider.visibility = View.GONE
                }
                // Owners and admins always see the brochure card. Other users see it only when a
                // brochure exists.
                if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
                    brochure_card.visibility = View.VISIBLE
                } else {
                    if (businessProfileInfo!!.businessBrochure.isNullOrEmpty()) {
                        brochure_card.visibility = View.GONE
                    } else {
                        brochure_card.visibility = View.VISIBLE
                    }
                }
                // Starts empty with count 0. The first page from getSimilarBusinesses replaces
                // this placeholder.
                similarInstituteAdapter = TrendingInstituteAdapter(this@BusinessDetailActivity, GetBusinessFollowingResponse().apply {
                    count = 0
                    this.businesses = ArrayList()
                    nextPageURL = ""
                    trackingId = ""
                }, AdPositionEnum.BUSINESS_PROFILE, false).apply {
                    rowType = TrendingInstituteAdapter.RowType.FOLLOW_VIEW
                }
                similar_institute_recyclerview.setHasFixedSize(true)
                similar_institute_recyclerview.layoutManager = LinearLayoutManager(similar_institute_recyclerview.context, LinearLayoutManager.HORIZONTAL, false)
                similar_institute_recyclerview.adapter = similarInstituteAdapter
                similar_institute_recyclerview.isNestedScrollingEnabled = false
                // Similar institutes load unless the profile modules explicitly set
                // SIMILAR_INSTITUTES to false.
                if (!moduleVisibility.containsKey(BusinessProfileModule.SIMILAR_INSTITUTES) || moduleVisibility[BusinessProfileModule.SIMILAR_INSTITUTES] as Boolean) {
                    CompositeDisposable().add(businessApiService.getSimilarBusinesses(businessId!!, requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableSingleObserver<GetBusinessFollowingResponse>() {
                        override fun onError(throwable: Throwable) {
                            showError(throwable, "getSimilarBusinesses")
                        }

                        override fun onSuccess(t: GetBusinessFollowingResponse) {
                            similarInstituteAdapter!!.replaceWithFirstPage(t)
                            // An empty result hides both the heading and the list, so no blank row
                            // remains.
                            if (t.businesses!!.isEmpty()) {
                                similar_institute_text.visibility = View.GONE
                                similar_institute_recyclerview.visibility = View.GONE
                            } else {
                                similar_institute_text.visibility = View.VISIBLE
                                similar_institute_recyclerview.visibility = View.VISIBLE
                            }
                        }
                    }))
                }
                add_jobs.visibility = View.GONE
                facilities_card.visibility = View.VISIBLE
            }
            BusinessTypeEnum.OTHER -> {
                // For OTHER pages only owners and admins get the add-jobs control.
                if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
                    setScreenInfo("Business Page Detail Owner", "BusinessId: " + businessId!!)
                    add_jobs.visibility = View.VISIBLE
                } else {
                    setScreenInfo("Business Page Detail Other", "BusinessId: " + businessId!!)
                    add_jobs.visibility = View.GONE
                }
                about_card.visibility = View.VISIBLE
                jobs_card.visibility = View.VISIBLE
                upcoming_calendar.visibility = View.GONE
                upcoming_calendar_recyclerview.visibility = View.GONE
                publish_status_card.visibility = View.GONE
                request_status_card.visibility = View.GONE
                facilities_card.visibility = View.GONE
                placements_card.visibility = View.GONE
                brochure_card.visibility = View.GONE
                similar_institute_recyclerview.visibility = View.GONE
                similar_institute_text.visibility = View.GONE
                row_1.visibility = View.GONE
                row_2.visibility = View.GONE
                row_line.visibility = View.GONE
                line.visibility = View.GONE
                loadBusinessJobs()
                // A null or empty description hides the whole about card.
                if (businessProfileInfo?.entityInfo.isNullOrEmpty())
                    about_card.visibility = View.GONE
                else {
                    about_exam_text.text = businessProfileInfo?.entityInfo
                    setupExpandableText(about_exam_text, about_button_toggle)
                }
                // Clearing first keeps repeated binds from stacking duplicate feature rows.
                about_ll.removeAllViews()
                for (item in businessProfileInfo!!.entityFeatures.keys) {

                    businessProfileInfo!!.entityFeatures[item]?.let {
                        // Features with an empty value get no row.
                        if (it.isNotEmpty()) {
                            val inflatedBusinessView = View.inflate(this@BusinessDetailActivity, R.layout.business_page_info_entity_row, null)
                            inflatedBusinessView.heading.text = item
                            inflatedBusinessView.valueText.text = it
                            about_ll.addView(inflatedBusinessView)
                        }
                    }

                }
            }
            else -> {
            }
        }
        // A profile view is recorded on every bind. Failures only go through showError, and the
        // screen stays as it is.
        CompositeDisposable().add(searchSchemaService.trackProfileView(businessId!!, requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableCompletableObserver() {
            override fun onComplete() {
            }

            override fun onError(t: Throwable) {
                showError(t, "trackProfileViewAPI")
            }
        }))
    }

    companion object {
        val TAG: String = BusinessDetailActivity::class.java.simpleName
    }

    /**
     * Builds the launch intent. The menu type is optional, and when it is null no deep action is
     * added.
     */
    object IntentFactory {
        @JvmStatic
        fun createIntent(activity: Activity, businessProfileInfo: BusinessProfileInfo, businessMenuType: BusinessMenuType?): Intent {
            return Intent(activity, BusinessDetailActivity::class.java).apply {
                putExtra("businessProfileInfo", businessProfileInfo)
                businessMenuType?.let {
                    putExtra("business_menu_type", it)
                }
            }
        }
    }


}
