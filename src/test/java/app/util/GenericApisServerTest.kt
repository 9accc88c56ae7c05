/*
 * Runs GenericApis against the stub REST server started in setUp and checks both what the server
 * stored and what the callbacks received. signIn logs in through the login endpoint and writes the
 * returned token and user id to PreferenceStore, and a GenericApis built afterwards sends that
 * session, so each test signs in before building its instance. call starts a request with a
 * Capture and turns the main looper until a callback fires, as results come back on main. The
 * error tests change the stored token or the server URL before construction to force a 401 or a
 * refused connection.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.callbacks2.CompletionCallback
import app.callbacks2.ResultCallback
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.zaldelor.model.SignupRequest
import com.zaldelor.model.response.User
import com.zaldelor.model.response.VerifyOTPResponse
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.util.TimeZone

/**
 * GenericApis against the REST server's stand-in (stubs/server): the bodies it builds, the answers
 * it hands its callbacks, and the errors it handles (HTTP 401, a broken connection, a screen that
 * is going away).
 */
@RunWith(RobolectricTestRunner::class)
class GenericApisServerTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        StubServer.start()
        app = ApplicationProvider.getApplicationContext()
    }

    /** What a callback was handed. */
    private open class Capture {
        /**
         * The fields are volatile so a write made on another thread is seen by the polling loop.
         */
        @Volatile var result: Any? = null
        @Volatile var error: Throwable? = null
        @Volatile var completed = false
        /**
         * done is true once any callback fired: a result, an error or a completion; a success that
         * hands over null does not count.
         */
        val done get() = result != null || error != null || completed
    }

    private class Result : Capture(), ResultCallback {
        override fun onSuccess(successData: Any?) { result = successData }
        override fun onError(error: Throwable?) { this.error = error }
    }

    private class Completion : Capture(), CompletionCallback {
        override fun onComplete() { completed = true }
        override fun onError(error: Throwable) { this.error = error }
    }

    /** Lets the io thread and the main looper run until [until] holds (callbacks arrive on main). */
    private fun await(until: () -> Boolean) {
        // The loop gives up after ten seconds without failing itself; the caller's asserts then
        // report what is missing.
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // One more idle after the loop runs any main-looper post still queued when the condition
        // first held.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the capture itself so a test reads result, error or completed from it; the
     * Disposable that start returns is ignored.
     */
    private fun <C : Capture> call(capture: C, start: (C) -> Disposable): C {
        start(capture)
        await { capture.done }
        return capture
    }

    /** Logs in the way LoginActivity does (ApiService.login) and keeps the session in the prefs. */
    private fun signIn(authorisationCode: String): VerifyOTPResponse {
        val apis = GenericApis(app)
        // The body holds the fields this test sends to login: appId, the authorisation code, the
        // zone id, deviceId and loginType.
        val json = JSONObject()
            .put("appId", apis.appId)
            .put("authorisationCode", authorisationCode)
            .put("timeZoneId", TimeZone.getDefault().id)
            .put("deviceId", apis.deviceId)
            .put("loginType", "GOOGLE")
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        // blockingGet waits on the test thread, so no looper turning is needed here, unlike the
        // callback-based calls.
        val response = apis.searchSchemaService.login(body).blockingGet()
        val prefs = PreferenceStore(app)
        // The token is stored as the AOP prefs string, which PreferenceStore later reads back as
        // userToken.
        prefs.setAopPrefsString(response.userToken)
        prefs.setUserId(response.userId)
        return response
    }

    @Test
    fun aSignUpIsStoredAndFoundAgain() {
        val first = signIn("google-account-asha")
        // A new authorisation code yields status NEW and a fresh user id; signing in again with
        // the same code gives EXISTING and that id.
        assertEquals("NEW", first.userStatus)
        assertTrue(first.userId.isNotEmpty())

        // SignupActivity's request: the user's details, plus appId and userToken copied on
        val apis = GenericApis(app)
        val request = SignupRequest(name = "Asha Rao", email = "asha@example.org", phone = "9800000001", signupStatus = true)
        // appId and userToken are set on the request by hand, yet the stored sign-up is expected
        // to hold no userToken.
        request.appId = apis.appId
        request.userToken = apis.userToken
        apis.userApiService.updateSignupInfo(apis.authHeader, request).blockingAwait()

        val stored = StubServer.store.signups.getValue(first.userId)
        assertEquals("Asha Rao", stored.get("name").asString)
        assertNull("the session token is not part of the sign-up", stored.get("userToken"))

        // getSignupInfo reads the stored record back through the callback path, and its result is
        // a SignupRequest.
        val info = call(Result()) { apis.getSignupInfo(it) }
        assertNull(info.error)
        val signup = info.result as SignupRequest
        assertEquals("Asha Rao", signup.name)
        assertEquals("asha@example.org", signup.email)
        assertEquals(true, signup.signupStatus)

        val profile = call(Result()) { apis.getUserProfileInfo(first.userId, it) }
        assertEquals("Asha Rao", (profile.result as User).name)

        val again = signIn("google-account-asha")
        assertEquals("EXISTING", again.userStatus)
        assertEquals(first.userId, again.userId)
    }

    @Test
    fun registerNotificationTokenStoresThePushIdsOfTheSignedInUser() {
        val session = signIn("google-account-ravi")
        val apis = GenericApis(app)

        val result = call(Completion()) { apis.registerNotificationToken("fcm-token-1", "player-7", it) }

        assertTrue(result.completed)
        val stored = StubServer.store.notificationTokens.getValue(session.userId)
        assertEquals("fcm-token-1", stored.get("notificationToken").asString)
        assertEquals("player-7", stored.get("playerId").asString)
    }

    @Test
    fun anHttp401ReachesTheCallbackAsAnHttpException() {
        val session = signIn("google-account-meera")
        // Replacing the stored token after sign-in makes every later call carry a token the server
        // rejects, so it answers 401.
        PreferenceStore(app).setAopPrefsString("a-token-the-server-never-gave")
        val apis = GenericApis(app)

        val result = call(Result()) { apis.getUserProfileInfo(session.userId, it) }

        assertNull(result.result)
        val error = result.error
        assertTrue("got $error", error is HttpException)
        assertEquals(401, (error as HttpException).code())
        // The refused call leaves no push-token record for the user.
        assertNull(StubServer.store.notificationTokens[session.userId])
    }

    @Test
    fun aBrokenConnectionReachesTheCallbackAsAnIOException() {
        signIn("google-account-kiran")
        // a port nothing listens on any more
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val url = StubServer.start()
        // The URL property is switched only around the GenericApis construction and restored in
        // finally, so later tests reach the live server again.
        System.setProperty(StubServer.URL_PROPERTY, "http://127.0.0.1:$closedPort/v1/")
        val apis = try { GenericApis(app) } finally { System.setProperty(StubServer.URL_PROPERTY, url) }

        val result = call(Completion()) { apis.registerNotificationToken("fcm-token-2", "player-8", it) }

        // A refused connection reaches onError as an IOException, and onComplete never runs.
        assertFalse(result.completed)
        assertTrue("got ${result.error}", result.error is IOException)
    }

    @Test
    fun errorsAreDroppedOnceTheScreenIsFinishing() {
        val session = signIn("google-account-tara")
        PreferenceStore(app).setAopPrefsString("stale-token")
        // The GenericApis is built on an activity that finish() then marks as finishing before the
        // call starts.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val apis = GenericApis(activity)
        activity.finish()

        // Counting requests before the call lets the wait detect this test's request rather than
        // an earlier one.
        val requestsBefore = StubServer.store.sent("getUserProfileInfo").size
        val capture = Result()
        apis.getUserProfileInfo(session.userId, capture)
        await { StubServer.store.sent("getUserProfileInfo").size > requestsBefore }
        // The fixed sleep and idle give the 401 time to arrive and be delivered; the callback must
        // still see neither an error nor a result.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull("the request went out", StubServer.store.sent("getUserProfileInfo").lastOrNull())
        assertNull(capture.error)
        assertNull(capture.result)
    }
}
