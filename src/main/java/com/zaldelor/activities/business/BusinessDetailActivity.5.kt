package com.zaldelor.activities.business

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import app.adapters.ImagePagerAdapter
import app.callbacks2.DismissCallback
import app.api.BusinessApi
import app.core.listeners.ConfirmDialogListener
import app.core.listeners.DialogDismissListener
import app.util.AppUtils
import app.util.CustomTabLinkOpener
import app.location.tracking.LocationTracker
import app.location.tracking.RatingBar
import app.follow.tag.FollowTagsController
import app.follow.tag.ShareDialog
import app.util2.AppHelpers
import c.i.a.c.k.d
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.business.application.ApplicationFormActivity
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
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.BusinessProfileModule
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.ShareType
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.request.business.UpdateRatingRequest
import com.zaldelor.model.response.ProfileAlerts
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.utils.customviews.CommunicationActivity
import com.zaldelor.utils.customviews.CustomNestedScrollView
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import java.io.Serializable
import okhttp3.RequestBody

/*
 * Business detail screen: shows a business profile and handles the clicks on its action buttons.
 */
@SuppressLint("SetTextI18n")
class BusinessDetailActivity : BaseActivity(), d, View.OnClickListener {

    var profileAlerts: ProfileAlerts? = null
    var profileNode: ProfileNode? = null
    var latLng: LatLng? = null
    var followTagsController: FollowTagsController? = null
    var locationTracker: LocationTracker? = null
    var geoPoint: GeoPoint? = null
    var imagePagerAdapter: ImagePagerAdapter? = null
    var dismissCallback: DismissCallback? = null
    /**
     * Null means unknown, and then the applications screen gets no SHOW_LEAD extra.
     */
    var applicationAlertState: Boolean? = null
    var loadingDialog: Dialog? = null
    var imageSliderDialog: ImageSliderDialog? = null
    var inappropriateDialogView: View? = null

    lateinit var businessApiService: BusinessApi
    lateinit var requestBody: RequestBody

    // false while the listing is unpublished
    var isPublished = false
    var isApplicationProcess = false
    var isLoading = false
    lateinit var userId: String
    lateinit var userToken: String
    var deviceId: String? = null
    lateinit var shareDialog: ShareDialog
    /**
     * Null is treated as a non-owner wherever roles are compared, but branches that use !! on it
     * throw when it is null.
     */
    var userRole: UserRoleEnum? = null
    /**
     * Many click branches use !! on this, so it has to be set before those buttons can be tapped.
     */
    var businessId: String? = null

    var businessProfileInfo: BusinessProfileInfo? = null
          get() = field
          set(value) { field = value }

    /**
     * Kept as a field so listeners and anonymous objects can refer to the activity without a
     * qualified this.
     */
    val activity: Activity = this
    val gson = Gson()

    val disposables: l.b.t

    /**
     * These three maps are passed to the communication screen by the call, email and website
     * buttons respectively.
     */
    var communicationTypes: Map<CommunicationTypeEnum, String>? = null
    var communicationLabels: Map<CommunicationTypeEnum, String>? = null
    var communicationTypeMapC: Map<CommunicationTypeEnum, String>? = null
    var moduleVisibility: Map<BusinessProfileModule, Boolean>? = null
    var isEditTap = false
    var appId: String? = null

    companion object {

        @JvmStatic
        fun createIntent(
                activity: Activity,
                businessProfileInfo: BusinessProfileInfo?,
                type: BusinessMenuType?
        ): Intent {
            // The profile may be null. The menu type extra is added only when a type is given, so
            // receivers must handle its absence.
            return Intent(activity, BusinessDetailActivity::class.java).apply {
                putExtra("businessProfileInfo", businessProfileInfo)

                type?.let { putExtra("business_menu_type", it) }

            }
        }
    }

    /**
     * A single listener serves every action button, and each branch is chosen by the tapped view's
     * id.
     */
    override fun onClick(view: View) {
        // This runs before the view id is checked, so every button handled here goes through it.
        AppUtils.disableTemporarily(view)

        when (view.id) {
            2131297476 -> {
                // Profile picture
                val list = ArrayList<String>()
                // The profile must be loaded before this button works; the !! throws otherwise. An
                // empty or null picture leaves the list empty and nothing is shown.
                val profilePic = businessProfileInfo!!.profilePic
                if (!profilePic.isNullOrEmpty()) {
                    list.add(businessProfileInfo!!.profilePic)
                }
                // The list holds at most one image here.
                if (list.size > 0) {
                    showImages(list, false)
                }
            }
            2131298525 -> {
                // Scroll back to the top
                findViewById<AppBarLayout>(R.id.appbarLayout).setExpanded(true)
                findViewById<CustomNestedScrollView>(R.id.nested_scroll).q(33)
            }
            2131296522 -> {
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
                // Events, chat, articles, received applications, messages and posts are blocked
                // while isPublished is false and show the same toast instead.
                if (isPublished) {
                    // Each launch that expects a result uses its own request code (96, 99, 5, 4,
                    // 3, 9, 776) so the returns can be told apart. Review and write-review both
                    // use 3.
                    startActivityForResult(CreateCalendarEventActivity.createIntent(activity, null, businessId, null, geoPoint), 96)
                    AppUtils.animateLeftToRight(activity)
                } else {
                    AppUtils.showToast(activity, "This listing is unpublished")
                }
            }
            2131298106 -> {
                // Drop claim request
                AppUtils.showConfirmDialog(activity, getString(R.string.drop_claim_request_message), "Drop",
                        object : ConfirmDialogListener {
                            override fun onConfirm(view: View) {
                                val completable = businessApiService.dropClaimRequest(businessId!!, requestBody)
                                        .d(l.a.x.a.a_5).a(l.a.s.a.a.a())
                                val observer = object : l.a.w.a() {
                                    override fun onComplete() {
                                        // CardView extends FrameLayout, so the card can be held as
                                        // a FrameLayout. It is hidden only after the drop
                                        // succeeds; on error it stays visible and a toast is
                                        // shown.
                                        val layout: FrameLayout = findViewById<CardView>(R.id.request_status_card)
                                        layout.visibility = View.GONE
                                    }

                                    override fun onError(e: Throwable) {
                                        AppUtils.showToast(activity, "Error processing your request")
                                        showError(e, "dropClaimRequest")
                                    }
                                }
                                completable.b(observer)
                                l.a.v.b.b.a(observer, "disposable is null")
                                l.a.v.h.b<Any>().a(observer)
                            }

                            override fun onCancel(view: View) {}
                        })
            }
            2131297933 -> {
                // Settings
                GoCheckApplication.getInstance()
                        .logScreenAction("Business Detail", "Business Settings ", "Business Settings button")
                val intent = AppHelpers.createExtraIntent(activity, InstituteSettingsActivity::class.java, "business_id", businessId!!)
                // The settings screen requires both a business id and a known role; either one
                // null throws here.
                intent.putExtra("user_role", userRole!!)
                startActivityForResult(intent, 99)
                AppUtils.animateLeftToRight(activity)
            }
            2131297556 -> {
                showOptionsMenu()
            }
            2131297678 -> {
                // Notifications
                val intent = Intent(activity, NotificationsActivity::class.java)
                intent.putExtra("entityId", businessId!!)
                startActivity(intent)
                AppUtils.animateLeftToRight(activity)
            }
            2131297152 -> {
                // Follow the business
                val dialog = loadingDialog
                if (dialog == null) {
                    loadingDialog = AppUtils.showLoadingDialog(activity, object : DialogDismissListener {
                        override fun onDismiss() {
                            activity.onBackPressed()
                        }
                    })
                } else {
                    dialog.show()
                }
                val completable = businessApiService.followBusiness(businessId!!, requestBody)
                        .d(l.a.x.a.a_5).a(l.a.s.a.a.a())
                val observer = object : l.a.w.a() {
                    override fun onComplete() {
                        // After a successful follow, only local state is updated: the follow
                        // status flag, the tapped button is hidden and the follow-network button
                        // is shown. The profile is not reloaded.
                        businessProfileInfo?.setFollowStatus(true)
                        view.visibility = View.GONE
                        val followNetworkButton = findViewById<ImageView>(R.id.follow_network_button)!!
                        followNetworkButton.visibility = View.VISIBLE
                        // The loading dialog is dismissed on both success and error. Both paths
                        // rely on it having been assigned above.
                        loadingDialog!!.dismiss()
                    }

                    override fun onError(e: Throwable) {
                        showError(e, "followBusiness")
                        e.message
                        loadingDialog!!.dismiss()
                    }
                }
                completable.b(observer)
                l.a.v.b.b.a(observer, "disposable is null")
                l.a.v.h.b<Any>().a(observer)
            }
            2131297161 -> {
                // Follow network
                GoCheckApplication.getInstance()
                        .logScreenAction("Business Detail", "Business Follow Network", "Follow Button")
                // The follow options need the controller to have been created before the tap.
                followTagsController!!.showFollowOptions()
            }
            2131296504 -> {
                // Application form
                val info = businessProfileInfo
                // Nothing happens until the profile is loaded. The two null arguments leave those
                // form fields unset.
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
                // Only OWNER and ADMIN open the communication screen as owner. Any other role,
                // including a null role, opens it with isOwner false.
                if (role != null && (role == UserRoleEnum.OWNER || role == UserRoleEnum.ADMIN)) {
                    GoCheckApplication.getInstance().logScreenAction("Business Detail", "Call Owner", "Call Button")
                    intent = AppHelpers.createExtraIntent(activity, CommunicationActivity::class.java, "business_id", businessId)
                    intent.putExtra("isOwner", true)
                    // The cast succeeds only when the map instance is Serializable and throws
                    // otherwise. A null map passes through as a null extra.
                    intent.putExtra("communication_value_map", communicationTypes as Serializable?)
                } else {
                    GoCheckApplication.getInstance().logScreenAction("Business Detail", "Call others", "Call Button")
                    intent = AppHelpers.createExtraIntent(activity, CommunicationActivity::class.java, "business_id", businessId)
                    intent.putExtra("isOwner", false)
                    intent.putExtra("communication_value_map", communicationTypes as Serializable?)
                }
                // Call, email and website all use request code 5 and differ only in the map they
                // pass: communicationTypes, communicationLabels and communicationTypeMapC.
                startActivityForResult(intent, 5)
                AppUtils.animateLeftToRight(activity)
            }
            2131296961 -> {
                // Email
                val role = userRole
                val intent: Intent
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
                    // Chat needs both the alerts, which supply the chat id, and the profile node.
                    // Without alerts, the tap does nothing.
                    if (profileAlerts != null) {
                        GoCheckApplication.getInstance().logScreenAction("Business Detail", "Chat Owner", "Chat Button")
                        startActivityForResult(ChatExchangeActivity.createIntent(activity,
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
                // Sharing uses the profile's share id rather than businessId.
                shareDialog.share(ShareType.BUSINESS, businessProfileInfo!!.shareId, businessProfileInfo!!.businessName)
            }
            2131296302 -> {
                // About
                val info = businessProfileInfo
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
                    // Programs search starts with empty search text, scoped to this business.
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
                // With SINGLE_TOP, a FacilitiesActivity already at the top of the task is reused
                // and receives this intent instead of a new instance being stacked.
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
                    // An empty gallery shows a toast instead of opening the viewer. A null profile
                    // does nothing.
                    if (info.photoGallery.size > 0) {
                        val photoGallery = businessProfileInfo!!.photoGallery
                        val id = businessId!!
                        val role = userRole!!
                        val itemId = ""
                        val intent = Intent(activity, ImageGalleryActivity::class.java)
                        // putStringArrayListExtra needs an ArrayList, so this cast throws if the
                        // gallery is held in another List type.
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
                    // Articles open with an empty skill set. The profile node is attached only
                    // when it is known.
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
                    // SHOW_LEAD is added only when the alert state is known. When it is null, the
                    // receiving screen falls back to its own default. The BUSINESS_ID extra
                    // carries the whole profile node.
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
            // Three separate views open the same review list.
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
                val intent = AppHelpers.createExtraIntent(activity, PeopleSearchActivity::class.java, "searchText", "")
                // A null business id leaves out the businessId extra, and the search then starts
                // with empty text and an empty item id.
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
                // A follower count of 0 is left out rather than sent, so the receiving screen sees
                // no value instead of zero.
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
                        // Owners and admins always reach the posts screen. Anyone else needs to
                        // follow first and otherwise gets a toast naming the business, as in
                        // "Follow X to check Activities".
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
                // Writing a review needs both the profile and the alerts. If either is missing,
                // only the log entry happens.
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
                        // A NaN rating is left out, so the review screen opens without a preset
                        // rating. An empty or null review text is likewise left out.
                        if (!userRating.isNaN()) {
                            intent.putExtra("rating_value", userRating)
                        }
                        if (!userReview.isNullOrEmpty()) {
                            intent.putExtra("review_value", userReview)
                        }
                        if (itemCount != null) {
                            // The item count is sent as a Long whatever its numeric type here.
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
                    val sheet = Dialog(this, R.style.MaterialDialogSheet)
                    sheet.setContentView(rateProgramView)
                    // The sheet fills the width, wraps its height and sits at the bottom of the
                    // screen. It is shown only when the dialog has a window; without one it is
                    // built but never shown.
                    sheet.window?.let {
                        it.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        it.setGravity(Gravity.BOTTOM)
                        sheet.show()
                    }
                    val ratingBar = RatingBar(this)
                    // The bar starts from the rating the user already gave, so reopening the
                    // dialog shows the earlier choice.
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
                    // This is the bar's value when the dialog opens. The submit handler replaces
                    // it with the value at the moment of the tap, so a rating changed in the
                    // dialog is the one sent.
                    updateRatingRequest.rating = ratingBar.getRating()

                    rateProgramView.findViewById<TextView>(R.id.submit_rate_dialog)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    AppUtils.disableTemporarily(v)
                                    // The thanks toast is shown before the request is sent, so it
                                    // appears whatever the server later returns.
                                    AppUtils.showToast(
                                            activity,
                                            AppHelpers.newBuilderOf("Thanks for Rating")
                                                    .append(ratingBar.getRating()).toString()
                                    )
                                    // send the rating chosen in the dialog
                                    updateRatingRequest.rating = ratingBar.getRating()
                                    val completable = businessApiService.updateRating(
                                            businessId!!,
                                            updateRatingRequest
                                    )
                                            .d(l.a.x.a.a_5)
                                            .a(l.a.s.a.a.a())
                                    val observer = object : l.a.w.a() {
                                        override fun onError(e: Throwable) {
                                            e.message
                                        }

                                        override fun onComplete() {
                                        }
                                    }
                                    completable.b(observer)
                                    l.a.v.b.b.a(observer, "disposable is null")
                                    l.a.v.h.b<Any>().a(observer)
                                    // The sheet is dismissed as soon as the request is started. It
                                    // does not wait for the result, and a failed update only reads
                                    // the error message, so the user sees no error.
                                    sheet.dismiss()

                                }
                            })
                    val cancelButton = rateProgramView.findViewById<AppCompatImageView>(R.id.cancel_button)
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
                        // Non-owners see posts only while following; otherwise they get a toast
                        // asking them to follow.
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
                // Non-owners only view the brochure through the link opener; this needs a loaded
                // profile. Owners open the upload screen, and it gets the existing URL only when
                // one is set.
                if (role != UserRoleEnum.OWNER && role != UserRoleEnum.ADMIN) {
                    GoCheckApplication.getInstance()
                            .logScreenAction("Business Detail", "Other Brochure (See only)", "Brochure Button")
                    val linkOpener = CustomTabLinkOpener(activity)
                    linkOpener.open(businessProfileInfo!!.businessBrochure)
                } else {
                    GoCheckApplication.getInstance()
                            .logScreenAction("Business Detail", "Owner Brochure", "Brochure Button")
                    val id = businessId!!
                    val brochureUrl = businessProfileInfo?.businessBrochure
                    val intent = AppHelpers.createExtraIntent(activity, BrochureUploadActivity::class.java, "businessId", id)
                    if (!brochureUrl.isNullOrEmpty()) {
                        intent.putExtra("brochure_url", brochureUrl)
                    }
                    startActivityForResult(intent, 9)
                    AppUtils.animateLeftToRight(activity)
                }
            }
            2131296418 -> {
                // Post a job
                val node = profileNode!!
                val intent = Intent(activity, UpsertJobActivity::class.java)
                intent.putExtra("profileNode", node)
                startActivityForResult(intent, 776)
                AppUtils.animateLeftToRight(activity)
            }
        }
    }


}
