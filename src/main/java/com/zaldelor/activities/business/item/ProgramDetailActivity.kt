/*
 * Drives the program detail screen. onCreate reads stored credentials into requestParams and
 * requestBody, creates the Retrofit services and wires the page's clickable views to onClick,
 * whose branches each handle one view id. readIntentExtras then takes the ItemProfileInfo extra
 * and calls populateProfile, which applies the module visibility map, fills the page and starts
 * the per-section requests; every call subscribes on the io scheduler and reports on the main
 * thread. userRole splits the flow: owners and admins get counters, cached in Realm, and
 * notification prompts, while others get events, similar programs and follow controls. Screens
 * started for a result come back through onActivityResult, whose request code picks the reload.
 */
package com.zaldelor.activities.business.item

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapters.FacilityAdapter
import app.adapters.FollowingItemAdapter
import app.adapters.ImagePagerAdapter
import app.adapters.RecommendationAdapter
import app.adapters.UpcomingEventAdapter
import app.api.ApiService
import app.api.BusinessApi
import app.api.ItemApi
import app.api.RetrofitFactory
import app.api.UserApi
import app.business.item.handlers.ChatClickListener
import app.business.item.handlers.CommunicationClickListener
import app.business.item.handlers.ContactClickListener
import app.business.item.handlers.EditProgramClickListener
import app.business.item.handlers.GalleryPickClickListener
import app.business.item.handlers.ProfileAlertsTransaction
import app.business.item.handlers.RatingsScrollRunnable
import app.business.item.handlers.ReviewLikeListener
import app.business.item.handlers.ReviewProfileClickListener
import app.callbacks2.DismissCallback
import app.callbacks2.FileCallback
import app.callbacks2.LocationCallback
import app.follow.tag.ItemFollowTagsDialog
import app.follow.tag.ShareDialog
import app.location.tracking.LocationTracker
import app.location.tracking.RatingBar
import app.model.response.ImageURLResponse
import app.util.AppUtils
import app.util.CustomTabLinkOpener
import app.util.Distance.calculateDistance
import app.util.GenericApis
import app.util.ImageUtils
import app.util.PreferenceStore
import com.facebook.network.connectionclass.ConnectionQuality
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.viewpagerindicator.CirclePageIndicator
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.business.AdmissionProcedureActivity
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.business.BusinessTagFollowersActivity
import com.zaldelor.activities.business.FacultyActivity
import com.zaldelor.activities.business.FeesStructureActivity
import com.zaldelor.activities.business.ImageGalleryActivity
import com.zaldelor.activities.business.MapsActivity
import com.zaldelor.activities.business.ReviewActivity
import com.zaldelor.activities.business.WriteReviewActivity
import com.zaldelor.activities.business.application.ApplicationFormActivity
import com.zaldelor.activities.business.application.InstituteApplicationListActivity
import com.zaldelor.activities.common.AboutUsActivity
import com.zaldelor.activities.common.BrochureUploadActivity
import com.zaldelor.activities.common.CalendarEventsActivity
import com.zaldelor.activities.common.CreateCalendarEventActivity
import com.zaldelor.activities.common.ParamRatingsActivity
import com.zaldelor.activities.search.PeopleSearchActivity
import com.zaldelor.activities.user.ChatExchangeActivity
import com.zaldelor.activities.user.MessagesActivity
import com.zaldelor.activities.user.MyActivities
import com.zaldelor.activities.user.NotificationsActivity
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.controller.ContactService
import com.zaldelor.enumeration.AdPositionEnum
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.EventModeEnum
import com.zaldelor.enumeration.FileType
import com.zaldelor.enumeration.ImageType
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.enumeration.ItemProfileModule
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.NotificationFlag
import com.zaldelor.enumeration.ProgramModeEnum
import com.zaldelor.enumeration.RecentSearchTypeEnum
import com.zaldelor.enumeration.ReviewFilterType
import com.zaldelor.enumeration.ReviewTypeEnum
import com.zaldelor.enumeration.ShareType
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.realmobj.RealmEnum
import com.zaldelor.model.realmobj.RealmItemFollowNode
import com.zaldelor.model.realmobj.RealmProfileAlert
import com.zaldelor.model.realmobj.RealmRecentSearchObj
import com.zaldelor.model.request.business.GetProfileReviewsRequest
import com.zaldelor.model.request.business.UpdateLikeStatusRequest
import com.zaldelor.model.request.search.SearchFilter
import com.zaldelor.model.request.search.SearchRequest
import com.zaldelor.model.response.AsyncFlagResponse
import com.zaldelor.model.response.GetEventsResponse
import com.zaldelor.model.response.ProfileAlerts
import com.zaldelor.model.response.business.BusinessFollowNode
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.business.GetItemFollowingResponse
import com.zaldelor.model.response.business.GetProfileReviewsResponse
import com.zaldelor.model.response.business.Item.GetItemRecommendationsResponse
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import com.zaldelor.utils.customviews.AppBarStateChangeListener
import com.zaldelor.utils.customviews.CommunicationActivity
import com.zaldelor.utils.customviews.CustomNestedScrollView
import com.zaldelor.utils.customviews.DynamicImageView
import com.zaldelor.utils.customviews.FontFitTextView
import com.zaldelor.utils.customviews.LinearLayoutManagerWithSmoothScroller
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.io.IOException
import java.io.Serializable
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.TimeZone
import kotlin.math.abs
import kotlinx.android.synthetic.main.activity_program_detail.*
import kotlinx.android.synthetic.main.review_row_item.view.*
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * The program page: fees, eligibility, procedure, curriculum, gallery, reviews, ratings,
 * map, follow and apply. Owners and admins of the program see its counters and management entries
 * instead of the follow and apply controls.
 */
class ProgramDetailActivity : BaseActivity(), OnMapReadyCallback, View.OnClickListener {

    /**
     * The page itself, used as the Context for adapters, dialogs and intents. Nested observers and
     * the companion helpers reach the page through this field or through the class reference.
     */
    val activity: Activity = this
    /**
     * One Gson instance serializes requestParams, and each per-call copy of it, into JSON request
     * bodies.
     */
    val gson = Gson()
    // Realm, for the profile alerts and the followed/recent item records
    private val subscriptions: Realm = Realm.getDefaultInstance()

    /**
     * userId, userToken and deviceId are read from PreferenceStore in onCreate. Being lateinit,
     * any read before onCreate throws. loadReviews and the like-status requests use them directly,
     * and requestParams is built from them as well.
     */
    lateinit var userId: String
    lateinit var userToken: String
    lateinit var deviceId: String
    /**
     * Read from the application when the activity is constructed. It may be null and is put into
     * requestParams and into the review requests as is.
     */
    private var appId: String? = GoCheckApplication.getInstance().appId

    /**
     * businessId, itemId and userRole are copied from itemProfileInfo in readIntentExtras. Most
     * click handlers and requests dereference them with !!, so they depend on the item extra
     * having been read first.
     */
    var businessId: String? = null
    var itemId: String? = null
    var userRole: UserRoleEnum? = null
    /**
     * Replaced wholesale by the response in loadProfileInfo, then rendered again by
     * populateProfile. The thumbnails keep a reference to it as a view tag, which clickListener
     * reads back.
     */
    var itemProfileInfo: ItemProfileInfo? = null
    var profileNode: ProfileNode? = null
    /**
     * Set by ProfileAlertsHandler, or, for owners and admins, earlier from the Realm copy. While
     * it is null the chat button does nothing, and updateProfileCounts must not run because it
     * dereferences it with !!.
     */
    var profileAlerts: ProfileAlerts? = null
    /**
     * Built once for the similar-programs search. The null check in readIntentExtras keeps a later
     * reading of the extras from sending the search again.
     */
    var searchRequest: SearchRequest? = null
    /**
     * Set from the item's geo point in populateProfile before getMapAsync is called, because
     * onMapReady and the distance callback both dereference it.
     */
    var location: LatLng? = null
    var businessGeoPoint: GeoPoint? = null

    /**
     * Both slider dialogs are rebuilt each time readIntentExtras reads an item. imageSliderDialog
     * is given the item id and has setCurriculum(true); showImages uses it for the syllabus.
     * curriculumImageDialog has no item id and setCurriculum(false); showImages uses it for the
     * gallery. onActivityResult routes results to one of the two by isCurriculum.
     */
    var imageSliderDialog: ImageSliderDialog? = null
    var curriculumImageDialog: ImageSliderDialog? = null
    /**
     * Progress dialog for the follow request. It is created on the first follow and shown again on
     * later ones. Its DismissCallback calls onBackPressed of the page.
     */
    private var dialog: Dialog? = null
    /**
     * The suggestion dialog. It is built once around dialogView and reused on every later opening.
     */
    private var inAppropriateDialog: AlertDialog? = null
    // the suggestion dialog's content, inflated in onCreate
    private lateinit var dialogView: View
    /**
     * Created only for users who are neither owner nor admin. The follow-network click
     * dereferences it with !!, which relies on that branch having run.
     */
    var followHelper: ItemFollowTagsDialog? = null
    /**
     * Created on the first populateProfile only. It feeds the distance text and is stopped in
     * onDestroy. The location branches of onRequestPermissionsResult and onActivityResult forward
     * to it.
     */
    private var locationTracker: LocationTracker? = null
    /**
     * The rating widget of the open rate dialog. showRateDialog builds a new one each time and
     * reads its rating on submit.
     */
    private var itemSyllabusAdapter: RatingBar? = null

    /**
     * slideForward and slideBackward cancel and re-post runnable on handler with a 5000 ms delay,
     * but only when both fields are non-null.
     */
    var handler: Handler? = null
    var runnable: Runnable? = null
    /**
     * Index of the parameter-ratings card in view. Each slide moves it by one and passes it to
     * updateNavigationButtons, which hides prev at 0 and next at the last index.
     */
    var currentPage = 0
    /**
     * Gates the owner prompts in NotificationFlagObserver. The first prompt shown sets it, and so
     * does a true UPDATE_MAP. Once it is true, no further prompt opens for the life of the
     * activity.
     */
    var eventsLoaded = false
    /**
     * Makes the trending impression check in the scroll listener run once. It is set even when the
     * adapter has too few items to track.
     */
    var adapterShown = false
    /**
     * Set by clickListener from the tapped view's tag. onActivityResult uses it to pick which
     * slider dialog receives the picked file.
     */
    var isCurriculum = false
    /**
     * Total scroll range of the app bar, captured on the first offset callback and then reused to
     * turn offsets into percentages.
     */
    private var scrollRange = 0
    /**
     * Starts false, so the first offset callback at 20% collapse or less scales the logo card up
     * to full size.
     */
    private var isLogoVisible = false

    /**
     * Created only on the non-owner branch of readIntentExtras, with an empty GetEventsResponse.
     * loadItemEvents replaces its events and dereferences it with !!.
     */
    var eventsAdapter: UpcomingEventAdapter? = null
    /**
     * Adapter of the parameter-ratings carousel. populateProfile recreates it with an empty
     * response before calling updateNavigationButtons, which reads its item count.
     */
    var imageAdapter: RecommendationAdapter? = null
    /**
     * Adapter of the placement companies list. readIntentExtras replaces its labels with the
     * item's companies.
     */
    var menuService: FacilityAdapter? = null
    /**
     * Similar-institutes adapter. It is created only for items that are not promoted, and the
     * scroll listener reads it for impression tracking.
     */
    var trendingAdapter: TrendingInstituteAdapter? = null
    /**
     * Similar-programs adapter. Its pendingRequests counter decides which search reply gets to
     * fill it.
     */
    var profileService: FollowingItemAdapter? = null
    /**
     * Banner pager adapter. It is built once, with later calls only swapping its images, and its
     * timer and timer task are cancelled in onDestroy.
     */
    var imagePagerAdapter: ImagePagerAdapter? = null

    /**
     * The four service interfaces, each created in onCreate from its own createRetrofit call.
     */
    lateinit var businessApiService: BusinessApi
    lateinit var userApiService: UserApi
    lateinit var searchSchemaService: ApiService
    lateinit var itemApiService: ItemApi
    /**
     * Serialized once from requestParams in onCreate and reused by every call that needs only the
     * credentials. Calls that add keys build their own body from a copy of requestParams.
     */
    lateinit var requestBody: RequestBody

    /**
     * Replaced by the item's profile modules in populateProfile. A module with no entry counts as
     * visible everywhere this map is read: in applyModuleVisibility and in the reviews, events,
     * gallery, curriculum, similar-program, similar-institute and ratings steps.
     */
    var moduleVisibility: Map<ItemProfileModule, Boolean> = HashMap()

    /**
     * Maps keyed by communication type, filled in populateProfile (communicationContacts is not
     * used). Each is handed unchanged to CommunicationActivity by its own button: numbers by call,
     * emails by email, links by web.
     */
    var communicationContacts: MutableMap<CommunicationTypeEnum, String> = HashMap()
    var communicationNumbers: MutableMap<CommunicationTypeEnum, String> = HashMap()
    var communicationEmails: MutableMap<CommunicationTypeEnum, String> = HashMap()
    var communicationLinks: MutableMap<CommunicationTypeEnum, String> = HashMap()

    /**
     * This is the base set of request fields; each call copies it and adds its own keys. Values
     * may be null; the map is serialized into requestBody in onCreate.
     */
    val requestParams: HashMap<String, Any?> = HashMap()

    /**
     * The static entry points: the intent builders that open this page, plus showError and
     * openMaps as bridges for code that holds the activity.
     */
    companion object IntentFactory {
        @JvmField
        val TAG: String = ProgramDetailActivity::class.java.simpleName
        // The network flag is stored under this key; when true, follow tags load at once.
        var fromNotificationExtra = "show_network"

        // Carries the item and an optional menu type. populateProfile turns the menu type into an
        // immediate jump to reviews, applications or people search, and ProfileAlertsHandler
        // checks it for the tag followers screen.
        @JvmStatic
        fun createIntent(activity: Context?, info: ItemProfileInfo?, type: ItemMenuType?): Intent {
            val intent = Intent(activity, ProgramDetailActivity::class.java)
            intent.putExtra("itemProfileInfo", info)
            intent.putExtra("item_menu_type", type)
            return intent
        }

        // Same intent as createIntent.
        @JvmStatic
        fun newIntent(activity: Context?, itemProfileInfo: ItemProfileInfo?, type: ItemMenuType?): Intent =
            createIntent(activity, itemProfileInfo, type)

        // Builds an intent with no menu type. When isNetworkEnabled is true, a user who is neither
        // owner nor admin gets the follow tags loaded as soon as populateProfile runs.
        @JvmStatic
        fun newIntentForNetwork(activity: Context?, profileInfo: ItemProfileInfo?, isNetworkEnabled: Boolean): Intent {
            val intent = Intent(activity, ProgramDetailActivity::class.java)
            intent.putExtra("itemProfileInfo", profileInfo)
            intent.putExtra(fromNotificationExtra, isNetworkEnabled)
            return intent
        }

        /** The page's snackbar error, for the listeners that work for it. */
        @JvmStatic
        fun showError(activity: ProgramDetailActivity, e: Throwable, tag: String) = activity.showError(e, tag)

        /** Opens the map screen on the program's business, from the map's marker or a map click. */
        @JvmStatic
        fun openMaps(activity: ProgramDetailActivity) = activity.openMap()
    }


    // Opens the curriculum or gallery images of the clicked item, starting at the clicked position
    val clickListener = View.OnClickListener { v ->
        val info = v.getTag(v.id) as ItemProfileInfo
        // The clicked view must carry the item under its own id, an Int position under R.string.holder
        // and a Boolean under R.string.iscurriculum. If any of these is missing or has another
        // type, the casts throw.
        val t = v.getTag(R.string.holder) as Int
        // Kept on the activity rather than in a local because the upload flow of the opened dialog
        // returns later through onActivityResult, which routes the result by this flag.
        isCurriculum = v.getTag(R.string.iscurriculum) as Boolean
        if (isCurriculum) {
            // A null syllabus becomes an empty list, so an owner still gets the upload gallery
            // rather than a crash.
            var syllabus = info.syllabus
            if (syllabus == null) {
                syllabus = ArrayList()
            }
            // Edit rights come from the role stored on the tagged item, not from the userRole
            // field.
            showImages(syllabus, info.userRole === UserRoleEnum.OWNER || info.userRole === UserRoleEnum.ADMIN, true)
        } else {
            // The copied gallery is reordered so the tapped photo comes first. With photos [a, b,
            // c] and position 2, the dialog gets [c, a, b]. Position -1, which the owner
            // placeholder tile carries, or a position past the end leaves the order unchanged.
            val imagesList = ArrayList(info.itemGalleryPhotos)
            if (t != -1 && imagesList.size > t) {
                val `object` = imagesList[t]
                imagesList.removeAt(t)
                imagesList.add(0, `object`)
            }
            showImages(imagesList, info.userRole === UserRoleEnum.OWNER || info.userRole === UserRoleEnum.ADMIN, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_program_detail)
        // Credentials come from PreferenceStore. requestParams must hold all three keys before
        // requestBody is serialized below, since every per-call copy of requestParams reuses them.
        val preferenceStore = PreferenceStore(activity)
        userId = preferenceStore.userId
        userToken = preferenceStore.userToken
        deviceId = preferenceStore.deviceId
        requestParams["userId"] = userId
        // The token is read from a second PreferenceStore, and the !! makes onCreate throw when no
        // token is stored.
        requestParams["userToken"] = PreferenceStore(activity).userToken!!
        requestParams["appId"] =  appId

        // requestBody is a snapshot of the JSON string made here, so later changes to
        // requestParams do not reach it.
        requestBody = GenericApis.jsonBody(gson.toJson(requestParams))
        gson.toJson(requestParams)

        // The collapsing title is left empty. The program name shows in toolbar_title instead,
        // which the app bar listener reveals when the bar collapses.
        val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
        collapsingToolbarLayout.isTitleEnabled = true
        collapsingToolbarLayout.title = ""
        // Inflated once, so the suggestion dialog keeps its typed text between openings. Only a
        // successful submit clears the field.
        dialogView = View.inflate(activity, R.layout.inappropriate_dialog, null)
        businessApiService = RetrofitFactory.createRetrofit(activity).create(BusinessApi::class.java)
        userApiService = RetrofitFactory.createRetrofit(activity).create(UserApi::class.java)
        searchSchemaService = RetrofitFactory.createRetrofit(activity).create(ApiService::class.java)
        itemApiService = RetrofitFactory.createRetrofit(activity).create(ItemApi::class.java)

        // Each view below routes to onClick, which switches on the view id. Views hidden later by
        // role or module settings keep their listener.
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
                // The range is read on the first callback because it is only known after layout.
                // It is not read again afterwards.
                if (scrollRange == 0)
                    scrollRange = appBarLayout.totalScrollRange
                // Collapse progress of the app bar in percent
                val progressPrcnt = abs(verticalOffset) * 100 / scrollRange

                // Above 20% collapse the logo card shrinks to zero over 300 ms, and at 20% or less
                // it grows back. isLogoVisible keeps each animation from restarting on every
                // offset. With a range of 200, an offset of -50 gives 50 * 100 / 200 = 25, so the
                // logo hides once.
                if (progressPrcnt >= 20 && isLogoVisible) {
                    isLogoVisible = false
                    findViewById<LinearLayout>(R.id.logo_card).animate().scaleY(0F).scaleX(0F).setDuration(300).start()
                }

                if (progressPrcnt <= 20 && !isLogoVisible) {
                    isLogoVisible = true
                    findViewById<LinearLayout>(R.id.logo_card).animate().scaleY(1F).scaleX(1F).start()
                }

                // Collapsed: the title shows on a dark toolbar and the logo is removed from
                // layout. Any other state brings back the transparent toolbar and the logo.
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
                // Runs only while the adapter has items and nothing was tracked yet.
                // getLocalVisibleRect tells whether any part of rect_reference is on screen. Once
                // it is, adapterShown is set for good, and trackImpressions(0, 2) is called only
                // if more than two items exist.
                if (it.itemCount > 0 && !adapterShown) {
                    val scrollBounds = Rect()
                    findViewById<CustomNestedScrollView>(R.id.nested_scroll).getHitRect(scrollBounds)
                    if (findViewById<View>(R.id.rect_reference).getLocalVisibleRect(scrollBounds)) {
                        adapterShown = true
                        if (trendingAdapter!!.itemCount > 2) {
                            trendingAdapter!!.trackImpressions(0, 2)
                        }
                    }
                }
            }
        })
        // The extras are read last, once all listeners are in place, because reading them renders
        // the page and starts the requests.
        readIntentExtras()
        recordLoadTime()
    }

    override fun onDestroy() {
        // The banner's timer and timer task are cancelled so auto-scroll stops firing once the
        // page is gone. Location updates are stopped too.
        imagePagerAdapter?.let {
            it.timer?.let { it.cancel() }
            it.timerTask?.let { it.cancel() }
        }
        locationTracker?.stopLocationUpdates()
        super.onDestroy()
    }

    /**
     * Called when the getMapAsync started in populateProfile completes. location was set before
     * that call.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        // The camera centers on the business at zoom 15. Zoom controls, compass, location button
        // and map toolbar are all turned off.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15f))
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false

        val markerOptions = MarkerOptions()

        markerOptions.position(location!!)

        // 330 is the hue, in degrees, that defaultMarker takes.
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(330F))

        googleMap.addMarker(markerOptions)

        // A tap on the marker and a tap on the map both open MapsActivity through openMaps.
        // Returning false keeps the map's default marker handling as well.
        googleMap.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                ProgramDetailActivity.openMaps(this@ProgramDetailActivity)
                return false
            }
        })

        googleMap.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
            override fun onMapClick(point: LatLng) {
                ProgramDetailActivity.openMaps(this@ProgramDetailActivity)
            }
        })
    }

    /**
     * The new intent replaces the stored one, so readIntentExtras sees its extras. Because
     * readIntentExtras removes the item extra it reads, an intent without that extra changes
     * nothing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        readIntentExtras()
    }

    /**
     * Each branch checks only the first result. An empty result array is handled like a denial.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            126 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Once permission is granted, the gallery opens again in admin mode with the
                    // current photos.
                    showImages(itemProfileInfo!!.itemGalleryPhotos, true, false)
                }
            }
            127 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // With permission the tracker starts live updates. Without it,
                    // loadSavedLocation is called instead.
                    locationTracker!!.requestLocationUpdates()
                } else {
                    locationTracker!!.loadSavedLocation()
                }
            }
            128 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Contact sync starts only when granted. Otherwise a toast reports the denial.
                    ContactService.startSync(activity)
                } else
                    AppUtils.showToast(activity, "Permission to sync contact denied")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Network monitoring is started again on every resume, not only on the first.
        GoCheckApplication.getInstance().startNetworkMonitor()

    }

    /**
     * Does nothing unless the intent still carries the item extra. The extra is removed once read,
     * so the body runs once per delivered intent. It sets the ids and role, builds both slider
     * dialogs, renders through populateProfile, fills placements and CTC, then starts the reviews,
     * the alerts, the role-specific sections and the flag status request.
     */
    fun readIntentExtras() {
        if (intent.hasExtra("itemProfileInfo")) {
            itemProfileInfo =
                intent.getSerializableExtra("itemProfileInfo") as ItemProfileInfo
            intent.removeExtra("itemProfileInfo")
            businessId = itemProfileInfo!!.businessId
            itemId = itemProfileInfo!!.itemId
            userRole = itemProfileInfo!!.userRole


            // The gallery dialog is built without an item id and the curriculum dialog with one.
            // showImages and onActivityResult depend on this pairing.
            curriculumImageDialog = ImageSliderDialog(activity, businessId, null, null)
            curriculumImageDialog!!.setCurriculum(false)
            imageSliderDialog = ImageSliderDialog(activity, businessId, itemId, null)
            imageSliderDialog!!.setCurriculum(true)

            // populateProfile must run before loadReviews, loadItemEvents and the similar-programs
            // check, because it sets the moduleVisibility map that they read.
            populateProfile()
            menuService =
                FacilityAdapter(activity, ArrayList())
            placements_recyclerview.adapter = menuService
            placements_recyclerview.layoutManager =
                LinearLayoutManager(placements_recyclerview.context, LinearLayoutManager.HORIZONTAL, false)
            placements_recyclerview.isNestedScrollingEnabled = false
            placements_recyclerview.setHasFixedSize(true)

            // Companies, highest CTC and average CTC can each show the placements card. Nothing
            // here hides the card, so it keeps its layout default when all three are empty. A null
            // company list leaves the list's visibility untouched.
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

            // Both CTC values are dereferenced with !!. A value of 1250000 is rendered as "12.5L
            // per annum".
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
            // Alerts are requested for every role. ProfileAlertsHandler stores them, updates the
            // counters and, for owners and admins, saves them to Realm.
            userApiService.getProfileAlerts(itemId!!, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ProfileAlertsHandler())
                .addTo(CompositeDisposable())
            // Owners and admins get the cached counts from Realm at once. The network reply
            // overwrites them when it arrives.
            if (userRole == UserRoleEnum.ADMIN || userRole == UserRoleEnum.OWNER) {
                setScreenInfo("Program Detail Owner", "ItemId: ${itemId} ")
                val repository =
                    subscriptions.where(RealmProfileAlert::class.java)
                // The equalTo filter on the query selects this item's record. findFirst returns
                // null when nothing was saved yet, which leaves the counters untouched.
                repository.equalTo("id", itemId)
                val profileAlertRealm: RealmProfileAlert? =
                    repository.findFirst()
                if (profileAlertRealm != null) {
                    profileAlerts = profileAlertRealm.profileAlerts
                    updateProfileCounts()
                }
            } else {
                setScreenInfo("Program Detail Other", "ItemId: ${itemId}")
                // loadItemEvents is started before eventsAdapter exists. Its reply is delivered on
                // the main thread only after this method returns, by which point the adapter below
                // is set.
                val getEventsResponse = GetEventsResponse()
                getEventsResponse.events = ArrayList()
                getEventsResponse.nextPageURL = ""
                loadItemEvents()
                upcoming_calendar_recyclerview.setHasFixedSize(true)
                eventsAdapter = UpcomingEventAdapter(
                    activity,
                    getEventsResponse, businessId!!, itemId!!, 6
                )
                upcoming_calendar_recyclerview.layoutManager =
                    LinearLayoutManager(upcoming_calendar_recyclerview.context, LinearLayoutManager.HORIZONTAL, false)
                upcoming_calendar_recyclerview.adapter = eventsAdapter
                upcoming_calendar_recyclerview.isNestedScrollingEnabled = false

                programs_offered_recyclerview.visibility = View.VISIBLE
                programs_offered_recyclerview.visibility = View.VISIBLE
                // The similar-programs adapter also starts from an empty response with a count of
                // 0 and empty page URL and tracking id.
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
                // Sent once, since searchRequest stays set afterwards, and only when
                // SIMILAR_PROGRAMS is absent or true.
                if (searchRequest == null && itemProfileInfo != null) {
                    var showSimiliarPrograms = true
                    if (moduleVisibility.containsKey(ItemProfileModule.SIMILAR_PROGRAMS)) {
                        showSimiliarPrograms =
                            moduleVisibility.get(ItemProfileModule.SIMILAR_PROGRAMS) as Boolean
                    }
                    if (showSimiliarPrograms) {
                        searchRequest = SearchRequest()
                        searchRequest!!.userId = userId
                        // This request's token comes from the aopPrefsString preference, not from
                        // userToken.
                        searchRequest!!.userToken = PreferenceStore(activity).aopPrefsString
                        searchRequest!!.deviceId = PreferenceStore(activity).deviceId
                        searchRequest!!.pageLimit = GenericApis.pageLimit
                        searchRequest!!.searchText = ""
                        // The filter limits the search to the same business and to the item's
                        // category and subcategory.
                        val filter = SearchFilter()
                        filter.businessId = businessId
                        filter.itemCategoryId = itemProfileInfo!!.itemCategoryId
                        filter.itemSubCategoryId = itemProfileInfo!!.itemSubCategoryId
                        searchRequest!!.filter = filter
                        // This search is the one reply the adapter waits for.
                        profileService!!.pendingRequests++
                        searchSchemaService.searchItems(
                            EntityTypeEnum.EDUCATION,
                            searchRequest!!
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableSingleObserver<GetItemFollowingResponse>() {
                                override fun onSuccess(response: GetItemFollowingResponse) {
                                    // The current program is removed from its own results. The
                                    // break is needed because removing from a list while iterating
                                    // over it would fail on the next step.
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
                                    // Worked cases: with pendingRequests at 1, the reply fills the
                                    // list and the counter drops to 0. With 2 it only drops to 1
                                    // and the reply is discarded. With 0 nothing changes.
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
                                    // The card follows the filtered list, so a reply whose only
                                    // hit was this program hides it.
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
            }
            // asked for every role; NotificationFlagObserver acts for owners and admins alone
            itemApiService.getAsyncItemFlagStatus(businessId!!, itemId!!, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(NotificationFlagObserver(this))
                .addTo(CompositeDisposable())
        }
    }

    /**
     * Renders itemProfileInfo and starts its section requests. It runs after readIntentExtras and
     * again after each loadProfileInfo, so its steps repeat: most adapters are rebuilt, the
     * contact maps are cleared and refilled, the Realm save runs again and a profile view is
     * reported again. The location tracker and banner adapter are kept.
     */
    private fun populateProfile(){
        // The visibility map is applied first, so every later step reads the new map. Items
        // without modules keep the previous map.
        if(itemProfileInfo!!.getProfileModules()!= null){
            moduleVisibility = itemProfileInfo!!.getProfileModules()
            applyModuleVisibility()
        }
        // profileNode is built before the menu dispatch, because the review branch and the later
        // toolbar and recommendation steps dereference it.
        profileNode = ProfileNode().apply {
            nodeType = NodeTypeEnum.BUSINESS.value
            id=itemProfileInfo!!.businessId
            name = itemProfileInfo!!.itemName
            profilePic = itemProfileInfo!!.businessLogo
            statusMessage = itemProfileInfo!!.businessName + ", " +itemProfileInfo!!.businessLocation
        }
        // The texts shown below take the item name, business name and location as they are. A null
        // name shows as "null".
        no_review_description.text = "Be the first one to review "+itemProfileInfo!!.itemName+" program"
        program_name.text = itemProfileInfo!!.itemName
        userRole = itemProfileInfo!!.userRole
        status.text = "${itemProfileInfo!!.businessName}, ${itemProfileInfo!!.businessLocation}"
        businessGeoPoint = itemProfileInfo!!.businessGeoPoint
        // The banner is refreshed from the gallery photos on every render.
        setBannerImages(itemProfileInfo!!.itemGalleryPhotos)

        // The menu extra is read here. Only the review branch removes it, so the application and
        // people-search jumps happen again when a reload calls populateProfile.
        if (intent.hasExtra("item_menu_type")) {
            val menuType= intent.getSerializableExtra("item_menu_type") as ItemMenuType
            // Menu entries 1 and 2 open the review screen, 4 the applications, 5 the people search
            when(menuType.ordinal){
                1, 2 -> {
                    // profileNode and userRole are dereferenced with !!. The review screen is
                    // started with request code 3, whose result reloads the reviews.
                    val profile = profileNode!!
                    val reviewItemId = itemId
                    val role = userRole!!
                    val userRating = itemProfileInfo!!.userRating
                    val userReview = itemProfileInfo!!.userReview
                    val reviewIntent = Intent(activity, ReviewActivity::class.java)
                    if (reviewItemId != null) {
                        reviewIntent.putExtra("itemId", reviewItemId)
                    }
                    reviewIntent.putExtra("userRole", role)
                    reviewIntent.putExtra("userRating", userRating)
                    reviewIntent.putExtra("userReview", userReview)
                    reviewIntent.putExtra("profileEntity", profile)
                    startActivityForResult(reviewIntent, 3)
                    getIntent().removeExtra("item_menu_type")
                    AppUtils.animateLeftToRight(activity)
                }
                4 -> {
                    // The application list is started without a request code, so returning from it
                    // triggers no reload.
                    startActivity( InstituteApplicationListActivity.createIntent( activity, businessId!!, itemId) )
                    AppUtils.animateLeftToRight(activity)
                }
                5 ->{
                    val searchBusinessId = businessId
                    val searchItemId = itemId!!
                    val searchIntent = Intent(activity, PeopleSearchActivity::class.java)
                    searchIntent.putExtra("searchText", "")
                    if (searchBusinessId != null) {
                        searchIntent.putExtra("businessId", searchBusinessId)
                    }
                    searchIntent.putExtra("itemId", searchItemId)
                    startActivity(searchIntent)
                    AppUtils.animateLeftToRight(activity)
                }
                else -> {}
            }
        }
        // A real logo loads untinted. Without one, a placeholder icon is shown with a white tint.
        if (!itemProfileInfo!!.businessLogo.isNullOrEmpty()) {
            logo.setColorFilter(ContextCompat.getColor(
                activity,
                android.R.color.transparent
            ))
            AppUtils.loadImageWithOptions(activity, logo, itemProfileInfo!!.businessLogo, EntityTypeEnum.EDUCATION, true)
        } else {
            logo.setImageResource(R.drawable.gc_institute_black)
            logo.setColorFilter(ContextCompat.getColor(activity, android.R.color.white))
        }
        // A missing program mode is shown as REGULAR.
        program_mode.text = (if(itemProfileInfo!!.programMode != null) {itemProfileInfo!!.programMode} else {ProgramModeEnum.REGULAR}).value

        // A zero duration hides both the value and its heading. The heading is not shown again
        // here when a duration appears later.
        if(itemProfileInfo!!.itemDuration !=0L) {
            program_duration.visibility =View.VISIBLE
            program_duration.text = AppUtils.formatDuration(itemProfileInfo!!.itemDuration)
        }
        else{
            program_duration.visibility =View.GONE
            program_duration_heading.visibility = View.GONE
        }
        // location must be set before getMapAsync below, because onMapReady and the distance
        // callback read it.
        location = LatLng(
            itemProfileInfo!!.businessGeoPoint.lat,
            itemProfileInfo!!.businessGeoPoint.lon
        )
        address.text = itemProfileInfo!!.businessAddress

        // Both thumbnail rows read the moduleVisibility map set above.
        loadGalleryImages()
        setupCurriculum()

        // Similar institutes are offered only for items that are not promoted. Promoted items hide
        // the section.
        if (!itemProfileInfo!!.isPromoteEnabled) {
            trendingAdapter = TrendingInstituteAdapter(activity, GetBusinessFollowingResponse().apply {
                businesses = ArrayList<BusinessFollowNode>()
                count = 0
                nextPageURL = ""
                trackingId = ""
            }, AdPositionEnum.ITEM_PROFILE, false).apply {
                rowType = TrendingInstituteAdapter.RowType.FOLLOW_VIEW
            }
            similar_institute_recyclerview.setHasFixedSize(true)
            similar_institute_recyclerview.layoutManager = LinearLayoutManager(
                similar_institute_recyclerview.context,
                RecyclerView.HORIZONTAL,false
            )
            similar_institute_recyclerview.adapter = trendingAdapter
            similar_institute_recyclerview.isNestedScrollingEnabled = false

            // Requested when SIMILAR_INSTITUTES is absent or true. The reply replaces the
            // adapter's first page, and an empty list hides both heading and list.
            if(!moduleVisibility.containsKey(ItemProfileModule.SIMILAR_INSTITUTES) || moduleVisibility[ItemProfileModule.SIMILAR_INSTITUTES] as Boolean) {
                CompositeDisposable().add(itemApiService.getSimilarBusinesses(businessId!!, itemId!!, requestBody )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<GetBusinessFollowingResponse>() {

                        override fun onSuccess(response: GetBusinessFollowingResponse) {
                            trendingAdapter!!.replaceWithFirstPage(response)
                            if (response.businesses!!.isEmpty()) {
                                similar_institute_text.visibility = View.GONE
                                similar_institute_recyclerview.visibility = View.GONE
                            } else {
                                similar_institute_text.visibility = View.VISIBLE
                                similar_institute_recyclerview.visibility = View.VISIBLE
                            }
                        }

                        override fun onError(e: Throwable) {
                            showError(this@ProgramDetailActivity, e, "getSimilarBusinesses")
                        }
                    }))
            }
        }
        else{
            similar_institute_recyclerview.visibility=View.GONE
            similar_institute_text.visibility=View.GONE
        }

        // This overrides what applyModuleVisibility set for BROCHURE. Owners and admins always see
        // the card, while others see it only when a brochure link exists.
        if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
            brochure_card.visibility = View.VISIBLE
        } else {
            if (itemProfileInfo!!.itemBrochure.isNullOrEmpty()) {
                brochure_card.visibility = View.GONE
            } else {
                brochure_card.visibility = View.VISIBLE
            }
        }
        // NaN marks an unrated item and shows the nr string. Other ratings get one decimal, so
        // 3.86 is shown as "3.9".
        if (itemProfileInfo!!.itemRating.isNaN()) {
            rating.text = getString(R.string.nr)
        } else {
            val df = DecimalFormat("0.0")
            rating.text = df.format(itemProfileInfo!!.itemRating)
        }
        basedontext.text = "Based on " + itemProfileInfo!!.ratingVotes.toString()+" ratings"

        // The ratings adapter starts empty with hasUserRated false. RatingsRefreshObserver fills
        // it later.
        imageAdapter = RecommendationAdapter(activity,GetItemRecommendationsResponse().apply {
            params = ArrayList()
            hasUserRated = false
        }, itemId!!)
        param_ratings_recyclerview.adapter = imageAdapter
        // The horizontal layout refuses user scrolling, so cards move only through slideForward,
        // slideBackward and the scroll runnable.
        param_ratings_recyclerview.layoutManager =
            object : LinearLayoutManagerWithSmoothScroller(activity, RecyclerView.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean { return false }
            }
        param_ratings_recyclerview.isNestedScrollingEnabled = false
        // With currentPage at 0, prev hides. next stays visible while the adapter is empty,
        // because 0 is not the last index, which is -1.
        updateNavigationButtons(currentPage)

        // Requested when PARAM_RATINGS is absent or true.
        if(!moduleVisibility.containsKey(ItemProfileModule.PARAM_RATINGS) || moduleVisibility[ItemProfileModule.PARAM_RATINGS] as Boolean) {
            // The business id is taken from profileNode, which was built from itemProfileInfo.
            // The similar-institutes call uses the businessId field instead.
            CompositeDisposable().add(itemApiService.getRecommendations(profileNode!!.id, itemId!!, requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(RatingsRefreshObserver()))
        }
        // The title is set only when it differs from the name, which avoids a redundant text
        // change.
        if (toolbar_title.text.toString() != profileNode!!.name) {
            toolbar_title.text = profileNode!!.name
        }
        val isOwnerOrAdmin: Boolean
        // Owners and admins: management icons and counters replace the follow, apply and chat
        // controls, and posts and the fee link are hidden. The item is saved to Realm as a
        // followed node (mode 0). Hiding chat here overrides MESSAGES from applyModuleVisibility.
        if (userRole != null && (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN)) {
            more_options_menu.visibility = View.GONE
            notification_imageview.visibility = View.VISIBLE
            profile_settings_imageview.visibility = View.VISIBLE
            chat_business.visibility = View.GONE
            open_status_divider.visibility = View.GONE
            alert_info_layout.visibility = View.GONE
            apply_follow_layout.visibility = View.GONE
            owner_alert_ll.visibility = View.VISIBLE
            owner_alert_divider.visibility = View.VISIBLE
            blog_line.visibility = View.INVISIBLE
            posts.visibility = View.INVISIBLE
            getFeeStructure.visibility = View.GONE
            fess_structure_heading.visibility = View.GONE
            subscriptions.executeTransaction(SaveItemTransaction(0, this))
            isOwnerOrAdmin = true
        } else {
            // Others: the follow helper is built, and its tags load at once when the network extra
            // is true. The visit is saved as a recent search (mode 1). The follow buttons below
            // override NETWORKS from applyModuleVisibility.
            followHelper = ItemFollowTagsDialog(businessId!!, itemId!!, activity)
            if(intent.getBooleanExtra(ProgramDetailActivity.fromNotificationExtra,false)){
                followHelper!!.loadFollowTags()
            }
            more_options_menu.visibility = View.VISIBLE
            notification_imageview.visibility = View.GONE
            profile_settings_imageview.visibility = View.GONE
            alert_info_layout.visibility = View.VISIBLE
            apply_follow_layout.visibility = View.VISIBLE
            owner_alert_ll.visibility = View.GONE
            owner_alert_divider.visibility = View.GONE
            blog_line.visibility = View.VISIBLE
            posts.visibility = View.VISIBLE
            fess_structure_heading.visibility = View.VISIBLE
            getFeeStructure.visibility = View.VISIBLE
            subscriptions.executeTransaction(SaveItemTransaction(1, this))
            if (itemProfileInfo!!.isItemFollowStatus) {
                follow_button.visibility = View.GONE
                follow_network_button.visibility = View.VISIBLE
            } else {
                follow_button.visibility = View.VISIBLE
                follow_network_button.visibility = View.GONE
            }
            // Clears a no-internet screen left by a failed loadProfileInfo. That screen is only
            // shown to users who are neither owner nor admin.
            clayout.visibility = View.VISIBLE
            no_internet_screen.visibility = View.GONE
            isOwnerOrAdmin = false
        }
        // Created on the first render only. The callback's businessGeoPoint parameter shadows the
        // field, so the distance runs from the business location to the reported point, with 'K'
        // as the unit. With "0.0#", a value of 3.456 shows as "3.46 km" and 3.0 as "3.0 km".
        if (locationTracker == null) {
            locationTracker = LocationTracker(activity, object : LocationCallback {
                @SuppressLint("SetTextI18n")
                override fun onLocation( businessGeoPoint: GeoPoint, error: String ) {
                    val value = calculateDistance( location!!.latitude, location!!.longitude, businessGeoPoint.lat, businessGeoPoint.lon, 'K' )
                    val decimalFormat = DecimalFormat("0.0#")
                    gps_kms.text = decimalFormat.format(value) + " km"
                }

                override fun onDone() {
                    // onDone only shows a connectivity toast, and onNamed does nothing.
                    AppUtils.showToast(activity, "Please check internet connectivity")
                }

                override fun onNamed(identifier: String, error: String) {
                }
            } )
        }
        // The framework MapFragment is looked up through the framework fragment manager. The cast
        // throws if R.id.map holds any other fragment.
        val supportMapFragment:MapFragment  = fragmentManager.findFragmentById(R.id.map) as MapFragment
        supportMapFragment.getMapAsync(this)

        val itemEmail = itemProfileInfo!!.itemEmail
        val itemPhone = itemProfileInfo!!.itemPhone
        val itemWebLink = itemProfileInfo!!.itemWebLink
        // Each contact button is hidden only when its value is empty and the user is neither owner
        // nor admin. Otherwise its map gets one entry, an empty string when the value is null, and
        // the button is shown, overriding CALL, EMAIL or WEB from applyModuleVisibility.
        if ( (itemWebLink.isNullOrEmpty()) && !isOwnerOrAdmin) {
            web_business.visibility = View.GONE
        } else {
            communicationLinks.clear()
            communicationLinks[CommunicationTypeEnum.WEB] = itemWebLink ?: ""
            web_business.visibility = View.VISIBLE
        }
        if ((itemPhone.isNullOrEmpty()) && !isOwnerOrAdmin) {
            call_business.visibility = View.GONE
        } else {
            communicationNumbers.clear()
            communicationNumbers[CommunicationTypeEnum.CALL] = itemPhone ?: ""
            call_business.visibility = View.VISIBLE
        }
        if ((itemEmail.isNullOrEmpty()) && !isOwnerOrAdmin) {
            email_business.visibility = View.GONE

        } else {
            communicationEmails.clear()
            communicationEmails[CommunicationTypeEnum.EMAIL] = itemEmail ?: ""
            email_business.visibility = View.VISIBLE
        }


        // Every render reports one profile view. Success is ignored, and failure shows the
        // snackbar.
        CompositeDisposable().add(searchSchemaService.trackProfileView(itemId!!, requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    showError(this@ProgramDetailActivity, e, "trackProfileViewAPI")
                }
            }))


    }

    // Applies the module visibility settings to the sections of the program detail screen.
    // A module without an entry in the settings is shown.
    fun applyModuleVisibility() {
        // Every block writes its views on each call, so running it again with a new map brings
        // back sections hidden earlier.
        if (moduleVisibility.containsKey(ItemProfileModule.CALL)) {
            if (!(moduleVisibility[ItemProfileModule.CALL] as Boolean)) {
                call_business.visibility = View.GONE
            } else {
                call_business.visibility = View.VISIBLE
            }
        } else {
            call_business.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.EMAIL)) {
            if (!(moduleVisibility[ItemProfileModule.EMAIL] as Boolean)) {
                email_business.visibility = View.GONE
            } else {
                email_business.visibility = View.VISIBLE
            }
        } else {
            email_business.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.WEB)) {
            if (!(moduleVisibility[ItemProfileModule.WEB] as Boolean)) {
                web_business.visibility = View.GONE
            } else {
                web_business.visibility = View.VISIBLE
            }
        } else {
            web_business.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.SHARE)) {
            if (!(moduleVisibility[ItemProfileModule.SHARE] as Boolean)) {
                share_business.visibility = View.GONE
            } else {
                share_business.visibility = View.VISIBLE
            }
        } else {
            share_business.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.REQUEST_ASSISTANCE)) {
            if (!(moduleVisibility[ItemProfileModule.REQUEST_ASSISTANCE] as Boolean)) {
                assistance_button.visibility = View.GONE
            } else {
                assistance_button.visibility = View.VISIBLE
            }
        } else {
            assistance_button.visibility = View.VISIBLE
        }

        // Counts the visible sections of the second row.
        var visibleMainContent = 0
        // ACTIVITIES counts toward row two together with FACULTIES and GALLERY below. row_2 and
        // its line hide only when all three are off.
        if (!moduleVisibility.containsKey(ItemProfileModule.ACTIVITIES) ||
            moduleVisibility[ItemProfileModule.ACTIVITIES] as Boolean) {
            posts.visibility = View.VISIBLE
            visibleMainContent++
        } else {
            posts.visibility = View.GONE
        }

        // This counter covers the rating and review blocks. reviewRatingCard hides only when both
        // RATINGS and REVIEWS are false, so RATINGS=false alone leaves the card showing reviews.
        var visibility = 0
        if (moduleVisibility.containsKey(ItemProfileModule.RATINGS)) {
            if (!(moduleVisibility[ItemProfileModule.RATINGS] as Boolean)) {
                rating.visibility = View.GONE
                basedontext.visibility = View.GONE
                rate.visibility = View.GONE
                basedon_line.visibility = View.GONE
            } else {
                visibility++
                rating.visibility = View.VISIBLE
                basedontext.visibility = View.VISIBLE
                rate.visibility = View.VISIBLE
                basedon_line.visibility = View.VISIBLE
            }
        } else {
            visibility++
            rating.visibility = View.VISIBLE
            basedontext.visibility = View.VISIBLE
            rate.visibility = View.VISIBLE
            basedon_line.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.REVIEWS)) {
            if (!(moduleVisibility[ItemProfileModule.REVIEWS] as Boolean)) {
                review_layout.visibility = View.GONE
                container_reviews.visibility = View.GONE
                review.visibility = View.GONE
                read_all_reviews.visibility = View.GONE
                write_review.visibility = View.GONE
            } else {
                visibility++
                review_layout.visibility = View.VISIBLE
                container_reviews.visibility = View.VISIBLE
                review.visibility = View.VISIBLE
                read_all_reviews.visibility = View.VISIBLE
                write_review.visibility = View.VISIBLE
            }
        } else {
            visibility++
            review_layout.visibility = View.VISIBLE
            container_reviews.visibility = View.VISIBLE
            review.visibility = View.VISIBLE
            read_all_reviews.visibility = View.VISIBLE
            write_review.visibility = View.VISIBLE
        }

        if (visibility > 0) {
            reviewRatingCard.visibility = View.VISIBLE
        } else {
            reviewRatingCard.visibility = View.GONE
        }

        // populateProfile later sets this card again from the role and the brochure link.
        if (moduleVisibility.containsKey(ItemProfileModule.BROCHURE)) {
            if (!(moduleVisibility[ItemProfileModule.BROCHURE] as Boolean)) {
                brochure_card.visibility = View.GONE
            } else {
                brochure_card.visibility = View.VISIBLE
            }
        } else {
            brochure_card.visibility = View.VISIBLE
        }

        // The events request in loadItemEvents checks the same key and is skipped when it is
        // false.
        if (moduleVisibility.containsKey(ItemProfileModule.EVENTS)) {
            if (!(moduleVisibility[ItemProfileModule.EVENTS] as Boolean)) {
                upcoming_calendar.visibility = View.GONE
                upcoming_calendar_recyclerview.visibility = View.GONE
            } else {
                upcoming_calendar.visibility = View.VISIBLE
                upcoming_calendar_recyclerview.visibility = View.VISIBLE
            }
        } else {
            upcoming_calendar.visibility = View.VISIBLE
            upcoming_calendar_recyclerview.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.FOLLOWERS)) {
            if (!(moduleVisibility[ItemProfileModule.FOLLOWERS] as Boolean)) {
                follower_count.visibility = View.GONE
            } else {
                follower_count.visibility = View.VISIBLE
            }
        } else {
            follower_count.visibility = View.VISIBLE
        }

        // For users who are neither owner nor admin, populateProfile sets the follow-network
        // button again from the follow status.
        if (moduleVisibility.containsKey(ItemProfileModule.NETWORKS)) {
            if (!(moduleVisibility[ItemProfileModule.NETWORKS] as Boolean)) {
                follow_network_button.visibility = View.GONE
            } else {
                follow_network_button.visibility = View.VISIBLE
            }
        } else {
            follow_network_button.visibility = View.VISIBLE
        }

        // populateProfile hides chat for owners and admins. For others, updateProfileCounts later
        // shows or hides it by isClaimed.
        if (moduleVisibility.containsKey(ItemProfileModule.MESSAGES)) {
            if (!(moduleVisibility[ItemProfileModule.MESSAGES] as Boolean)) {
                chat_business.visibility = View.GONE
            } else {
                chat_business.visibility = View.VISIBLE
            }
        } else {
            chat_business.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.APPLICATIONS)) {
            if (!(moduleVisibility[ItemProfileModule.APPLICATIONS] as Boolean)) {
                application_layout.visibility = View.GONE
                applicationAlertLine.visibility = View.GONE
            } else {
                application_layout.visibility = View.VISIBLE
                applicationAlertLine.visibility = View.VISIBLE
            }
        } else {
            application_layout.visibility = View.VISIBLE
            applicationAlertLine.visibility = View.VISIBLE
        }

        // Counts the visible sections of the first row.
        visibility = 0
        // Row one counts INFO, ADMISSION_PROCEDURE, ELIGIBILITY and FEE_STRUCTURE. When all four
        // are false, row_1 and row_line are removed.
        if (moduleVisibility.containsKey(ItemProfileModule.INFO)) {
            if (!(moduleVisibility[ItemProfileModule.INFO] as Boolean)) {
                about_us.visibility = View.GONE
                aboutUsDivider.visibility = View.GONE
            } else {
                visibility++
                about_us.visibility = View.VISIBLE
                aboutUsDivider.visibility = View.VISIBLE
            }
        } else {
            visibility++
            about_us.visibility = View.VISIBLE
            aboutUsDivider.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.ADMISSION_PROCEDURE)) {
            if (!(moduleVisibility[ItemProfileModule.ADMISSION_PROCEDURE] as Boolean)) {
                procedure.visibility = View.GONE
                procedureLine.visibility = View.GONE
            } else {
                visibility++
                procedure.visibility = View.VISIBLE
                procedureLine.visibility = View.VISIBLE
            }
        } else {
            visibility++
            procedure.visibility = View.VISIBLE
            procedureLine.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.ELIGIBILITY)) {
            if (!(moduleVisibility[ItemProfileModule.ELIGIBILITY] as Boolean)) {
                eligiblity.visibility = View.GONE
                eligibilityLine.visibility = View.GONE
            } else {
                visibility++
                eligiblity.visibility = View.VISIBLE
                eligibilityLine.visibility = View.VISIBLE
            }
        } else {
            visibility++
            eligiblity.visibility = View.VISIBLE
            eligibilityLine.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.FEE_STRUCTURE)) {
            if (!(moduleVisibility[ItemProfileModule.FEE_STRUCTURE] as Boolean)) {
                feeStructure.visibility = View.GONE
            } else {
                visibility++
                feeStructure.visibility = View.VISIBLE
            }
        } else {
            visibility++
            feeStructure.visibility = View.VISIBLE
        }

        if (visibility > 0) {
            row_1.visibility = View.VISIBLE
            row_line.visibility = View.VISIBLE
        } else {
            row_1.visibility = View.GONE
            row_line.visibility = View.GONE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.FACULTIES)) {
            if (!(moduleVisibility[ItemProfileModule.FACULTIES] as Boolean)) {
                faculty.visibility = View.GONE
                facultyDivider.visibility = View.GONE
            } else {
                visibleMainContent++
                faculty.visibility = View.VISIBLE
                facultyDivider.visibility = View.VISIBLE
            }
        } else {
            visibleMainContent++
            faculty.visibility = View.VISIBLE
            facultyDivider.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.GALLERY)) {
            if (!(moduleVisibility[ItemProfileModule.GALLERY] as Boolean)) {
                gallery.visibility = View.GONE
                galleryCard.visibility = View.GONE
            } else {
                visibleMainContent++
                gallery.visibility = View.VISIBLE
                galleryCard.visibility = View.VISIBLE
            }
        } else {
            visibleMainContent++
            gallery.visibility = View.VISIBLE
            galleryCard.visibility = View.VISIBLE
        }

        if (visibleMainContent > 0) {
            row_2.visibility = View.VISIBLE
            line.visibility = View.VISIBLE
        } else {
            row_2.visibility = View.GONE
            line.visibility = View.GONE
        }

        // setupCurriculum returns early on the same false value, so hidden curriculum thumbnails
        // are never loaded.
        if (moduleVisibility.containsKey(ItemProfileModule.CURRICULUM)) {
            if (!(moduleVisibility[ItemProfileModule.CURRICULUM] as Boolean)) {
                curriculum_card.visibility = View.GONE
            } else {
                curriculum_card.visibility = View.VISIBLE
            }
        } else {
            curriculum_card.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.PARAM_RATINGS)) {
            if (!(moduleVisibility[ItemProfileModule.PARAM_RATINGS] as Boolean)) {
                param_ratings_cardview.visibility = View.GONE
            } else {
                param_ratings_cardview.visibility = View.VISIBLE
            }
        } else {
            param_ratings_cardview.visibility = View.VISIBLE
        }

        // When the module is on, the card still hides after a similar-programs reply with no
        // results.
        if (moduleVisibility.containsKey(ItemProfileModule.SIMILAR_PROGRAMS)) {
            if (!(moduleVisibility[ItemProfileModule.SIMILAR_PROGRAMS] as Boolean)) {
                program_offered_card.visibility = View.GONE
            } else {
                program_offered_card.visibility = View.VISIBLE
            }
        } else {
            program_offered_card.visibility = View.VISIBLE
        }

        if (moduleVisibility.containsKey(ItemProfileModule.SIMILAR_INSTITUTES)) {
            if (!(moduleVisibility[ItemProfileModule.SIMILAR_INSTITUTES] as Boolean)) {
                similar_institute_text.visibility = View.GONE
                similar_institute_recyclerview.visibility = View.GONE
            } else {
                similar_institute_text.visibility = View.VISIBLE
                similar_institute_recyclerview.visibility = View.VISIBLE
            }
        } else {
            similar_institute_text.visibility = View.VISIBLE
            similar_institute_recyclerview.visibility = View.VISIBLE
        }
    }

	// galleryOrCurriculum: true shows the syllabus images, false the gallery; isAdmin lets the user upload and edit.
	private fun showImages(photos: MutableList<String>, isAdmin: Boolean, galleryOrCurriculum: Boolean) {

		// Picks the dialog by galleryOrCurriculum. The picked-file result comes back through
		// onActivityResult, which forwards it to the dialog matching isCurriculum.
		if (galleryOrCurriculum) {
			if (isAdmin) {
				imageSliderDialog!!.showAdminGallery(photos, object : FileCallback {
					override fun onFile(detail: Uri, position: Int) {

						// encodeImage turns the picked URI into the string sent as
						// base64EncodedImageString. It runs on the calling thread, before the
						// request.
						val base64EncodedImageString = ImageUtils().encodeImage(activity.contentResolver, detail.toString())


						// A negative position skips the upload. Otherwise the position is passed
						// to insertProgramSyllabus.
						if (position >= 0) {
							// The base params are copied so the per-call keys never reach
							// requestParams. Syllabus uploads also send imageType GALLERY and
							// fileType WEBP.
							val params1: HashMap<String, Any?>? = HashMap(requestParams)
							params1?.put("base64EncodedImageString", base64EncodedImageString)
							params1?.put("imageType", ImageType.GALLERY.value)
							params1?.put("fileType", FileType.WEBP)


							CompositeDisposable().add(
								itemApiService.insertProgramSyllabus(businessId!!, itemId!!, position, GenericApis.jsonBody(gson.toJson(params1)))
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread())
									.subscribeWith(object : DisposableSingleObserver<ImageURLResponse>() {
										override fun onError(e: Throwable) {
											e.printStackTrace()
											showError(e, "getImageURL")
										}

										override fun onSuccess(response: ImageURLResponse) {
											// The returned URL is appended to the dialog that is
											// still open.
											imageSliderDialog!!.appendGalleryImage(response.imageURL)
										}
									})
							)
						}
					}

					// onFiles hands back the whole edited list, which replaces the syllabus before
					// the thumbnails are redrawn.
					override fun onFiles(itemId: String, detail: MutableList<String>) {
						itemProfileInfo!!.syllabus.clear()
						itemProfileInfo!!.syllabus.addAll(detail)
						setupCurriculum()
					}
				})
			} else {
				imageSliderDialog!!.showImagePreview(photos)
			}
		} else {
			if (isAdmin) {
				curriculumImageDialog!!.showAdminGallery(photos, object : FileCallback {
					@SuppressLint("CheckResult")
					override fun onFile(detail: Uri, position: Int) {

						val base64EncodedImageString = ImageUtils().encodeImage(activity.contentResolver, detail.toString())

						val params1: HashMap<String, Any?>? = HashMap(requestParams)
						params1?.put("base64EncodedImageString", base64EncodedImageString)
						params1?.put("imageType", ImageType.GALLERY.value)
						params1?.put("fileType", FileType.WEBP)
						val body = GenericApis.jsonBody(gson.toJson(params1))

                        // Gallery uploads skip the position check and take the item id from
                        // itemProfileInfo rather than the itemId field.
                        itemApiService.getImageUrl(businessId!!, itemProfileInfo!!.itemId, body).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : DisposableSingleObserver<ImageURLResponse>() {
                                override fun onError(e: Throwable) {
                                    e.printStackTrace()
                                    showError(e, "getImageURL")
                                }

                                override fun onSuccess(response: ImageURLResponse) {
                                    curriculumImageDialog!!.appendGalleryImage(response.imageURL)
                                }
                            })
					}

					// The edited list replaces the gallery, then both the thumbnails and the
					// banner are redrawn from it.
					override fun onFiles(itemId: String, detail: MutableList<String>) {
						itemProfileInfo!!.itemGalleryPhotos.clear()
						itemProfileInfo!!.itemGalleryPhotos.addAll(detail)
						loadGalleryImages()
						setBannerImages(detail)
					}
				})
			} else {
				curriculumImageDialog!!.showImagePreview(photos)
			}
		}
	}

	/**
	 * Does nothing while itemProfileInfo is null.
	 */
	private fun showRateDialog() {
		itemProfileInfo?.let {

			val rateView = View.inflate(activity, R.layout.rate_program_dilaog, null)
			// A full-width dialog anchored to the bottom holds a RatingBar set to the user's
			// current rating.
			val mBehavior = Dialog(this, R.style.MaterialDialogSheet)
			mBehavior.setContentView(rateView)

			mBehavior.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			mBehavior.window?.setGravity(Gravity.BOTTOM)
			mBehavior.show()

			itemSyllabusAdapter = RatingBar(this)
			itemSyllabusAdapter!!.rating = itemProfileInfo!!.userRating

			rateView.findViewById<LinearLayout>(R.id.container_ratingbar).addView(itemSyllabusAdapter!!.root)


			rateView.findViewById<TextView>(R.id.clear_rate_dialog).setOnClickListener {
				AppUtils.disableTemporarily(it)
				itemSyllabusAdapter!!.reset()
			}

			rateView.findViewById<TextView>(R.id.submit_rate_dialog).setOnClickListener {
				AppUtils.disableTemporarily(it)
				// The local rating is written before the request and is not reverted on failure.
				// The error handler only reads the message.
				itemProfileInfo!!.userRating = itemSyllabusAdapter!!.rating

                val params1 = HashMap(requestParams)
                params1["rating"] = itemSyllabusAdapter!!.rating
                CompositeDisposable().add(
                    itemApiService
                        .updateRating(
                            itemProfileInfo!!.businessId, itemProfileInfo!!.itemId, GenericApis.jsonBody(gson.toJson(params1))
                        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableCompletableObserver() {
                            override fun onError(e: Throwable) {
                                e.message
                            }

                            override fun onComplete() {
                            }
                        })
                )

                // The dialog closes without waiting for the reply.
                mBehavior.dismiss()
            }

            rateView
                .findViewById<AppCompatImageView>(R.id.cancel_button)
                .setOnClickListener { mBehavior.dismiss() }
			mBehavior.setOnDismissListener { }
		}
	}

	/**
	 * data is the card index: prev hides at 0 and next at itemCount - 1. With 3 cards, index 2
	 * hides next.
	 */
	private fun updateNavigationButtons(data: Int) {
		val prev = findViewById<AppCompatImageView>(R.id.prev_button)

		if (data == 0) prev.visibility = View.INVISIBLE
		else prev.visibility = View.VISIBLE

		if (data == imageAdapter!!.itemCount - 1) {
			findViewById<AppCompatImageView>(R.id.nxt_button).visibility = View.INVISIBLE
		} else {
			findViewById<AppCompatImageView>(R.id.nxt_button).visibility = View.VISIBLE
		}
	}

	private fun loadItemEvents() {

		// Skipped only when EVENTS is present and false.
		if (moduleVisibility.containsKey(ItemProfileModule.EVENTS) && !(moduleVisibility[ItemProfileModule.EVENTS] as Boolean)) {
			return
		}

        // The request sends the device's time zone id, the current time in milliseconds as the
        // filter time, LATEST mode and showAllEvent false.
        val params1 = HashMap(requestParams)
        params1["timeZone"] = TimeZone.getDefault().id
        params1["filterDateTime"] = GregorianCalendar().timeInMillis
        params1["eventMode"] = EventModeEnum.LATEST
        params1["showAllEvent"] = false

        CompositeDisposable().add(
            itemApiService.getEvents(businessId!!, itemId!!, GenericApis.jsonBody(gson.toJson(params1)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<GetEventsResponse>() {
                    override fun onError(e: Throwable) {
                        showError(e, "getItemEvents")
                    }

                    override fun onSuccess(response: GetEventsResponse) {
                        eventsAdapter!!.replaceEvents(response)
                        // With no events, owners and admins keep the heading with an add button
                        // and an empty-state card, while others lose the whole section. The list
                        // itself is hidden in both cases.
                        if (response.events.size == 0) {
                            if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
                                findViewById<RelativeLayout>(R.id.upcoming_calendar).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.add_event).visibility = View.VISIBLE
                                findViewById<View>(R.id.add_event_line).visibility = View.VISIBLE
                                findViewById<CardView>(R.id.no_upcoming_events).visibility = View.VISIBLE
                            } else {
                                findViewById<RelativeLayout>(R.id.upcoming_calendar).visibility = View.GONE
                                findViewById<CardView>(R.id.no_upcoming_events).visibility = View.GONE
                            }
                            findViewById<RecyclerView>(R.id.upcoming_calendar_recyclerview).visibility =
                                View.GONE

                        } else {
                            findViewById<CardView>(R.id.no_upcoming_events).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.upcoming_calendar_recyclerview).visibility =
                                View.VISIBLE
                        }
                    }
                })
        )
	}

	/**
	 * Fetches the profile again after settings, fees, brochure or a retry, and renders the reply
	 * through populateProfile.
	 */
	private fun loadProfileInfo() {

		CompositeDisposable().add(
			itemApiService.getProfileInfo(businessId!!, itemId!!, requestBody)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(object : DisposableSingleObserver<ItemProfileInfo>() {
					override fun onError(e: Throwable) {
						// Load time is recorded on failure here. On success it is not recorded.
						recordLoadTime()
						// An IOException shows the no-internet screen to users who are neither
						// owner nor admin, with a retry that calls reload. Owners and admins get
						// nothing for an IOException. Other errors show the snackbar.
						if (e is IOException) {
							if (userRole != UserRoleEnum.OWNER && userRole != UserRoleEnum.ADMIN) {
                                findViewById<CoordinatorLayout>(R.id.clayout).visibility =
                                    View.GONE
                                findViewById<RelativeLayout>(R.id.hover).visibility =
                                    View.GONE
                                findViewById<View>(R.id.no_internet_screen).visibility =
                                    View.VISIBLE
                                findViewById<View>(R.id.no_internet_screen).findViewById<TextView>(
                                    R.id.ev_retry
                                )
                                    .setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            reload()
                                        }
                                    })
                            }
						} else {
							showError(e, "getBusinessProfileInfo")
						}
					}

					override fun onSuccess(response: ItemProfileInfo) {
						itemProfileInfo = response
						populateProfile()
					}
				})
		)
	}

    /**
     * Runs when REVIEWS is absent or true. It asks for 11 reviews on a POOR connection and 20
     * otherwise, but draws at most two.
     */
    private fun loadReviews() {
        if (!moduleVisibility.containsKey(ItemProfileModule.REVIEWS) ||
            moduleVisibility[ItemProfileModule.REVIEWS] as Boolean
        ) {
            val getProfileReviewsRequest = GetProfileReviewsRequest()
            getProfileReviewsRequest.setUserId(userId)
            getProfileReviewsRequest.setUserToken(userToken)
            getProfileReviewsRequest.setAppId(appId)
            getProfileReviewsRequest.setDeviceId(deviceId)
            getProfileReviewsRequest.setPageLimit(
                if (GoCheckApplication.getInstance().getConnectionQuality() == ConnectionQuality.POOR)
                    11
                else
                    20
            )
            // An empty review-type set with the ALL filter requests reviews of every type.
            getProfileReviewsRequest.setReviewTypes(HashSet())
            getProfileReviewsRequest.setReviewType(ReviewFilterType.ALL)
            val observer = object : DisposableSingleObserver<com.zaldelor.model.response.business.GetProfileReviewsResponse>() {

                override fun onSuccess(t: com.zaldelor.model.response.business.GetProfileReviewsResponse) {
                    if (t.getReviews().size > 0) {
                        findViewById<ImageView>(R.id.reviewPlaceholder).visibility = View.GONE
                        findViewById<TextView>(R.id.no_review_description).visibility = View.GONE
                        // Old rows are removed first, so the reload after the review screens
                        // (request code 3) does not duplicate them.
                        findViewById<LinearLayout>(R.id.container_reviews).removeAllViews()
                        // Only the first two reviews are shown on this screen.
                        t.getReviews().forEachIndexed(
                            { index, reviewInfo ->
                                if (index < 2) {
                                    val reviewItem = View.inflate(activity, R.layout.review_row_item, null)
                                    reviewItem.owner_response.visibility = View.GONE
                                    reviewItem.reply.visibility = View.GONE
                                    reviewItem.line_reply.visibility = View.GONE
                                    reviewItem.relationship_type.visibility = View.GONE
                                    // Each of the three status icons gets the verified drawable
                                    // when its flag is true and the unverified one otherwise.
                                    if (reviewInfo.isVerified())
                                        reviewItem.verified_status.setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.gockeck_tik,
                                            0,
                                            0,
                                            0
                                        )
                                    else
                                        reviewItem.verified_status.setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.gockeck_tik_unverified,
                                            0,
                                            0,
                                            0
                                        )
                                    if (reviewInfo.isMember())
                                        reviewItem.member_status.setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.gockeck_tik,
                                            0,
                                            0,
                                            0
                                        )
                                    else
                                        reviewItem.member_status.setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.gockeck_tik_unverified,
                                            0,
                                            0,
                                            0
                                        )
                                    if (reviewInfo.isConnected())
                                        reviewItem.connected_status.setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.gockeck_tik,
                                            0,
                                            0,
                                            0
                                        )
                                    else
                                        reviewItem.connected_status.setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.gockeck_tik_unverified,
                                            0,
                                            0,
                                            0
                                        )

                                    reviewInfo.getReviewType().toString()

                                    // Public reviews show the reviewer's picture and name. The
                                    // picture opens the reviewer's profile, except for the current
                                    // user's own review. Other review types show the anonymous
                                    // placeholder.
                                    if (reviewInfo.getReviewType() == ReviewTypeEnum.PUBLIC) {
                                        AppUtils.loadImageWithOptions(
                                            activity,
                                            reviewItem.profilePic,
                                            reviewInfo.getReviewerProfilePic(),
                                            EntityTypeEnum.BUSINESS,
                                            true
                                        )
                                        reviewItem.profile_name.text = reviewInfo.getReviewerName()
                                        if (userId != reviewInfo.getReviewerId()) {
                                            reviewItem.profilePic.setTag(reviewItem.profilePic.id, reviewInfo)
                                            reviewItem.profilePic.setOnClickListener(
                                                ReviewProfileClickListener(this@ProgramDetailActivity)
                                            )
                                        }
                                    } else {
                                        reviewItem.profilePic.setImageResource(R.drawable.gc_myprofile)
                                        reviewItem.profile_name.setText(R.string.annonymous)
                                    }

                                    reviewItem.duration.text = AppUtils.timeAgo(reviewInfo.getReviewTime())
                                    reviewItem.review_text.text = reviewInfo.getReview()
                                    // A zero like count shows the no_likes string instead of "0
                                    // likes".
                                    if (reviewInfo.getLikeCount() > 0)
                                        reviewItem.likes_count.text =
                                                reviewInfo.getLikeCount().toString() + " likes"
                                    else
                                        reviewItem.likes_count.setText(R.string.no_likes)
                                    val updateLikeStatusRequest = UpdateLikeStatusRequest()
                                    updateLikeStatusRequest.setUserId(userId)
                                    updateLikeStatusRequest.setUserToken(userToken)
                                    updateLikeStatusRequest.setAppId(appId)
                                    // The listener is detached before isChecked is set, so the
                                    // initial state does not fire ReviewLikeListener. It is
                                    // attached again afterwards.
                                    reviewItem.like.setOnCheckedChangeListener(null)
                                    reviewItem.like.isChecked = reviewInfo.isLikeStatus()
                                    reviewItem.like.setOnCheckedChangeListener(
                                        ReviewLikeListener(
                                            this@ProgramDetailActivity,
                                            updateLikeStatusRequest,
                                            reviewInfo,
                                            reviewItem
                                        )
                                    )
                                    findViewById<LinearLayout>(R.id.container_reviews).addView(reviewItem)
                                }
                            })
                    } else {
                        findViewById<ImageView>(R.id.reviewPlaceholder).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.no_review_description).visibility = View.VISIBLE
                    }
                    // Both count labels use the total from the reply. A total of 0 hides the
                    // review and read-all links.
                    findViewById<TextView>(R.id.review_count).text = t.getCount().toString() + " reviews"
                    findViewById<TextView>(R.id.total_review_count).text =
                            t.getCount().toString() + " reviews"
                    if (t.getCount() == 0) {
                        findViewById<TextView>(R.id.review).visibility = View.GONE
                        findViewById<TextView>(R.id.read_all_reviews).visibility = View.GONE
                    }
                }

                override fun onError(e: Throwable) {
                    showError(this@ProgramDetailActivity, e, "getReviews")
                }
            }
            itemApiService.getReviews(businessId!!, itemId!!, getProfileReviewsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer)
            CompositeDisposable().add(observer)
        }
    }

    /**
     * Non-empty photos show the pager. The adapter is built once with startAutoScroll(pager, 5),
     * and later calls only swap its images. The pager returns to page 0 either way.
     */
    fun setBannerImages(photos: List<String>) {
        if (photos.isNotEmpty()) {
            findViewById<View>(R.id.default_banner).visibility = View.GONE
            findViewById<View>(R.id.view_pager).visibility = View.VISIBLE
            findViewById<View>(R.id.indicator).visibility = View.VISIBLE
            if (imagePagerAdapter == null) {
                imagePagerAdapter = ImagePagerAdapter(activity, photos)
                (findViewById<View>(R.id.view_pager) as ViewPager).adapter = imagePagerAdapter
                (findViewById<View>(R.id.indicator) as CirclePageIndicator).setViewPager((findViewById<View>(R.id.view_pager) as ViewPager))
                imagePagerAdapter!!.startAutoScroll(findViewById<View>(R.id.view_pager) as ViewPager, 5)
                // 4 * density converts 4dp into pixels for the indicator radius.
                val density = resources.displayMetrics.density
                (findViewById<View>(R.id.indicator) as CirclePageIndicator).radius = 4 * density
            } else {
                imagePagerAdapter!!.setImages(photos)
            }
            (findViewById<View>(R.id.view_pager) as ViewPager).currentItem = 0
        } else {
            // Without photos the default banner shows and the indicator stays invisible but keeps
            // its space.
            findViewById<View>(R.id.default_banner).visibility = View.VISIBLE
            findViewById<View>(R.id.view_pager).visibility = View.GONE
            findViewById<View>(R.id.indicator).visibility = View.INVISIBLE
        }
    }

    /**
     * Moves the ratings list one card forward and re-posts the timer when one exists. Re-posting
     * is skipped once the activity is finishing or destroyed.
     */
    fun slideForward() {
        if (handler != null && runnable != null) {
            handler!!.removeCallbacks(runnable!!)
        }
        // The move happens only while the list and its layout manager exist. The upper bound comes
        // from the next button, which hides at the last card.
        if (findViewById<View>(R.id.param_ratings_recyclerview) != null && (findViewById<View>(R.id.param_ratings_recyclerview) as RecyclerView).layoutManager != null) {
            currentPage++
            ((findViewById<View>(R.id.param_ratings_recyclerview) as RecyclerView?)!!.layoutManager)!!.scrollToPosition(currentPage)
            updateNavigationButtons(currentPage)
        }
        if (handler != null && runnable != null && !activity.isFinishing && !activity.isDestroyed) {
            handler!!.postDelayed(runnable!!, 5000)
        }
    }

    /**
     * Same as slideForward but without the view and lifecycle checks. Going below 0 is avoided
     * only because prev hides at index 0.
     */
    fun slideBackward() {
        if (handler != null && runnable != null) {
            handler!!.removeCallbacks(runnable!!)
        }
        currentPage--
        ((findViewById<View>(R.id.param_ratings_recyclerview) as RecyclerView?)!!.layoutManager)!!.scrollToPosition(currentPage)
        updateNavigationButtons(currentPage)
        if (handler != null && runnable != null) {
            handler!!.postDelayed(runnable!!, 5000)
        }
    }

    /**
     * Needs profileAlerts to be set, since it dereferences it with !!. It is called after the
     * Realm cache read and after each alerts reply.
     */
    fun updateProfileCounts() {
        // The roles at ordinals 4 and 5 get the owner counters, every other role the public ones
        if (userRole != null && (userRole!!.ordinal == 4 || userRole!!.ordinal == 5)) {
            // The owner follower count is written only when it is above zero, so zero keeps the
            // layout's text. Messages fall back to "0".
            if (profileAlerts!!.followersCount > 0) (findViewById<View>(R.id.owner_followers_count) as TextView).text =
                profileAlerts!!.followersCount.toString()
            if (profileAlerts!!.chatCount > 0) (findViewById<View>(R.id.owner_messages_count) as TextView).text =
                profileAlerts!!.chatCount.toString() else (findViewById<View>(R.id.owner_messages_count) as TextView).text =
                "0"
            (findViewById<View>(R.id.owner_application_count) as TextView).text =
                profileAlerts!!.enquiryCount.toString()
            (findViewById<View>(R.id.owner_post_count) as TextView).text =
                profileAlerts!!.activityCount.toString()
        } else {
            (findViewById<View>(R.id.follower_count) as TextView).text =
                profileAlerts!!.followersCount.toString() + " " + "followers"
            (findViewById<View>(R.id.posts_count) as TextView).text =
                profileAlerts!!.activityCount.toString() + " " + "posts"
            // isClaimed decides whether users who are neither owner nor admin see the chat button.
            if (profileAlerts!!.isClaimed) (findViewById<View>(R.id.chat_business) as ImageView).visibility =
                View.VISIBLE else (findViewById<View>(R.id.chat_business) as ImageView).visibility =
                View.GONE
        }
    }

    fun setupCurriculum() {
        // Returns early when CURRICULUM is present and false.
        if (moduleVisibility.containsKey(ItemProfileModule.CURRICULUM) && !(moduleVisibility[ItemProfileModule.CURRICULUM] as Boolean)) {
            return
        }
        // A null syllabus counts as size 0.
        val size =
            (if (itemProfileInfo!!.syllabus != null) itemProfileInfo!!.syllabus.size else 0)
        if (size >= 0) {
            (findViewById<View>(R.id.curriculum_image1) as ImageView).visibility =
                View.VISIBLE
            // With at least one image, slot one loads it and is tagged with position 0, the item
            // and the curriculum flag for clickListener. With none, owners and admins get a
            // placeholder tagged -1 that opens the upload dialog, and others get the empty-state
            // text.
            if (size > 0) {
                (findViewById<View>(R.id.curriculum_heading) as TextView).visibility =
                    View.VISIBLE
                (findViewById<View>(R.id.curriculum_image_layout) as LinearLayout).visibility =
                    View.VISIBLE
                (findViewById<View>(R.id.no_curriculum_info) as TextView).visibility =
                    View.GONE
                AppUtils.loadImageWithOptions(
                    activity,
                    (findViewById<View>(R.id.curriculum_image1) as ImageView),
                    itemProfileInfo!!.syllabus[0],
                    EntityTypeEnum.EDUCATION,
                    true
                )
                (findViewById<View>(R.id.curriculum_image1) as ImageView).setTag(
                    R.string.holder, 0
                )
                (findViewById<View>(R.id.curriculum_image1) as ImageView).setTag(
                    findViewById<View>(R.id.curriculum_image1).id, itemProfileInfo
                )
                (findViewById<View>(R.id.curriculum_image1) as ImageView).setTag(
                    R.string.iscurriculum, true
                )
                (findViewById<View>(R.id.curriculum_image1) as ImageView).setOnClickListener(
                    clickListener
                )
            } else {
                if (itemProfileInfo!!.userRole === UserRoleEnum.OWNER || itemProfileInfo!!.userRole === UserRoleEnum.ADMIN) {
                    (findViewById<View>(R.id.curriculum_heading) as TextView).visibility =
                        View.VISIBLE
                    (findViewById<View>(R.id.curriculum_image_layout) as LinearLayout).visibility =
                        View.VISIBLE
                    (findViewById<View>(R.id.curriculum_image1) as ImageView).setImageResource(
                        R.drawable.gc_gallery
                    )
                    (findViewById<View>(R.id.curriculum_image1) as ImageView).setTag(
                        R.string.holder, -1
                    )
                    (findViewById<View>(R.id.curriculum_image1) as ImageView).setTag(
                        R.string.iscurriculum, true
                    )
                    (findViewById<View>(R.id.curriculum_image1) as ImageView).setTag(
                        findViewById<View>(R.id.curriculum_image1).id, itemProfileInfo
                    )
                    (findViewById<View>(R.id.curriculum_image1) as ImageView).setOnClickListener(
                        clickListener
                    )
                } else {
                    (findViewById<View>(R.id.curriculum_image1) as ImageView).visibility =
                        View.INVISIBLE
                    (findViewById<View>(R.id.curriculum_image_layout) as LinearLayout).visibility =
                        View.GONE
                    (findViewById<View>(R.id.no_curriculum_info) as TextView).visibility =
                        View.VISIBLE
                }
            }
        }
        // Slots two to five show syllabus[1] to syllabus[4] and are tagged with positions 1 to 4.
        // Otherwise they turn invisible and lose their click listener.
        if (size > 1) {
            (findViewById<View>(R.id.curriculum_image2) as ImageView).visibility = View.VISIBLE
            AppUtils.loadImageWithOptions(
                activity,
                (findViewById<View>(R.id.curriculum_image2) as ImageView),
                itemProfileInfo!!.syllabus[1],
                EntityTypeEnum.DEFAULT,
                true
            )
            (findViewById<View>(R.id.curriculum_image2) as ImageView).setTag(
                findViewById<View>(R.id.curriculum_image2).id, itemProfileInfo
            )
            (findViewById<View>(R.id.curriculum_image2) as ImageView).setTag(R.string.holder, 1)
            (findViewById<View>(R.id.curriculum_image2) as ImageView).setTag(
                R.string.iscurriculum, true
            )
            (findViewById<View>(R.id.curriculum_image2) as ImageView).setOnClickListener(
                clickListener
            )
        } else {
            (findViewById<View>(R.id.curriculum_image2) as ImageView).setOnClickListener(null)
            (findViewById<View>(R.id.curriculum_image2) as ImageView).visibility = View.INVISIBLE
        }
        if (size > 2) {
            (findViewById<View>(R.id.curriculum_image3) as ImageView).visibility = View.VISIBLE
            AppUtils.loadImageWithOptions(
                activity,
                (findViewById<View>(R.id.curriculum_image3) as ImageView),
                itemProfileInfo!!.syllabus[2],
                EntityTypeEnum.DEFAULT,
                true
            )
            (findViewById<View>(R.id.curriculum_image3) as ImageView).setTag(
                findViewById<View>(R.id.curriculum_image3).id, itemProfileInfo
            )
            (findViewById<View>(R.id.curriculum_image3) as ImageView).setTag(R.string.holder, 2)
            (findViewById<View>(R.id.curriculum_image3) as ImageView).setTag(
                R.string.iscurriculum, true
            )
            (findViewById<View>(R.id.curriculum_image3) as ImageView).setOnClickListener(
                clickListener
            )
        } else {
            (findViewById<View>(R.id.curriculum_image3) as ImageView).setOnClickListener(null)
            (findViewById<View>(R.id.curriculum_image3) as ImageView).visibility = View.INVISIBLE
        }
        if (size > 3) {
            (findViewById<View>(R.id.curriculum_image4) as ImageView).visibility = View.VISIBLE
            AppUtils.loadImageWithOptions(
                activity,
                (findViewById<View>(R.id.curriculum_image4) as ImageView),
                itemProfileInfo!!.syllabus[3],
                EntityTypeEnum.DEFAULT,
                true
            )
            (findViewById<View>(R.id.curriculum_image4) as ImageView).setTag(
                findViewById<View>(R.id.curriculum_image4).id, itemProfileInfo
            )
            (findViewById<View>(R.id.curriculum_image4) as ImageView).setTag(R.string.holder, 3)
            (findViewById<View>(R.id.curriculum_image4) as ImageView).setTag(
                R.string.iscurriculum, true
            )
            (findViewById<View>(R.id.curriculum_image4) as ImageView).setOnClickListener(
                clickListener
            )
        } else {
            (findViewById<View>(R.id.curriculum_image4) as ImageView).setOnClickListener(null)
            (findViewById<View>(R.id.curriculum_image4) as ImageView).visibility = View.INVISIBLE
        }
        if (size > 4) {
            (findViewById<View>(R.id.curriculum_image5) as ImageView).visibility = View.VISIBLE
            AppUtils.loadImageWithOptions(
                activity,
                (findViewById<View>(R.id.curriculum_image5) as ImageView),
                itemProfileInfo!!.syllabus[4],
                EntityTypeEnum.DEFAULT,
                true
            )
            (findViewById<View>(R.id.curriculum_image5) as ImageView).setTag(
                findViewById<View>(R.id.curriculum_image5).id, itemProfileInfo
            )
            (findViewById<View>(R.id.curriculum_image5) as ImageView).setTag(R.string.holder, 4)
            (findViewById<View>(R.id.curriculum_image5) as ImageView).setTag(
                R.string.iscurriculum, true
            )
            (findViewById<View>(R.id.curriculum_image5) as ImageView).setOnClickListener(
                clickListener
            )
        } else {
            (findViewById<View>(R.id.curriculum_image5) as ImageView).setOnClickListener(null)
            (findViewById<View>(R.id.curriculum_image5) as ImageView).visibility = View.INVISIBLE
        }
        // Beyond five images, the "+N" text over slot five opens the dialog at position 4. With 8
        // images it shows "+3".
        if (size > 5) {
            (findViewById<View>(R.id.curriculum_image_more_text) as TextView).visibility =
                View.VISIBLE
            AppUtils.loadImageWithOptions(
                activity,
                (findViewById<View>(R.id.curriculum_image5) as ImageView),
                itemProfileInfo!!.syllabus[4],
                EntityTypeEnum.DEFAULT,
                true
            )
            (findViewById<View>(R.id.curriculum_image_more_text) as TextView).setTag(
                findViewById<View>(R.id.curriculum_image_more_text).id, itemProfileInfo
            )
            (findViewById<View>(R.id.curriculum_image_more_text) as TextView).setTag(
                R.string.holder, 4
            )
            (findViewById<View>(R.id.curriculum_image_more_text) as TextView).setTag(
                R.string.iscurriculum, true
            )
            (findViewById<View>(R.id.curriculum_image_more_text) as TextView).setOnClickListener(
                clickListener
            )
            (findViewById<View>(R.id.curriculum_image_more_text) as TextView).text =
                "+" + (size - 5)
        } else {
            (findViewById<View>(R.id.curriculum_image_more_text) as TextView).setOnClickListener(
                null
            )
            (findViewById<View>(R.id.curriculum_image_more_text) as TextView).visibility =
                View.GONE
        }
    }

    // Fills up to five gallery thumbnails; with more than five photos a "+N" counter is shown over the fifth.
    fun loadGalleryImages(){

        // Runs when GALLERY is absent or true. Slot one shows items[0], or an upload placeholder
        // tagged -1 for owners and admins, or the empty-state text. Slots two to five and the "+N"
        // text follow the curriculum rules, so 7 photos show "+2".
        if(!moduleVisibility.containsKey(ItemProfileModule.GALLERY) || moduleVisibility.containsKey(ItemProfileModule.GALLERY) && moduleVisibility[ItemProfileModule.GALLERY] as Boolean) {
            val items = itemProfileInfo!!.itemGalleryPhotos

        when {
            items.isNotEmpty() -> {
                business_image1.visibility = View.VISIBLE
                gallery_heading.visibility = View.VISIBLE
                business_image_layout.visibility = View.VISIBLE
                no_gallery_info!!.visibility = View.GONE
                AppUtils
                        .loadImageWithOptions(activity, business_image1, items[0],
                        EntityTypeEnum.EDUCATION, true)
                business_image1.setTag(R.string.holder, 0)
                business_image1.setTag(business_image1.id, itemProfileInfo)
                business_image1.setTag(R.string.iscurriculum, false)
                business_image1.setOnClickListener(clickListener)

            }
            itemProfileInfo!!.userRole == UserRoleEnum.OWNER || itemProfileInfo!!.userRole == UserRoleEnum.ADMIN -> {
                business_image1.visibility = View.VISIBLE
                gallery_heading.visibility = View.VISIBLE
                business_image_layout.visibility = View.VISIBLE
                business_image1.setImageResource(R.drawable.gc_gallery)
                business_image1.setTag(R.string.holder, -1)
                business_image1.setTag(business_image1.id, itemProfileInfo)
                business_image1.setTag(R.string.iscurriculum, false)
                business_image1.setOnClickListener(clickListener)
            }
            else -> {
                business_image1.visibility = View.INVISIBLE
                business_image_layout.visibility = View.GONE
                no_gallery_info!!.visibility = View.VISIBLE
            }
        }

        if(items.size > 1) {
            business_image2.visibility = View.VISIBLE
            AppUtils
                    .loadImageWithOptions(activity, business_image2, items[1],
                    EntityTypeEnum.DEFAULT, true)
            business_image2.setTag(business_image2.id, itemProfileInfo)
            business_image2.setTag(R.string.holder, 1)
            business_image2.setTag(R.string.iscurriculum, false)
            business_image2.setOnClickListener(clickListener)
        }else{
            business_image2.setOnClickListener(null)
            business_image2.visibility = View.INVISIBLE
        }
        if(items.size > 2) {
            business_image3.visibility = View.VISIBLE
            AppUtils
                    .loadImageWithOptions(activity, business_image3, items[2],
                    EntityTypeEnum.DEFAULT, true)
            business_image3.setTag(business_image3.id, itemProfileInfo)
            business_image3.setTag(R.string.holder, 2)
            business_image3.setTag(R.string.iscurriculum, false)
            business_image3.setOnClickListener(clickListener)
        }else{
            business_image3.setOnClickListener(null)
            business_image3.visibility = View.INVISIBLE
        }
        if(items.size > 3) {
            business_image4!!.visibility = View.VISIBLE
            AppUtils
                    .loadImageWithOptions(activity, business_image4, items[3],
                    EntityTypeEnum.DEFAULT, true)
            business_image4.setTag(business_image4.id, itemProfileInfo)
            business_image4.setTag(R.string.holder, 3)
            business_image4.setTag(R.string.iscurriculum, false)
            business_image4.setOnClickListener(clickListener)
        }else{
            business_image4.setOnClickListener(null)
            business_image4.visibility = View.INVISIBLE
        }
        if(items.size > 4) {
            business_image5.visibility = View.VISIBLE
            AppUtils
                    .loadImageWithOptions(activity, business_image5, items[4],
                    EntityTypeEnum.DEFAULT, true)
            business_image5.setTag(business_image5.id, itemProfileInfo)
            business_image5.setTag(R.string.holder, 4)
            business_image5.setTag(R.string.iscurriculum, false)
            business_image5.setOnClickListener(clickListener)
        }else{
            business_image5.setOnClickListener(null)
            business_image5.visibility = View.INVISIBLE
        }
        if(items.size > 5) {
            business_image_more_text.visibility = View.VISIBLE
            AppUtils
                    .loadImageWithOptions(activity, business_image5, items[4],
                    EntityTypeEnum.DEFAULT, true)
            business_image_more_text.setTag(business_image_more_text.id, itemProfileInfo)
            business_image_more_text.setTag(R.string.holder, 4)
            business_image_more_text.setTag(R.string.iscurriculum, false)
            business_image_more_text.setOnClickListener(clickListener)
            business_image_more_text.text = "+${items.size - 5}"
        }else{
            business_image_more_text.setOnClickListener(null)
            business_image_more_text.visibility = View.INVISIBLE
        }
        }
    }

    /**
     * Scales by 10,000,000 (Cr), 100,000 (L) and 1,000 (K), with up to two decimals under
     * half-even rounding. 25000000 gives "2.5Cr", 1234567 gives "12.35L", 1500 gives "1.5K", and
     * 999 stays "999".
     */
    fun formatCount(count: Long): String {
        return when {
            count >= 10_000_000 -> {
                val number = count / 10_000_000.0
                DecimalFormat("0.##").format(number) + "Cr"
            }

            count >= 100_000 -> {
                val number = count / 100_000.0
                DecimalFormat("0.##").format(number) + "L"
            }

            count >= 1000 -> {
                val number = count / 1000.0
                DecimalFormat("0.##").format(number) + "K"
            }

            else -> {
                count.toString()
            }
        }
    }

    /**
     * The super call is skipped. Every result first goes to the slider dialog picked by
     * isCurriculum. Then, only for RESULT_OK with data, the code decides: 3 reloads reviews, 4
     * keeps a returned chatId, 6 reloads events, 9 reloads the profile, and 555 closes the page
     * when the item was dropped or reloads it otherwise.
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (isCurriculum) {
            imageSliderDialog!!.onActivityResult(requestCode, resultCode, data)
        } else {
            curriculumImageDialog!!.onActivityResult(requestCode, resultCode, data)
        }
        // This code is forwarded to the location tracker whatever the result.
        if (requestCode == 399) {
            locationTracker?.onActivityResult(requestCode)
        }
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                4 -> {
                    if (data.hasExtra("chatId"))
                        profileAlerts!!.chatId = data.getStringExtra("chatId")
                }

                3 -> loadReviews()
                555 -> if (data.getBooleanExtra(
                        "isDropped",
                        false
                    )
                ) {
                    // The current intent is returned with isItemRemoved set, so the caller learns
                    // the item is gone.
                    setResult(
                        RESULT_OK,
                        intent.putExtra("isItemRemoved", true)
                    )
                    AppUtils.animateRightToLeft(this)
                    finish()
                } else {
                    loadProfileInfo()
                }
                6 -> loadItemEvents()
                9 -> loadProfileInfo()
            }
        }

    }

    /**
     * RESULT_OK is set before super finishes the activity, so the caller always receives it. Soft
     * input goes back to adjust-pan.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
        AppUtils.setAdjustPan(this)
        AppUtils.animateRightToLeft(this)
    }

    /**
     * Each click first passes its view to disableTemporarily, then switches on the raw id value.
     * These values must equal the generated ids of the views wired in onCreate; if the ids change,
     * the branches stop matching.
     */
    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        when (v.id) {
            // scroll back to the top of the screen
            2131298525 -> {
                // Expands the app bar and scrolls the page to the top.
                findViewById<AppBarLayout>(R.id.appbarLayout).setExpanded(true)
                findViewById<CustomNestedScrollView>(R.id.nested_scroll).fullScroll(View.FOCUS_UP)
            }

            // calendar events of the program
            2131298622 -> {
                val role = userRole!!
                startActivity(
                    CalendarEventsActivity.createIntent(activity, businessId, itemId, role, businessGeoPoint)
                )
                AppUtils.animateLeftToRight(activity)
            }

            // add an event
            2131296411 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "Add Program Event",
                    "Add Event button"
                )
                // Request code 6 makes onActivityResult reload the events after a save.
                startActivityForResult(
                    CreateCalendarEventActivity.createIntent(activity, null, businessId, itemId, businessGeoPoint),
                    6
                )
                AppUtils.animateLeftToRight(activity)
            }

            // posts, visible to followers only
            2131297871 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "See other Posts",
                    "Posts Text"
                )
                // Only followers are let through; others get a toast. Nothing happens while the
                // item is null.
                val info = itemProfileInfo
                if (info != null) {
                    if (info.isItemFollowStatus) {
                        val entityId = businessId!!
                        val role = userRole!!
                        val intent = Intent(activity, MyActivities::class.java)
                        intent.putExtra("profileEntityId", entityId)
                        intent.putExtra("userRole", role)
                        intent.putExtra("nodeType", NodeTypeEnum.BUSINESS)
                        if (!itemId.isNullOrEmpty()) {
                            intent.putExtra("profileItemId", itemId)
                        }
                        startActivity(intent)
                        AppUtils.animateLeftToRight(activity)
                    } else {
                        AppUtils.showToast(activity, "Please follow to see posts")
                    }
                }
            }

            2131296522 -> onBackPressed()

            // open the business of this program
            2131297476 -> {
                // The full business profile is fetched first because BusinessDetailActivity takes
                // a BusinessProfileInfo. Errors show the snackbar.
                CompositeDisposable().add(
                    businessApiService.getBusinessProfileInfo(businessId!!, requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<BusinessProfileInfo>() {
                            override fun onError(e: Throwable) {
                                showError(e, "getBusinessProfileInfo")
                            }

                            override fun onSuccess(info: BusinessProfileInfo) {
                                activity.startActivity(
                                    BusinessDetailActivity.createIntent(activity, info, BusinessMenuType.INFO)
                                )
                                AppUtils.animateLeftToRight(activity)
                            }
                        })
                )
            }

            // program settings
            2131297933 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "Program Settings",
                    "Program Settings button"
                )
                val role = userRole!!
                val entityId = businessId!!
                val programId = itemId!!
                val intent = Intent(activity, ProgramSettingsActivity::class.java)
                intent.putExtra("businessId", entityId)
                intent.putExtra("itemId", programId)
                intent.putExtra("userRole", role)
                // Request code 555: the settings screen can report the item as dropped, which
                // closes this page.
                startActivityForResult(intent, 555)
                AppUtils.animateLeftToRight(activity)
            }

            // more options sheet: unfollow, suggest changes, mute
            2131297556 -> if (itemProfileInfo != null) {
                // Block and share are hidden, and the flag entry is relabeled as suggest changes.
                val content = View.inflate(activity, R.layout.item_tooltip_profile_fragment, null)
                val bottomSheet = BottomSheetDialog(activity)
                bottomSheet.setContentView(content)
                bottomSheet.show()
                content.findViewById<LinearLayout>(R.id.block_business).visibility = View.GONE
                content.findViewById<LinearLayout>(R.id.share_profile).visibility = View.GONE
                content.findViewById<TextView>(R.id.flag_in_inappropriate).setText(R.string.suggest_changes)
                content.findViewById<ImageView>(R.id.flag_icon).setImageResource(R.drawable.gc_suggest_change)
                content.findViewById<LinearLayout>(R.id.flagas_inappropriate).visibility = View.VISIBLE
                val alerts = profileAlerts
                if (alerts != null) {
                    if (alerts.isMuteStatus) {
                        content.findViewById<ImageView>(R.id.mute_icon).setImageResource(R.drawable.gc_mute)
                        content.findViewById<TextView>(R.id.mute_entity).setText(R.string.unmute_notifications)
                    } else {
                        content.findViewById<ImageView>(R.id.mute_icon).setImageResource(R.drawable.gc_unmute)
                        content.findViewById<TextView>(R.id.mute_entity).setText(R.string.mute_notifications)
                    }
                } else {
                    content.findViewById<LinearLayout>(R.id.mute_profile).visibility = View.GONE
                }
                // Unfollow and mute show only for followers. This runs after the null-alerts
                // branch, so a follower whose alerts have not loaded still sees mute.
                if (itemProfileInfo!!.isItemFollowStatus) {
                    content.findViewById<LinearLayout>(R.id.unfollow).visibility = View.VISIBLE
                    content.findViewById<LinearLayout>(R.id.mute_profile).visibility = View.VISIBLE
                } else {
                    content.findViewById<LinearLayout>(R.id.unfollow).visibility = View.GONE
                    content.findViewById<LinearLayout>(R.id.mute_profile).visibility = View.GONE
                }
                // The sheet closes at once. On success, follow comes back and follow-network
                // hides. Errors show the snackbar.
                content.findViewById<LinearLayout>(R.id.unfollow).setOnClickListener {
                    if (itemProfileInfo!!.isItemFollowStatus) {
                        CompositeDisposable().add(
                            itemApiService.unFollowItem(businessId!!, itemId!!, requestBody)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(object : DisposableCompletableObserver() {
                                    override fun onComplete() {
                                        AppUtils.showToast(activity, "Success")
                                        itemProfileInfo!!.isItemFollowStatus = false
                                        findViewById<ImageView>(R.id.follow_button).visibility = View.VISIBLE
                                        findViewById<ImageView>(R.id.follow_network_button).visibility = View.GONE
                                    }

                                    override fun onError(e: Throwable) {
                                        showError(e, "unFollowItem")
                                    }
                                })
                        )
                    }
                    bottomSheet.dismiss()
                }
                content.findViewById<LinearLayout>(R.id.flagas_inappropriate).setOnClickListener {
                    bottomSheet.dismiss()
                    // Adjust-resize is set only when the dialog is first built, while every
                    // dismiss sets adjust-pan.
                    if (inAppropriateDialog == null) {
                        AppUtils.setAdjustResize(activity)
                        val builder = AlertDialog.Builder(activity)
                        builder.setView(dialogView)
                        inAppropriateDialog = builder.create()
                    }
                    dialogView.findViewById<TextView>(R.id.title).setText(R.string.Suggestion)
                    dialogView.findViewById<EditText>(R.id.inappropriate_post_et).hint =
                        getString(R.string.suggestion_hint)
                    dialogView.findViewById<TextView>(R.id.cancel).setOnClickListener {
                        inAppropriateDialog!!.dismiss()
                    }
                    dialogView.findViewById<TextView>(R.id.submit).setOnClickListener { submitView ->
                        AppUtils.disableTemporarily(submitView)
                        // Empty text is refused with a toast and sends nothing.
                        if (dialogView.findViewById<EditText>(R.id.inappropriate_post_et).text.toString()
                                .isNotEmpty()
                        ) {
                            // Sends status true with the typed message. On success the local flag
                            // status is set, the field is cleared and the dialog closes. On
                            // failure the dialog closes and the text is kept.
                            val params1 = HashMap<String, Any?>(requestParams)
                            params1["status"] = true
                            params1["message"] =
                                dialogView.findViewById<EditText>(R.id.inappropriate_post_et).text.toString()
                            val entityId = businessId!!
                            val programId = itemId!!
                            val json: String = gson.toJson(params1)
                            CompositeDisposable().add(
                                itemApiService.suggestEdit(entityId, programId, GenericApis.jsonBody(json))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(object : DisposableCompletableObserver() {
                                        override fun onComplete() {
                                            profileAlerts?.setFlagStatus(true)
                                            inAppropriateDialog!!.dismiss()
                                            dialogView.findViewById<EditText>(R.id.inappropriate_post_et).setText("")
                                            AppUtils.showToast(activity, "Successfully posted")
                                        }

                                        override fun onError(e: Throwable) {
                                            showError(e, "suggestEdit ")
                                            inAppropriateDialog!!.dismiss()
                                        }
                                    })
                            )
                        } else {
                            AppUtils.showToast(activity, "Cannot be empty")
                        }
                    }
                    inAppropriateDialog!!.setOnDismissListener {
                        AppUtils.setAdjustPan(activity)
                        AppUtils.hideKeyboard(activity)
                    }
                    // The dialog sits at the top, offset 20 pixels down, with the keyboard hidden
                    // at first.
                    val attributes = inAppropriateDialog!!.window!!.attributes
                    attributes.gravity = Gravity.TOP
                    attributes.y = 20
                    inAppropriateDialog!!.window!!.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    )
                    inAppropriateDialog!!.show()
                }
                content.findViewById<LinearLayout>(R.id.mute_profile).setOnClickListener {
                    bottomSheet.dismiss()
                    // The sheet closes before the request is sent.
                    CompositeDisposable().add(
                        itemApiService.updateMuteStatus(businessId!!, itemId!!, requestBody)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableCompletableObserver() {
                                override fun onComplete() {
                                    // The local flag is inverted rather than read back from the
                                    // server, and this happens only when the call completes and
                                    // the alerts were loaded.
                                    profileAlerts?.let { it.isMuteStatus = !it.isMuteStatus }
                                }

                                override fun onError(e: Throwable) {
                                    // failures leave the mute state unchanged
                                }
                            })
                    )
                }
            }

            // notifications
            2131297678 -> {
                val entityId = businessId!!
                val intent = Intent(activity, NotificationsActivity::class.java)
                intent.putExtra("entityId", entityId)
                if (!itemId.isNullOrEmpty()) {
                    intent.putExtra("itemId", itemId)
                }
                startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            }

            // follow the program, with a progress dialog
            2131297152 -> {
                // The progress dialog is created on the first follow and reused afterwards. On
                // success, the tapped button hides and follow-network shows. On error the dialog
                // just closes.
                val progressDialog = dialog
                if (progressDialog == null) {
                    dialog = AppUtils.showProgressDialog(activity, object : DismissCallback {
                        override fun onDismiss() {
                            activity.onBackPressed()
                        }
                    })
                } else {
                    progressDialog.show()
                }
                CompositeDisposable().add(
                    itemApiService.followItem(businessId!!, itemId!!, requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableCompletableObserver() {
                            override fun onComplete() {
                                itemProfileInfo?.isItemFollowStatus = true
                                v.visibility = View.GONE
                                findViewById<ImageView>(R.id.follow_network_button).visibility = View.VISIBLE
                                dialog!!.dismiss()
                            }

                            override fun onError(e: Throwable) {
                                dialog!!.dismiss()
                            }
                        })
                )
            }

            2131297161 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "Program Follow",
                    "Follow Button"
                )
                // Opens the follow tags for users who are neither owner nor admin; followHelper
                // exists only for them.
                followHelper!!.loadFollowTags()
            }

            // application form
            2131296504 -> {
                val info = itemProfileInfo
                if (info != null) {
                    startActivity(
                        ApplicationFormActivity.createIntent(
                            activity,
                            info.businessId,
                            itemProfileInfo!!.itemId,
                            itemProfileInfo!!.businessName,
                            itemProfileInfo!!.businessLocation,
                            itemProfileInfo!!.businessLogo,
                            itemProfileInfo!!.itemName
                        )
                    )
                    AppUtils.animateLeftToRight(activity)
                }
            }

            // call
            2131296603 -> {
                // Both role branches send the same extras apart from isOwner and the logged
                // action. The number map was filled in populateProfile.
                val intent = Intent(activity, CommunicationActivity::class.java)
                if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
                    GoCheckApplication.getInstance().logScreenAction(
                        "Program Detail",
                        "Call Owner",
                        "Call Button"
                    )
                    intent.putExtra("business_id", businessId)
                    if (!itemId.isNullOrEmpty()) {
                        intent.putExtra("item_id", itemId)
                    }
                    intent.putExtra("isOwner", true)
                    intent.putExtra("communication_value_map", communicationNumbers as Serializable?)
                } else {
                    GoCheckApplication.getInstance().logScreenAction(
                        "Program Detail",
                        "Call others",
                        "Call Button"
                    )
                    intent.putExtra("business_id", businessId)
                    if (!itemId.isNullOrEmpty()) {
                        intent.putExtra("item_id", itemId)
                    }
                    intent.putExtra("isOwner", false)
                    intent.putExtra("communication_value_map", communicationNumbers as Serializable?)
                }
                startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            }

            // email
            2131296961 -> {
                // Same flow as call, passing the email map.
                val intent = Intent(activity, CommunicationActivity::class.java)
                if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
                    GoCheckApplication.getInstance().logScreenAction(
                        "Program Detail",
                        "Email Owner",
                        "Email Button"
                    )
                    intent.putExtra("business_id", businessId)
                    if (!itemId.isNullOrEmpty()) {
                        intent.putExtra("item_id", itemId)
                    }
                    intent.putExtra("isOwner", true)
                    intent.putExtra("communication_value_map", communicationEmails as Serializable?)
                } else {
                    GoCheckApplication.getInstance().logScreenAction(
                        "Program Detail",
                        "Email Others",
                        "Email Button"
                    )
                    intent.putExtra("business_id", businessId)
                    if (!itemId.isNullOrEmpty()) {
                        intent.putExtra("item_id", itemId)
                    }
                    intent.putExtra("isOwner", false)
                    intent.putExtra("communication_value_map", communicationEmails as Serializable?)
                }
                startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            }

            // web
            2131298645 -> {
                // Same flow as call, passing the link map.
                val intent = Intent(activity, CommunicationActivity::class.java)
                if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
                    GoCheckApplication.getInstance().logScreenAction(
                        "Program Detail",
                        "Web Owner",
                        "Web Button"
                    )
                    intent.putExtra("business_id", businessId)
                    if (!itemId.isNullOrEmpty()) {
                        intent.putExtra("item_id", itemId)
                    }
                    intent.putExtra("isOwner", true)
                    intent.putExtra("communication_value_map", communicationLinks as Serializable?)
                } else {
                    GoCheckApplication.getInstance().logScreenAction(
                        "Program Detail",
                        "Web Others",
                        "Web Button"
                    )
                    intent.putExtra("business_id", businessId)
                    if (!itemId.isNullOrEmpty()) {
                        intent.putExtra("item_id", itemId)
                    }
                    intent.putExtra("isOwner", false)
                    intent.putExtra("communication_value_map", communicationLinks as Serializable?)
                }
                startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            }

            // chat
            2131296651 -> if (profileAlerts != null) {
                // Runs only once alerts are loaded, since their chatId is passed. Request code 4
                // lets a new chat id come back through onActivityResult.
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "Chat Owner",
                    "Chat Button"
                )
                val node = profileNode!!
                startActivityForResult(
                    ChatExchangeActivity.newIntent(activity, node, null, profileAlerts!!.chatId, itemId),
                    4
                )
                AppUtils.animateLeftToRight(activity)
            }

            // share
            2131298224 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Business Detail",
                    "Share",
                    "Share Button"
                )
                // Needs a share id. The share title joins the item and business names.
                if (!itemProfileInfo!!.itemShareId.isNullOrEmpty()) {
                    ShareDialog(activity).showShareDialog(
                        ShareType.ITEM,
                        itemProfileInfo!!.itemShareId,
                        "${itemProfileInfo!!.itemName} Program in ${itemProfileInfo!!.businessName}"
                    )
                }
            }

            // about
            2131296302 -> {
                val intent = Intent(activity, AboutUsActivity::class.java)
                val info = itemProfileInfo
                if (info != null) {
                    intent.putExtra("itemProfileInfo", info)
                }
                startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            }

            // faculty
            2131297087 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "Faculty",
                    "Faculty Image"
                )
                val role = userRole!!
                val entityId = businessId!!
                startActivity(FacultyActivity.createIntent(activity, role, entityId, itemId))
                AppUtils.animateLeftToRight(activity)
            }

            // gallery
            2131297177 -> {
                // The photo list is cast to ArrayList for the extra. With no photos, a toast is
                // shown instead.
                if (itemProfileInfo!!.itemGalleryPhotos != null && itemProfileInfo!!.itemGalleryPhotos.size > 0) {
                    val itemGalleryPhotos: List<String> = itemProfileInfo!!.itemGalleryPhotos
                    val entityId = businessId!!
                    val role = userRole!!
                    val intent = Intent(activity, ImageGalleryActivity::class.java)
                    intent.putStringArrayListExtra("gallery_list", itemGalleryPhotos as ArrayList<String>)
                    intent.putExtra("business_id", entityId)
                    if (!itemId.isNullOrEmpty()) {
                        intent.putExtra("item_id", itemId)
                    }
                    intent.putExtra("user_role", role)
                    startActivity(intent)
                    AppUtils.animateLeftToRight(activity)
                } else {
                    AppUtils.showToast(activity, "No images available in gallery")
                }
            }

            // received applications
            2131296471 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "Application Owner",
                    "Application Image"
                )
                val entityId = businessId!!
                startActivity(InstituteApplicationListActivity.createIntent(activity, entityId, itemId))
                AppUtils.animateLeftToRight(activity)
            }

            // reviews
            2131298131, 2131298127, 2131298060 -> {
                // Three views open the same review screen with request code 3, so returning
                // reloads the reviews.
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "See Review",
                    "Review, Read all reviews Text"
                )
                if (itemProfileInfo != null) {
                    val node = profileNode!!
                    val programId = itemId
                    val role = userRole!!
                    val userRating = itemProfileInfo!!.userRating
                    val userReview: String = itemProfileInfo!!.userReview
                    val intent = Intent(activity, ReviewActivity::class.java)
                    if (programId != null) {
                        intent.putExtra("itemId", programId)
                    }
                    intent.putExtra("userRole", role)
                    intent.putExtra("userRating", userRating)
                    intent.putExtra("userReview", userReview)
                    intent.putExtra("profileEntity", node)
                    startActivityForResult(intent, 3)
                    AppUtils.animateLeftToRight(activity)
                }
            }

            // followers, as seen by others
            2131297166 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "Followers Others",
                    "Followers Text"
                )
                // businessId is added only when set, while itemId is required.
                val entityId = businessId
                val programId = itemId!!
                val intent = Intent(activity, PeopleSearchActivity::class.java)
                intent.putExtra("searchText", "")
                if (entityId != null) {
                    intent.putExtra("businessId", entityId)
                }
                intent.putExtra("itemId", programId)
                startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            }

            // followers, as seen by the owner
            2131297754 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "Followers Owner",
                    "Followers Text"
                )
                val entityId = businessId!!
                val role = userRole!!
                // Missing alerts count as 0, and the count is passed only when it is not zero.
                val followersCount = profileAlerts?.followersCount ?: 0L
                val intent = Intent(activity, BusinessTagFollowersActivity::class.java)
                intent.putExtra("user_role", role)
                intent.putExtra("business_id", entityId)
                if (followersCount != 0L) {
                    intent.putExtra("follower_count", followersCount)
                }
                if (!itemId.isNullOrEmpty()) {
                    intent.putExtra("item_id", itemId)
                }
                startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            }

            // messages
            2131297756 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "Messages Program",
                    "Messages Text"
                )
                val node = profileNode!!
                // The current node is passed so the messages screen opens for this business and
                // item.
                val intent = Intent(activity, MessagesActivity::class.java)
                intent.putExtra("currentEntity", node)
                if (!itemId.isNullOrEmpty()) {
                    intent.putExtra("profileItemId", itemId)
                }
                startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            }

            // posts, open to owners, admins and followers
            2131297872, 2131297759 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "Owner Posts",
                    "Posts Text"
                )
                // Owners and admins always pass. Others must follow, or they get a toast with the
                // program name.
                val info = itemProfileInfo
                if (info != null) {
                    if (userRole != UserRoleEnum.OWNER && userRole != UserRoleEnum.ADMIN && !info.isItemFollowStatus) {
                        if (!itemProfileInfo!!.isItemFollowStatus) {
                            AppUtils.showToast(
                                activity,
                                "Follow ${itemProfileInfo!!.itemName} to check Activities"
                            )
                        }
                    } else {
                        val entityId = businessId!!
                        val role = userRole!!
                        val intent = Intent(activity, MyActivities::class.java)
                        intent.putExtra("profileEntityId", entityId)
                        intent.putExtra("userRole", role)
                        intent.putExtra("nodeType", NodeTypeEnum.BUSINESS)
                        if (!itemId.isNullOrEmpty()) {
                            intent.putExtra("profileItemId", itemId)
                        }
                        startActivity(intent)
                        AppUtils.animateLeftToRight(activity)
                    }
                }
            }

            // write a review
            2131298673 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "Write Review",
                    "Write Review Button"
                )
                // A NaN rating and an empty review are left out of the intent. Request code 3
                // reloads the reviews afterwards.
                if (itemProfileInfo != null) {
                    val node = profileNode!!
                    val programId = itemId
                    val userRating = itemProfileInfo!!.userRating
                    val userReview = itemProfileInfo!!.userReview
                    val intent = Intent(activity, WriteReviewActivity::class.java)
                    intent.putExtra("profileEntity", node)
                    if (programId != null) {
                        intent.putExtra("item_id", programId)
                    }
                    if (!userRating.isNaN()) {
                        intent.putExtra("rating_value", userRating)
                    }
                    if (!userReview.isNullOrEmpty()) {
                        intent.putExtra("review_value", userReview)
                    }
                    intent.putExtra("itemCount", 0L)
                    startActivityForResult(intent, 3)
                    AppUtils.animateLeftToRight(activity)
                }
            }

            // rate
            2131298051, 2131298056, 2131296537 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "Rate Business",
                    "Rating, Rate Button"
                )
                // The same rate dialog opens from all three views.
                showRateDialog()
            }

            // eligibility
            2131296956 -> if (itemProfileInfo != null) {
                // The category and subcategory ids are added only when they are not null.
                val role = userRole!!
                val entityId = businessId!!
                val programId = itemId!!
                val itemCategoryId = itemProfileInfo!!.itemCategoryId
                val itemSubCategoryId = itemProfileInfo!!.itemSubCategoryId
                val intent = Intent(activity, ProgramEligibilityActivity::class.java)
                intent.putExtra("user_role", role)
                intent.putExtra("business_id", entityId)
                intent.putExtra("item_id", programId)
                if (itemCategoryId != null) {
                    intent.putExtra("item_category_id", itemCategoryId)
                }
                if (itemSubCategoryId != null) {
                    intent.putExtra("sub_item_category_id", itemSubCategoryId)
                }
                startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            }

            // admission procedure
            2131297906 -> {
                AppUtils.disableTemporarily(v)
                val entityId = businessId!!
                val intent = Intent(activity, AdmissionProcedureActivity::class.java)
                intent.putExtra("business_id", entityId)
                intent.putExtra("item_id", itemId)
                intent.putExtra("user_role", userRole)
                startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            }

            // fees: owners manage the structure, others open the application form
            2131297098, 2131297188 -> {
                AppUtils.disableTemporarily(v)
                // Users who are neither owner nor admin get the application form in fee-structure
                // mode. Owners and admins open FeesStructureActivity with request code 555, whose
                // result reloads the profile.
                if (userRole != UserRoleEnum.OWNER && userRole != UserRoleEnum.ADMIN) {
                    val info = itemProfileInfo
                    if (info != null) {
                        startActivity(
                            ApplicationFormActivity.createFeeStructureIntent(
                                activity,
                                info.businessId,
                                itemProfileInfo!!.itemId,
                                itemProfileInfo!!.businessName,
                                itemProfileInfo!!.businessLocation,
                                itemProfileInfo!!.businessLogo,
                                itemProfileInfo!!.itemName,
                                true
                            )
                        )
                    }
                } else {
                    val role = userRole!!
                    val intent = Intent(activity, FeesStructureActivity::class.java)
                    intent.putExtra("business_id", businessId)
                    intent.putExtra("item_id", itemId)
                    intent.putExtra("user_role", role)
                    startActivityForResult(intent, 555)
                }
                AppUtils.animateLeftToRight(activity)
            }

            2131296545 -> {
                AppUtils.disableTemporarily(v)
                AppUtils.showToast(activity, "Coming soon")
            }

            // parameter ratings
            2131298623 -> {
                AppUtils.disableTemporarily(v)
                // Request code 3 reloads the reviews when this screen returns.
                val programId = itemId!!
                val node = profileNode!!
                val intent = Intent(activity, ParamRatingsActivity::class.java)
                intent.putExtra("itemId", programId)
                intent.putExtra("profileEntity", node)
                startActivityForResult(intent, 3)
                AppUtils.animateLeftToRight(activity)
            }

            2131297897 -> slideBackward()

            2131297690 -> slideForward()

            // brochure: owners upload, others view
            2131296560 -> {
                // Owners and admins open the upload screen with request code 9, which reloads the
                // profile. Others open the brochure link through CustomTabLinkOpener when one
                // exists.
                when (userRole) {
                    UserRoleEnum.OWNER, UserRoleEnum.ADMIN -> {
                        GoCheckApplication.getInstance().logScreenAction(
                            "Program Detail",
                            "Owner Brochure",
                            "Brochure Button"
                        )
                        val entityId = businessId!!
                        val itemId = this.itemId
                        val brochure = itemProfileInfo?.itemBrochure
                        val intent = Intent(activity, BrochureUploadActivity::class.java)
                        intent.putExtra("businessId", entityId)
                        if (!brochure.isNullOrEmpty()) {
                            intent.putExtra("brochure_url", brochure)
                        }
                        if (!itemId.isNullOrEmpty()) {
                            intent.putExtra("itemId", itemId)
                        }
                        startActivityForResult(
                            intent,
                            9
                        )
                        AppUtils.animateLeftToRight(activity)
                    }

                    else -> {
                        GoCheckApplication.getInstance().logScreenAction(
                            "Program Detail",
                            "Other Brochure (See only)",
                            "Brochure Button"
                        )
                        if (!itemProfileInfo!!.itemBrochure.isNullOrEmpty()) {
                            CustomTabLinkOpener(activity).openLink(
                                itemProfileInfo!!.itemBrochure
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires a loaded item with a non-empty geo point. It passes the coordinates, a "name,
     * address" label and the logo when present.
     */
    private fun openMap() {
        if (itemProfileInfo != null && !itemProfileInfo!!.businessGeoPoint.isEmpty()) {
            val lat = itemProfileInfo!!.businessGeoPoint.lat
            val lon = itemProfileInfo!!.businessGeoPoint.lon
            val address = "${itemProfileInfo!!.businessName}, ${itemProfileInfo!!.businessAddress}"
            val icon = itemProfileInfo!!.businessLogo
            val intent = Intent(activity, MapsActivity::class.java)
            intent.putExtra("latitude", lat)
            intent.putExtra("longitude", lon)
            intent.putExtra("address", address)
            if (!icon.isNullOrEmpty()) {
                intent.putExtra("icon", icon)
            }
            startActivity(intent)
            AppUtils.animateLeftToRight(activity)
        }
    }

    /**
     * IOException gives the no-internet text, which stays until dismissed. HttpException gives the
     * "error" field of the JSON error body, shown briefly. Anything else, or a body that cannot be
     * read or parsed, falls back to "Unknown error occurred!" plus the throwable's message. The
     * text is shown in yellow on the root view.
     */
    fun showError(e: Throwable, tag: String) {
        var message: String
        var snacktime: Int
        try {
            if (e is IOException) {
                message = "No internet connection!"
                snacktime = Snackbar.LENGTH_INDEFINITE
            } else {
                message = if (e is HttpException) {
                    assert(e.response()?.errorBody() != null)
                    val errorBody = e.response()?.errorBody()
                    val jObj = JSONObject(errorBody!!.string())
                    jObj.getString("error")
                } else {
                    ""
                }
                snacktime = Snackbar.LENGTH_SHORT
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            message = ""
            snacktime = Snackbar.LENGTH_SHORT
        } catch (ex: JSONException) {
            ex.printStackTrace()
            message = ""
            snacktime = Snackbar.LENGTH_SHORT
        } catch (ex: Exception) {
            ex.printStackTrace()
            message = ""
            snacktime = Snackbar.LENGTH_SHORT
        }
        message = if (TextUtils.isEmpty(message)) "Unknown error occurred!  " + e.message else message
        // Building this string calls printStackTrace, so the trace is printed every time.
        val log = "$tag ${e.printStackTrace()}"
        val snackbar = Snackbar.make(findViewById<RelativeLayout>(R.id.root), "" + message, snacktime)
        val snackbarView = snackbar.view
        snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).setTextColor(Color.YELLOW)
        snackbar.show()
    }

    /**
     * Retry from the no-internet screen: the page comes back and the profile is asked for again.
     */
    private fun reload() {
        findViewById<View>(R.id.no_internet_screen).visibility = View.GONE
        findViewById<CoordinatorLayout>(R.id.clayout).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.hover).visibility = View.VISIBLE
        loadProfileInfo()
    }


    /**
     * The item's alert counts (followers, chats, enquiries, posts) from the server; for owners and
     * admins they are also kept in Realm for the next opening.
     */
    inner class ProfileAlertsHandler : DisposableSingleObserver<ProfileAlerts>() {
        // the page these alerts belong to
        val activity: ProgramDetailActivity get() = this@ProgramDetailActivity

        /**
         * Stored first, because updateProfileCounts and the tag screen below both read it.
         */
        override fun onSuccess(alerts: ProfileAlerts) {
            profileAlerts = alerts

            // A TAG menu extra opens the tag followers screen with the follower count once, then
            // the extra is removed.
            if( intent.hasExtra("item_menu_type") && intent.getSerializableExtra("item_menu_type") as ItemMenuType == ItemMenuType.TAG){
                startActivity(BusinessTagFollowersActivity.newInstance(activity, businessId!!, userRole!!, null, alerts.followersCount))
                intent.removeExtra("item_menu_type")
            }


            updateProfileCounts()
            // Only owners and admins save the alerts, which matches the Realm read in
            // readIntentExtras.
            if (userRole == UserRoleEnum.OWNER ||userRole == UserRoleEnum.ADMIN) { subscriptions.executeTransaction(ProfileAlertsTransaction(this, alerts)) }
        }

        override fun onError(e: Throwable) {
            showError(this@ProgramDetailActivity, e, "getProfileAlerts")
        }
    }

    /**
     * Fills the parameter ratings carousel and starts its auto-scroll.
     */
    inner class RatingsRefreshObserver : DisposableSingleObserver<GetItemRecommendationsResponse>() {
        /**
         * Lets holders of this observer, such as the RatingsScrollRunnable built below, reach the
         * page.
         */
        fun getOuter(): ProgramDetailActivity = this@ProgramDetailActivity

        override fun onSuccess(response: GetItemRecommendationsResponse) {
            imageAdapter!!.updateRecommendations(response)
            // Posted 200 ms after the adapter is filled, on a Handler for the current thread,
            // which is the main thread here.
            Handler().postDelayed(RatingsScrollRunnable(this), 200)
        }

        override fun onError(e: Throwable) {
            showError(this@ProgramDetailActivity, e, "getRecommendations")
        }
    }

    // mode 0 stores the item as a followed node, mode 1 records it as a recent search
    class SaveItemTransaction(val mode: Int, val programDetail: Any) : Realm.Transaction {
        /**
         * programDetail must be a ProgramDetailActivity whose itemProfileInfo is set; the casts
         * and !! throw otherwise. copyToRealmOrUpdate inserts the object or updates the stored one
         * with the same primary key.
         */
        override fun execute(realm: Realm) {
            when (mode) {
                0 -> {
                    val nodeObj = RealmItemFollowNode((programDetail as ProgramDetailActivity).itemProfileInfo!!)
                    realm.copyToRealmOrUpdate(nodeObj)
                }
                1 -> {
                    val recentSearchObj = RealmRecentSearchObj()
                    val itemInfo = (programDetail as ProgramDetailActivity).itemProfileInfo!!
                    recentSearchObj?.entityId = itemInfo?.businessId
                    recentSearchObj?.searchIcon =itemInfo?.businessLogo
                    recentSearchObj?.searchName = itemInfo?.itemName
                    // The time stamp records the moment of this visit.
                    recentSearchObj?.searchTimeStamp = Date()
                    recentSearchObj?.searchStatus = itemInfo.businessName + ", " + itemInfo.businessLocation
                    recentSearchObj?.subEntityId = itemInfo.itemId
                    recentSearchObj?.searchType = RealmEnum(RecentSearchTypeEnum.ITEM)
                    realm.copyToRealmOrUpdate(recentSearchObj)
                }
            }
        }
    }

    /**
     * Dismisses the given dialog on any click.
     */
    class DismissDialogClickListener(val dialog: Dialog) : View.OnClickListener {
        override fun onClick(view: View) {
            dialog?.dismiss()
        }
    }


    /**
     * Affects only owners and admins. Each HAS_* key present shows or hides its badge.
     * UPDATE_PROFILE, UPDATE_EMAIL, UPDATE_WEB, NO_GALLERY and SYNC_CONTACTS are checked in that
     * order, and the first true one opens its prompt. eventsLoaded then blocks every later prompt,
     * in this reply and in later ones.
     */
    class NotificationFlagObserver(val programDetail: ProgramDetailActivity) : DisposableSingleObserver<Any>() {
        // the page this observer works for, as its prompt listeners reach it
        val activity: ProgramDetailActivity get() = programDetail

        fun getOuter(): ProgramDetailActivity = programDetail

        override fun onError(throwable: Throwable) {
            showError(programDetail,throwable, "asyncItemFlagStatus")
        }

        override fun onSuccess(resp: Any) {
            // The cast throws if the reply has another type, and a null notifications map throws
            // at the first key check.
            val asyncControlResponse = resp as AsyncFlagResponse
            if (programDetail.userRole === UserRoleEnum.OWNER || programDetail.userRole === UserRoleEnum.ADMIN) {

                val newTags = asyncControlResponse?.profileNotifications
                // A false value hides the badge. A missing key leaves the badge as it was.
                if (newTags!!.containsKey(NotificationFlag.HAS_NOTIFICATION)) {
                    val has = newTags[NotificationFlag.HAS_NOTIFICATION]
                    if (has!!) {
                        programDetail.findViewById<ImageView>(R.id.has_notification_flag).visibility = View.VISIBLE
                    } else {
                        programDetail.findViewById<ImageView>(R.id.has_notification_flag).visibility = View.GONE
                    }
                }
                if (newTags.containsKey(NotificationFlag.HAS_PENDING_ACTIVITIES)) {
                    val activities = newTags[NotificationFlag.HAS_PENDING_ACTIVITIES]
                    if (activities!!) {
                        programDetail.findViewById<ImageView>(R.id.notification_posts).visibility = View.VISIBLE
                    } else {
                        programDetail.findViewById<ImageView>(R.id.notification_posts).visibility = View.GONE
                    }
                }
                if (newTags.containsKey(NotificationFlag.HAS_MESSAGE)) {
                    val messages = newTags[NotificationFlag.HAS_MESSAGE]
                    if (messages!!) {
                        programDetail.findViewById<ImageView>(R.id.notification_messages).visibility = View.VISIBLE
                    } else {
                        programDetail.findViewById<ImageView>(R.id.notification_messages).visibility = View.GONE
                    }
                }
                if (newTags.containsKey(NotificationFlag.HAS_TAG_REQUEST)) {
                    val tagRequest = newTags[NotificationFlag.HAS_TAG_REQUEST]
                    if (tagRequest!!) {
                        programDetail.findViewById<ImageView>(R.id.notification_followers).visibility = View.VISIBLE
                    } else {
                        programDetail.findViewById<ImageView>(R.id.notification_followers).visibility = View.GONE
                    }
                }
                if (newTags.containsKey(NotificationFlag.HAS_APPLICATION)) {
                    val applications = newTags[NotificationFlag.HAS_APPLICATION]
                    if (applications!!) {
                        programDetail.findViewById<ImageView>(R.id.notification_application).visibility = View.VISIBLE
                    } else {
                        programDetail.findViewById<ImageView>(R.id.notification_application).visibility = View.GONE
                    }
                }
                if (newTags.containsKey(NotificationFlag.UPDATE_PROFILE)) {
                    if (!programDetail.eventsLoaded) {
                        val activities = newTags[NotificationFlag.UPDATE_PROFILE]
                        if (activities!!) {
                            programDetail.eventsLoaded = true
                            AppUtils.showNotificationDialog(programDetail.activity, "Update Profile and Get Recognised By Others", "Update", R.drawable.gc_sync_contacts, "#26c6da", EditProgramClickListener(this))
                        }
                    }
                }
                if (newTags.containsKey(NotificationFlag.UPDATE_EMAIL)) {
                    if (!programDetail.eventsLoaded) {
                        val activities = newTags[NotificationFlag.UPDATE_EMAIL]
                        if (activities!!) {
                            programDetail.eventsLoaded = true
                            AppUtils.showNotificationDialog(programDetail.activity, "Update EmailId", "Update", R.drawable.gc_sync_contacts, "#26c6da", ChatClickListener(this))
                        }
                    }
                }
                if (newTags.containsKey(NotificationFlag.UPDATE_WEB)) {
                    if (!programDetail.eventsLoaded) {
                        val activities = newTags[NotificationFlag.UPDATE_WEB]
                        if (activities!!) {
                            programDetail.eventsLoaded = true
                            AppUtils.showNotificationDialog(programDetail.activity, "Update Website Link", "Update", R.drawable.gc_sync_contacts, "#26c6da", CommunicationClickListener(this))
                        }
                    }
                }
                if (newTags.containsKey(NotificationFlag.NO_GALLERY)) {
                    if (newTags.containsKey(NotificationFlag.NO_GALLERY)) {
                        if (!programDetail.eventsLoaded) {
                            val activities = newTags[NotificationFlag.NO_GALLERY]
                            if (activities!!) {
                                programDetail.eventsLoaded = true
                                AppUtils.showNotificationDialog(programDetail.activity, "Add Photos to your institute", "Add Photos", R.drawable.gc_gallery, "#50bf55", GalleryPickClickListener(this))
                            }
                        }
                    }
                }
                if (newTags.containsKey(NotificationFlag.SYNC_CONTACTS)) {
                    if (!programDetail.eventsLoaded) {
                        val activities = newTags[NotificationFlag.SYNC_CONTACTS]
                        if (activities!!) {
                            programDetail.eventsLoaded = true
                            AppUtils.showNotificationDialog(programDetail.activity, "Sync Contact for Better Search Results", "Invite Contacts", R.drawable.gc_invite_contacts, "#50bf55", ContactClickListener(this))
                        }
                    }
                }
                // UPDATE_MAP only sets eventsLoaded, which blocks later prompts without showing
                // one.
                if (newTags.containsKey(NotificationFlag.UPDATE_MAP)) {
                    if (!programDetail.eventsLoaded) {
                        val activities = newTags[NotificationFlag.UPDATE_MAP]
                        if (activities!!) {
                            programDetail.eventsLoaded = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls dismiss on the dialog it is notified about.
     */
    object DismissOnDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) {
            dialog.dismiss()
        }
    }

}
