package app.notification

import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.storage.NotificationDb
import app2.NetcoreTestSupport
import com.google.firebase.messaging.RemoteMessage
import `in`.netcore.smartechfcm.pushnotification.FirebaseMessagingService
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
import stubserver.NetcoreRoutes

/**
 * A Netcore push as FCM hands it to the app's FirebaseMessagingService: the notification the user
 * sees, the delivery and the open reported to Netcore's stand-in, and the screen a tap opens.
 */
@RunWith(RobolectricTestRunner::class)
class NetcorePushTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        NetcoreTestSupport.freshProcess(app)
        NetcoreTestSupport.setAppId(app)
    }

    private fun push(data: JSONObject) {
        val service = Robolectric.setupService(FirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("netcore").addData("data", data.toString()).build())
    }

    @Test
    fun aPushIsShownAndItsDeliveryAndOpenReachNetcore() {
        val trid = "trid-" + System.nanoTime()
        push(JSONObject().put("trid", trid).put("title", "Admissions open").put("message", "Apply by Friday")
                .put("deeplink", "https://gocheck.co/business/b77"))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications
        assertEquals(1, shown.size)
        val notification = shown[0]
        assertEquals("Admissions open", shadowOf(notification).contentTitle.toString())
        assertEquals("Apply by Friday", shadowOf(notification).contentText.toString())
        assertEquals("unread", NotificationDb.getInstance(app).getNotificationStatus(trid))
        NetcoreTestSupport.await("pn_deliver") { NetcoreRoutes.delivered[trid] != null }

        // the tap: the notification's broadcast reaches the receiver it names
        val tap = shadowOf(notification.contentIntent).savedIntent
        val receiver = Class.forName(tap.component!!.className).newInstance() as BroadcastReceiver
        receiver.onReceive(app, tap)

        assertEquals("read", NotificationDb.getInstance(app).getNotificationStatus(trid))
        val opened = shadowOf(app).nextStartedActivity
        assertNotNull(opened)
        assertEquals("https://gocheck.co/business/b77", opened.getStringExtra("deeplink"))
        NetcoreTestSupport.await("pn_open") { NetcoreRoutes.opened[trid] != null }
        val open = NetcoreRoutes.sent("pn_open").last { it.get("trid").asString == trid }
        assertEquals("https://gocheck.co/business/b77", open.get("apnClickLink").asString)
    }

    @Test
    fun theSamePushTwiceIsShownOnce() {
        val trid = "trid-" + System.nanoTime()
        val data = JSONObject().put("trid", trid).put("title", "Twice").put("message", "once")
        push(data)
        push(data)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun aPushWithoutTridShowsNothing() {
        push(JSONObject().put("title", "No campaign").put("message", "x"))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
