/*
 * Shows one business or institute profile and drives every action the user can take from it. The
 * launch intent carries a serialized BusinessProfileInfo, and loadBusinessProfile2 reads it and
 * binds the page through bindBusinessProfile. It then starts concurrent server loads for reviews,
 * alerts, rankings, facilities and notification flags, plus events or jobs depending on the
 * profile type; each result fills its own card. The profile's module map, the user role and the
 * publish status decide which sections and actions appear. Taps go through onClick to other
 * screens, and their request codes come back to onActivityResult, which reloads the matching
 * section. Page loads share compositeDisposable, which onDestroy disposes.
 */
package com.zaldelor.activities.business

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapters.FacilitiesAdapter
import app.adapters.FacilityAdapter
import app.adapters.ImagePagerAdapter
import app.adapters.UpcomingEventAdapter
import app.api.ApiService
import app.api.BusinessApi
import app.api.RetrofitFactory
import app.api.UserApi
import app.business.callbacks.ApplicationsCommunicationClickListener
import app.business.callbacks.BusinessDetailDismissListener
import app.business.callbacks.CommunicationClickListener
import app.business.callbacks.ContactClickListener
import app.business.callbacks.DialogCancelListener
import app.business.callbacks.DialogDismissClickListener
import app.business.callbacks.EditInstituteClickListener
import app.business.callbacks.EditProgramClickListener
import app.business.callbacks.EmptyClickListener
import app.business.callbacks.GalleryImageClickListener
import app.business.callbacks.GoingStatusClickListener
import app.business.callbacks.InappropriatePostClickListener
import app.business.callbacks.JobItemClickListener
import app.business.callbacks.LikeJobClickListener
import app.business.callbacks.ProfileAlertsSubscriber
import app.business.callbacks.RePostClickListener
import app.business.callbacks.ReviewLikeCheckListener
import app.business.callbacks.ReviewProfileClickListener
import app.business.callbacks.ShareExperienceClickListener
import app.business.callbacks.SkillClickListener
import app.callbacks2.DismissCallback
import app.callbacks2.FileCallback
import app.callbacks2.LocationCallback
import app.callbacks2.ResultCallback
import app.callbacks2.ViewCallback
import app.follow.tag.FollowTagsController
import app.follow.tag.ShareDialog
import app.home.pager.BusinessRankPagerAdapter
import app.home.pager.RankAutoScrollTask
import app.location.tracking.LocationTracker
import app.location.tracking.RatingBar
import app.model.response.ImageURLResponse
import app.permissions.PermissionUtils
import app.util.AppUtils
import app.util.AsyncFlagObserver
import app.util.CustomTabLinkOpener
import app.util.GenericApis
import app.util.ImageUtils
import app.util.PreferenceStore
import app.util.Distance.calculateDistance
import app.util2.AppHelpers
import com.draveren.leku.LocationPickerActivity
import com.facebook.network.connectionclass.ConnectionQuality
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.viewpagerindicator.CirclePageIndicator
import com.wefika.flowlayout.FlowLayout
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.business.application.ApplicationFormActivity
import com.zaldelor.activities.business.application.InstituteApplicationListActivity
import com.zaldelor.activities.common.AboutUsActivity
import com.zaldelor.activities.common.ArticleSearchActivity
import com.zaldelor.activities.common.BrochureUploadActivity
import com.zaldelor.activities.common.CalendarEventsActivity
import com.zaldelor.activities.common.CreateCalendarEventActivity
import com.zaldelor.activities.common.JobSearchActivity
import com.zaldelor.activities.common.UpsertJobActivity
import com.zaldelor.activities.search.PeopleSearchActivity
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.activities.user.ChatExchangeActivity
import com.zaldelor.activities.user.MessagesActivity
import com.zaldelor.activities.user.MyActivities
import com.zaldelor.activities.user.NotificationsActivity
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.controller.ContactService
import com.zaldelor.enumeration.ActivityKeySet
import com.zaldelor.enumeration.AdPositionEnum
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.BusinessProfileModule
import com.zaldelor.enumeration.BusinessTypeEnum
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.EventModeEnum
import com.zaldelor.enumeration.FileType
import com.zaldelor.enumeration.ImageType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.NotificationFlag
import com.zaldelor.enumeration.ReviewFilterType
import com.zaldelor.enumeration.ReviewTypeEnum
import com.zaldelor.enumeration.ShareType
import com.zaldelor.enumeration.SortByEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.GetJobsResponse
import com.zaldelor.model.JobInfo
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.realmobj.RealmProfileAlert
import com.zaldelor.model.realmobj.RealmRecentInstitute
import com.zaldelor.model.request.SearchJobsRequest
import com.zaldelor.model.request.business.GetProfileReviewsRequest
import com.zaldelor.model.request.business.UpdateGeoPointRequest
import com.zaldelor.model.request.business.UpdateLikeStatusRequest
import com.zaldelor.model.request.business.UpdateRatingRequest
import com.zaldelor.model.response.AsyncFlagResponse
import com.zaldelor.model.response.BusinessRankInfo
import com.zaldelor.model.response.GetEventsResponse
import com.zaldelor.model.response.ProfileAlerts
import com.zaldelor.model.response.business.BusinessFacilitiesResponse
import com.zaldelor.model.response.business.BusinessFacility
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.business.GetProfileReviewsResponse
import com.zaldelor.model.response.business.ReviewInfo
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import com.zaldelor.utils.customviews.AppBarStateChangeListener
import com.zaldelor.utils.customviews.CommunicationActivity
import com.zaldelor.utils.customviews.CustomNestedScrollView
import com.zaldelor.utils.customviews.DynamicImageView
import com.zaldelor.utils.customviews.ExpandableTextView
import com.zaldelor.utils.customviews.FontFitTextView
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.Sort
import java.io.IOException
import java.io.Serializable
import java.text.DecimalFormat
import java.util.Date
import java.util.EnumMap
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.TimeZone
import java.util.Timer
import kotlin.math.abs
import kotlinx.android.synthetic.main.activity_business_detail.*
import kotlinx.android.synthetic.main.business_page_info_entity_row.view.*
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Institute (business) page: shows one business profile and handles the clicks on its action
 * buttons; it receives the map through OnMapReadyCallback. Open it through createIntent so the
 * extras carry the keys that loadBusinessProfile2 reads.
 */
@SuppressLint("SetTextI18n")
class BusinessDetailActivity : BaseActivity(), OnMapReadyCallback, View.OnClickListener {

    /**
     * Counts and flags for this business from the profile-alerts calls. It is null until the first
     * answer arrives, or until an owner's cached Realm copy is found. updateCounts, the chat and
     * write-review taps and the options menu read it, several of them with !!, so they must only
     * run once it is set.
     */
    var profileAlerts: ProfileAlerts? = null
    /**
     * Rebuilt from businessProfileInfo on every bindBusinessProfile. It identifies this business
     * to the review, chat, messages, articles and job screens, and loadBusinessJobs takes its id
     * as the entity to search.
     */
    var profileNode: ProfileNode? = null
    /**
     * Map centre and marker position. It is the business geo point when that point is not empty,
     * otherwise the coordinates from the india_lat and india_lon string resources. Set in
     * bindBusinessProfile and read with !! by onMapReady, openMap and the distance callback of the
     * location tracker.
     */
    private var latLng: LatLng? = null
    /**
     * Built in onCreate; the share tap passes it the profile's shareId and business name.
     */
    lateinit var shareDialog: ShareDialog
    /**
     * Created only for viewers who are neither owner nor admin, once per bind. The follow-network
     * tap calls it with !!, so on an owner's or admin's page that tap relies on it never being
     * reached.
     */
    private var followTagsController: FollowTagsController? = null
    private var facilitiesAdapter: FacilitiesAdapter? = null
    /**
     * Adapter of the horizontal placements row; loadBusinessProfile2 fills its labels with the
     * profile's companies.
     */
    private var feedHelper: FacilityAdapter? = null
    /**
     * Created only in the EDUCATION branch of bindBusinessProfile and filled by the
     * similar-businesses call. The scroll listener in onCreate reads it to report the first
     * impressions.
     */
    private var similarInstituteAdapter: TrendingInstituteAdapter? = null
    /**
     * Copied from the profile on each bind; the add-event and events taps pass it on to the
     * calendar screens.
     */
    private var geoPoint: GeoPoint? = null
    /**
     * Banner pager adapter, built by the first non-empty setBannerImages call and updated in place
     * after that. onDestroy cancels its timer and timer task.
     */
    private var imagePagerAdapter: ImagePagerAdapter? = null
    /**
     * Created in the EDUCATION branch of bindBusinessProfile with an empty event list.
     * loadUpcomingEvents calls replaceEvents on it with !!, so loading events relies on that
     * branch having run first.
     */
    private var upcomingEventAdapter: UpcomingEventAdapter? = null
    /**
     * Rankings pager adapter. loadBusinessProfile2 cancels its timer and sets it to null before
     * each rankings request, so the first non-empty result after that builds a fresh one.
     */
    private var businessRankAdapter: BusinessRankPagerAdapter? = null
    private var isVerified: Boolean? = null
    private var jobProgressDialog: Dialog? = null
    var dismissCallback: DismissCallback? = null
    /**
     * Progress dialog for the follow request. It is built on the first follow tap and shown again
     * on later taps, and its dismiss callback calls onBackPressed.
     */
    var loadingDialog: Dialog? = null
    var dialog: Dialog? = null
    /**
     * Suggestion dialog wrapped around inappropriateDialogView. It is built once and reused,
     * because a view can be attached to only one parent at a time.
     */
    var actionHelper: AlertDialog? = null
    /**
     * Created in loadBusinessProfile2 for the business id. onActivityResult forwards every result
     * to it with !!, and showImages uses it both for read-only preview and for the owner's gallery
     * editing.
     */
    var imageSliderDialog: ImageSliderDialog? = null
    /**
     * Inflated once in onCreate. The suggestion dialog shows it, and the listener classes reach it
     * through the companion getter.
     */
    private lateinit var inappropriateDialogView: View
    /**
     * The three Retrofit services are all built in onCreate before the first load. They are
     * lateinit, so touching one earlier throws.
     */
    private lateinit var businessApiService: BusinessApi
    lateinit var userApiService: UserApi
    private lateinit var searchSchemaService: ApiService
    /**
     * JSON of userId, userToken and appId, built once in onCreate and sent unchanged by most
     * calls. Changing requestParams afterwards does not change this body.
     */
    private lateinit var requestBody: RequestBody
    /**
     * Wraps shared calls such as job search and profile alerts. loadBusinessProfile2 also builds a
     * separate local instance for the flag request.
     */
    private lateinit var genericApis: GenericApis
    /**
     * Created on the first bind and kept for the page's life. onRequestPermissionsResult uses it
     * with !! for the location request code, and onDestroy stops its updates.
     */
    private var gpsTracker: LocationTracker? = null
    private var isEditMode: Boolean = false
    private var isFollowing: Boolean = false
    private var isDataLoaded: Boolean = false
    private var menuIndex: Int = 0
    private var businessType: String? = null
    private var shareUrl: String? = null
    private var reportReason: String? = null
    /**
     * Set from the profile in loadBusinessProfile2 and again on every bind. OWNER and ADMIN get
     * the editing layout; any other value, null included, gets the visitor layout.
     */
    var userRole: UserRoleEnum? = null
    /**
     * The profile's id, copied in loadBusinessProfile2. Most taps and loads read it with !!, so
     * they depend on a profile having been bound.
     */
    var businessId: String? = null
    /**
     * Last profile received. It starts as the copy from the launch intent and is then replaced by
     * each loadBusinessProfile result and by the profile the claim screen returns.
     */
    var businessProfileInfo: BusinessProfileInfo? = null

    /**
     * This activity typed as Activity; it is the Context handed to helpers, dialogs and intents
     * throughout.
     */
    val activity: Activity = this
    /**
     * Serializes the request maps into the JSON bodies built by GenericApis.jsonBody.
     */
    val gson = Gson()
    /**
     * The default Realm; the name is the one the code reads.
     */
    private val disposables: Realm = Realm.getDefaultInstance()
    /** The page's loads, disposed when it is destroyed; what the user sends runs on to its end. */
    private val compositeDisposable = CompositeDisposable()

    /**
     * These three maps are passed to the communication screen by the call, email and website
     * buttons respectively. These EnumMaps iterate in enum declaration order, not insertion order.
     */
    var communicationTypes: MutableMap<CommunicationTypeEnum, String> = EnumMap(CommunicationTypeEnum::class.java)
    var communicationLabels: MutableMap<CommunicationTypeEnum, String> = EnumMap(CommunicationTypeEnum::class.java)
    var communicationTypeMapC: MutableMap<CommunicationTypeEnum, String> = EnumMap(CommunicationTypeEnum::class.java)
    /**
     * Starts empty, so every module counts as shown until a profile that carries profileModules is
     * bound. Replaced as a whole on each bind, never merged.
     */
    var moduleVisibility: Map<BusinessProfileModule, Boolean> = emptyMap()
    /**
     * Set only by applyModuleVisibility from the APPLICATIONS and LEADS entries. It is null when
     * both are enabled, and also before the first call. Null means unknown, and then the
     * applications screen gets no SHOW_LEAD extra.
     */
    var applicationAlertState: Boolean? = null

    // false while the listing is unpublished; follows the publish status (updateStatusCards)
    var isPublished = false
    var isApplicationProcess = false
    /**
     * Set once an onboarding dialog from the notification flags has been shown. Nothing in this
     * class sets it back to false, so at most one such dialog appears for the life of the page.
     */
    private var isLoading = false
    var isEditTap = false
    private var isFirstLoad: Boolean = true
    private var isRefreshNeeded: Boolean = false
    private var selectedPosition: Int = 0
    private var isExpanded = false
    private var isRefreshing = false
    private var statusText: String? = null
    private var savedText: String? = null
    private var extraText: String? = null
    /**
     * Total scroll range of the app bar. It is read on the first offset callback that finds it
     * zero and then kept; the logo percentage divides by it.
     */
    private var menuHeight: Int = 0
    // whether the logo card is at full scale (app bar listener)
    private var isLogoFullScale = false
    // whether the first similar institutes' impressions were reported
    private var similarImpressionsTracked: Boolean = false
    /**
     * Id-to-view map for findViewCached, created on the first lookup.
     */
    private var cache: HashMap<Int, View>? = null

    /**
     * The three credentials are read from PreferenceStore in onCreate and feed requestParams,
     * requestBody and the typed request objects.
     */
    lateinit var userId: String
    lateinit var userToken: String
    lateinit var deviceId: String
    /**
     * This class never assigns it, so whatever it holds when onCreate runs is what requestBody
     * carries. The typed requests read it again each time they are built.
     */
    var appId: String? = null
    /**
     * Base map of credentials. showImages and loadUpcomingEvents copy it before adding their own
     * keys, so the base keeps only the three entries set in onCreate.
     */
    val requestParams: HashMap<String, Any?> = HashMap()

    /**
     * Builds the launch intent. The menu type is optional: the extra is added only when given, so
     * a missing extra means no menu (no deep action) was requested. The profile may be null.
     */
    companion object IntentFactory {
        // Simple class name for callers that log on behalf of this screen.
        @JvmField
        val TAG: String = BusinessDetailActivity::class.java.simpleName

        @JvmStatic
        fun createIntent(activity: Context?, businessProfileInfo: BusinessProfileInfo?,
                         businessMenuType: BusinessMenuType?): Intent {
            val intent = Intent(activity, BusinessDetailActivity::class.java)
            // The whole profile travels as a serializable extra; loadBusinessProfile2 reads it and
            // then removes it from the intent.
            intent.putExtra("businessProfileInfo", businessProfileInfo)
            businessMenuType?.let { intent.putExtra("business_menu_type", it) }
            return intent
        }

        /** The page's snackbar error, for the listeners that work for it. */
        @JvmStatic
        fun showError(activity: BusinessDetailActivity, e: Throwable, message: String) = activity.showError(e, message)

        // These getters hand private fields to code outside the class, such as the listener
        // classes built with this activity. They only work after onCreate has set the lateinit
        // fields, or they throw.
        @JvmStatic
        fun getSearchSchemaService(activity: BusinessDetailActivity): ApiService = activity.searchSchemaService

        // Same view the suggestion dialog shows, so a listener reading its EditText sees what the
        // user typed there.
        @JvmStatic
        fun getInappropriateDialogView(activity: BusinessDetailActivity): View = activity.inappropriateDialogView

        // The shared credentials body from onCreate, for listener classes that send requests of
        // their own.
        @JvmStatic
        fun getRequestBody(activity: BusinessDetailActivity): RequestBody = activity.requestBody

        // The business service built in onCreate, for the same listener classes.
        @JvmStatic
        fun getBusinessApiService(activity: BusinessDetailActivity): BusinessApi = activity.businessApiService
    }

    // ---- lifecycle, map and job loading ----
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_detail)

        // Credentials are read before anything else is built, because requestParams and every
        // request object need them.
        val entityIdResolver = PreferenceStore(activity)
        userId = entityIdResolver.getUserId()
        userToken = entityIdResolver.getAopPrefsString()
        deviceId = entityIdResolver.getDeviceId()

        genericApis = GenericApis(activity)
        // These three keys are the whole body that most calls send as requestBody.
        val params = requestParams
        params["userId"] = userId
        params["userToken"] = userToken
        // appId is captured as it stands now; the map keeps that value even if the field changes
        // later.
        params["appId"] = appId

        // Serialized once here; later edits to requestParams never reach this body.
        requestBody = GenericApis.jsonBody(gson.toJson(params))

        shareDialog = ShareDialog(activity)
        val collapsingToolbarLayout: CollapsingToolbarLayout = findViewById(R.id.collapsingToolbar)
        // The title is enabled but set to an empty string, so the collapsing layout shows no text
        // of its own. toolbar_title shows the name when the bar is collapsed.
        collapsingToolbarLayout.isTitleEnabled = true
        collapsingToolbarLayout.title = ""
        // Inflated before any load starts, because the companion getter and the suggestion dialog
        // both expect it to exist.
        inappropriateDialogView = View.inflate(activity, R.layout.inappropriate_dialog, null)

        // Each service gets its own Retrofit instance from the factory, all with this activity as
        // context.
        businessApiService = RetrofitFactory.createRetrofit(activity).create(BusinessApi::class.java)

        userApiService = RetrofitFactory.createRetrofit(activity).create(UserApi::class.java)
        searchSchemaService = RetrofitFactory.createRetrofit(activity).create(ApiService::class.java)

        // Must come after the services, genericApis, requestBody and inappropriateDialogView
        // exist, because it starts network calls and binds views straight away.
        loadBusinessProfile2()
        val appBarLayout: AppBarLayout = findViewById(R.id.appbarLayout)
        // Drives two things from the bar's position: the logo card's scale animation and the
        // switch between the collapsed and expanded toolbar.
        appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State, verticalOffset: Int) {
                // The scroll range is taken from the first callback that sees menuHeight at zero
                // and reused afterwards.
                if (menuHeight == 0) {
                    menuHeight = appBarLayout.totalScrollRange
                }
                // Percentage collapsed. With a range of 400 and an offset of -120, 120*100/400
                // gives 30. Integer division truncates, so 79.9 percent counts as 79.
                val value = abs(verticalOffset) * 100 / menuHeight
                // isLogoFullScale records whether the logo card is at full scale. The shrink runs
                // only once when the bar passes 20%, and the grow runs only once when it comes
                // back. It starts false, so the first callback at or below 20% runs the grow
                // animation.
                if (value >= 20 && isLogoFullScale) {
                    isLogoFullScale = false
                    findViewById<LinearLayout>(R.id.logo_card).animate().scaleY(0.0f).scaleX(0.0f).setDuration(300).start()
                }
                // At exactly 20 both checks pass: a full-scale logo starts shrinking and is then
                // told to grow back at once, so it ends at full scale.
                if (value <= 20) {
                    if (!isLogoFullScale) {
                        isLogoFullScale = true
                        findViewById<LinearLayout>(R.id.logo_card).animate().scaleY(1.0f).scaleX(1.0f).start()
                    }
                }
                // Collapsed shows the text title on a dark toolbar and hides the logo. Every other
                // state, including the states in between, restores the transparent toolbar and the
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
                // Nothing happens until the similar-institutes adapter exists and holds items, so
                // pages outside the EDUCATION branch never report.
                val adapter = similarInstituteAdapter
               if (adapter != null) {
                   if (adapter.getItemCount() > 0) {
                       similarInstituteAdapter!!.let { adapter ->

                           if (adapter.getItemCount() > 0 && !similarImpressionsTracked) {
                               // The rect starts as the scroll view's hit rect, but
                               // getLocalVisibleRect overwrites it. Only that call's boolean,
                               // whether any part of rect_reference is on screen, decides what
                               // follows.
                               val scrollBounds = Rect()
                               findViewById<CustomNestedScrollView>(R.id.nested_scroll).getHitRect(scrollBounds)
                               if (findViewById<View>(R.id.rect_reference).getLocalVisibleRect(scrollBounds)) {
                                   // The flag is set before the size check. With two or fewer
                                   // items the first sighting sends nothing, and later scrolls do
                                   // not try again.
                                   similarImpressionsTracked = true
                                   similarInstituteAdapter!!.let { adapter ->
                                       if (adapter.getItemCount() > 2) {
                                           // Hands the range 0 to 2 to the adapter once per page
                                           // life, since the flag is never reset.
                                           similarInstituteAdapter!!.trackImpressions(0, 2)
                                       }
                                   }
                               }
                           }
                       } }
               }
            }
        })


        // Every tappable view below goes to onClick, which picks the action from view.id.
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

        // The section tiles open their own screens; applyModuleVisibility decides which of them
        // are shown.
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

        // Several of these ids share one branch in onClick, so a tap on the count, the rating or
        // the based-on text can do the same thing as a button.
        findViewById<TextView>(R.id.review_count).setOnClickListener(this)
        findViewById<TextView>(R.id.follower_count).setOnClickListener(this)
        findViewById<TextView>(R.id.write_review).setOnClickListener(this)
        findViewById<TextView>(R.id.rating).setOnClickListener(this)
        findViewById<TextView>(R.id.basedontext).setOnClickListener(this)
        findViewById<TextView>(R.id.rate).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.posts).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.remove_image_button).setOnClickListener(this)
        // The ids from here down also go through onClick, each with its own branch.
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
     * The banner and ranking timers and location updates are stopped before super.onDestroy, and
     * the page's loads are disposed after it, so that nothing keeps running against a
     * destroyed activity.
     */
    override fun onDestroy() {
        imagePagerAdapter?.let {
            imagePagerAdapter!!.timer?.cancel()
            imagePagerAdapter!!.timerTask?.cancel()
        }
        businessRankAdapter?.timer?.cancel()
        gpsTracker?.let{
            gpsTracker!!.stopLocationUpdates()
        }
        super.onDestroy()
        compositeDisposable.dispose()
    }
    /**
     * Runs when the map fragment delivers the map requested in bindBusinessProfile. latLng is
     * assigned later in that same bind, and this method reads it with !!.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL

        // moveCamera jumps straight to latLng at zoom level 15 without animating.
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15f)

        googleMap.moveCamera(cameraUpdate)

        with(googleMap.uiSettings) {
            // Zoom buttons, compass and my-location button are turned off, and the map toolbar
            // just below as well, so taps on the map reach the listeners here instead.
            isZoomControlsEnabled = false
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
        }
        googleMap.uiSettings.isMapToolbarEnabled = false
        val markerOptions = MarkerOptions().position(latLng!!).icon(BitmapDescriptorFactory.defaultMarker(330f))

        googleMap.addMarker(markerOptions)

        // Returning false lets the map also run its default marker behaviour after openMap has
        // started the next screen.
        googleMap.setOnMarkerClickListener {
            openMap()
            false
        }
        // A tap anywhere on the map does the same as a tap on the marker.
        googleMap.setOnMapClickListener {
            openMap()
        }


    }

    /**
     * A new launch replaces the intent. loadBusinessProfile2 then binds the new profile, and it
     * only acts if the new intent carries a profile extra.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        loadBusinessProfile2()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Contacts sync
            PermissionUtils.REQUEST_CONTACTS -> {

                // An empty grant array, which the platform can deliver when the request is
                // interrupted, is treated as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ContactService.startSync(activity)
                } else {
                    AppUtils.showToast(activity, "Permission to sync contact denied")
                }
            }

            // Location
            PermissionUtils.REQUEST_LOCATION ->{
                // Both outcomes use gpsTracker with !!, which assumes a bind has already created
                // it.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gpsTracker!!.requestLocationUpdates()
                } else {
                    // Permission denied
                    gpsTracker!!.loadSavedLocation()
                }


            }
            // Photo gallery
            126->{
                // On a grant the owner's gallery editor opens with the current photo list; a
                // denial does nothing.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    showImages(businessProfileInfo!!.photoGallery,true)
            }
            else -> {
                // Ignore all other requests.
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from any screen opened here.
        GoCheckApplication.getInstance().startNetworkMonitor()
    }



    /**
     * Asks for approved jobs of this business, newest first, with no skill or text filter. It is
     * called from the OTHER branch of bindBusinessProfile and after the post-job screen returns.
     */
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
        // profileNode must already exist, so this runs only after bindBusinessProfile has built
        // it.
        searchJobsRequest.setEntityId(profileNode!!.id)

        // Smaller pages on a poor connection
        if (GoCheckApplication.getInstance().connectionQuality == ConnectionQuality.POOR) {
            searchJobsRequest.setPageLimit(11L)
        } else {
            searchJobsRequest.setPageLimit(20L)
        }

        // Added to compositeDisposable, so a result that arrives after onDestroy is dropped.
        compositeDisposable.add(genericApis.searchJobs(searchJobsRequest, object : ResultCallback {

            override fun onSuccess(obj: Any) {
                val jobsResponse = obj as GetJobsResponse
                populateJobCards(jobsResponse.jobs)

                // Only two cards are drawn, so the see-more link shows only when more than two
                // jobs came back. With exactly two, it is hidden.
                if (jobsResponse.jobs.size > 2) {
                    findViewById<TextView>(R.id.seeMoreJobs).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.seeMoreJobs).visibility = View.GONE
                }
            }

            override fun onError(exception: Throwable?) {
                // A null exception gives no snackbar at all.
                if (exception != null) showError(this@BusinessDetailActivity, exception, "searchJobs ${exception.message}")
            }
        }))
    }

    // ---- activity results and back ----
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
       // Every result goes to the image slider first, whatever its request code, so a picker it
       // started can finish. It relies on loadBusinessProfile2 having created the dialog.
       imageSliderDialog!!.onActivityResult(requestCode, resultCode, data)

        // The location tracker gets this code whatever the result code, and even when data is
        // null.
        if (requestCode == 399) {
            gpsTracker?.onActivityResult(requestCode)
        }
        // The remaining codes act only on RESULT_OK with data, so a cancelled screen changes
        // nothing.
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                // Code 5 is what the call, email and website taps start CommunicationActivity
                // with.
                5 -> {
                    if (data.hasExtra("communication_value_map")) {
                        @Suppress("UNCHECKED_CAST")
                        val map = data.getSerializableExtra("communication_value_map") as Map<CommunicationTypeEnum, String>
                        // The returned key decides which map is replaced. A map holding several
                        // keys updates only the first match, checked in the order CALL, EMAIL,
                        // WEB.
                        if (map.containsKey(CommunicationTypeEnum.CALL)) {
                            communicationTypes.clear()
                            communicationTypes.putAll(map)
                        } else if (map.containsKey(CommunicationTypeEnum.EMAIL)) {
                            communicationLabels.clear()
                            communicationLabels.putAll(map)
                        } else if (map.containsKey(CommunicationTypeEnum.WEB)) {
                            communicationTypeMapC.clear()
                            communicationTypeMapC.putAll(map)
                        }
                    }
                }
                // 96 comes back from the add-event screen, and the upcoming-events adapter was
                // built with it; the events strip is reloaded.
                96 -> {
                    loadUpcomingEvents()
                }
                // 9 comes back from the brochure upload screen; the whole profile is fetched again
                // so the brochure card shows the new link.
                9 -> {
                    loadBusinessProfile()
                }
                // 2 comes back from the claim screen, which returns the updated profile; only the
                // status cards are redrawn from it.
                2 -> {
                    if (data.hasExtra("businessProfileInfo")) {
                        businessProfileInfo = data.getSerializableExtra("businessProfileInfo") as BusinessProfileInfo
                        businessProfileInfo?.let { updateStatusCards(it) }
                    }
                }
                // 3 comes back from the review list and the write-review screen; only the review
                // preview is reloaded.
                3 -> {
                    loadReviews()
                }
                // 4 comes back from the chat screen; keeping the chat id means the next chat tap
                // reopens the same conversation.
                4 -> {
                    if (data.hasExtra("chatId")) {
                        profileAlerts!!.chatId = data.getStringExtra("chatId")
                    }
                }

                // 99 comes back from the settings screen. With isDropped the result data is passed
                // on and the page closes; otherwise the profile is reloaded.
                99 -> {
                    if (data.hasExtra("isDropped")){
                        intent.putExtra("isDropped",true)
                        setResult(Activity.RESULT_OK,data)
                        finish()
                    }else{
                        loadBusinessProfile()
                    }
                }

                // 45 comes back from the location picker that openMap starts for owners and
                // admins.
                45 -> {
                            var latitude=data.getDoubleExtra("latitude",0.0)
                            var longitude=data.getDoubleExtra("longitude",0.0)
                            // A zero latitude or longitude counts as no pick, so nothing is sent.
                            if(latitude!=0.0 && longitude!=0.0){
                                var request= UpdateGeoPointRequest()
                            request.userId= userId
                            request.userToken= userToken
                            request.appId= appId
                                request.geoPoint=GeoPoint(latitude,longitude)
                               // Only the server copy changes here. latLng and the marker move
                               // when a later profile bind reads the new point.
                               var subscribe= businessApiService.updateGeoPoint(businessId!!,request)
                                   .subscribeOn(Schedulers.io())
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .subscribeWith(object : DisposableCompletableObserver(){
                                       override fun onComplete() {

                                       }

                                       override fun onError(e: Throwable) {
                                           e.printStackTrace()
                                       }
                                   })
                                // This goes into a fresh CompositeDisposable, not the page's own,
                                // so onDestroy does not cancel it.
                                CompositeDisposable().add(subscribe)
                            }
                }
                // 776 comes back from the post-job screen; the job cards are loaded again.
                776 -> {
                    loadBusinessJobs()
                }
            }
        }
    }

    override fun onBackPressed() {
        // RESULT_OK goes out on every back press, without data, so a caller cannot tell from it
        // what changed.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        // Puts the window back to adjust-pan, which the suggestion dialog in showOptionsMenu
        // switches to adjust-resize.
        AppUtils.setAdjustPan(activity)
        AppUtils.animateRightToLeft(activity)
    }

    // ---- clicks ----
    override fun onClick(view: View) {
        // The branches compare raw integer ids rather than R.id names, so any change to these
        // layout ids must be matched here by hand. The comment under each case names what it does.
        AppUtils.disableTemporarily(view)

        when (view.id) {
            2131297476 -> {
                // Profile picture
                val list = ArrayList<String>()
                // The slider opens read-only, even for owners. A null or empty picture opens
                // nothing.
                val profilePic = businessProfileInfo!!.profilePic
                if (!profilePic.isNullOrEmpty()) {
                    list.add(businessProfileInfo!!.profilePic)
                }
                if (list.size > 0) {
                    showImages(list, false)
                }
            }
            2131298525 -> {
                // Scroll back to the top
                findViewById<AppBarLayout>(R.id.appbarLayout).setExpanded(true)
                findViewById<CustomNestedScrollView>(R.id.nested_scroll).fullScroll(View.FOCUS_UP)
            }
            2131296522 -> {
                // Goes through onBackPressed so the result and the window mode are set as they are
                // for the system back key.
                onBackPressed()
            }
            2131298200 -> {
                // Jobs
                startActivity(JobSearchActivity.createIntent(activity, businessId!!))
                AppUtils.animateLeftToRight(activity)
            }
            2131296411 -> {
                // Add event
                GoCheckApplication.getInstance().logScreenAction("Business Detail", "Add business Event", "Add Event button")
                // Unpublished listings refuse new events with a toast.
                if (isPublished) {
                    startActivityForResult(CreateCalendarEventActivity.createIntent(activity, null, businessId, null, geoPoint), 96)
                    AppUtils.animateLeftToRight(activity)
                } else {
                    AppUtils.showToast(activity, "This listing is unpublished")
                }
            }
            2131298106 -> {
                // Drop claim request
                AppUtils.showConfirmDialog(activity, getString(R.string.drop_claim_request_message), "Drop",
                        object : ViewCallback {
                            override fun onSecondary(view: View) {
                                // Only the secondary button sends the drop request; the primary
                                // one does nothing.
                                val completable = businessApiService.dropClaimRequest(businessId!!, requestBody)
                                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                val observer = object : DisposableCompletableObserver() {
                                    override fun onComplete() {
                                        // On success only the request card is hidden; the profile
                                        // is not reloaded.
                                        val layout: FrameLayout = findViewById<CardView>(R.id.request_status_card)
                                        layout.visibility = View.GONE
                                    }

                                    override fun onError(e: Throwable) {
                                        AppUtils.showToast(activity, "Error processing your request")
                                        showError(e, "dropClaimRequest")
                                    }
                                }
                                completable.subscribe(observer)
                                // The observer goes into a fresh container, so it is not disposed
                                // with the page.
                                CompositeDisposable().add(observer)
                            }

                            override fun onPrimary(view: View) {}
                        })
            }
            2131297933 -> {
                // Settings
                GoCheckApplication.getInstance()
                        .logScreenAction("Business Detail", "Business Settings ", "Business Settings button")
                val intent = AppHelpers.createExtraIntent(activity, InstituteSettingsActivity::class.java, "business_id", businessId!!)
                // The settings screen gets the role with !!; its result, code 99, is handled in
                // onActivityResult.
                intent.putExtra("user_role", userRole!!)
                startActivityForResult(intent, 99)
                AppUtils.animateLeftToRight(activity)
            }
            2131297556 -> {
                // The menu opens only when a profile has been bound.
                showOptionsMenu()
            }
            2131297678 -> {
                // Notifications
                val intent = Intent(activity, NotificationsActivity::class.java)
                // The notification list is filtered to this business through the entityId extra.
                intent.putExtra("entityId", businessId!!)
                startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            }
            2131297152 -> {
                // Follow the business
                val dialog = loadingDialog
                // The progress dialog is built once and reused on later taps. Its dismiss callback
                // calls onBackPressed.
                if (dialog == null) {
                    loadingDialog = AppUtils.showProgressDialog(activity, object : DismissCallback {
                        override fun onDismiss() {
                            activity.onBackPressed()
                        }
                    })
                } else {
                    dialog.show()
                }
                val completable = businessApiService.followBusiness(businessId!!, requestBody)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                val observer = object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        // On success the local profile is marked as followed, the follow button
                        // hides and the network button appears, without reloading the profile.
                        businessProfileInfo?.setFollowStatus(true)
                        view.visibility = View.GONE
                        val followNetworkButton = findViewById<ImageView>(R.id.follow_network_button)!!
                        followNetworkButton.visibility = View.VISIBLE
                        loadingDialog!!.dismiss()
                    }

                    override fun onError(e: Throwable) {
                        showError(e, "followBusiness")
                        e.message
                        // The loading dialog is dismissed on failure too, after the error
                        // snackbar.
                        loadingDialog!!.dismiss()
                    }
                }
                completable.subscribe(observer)
                // The request runs in a fresh CompositeDisposable and is not tied to the page's
                // lifetime.
                CompositeDisposable().add(observer)
            }
            2131297161 -> {
                // Follow network
                GoCheckApplication.getInstance()
                        .logScreenAction("Business Detail", "Business Follow Network", "Follow Button")
                // followTagsController exists only on visitors' pages, created in
                // bindBusinessProfile.
                followTagsController!!.loadFollowTags()
            }
            2131296504 -> {
                // Application form
                val info = businessProfileInfo
                // Nothing happens until the profile is bound. The form gets id, name, location and
                // picture, with two arguments passed as null.
                if (info != null) {
                    val id = info.id
                    val businessName = businessProfileInfo!!.businessName
                    val location = businessProfileInfo!!.location
                    val profilePic = businessProfileInfo!!.profilePic
                    startActivity(ApplicationFormActivity.createIntent(activity, id, null, businessName, location, profilePic, null))
                    AppUtils.animateLeftToRight(activity)
                }
            }
            2131296603 -> {
                // Call
                val role = userRole
                val intent: Intent
                // Both branches send the same map and request code; only the isOwner flag and the
                // logged label differ. The email and website taps below follow the same pattern
                // with their own maps.
                if (role != null && (role == UserRoleEnum.OWNER || role == UserRoleEnum.ADMIN)) {
                    GoCheckApplication.getInstance().logScreenAction("Business Detail", "Call Owner", "Call Button")
                    intent = AppHelpers.createExtraIntent(activity, CommunicationActivity::class.java, "business_id", businessId)
                    intent.putExtra("isOwner", true)
                    intent.putExtra("communication_value_map", communicationTypes as Serializable?)
                } else {
                    GoCheckApplication.getInstance().logScreenAction("Business Detail", "Call others", "Call Button")
                    intent = AppHelpers.createExtraIntent(activity, CommunicationActivity::class.java, "business_id", businessId)
                    intent.putExtra("isOwner", false)
                    intent.putExtra("communication_value_map", communicationTypes as Serializable?)
                }
                // The map may come back edited, and onActivityResult puts it back under code 5.
                startActivityForResult(intent, 5)
                AppUtils.animateLeftToRight(activity)
            }
            2131296961 -> {
                // Email
                val role = userRole
                val intent: Intent
                // Same split as the call tap, sending the email map.
                if (role != null && (role == UserRoleEnum.OWNER || role == UserRoleEnum.ADMIN)) {
                    GoCheckApplication.getInstance().logScreenAction("Business Detail", "Email Owner", "Email Button")
                    intent = AppHelpers.createExtraIntent(activity, CommunicationActivity::class.java, "business_id", businessId)
                    intent.putExtra("isOwner", true)
                    intent.putExtra("communication_value_map", communicationLabels as Serializable?)
                } else {
                    GoCheckApplication.getInstance().logScreenAction("Business Detail", "Email Others", "Email Button")
                    intent = AppHelpers.createExtraIntent(activity, CommunicationActivity::class.java, "business_id", businessId)
                    intent.putExtra("isOwner", false)
                    intent.putExtra("communication_value_map", communicationLabels as Serializable?)
                }
                startActivityForResult(intent, 5)
                AppUtils.animateLeftToRight(activity)
            }
            2131298645 -> {
                // Website
                val role = userRole
                val intent: Intent
                // Same split again, sending the website map.
                if (role != null && (role == UserRoleEnum.OWNER || role == UserRoleEnum.ADMIN)) {
                    GoCheckApplication.getInstance().logScreenAction("Business Detail", "Web Owner", "Web Button")
                    intent = AppHelpers.createExtraIntent(activity, CommunicationActivity::class.java, "business_id", businessId)
                    intent.putExtra("isOwner", true)
                    intent.putExtra("communication_value_map", communicationTypeMapC as Serializable?)
                } else {
                    GoCheckApplication.getInstance().logScreenAction("Business Detail", "Web Others", "Web Button")
                    intent = AppHelpers.createExtraIntent(activity, CommunicationActivity::class.java, "business_id", businessId)
                    intent.putExtra("isOwner", false)
                    intent.putExtra("communication_value_map", communicationTypeMapC as Serializable?)
                }
                startActivityForResult(intent, 5)
                AppUtils.animateLeftToRight(activity)
            }
            2131296651 -> {
                // Chat
                if (isPublished) {
                    // With alerts still null the tap does nothing, because the chat id comes from
                    // them.
                    if (profileAlerts != null) {
                        GoCheckApplication.getInstance().logScreenAction("Business Detail", "Chat Owner", "Chat Button")
                        startActivityForResult(ChatExchangeActivity.newIntent(activity,
                                profileNode!!, null, profileAlerts!!.chatId, null), 4)
                        AppUtils.animateLeftToRight(activity)
                    }
                } else {
                    AppUtils.showToast(activity, "This listing is unpublished")
                }
            }
            2131298224 -> {
                // Share
                GoCheckApplication.getInstance().logScreenAction("Business Detail", "Share", "Share Button")
                // Needs the bound profile for its share id and name; the dialog was built in
                // onCreate.
                shareDialog.showShareDialog(ShareType.BUSINESS, businessProfileInfo!!.shareId, businessProfileInfo!!.businessName)
            }
            2131296302 -> {
                // About
                val info = businessProfileInfo
                // The about screen gets the whole profile as an extra rather than an id.
                if (info != null) {
                    val intent = Intent(activity, AboutUsActivity::class.java)
                    intent.putExtra("businessProfileInfo", info)
                    startActivity(intent)
                    AppUtils.animateLeftToRight(activity)
                }
            }
            2131298459 -> {
                // Faculty
                startActivity(FacultyActivity.createIntent(activity, userRole!!, businessId!!, null))
                AppUtils.animateLeftToRight(activity)
            }
            2131297935 -> {
                // Programs
                if (businessProfileInfo != null) {
                    GoCheckApplication.getInstance().logScreenAction("Business Detail", "Program", "Program Image")
                    // Opens the program search limited to this business, with an empty search
                    // text.
                    startActivity(ProgramsSearchActivity.createIntent(activity, "", businessId, userRole!!))
                    AppUtils.animateLeftToRight(activity)
                }
            }
            2131297083 -> {
                // Facilities
                GoCheckApplication.getInstance().logScreenAction("Business Detail", "Facilities", "Facilities Image")
                val id = businessId!!
                val role = userRole!!
                val intent = Intent(activity, FacilitiesActivity::class.java)
                // Single-top keeps the facilities screen from being stacked twice when it is
                // already on top.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra("business_id", id)
                intent.putExtra("user_role", role)
                startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            }
            2131297177 -> {
                // Photo gallery
                val info = businessProfileInfo
                if (info != null) {
                    // An empty gallery gives a toast instead of opening the gallery screen.
                    if (info.photoGallery.size > 0) {
                        val photoGallery = businessProfileInfo!!.photoGallery
                        val id = businessId!!
                        val role = userRole!!
                        val itemId = ""
                        val intent = Intent(activity, ImageGalleryActivity::class.java)
                        // The gallery list is cast to ArrayList for putStringArrayListExtra; the
                        // cast throws if the list is another type.
                        intent.putStringArrayListExtra("gallery_list", photoGallery as ArrayList<String>)
                        intent.putExtra("business_id", id)
                        if (itemId.isNotEmpty()) {
                            intent.putExtra("item_id", itemId)
                        }
                        intent.putExtra("user_role", role)
                        startActivity(intent)
                        AppUtils.animateLeftToRight(activity)
                    } else {
                        AppUtils.showToast(activity, "No images available in gallery")
                    }
                }
            }
            2131297386 -> {
                AppUtils.showToast(activity, "Coming Soon")
            }
            2131296545 -> {
                // Articles
                if (isPublished) {
                    // The article search starts with an empty skill set, and the profile node is
                    // added only when one exists.
                    val selectedSkills = HashSet<String>()
                    val role = userRole!!
                    val node = profileNode
                    val intent = Intent(activity, ArticleSearchActivity::class.java)
                    intent.putExtra("SELECTED_SKILLS_INTENT", selectedSkills)
                    intent.putExtra("USER_ROLE", role)
                    if (node != null) {
                        intent.putExtra("PROFILE_NODE", node)
                    }
                    startActivity(intent)
                    AppUtils.animateLeftToRight(activity)
                } else {
                    AppUtils.showToast(activity, "This listing is unpublished")
                }
            }
            2131296471 -> {
                // Applications received
                GoCheckApplication.getInstance()
                        .logScreenAction("Business Detail", "Application Owner", "Application Image")
                if (isPublished) {
                    AppHelpers.newBuilderOf("not null ").append(applicationAlertState).toString()
                    val intent: Intent
                    // SHOW_LEAD is sent only when applicationAlertState has been decided. While it
                    // is null, the applications screen gets just the node under BUSINESS_ID.
                    if (applicationAlertState != null) {
                        val node = profileNode!!
                        val showLead = applicationAlertState as Boolean
                        intent = Intent(activity, InstituteApplicationsNewActivity::class.java)
                        intent.putExtra("BUSINESS_ID", node)
                        intent.putExtra("SHOW_LEAD", showLead)
                    } else {
                        val node = profileNode!!
                        intent = Intent(activity, InstituteApplicationsNewActivity::class.java)
                        intent.putExtra("BUSINESS_ID", node)
                    }
                    startActivity(intent)
                    AppUtils.animateLeftToRight(activity)
                } else {
                    AppUtils.showToast(activity, "This listing is unpublished")
                }
            }
            2131298131, 2131298127, 2131298060 -> {
                // All reviews
                if (businessProfileInfo != null) {
                    GoCheckApplication.getInstance()
                            .logScreenAction("Business Detail", "See Review", "Review, Read all reviews Text")
                    val node = profileNode!!
                    val role = userRole!!
                    val userRating = businessProfileInfo!!.userRating
                    val userReview = businessProfileInfo!!.userReview
                    val intent = Intent(activity, ReviewActivity::class.java)
                    intent.putExtra("userRole", role)
                    intent.putExtra("userRating", userRating)
                    intent.putExtra("userReview", userReview)
                    intent.putExtra("profileEntity", node)
                    startActivityForResult(intent, 3)
                    AppUtils.animateLeftToRight(activity)
                }
            }
            2131297166 -> {
                // Followers, seen by others
                GoCheckApplication.getInstance()
                        .logScreenAction("Business Detail", "Followers Others", "Followers Text")
                val id = businessId
                // People search with an empty text, limited to this business when its id is known.
                val intent = AppHelpers.createExtraIntent(activity, PeopleSearchActivity::class.java, "searchText", "")
                if (id != null) {
                    intent.putExtra("businessId", id)
                }
                intent.putExtra("itemId", "")
                startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            }
            2131297754 -> {
                // Followers, seen by the owner
                GoCheckApplication.getInstance()
                        .logScreenAction("Business Detail", "Followers Owner", "Followers Text")
                val id = businessId!!
                val role = userRole!!
                val followersCount = profileAlerts!!.followersCount
                val intent = Intent(activity, BusinessTagFollowersActivity::class.java)
                intent.putExtra("user_role", role)
                intent.putExtra("business_id", id)
                // A zero follower count is left out of the intent rather than sent as 0.
                if (followersCount != 0L) {
                    intent.putExtra("follower_count", followersCount)
                }
                startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            }
            2131297756 -> {
                // Messages
                GoCheckApplication.getInstance()
                        .logScreenAction("Business Detail", "Messages Business", "Messages Text")
                // Unpublished listings refuse the message list with a toast.
                if (isPublished) {
                    val node = profileNode!!
                    val intent = Intent(activity, MessagesActivity::class.java)
                    intent.putExtra("currentEntity", node)
                    startActivity(intent)
                    AppUtils.animateLeftToRight(activity)
                } else {
                    AppUtils.showToast(activity, "This listing is unpublished")
                }
            }
            2131297872, 2131297759 -> {
                // Posts
                GoCheckApplication.getInstance().logScreenAction("Business Detail", "Owner Posts", "Posts Text")
                if (isPublished) {
                    val info = businessProfileInfo
                    if (info != null) {
                        val role = userRole
                        // Owners and admins always reach the activities list. Other viewers must
                        // follow first; otherwise a toast names the business.
                        if (role != UserRoleEnum.OWNER && role != UserRoleEnum.ADMIN && !info.isFollowStatus) {
                            if (!businessProfileInfo!!.isFollowStatus) {
                                val builder = AppHelpers.newBuilderOf("Follow ")
                                AppUtils.showToast(activity,
                                        builder.append(businessProfileInfo!!.businessName)
                                                .append(" to check Activities")
                                                .toString())
                            }
                        } else {
                            val id = businessId!!
                            val ownerRole = userRole!!
                            val intent = AppHelpers.createExtraIntent(activity, MyActivities::class.java, "profileEntityId", id)
                            intent.putExtra("userRole", ownerRole)
                            intent.putExtra("nodeType", NodeTypeEnum.BUSINESS)
                            startActivity(intent)
                            AppUtils.animateLeftToRight(activity)
                        }
                    }
                } else {
                    AppUtils.showToast(activity, "This listing is unpublished")
                }
            }
            2131298673 -> {
                // Write a review
                GoCheckApplication.getInstance().logScreenAction(
                        "Business Detail",
                        "Write Review",
                        "Write Review Button"
                )
                // Needs both the profile and the alerts; with alerts still loading the tap does
                // nothing.
                if (businessProfileInfo != null && profileAlerts != null) {
                    GoCheckApplication.getInstance().logScreenAction(
                            "Business Detail",
                            "Write Review",
                            "Write Review Button"
                    )
                    if (businessProfileInfo != null) {
                        val node = profileNode!!
                        val userRating = businessProfileInfo!!.userRating
                        val userReview = businessProfileInfo!!.userReview
                        val itemCount = profileAlerts!!.itemCount
                        val intent = Intent(activity, WriteReviewActivity::class.java)
                        intent.putExtra("profileEntity", node)
                        // NaN means the viewer has not rated yet, so no rating extra goes to the
                        // writer.
                        if (!userRating.isNaN()) {
                            intent.putExtra("rating_value", userRating)
                        }
                        if (!userReview.isNullOrEmpty()) {
                            intent.putExtra("review_value", userReview)
                        }
                        // The item count goes along only when the alerts carry one.
                        if (itemCount != null) {
                            intent.putExtra("itemCount", itemCount.toLong())
                        }
                        startActivityForResult(intent, 3)
                        AppUtils.animateLeftToRight(activity)
                    }
                }
            }
            2131298051, 2131298056, 2131296537 -> {
                // Rate the business
                GoCheckApplication.getInstance().logScreenAction(
                        "Business Detail",
                        "Rate Business",
                        "Rating, Rate Button"
                )

                if (businessProfileInfo != null) {
                    val rateProgramView = View.inflate(activity, R.layout.rate_program_dilaog, null)
                    // A plain dialog styled as a sheet, full width and pinned to the bottom of the
                    // screen.
                    val sheet = Dialog(this, R.style.MaterialDialogSheet)
                    sheet.setContentView(rateProgramView)
                    sheet.window?.let {
                        it.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        it.setGravity(Gravity.BOTTOM)
                        // The sheet is shown only if the dialog has a window.
                        sheet.show()
                    }
                    val ratingBar = RatingBar(this)
                    // The bar starts at the viewer's saved rating, and the clear link resets it to
                    // 0.0.
                    businessProfileInfo?.let { ratingBar.setRating(it.userRating) }

                    rateProgramView.findViewById<LinearLayout>(R.id.container_ratingbar)
                            .addView(ratingBar.root)
                    rateProgramView.findViewById<TextView>(R.id.rate_text)
                            .setText(R.string.rate_business)
                    rateProgramView.findViewById<TextView>(R.id.clear_rate_dialog)
                            .setOnClickListener { ratingBar.setRating(0.0) }

                    val updateRatingRequest = UpdateRatingRequest()
                    updateRatingRequest.userId = userId
                    updateRatingRequest.userToken = userToken
                    updateRatingRequest.appId = appId
                    // Filled once here with the bar's starting rating; the submit listener reads
                    // the bar again before sending.
                    updateRatingRequest.rating = ratingBar.getRating()

                    rateProgramView.findViewById<TextView>(R.id.submit_rate_dialog)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    AppUtils.disableTemporarily(v)
                                    AppUtils.showToast(
                                            activity,
                                            AppHelpers.newBuilderOf("Thanks for Rating")
                                                    .append(ratingBar.getRating()).toString()
                                    )
                                    // send the rating chosen in the dialog
                                    updateRatingRequest.rating = ratingBar.getRating()
                                    // The rating is sent for this business id, and the sheet
                                    // closes straight away without waiting for the answer.
                                    val completable = businessApiService.updateRating(
                                            businessId!!,
                                            updateRatingRequest
                                    )
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                    val observer = object : DisposableCompletableObserver() {
                                        override fun onError(e: Throwable) {
                                            e.message
                                        }

                                        override fun onComplete() {
                                        }
                                    }
                                    completable.subscribe(observer)
                                    // The observer ends up in a fresh container, so onDestroy does
                                    // not cancel the rating request.
                                    CompositeDisposable().add(observer)
                                    sheet.dismiss()

                                }
                            })
                    val cancelButton = rateProgramView.findViewById<AppCompatImageView>(R.id.cancel_button)
                    // The cancel button closes the sheet without sending anything.
                    cancelButton.setOnClickListener { sheet.dismiss() }
                    sheet.setOnDismissListener { }
                }
            }
            2131297871 -> {
                // Posts, seen by others
                GoCheckApplication.getInstance().logScreenAction("Business Detail", "See other Posts", "Posts Text")
                if (isPublished) {
                    val info = businessProfileInfo
                    if (info != null) {
                        // Unlike the owner's posts branch, this one asks every role to follow
                        // first.
                        if (info.isFollowStatus) {
                            val id = businessId!!
                            val role = userRole!!
                            val profileItemId = ""
                            val intent = AppHelpers.createExtraIntent(activity, MyActivities::class.java, "profileEntityId", id)
                            intent.putExtra("userRole", role)
                            intent.putExtra("nodeType", NodeTypeEnum.BUSINESS)
                            if (profileItemId.isNotEmpty()) {
                                intent.putExtra("profileItemId", profileItemId)
                            }
                            startActivity(intent)
                            AppUtils.animateLeftToRight(activity)
                        } else {
                            AppUtils.showToast(activity, "Please follow to see posts")
                        }
                    }
                } else {
                    AppUtils.showToast(activity, "This listing is unpublished")
                }
            }
            2131298622 -> {
                // Events
                startActivity(CalendarEventsActivity.createIntent(activity, businessId, null, userRole!!, geoPoint))
                AppUtils.animateLeftToRight(activity)
            }
            2131296560 -> {
                // Brochure
                val role = userRole
                // Viewers open the brochure link; owners and admins open the upload screen, with
                // the current link when there is one.
                if (role != UserRoleEnum.OWNER && role != UserRoleEnum.ADMIN) {
                    GoCheckApplication.getInstance()
                            .logScreenAction("Business Detail", "Other Brochure (See only)", "Brochure Button")
                    val linkOpener = CustomTabLinkOpener(activity)
                    linkOpener.openLink(businessProfileInfo!!.businessBrochure)
                } else {
                    GoCheckApplication.getInstance()
                            .logScreenAction("Business Detail", "Owner Brochure", "Brochure Button")
                    val id = businessId!!
                    val brochureUrl = businessProfileInfo?.businessBrochure
                    val intent = AppHelpers.createExtraIntent(activity, BrochureUploadActivity::class.java, "businessId", id)
                    if (!brochureUrl.isNullOrEmpty()) {
                        intent.putExtra("brochure_url", brochureUrl)
                    }
                    // Code 9 reloads the profile when the upload screen returns OK.
                    startActivityForResult(intent, 9)
                    AppUtils.animateLeftToRight(activity)
                }
            }
            2131296418 -> {
                // Post a job
                val node = profileNode!!
                val intent = Intent(activity, UpsertJobActivity::class.java)
                intent.putExtra("profileNode", node)
                // Code 776 reloads the job cards after a job is posted.
                startActivityForResult(intent, 776)
                AppUtils.animateLeftToRight(activity)
            }
        }
    }

    // ---- module visibility ----
    // A module is hidden only when its key is present and mapped to false. A missing key leaves
    // the module visible, so an empty map shows everything. Each branch sets both states, so
    // calling this again after the map changes fully resets the views.
    fun applyModuleVisibility() {
        if (moduleVisibility.containsKey(BusinessProfileModule.CALL) && !(moduleVisibility[BusinessProfileModule.CALL] as Boolean)) {
            call_business.visibility = View.GONE
        } else {
            call_business.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.EMAIL) && !(moduleVisibility[BusinessProfileModule.EMAIL] as Boolean)) {
            email_business.visibility = View.GONE
        } else {
            email_business.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.WEB) && !(moduleVisibility[BusinessProfileModule.WEB] as Boolean)) {
            web_business.visibility = View.GONE
        } else {
            web_business.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.SHARE) && !(moduleVisibility[BusinessProfileModule.SHARE] as Boolean)) {
            share_business.visibility = View.GONE
        } else {
            share_business.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.REQUEST_ASSISTANCE) && !(moduleVisibility[BusinessProfileModule.REQUEST_ASSISTANCE] as Boolean)) {
            assistance_button.visibility = View.GONE
        } else {
            assistance_button.visibility = View.VISIBLE
        }
        // The top row counts INFO, TEAM, PROGRAMS and FACILITIES. TIMING is not counted, so it
        // cannot keep the row alone.
        var numberOfTopRowElements = 0
        if (moduleVisibility.containsKey(BusinessProfileModule.INFO) && !(moduleVisibility[BusinessProfileModule.INFO] as Boolean)) {
            about_us.visibility = View.GONE
            aboutUsDivider.visibility = View.GONE
        } else {
            numberOfTopRowElements++
            about_us.visibility = View.VISIBLE
            aboutUsDivider.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.TIMING) && !(moduleVisibility[BusinessProfileModule.TIMING] as Boolean)) {
            open_status.visibility = View.GONE
            open_status_divider.visibility = View.GONE
        } else {
            open_status.visibility = View.VISIBLE
            open_status_divider.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.TEAM) && !(moduleVisibility[BusinessProfileModule.TEAM] as Boolean)) {
            team.visibility = View.GONE
            teamDivider.visibility = View.GONE
        } else {
            numberOfTopRowElements++
            team.visibility = View.VISIBLE
            teamDivider.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.SUB_INSTITUTES) && !(moduleVisibility[BusinessProfileModule.SUB_INSTITUTES] as Boolean)) {
        } else {
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.PROGRAMS) && !(moduleVisibility[BusinessProfileModule.PROGRAMS] as Boolean)) {
            program.visibility = View.GONE
            programs_line.visibility = View.GONE
        } else {
            numberOfTopRowElements++
            program.visibility = View.VISIBLE
            programs_line.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.FACILITIES) && !(moduleVisibility[BusinessProfileModule.FACILITIES] as Boolean)) {
            facilities_card.visibility = View.GONE
        } else {
            numberOfTopRowElements++
            facilities_card.visibility = View.VISIBLE
        }
        // The bottom row counts GALLERY, JOBS, BLOG and ACTIVITIES.
        var numberOfBottomRowElements = 0
        if (moduleVisibility.containsKey(BusinessProfileModule.GALLERY) && !(moduleVisibility[BusinessProfileModule.GALLERY] as Boolean)) {
            gallery.visibility = View.GONE
            galleryCard.visibility = View.GONE
        } else {
            numberOfBottomRowElements++
            gallery.visibility = View.VISIBLE
            galleryCard.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.JOBS) && !(moduleVisibility[BusinessProfileModule.JOBS] as Boolean)) {
            jobs.visibility = View.GONE
            jobsLine.visibility = View.GONE
        } else {
            numberOfBottomRowElements++
            jobs.visibility = View.VISIBLE
            jobsLine.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.BLOG) && !(moduleVisibility[BusinessProfileModule.BLOG] as Boolean)) {
            blog.visibility = View.GONE
            blog_line.visibility = View.GONE
        } else {
            numberOfBottomRowElements++
            blog.visibility = View.VISIBLE
            blog_line.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.ACTIVITIES) && !(moduleVisibility[BusinessProfileModule.ACTIVITIES] as Boolean)) {
            posts.visibility = View.GONE
        } else {
            numberOfBottomRowElements++
            posts.visibility = View.VISIBLE
        }
        // A row and its divider hide only when every counted module is off. For example, INFO,
        // TEAM, PROGRAMS and FACILITIES all false gives 0, so row_1 and row_line go.
        if (numberOfTopRowElements > 0) {
            row_1.visibility = View.VISIBLE
            row_line.visibility = View.VISIBLE
        } else {
            row_1.visibility = View.GONE
            row_line.visibility = View.GONE
        }
        if (numberOfBottomRowElements > 0) {
            row_2.visibility = View.VISIBLE
            line.visibility = View.VISIBLE
        } else {
            row_2.visibility = View.GONE
            line.visibility = View.GONE
        }
        // The rating and review card hides only when RATINGS and REVIEWS are both off; either one
        // alone keeps it.
        var numberOfReviewRatingCardElements = 0
        if (moduleVisibility.containsKey(BusinessProfileModule.RATINGS) && !(moduleVisibility[BusinessProfileModule.RATINGS] as Boolean)) {
            rating.visibility = View.GONE
            basedontext.visibility = View.GONE
            rate.visibility = View.GONE
            basedon_line.visibility = View.GONE
        } else {
            numberOfReviewRatingCardElements++
            rating.visibility = View.VISIBLE
            basedontext.visibility = View.VISIBLE
            rate.visibility = View.VISIBLE
            basedon_line.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.REVIEWS) && !(moduleVisibility[BusinessProfileModule.REVIEWS] as Boolean)) {
            review_layout.visibility = View.GONE
            container_reviews.visibility = View.GONE
            review.visibility = View.GONE
            read_all_reviews.visibility = View.GONE
            write_review.visibility = View.GONE
        } else {
            review_layout.visibility = View.VISIBLE
            container_reviews.visibility = View.VISIBLE
            review.visibility = View.VISIBLE
            read_all_reviews.visibility = View.VISIBLE
            write_review.visibility = View.VISIBLE
            numberOfReviewRatingCardElements++
        }
        if (numberOfReviewRatingCardElements != 0) {
            reviewRatingCard.visibility = View.VISIBLE
        } else {
            reviewRatingCard.visibility = View.GONE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.BROCHURE) && !(moduleVisibility[BusinessProfileModule.BROCHURE] as Boolean)) {
            brochure_card.visibility = View.GONE
        } else {
            brochure_card.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.EVENTS) && !(moduleVisibility[BusinessProfileModule.EVENTS] as Boolean)) {
            upcoming_calendar.visibility = View.GONE
            upcoming_calendar_recyclerview.visibility = View.GONE
        } else {
            upcoming_calendar.visibility = View.VISIBLE
            upcoming_calendar_recyclerview.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.FOLLOWERS) && !(moduleVisibility[BusinessProfileModule.FOLLOWERS] as Boolean)) {
            follower_count.visibility = View.GONE
        } else {
            follower_count.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.NETWORKS) && !(moduleVisibility[BusinessProfileModule.NETWORKS] as Boolean)) {
            follow_network_button.visibility = View.GONE
        } else {
            follow_network_button.visibility = View.VISIBLE
        }
        if (moduleVisibility.containsKey(BusinessProfileModule.MESSAGES) && !(moduleVisibility[BusinessProfileModule.MESSAGES] as Boolean)) {
            chat_business.visibility = View.GONE
        } else {
            chat_business.visibility = View.VISIBLE
        }
        // This pair of checks sets the same views twice, so the LEADS check alone decides whether
        // the applications layout shows. Traces: APPLICATIONS off only gives true, shown; LEADS
        // off only gives false, hidden; both off gives false, hidden; both on gives null, shown.
        if (moduleVisibility.containsKey(BusinessProfileModule.APPLICATIONS) && !(moduleVisibility[BusinessProfileModule.APPLICATIONS] as Boolean)) {
            applicationAlertState = true
            application_layout.visibility = View.GONE
            applicationAlertLine.visibility = View.GONE
        } else {
            applicationAlertState = false
            application_layout.visibility = View.VISIBLE
            applicationAlertLine.visibility = View.VISIBLE
        }
        // Overwrites both the state and the visibility just set from APPLICATIONS.
        if (moduleVisibility.containsKey(BusinessProfileModule.LEADS) && !(moduleVisibility[BusinessProfileModule.LEADS] as Boolean)) {
            applicationAlertState = false
            application_layout.visibility = View.GONE
            applicationAlertLine.visibility = View.GONE
        } else {
            applicationAlertState = true
            application_layout.visibility = View.VISIBLE
            applicationAlertLine.visibility = View.VISIBLE
        }
        // Both applications and leads enabled: no single alert state applies
        if (((moduleVisibility.containsKey(BusinessProfileModule.APPLICATIONS) && !(moduleVisibility[BusinessProfileModule.APPLICATIONS] as Boolean)).not())) {
            if (!moduleVisibility.containsKey(BusinessProfileModule.LEADS) || moduleVisibility[BusinessProfileModule.LEADS] as Boolean) {
                applicationAlertState = null
            }
        }
        // Sets both views either way; the similar-businesses load in bindBusinessProfile can hide
        // them again when its list comes back empty.
        if (moduleVisibility.containsKey(BusinessProfileModule.SIMILAR_INSTITUTES) && !(moduleVisibility[BusinessProfileModule.SIMILAR_INSTITUTES] as Boolean)) {
            similar_institute_text.visibility = View.GONE
            similar_institute_recyclerview.visibility = View.GONE
        } else {
            similar_institute_text.visibility = View.VISIBLE
            similar_institute_recyclerview.visibility = View.VISIBLE
        }
    }

    // ---- images, options menu, expandable text, status cards ----
    fun showImages(imageUris: List<String>, editable: Boolean) {
        // Owners and admins edit the gallery through the slider; everyone else gets a read-only
        // preview of the same list.
        if (editable) {
            imageSliderDialog!!.showAdminGallery(imageUris,
                    object : FileCallback {
                        // The slider reports the final file list. It replaces the profile's
                        // gallery and redraws both the thumbnails and the banner from it.
                        override fun onFiles(folderName: String, fileNames: List<String>) {
                            val profileInfo = businessProfileInfo!!
                            profileInfo.photoGallery = fileNames
                            bindGalleryImages()
                            setBannerImages(fileNames)
                        }

                        // Called with one picked image: it is uploaded as base64 WebP of the
                        // gallery type, and the returned URL is appended to the open slider.
                        override fun onFile(file: Uri, position: Int) {
                            // A copy of the base credentials, so the image keys never land in the
                            // shared requestParams.
                            val params1: HashMap<String, Any?> = HashMap<String, Any?>(requestParams)
                            params1["base64EncodedImageString"] = ImageUtils().encodeImage(activity.contentResolver,
                                    file.toString())
                            params1["imageType"] = ImageType.GALLERY.getValue()
                            params1["fileType"] = FileType.WEBP

                            // Sent against the bound profile's id, with its own JSON body rather
                            // than the shared requestBody.
                            val disposable = getBusinessApiService()
                                    .getImageURL(businessProfileInfo!!.id,
                                            GenericApis.jsonBody(gson.toJson(params1)))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(object : DisposableSingleObserver<ImageURLResponse>() {
                                        override fun onSuccess(imageURLResponse: ImageURLResponse) {
                                            imageSliderDialog!!.appendGalleryImage(imageURLResponse.imageURL)
                                        }

                                        override fun onError(e: Throwable) {
                                            showError(e, "getImageURL ")
                                            e.printStackTrace()
                                        }
                                    })
                            // The upload is held in a fresh container, so it keeps running after
                            // the page is destroyed.
                            CompositeDisposable().add(disposable)
                        }
                    })
        } else {
            imageSliderDialog!!.showImagePreview(imageUris)
        }
    }

    /**
     * Visitor bottom sheet. It offers claim, suggest changes, unfollow and mute; the block and
     * share rows are hidden, and the flag row is relabelled as a suggestion.
     */
    private fun showOptionsMenu() {
        val businessPlanInfo = this.businessProfileInfo
        // No profile yet means no menu at all.
        if (businessPlanInfo == null) return
        val toolTipView: View = View.inflate(activity, R.layout.item_tooltip_profile_fragment, null)
        val tooltipDialog = BottomSheetDialog(activity)
        tooltipDialog.setContentView(toolTipView)
        tooltipDialog.show()
        toolTipView.findViewById<LinearLayout>(R.id.block_business).visibility = View.GONE
        toolTipView.findViewById<LinearLayout>(R.id.share_profile).visibility = View.GONE
        toolTipView.findViewById<ImageView>(R.id.flag_icon).setImageResource(R.drawable.gc_suggest_change)
        toolTipView.findViewById<TextView>(R.id.flag_in_inappropriate).setText(R.string.suggest_changes)
        toolTipView.findViewById<LinearLayout>(R.id.flagas_inappropriate).visibility = View.VISIBLE
        toolTipView.findViewById<LinearLayout>(R.id.claim_business).visibility = View.VISIBLE

        // The claim icon and its row share this listener; the claim screen returns the updated
        // profile under code 2.
        val claimClick: View.OnClickListener = View.OnClickListener {
            val startIntent = Intent(activity, InstituteClaimActivity::class.java)
            startIntent.putExtra("businessProfileInfo", businessProfileInfo!!)
            startActivityForResult(startIntent, 2)
            AppUtils.animateLeftToRight(activity)
            tooltipDialog.dismiss()
        }

        toolTipView.findViewById<ImageView>(R.id.claim_icon).setOnClickListener(claimClick)
        toolTipView.findViewById<LinearLayout>(R.id.claim_business).setOnClickListener(claimClick)

        // Unfollow and mute are offered only to followers.
        if (businessPlanInfo.isFollowStatus) {
            toolTipView.findViewById<LinearLayout>(R.id.unfollow).visibility = View.VISIBLE
            toolTipView.findViewById<LinearLayout>(R.id.mute_profile).visibility = View.VISIBLE
        } else {
            toolTipView.findViewById<LinearLayout>(R.id.unfollow).visibility = View.GONE
            toolTipView.findViewById<LinearLayout>(R.id.mute_profile).visibility = View.GONE
        }
        // Without alerts the mute row is hidden even for a follower, because its label needs the
        // current mute state.
        if (profileAlerts != null) {
            if (profileAlerts!!.isMuteStatus) {
                toolTipView.findViewById<ImageView>(R.id.mute_icon).setImageResource(R.drawable.gc_mute)
                toolTipView.findViewById<TextView>(R.id.mute_entity).setText(R.string.unmute_notifications)
            } else {
                toolTipView.findViewById<ImageView>(R.id.mute_icon).setImageResource(R.drawable.gc_unmute)
                toolTipView.findViewById<TextView>(R.id.mute_entity).setText(R.string.mute_notifications)
            }
        } else {
            toolTipView.findViewById<LinearLayout>(R.id.mute_profile).visibility = View.GONE
        }
        toolTipView.findViewById<LinearLayout>(R.id.unfollow).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tooltipDialog.dismiss()
                // The follow status is checked again at tap time, so an unfollow that arrives
                // after a local state change is not sent twice.
                if (businessProfileInfo!!.isFollowStatus) {
                    CompositeDisposable().add(getBusinessApiService()
                            .unFollowBusiness(businessId!!,
                                    requestBody)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableCompletableObserver() {
                                // On success the follow button comes back and the network button
                                // hides, without reloading the profile.
                                override fun onComplete() {
                                    businessProfileInfo!!.setFollowStatus(false)
                                    findViewById<ImageView>(R.id.follow_button).visibility = View.VISIBLE
                                    findViewById<ImageView>(R.id.follow_network_button).visibility = View.GONE
                                }

                                override fun onError(e: Throwable) {
                                    showError(e, "unFollowBusiness")
                                }
                            }))
                }
            }
        })
        toolTipView.findViewById<LinearLayout>(R.id.flagas_inappropriate).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tooltipDialog.dismiss()
                // Resize lets the suggestion box move up for the keyboard; onBackPressed later
                // restores adjust-pan.
                AppUtils.setAdjustResize(activity)
                // The dialog is built once; later taps rewire the same dialog and view rather than
                // attaching the view to a second dialog.
                if (actionHelper == null) {
                    val dialogBuilder = AlertDialog.Builder(activity)
                    dialogBuilder.setView(inappropriateDialogView)
                    actionHelper = dialogBuilder.create()
                }
                inappropriateDialogView.findViewById<TextView>(R.id.title).setText(R.string.Suggestion)
                val suggestion = inappropriateDialogView.findViewById<EditText>(R.id.inappropriate_post_et)
                suggestion.hint = getString(R.string.suggestion_hint)
                // The listener classes get this activity and reach the dialog view and services
                // through the companion getters.
                inappropriateDialogView.findViewById<TextView>(R.id.cancel).setOnClickListener(DialogDismissClickListener(this@BusinessDetailActivity))
                inappropriateDialogView.findViewById<TextView>(R.id.submit).setOnClickListener(InappropriatePostClickListener(this@BusinessDetailActivity))
                actionHelper!!.setOnCancelListener(DialogCancelListener(this@BusinessDetailActivity))
                actionHelper!!.setOnDismissListener(BusinessDetailDismissListener(this@BusinessDetailActivity))
                val window = actionHelper!!.window
                // Pinned to the top with a 20-pixel offset, and the keyboard starts hidden.
                val lp = window!!.attributes
                lp.gravity = Gravity.TOP
                lp.y = 20
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                actionHelper!!.show()
            }
        })
        toolTipView.findViewById<LinearLayout>(R.id.mute_profile).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tooltipDialog.dismiss()
                CompositeDisposable().add(getBusinessApiService().updateMuteStatus(businessId!!, requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableCompletableObserver() {
                            override fun onComplete() {
                                // The local mute flag flips only after the server confirms the
                                // change, so the next menu shows the new label.
                                profileAlerts!!.setMuteStatus(!profileAlerts!!.isMuteStatus)
                            }

                            override fun onError(e: Throwable) {
                                // A failed mute toggle is not reported to the user
                            }
                        }))
            }
        })
    }

    /**
     * lineCount is 0 until the text has been laid out, so the toggle's visibility is decided in a
     * posted runnable instead of right here.
     */
    private fun setupExpandableText(expandableText: ExpandableTextView, buttonToggle: TextView) {
        expandableText.post(LineCountVisibilityRunnable(buttonToggle, expandableText))
        expandableText.setAnimationDuration(1000L)
        // One-second expand and collapse with an overshoot curve.
        expandableText.setInterpolator(OvershootInterpolator())
        buttonToggle.setOnClickListener(ExpandToggleClickListener(expandableText, buttonToggle))
    }

    /**
     * The toggle's label follows the text's state: expanding shows View Less, collapsing shows
     * View More.
     */
    private class ExpandToggleClickListener(private val expandableText: ExpandableTextView, private val buttonToggle: TextView) : View.OnClickListener {
        override fun onClick(v: View) {
            if (expandableText.isExpanded) {
                expandableText.collapse()
                buttonToggle.text = "View More"
            } else {
                expandableText.expand()
                buttonToggle.text = "View Less"
            }
        }
    }

    private class LineCountVisibilityRunnable(private val buttonToggle: TextView, private val expandableText: ExpandableTextView) : Runnable {
        override fun run() {
            val lineCount = expandableText.lineCount
            // The toggle appears only when the text takes more than two lines; a two-line review
            // shows none.
            buttonToggle.visibility = if (lineCount > 2) View.VISIBLE else View.GONE
        }
    }

    /**
     * isPublished follows the publish status, so callers must run this before relying on it.
     */
    private fun updateStatusCards(businessProfileInfo: BusinessProfileInfo) {
        // Published listings hide the publish card. Then a claimed listing with a non-empty
        // request status shows that status text; every other case hides the request card.
        if (businessProfileInfo.isPublishStatus) {
            isPublished = true
            (findViewById<View>(R.id.publish_status_card) as CardView).visibility = View.GONE
            if (businessProfileInfo.isClaimed) {
                if (!businessProfileInfo.requestStatus.isNullOrEmpty()) {
                    // Update the request status in the request status card
                    (findViewById<View>(R.id.request_status) as TextView).text = businessProfileInfo.requestStatus
                    (findViewById<View>(R.id.request_status_card) as CardView).visibility = View
                            .VISIBLE
                } else {
                    (findViewById<View>(R.id.request_status_card) as CardView).visibility = View
                            .GONE
                }
            } else {
                (findViewById<View>(R.id.request_status_card) as CardView).visibility = View
                        .GONE
            }
        } else {
            // An unpublished listing always shows the publish card and never the request card.
            isPublished = false
            (findViewById<View>(R.id.request_status_card) as CardView).visibility = View
                    .GONE
            (findViewById<View>(R.id.publish_status_card) as CardView).visibility = View.VISIBLE
        }
    }

    // ---- events, profile reload, counts format ----
    fun loadUpcomingEvents(){
        // Nothing is requested when the EVENTS module is switched off; a missing key still loads.
        if(moduleVisibility.containsKey(BusinessProfileModule.EVENTS)
            && !(moduleVisibility[BusinessProfileModule.EVENTS] as Boolean)){
            return
        }

        // A copy of the credentials plus the event filters, so requestParams stays unchanged.
        val hashMap = HashMap(requestParams)
        hashMap["timeZone"] = TimeZone.getDefault().id
        // The filter time is the current moment in milliseconds, sent with the device's time zone
        // id.
        hashMap["filterDateTime"] = GregorianCalendar().timeInMillis
        hashMap["eventMode"] = EventModeEnum.LATEST
        hashMap["showAllEvent"] = false

        val single = businessApiService
                .getEvents(businessId!!, GenericApis.jsonBody(gson.toJson(hashMap)))
                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())
        val observer: DisposableSingleObserver<GetEventsResponse> = object : DisposableSingleObserver<GetEventsResponse>() {
                    override fun onSuccess(getEventsResponse: GetEventsResponse) {
                        // The adapter gets the whole response, even an empty one, so old events
                        // disappear on reload.
                        upcomingEventAdapter!!.replaceEvents(getEventsResponse)

                        // With no events, owners and admins see the section with the add button
                        // and an empty card, while visitors lose the section entirely.
                        if (getEventsResponse.events.size == 0) {

                            if (userRole === UserRoleEnum.OWNER || userRole === UserRoleEnum.ADMIN) {
                                findViewById<RelativeLayout>(R.id.upcoming_calendar).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.add_event).visibility = View.VISIBLE
                                findViewById<View>(R.id.add_event_line).visibility = View.VISIBLE
                                findViewById<androidx.cardview.widget.CardView>(R.id.no_upcoming_events).visibility = View.VISIBLE
                            }else{
                                findViewById<RelativeLayout>(R.id.upcoming_calendar).visibility = View.GONE
                                findViewById<androidx.cardview.widget.CardView>(R.id.no_upcoming_events).visibility = View.GONE
                            }

                            findViewById<RecyclerView>(R.id.upcoming_calendar_recyclerview).visibility = View.GONE

                        } else {
                            // With events, the add button and the empty card hide and the list
                            // shows.
                            findViewById<ImageView>(R.id.add_event).visibility = View.GONE
                            findViewById<View>(R.id.add_event_line).visibility = View.GONE
                            findViewById<androidx.cardview.widget.CardView>(R.id.no_upcoming_events).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.upcoming_calendar_recyclerview).visibility = View.VISIBLE

                        }

                    }
                    override fun onError(exception: Throwable) {
                        showError(exception, "getBusinessEvents")
                    }
                }
        single.subscribe(observer)
        // Kept in the page's container so a late answer is dropped after onDestroy.
        compositeDisposable.add(observer)
    }

    /**
     * Fetches the profile again and rebinds the whole page. It runs after the brochure and
     * settings screens return and from the retry button.
     */
    fun loadBusinessProfile() {
        val single = businessApiService
                .getProfileInfo(businessId!!, requestBody)
                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())
        val observer: DisposableSingleObserver<BusinessProfileInfo> = object : DisposableSingleObserver<BusinessProfileInfo>() {
                    override fun onSuccess(data: BusinessProfileInfo) {
                        // The new object replaces the old one entirely before every view is bound
                        // again.
                        businessProfileInfo = data
                        bindBusinessProfile()
                    }
                    override fun onError(e: Throwable) {
                        recordLoadTime()

                        // A network failure swaps visitors to the no-internet screen with a retry
                        // button; owners and admins see nothing. Any other failure shows the
                        // snackbar.
                        if (e is IOException) {

                            if (userRole === UserRoleEnum.OWNER || userRole === UserRoleEnum.ADMIN) {
                            } else {
                                findViewById<CoordinatorLayout>(R.id.clayout).visibility = View.GONE
                                findViewById<View>(R.id.noInternetScreen).visibility = View.VISIBLE

                                // Retry restores the page and calls this method again.
                                findViewById<View>(R.id.noInternetScreen).findViewById<TextView>(R.id.ev_retry).setOnClickListener {
                                    reload()
                                }
                            }
                        } else {
                            showError(e,"getBusinessProfileInfo")
                        }

                    }

                }
        single.subscribe(observer)
        compositeDisposable.add(observer)
    }

    /**
     * Examples: 999 stays "999"; 2500 gives "2.5K"; 1234567 gives "12.35L"; 15000000 gives
     * "1.5Cr". At most two decimals, with trailing zeros dropped.
     */
    fun formatCount(count: Long): String {

        return when {
            count >= 10000000 -> DecimalFormat("0.##").format(count / 10000000.0) + "Cr"
            count >= 100000 -> DecimalFormat("0.##").format(count / 100000.0) + "L"
            count >= 1000 -> DecimalFormat("0.##").format(count / 1_000.0) + "K"
            else -> count.toString()
        }
    }

    // ---- reviews ----
    private fun loadReviews() {

        // Runs unless REVIEWS is explicitly switched off.
        if(!moduleVisibility.containsKey(BusinessProfileModule.REVIEWS) || moduleVisibility[BusinessProfileModule.REVIEWS] as Boolean){

            var reqModel = GetProfileReviewsRequest()
            reqModel.setUserId(userId)
            reqModel.setUserToken(userToken)
            reqModel.setAppId(appId)
            reqModel.setDeviceId(deviceId)

            // Page size 11 on a poor connection, 20 otherwise; only two reviews are previewed
            // either way.
            val pageSize = if (GoCheckApplication.getInstance().connectionQuality == ConnectionQuality.POOR) 11 else 20

            reqModel.setPageLimit(pageSize)
            // An empty type set with the ALL filter asks for every kind of review.
            reqModel.setReviewTypes(HashSet<ReviewTypeEnum>())
            reqModel.setReviewType(ReviewFilterType.ALL)

            compositeDisposable.add(businessApiService.getReviews(businessId!!, reqModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<GetProfileReviewsResponse>() {
                        override fun onSuccess(response: GetProfileReviewsResponse) {
                            if (response.reviews.size > 0) {
                                findViewById<View>(R.id.reviewPlaceholder).visibility = View.GONE
                                findViewById<View>(R.id.no_review_description).visibility = View.GONE
                                val reviews: List<ReviewInfo> = response.reviews
                                // The old preview rows are removed first, so a reload after code 3
                                // does not duplicate them.
                                findViewById<LinearLayout>(R.id.container_reviews)?.removeAllViews()
                                // Only the first two reviews are previewed on the detail screen
                                var shownCount = 0
                                for (info in reviews) {
                                    // Only the first two reviews get a row; the rest are counted
                                    // only through response.count.
                                    if (shownCount >= 2) {
                                        break
                                    }
                                    shownCount++
                                    val dialogView = View.inflate(activity, R.layout.review_row_item, null)
                                    dialogView.findViewById<LinearLayout>(R.id.owner_response).visibility = View.GONE
                                    dialogView.findViewById<AppCompatImageView>(R.id.reply).visibility = View.GONE
                                    dialogView.findViewById<View>(R.id.line_reply).visibility = View.GONE
                                    if (info.isVerified) {
                                        dialogView.findViewById<TextView>(R.id.verified_status).setCompoundDrawablesWithIntrinsicBounds(R.drawable.gockeck_tik, 0, 0, 0)
                                    } else {
                                        dialogView.findViewById<TextView>(R.id.verified_status).setCompoundDrawablesWithIntrinsicBounds(R.drawable.gockeck_tik_unverified, 0, 0, 0)
                                    }
                                    if (info.isMember) {
                                        dialogView.findViewById<TextView>(R.id.member_status).setCompoundDrawablesWithIntrinsicBounds(R.drawable.gockeck_tik, 0, 0, 0)
                                    } else {
                                        dialogView.findViewById<TextView>(R.id.member_status).setCompoundDrawablesWithIntrinsicBounds(R.drawable.gockeck_tik_unverified, 0, 0, 0)
                                    }
                                    if (info.isConnected) {
                                        dialogView.findViewById<TextView>(R.id.connected_status).setCompoundDrawablesWithIntrinsicBounds(R.drawable.gockeck_tik, 0, 0, 0)
                                    } else {
                                        dialogView.findViewById<TextView>(R.id.connected_status).setCompoundDrawablesWithIntrinsicBounds(R.drawable.gockeck_tik_unverified, 0, 0, 0)
                                    }
                                    if (!info.itemName.isNullOrEmpty()) {
                                        dialogView.findViewById<TextView>(R.id.relationship_type).text = info.itemName
                                    } else {
                                        dialogView.findViewById<TextView>(R.id.relationship_type).visibility = View.GONE
                                    }
                                    info.reviewType.toString()
                                    // Only PUBLIC reviews show the reviewer's picture and name;
                                    // every other type shows the anonymous picture and label.
                                    if (info.reviewType == ReviewTypeEnum.PUBLIC) {
                                        AppUtils.loadImageWithOptions(activity, dialogView.findViewById<CircleImageView>(R.id.profilePic),
                                                info.reviewerProfilePic, EntityTypeEnum.BUSINESS, true)
                                        dialogView.findViewById<TextView>(R.id.profile_name).text = info.reviewerName
                                        // Other reviewers' pictures open their profile
                                        if (userId != info.reviewerId) {
                                            val profilePic = dialogView.findViewById<CircleImageView>(R.id.profilePic)
                                            // The tag key is the picture's own id, under which
                                            // ReviewProfileClickListener finds the review.
                                            profilePic.setTag(profilePic.id, info)
                                            profilePic.setOnClickListener(ReviewProfileClickListener(this@BusinessDetailActivity))
                                        }
                                    } else {
                                        dialogView.findViewById<CircleImageView>(R.id.profilePic).setImageResource(R.drawable.gc_myprofile)
                                        dialogView.findViewById<TextView>(R.id.profile_name).setText(R.string.annonymous)
                                    }
                                    dialogView.findViewById<TextView>(R.id.duration).text = AppUtils.timeAgo(info.reviewTime)
                                    dialogView.findViewById<ExpandableTextView>(R.id.review_expandable_text).text = info.review
                                    dialogView.findViewById<TextView>(R.id.review_text).visibility = View.GONE
                                    dialogView.findViewById<RelativeLayout>(R.id.review_expandable).visibility = View.VISIBLE
                                    setupExpandableText(dialogView.findViewById<ExpandableTextView>(R.id.review_expandable_text),
                                            dialogView.findViewById<TextView>(R.id.review_button_toggle))
                                    // A zero like count shows the no-likes string instead of "0
                                    // likes".
                                    if (info.likeCount > 0) {
                                        dialogView.findViewById<TextView>(R.id.likes_count).text = StringBuilder().append(info.likeCount).append(" likes").toString()
                                    } else {
                                        dialogView.findViewById<TextView>(R.id.likes_count).setText(R.string.no_likes)
                                    }
                                    // Each row gets its own request object, which the like
                                    // listener sends for that review.
                                    val likeRequest = UpdateLikeStatusRequest()
                                    likeRequest.setUserId(userId)
                                    likeRequest.setUserToken(userToken)
                                    likeRequest.setAppId(appId)
                                    // Detach the listener so restoring the like state does not trigger an update
                                    dialogView.findViewById<AppCompatCheckBox>(R.id.like).setOnCheckedChangeListener(null)
                                    dialogView.findViewById<AppCompatCheckBox>(R.id.like).isChecked = info.isLikeStatus
                                    dialogView.findViewById<AppCompatCheckBox>(R.id.like)
                                            .setOnCheckedChangeListener(ReviewLikeCheckListener(this@BusinessDetailActivity, likeRequest, info, dialogView))
                                    findViewById<LinearLayout>(R.id.container_reviews).addView(dialogView)
                                }
                            } else {
                                findViewById<View>(R.id.reviewPlaceholder).visibility = View.VISIBLE
                                findViewById<View>(R.id.no_review_description).visibility = View.VISIBLE
                            }
                            // Both count labels use the server's total, not the number of rows
                            // drawn; for example 7 gives "7 reviews".
                            findViewById<TextView>(R.id.review_count).text = StringBuilder().append(response.count).append(" reviews").toString()
                            findViewById<TextView>(R.id.total_review_count).text = StringBuilder().append(response.count).append(" reviews").toString()
                            // With no reviews the read links hide, leaving the placeholder and the
                            // write button.
                            if (response.count == 0) {
                                findViewById<View>(R.id.review).visibility = View.GONE
                                findViewById<View>(R.id.read_all_reviews).visibility = View.GONE
                            }
                        }

                        override fun onError(e: Throwable) {
                            showError(this@BusinessDetailActivity, e, "getReviews")

                        }

                    }))
        }
    }

    // ---- first profile load from the intent ----
    fun loadBusinessProfile2() {
        // Does nothing unless the intent carries a profile, so an onNewIntent without one keeps
        // the current page.
        if (intent.hasExtra("businessProfileInfo")) {
            businessProfileInfo = intent.getSerializableExtra("businessProfileInfo") as? BusinessProfileInfo
            // Removing the extra means a later call with the same intent finds nothing and does
            // not bind again.
            intent.removeExtra("businessProfileInfo")
            // Id and role must be set, and the slider created, before bindBusinessProfile, which
            // reads all three.
            businessId = businessProfileInfo!!.id
            userRole = businessProfileInfo!!.userRole
            imageSliderDialog = ImageSliderDialog(activity, businessProfileInfo!!.id, null, null)
            bindBusinessProfile()

            // A fresh placements adapter for each profile load, starting empty.
            feedHelper = FacilityAdapter(activity, ArrayList())
            findViewById<RecyclerView>(R.id.placements_recyclerview).adapter = feedHelper
            findViewById<RecyclerView>(R.id.placements_recyclerview).run {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            findViewById<RecyclerView>(R.id.placements_recyclerview).isNestedScrollingEnabled = false
            findViewById<RecyclerView>(R.id.placements_recyclerview).setHasFixedSize(true)

            // A null company list leaves the row's visibility as it was; an empty one hides the
            // list.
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

            // Example: 1500000 shows "15L per annum". Zero or less hides the line.
            if (businessProfileInfo!!.highestCtc > 0) {
                findViewById<CardView>(R.id.placements_card).visibility = View.VISIBLE
                findViewById<TextView>(R.id.highest_ctc).run {
                    visibility = View.VISIBLE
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

            // Runs after the bind so that moduleVisibility reflects this profile when the REVIEWS
            // check is made.
            loadReviews()

            // Load Profile Alerts
            compositeDisposable.add(userApiService.getProfileAlerts(
                businessProfileInfo!!.id,
                requestBody
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                DisposableSingleObserver<ProfileAlerts>() {
                // Keeps the alerts for the taps and counts, then handles the one menu type that
                // needs the follower count.
                override fun onSuccess(value: ProfileAlerts) {
                    profileAlerts = value
                    if (intent.hasExtra("business_menu_type")) {
                        val businessMenuType = intent.getSerializableExtra("business_menu_type") as? BusinessMenuType
                        when (businessMenuType) {
                            BusinessMenuType.TAG -> {
                                startActivity(
                                    BusinessTagFollowersActivity.newInstance(
                                        activity, businessId!!, userRole!!, null,
                                        profileAlerts!!.followersCount
                                    )
                                )
                                // Removing the extra keeps the tag screen from opening again on a
                                // later alerts answer.
                                intent.removeExtra("business_menu_type")
                            }
                            else -> {
                            }
                        }
                    }
                    updateCounts()
                    // Owners and admins also get the fresh alerts written to Realm for the next
                    // opening.
                    if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN)
                        disposables.executeTransaction(ProfileAlertsSubscriber(this@BusinessDetailActivity, value))
                }

                override fun onError(e: Throwable) = showError(this@BusinessDetailActivity, e, "getProfileAlerts")
            }))

            // Load Rankings; they replace another profile's (a new intent), whose timer stops here
            businessRankAdapter?.timer?.cancel()
            businessRankAdapter = null
            // The rankings request goes out once per profile load, with the shared credentials
            // body.
            compositeDisposable.add(businessApiService.getBusinessRankings(
                businessProfileInfo!!.id,
                requestBody
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                DisposableSingleObserver<List<BusinessRankInfo>>() {
                override fun onSuccess(value: List<BusinessRankInfo>) {
                    // An empty list hides the rankings card.
                    if (value.isNotEmpty()) {
                        findViewById<CardView>(R.id.rankingsCard).visibility = View.VISIBLE
                        findViewById<ViewPager>(R.id.rankingsViewPager).visibility = View.VISIBLE
                        findViewById<CirclePageIndicator>(R.id.rankingsIndicator).visibility = View.VISIBLE

                        // The pager adapter is built from the first non-empty result of each
                        // profile load; a result that finds it built does not replace its data but
                        // only resets the pager to page 0 and reapplies padding.
                        if (businessRankAdapter == null) {
                            // The server list is cast to a mutable list for the adapter; the cast
                            // throws if it is immutable.
                            businessRankAdapter = BusinessRankPagerAdapter(activity, value as MutableList<BusinessRankInfo>)
                            findViewById<ViewPager>(R.id.rankingsViewPager).run { adapter = businessRankAdapter }
                            findViewById<CirclePageIndicator>(R.id.rankingsIndicator).run {
                                setViewPager(this@BusinessDetailActivity.findViewById(R.id.rankingsViewPager))
                            }
                            // Restart the automatic page scrolling
                            businessRankAdapter?.let { pagerAdapter ->
                                val pager = findViewById<ViewPager>(R.id.rankingsViewPager)
                                // Any earlier timer is stopped first, so only one auto-scroll task
                                // runs; the new one starts after 1 s and repeats every 5 s.
                                pagerAdapter.timer?.cancel()
                                pagerAdapter.timerTask?.cancel()
                                pagerAdapter.timer = Timer()
                                pagerAdapter.timerTask = RankAutoScrollTask(pagerAdapter, pager)
                                pagerAdapter.timer!!.schedule(pagerAdapter.timerTask, 1000L, 5000L)
                            }
                            val density = resources.displayMetrics.density
                            // The indicator dots get a radius of 4 dp, turned into pixels with the
                            // screen density.
                            findViewById<CirclePageIndicator>(R.id.rankingsIndicator).radius = 4 * density
                        }
                        // Every non-empty result resets the pager to its first page and reapplies
                        // 30 dp side padding with an equal page margin, so neighbours peek in.
                        findViewById<ViewPager>(R.id.rankingsViewPager).setCurrentItem(0)
                        findViewById<ViewPager>(R.id.rankingsViewPager).clipToPadding = false
                        val top = AppUtils.dipToPx(30F, activity)
                        findViewById<ViewPager>(R.id.rankingsViewPager).run {
                            setPadding(top, 0, top, 0)
                            pageMargin = top
                        }
                    } else findViewById<CardView>(R.id.rankingsCard).visibility = View.GONE
                }

                override fun onError(e: Throwable) = showError(this@BusinessDetailActivity, e, "getBusinessRankings")
            }))

            // Owners and admins get cached alerts from Realm. Everyone else gets facilities and an
            // entry in the recent-institutes list; every role asks for the notification flags.
            if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
                // The cached alerts for this business are shown right away; the server answer
                // replaces them when it arrives.
                val module = disposables
                val query = module.where(RealmProfileAlert::class.java)
                    .equalTo("id", businessProfileInfo!!.id)
                val entry = query.findFirst()
                if (entry != null) {
                    profileAlerts = entry.profileAlerts
                    updateCounts()
                }
                // Run in a Realm transaction with 0 for owners and admins; the visitor branch
                // passes 1.
                module.executeTransaction(SaveBusinessTransaction(0, this))
            } else {
                disposables.executeTransaction(SaveBusinessTransaction(1, this))
                // Visitors get a fresh horizontal facilities row, filled when the facilities
                // answer arrives.
                facilitiesAdapter = FacilitiesAdapter(activity, ArrayList())
                findViewById<RecyclerView>(R.id.facilities_recyclerview).adapter = facilitiesAdapter
                findViewById<RecyclerView>(R.id.facilities_recyclerview).run {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                }
                findViewById<RecyclerView>(R.id.facilities_recyclerview).isNestedScrollingEnabled = false
                findViewById<RecyclerView>(R.id.facilities_recyclerview).setHasFixedSize(true)

                // Facilities are requested unless the FACILITIES module is explicitly off.
                if (!moduleVisibility.containsKey(BusinessProfileModule.FACILITIES) ||
                    moduleVisibility[BusinessProfileModule.FACILITIES] as Boolean
                ) {
                    compositeDisposable.add(businessApiService.getBusinessFacilities(businessId!!, requestBody)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                            DisposableSingleObserver<List<BusinessFacilitiesResponse>>() {
                            @SuppressLint("SetTextI18n")
                            override fun onSuccess(value: List<BusinessFacilitiesResponse>) {
                                val facilities = ArrayList<BusinessFacility>()

                                // All groups are flattened into one list, keeping only the
                                // facilities marked available.
                                value.forEach { facility ->
                                    facility.facilities.forEach { if (it.isAvailable) facilities.add(it) }
                                }
                                // With at least one available facility the card and heading show;
                                // with none both hide.
                                if (facilities.size > 0) {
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
                        }))
                }
            }
                // A local GenericApis, separate from the field, supplies both the credentials and
                // the service for the flag request.
                val genericApis = GenericApis(activity)
                val flagBusinessId = businessId!!
                val flagCallback = object : ResultCallback {
                    override fun onError(e: Throwable?) {
                        if (e != null) showError(this@BusinessDetailActivity, e, "asyncBusinessFlagStatusApi")
                    }

                    override fun onSuccess(value: Any) {
                        val `object` = value as AsyncFlagResponse
                        // Only owners and admins act on the flags; for other roles the response
                        // arrives but changes nothing.
                        if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
                            // A flag missing from the map leaves its dot as it was; a present flag
                            // shows or hides it.
                            if (`object`.profileNotifications.containsKey(NotificationFlag.HAS_NOTIFICATION)) {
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

                            // From here on each check also needs isLoading false, so only the
                            // first true flag in this order opens a dialog: NO_ITEM, NO_GALLERY,
                            // UPDATE_PROFILE, UPDATE_EMAIL, UPDATE_WEB, UPDATE_MAP, SYNC_CONTACTS.
                            if (`object`.profileNotifications.containsKey(NotificationFlag.NO_ITEM) && !isLoading) {
                                if (`object`.profileNotifications[NotificationFlag.NO_ITEM]!!) {
                                    // Set before the dialog opens, which blocks every later flag
                                    // in this answer and in any later one.
                                    isLoading = true
                                    AppUtils.showNotificationDialog(
                                        activity, "Start Adding Program to your insititue", "Add program",
                                        R.drawable.gc_program_black, "#50bf55",
                                        EditProgramClickListener(this@BusinessDetailActivity)
                                    )
                                }
                            }
                            if (`object`.profileNotifications.containsKey(NotificationFlag.NO_GALLERY) && !isLoading) {
                                // With NO_ITEM false and NO_GALLERY true, this dialog is the one
                                // shown.
                                if (`object`.profileNotifications[NotificationFlag.NO_GALLERY]!!) {
                                    isLoading = true
                                    AppUtils.showNotificationDialog(
                                        activity, "Add Photos to your institute", "Add Photos",
                                        R.drawable.gc_gallery, "#50bf55",
                                        GalleryImageClickListener(this@BusinessDetailActivity)
                                    )
                                }
                            }

                            if (`object`.profileNotifications.containsKey(NotificationFlag.UPDATE_PROFILE) && !isLoading) {
                                if (`object`.profileNotifications[NotificationFlag.UPDATE_PROFILE]!!) {
                                    isLoading = true
                                    AppUtils.showNotificationDialog(
                                        activity, "Update Profile and Get Recognised By Others", "Update",
                                        R.drawable.gc_sync_contacts, "#26c6da",
                                        EditInstituteClickListener(this@BusinessDetailActivity)
                                    )
                                }
                            }

                            if (`object`.profileNotifications.containsKey(NotificationFlag.UPDATE_EMAIL) && !isLoading) {
                                if (`object`.profileNotifications[NotificationFlag.UPDATE_EMAIL]!!) {
                                    isLoading = true
                                    AppUtils.showNotificationDialog(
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
                                    AppUtils.showNotificationDialog(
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
                                    AppUtils.showNotificationDialog(
                                        activity, "Update Profile Latitude & Longitude", "Update",
                                        R.drawable.gc_sync_contacts, "#26c6da", EmptyClickListener()
                                    )
                                }
                            }
                            if (`object`.profileNotifications.containsKey(NotificationFlag.SYNC_CONTACTS) && !isLoading) {
                                if (`object`.profileNotifications[NotificationFlag.SYNC_CONTACTS]!!) {
                                    isLoading = true
                                    AppUtils.showNotificationDialog(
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
                // The body is built from the local GenericApis' own credentials, not from
                // requestBody.
                try {
                    requestObject.put("userId", genericApis.userId)
                    requestObject.put("userToken", genericApis.userToken)
                    requestObject.put("appId", genericApis.appId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // AsyncFlagObserver passes the outcome on to flagCallback, whose branches are
                // above.
                compositeDisposable.add(genericApis.businessApiService.getAsyncFlagStatus(
                    flagBusinessId,
                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(AsyncFlagObserver(genericApis, flagCallback)))

            // Visitors are added to the recent-institutes list in Realm; owners and admins never
            // are.
            if (userRole != UserRoleEnum.OWNER && userRole != UserRoleEnum.ADMIN) {
                val userRating = businessProfileInfo!!.userRating
                val userReview = businessProfileInfo!!.userReview
                // The entry is written unless the profile holds both a real, non-zero rating and a
                // non-empty review.
                if (userRating.isNaN() || userRating == 0.0 || userReview.isEmpty())
                    disposables.executeTransaction(Realm.Transaction { realm ->
                        val institute = RealmRecentInstitute()
                        institute.businessIcon = businessProfileInfo!!.profilePic
                        institute.businessId = businessProfileInfo!!.id
                        institute.businessName = businessProfileInfo!!.displayName
                        // The item count is copied only when the alerts have already arrived by
                        // this point.
                        profileAlerts?.let { institute.itemCount = it.itemCount }
                        institute.recentTimeStamp = Date()
                        // The location is preferred as the status line; an empty location falls
                        // back to the status message.
                        if (businessProfileInfo!!.location.isNotEmpty())
                            institute.statusMessage = businessProfileInfo!!.location
                        else
                            institute.statusMessage = businessProfileInfo!!.statusMessage
                        institute.userRating = businessProfileInfo!!.userRating
                        institute.userReview = businessProfileInfo!!.userReview
                        realm.insertOrUpdate(institute)
                        // Sorted newest first, so the entries past the cut are the oldest.
                        val recentInstitutes = realm.where(RealmRecentInstitute::class.java).findAll()
                            .sort("recentTimeStamp", Sort.DESCENDING)
                        // Drop the oldest entries of the recent institutes list
                        if (recentInstitutes.size > 10) {
                            // Entries from index 11 on are deleted, so eleven of the newest stay.
                            // For example, with 13 entries the two oldest go, and with 11 nothing
                            // is deleted.
                            for (oldInstitute in recentInstitutes.subList(11, recentInstitutes.size)) {
                                oldInstitute.deleteFromRealm()
                            }
                        }
                    })
            }
        }
    }

    // ---- banner, counts, gallery ----
    /**
     * Shows the banner images in the pager, or the default banner when there are none.
     */
    fun setBannerImages(stringList: List<String>) {
        // Both the first bind and the owner's gallery edits call this with the current photo list.
        if (stringList.isNotEmpty()) {
            findViewById<ImageView>(R.id.default_banner).visibility = View.GONE
            findViewById<ViewGroup>(R.id.view_pager).visibility = View.VISIBLE
            findViewById<CirclePageIndicator>(R.id.indicator).visibility = View.VISIBLE
            // The adapter and its auto-scroll are built only once; later calls swap in the new
            // images.
            if (imagePagerAdapter == null) {
                imagePagerAdapter = ImagePagerAdapter(activity, stringList)
                findViewById<ViewPager>(R.id.view_pager).adapter = imagePagerAdapter
                findViewById<CirclePageIndicator>(R.id.indicator)
                        .setViewPager(findViewById<View>(R.id.view_pager) as ViewPager)
                // Auto-scroll is started on the first build only, and onDestroy cancels its timer.
                imagePagerAdapter!!.startAutoScroll(findViewById<View>(R.id.view_pager) as ViewPager, 5)
                val density = resources.displayMetrics.density
                (findViewById<View>(R.id.indicator) as CirclePageIndicator)
                        .radius = 4 * density
            } else {
                imagePagerAdapter!!.setImages(stringList)
            }
            // Every update returns to the first image.
            findViewById<ViewPager>(R.id.view_pager).currentItem = 0
        } else {
            findViewById<ImageView>(R.id.default_banner).visibility = View.VISIBLE
            findViewById<ViewGroup>(R.id.view_pager).visibility = View.GONE
            // INVISIBLE rather than GONE keeps the indicator's space in the layout.
            findViewById<CirclePageIndicator>(R.id.indicator).visibility = View.INVISIBLE
        }
    }

    /**
     * Fills in the follower, message, enquiry and post counts for the current user role.
     */
    fun updateCounts() {
        // Owners and admins see four numeric counters; everyone else sees follower and post labels
        // and a chat button that depends on the claim state.
        if (userRole == UserRoleEnum.ADMIN || userRole == UserRoleEnum.OWNER) {

            findViewById<TextView>(R.id.owner_followers_count).text =
                    profileAlerts?.followersCount.toString()

            // A count of zero or less shows "0". The !! here needs alerts to be set before this
            // runs.
            if (profileAlerts!!.chatCount > 0) {
                findViewById<TextView>(R.id.owner_messages_count).text =
                        profileAlerts?.chatCount.toString()
            } else {
                findViewById<TextView>(R.id.owner_messages_count).text = "0"
            }
            findViewById<TextView>(R.id.owner_application_count).text =
                    profileAlerts?.enquiryCount.toString()

            findViewById<TextView>(R.id.owner_post_count).text =
                    profileAlerts?.activityCount.toString()

        } else {
            // Example: 42 followers shows "42 followers".
            findViewById<TextView>(R.id.follower_count).text =
                    "${profileAlerts?.followersCount} followers"
            findViewById<TextView>(R.id.posts_count).text =
                    "${profileAlerts?.activityCount} posts"

            // Visitors can chat only with a claimed business.
            if (profileAlerts!!.isClaimed) {
                findViewById<ImageView>(R.id.chat_business).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.chat_business).visibility = View.GONE
            }
        }
    }

    /**
     * Binds up to five gallery thumbnails and the "+N" counter, unless the gallery module is switched off.
     */
    fun bindGalleryImages() {
        // Nothing is touched unless the GALLERY module is on or absent.
        if (!moduleVisibility.containsKey(BusinessProfileModule.GALLERY) || moduleVisibility[BusinessProfileModule.GALLERY] as Boolean) {
            // Opens the gallery with the tapped image moved to the front
            val downloadmore = View.OnClickListener { view ->
                val businessProfileInfo: BusinessProfileInfo = view.getTag(view.id) as BusinessProfileInfo
                // Every thumbnail carries its index under R.string.holder and the profile under
                // its own id; the listener reads both back.
                val holderVal = view.getTag(R.string.holder) as Int
                val imageList: MutableList<String> = ArrayList<String>(businessProfileInfo.photoGallery)

                // The tapped image moves to the front of a copy of the list. For example, a tap on
                // index 2 of [a, b, c, d] opens [c, a, b, d]. Index -1 keeps the order.
                if (holderVal != -1 && imageList.size > holderVal) {
                    val imageToAdd = imageList[holderVal]
                    imageList.removeAt(holderVal)
                    imageList.add(0, imageToAdd)
                }
                // The gallery is editable when the profile carried in the tag belongs to an owner
                // or admin.
                showImages(imageList, businessProfileInfo.userRole === UserRoleEnum.OWNER || businessProfileInfo.userRole === UserRoleEnum.ADMIN)
            }

            // A null gallery counts as 0 images.
            val count = if (businessProfileInfo!!.photoGallery != null) businessProfileInfo!!.photoGallery.size else 0
            findViewById<ImageView>(R.id.business_image1).visibility = View.VISIBLE

            // With no images, visitors see the no-gallery text, while owners and admins get a
            // placeholder whose tap opens the editor on an empty list.
            if (count > 0) {
                findViewById<TextView>(R.id.gallery_heading).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.business_image_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.no_gallery_info).visibility = View.GONE
                AppUtils.loadImageWithOptions(
                        activity,
                        findViewById(R.id.business_image1),
                        businessProfileInfo!!.photoGallery[0], EntityTypeEnum.EDUCATION, true)
                findViewById<ImageView>(R.id.business_image1).setTag(R.string.holder, 0)
                findViewById<ImageView>(R.id.business_image1).setTag(findViewById<View>(R.id.business_image1).id,
                        businessProfileInfo)
                findViewById<ImageView>(R.id.business_image1).setOnClickListener(downloadmore)
            } else if (businessProfileInfo!!.userRole != UserRoleEnum.OWNER && businessProfileInfo!!.userRole != UserRoleEnum.ADMIN) {
                findViewById<ImageView>(R.id.business_image1).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.business_image_layout).visibility = View.GONE
                findViewById<TextView>(R.id.no_gallery_info).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.gallery_heading).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.business_image_layout).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.business_image1).setImageResource(R.drawable.gc_gallery)
                findViewById<ImageView>(R.id.business_image1).setTag(R.string.holder, -1)
                findViewById<ImageView>(R.id.business_image1).setTag(findViewById<View>(R.id.business_image1).id,
                        businessProfileInfo)
                findViewById<ImageView>(R.id.business_image1).setOnClickListener(downloadmore)
            }
            // Slots two to five each show an image only when there are enough photos; an empty
            // slot loses its listener and turns INVISIBLE so the row keeps its width.
            if (count > 1) {
                findViewById<ImageView>(R.id.business_image2).visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(
                        activity,
                        findViewById(R.id.business_image2),
                        businessProfileInfo!!.photoGallery[1], EntityTypeEnum.DEFAULT, true)
                findViewById<ImageView>(R.id.business_image2).setTag(findViewById<View>(R.id.business_image2).id,
                        businessProfileInfo)
                findViewById<ImageView>(R.id.business_image2).setTag(R.string.holder, 1)
                findViewById<ImageView>(R.id.business_image2).setOnClickListener(downloadmore)
            } else {
                findViewById<ImageView>(R.id.business_image2).setOnClickListener(null)
                findViewById<ImageView>(R.id.business_image2).visibility = View.INVISIBLE
            }
            if (count > 2) {
                findViewById<ImageView>(R.id.business_image3).visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(
                        activity,
                        findViewById(R.id.business_image3),
                        businessProfileInfo!!.photoGallery[2], EntityTypeEnum.DEFAULT, true)
                findViewById<ImageView>(R.id.business_image3).setTag(findViewById<View>(R.id.business_image3).id,
                        businessProfileInfo)
                findViewById<ImageView>(R.id.business_image3).setTag(R.string.holder, 2)
                findViewById<ImageView>(R.id.business_image3).setOnClickListener(downloadmore)
            } else {
                findViewById<ImageView>(R.id.business_image3).setOnClickListener(null)
                findViewById<ImageView>(R.id.business_image3).visibility = View.INVISIBLE
            }
            if (count > 3) {
                findViewById<ImageView>(R.id.business_image4).visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(
                        activity,
                        findViewById(R.id.business_image4),
                        businessProfileInfo!!.photoGallery[3], EntityTypeEnum.DEFAULT, true)
                findViewById<ImageView>(R.id.business_image4).setTag(findViewById<View>(R.id.business_image4).id,
                        businessProfileInfo)
                findViewById<ImageView>(R.id.business_image4).setTag(R.string.holder, 3)
                findViewById<ImageView>(R.id.business_image4).setOnClickListener(downloadmore)
            } else {
                findViewById<ImageView>(R.id.business_image4).setOnClickListener(null)
                findViewById<ImageView>(R.id.business_image4).visibility = View.INVISIBLE
            }
            if (count > 4) {
                findViewById<ImageView>(R.id.business_image5).visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(
                        activity,
                        findViewById(R.id.business_image5),
                        businessProfileInfo!!.photoGallery[4], EntityTypeEnum.DEFAULT, true)
                findViewById<ImageView>(R.id.business_image5).setTag(findViewById<View>(R.id.business_image5).id,
                        businessProfileInfo)
                findViewById<ImageView>(R.id.business_image5).setTag(R.string.holder, 4)
                findViewById<ImageView>(R.id.business_image5).setOnClickListener(downloadmore)
            } else {
                findViewById<ImageView>(R.id.business_image5).setOnClickListener(null)
                findViewById<ImageView>(R.id.business_image5).visibility = View.INVISIBLE
            }
            // With more than five images the fifth slot also carries the "+N" overlay; for
            // example, eight images show "+3". Its holder is 4, so a tap opens the gallery
            // starting at the fifth image.
            if (count > 5) {
                findViewById<TextView>(R.id.business_image_more_text).visibility = View.VISIBLE
                AppUtils.loadImageWithOptions(
                        activity,
                        findViewById(R.id.business_image5),
                        businessProfileInfo!!.photoGallery[4], EntityTypeEnum.DEFAULT, true)
                findViewById<TextView>(R.id.business_image_more_text).setTag(findViewById<View>(R.id.business_image_more_text).id, businessProfileInfo)
                findViewById<TextView>(R.id.business_image_more_text).setTag(R.string.holder, 4)
                findViewById<TextView>(R.id.business_image_more_text).setOnClickListener(downloadmore)
                findViewById<TextView>(R.id.business_image_more_text).text = "+" + (count - 5)
            } else {
                findViewById<TextView>(R.id.business_image_more_text).setOnClickListener(null)
                findViewById<TextView>(R.id.business_image_more_text).visibility = View.INVISIBLE
            }
        }
    }

    // ---- binding the profile ----
    fun bindBusinessProfile() {
        // A null module map leaves the previous moduleVisibility and its views as they were.
        businessProfileInfo!!.profileModules?.let {
            moduleVisibility = it
            applyModuleVisibility()
        }
        // A new node on every bind, so screens opened after a reload get the fresh name and
        // picture.
        profileNode = ProfileNode()
        profileNode!!.nodeType = NodeTypeEnum.BUSINESS.value
        profileNode!!.id = businessProfileInfo!!.id
        profileNode!!.name = businessProfileInfo!!.displayName
        profileNode!!.profilePic = businessProfileInfo!!.profilePic
        profileNode!!.statusMessage = businessProfileInfo!!.statusMessage
        this.geoPoint = businessProfileInfo!!.geoPoint
        // The map must be a platform MapFragment in the layout, or this cast throws. Each bind
        // asks for the map again.
        val mapFragment: MapFragment = fragmentManager.findFragmentById(R.id.map) as MapFragment
        mapFragment.getMapAsync(this)

        no_review_description.text = "Be the first one to review " + businessProfileInfo!!.displayName + " institute"
        // Only REVIEW, PROGRAM, FOLLOWER and APPLICATION_FORM act here. TAG is handled once the
        // alerts arrive in loadBusinessProfile2, and any other value is ignored.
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
                            startActivityForResult(reviewIntent, 3)
                            // Removing the extra stops the next bind from opening the review
                            // screen again.
                            intent.removeExtra("business_menu_type")
                            AppUtils.animateLeftToRight(this@BusinessDetailActivity)
                        }
                        BusinessMenuType.PROGRAM -> {
                            startActivity(ProgramsSearchActivity.createBusinessIntent(this@BusinessDetailActivity, "", businessId, userRole!!))
                            // Same for the program search.
                            intent.removeExtra("business_menu_type")
                            AppUtils.animateLeftToRight(this@BusinessDetailActivity)
                        }
                        BusinessMenuType.FOLLOWER -> {
                            val searchIntent = Intent(this@BusinessDetailActivity, PeopleSearchActivity::class.java)
                            searchIntent.putExtra("searchText", "")
                            businessId?.let {
                                searchIntent.putExtra("businessId", it)
                            }
                            searchIntent.putExtra("itemId", "")
                            startActivity(searchIntent)
                            AppUtils.animateLeftToRight(this@BusinessDetailActivity)
                        }
                        BusinessMenuType.APPLICATION_FORM -> {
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
        if (!businessProfileInfo!!.profilePic.isNullOrEmpty()) {
            logo.setColorFilter(ContextCompat.getColor(this@BusinessDetailActivity, android.R.color.transparent))
            AppUtils.loadImageWithOptions(this@BusinessDetailActivity, logo, businessProfileInfo!!.profilePic, EntityTypeEnum.EDUCATION, true)
        } else {
            logo.setImageResource(R.drawable.gc_institute_black)
            logo.setColorFilter(ContextCompat.getColor(this@BusinessDetailActivity, android.R.color.white))
        }
        institute_name.text = businessProfileInfo!!.displayName
        // Refreshes the role from each profile, so a role change on the server takes effect on
        // reload. The menu branches above still read the previous value.
        userRole = businessProfileInfo!!.userRole
        if (businessProfileInfo!!.statusMessage.isEmpty()) {
            status.visibility = View.GONE
        } else {
            status.visibility = View.VISIBLE
            status.text = businessProfileInfo!!.statusMessage
        }
        // A null or empty geo point falls back to the string-resource coordinates, which also
        // centre the map.
        if (geoPoint != null && !geoPoint!!.isEmpty) {
            latLng = LatLng(geoPoint!!.lat, geoPoint!!.lon)
        } else {
            latLng = LatLng(this.getString(R.string.india_lat).toDouble(), this.getString(R.string.india_lon).toDouble())
        }
        address.text = businessProfileInfo!!.address
        bindGalleryImages()
        updateStatusCards(businessProfileInfo!!)
        // NaN shows the "nr" string; otherwise one decimal, so 3.86 shows "3.9".
        if (businessProfileInfo!!.rating.isNaN()) {
            rating.setText(R.string.nr)
        } else {
            rating.setText(DecimalFormat("0.0").format(businessProfileInfo!!.rating))
        }
        // Example: 12 votes shows "Based on 12 ratings".
        basedontext.text = "Based on " + businessProfileInfo!!.ratingVotes + " ratings"
        // The title is only rewritten when it differs from the node name.
        if (toolbar_title.text.toString() != profileNode!!.name) {
            toolbar_title.text = profileNode!!.name
        }
        var isOwnerOrAdmin = false
        // These settings come after applyModuleVisibility and override what it set for the same
        // views.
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
            // Runs inside a Realm transaction but only starts the request; its result comes later
            // on the main thread.
            disposables.executeTransaction { loadOwnerAlerts() }
            // An intent flag can open the owner's gallery editor right after the bind.
            if (intent.hasExtra("open_info_gallery") && intent.getBooleanExtra("open_info_gallery", false)) {
                showImages(businessProfileInfo!!.photoGallery, true)
            }
        } else {
            followTagsController = FollowTagsController(this@BusinessDetailActivity, businessId!!)
            // An intent flag can open the follow-network screen right after the bind.
            if (intent.getBooleanExtra("show_network", false)) {
                followTagsController!!.loadFollowTags()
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
            disposables.executeTransaction { loadProfileAlerts() }
            // The two follow buttons swap, so only one shows at a time.
            if (businessProfileInfo!!.isFollowStatus) {
                follow_button.visibility = View.GONE
                follow_network_button.visibility = View.VISIBLE
            } else {
                follow_button.visibility = View.VISIBLE
                follow_network_button.visibility = View.GONE
            }
            // Restores the page after a retry from the no-internet screen, which only visitors
            // ever get.
            clayout.visibility = View.VISIBLE
            noInternetScreen.visibility = View.GONE
        }
        // The tracker is created once. Its distance callback reads latLng at call time, so it
        // follows the latest bind.
        if (gpsTracker == null) {
            gpsTracker = LocationTracker(this@BusinessDetailActivity, object : LocationCallback {
                override fun onDone() {
                    AppUtils.showToast(activity, "Please check internet connectivity")
                }

                override fun onNamed(city: String?, country: String?) {
                }

                override fun onLocation(point: GeoPoint, cityName: String) {
                    // 'K' asks for the distance in kilometres
                    val distance = calculateDistance(latLng!!.latitude, latLng!!.longitude, point.lat, point.lon, 'K')
                    // Example: 3.456 km shows "3.46 km" and 12.5 shows "12.5 km".
                    val df = DecimalFormat("0.0#")
                    gps_kms.text = df.format(distance) + " km"
                }
            })
        }
        // Visitors see the email button only when there is an address. Owners and admins always
        // see it, and a missing address goes in as an empty string. The call and website buttons
        // below follow the same rule.
        if (!businessProfileInfo!!.emailId.isNullOrEmpty() || isOwnerOrAdmin) {
            communicationLabels.clear()
            communicationLabels[CommunicationTypeEnum.EMAIL] = businessProfileInfo!!.emailId ?: ""
            email_business.visibility = View.VISIBLE
        } else {
            email_business.visibility = View.GONE
        }
        if (!businessProfileInfo!!.phoneNo.isNullOrEmpty() || isOwnerOrAdmin) {
            communicationTypes.clear()
            communicationTypes[CommunicationTypeEnum.CALL] = businessProfileInfo!!.phoneNo ?: ""
            call_business.visibility = View.VISIBLE
        } else {
            call_business.visibility = View.GONE
        }
        if (!businessProfileInfo!!.webLink.isNullOrEmpty() || isOwnerOrAdmin) {
            communicationTypeMapC.clear()
            communicationTypeMapC[CommunicationTypeEnum.WEB] = businessProfileInfo!!.webLink ?: ""
            web_business.visibility = View.VISIBLE
        } else {
            web_business.visibility = View.GONE
        }
        // EDUCATION profiles get events, banner, opening hours, brochure and similar institutes.
        // OTHER profiles get jobs and the about card. Any other type adds nothing here.
        when (businessProfileInfo!!.entityType) {
            BusinessTypeEnum.EDUCATION -> {
                if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
                    setScreenInfo("Institute Detail Owner", "BusinessId: " + businessId!!)
                } else {
                    setScreenInfo("Institute Detail Other", "BusinessId: " + businessId!!)
                }
                about_card.visibility = View.GONE
                jobs_card.visibility = View.GONE
                // The adapter is built with request code 96, the same code that reloads the events
                // in onActivityResult.
                upcomingEventAdapter = UpcomingEventAdapter(this@BusinessDetailActivity, GetEventsResponse().apply {
                    events = ArrayList()
                    nextPageURL = ""
                }, businessId!!, "", 96)
                upcoming_calendar_recyclerview.setHasFixedSize(true)
                upcoming_calendar_recyclerview.layoutManager = LinearLayoutManager(upcoming_calendar_recyclerview.context, LinearLayoutManager.HORIZONTAL, false)
                upcoming_calendar_recyclerview.adapter = upcomingEventAdapter
                upcoming_calendar_recyclerview.isNestedScrollingEnabled = false
                loadUpcomingEvents()
                // A null gallery shows the default banner.
                setBannerImages(businessProfileInfo!!.photoGallery ?: emptyList())
                open_status.visibility = View.VISIBLE
                open_status_divider.visibility = View.VISIBLE
                val info = AppUtils.getOpeningStatus(businessProfileInfo!!.dayTiming)
                if (info.isNotEmpty()) {
                    // Html.fromHtml with a mode exists from API 24, but this check uses > 24, so
                    // API 24 itself takes the one-argument form.
                    if (Build.VERSION.SDK_INT > 24) {
                        open_status.text = Html.fromHtml(info, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        open_status.text = Html.fromHtml(info)
                    }
                } else {
                    // An empty opening status hides the line and its divider.
                    open_status.visibility = View.GONE
                    open_status_divider.visibility = View.GONE
                }
                // Owners and admins always see the brochure card; visitors see it only when a link
                // exists.
                if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
                    brochure_card.visibility = View.VISIBLE
                } else {
                    if (businessProfileInfo!!.businessBrochure.isNullOrEmpty()) {
                        brochure_card.visibility = View.GONE
                    } else {
                        brochure_card.visibility = View.VISIBLE
                    }
                }
                // The adapter starts with an empty first page and the follow row layout.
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
                // Similar businesses are fetched unless the module is explicitly off; an empty
                // answer hides the section.
                if (!moduleVisibility.containsKey(BusinessProfileModule.SIMILAR_INSTITUTES) || moduleVisibility[BusinessProfileModule.SIMILAR_INSTITUTES] as Boolean) {
                    compositeDisposable.add(businessApiService.getSimilarBusinesses(businessId!!, requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableSingleObserver<GetBusinessFollowingResponse>() {
                        override fun onError(throwable: Throwable) {
                            showError(throwable, "getSimilarBusinesses")
                        }

                        override fun onSuccess(t: GetBusinessFollowingResponse) {
                            similarInstituteAdapter!!.replaceWithFirstPage(t)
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
                // The add-jobs button always hides and the facilities card always shows for this
                // type, whatever the owner block set above.
                add_jobs.visibility = View.GONE
                facilities_card.visibility = View.VISIBLE
            }
            // Owners and admins of an OTHER profile may add jobs; the institute-only cards and
            // both tile rows are hidden.
            BusinessTypeEnum.OTHER -> {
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
                // An empty or null description hides the about card; otherwise it becomes
                // expandable text.
                if (businessProfileInfo?.entityInfo.isNullOrEmpty())
                    about_card.visibility = View.GONE
                else {
                    about_exam_text.text = businessProfileInfo?.entityInfo
                    setupExpandableText(about_exam_text, about_button_toggle)
                }
                // The feature rows are rebuilt from scratch on each bind.
                about_ll.removeAllViews()
                for (item in businessProfileInfo!!.entityFeatures.keys) {

                    businessProfileInfo!!.entityFeatures[item]?.let {
                        // A value whose string form is empty gets no row.
                        if (it.toString().isNotEmpty()) {
                            val inflatedBusinessView = View.inflate(this@BusinessDetailActivity, R.layout.business_page_info_entity_row, null)
                            inflatedBusinessView.heading.text = item
                            inflatedBusinessView.valueText.text = it.toString()
                            about_ll.addView(inflatedBusinessView)
                        }
                    }

                }
            }
            else -> {
            }
        }
        // A profile view is tracked on every bind, reloads included, in a fresh container that
        // outlives the page.
        CompositeDisposable().add(searchSchemaService.trackProfileView(businessId!!, requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableCompletableObserver() {
            override fun onComplete() {
            }

            override fun onError(t: Throwable) {
                showError(t, "trackProfileViewAPI")
            }
        }))
    }

    // ---- job cards, map, errors ----
    private fun populateJobCards(jobs: List<JobInfo?>) {
        // Reads the full list size before checking whether the page is still alive.
        val jobsCount = jobs.size
        // The result can arrive after the page closes, in which case nothing is drawn.
        if (activity.isFinishing || activity.isDestroyed) return
        (findViewCached(R.id.jobs_cards_ll) as LinearLayout).removeAllViews()
        (findViewCached(R.id.jobs_cards_ll) as LinearLayout).visibility = View.VISIBLE
        // The container is cleared first, so a reload replaces the cards rather than adding to
        // them.
        if (!jobs.isEmpty()) {
            var i = 0
            for (job in jobs) {
                // Null entries are skipped and do not count toward the two cards.
                job?.apply {
                // Only the first two jobs get a card
                if (i < 2) {
                    // Inflated against a throwaway LinearLayout with attach false, so the card
                    // gets LinearLayout params without being attached; it is added to
                    // jobs_cards_ll below.
                    val jobView = LayoutInflater.from(activity).inflate(R.layout.job_inflate_row_item, LinearLayout(activity), false)
                    (jobView.findViewById(R.id.job_position) as TextView).setText(jobRole)
                    (jobView.findViewById(R.id.job_company) as TextView).setText(businessName)
                    (jobView.findViewById(R.id.jobLocations) as TextView).setText(jobEventDetail.eventPlaceName)
                    (jobView.findViewById(R.id.jobPostedTime) as TextView).setText("posted " + AppUtils.timeAgo(jobPublishStartDate) + " ago")
                    AppUtils.loadImageWithOptions(activity, jobView.findViewById<DynamicImageView>(R.id.jobImage), businessLogo, EntityTypeEnum.JOB, false)
                    // Ordinals 2 to 5 map to the labels below. Any other ordinal leaves the label
                    // empty, so that line starts with " (".
                    var jobtype = ""
                    jobType?.let {
                        when(it.ordinal) {
                            2 -> {
                                jobtype = "Work From Home"
                            }
                            3 -> {
                                jobtype = "Full Time"
                            }
                            4 -> {
                                jobtype = "Part Time"
                            }
                            5 -> {
                                jobtype = "Internship"
                            }
                            else ->{}
                        }
                    }
                    (jobView.findViewById(R.id.jobTypeExperience) as TextView).setText(jobtype + " (" + jobMinExp +" - " + jobMaxExp + " years)")
                    // Example: 57 views shows "57 Views"; zero shows "No Views".
                    if(jobViews > 0){
                        (jobView.findViewById(R.id.jobViews) as TextView).setText(jobViews.toString() + " Views")
                    } else {
                        (jobView.findViewById(R.id.jobViews) as TextView).setText("No Views")
                    }
                    // For whole-number salaries, 250000 gives "2L". Exactly 100000 is not above
                    // 100000 and gives "100K", and anything under 1000 gives "0".
                    var minSalaryText = ""
                    var maxSalaryText = "0"
                    if (jobMinSalary > 100000)
                        minSalaryText = (jobMinSalary / 100000).toString() + "L"
                    else {
                        if (jobMinSalary / 1000 > 0)
                            minSalaryText = (jobMinSalary / 1000).toString() + "K"
                        else
                            minSalaryText = "0"
                    }
                    // The maximum follows the same rule and starts at "0", so 800 also shows "0".
                    if (jobMaxSalary > 100000)
                        maxSalaryText = (jobMaxSalary / 100000).toString() + "L"
                    else {
                        if (jobMaxSalary / 1000 > 0)
                            maxSalaryText = (jobMaxSalary / 1000).toString() + "K"
                    }
                    (jobView.findViewById(R.id.jobSalary) as TextView).setText(minSalaryText + " - " + maxSalaryText + " INR")
                    (jobView.findViewById(R.id.likeJob) as AppCompatCheckBox).isChecked = activityStatus.get(ActivityKeySet.LIKE_STATUS.value) as Boolean
                    (jobView.findViewById(R.id.likeJob) as AppCompatCheckBox).tag = this
                    (jobView.findViewById(R.id.likeJob) as AppCompatCheckBox).setOnClickListener(LikeJobClickListener(this@BusinessDetailActivity, jobView))
                    (jobView.findViewById(R.id.broadcastJob) as AppCompatImageView).tag = this
                    (jobView.findViewById(R.id.broadcastJob) as AppCompatImageView).setOnClickListener(RePostClickListener(this@BusinessDetailActivity))
                    (jobView.findViewById(R.id.bookMarkJob) as AppCompatCheckBox).isChecked = activityStatus.get(ActivityKeySet.GOING_STATUS.value) as Boolean
                    (jobView.findViewById(R.id.bookMarkJob) as AppCompatCheckBox).tag = this
                    (jobView.findViewById(R.id.bookMarkJob) as AppCompatCheckBox).setOnClickListener(GoingStatusClickListener(this@BusinessDetailActivity, jobView))
                    (jobView.findViewById(R.id.parentLayout) as ConstraintLayout).tag = this
                    (jobView.findViewById(R.id.parentLayout) as ConstraintLayout).setOnClickListener(JobItemClickListener(this@BusinessDetailActivity))
                    (jobView.findViewById(R.id.shareJob) as AppCompatImageView).tag = this
                    (jobView.findViewById(R.id.shareJob) as AppCompatImageView).setOnClickListener(ShareExperienceClickListener(this@BusinessDetailActivity, jobView))
                    // Skill chips get 5 dp margins on every side. Each chip is tagged with its
                    // skill for SkillClickListener.
                    val skillFlowLayout : FlowLayout = jobView.findViewById(R.id.mySkillFlowLayout) as FlowLayout
                    skillFlowLayout.removeAllViews()
                    if(jobSkills.isNotEmpty()) {
                        var param : FlowLayout.LayoutParams = FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT)
                        param.setMargins(AppUtils.dipToPxInt(5, activity), AppUtils.dipToPxInt(5, activity), AppUtils.dipToPxInt(5, activity), AppUtils.dipToPxInt(5, activity))
                        for (skill in jobSkills) {
                            var skrow = LayoutInflater.from(activity).inflate(R.layout.article_skill_inflater, null)
                            skrow.setLayoutParams(param)
                            (skrow.findViewById(R.id.skillName) as TextView).setText(skill.skillName)
                            (skrow.findViewById(R.id.delete_skill) as ImageView).setImageResource(R.drawable.gc_link_small)
                            skillFlowLayout.addView(skrow)
                            skrow.tag = skill
                            skrow.setOnClickListener(SkillClickListener(this@BusinessDetailActivity))
                        }
                    }
                    (findViewCached(R.id.jobs_cards_ll) as LinearLayout).addView(jobView)
                    // The counter rises only for drawn cards, which stops drawing after the
                    // second.
                    i++
                }
            }
            }
        } else {
            // An empty list shows a single placeholder card reading "No Jobs Posted".
            var noJob = activity.layoutInflater.inflate(R.layout.empty_placeholder, findViewCached(R.id.jobs_cards_ll) as LinearLayout, false)
            noJob.setBackgroundColor(activity.resources.getColor(R.color.light_gray) )
            (noJob.findViewById(R.id.placeholder_image) as ImageView).setImageResource(R.drawable.gc_program_black)
            (noJob.findViewById(R.id.placeholder_image) as ImageView).setColorFilter(ContextCompat.getColor(activity, R.color.gocheck_black))
            (noJob.findViewById(R.id.placeholder_title) as TextView).setVisibility(View.GONE)
            (noJob.findViewById(R.id.placeholder_text) as TextView).setText("No Jobs Posted")
            (findViewCached(R.id.jobs_cards_ll) as LinearLayout).addView(noJob)
        }
    }



    /**
     * Owners and admins pick a new location, and the pick returns under code 45. Everyone else
     * opens a read-only map of the business.
     */
    private fun openMap() {
        if (userRole == UserRoleEnum.ADMIN || userRole === UserRoleEnum.OWNER) {
            // Without location permission the owner's tap starts nothing here.
            if (PermissionUtils.checkLocationPermission(activity)) {
                val point = GeoPoint(latLng!!.latitude, latLng!!.longitude)
                // The picker opens at the current marker position, and back returns OK.
                val intent = LocationPickerActivity
                        .Builder()
                        .withLocation(point.lat, point.lon)
                        .withGeolocApiKey(activity.resources.getString(R.string.google_api_key))
                        .withSearchZone("es_ES")
                        .withDefaultLocaleSearchZone()
                        .shouldReturnOkOnBackPressed()
                        .withSatelliteViewHidden()
                        .withGooglePlacesEnabled()
                        .withGoogleTimeZoneEnabled()
                        .withVoiceSearchHidden()
                        .withUnnamedRoadHidden()
                        .build(applicationContext)
                activity.startActivityForResult(intent, 45)
                activity.overridePendingTransition(R.anim.fade_in_center, R.anim.no_transition)
            }
        } else {
                // Visitors get a map only when the profile has a non-empty geo point. The address
                // line joins name and address, for example "Name, Street 1".
                val geoPoint = businessProfileInfo
                if (geoPoint != null && !geoPoint.getGeoPoint().isEmpty()) {
                    val lat = businessProfileInfo!!.geoPoint.lat
                    val lon = businessProfileInfo!!.geoPoint.lon
                    val address = businessProfileInfo!!.businessName + ", " + businessProfileInfo!!.address
                    val icon = businessProfileInfo!!.profilePic

                    val mapIntent = Intent(activity, MapsActivity::class.java)
                    mapIntent.putExtra("latitude", lat)
                    mapIntent.putExtra("longitude", lon)
                    mapIntent.putExtra("address", address)
                    // An empty or null picture leaves out the icon extra.
                    if (icon != null && icon.isNotEmpty()) {
                        mapIntent.putExtra("icon", icon)
                    }
                    activity.startActivity(mapIntent)
                    AppUtils.animateLeftToRight(activity)
                }
        }
    }


    /**
     * A network failure shows "No internet connection!". An HTTP error shows the "error" field of
     * its JSON body. Anything else, or a body that fails to parse, falls back to the unknown-error
     * text with the exception message.
     */
    private fun showError(e: Throwable, message: String) {
        var text_error = ""
        try {
            if (e is IOException) text_error = "No internet connection!" else if (e is HttpException) {
                assert(e.response()?.errorBody() != null)
                val body = e.response()?.errorBody() ?: throw NullPointerException()
                // The error body can be read only once; after this call it is consumed.
                val response = body.string()
                text_error = JSONObject(response).getString("error")
            }
        } catch (ef: IOException) {
            ef.printStackTrace()
        } catch (ef: JSONException) {
            ef.printStackTrace()
        } catch (ef: Exception) {
            ef.printStackTrace()
        }

        // Also reached when an HTTP body parses but its text is empty.
        if (TextUtils.isEmpty(text_error)) text_error = "Unknown error occurred!  " + e.message
        val messageError = "$message ${e.printStackTrace()}"
        // Shown for a short time on the root layout, which is found through the view cache.
        val snackbar = Snackbar.make(findViewCached(R.id.root) as RelativeLayout, "" + text_error, Snackbar.LENGTH_SHORT)
        val sbView = snackbar.view
        val textView = sbView.findViewById(R.id.snackbar_text) as TextView
        textView.setTextColor(Color.YELLOW)
        snackbar.show()
    }


    // ---- members the pieces call but none declares ----
    fun getBusinessApiService(): BusinessApi = businessApiService

    /**
     * Views are looked up once per id and then served from the cache; an id that finds no view
     * throws.
     */
    fun findViewCached(id: Int): View {
        // The cache is created on the first lookup.
        if (cache == null) {
            cache = HashMap()
        }
        var view = cache!![id]
        if (view == null) {
            // A missing view throws here, and a null is never cached.
            view = findViewById<View>(id)!!
            cache!![id] = view
        }
        return view
    }

    /**
     * Retry from the no-internet screen: the page comes back and the profile is asked for again.
     */
    private fun reload() {
        // The page shows again before the request starts; a second network failure brings the
        // no-internet screen back.
        findViewById<View>(R.id.noInternetScreen).visibility = View.GONE
        findViewById<CoordinatorLayout>(R.id.clayout).visibility = View.VISIBLE
        loadBusinessProfile()
    }

    /**
     * Owners and admins: the business's alert counts from the server, shown and kept in Realm
     * for the next opening (loadBusinessProfile2 shows the kept ones first).
     */
    private fun loadOwnerAlerts() {
        // The counts are shown first and then written to Realm, where loadBusinessProfile2 finds
        // them on the next opening.
        compositeDisposable.add(genericApis.getProfileAlerts(businessId!!, object : ResultCallback {
            override fun onSuccess(successData: Any) {
                profileAlerts = successData as ProfileAlerts
                updateCounts()
                // A separate transaction from the one that started this request.
                disposables.executeTransaction(ProfileAlertsSubscriber(this@BusinessDetailActivity, successData))
            }

            override fun onError(error: Throwable?) {
                if (error != null) showError(error, "getProfileAlerts")
            }
        }))
    }

    /**
     * Everyone else: the business's follower and post counts from the server.
     */
    private fun loadProfileAlerts() {
        // Same call as for owners, but nothing is written to Realm.
        compositeDisposable.add(genericApis.getProfileAlerts(businessId!!, object : ResultCallback {
            override fun onSuccess(successData: Any) {
                profileAlerts = successData as ProfileAlerts
                updateCounts()
            }

            override fun onError(error: Throwable?) {
                if (error != null) showError(error, "getProfileAlerts")
            }
        }))
    }
}
