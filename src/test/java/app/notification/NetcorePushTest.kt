/*
 * Feeds push payloads to the SDK's FirebaseMessagingService and checks what follows: one
 * notification with the payload's title and text, its NotificationDb status going from unread to
 * read, the delivery and open reaching the stub server's routes, and the tap landing in
 * DeepLinkActivity, which sends a signed-up user to MenuActivity. setUp clears the SDK's static
 * singletons before each test and stores an app id, so no state from an earlier test carries over.
 * A carousel payload is checked for one image per item, and a repeated or trid-less payload for
 * one notification or none.
 */
package app.notification

import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import app.notify.carousel.CarouselNotifier
import app.storage.NotificationDb
import app.util.PreferenceStore
import app2.NetcoreTestSupport
import com.google.firebase.messaging.RemoteMessage
import com.zaldelor.R
import com.zaldelor.activities.common.DeepLinkActivity
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.model.RealmSignupRequest
import com.zaldelor.model.SignupRequest
import `in`.netcore.smartechfcm.pushnotification.FirebaseMessagingService
import io.realm.Realm
import java.util.Base64
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPausedAsyncTask
import stubserver.NetcoreRoutes
import stubserver.StubServer

/**
 * A Netcore push as FCM hands it to the app's FirebaseMessagingService: the notification the user
 * sees (a carousel's images side by side), the delivery and the open reported to Netcore's
 * stand-in, and the screen a tap opens.
 */
@RunWith(RobolectricTestRunner::class)
class NetcorePushTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // freshProcess must run before setAppId: it clears the cached SdkPrefs instance and
        // preferences, so setAppId writes into a store fetched for this test's Application.
        NetcoreTestSupport.freshProcess()
        NetcoreTestSupport.setAppId(app)
    }

    private fun push(data: JSONObject) {
        // setupService builds the service through Robolectric's lifecycle, so onMessageReceived
        // runs against the test Application; the whole payload travels as one JSON string under
        // the key "data".
        val service = Robolectric.setupService(FirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("netcore").addData("data", data.toString()).build())
    }

    /** Runs the launcher's router on [opened] for the signed-up user [userId]: a link with no page of its own goes to the home. */
    private fun assertRoutedHome(opened: Intent, userId: String) {
        // The router is expected to read the stored user id and the Realm sign-up record with
        // signupStatus true, so both are written before the activity is built.
        PreferenceStore(app).setUserId(userId)
        Realm.getDefaultInstance().executeTransaction { it.insertOrUpdate(RealmSignupRequest().apply {
            updateSignupRequest(userId, SignupRequest(name = "Asha Rao", signupStatus = true)) }) }
        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, opened).setup().get()
        // nextStartedActivity takes the intent the router started; the home screen is expected
        // because the link has no page of its own.
        assertEquals(MenuActivity::class.java.name, shadowOf(router).nextStartedActivity.component?.className)
    }

    @Test
    fun aPushIsShownAndItsDeliveryAndOpenReachNetcore() {
        // nanoTime gives each run its own trid, so no trid from an earlier test matches this one.
        val trid = "trid-" + System.nanoTime()
        push(JSONObject().put("trid", trid).put("title", "Admissions open").put("message", "Apply by Friday")
                .put("deeplink", "http://www.share-link.example/business/b77"))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications
        assertEquals(1, shown.size)
        val notification = shown[0]
        assertEquals("Admissions open", shadowOf(notification).contentTitle.toString())
        assertEquals("Apply by Friday", shadowOf(notification).contentText.toString())
        assertEquals("unread", NotificationDb.getInstance(app).getNotificationStatus(trid))
        // The delivery is posted in the background; await turns the main looper until the route
        // has a record for this trid, or fails after its timeout.
        NetcoreTestSupport.await("pn_deliver") { NetcoreRoutes.delivered[trid] != null }

        // the tap: the notification's broadcast reaches the receiver it names
        val tap = shadowOf(notification.contentIntent).savedIntent
        // The receiver class comes from the pending intent's component and is built with its
        // no-argument constructor; onReceive is called directly instead of sending a broadcast.
        val receiver = Class.forName(tap.component!!.className).newInstance() as BroadcastReceiver
        receiver.onReceive(app, tap)

        assertEquals("read", NotificationDb.getInstance(app).getNotificationStatus(trid))
        // The receiver's started activity must carry the payload's link unchanged in its deeplink
        // extra.
        val opened = shadowOf(app).nextStartedActivity
        assertNotNull(opened)
        assertEquals("http://www.share-link.example/business/b77", opened.getStringExtra("deeplink"))
        // the link opens the launcher's router, which sends a signed-up user to the home (no page for it)
        assertEquals(DeepLinkActivity::class.java.name, opened.resolveActivity(app.packageManager).className)
        assertRoutedHome(opened, "u-push-77")
        NetcoreTestSupport.await("pn_open") { NetcoreRoutes.opened[trid] != null }
        // last picks the newest pn_open body for this trid, whose apnClickLink must be the
        // payload's deeplink.
        val open = NetcoreRoutes.sent("pn_open").last { it.get("trid").asString == trid }
        assertEquals("http://www.share-link.example/business/b77", open.get("apnClickLink").asString)
    }

    @Test
    @Config(instrumentedPackages = ["app.notify.carousel"]) // its downloads read Robolectric's paused clock
    fun aCarouselPushShowsItsImagesSideBySide() {
        StubServer.start()
        // Each AsyncTask runs inline on the posting thread, so both image downloads start before
        // the paused clock moves.
        ShadowPausedAsyncTask.overrideExecutor { it.run() } // so both start before the clock moves
        // png builds a 30-pixel-tall PNG of the given width; the widths 40 and 50 later tell the
        // two items' images apart.
        fun png(width: Int) = java.io.ByteArrayOutputStream().also {
            Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // keepImage takes the base64 PNG and returns what goes in as the item's imgUrl, the
        // address the carousel downloads from.
        fun item(title: String, width: Int) = JSONObject().put("imgUrl", StubServer.keepImage(Base64.getEncoder().encodeToString(png(width))))
                .put("imgTitle", title).put("imgMsg", "Apply by May").put("imgDeeplink", "http://www.share-link.example/business/b77")
        push(JSONObject().put("trid", "trid-" + System.nanoTime()).put("title", "Scholarships this week").put("message", "Two new awards")
                .put("carousel", JSONArray().put(item("Merit award", 40)).put(item("Sports award", 50))))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The test waits for the notification rather than reading it right after push, and
        // single() then fails if more than one was posted.
        NetcoreTestSupport.await("the carousel") { shadowOf(manager).allNotifications.isNotEmpty() }
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Scholarships this week", shadowOf(shown).contentTitle.toString())
        // The expanded view must use the carousel layout, whose item views are clicked below.
        assertEquals(R.layout.layout_carousel, shown.bigContentView.layoutId)
        // each item shows its own picture: both downloads start in the same (paused) millisecond
        val notifier = CarouselNotifier.getInstance(app)
        // Widths 40 and 50 in item order show that each item got its own image rather than both
        // getting one download's result.
        assertEquals(listOf(40, 50), notifier.carouselItems.map { notifier.loadBitmap(it).width })
        // a tap on an item opens its link in the router, though the push has no customPayload
        shown.bigContentView.apply(app, android.widget.FrameLayout(app)).findViewById<android.view.View>(R.id.llLeftItemLayout).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle() // the tap's broadcast reaches CarouselEventReceiver
        val opened = shadowOf(app).nextStartedActivity
        // Here the item's imgDeeplink arrives as the intent's data URI, not as the deeplink extra
        // checked in the first test.
        assertEquals("http://www.share-link.example/business/b77", opened.dataString)
        assertRoutedHome(opened, "u-push-70")
    }

    @Test
    fun theSamePushTwiceIsShownOnce() {
        val trid = "trid-" + System.nanoTime()
        val data = JSONObject().put("trid", trid).put("title", "Twice").put("message", "once")
        push(data)
        // The same payload, trid included, is pushed twice; only the count is checked, not which
        // copy is kept.
        push(data)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun aPushWithoutTridShowsNothing() {
        // The payload has a title and message but no trid, so the missing trid alone must keep the
        // notification from being posted.
        push(JSONObject().put("title", "No campaign").put("message", "x"))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
