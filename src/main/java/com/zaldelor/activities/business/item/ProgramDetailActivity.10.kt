package com.zaldelor.activities.business.item

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.RecommendationAdapter
import app.main.api.ApiService
import app.api.ItemApi
import app.business.item.handlers.RatingsScrollRunnable
import app.callbacks2.LocationCallback
import app.main.util.animateLeftToRight
import app.main.util.calculateDistance
import app.main.util.formatDuration
import app.location.tracking.LocationTracker
import app.follow.tag.FollowTagsDialog2
import app.main.util.loadImageWithOptions
import app.main.util.showToast
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.activities.business.ReviewActivity
import com.zaldelor.activities.business.application.InstituteApplicationListActivity
import com.zaldelor.activities.search.PeopleSearchActivity
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.enumeration.AdPositionEnum
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.enumeration.ItemProfileModule
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.ProgramModeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.business.BusinessFollowNode
import com.zaldelor.model.response.business.Item.GetItemRecommendationsResponse
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import com.zaldelor.model.response.search.GetBusinessFollowingResponse
import com.zaldelor.utils.customviews.LinearLayoutManagerWithSmoothScroller
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import data.local.LocalDatabase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_program_detail.*
import okhttp3.RequestBody

// Program detail screen: fills the item profile views from the loaded profile, sets up
// the ratings, follow, communication and map sections, and starts the follow-up screens
// chosen by the menu type.
class ProgramDetailActivity() : BaseActivity(), View.OnClickListener, OnMapReadyCallback {
    val activity: Activity = this
    var profileEntity: ProfileNode? = null
    var itemProfileInfo: ItemProfileInfo? = null
    var itemId:String? = null
    var location: LatLng? = null
    var businessGeoPoint: GeoPoint? = null
    private var itemAdapter: LocationTracker?=null
    var runnable: Runnable? = null
    var imageSliderDialog: ImageSliderDialog? =null
    var trendingAdapter: TrendingInstituteAdapter? =null
    var imageAdapter: RecommendationAdapter? = null
    var followHelper: FollowTagsDialog2? =null
    var userRole: UserRoleEnum? =null
    var contentView: View? = null
    lateinit var subscriptions: LocalDatabase
    /**
     * An empty map means every module is shown.
     */
    var moduleVisibility: Map<ItemProfileModule, Boolean> = HashMap()
    var currentPage = 0

    /**
     * Both lateinit values must be assigned before first use, or reading them throws.
     */
    companion object {
        lateinit var fromNotificationExtra: String
        lateinit var TAG: String
        @JvmStatic
        fun createIntent(activity: Activity, itemProfileInfo: ItemProfileInfo, itemMenuType: ItemMenuType): Intent {
            val intent = Intent(activity, ProgramDetailActivity::class.java)
            intent.putExtra("itemProfileInfo", itemProfileInfo)
            intent.putExtra("item_menu_type", itemMenuType)
            return intent
        }
    }

    lateinit var searchSchemaService: ApiService
    private lateinit var itemApiService: ItemApi
    lateinit var requestBody: RequestBody
    private val gson2 = Gson()
    var adapterShown = false
    var eventsLoaded = false
    var isCurriculum = false
    var businessId: String? = null
    /**
     * Each communication map is keyed by channel type and is filled in populateProfile.
     */
    private var communicationNumbers: MutableMap<CommunicationTypeEnum, String> = HashMap()
    private var communicationEmails: MutableMap<CommunicationTypeEnum, String> = HashMap()
    private var communicationLinks: MutableMap<CommunicationTypeEnum, String> = HashMap()
    private var communicationContacts: MutableMap<CommunicationTypeEnum, String> = HashMap()
    private var appId: String? = null


    /**
     * Fills the screen from itemProfileInfo. itemProfileInfo must be non-null, and the lateinit
     * services, requestBody and subscriptions must be assigned first. itemId must be non-null too,
     * since several steps dereference it with !!.
     */
    private fun populateProfile(){
        // The map is replaced only when the profile supplies one. Otherwise it stays empty, and
        // every module counts as visible, because each check passes when the key is absent.
        if(itemProfileInfo!!.getProfileModules()!= null){
            moduleVisibility = itemProfileInfo!!.getProfileModules()
            applyModuleVisibility()
        }
        // profileEntity is built before the menu dispatch, because the review branch and the later
        // toolbar and recommendation steps dereference it.
        profileEntity = ProfileNode().apply {
            nodeType = NodeTypeEnum.BUSINESS.value
            id=itemProfileInfo!!.businessId
            name = itemProfileInfo!!.itemName
            profilePic = itemProfileInfo!!.businessLogo
            statusMessage = itemProfileInfo!!.businessName + ", " +itemProfileInfo!!.businessLocation
        }
        no_review_description.text = "Be the first one to review "+itemProfileInfo!!.itemName+" program"
        program_name.text = itemProfileInfo!!.itemName
        userRole = itemProfileInfo!!.userRole
        status.text = "${itemProfileInfo!!.businessName}, ${itemProfileInfo!!.businessLocation}"
        businessGeoPoint = itemProfileInfo!!.businessGeoPoint
        setBannerImages(itemProfileInfo!!.itemGalleryPhotos)

        if (intent.hasExtra("item_menu_type")) {
            val menuType= intent.getSerializableExtra("item_menu_type") as ItemMenuType
            // Menu entries 1 and 2 open the review screen, 4 the applications, 5 the people search
            when(menuType.ordinal){
                // The branch is chosen by ordinal, so reordering or inserting ItemMenuType
                // constants changes which screen opens without any compile error.
                1, 2 -> {
                    val profile = profileEntity!!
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
                    // Request code 3 marks this review launch when its result comes back to the
                    // activity.
                    startActivityForResult(reviewIntent, 3)
                    // The menu extra is removed only after the review screen starts, so a later
                    // run of populateProfile with the same intent does not open the review screen
                    // again.
                    getIntent().removeExtra("item_menu_type")
                    animateLeftToRight(activity)
                }
                4 -> {
                    startActivity( InstituteApplicationListActivity.createIntent( activity, businessId!!, itemId) )
                    animateLeftToRight(activity)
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
                    animateLeftToRight(activity)
                }
                else -> {}
            }
        }
        // The transparent filter clears the white tint that the placeholder branch applies, so a
        // loaded logo keeps its own colours.
        if (!itemProfileInfo!!.businessLogo.isNullOrEmpty()) {
            logo.setColorFilter(ContextCompat.getColor(
                activity,
                android.R.color.transparent
            ))
            loadImageWithOptions(activity, logo, itemProfileInfo!!.businessLogo, EntityTypeEnum.EDUCATION, true)
        } else {
            logo.setImageResource(R.drawable.gc_institute_black)
            logo.setColorFilter(ContextCompat.getColor(activity, android.R.color.white))
        }
        // A null program mode is shown as REGULAR.
        program_mode.text = (if(itemProfileInfo!!.programMode != null) {itemProfileInfo!!.programMode} else {ProgramModeEnum.REGULAR}).value

        // A duration of 0 counts as no duration and hides both value and heading. The other branch
        // does not set the heading's visibility.
        if(itemProfileInfo!!.itemDuration !=0L) {
            program_duration.visibility =View.VISIBLE
            program_duration.text = formatDuration(itemProfileInfo!!.itemDuration)
        }
        else{
            program_duration.visibility =View.GONE
            program_duration_heading.visibility = View.GONE
        }
        // location must be set before the tracker callback fires, because onLocation dereferences
        // it with !!.
        location = LatLng(
            itemProfileInfo!!.businessGeoPoint.lat,
            itemProfileInfo!!.businessGeoPoint.lon
        )
        address.text = itemProfileInfo!!.businessAddress

        loadGalleryImages()
        setupCurriculum()

        // Similar institutes are listed only when promotion is off. The adapter starts with an
        // empty first page, so the list has an adapter before the response arrives.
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

            // A module is hidden only when the map holds it with false. A missing key shows it.
            if(!moduleVisibility.containsKey(ItemProfileModule.SIMILAR_INSTITUTES) || moduleVisibility[ItemProfileModule.SIMILAR_INSTITUTES] as Boolean) {
                CompositeDisposable().add(itemApiService.getSimilarBusinesses(businessId!!, itemId!!, requestBody )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<GetBusinessFollowingResponse>() {

                        override fun onSuccess(response: GetBusinessFollowingResponse) {
                            trendingAdapter!!.replaceWithFirstPage(response)
                            // An empty result hides both the heading and the list. A non-empty one
                            // shows them again.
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

        if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
            brochure_card.visibility = View.VISIBLE
        } else {
            if (itemProfileInfo!!.itemBrochure.isNullOrEmpty()) {
                brochure_card.visibility = View.GONE
            } else {
                brochure_card.visibility = View.VISIBLE
            }
        }
        // A NaN rating is shown as the "nr" string instead of a number.
        if (itemProfileInfo!!.itemRating.isNaN()) {
            rating.text = getString(R.string.nr)
        } else {
            // One decimal is kept, so 4.56 shows as "4.6" and 3.0 as "3.0".
            val df = DecimalFormat("0.0")
            rating.text = df.format(itemProfileInfo!!.itemRating)
        }
        basedontext.text = "Based on " + itemProfileInfo!!.ratingVotes.toString()+" ratings"

        imageAdapter = RecommendationAdapter(activity,GetItemRecommendationsResponse().apply {
            params = ArrayList()
            hasUserRated = false
        }, itemId!!)
        param_ratings_recyclerview.adapter = imageAdapter
        param_ratings_recyclerview.layoutManager =
            object : LinearLayoutManagerWithSmoothScroller(activity, RecyclerView.HORIZONTAL, false) {
                override fun g(): Boolean { return false }
            }
        param_ratings_recyclerview.isNestedScrollingEnabled = false
        updateNavigationButtons(currentPage)

        if(!moduleVisibility.containsKey(ItemProfileModule.PARAM_RATINGS) || moduleVisibility[ItemProfileModule.PARAM_RATINGS] as Boolean) {
            // The business id is taken from profileEntity, which was built from itemProfileInfo.
            // The similar-institutes call uses the businessId field instead.
            CompositeDisposable().add(itemApiService.getRecommendations(profileEntity!!.id, itemId!!, requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<GetItemRecommendationsResponse>() {


                        override fun onSuccess(response: GetItemRecommendationsResponse) {
                            imageAdapter!!.updateRecommendations(response)
                            // The scroll runnable is posted 200 ms later on the main thread, after
                            // the adapter has received the new recommendations.
                            Handler().postDelayed(RatingsScrollRunnable(this), 200)
                        }

                        override fun onError(e: Throwable) {
                            showError(this@ProgramDetailActivity, e, "getRecommendations")
                        }
                    }))
        }
        // The title is written only when it differs from the profile name.
        if (toolbar_title.text.toString() != profileEntity!!.name) {
            toolbar_title.text = profileEntity!!.name
        }
        val isOwnerOrAdmin: Boolean
        // A null userRole takes the non-owner branch. That branch needs non-null businessId and
        // itemId for the follow helper.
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
            followHelper = FollowTagsDialog2(businessId!!, itemId!!, activity)
            // fromNotificationExtra is lateinit and must be assigned before this line runs;
            // reading it unassigned throws. Follow tags load at once only when that extra is true.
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
            clayout.visibility = View.VISIBLE
            no_internet_screen.visibility = View.GONE
            isOwnerOrAdmin = false
        }
        // The tracker is created once per activity instance, and later calls reuse it.
        if (itemAdapter == null) {
            itemAdapter= LocationTracker(activity, object : LocationCallback() {
                @SuppressLint("SetTextI18n")
                override fun onLocation( businessGeoPoint: GeoPoint, error: String ) {
                    // The result is shown with a " km" suffix.
                    val value = calculateDistance( location!!.latitude, location!!.longitude, businessGeoPoint.lat, businessGeoPoint.lon, 'K' )
                    // "0.0#" keeps one or two decimals. For example, 3.456 becomes "3.46" and 2.0
                    // becomes "2.0".
                    val decimalFormat = DecimalFormat("0.0#")
                    gps_kms.text = decimalFormat.format(value) + " km"
                }

                override fun onDone() {
                    showToast(activity, "Please check internet connectivity")
                }

                override fun onNamed(identifier: String, error: String) {
                }
            } )
        }
        // The fragment is looked up through the platform fragmentManager, so R.id.map must hold an
        // android.app MapFragment or the cast throws. onMapReady is delivered to this activity.
        val supportMapFragment:MapFragment  = fragmentManager.findFragmentById(R.id.map) as MapFragment
        supportMapFragment.getMapAsync(this)

        val itemEmail = itemProfileInfo!!.itemEmail
        val itemPhone = itemProfileInfo!!.itemPhone
        val itemWebLink = itemProfileInfo!!.itemWebLink
        // Each channel button shows when its value is present or the viewer is owner or admin.
        // When shown, the channel's map is cleared and holds that single entry.
        if ( (itemWebLink.isNullOrEmpty()) && !isOwnerOrAdmin) {
            web_business.visibility = View.GONE
        } else {
            communicationLinks.clear()
            communicationLinks[CommunicationTypeEnum.WEB] = itemWebLink!!
            web_business.visibility = View.VISIBLE
        }
        if ((itemPhone.isNullOrEmpty()) && !isOwnerOrAdmin) {
            call_business.visibility = View.GONE
        } else {
            communicationNumbers.clear()
            communicationNumbers[CommunicationTypeEnum.CALL] = itemPhone!!
            call_business.visibility = View.VISIBLE
        }
        if ((itemEmail.isNullOrEmpty()) && !isOwnerOrAdmin) {
            email_business.visibility = View.GONE

        } else {
            communicationEmails.clear()
            communicationEmails[CommunicationTypeEnum.EMAIL] = itemEmail!!
            email_business.visibility = View.VISIBLE
        }


        // Each run of populateProfile records one profile view. Completion needs no action, and
        // errors go to showError.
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
}
