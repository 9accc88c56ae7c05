/*
 * Robolectric tests that drive the app's review, application and job screens against the
 * in-process stub server. Each test seeds JSON records into StubServer.store, builds activities
 * with Robolectric, clicks their views, then polls until a screen shows the expected text or the
 * store holds what the app sent. The setup run before every test signs in a device user, stores a
 * fresh published education institute and clears leftover activity starts. The helpers chain
 * screens: a click records a start Intent, started() takes it off Robolectric's list, and the test
 * builds the next activity from that Intent itself. Results go back to the calling activity
 * through receiveResult.
 */
package com.zaldelor.activities.business

import com.zaldelor.activities.facebookLogin
import com.zaldelor.activities.feedRow
import com.zaldelor.activities.hasText
import com.zaldelor.activities.playServicesMetaData
import com.zaldelor.activities.signInOnDevice
import com.zaldelor.activities.signUpOnServer
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.api.BusinessApi
import app.api.RetrofitFactory
import app.home.pager.ReviewPagerAdapter
import app.util.CustomTabLinkOpener
import app.util.GenericApis
import app.util.PreferenceStore
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zaldelor.activities.business.application.ApplicationFormActivity
import com.zaldelor.activities.common.JobDetailActivity
import com.zaldelor.activities.common.JobSearchActivity
import com.zaldelor.activities.explore.RePostActivity
import com.zaldelor.activities.user.MyActivities
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.JobInfo
import com.zaldelor.activities.common.ParamRatingsActivity
import com.zaldelor.R
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.activities.search.ProgramsSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap

/**
 * Reviews, applications and jobs, from the page of an institute stored on stubs/server (opened
 * from institute search, as the app opens it): J46 the reviews screen lists the stored reviews,
 * a like and a report reach the server, the owner's answer is kept and promoting asks for the
 * paid profile; J47 a review written from the page is stored and then read in the reviews list;
 * J48 a program of the institute reviewed from the page goes on to its parameter ratings, which
 * the ratings screen then shows; J49 an application sent from the page is stored, seen and
 * remarked on by the applicant and listed for the institute's owner, who reads the remark and gives
 * it a status and a remark of its own; J50 a job found from the empty saved jobs is
 * opened, applied to and shortlisted, then among the saved jobs; a company's owner posts a job
 * from its page and, from the job's page, opens its edit screen.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewApplyJobsTest {
    /**
     * The application context, used as the Context for intents, Retrofit, preferences and the
     * sign-in helpers.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The stub server's shared, mutable data. Tests write records into its maps and read back what
     * the app sent. The store outlives a single test, so every key a test uses comes from newId,
     * and per-institute lists such as enquiries start empty for each test.
     */
    private val store = StubServer.store
    /**
     * The device user signed in by the setup. signInAs later changes the session's user but does
     * not reassign this field, so it keeps the first account's id.
     */
    private lateinit var userId: String
    /**
     * Id of the institute stored in the setup. It keys businesses, businessRatings, businessRoles
     * and enquiries throughout.
     */
    private lateinit var instituteId: String
    /**
     * The institute's display name. It embeds the id, so it differs from test to test.
     */
    private lateinit var name: String

    /**
     * Runs before each test, so every test starts with a signed-in device user and an institute of
     * its own.
     */
    @Before
    fun signInAndStoreInstitute() {
        // The server is started before the sign-in and before any record goes into its store.
        StubServer.start()
        playServicesMetaData(app)
        userId = signInOnDevice(app).userId
        // The name takes the id without its first character. For an id of "b12" it would read
        // "Meadow12 College of Science".
        instituteId = store.newId("b")
        name = "Meadow${instituteId.drop(1)} College of Science"
        // The same text goes into businessName and displayName, so whichever of the two a screen
        // shows, it compares equal to name.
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
        // the starts earlier tests left in Robolectric's one list of starts
        shadowOf(Robolectric.buildActivity(Activity::class.java).get()).apply {
            // Building a plain Activity gives a shadow whose queries read the application-wide
            // list of starts. Each call removes one entry, so the empty loop bodies keep popping
            // until null. Starts for a result are drained first, then plain starts. Without this,
            // started() could pick up an Intent a previous test left behind and build the wrong
            // screen.
            while (nextStartedActivityForResult != null) continue
            while (nextStartedActivity != null) continue
        }
    }

    /**
     * Polls condition and evaluates it before any waiting, so a condition that already holds
     * returns at once. Each round advances the main looper by 50 ms of simulated time, which runs
     * posted and delayed work, then sleeps 20 ms of real time so other threads can move on. Past
     * the 15 s deadline it throws an AssertionError naming what. Each round sleeps at least 20 ms,
     * so at most about 750 rounds run.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline is wall-clock time, not the looper's simulated clock that idleFor advances.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Institute search for the institute's name, its row tapped: the page, once its data is shown. */
    private fun openPage(): BusinessDetailActivity {
        // The query is the name's first word in lower case. For "Meadow12 College of Science" it
        // is "meadow12", which carries the institute's id.
        val query = name.substringBefore(' ').lowercase()
        val search = Robolectric.buildActivity(InstituteSearchActivity::class.java,
            InstituteSearchActivity.createIntent(app, null)).setup().get()
        // Runs the work posted during setup before text is typed into the search field.
        shadowOf(Looper.getMainLooper()).idle()
        search.findViewById<EditText>(R.id.inputSearch).setText(query)
        val list = search.findViewById<RecyclerView>(R.id.institute_recyclerview)
        waitFor("the search result") {
            // Both parts must hold: the header proves the search returned exactly one result, and
            // the row's view holder must exist before the click below can reach it.
            search.findViewById<TextView>(R.id.search_result_text).text.toString() == "1 Results for $query"
                && list.findViewHolderForAdapterPosition(0) != null
        }
        // Tapping the name starts the page as a plain start. The test then builds that page from
        // the recorded Intent.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.institute_name).performClick()
        val page = Robolectric.buildActivity(BusinessDetailActivity::class.java, started(search, BusinessDetailActivity::class.java)).setup().get()
        waitFor("the institute's profile and counters") {
            // The profile is taken as loaded once the name is bound and profileAlerts is no longer
            // null. The second check is what stands for the counters having arrived.
            page.findViewById<TextView>(R.id.institute_name).text.toString() == name && page.profileAlerts != null
        }
        return page
    }

    /** The reviews screen the page's "read all reviews" starts, and its first tab's list. */
    private fun openReviews(page: Activity): Pair<ReviewActivity, RecyclerView> {
        page.findViewById<View>(R.id.read_all_reviews).performClick()
        val intent = started(page, ReviewActivity::class.java, true)
        val reviews = Robolectric.buildActivity(ReviewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = reviews.findViewById<ViewPager>(R.id.viewpager).adapter as ReviewPagerAdapter
        return reviews to adapter.fragments[0].requireView().findViewById(R.id.reviews_recyclerview)
    }

    /**
     * The next start of [screen] (for a result when [forResult]); the other starts on the way
     * (permission requests) are passed over.
     */
    private fun started(from: Activity, screen: Class<*>, forResult: Boolean = false): Intent {
        var found: Intent? = null
        waitFor("${screen.simpleName} to start") {
            val next = if (forResult) shadowOf(from).nextStartedActivityForResult?.intent else shadowOf(from).nextStartedActivity
            next?.takeIf { it.component?.className == screen.name }?.let { found = it }
            found != null
        }
        // Not null here: waitFor returns only after the condition has stored a match, and
        // otherwise it throws.
        return found!!
    }

    /**
     * Gives null when the row is not bound or the view is missing. Comparing that null to a string
     * inside waitFor just means "not yet".
     */
    private fun rowText(list: RecyclerView, position: Int, id: Int): String? =
        list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun j46_reviewsScreenListsTheStoredReviewsAndALikeReachesTheServer() {
        val reviewer = store.newId("u")
        store.users[reviewer] = JsonObject().apply {
            addProperty("id", reviewer)
            addProperty("name", "Asha Kulkarni")
            addProperty("profilePic", "")
            addProperty("verified", true)
        }
        // getOrPut creates the institute's inner map of reviews, keyed by reviewer id, when this
        // is the institute's first review.
        store.businessRatings.getOrPut(instituteId) { ConcurrentHashMap() }[reviewer] = JsonObject().apply {
            addProperty("rating", 4.0)
            addProperty("review", "Helpful teachers and a well stocked library")
            addProperty("reviewType", "PUBLIC")
            addProperty("reviewTime", System.currentTimeMillis() - 60_000)
        }
        // the user follows the reviewer: a connection
        store.userFollowers[reviewer] = mutableSetOf(userId)
        val page = openPage()
        // The page's counter reads the seeded review from the server, so it shows one review
        // before the reviews screen is opened.
        waitFor("the page's review count") { page.findViewById<TextView>(R.id.review_count).text.toString() == "1 reviews" }

        val (reviews, list) = openReviews(page)
        waitFor("the review in the list") { rowText(list, 0, R.id.review_text) == "Helpful teachers and a well stocked library" }
        assertEquals("Asha Kulkarni", rowText(list, 0, R.id.profile_name))
        // Four tabs. Below, index 1 is read as the Verified tab and index 2 as the Connected tab.
        assertEquals(4, reviews.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).tabCount)
        // The back arrow and the write-a-review button draw an icon.
        assertTrue(listOf(R.id.back_button, R.id.fab).all { reviews.findViewById<android.widget.ImageView>(it).drawable != null })

        val like = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.like)
        // The like starts unchecked, because the seeded review has no likes array.
        assertTrue(!like.isChecked)
        like.performClick()
        waitFor("the like on the server") {
            // Reads the stored review under a lock on that same object. getAsJsonArray gives null
            // until a likes array exists, and the comparison with true turns that null into false.
            store.businessRatings[instituteId]!![reviewer]!!.let { r -> synchronized(r) { r.getAsJsonArray("likes")?.any { it.asString == userId } == true } }
        }
        assertTrue(like.isChecked)

        // "Report Inappropriate" from the row's options
        val options = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.options)
        options.performClick()
        // A popup menu in Robolectric is recorded rather than shown. The test takes the latest one
        // and calls its click listener directly.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Menu.findItem looks an item up by its id, not by its position, so 1 is the item id of
        // the report entry.
        assertEquals("Report Inappropriate", menu.menu.findItem(1).title.toString())
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(1))
        waitFor("the report on the server") {
            // Same lock-and-null handling as for the likes, here on the flags array.
            store.businessRatings[instituteId]!![reviewer]!!.let { r -> synchronized(r) { r.getAsJsonArray("flags")?.any { it.asString == userId } == true } }
        }

        // the Connected tab lists the connection's review
        val pager = reviews.findViewById<ViewPager>(R.id.viewpager)
        pager.currentItem = 2
        // Switching to page 2 and idling lets its fragment create the view that requireView reads
        // next.
        shadowOf(Looper.getMainLooper()).idle()
        val connected = (pager.adapter as ReviewPagerAdapter).fragments[2].requireView().findViewById<RecyclerView>(R.id.reviews_recyclerview)
        waitFor("the review in the Connected tab") { rowText(connected, 0, R.id.review_text) == "Helpful teachers and a well stocked library" }
        // the Verified tab lists the verified reviewer's review
        val verified = (pager.adapter as ReviewPagerAdapter).fragments[1].requireView().findViewById<RecyclerView>(R.id.reviews_recyclerview)
        waitFor("the review in the Verified tab") { rowText(verified, 0, R.id.review_text) == "Helpful teachers and a well stocked library" }
    }

    @Test
    fun j46_ownerAnswersAReviewAndPromotingItAsksForThePaidProfile() {
        val reviewer = store.newId("u")
        store.users[reviewer] = JsonObject().apply { addProperty("id", reviewer); addProperty("name", "Neha Joshi") }
        store.businessRatings.getOrPut(instituteId) { ConcurrentHashMap() }[reviewer] = JsonObject().apply {
            addProperty("rating", 2.0)
            addProperty("review", "The hostel needs work")
            addProperty("reviewType", "PUBLIC")
            addProperty("reviewTime", System.currentTimeMillis())
        }
        // The owner account becomes the session's user before the page opens, so the page and the
        // reviews screen load with the owner's role.
        val owner = signInAs("fb-owner-${System.nanoTime()}")
        store.businessRoles.getOrPut(instituteId) { ConcurrentHashMap() }[owner] = "OWNER"
        val page = openPage()
        waitFor("the page's review count") { page.findViewById<TextView>(R.id.review_count).text.toString() == "1 reviews" }
        val (_, list) = openReviews(page)
        waitFor("the review in the list") { rowText(list, 0, R.id.review_text) == "The hostel needs work" }
        // The row is kept across the steps below. It stays bound to position 0, so the reply text
        // can be read from the same view once the server has the answer.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView

        row.findViewById<View>(R.id.reply).performClick()
        // The reply sheet is a dialog, found as the latest dialog shown.
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.comments_edittext).setText("New rooms open in June")
        sheet.findViewById<View>(R.id.commentsPost).performClick()
        waitFor("the answer on the server") {
            store.businessRatings[instituteId]!![reviewer]!!.get("ownerResponse")?.asString == "New rooms open in June"
        }
        assertEquals("New rooms open in June", row.findViewById<TextView>(R.id.owner_review_reply).text.toString())

        row.findViewById<View>(R.id.options).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The title is trimmed before the comparison, so spaces around "Promote" do not matter.
        assertEquals("Promote", menu.menu.findItem(1).title.toString().trim())
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(1))
        waitFor("the subscription prompt") {
            // The prompt is searched for in all texts under the latest dialog's window. The safe
            // calls give a null view, and so an empty list, while no dialog exists yet.
            texts(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView).contains("Subscribe to Premium profile for promotion!")
        }
        // The stub server's record for the promote path of this reviewer's review must not be
        // empty.
        assertTrue(store.sent("promoteReview/$reviewer").isNotEmpty())
    }

    @Test
    fun j50_ownerPostsAJobFromTheCompanysPageAndItsCardShows() {
        // a company (jobs are shown on the pages of businesses other than institutes) its user runs
        val company = store.newId("b")
        store.businesses[company] = JsonObject().apply {
            addProperty("id", company)
            addProperty("businessName", "Orbit Labs")
            addProperty("displayName", "Orbit Labs")
            addProperty("statusMessage", "Hiring")
            addProperty("location", "Pune")
            addProperty("entityType", "OTHER")
            addProperty("publishStatus", true)
        }
        store.businessRoles.getOrPut(company) { ConcurrentHashMap() }[userId] = "OWNER"
        // the page as the app opens a business: with its profile from the server
        val profile = RetrofitFactory.createRetrofit(app).create(BusinessApi::class.java).getProfileInfo(company,
            GenericApis.jsonBody("""{"userId":"$userId","userToken":"${PreferenceStore(app).aopPrefsString}"}""")).blockingGet()
        val page = Robolectric.buildActivity(BusinessDetailActivity::class.java,
            BusinessDetailActivity.createIntent(app, profile, null)).setup().get()
        val post = page.findViewById<View>(R.id.add_jobs)
        // The post-a-job view becomes visible only after the page has applied the owner's role, so
        // the test waits for it before clicking.
        waitFor("the owner's post-a-job") { post.visibility == View.VISIBLE }
        post.performClick()
        val upsertIntent = started(page, com.zaldelor.activities.common.UpsertJobActivity::class.java, true)
        val upsert = Robolectric.buildActivity(com.zaldelor.activities.common.UpsertJobActivity::class.java, upsertIntent).setup().get()
        assertEquals("Post a Job", upsert.findViewById<TextView>(R.id.heading).text.toString())
        // the role is required
        upsert.findViewById<EditText>(R.id.job_description).setText("Runs the optics lab")
        upsert.findViewById<View>(R.id.save).performClick()
        assertEquals("Cannot be Empty", upsert.findViewById<EditText>(R.id.job_role).error?.toString())
        // No upsertJob request may reach the server while the role is empty.
        assertTrue(store.sent("$company/upsertJob").isEmpty())

        upsert.findViewById<EditText>(R.id.job_role).setText("Optics Engineer")
        upsert.findViewById<View>(R.id.save).performClick()
        // The screen finishing is taken as the sign that the save succeeded.
        waitFor("the job screen to close") { upsert.isFinishing }
        // single() throws on zero or several matches. The company id is new in this test, so
        // exactly one stored job should carry it.
        val stored = store.jobs.values.single { it.get("businessId").asString == company }
        assertEquals("Optics Engineer", stored.get("jobRole").asString)
        assertEquals("Runs the optics lab", stored.get("jobDescription").asString)
        assertEquals("Orbit Labs", stored.get("businessName").asString)

        // Delivers the edit screen's result code and data to the page as if it had returned, which
        // is what makes the page add the job's card.
        shadowOf(page).receiveResult(upsertIntent, shadowOf(upsert).resultCode, shadowOf(upsert).resultIntent)
        val cards = page.findViewById<android.widget.LinearLayout>(R.id.jobs_cards_ll)
        waitFor("the job's card on the page") {
            // childCount is checked first, so getChildAt(0) is never called on an empty layout.
            cards.childCount > 0 && cards.getChildAt(0).findViewById<TextView>(R.id.job_position)?.text?.toString() == "Optics Engineer"
        }
        // the owner opens it from its card: its options are shown, and their Edit Job opens the job's edit screen
        cards.getChildAt(0).findViewById<View>(R.id.parentLayout).performClick()
        val detail = Robolectric.buildActivity(JobDetailActivity::class.java, started(page, JobDetailActivity::class.java, true)).setup().get()
        val options = detail.findViewById<View>(R.id.options)
        assertEquals(View.VISIBLE, options.visibility)
        options.performClick()
        // The Edit Job option sits in a view with id block_business, and its label in
        // block_business_text.
        val edit = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.block_business)
        assertEquals("Edit Job", edit.findViewById<TextView>(R.id.block_business_text).text.toString())
        edit.performClick()
        // The edit screen is a plain start, so forResult stays false.
        val editIntent = started(detail, com.zaldelor.activities.common.UpsertJobActivity::class.java)
        assertEquals("Edit Job", Robolectric.buildActivity(com.zaldelor.activities.common.UpsertJobActivity::class.java, editIntent).setup().get()
            .findViewById<TextView>(R.id.heading).text.toString())
    }

    /**
     * Collects all texts under a view depth-first, in child order. EditText and Button are
     * TextViews, so their texts count too. Other leaves add nothing, and a null view gives an
     * empty list.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun j47_reviewWrittenFromThePageIsStoredAndReadInTheReviewsList() {
        val page = openPage()
        page.findViewById<View>(R.id.write_review).performClick()
        val writeIntent = started(page, WriteReviewActivity::class.java, true)
        val write = Robolectric.buildActivity(WriteReviewActivity::class.java, writeIntent).setup().get()
        assertEquals(name, write.findViewById<TextView>(R.id.business_name).text.toString())

        // Taps one bar of the custom rating bar. The rating that tap gives is read back from
        // customRatingBar.rating rather than assumed.
        write.customRatingBar.bars[7].performClick()
        // nanoTime makes the text unique, so the list check below cannot match some other review.
        val text = "Good labs, friendly staff ${System.nanoTime()}"
        write.findViewById<EditText>(R.id.write_review).setText(text)
        write.findViewById<View>(R.id.post).performClick()
        waitFor("the write screen to close") { write.isFinishing }

        // The review is stored under the institute and the device user; the !! fails the test with
        // an exception if it is missing.
        val stored = store.businessRatings[instituteId]!![userId]!!
        assertEquals(text, stored.get("review").asString)
        // Ratings are compared as doubles within 0.001.
        assertEquals(write.customRatingBar.rating, stored.get("rating").asDouble, 0.001)
        assertEquals("PUBLIC", stored.get("reviewType").asString)
        assertEquals(Activity.RESULT_OK, shadowOf(write).resultCode)

        // back on the page, which reloads its reviews; then the reviews screen
        shadowOf(page).receiveResult(writeIntent, shadowOf(write).resultCode, shadowOf(write).resultIntent)
        waitFor("the page's review count") { page.findViewById<TextView>(R.id.review_count).text.toString() == "1 reviews" }
        val (_, list) = openReviews(page)
        waitFor("the review in the list") { rowText(list, 0, R.id.review_text) == text }
    }

    @Test
    fun j47_aReviewTheServerRefusesKeepsTheWriteScreenOpenAndSaysSo() {
        val page = openPage()
        page.findViewById<View>(R.id.write_review).performClick()
        val write = Robolectric.buildActivity(WriteReviewActivity::class.java, started(page, WriteReviewActivity::class.java, true)).setup().get()
        write.customRatingBar.bars[7].performClick()
        write.findViewById<EditText>(R.id.write_review).setText("Good labs, friendly staff")
        // the server no longer takes the device's session: it answers 401
        store.tokens[userId] = "expired"
        write.findViewById<View>(R.id.post).performClick()
        // Waits for either outcome, so a screen that closes makes the assertion below fail at once
        // rather than after the timeout.
        waitFor("the review's answer") { write.isFinishing || ShadowToast.getTextOfLatestToast() == "Could not post review, please try again" }
        assertTrue("the write screen closed on a refused review", !write.isFinishing)
        assertEquals("Good labs, friendly staff", write.findViewById<EditText>(R.id.write_review).text.toString())
    }

    @Test
    fun j48_programReviewFromThePageGoesOnToItsParameterRatingsWhichTheRatingsScreenShows() {
        val programId = store.newId("p")
        // Builds one parameter object. paramId, not the title, becomes the key of the stored
        // rating.
        fun param(id: String, title: String, desc: String) = JsonObject().apply {
            addProperty("paramId", id); addProperty("paramName", title); addProperty("paramDesc", desc)
        }
        // The one program is keyed in store.programs by its itemId.
        mutableListOf<JsonObject>().apply {
            add(JsonObject().apply {
                addProperty("itemId", programId)
                addProperty("itemName", "M.Sc. Chemistry")
                addProperty("businessId", instituteId)
                addProperty("businessName", name)
                addProperty("businessLocation", "Pune")
                add("businessGeoPoint", JsonObject().apply { addProperty("lat", 18.52); addProperty("lon", 73.85) })
                addProperty("itemType", "Master of Science")
                addProperty("itemDuration", 730)
                addProperty("publishStatus", true)
                add("itemFeatures", JsonObject())
                add("params", JsonArray().apply {
                    add(param("faculty", "Faculty", "Teaching and guidance"))
                    add(param("placements", "Placements", "Jobs after the course"))
                })
            })
        }.forEach { store.programs[it.get("itemId").asString] = it }
        val page = openPage()
        page.findViewById<View>(R.id.write_review).performClick()
        val writeIntent = started(page, WriteReviewActivity::class.java, true)
        val write = Robolectric.buildActivity(WriteReviewActivity::class.java, writeIntent).setup().get()
        // The program field is visible on the write screen of this institute, which has a program.
        assertEquals(View.VISIBLE, write.findViewById<View>(R.id.program_name_layout).visibility)
        write.findViewById<View>(R.id.program_name_layout).performClick()
        val picker = write.findViewById<RecyclerView>(R.id.filter_list_view)
        waitFor("the institute's programs") {
            picker.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.program_name)?.text?.toString() == "M.Sc. Chemistry"
        }
        picker.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Picking the row sets the screen's itemId to the program, so the review goes to
        // itemReviews instead of the institute's ratings.
        assertEquals(programId, write.itemId)
        write.customRatingBar.bars[6].performClick()
        write.findViewById<EditText>(R.id.write_review).setText("Strong chemistry labs")
        write.findViewById<View>(R.id.post).performClick()
        // Posting a program review starts the parameter ratings screen for a result, in place of
        // closing.
        val recommendIntent = started(write, WriteRecommendActivity::class.java, true)
        assertEquals("Strong chemistry labs", store.itemReviews[programId]!![userId]!!.get("review").asString)

        val recommend = Robolectric.buildActivity(WriteRecommendActivity::class.java, recommendIntent).setup().get()
        // The screen builds one rating row per parameter, so two rows mean both parameters have
        // arrived.
        waitFor("a rating row per parameter") { recommend.findViewById<android.widget.LinearLayout>(R.id.scroll_child).childCount == 2 }
        recommend.customRatingBars[0]!!.bars[7].performClick()
        recommend.customRatingBars[1]!!.bars[3].performClick()
        recommend.findViewById<View>(R.id.submit).performClick()
        waitFor("the parameter ratings on the server") { store.paramRatings[programId]?.get(userId) != null }
        val given = store.paramRatings[programId]!![userId]!!
        val faculty = recommend.customRatingBars[0]!!.rating
        // Each parameter's stored value is its bar's rating, keyed by paramId.
        assertEquals(faculty, given.get("faculty").asDouble, 0.001)
        assertEquals(recommend.customRatingBars[1]!!.rating, given.get("placements").asDouble, 0.001)
        // the review screen closes once the ratings screen reports back
        shadowOf(write).receiveResult(recommendIntent, shadowOf(recommend).resultCode, shadowOf(recommend).resultIntent)
        assertTrue(write.isFinishing)

        // the program's ratings, from its page: the institute's programs, the program's row
        page.findViewById<View>(R.id.program).performClick()
        val search = Robolectric.buildActivity(ProgramsSearchActivity::class.java, started(page, ProgramsSearchActivity::class.java)).setup().get()
        val rows = search.findViewById<RecyclerView>(R.id.programs_recyclerview)
        waitFor("the program's row") { rowText(rows, 0, R.id.program_name) == "M.Sc. Chemistry" }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.program_name).performClick()
        val program = Robolectric.buildActivity(ProgramDetailActivity::class.java, started(search, ProgramDetailActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        program.findViewById<View>(R.id.view_all_param_ratings).performClick()
        val ratings = Robolectric.buildActivity(ParamRatingsActivity::class.java, started(program, ParamRatingsActivity::class.java, true)).setup().get()
        val list = ratings.findViewById<RecyclerView>(R.id.recommend_recyclerview)
        waitFor("the parameters with their ratings") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.params_name)?.text?.toString() == "Faculty"
        }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Only this user rated the program, so there is one vote.
        assertEquals("(1 vote)", row.findViewById<TextView>(R.id.total_votes).text.toString())
        // The percentage is the rating times 20, cut to an integer by toInt. A rating of 4.0 shows
        // "80%" and 3.5 shows "70%".
        assertEquals("${(faculty * 20).toInt()}%", row.findViewById<TextView>(R.id.public_progress_percent).text.toString())
    }

    /** Signs in another account and makes it the session's user; returns its id. */
    private fun signInAs(code: String): String = signInOnDevice(app, code).userId

    @Test
    fun j49_applicationSentFromThePageIsStoredAndListedForTheInstitutesOwner() {
        val programId = store.newId("p")
        // The statuses offered to the owner for EDUCATION come from this list, in this order.
        store.enquiryStatuses["EDUCATION"] = listOf("PENDING", "VERIFIED", "DECLINED")
        mutableListOf<JsonObject>().apply {
            add(JsonObject().apply {
                addProperty("itemId", programId)
                addProperty("itemName", "B.Sc. Physics")
                addProperty("businessId", instituteId)
            })
        }.forEach { store.programs[it.get("itemId").asString] = it }
        val page = openPage()
        page.findViewById<View>(R.id.assistance_button).performClick()
        val form = Robolectric.buildActivity(ApplicationFormActivity::class.java, started(page, ApplicationFormActivity::class.java)).setup().get()
        assertEquals(name, form.findViewById<TextView>(R.id.institute_name).text.toString())

        form.findViewById<EditText>(R.id.name_edittext).setText("Ravi Deshmukh")
        form.findViewById<EditText>(R.id.mobile_edittext).setText("98765 43210")
        form.findViewById<EditText>(R.id.email_edittext).setText("ravi@example.com")
        form.findViewById<View>(R.id.female).performClick()
        // a touch on the program field opens the picker of the institute's programs
        val program = form.findViewById<EditText>(R.id.program_name_edittext)
        // A raw ACTION_DOWN at (1, 1), times 0, is dispatched, since the picker opens on a touch
        // of the field rather than on a click.
        program.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        val picker = form.findViewById<RecyclerView>(R.id.filter_list_view)
        waitFor("the institute's programs") {
            picker.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.program_name)?.text?.toString() == "B.Sc. Physics"
        }
        picker.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("B.Sc. Physics", program.text.toString())
        form.findViewById<View>(R.id.apply).performClick()
        // The list for the institute is absent or empty until the server stores the application.
        waitFor("the application on the server") { store.enquiries[instituteId]?.isNotEmpty() == true }

        val sent = store.enquiries[instituteId]!!.single()
        assertEquals("Ravi Deshmukh", sent.get("enquiryName").asString)
        // The phone was typed as "98765 43210". It is stored with the space removed and +91 in
        // front, as "+919876543210".
        assertEquals("+919876543210", sent.get("enquiryPhone").asString)
        assertEquals("ravi@example.com", sent.get("enquiryEmail").asString)
        assertEquals("FEMALE", sent.get("enquiryGender").asString)
        assertEquals(programId, sent.get("itemId").asString)
        assertEquals(userId, sent.get("userId").asString)

        // the applicant's own view: the profile's "institutes applied", then the application
        val mine = Robolectric.buildActivity(com.zaldelor.activities.profile.AppliedEntitiesActivity::class.java,
            com.zaldelor.activities.profile.AppliedEntitiesActivity.createIntent(page, null,
                com.zaldelor.model.`object`.EnquiryType.EDUCATION)).setup().get()
        val myList = mine.findViewById<RecyclerView>(R.id.user_application_recyclerview)
        waitFor("the application in the applicant's list") {
            myList.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.program_title)?.text?.toString() == name
        }
        myList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.profile_card).performClick()
        val applied = Robolectric.buildActivity(com.zaldelor.activities.business.application.AppliedApplicationActivity::class.java,
            started(mine, com.zaldelor.activities.business.application.AppliedApplicationActivity::class.java)).setup().get()
        assertEquals(name, applied.findViewById<TextView>(R.id.entity_name).text.toString())
        // the applicant's remark on it
        applied.findViewById<EditText>(R.id.remarks_edit_text).setText("Is there a hostel?")
        applied.findViewById<View>(R.id.update).performClick()
        // The enquiry id was assigned by the server, so it is read from the stored record.
        val enquiryId = sent.get("enquiryId").asString
        waitFor("the remark stored") { store.enquiryRemarks[enquiryId]?.isNotEmpty() == true }

        // the institute's owner opens its applications, as its page does for owners
        val owner = signInAs("fb-owner-${System.nanoTime()}")
        store.businessRoles.getOrPut(instituteId) { ConcurrentHashMap() }[owner] = "OWNER"
        // The page's profile node object is passed as the BUSINESS_ID extra, not the id string.
        val node = page.profileNode!!
        val applications = Robolectric.buildActivity(InstituteApplicationsNewActivity::class.java,
            Intent(app, InstituteApplicationsNewActivity::class.java).putExtra("BUSINESS_ID", node)).setup().get()
        // The applications screen holds the list in instituteListFrag, whose rows show the
        // applicant's name in program_title.
        val list = applications.instituteListFrag.requireView().findViewById<RecyclerView>(R.id.applicationListRecyclerView)
        waitFor("the application in the institute's list") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.program_title)?.text?.toString() == "Ravi Deshmukh"
        }
        assertEquals("B.Sc. Physics", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.program_name).text.toString())
        assertEquals(applications.getString(R.string.One_Applicant),
            applications.instituteListFrag.requireView().findViewById<TextView>(R.id.header).text.toString())

        // the application opened: the applicant's remark, then a status from the list and the owner's remark
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.profile_card).performClick()
        val review = Robolectric.buildActivity(com.zaldelor.activities.business.application.AppliedApplicationActivity::class.java,
            started(applications, com.zaldelor.activities.business.application.AppliedApplicationActivity::class.java)).setup().get()
        val history = review.findViewById<RecyclerView>(R.id.remark_history)
        waitFor("the applicant's remark") { com.zaldelor.activities.hasText(history, "Is there a hostel?") }
        // The statuses come from the seeded list, which shows they were loaded from the server.
        waitFor("the statuses") { review.statusAdapter?.allItems == listOf("PENDING", "VERIFIED", "DECLINED") }
        val status = review.findViewById<android.widget.AutoCompleteTextView>(R.id.interview_status_edittext)
        status.setText("VER")
        // Typing "VER" filters the adapter to the typed text followed by the matching status, so
        // position 1 holds VERIFIED.
        waitFor("the matching status") { review.statusAdapter!!.items == listOf("VER", "VERIFIED") }
        status.showDropDown()
        shadowOf(Looper.getMainLooper()).idle()
        // The drop-down's ListPopupWindow sits in the private field mPopup, read by reflection to
        // reach its ListView.
        val popup = android.widget.AutoCompleteTextView::class.java.getDeclaredField("mPopup")
            .apply { isAccessible = true }.get(status) as android.widget.ListPopupWindow
        // Clicks the item at position 1 with id 1, which is VERIFIED after the filter above.
        popup.listView!!.let { it.performItemClick(it.adapter.getView(1, null, it), 1, 1L) }
        assertEquals("VERIFIED", status.text.toString())
        review.findViewById<EditText>(R.id.remarks_edit_text).setText("Yes, on campus")
        review.findViewById<View>(R.id.update).performClick()
        // Waits for both the status and the second remark, since the update sends both.
        waitFor("the update stored") { store.enquiries[instituteId]!!.single().get("enquiryStatus").asString == "VERIFIED" && store.enquiryRemarks[enquiryId]!!.size == 2 }
        // Remarks are stored newest first, so the owner's comes before the applicant's.
        assertEquals(listOf("Yes, on campus", "Is there a hostel?"), store.enquiryRemarks[enquiryId]!!.map { it.get("remark").asString })
    }

    @Test
    fun j49_theFormSendsNothingWithoutAProgramAndAFeeRequestGoesWithItsRemark() {
        val programId = store.newId("p")
        mutableListOf<JsonObject>().apply {
            add(JsonObject().apply { addProperty("itemId", programId); addProperty("itemName", "B.Com."); addProperty("businessId", instituteId) })
        }.forEach { store.programs[it.get("itemId").asString] = it }
        val page = openPage()
        // Fills the three text fields, presses apply and runs the main looper, so any toast or
        // request from that press has been issued.
        fun fill(form: Activity) {
            form.findViewById<EditText>(R.id.name_edittext).setText("Kiran Patil")
            form.findViewById<EditText>(R.id.mobile_edittext).setText("9123456780")
            form.findViewById<EditText>(R.id.email_edittext).setText("kiran@example.com")
            form.findViewById<View>(R.id.apply).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // from the page: no program picked
        page.findViewById<View>(R.id.assistance_button).performClick()
        fill(Robolectric.buildActivity(ApplicationFormActivity::class.java, started(page, ApplicationFormActivity::class.java)).setup().get())
        assertEquals("Select program Name", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // isNullOrEmpty covers the case where no list exists yet for the institute.
        assertTrue(store.enquiries[instituteId].isNullOrEmpty())

        // the fee structure request a program's page starts, for that program
        val fees = Robolectric.buildActivity(ApplicationFormActivity::class.java, ApplicationFormActivity.createFeeStructureIntent(page,
            instituteId, programId, name, "Pune", "", "B.Com.", true)).setup().get()
        assertEquals("Get Fee Structure", fees.findViewById<TextView>(R.id.heading).text.toString())
        fill(fees)
        waitFor("the request on the server") { store.enquiries[instituteId]?.isNotEmpty() == true }
        // single() relies on the first attempt having sent nothing.
        val sent = store.enquiries[instituteId]!!.single()
        assertEquals("Request for fee structure", sent.get("enquiryRemark").asString)
        assertEquals(programId, sent.get("itemId").asString)
        waitFor("the answer") {
            org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "You will be intimated about fee Structure via Sms or Email"
        }
    }

    @Test
    fun j49_theProfileImageOfARemarkOnTheApplicationOpensItsAuthorsProfile() {
        val programId = store.newId("p")
        val enquiryId = store.newId("e")
        // A synchronized list, as the stored lists may also be changed by the server.
        store.enquiries[instituteId] = java.util.Collections.synchronizedList(mutableListOf(JsonObject().apply {
            addProperty("enquiryId", enquiryId); addProperty("businessId", instituteId); addProperty("itemId", programId); addProperty("userId", userId)
        }))
        val counsellor = store.newId("u")
        store.enquiryRemarks[enquiryId] = java.util.Collections.synchronizedList(mutableListOf(JsonObject().apply {
            // remarkBy is the author's node. Its id is what the profile start must carry.
            add("remarkBy", JsonObject().apply { addProperty("id", counsellor); addProperty("nodeType", "user"); addProperty("name", "Meera Joshi") })
            addProperty("remark", "Please bring your mark sheets"); addProperty("remarkDateTime", System.currentTimeMillis())
        }))
        val enquiry = com.zaldelor.model.response.business.Item.ItemEnquiry().apply {
            this.enquiryId = enquiryId; businessId = instituteId; itemId = programId; businessName = name; itemName = "B.A. History"
            enquiryStatus = "NEW"; enquiryPhone = ""; enquiryEmail = ""
        }
        val applied = Robolectric.buildActivity(com.zaldelor.activities.business.application.AppliedApplicationActivity::class.java,
            Intent(app, com.zaldelor.activities.business.application.AppliedApplicationActivity::class.java)
                .putExtra("itemEnquiry", enquiry).putExtra("is_user", true)).setup().get()
        val history = applied.findViewById<RecyclerView>(R.id.remark_history)
        waitFor("the remark") { rowText(history, 0, R.id.commentsText) == "Please bring your mark sheets" }
        history.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.commentedByProfileimage).performClick()
        val profile = started(applied, com.zaldelor.activities.profile.ProfileDetailActivity::class.java)
        assertEquals(counsellor, (profile.getSerializableExtra("profileNode") as com.zaldelor.model.`object`.ProfileNode).id)
    }

    /** The profile's "jobs applied" screen (its saved jobs tab), as the profile tab opens it. */
    private fun savedJobs(): com.zaldelor.activities.profile.AppliedEntitiesActivity =
        Robolectric.buildActivity(com.zaldelor.activities.profile.AppliedEntitiesActivity::class.java,
            com.zaldelor.activities.profile.AppliedEntitiesActivity.createIntent(Robolectric.buildActivity(Activity::class.java).get(),
                null, com.zaldelor.model.`object`.EnquiryType.CAREER)).setup().get()

    @Test
    fun j50_jobFoundFromTheEmptySavedJobsIsOpenedAndShortlisted() {
        val jobId = store.newId("j")
        // The role carries the job's id, so the search row's text matches this job only.
        val role = "Physics Lab Assistant ${jobId.drop(1)}"
        store.jobs[jobId] = JsonObject().apply {
            addProperty("jobId", jobId)
            addProperty("businessId", instituteId)
            addProperty("businessName", name)
            addProperty("jobRole", role)
            addProperty("jobType", "JOB_FULLTIME")
            addProperty("jobPublishStatus", "APPROVED")
            addProperty("jobPublishStartDate", System.currentTimeMillis())
            // Experience runs from 1 to 3 years.
            addProperty("jobMinExp", 1)
            addProperty("jobMaxExp", 3)
        }
        // nothing saved yet: the empty list offers the job search
        val saved = savedJobs()
        val explore = saved.findViewById<TextView>(R.id.action_button)
        // The action button's text shows the empty state, with no saved jobs yet.
        waitFor("the empty saved jobs") { explore.text.toString() == "Explore job opportunities" }
        explore.performClick()
        val searchIntent = started(saved, com.zaldelor.activities.common.JobSearchActivity::class.java)
        val search = Robolectric.buildActivity(com.zaldelor.activities.common.JobSearchActivity::class.java, searchIntent).setup().get()
        val jobs = search.findViewById<RecyclerView>(R.id.jobsRecyclerview)
        waitFor("the stored job in the search") {
            jobs.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.job_position)?.text?.toString() == role
        }
        jobs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.parentLayout).performClick()
        val intent = started(search, JobDetailActivity::class.java, true)
        val detail = Robolectric.buildActivity(JobDetailActivity::class.java, intent).setup().get()
        assertEquals(role, detail.findViewById<TextView>(R.id.jobRole).text.toString())
        // Opening the job's page makes the server count one view; jobViews is null before that.
        waitFor("the job's view counted") { store.jobs[jobId]!!.get("jobViews")?.asLong == 1L }

        detail.findViewById<View>(R.id.gocheckApply).performClick()
        // The applied label is compared with its surrounding spaces.
        waitFor("the job shown as applied") { detail.findViewById<TextView>(R.id.applyText).text.toString() == " Applied " }
        assertTrue(store.jobApplicants[jobId]!!.contains(userId))

        val bookmark = detail.findViewById<CheckBox>(R.id.bookmark)
        assertTrue(!bookmark.isChecked)
        bookmark.performClick()
        // The shortlist is read from activityGoing for the job, and the user's id must be in it.
        waitFor("the shortlist on the server") { store.activityGoing[jobId]?.contains(userId) == true }
        // the saved jobs, opened again, hold it
        val list = savedJobs().jobsSavedFragment!!.requireView().findViewById<RecyclerView>(R.id.user_application_recyclerview)
        waitFor("the shortlisted job in the saved jobs") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.job_position)?.text?.toString() == role
        }
        // the job the page hands back to the search is applied to
        detail.onBackPressed()
        // Compared with true, because activityStatus returns a nullable value.
        assertEquals(true, (shadowOf(detail).resultIntent.getSerializableExtra("JOB") as JobInfo).activityStatus["apply_status"])
    }

    /** A job the owner of the institute posts (as UpsertJobActivity sends it): its id. */
    private fun postJob(role: String): String {
        val owner = facebookLogin(app)
        store.businessRoles.getOrPut(instituteId) { ConcurrentHashMap() }[owner.userId] = "OWNER"
        // StubServer.start() is called for the value it returns, which post uses as its target.
        com.zaldelor.activities.post(StubServer.start(), "entities/$instituteId/upsertJob", JsonObject().apply {
            addProperty("userId", owner.userId); addProperty("userToken", owner.userToken); addProperty("appId", app.getString(R.string.app_id))
            addProperty("jobRole", role); addProperty("jobDescription", "Runs the practicals"); addProperty("businessName", name)
            addProperty("jobType", "JOB_FULLTIME"); addProperty("jobMinExp", 1); addProperty("jobMaxExp", 3)
        })
        // The callers put the institute's id into the role, so single() finds this one job.
        return store.jobs.values.single { it.get("jobRole").asString == role }.get("jobId").asString
    }

    // J09, J50: the institute's new job is its job activity: a job row in a follower's Updates feed,
    // whose tap opens the job, as its share link (/a/<jobId>) does
    @Test
    fun j50_newJobIsAJobRowInTheFeedWhoseTapAndShareLinkOpenIt() {
        val role = "Lab Technician ${instituteId.drop(1)}"
        val jobId = postJob(role)
        // Adds the device user to the institute's followers, creating an insertion-ordered
        // synchronized set when none exists, so the user's feed includes the institute's job.
        store.businessFollowers.getOrPut(instituteId) { java.util.Collections.synchronizedSet(LinkedHashSet()) }.add(userId)
        signUpOnServer(app, "Kavya Rao")
        // feedRow returns the screen holding the feed, used for starts below, and the feed row
        // whose text includes the role.
        val (menu, row) = feedRow(app, role)
        assertTrue(hasText(row.findViewById(R.id.jobTypeExperience), "1 - 3 years"))
        row.findViewById<View>(R.id.job_detail_parent).performClick()
        val detail = Robolectric.buildActivity(JobDetailActivity::class.java, started(menu, JobDetailActivity::class.java, true)).setup().get()
        assertEquals(role, detail.findViewById<TextView>(R.id.jobRole).text.toString())
        // her like puts her picture and the count among the job's likers
        detail.findViewById<View>(R.id.like).performClick()
        // The user's like shows one liker picture and a count of one.
        waitFor("her picture among the likers") { detail.findViewById<View>(R.id.first_liked_image).visibility == View.VISIBLE }
        assertEquals("1", detail.findViewById<TextView>(R.id.liked_count).text.toString())

        // Storage permissions are granted first, so sharing goes straight to the link dialog.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        row.findViewById<View>(R.id.share_image).performClick()
        val link = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.link_text).text.toString()
        // The link ends in /a/ followed by the job's id.
        assertEquals("http://www.share-link.example/a/$jobId", link)
        // Opening the link in the app starts the job's page for that id as a plain start.
        CustomTabLinkOpener(menu).openLink(link)
        assertEquals(jobId, (started(menu, JobDetailActivity::class.java).getSerializableExtra("JOB") as JobInfo).jobId)
    }

    // J09, J50: a job in the institute's job list shares its link, and once broadcast is the reposter's: in her activities
    // and in another user's Updates feed, drawn as a repost of the job
    @Test
    fun j50_broadcastJobShowsInTheReposterssActivitiesAndOthersFeeds() {
        // Posts a job, lists the institute's jobs as a signed-up user, checks the share link, then
        // reposts the job with a text. The repost must show in the user's own activities and in
        // the feed of another signed-up account.
        val role = "Hostel Warden ${instituteId.drop(1)}"
        val jobId = postJob(role)
        signUpOnServer(app, "Kavya Rao")
        val search = Robolectric.buildActivity(JobSearchActivity::class.java,
            JobSearchActivity.createIntent(Robolectric.buildActivity(Activity::class.java).get(), instituteId)).setup().get()
        val jobs = search.findViewById<RecyclerView>(R.id.jobsRecyclerview)
        waitFor("the job in the list") { rowText(jobs, 0, R.id.job_position) == role }
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        jobs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.shareJob).performClick()
        assertEquals("http://www.share-link.example/a/$jobId", org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.link_text).text.toString())
        jobs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.broadcastJob).performClick()
        val repost = Robolectric.buildActivity(RePostActivity::class.java, started(search, RePostActivity::class.java)).setup().get()
        repost.findViewById<EditText>(R.id.repost_edittext).setText("Hiring at $name")
        repost.findViewById<View>(R.id.repost_button).performClick()
        // The repost screen finishing is taken as the repost being stored.
        waitFor("the repost to be posted") { repost.isFinishing }
        // A row counts as the repost only when it holds the repost text, the job's role and the
        // reposter's profile name.
        fun isRepost(row: View) = hasText(row, "Hiring at $name") && row.findViewById<TextView>(R.id.job_position).text.toString() == role
            && row.findViewById<TextView>(R.id.profile_name).text.toString() == "Kavya Rao"

        // The device user's own activities, opened with the owner role for a user node.
        val mine = Robolectric.buildActivity(MyActivities::class.java, MyActivities.createIntent(search, userId, UserRoleEnum.OWNER, NodeTypeEnum.USER, null)).setup().get()
        val list = mine.findViewById<RecyclerView>(R.id.myactivities_posted_recycler_view)
        // Every laid-out row is scanned, so the repost need not be the first item in the list.
        waitFor("the repost in her activities") { (0 until list.childCount).any { isRepost(list.getChildAt(it)) } }
        // A second account takes over the session and signs up, so its feed is checked as another
        // user.
        signInAs("fb-other-${System.nanoTime()}")
        signUpOnServer(app, "Neha Joshi")
        assertTrue(isRepost(feedRow(app, "Hiring at $name").second))
    }
}
