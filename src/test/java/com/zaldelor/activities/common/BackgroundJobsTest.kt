/*
 * Robolectric tests that open the home screen for a freshly signed-up user and check the work it
 * does in the background. The tests cover three areas: geofences fetched from the device's last
 * location fix, the install referrer stored on broadcast and reported on the next start, and the
 * timing, identity and profile events sent to analytics clients. Each test first runs signedUpUser
 * against the stub server, then calls startMenu, which runs DeepLinkActivity and builds
 * MenuActivity from the intent it starts. Server calls finish on other threads, so results are
 * polled with waitFor. Counts are taken before each start so that records left by earlier tests
 * are not counted.
 */
package com.zaldelor.activities.common

import com.zaldelor.activities.idle
import com.zaldelor.activities.post
import com.zaldelor.activities.waitFor
import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Parcel
import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import app.api.RetrofitFactory
import app.api.UserApi
import app.util.GenericApis
import app.util.PreferenceStore
import app2.NetcoreTestSupport
import com.facebook.appevents.AppEventsLogger
import com.amplitude.api.Amplitude
import com.google.android.gms.location.Geofence
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zaldelor.GoCheckApplication
import com.zaldelor.GeoFenceRedirectActivity
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.model.realmobj.RealmGeofencingInfo
import com.zaldelor.model.response.business.BusinessProfileInfo
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.NetcoreRoutes
import stubserver.StubServer
import java.time.Duration

/**
 * The background jobs of a signed-up user's home (J74-J76): geofence alerts near stored institutes,
 * the install referrer reported on the next start, and the screen timing and analytics calls, all
 * from MenuActivity as the launcher opens it.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {

    companion object {
        /**
         * Runs once before the class, so the server is already up when the Application and the
         * first activity make their start-up calls.
         */
        @BeforeClass
        @JvmStatic
        fun server() {
            // signedUpUser calls start again and posts to the base address it returns.
            StubServer.start()
        }
    }

    /**
     * Set by signedUpUser before each test and used by the assertions to find this user's records
     * in the store.
     */
    private lateinit var userId: String
    private lateinit var token: String
    /**
     * A getter, so each use reads the test's current application context.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun signedUpUser() {
        val base = StubServer.start()
        val login = post(base, "auth/gocheckLogin", JsonObject().apply {
            addProperty("loginType", "FACEBOOK")
            // nanoTime makes each authorisation code unique, so each test signs in as its own
            // account and the store's per-user maps start empty for it.
            addProperty("authorisationCode", "fb-bg-" + System.nanoTime())
        })
        userId = login.get("userId").asString
        token = login.get("userToken").asString
        post(base, "users/$userId/updateSignupInfo", JsonObject().apply {
            addProperty("userId", userId)
            addProperty("userToken", token)
            addProperty("name", "Ravi Kulkarni")
            addProperty("email", "ravi@example.org")
            addProperty("phone", "")
            // signupStatus true is what makes the launcher route to MenuActivity; startMenu
            // asserts that route.
            addProperty("signupStatus", true)
        })
        // Wipes Realm data left by earlier tests, such as fences and profiles; j74's permission
        // test relies on this when it expects a count of 0.
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
        val prefs = PreferenceStore(app)
        // The token and id go where the app reads its session, so the launcher treats the device
        // as signed in.
        prefs.setAopPrefsString(token)
        prefs.setUserId(userId)
        // and the profile a signed-up user's device keeps in Realm (as MenuActivity's ProfileLoadListener stores it)
        val profile = RetrofitFactory.createRetrofit(app).create(UserApi::class.java).getUserProfileInfo(userId,
            GenericApis.jsonBody("""{"userId":"$userId","userToken":"$token"}""")).blockingGet()
        // Fetched with the app's own Retrofit client and cached only after the wipe; done in the
        // other order, the profile would be deleted.
        Realm.getDefaultInstance().executeTransaction { it.copyToRealmOrUpdate(profile) }
    }

    // J74: the device's fix goes to the server, the institutes near it come back as geofences; a
    // dwell in one shows its notification, whose tap opens the institute
    @Test
    fun j74_geofenceNearInstituteNotifiesAndOpensIt() {
        val near = StubServer.store.newId("b")
        // drop(1) removes the id's first character; the rest keeps the name distinct between tests
        // sharing the store.
        val name = "Riverside${near.drop(1)} Academy"
        StubServer.store.businesses[near] = institute(near, name, 18.5204, 73.8567)
        val far = StubServer.store.newId("b")
        // About 1.48 degrees of latitude north of the near institute, roughly 165 km away, so the
        // server's nearby search leaves it out.
        StubServer.store.businesses[far] = institute(far, "Far Hill College", 19.9975, 73.7898)
        // About 67 m north and 32 m east of the near institute, about 74 m in all, well inside the
        // 250 m fence built below.
        deviceAt(18.5210, 73.8570, granted = true)

        val menu = startMenu().get()
        // waitFor returns the first non-null value of its block, here the stored fence row.
        val fence = waitFor("the institute's geofence") {
            Realm.getDefaultInstance().where(RealmGeofencingInfo::class.java).equalTo("businessId", near).findFirst()
        }
        // 18.5210 and 18.521 are the same double, so this checks that the fix sent is exactly the
        // device's last known location.
        assertEquals(18.521, waitFor("the fix on the server") { StubServer.store.userGeoPoints[userId] }.get("lat").asDouble, 1e-9)
        assertEquals(name, fence.businessName)
        assertNull(Realm.getDefaultInstance().where(RealmGeofencingInfo::class.java).equalTo("businessId", far).findFirst())
        // last() is the newest getGeofencingInfo request, the one this start made; its longitude
        // 73.857 is the device's 73.8570.
        val sent = StubServer.store.sent("getGeofencingInfo").last()
        assertEquals(73.857, sent.getAsJsonObject("geoPoint").get("lon").asDouble, 1e-9)

        // Play services reports a dwell through the PendingIntent the app registered its fences with (its
        // GeofencingClient itself answers ApiException 17, LocationServices.API unavailable, under Robolectric)
        val geofence = Geofence.Builder().setRequestId(near).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL)
                .setCircularRegion(18.5204, 73.8567, 250f).setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setLoiteringDelay(60000).build()
        // The menu's pendingIntent exists only after the fences are registered, so this call must
        // follow the wait for the fence row.
        report(menu, geofence, Geofence.GEOFENCE_TRANSITION_DWELL)
        val notification = waitFor("the geofence notification") {
            shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull()
        }
        assertEquals("Stay updated on ${name.lowercase()} institute. Click to know more",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // After the dwell, the visit is recorded under the institute's id, and the next assertion
        // shows the fence row was removed from Realm.
        waitFor("the visit on the server") { StubServer.store.businessVisitors[near]?.takeIf { userId in it } }
        assertNull(Realm.getDefaultInstance().where(RealmGeofencingInfo::class.java).equalTo("businessId", near).findFirst())

        // the tap: the redirect screen loads the institute and opens its page
        notification.contentIntent.send()
        val redirectIntent = waitFor("the redirect screen") {
            // Drains started activities until the redirect screen appears, skipping any others; if
            // none has started yet, the sequence ends on null and waitFor tries again.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == GeoFenceRedirectActivity::class.java.name }
        }
        // setup takes the redirect screen through create, start and resume, which triggers its
        // institute load.
        val redirect = Robolectric.buildActivity(GeoFenceRedirectActivity::class.java, redirectIntent).setup().get()
        val page = waitFor("the institute page") { shadowOf(redirect).nextStartedActivity }
        assertEquals(BusinessDetailActivity::class.java.name, page.component!!.className)
        val info = page.getSerializableExtra("businessProfileInfo") as BusinessProfileInfo
        assertEquals(near, info.id)
        assertEquals(name, info.businessName)
    }

    // J74's rule: without the location permission the home asks for it and sends no location
    @Test
    fun j74_withoutLocationPermissionNoLocationIsSent() {
        val near = StubServer.store.newId("b")
        StubServer.store.businesses[near] = institute(near, "Brook${near.drop(1)} School", 12.9716, 77.5946)
        deviceAt(12.9720, 77.5950, granted = false)
        // The baseline count lets the wait below match only this start's flag request.
        val flags = StubServer.store.sent("asyncUserFlagStatus").size
        val menu = startMenu().get()
        waitFor("the menu's flag request") { StubServer.store.sent("asyncUserFlagStatus").size.takeIf { it > flags } }
        // After the flag request, the sleep and idle give any location work time to run before
        // absence is asserted.
        Thread.sleep(300)
        idle()
        assertTrue(shadowOf(menu).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        assertNull(StubServer.store.userGeoPoints[userId])
        assertTrue(StubServer.store.sent("getGeofencingInfo").none { it.get("userId")?.asString == userId })
        // Realm's count returns a Long, hence 0L.
        assertEquals(0L, Realm.getDefaultInstance().where(RealmGeofencingInfo::class.java).count())
    }

    // J75: the Play Store's install referrer is kept, and the next home start reports it once
    @Test
    fun j75_installReferrerIsReportedOnNextStart() {
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer",
                "utm_source=app_share&utm_medium=whatsapp&utm_term=BUSINESS&utm_content=share-77&utm_campaign=invite"))
        // idle runs the referrer receiver on the main looper before the preferences are read.
        idle()
        val prefs = PreferenceStore(app)
        assertEquals("BUSINESS", prefs.shareType)
        assertEquals("share-77", prefs.shareId)
        // utm_medium reaches the analytics user properties as soon as the broadcast is handled,
        // before any start.
        assertEquals("whatsapp", Amplitude.getInstance().userProperties["utm_medium"])

        startMenu()
        val referral = waitFor("the referral on the server") { StubServer.store.referrals[userId] }
        assertEquals("share-77", referral.get("id").asString)
        assertEquals("BUSINESS", referral.get("referralSource").asString)
        // After the report, both values are reset to empty strings, so a later start has nothing
        // to send again.
        assertEquals("", PreferenceStore(app).shareId)
        assertEquals("", PreferenceStore(app).shareType)
    }

    // J75's rule: a referrer without the share's type and id keeps nothing to report
    @Test
    fun j75_referrerWithoutShareReportsNothing() {
        // No utm_term or utm_content here, so no share type or id is kept, though the medium is
        // still sent to analytics.
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=google-play&utm_medium=organic"))
        idle()
        assertEquals("organic", Amplitude.getInstance().userProperties["utm_medium"])
        assertEquals("", PreferenceStore(app).shareId)
        val flags = StubServer.store.sent("asyncUserFlagStatus").size
        startMenu()
        waitFor("the menu's flag request") { StubServer.store.sent("asyncUserFlagStatus").size.takeIf { it > flags } }
        Thread.sleep(300)
        // The wait above makes the menu's start visible, and the sleep leaves time for a referral
        // call that should never come.
        assertNull(StubServer.store.referrals[userId])
    }

    // J76: the screens' timing and the user's identity reach Amplitude and Firebase
    @Test
    fun j76_screenTimingAndAnalyticsReachTheirClients() {
        val amplitude = Amplitude.getInstance()
        // Events are read under the instance's lock, as the app's threads may append to the list
        // meanwhile; before indexes the first event of this start.
        val before = synchronized(amplitude) { amplitude.events.size }
        val controller = startMenu()
        val firebase = FirebaseAnalytics.getInstance(app)
        assertEquals(userId, firebase.userId)
        assertEquals("Menu Activity", firebase.currentScreen)
        // the home tab reports its load once its tasks are shown
        waitFor("the home tab's load time") { timed(before, "Home", "Load Time") }

        // Ending the lifecycle closes the menu's session, which logs the Session Time event read
        // next.
        controller.pause().stop().destroy()
        idle()
        val menuSession = timed(before, "Menu Activity", "Session Time")!!
        assertTrue(menuSession.getLong("duration") >= 0)
        assertTrue(synchronized(amplitude) { amplitude.events.drop(before) }.any {
            it.type == "Menu Activity" && it.properties.optString("extras") == "UserId: $userId"
        })
        waitFor("the home tab's session time") { timed(before, "Home", "Session Time") }
    }

    // J76: the next start activates Facebook's app events, and the home sends the user's name and
    // e-mail (from the server's contacts) to Netcore as profile attributes
    @Test
    fun j76_signedUpUsersAttributesReachNetcore() {
        NetcoreTestSupport.freshProcess()
        // The baseline lets the assertion count only activations made by the onCreate call below.
        val activations = AppEventsLogger.activations.size
        (app as GoCheckApplication).onCreate()
        // Exactly one new activation, recorded as the package name followed by ":null".
        assertEquals(listOf(app.packageName + ":null"), AppEventsLogger.activations.drop(activations))
        startMenu()
        // takeIf waits until the entry holds EMAIL, so an entry still missing the email does not
        // end the wait.
        val profile = waitFor("the profile on Netcore") { NetcoreRoutes.profiles[userId]?.takeIf { it.has("EMAIL") } }
        assertEquals("Ravi Kulkarni", profile.get("NAME").asString)
        assertEquals("ravi@example.org", profile.get("EMAIL").asString)
        assertTrue(StubServer.store.sent("getPersonalContacts").any { it.get("userId")?.asString == userId })
    }

    // --- the way there

    private fun startMenu(): ActivityController<MenuActivity> {
        // The intent a launcher would send; !! fails here if the package declares no launcher
        // activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, launch).setup().get()
        val next: Intent = waitFor("the launcher to open the menu") { shadowOf(deepLink).nextStartedActivity }
        assertEquals(MenuActivity::class.java.name, next.component!!.className)
        // Returns the controller rather than the activity, so j76 can pause, stop and destroy it.
        return Robolectric.buildActivity(MenuActivity::class.java, next).setup()
    }

    /** The device's fix as the location manager reports it, with the location permission [granted] or not. */
    private fun deviceAt(lat: Double, lon: Double, granted: Boolean) {
        // Without the grant, the permission check fails and the menu requests permission instead
        // of reading the fix.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // Both providers are enabled, but the fix is set on the network provider only; its time is
        // now, so the fix carries a current timestamp.
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = lat; longitude = lon; time = System.currentTimeMillis()
        })
    }

    /** A transition as Play services reports it: through the PendingIntent the app registered its fences with. */
    private fun report(menu: MenuActivity, geofence: Geofence, transition: Int) {
        // The geofence is parcelled into bytes; the bytes are returned after the parcel is
        // recycled.
        val bytes = Parcel.obtain().run { (geofence as Parcelable).writeToParcel(this, 0); marshall().also { recycle() } }
        // These extras are the keys GeofencingEvent reads, so the app's receiver decodes the
        // transition and fence as if Play services had sent them.
        menu.pendingIntent!!.send(app, 0, Intent()
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(bytes)))
    }

    /** The properties of the first Amplitude event [type] with [timeType] logged after [from]. */
    private fun timed(from: Int, type: String, timeType: String) = Amplitude.getInstance().let { a ->
        synchronized(a) { a.events.drop(from) }.firstOrNull { it.type == type && it.properties.optString("time_type") == timeType }?.properties
    }

    /**
     * The institute record as the stub store keeps businesses, with its coordinates under
     * geoPoint, which the geofence search reads.
     */
    private fun institute(id: String, name: String, lat: Double, lon: Double) = JsonObject().apply {
        addProperty("id", id)
        addProperty("businessName", name)
        addProperty("displayName", name)
        addProperty("location", "Pune")
        addProperty("address", "1 River Road, Pune")
        addProperty("entityType", "EDUCATION")
        addProperty("publishStatus", true)
        add("geoPoint", JsonObject().apply { addProperty("lat", lat); addProperty("lon", lon) })
        add("photoGallery", JsonArray())
    }
}
