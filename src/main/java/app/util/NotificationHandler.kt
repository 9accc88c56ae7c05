/*
 * Turns a tapped notification into navigation: handleNotification keeps the AlertInfo, picks a
 * branch from its notification type (GENERAL_INFO when the type is null), and reads the ids it
 * needs from the notification's data map. Some branches open a screen straight from objects cached
 * in the default Realm. Others first fetch a profile, business, item, exam or activity through
 * GenericApis and open the screen in the success callback. Each request started here is added to
 * the CompositeDisposable passed in, so the owner of that composite controls cancellation. Failed
 * fetches and missing data mostly fall back to the profile tab through openMenu, and newTaskFlag
 * decides which flags the opened screens get.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.callbacks2.CompletionCallback
import app.callbacks2.ResultCallback
import app.callbacks2.ViewCallback
import com.zaldelor.R
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.business.WriteReviewActivity
import com.zaldelor.activities.business.application.AppliedApplicationActivity
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.common.SkillDetailActivity
import com.zaldelor.activities.explore.EventDetailActivity
import com.zaldelor.activities.explore.PostDetailActivity
import com.zaldelor.activities.network.TagFollowersActivity
import com.zaldelor.activities.profile.EditProfileActivityNew
import com.zaldelor.activities.profile.MyNetworkFollowersActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.activities.search.ExamSearchActivity
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.activities.search.PeopleHomeActivity
import com.zaldelor.activities.search.PeopleSearchActivity
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.activities.user.AddAchievementEducationActivity
import com.zaldelor.activities.user.ChatExchangeActivity
import com.zaldelor.activities.user.MessagesActivity
import com.zaldelor.activities.user.MyActivities
import com.zaldelor.activities.user.ProfessionDetailActivity
import com.zaldelor.activities.user.SuggestNotificationInstitute
import com.zaldelor.activities.user.UpsertExperienceActivity
import com.zaldelor.controller.ContactService
import com.zaldelor.enumeration.ActivityTypeEnum
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.enumeration.MenuType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.NotificationDataType
import com.zaldelor.enumeration.NotificationType
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.TagInfo
import com.zaldelor.model.realmobj.RealmBusinessFollowNode
import com.zaldelor.model.realmobj.RealmItemFollowNode
import com.zaldelor.model.realmobj.RealmProfessionInfo
import com.zaldelor.model.response.AlertInfo
import com.zaldelor.model.response.ExamProfileInfo
import com.zaldelor.model.response.ProfessionInfo
import com.zaldelor.model.response.ProgramInfo
import com.zaldelor.model.response.User
import com.zaldelor.model.response.activities.ActivityInfo
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.business.Item.ItemEnquiry
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import app.permissions.PermissionUtils
import java.util.Locale
import java.util.Objects

/**
 * The activity passed in is used to build every intent and to launch every screen. It is also
 * finished when navigation falls back to a freshly started MenuActivity. The disposables composite
 * is owned by the caller and only receives additions here.
 */
class NotificationHandler(private val activity: Activity, private val newTaskFlag: Boolean, private val disposables: CompositeDisposable) {
    /**
     * Built from the same activity. Every network lookup in this class goes through this instance,
     * including the nested chat listeners, which reach it through their outer reference.
     */
    private val apiService: GenericApis = GenericApis(activity)
    /**
     * Opened once, when the handler is constructed. Realm instances are confined to the thread
     * that opened them, so every cached lookup in handleNotification must run on that same thread.
     */
    private val realm: Realm = Realm.getDefaultInstance()
    /**
     * Read once at construction. POST_TAG and FOLLOW_USER use it as the entity id, and MY_NETWORK
     * compares the sender against it.
     */
    private val userId: String = PreferenceStore(activity).userId
    /**
     * Null when no stored User has this id. The CHAT and BIRTHDAY branches dereference it with !!,
     * so those branches throw unless the current user is stored in Realm.
     */
    private val user: User? =
        realm.where(User::class.java).equalTo("id", userId).findFirst()

    /**
     * Holds the alert most recently passed to handleNotification. It is uninitialized until the
     * first call, and reading it before then throws.
     */
    private lateinit var alertInfo: AlertInfo

    /**
     * Dispatches on the notification type and either launches a screen immediately or starts a
     * fetch whose callback launches it. Branches guarded by isMany without an else, such as
     * ITEM_RECOMENDED, FOLLOW_PROFESSION and the review types, open nothing when isMany is true.
     * Values from the data map are cast with as String? or as String; the non-null form throws
     * when the key is absent.
     */
    fun handleNotification(alertInfo: AlertInfo) {
        this.alertInfo = alertInfo
        val data = alertInfo.notificationData
        // A missing type is treated like GENERAL_INFO, so it also lands on the profile tab.
        val notificationType = alertInfo.notificationType
                ?: NotificationType.GENERAL_INFO
        when (notificationType) {
            NotificationType.GENERAL_INFO -> openMenu(MenuType.PROFILE)

            // openHome differs from openMenu(HOME): when the current activity is not a
            // MenuActivity, it also adds the triggerQuestionaire extra to the intent.
            NotificationType.MESSAGE_INFO -> openHome()

            // Only a notification that carries a version code can show the update dialog. Without
            // that key it goes straight to the profile tab.
            NotificationType.MESSAGE_ERROR -> if (data.containsKey(NotificationDataType.VERSION_CODE.value)) {
                // The value must be a non-null string of digits. A null value fails the String
                // cast, and non-numeric text makes Integer.valueOf throw NumberFormatException.
                // For example, "50100" gives 50100, which is greater than 50078 and shows the
                // dialog, while "50078" is not greater and opens the profile tab.
                val versionCode = Integer.valueOf(Objects.requireNonNull<String>(
                        data[NotificationDataType.VERSION_CODE.value] as String))
                // 50078 is the version code of this build
                if (50078 < versionCode) {
                    // The primary button's handler is empty. Only the secondary button acts: it
                    // opens the store page, then moves to the home tab.
                    AppUtils.showNotificationDialog(activity, "Updated Brightpath App is available on Play Store", "Update", R.drawable.gc_update_available, "#54b955", object : ViewCallback {
                        override fun onPrimary(view: View) {}

                        override fun onSecondary(view: View) {
                            AppUtils.disableTemporarily(view)
                            // The ACTION_VIEW intent is launched first and openMenu(HOME) second.
                            // When the current activity is not a MenuActivity, openMenu then
                            // starts MenuActivity and finishes this activity.
                            activity.startActivity(Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")))
                            openMenu(MenuType.HOME)
                        }
                    })
                } else
                    openMenu(MenuType.PROFILE)
            } else
                openMenu(MenuType.PROFILE)

            // The branch is gated on a non-zero sender, but the business id itself is read from
            // the data map.
            NotificationType.BUSINESS_INFO -> if (alertInfo.notificationFrom != 0L) {
                val businessId = data[NotificationDataType.BUSINESS_ID.value] as String?
                var businessInfo = realm.where(RealmBusinessFollowNode::class.java)
                    .equalTo("id", businessId)
                    .findFirst()
                // When no followed business is cached, openBusiness receives null info and fetches
                // the profile by id. In that case businessId must be non-null, or the !! inside
                // openBusiness throws.
                openBusiness(businessId, if (businessInfo != null) businessInfo.businessProfileInfo else null, BusinessMenuType.INFO)
            } else
                openMenu(MenuType.PROFILE)

            // Without an item id the branch falls back to the profile tab. With one, openItem uses
            // the cached item profile when present and otherwise fetches it by business id and
            // item id.
            NotificationType.ITEM_INFO -> if (data.containsKey(NotificationDataType.ITEM_ID.value)) {
                val itemId = data[NotificationDataType.ITEM_ID.value] as String?
                var itemInfo = realm.where(RealmItemFollowNode::class.java)
                    .equalTo("itemId", itemId)
                    .findFirst()
                openItem(data[NotificationDataType.BUSINESS_ID.value] as String?, itemId, if (itemInfo != null) itemInfo.itemProfileInfo else null, ItemMenuType.INFO)
            } else
                openMenu(MenuType.PROFILE)

            NotificationType.PROFESSION -> if (data.containsKey(NotificationDataType.PROFESSION_ID.value)) {
                // The profession is looked up only in the local Realm cache, with no network
                // fallback.
                val professionInfo = realm.where(RealmProfessionInfo::class.java)
                    .equalTo("professionId", data[NotificationDataType.PROFESSION_ID.value] as String?)
                    .findFirst()
                if (professionInfo != null)
                    openProfession(professionInfo.professionInfoObj)
                else {
                    // When the profession is not cached, a profile detail screen is opened with a
                    // freshly constructed, empty ProfileNode. The newTaskFlag flags are not
                    // applied on this path.
                    activity.startActivityForResult(ProfileDetailActivity.IntentFactory.createProfileIntent(activity, ProfileNode()), 899)
                    AppUtils.animateLeftToRight(activity)
                }
            } else
                openMenu(MenuType.PROFILE)

            // Opens the item only for a single alert. When isMany is true, this branch does
            // nothing.
            NotificationType.ITEM_RECOMENDED -> if (!alertInfo.isMany) {
                val itemId = data[NotificationDataType.ITEM_ID.value] as String?
                var itemInfo = realm.where(RealmItemFollowNode::class.java)
                    .equalTo("itemId", itemId)
                    .findFirst()
                openItem(data[NotificationDataType.BUSINESS_ID.value] as String?, itemId, if (itemInfo != null) itemInfo.itemProfileInfo else null, ItemMenuType.RECOMEND)
            }

            NotificationType.CIRCLE_INFO -> openMenu(MenuType.FEED)

            NotificationType.SUGGEST_INSTITUTE -> {
                // The same pattern appears throughout: when newTaskFlag is set, the intent's flags
                // are replaced (not OR-ed) with NO_HISTORY | SINGLE_TOP. The screen then leaves no
                // back-stack entry once the user navigates away, and it is reused if it is already
                // on top. Request code 899 is passed for every startActivityForResult call in this
                // class.
                val intent = SuggestNotificationInstitute.createIntent(activity)
                if (newTaskFlag)
                    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
                activity.startActivityForResult(intent, 899)
                AppUtils.animateLeftToRight(activity)
            }

            NotificationType.GENERAL_INSTITUTE_SEARCH -> {
                // The institute search gets an empty query string, while the program search below
                // gets null. Both calls use plain startActivity and never apply newTaskFlag.
                activity.startActivity(InstituteSearchActivity.createIntent(activity, ""))
                AppUtils.animateLeftToRight(activity)
            }

            NotificationType.GENERAL_PROGRAM_SEARCH -> {
                activity.startActivity(ProgramsSearchActivity.createIntent(activity, null))
                AppUtils.animateLeftToRight(activity)
            }

            NotificationType.GENERAL_EXAM_SEARCH -> {
                activity.startActivity(ExamSearchActivity.createIntentWithCategories(activity, null, null, null))
                AppUtils.animateLeftToRight(activity)
            }

            NotificationType.GENERAL_PEOPLE_SEARCH -> {
                activity.startActivity(Intent(activity, PeopleHomeActivity::class.java))
                AppUtils.animateLeftToRight(activity)
            }

            NotificationType.USER_INFO -> if (!alertInfo.isMany) {
                // The numeric sender id is converted to a string and used as the profile id. This
                // branch does not check for zero before fetching. It calls apiService directly
                // instead of fetchProfileNode, but it has the same profile-tab fallback on error.
                disposables.add(apiService.getProfileNode(alertInfo.notificationFrom.toString(), object : ResultCallback {
                    override fun onSuccess(`object`: Any) {
                        val intent = ProfileDetailActivity.IntentFactory.createProfileIntent(activity, `object` as ProfileNode)
                        if (newTaskFlag)
                            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        activity.startActivityForResult(intent, 899)
                    }

                    override fun onError(e: Throwable) {
                        e.message
                        openMenu(MenuType.PROFILE)
                    }
                }))
            }

            NotificationType.USER_CONFIRMED -> openMenu(MenuType.NOTIFICATION)

            // When isMany is true, the current user's message list opens with no custom message.
            // Otherwise both sender and recipient must be non-zero. Then the sender's profile is
            // fetched and a chat opens between sender and current user, using the chat id from the
            // data map.
            NotificationType.CHAT -> if (alertInfo.isMany)
                openMessages(user!!.profileNode, null)
            else
                if (alertInfo.notificationFrom != 0L && alertInfo.notificationTo != 0L)
                    fetchProfileNode(alertInfo.notificationFrom.toString(), object : ProfileNodeCallback {
                        override fun onProfileNode(node: ProfileNode) {
                            openChat(node, user!!.profileNode, data[NotificationDataType.CHAT_ID.value] as String?, null, false)
                        }
                    })
                else
                    openMenu(MenuType.PROFILE)

            // Nothing opens when the business id is null or empty.
            NotificationType.BUSINESS_CHAT -> {
                val businessId = data[NotificationDataType.BUSINESS_ID.value] as String?
                if (!businessId.isNullOrEmpty())
                    if (alertInfo.isMany)
                        // For many alerts, the business id is used as a profile-node id and that
                        // node's message list is opened.
                        fetchProfileNode(businessId, object : ProfileNodeCallback {
                            override fun onProfileNode(node: ProfileNode) {
                                openMessages(node, null)
                            }
                        })
                    else if (alertInfo.notificationFrom != 0L)
                        // For a single alert, ChatProfileListener fetches the sender first and
                        // then the business profile. openChat receives them in that order.
                        fetchProfileNode(alertInfo.notificationFrom.toString(), ChatProfileListener(this, businessId, data))
                    else
                        openMenu(MenuType.PROFILE)
            }

            NotificationType.ITEM_CHAT -> {
                // Works like BUSINESS_CHAT, keyed by the item id. Nothing opens when the item id
                // is null or empty.
                val itemId = data[NotificationDataType.ITEM_ID.value] as String?
                if (!itemId.isNullOrEmpty())
                    if (alertInfo.isMany) {
                        if (data.containsKey(NotificationDataType.ITEM_ID.value))
                            fetchProfileNode(itemId, object : ProfileNodeCallback {
                                override fun onProfileNode(node: ProfileNode) {
                                    // The item id is passed as openMessages' second argument,
                                    // which MessagesActivity.newIntent receives as customMessage.
                                    openMessages(node, itemId)
                                }
                            })
                        else
                            openMenu(MenuType.PROFILE)
                    } else
                        if (alertInfo.notificationFrom != 0L)
                            // ChatProfileTagListener fetches the sender, then the item's profile
                            // node, and passes the item id on to openChat.
                            fetchProfileNode(alertInfo.notificationFrom.toString(), ChatProfileTagListener(this, itemId, data))
                        else
                            openMenu(MenuType.PROFILE)
            }

            NotificationType.FOLLOW_USER -> {
                val userFollowId = data[NotificationDataType.TAG_ID.value] as String?
                if (alertInfo.isMany || userFollowId.isNullOrEmpty()) {
                    val myNetworkFollowersActivity = activity
                    myNetworkFollowersActivity.startActivityForResult(MyNetworkFollowersActivity.createIntent(myNetworkFollowersActivity), 899)
                    AppUtils.animateLeftToRight(activity)
                } else {
                    // The TagInfo is built by hand. Sub-entity fields are set to empty strings
                    // because a user tag here has no sub-entity.
                    val tagInfo = TagInfo()
                    tagInfo.nodeType = (NodeTypeEnum.USER)
                    tagInfo.tagEntityId = (userId)
                    tagInfo.tagEntityName = (data[NotificationDataType.TAG_NAME.value] as String?)
                    tagInfo.tagId = (userFollowId)
                    tagInfo.tagSubEntityId = ("")
                    tagInfo.tagSubEntityName = ("")
                    tagInfo.tagSubEntityType = ("")
                    val followersIntent = TagFollowersActivity.createIntent(activity, tagInfo)
                    if (newTaskFlag)
                        followersIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    activity.startActivityForResult(followersIntent, 899)
                }
            }

            NotificationType.FOLLOW_BUSINESS -> {
                val businessFollowId = data[NotificationDataType.TAG_ID.value] as String?
                if (!alertInfo.isMany && !businessFollowId.isNullOrEmpty()) {
                    val tagInfo = TagInfo()
                    tagInfo.nodeType = (NodeTypeEnum.BUSINESS)
                    tagInfo.tagEntityId = (data[NotificationDataType.BUSINESS_ID.value] as String?)
                    tagInfo.tagEntityName = (data[NotificationDataType.TAG_NAME.value] as String?)
                    tagInfo.tagId = (businessFollowId)
                    tagInfo.tagSubEntityId = ("")
                    tagInfo.tagSubEntityName = ("")
                    tagInfo.tagSubEntityType = ("")
                    val followersIntent = TagFollowersActivity.createIntent(activity, tagInfo)
                    if (newTaskFlag)
                        followersIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    activity.startActivityForResult(followersIntent, 899)
                } else {
                    val businessId = data[NotificationDataType.BUSINESS_ID.value] as String?
                    var businessInfo = realm.where(RealmBusinessFollowNode::class.java)
                        .equalTo("id", businessId)
                        .findFirst()
                    // The menu chosen depends on the cache. A cached business opens on the TAG
                    // section; an uncached one is fetched and opens on INFO.
                    if (businessInfo != null)
                        openBusiness(businessId, businessInfo.businessProfileInfo, BusinessMenuType.TAG)
                    else
                        openBusiness(businessId, null, BusinessMenuType.INFO)
                }
            }

            NotificationType.FOLLOW_ITEM -> {
                val itemFollowId = data[NotificationDataType.TAG_ID.value] as String?
                if (!alertInfo.isMany && !itemFollowId.isNullOrEmpty()) {
                    val tagInfo = TagInfo()
                    // The node type stays BUSINESS even though the tag belongs to an item. The
                    // item appears only through the sub-entity fields.
                    tagInfo.nodeType = (NodeTypeEnum.BUSINESS)
                    tagInfo.tagEntityId = (data[NotificationDataType.BUSINESS_ID.value] as String?)
                    tagInfo.tagEntityName = (data[NotificationDataType.BUSINESS_NAME.value] as String?)
                    tagInfo.tagId = (itemFollowId)
                    tagInfo.tagSubEntityId = (data[NotificationDataType.ITEM_ID.value] as String?)
                    tagInfo.tagSubEntityName = (data[NotificationDataType.ITEM_NAME.value] as String?)
                    tagInfo.tagSubEntityType = ("")
                    val followersIntent = TagFollowersActivity.createIntent(activity, tagInfo)
                    if (newTaskFlag)
                        followersIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    activity.startActivityForResult(followersIntent, 899)
                } else {
                    val itemId = data[NotificationDataType.ITEM_ID.value] as String?
                    val businessId = data[NotificationDataType.BUSINESS_ID.value] as String?
                    var itemInfo = realm.where(RealmItemFollowNode::class.java)
                        .equalTo("itemId", itemId)
                        .findFirst()
                    // The item opens on its TAG section whether it comes from the cache or from a
                    // fetch.
                    openItem(businessId, itemId, if (itemInfo != null) itemInfo.itemProfileInfo else null, ItemMenuType.TAG)
                }
            }

            // Unlike PROFESSION, a profession missing from the cache falls back to the profile tab
            // here, not to an empty profile screen.
            NotificationType.FOLLOW_PROFESSION -> if (!alertInfo.isMany) {
                val professionInfo = realm.where(RealmProfessionInfo::class.java)
                    .equalTo("professionId", data[NotificationDataType.PROFESSION_ID.value] as String?)
                    .findFirst()
                if (professionInfo != null)
                    openProfession(professionInfo.professionInfoObj)
                else
                    openMenu(MenuType.PROFILE)
            }

            // Opens the business on its REVIEW section, taken from the cache when present and
            // fetched otherwise.
            NotificationType.BUSINESS_REVIEWED -> if (!alertInfo.isMany) {
                val businessId = data[NotificationDataType.BUSINESS_ID.value] as String?
                val businessInfo = realm.where(RealmBusinessFollowNode::class.java)
                    .equalTo("id", businessId)
                    .findFirst()
                openBusiness(businessId, if (businessInfo != null) businessInfo.businessProfileInfo else null, BusinessMenuType.REVIEW)
            }

            NotificationType.ITEM_REVIEWED -> if (!alertInfo.isMany) {
                val itemId = data[NotificationDataType.ITEM_ID.value] as String?
                val businessId = data[NotificationDataType.BUSINESS_ID.value] as String?
                val itemInfo = realm.where(RealmItemFollowNode::class.java)
                    .equalTo("itemId", itemId)
                    .findFirst()
                // The menu passed here is RECOMEND, the same one ITEM_RECOMENDED uses.
                openItem(businessId, itemId, if (itemInfo != null) itemInfo.itemProfileInfo else null, ItemMenuType.RECOMEND)
            }

            // The current user's activity list opens with the USER node type.
            NotificationType.POST_TAG -> openMyActivities(userId, NodeTypeEnum.USER)

            NotificationType.POST_BUSINESS -> if (alertInfo.notificationFrom != 0L)
                // The sender id is used as the entity id for the business activity list.
                openMyActivities(alertInfo.notificationFrom.toString(), NodeTypeEnum.BUSINESS)
            else
                openMenu(MenuType.PROFILE)

            NotificationType.POST_ITEM -> if (data.containsKey(NotificationDataType.ITEM_ID.value))
                // An item id goes to openMyActivities, where !! throws if the stored value is null
                // even though the key is present.
                openMyActivities(data[NotificationDataType.ITEM_ID.value] as String?, NodeTypeEnum.BUSINESS)
            else
                openMenu(MenuType.PROFILE)

            NotificationType.BUSINESS_REVIEW -> if (!alertInfo.isMany)
                // Null info is passed deliberately, so openBusiness always fetches the business
                // fresh, and it opens on INFO.
                openBusiness(data[NotificationDataType.BUSINESS_ID.value] as String?, null, BusinessMenuType.INFO)

            NotificationType.ITEM_REVIEW -> if (!alertInfo.isMany) {
                // Both ids are cast with as String, so a missing business or item id throws before
                // any request is sent. On success the item opens on its INFO section.
                disposables.add(apiService.getItemProfileInfo(data[NotificationDataType.BUSINESS_ID.value] as String, data[NotificationDataType.ITEM_ID.value] as String, object : ResultCallback {
                    override fun onSuccess(`object`: Any) {
                        val intent = ProgramDetailActivity.IntentFactory.createIntent(activity, `object` as ItemProfileInfo, ItemMenuType.INFO)
                        if (newTaskFlag)
                            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        activity.startActivityForResult(intent, 899)
                        AppUtils.animateLeftToRight(activity)
                    }

                    override fun onError(e: Throwable) {
                        openMenu(MenuType.PROFILE)
                    }
                }))
            }

            NotificationType.MY_NETWORK -> if (!alertInfo.isMany)
                // The sender must be non-zero and must not be the current user. Otherwise the
                // profile tab opens instead of the sender's profile.
                if (alertInfo.notificationFrom != 0L && userId != alertInfo.notificationFrom.toString())
                    fetchProfileNode(alertInfo.notificationFrom.toString(), object : ProfileNodeCallback {
                        override fun onProfileNode(node: ProfileNode) {
                            val intent = ProfileDetailActivity.IntentFactory.createProfileIntent(activity, node)
                            if (newTaskFlag)
                                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            activity.startActivityForResult(intent, 899)
                            AppUtils.animateLeftToRight(activity)
                        }
                    })
                else
                    openMenu(MenuType.PROFILE)

            NotificationType.POST_VIEW, NotificationType.POST_SHARED, NotificationType.POST_LIKE, NotificationType.POST_COMMENT -> {
                // All four post events share this routing. The screen depends only on which ids
                // are present, not on which event occurred.
                val activityId = data[NotificationDataType.ACTIVITY_ID.value] as String?
                if (!alertInfo.isMany)
                    if (data.containsKey(NotificationDataType.ACTIVITY_ID.value))
                        // The checks run in a fixed order. An item id wins and is passed as the
                        // node exchange id with the BUSINESS type. A business id alone gives
                        // BUSINESS with no exchange id. Neither gives USER.
                        if (data.containsKey(NotificationDataType.ITEM_ID.value))
                            openActivityDetail(activityId, NodeTypeEnum.BUSINESS, data[NotificationDataType.ITEM_ID.value] as String?)
                        else if (data.containsKey(NotificationDataType.BUSINESS_ID.value))
                            openActivityDetail(activityId, NodeTypeEnum.BUSINESS, null)
                        else
                            openActivityDetail(activityId, NodeTypeEnum.USER, null)
                    else
                        openMenu(MenuType.PROFILE)
            }

            NotificationType.EXAM_RECOMMENDED -> if (alertInfo.notificationFrom != 0L)
                // The sender id is used as the exam id. The exam detail screen opens without the
                // newTaskFlag flags.
                disposables.add(apiService.getExamProfileInfo(alertInfo.notificationFrom.toString(), object : ResultCallback {
                    override fun onSuccess(`object`: Any) {
                        activity.startActivityForResult(SkillDetailActivity.IntentFactory.getExamIntent(activity, `object` as ExamProfileInfo), 899)
                        AppUtils.animateLeftToRight(activity)
                    }

                    override fun onError(e: Throwable) {
                        openMenu(MenuType.PROFILE)
                    }
                }))
            else
                openMenu(MenuType.PROFILE)

            // The sender must be non-zero. With an item id, the flow targets the item's
            // application; without one, it opens the business on its application form section.
            NotificationType.INITIATE_APPLICATION_FORM -> if (alertInfo.notificationFrom != 0L) {
                val businessId = data[NotificationDataType.BUSINESS_ID.value] as String?
                if (data.containsKey(NotificationDataType.ITEM_ID.value)) {
                    val itemId = data[NotificationDataType.ITEM_ID.value] as String?
                    if (alertInfo.isMany)
                        // For many alerts, openItem always fetches the item, because null info is
                        // passed, and opens it on APPLICATION_FORM.
                        openItem(businessId, itemId, null, ItemMenuType.APPLICATION_FORM)
                    else
                        disposables.add(apiService.getItemProfileInfo(businessId!!, itemId!!, object : ResultCallback {
                            override fun onSuccess(`object`: Any) {
                                val itemInfo = `object` as ItemProfileInfo
                                // isUser is true for any role other than OWNER or ADMIN, including
                                // a null role.
                                val isUser = itemInfo.userRole != UserRoleEnum.OWNER && itemInfo.userRole != UserRoleEnum.ADMIN
                                val enquiryCallback = object : CompletionCallback {
                                    override fun onComplete() {
                                        val intent = Intent(activity, AppliedApplicationActivity::class.java)
                                        intent.putExtra("itemEnquiry", `object` as ItemEnquiry)
                                        intent.putExtra("is_user", isUser)
                                        activity.startActivityForResult(intent, 899)
                                        AppUtils.animateLeftToRight(activity)
                                    }

                                    override fun onError(e: Throwable) {
                                        openMenu(MenuType.PROFILE)
                                    }
                                }
                                // Credentials sent with the enquiry request
                                val requestObject = JSONObject()
                                // If JSONObject.put throws, the stack trace is printed and the
                                // request still goes out with whichever fields were already set.
                                try {
                                    requestObject.put("appId", apiService.appId)
                                    requestObject.put("userId", apiService.userId)
                                    requestObject.put("userToken", apiService.userToken)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                                // The body is the JSON text sent as application/json in UTF-8.
                                // Subscribing on io and observing on the main thread makes the
                                // completion callback run on the main thread, where
                                // startActivityForResult is called.
                                val enquiryRequest = apiService.itemApiService.getEnquiry(businessId, itemId,
                                        requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                // The observer is constructed around apiService and
                                // enquiryCallback. It is subscribed first and then added to
                                // disposables, so leaving the screen can dispose the enquiry along
                                // with the other requests.
                                val enquiryObserver = ForwardingCompletableObserver(apiService, enquiryCallback)
                                enquiryRequest.subscribe(enquiryObserver)
                                disposables.add(enquiryObserver)
                            }

                            override fun onError(e: Throwable) {
                                openMenu(MenuType.PROFILE)
                            }
                        }))
                } else {
                    // No item id: the business opens on APPLICATION_FORM, either from cached info
                    // or after a fetch.
                    var businessInfo = realm.where(RealmBusinessFollowNode::class.java)
                        .equalTo("id", businessId)
                        .findFirst()
                    if (businessInfo != null)
                        openBusiness(businessId, businessInfo.businessProfileInfo, BusinessMenuType.APPLICATION_FORM)
                    else
                        openBusiness(businessId, null, BusinessMenuType.APPLICATION_FORM)
                }
            } else
                openMenu(MenuType.PROFILE)

            // A grouped birthday alert goes to the profile tab. A single one with a non-zero
            // sender opens a chat pre-filled with a greeting.
            NotificationType.BIRTHDAY -> if (alertInfo.isMany)
                openMenu(MenuType.PROFILE)
            else
                if (alertInfo.notificationFrom != 0L)
                    fetchProfileNode(alertInfo.notificationFrom.toString(), object : ProfileNodeCallback {
                        override fun onProfileNode(node: ProfileNode) {
                            // The fetched sender node comes first, then the current user's node.
                            // Passing true for isBirthday makes openChat add the greeting text.
                            openChat(node, user!!.profileNode, data[NotificationDataType.CHAT_ID.value] as String?, null, true)
                        }
                    })
                else
                    openMenu(MenuType.PROFILE)

            NotificationType.GENERAL_PEOPLE_SEARCH_QUERY -> {
                // SEARCH_TEXT is cast with as String, so a missing search text throws here. The
                // two empty strings are passed as given.
                val intent = PeopleSearchActivity.createIntent(activity, data[NotificationDataType.SEARCH_TEXT.value] as String, "", "")
                if (newTaskFlag)
                    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
                activity.startActivityForResult(intent, 899)
                AppUtils.animateLeftToRight(activity)
            }

            NotificationType.GENERAL_INSTITUTE_SEARCH_QUERY -> {
                val intent = InstituteSearchActivity.createIntent(activity, data[NotificationDataType.SEARCH_TEXT.value] as String)
                if (newTaskFlag)
                    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
                activity.startActivityForResult(intent, 899)
                AppUtils.animateLeftToRight(activity)
            }

            NotificationType.GENERAL_PROGRAM_SEARCH_QUERY -> {
                // Unlike the people and institute queries, a missing search text is allowed here
                // and passed on as null.
                val intent = ProgramsSearchActivity.createBusinessIntent(
                    activity,
                    data[NotificationDataType.SEARCH_TEXT.value] as String?, null, UserRoleEnum.USER
                )
                if (newTaskFlag)
                    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
                activity.startActivityForResult(intent, 899)
                AppUtils.animateLeftToRight(activity)
            }

            NotificationType.ADD_EDUCATION -> {
                val programInfo = ProgramInfo()
                // Each field falls back to an empty string when its key is absent. Both dates are
                // set to 0.
                programInfo.instituteId = if (data.containsKey(NotificationDataType.BUSINESS_ID.value)) data[NotificationDataType.BUSINESS_ID.value] as String? else ""
                programInfo.instituteName = if (data.containsKey(NotificationDataType.BUSINESS_NAME.value)) data[NotificationDataType.BUSINESS_NAME.value] as String? else ""
                programInfo.programName = if (data.containsKey(NotificationDataType.ITEM_NAME.value)) data[NotificationDataType.ITEM_NAME.value] as String? else ""
                programInfo.fromDate = (0L)
                programInfo.toDate = (0L)
                val intent = AddAchievementEducationActivity.newEducationIntent(activity, programInfo, true)
                if (newTaskFlag)
                    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
                activity.startActivityForResult(intent, 899)
            }

            NotificationType.BUSINESS_GALLERY -> {
                // The business is always fetched by id, with no cache lookup. The
                // open_info_gallery extra is added on top of the INFO section.
                disposables.add(apiService.getBusinessProfileInfo(data[NotificationDataType.BUSINESS_ID.value] as String, object : ResultCallback {
                    override fun onSuccess(`object`: Any) {
                        val intent = BusinessDetailActivity.IntentFactory.createIntent(activity, `object` as BusinessProfileInfo, BusinessMenuType.INFO)
                        intent.putExtra("open_info_gallery", true)
                        if (newTaskFlag)
                            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        activity.startActivityForResult(intent, 899)
                        AppUtils.animateLeftToRight(activity)
                    }

                    override fun onError(e: Throwable) {
                        e.message
                        openMenu(MenuType.PROFILE)
                    }
                }))
            }

            NotificationType.PROFILE_EDIT -> {
                val editProfileIntent = EditProfileActivityNew.createIntent(activity, false)
                if (newTaskFlag)
                    editProfileIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
                activity.startActivityForResult(editProfileIntent, 899)
                AppUtils.animateLeftToRight(activity)
            }

            // The contact service starts only when contacts permission is already granted.
            // Otherwise this branch does nothing.
            NotificationType.CONTACT_ACCESS -> if (PermissionUtils.checkContactsPermission(activity))
                activity.startService(Intent(activity, ContactService::class.java))

            NotificationType.ADD_EXPERIENCE -> {
                // Opened with null, so the experience screen is not given an existing entry.
                val EXPERIENCE_INTENT = UpsertExperienceActivity.newIntent(activity, null)
                if (newTaskFlag)
                    EXPERIENCE_INTENT.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
                activity.startActivityForResult(EXPERIENCE_INTENT, 899)
                AppUtils.animateLeftToRight(activity)
            }

            NotificationType.BUSINESS_RATING_REVIEW -> if (alertInfo.notificationFrom != 0L) {
                // The rating string is parsed as a double, for example "4.5" gives 4.5. A missing
                // or empty value gives 0.0, and non-numeric text makes parseDouble throw
                // NumberFormatException.
                val r =
                    if (!(data[NotificationDataType.RATING_VALUE.value] as String?).isNullOrEmpty()) java.lang.Double.parseDouble(data[NotificationDataType.RATING_VALUE.value] as String?) else 0.0
                // A missing review key gives an empty string. A key present with a null value
                // passes null on.
                val rev =
                    if (data.containsKey(NotificationDataType.REVIEW_VALUE.value)) data[NotificationDataType.REVIEW_VALUE.value] as String? else ""
                // The sender's profile node is fetched, and the review screen opens for it with no
                // item id.
                fetchProfileNode(alertInfo.notificationFrom.toString(), object : ProfileNodeCallback {
                    override fun onProfileNode(node: ProfileNode) {
                        val intent = WriteReviewActivity.createIntent(activity, node, null, r, rev, 0L)
                        if (newTaskFlag)
                            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        activity.startActivityForResult(intent, 899)
                        AppUtils.animateLeftToRight(activity)
                    }
                })
            } else
                openMenu(MenuType.PROFILE)

            // Same as BUSINESS_RATING_REVIEW, except the profile node is fetched by item id and
            // the item id is passed to the review screen.
            NotificationType.ITEM_RATING_REVIEW -> if (data.containsKey(NotificationDataType.ITEM_ID.value)) {
                val r =
                    if (!(data[NotificationDataType.RATING_VALUE.value] as String?).isNullOrEmpty()) java.lang.Double.parseDouble(data[NotificationDataType.RATING_VALUE.value] as String?) else 0.0
                val rev =
                    if (data.containsKey(NotificationDataType.REVIEW_VALUE.value)) data[NotificationDataType.REVIEW_VALUE.value] as String? else ""
                val itemId = data[NotificationDataType.ITEM_ID.value] as String?
                fetchProfileNode(itemId, object : ProfileNodeCallback {
                    override fun onProfileNode(node: ProfileNode) {
                        val intent = WriteReviewActivity.createIntent(activity, node, itemId, r, rev, 0L)
                        if (newTaskFlag)
                            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        activity.startActivityForResult(intent, 899)
                        AppUtils.animateLeftToRight(activity)
                    }
                })
            } else
                openMenu(MenuType.PROFILE)

            else -> openMenu(MenuType.PROFILE)
        }
    }

    /**
     * Fetches a profile node and hands it to the listener only on success. Errors open the profile
     * tab, and the listener is never called. The returned Boolean is CompositeDisposable.add's
     * result, which is false when the composite has already been disposed. A null id throws at the
     * !! before any request starts.
     */
    fun fetchProfileNode(id: String?, listener: ProfileNodeCallback): Boolean {
        return disposables.add(apiService.getProfileNode(id!!, object : ResultCallback {
            override fun onSuccess(`object`: Any) {
                listener.onProfileNode(`object` as ProfileNode)
            }

            override fun onError(e: Throwable) {
                e.message
                openMenu(MenuType.PROFILE)
            }
        }))
    }

    /**
     * The second argument is passed through to MessagesActivity.newIntent unchanged.
     */
    private fun openMessages(receiver: ProfileNode, customMessage: String?) {
        val intent = MessagesActivity.newIntent(activity, receiver, customMessage)
        if (newTaskFlag)
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
        activity.startActivityForResult(intent, 899)
        AppUtils.animateLeftToRight(activity)
    }

    /**
     * Cached profile info opens the business at once, with no request. Null info triggers a fetch
     * by id, and businessId must then be non-null. The requested menu section is kept on both
     * paths.
     */
    private fun openBusiness(businessId: String?, businessProfileInfo: BusinessProfileInfo?,
                             businessMenuType: BusinessMenuType) {
        if (businessProfileInfo != null) {
            val intent = BusinessDetailActivity.IntentFactory.createIntent(activity, businessProfileInfo, businessMenuType)
            if (newTaskFlag)
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivityForResult(intent, 899)
            AppUtils.animateLeftToRight(activity)
        } else
            disposables.add(apiService.getBusinessProfileInfo(businessId!!, object : ResultCallback {
                override fun onSuccess(`object`: Any) {
                    val intent = BusinessDetailActivity.IntentFactory.createIntent(activity, `object` as BusinessProfileInfo, businessMenuType)
                    if (newTaskFlag)
                        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    activity.startActivityForResult(intent, 899)
                    AppUtils.animateLeftToRight(activity)
                }

                override fun onError(e: Throwable) {
                    e.message
                    openMenu(MenuType.PROFILE)
                }
            }))
    }

    /**
     * The profession is passed to the detail screen under the profession_info extra.
     */
    private fun openProfession(professionInfo: ProfessionInfo) {
        val intent = Intent(activity, ProfessionDetailActivity::class.java)
        intent.putExtra("profession_info", professionInfo)
        if (newTaskFlag)
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
        activity.startActivityForResult(intent, 899)
        AppUtils.animateLeftToRight(activity)
    }

    /**
     * Mirrors openBusiness for items. With null info, both businessId and itemId must be non-null
     * for the fetch. A failed fetch opens the profile tab.
     */
    private fun openItem(businessId: String?, itemId: String?, itemProfileInfo: ItemProfileInfo?,
                         itemMenuType: ItemMenuType) {
        if (itemProfileInfo != null) {
            val intent = ProgramDetailActivity.IntentFactory.createIntent(activity, itemProfileInfo, itemMenuType)
            if (newTaskFlag)
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivityForResult(intent, 899)
            AppUtils.animateLeftToRight(activity)
        } else
            disposables.add(apiService.getItemProfileInfo(businessId!!, itemId!!, object : ResultCallback {
                override fun onSuccess(`object`: Any) {
                    val intent = ProgramDetailActivity.IntentFactory.createIntent(activity, `object` as ItemProfileInfo, itemMenuType)
                    if (newTaskFlag)
                        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    activity.startActivityForResult(intent, 899)
                    AppUtils.animateLeftToRight(activity)
                }

                override fun onError(e: Throwable) {
                    openMenu(MenuType.PROFILE)
                }
            }))
    }

    /**
     * The first node is treated as the sender, whose name goes into the birthday greeting. The
     * greeting is "Happy Birthday ", then that name, then "!", and it is added as the
     * customMessage extra.
     */
    fun openChat(senderProfileNode: ProfileNode, receiverNode: ProfileNode, chatId: String?, itemId: String?, isBirthday: Boolean) {
        val intent = ChatExchangeActivity.IntentFactory.newIntent(activity, senderProfileNode, receiverNode, chatId, itemId)
        if (isBirthday)
            intent.putExtra("customMessage", StringBuilder("Happy Birthday ").append(senderProfileNode.name).append("!").toString())
        if (newTaskFlag)
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
        activity.startActivityForResult(intent, 899)
        AppUtils.animateLeftToRight(activity)
    }

    /**
     * Fetches the shared activity, then chooses a detail screen from its type. activityId must be
     * non-null. An empty nodeExchangeId is turned into null before it is passed on.
     */
    fun openActivityDetail(activityId: String?, nodeTypeEnum: NodeTypeEnum, nodeExchangeId: String?) {
        disposables.add(apiService.getShareActivities(activityId!!, object : ResultCallback {
            override fun onSuccess(`object`: Any) {
                val activityInfo = `object` as ActivityInfo
                // The type is uppercased with Locale.ROOT so the match does not depend on the
                // device language. valueOf throws IllegalArgumentException for text that matches
                // no ActivityTypeEnum constant. Types other than EVENT or POST open the feed.
                when (ActivityTypeEnum.valueOf(activityInfo.activityType.toUpperCase(Locale.ROOT))) {
                    ActivityTypeEnum.EVENT ->
                        openActivityDetailEvent(activityInfo, false, 0.0, 0.0, if (nodeExchangeId.isNullOrEmpty()) null else nodeExchangeId, nodeTypeEnum)

                    ActivityTypeEnum.POST ->
                        openActivityDetailPost(activityInfo, false, if (nodeExchangeId.isNullOrEmpty()) null else nodeExchangeId, nodeTypeEnum)

                    else ->
                        openMenu(MenuType.FEED)
                }
            }

            override fun onError(e: Throwable) {
                e.message
                openMenu(MenuType.PROFILE)
            }
        }))
    }

    /**
     * Always opens with the USER role. The flag is forwarded as given; openActivityDetail passes
     * false.
     */
    private fun openActivityDetailPost(activityInfo: ActivityInfo, flag: Boolean, nodeExchangeId: String?, node: NodeTypeEnum) {
        val intent = PostDetailActivity.createIntent(activity, activityInfo, flag, nodeExchangeId, node, UserRoleEnum.USER)
        if (newTaskFlag)
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
        activity.startActivityForResult(intent, 899)
        AppUtils.animateLeftToRight(activity)
    }

    /**
     * Same as openActivityDetailPost, but for the event screen, with the coordinates added.
     */
    private fun openActivityDetailEvent(activityInfo: ActivityInfo, flag: Boolean, latitude: Double, longitude: Double, nodeExchangeId: String?, node: NodeTypeEnum) {
        val intent = EventDetailActivity.createIntent(activity, activityInfo, flag, latitude, longitude, nodeExchangeId, node, UserRoleEnum.USER)
        if (newTaskFlag)
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
        activity.startActivityForResult(intent, 899)
        AppUtils.animateLeftToRight(activity)
    }

    /**
     * Despite the parameter name, callers pass the current user id, a sender id or an item id
     * here. The value must be non-null. The list always opens with the OWNER role and an empty
     * final argument.
     */
    private fun openMyActivities(businessId: String?, nodeEntityType: NodeTypeEnum) {
        val intent = MyActivities.createIntent(activity, businessId!!, UserRoleEnum.OWNER, nodeEntityType, "")
        if (newTaskFlag)
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP
        activity.startActivityForResult(intent, 899)
        AppUtils.animateLeftToRight(activity)
    }

    /**
     * Inside a MenuActivity, this navigates in place to the home tab, passing true. Anywhere else,
     * it starts MenuActivity with the triggerQuestionaire extra, clears activities above it, and
     * finishes the current activity.
     */
    fun openHome() {
        if (activity is MenuActivity) (activity as MenuActivity).navigateTo(MenuType.HOME, true)
        else {
            val intent = Intent(activity, MenuActivity::class.java)
            intent.putExtra("triggerQuestionaire", true)
            intent.flags =
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(intent)
            AppUtils.animateLeftToRight(activity)
            activity.finish()
        }
    }

    /**
     * Like openHome, but for any tab, passing false, with no extra. These flags are always set and
     * do not depend on newTaskFlag.
     */
    private fun openMenu(menuType: MenuType) {
        if (activity is MenuActivity) (activity as MenuActivity).navigateTo(menuType, false)
        else {
            val intent = MenuActivity.createIntent(activity, menuType)
            intent.flags =
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(intent)
            AppUtils.animateLeftToRight(activity)
            activity.finish()
        }
    }

    /**
     * Called only after a successful profile fetch. Failures are handled by the caller, which
     * opens the profile tab.
     */
    interface ProfileNodeCallback {
        fun onProfileNode(node: ProfileNode)
    }

    // Loads the second profile by id, then opens the chat between both profiles.
    private class ChatProfileListener internal constructor(private val outer: NotificationHandler, private val profileId: String, private val data: Map<String, Any?>) : ProfileNodeCallback {

        /**
         * node is the profile fetched first, the sender. The second fetch, for profileId, is added
         * to the outer handler's disposables.
         */
        override fun onProfileNode(node: ProfileNode) {
            outer.disposables.add(outer.apiService.getProfileNode(profileId, ChatProfileCallback(this, node)))
        }

        /**
         * Keeps the sender node until the second profile arrives. That second profile becomes
         * openChat's receiver, and no item id is passed.
         */
        private class ChatProfileCallback internal constructor(private val listener: ChatProfileListener, private val node: ProfileNode) : ResultCallback {

            override fun onSuccess(`object`: Any) {
                listener.outer.openChat(node, `object` as ProfileNode, listener.data[NotificationDataType.CHAT_ID.value] as String?, null, false)
            }

            override fun onError(e: Throwable) {
                e.message
                listener.outer.openMenu(MenuType.PROFILE)
            }
        }
    }

    // Same as ChatProfileListener, but the chat is opened for the item with the given id.
    private class ChatProfileTagListener internal constructor(private val outer: NotificationHandler, private val profileId: String, private val data: Map<String, Any?>) : ProfileNodeCallback {

        /**
         * node is the sender, and profileId is the item id that is fetched as a profile node.
         */
        override fun onProfileNode(node: ProfileNode) {
            outer.disposables.add(outer.apiService.getProfileNode(profileId, ChatProfileTagCallback(this, node)))
        }

        private class ChatProfileTagCallback(private val listener: ChatProfileTagListener, private val node: ProfileNode) : ResultCallback {

            override fun onSuccess(`object`: Any) {
                // profileId is passed as openChat's itemId, so the chat is tied to the item whose
                // profile was just fetched.
                listener.outer.openChat(node, `object` as ProfileNode, listener.data[NotificationDataType.CHAT_ID.value] as String?, listener.profileId, false)
            }

            override fun onError(e: Throwable) {
                e.message
                listener.outer.openMenu(MenuType.PROFILE)
            }
        }
    }

    companion object {
        private val TAG = NotificationHandler::class.java.simpleName
    }
}
