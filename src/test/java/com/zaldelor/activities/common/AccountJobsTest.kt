/*
 * Exercises the app's start and account flows end to end under Robolectric: each test builds real
 * activities, clicks their views, and lets the app's network calls reach StubServer, whose
 * in-memory store the assertions then read. Local state is checked in PreferenceStore and the
 * default Realm, and it carries over from one step of a test to the next. The helpers chain
 * together: facebookSignIn opens the login screen and taps its button, nextStarted polls until an
 * activity launches its next screen, and userOfLogin maps a login token back to the user the
 * server created. Tokens and phone numbers come from a shared counter plus nanoTime, so each test
 * signs in with a login key of its own.
 */
package com.zaldelor.activities.common

import com.zaldelor.activities.playServicesMetaData
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.util.PreferenceStore
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.onesignal.OneSignal
import com.truecaller.android.sdk.TrueProfile
import com.truecaller.android.sdk.TrueSDK
import com.zaldelor.GoCheckApplication
import com.zaldelor.PushNotificationActivity
import com.zaldelor.R
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.login.ClaimProfileActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.activities.user.SettingsActivity
import com.zaldelor.activities.user.SignupActivity
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.model.RealmSignupRequest
import com.zaldelor.model.SignupRequest
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.response.FollowNode
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.model.response.User
import io.realm.Realm
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * The start and the account jobs (J01-J06), from the Application of the manifest and the launcher,
 * with stubs/server answering the app's REST calls and the Facebook stand-in handing out accounts.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * Shared by every test in the class, so the counter keeps rising from one test to the next and
     * the ids built from it differ within a run.
     */
    companion object {
        /**
         * Incremented by newToken and by the Truecaller test; its value only serves to make tokens
         * and phone numbers distinct.
         */
        private val accounts = AtomicInteger()

        /**
         * Runs once for the class, before any test's application exists; setUp calls
         * StubServer.start again for each test.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    /**
     * The Robolectric application of the current test, assigned again in each setUp.
     */
    private lateinit var app: Application

    @Before
    fun setUp() {
        StubServer.start()
        // ApplicationProvider returns the Application the manifest names; the first test asserts
        // that it is GoCheckApplication.
        app = ApplicationProvider.getApplicationContext()
        // navigating home asks for storage access first (PermissionUtils.checkPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    // --- helpers

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs posted work until [done] holds (the app's calls run on io threads against stubs/server). */
    private fun waitUntil(what: String, done: () -> Boolean) {
        // Allows 15 seconds of wall-clock time. Each round advances the main looper by 30 ms of
        // fake time, checks the condition, then sleeps 30 ms of real time so the app's background
        // threads can get their answers from the server.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            // also lets the app's short delays (Handler.postDelayed) run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
            if (done()) return
            Thread.sleep(30)
        }
        // One last drain of the looper and one last check before failing, so work that finished
        // during the final sleep still counts.
        idle()
        assertTrue("timed out waiting for: $what", done())
    }

    /**
     * Combines nanoTime with the counter, e.g. fb-token-123456-3, so two calls in the same
     * nanosecond still give different tokens.
     */
    private fun newToken() = "fb-token-${System.nanoTime()}-${accounts.incrementAndGet()}"

    /**
     * The store keys logins as type, colon, credential (FACEBOOK:token, GOOGLE:idToken,
     * TRUECALLER:phone in the tests below), so a suffix match finds this token's user whatever the
     * type. Returns null until the server has handled the login.
     */
    private fun userOfLogin(token: String): String? =
        StubServer.store.logins.entries.firstOrNull { it.key.endsWith(":$token") }?.value

    /**
     * Waits for [activity] to start another screen of the app and returns that intent (intents
     * without a component, like the intent sender of Google's phone-number hint, are passed over).
     */
    private fun nextStarted(activity: Activity, what: String): Intent {
        // Each nextStartedActivity call pops one intent off the activity's queue, so the loop
        // below throws away component-less intents and keeps the first one that names a screen.
        var next: Intent? = null
        waitUntil(what) {
            do { next = shadowOf(activity).nextStartedActivity } while (next != null && next!!.component == null)
            next != null
        }
        // Non-null here, because waitUntil fails the test by assertion if no such intent turned up
        // in time.
        return next!!
    }

    /** The login screen, a Facebook account chosen in the stand-in and a tap on its button. */
    private fun facebookSignIn(token: String, name: String, email: String): LoginActivity {
        // setup drives the activity through create, start and resume, so the button's listener is
        // in place before the click.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The account is chosen before the click so the login that the click starts finds it; the
        // name and email given here are what later show up in the sign-up request.
        LoginManager.getInstance().chooseAccount(token, JSONObject()
            .put("id", "fb-$token").put("name", name).put("email", email))
        login.findViewById<View>(R.id.facebook_login).performClick()
        return login
    }

    /** A new user signed in through the login screen: returns its id and the SignupActivity intent. */
    private fun newUser(name: String, email: String, token: String = newToken()): Pair<String, Intent> {
        val login = facebookSignIn(token, name, email)
        val next = nextStarted(login, "the screen after login")
        // Looked up only after the next screen has started, by which point the server has made the
        // user for this token.
        val userId = userOfLogin(token)
        assertNotNull("the server has no user for the Facebook account", userId)
        return userId!! to next
    }

    /**
     * The local sign-up record the app keeps for this user, or null when none is stored or it has
     * been wiped.
     */
    private fun signupOf(userId: String): RealmSignupRequest? =
        Realm.getDefaultInstance().where(RealmSignupRequest::class.java).equalTo("userId", userId).findFirst()

    /**
     * Sends a Facebook login straight to the stub server to get a session without going through
     * any screen; the base URL is read from the system property named by StubServer.URL_PROPERTY.
     */
    private fun postLogin(token: String): JsonObject {
        val conn = URL(System.getProperty(StubServer.URL_PROPERTY) + "auth/gocheckLogin").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use {
            it.write(JSONObject().put("loginType", "FACEBOOK").put("authorisationCode", token).toString().toByteArray())
        }
        // The answer is parsed with the server's Gson into a JsonObject; callers read userId and
        // userToken from it.
        return conn.inputStream.use { StubServer.gson.fromJson(it.reader(), JsonObject::class.java) }
    }

    // --- J01 the app start

    @Test
    fun appStartWithAStoredUserRegistersThePushIdsAndOpensTappedPushes() {
        assertTrue(app is GoCheckApplication)

        // a user signed in earlier (the login answer stored as the login screen stores it) ...
        val session = postLogin(newToken())
        // Storing the token and id in PreferenceStore, as the login screen stores them, makes the
        // app see a signed-in user without running the login flow.
        val userId = session.get("userId").asString
        PreferenceStore(app).setAopPrefsString(session.get("userToken").asString)
        PreferenceStore(app).setUserId(userId)
        // ... the push service hands out a new token (the stand-in keeps its ids in "OneSignal") ...
        val rotated = "rotated-token-" + System.nanoTime()
        // Puts a new registration id into the OneSignal preferences, so the next start sees a push
        // token that the server has never been sent.
        app.getSharedPreferences("OneSignal", 0).edit().putString("registrationId", rotated).commit()
        // The server holds no push ids for this user yet, so whatever appears later comes from the
        // restart below.
        assertTrue(StubServer.store.notificationTokens[userId] == null)
        // ... and the next start of the process registers it for the stored user
        (app as GoCheckApplication).onCreate()
        waitUntil("the push ids registered") { StubServer.store.notificationTokens.containsKey(userId) }
        val registered = StubServer.store.notificationTokens[userId]!!
        assertEquals(rotated, registered.get("notificationToken").asString)
        // The player id sent must equal the one in the app's own preferences, and the new
        // registration id must have been copied into them as well.
        assertEquals(PreferenceStore(app).prefs!!.getString("playerId", null), registered.get("playerId").asString)
        assertEquals(rotated, PreferenceStore(app).prefs!!.getString("registrationId", null))

        // a tapped push with data opens the push screen with that data
        OneSignal.open(JSONObject().put("notificationType", "NEW_FOLLOWER").put("entityId", userId))
        val push = shadowOf(app).nextStartedActivity
        assertEquals(PushNotificationActivity::class.java.name, push.component?.className)
        assertTrue(push.getStringExtra("notificaitonData")!!.contains(userId))
        // which hands it on for the stored user (its id read as a number)
        val opened = Robolectric.buildActivity(PushNotificationActivity::class.java, push).setup().get()
        assertEquals(MenuActivity::class.java.name, shadowOf(opened).nextStartedActivity?.component?.className)
        // a push addressed to another account opens the home and nothing more
        OneSignal.open(JSONObject().put("notificationType", "suggest_institute").put("notificationTo", userId + "0"))
        val forOther = Robolectric.buildActivity(PushNotificationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(MenuActivity::class.java.name, shadowOf(forOther).nextStartedActivity?.component?.className)
        // Nothing follows the home screen: a second pop from the same shadow returns null.
        assertNull(shadowOf(forOther).nextStartedActivity)
    }

    // --- J02 the launcher (splash router)

    private fun launch(extra: (Intent) -> Unit = {}): DeepLinkActivity {
        // Uses the launch intent from the package manager rather than naming the class, so the
        // test also checks that DeepLinkActivity is the manifest's launcher.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(DeepLinkActivity::class.java.name, intent.component?.className)
        // The hook may add extras before the activity is built, as the push payload case below
        // does.
        extra(intent)
        return Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup().get()
    }

    @Test
    fun launcherRoutesByTheStoredUser() {
        // no stored user: the login screen
        val first = launch()
        // With no user in preferences the router starts the login screen and is finishing right
        // after.
        assertEquals(LoginActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)
        assertTrue(first.isFinishing)

        // signed in, sign-up not finished: the sign-up screen with what was stored
        val (userId, _) = newUser("Asha Rao", "asha@example.org")
        // Application state carries over within the test: the user saved by newUser's login is now
        // the stored user, with an unfinished sign-up.
        val second = launch()
        val signup = nextStarted(second, "the sign-up screen")
        assertEquals(SignupActivity::class.java.name, signup.component?.className)
        // The request in the extra carries the name given at the Facebook login, read back from
        // what was stored.
        assertEquals("Asha Rao", (signup.getSerializableExtra("SIGN_UP_REQUEST") as com.zaldelor.model.SignupRequest).name)
        assertEquals(userId, PreferenceStore(app).userId)

        // a push payload: the push screen with that payload
        val third = launch { it.putExtra("customPayload", JSONObject().put("notificationType", "INVITE").put("id", "n1").toString()) }
        val push = shadowOf(third).nextStartedActivity
        assertEquals(PushNotificationActivity::class.java.name, push.component?.className)
        assertEquals("n1", JSONObject(push.getStringExtra("notificaitonData")!!).getString("id"))
    }

    @Test
    fun launcherOfASignedUpUserSendsSharedTextAndSearchLinksToInstituteSearch() {
        // a signed-up user, stored as the login and sign-up screens store it
        val session = postLogin(newToken())
        val userId = session.get("userId").asString
        PreferenceStore(app).setAopPrefsString(session.get("userToken").asString)
        PreferenceStore(app).setUserId(userId)
        // A local sign-up record with signupStatus true marks the sign-up finished, which is what
        // sends the launcher home.
        Realm.getDefaultInstance().executeTransaction { it.insertOrUpdate(RealmSignupRequest().apply {
            updateSignupRequest(userId, SignupRequest(name = "Tara Nair", signupStatus = true)) }) }

        // the launcher icon: home, and the three launcher shortcuts published
        assertEquals(MenuActivity::class.java.name, nextStarted(launch(), "the home screen").component?.className)
        // Dynamic shortcuts are compared by short label and in order, so their order counts too.
        assertEquals(listOf("Check Feeds", "Search People", "Search Institute"),
            app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.map { it.shortLabel.toString() })

        // shared text without a link: the institute search with that text
        val shared = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_SEND)
            .setClass(app, DeepLinkActivity::class.java).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "physics coaching near me")).setup().get()
        val search = nextStarted(shared, "the search screen")
        assertEquals(InstituteSearchActivity::class.java.name, search.component?.className)
        assertEquals("physics coaching near me", search.getStringExtra("searchText"))

        // a shared image without text: a new post with that image
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // An 8 by 8 PNG in the cache dir gives the share a real file URI to pass on.
        val photo = java.io.File(app.cacheDir, "shared.png")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val sharedImage = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_SEND)
            .setClass(app, DeepLinkActivity::class.java).setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo))).setup().get()
        val post = nextStarted(sharedImage, "the new post")
        assertEquals(com.zaldelor.activities.explore.CreateActivity::class.java.name, post.component?.className)
        // The image reaches the post screen as a string extra, so it is compared with the URI's
        // string form.
        assertEquals(Uri.fromFile(photo).toString(), post.getStringExtra("imageUri"))
        val create = Robolectric.buildActivity(com.zaldelor.activities.explore.CreateActivity::class.java, post).setup().get()
        // Building CreateActivity from that intent shows the cropped-image area, so the image is
        // picked up when the screen is created.
        assertEquals(View.VISIBLE, create.findViewById<View>(R.id.cropped_image_layout).visibility)

        // an institute-search link: the search with its query, sort order and skills, as the new root
        val skillId = StubServer.store.newId("")
        StubServer.store.skillCatalogue[skillId] = JsonObject().apply {
            addProperty("skillId", skillId); addProperty("skillName", "Statistics"); addProperty("skillType", "ACADEMIC_SKILL")
        }
        // The path iq/q1 carries the query parameters: search is URL-decoded, so data%20science
        // becomes data science, and lat and lon become the place's geo point.
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW,
            Uri.parse("http://www.share-link.example/iq/q1?sortby=DISTANCE&search=data%20science&location=Pune&lat=18.5&lon=73.8&skills=$skillId"))
            .setClass(app, DeepLinkActivity::class.java)).setup().get()
        val linked = nextStarted(link, "the search screen of the link")
        assertEquals(InstituteSearchActivity::class.java.name, linked.component?.className)
        assertEquals("data science", linked.getStringExtra("searchText"))
        assertEquals("DISTANCE", linked.getStringExtra("sortBy"))
        val place = linked.getSerializableExtra("selectedPlaceInfo") as com.zaldelor.model.`object`.PlaceInfo
        assertEquals("Pune", place.place)
        assertEquals(18.5, place.geoPoint!!.lat, 0.0)
        // CLEAR_TASK is tested by bit mask, because the intent may carry other flags as well.
        assertTrue(linked.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("Statistics", (linked.getSerializableExtra("selectedSkills") as Set<*>).map { (it as Skill).skillName }.single())

        // an institute's share link: its page, as the server has it
        val instituteId = StubServer.store.newId("")
        // The link path carries the shareId, not the id, so the app has to ask the server which
        // business it names before it opens the page.
        StubServer.store.businesses[instituteId] = JsonObject().apply {
            addProperty("id", instituteId); addProperty("businessName", "Kaveri Institute"); addProperty("entityType", "EDUCATION"); addProperty("shareId", "kaveri$instituteId")
        }
        val instituteLink = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW,
            Uri.parse("http://www.share-link.example/b/kaveri$instituteId")).setClass(app, DeepLinkActivity::class.java)).setup().get()
        val institute = nextStarted(instituteLink, "the shared institute")
        assertEquals(BusinessDetailActivity::class.java.name, institute.component?.className)
        assertEquals(instituteId, (institute.getSerializableExtra("businessProfileInfo") as BusinessProfileInfo).id)

        // a share link of another user's profile: that profile, as the server has it
        val other = postLogin(newToken()).get("userId").asString
        // Gives the second user a userName that the profile link carries in its path; the profile
        // is found by that name.
        StubServer.store.users[other]!!.apply { addProperty("userName", "vikram.das$other"); addProperty("name", "Vikram Das") }
        val profileLink = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW,
            Uri.parse("http://www.share-link.example/u/vikram.das$other")).setClass(app, DeepLinkActivity::class.java)).setup().get()
        val profile = nextStarted(profileLink, "the shared profile")
        assertEquals(ProfileDetailActivity::class.java.name, profile.component?.className)
        val node = profile.getSerializableExtra("profileNode") as com.zaldelor.model.`object`.ProfileNode
        assertEquals(other, node.id)
        assertEquals("Vikram Das", node.name)
    }

    // --- J03 the login screen

    @Test
    fun facebookLoginOfANewUserLeadsToSignupAndOfAnExistingUserHome() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The button's label is checked as text, so a change of string resource shows up here.
        assertEquals("Continue with Facebook", login.findViewById<TextView>(R.id.facebook_login).text.toString())
        // the terms link opens the terms page in the app's web view
        val terms = login.findViewById<TextView>(R.id.terms_conditions)
        val termsText = terms.text as android.text.Spanned
        // single() fails unless the terms text holds exactly one clickable span.
        val link = termsText.getSpans(0, termsText.length, android.text.style.ClickableSpan::class.java).single()
        assertEquals("Terms & Conditions", termsText.subSequence(termsText.getSpanStart(link), termsText.getSpanEnd(link)).toString())
        // Calling the span's onClick directly starts the web view screen from the login activity.
        link.onClick(terms)
        val web = shadowOf(login).nextStartedActivity
        assertEquals(com.zaldelor.activities.login.GocheckWebViewActivity::class.java.name, web.component?.className)
        // Only the end of the weblink extra is checked, so any base address passes.
        assertTrue(web.getStringExtra("weblink")!!.endsWith("/terms-conditions"))

        val token = newToken()
        val first = facebookSignIn(token, "Ravi Kumar", "ravi@example.org")
        val signup = nextStarted(first, "the sign-up screen")
        assertEquals(SignupActivity::class.java.name, signup.component?.className)
        val userId = userOfLogin(token)!!
        assertEquals(userId, PreferenceStore(app).userId)
        // The session token saved locally must equal the one the server issued to this user.
        assertEquals(StubServer.store.tokens[userId], PreferenceStore(app).userToken)
        assertEquals("Ravi Kumar", signupOf(userId)!!.name)
        // A new user's local record starts with signupStatus false, which is what routes later
        // launches to the sign-up screen.
        assertEquals(false, signupOf(userId)!!.signupStatus)
        // the push ids of the signed-in user reach the server
        waitUntil("the push ids registered") { StubServer.store.notificationTokens.containsKey(userId) }

        // the same account, once signed up, goes home
        StubServer.store.signups[userId] = JsonObject().apply { addProperty("name", "Ravi Kumar"); addProperty("signupStatus", true) }
        val second = facebookSignIn(token, "Ravi Kumar", "ravi@example.org")
        val home = nextStarted(second, "the home screen")
        assertEquals(MenuActivity::class.java.name, home.component?.className)
        assertEquals(userId, PreferenceStore(app).userId)

        // another account: the first one's local data is wiped
        newUser("Meera Shah", "meera@example.org")
        // Signing in a different account removes the previous user's local sign-up record.
        assertNull(signupOf(userId))
    }

    @Test
    fun googleSignInOfANewUserReachesTheServerAndLeadsToSignup() {
        playServicesMetaData(app)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // the button is Google's SignInButton: the tap lands on its inner button
        login.findViewById<android.view.ViewGroup>(R.id.google_login).getChildAt(0).performClick()
        // The sign-in screen is started for a result; its intent is kept so the result below
        // answers that same request.
        val signIn = shadowOf(login).nextStartedActivityForResult
        assertNotNull("no Google sign-in screen", signIn)
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
            shadowOf(login).nextStartedActivity.component?.className)
        // the account Google's sign-in screen hands back (the library's own JSON form of an account)
        val idToken = "google-id-token-${System.nanoTime()}"
        // expirationTime is one hour past now in seconds, e.g. 1000000 becomes 1003600, so the
        // account's expiry lies in the future.
        val account = GoogleSignInAccount.zab(JSONObject().put("id", "g-1").put("tokenId", idToken)
            .put("email", "dev@example.org").put("displayName", "Dev Anand")
            .put("expirationTime", (System.currentTimeMillis() / 1000 + 3600).toString())
            .put("obfuscatedIdentifier", "g-1").put("grantedScopes", org.json.JSONArray()).toString())
        // The account goes back under the googleSignInAccount extra with RESULT_OK, as the answer
        // to the recorded request.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        val signup = nextStarted(login, "the sign-up screen")
        assertEquals(SignupActivity::class.java.name, signup.component?.className)
        // The server keys Google logins by the id token, so this lookup finds the user made for
        // this sign-in.
        val userId = StubServer.store.logins["GOOGLE:$idToken"]
        assertNotNull("the server has no user for the Google account", userId)
        assertEquals(userId, PreferenceStore(app).userId)
        val request = signup.getSerializableExtra("SIGN_UP_REQUEST") as SignupRequest
        assertEquals("Dev Anand", request.name)
        assertEquals("dev@example.org", request.email)
    }

    @Test
    fun truecallerSignInOfANewUserSendsTheSharedProfileAndLeadsToSignup() {
        // Adds the counter to 40000000, e.g. counter 7 gives +919840000007, so this login key
        // differs from any earlier one in the run.
        val phone = "+9198" + (40000000 + accounts.incrementAndGet())
        // The profile is set on TrueSDK for the whole process, so the finally block clears it
        // whether or not the assertions pass.
        TrueSDK.chooseProfile(TrueProfile("Lata", "Menon", phone, "F", "lata@example.org"))
        try {
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.findViewById<View>(R.id.phone_no_button).performClick()
            val signup = nextStarted(login, "the sign-up screen")
            assertEquals(SignupActivity::class.java.name, signup.component?.className)
            val userId = StubServer.store.logins["TRUECALLER:$phone"]
            assertNotNull("the server has no user for the Truecaller profile", userId)
            assertEquals(userId, PreferenceStore(app).userId)
            val request = signup.getSerializableExtra("SIGN_UP_REQUEST") as SignupRequest
            assertEquals(phone, request.phone)
            // The request's name joins the profile's first and last name with one space.
            assertEquals("Lata Menon", request.name)
            assertEquals("lata@example.org", request.email)
            // As with a Facebook login, a new Truecaller user gets a local record with
            // signupStatus false.
            assertEquals(false, signupOf(userId!!)!!.signupStatus)
        } finally {
            TrueSDK.chooseProfile(null)
        }
    }

    // --- J04 claiming a profile

    @Test
    fun anAccountWithClaimableProfilesSeesThemAndMaySkip() {
        val token = newToken()
        // Claimable profiles are keyed by login key, so this account's login is answered with one
        // profile to claim.
        StubServer.store.claimables["FACEBOOK:$token"] = mutableListOf(JsonObject().apply {
            addProperty("id", "p-77"); addProperty("nodeType", "USER")
            addProperty("name", "Kiran Patel"); addProperty("statusMessage", "kiran@example.org")
        })
        val login = facebookSignIn(token, "Kiran Patel", "kiran@example.org")
        val claimIntent = nextStarted(login, "the claim screen")
        assertEquals(ClaimProfileActivity::class.java.name, claimIntent.component?.className)
        // While the claim is pending the server holds no user for the token.
        assertNull("no user before the claim is settled", userOfLogin(token))

        val claim = Robolectric.buildActivity(ClaimProfileActivity::class.java, claimIntent).setup().get()
        val list = claim.findViewById<RecyclerView>(R.id.claim_recyclerview)
        // A RecyclerView creates view holders only after measure and layout, so a size is forced
        // and the looper drained before the row is read.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920); idle()
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Kiran Patel", list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.institute_name).text.toString())

        // Skipping settles the claim without taking the profile, and the app finishes the login on
        // its own.
        claim.findViewById<View>(R.id.skip).performClick()
        val signup = nextStarted(claim, "the sign-up screen")
        assertEquals(SignupActivity::class.java.name, signup.component?.className)
        val userId = userOfLogin(token)
        assertNotNull("skipping gives the account a user of its own", userId)
        assertEquals(userId, PreferenceStore(app).userId)
        // Skipping also leaves a local sign-up record for the new user.
        assertNotNull(signupOf(userId!!))
        // with the Facebook account's name and e-mail, as a user who did not claim has them
        val request = signup.getSerializableExtra("SIGN_UP_REQUEST") as SignupRequest
        assertEquals("Kiran Patel", request.name)
        assertEquals("kiran@example.org", request.email)
    }

    // --- J05 the sign-up form

    @Test
    fun signupIsStoredOnTheServerAndLocallyThenGoesHome() {
        val (userId, intent) = newUser("Neha Singh", "neha@example.org")
        assertEquals(SignupActivity::class.java.name, intent.component?.className)
        val signup = Robolectric.buildActivity(SignupActivity::class.java, intent).setup().get()
        // Lets the form's posted work run, so the fields are filled from the request before they
        // are read.
        idle()
        assertEquals("Neha Singh", signup.findViewById<TextView>(R.id.nameEditText).text.toString())
        // Typed as ten digits; the server receives the number with +91 in front.
        signup.findViewById<TextView>(R.id.mobile_edittext).text = "9876543210"
        signup.findViewById<View>(R.id.career).performClick()
        signup.findViewById<View>(R.id.select_course_name).performClick()
        val picker = nextStarted(signup, "the course picker")
        assertEquals(FilterSelectorsActivity::class.java.name, picker.component?.className)
        // The picker answers with a set of Skill; its id is sent as programInfo and its name shown
        // on the field.
        shadowOf(signup).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("selectedSkills",
            hashSetOf(Skill("q1", "B.Sc Physics", SkillTypeEnum.PROGRAM_SKILL, false))))
        assertEquals("B.Sc Physics", signup.findViewById<TextView>(R.id.select_course_name).text.toString())
        // an institute suggestion picked, then the text changed to another institute
        val institute = signup.findViewById<AutoCompleteTextView>(R.id.select_institute)
        // The listener is called with a throwaway ListView whose adapter holds one FollowNode, as
        // if the first suggestion had been tapped.
        institute.onItemClickListener.onItemClick(ListView(signup).apply {
            adapter = ArrayAdapter(signup, 0, listOf(FollowNode("b-rao").apply { name = "Rao Institute" })) }, null, 0, 0)
        // Changing the text after picking drops the picked institute: the server gets the typed
        // name with an empty instituteId.
        institute.setText("Mehta College")

        signup.findViewById<View>(R.id.proceed_button).performClick()
        val home = nextStarted(signup, "the home screen")
        assertEquals(MenuActivity::class.java.name, home.component?.className)
        val stored = StubServer.store.signups[userId]!!
        assertEquals("Neha Singh", stored.get("name").asString)
        assertEquals("neha@example.org", stored.get("email").asString)
        assertEquals("+919876543210", stored.get("phone").asString)
        assertEquals("CAREER", stored.get("assistanceType").asString)
        assertEquals("q1", stored.getAsJsonObject("programInfo").get("skillId").asString)
        assertEquals("Mehta College", stored.get("intituteName").asString)
        assertEquals("", stored.get("instituteId").asString)
        // The local record is marked done as well, which is what the launch below relies on.
        assertEquals(true, signupOf(userId)!!.signupStatus)

        // the next start goes past the sign-up
        val again = launch()
        val next = nextStarted(again, "the screen after the splash")
        // The intent's own string is the failure message, so a wrong route shows where it went.
        assertEquals(next.toString(), MenuActivity::class.java.name, next.component?.className)
        // and so does one without the local record (a new login after logout, cleared data): the
        // server answers the sign-up as done
        Realm.getDefaultInstance().executeTransaction { it.delete(RealmSignupRequest::class.java) }
        val cleared = nextStarted(launch(), "the screen after the splash, without the local record")
        assertEquals(cleared.toString(), MenuActivity::class.java.name, cleared.component?.className)
    }

    @Test
    fun anEducationSignupSendsThePreferredCourse() {
        val (userId, intent) = newUser("Ira Das", "ira@example.org")
        val signup = Robolectric.buildActivity(SignupActivity::class.java, intent).setup().get()
        idle()
        signup.findViewById<TextView>(R.id.mobile_edittext).text = "9876543211"
        // The preferred course opens the same picker as the course field of the career form.
        signup.findViewById<View>(R.id.preferred_course_name).performClick()
        shadowOf(signup).receiveResult(nextStarted(signup, "the course picker"), Activity.RESULT_OK, Intent().putExtra("selectedSkills",
            hashSetOf(Skill("p1", "B.Tech", SkillTypeEnum.PROGRAM_SKILL, false))))
        signup.findViewById<View>(R.id.proceed_button).performClick()
        nextStarted(signup, "the home screen")
        // The preferred course goes under preferredProgram, a separate field from programInfo.
        assertEquals("p1", StubServer.store.signups[userId]!!.getAsJsonObject("preferredProgram").get("skillId").asString)
    }

    // --- J06 log out

    @Test
    fun logoutClearsTheSessionAndLocalDataAndShowsLogin() {
        // a signed-up user on the home screen, which caches the profile that Settings reads
        val token = newToken()
        val (userId, _) = newUser("Omar Ali", "omar@example.org", token)
        // Marks the sign-up done on the server, so the second login with the same token goes home.
        StubServer.store.signups[userId] = JsonObject().apply { addProperty("name", "Omar Ali"); addProperty("signupStatus", true) }
        val home = nextStarted(facebookSignIn(token, "Omar Ali", "omar@example.org"), "the home screen")
        assertEquals(MenuActivity::class.java.name, home.component?.className)
        // The home screen caches the user's profile in Realm, which the settings screen reads, so
        // the test waits for that row.
        Robolectric.buildActivity(MenuActivity::class.java, home).setup()
        waitUntil("the profile cached") {
            Realm.getDefaultInstance().where(User::class.java).equalTo("id", userId).findFirst() != null
        }
        // Empties the application's queue of intents started by the home screen.
        while (shadowOf(app).nextStartedActivity != null) { /* what the home screen opened */ }

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.logout).performClick()
        // The logout tap only shows a confirm dialog; the logout runs after its positive button.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.button_positive).performClick()
        // Drains the work posted by the logout before the checks.
        idle()

        // Logout leaves empty strings, not nulls, for the stored user id and token.
        assertEquals("", PreferenceStore(app).userId)
        assertEquals("", PreferenceStore(app).userToken)
        // Both the sign-up records and the cached users are removed from Realm, not only the
        // current user's.
        assertEquals(0L, Realm.getDefaultInstance().where(RealmSignupRequest::class.java).count())
        assertEquals(0L, Realm.getDefaultInstance().where(User::class.java).count())
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        // The login screen starts as a new task, and the settings screen finishes.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(settings.isFinishing)
        // the next start shows the login screen
        assertEquals(LoginActivity::class.java.name, shadowOf(launch()).nextStartedActivity.component?.className)
    }
}
