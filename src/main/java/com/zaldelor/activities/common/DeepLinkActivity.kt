/*
 * Routes a launch to the right screen: a push payload, shared text or an image, or a path-based
 * link. onCreate first sends users with no stored userId to login and forwards a customPayload
 * extra to PushNotificationActivity, returning before any layout is set. Otherwise it reads the
 * Realm signup record for the user and either fetches signup info, resumes SignupActivity, or,
 * when signup is done, publishes launcher shortcuts and dispatches the intent. Link paths are
 * mapped through ShareType: search types fill searchIntent, possibly after a skills request, and
 * the others go to ShareHandler. Child results return through onActivityResult, and a shared image
 * that needs storage permission is retried in onRequestPermissionsResult and onResume.
 */
package com.zaldelor.activities.common

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import app.listeners.DeepLinkSignupCallback
import app.listeners.DeepLinkSkillCallback
import app.callbacks2.ViewCallback
import app.util.AppUtils
import app.util.GenericApis
import app.util.ImageUtils
import app.util.SkillsObserver
import app.util.PreferenceStore
import app.util.ShareHandler

import com.zaldelor.BaseActivity
import com.zaldelor.GoCheckApplication
import com.zaldelor.PushNotificationActivity
import com.zaldelor.R
import com.zaldelor.activities.explore.CreateActivity
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.activities.search.PeopleSearchActivity
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.activities.user.SignupActivity
import com.zaldelor.enumeration.MenuType
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.ShareType
import com.zaldelor.model.RealmSignupRequest
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.PlaceInfo

import app.permissions.PermissionUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import io.realm.Realm


import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * hostActivity always refers to this instance and is the context passed to every helper and Intent
 * built here.
 */
class DeepLinkActivity:BaseActivity() {
    /**
     * Created in onCreate only after the login and push checks pass; onActivityResult,
     * onRequestPermissionsResult and onResume all dereference it with !!.
     */
    var shareHandler : ShareHandler? = null
    /**
     * Counts trips to the system app-settings page from the permission dialog; onResume treats any
     * value above zero as a return from settings.
     */
    var settingsReturnCount = 0
    /**
     * Set only for the institute and program search link types; stays null on every other path.
     */
    var searchIntent: Intent? = null
    var hostActivity: Activity = this


    /**
     * Read from PreferenceStore in onCreate; a null or empty value ends onCreate at login, so
     * later code dereferences it with !!.
     */
    private var userId: String?=""

    /**
     * Hides only the spinner; the splash layout hidden by showProgress stays hidden.
     */
    fun hideProgress() {
        var progressForground = findViewById<ProgressBar>(R.id.progressBar)
        progressForground.visibility = View.GONE
    }

    /**
     * Swaps the splash layout for the spinner while a link is resolved or before leaving after a
     * child result.
     */
    fun showProgress() {
        var splashLayout = findViewById<RelativeLayout>(R.id.splash_layout)
        splashLayout.visibility = View.GONE
        var progressForground = findViewById<ProgressBar>(R.id.progressBar)
        progressForground.visibility = View.VISIBLE
    }


    /**
     * Opens CreateActivity to compose a post on the current user's own entity. Each argument
     * becomes an extra only when it is non-null and non-empty, so callers pass "" to omit one:
     * openCreatePost("", "", uri) sends only imageUri. NEW_TASK with CLEAR_TASK starts the
     * composer in a cleared task, and its result returns under dashboardRequestCode. userId must
     * already be set, as it is read with !!.
     */
    fun openCreatePost(url: String?, postText: String?, imageUri: String?) {
        val entityId = userId!!
        val createIntent = Intent(hostActivity, CreateActivity::class.java)
        createIntent.putExtra("nodeType", NodeTypeEnum.USER)
        createIntent.putExtra("entityId", entityId)
        if (!postText.isNullOrEmpty()) {
            createIntent.putExtra("webText", postText)
        }
        if (!url.isNullOrEmpty()) {
            createIntent.putExtra("webUrl", url)
        }
        if (!imageUri.isNullOrEmpty()) {
            createIntent.putExtra("imageUri", imageUri)
        }
        createIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        hostActivity.startActivityForResult(createIntent, dashboardRequestCode)
        AppUtils.animateLeftToRight(hostActivity)
    }

   /**
    * Every startActivity made through this activity gets the fade-in transition; onCreate calls
    * super.startActivity directly for login and push so it can set the transition itself.
    */
   override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        this.overridePendingTransition(R.anim.fade_in_center, R.anim.no_transition)
    }

    /**
     * Two result pairs continue the flow: RESULT_OK under shareHandler.requestCode opens the home
     * menu, and RESULT_FIRST_USER under shareHandler.menuRequestCode opens login. Any other pair
     * closes this activity unless it is already finishing or destroyed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == shareHandler!!.requestCode && resultCode == Activity.RESULT_OK) || (requestCode == shareHandler!!.menuRequestCode && resultCode == Activity.RESULT_FIRST_USER)) {
            showProgress()
            if (requestCode == shareHandler!!.requestCode && resultCode == Activity.RESULT_OK) {
                shareHandler!!.openMenu(MenuType.HOME, false)
            } else if (requestCode == shareHandler!!.menuRequestCode && resultCode == Activity.RESULT_FIRST_USER) {
                // Login is started from shareHandler's activity, which then finishes with the
                // fade-out transition.
                shareHandler!!.activity.startActivity(LoginActivity.getStartIntent(shareHandler!!.activity))
                AppUtils.animateLeftToRight(shareHandler!!.activity)
                shareHandler!!.activity.finish()
                shareHandler!!.activity.overridePendingTransition(R.anim.no_transition, R.anim.fade_out_center)
            }
        } else if (!this@DeepLinkActivity.isFinishing() && !this@DeepLinkActivity.isDestroyed()) {
            this@DeepLinkActivity.finish()
            this@DeepLinkActivity.overridePendingTransition(R.anim.no_transition, R.anim.fade_out_center)
        }
    }

    /**
     * The order of checks decides the route: login, then push payload, then the Realm signup
     * record. Views and shareHandler exist only past the first two checks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        screenName = "DeepLink Activity"
        calledActivity = hostActivity
        userId = PreferenceStore(hostActivity).userId

        // A missing or empty userId is treated as signed out: login opens, load time is still
        // recorded, and the activity finishes before any layout is set.
        if(userId == null || userId!!.isEmpty()) {
            super.startActivity(LoginActivity.getStartIntent(hostActivity))
            this@DeepLinkActivity.overridePendingTransition(R.anim.fade_in_center, R.anim.no_transition)
            AppUtils.animateLeftToRight(this@DeepLinkActivity)
            recordLoadTime()
            finish()
            return
        }
        setContentView(R.layout.activity_deep_link)

        val b = intent.extras
        // A push payload takes priority over any link or shared content. A malformed customPayload
        // throws JSONException out of onCreate.
        if(b != null && b.containsKey("customPayload")) {
            val json = JSONObject(b.getString("customPayload")!!)
            val intent = Intent(applicationContext, PushNotificationActivity::class.java)
            intent.putExtra("isPushNotification", true)
            intent.putExtra("notificaitonData", json.toString())
            // REORDER_TO_FRONT brings an existing PushNotificationActivity forward rather than
            // stacking another one.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            super.startActivity(intent)
            this@DeepLinkActivity.overridePendingTransition(R.anim.fade_in_center, R.anim.no_transition)
            b.remove("customPayload")
            finish()
            return
        }

        // The flags overload of Html.fromHtml exists from API 24; this branch uses it only above
        // that level, and the single-argument form otherwise.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            (findViewById<View>(R.id.gc_title) as TextView).text = Html.fromHtml(getString(R.string.gocheck_title), Html.FROM_HTML_MODE_LEGACY)
        } else {
            (findViewById<View>(R.id.gc_title) as TextView).text = Html.fromHtml(getString(R.string.gocheck_title))
        }
        shareHandler = ShareHandler(hostActivity, dashboardRequestCode, menuRequestCode)
        // Closed on the completed-signup and resume-signup paths; on the fetch path it is handed,
        // still open, to DeepLinkSignupCallback.
        val realm = Realm.getDefaultInstance()

        // first check if a user has filed sign up
        val realmSignupInfo = realm.where(RealmSignupRequest::class.java).equalTo("userId", userId!!).findFirst()
       // signupStatus true goes on to dispatch, false resumes SignupActivity, and no record
       // fetches signup info; a record with a null signupStatus throws at the !!.
       if(realmSignupInfo != null && realmSignupInfo.signupStatus!!) {
                realm.close()
                // Shortcuts are published only when the application's appId is empty and only on
                // API 25 and up, where ShortcutManager exists.
                if (GoCheckApplication.getInstance().appId!!.isEmpty()) {
                    if (Build.VERSION.SDK_INT >= 25) {
                        val shortcutManager = getSystemService(ShortcutManager::class.java)

                        // Each shortcut's intent array forms a back stack: the search shortcuts
                        // open MenuActivity with the search screen on top, so Back from search
                        // lands on the menu. Ranks 0 to 2 fix their order.
                        val feed_shortcut = ShortcutInfo.Builder(this, "feed")
                                            .setShortLabel("Check Feeds")
                                            .setIcon(Icon.createWithResource(this, R.drawable.feed_shortcut))
                                            .setIntents(arrayOf(Intent(Intent.ACTION_VIEW, Uri.EMPTY, this, MenuActivity::class.java)
                                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)))
                                            .setRank(0)
                                            .build()


                        val people_Search_shortcut = ShortcutInfo.Builder(this, "people_search")
                                                    .setShortLabel("Search People")
                                                    .setIcon(Icon.createWithResource(this, R.drawable.search_people_shortcut ))
                                                    .setIntents(arrayOf(Intent(Intent.ACTION_VIEW, Uri.EMPTY, this, MenuActivity::class.java),
                                                            Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, PeopleSearchActivity::class.java)
                                                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)))
                                                    .setRank(1)
                                                    .build()

                        val insti_Search_shortcut = ShortcutInfo.Builder(this, "institute_search")
                                                    .setShortLabel("Search Institute")
                                                    .setIcon(Icon.createWithResource(this, R.drawable.search_institute_shortcut))
                                                    .setIntents(arrayOf(Intent(Intent.ACTION_VIEW, Uri.EMPTY, this, MenuActivity::class.java),
                                                Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, InstituteSearchActivity::class.java)
                                                                                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)))
                                                    .setRank(2)
                                                    .build()

                        // Assigning dynamicShortcuts replaces any dynamic shortcuts published
                        // earlier with these three.
                        shortcutManager!!.dynamicShortcuts = listOf(feed_shortcut, people_Search_shortcut,
                                                                            insti_Search_shortcut)
                    }

                }
                // Precedence: a link, from intent data or found in shared text, wins; then shared
                // text or an image; otherwise the home menu.
                val intent = getIntent()
                var deepLinkUri:Uri? = intent.data
                var postText: String? = null
                var searchText: String? = null
                var imageUri: Uri? = null
                var urlData: String? = null
                val action = intent.action
                // Shared content is read only when the intent has no data Uri; an ACTION_SEND
                // intent without a MIME type throws at type!!.
                if(deepLinkUri == null && Intent.ACTION_SEND == action) {
                    val type = intent.type

                    if (type!!.startsWith("text/")) {
                        val intentText = intent.getStringExtra(Intent.EXTRA_TEXT)
                        // postText keeps the full shared text even when a link is found in it.
                        postText = intentText
                        if(intentText != null && intentText.isNotEmpty()) {
                            val urlMatcher = Patterns.WEB_URL.matcher(intentText)
                            if (urlMatcher.find()) {
                                // The link text runs from the start of the matcher's first group
                                // to the end of the whole match. Only a link containing
                                // "share-link.example" becomes a deep link; any other link is kept as
                                // urlData for a new post.
                                urlData = intentText.substring(urlMatcher.start(1), urlMatcher.end())
                                if (urlData.contains("share-link.example")) {
                                    deepLinkUri = Uri.parse(urlData)
                                }
                            } else {
                                // shared text without a link is used as a search query
                                searchText = intentText
                            }
                        }
                    } else if(type.startsWith("image/") &&
                            PermissionUtils.checkStoragePermission(hostActivity, PERMISSION_REQUEST_STORAGE)) {
                            // Runs only if storage permission is already granted; when it is not,
                            // imageUri stays null here.
                            val imgUri: Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
                            // cacheContentUri may return null, which leaves imageUri null for the
                            // checks below.
                            imageUri = ImageUtils.cacheContentUri(hostActivity, imgUri)
                    }
                }

                // The first path segment names a ShareType and the second carries the id; fewer
                // than two segments or an unknown type opens the home menu. Example: a path with
                // segments [t, 123] whose t matches a non-search type calls
                // shareHandler.share(type, "123").
                if(deepLinkUri != null) {
                    showProgress()
                    val pathSegments = deepLinkUri!!.pathSegments
                    // True for institute search and false for program search; passed to
                    // DeepLinkSkillCallback with this activity.
                    var useNewScreen = true
                    if(pathSegments.size >= 2) {
                        val shareType = ShareType.getShareType(pathSegments!![0])

                        if(shareType != null) {
                            if((shareType == ShareType.INSTIITUTE_SEARCH_QUERY || shareType == ShareType.PROGRAM_SEARCH_QUERY)) {
                                deepLinkUri!!.query
                                if(shareType == ShareType.INSTIITUTE_SEARCH_QUERY) {
                                    useNewScreen = true
                                    searchIntent = Intent(hostActivity, InstituteSearchActivity::class.java)
                                } else if(shareType == ShareType.PROGRAM_SEARCH_QUERY) {
                                    useNewScreen = false
                                    searchIntent = Intent(hostActivity, ProgramsSearchActivity::class.java)
                                }

                                if(useNewScreen) {
                                    // The first sortby parameter is passed on; a link with none
                                    // puts no sortBy, as ShareHandler does.
                                    deepLinkUri!!.getQueryParameter("sortby")?.let { searchIntent?.putExtra("sortBy", it) }
                                } else {
                                    deepLinkUri!!.getQueryParameter("sortby")?.let { searchIntent?.putExtra("sortBy", it) }
                                }


                                if(deepLinkUri!!.getQueryParameters("search").isNotEmpty() && deepLinkUri!!.getQueryParameters("search")[0] != null) {
                                    // Uri decodes the value once, as showSearchShareDialog encoded it
                                    // ("+" for a space): "C%2B%2B+club" is read as "C++ club".
                                    val searchTerm = deepLinkUri!!.getQueryParameter("search")
                                    if(useNewScreen) {
                                        searchIntent?.putExtra("searchText", searchTerm)
                                    } else {
                                        searchIntent?.putExtra("searchText", searchTerm)
                                    }
                                }
                                // A location value becomes a PlaceInfo whose geoPoint takes lat
                                // and lon when they are present.
                                val locationSearch = deepLinkUri!!.getQueryParameters("location").isNotEmpty() && deepLinkUri!!.getQueryParameters("location")[0] != null
                                if (locationSearch) {
                                    val placeInfo = PlaceInfo()
                                    placeInfo.place =  deepLinkUri!!.getQueryParameters("location")[0]

                                    val geoPoint = GeoPoint()
                                    if(deepLinkUri!!.getQueryParameters("lat").isNotEmpty()) {
                                        val lat = deepLinkUri!!.getQueryParameters("lat")[0].toDouble()
                                        geoPoint.lat = lat
                                    }
                                    if(deepLinkUri!!.getQueryParameters("lon").isNotEmpty()) {
                                        val lon = deepLinkUri!!.getQueryParameters("lon")[0].toDouble()
                                        geoPoint.lon = lon
                                    }
                                    placeInfo.geoPoint = geoPoint
                                    if(useNewScreen) {
                                        searchIntent?.putExtra("selectedPlaceInfo", placeInfo)
                                    } else {
                                        searchIntent?.putExtra("selectedPlaceInfo", placeInfo)
                                    }
                                }


                                // add program as skill
                                val skillIdsArr = ArrayList<String>()

                                // Only the first program value is used, and it comes before all
                                // skills values: ?program=p1&skills=s1&skills=s2 gives [p1, s1,
                                // s2].
                                if(deepLinkUri!!.getQueryParameters("program").isNotEmpty() && deepLinkUri!!.getQueryParameters("program")[0] != null) {
                                    skillIdsArr.add(deepLinkUri!!.getQueryParameters("program")[0])
                                }
                                if(deepLinkUri!!.getQueryParameters("skills").isNotEmpty() && deepLinkUri!!.getQueryParameters("skills").size > 0) {
                                    skillIdsArr.addAll(deepLinkUri!!.getQueryParameters("skills"))
                                }
                                // With any ids, getSkills runs on an IO thread and its response
                                // reaches SkillsObserver with DeepLinkSkillCallback on the main
                                // thread. This method then neither starts searchIntent nor hides
                                // the spinner.
                                if(skillIdsArr.size > 0) {
                                    val api = GenericApis(hostActivity)
                                    val skillCallback = DeepLinkSkillCallback(this@DeepLinkActivity, useNewScreen)
                                    val requestObject = JSONObject()
                                    // A JSONException here is only printed, and the request is
                                    // still sent with the keys added so far.
                                    try {
                                        requestObject.put("appId", api.appId)
                                        requestObject.put("userId", api.userId)
                                        requestObject.put("userToken", api.userToken)
                                        requestObject.put("skillIds", JSONArray(skillIdsArr))
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }
                                    Log.d(TAG, "getSkills " + JSONArray(skillIdsArr))
                                    api.searchSchemaService.getSkills(requestObject.toString()
                                            .toRequestBody("application/json; charset=utf-8".toMediaType()))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeWith(SkillsObserver(api, skillCallback))
                                } else {
                                    // Without skills, the search screen starts at once in a
                                    // cleared new task, and its result returns under
                                    // dashboardRequestCode.
                                    searchIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    startActivityForResult(searchIntent, dashboardRequestCode)
                                    hideProgress()
                                }
                            } else {
                                // Any other ShareType goes to ShareHandler with the id from the
                                // second segment.
                                shareHandler!!.share(shareType, pathSegments!![1])
                                hideProgress()
                            }
                        } else {
                            shareHandler!!.openMenu(MenuType.HOME, false)
                            hideProgress()
                        }
                    } else {
                        shareHandler!!.openMenu(MenuType.HOME, false)
                        hideProgress()
                    }
                } else if(postText != null || imageUri != null) {
                    if(searchText != null) {
                        startActivityForResult(InstituteSearchActivity.createIntent(hostActivity, searchText),dashboardRequestCode)
                        AppUtils.animateLeftToRight(hostActivity)
                    } else if (urlData == null && imageUri == null) {
                        shareHandler!!.openMenu(MenuType.HOME, true)
                    } else if(urlData != null && urlData.isNotEmpty()) {
                        // Passing "" for imageUri leaves that extra off.
                        openCreatePost(urlData, postText, "")
                    } else {
                        // Only the cached image URI is passed; the two "" arguments add no text or
                        // link extras.
                        openCreatePost("", "", imageUri!!.toString())
                    }
                } else {
                    // A plain launch with no data and no usable shared content opens the home
                    // menu.
                    shareHandler!!.openMenu(MenuType.HOME, true)
                }
        } else if(realmSignupInfo == null) {
            // No local signup record: signup info is fetched, and DeepLinkSignupCallback receives
            // this activity and the open Realm.
            val api = GenericApis(hostActivity)
            val authObservable = api.getSignupInfo(DeepLinkSignupCallback(this@DeepLinkActivity, realm))
            CompositeDisposable().add(authObservable)
        } else {
            // Signup resumes with the stored request when there is one. Its result returns under
            // menuRequestCode, which onActivityResult treats as a route to login on
            // RESULT_FIRST_USER.
            val signupRequest = realmSignupInfo.signupRequest
            val signupIntent = Intent(hostActivity, SignupActivity::class.java)
            if(signupRequest != null) {
                signupIntent.putExtra("SIGN_UP_REQUEST", signupRequest)
            }
            startActivityForResult(signupIntent, menuRequestCode)
            realm.close()
            AppUtils.animateLeftToRight(hostActivity)
        }
        // Reached on every path except the push payload, which returns without recording.
        recordLoadTime()
    }

    /**
     * On grant, the shared image is cached and an image post opens, or the home menu opens if
     * caching returns null. On denial a dialog offers to close or retry.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_STORAGE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val imgUri: Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
                    val newUri:Uri? = ImageUtils.cacheContentUri(hostActivity, imgUri)
                    if( newUri != null) {
                        openCreatePost("", "", newUri.toString())
                    } else {
                        shareHandler!!.openMenu(MenuType.HOME, false)
                    }
                } else {
                    AppUtils.showConfirmDialog(hostActivity, "Need permission to access images", "Retry",
                            object : ViewCallback {
                                // The primary button closes this activity.
                                override fun onPrimary(v: View) { hostActivity.finish() }
                                override fun onSecondary(v: View) {
                                    // When rationale is no longer shown, the request cannot be
                                    // repeated, so app settings open and settingsReturnCount makes
                                    // onResume retry on return. Below API 23 this branch always
                                    // goes to the home menu.
                                    if (android.os.Build.VERSION.SDK_INT >= 23
                                            && !hostActivity.shouldShowRequestPermissionRationale(permissions[0])) {
                                        settingsReturnCount++
                                        AppUtils.showToast(hostActivity, "Kindly enable storage permission manually")
                                        val myAppSettings = Intent()
                                        myAppSettings.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                        myAppSettings.data = Uri.fromParts("package", hostActivity.packageName, null)
                                        hostActivity.startActivity(myAppSettings)
                                    } else {
                                        shareHandler!!.openMenu(MenuType.HOME, false)
                                    }
                                }
                            })
                }
            }
        }
    }

    /**
     * onResume also runs on first launch, but settingsReturnCount is 0 then, so only a return from
     * the settings trip retries the image.
     */
    override fun onResume() {
       super.onResume()
        if(settingsReturnCount > 0) {
            // Reset before retrying so that a later resume does not repeat the attempt.
            settingsReturnCount = 0
            // The image is taken again from the original intent's EXTRA_STREAM, not from imageUri,
            // which may be null when permission was missing.
            val imgUri: Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
            val newUri:Uri? = ImageUtils.cacheContentUri(hostActivity, imgUri)
            if( newUri != null) {
                openCreatePost("", "", newUri.toString())
            } else {
                shareHandler!!.openMenu(MenuType.HOME, false)
            }
        }
    }

    /**
     * The three request codes differ so that onActivityResult and onRequestPermissionsResult can
     * tell the results apart.
     */
    companion object {
        val TAG = DeepLinkActivity::class.java.simpleName
        const val PERMISSION_REQUEST_STORAGE = 126
        const val dashboardRequestCode = 899
        const val menuRequestCode = 898
    }
}
