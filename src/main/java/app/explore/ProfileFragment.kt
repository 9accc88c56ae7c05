/*
 * Shows the signed-in user's own profile screen: picture, name, verification mark, status, a
 * completion bar, and badges for unread messages and network invites, with each row opening a
 * related activity. When the view is created, it first draws any User and RealmProfileAlert
 * records that Realm already holds for the stored user id. It then fetches progress, profile info
 * and alerts through GenericApis and registers each request in disposables; a swipe refresh
 * repeats those three requests. Fetched alerts are written back to Realm. Every view is reached
 * through findCachedView, and results from launched activities come back by request code to
 * onActivityResult.
 */
package app.explore

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.activities.pending.ScreenTimingFragment
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.GenericApis
import app.util.PreferenceStore

import com.zaldelor.GoCheckApplication
import com.zaldelor.R
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.common.TaskListActivity
import com.zaldelor.activities.profile.AppliedEntitiesActivity
import com.zaldelor.activities.profile.EditProfileActivityNew
import com.zaldelor.activities.profile.MultipleEntitiesFollowActivity
import com.zaldelor.activities.profile.MyNetworkFollowersActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.activities.user.GocheckCreditsActivity
import com.zaldelor.activities.user.InvitePeopleActivity
import com.zaldelor.activities.user.MessagesActivity
import com.zaldelor.activities.user.MyActivities
import com.zaldelor.enumeration.EntityFollowType
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.SkillStatusType
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.EnquiryType
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.realmobj.RealmGocheckFlag
import com.zaldelor.model.realmobj.RealmProfileAlert
import com.zaldelor.model.response.ProfileAlerts
import com.zaldelor.model.response.User
import com.zaldelor.model.response.UserProgressStatus
import com.zaldelor.utils.customviews.DynamicImageView

import io.realm.Realm

import java.util.HashMap
import java.util.Objects

/**
 * Acts as its own View.OnClickListener, so every row registered in onViewCreated ends up in the
 * single onClick dispatch below.
 */
class ProfileFragment: ScreenTimingFragment(), View.OnClickListener {

    /**
     * Set from the host activity in both onCreate and onViewCreated. It serves as the Context for
     * intents, preferences and image loading, and is checked for a finishing or destroyed state in
     * onActivityResult.
     */
    private lateinit var context: Activity
    private lateinit var genericApis: GenericApis

    /**
     * Read from PreferenceStore in onViewCreated. The request methods unwrap it with !!, so they
     * throw if no user id is stored.
     */
    private var userId: String? = null
    private var progressStatus: UserProgressStatus? = null
    /**
     * Latest alert counts, taken first from Realm and later from the network. onActivityResult
     * changes its unread message count in place.
     */
    private var profileAlerts: ProfileAlerts? = null

    /**
     * Filled from the Realm copy in onViewCreated. bindUserDetails unwraps it with !!, so it must
     * be set before that method runs.
     */
    var user: User? = null
    /**
     * Taken from the cached user. The follow-list clicks unwrap it with !! and throw while it is
     * still null, whereas the Messages click checks it first.
     */
    var profileNode: ProfileNode? = null

    /**
     * Opened when the fragment object is built and closed in onDestroy. Because retainInstance is
     * set, this one instance serves every view recreation until then.
     */
    val realm: Realm = Realm.getDefaultInstance()
    /**
     * Only its three has-flags are written, each from whether a count is above zero. For example,
     * followersCount 2 sets hasFollower to true and 0 sets it to false.
     */
    private val flags = RealmGocheckFlag()

    /**
     * Keeps bindUserDetails from loading the picture more than once. Only a request-3 result in
     * onActivityResult resets it.
     */
    private var imageLoaded: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "My Profile"
        context = activity as Activity
        // Keeps this instance, and with it the Realm, across configuration changes while the view
        // is rebuilt. That rebuild is why onDestroyView must clear viewCache.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the layout being destroyed. Without clearing them, a
        // recreated view would be reached through stale references.
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned again here because a retained fragment can be attached to a new activity.
        context = activity as Activity

        userId = PreferenceStore(context).getUserId()
        genericApis = GenericApis(context)

        (findCachedView(R.id.pb) as ProgressBar).setOnClickListener(this)
        (findCachedView(R.id.edit_profile) as AppCompatImageView).setOnClickListener(this)
        (findCachedView(R.id.name_text) as TextView).setOnClickListener(this)
        (findCachedView(R.id.status_text) as TextView).setOnClickListener(this)
        (findCachedView(R.id.profile_preview) as TextView).setOnClickListener(this)
        (findCachedView(R.id.profile_image) as DynamicImageView).setOnClickListener(this)
        (findCachedView(R.id.Skills) as LinearLayout).setOnClickListener(this)
        (findCachedView(R.id.Networks) as RelativeLayout).setOnClickListener(this)
        (findCachedView(R.id.InstitutionApplied) as LinearLayout).setOnClickListener(this)
        (findCachedView(R.id.JobApplied) as LinearLayout).setOnClickListener(this)
        (findCachedView(R.id.PeopleyouFollow) as LinearLayout).setOnClickListener(this)
        (findCachedView(R.id.instituteYouFollow) as LinearLayout).setOnClickListener(this)
        (findCachedView(R.id.ProgramsyouFollow) as LinearLayout).setOnClickListener(this)
        (findCachedView(R.id.ExamyouFollow) as LinearLayout).setOnClickListener(this)
        (findCachedView(R.id.Messages) as RelativeLayout).setOnClickListener(this)
        (findCachedView(R.id.YourActivities) as LinearLayout).setOnClickListener(this)
        (findCachedView(R.id.invite_people) as RelativeLayout).setOnClickListener(this)
        (findCachedView(R.id.SKillsyouFollow) as LinearLayout).setOnClickListener(this)
        (findCachedView(R.id.yourRewards) as RelativeLayout).setOnClickListener(this)

        // The requests are started before the Realm read below. The cached values therefore appear
        // at once and are replaced as responses arrive.
        loadProfile()
        val user = realm.where(User::class.java).equalTo("id", userId).findFirst()
        this.user = user
        if (user != null) {
            user.toString()
            bindUserDetails()
            profileNode = this.user!!.profileNode
            // Alert counts are stored under the same id as the user, matching what
            // loadProfileAlerts writes.
            val profileAlert = realm.where(RealmProfileAlert::class.java).equalTo("id", userId).findFirst()
            if (profileAlert != null) {
                profileAlerts = profileAlert.profileAlerts
                updateAlertCounts(profileAlerts)
            }
        }

        (findCachedView(R.id.swipe_view) as SwipeRefreshLayout)
            .setColorSchemeResources(R.color.gocheck_green, R.color.gocheck_blue, R.color.gocheck_amber)

        (findCachedView(R.id.swipe_view) as SwipeRefreshLayout).setOnRefreshListener { loadProfile() }

    }


    private fun loadProfile() {
        loadProgressStatus()
        // UserProfileCallback receives this fragment. The three requests are independent, so their
        // callbacks may arrive in any order.
        disposables.add(genericApis.getUserProfileInfo(userId!!, UserProfileCallback(this)))
        loadProfileAlerts()
    }

    private fun loadProfileAlerts(): Boolean {
        return disposables.add(genericApis.getProfileAlerts(userId!!, object : ResultCallback {
            override fun onError(e: Throwable) {
                // A failure only stops the refresh spinner. The safe cast leaves everything
                // untouched when the view is gone and findCachedView returns null.
                e.toString()
                (findCachedView(R.id.swipe_view) as? SwipeRefreshLayout)?.isRefreshing = false
            }
            override fun onSuccess(o: Any) {
                // When the view is not visible, the response is dropped entirely: nothing is
                // cached, no badge changes and the spinner keeps running.
                if (!viewVisible) return
                profileAlerts = o as ProfileAlerts
                // Stored so the next onViewCreated can draw the badges from Realm before this
                // request completes.
                realm.executeTransaction { realm -> realm.insertOrUpdate(RealmProfileAlert(userId, profileAlerts!!)) }
                flags.hasActivity = profileAlerts!!.activityCount > 0
                flags.hasFollower = profileAlerts!!.followersCount > 0
                flags.hasFollowing = profileAlerts!!.followingCount > 0
                updateAlertCounts(profileAlerts)

                (findCachedView(R.id.swipe_view) as SwipeRefreshLayout).isRefreshing = false
            }
        }))
    }

    private fun updateAlertCounts(profileAlerts: ProfileAlerts?) {
        if (profileAlerts == null) return
        // A badge is shown only for a positive count. For example, 5 unread messages shows "5",
        // while 0 sets GONE and frees the badge's layout space. The invite badge below follows the
        // same rule.
        if (profileAlerts.unreadMessageCount > 0) {
            (findCachedView(R.id.messageCount) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.messageCount) as TextView).text = profileAlerts.unreadMessageCount.toString()
        } else {
            (findCachedView(R.id.messageCount) as TextView).visibility = View.GONE
        }
        if (profileAlerts.networkInviteCount > 0) {
            (findCachedView(R.id.networkCount) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.networkCount) as TextView).text = profileAlerts.networkInviteCount.toString()

        } else {
            (findCachedView(R.id.networkCount) as TextView).visibility = View.GONE

        }
    }


    fun bindUserDetails() {
        // Ensures the picture loads only once, while the verified mark, name and status below are
        // rebound on every call.
        if (!imageLoaded) {
            AppUtils.loadImageWithOptions(
                context,
                findCachedView(R.id.profile_image) as DynamicImageView,
                user!!.profilePic,
                EntityTypeEnum.USER,
                true
            )
            imageLoaded = true
        }
        (findCachedView(R.id.verified_image) as AppCompatImageView).setImageResource(if (user!!.isVerified) R.drawable.gockeck_tik else R.drawable.gockeck_tik_unverified)
        (findCachedView(R.id.name_text) as TextView).text = user!!.name

        // A null status and an empty status both clear the text, so an earlier status never
        // lingers.
        if (user == null || user!!.statusMessage == null || user!!.statusMessage!!.isEmpty()) {
            (findCachedView(R.id.status_text) as TextView).text = ""
        } else {
            (findCachedView(R.id.status_text) as TextView).text = user!!.statusMessage
        }

    }

    @SuppressLint("SetTextI18n")
    fun loadProgressStatus() {
        disposables.add(genericApis.getUserProgressStatus(object : ResultCallback {
            override fun onSuccess(result: Any) {
                progressStatus = result as UserProgressStatus
                // Below 100 the completion row is shown. For example, 60 gives the label "60 %"
                // and animates the bar's progress from its current value to 60 over 1000 ms at
                // constant speed. At 100 or more the row is hidden.
                if (progressStatus!!.progressPercentage < 100) {
                    (findCachedView(R.id.profile_completion_layout) as LinearLayout).visibility =
                            View.VISIBLE
                    val completeScaleText = findCachedView(R.id.complete_scale) as TextView
                    val builder = StringBuilder()
                    completeScaleText.text = builder.append(progressStatus!!.progressPercentage.toString()).append(" %").toString()
                    (findCachedView(R.id.pb) as ProgressBar).max = 100
                    val animator = ObjectAnimator.ofInt(
                            findCachedView(R.id.pb) as ProgressBar, "progress", progressStatus!!.progressPercentage
                    )
                    animator.duration = 1000
                    animator.interpolator = LinearInterpolator()
                    animator.start()

                } else {
                    (findCachedView(R.id.profile_completion_layout) as LinearLayout).visibility =
                            View.GONE
                }
                // Throws if the fragment is detached (activity is null) or hosted by anything
                // other than MenuActivity. The task list is passed on after every success,
                // whatever the percentage.
                val menuActivity = Objects.requireNonNull(activity) as MenuActivity
                menuActivity.updateLocalTasks(progressStatus!!.userTaskList)
            }
            override fun onError(e: Throwable) {
                // Errors are not shown, and the completion row keeps its previous state.
                e.message
            }
        }))
    }

    fun setSyncStatusVisible(syncStatusVisible: Boolean) {
        // After the view is gone findCachedView returns null, so the lookup is checked before the
        // cast.
        if (findCachedView(R.id.sync_status) != null) {
            (findCachedView(R.id.sync_status) as TextView).visibility = if (syncStatusVisible) View.VISIBLE else View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        // Results are applied only while the host activity is alive and only for RESULT_OK;
        // cancelled results change nothing.
        if (!context.isFinishing && !context.isDestroyed) {
            if (resultCode == Activity.RESULT_OK) {
                when (requestCode) {
                    // Messages returns its unread count. A missing extra defaults to 0, which
                    // hides the badge.
                    234 ->
                        if (intent != null && profileAlerts != null) {
                            profileAlerts!!.unreadMessageCount =
                                    intent.getLongExtra("unreadCount", 0)
                            updateAlertCounts(profileAlerts)
                        }
                    3 -> {
                        // Load the profile picture again after the profile was edited
                        imageLoaded = false
                        // Because imageLoaded is now false, the next bindUserDetails call loads
                        // the picture again.
                        loadProfile()
                    }
                    // Returning from invite people hides the sync status label.
                    233 ->
                        setSyncStatusVisible(false)

                }
            }
        }
    }

    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        when (v.id) {
            // Edit profile and profile detail share request code 3, so returning from either
            // triggers a reload.
            R.id.edit_profile, R.id.status_text, R.id.name_text -> {
                GoCheckApplication.getInstance().logScreenAction("Profile fragment", "Edit Profile", "Edit Profile Button")
                startActivityForResult(EditProfileActivityNew.createIntent(context,false),3)
            }
            R.id.profile_image, R.id.profile_preview -> startActivityForResult(
                ProfileDetailActivity.IntentFactory.createProfileIntent(
                    context,
                    profileNode
                ), 3
            )
            // The task list (code 11, which onActivityResult does not handle) opens only when
            // loaded progress is below 100. If progress has not arrived yet or is complete,
            // profile detail opens with code 3.
            R.id.pb -> if (progressStatus != null && progressStatus!!.progressPercentage < 100) {
                startActivityForResult(
                    TaskListActivity.createIntent(context),
                    11
                )
            } else {
                startActivityForResult(
                    ProfileDetailActivity.IntentFactory.createProfileIntent(
                        context,
                        profileNode
                    ), 3
                )
            }
            // Skills and SKillsyouFollow open the same screen with SKILL_FOLLOW, differing only in
            // MYSKILL versus FOLLOW status.
            R.id.Skills -> startActivity(
                MultipleEntitiesFollowActivity.createIntent(
                    context,
                    EntityFollowType.SKILL_FOLLOW,
                    profileNode!!,
                    SkillStatusType.MYSKILL
                )
            )
            R.id.Networks -> startActivity(MyNetworkFollowersActivity.createIntent(context))
            R.id.InstitutionApplied -> startActivity(
                AppliedEntitiesActivity.createIntent(
                    context,
                    null,
                    EnquiryType.EDUCATION
                )
            )
            R.id.JobApplied -> startActivity(
                AppliedEntitiesActivity.createIntent(
                    context,
                    null,
                    EnquiryType.CAREER
                )
            )
            R.id.PeopleyouFollow -> startActivity(
                MultipleEntitiesFollowActivity.createIntent(
                    context,
                    EntityFollowType.PEOPLE_FOLLOW,
                    profileNode!!,
                    null
                )
            )
            R.id.SKillsyouFollow -> startActivity(
                MultipleEntitiesFollowActivity.createIntent(
                    context,
                    EntityFollowType.SKILL_FOLLOW,
                    profileNode!!,
                    SkillStatusType.FOLLOW
                )
            )
            R.id.ExamyouFollow -> startActivity(
                MultipleEntitiesFollowActivity.createIntent(
                    context,
                    EntityFollowType.EXAM_FOLLOW,
                    profileNode!!,
                    null
                )
            )
            R.id.ProgramsyouFollow -> startActivity(
                MultipleEntitiesFollowActivity.createIntent(
                    context,
                    EntityFollowType.PROGRAM_FOLLOW,
                    profileNode!!,
                    null
                )
            )
            R.id.instituteYouFollow -> startActivity(
                MultipleEntitiesFollowActivity.createIntent(
                    context,
                    EntityFollowType.INSTITUTE_FOLLOW,
                    profileNode!!,
                    null
                )
            )
            R.id.Messages -> {
                GoCheckApplication.getInstance().logScreenAction("Profile fragment", "My Messages", "Messages text")
                // Unlike the follow rows, this waits for a loaded profile node; without one, the
                // click only logs.
                if (profileNode != null) {
                    AppUtils.disableTemporarily(v)
                    startActivityForResult(
                        MessagesActivity.newIntent(context, profileNode!!, null),
                        234
                    )
                }
            }
            R.id.YourActivities -> {
                AppUtils.disableTemporarily(v)
                startActivity(
                        MyActivities.createIntent(
                                context, userId!!, UserRoleEnum.OWNER,
                                NodeTypeEnum.USER, null
                        )
                )
                // Together with the shared call after the when, this branch runs
                // animateLeftToRight twice.
                AppUtils.animateLeftToRight(context)
            }
            R.id.invite_people -> startActivityForResult(
                Intent(context, InvitePeopleActivity::class.java),
                233
            )
            R.id.yourRewards -> {
                val intent = Intent(context, GocheckCreditsActivity::class.java)
                startActivity(intent)
            }
        }
        // Runs after every branch, including a Messages click that starts nothing.
        AppUtils.animateLeftToRight(context)
    }


    /**
     * Created lazily by findCachedView. It maps layout ids to views and may hold null for ids the
     * layout lacks.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Looks up a view of the fragment's layout and caches it by id
    fun findCachedView(viewId: Int): View? {
        // Created on first use, so the cache also works after clearing or before any lookup.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![viewId]
        // A null entry counts as a miss, so an id missing from the layout is searched again on
        // every call.
        if (view == null) {
            view = if (getView() != null) {
                getView()!!.findViewById<View>(viewId)
            } else {
                // Without a view nothing is cached, so lookups before onViewCreated or after
                // onDestroyView return null.
                return null
            }
            viewCache!![viewId] = view
        }
        return view
    }

    /**
     * Clears the cache the same way as onDestroyView, for callers of this base-class hook.
     */
    override fun clearViews() {
        viewCache?.clear()
    }

}
