package com.zaldelor.activities.business.item

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import core.app.api.ApiService
import app.api.BusinessApi
import app.api.ItemApi
import app.callbacks2.DismissCallback
import app.util.CustomTabLinkOpener
import core.app.util.Injector
import core.app.util.RequestUtils
import app.location.tracking.LocationTracker
import app.follow.tag.FollowTagsDialog2
import app.follow.tag.ShareDialog
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.business.AdmissionProcedureActivity
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.business.BusinessTagFollowersActivity
import com.zaldelor.activities.business.FacultyActivity
import com.zaldelor.activities.business.FeesStructureActivity
import com.zaldelor.activities.business.ImageGalleryActivity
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
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.enumeration.ItemProfileModule
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.ShareType
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.ProfileAlerts
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import com.zaldelor.utils.customviews.CommunicationActivity
import com.zaldelor.utils.customviews.CustomNestedScrollView
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.text.DecimalFormat
import kotlin.jvm.JvmStatic
import okhttp3.RequestBody

class ProgramDetailActivity : BaseActivity(), c.i.a.c.k.d, View.OnClickListener {

    private var itemId: String? = null
    private var userRole: UserRoleEnum? = null
    private var curriculumImageDialog: ImageSliderDialog? = null
    private var imageSliderDialog: ImageSliderDialog? = null
    private var dialog: Dialog? = null
    private var inAppropriateDialog: g.b.a.h_2? = null
    private var followHelper: FollowTagsDialog2? = null
    private var itemAdapter: LocationTracker? = null
    private var itemProfileInfo: ItemProfileInfo? = null
    private var profileAlerts: ProfileAlerts? = null
    private var profileNode: ProfileNode? = null
    private var location: LatLng? = null
    private var businessGeoPoint: GeoPoint? = null
    private var handler: Handler? = null
    private var runnable: Runnable? = null
    /**
     * lateinit fields throw UninitializedPropertyAccessException if a click arrives before they
     * are assigned.
     */
    private lateinit var businessApiService: BusinessApi
    private lateinit var searchSchemaService: ApiService
    private lateinit var itemApiService: ItemApi
    private lateinit var requestBody: RequestBody
    private var userId: String? = null
    private var userToken: String? = null
    private var deviceId: String? = null
    private var pageCount: Int = 0
    private var currentPage = 0
    private var eventsLoaded: Boolean = false
    private var adapterShown: Boolean = false
    private var isCurriculum: Boolean = false
    private var businessId: String? = null
    /**
     * Kept as a field so the anonymous observers and listeners below can reach the Activity.
     * Inside those objects, "this" refers to the observer.
     */
    private val activity: Activity = this
    private val gson: Gson = Gson()
    private lateinit var subscriptions: l.b.t

    /**
     * Maps keyed by communication type. They are handed unchanged to CommunicationActivity by the
     * call, email and web buttons.
     */
    private var moduleVisibility: Map<ItemProfileModule, Boolean>? = null
    private var communicationContacts: Map<CommunicationTypeEnum, String>? = null
    private var communicationNumbers: Map<CommunicationTypeEnum, String>? = null
    private var communicationEmails: Map<CommunicationTypeEnum, String>? = null
    private var communicationLinks: Map<CommunicationTypeEnum, String>? = null
    private var appId: String? = null
    /**
     * This is the base request parameter set. Each suggestion works on a copy, so this map stays
     * unchanged.
     */
    private lateinit var requestParams: HashMap<String, Any>

    companion object {
        @JvmStatic
        fun createIntent(activity: Activity, info: ItemProfileInfo?, type: ItemMenuType?): Intent {
            val intent = Intent(activity, ProgramDetailActivity::class.java)
            intent.putExtra("itemProfileInfo", info)
            intent.putExtra("item_menu_type", type)
            return intent
        }
    }

    /**
     * Uses Indian grouping: Cr is 10,000,000, L is 100,000 and K is 1,000. Thresholds are tested
     * from largest to smallest, so the biggest fitting unit wins. For example 25,000,000 gives
     * "2.5Cr", 1,234,567 gives "12.35L", 1,500 gives "1.5K" and 999 gives "999". The pattern keeps
     * at most two decimals and drops trailing zeros. The separator follows the default locale.
     */
    fun formatCount(count: Long): String {
        return when {
            count >= 10_000_000 -> {
                // Dividing by a Double keeps the fraction. Integer division would turn 15,000,000
                // into "1Cr" instead of "1.5Cr".
                val number = count / 10_000_000.0
                DecimalFormat("0.##").format(number) + "Cr"
            }

            // The unit is picked before rounding, so a value just under a threshold can round up
            // inside the smaller unit. For example 99,999 / 1000 = 99.999 gives "100K", and
            // 999,999 gives "1000K".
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

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both slider dialogs see every result, whatever its code, before the codes this screen
        // owns are handled.
        if (isCurriculum) {
            imageSliderDialog!!.onActivityResult(requestCode, resultCode, data)
        } else {
            curriculumImageDialog!!.onActivityResult(requestCode, resultCode, data)
        }
        // Code 399 is checked before the RESULT_OK test, so it is forwarded even when the child
        // screen was cancelled or returned no data. Only the request code is passed on.
        if (requestCode == 399) {
            itemAdapter?.onActivityResult(requestCode)
        }
        // Every other code is ignored unless the child returned RESULT_OK together with an Intent.
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                // Request 4 comes from ChatExchangeActivity. The stored chatId is reused by the
                // next chat launch.
                4 -> {
                    if (data.hasExtra("chatId"))
                        profileAlerts!!.chatId = data.getStringExtra("chatId")
                }

                // Request 3 comes back from ReviewActivity, WriteReviewActivity and
                // ParamRatingsActivity.
                3 -> loadReviews()
                // Request 555 comes back from both ProgramSettingsActivity and
                // FeesStructureActivity. When isDropped is true the item no longer applies, so
                // this screen reports it to its own caller and closes; any other 555 result just
                // reloads the profile.
                555 -> if (data.getBooleanExtra(
                        "isDropped",
                        false
                    )
                ) {
                    // putExtra changes this activity's own launching intent and returns it, so the
                    // caller gets back every original extra plus isItemRemoved = true.
                    setResult(
                        RESULT_OK,
                        intent.putExtra("isItemRemoved", true)
                    )
                    Injector.animateRightToLeft(this)
                    finish()
                } else {
                    loadProfileInfo()
                }
                // Request 6 comes from CreateCalendarEventActivity.
                6 -> loadItemEvents()
                // Request 9 comes from BrochureUploadActivity, and the reload picks up the new
                // brochure.
                9 -> loadProfileInfo()
            }
        }

    }

    /**
     * setResult has to come before super.onBackPressed, because the result is read when the
     * activity finishes. Leaving this way always reports RESULT_OK with no data.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
        Injector.setAdjustPan(this)
        Injector.animateRightToLeft(this)
    }

    override fun onClick(v: View) {
        Injector.disableTemporarily(v)
        // These constants are compared with v.id. They match only while the generated resource ids
        // keep these values.
        when (v.id) {
            // scroll back to the top of the screen
            2131298525 -> {
                findViewById<AppBarLayout>(R.id.appbarLayout).setExpanded(true)
                findViewById<CustomNestedScrollView>(R.id.nested_scroll).fullScroll(View.FOCUS_UP)
            }

            // calendar events of the program
            2131298622 -> {
                val role = userRole!!
                startActivity(
                    CalendarEventsActivity.createIntent(activity, businessId, itemId, role, businessGeoPoint)
                )
                Injector.animateLeftToRight(activity)
            }

            // add an event
            2131296411 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "Add Program Event",
                    "Add Event button"
                )
                startActivityForResult(
                    CreateCalendarEventActivity.createIntent(activity, null, businessId, itemId, businessGeoPoint),
                    6
                )
                Injector.animateLeftToRight(activity)
            }

            // posts, visible to followers only
            2131297871 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "See other Posts",
                    "Posts Text"
                )
                // When profile info has not loaded yet the tap does nothing; posts open only for
                // followers.
                val info = itemProfileInfo
                if (info != null) {
                    if (info.isItemFollowStatus) {
                        val entityId = businessId!!
                        val role = userRole!!
                        val intent = Intent(activity, MyActivities::class.java)
                        intent.putExtra("profileEntityId", entityId)
                        intent.putExtra("userRole", role)
                        intent.putExtra("nodeType", NodeTypeEnum.BUSINESS)
                        // itemId is sent only when it is non-empty, so receivers must treat a
                        // missing profileItemId as business-level.
                        if (!itemId.isNullOrEmpty()) {
                            intent.putExtra("profileItemId", itemId)
                        }
                        startActivity(intent)
                        Injector.animateLeftToRight(activity)
                    } else {
                        Injector.showToast(activity, "Please follow to see posts")
                    }
                }
            }

            2131296522 -> onBackPressed()

            // open the business of this program
            2131297476 -> {
                // BusinessDetailActivity needs a full BusinessProfileInfo, so it is fetched first.
                // Navigation happens only on success, and errors go to showError.
                getCompositeDisposable().add(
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
                                Injector.animateLeftToRight(activity)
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
                startActivityForResult(intent, 555)
                Injector.animateLeftToRight(activity)
            }

            // more options sheet: unfollow, suggest changes, mute
            2131297556 -> if (itemProfileInfo != null) {
                val content = View.inflate(activity, R.layout.item_tooltip_profile_fragment, null)
                val bottomSheet = c.i.a.d.g.b(activity)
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
                // This runs after the alerts check, so it decides the final visibility of the mute
                // row. Followers see it even when profileAlerts is null, and non-followers never
                // see it.
                if (itemProfileInfo!!.isItemFollowStatus) {
                    content.findViewById<LinearLayout>(R.id.unfollow).visibility = View.VISIBLE
                    content.findViewById<LinearLayout>(R.id.mute_profile).visibility = View.VISIBLE
                } else {
                    content.findViewById<LinearLayout>(R.id.unfollow).visibility = View.GONE
                    content.findViewById<LinearLayout>(R.id.mute_profile).visibility = View.GONE
                }
                // The sheet closes at once while the request runs. On success only the local
                // follow flag and the two follow buttons change; the profile is not reloaded.
                content.findViewById<LinearLayout>(R.id.unfollow).setOnClickListener {
                    if (itemProfileInfo!!.isItemFollowStatus) {
                        CompositeDisposable().add(
                            itemApiService.unFollowItem(businessId!!, itemId!!, requestBody)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(object : DisposableCompletableObserver() {
                                    override fun onComplete() {
                                        Injector.showToast(activity, "Success")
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
                    // The dialog is built only once, so dialogView is attached on the first
                    // opening only. Later openings reuse it with its old contents.
                    if (inAppropriateDialog == null) {
                        Injector.prepareForInput(activity)
                        val builder = g.b.a.h_2.a(activity)
                        builder.b(dialogView)
                        inAppropriateDialog = builder.a()
                    }
                    dialogView.findViewById<TextView>(R.id.title).setText(R.string.Suggestion)
                    dialogView.findViewById<EditText>(R.id.inappropriate_post_et).hint =
                        getString(R.string.suggestion_hint)
                    // The click and dismiss listeners are reassigned on every opening, and each
                    // one replaces the previous listener.
                    dialogView.findViewById<TextView>(R.id.cancel).setOnClickListener {
                        inAppropriateDialog!!.dismiss()
                    }
                    dialogView.findViewById<TextView>(R.id.submit).setOnClickListener { submitView ->
                        Injector.disableTemporarily(submitView)
                        // isNotEmpty checks length only, so a message of spaces is accepted and
                        // sent.
                        if (dialogView.findViewById<EditText>(R.id.inappropriate_post_et).text.toString()
                                .isNotEmpty()
                        ) {
                            // The base request params are copied so status and message never leak
                            // into requestParams. The body is the base params plus "status": true
                            // and "message": the typed text, serialised with gson.
                            val params1 = HashMap<String, Any>(requestParams)
                            params1["status"] = true
                            params1["message"] =
                                dialogView.findViewById<EditText>(R.id.inappropriate_post_et).text.toString()
                            val entityId = businessId!!
                            val programId = itemId!!
                            val json: String = gson.toJson(params1)
                            CompositeDisposable().add(
                                itemApiService.suggestEdit(entityId, programId, RequestUtils.createRequestBody(json))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(object : DisposableCompletableObserver() {
                                        // The text is cleared only on success. On error the dialog
                                        // closes but keeps what was typed, so the next opening
                                        // shows it again.
                                        override fun onComplete() {
                                            profileAlerts!!.setFlagStatus(true)
                                            inAppropriateDialog!!.dismiss()
                                            dialogView.findViewById<EditText>(R.id.inappropriate_post_et).setText("")
                                            Injector.showToast(activity, "Successfully posted")
                                        }

                                        override fun onError(e: Throwable) {
                                            showError(e, "suggestEdit ")
                                            inAppropriateDialog!!.dismiss()
                                        }
                                    })
                            )
                        } else {
                            Injector.showToast(activity, "Cannot be empty")
                        }
                    }
                    inAppropriateDialog!!.setOnDismissListener {
                        Injector.setAdjustPan(activity)
                        Injector.hideKeyboard(activity)
                    }
                    // Gravity TOP with y = 20 places the dialog 20 pixels below the top edge. The
                    // hidden soft-input state stops the keyboard from opening by itself.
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
                    CompositeDisposable().add(
                        itemApiService.muteItem(businessId!!, itemId!!, requestBody)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableCompletableObserver() {
                                override fun onComplete() {
                                    // The local flag is inverted rather than read back from the
                                    // server, and this happens only when the call completes.
                                    profileAlerts!!.isMuteStatus = !profileAlerts!!.isMuteStatus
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
                Injector.animateLeftToRight(activity)
            }

            // follow the program, with a progress dialog
            2131297152 -> {
                // The progress dialog is created on the first follow and reused afterwards. Its
                // dismiss callback leaves the screen through onBackPressed.
                val progressDialog = dialog
                if (progressDialog == null) {
                    dialog = Injector.showProgressDialog(activity, object : DismissCallback {
                        override fun onDismiss() {
                            activity.onBackPressed()
                        }
                    })
                } else {
                    progressDialog.show()
                }
                getCompositeDisposable().add(
                    itemApiService.followItem(businessId!!, itemId!!, requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableCompletableObserver() {
                            // This mirrors unfollow. The tapped follow view is hidden and the
                            // network button is shown, without a reload.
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
                followHelper!!.showDialog()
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
                    Injector.animateLeftToRight(activity)
                }
            }

            // call
            2131296603 -> {
                val intent = Intent(activity, CommunicationActivity::class.java)
                // Both roles send the same extras and differ only in isOwner and the analytics
                // label.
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
                    // The cast succeeds for null or for any Serializable map, such as HashMap. Any
                    // other map type throws ClassCastException here.
                    intent.putExtra("communication_value_map", communicationContacts as Serializable?)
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
                    intent.putExtra("communication_value_map", communicationContacts as Serializable?)
                }
                startActivity(intent)
                Injector.animateLeftToRight(activity)
            }

            // email
            2131296961 -> {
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
                    intent.putExtra("communication_value_map", communicationNumbers as Serializable?)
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
                    intent.putExtra("communication_value_map", communicationNumbers as Serializable?)
                }
                startActivity(intent)
                Injector.animateLeftToRight(activity)
            }

            // web
            2131298645 -> {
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
                    intent.putExtra("communication_value_map", communicationEmails as Serializable?)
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
                    intent.putExtra("communication_value_map", communicationEmails as Serializable?)
                }
                startActivity(intent)
                Injector.animateLeftToRight(activity)
            }

            // chat
            2131296651 -> if (profileAlerts != null) {
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "Chat Owner",
                    "Chat Button"
                )
                // profileAlerts.chatId is null until a chat exists. Request 4 returns the chatId
                // so the next tap reopens the same conversation.
                val node = profileNode!!
                startActivityForResult(
                    ChatExchangeActivity.createIntent(activity, node, null, profileAlerts!!.chatId, itemId),
                    4
                )
                Injector.animateLeftToRight(activity)
            }

            // share
            2131298224 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Business Detail",
                    "Share",
                    "Share Button"
                )
                // Sharing does nothing when there is no share id. The title reads "<itemName>
                // Program in <businessName>".
                if (!itemProfileInfo!!.itemShareId.isNullOrEmpty()) {
                    ShareDialog(activity).share(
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
                Injector.animateLeftToRight(activity)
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
                Injector.animateLeftToRight(activity)
            }

            // gallery
            2131297177 -> {
                // Both a null list and an empty list end with the toast and no navigation.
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
                    Injector.animateLeftToRight(activity)
                } else {
                    Injector.showToast(activity, "No images available in gallery")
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
                Injector.animateLeftToRight(activity)
            }

            // reviews
            2131298131, 2131298127, 2131298060 -> {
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
                    Injector.animateLeftToRight(activity)
                }
            }

            // followers, as seen by others
            2131297166 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "Followers Others",
                    "Followers Text"
                )
                val entityId = businessId
                val programId = itemId!!
                val intent = Intent(activity, PeopleSearchActivity::class.java)
                intent.putExtra("searchText", "")
                if (entityId != null) {
                    intent.putExtra("businessId", entityId)
                }
                intent.putExtra("itemId", programId)
                startActivity(intent)
                Injector.animateLeftToRight(activity)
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
                val followersCount = profileAlerts!!.followersCount
                val intent = Intent(activity, BusinessTagFollowersActivity::class.java)
                intent.putExtra("user_role", role)
                intent.putExtra("business_id", entityId)
                // follower_count is left out when it is zero, so the receiver sees no extra rather
                // than 0.
                if (followersCount != 0L) {
                    intent.putExtra("follower_count", followersCount)
                }
                if (!itemId.isNullOrEmpty()) {
                    intent.putExtra("item_id", itemId)
                }
                startActivity(intent)
                Injector.animateLeftToRight(activity)
            }

            // messages
            2131297756 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "Messages Program",
                    "Messages Text"
                )
                val node = profileNode!!
                val intent = Intent(activity, MessagesActivity::class.java)
                intent.putExtra("currentEntity", node)
                if (!itemId.isNullOrEmpty()) {
                    intent.putExtra("profileItemId", itemId)
                }
                startActivity(intent)
                Injector.animateLeftToRight(activity)
            }

            // posts, open to owners, admins and followers
            2131297872, 2131297759 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "Owner Posts",
                    "Posts Text"
                )
                val info = itemProfileInfo
                if (info != null) {
                    // Owners and admins always get through. Everyone else must follow the item
                    // first.
                    if (userRole != UserRoleEnum.OWNER && userRole != UserRoleEnum.ADMIN && !info.isItemFollowStatus) {
                        if (!itemProfileInfo!!.isItemFollowStatus) {
                            Injector.showToast(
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
                        Injector.animateLeftToRight(activity)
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
                    // NaN means the user has no rating yet, so no rating extra is sent. An empty
                    // or null review is left out the same way.
                    if (!userRating.isNaN()) {
                        intent.putExtra("rating_value", userRating)
                    }
                    if (!userReview.isNullOrEmpty()) {
                        intent.putExtra("review_value", userReview)
                    }
                    // itemCount is always sent as 0 from this screen.
                    intent.putExtra("itemCount", 0L)
                    startActivityForResult(intent, 3)
                    Injector.animateLeftToRight(activity)
                }
            }

            // rate
            2131298051, 2131298056, 2131296537 -> {
                GoCheckApplication.getInstance().logScreenAction(
                    "Program Detail",
                    "Rate Business",
                    "Rating, Rate Button"
                )
                showRateDialog()
            }

            // eligibility
            2131296956 -> if (itemProfileInfo != null) {
                val role = userRole!!
                val entityId = businessId!!
                val programId = itemId!!
                val itemCategoryId = itemProfileInfo!!.itemCategoryId
                val itemSubCategoryId = itemProfileInfo!!.itemSubCategoryId
                val intent = Intent(activity, ProgramEligibilityActivity::class.java)
                intent.putExtra("user_role", role)
                intent.putExtra("business_id", entityId)
                intent.putExtra("item_id", programId)
                // Category ids are optional; the extras are added only when present.
                if (itemCategoryId != null) {
                    intent.putExtra("item_category_id", itemCategoryId)
                }
                if (itemSubCategoryId != null) {
                    intent.putExtra("sub_item_category_id", itemSubCategoryId)
                }
                startActivity(intent)
                Injector.animateLeftToRight(activity)
            }

            // admission procedure
            2131297906 -> {
                Injector.disableTemporarily(v)
                val entityId = businessId!!
                val intent = Intent(activity, AdmissionProcedureActivity::class.java)
                intent.putExtra("business_id", entityId)
                intent.putExtra("item_id", itemId)
                intent.putExtra("user_role", userRole)
                startActivity(intent)
                Injector.animateLeftToRight(activity)
            }

            // fees: owners manage the structure, others open the application form
            2131297098, 2131297188 -> {
                Injector.disableTemporarily(v)
                if (userRole != UserRoleEnum.OWNER && userRole != UserRoleEnum.ADMIN) {
                    val info = itemProfileInfo
                    if (info != null) {
                        startActivity(
                            ApplicationFormActivity.createFeesIntent(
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
                // Runs in both branches, including when profile info is null and nothing was
                // started.
                Injector.animateLeftToRight(activity)
            }

            2131296545 -> {
                Injector.disableTemporarily(v)
                Injector.showToast(activity, "Coming soon")
            }

            // parameter ratings
            2131298623 -> {
                Injector.disableTemporarily(v)
                val programId = itemId!!
                val node = profileNode!!
                val intent = Intent(activity, ParamRatingsActivity::class.java)
                intent.putExtra("itemId", programId)
                intent.putExtra("profileEntity", node)
                startActivityForResult(intent, 3)
                Injector.animateLeftToRight(activity)
            }

            2131297897 -> slideBackward()

            2131297690 -> slideForward()

            // brochure: owners upload, others view
            2131296560 -> {
                // Owners and admins upload under request 9, with the current URL passed when one
                // exists. Others can only open an existing brochure in a custom tab, and an empty
                // one does nothing.
                when (userRole) {
                    UserRoleEnum.OWNER, UserRoleEnum.ADMIN -> {
                        GoCheckApplication.getInstance().logScreenAction(
                            "Program Detail",
                            "Owner Brochure",
                            "Brochure Button"
                        )
                        val entityId = businessId!!
                        // This local shadows the field, so the null check and the extra use a
                        // stable value.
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
                        Injector.animateLeftToRight(activity)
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

}
