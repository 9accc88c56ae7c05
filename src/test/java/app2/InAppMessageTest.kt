/*
 * Adds one in-app rule to the stub routes, initializes MessagingCore with the test app id and
 * starts an activity, then waits for InAppManager's popup and the reported events. The rule's
 * window runs from a day before to a day after now, so it is active whenever the test runs.
 * freshProcess in setUp clears the SDK's static state, so the rules are fetched again for this
 * run.
 */
package app2

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.NetcoreRoutes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Netcore in-app messages: on the first launch the rules are fetched, the launch event (20) matches
 * a rule, and its pop-up is shown over the screen in a WebView; the showing is reported (event 41).
 */
@RunWith(RobolectricTestRunner::class)
class InAppMessageTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        NetcoreTestSupport.freshProcess()
    }

    /**
     * Formats now plus the offset in UTC with no zone suffix, the form the rule's fromDate and
     * toDate take here.
     */
    private fun utc(offsetMs: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(System.currentTimeMillis() + offsetMs))

    @Test
    fun aRuleForTheLaunchShowsItsPopupAndReportsIt() {
        NetcoreRoutes.addRule(NetcoreTestSupport.APP_ID, JsonObject().apply {
            addProperty("id", "7")
            addProperty("fromDate", utc(-86400000))
            addProperty("toDate", utc(86400000))
            addProperty("whereTo", "3")
            addProperty("whatTo", "id=7")
            add("whomTo", JsonObject().apply {
                addProperty("everyone", "everyone")
                addProperty("eventList", "20")
            })
            add("whenTo", JsonObject().apply { addProperty("spentTime", "0") })
        }, "<p>Scholarship week</p>")

        MessagingCore.initialize(app, NetcoreTestSupport.APP_ID)
        Robolectric.buildActivity(Activity::class.java).setup()

        val manager = InAppManager.getInstance(app)
        // The wait here is 20 seconds instead of await's default 15.
        NetcoreTestSupport.await("the pop-up", 20000) { manager.popupWindow?.isShowing == true }
        val page = org.robolectric.Shadows.shadowOf(manager.popupWindow!!.contentView as android.webkit.WebView).lastLoadedUrl
        // The WebView loads the inapp route with the rule's whatTo value as its query, not the
        // HTML stored with the rule.
        assertEquals(NetcoreRoutes.start() + "inapp?id=7", page)
        NetcoreTestSupport.await("event 41") {
            // The report of the shown popup is matched on event id 41 and on the rule id 7,
            // written as a number under the i^mid key.
            NetcoreRoutes.sent("app_activity").any { it.get("eventid").asString == "41" && it.toString().contains("\"i^mid\":7") }
        }
        // The launch event 20 went out before the popup showed, so checking it after both waits
        // needs no wait of its own.
        assertTrue(NetcoreRoutes.sent("app_activity").any { it.get("eventid").asString == "20" })
    }
}
