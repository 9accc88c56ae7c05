package com.zaldelor.activities.business

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.api.ApiService
import app.api.RetrofitFactory
import app.api.UserApi
import app.home.pager.ReviewPagerAdapter
import app.util.GenericApis
import app.util.PreferenceStore
import com.google.gson.JsonObject
import com.zaldelor.R
import com.zaldelor.activities.search.InstituteSearchActivity
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap

/**
 * Reviews, applications and jobs, from the page of an institute stored on stubs/server (opened
 * from institute search, as the app opens it): J46 the reviews screen lists the stored reviews
 * and a like reaches the server; J47 a review written from the page is stored and then read in
 * the reviews list.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewApplyJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val store = StubServer.store
    private lateinit var userId: String
    private lateinit var instituteId: String
    private lateinit var name: String

    @Before
    fun signInAndStoreInstitute() {
        StubServer.start()
        // the meta-data the page's MapFragment checks (see InstituteJobsTest)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.apply {
            metaData = (metaData ?: Bundle()).apply {
                putInt("com.google.android.gms.version", app.resources.getInteger(R.integer.google_play_services_version))
            }
        }
        val login = RetrofitFactory.createRetrofit(app).create(ApiService::class.java).login(GenericApis.jsonBody(
            """{"loginType":"FACEBOOK","authorisationCode":"fb-${System.nanoTime()}","timeZoneId":"Asia/Kolkata"}"""
        )).blockingGet()
        userId = login.userId
        PreferenceStore(app).apply {
            setAopPrefsString(login.userToken)
            setUserId(login.userId)
        }
        val profile = RetrofitFactory.createRetrofit(app).create(UserApi::class.java).getUserProfileInfo(userId,
            GenericApis.jsonBody("""{"userId":"$userId","userToken":"${login.userToken}"}""")).blockingGet()
        Realm.getDefaultInstance().executeTransaction { it.copyToRealmOrUpdate(profile) }
        instituteId = store.newId("b")
        name = "Meadow${instituteId.drop(1)} College of Science"
        store.businesses[instituteId] = JsonObject().apply {
            addProperty("id", instituteId)
            addProperty("businessName", name)
            addProperty("displayName", name)
            addProperty("statusMessage", "Admissions open")
            addProperty("location", "Pune")
            addProperty("address", "7 Meadow Road, Pune")
            addProperty("entityType", "EDUCATION")
            addProperty("publishStatus", true)
        }
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Institute search for the institute's name, its row tapped: the page, once its data is shown. */
    private fun openPage(): BusinessDetailActivity {
        val query = name.substringBefore(' ').lowercase()
        val search = Robolectric.buildActivity(InstituteSearchActivity::class.java,
            InstituteSearchActivity.createIntent(app, null)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        search.findViewById<EditText>(R.id.inputSearch).setText(query)
        val list = search.findViewById<RecyclerView>(R.id.institute_recyclerview)
        waitFor("the search result") {
            search.findViewById<TextView>(R.id.search_result_text).text.toString() == "1 Results for $query"
                && list.findViewHolderForAdapterPosition(0) != null
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.institute_name).performClick()
        var started: Intent? = null
        waitFor("the institute page to start") {
            started = shadowOf(search).nextStartedActivity ?: started
            started != null
        }
        val page = Robolectric.buildActivity(BusinessDetailActivity::class.java, started).setup().get()
        waitFor("the institute's profile and counters") {
            page.findViewById<TextView>(R.id.institute_name).text.toString() == name && page.profileAlerts != null
        }
        return page
    }

    /** The reviews screen the page's "read all reviews" starts, and its first tab's list. */
    private fun openReviews(page: Activity): Pair<ReviewActivity, RecyclerView> {
        page.findViewById<View>(R.id.read_all_reviews).performClick()
        val intent = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(ReviewActivity::class.java.name, intent.component?.className)
        val reviews = Robolectric.buildActivity(ReviewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = reviews.findViewById<ViewPager>(R.id.viewpager).adapter as ReviewPagerAdapter
        return reviews to adapter.fragments[0].requireView().findViewById(R.id.reviews_recyclerview)
    }

    private fun rowText(list: RecyclerView, position: Int, id: Int): String? =
        list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun j46_reviewsScreenListsTheStoredReviewsAndALikeReachesTheServer() {
        val reviewer = store.newId("u")
        store.users[reviewer] = JsonObject().apply {
            addProperty("id", reviewer)
            addProperty("name", "Asha Kulkarni")
            addProperty("profilePic", "")
        }
        store.businessRatings.getOrPut(instituteId) { ConcurrentHashMap() }[reviewer] = JsonObject().apply {
            addProperty("rating", 4.0)
            addProperty("review", "Helpful teachers and a well stocked library")
            addProperty("reviewType", "PUBLIC")
            addProperty("reviewTime", System.currentTimeMillis() - 60_000)
        }
        val page = openPage()
        waitFor("the page's review count") { page.findViewById<TextView>(R.id.review_count).text.toString() == "1 reviews" }

        val (reviews, list) = openReviews(page)
        waitFor("the review in the list") { rowText(list, 0, R.id.review_text) == "Helpful teachers and a well stocked library" }
        assertEquals("Asha Kulkarni", rowText(list, 0, R.id.profile_name))
        assertEquals(4, reviews.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).tabCount)

        val like = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.like)
        assertTrue(!like.isChecked)
        like.performClick()
        waitFor("the like on the server") {
            store.businessRatings[instituteId]!![reviewer]!!.getAsJsonArray("likes")?.any { it.asString == userId } == true
        }
        assertTrue(like.isChecked)
    }

    @Test
    fun j47_reviewWrittenFromThePageIsStoredAndReadInTheReviewsList() {
        val page = openPage()
        page.findViewById<View>(R.id.write_review).performClick()
        val writeIntent = shadowOf(page).nextStartedActivityForResult.intent
        val write = Robolectric.buildActivity(WriteReviewActivity::class.java, writeIntent).setup().get()
        assertEquals(name, write.findViewById<TextView>(R.id.business_name).text.toString())

        write.customRatingBar.bars[7].performClick()
        val text = "Good labs, friendly staff ${System.nanoTime()}"
        write.findViewById<EditText>(R.id.write_review).setText(text)
        write.findViewById<View>(R.id.post).performClick()
        waitFor("the write screen to close") { write.isFinishing }

        val stored = store.businessRatings[instituteId]!![userId]!!
        assertEquals(text, stored.get("review").asString)
        assertEquals(write.customRatingBar.rating, stored.get("rating").asDouble, 0.001)
        assertEquals("PUBLIC", stored.get("reviewType").asString)
        assertEquals(Activity.RESULT_OK, shadowOf(write).resultCode)

        // back on the page, which reloads its reviews; then the reviews screen
        shadowOf(page).receiveResult(writeIntent, shadowOf(write).resultCode, shadowOf(write).resultIntent)
        waitFor("the page's review count") { page.findViewById<TextView>(R.id.review_count).text.toString() == "1 reviews" }
        val (_, list) = openReviews(page)
        waitFor("the review in the list") { rowText(list, 0, R.id.review_text) == text }
    }
}
