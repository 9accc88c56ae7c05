package com.zaldelor.activities.business

import com.zaldelor.activities.drain
import com.zaldelor.activities.feedRow
import com.zaldelor.activities.hasText
import com.zaldelor.activities.playServicesMetaData
import com.zaldelor.activities.shareViaGoCheck
import com.zaldelor.activities.post
import com.zaldelor.activities.signInOnDevice
import com.zaldelor.activities.signUpOnServer
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.home.pager.BusinessRankPagerAdapter
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.viewpagerindicator.CirclePageIndicator
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.response.business.BusinessProfileInfo
import com.zaldelor.R
import com.zaldelor.activities.common.FilterSelectorsActivity
import com.zaldelor.activities.common.LocationSearchActivity
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillCategoryInfo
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.Duration

/**
 * The institute jobs, started the way the app starts them (the Application from the manifest, a
 * user signed in through the login endpoint, institutes stored on stubs/server):
 * J22 institute search finds a stored institute and opens its page; J29 the page shows it,
 * follow reaches the server and its share via GoCheck is the visitor's post in the feed; J30 a
 * new institute added from the choose-type screen; J32 its owner edits it from the settings and
 * gives it a new logo; both forms send nothing while a required field is missing.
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
        playServicesMetaData(app)
        userId = signInOnDevice(app).userId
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

    /** The add screen (started with [intent]) filled in for [instituteName] and sent; [before] runs first. */
    private fun addInstitute(intent: Intent, instituteName: String, before: (AddBusinessActivity) -> Unit = {}): AddBusinessActivity {
        val add = Robolectric.buildActivity(AddBusinessActivity::class.java, intent).setup().get()
        before(add)
        add.findViewById<EditText>(R.id.institute_name).setText(instituteName)
        add.findViewById<EditText>(R.id.address_line1).setText("4 River Lane")
        add.findViewById<EditText>(R.id.locality_et).setText("Nagpur, India")
        add.findViewById<EditText>(R.id.phone).setText("9876543210")
        add.findViewById<View>(R.id.next_button).performClick()
        return add
    }

    /** The next start of [screen] (earlier tests' starts stay queued in Robolectric's list). */
    private fun started(from: Activity, screen: Class<*>): Intent {
        var found: Intent? = null
        waitFor("${screen.simpleName} to start") {
            shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == screen.name }?.let { found = it }
            found != null
        }
        return found!!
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
        assertEquals("Follow", row.findViewById<TextView>(R.id.follow).text.toString())
        // its logo is a small one, and its name within a screen of the row's top
        val logo = row.findViewById<View>(R.id.institute_profile_image)
        assertTrue(logo.width < row.width / 4 && row.findViewById<View>(R.id.institute_name).bottom < app.resources.displayMetrics.heightPixels)

        val page = openFirstResult(search, list)
        assertEquals(BusinessDetailActivity::class.java.name, page.component?.className)
        assertTrue(StubServer.store.sent("business/$instituteId/getProfileInfo").isNotEmpty())

        // the search's home, for me following none: the icons of two of the Suggested Institutes
        // grid's three cards follow them; Institutes You Follow lists both, with no loading row,
        // and the grid lays out the other cards, each once
        val third = StubServer.store.newId("b")
        val thirdName = "Riverbank${third.drop(1)} School of Crafts"
        StubServer.store.businesses[third] = institute(third, thirdName, "Pune", "9 Bank Road, Pune", "")
        val home = Robolectric.buildActivity(InstituteSearchActivity::class.java, InstituteSearchActivity.createIntent(app, "")).setup().get()
        val grid = home.findViewById<View>(R.id.suggestedInclude).findViewById<RecyclerView>(R.id.recyclerview)
        val cards = { (0 until grid.childCount).mapNotNull { grid.getChildAt(it).findViewById<TextView?>(R.id.institute_name)?.text?.toString() } }
        waitFor("the suggested institutes") { cards().contains(thirdName) }
        val suggested = cards()
        for (followed in listOf(name, thirdName)) {
            (0 until grid.childCount).map { grid.getChildAt(it) }.first { hasText(it, followed) }.findViewById<View>(R.id.follow_institute).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val following = home.findViewById<View>(R.id.followingInclude)
        val rows = following.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor("both institutes I follow, no loading row") {
            val shown = (0 until rows.childCount).map { rows.getChildAt(it) }
            following.isShown && shown.size == 2 && listOf(name, thirdName).all { n -> shown.any { hasText(it, n) } }
        }
        waitFor("the grid laid out") { grid.itemAnimator?.isRunning != true && !grid.isLayoutRequested }
        assertEquals(suggested - name - thirdName, cards())

        // followed, with no programs: its search row offers neither Follow nor Apply
        val followed = search(query).second.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.follow, R.id.apply).map { followed.findViewById<View>(it).visibility })
    }

    // J22: the search's home lists the institutes I follow; a place picked for the filter narrows
    // the search typed before it to that place, nearest first (the sort a place brings); with the
    // box cleared the header names the place, with neither a place nor a text none
    @Test
    @Config(qualifiers = "w411dp-h2400dp") // a tall screen: the location screen lays out all its cities
    fun j22_aPlacePickedForTheFilterNarrowsTheSearchNearestFirst() {
        val store = StubServer.store
        store.businessFollowers[instituteId] = mutableSetOf(userId)
        store.businesses[instituteId]!!.add("geoPoint", JsonObject().apply { addProperty("lat", 18.60); addProperty("lon", 73.80) })
        // a second institute in Pune, at the point the location screen gives Pune
        val central = store.newId("b")
        store.businesses[central] = institute(central, "Central${central.drop(1)} Institute of Music", "Pune", "1 MG Road, Pune", "").apply {
            add("geoPoint", JsonObject().apply { addProperty("lat", 18.520430); addProperty("lon", 73.856743) })
        }
        val far = store.newId("b")
        store.businesses[far] = institute(far, "Northgate${far.drop(1)} Institute of Art", "Nashik", "5 Gate Road, Nashik", "")
        // eight more in Pune, with no point (the farthest), so the search there holds a sponsor row (third); the first two
        // sponsored, so the row is a carousel
        val riverside = List(8) { store.newId("b").also { id -> store.businesses[id] = institute(id, "Riverside${id.drop(1)} Institute", "Pune", "7 River Road, Pune", "") } }
        val sponsored = riverside.first()
        riverside.take(2).forEach { store.businesses[it]!!.addProperty("sponsored", true) }
        val search = Robolectric.buildActivity(InstituteSearchActivity::class.java, InstituteSearchActivity.createIntent(app, null)).setup().get()
        waitFor("the institute I follow") { search.followingInstituteAdapter.response.businesses!!.any { it?.id == instituteId } }
        // a text searched first: the institutes anywhere
        search.findViewById<EditText>(R.id.inputSearch).setText("institute")
        waitFor("the institutes anywhere") { search.instituteSearchAdapter.followingResponse.businesses!!.any { it?.id == far } }
        val header = search.findViewById<TextView>(R.id.search_result_text)
        val anywhere = header.text.toString()

        search.findViewById<View>(R.id.location).performClick()
        val open = shadowOf(search).nextStartedActivityForResult
        val location = Robolectric.buildActivity(LocationSearchActivity::class.java, open.intent).setup().get()
        val cities = location.findViewById<RecyclerView>(R.id.recentLocationResults)
        var pune: View? = null
        waitFor("Pune among the cities") {
            pune = (0 until cities.childCount).map { cities.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.heading)?.text.toString() == "Pune" }
            pune != null
        }
        pune!!.findViewById<View>(R.id.single_home_layout).performClick()
        shadowOf(search).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(location).resultIntent)
        // the filter panel opened and closed: the search runs
        search.findViewById<View>(R.id.filter_image).performClick()
        search.findViewById<View>(R.id.main_filter).findViewById<View>(R.id.apply).performClick() // not a result row's apply
        waitFor("the institutes in Pune") { header.text.toString() != anywhere }
        val list = search.findViewById<RecyclerView>(R.id.institute_recyclerview)
        waitFor("the sponsored institute in the sponsor row") { list.findViewHolderForAdapterPosition(2)?.itemView?.let { hasText(it, "Riverside${sponsored.drop(1)}") } == true }
        // a tap on its carousel card tracks the CLICK and opens that institute's page
        val carousel = list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<RecyclerView>(R.id.trending_recycler_view)
        (0 until carousel.childCount).map { carousel.getChildAt(it) }.first { hasText(it, "Riverside${sponsored.drop(1)}") }.performClick()
        started(search, BusinessDetailActivity::class.java)
        waitFor("the card's CLICK tracked and its institute's page asked for") {
            store.sent("entities/$sponsored/trackSponsorAd").any { it.get("conversionType")?.asString == "CLICK" } && store.sent("business/$sponsored/getProfileInfo").isNotEmpty()
        }
        store.businesses[riverside[1]]!!.remove("sponsored") // one sponsor left, as the later jobs' sponsor cards expect
        assertTrue(header.text.endsWith(" Results for institute"))
        // the box, beside the filter's badge, has room to draw the typed text
        val box = search.findViewById<View>(R.id.inputSearch)
        assertTrue(box.width > (box.parent as View).width / 2)
        val shown = search.instituteSearchAdapter.followingResponse.businesses!!.mapNotNull { it?.id }
        assertEquals(central, shown.first())
        assertTrue(instituteId in shown && shown.all { store.businesses[it]!!.get("location").asString.contains("pune", true) })
        assertEquals("DISTANCE", StubServer.store.sent("search/business/EDUCATION").last().get("sortby").asString)
        search.findViewById<View>(R.id.search_clear).performClick()
        waitFor("the institutes in Pune, the box cleared") { header.text.endsWith(" Results for Pune") }
        // the filter applied again, with one sponsor now: the row's single card names it
        search.findViewById<View>(R.id.filter_image).performClick()
        search.findViewById<View>(R.id.main_filter).findViewById<View>(R.id.apply).performClick()
        waitFor("the single sponsor card") { list.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<View>(R.id.single_ad_card_image)
            ?.let { it.isShown && it.findViewById<TextView>(R.id.institute_name).text.toString() == "Riverside${sponsored.drop(1)} Institute" } == true }

        // a new search's box typed in and cleared again
        val again = Robolectric.buildActivity(InstituteSearchActivity::class.java, InstituteSearchActivity.createIntent(app, null)).setup().get()
        again.findViewById<EditText>(R.id.inputSearch).setText("lake")
        again.findViewById<View>(R.id.search_clear).performClick()
        waitFor("the institutes anywhere") { again.findViewById<TextView>(R.id.search_result_text).text.endsWith(" Search Results") }
    }

    // J22: the filter panel's program (level and program) and skill choices narrow the search to
    // the institutes whose programs fit them; with a level picked, the skill picker's stream panel
    // lists the streams of that level's programs alone
    @Test
    fun j22_programAndSkillFiltersNarrowTheSearch() {
        val store = StubServer.store
        val word = "Orchard" + store.newId("")
        val (design, welding) = listOf("Design" to ("B.Des" to "k-sketch"), "Welding" to ("Diploma in Welding" to "k-weld")).map { (what, program) ->
            val id = store.newId("b")
            store.businesses[id] = institute(id, "$word School of $what", "Pune", "2 Hill Road, Pune", "")
            val itemId = store.newId("")
            store.programs[itemId] = JsonObject().apply {
                addProperty("itemId", itemId); addProperty("businessId", id); addProperty("itemName", program.first)
                addProperty("itemType", program.first); addProperty("itemCategoryId", if (what == "Design") "c-ug" else "c-dip")
                addProperty("itemSubCategoryId", store.newId("c").also { c -> store.skillCategories.add(JsonObject().apply {
                    addProperty("skillCategoryId", c); addProperty("skillCategory", "$what $word"); addProperty("skillType", "ACADEMIC_SKILL") }) })
                add("itemSkills", com.google.gson.JsonArray().apply { add(JsonObject().apply { addProperty("skillId", program.second) }) })
            }
            id
        }
        val search = Robolectric.buildActivity(InstituteSearchActivity::class.java, InstituteSearchActivity.createIntent(app, null)).setup().get()
        search.findViewById<EditText>(R.id.inputSearch).setText(word.lowercase())
        val shown = { search.instituteSearchAdapter.followingResponse.businesses!!.mapNotNull { it?.id } }
        waitFor("both institutes") { shown().toSet() == setOf(design, welding) }
        val panel = search.findViewById<View>(R.id.main_filter)
        /** The panel's [button] picker answering with [skill] (and [category]), then the search. */
        fun pick(button: Int, skill: Skill, category: SkillCategoryInfo? = null) {
            search.findViewById<View>(R.id.filter_image).performClick()
            panel.findViewById<View>(button).performClick()
            val picker = shadowOf(search).nextStartedActivityForResult
            shadowOf(search).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("selectedSkills", hashSetOf(skill))
                .apply { category?.let { putExtra("selectedCategory", it) } })
            panel.findViewById<View>(R.id.apply).performClick()
        }
        pick(R.id.program_name, Skill("p-bdes", "B.Des"), SkillCategoryInfo().apply { skillCategory = "Undergraduate"; skillCategoryId = "c-ug" })
        waitFor("the design school alone") { shown() == listOf(design) }
        search.findViewById<View>(R.id.filter_image).performClick()
        panel.findViewById<View>(R.id.skill).performClick()
        val skills = Robolectric.buildActivity(FilterSelectorsActivity::class.java, shadowOf(search).nextStartedActivityForResult.intent).setup().get()
        skills.findViewById<View>(R.id.selectorText).performClick()
        val streams = skills.findViewById<RecyclerView>(R.id.filter_list_view)
        waitFor("the level's streams") { (0 until streams.childCount).any { hasText(streams.getChildAt(it), "Design $word") } }
        assertFalse(hasText(streams, "Welding $word"))
        panel.findViewById<View>(R.id.program_name_cancel).performClick()
        panel.findViewById<View>(R.id.apply).performClick()
        waitFor("both institutes again") { shown().toSet() == setOf(design, welding) }
        pick(R.id.skill, Skill("k-weld", "Welding"))
        waitFor("the welding school alone") { shown() == listOf(welding) }
        // its row names its program
        val list = search.findViewById<RecyclerView>(R.id.institute_recyclerview)
        waitFor("the welding school's row") { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.institute_name)?.text?.toString() == "$word School of Welding" }
        assertEquals("Diploma in Welding", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.reviews).text.toString())
    }

    // J22: the search box touched on the search's home lists the institutes visited, newest
    // first, and a rating given on one keeps them so
    @Test
    fun j22_recentlyVisitedInstitutesStayNewestFirstWhenOneIsRated() {
        val newer = StubServer.store.newId("b")
        val newerName = "Greenfield${newer.drop(1)} College"
        StubServer.store.businesses[newer] = institute(newer, newerName, "Pune", "5 Field Road, Pune", "")
        io.realm.Realm.getDefaultInstance().executeTransaction { realm ->
            realm.delete(com.zaldelor.model.realmobj.RealmRecentInstitute::class.java)
            listOf(instituteId to name, newer to newerName).forEachIndexed { i, (id, title) ->
                realm.insertOrUpdate(com.zaldelor.model.realmobj.RealmRecentInstitute().apply {
                    businessId = id; businessName = title; recentTimeStamp = java.util.Date(1_000L + i)
                })
            }
        }
        val home = Robolectric.buildActivity(InstituteSearchActivity::class.java, InstituteSearchActivity.createIntent(app, "")).setup().get()
        home.findViewById<EditText>(R.id.inputSearch).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
        val recent = home.findViewById<View>(R.id.recentlyVisitedInclude).findViewById<RecyclerView>(R.id.recyclerview)
        val rows = { (0 until recent.childCount).map { recent.getChildAt(it) } }
        waitFor("the institutes visited") { rows().map { it.findViewById<TextView>(R.id.profile_name).text.toString() } == listOf(newerName, name) }
        rows()[0].findViewById<View>(R.id.bar5).performClick()
        waitFor("the rating shown") { rows().any { it.findViewById<View>(R.id.your_rating).visibility == View.VISIBLE } }
        assertEquals(listOf(newerName, name), rows().map { it.findViewById<TextView>(R.id.profile_name).text.toString() })
    }

    @Test
    fun j29_pageFromSearchShowsTheInstituteAndFollowAndShareReachTheServer() {
        // its share links name it by a shareId of its own
        StubServer.store.businesses[instituteId]!!.addProperty("shareId", "lakeside-$instituteId")
        // two more similar institutes (the strip then holds three at least)
        for (place in listOf("Kumta", "Karwar")) StubServer.store.newId("b").let { StubServer.store.businesses[it] = institute(it, "$place College", place, "1 Beach Road, $place", "") }
        val (search, list) = search(name.substringBefore(' ').lowercase())
        val page = Robolectric.buildActivity(BusinessDetailActivity::class.java, openFirstResult(search, list)).setup().get()
        waitFor("the institute's profile") {
            page.findViewById<TextView>(R.id.institute_name).text.toString() == name
        }
        assertEquals("12 Lake Road, Pune", page.findViewById<TextView>(R.id.address).text.toString())
        assertEquals("Admissions open", page.findViewById<TextView>(R.id.status).text.toString())
        assertEquals(page.getString(R.string.nr), page.findViewById<TextView>(R.id.rating).text.toString())
        // the other stored institute of the same type, among the similar ones
        val similar = page.findViewById<RecyclerView>(R.id.similar_institute_recyclerview)
        val shownNow = { (similar.adapter as com.zaldelor.adapters.TrendingInstituteAdapter?)?.response?.businesses }
        // the loading row (a null entry) gone and the first row bound
        waitFor("the similar institutes") { shownNow()?.let { it.isNotEmpty() && it.all { b -> (b as Any?) != null } } == true && similar.findViewHolderForAdapterPosition(0) != null }
        val shown = shownNow()!!
        assertTrue(shown.any { it.name == "Hilltop Commerce College" } && shown.none { it.id == instituteId })
        assertEquals("${shown[0].name}, ${shown[0].location}", similar.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.institute_name).text.toString())
        // following the strip's first card leaves the others laid out in order, each once
        val laidOut = { (0 until similar.childCount).map { similar.getChildAt(it) }.sortedBy { it.left }
            .map { it.findViewById<TextView>(R.id.institute_name).text.toString() } }
        val (first, rest) = shown[0].id to shown.drop(1).map { "${it.name}, ${it.location}" }
        similar.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.follow_connection).performClick()
        waitFor("the strip's follow") { StubServer.store.businessFollowers[first]?.contains(userId) == true }
        waitFor("the strip without it") { laidOut().let { it.size > 1 && it == rest.take(it.size) } }

        val follow = page.findViewById<ImageView>(R.id.follow_button)
        // the follow, contact and share row draws its icons
        for (id in listOf(R.id.follow_button, R.id.call_business, R.id.email_business, R.id.share_business)) assertNotNull(page.findViewById<ImageView>(id).drawable)
        assertEquals(View.VISIBLE, follow.visibility)
        follow.performClick()
        waitFor("the follow to come back") { follow.visibility == View.GONE }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.follow_network_button).visibility)
        assertTrue(StubServer.store.businessFollowers[instituteId]!!.contains(userId))

        // Share via GoCheck by the visitor: their post of the institute, not awaiting the owners
        val posted = shareViaGoCheck(page, "Meera Joshi", "b/lakeside-$instituteId", "Have a look $instituteId")
        assertEquals("share_business_profile", posted.get("activityType").asString)
        assertEquals(userId, posted.getAsJsonObject("activityActor").get("id").asString)
        assertTrue(posted.get("activityId").asString !in StubServer.store.pendingActivities)

        // in another user's home feed, under the visitor's (signed-up) name; a tap on it opens the institute
        signInOnDevice(app); signUpOnServer(app, "Neha Joshi")
        val (menu, row) = feedRow(app, "Have a look $instituteId")
        assertEquals("Meera Joshi", row.findViewById<TextView>(R.id.profile_name).text.toString())
        // its share button shares the institute's link again
        row.findViewById<View>(R.id.share_image_shared).performClick()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.link_text).text.endsWith("/b/lakeside-$instituteId"))
        row.findViewById<View>(R.id.activity_description).performClick()
        assertEquals(instituteId, (started(menu, BusinessDetailActivity::class.java).getSerializableExtra("businessProfileInfo") as BusinessProfileInfo).id)
    }

    // J29: an institute's rankings are shown with their page dots, and their auto-scroll timer
    // stops with the page
    @Test
    fun j29_theRankingsStopScrollingWhenThePageIsDestroyed() {
        StubServer.store.businesses[instituteId]!!.add("rankings", JsonParser.parseString("""[{"rank":2,"rankSource":"City Design Survey"}]"""))
        val (search, list) = search(name.substringBefore(' ').lowercase())
        val page = Robolectric.buildActivity(BusinessDetailActivity::class.java, openFirstResult(search, list)).setup()
        val pager = page.get().findViewById<ViewPager>(R.id.rankingsViewPager)
        waitFor("the rankings") { pager.adapter != null }
        assertEquals(pager, page.get().findViewById<CirclePageIndicator>(R.id.rankingsIndicator).viewPager)
        page.pause().stop().destroy()
        // a cancelled timer takes no more tasks
        val timer = (pager.adapter as BusinessRankPagerAdapter).timer!!
        assertTrue(runCatching { timer.schedule(object : java.util.TimerTask() { override fun run() {} }, 60_000L) }.isFailure)
    }

    // J29: the open page given another institute (a new intent, as a push opens it) shows that
    // institute's rankings, not the first one's
    @Test
    fun j29_aNewIntentShowsTheOtherInstitutesRankings() {
        val other = StubServer.store.newId("b")
        val otherName = "Seaview${other.drop(1)} Academy"
        StubServer.store.businesses[other] = institute(other, otherName, "Goa", "2 Sea Road, Goa", "")
        for ((id, source) in listOf(instituteId to "City Design Survey", other to "State Arts Survey"))
            StubServer.store.businesses[id]!!.add("rankings", JsonParser.parseString("""[{"rank":2,"rankSource":"$source"}]"""))
        val (search, list) = search(name.substringBefore(' ').lowercase())
        val page = Robolectric.buildActivity(BusinessDetailActivity::class.java, openFirstResult(search, list)).setup()
        val pager = page.get().findViewById<ViewPager>(R.id.rankingsViewPager)
        val shown = { (pager.adapter as BusinessRankPagerAdapter?)?.rankList?.map { it.rankSource } }
        waitFor("the institute's rankings") { shown() == listOf("City Design Survey") }
        val (again, rows) = search(otherName.substringBefore(' ').lowercase())
        drain(again)
        page.newIntent(openFirstResult(again, rows))
        waitFor("the other institute") { page.get().findViewById<TextView>(R.id.institute_name).text.toString() == otherName }
        waitFor("the other institute's rankings") { shown() == listOf("State Arts Survey") }
    }

    // J29: a page left while it loads takes none of the answers that come after: its reviews are
    // not filled in, its rankings not set scrolling
    @Test
    fun j29_aPageLeftWhileItLoadsTakesNoLateAnswers() {
        StubServer.store.businessRatings[instituteId] = mutableMapOf("u-reader" to JsonObject().apply {
            addProperty("rating", 4); addProperty("review", "Bright studios"); addProperty("reviewTime", 1_000L) })
        StubServer.store.businesses[instituteId]!!.add("rankings", JsonParser.parseString("""[{"rank":2,"rankSource":"City Design Survey"}]"""))
        val (search, list) = search(name.substringBefore(' ').lowercase())
        val asked = StubServer.store.sent("business/$instituteId/getReviews").size
        // created and left before any answer is handled (setup would handle them)
        val page = Robolectric.buildActivity(BusinessDetailActivity::class.java, openFirstResult(search, list)).create().start().resume()
        page.pause().stop().destroy()
        val end = System.currentTimeMillis() + 3_000
        while (StubServer.store.sent("business/$instituteId/getReviews").size == asked && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, page.get().findViewById<LinearLayout>(R.id.container_reviews).childCount)
        assertNull(page.get().findViewById<ViewPager>(R.id.rankingsViewPager).adapter)
    }

    @Test
    fun j30_newInstituteIsCreatedForItsOwnerAndItsPageOpens() {
        val choose = Robolectric.buildActivity(ChooseBusinessTypeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        choose.findViewById<RecyclerView>(R.id.card_recycler_view).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.card_view).performClick()
        val newName = "Riverbank${System.nanoTime()} Academy"
        val add = addInstitute(shadowOf(choose).nextStartedActivityForResult.intent, newName) { add ->
            // the place taken from the map picker, at a spot the geocoder knows no address for,
            // with its pincode written with a space
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
            add.findViewById<View>(R.id.autofill).performClick()
            val pick = shadowOf(add).nextStartedActivityForResult.intent
            val picker = Robolectric.buildActivity(com.draveren.leku.LocationPickerActivity::class.java, pick).setup().get()
            picker.addressInput.setText("4 River Lane, Nagpur")
            picker.zipcodeInput.setText("440 001")
            picker.doneButton.performClick()
            shadowOf(add).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        }
        val page = started(add, BusinessDetailActivity::class.java)

        val (id, stored) = StubServer.store.businesses.entries.single { it.value.get("businessName").asString == newName }
        assertEquals("EDUCATION", stored.get("entityType").asString)
        assertEquals("4 River Lane", stored.get("address").asString)
        assertEquals("+919876543210", stored.get("phoneNo").asString)
        assertEquals("OWNER", StubServer.store.businessRoles[id]!![userId])
        val profile = page.getSerializableExtra("businessProfileInfo") as BusinessProfileInfo
        assertEquals(id, profile.id)
        assertEquals(UserRoleEnum.OWNER, profile.userRole)
        assertTrue(add.isFinishing)
    }

    // J30 on a phone set to Turkish: the Education card still opens the form
    @Test
    fun j30_educationCardOpensTheFormInTurkish() {
        val locale = java.util.Locale.getDefault()
        java.util.Locale.setDefault(java.util.Locale("tr", "TR"))
        try {
            val choose = Robolectric.buildActivity(ChooseBusinessTypeActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            choose.findViewById<RecyclerView>(R.id.card_recycler_view).findViewHolderForAdapterPosition(0)!!
                .itemView.findViewById<View>(R.id.card_view).performClick()
            assertEquals(AddBusinessActivity::class.java.name, shadowOf(choose).nextStartedActivity?.component?.className)
        } finally {
            java.util.Locale.setDefault(locale)
        }
    }

    @Test
    fun j32_ownerEditsTheInstituteFromItsSettingsAndTheServerKeepsIt() {
        val store = StubServer.store
        store.businesses[instituteId]!!.apply {
            addProperty("phoneNo", "+919812345678")
            addProperty("emailId", "office@lakeside.example")
            add("entityFeatures", JsonObject().apply { addProperty("Campus", "12 acres") })
        }
        store.businessRoles.getOrPut(instituteId) { java.util.concurrent.ConcurrentHashMap() }[userId] = "OWNER"
        // what the page's settings button starts for its owner
        val settings = Robolectric.buildActivity(InstituteSettingsActivity::class.java,
            Intent(app, InstituteSettingsActivity::class.java).putExtra("business_id", instituteId)
                .putExtra("user_role", UserRoleEnum.OWNER)).setup().get()
        settings.findViewById<View>(R.id.update_institute).performClick()
        val edit = Robolectric.buildActivity(EditInstituteActivity::class.java,
            shadowOf(settings).nextStartedActivityForResult.intent).setup().get()
        waitFor("the stored profile in the form") {
            edit.findViewById<EditText>(R.id.name_edittext).text.toString() == name
        }
        assertEquals("12 Lake Road, Pune", edit.findViewById<EditText>(R.id.address_edittext).text.toString())
        assertEquals("+919812345678", edit.findViewById<EditText>(R.id.phone_edittext).text.toString())
        assertEquals(1, edit.fieldIds.size)

        edit.findViewById<EditText>(R.id.status_edittext).setText("Admissions closed")
        // a new logo: picked from the device's gallery, cropped (square), then taken
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        edit.findViewById<View>(R.id.profile_image).performClick()
        val slider = edit.imageSliderDialog!!
        slider.nagDialog.findViewById<View>(R.id.photo_library).performClick()
        val pick = shadowOf(edit).nextStartedActivityForResult.intent
        // the picker answers with a photo of the photos app
        val logo = android.net.Uri.parse("content://com.google.android.apps.photos.contentprovider/0/1/${System.nanoTime()}")
        val jpeg = java.io.ByteArrayOutputStream().also {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it)
        }.toByteArray()
        shadowOf(app.contentResolver).registerInputStreamSupplier(logo) { java.io.ByteArrayInputStream(jpeg) }
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, Intent().setData(logo))
        val cropIntent = shadowOf(edit).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(com.theartofdev.edmodo.cropper.CropImageActivity::class.java, cropIntent).setup().get()
        shadowOf(edit).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        slider.doneButton.performClick()
        edit.findViewById<View>(R.id.save_button).performClick()
        waitFor("the edit screen to close") { edit.isFinishing }

        val stored = store.businesses[instituteId]!!
        assertEquals("Admissions closed", stored.get("statusMessage").asString)
        assertEquals(name, stored.get("businessName").asString)
        assertEquals("12 acres", stored.getAsJsonObject("entityFeatures").get("Campus").asString)
        assertTrue(store.images.containsKey(stored.get("profilePic").asString.substringAfterLast('/')))
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
    }

    @Test
    fun j30_aStoredInstituteOfTheNameIsOfferedForClaimAndSkippingCreatesANewOne() {
        val add = addInstitute(Intent(app, AddBusinessActivity::class.java), name)
        val claimIntent = started(add, SearchClaimActivity::class.java)
        val claim = Robolectric.buildActivity(SearchClaimActivity::class.java, claimIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val row = claim.findViewById<RecyclerView>(R.id.search_claim_recyclerview).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(name, row.findViewById<TextView>(R.id.institute_name).text.toString())
        assertEquals("12 Lake Road, Pune", row.findViewById<TextView>(R.id.institute_place).text.toString())

        claim.findViewById<View>(R.id.skip_button).performClick()
        waitFor("the claim screen to close") { claim.isFinishing }
        val result = shadowOf(claim)
        shadowOf(add).receiveResult(claimIntent, result.resultCode, result.resultIntent)
        val page = started(add, BusinessDetailActivity::class.java)

        val profile = page.getSerializableExtra("businessProfileInfo") as BusinessProfileInfo
        assertTrue(profile.id != instituteId)
        assertEquals(name, StubServer.store.businesses[profile.id]!!.get("businessName").asString)
        assertEquals("OWNER", StubServer.store.businessRoles[profile.id]!![userId])
    }

    @Test
    fun j30_j32_theFormsSendNothingWithoutTheirRequiredFields() {
        // add: neither phone nor e-mail
        val add = Robolectric.buildActivity(AddBusinessActivity::class.java).setup().get()
        val lonely = "Nophone${System.nanoTime()} School"
        add.findViewById<EditText>(R.id.institute_name).setText(lonely)
        add.findViewById<EditText>(R.id.address_line1).setText("9 Quiet Street")
        add.findViewById<EditText>(R.id.locality_et).setText("Pune, India")
        add.findViewById<View>(R.id.next_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Either Phone Number or Email Id is must", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(StubServer.store.sent("findMyBusiness").none { it.get("businessName")?.asString == lonely })

        // edit: the name emptied
        StubServer.store.businesses[instituteId]!!.apply {
            addProperty("phoneNo", "")
            add("entityFeatures", JsonObject())
        }
        StubServer.store.businessRoles.getOrPut(instituteId) { java.util.concurrent.ConcurrentHashMap() }[userId] = "OWNER"
        val edit = Robolectric.buildActivity(EditInstituteActivity::class.java,
            Intent(app, EditInstituteActivity::class.java).putExtra("business_Id", instituteId)).setup().get()
        val nameField = edit.findViewById<EditText>(R.id.name_edittext)
        waitFor("the stored profile in the form") { nameField.text.toString() == name }
        nameField.setText("")
        edit.findViewById<View>(R.id.save_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Cannot be empty", nameField.error?.toString())
        assertTrue(!edit.isFinishing && StubServer.store.sent("$instituteId/updateProfileInfo").isEmpty())
        assertEquals(name, StubServer.store.businesses[instituteId]!!.get("businessName").asString)

        // the name given back, but the server refuses the save (the user is no longer its owner)
        StubServer.store.businessRoles[instituteId]!!.remove(userId)
        nameField.setText(name)
        edit.findViewById<View>(R.id.save_button).performClick()
        waitFor("the refused save") { StubServer.store.sent("$instituteId/updateProfileInfo").isNotEmpty() && edit.findViewById<View>(R.id.save_button).isEnabled }
        assertTrue(!edit.isFinishing && shadowOf(edit).resultCode != Activity.RESULT_OK)
    }
}
