package com.zaldelor.activities.business

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.api.ApiService
import app.api.RetrofitFactory
import app.api.UserApi
import app.util.GenericApis
import app.util.PreferenceStore
import com.google.gson.JsonObject
import com.zaldelor.R
import com.zaldelor.activities.search.InstituteSearchActivity
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/**
 * The institute jobs, started the way the app starts them (the Application from the manifest, a
 * user signed in through the login endpoint, institutes stored on stubs/server):
 * J22 institute search finds a stored institute and opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class InstituteJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var userId: String
    private lateinit var instituteId: String
    /** The institute's name, one of its own (the store lives as long as the JVM). */
    private lateinit var name: String

    @Before
    fun signInAndStoreInstitutes() {
        StubServer.start()
        // The meta-data a Gradle build's manifest merger brings in from play-services-basement (the
        // page's MapFragment checks it); this build has no merger and the manifest lacks it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.apply {
            metaData = (metaData ?: Bundle()).apply {
                putInt("com.google.android.gms.version", app.resources.getInteger(R.integer.google_play_services_version))
            }
        }
        // the login screen's call and its success path: the session goes into PreferenceStore
        val login = RetrofitFactory.createRetrofit(app).create(ApiService::class.java).login(GenericApis.jsonBody(
            """{"loginType":"FACEBOOK","authorisationCode":"fb-${System.nanoTime()}","timeZoneId":"Asia/Kolkata"}"""
        )).blockingGet()
        userId = login.userId
        PreferenceStore(app).apply {
            setAopPrefsString(login.userToken)
            setUserId(login.userId)
        }
        // what the signed-in home (MenuActivity's ProfileLoadListener) does next: the profile
        // from the server, kept in Realm
        val profile = RetrofitFactory.createRetrofit(app).create(UserApi::class.java).getUserProfileInfo(userId,
            GenericApis.jsonBody("""{"userId":"$userId","userToken":"${login.userToken}"}""")).blockingGet()
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { it.copyToRealmOrUpdate(profile) }
        val store = StubServer.store
        instituteId = store.newId("b")
        name = "Lakeside${instituteId.drop(1)} Institute of Design"
        store.businesses[instituteId] = institute(instituteId, name, "Pune",
            "12 Lake Road, Pune", "Admissions open")
        val other = store.newId("b")
        store.businesses[other] = institute(other, "Hilltop Commerce College", "Nashik", "3 Hill Street, Nashik", "")
    }

    private fun institute(id: String, name: String, place: String, address: String, status: String) = JsonObject().apply {
        addProperty("id", id)
        addProperty("businessName", name)
        addProperty("displayName", name)
        addProperty("statusMessage", status)
        addProperty("location", place)
        addProperty("address", address)
        addProperty("entityType", "EDUCATION")
        addProperty("publishStatus", true)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Opens institute search, types [query] and waits for the results list. */
    private fun search(query: String): Pair<InstituteSearchActivity, RecyclerView> {
        val search = Robolectric.buildActivity(InstituteSearchActivity::class.java,
            InstituteSearchActivity.createIntent(app, null)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        search.findViewById<EditText>(R.id.inputSearch).setText(query)
        val list = search.findViewById<RecyclerView>(R.id.institute_recyclerview)
        waitFor("the search results") {
            search.findViewById<TextView>(R.id.search_result_text).text.toString() == "1 Results for $query"
                && list.findViewHolderForAdapterPosition(0) != null
        }
        return search to list
    }

    /** The row's name tapped: the page opens once the institute has come from the server. */
    private fun openFirstResult(search: Activity, list: RecyclerView): Intent {
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<TextView>(R.id.institute_name).performClick()
        var started: Intent? = null
        waitFor("the institute page to start") {
            started = shadowOf(search).nextStartedActivity ?: started
            started != null
        }
        return started!!
    }

    @Test
    fun j22_searchFindsTheStoredInstituteAndOpensItsPage() {
        val query = name.substringBefore(' ').lowercase()
        val (search, list) = search(query)

        val sent = StubServer.store.sent("search/business/EDUCATION").last()
        assertEquals(query, sent.get("searchText").asString)
        assertEquals(userId, sent.get("userId").asString)
        assertEquals(View.VISIBLE, list.visibility)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(name, row.findViewById<TextView>(R.id.institute_name).text.toString())
        assertEquals("Pune", row.findViewById<TextView>(R.id.institue_place).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.follow).visibility)

        val page = openFirstResult(search, list)
        assertEquals(BusinessDetailActivity::class.java.name, page.component?.className)
        assertTrue(StubServer.store.sent("business/$instituteId/getProfileInfo").isNotEmpty())
    }
}
