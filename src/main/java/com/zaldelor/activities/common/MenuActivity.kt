/*
 * Hosts four tab fragments (home, list, updates, profile) in a ViewPager driven by a bottom
 * navigation bar, and keeps per-tab badges in step with server flags. onCreate reads the local
 * Realm user, then either builds the views at once or asks the server for the profile through a
 * listener given this activity, and requests user flags; onResume requests flags again, and each
 * response flows through applyFlagResponse into badges, Realm task state and fragment refreshes.
 * currentMenuType is the shared selection state: intents, activity results, the nav listener and
 * page changes all set it and move the pager to its viewPagerIndex. Rx subscriptions collect in
 * disposables and are released with the Realm instance in onDestroy, while sessionDuration adds up
 * resume-to-pause intervals.
 */
package com.zaldelor.activities.common

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RestrictTo
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager

import app.home.pager.TabFragmentPagerAdapter
import app.callbacks2.ResultCallback
import app.explore.ExploreFragment
import app.explore.HomeFragment
import app.explore.ProfileFragment
import app.fragments.notifications.NotificationsFragment
import app.listeners.MenuLocationListener
import app.listeners.MenuProfileClickListener
import app.listeners.ProfileLoadListener
import app.util.AppUtils
import app.util.ActionCompletionObserver
import app.util.GenericApis
import app.util.PreferenceStore
import app.util.AsyncFlagStatusObserver
import app.location.tracking.LocationTracker
import app.permissions.PermissionUtils
import app.core.util.spotlight.SpotlightView
import app.spotlight.anim.SpotlightRadius
import app.core.util.spotlight.target.ViewTarget

import com.amplitude.api.Amplitude

import com.bumptech.glide.Glide
import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.NetcoreAttribute
import com.zaldelor.R
import com.zaldelor.activities.profile.EditProfileActivityNew
import com.zaldelor.activities.user.SettingsActivity
import com.zaldelor.controller.ContactService
import com.zaldelor.enumeration.MenuType
import com.zaldelor.enumeration.NotificationFlag
import com.zaldelor.enumeration.UserTask
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.realmobj.RealmGocheckFlag
import com.zaldelor.model.realmobj.RealmLocalTaskList
import com.zaldelor.model.request.uploadcontact.ContactType
import com.zaldelor.model.response.AsyncFlagResponse
import com.zaldelor.model.response.PersonalContactsResponse
import com.zaldelor.model.response.User
import com.zaldelor.model.response.activities.ActivityInfo
import com.zaldelor.utils.BottomNavigationBehavior
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import kotlinx.android.synthetic.main.activity_menu_new.*

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

@SuppressLint("MissingPermission")
class MenuActivity : BaseActivity(), View.OnClickListener {

    /**
     * Self reference passed wherever a Context or Activity is needed, including inside anonymous
     * listeners, where this would mean the listener itself.
     */
    val activity: Activity = this
    /**
     * Realm instance opened with the activity and used on the main thread; applyFlagResponse and
     * updateLocalTasks write through it, and onDestroy closes it.
     */
    val realm = Realm.getDefaultInstance()
    private val calendar = Calendar.getInstance()
    /**
     * Holds the flag and profile requests so onDestroy can cancel them together; fetchUserFlags
     * adds to it on every call.
     */
    val disposables = CompositeDisposable()
    /**
     * Selected tab; null only until onCreate sets it from the intent extra or to HOME, and the
     * many !! reads after that rely on it being set.
     */
    private var currentMenuType: MenuType? = null
    lateinit var genericApis: GenericApis
    /**
     * Built in onCreate from userId and the first stored RealmGocheckFlag; applyFlagResponse
     * updates its contact-sync and email state through !!, so a flag response must not be handled
     * before onCreate has set it.
     */
    private var flag: RealmGocheckFlag? = null
    private lateinit var preferenceStore: PreferenceStore
    /**
     * Read from preferences in onCreate; Realm queries, analytics, the list fragment and session
     * logging all use it, so it must be set before setupViews runs.
     */
    lateinit var userId: String
    var hasFlag = false
    var profileNode: ProfileNode? = null
    /**
     * startTime is reset on each resume and onPause adds the elapsed time; e.g. resumed at 1000
     * ms and paused at 4000 ms adds 3000 ms to sessionDuration.
     */
    private var startTime: Long = 0
    private var pauseTime: Long = 0
    /**
     * Total milliseconds spent between resumes and pauses, logged as the session time in
     * onDestroy.
     */
    private var sessionDuration: Long = 0

    /**
     * Fragments are created lazily in setupViews and reused when already set; the companion, the
     * result handler and the scroll helpers reach them through these fields and skip their work
     * while a field is null.
     */
    private var homeFragment: HomeFragment? = null
    private var listFragment: NotificationsFragment? = null
    private var updatesFragment: ExploreFragment? = null
    private var profileFragment: ProfileFragment? = null

    private var selectedMenuItem: MenuItem? = null
    /**
     * Badge view per tab, filled by setupViews; a MenuType with no entry here makes setBadgeCount
     * a no-op.
     */
    private val badgeViews = HashMap<MenuType?, View>()

    var pendingIntent: PendingIntent? = null

    var location: GeoPoint? = null
    /**
     * Created in onCreate only when show_demo reads true, and handed result code 399 by
     * onActivityResult.
     */
    private var promptController: LocationTracker? = null

    companion object {

        /**
         * Formats the time attached to each screen-tracking call as day/month/year, then a 12-hour
         * hour:minute and a trailing space.
         */
        private val DATE_FORMAT = SimpleDateFormat("dd/MM/yyyy hh:mm ", Locale.US)

        /**
         * Builds an intent to this activity carrying the tab to open under the menuType extra,
         * which onCreate, onNewIntent and onResume each read and then remove.
         */
        @JvmStatic
        fun createIntent(activity: Activity, menuType: MenuType?): Intent {
            val intent = Intent(activity, MenuActivity::class.java)
            intent.putExtra("menuType", menuType)
            return intent
        }

        /**
         * Turns a flag response into badge counts and side effects. The profile badge is the sum
         * of two 0/1 values: HAS_MESSAGE true with a profile fragment present, and SYNC_CONTACTS
         * true with the fragment present; e.g. both true gives 2, while HAS_MESSAGE false and
         * SYNC_CONTACTS true gives 1. Missing keys count as 0, and a present key is cast to
         * Boolean, so a non-Boolean value throws.
         */
        private fun applyFlagResponse(activity: MenuActivity, it: AsyncFlagResponse) {
            val flagResponseObject = it.profileNotifications
            val hasProfile = if (flagResponseObject.containsKey(NotificationFlag.HAS_MESSAGE)) {
                if (flagResponseObject[NotificationFlag.HAS_MESSAGE] as Boolean && activity.profileFragment != null) {
                    1
                } else {
                    0
                }
            } else {
                0
            }
            // A true SYNC_CONTACTS means contacts are not yet synced, so the stored task list and
            // the flag both get the negated value, and the home fragment redraws its tasks before
            // the badge value is chosen.
            val hasTaskUpdate = if (flagResponseObject.containsKey(NotificationFlag.SYNC_CONTACTS)) {
                val value = flagResponseObject[NotificationFlag.SYNC_CONTACTS] as Boolean
                val taskList = activity.realm.where(RealmLocalTaskList::class.java)
                        .equalTo("userId", PreferenceStore(activity.activity).userId)
                        .findFirst()
                // Realm writes need an open transaction; when no task list is stored for the user,
                // the transaction is still opened and committed with no change.
                activity.realm.beginTransaction()
                taskList?.setHasSyncedContact(!value)
                activity.realm.commitTransaction()
                activity.homeFragment?.showUserTasks()
                activity.flag!!.contactSynced = !value
                if (value) {
                    if (activity.profileFragment != null) {
                        activity.profileFragment?.setSyncStatusVisible(value)
                        1
                    } else {
                        0
                    }
                } else {
                    0
                }
            } else {
                0
            }
            activity.setBadgeCount(MenuType.PROFILE, hasProfile + hasTaskUpdate)
            // ENTER_EMAIL true means no email is on file, so hasEmail is stored as its negation
            // before the prompt is considered.
            if (flagResponseObject.containsKey(NotificationFlag.ENTER_EMAIL)) {
                activity.flag!!.setHasEmail(!(flagResponseObject[NotificationFlag.ENTER_EMAIL] as Boolean))
                // the email prompt only when no email is on file
                if (flagResponseObject[NotificationFlag.ENTER_EMAIL] as Boolean) AppUtils.showNotificationDialog(
                        activity.activity, "Stay in touch with latest updates from GoCheck", "Email",
                        R.drawable.gc_email, "#50bf55",
                        MenuProfileClickListener(activity)
                )
            }
            // The notification badge sums HAS_NOTIFICATION and HAS_INVITE, each counting 1 only
            // when present and true; e.g. both true shows 2, and neither hides the badge.
            val hasNotification = if (flagResponseObject.containsKey(NotificationFlag.HAS_NOTIFICATION) && flagResponseObject[NotificationFlag.HAS_NOTIFICATION] as Boolean) 1 else 0
            val hasInvite = if (flagResponseObject.containsKey(NotificationFlag.HAS_INVITE) && flagResponseObject[NotificationFlag.HAS_INVITE] as Boolean) 1 else 0
            val notificationCount = hasNotification + hasInvite
            activity.setBadgeCount(MenuType.NOTIFICATION, notificationCount)
            // Reload the feed when other activities arrived while another tab is shown
            if (flagResponseObject.containsKey(NotificationFlag.HAS_OTHER_ACTIVITIES) && activity.viewpager.currentItem != MenuType.FEED.viewPagerIndex && flagResponseObject[NotificationFlag.HAS_OTHER_ACTIVITIES] as Boolean && activity.updatesFragment != null && activity.updatesFragment?.adapter != null && activity.updatesFragment?.adapter?.itemCount ?: 0 > 0) {
                // The reset runs only when the updates adapter already holds items and another tab
                // is current, so an empty or not yet loaded feed is left to its own first load.
                activity.updatesFragment?.adapter!!.resetFeed()
                activity.updatesFragment?.loadOtherActivities()
            }
        }
    }

    /**
     * Every finish path exits with the same fade-out animation as the back press.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_transition, R.anim.fade_out_center)
    }

    /**
     * Posts the user token and app id to the flag-status endpoint on the io scheduler and handles
     * the result on the main thread, where applyFlagResponse touches views and Realm. The returned
     * disposable is also kept in disposables, so callers need not dispose it. Called from
     * onCreate, onResume and for result code 233.
     */
    @SuppressLint("CheckResult")
    fun fetchUserFlags(): Disposable {
        val callback = object : ResultCallback {
            @SuppressLint("CheckResult")
            override fun onError(e: Throwable) {
                e.message
            }

            override fun onSuccess(it: Any) {
                applyFlagResponse(this@MenuActivity, it as AsyncFlagResponse)
            }
        }
        val requestObject = JSONObject()
        // If put throws, the body keeps only the keys added before the failure, and the request is
        // still sent.
        try {
            requestObject.put("userToken", genericApis.userToken)
            requestObject.put("appId", genericApis.appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val disposable = genericApis.userApiService.asyncUserFlagStatus(genericApis.userId,
                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(AsyncFlagStatusObserver(genericApis, callback))
        disposables.add(disposable)
        return disposable
    }

    /**
     * Builds the tab UI once the user is known: badges, the pager with its four fragments, and the
     * two listeners that keep the pager and the menu selection in step. It needs currentMenuType
     * to be set, and onCreate calls it when a local user record exists.
     */
    fun setupViews() {

        /*Tab badges*/
        val menuView = bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
        // Starts at index 1, so the first nav item gets no badge; each badge is inflated without
        // attaching, given a fresh id, hidden, keyed by the MenuType for its index and added to
        // that item view.
        for (i in 1 until bottomNavigationView.menu.size()) {
            val itemView = menuView.getChildAt(i) as BottomNavigationItemView
            val badge = LayoutInflater.from(activity).inflate(R.layout.notification_badge, menuView, false)
            badge.id = View.generateViewId()

            badgeViews[MenuType.typeOf(i)] = badge
            badge.visibility = View.GONE
            itemView.addView(badge)
        }

        /*View pager*/
        bottomNavigationView.menu.getItem(currentMenuType!!.viewPagerIndex).isChecked = true

        // Fragments are added in the order home, list, updates, profile, and this order has to
        // match each MenuType's viewPagerIndex, since pages and types convert through typeOf and
        // viewPagerIndex.
        val adapter = TabFragmentPagerAdapter(supportFragmentManager)
        if (homeFragment == null) {
            homeFragment = HomeFragment()
        }
        adapter.addFragment(homeFragment!!, "Home")
        if (listFragment == null) {
            listFragment = NotificationsFragment.newInstance(userId, "", false)
        }
        adapter.addFragment(listFragment!!, "List")
        if (updatesFragment == null) {
            updatesFragment = ExploreFragment()
        }
        adapter.addFragment(updatesFragment!!, "Updates")

        if (profileFragment == null) {
            profileFragment = ProfileFragment()
        }

        adapter.addFragment(profileFragment!!, "Profile")
        viewpager.adapter = adapter
        // A limit of 3 with four pages keeps every fragment attached, so the fragment fields keep
        // their views when badge updates and activity results reach them.
        viewpager.offscreenPageLimit = 3
        viewpager.setPagingEnabled(false)
        viewpager.currentItem = currentMenuType!!.viewPagerIndex

        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }


            // Every tab change takes effect here: the screen is tracked, the menu check mark moves
            // from the previous item to the new one, the list tab scrolls to its top, and that
            // tab's badge is cleared.
            override fun onPageSelected(i: Int) {
                currentMenuType = MenuType.typeOf(i)

                val application = GoCheckApplication.getInstance()
                application.trackCurrentScreen(activity, currentMenuType!!.name, DATE_FORMAT.format(Calendar.getInstance().time))

                // Before the first page change selectedMenuItem is null, so item 0 is unchecked;
                // after that, the last selected item is.
                if (selectedMenuItem != null) {
                    selectedMenuItem!!.isChecked = false
                } else {
                    bottomNavigationView.menu.getItem(0).isChecked = false
                }

                if (MenuType.NOTIFICATION == currentMenuType) {
                    if (listFragment != null) {
                        // Nothing scrolls when the list fragment has no view yet or no view with
                        // the scroll id.
                        val scroll = listFragment!!.view?.findViewById<NestedScrollView?>(R.id.scroll)
                        if (scroll != null) {
                            scroll.smoothScrollTo(0, 0)
                        }
                    }
                }

                selectedMenuItem = bottomNavigationView.menu.getItem(currentMenuType!!.viewPagerIndex)
                selectedMenuItem?.isChecked = true
                setBadgeCount(currentMenuType!!, 0)
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })

        // Local class that exists only to hold the reflection call below; setupViews creates it
        // and uses it once.
        @SuppressLint("RestrictedApi")
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        class BottomNavigationViewHelper {
            // Turns off the shifting mode of the navigation items through reflection
            @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
            fun removeShiftMode(view: BottomNavigationView) {
                val menuView = view.getChildAt(0) as BottomNavigationMenuView
                try {
                    // Only NoSuchFieldException and IllegalStateException are caught; a missing
                    // field throws before the loop, so the items then keep their shifting mode.
                    val shiftingMode: Field = menuView.javaClass.getDeclaredField("mShiftingMode")
                    shiftingMode.isAccessible = true
                    shiftingMode.setBoolean(menuView, false)
                    shiftingMode.isAccessible = false
                    for (i in 0 until menuView.childCount) {
                        val item: BottomNavigationItemView = menuView.getChildAt(i) as BottomNavigationItemView
                        item.setShifting(false)
                        // Setting the checked state again refreshes each item once shifting is
                        // off; itemData!! requires every child to be bound to a menu item.
                        item.setChecked(item.itemData!!.isChecked)
                    }
                } catch (e: NoSuchFieldException) {
                } catch (e: IllegalStateException) {
                }
            }
        }

        BottomNavigationViewHelper().removeShiftMode(bottomNavigationView)

        // Maps the tapped item to a MenuType and moves the pager; returning false leaves the check
        // mark to onPageSelected. An unknown id shows a toast and moves the pager to the current
        // type again.
        bottomNavigationView.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.action_home -> currentMenuType = MenuType.HOME
                    R.id.action_list -> currentMenuType = MenuType.NOTIFICATION
                    R.id.action_profile -> currentMenuType = MenuType.PROFILE
                    R.id.action_updates -> currentMenuType = MenuType.FEED
                    else -> {
                        Toast.makeText(activity!!, "No Navigation Found!", Toast.LENGTH_SHORT).show()
                    }
                }
                viewpager.currentItem = currentMenuType!!.viewPagerIndex
                return false
            }
        })

        // Only skill_icon and settings have cases in onClick; taps on the logo and the name still
        // go through its disable and transition steps.
        settings.setOnClickListener(this)
        skill_icon.setOnClickListener(this)
        gocheck_logo.setOnClickListener(this)
        gocheck_name.setOnClickListener(this)
        // The transparent background is replaced at once by showContent, which ends the loading
        // state set in onCreate.
        mainRl.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
        showContent()
    }

    /**
     * Moves to the given tab, which must be non-null despite the type, and can open the
     * questionnaire on top; resetting the bar's translation to 0 brings back a bar that was moved
     * away.
     */
    fun navigateTo(menuType: MenuType?, showQuest: Boolean) {
        viewpager.currentItem = menuType!!.viewPagerIndex
        if (showQuest) {
            startActivity(QuestionnaireActivity.createIntent(activity, null, null))
        }
        showBottomNavigation()
    }

    /**
     * A count of 0 hides the badge, and any other value, negative included, is shown as text;
     * types without a badge view are ignored.
     */
    fun setBadgeCount(menuType: MenuType, count: Int) {
        val badge = badgeViews[menuType]
        if (count == 0) {
            badge?.visibility = View.GONE
        } else {
            badge?.visibility = View.VISIBLE
            val text = badge?.findViewById<TextView>(R.id.notifications_badge)
            text?.text = count.toString()
        }
    }

    /**
     * A tab list was scrolled back to its top: its scroll-up button goes and the bar comes back.
     */
    fun onScrolledToTop() {
        // feedType is true when the home page is current, so the home fragment handles its own
        // button; otherwise the updates fragment's scroll_up view is hidden.
        setScrollUpVisibility(false, viewpager.currentItem == MenuType.HOME.viewPagerIndex)
        showBottomNavigation()
    }

    fun showBottomNavigation() {
        bottomNavigationView?.animate()?.translationY(0f)
    }

    /**
     * The Unit? result is null when the chosen fragment is null.
     */
    fun setScrollUpVisibility(show: Boolean, feedType: Boolean): Unit? {
        return if (feedType) {
            homeFragment?.updateScrollUpVisibility(show)
        } else {
            updatesFragment?.let { fragment ->
                val scroll = fragment.view?.findViewById<ImageView>(R.id.scroll_up)
                if (show) {
                    scroll?.visibility = View.VISIBLE
                } else {
                    scroll?.visibility = View.GONE
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Code 399 goes to the location tracker whatever the result code is, while every other
        // code acts only on RESULT_OK.
        if (requestCode == 399) {
            promptController?.onActivityResult(requestCode)
        }
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // A returned menuType extra switches tabs the same way an incoming intent does.
                23 -> {
                    if (data != null && data.hasExtra("menuType")) {
                        currentMenuType = data.getSerializableExtra("menuType") as MenuType
                        viewpager.currentItem = currentMenuType!!.viewPagerIndex
                    }
                }

                // Both fragments refresh profile progress only when the result carries IS_UPDATED
                // set to true.
                11 -> if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("IS_UPDATED", false)) {
                    profileFragment?.loadProgressStatus()
                    listFragment?.fetchProfileProgress()
                }

                444 -> {
                    if (data != null) {
                        // The extra must hold an ActivityInfo, which is passed to the updates
                        // adapter together with false.
                        val updated = data.getSerializableExtra("updatedActivityInfo") as ActivityInfo
                        updatesFragment?.adapter?.updateActivity(updated, false)
                    }
                }

                51 -> {
                    listFragment?.onActivityResult(requestCode, resultCode, data)
                }

                // Flags are fetched again before the profile fragment handles the result, so the
                // badges reflect changes made on that screen.
                233 -> {
                    fetchUserFlags()
                    profileFragment?.onActivityResult(requestCode, resultCode, data)
                }

                234 -> if (resultCode == Activity.RESULT_OK) {
                    profileFragment?.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /**
     * Back first returns to the home tab from any other tab; only on home does it leave the
     * activity, with the fade-out.
     */
    override fun onBackPressed() {
        AppUtils.hideKeyboard(activity)
        if (viewpager.currentItem != MenuType.HOME.viewPagerIndex) {
            viewpager.currentItem = MenuType.HOME.viewPagerIndex
        } else {
            super.onBackPressed()
            overridePendingTransition(R.anim.no_transition, R.anim.fade_out_center)
        }
    }

    /**
     * Each clicked view first goes through AppUtils.disableTemporarily, and every click, including
     * ids with no case, ends with the left-to-right transition.
     */
    override fun onClick(v: View) {
        AppUtils.disableTemporarily(v)
        when (v.id) {

            R.id.skill_icon -> {
                Amplitude.getInstance().logEvent("Home Fragment Skill", null)
                val intent = Intent(activity, FilterSelectorsActivity::class.java)
                intent.putExtra("maxLimit", 1)
                intent.putExtra("isPublic", false)
                intent.putExtra("moveSkillDetail", true)
                startActivity(intent)
            }
            R.id.settings -> {
                Amplitude.getInstance().logEvent("Home Fragment Settings", null)
                startActivityForResult(Intent(activity, SettingsActivity::class.java), 3)
            }
            else -> {
            }
        }
        AppUtils.animateLeftToRight(activity)
    }

    /**
     * Sets up state in a fixed order: APIs and preferences, a pending referral report, the content
     * view, the user id and flag, the tab choice, then the user-dependent views or a profile
     * request, a flag request, the one-time spotlight and the nav bar behavior. Views from
     * activity_menu_new are touched only after setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "Menu Activity"
        calledActivity = activity
        // Lifts every StrictMode thread check, so this thread may do disk or network work without
        // a penalty.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        startTime = System.currentTimeMillis()
        genericApis = GenericApis(this)
        preferenceStore = PreferenceStore(activity)
        // A stored share id and type are reported as the referral source; the share_type and
        // share_id keys are removed right after the request starts, whether or not it succeeds.
        if (preferenceStore.shareType.isNotEmpty() && preferenceStore.shareId.isNotEmpty()) {
            val shareId = preferenceStore.shareId
            val shareType = preferenceStore.shareType
            val requestObject = JSONObject()
            try {
                requestObject.put("appId", genericApis.appId)
                requestObject.put("userId", genericApis.userId)
                requestObject.put("userToken", genericApis.userToken)
                requestObject.put("referralSource", shareType)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            genericApis.userApiService.updateReferralDetail(shareId,
                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ActionCompletionObserver(genericApis, CompletionLogger()))
            preferenceStore.prefs?.edit()?.remove("share_type")?.apply()
            preferenceStore.prefs?.edit()?.remove("share_id")?.apply()
        }
        // The questionnaire opens before the content view is set, and the extra is removed so
        // later reads of this intent do not see it.
        if (intent.getBooleanExtra("triggerQuestionaire", false)) {
            startActivity(QuestionnaireActivity.createIntent(activity, null, null))
            intent.removeExtra("triggerQuestionaire")
        }
        setContentView(R.layout.activity_menu_new)

        // A semi-transparent background with a visible progress bar marks the loading state until
        // showContent runs.
        mainRl.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.semi_transparent))
        progressBar.visibility = View.VISIBLE
        scroll.visibility = View.GONE
        val appBarLayout: AppBarLayout = findViewById(R.id.appBarLayout)

        userId = preferenceStore.userId
        GoCheckApplication.getInstance().mFirebaseAnalytics.setUserId(userId)
        // Built from userId and the first stored RealmGocheckFlag, which findFirst gives as null
        // when there is none.
        flag = RealmGocheckFlag(userId, realm.where(RealmGocheckFlag::class.java).findFirst())
        calendar.add(Calendar.DATE, 1)

        // An explicit menuType extra takes precedence and is removed, so onResume does not apply
        // it a second time.
        if (intent.hasExtra("menuType")) {
            currentMenuType = intent.getSerializableExtra("menuType") as MenuType
            intent.removeExtra("menuType")
        } else {
            currentMenuType = MenuType.HOME
        }

        // FROM_HTML_MODE_LEGACY is passed only above API level N; N and older use the one-argument
        // form.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            gocheck_name.text = Html.fromHtml(getString(R.string.gocheck_title), Html.FROM_HTML_MODE_LEGACY)
        } else {
            gocheck_name.text = Html.fromHtml(getString(R.string.gocheck_title))
        }
        val realmUser = realm.where(User::class.java)
                .equalTo("id", userId)
                .findFirst()

        // Without a stored user the views are not built here, and the profile request's
        // ProfileLoadListener receives this activity instead. With a stored user, an empty name
        // opens the profile editor for result code 3 while the views are still built behind it.
        if (realmUser == null) {
            disposables.add(genericApis.getUserProfileInfo(userId, ProfileLoadListener(this)))
        } else {
            realmUser.profileNode
            if (realmUser.name.isEmpty()) {
                startActivityForResult(Intent(activity, EditProfileActivityNew::class.java).apply {
                    putExtra("FRAGMENT_POSITION", 0)
                }, 3)
            }
            setupViews()
            // Starts loading the profile picture into Glide ahead of display.
            Glide.with(activity).load(realmUser.profilePic).preload()
            syncNetcoreAttributes(realmUser)
        }
        fetchUserFlags()
        // The demo runs when show_demo is false or missing, and show_demo is then set to true
        // whether or not the spotlight attaches, so it is tried at most once for these
        // preferences.
        if (preferenceStore.prefs?.getBoolean("show_demo", false) != true) {
            val builder = SpotlightView.SpotlightBuilder(this)
            SpotlightView.setAnimationDuration(builder.view, 400L)
            SpotlightView.setDismissOnTouch(builder.view, true)
            SpotlightView.setCanSkip(builder.view, true)
            SpotlightView.setFadeDuration(builder.view, 400L)
            SpotlightView.setTitleColor(builder.view, Color.parseColor("#54b955"))
            SpotlightView.setTitleSize(builder.view, 32)
            SpotlightView.setTitle(builder.view, "Skill Search")
            SpotlightView.setDescriptionColor(builder.view, Color.parseColor("#ffffff"))
            SpotlightView.setDescriptionSize(builder.view, 16)
            SpotlightView.setDescription(builder.view, "Find skill-based colleges,\n courses, news, jobs and like-minded people")
            SpotlightView.setBackgroundColor(builder.view, Color.parseColor("#dc000000"))
            SpotlightView.setTarget(builder.view, ViewTarget(skill_icon))
            SpotlightView.setTargetDuration(builder.view, 400L)
            SpotlightView.setTargetColor(builder.view, Color.parseColor("#54b955"))
            SpotlightView.setOutline(builder.view, true)
            SpotlightView.setShowPulse(builder.view, true)
            SpotlightView.setShowArrow(builder.view, true)
            SpotlightView.setOutline(builder.view, false)
            SpotlightView.setIdentifier(builder.view, "skill_icon")
            val spotlight = builder.view
            SpotlightView.setRadius(builder.view, SpotlightRadius(spotlight.target, spotlight.radius))
            if (spotlight.requestFocusOnShow) {
                spotlight.setFocusableInTouchMode(true)
                spotlight.setFocusable(true)
                spotlight.requestFocus()
            }
            // The spotlight is only attached if it was not shown before for this identifier
            val targetActivity = builder.activity
            if (!spotlight.preferences.prefs.getBoolean(spotlight.identifier, false)) {
                (targetActivity.window.decorView as ViewGroup).addView(spotlight)
                spotlight.setReady(true)
                // After being attached and marked ready, the spotlight is shown 100 ms later
                // through its reveal handler.
                spotlight.revealHandler.postDelayed({ spotlight.show(targetActivity) }, 100L)
            }
            preferenceStore.prefs?.edit()?.putBoolean("show_demo", true)?.apply()
        }
        // The location tracker is created only when show_demo reads true here; its results come
        // back through request code 399.
        if (PreferenceStore(activity).prefs?.getBoolean("show_demo", false) == true) {
            promptController = LocationTracker(activity!!, MenuLocationListener(this@MenuActivity))
        }
        ((bottomNavigationView!!.layoutParams as CoordinatorLayout.LayoutParams).behavior) = BottomNavigationBehavior()
    }

    /**
     * Logs the accumulated session time, then cancels pending requests and closes Realm, so no
     * callback that touches realm may run after this.
     */
    override fun onDestroy() {
        super.onDestroy()
        GoCheckApplication.getInstance().logTimedEvent("Menu Activity", "Session Time", sessionDuration, "UserId: $userId")
        disposables.dispose()
        realm.close()
    }

    /**
     * Reuses this instance for a new menuType: the extra is consumed, the pager moves and the bar
     * is shown. The activity's own intent is not replaced, so onResume still reads the old one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("menuType")) {
            currentMenuType = intent.getSerializableExtra("menuType") as MenuType
            intent.removeExtra("menuType")
        }
        if (currentMenuType == null) {
            currentMenuType = MenuType.HOME
        }
        viewpager.currentItem = currentMenuType!!.viewPagerIndex
        showBottomNavigation()
    }

    /**
     * Adds the time since the last resume to sessionDuration.
     */
    override fun onPause() {
        super.onPause()
        AppUtils.hideKeyboard(activity)
        pauseTime = System.currentTimeMillis()
        sessionDuration += pauseTime - startTime
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the first grant is checked; an empty result array, as from a cancelled request,
            // counts as denied.
            PermissionUtils.REQUEST_CONTACTS -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ContactService.startSync(activity!!)
            } else {
                AppUtils.showToast(activity, "Permission to sync contact denied")
            }
        }
    }

    /**
     * Restarts the session clock, applies a pending menuType extra and refreshes flags on every
     * resume, so badges update after returning from any screen.
     */
    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        GoCheckApplication.getInstance().startNetworkMonitor()
        AppUtils.hideKeyboard(activity)
        if (intent.hasExtra("menuType")) {
            currentMenuType = intent.getSerializableExtra("menuType") as MenuType
            viewpager.currentItem = currentMenuType!!.viewPagerIndex
            intent.removeExtra("menuType")
        }
        fetchUserFlags()
    }

    override fun onStop() {
        AppUtils.resetInputMethod(activity)
        // Releases views of this activity that the input method manager still holds
        val inputMethodManager: InputMethodManager? = try {
            activity.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        if (inputMethodManager != null) {
            val fieldNames = arrayOf("mCurRootView", "mServedView", "mNextServedView")
            for (fieldName in fieldNames) {
                try {
                    val declaredField = inputMethodManager.javaClass.getDeclaredField(fieldName)
                    if (!declaredField.isAccessible) {
                        declaredField.isAccessible = true
                    }
                    val value = declaredField.get(inputMethodManager)
                    if (value is View) {
                        // Stops at the first field whose view belongs to another context and
                        // leaves the remaining fields as they are.
                        if (value.context != activity) {
                            break
                        }
                        declaredField.set(inputMethodManager, null)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        // super.onStop runs last, after the references have been cleared.
        super.onStop()
    }


    /**
     * Ends the loading state from onCreate: accent background, progress bar hidden, content shown.
     */
    fun showContent() {
        mainRl.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.colorAccent))
        progressBar.visibility = View.GONE
        scroll.visibility = View.VISIBLE
    }

    /**
     * Sends the user's name, age, primary email and primary mobile as NetcoreAttribute values.
     * netcore_status is set only after the contacts request succeeds, so while it is unset a later
     * call tries again.
     */
    fun syncNetcoreAttributes(user: User) {
        if (preferenceStore.prefs?.getBoolean("netcore_status", false) != true) {
            val map = HashMap<NetcoreAttribute, Any?>()
            if (!user.name.isNullOrEmpty()) map[NetcoreAttribute.NAME] = user.name
            if (user.dob != 0L) {
                // Age comes from now minus dob, read as an epoch time: e.g. a dob 25.5 years back
                // yields a date in mid-1995, and 1995 minus 1970 gives 25.
                val diff = Calendar.getInstance().apply {
                    timeInMillis = timeInMillis - user.dob!!
                }
                map[NetcoreAttribute.AGE] = diff[Calendar.YEAR] - 1970
            }

            // The subscription goes into a new CompositeDisposable rather than disposables, so
            // onDestroy does not cancel it.
            CompositeDisposable().add(genericApis.getPersonalContacts(object : ResultCallback {
                override fun onError(e: Throwable) {
                    e.message
                    recordLoadTime()
                }

                override fun onSuccess(it: Any) {
                    it.toString()
                    val mobileContacts = arrayListOf<String>()
                    val emailContacts = arrayListOf<String?>()
                    (it as PersonalContactsResponse).personalContacts.forEach { contact ->
                        if (contact.contactType == ContactType.ContactTypeEnum.EMAIL) {
                            if (contact.isPrimary) {
                                map[NetcoreAttribute.EMAIL] = contact.contactValue
                            } else {
                                emailContacts.add(contact.contactValue)
                            }
                        } else if (contact.contactType == ContactType.ContactTypeEnum.MOBILE && contact.contactValue?.startsWith("+91") == true) {
                            val number = contact.contactValue!!.substring(3)
                            if (contact.isPrimary) {
                                map[NetcoreAttribute.MOBILE] = number
                            } else {
                                mobileContacts.add(number)
                            }
                        }
                    }
                    GoCheckApplication.getInstance().setNetcoreAttributes(map)
                    preferenceStore.prefs?.edit()?.putBoolean("netcore_status", true)?.apply()
                }
            }))
        }
    }

    /**
     * Marks the given pending tasks in the user's stored task list and saves it: each task with
     * ordinal 3, 4, 5, 8 or 9 sets its matching has-flag to false, and other ordinals change
     * nothing. A new list is made when none is stored; otherwise the stored one goes through the
     * RealmLocalTaskList(stored) constructor.
     */
    fun updateLocalTasks(currentTasks: ArrayList<UserTask>) {
        val stored = realm.where(RealmLocalTaskList::class.java)
                .equalTo("userId", userId)
                .findFirst()
        val local = (if (stored == null) RealmLocalTaskList(userId) else RealmLocalTaskList(stored)).apply {
            for (task in currentTasks) {
                when (task.ordinal) {
                    3 -> this.setHasMobile(false)
                    4 -> this.setHasEmail(false)
                    5 -> this.setHasEducationInfo(false)
                    8 -> this.setHasProfessionInfo(false)
                    9 -> this.setHasExpertise(false)
                }
            }
        }
        // insertOrUpdate runs inside executeTransaction, and then the home fragment redraws its
        // tasks.
        realm.executeTransaction(RealmTaskTransaction(local))
        homeFragment?.showUserTasks()
    }

}
