/*
 * Shows one user's profile: a header, a summary, then education, experience, associated business
 * and skill sections. Comparing profileNode.id with the signed-in userId decides the mode. On the
 * own profile the add and edit controls appear and server results are also written to the local
 * Realm cache. On another user's profile the follow, chat and more-options controls appear.
 * onCreate draws the own profile from the cache first, then starts the network loads. These are
 * RxJava chains that run on the io scheduler, deliver on the main thread and are held in one
 * CompositeDisposable. Child screens return through onActivityResult, which reloads the matching
 * section by request code and marks dataChanged for the caller.
 */
package com.zaldelor.activities.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import app.adapters.ClickDebouncer
import app.api.RetrofitFactory
import app.api.BusinessApi as BusinessApiService
import app.api.ApiService as SearchSchemaService
import app.api.UserApi as UserApiService
import app.callbacks2.ResultCallback
import app.profile.callbacks.BusinessFollowSaveTransaction
import app.profile.callbacks.ChatClickListener
import app.profile.callbacks.ConnectionsCardSubscriber
import app.profile.callbacks.FollowClickListener
import app.profile.callbacks.NoOpDismissListener
import app.profile.callbacks.ProfessionInfoSaveTransaction
import app.profile.callbacks.ProfileAlertsObserver
import app.profile.callbacks.ProgramInfoSaveTransaction
import app.profile.callbacks.RealmBusinessFollowTransaction
import app.profile.callbacks.ShareClickListener
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore
import app.follow.tag.FollowTagsDialog
import app.follow.tag.ShareDialog

import com.facebook.network.connectionclass.ConnectionQuality
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.business.ChooseBusinessTypeActivity
import com.zaldelor.activities.business.item.AssociatedItemsActivity
import com.zaldelor.activities.common.AboutUsActivity
import com.zaldelor.activities.common.FilterSelectorsActivity
import com.zaldelor.activities.common.SkillDetailActivity
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.activities.user.AddAchievementEducationActivity
import com.zaldelor.activities.user.ProfessionDetailActivity
import com.zaldelor.activities.user.UpsertExperienceActivity
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.EntityFollowType
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.GenderEnum
import com.zaldelor.enumeration.SkillStatusType
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.enumeration.UserTask
import com.zaldelor.model.`object`.GetSkillsListResponse
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillProfileInfo
import com.zaldelor.model.realmobj.RealmBusinessFollowNode
import com.zaldelor.model.realmobj.RealmMySkill
import com.zaldelor.model.realmobj.RealmProfessionInfo
import com.zaldelor.model.realmobj.RealmProgramInfo
import com.zaldelor.model.response.ExamProfileInfo
import com.zaldelor.model.response.ProfessionInfo
import com.zaldelor.model.response.ProfileAlerts
import com.zaldelor.model.response.ProgramInfo
import com.zaldelor.model.response.User
import com.zaldelor.model.response.business.AssociatedBusinessNode
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.utils.customviews.DynamicImageView
import com.zaldelor.utils.customviews.ExpandableTextView
import com.zaldelor.utils.customviews.dialogs.ImageSliderDialog
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.wefika.flowlayout.FlowLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import kotlinx.android.synthetic.main.activity_profile_detail.*

import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Screen state is filled in onCreate and then updated by network callbacks, which all run on the
 * main thread, so the fields are read and written from that one thread.
 */
@SuppressLint("SetTextI18n")
class ProfileDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Callback-based API helper used for the skills list, exam profiles and institute business
     * profiles; its calls return disposables that are added to disposables like the Rx chains.
     */
    lateinit var genericApis: GenericApis
    /**
     * Signed-in user's id from PreferenceStore; every own-profile check compares it with
     * profileNode?.id, and a null profileNode makes those checks false.
     */
    lateinit var userId: String
    lateinit var deviceId: String

    /**
     * Read from the "showNetwork" extra; on another user's profile a true value opens the follow
     * tags dialog as soon as onCreate builds it.
     */
    var showNetwork = false
    /**
     * Set by onActivityResult when an edit screen reports success; onBackPressed then returns
     * RESULT_OK so the caller can refresh.
     */
    var dataChanged = false
    /**
     * Taken from the "profileNode" extra, or from the cached User row for userId when the extra is
     * absent; later code dereferences it with !!, so it must be non-null once onCreate has passed
     * the fallback.
     */
    var profileNode: ProfileNode? = null
    /**
     * Holds the cached own user at first, then the server copy from loadUserProfile; the summary
     * tap does nothing while it is null.
     */
    var user: User? = null
    /**
     * Follow and chat state of another user's profile; the action button and the more-options
     * sheet return early while it is null, and result code 250 writes a returned chatId into it.
     */
    var profileAlerts: ProfileAlerts? = null
    /**
     * Built once in onCreate; previews the profile picture when it is tapped.
     */
    var imageSliderDialog: ImageSliderDialog? = null
    /**
     * Created lazily by the first showProgress call and reused afterwards.
     */
    var progressDialog: Dialog? = null
    /**
     * Optional task from the "userTask" extra; on the own profile onCreate uses it to open one
     * edit screen straight away.
     */
    var userTask: UserTask? = null
    /**
     * JSON body of params, built once in onCreate and reused by every request that takes a body;
     * later changes to params are not reflected in it.
     */
    lateinit var requestBody: RequestBody
    lateinit var userApiService: UserApiService
    /**
     * Assigned only in the other-user branch of onCreate; the action button reaches it only when
     * profileNode.id differs from userId, which is the same condition.
     */
    lateinit var userFollowTagsDialog: FollowTagsDialog
    lateinit var profileHelper: ShareDialog
    lateinit var searchSchemaService: SearchSchemaService
    lateinit var businessApiService: BusinessApiService
    val activityContext = this
    val gson = Gson()
    /**
     * Default Realm instance opened when the activity object is created; transactions on it run
     * synchronously on the main thread, and onDestroy closes it.
     */
    val realm: Realm = Realm.getDefaultInstance()
    /**
     * Collects every subscription started here so onDestroy can cancel callbacks that are still
     * pending.
     */
    val disposables = CompositeDisposable()
    /**
     * Shared by the business, education and experience row listeners; a click goes ahead only when
     * tryLock returns true.
     */
    var clickGuard = ClickDebouncer()
    /**
     * Skills shown in the chip layout; as a HashSet, entries that are equal under Skill's equality
     * appear once.
     */
    var skills = HashSet<Skill>()
    /**
     * Base request fields (user id, token, app id); onCreate copies them into cparams before
     * adding connection-specific fields.
     */
    val params = HashMap<String, Any>()

    /**
     * Only RESULT_OK results are acted on. Each case matches a request code used in this file: 33
     * comes from the experience edit and profession detail, 5 from add experience, 4 from the
     * education screens, 251 from edit profile, 6 from the skill selector and 35 from business
     * detail. Cancelled screens leave the page as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Both the experience edit and the add experience paths refresh the same
                // professions list from the server.
                33, 5 -> {
                    loadProfessions()
                    dataChanged = true
                }
                4 -> {
                    loadPrograms()
                    dataChanged = true
                }
                250 -> {
                    // The chatId is kept only when the extra exists and alerts have already
                    // loaded; otherwise the returned value is dropped.
                    if (data != null && data.hasExtra("chatId")) {
                        if (profileAlerts != null) {
                            profileAlerts!!.chatId = data.getStringExtra("chatId")
                        }
                    }
                }
                // The profile edit can change the name, picture, status and summary, so the whole
                // header is fetched again.
                251 -> {
                    loadUserProfile()
                    dataChanged = true
                }
                6 -> {
                    if (data != null) {
                        dataChanged = true
                        // The selector returns the added and the removed skills, and both are
                        // merged into the local set without a refetch. Example: skills {A,B},
                        // removed {B}, added {B,C}. removeAll leaves skills {A}, added minus
                        // skills is {B,C}, and the result is {A,B,C}.
                        val addedSkills = data.getSerializableExtra("selectedSkills") as HashSet<Skill>
                        val removedSkills = data.getSerializableExtra("removedSkills") as HashSet<Skill>
                        skills.removeAll(removedSkills)
                        addedSkills.removeAll(skills)
                        skills.addAll(addedSkills)
                        renderSkills()
                    }
                }
                // A business detail result reloads the business list only; dataChanged stays as it
                // was.
                35 -> {
                    loadAssociatedBusinesses()
                }
            }
        }
    }

    /**
     * setResult must run before super.onBackPressed finishes the activity so the caller receives
     * RESULT_OK; the transition animation is applied after finishing.
     */
    override fun onBackPressed() {
        if(dataChanged)setResult(Activity.RESULT_OK)
        AppUtils.hideKeyboard(activityContext)
        super.onBackPressed()
        AppUtils.animateRightToLeft(activityContext)
    }

    /**
     * Every tapped view is briefly disabled through AppUtils before dispatch, which limits double
     * taps starting two screens or two requests.
     */
    override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)
        when (view.id) {
            R.id.add_business -> {
                // Adding a business is offered only on the own profile; the guard also covers
                // stray clicks when the control is hidden.
                if (profileNode?.id == userId) {
                    startActivityForResult(Intent(activityContext, ChooseBusinessTypeActivity::class.java), 1)
                    AppUtils.animateLeftToRight(activityContext)
                }
            }
            R.id.action_button -> {
                // One button with two roles: on the own profile it opens edit profile with request
                // code 251, and on another profile it follows the user or manages follow tags.
                if (userId == profileNode?.id) {
                    AppUtils.disableTemporarily(view)
                    GoCheckApplication.getInstance().logScreenAction("Profile fragment", "Edit Profile", "Edit Profile Button")
                    val intent = Intent(activityContext, EditProfileActivityNew::class.java)
                    intent.putExtra("FRAGMENT_POSITION", 0)
                    startActivityForResult(intent, 251)
                    AppUtils.animateLeftToRight(activityContext)
                } else {
                    // Taps are ignored until the alerts request has returned.
                    val alerts = profileAlerts ?: return
                    if (!alerts.isFollowStatus) {
                        // Not yet following: send the follow request; on success the local flag
                        // flips and showProfileAlerts swaps the icon, so the next tap opens the
                        // follow tags dialog instead.
                        disposables.add(userApiService.followUser(profileNode?.id!!, requestBody)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(object : DisposableCompletableObserver() {
                                    override fun onComplete() {
                                        alerts.isFollowStatus = true
                                        showProfileAlerts(alerts)
                                    }

                                    override fun onError(e: Throwable) {
                                        showError(e, "followUser")
                                    }
                                }))
                    } else {
                        userFollowTagsDialog.showFollowTagsDialog()
                    }
                }
            }
            R.id.back -> onBackPressed()
            // The preview list always has exactly one entry; when there is no picture that entry
            // is an empty string.
            R.id.profile_image -> {
                if (profileNode == null) return
                val imageUrls = ArrayList<String>()
                imageUrls.add(if (profileNode?.profilePic != null) profileNode?.profilePic!! else "")
                imageSliderDialog?.showImagePreview(imageUrls)
            }
            R.id.summary -> {
                if (user == null) return
                // Only summaries longer than 150 characters open the full text screen; shorter
                // ones do nothing on tap.
                if (summary.text.length > 150) {
                    val aboutIntent = Intent(activityContext, AboutUsActivity::class.java)
                    if (user != null) aboutIntent.putExtra("userInfo", user)
                    startActivity(aboutIntent)
                    AppUtils.animateLeftToRight(activityContext)
                }
            }
            R.id.add_education -> {
                if (profileNode?.id == userId) {
                    // A fresh empty ProgramInfo is passed for adding; the edit path in
                    // renderEducation instead passes an existing entry through newEducationIntent.
                    // Request code 4 makes onActivityResult reload programs.
                    val programIntent = Intent(activityContext, AddAchievementEducationActivity::class.java)
                    programIntent.putExtra("programInfo", ProgramInfo())
                    programIntent.putExtra("isPushNotification", false)
                    startActivityForResult(programIntent, 4)
                    AppUtils.animateLeftToRight(activityContext)
                }
            }
            R.id.add_experience -> {
                if (profileNode?.id == userId) {
                    startActivityForResult(Intent(activityContext, UpsertExperienceActivity::class.java), 5)
                    AppUtils.animateLeftToRight(activityContext)
                }
            }
            // Opens the skill follow screen for this profile; the button is only visible on other
            // users' profiles and when they have skills.
            R.id.endorse_skill -> {
                if(profileNode!=null){
                    startActivity(MultipleEntitiesFollowActivity.createIntent(activityContext,EntityFollowType.SKILL_FOLLOW,profileNode!!, SkillStatusType.MYSKILL))
                    AppUtils.animateLeftToRight(activityContext)
                }
            }
            // Multi-select skill picker whose added and removed sets are merged by the request
            // code 6 case in onActivityResult.
            R.id.add_skill -> {
                startActivityForResult(FilterSelectorsActivity.createMultiSelectIntent(activityContext, SkillTypeEnum.ACADEMIC_SKILL, true, SkillStatusType.MYSKILL), 6)
                AppUtils.animateLeftToRight(activityContext)
            }
            // Bottom sheet with share always visible and unfollow only while following; both
            // listeners receive the activity and the sheet.
            R.id.more_options -> {
                if (profileAlerts == null) return
                val contentView = View.inflate(activityContext, R.layout.item_tooltip_profile_fragment, null)
                val mActionDialog = BottomSheetDialog(activityContext)
                mActionDialog.setContentView(contentView)
                mActionDialog.show()
                contentView.findViewById<View>(R.id.flagas_inappropriate).visibility = View.GONE
                contentView.findViewById<View>(R.id.block_business).visibility = View.GONE
                contentView.findViewById<View>(R.id.mute_profile).visibility = View.GONE
                contentView.findViewById<View>(R.id.share_profile).visibility = View.VISIBLE
                if (profileAlerts!!.isFollowStatus) {
                    contentView.findViewById<View>(R.id.unfollow).visibility = View.VISIBLE
                } else {
                    contentView.findViewById<View>(R.id.unfollow).visibility = View.GONE
                }
                contentView.findViewById<View>(R.id.unfollow).setOnClickListener(FollowClickListener(this, mActionDialog))
                contentView.findViewById<View>(R.id.share_profile).setOnClickListener(ShareClickListener(this, mActionDialog))
            }
        }
    }

    /**
     * The setup order matters. Preferences fill params before requestBody is serialized, and the
     * API services are created before any load. The profile node is settled, including the cache
     * fallback, before the mode check and before any method that dereferences it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("Profile Detail", null)
        setContentView(R.layout.activity_profile_detail)
        profileHelper = ShareDialog(activityContext)
        val prefs = PreferenceStore(activityContext)
        userId = prefs.userId
        val userToken: String = prefs.userToken
        deviceId = prefs.deviceId
        params["userId"] = userId
        // The token is read again from a new PreferenceStore; the value in userToken above is not
        // used.
        params["userToken"] = PreferenceStore(activityContext).userToken!!
        params["appId"] = GoCheckApplication.getInstance().appId!!
        // Serialized once here; every later request body reuses this instance.
        requestBody = GenericApis.toJsonBody(gson.toJson(params))
        genericApis = GenericApis(activityContext)
        // Each service gets its own Retrofit instance with a 20000 ms, that is 20 second, timeout.
        businessApiService = RetrofitFactory.createRetrofitWithTimeout(activityContext, 20000L).create(BusinessApiService::class.java)
        searchSchemaService = RetrofitFactory.createRetrofitWithTimeout(activityContext, 20000L).create(SearchSchemaService::class.java)
        userApiService = RetrofitFactory.createRetrofitWithTimeout(activityContext, 20000L).create(UserApiService::class.java)
        if (intent.hasExtra("userTask")) userTask = intent.getSerializableExtra("userTask") as? UserTask
        if (intent.hasExtra("profileNode")) profileNode = intent.getSerializableExtra("profileNode") as? ProfileNode
        showNetwork = intent.getBooleanExtra("showNetwork", false)
        // Without a node extra the screen shows the signed-in user from the local User row, so the
        // own-profile branch below applies.
        if (profileNode == null) {
            val query = realm.where(User::class.java)
            query.equalTo("id", userId)
            user = User(query.findFirst())
            profileNode = user!!.profileNode
        }
        // Tasks are handled only on the own profile. Each branch uses the same intent and request
        // code as the matching button, so onActivityResult reloads the section when the task
        // screen returns.
        if (userTask != null && profileNode?.id == userId) {
            // Tasks are matched by their position in UserTask
            when (userTask!!.ordinal) {
                5 -> {
                    val programIntent = Intent(activityContext, AddAchievementEducationActivity::class.java)
                    programIntent.putExtra("programInfo", ProgramInfo())
                    programIntent.putExtra("isPushNotification", false)
                    startActivityForResult(programIntent, 4)
                }
                9 -> {
                    startActivityForResult(FilterSelectorsActivity.createMultiSelectIntent(activityContext, SkillTypeEnum.ACADEMIC_SKILL, true, SkillStatusType.MYSKILL), 6)
                    AppUtils.animateLeftToRight(activityContext)
                }
                8 -> {
                    startActivityForResult(Intent(activityContext, UpsertExperienceActivity::class.java), 5)
                    AppUtils.animateLeftToRight(activityContext)
                }
                0, 2, 6 -> {
                    val editProfileIntent = Intent(activityContext, EditProfileActivityNew::class.java)
                    editProfileIntent.putExtra("FRAGMENT_POSITION", 0)
                    startActivityForResult(editProfileIntent, 251)
                    AppUtils.animateLeftToRight(activityContext)
                }
            }
        }
        imageSliderDialog = ImageSliderDialog(activityContext, null, null, null)
        // The header is drawn from the passed node right away; loadUserProfile replaces the name,
        // status and picture once the server answers.
        name_text.text = profileNode?.name

        status_text.text = profileNode?.statusMessage

        AppUtils.loadImageWithOptions(activityContext, findViewById<View>(R.id.profile_image) as DynamicImageView,
                profileNode?.profilePic, EntityTypeEnum.USER, true)

        // Own profile: the add controls are shown and wired, while the common connections card,
        // more options, message and endorse controls are hidden. The action button becomes an edit
        // icon, and cached sections are drawn before the network loads below.
        if (profileNode?.id == userId) {
            findViewById<View>(R.id.cc_card).visibility = View.GONE
            findViewById<View>(R.id.ccDivider).visibility = View.GONE
            findViewById<View>(R.id.add_education).visibility = View.VISIBLE
            findViewById<View>(R.id.add_education).setOnClickListener(this)

            findViewById<View>(R.id.add_business).visibility = View.VISIBLE
            findViewById<View>(R.id.add_business).setOnClickListener(this)

            findViewById<View>(R.id.add_experience).visibility = View.VISIBLE
            findViewById<View>(R.id.add_experience).setOnClickListener(this)

            findViewById<View>(R.id.add_skill).visibility = View.VISIBLE
            findViewById<View>(R.id.add_skill).setOnClickListener(this)
            findViewById<View>(R.id.endorse_skill).visibility = View.GONE

            findViewById<View>(R.id.more_options).visibility = View.GONE
            findViewById<View>(R.id.message_button).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.action_button).setImageResource(R.drawable.edit)

            // Cached Realm rows are turned into plain objects for rendering; loadPrograms replaces
            // both the rows and the view when the server answers.
            val programList = ArrayList<ProgramInfo>()
            val realmList = realm.where(RealmProgramInfo::class.java).findAll()
            for (realmProgramInfo in realmList) {
                programList.add(realmProgramInfo.programInfoObj)
            }
            renderEducation(programList)

            val experienceList = ArrayList<ProfessionInfo>()
            val professionResults = realm.where(RealmProfessionInfo::class.java).findAll()

            for (realmProfessionInfo in professionResults) {
                experienceList.add(realmProfessionInfo.professionInfoObj)
            }
            renderExperience(experienceList)

            val businessList = ArrayList<AssociatedBusinessNode>()
            val businessResults = realm.where(RealmBusinessFollowNode::class.java).findAll()
            for (realmBusinessFollowNode in businessResults) {
                businessList.add(realmBusinessFollowNode.associatedBusinessNode)
            }
            // toHashSet drops business nodes that are equal under their equality, matching the Set
            // that renderBusinesses takes.
            renderBusinesses(businessList.toHashSet())

            // Cached skills fill the set before the server list arrives; getMySkills later clears
            // and refills it for the own profile.
            val skillList = realm.where(RealmMySkill::class.java).findAll()
            for (realmMySkill in skillList) {
                skills.add(realmMySkill.skill)
            }
            renderSkills()
        } else {
            // Another user's profile: the follow tags dialog is prepared, the network controls are
            // shown, the add controls are hidden, and the follow state and common connections are
            // requested.
            userFollowTagsDialog = FollowTagsDialog(activityContext, profileNode!!.id)
            if (showNetwork) userFollowTagsDialog.showFollowTagsDialog()
            findViewById<View>(R.id.cc_card).visibility = View.VISIBLE
            findViewById<View>(R.id.ccDivider).visibility = View.VISIBLE
            findViewById<View>(R.id.more_options).visibility = View.VISIBLE
            findViewById<View>(R.id.add_education).visibility = View.GONE
            findViewById<View>(R.id.add_business).visibility = View.GONE
            findViewById<View>(R.id.add_experience).visibility = View.GONE
            findViewById<View>(R.id.add_skill).visibility = View.GONE
            findViewById<View>(R.id.endorse_skill).visibility = View.VISIBLE
            findViewById<View>(R.id.endorse_skill).setOnClickListener(this)
            disposables.add(userApiService.getProfileAlerts(profileNode?.id!!, requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ProfileAlertsObserver(this)))
            // A copy is used so that searchText, deviceId and pageLimit do not enter the shared
            // params. The page limit is 20, or 11 when the measured connection quality is POOR.
            val cparams = HashMap(params)
            cparams["searchText"] = ""
            cparams["deviceId"] = deviceId
            var pageLimit = 20
            if (GoCheckApplication.getInstance().connectionQuality == ConnectionQuality.POOR) {
                pageLimit = 11
            }
            cparams["pageLimit"] = pageLimit
            val connectionRequest = GenericApis.toJsonBody(gson.toJson(cparams))
            disposables.add(userApiService.getCommonConnections(profileNode?.id!!, connectionRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ConnectionsCardSubscriber(this)))
        }
        // All four section loads start together in both modes; each one renders on arrival, in
        // whatever order the responses come back.
        loadUserProfile()
        loadPrograms()
        loadProfessions()
        loadAssociatedBusinesses()


        // The result is merged into the skills set, so entries already shown are not doubled. For
        // the own profile it replaces the set and the cached rows, and is written back with
        // copyToRealmOrUpdate, which updates rows that have the same primary key.
        disposables.add(genericApis.getMySkills(profileNode!!.id, "", object : ResultCallback {
            override fun onError(e: Throwable) {
                showError(e, "getMySkills " + e.message)
            }

            override fun onSuccess(o: Any?) {
                val response = o as GetSkillsListResponse
                if (profileNode?.id == userId) skills.clear()
                skills.addAll(response.skills!!)
                renderSkills()
                if (profileNode?.id == userId) realm.executeTransaction { transactionRealm ->
                    transactionRealm.delete(RealmMySkill::class.java)
                    for (skill in response.skills!!) {
                        val realmMySkill = RealmMySkill(skill)
                        transactionRealm.copyToRealmOrUpdate(realmMySkill)
                    }
                }
            }

        }))

        findViewById<View>(R.id.action_button).setOnClickListener(this)
        findViewById<View>(R.id.profile_image).setOnClickListener(this)
        findViewById<View>(R.id.back).setOnClickListener(this)
        summary.setOnClickListener(this)
        recordLoadTime()

    }

    /**
     * Switches the action icon between follow and network by follow state. The message button
     * appears only when a chatId exists and messaging is allowed. more_options gets its listener
     * only here, so it does nothing before the first alerts are shown.
     */
    fun showProfileAlerts(alerts: ProfileAlerts) {
        if (!alerts.isFollowStatus) {
            action_button.setImageResource(R.drawable.gc_follow)
        } else {
            action_button.setImageResource(R.drawable.gc_network)
        }
        if (alerts.chatId != null && alerts.isCanMessage) {
            message_button.visibility = View.VISIBLE
            message_button.setImageResource(R.drawable.gc_chat)
            message_button.setOnClickListener(ChatClickListener(this, alerts))
        } else {
            message_button.visibility = View.GONE
        }
        more_options.setOnClickListener(this)
    }

    /**
     * Chooses the snackbar text. An IOException gives a no-connection message, and an
     * HttpException gives the "error" field of its JSON error body. Any other exception, or a
     * failure while reading or parsing that body, leaves the text empty, and an empty text becomes
     * "Unknown error occurred!" followed by the exception message.
     */
    fun showError(e: Throwable, tag: String) {
        var errorMessage: String
        try {
            errorMessage = when (e) {
                is IOException -> "No internet connection!"
                is HttpException -> {
                    // When the body is missing, the !! below throws and the generic catch turns
                    // that into an empty message.
                    assert(e.response()?.errorBody() != null)
                    val errorJson = e.response()?.errorBody()!!.string()
                    JSONObject(errorJson).getString("error")
                }
                else -> ""
            }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            errorMessage = ""
        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
            errorMessage = ""
        } catch (exception: Exception) {
            exception.printStackTrace()
            errorMessage = ""
        }
        val message = if (TextUtils.isEmpty(errorMessage)) "Unknown error occurred!  " + e.message else errorMessage
        e.printStackTrace()
        // LENGTH_INDEFINITE keeps the message on screen until it is dismissed or replaced.
        val snackbar = Snackbar.make(root, "" + message, Snackbar.LENGTH_INDEFINITE)
        snackbar.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(Color.YELLOW)
        snackbar.show()
    }

    /**
     * The first call creates and shows the dialog through AppUtils; later calls show the same
     * dialog again.
     */
    fun showProgress() {
        val dialog = progressDialog
        if (dialog == null) {
            progressDialog = AppUtils.showProgressDialog(activityContext, NoOpDismissListener)
        } else {
            dialog.show()
        }
    }

    /**
     * Safe-call, so a hide before any show does nothing.
     */
    fun hideProgress() = progressDialog?.dismiss()

    /**
     * Subscriptions are disposed before the realm is closed, so no pending callback starts a
     * transaction on a closed realm.
     */
    override fun onDestroy() {
        disposables.dispose()
        realm.close()
        super.onDestroy()
    }

    /**
     * Fetches the profile and rebuilds the header. The status line is made of parts joined by " |
     * ": "M" or "F" for gender, the age when the birth date is visible and non-zero, and the
     * location. Example: a male user aged 30 at location L gives "M | 30 | L". When none of the
     * parts apply, the server status message stays.
     */
    fun loadUserProfile() {
        disposables.add(userApiService.getUserProfileInfo(profileNode!!.id, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<User>() {
                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(value: User) {
                        user = value
                        var statusMsg = value.statusMessage
                        var statusSet = false
                        if (GenderEnum.MALE.value == value.gender) {
                            statusSet = true
                            statusMsg = "M"
                        } else if (GenderEnum.FEMALE.value == value.gender) {
                            statusSet = true
                            statusMsg = "F"
                        }
                        // Age is now minus dob, read on a UTC calendar counted from the epoch, so
                        // YEAR minus 1970 gives the number of whole years. Example: a dob 30.5
                        // years ago lands in mid 1970 plus 30 years, which shows 30.
                        if (value.isDobVisible && value.dob != 0L) {
                            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                            calendar.timeInMillis = calendar.timeInMillis - value.dob
                            statusMsg = if (statusSet) "$statusMsg | " + (calendar.get(Calendar.YEAR) - 1970) else
                                "" + (calendar.get(Calendar.YEAR) - 1970)
                            statusSet = true
                        }
                        if (!value.location.isNullOrEmpty()) {
                            statusMsg = if (statusSet) "$statusMsg | ${value.location}" else value.location
                        }

                        status_text.text = statusMsg

                        AppUtils.loadImageWithOptions(activityContext, profile_image, value.profilePic, EntityTypeEnum.USER, true)

                        name_text.text = value.name

                        if (value.info.isNullOrEmpty()) {
                            summary.text = "Haven't updated details yet"
                        } else {
                            summary.text = value.info
                        }

                        // With no last-active time the method stops here and activeStatus keeps
                        // its old text.
                        if (value.lastActive == 0L) {
                            return
                        }
                        val actvmillis = value.lastActive
                        val actvcal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                        // The elapsed time is read on a UTC calendar counted from the epoch.
                        // Example: 40 days lands on 10 February, so month is 1 and the text is
                        // "active 1 month ago". 15 days gives 16 January and week 2, so "active 2
                        // weeks ago". 10 days gives 11 January and week 1, so the day test shows
                        // "active 10 days ago".
                        actvcal.timeInMillis = Calendar.getInstance().timeInMillis - actvmillis
                        val year = actvcal.get(Calendar.YEAR) - 1970
                        val month = actvcal.get(Calendar.MONTH)
                        val week = (actvcal.get(Calendar.DAY_OF_MONTH) - 1) / 7
                        val day = actvcal.get(Calendar.DAY_OF_MONTH)

                        // DAY_OF_MONTH starts at 1, hence day - 1. Three days elapsed lands on 4
                        // January, giving day 4 and "active 3 days ago". The week test runs before
                        // the day test, so day text shows only while fewer than two whole weeks
                        // have elapsed. Less than a day gives day 1 and
                        // "active today".
                        activeStatus.text = when {
                            (year > 0)->"active ${year} ${if (year > 1) "years ago" else "year ago"}"
                            (month > 0)->"active ${month} ${if (month > 1) "months ago" else "month ago"}"
                            (week > 1)->"active $week weeks ago"
                            (day > 1)->"active ${day -1} ${if (day > 2) "days ago" else "day ago"}"
                            else->"active today"
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Errors are ignored here.
                    }
                }))


    }

    /**
     * The observer also implements BusinessFollowingObserver, which lets
     * RealmBusinessFollowTransaction reach this activity when it caches the list on the own
     * profile. The list is then rendered as a set.
     */
    fun loadAssociatedBusinesses() {
        disposables.add(userApiService.getAssociatedBusinesses(profileNode!!.id, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<AssociatedBusinessNode>>(), BusinessFollowingObserver {
                    override val activity: ProfileDetailActivity = this@ProfileDetailActivity

                    override fun onSuccess(associatedBusinesses: List<AssociatedBusinessNode>) {
                        if (profileNode?.id == userId) {
                            realm.executeTransaction(RealmBusinessFollowTransaction(this, associatedBusinesses))
                        }
                        findViewById<View>(R.id.businessContainer).visibility = View.VISIBLE
                        renderBusinesses(associatedBusinesses.toHashSet())
                    }

                    override fun onError(e: Throwable) {
                        showError(e, "getAssociatedBusinesses")
                    }
                }))
    }

    /**
     * Programs are drawn first and then cached, the latter only on the own profile, so the cache
     * matches what onCreate draws on the next visit.
     */
    fun loadPrograms() {
        disposables.add(userApiService.getEducationPrograms(profileNode!!.id, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<ProgramInfo>>() {
                    override fun onSuccess(value: List<ProgramInfo>) {
                        renderEducation(value)
                        if (profileNode?.id == userId) {
                            realm.executeTransaction(ProgramInfoSaveTransaction(value))
                        }

                    }

                    override fun onError(e: Throwable) {
                        // Errors are ignored here.
                    }
                }))
    }

    /**
     * Always returns true; the callers in this file ignore the value. On the own profile the list
     * is cached before it is drawn.
     */
    fun loadProfessions(): Boolean {
        disposables.add(userApiService.getProfessions(profileNode!!.id, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<ProfessionInfo>>() {
                    override fun onSuccess(value: List<ProfessionInfo>) {
                        if (profileNode?.id == userId) {
                            realm.executeTransaction(ProfessionInfoSaveTransaction(this@ProfileDetailActivity, value))
                        }
                        renderExperience(value)

                    }

                    override fun onError(e: Throwable) {
                        // Errors are ignored here.
                    }
                }))
        return true
    }


    /**
     * Rebuilds the business cards from scratch. The own profile lists every business, while other
     * viewers see only published ones. The placeholder appears only for an empty set, so a
     * non-empty set with nothing published leaves the container empty.
     */
    @SuppressLint("SetTextI18n")
    fun renderBusinesses(businesses: Set<AssociatedBusinessNode>) {

        // Responses can arrive after the screen starts finishing; touching its views then is
        // skipped.
        if (isDestroyed || isFinishing) return

        findViewById<LinearLayout>(R.id.businessContainer).removeAllViews()
        findViewById<View>(R.id.businessContainer).visibility = View.VISIBLE
        if (businesses.isNotEmpty()) {
            val layoutInflater = LayoutInflater.from(activityContext)
            var previous: View? = null
            for (node in businesses) {
                if (userId == profileNode?.id || node.publishStatus) {
                    // A throwaway LinearLayout supplies layout params for inflation, and the card
                    // is added to the real container later.
                    val businessView = layoutInflater.inflate(R.layout.business_card_layout, LinearLayout(activityContext), false)
                    // Holds the divider of the latest added card; after the loop it hides the last
                    // one so no line trails the list.
                    previous = businessView.findViewById<View>(R.id.border_line)
                    val businessIcon = businessView.findViewById<DynamicImageView>(R.id.businessProfileImage)
                    val firmName = businessView.findViewById<TextView>(R.id.businessProfessionText)
                    val firmRole = businessView.findViewById<TextView>(R.id.businessSubProfessionText)
                    if (node.profilePic != null)
                        AppUtils.loadImageWithOptions(activityContext, businessIcon, node.profilePic, EntityTypeEnum.EDUCATION, true)
                    firmName.text = node.name
                    firmRole.text = node.statusMessage
                    businessView.tag = node
                    businessView.setOnClickListener(object:View.OnClickListener{
                        override fun onClick(it: View?) {
                            // Moderators go to the associated items screen. Everyone else fetches
                            // the business profile, caches it through
                            // BusinessFollowSaveTransaction and opens business detail with request
                            // code 35, whose result reloads this list.
                            if (!clickGuard.tryLock())return
                            val associatedBusiness = it!!.tag as AssociatedBusinessNode
                            if (associatedBusiness.userRole==UserRoleEnum.MODERATOR){
                                val itemsIntent = Intent(activityContext, AssociatedItemsActivity::class.java)
                                itemsIntent.putExtra("associate_business_node", associatedBusiness)
                                startActivity(itemsIntent)
                                AppUtils.animateLeftToRight(activityContext)
                                it.isEnabled = false
                            }else{

                                showProgress()
                                disposables.add(businessApiService.getBusinessProfileInfo(associatedBusiness.id, requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableSingleObserver<BusinessProfileInfo>() {
                                    override fun onSuccess(value: BusinessProfileInfo) {
                                        realm.executeTransaction(BusinessFollowSaveTransaction(value))
                                        startActivityForResult(BusinessDetailActivity.IntentFactory.createIntent(activityContext, value, BusinessMenuType.INFO), 35)
                                        AppUtils.animateLeftToRight(activityContext)
                                        hideProgress()
                                    }

                                    override fun onError(e: Throwable) {
                                        hideProgress()
                                        clickGuard.tryLock()
                                        // When offline, the business profile cached on an earlier
                                        // visit is used. Without a RealmBusinessFollowNode row
                                        // with this id, the no connection toast is shown.
                                        if (e is IOException) {
                                            val query = realm.where(RealmBusinessFollowNode::class.java)
                                            query.equalTo("id", associatedBusiness.id)
                                            val rBfn = query.findFirst()
                                            if (rBfn?.businessProfileInfo != null) {
                                                startActivityForResult(BusinessDetailActivity.IntentFactory.createIntent(activityContext, rBfn.businessProfileInfo, BusinessMenuType.INFO), 35)
                                                AppUtils.animateLeftToRight(activityContext)
                                            } else {
                                                AppUtils.showToast(activityContext, "No Internet Connection")
                                            }
                                        } else {
                                            showError(e, "getBusinessProfileInfo")
                                        }
                                    }
                                }))
                            }
                        }
                    })

                    findViewById<LinearLayout>(R.id.businessContainer).addView(businessView)
                }
            }
             previous?.visibility=View.GONE

        } else {
            val businessView = layoutInflater.inflate(R.layout.empty_placeholder, LinearLayout(activityContext), false)
            val emptyImage = businessView.findViewById<ImageView>(R.id.placeholder_image)
            emptyImage.setImageResource(R.drawable.gc_business)
            emptyImage.setColorFilter(ContextCompat.getColor(activityContext, R.color.gocheck_black))
            (businessView.findViewById<View>(R.id.placeholder_title) as TextView).visibility = View.GONE
            (businessView.findViewById<View>(R.id.placeholder_text) as TextView).setText(R.string.business_details_not_provided)
            findViewById<LinearLayout>(R.id.businessContainer).addView(businessView)
        }
    }

    /**
     * Rebuilds the education rows. Each row shows the institute picture, the program, the
     * institute, the date range and a duration, with an expandable description. Own rows keep an
     * edit button, which opens the program with request code 4.
     */
    @SuppressLint("SetTextI18n")
    fun renderEducation(programs: List<ProgramInfo>) {

        if (isDestroyed || isFinishing) return

        findViewById<LinearLayout>(R.id.educationContainer).removeAllViews()
        findViewById<View>(R.id.educationContainer).visibility = View.VISIBLE

        if (programs.isEmpty()) {
            // The empty placeholder is inflated against the education container for layout params
            // only, and is attached separately.
            val programView = layoutInflater.inflate(R.layout.empty_placeholder, findViewById<LinearLayout>(R.id.educationContainer), false)
            val emptyImage = programView.findViewById<ImageView>(R.id.placeholder_image)
            emptyImage.setImageResource(R.drawable.gc_program_black)
            emptyImage.setColorFilter(ContextCompat.getColor(activityContext, R.color.gocheck_black))
            (programView.findViewById<View>(R.id.placeholder_title) as TextView).visibility = View.GONE
            (programView.findViewById<View>(R.id.placeholder_text) as TextView).setText(R.string.education_details_not_provided)
            findViewById<LinearLayout>(R.id.educationContainer).addView(programView)
        } else {
            var previous: View? = null
            for (programInfo in programs) {

                val programView = LayoutInflater.from(activityContext).inflate(R.layout.experience_row_item, LinearLayout(activityContext), false)
                previous = programView.findViewById(R.id.border_line)
                val intitutePic = programView.findViewById<DynamicImageView>(R.id.firmExperienceIcon)
                val editButon = programView.findViewById<ImageView>(R.id.experienceEditButton)
                val programName = programView.findViewById<TextView>(R.id.designation_experience)
                val instituleName = programView.findViewById<TextView>(R.id.firm_name_experience)
                val dateText = programView.findViewById<TextView>(R.id.firmExperienceFromTo)
                val durationtime = programView.findViewById<TextView>(R.id.firmExperienceYears)
                val dotperiod = programView.findViewById<View>(R.id.experienceDot)


                // A missing picture is replaced with an empty string before loading; this also
                // changes the passed ProgramInfo itself.
                if (programInfo.institutePic == null) {
                    programInfo.institutePic = ""
                }
                AppUtils.loadImageWithOptions(activityContext, intitutePic, programInfo.institutePic, EntityTypeEnum.EDUCATION, true)

                // Manage Description expansion
                val expandableDescription = programView.findViewById<ExpandableTextView>(R.id.experienceDescription)
                val readMoreButton = programView.findViewById<TextView>(R.id.descriptionExpandButton)
                // Posted so that lineCount is read after layout, by which time the description set
                // below is in place; read more appears only when the text runs past maxLines.
                expandableDescription.post {
                    readMoreButton.visibility = if (expandableDescription.lineCount > expandableDescription.maxLines) View.VISIBLE else View.GONE
                }
                expandableDescription.setAnimationDuration(1000L)
                expandableDescription.setInterpolator(OvershootInterpolator())
                readMoreButton.setOnClickListener {
                    readMoreButton.isSelected = !expandableDescription.isExpanded
                    expandableDescription.toggle()
                }

                if (profileNode?.id != userId) {
                    editButon.visibility = View.GONE
                }
                programName.text = programInfo.programName
                instituleName.text = programInfo.instituteName

                // Shared by the picture and the program name. Each view stores the program under a
                // tag keyed by its own id, which is why the listener reads getTag(view.id).
                val tryListenerOnInstitute = View.OnClickListener {
                    view ->
                    if (!clickGuard.tryLock()) return@OnClickListener
                    val selectedProgram = view.getTag(view.id) as ProgramInfo
                    // A missing, empty or zero institute id means there is no linked business, so
                    // an institute search is opened with the institute name. Otherwise the
                    // business profile is fetched and opened.
                    if(selectedProgram.instituteId==null || selectedProgram.instituteId.isEmpty() || selectedProgram.instituteId.toLong()==0L){
                        val createIntent = InstituteSearchActivity.createIntent(activityContext, selectedProgram.instituteName)
                        startActivity(createIntent)
                        AppUtils.animateLeftToRight(activityContext)
                    }else{
                        showProgress()
                        disposables.add(genericApis.getBusinessProfileInfo(selectedProgram.instituteId, object :ResultCallback{
                            override fun onSuccess(o: Any?) {
                                val bpi = o as BusinessProfileInfo
                                startActivity(BusinessDetailActivity.IntentFactory.createIntent(activityContext, bpi, BusinessMenuType.INFO))
                                AppUtils.animateLeftToRight(activityContext)
                                hideProgress()
                            }
                            override fun onError(e: Throwable) {
                                hideProgress()
                                showError(e, "getBusinessProfileInfo")
                            }

                        }))
                    }
                }


                intitutePic.setTag(R.id.firmExperienceIcon, programInfo)
                intitutePic.setOnClickListener(tryListenerOnInstitute)
                programName.setTag(programName.id, programInfo)
                programName.setOnClickListener(tryListenerOnInstitute)
                expandableDescription.text = programInfo.description
                findViewById<LinearLayout>(R.id.educationContainer).addView(programView)
                editButon.tag = programInfo
                editButon.setOnClickListener {
                    val selectedProgram = it.tag as ProgramInfo
                    startActivityForResult(AddAchievementEducationActivity.newEducationIntent(activityContext, selectedProgram, false), 4)
                    AppUtils.animateLeftToRight(activityContext)
                }
                // A zero fromDate hides the dates and duration entirely. A zero toDate shows
                // "Present" and measures up to now, because toMillis keeps the current time.
                if (programInfo.fromDate != 0L) {
                    val fromMilis = Calendar.getInstance()
                    val toMillis = Calendar.getInstance()
                    fromMilis.timeInMillis = programInfo.fromDate
                    var fromDate = monthYearFormat.format(fromMilis.time)
                    var endDate: String
                    if (programInfo.toDate != 0L) {
                        toMillis.timeInMillis = programInfo.toDate
                        endDate = monthYearFormat.format(toMillis.time)
                    } else {
                        endDate = "Present"
                    }
                    var fromTo = "" + fromDate
                    var timeDistance = ""
                    val distanceCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    // The difference is read on a UTC calendar counted from the epoch. Example: 1
                    // Jan 2015 to 1 Mar 2017 is 790 days, which lands on 1 Mar 1972, so year is 2,
                    // month is 2 and the text is " 2y 2m". Days are shown only when the month is
                    // 0.
                    distanceCal.timeInMillis = toMillis.timeInMillis - fromMilis.timeInMillis
                    val year = distanceCal.get(Calendar.YEAR) - 1970
                    val month = distanceCal.get(Calendar.MONTH)
                    val day = distanceCal.get(Calendar.DAY_OF_MONTH)
                    var dot = false
                    if (year > 0) {
                        dot = true
                        timeDistance = "$timeDistance ${year}y"
                    }
                    if (month > 0) {
                        dot = true
                        timeDistance = "$timeDistance ${month}m"
                    } else if (day > 1) {
                        dot = true
                        timeDistance = "$timeDistance ${day - 1}d"
                    }

                    // Under two days no duration is built, so only the start date shows and the
                    // end date, dot and duration stay hidden.
                    if (dot) {
                        fromTo = "$fromTo - $endDate"
                        durationtime.text = timeDistance
                    } else {
                        dotperiod.visibility = View.GONE
                        durationtime.visibility = View.GONE
                    }
                    dateText.text = fromTo
                } else {
                    dotperiod.visibility = View.GONE
                    durationtime.visibility = View.GONE
                    dateText.visibility = View.GONE
                }
            }
            // The last row's divider is hidden so the list ends without a trailing line.
            previous?.visibility = View.GONE
        }
    }

    /**
     * Same row layout and duration arithmetic as renderEducation. Here the duration text has no
     * leading space, for example "2y 2m" or "2y 5d". Editing is offered per row by comparing the
     * entry's userId, not the profile id.
     */
    @SuppressLint("SetTextI18n")
    fun renderExperience(jobs: List<ProfessionInfo>) {

        if (isDestroyed || isFinishing) return

        findViewById<LinearLayout>(R.id.experienceContainer).removeAllViews()
        findViewById<View>(R.id.experienceContainer).visibility = View.VISIBLE

        if (jobs.isEmpty()) {
            val layoutInflater = layoutInflater
            val experienceView = layoutInflater.inflate(R.layout.empty_placeholder, LinearLayout(activityContext), false)
            val emptyImage = experienceView.findViewById<ImageView>(R.id.placeholder_image)
            emptyImage.setImageResource(R.drawable.gc_profession)
            emptyImage.setColorFilter(ContextCompat.getColor(activityContext, R.color.gocheck_black))
            (experienceView.findViewById<View>(R.id.placeholder_title) as TextView).visibility = View.GONE
            (experienceView.findViewById<View>(R.id.placeholder_text) as TextView).setText(R.string.experience_details_not_provided)
            findViewById<LinearLayout>(R.id.experienceContainer).addView(experienceView)
        } else {

            var previous: View? = null
            for (professionInfo in jobs) {
                val layoutInflater = LayoutInflater.from(activityContext)
                val experienceView = layoutInflater.inflate(R.layout.experience_row_item, LinearLayout(activityContext), false)
                val editButton = experienceView.findViewById<ImageView>(R.id.experienceEditButton)
                val jobTitle = experienceView.findViewById<TextView>(R.id.designation_experience)
                val organization = experienceView.findViewById<TextView>(R.id.firm_name_experience)
                val dateText = experienceView.findViewById<TextView>(R.id.firmExperienceFromTo)
                val durationtime = experienceView.findViewById<TextView>(R.id.firmExperienceYears)
                val description = experienceView.findViewById<ExpandableTextView>(R.id.experienceDescription)
                val readMoreButton = experienceView.findViewById<TextView>(R.id.descriptionExpandButton)
                // Experience rows always use the generic business icon; no picture is loaded.
                experienceView.findViewById<DynamicImageView>(R.id.firmExperienceIcon).setImageResource(R.drawable.gc_business)
                val dotperiod = experienceView.findViewById<ImageView>(R.id.experienceDot)
                previous = experienceView.findViewById(R.id.border_line)
                description.post {
                    readMoreButton.visibility = if (description.lineCount > description.maxLines) View.VISIBLE else View.GONE
                }
                description.setAnimationDuration(1000L)
                description.setInterpolator(OvershootInterpolator())
                readMoreButton.setOnClickListener {
                    readMoreButton.isSelected = !description.isExpanded
                    description.toggle()
                }
                // The edit button stays only on entries owned by the signed-in user.
                if (professionInfo.userId != userId) {
                    editButton.visibility = View.GONE
                }
                jobTitle.text = professionInfo.professionRole
                organization.text = professionInfo.professionFirm

                if (professionInfo.professionFrom != 0L) {
                    val fromCal = Calendar.getInstance()
                    val toCal = Calendar.getInstance()
                    fromCal.timeInMillis = professionInfo.professionFrom
                    var fromDuration = monthYearFormat.format(fromCal.time)
                    var toDuration: String
                    toDuration = if (professionInfo.professionTo != 0L) {
                        toCal.timeInMillis = professionInfo.professionTo
                        monthYearFormat.format(toCal.time)
                    } else {
                        "Present"
                    }
                    var fromTo = "" + fromDuration
                    var timeDistance = ""
                    val tmapCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    tmapCal.timeInMillis = toCal.timeInMillis - fromCal.timeInMillis
                    val year = tmapCal.get(Calendar.YEAR) - 1970
                    val month = tmapCal.get(Calendar.MONTH)
                    val day = tmapCal.get(Calendar.DAY_OF_MONTH)
                    var dot = false
                    if (year > 0) {
                        dot = true
                        timeDistance = "" + timeDistance + year + "y" + " "
                    }
                    if (month > 0) {
                        dot = true
                        timeDistance = timeDistance + month + "m"
                    } else if (day > 1) {
                        dot = true
                        timeDistance = "" + timeDistance + (day - 1) + "d"
                    }

                    if (dot) {
                        fromTo = "$fromTo - $toDuration"
                        durationtime.text = timeDistance
                    } else {
                        durationtime.visibility = View.GONE
                        dotperiod.visibility = View.GONE
                    }
                    dateText.text = fromTo
                    durationtime.text = timeDistance
                } else {
                    dateText.visibility = View.GONE
                    durationtime.visibility = View.GONE
                    dotperiod.visibility = View.GONE
                }
                description.text = professionInfo.professionInfo
                findViewById<LinearLayout>(R.id.experienceContainer).addView(experienceView)
                editButton.tag = professionInfo
                // The edit button and the whole row both use request code 33, so returning from
                // either one with OK reloads the professions and sets dataChanged.
                editButton.setOnClickListener {
                    if (!clickGuard.tryLock()) return@setOnClickListener
                    val job = it.tag as ProfessionInfo
                    startActivityForResult(UpsertExperienceActivity.newIntent(activityContext, job), 33)
                    AppUtils.animateLeftToRight(activityContext)
                }
                experienceView.tag = professionInfo
                experienceView.setOnClickListener {
                    if (!clickGuard.tryLock()) return@setOnClickListener
                    val job = it.tag as ProfessionInfo
                    val intent = Intent(activityContext, ProfessionDetailActivity::class.java)
                    intent.putExtra("profession_info", job)
                    startActivityForResult(intent, 33)
                    AppUtils.animateLeftToRight(activityContext)
                }
            }
            previous?.visibility = View.GONE
        }
    }

    /**
     * Redraws the skill chips from the skills set. An empty set shows a text placeholder and hides
     * endorse. Otherwise endorse shows on another user's profile, and there each chip opens that
     * skill's detail screen.
     */
    fun renderSkills() {
        val skillsFlowLayout = findViewById<FlowLayout>(R.id.mySkillFlowLayout)
        skillsFlowLayout.removeAllViews()
        if (skills.isEmpty()) {
            findViewById<View>(R.id.endorse_skill).visibility = View.GONE
            val emptyHolderParams = FlowLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            emptyHolderParams.setMargins(AppUtils.dipToPxInt(5, activityContext), AppUtils.dipToPxInt(5, activityContext),
                    AppUtils.dipToPxInt(5, activityContext), AppUtils.dipToPxInt(5, activityContext))
            // The educationContainer is used only as the parent for inflating layout params; the
            // view is not attached there, and its params are replaced on the next line.
            val emptyHolder = layoutInflater.inflate(R.layout.empty_placeholder, findViewById<View>(R.id.educationContainer) as LinearLayout, false)
            emptyHolder.layoutParams = emptyHolderParams
            val emptyImg = emptyHolder.findViewById<ImageView>(R.id.placeholder_image)
            emptyImg.visibility = View.GONE
            (emptyHolder.findViewById<View>(R.id.placeholder_title) as TextView).visibility = View.GONE
            val emptyTxt = emptyHolder.findViewById<TextView>(R.id.placeholder_text)
            emptyTxt.text = "No skill details provided yet"
            skillsFlowLayout.addView(emptyHolder)

        } else {
            // One LayoutParams instance with 5 dp margins on all sides is shared by all chips.
            val p = FlowLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT)
            p.setMargins(AppUtils.dipToPxInt(5, activityContext), AppUtils.dipToPxInt(5, activityContext),
                    AppUtils.dipToPxInt(5, activityContext), AppUtils.dipToPxInt(5, activityContext))
            if (profileNode?.id != userId) {
                findViewById<View>(R.id.endorse_skill).visibility = View.VISIBLE
            }

            for (skill in skills) {
                val additionalTagView = View.inflate(activityContext, R.layout.article_skill_inflater, null)
                additionalTagView.layoutParams = p
                additionalTagView.setBackgroundColor(ContextCompat.getColor(activityContext, R.color.gocheck_background_gray))
                val skillNameView = additionalTagView.findViewById<TextView>(R.id.skillName)
                skillNameView.text = skill.skillName
                val closeView = additionalTagView.findViewById<View>(R.id.removeSkill) as ImageView
                // The remove icon of the chip layout is hidden; skills are edited only through the
                // selector screen.
                closeView.visibility = View.GONE
                skillsFlowLayout.addView(additionalTagView)
                if (profileNode?.id != userId) {
                    additionalTagView.tag = skill
                    additionalTagView.setOnClickListener(object : View.OnClickListener {
                        @SuppressLint("CheckResult")
                        override fun onClick(it: View?) {
                            AppUtils.disableTemporarily(it)
                            showProgress()
                            val selectedSkill = it!!.tag as Skill
                            // Exam skills load an exam profile through genericApis, and any other
                            // type loads a shared skill profile through the search service; both
                            // paths hide progress before navigating or showing the error.
                            if (SkillTypeEnum.EXAM_SKILL == selectedSkill.skillType) {
                                disposables.add(genericApis.getExamProfileInfo(selectedSkill.skillId, object : ResultCallback {
                                    override fun onSuccess(o: Any?) {
                                        val examProfileInfo = o as ExamProfileInfo
                                        hideProgress()
                                        startActivity(SkillDetailActivity.IntentFactory.getExamIntent(activityContext, examProfileInfo))
                                        AppUtils.animateLeftToRight(activityContext)
                                    }

                                    override fun onError(e: Throwable) {
                                        hideProgress()
                                        showError(e, "getExamProfieInfo")
                                    }
                                }))
                            } else {
                                disposables.add(searchSchemaService.getSharedSkillProfile(selectedSkill.skillId, requestBody)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(object : DisposableSingleObserver<SkillProfileInfo>() {
                                            override fun onSuccess(skillProfileInfo: SkillProfileInfo) {
                                                hideProgress()
                                                startActivity(SkillDetailActivity.IntentFactory.getSkillIntent(activityContext, skillProfileInfo))
                                                AppUtils.animateLeftToRight(activityContext)
                                            }

                                            override fun onError(e: Throwable) {
                                                hideProgress()
                                                showError(e, "getSharedSkill")
                                            }
                                        }))
                            }
                        }
                    })
                }
            }
        }
    }


    /**
     * The observer of the associated businesses, which hands the screen back so that
     * RealmBusinessFollowTransaction can reach its realm.
     */
    interface BusinessFollowingObserver {
        val activity: ProfileDetailActivity
    }

    /**
     * TAG and the shared "MMM yyyy" formatter, which gives output such as "Mar 2017" with US month
     * names whatever the device locale; both render methods use it on the main thread.
     */
    companion object IntentFactory {
        val TAG: String = ProfileDetailActivity::class.java.simpleName
        val monthYearFormat = SimpleDateFormat("MMM yyyy", Locale.US)

        /**
         * The node extra is added only when one is given; without it onCreate shows the signed-in
         * user's cached profile.
         */
        @JvmStatic
        fun createProfileIntent(activity: Activity, profileNode: ProfileNode?) = Intent(activity, ProfileDetailActivity::class.java).apply {
            if (profileNode != null) putExtra("profileNode", profileNode as Serializable)
        }

        /** The same intent as createProfileIntent. */
        @JvmStatic
        fun createIntent(activity: Activity, profileNode: ProfileNode?) = createProfileIntent(activity, profileNode)

        /** A profile intent that also tells the screen whether to open on the network list. */
        @JvmStatic
        fun createIntentWithNetwork(activity: Activity, profileNode: ProfileNode?, showNetwork: Boolean) =
            createProfileIntent(activity, profileNode).apply { putExtra("showNetwork", showNetwork) }

        /**
         * A null showNetwork leaves the extra out, and onCreate then reads it as false.
         */
        @JvmStatic
        fun createNetworkIntent(activity: Activity, profileNode: ProfileNode?, showNetwork: Boolean?) = Intent(activity, ProfileDetailActivity::class.java).apply {
            if (profileNode != null) putExtra("profileNode", profileNode as Serializable)
            if (showNetwork != null) putExtra("showNetwork", showNetwork)
        }
    }
}
