/*
 * Checks what the SDK sends to NetcoreRoutes as a user signs in and uses the app. The token and
 * identity go into the device record keyed by the push id, the profile attributes go under the
 * identity, and loggedIn changes as the app goes to the foreground and back. Each send is observed
 * by polling NetcoreRoutes with NetcoreTestSupport.await, since the calls return before their
 * sends are seen.
 */
package app2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.netcore.SdkPrefs
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.NetcoreRoutes

/**
 * Registration with Netcore: the push token and the signed-in identity (pn_register), the profile
 * attributes (profilePush) and the session (pn_login), as Netcore's stand-in stores them.
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        NetcoreTestSupport.freshProcess()
        NetcoreTestSupport.setAppId(app)
    }

    @Test
    fun theTokenIdentityProfileAndSessionReachNetcore() {
        // The identity is set before the token is stored, and the device record is then expected
        // to hold both.
        SdkPrefs.getInstance(app).setIdentity("u-501")
        MessagingCore.storeRegistrationId(app, "fcm-token-501")

        val pushId = PushIdHolder.instance.getPushId(app)
        NetcoreTestSupport.await("pn_register") { NetcoreRoutes.devices[pushId]?.get("token")?.asString == "fcm-token-501" }
        assertEquals("u-501", NetcoreRoutes.devices[pushId]!!.get("identity").asString)
        // the panel status of the reply is kept: tracking stays on
        NetcoreTestSupport.await("expiredFlag") { SdkPrefs.preferences.getInt("expiredFlag", -1) == 1 }

        MessagingCore.trackUserProfile(app, JSONObject().put("NAME", "Asha Rao").put("CITY", "Pune"))
        NetcoreTestSupport.await("profilePush") { NetcoreRoutes.profiles["u-501"]?.get("CITY")?.asString == "Pune" }
        assertEquals("Asha Rao", NetcoreRoutes.profiles["u-501"]!!.get("NAME").asString)

        MessagingCore.onForeground(app)
        NetcoreTestSupport.await("pn_login") { NetcoreRoutes.devices[pushId]?.get("loggedIn")?.asBoolean == true }
        // Going to the background only after loggedIn is seen true means the false awaited next
        // comes from pn_logout.
        MessagingCore.onBackground(app)
        NetcoreTestSupport.await("pn_logout") { NetcoreRoutes.devices[pushId]?.get("loggedIn")?.asBoolean == false }
    }

    @Test
    fun anAppIdNotOfNetcoresFormSendsNothing() {
        // An app id not in Netcore's form; nothing below may reach the routes.
        NetcoreTestSupport.setAppId(app, "netcore-app-id-placeholder")
        MessagingCore.trackUserProfile(app, JSONObject().put("NAME", "Nobody"))
        MessagingCore.onForeground(app)
        // A check that nothing was sent has no condition to wait on. A fixed pause plus draining
        // the main looper gives any send time to happen.
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Only the "Nobody" profile is looked for, so profilePush entries left by other tests
        // don't affect the result.
        assertTrue(NetcoreRoutes.sent("profilePush").none { it.getAsJsonObject("profileDetails")?.get("NAME")?.asString == "Nobody" })
    }
}
