/*
 * Checks the SDK's background workers under Robolectric against NetcoreRoutes. A delivery report
 * whose post failed is sent again by a later sync. The push-amp poll shows the campaigns held for
 * the device, reports them as amplified, and moves its paLts timestamp only when the poll
 * succeeds. Each test starts from setUp's fresh process and app id. It makes the routes fail
 * through the shared NetcoreRoutes.unavailable flag, then waits through NetcoreTestSupport.await
 * on stored rows, route records, WorkManager states or thread stacks.
 */
package app2

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.netcore.SdkPrefs
import app.notification.PushDispatcher
import app.storage.NotificationDb
import app2.events.EventSender
import com.google.gson.JsonObject
import `in`.netcore.smartechfcm.worker.SlavePushAmpWorker
import `in`.netcore.smartechfcm.workmanager.SlaveDBSyncWorker
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.NetcoreRoutes

/**
 * The SDK's WorkManager workers: a report whose post failed stays stored and is sent by the next
 * sync (SlaveDBSyncWorker -> SlaveDBEventUploadWorker); the push-amp poll (SlavePushAmpWorker)
 * shows the campaigns Netcore holds for the device.
 */
@RunWith(RobolectricTestRunner::class)
class NetcoreWorkersTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        NetcoreTestSupport.freshProcess()
        NetcoreTestSupport.setAppId(app)
    }

    @After
    fun hostsUp() {
        // The flag lives in a shared object, so it is cleared after every test, failed ones
        // included. Otherwise the next test's posts would fail too.
        NetcoreRoutes.unavailable = false
    }

    @Test
    fun aDeliveryPostedWhileNetcoreIsDownIsSentByTheNextSync() {
        // The nanoTime suffix makes the trid unique, so the checks on delivered and
        // pendingForwards match only this test's report.
        val trid = "down-" + System.nanoTime()
        NetcoreRoutes.unavailable = true
        // a sync has read the stored rows and sleeps while the post fails and the app flushes again
        EventSender.flush(app)
        // Scans every live thread for one in TIMED_WAITING with SlaveDBSyncWorker on its stack,
        // i.e. a sleeping sync. The push below must arrive while that sync sleeps.
        NetcoreTestSupport.await("a sync asleep") { Thread.getAllStackTraces().any { (t, s) -> t.state == Thread.State.TIMED_WAITING && s.any { it.className == SlaveDBSyncWorker::class.java.name } } }
        PushDispatcher.handlePush(app, JSONObject().put("data", JSONObject().put("trid", trid)
                .put("title", "Results are out").put("message", "See your score")), 0)
        // the queue stores the row (status 1) and hands it on; the failed post marks it for a retry (status 0)
        PushRegistrar.getInstance(app).queue.executor.submit {}.get()
        NetcoreTestSupport.await("the failed post") {
            // ttl is the field that holds the row's status here; 0 means the post failed and the
            // row waits for a retry.
            NotificationDb.getInstance(app).pendingForwards.any { it.body.contains(trid) && it.ttl == 0 }
        }
        // Nothing reached the routes while they were down.
        assertTrue(NetcoreRoutes.delivered[trid] == null)

        NetcoreRoutes.unavailable = false
        EventSender.flush(app)
        // The longer 30 s timeout leaves room for the later sync that posts the retried report.
        NetcoreTestSupport.await("the retried pn_deliver", 30000) { NetcoreRoutes.delivered[trid] != null }
        // After the retried post succeeds, the stored row must be deleted.
        NetcoreTestSupport.await("the sent row removed") { NotificationDb.getInstance(app).pendingForwards.none { it.body.contains(trid) } }
    }

    @Test
    fun thePushAmpPollShowsTheCampaignsNetcoreHolds() {
        EventSender.initialize(app)
        val scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork(EventSender.PUSH_AMP_WORK).get()
        // single() also fails if initialize left more than one entry under PUSH_AMP_WORK.
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.single().state)

        val trid = "amp-" + System.nanoTime()
        NetcoreRoutes.addCampaign(NetcoreTestSupport.APP_ID, JsonObject().apply {
            addProperty("trid", trid)
            addProperty("title", "Fee waiver for May")
            addProperty("message", "Apply this week")
        })
        // Runs the worker once now, so the test does not wait for the periodic schedule.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(SlavePushAmpWorker::class.java))
        NetcoreTestSupport.await("the poll", 40000) { NetcoreRoutes.delivered[trid] != null }

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.map { shadowOf(it).contentTitle.toString() }
        assertTrue(shown.toString(), "Fee waiver for May" in shown)
        // Takes the newest pn_deliver for this trid.
        val report = NetcoreRoutes.sent("pn_deliver").last { it.get("trid").asString == trid }
        assertEquals(1, report.get("isAmplified").asInt)
        assertTrue(SdkPrefs.preferences.getLong("paLts", 0) > 0)
    }

    @Test
    fun thePushAmpPollAsksNextFromTheTimeOfItsRequest() {
        EventSender.initialize(app)
        // This is in seconds, like paLts. It is taken before enqueue, so with asked = 1000 a
        // stored 1000..1005 passes.
        val asked = System.currentTimeMillis() / 1000
        val poll = OneTimeWorkRequest.from(SlavePushAmpWorker::class.java)
        WorkManager.getInstance(app).enqueue(poll)
        NetcoreTestSupport.await("the poll", 40000) { WorkManager.getInstance(app).getWorkInfoById(poll.id).get().state.isFinished }
        // campaigns created while the worker waits after its request are asked for by the next poll
        val lts = SdkPrefs.preferences.getLong("paLts", 0)
        assertTrue("$lts asked at $asked", lts in asked..asked + 5)
    }

    @Test
    fun aPushAmpPollWhileNetcoreIsDownFailsAndKeepsItsTimestamp() {
        // commit writes synchronously, so the worker is sure to read 1000.
        SdkPrefs.preferences.edit().putLong("paLts", 1000L).commit()
        NetcoreRoutes.unavailable = true
        EventSender.initialize(app)
        val poll = OneTimeWorkRequest.from(SlavePushAmpWorker::class.java)
        WorkManager.getInstance(app).enqueue(poll)
        NetcoreTestSupport.await("the poll", 40000) { WorkManager.getInstance(app).getWorkInfoById(poll.id).get().state.isFinished }
        // isFinished is also true for SUCCEEDED and CANCELLED, so the state is asserted
        // separately.
        assertEquals(WorkInfo.State.FAILED, WorkManager.getInstance(app).getWorkInfoById(poll.id).get().state)
        assertEquals(1000L, SdkPrefs.preferences.getLong("paLts", 0))
    }
}
