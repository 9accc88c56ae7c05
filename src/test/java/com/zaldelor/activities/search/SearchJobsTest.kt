package com.zaldelor.activities.search

import com.zaldelor.activities.signInOnDevice
import com.zaldelor.activities.facebookLogin
import com.zaldelor.activities.post
import com.zaldelor.activities.drain
import com.zaldelor.activities.hasText
import com.zaldelor.activities.idle
import com.zaldelor.activities.waitFor
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.location.Address
import android.location.Geocoder
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.api.ApiService
import app.api.RetrofitFactory
import app.api.UserApi
import app.follow.tag.ShareDialog
import app.search.listeners.ProgramsSearchScrollListener
import app.util.CustomTabLinkOpener
import app.util.GenericApis
import app.util.PreferenceStore
import com.draveren.leku.LocationPickerActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zaldelor.R
import com.zaldelor.activities.common.ArticleSearchActivity
import com.zaldelor.activities.common.DeepLinkActivity
import com.zaldelor.activities.common.LocationSearchActivity
import com.zaldelor.activities.common.SkillDetailActivity
import com.zaldelor.enumeration.ShareType
import com.zaldelor.enumeration.SkillFeatureType
import com.zaldelor.enumeration.SortByEnum
import com.zaldelor.model.response.ExamProfileInfo
import app.activities.ActivityListFragment
import app.activities.InstituteListFragment
import app.activities.ProgramListFragment
import app.adapters.ConnectionsAdapter
import com.zaldelor.activities.user.SignupActivity
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.response.FollowNode
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.PlaceInfo
import com.zaldelor.model.request.search.SearchFilter
import com.zaldelor.model.request.search.SearchRequest
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.realmobj.RealmRecentSearch
import com.zaldelor.model.realmobj.RealmRecentSearchObj
import com.zaldelor.model.RealmSignupRequest
import com.zaldelor.model.SignupRequest
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillCategoryInfo
import com.zaldelor.enumeration.SkillTypeEnum
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.Collections
import java.util.Locale

/**
 * The search jobs (J21, J23-J28) for a signed-in user, with programs, exams, people and articles
 * stored on stubs/server; each screen is opened with the intent its caller builds and followed on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp") // a tall screen: the lists lay out all their rows
class SearchJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var userId: String
    private lateinit var token: String
    /** A tag of this test's own, in the names it stores (the store lives as long as the JVM). */
    private val tag = "Q" + System.nanoTime().toString().takeLast(6)

    @Before
    fun signIn() {
        StubServer.start()
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
        val login = signInOnDevice(app, "fb-search-${System.nanoTime()}")
        userId = login.userId
        token = login.userToken
    }

    /** A program of an institute in [place], stored on the server. */
    private fun storeProgram(name: String, place: String = "Pune"): String {
        val id = StubServer.store.newId("i")
        StubServer.store.programs[id] = JsonObject().apply {
            addProperty("itemId", id)
            addProperty("itemName", name)
            addProperty("itemType", "COURSE")
            addProperty("businessId", "b-$tag")
            addProperty("businessName", "Riverside College")
            addProperty("businessLocation", place)
            addProperty("businessType", "EDUCATION")
            add("itemGalleryPhotos", JsonArray())
            add("itemFollowerPics", JsonArray())
            add("itemSearchKeywords", JsonArray())
        }
        return id
    }

    private fun storeExam(name: String): String {
        val id = StubServer.store.newId("e")
        StubServer.store.exams[id] = JsonObject().apply {
            addProperty("examId", id)
            addProperty("examName", name)
            addProperty("examCategory", "Engineering")
            addProperty("examInfo", "A national entrance test")
            addProperty("examLogo", "")
        }
        return id
    }

    // J23: a typed query finds the stored program; the home sections came from the server
    @Test
    fun j23_programSearchFindsStoredProgram() {
        val name = "Marine Biology $tag"
        val programId = storeProgram(name)
        storeProgram("Applied Geology")
        val search = Robolectric.buildActivity(ProgramsSearchActivity::class.java,
            ProgramsSearchActivity.createIntent(app, null)).setup().get()
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.homeView).visibility)
        // the home's suggested row follows the program on the server
        waitFor("the suggested program") { rowIn(search.findViewById<View>(R.id.suggestedInclude).findViewById(R.id.recyclerview), name) }
            .findViewById<View>(R.id.actionIcon).performClick()
        waitFor("the follow on the server") { StubServer.store.programFollowers[programId]?.takeIf { userId in it } }
        search.findViewById<EditText>(R.id.inputSearch).setText(tag.lowercase())
        val row = waitFor("the program row") { row(search, R.id.programs_recyclerview, name) }
        assertEquals("1 results", search.findViewById<TextView>(R.id.search_result_text).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.institute_name).text.contains("Riverside College"))
        // the search asks the server for its sponsor row too (its answer carries a tracking id)
        waitFor("the sponsors") { search.programAdapter!!.sponsors!!.trackingId.takeIf { it.isNotEmpty() } }
        val sent = StubServer.store.sent("search/item/EDUCATION").last()
        assertEquals(tag.lowercase(), sent.get("searchText").asString)
        assertTrue(StubServer.store.sent("search/PROGRAM_SKILL/skillCategories/true").isNotEmpty())
        assertTrue(StubServer.store.sent("users/$userId/getItemsFollowing").isNotEmpty())
        // a place picked for the filter shows its badge; the box beside it has room to draw the typed text
        search.findViewById<View>(R.id.location).performClick()
        val open = shadowOf(search).nextStartedActivityForResult
        shadowOf(search).receiveResult(open.intent, Activity.RESULT_OK, Intent().putExtra("SELECTED_PLACE",
            PlaceInfo().apply { place = "Pune"; geoPoint = GeoPoint(18.52, 73.85) }))
        waitFor("the program in Pune") { row(search, R.id.programs_recyclerview, name)
            ?.takeIf { StubServer.store.sent("search/item/EDUCATION").last().getAsJsonObject("filter").get("location")?.asString == "Pune" } }
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.notification_filter).visibility)
        val box = search.findViewById<View>(R.id.inputSearch)
        assertTrue(box.width > (box.parent as View).width / 2)
        // back shows the search home, which stays; a second back leaves the screen
        search.onBackPressed()
        repeat(20) { idle() }
        search.onBackPressed()
        assertTrue(search.isFinishing)
    }

    // J23: a next page of the suggested programs that failed as the connection dropped is asked for
    // again by a later scroll, once the connection is back
    @Test
    fun j23_aSuggestedProgramsPageThatFailedLoadsOnALaterScroll() {
        val stored = (1..25).map { storeProgram("Ocean Studies $it $tag") }
        try {
            val search = Robolectric.buildActivity(ProgramsSearchActivity::class.java,
                ProgramsSearchActivity.createIntent(app, null)).setup().get()
            val suggested = search.suggestedProgramAdapter
            waitFor("the first suggested page") { suggested.response.takeIf { it.items.isNotEmpty() && it.nextPageURL.isNotEmpty() } }
            val firstPage = suggested.response.items.size
            val nested = search.findViewById<NestedScrollView>(R.id.nestedScrol)
            // the screen's scroll listener, as the scroll view calls it on a scroll down to the end
            fun scrollToEnd() = ProgramsSearchScrollListener(search).onScrollChange(nested, 0,
                maxOf(1, nested.getChildAt(0).measuredHeight - nested.measuredHeight), 0, 0)
            val loadMore = search.findViewById<View>(R.id.homeView).findViewById<View>(R.id.load_more)
            val url = StubServer.start()
            val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
            System.setProperty(StubServer.URL_PROPERTY, "http://127.0.0.1:$closedPort/v1/")
            try {
                scrollToEnd()
                assertEquals(View.VISIBLE, loadMore.visibility)
                waitFor("the page to fail") { loadMore.takeIf { it.visibility == View.GONE } }
            } finally {
                System.setProperty(StubServer.URL_PROPERTY, url)
            }
            scrollToEnd()
            waitFor("the next suggested page") { suggested.response.items.takeIf { it.size > firstPage } }
        } finally {
            // the other tests' programs stay on the first suggested page
            stored.forEach { StubServer.store.programs.remove(it) }
        }
    }

    // J24: the stored exam is suggested; a typed query finds it, its follow reaches the server; the
    // row opens the exam's page with the profile from the server
    @Test
    fun j24_examSearchFindsAndFollowsExam() {
        val name = "Joint Entrance $tag"
        val examId = storeExam(name)
        val search = Robolectric.buildActivity(ExamSearchActivity::class.java, Intent(app, ExamSearchActivity::class.java)).setup().get()
        // its suggested row shows the logo beside the name and the follow button within the row
        val suggested = waitFor("the suggested exam") { rowIn(search.findViewById<View>(R.id.suggestedInclude).findViewById(R.id.recyclerview), name) }
        val follow = suggested.findViewById<View>(R.id.follow_connection)
        assertTrue(suggested.findViewById<View>(R.id.exam_image).isShown && suggested.findViewById<View>(R.id.exam_name).width > 0)
        assertTrue(follow.isShown && follow.width > 0 && follow.right <= (follow.parent as View).width)
        search.findViewById<EditText>(R.id.inputSearch).setText(tag)
        val row = waitFor("the exam row") { row(search, R.id.examRecyclerview, name) }
        assertEquals(tag, StubServer.store.sent("search/findExam").last().get("searchText").asString)
        assertEquals("Engineering", row.findViewById<TextView>(R.id.exam_category).text.toString())
        // the result row too (the skill page's Exams tab shows this row)
        assertTrue(row.findViewById<View>(R.id.exam_name).width > 0 && row.findViewById<View>(R.id.follow).let { it.isShown && it.width > 0 && it.right <= (it.parent as View).width })
        row.findViewById<View>(R.id.follow).performClick()
        waitFor("the follow on the server") { StubServer.store.examFollowers[examId]?.takeIf { userId in it } }

        drain(search)
        row(search, R.id.examRecyclerview, name)!!.findViewById<View>(R.id.exam_card_view).performClick()
        val page: Intent = waitFor("the exam page") { shadowOf(search).nextStartedActivity }
        assertEquals(SkillDetailActivity::class.java.name, page.component!!.className)
        val profile = page.getSerializableExtra(SkillDetailActivity.EXAM_PROFILE_INFO) as ExamProfileInfo
        assertEquals(examId, profile.examId)
        assertTrue(profile.followStatus)
    }

    // J24: a next page of the found exams that the server failed is asked for again by a later
    // scroll, once the server answers again
    @Test
    @Config(qualifiers = "w411dp-h640dp") // a phone's screen: the first page of found exams fills it
    fun j24_aFoundExamsPageThatFailedLoadsOnALaterScroll() {
        val stored = (1..25).map { storeExam("Aptitude $it $tag") }
        StubServer.failing = "search/findExam/"
        try {
            val search = Robolectric.buildActivity(ExamSearchActivity::class.java, Intent(app, ExamSearchActivity::class.java)).setup().get()
            search.findViewById<EditText>(R.id.inputSearch).setText(tag)
            waitFor("the first page") { search.resultAdapter!!.response.entranceExams.takeIf { it.size > 20 } }
            fun pagesAsked() = synchronized(StubServer.store.requests) { StubServer.store.requests.count { it.first.startsWith("GET search/findExam/") } }
            val asked = pagesAsked()
            val list = search.findViewById<RecyclerView>(R.id.examRecyclerview)
            list.scrollBy(0, 10_000)
            waitFor("the next page to fail") { pagesAsked().takeIf { it > asked } }
            repeat(10) { idle(); Thread.sleep(20) }
            StubServer.failing = null
            waitFor("the next page") {
                list.scrollBy(0, -200); list.scrollBy(0, 200)
                search.resultAdapter!!.response.entranceExams.takeIf { it.size == 25 }
            }
        } finally {
            StubServer.failing = null
            stored.forEach { StubServer.store.exams.remove(it) }
        }
    }

    // J21: the exam's page (as the exam row opens it) shows its pages; the institutes page lists
    // the institutes preparing for it; the follow button follows it on the server
    @Test
    fun j21_examPageListsInstitutesAndFollows() {
        val name = "Medical Entrance $tag"
        val examId = storeExam(name)
        val instituteId = StubServer.store.newId("b")
        val institute = "Lotus Academy $tag"
        StubServer.store.businesses[instituteId] = JsonObject().apply {
            addProperty("id", instituteId)
            addProperty("businessName", institute)
            addProperty("displayName", institute)
            addProperty("location", "Nagpur")
            addProperty("entityType", "EDUCATION")
            addProperty("publishStatus", true)
            add("skills", JsonArray().apply { add(examId) })
        }
        val profile = RetrofitFactory.createRetrofit(app).create(UserApi::class.java).getExamProfileInfo(examId,
            GenericApis.jsonBody("""{"userId":"$userId","userToken":"$token"}""")).blockingGet()
        val detail = Robolectric.buildActivity(SkillDetailActivity::class.java, SkillDetailActivity.getExamIntent(app, profile)).setup().get()
        idle()
        assertEquals(name, detail.findViewById<TextView>(R.id.skill_title).text.toString())
        val pager = detail.findViewById<ViewPager>(R.id.skill_viewpager)
        assertEquals(detail.examFeatures.size, pager.adapter!!.count)
        pager.currentItem = detail.examFeatures.indexOf(SkillFeatureType.INSTITUTES)
        waitFor("the institute on the institutes page") {
            detail.supportFragmentManager.fragments.firstOrNull { it is InstituteListFragment }?.view
                ?.let { rowIn(it.findViewById(R.id.institutes_rv), institute) }
        }
        assertTrue(StubServer.store.sent("search/business/EDUCATION").last().getAsJsonObject("filter")
            .getAsJsonArray("mustSkills").any { it.asString == examId })

        val follow = detail.findViewById<TextView>(R.id.follow_button)
        assertEquals(app.getString(R.string.skill_follow), follow.text.toString())
        follow.performClick()
        waitFor("the follow") { follow.takeIf { it.text == app.getString(R.string.skill_following) } }
        assertTrue(userId in StubServer.store.examFollowers[examId]!!)
        // the institutes page left for the far Exams page and opened again: its row's follow reaches the server
        pager.setCurrentItem(detail.examFeatures.indexOf(SkillFeatureType.EXAMS), false)
        pager.setCurrentItem(detail.examFeatures.indexOf(SkillFeatureType.INSTITUTES), false)
        waitFor("the institute again") { detail.supportFragmentManager.fragments.firstOrNull { it is InstituteListFragment }?.view
            ?.let { rowIn(it.findViewById(R.id.institutes_rv), institute) } }.findViewById<View>(R.id.follow).performClick()
        waitFor("the institute's follow on the server") { StubServer.store.businessFollowers[instituteId]?.takeIf { userId in it } }
    }

    // J21: on an exam's Posts page, a next page of the feed that the server failed is asked for
    // again by a later scroll, once the server answers again
    @Test
    @Config(qualifiers = "w411dp-h640dp") // a phone's screen: the first page of posts fills it
    fun j21_aPostsPageThatFailedLoadsOnALaterScroll() {
        val other = facebookLogin(app)
        (1..20).forEach { n -> post(StubServer.start(), "entities/${other.userId}/createActivity", JsonObject().apply {
            addProperty("userId", other.userId); addProperty("userToken", other.userToken)
            addProperty("activityType", "POST"); addProperty("activityTitle", "Mock test $n $tag"); addProperty("activityDescription", "Mock test $n $tag")
        }) }
        StubServer.failing = "entities/$userId/otherActivities"
        try {
            val profile = RetrofitFactory.createRetrofit(app).create(UserApi::class.java).getExamProfileInfo(storeExam("Law Entrance $tag"),
                GenericApis.jsonBody("""{"userId":"$userId","userToken":"$token"}""")).blockingGet()
            val detail = Robolectric.buildActivity(SkillDetailActivity::class.java, SkillDetailActivity.getExamIntent(app, profile)).setup().get()
            detail.findViewById<ViewPager>(R.id.skill_viewpager).currentItem = detail.examFeatures.indexOf(SkillFeatureType.POSTS)
            val posts = waitFor("the posts page") { detail.supportFragmentManager.fragments.firstOrNull { it is ActivityListFragment } as ActivityListFragment? }
            val firstPage = waitFor("the first page") { posts.adapter?.itemCount?.takeIf { it > 15 } }
            val list = posts.requireView().findViewById<RecyclerView>(R.id.activities_rv)
            fun pagesAsked() = synchronized(StubServer.store.requests) { StubServer.store.requests.count { it.first == "GET entities/$userId/otherActivities" } }
            waitFor("the next page to fail") { list.scrollBy(0, 10_000); pagesAsked().takeIf { it > 0 } }
            repeat(10) { idle(); Thread.sleep(20) }
            StubServer.failing = null
            waitFor("the next page") {
                list.scrollBy(0, -200); list.scrollBy(0, 200)
                posts.adapter!!.itemCount.takeIf { it > firstPage }
            }
        } finally {
            StubServer.failing = null
            synchronized(StubServer.store.activities) { StubServer.store.activities.removeAll { it.get("activityTitle")?.asString?.endsWith(tag) == true } }
        }
    }

    // J21: a skill's page, as the profile's skills open it (the skill fetched by its id), lists the
    // stored programs, people, articles, jobs and events of the skill in their pages
    @Test
    fun j21_skillPageListsItsArticlesJobsAndEvents() {
        val skillId = StubServer.store.newId("")
        StubServer.store.skillCatalogue[skillId] = JsonObject().apply {
            addProperty("skillId", skillId); addProperty("skillName", "Ceramics $tag"); addProperty("skillType", "ACADEMIC_SKILL")
            addProperty("skillInfo", "Shaping clay"); addProperty("skillInfoSource", ""); addProperty("programEligibilityCategory", "")
            addProperty("programDuration", 0); addProperty("published", true)
        }
        // a program and a person without the skill first: the lists go by id
        storeProgram("Pottery wheels $tag")
        StubServer.store.programs[storeProgram("Studio ceramics $tag")]!!.add("itemSkills", JsonArray().apply { add(JsonObject().apply { addProperty("skillId", skillId) }) })
        for ((name, skills) in listOf("Dev Joshi $tag" to mutableSetOf<String>(), "Ira Kulkarni $tag" to mutableSetOf(skillId))) {
            val id = StubServer.store.newId("u")
            StubServer.store.users[id] = stubserver.UserRoutes.newUser(id, "Asia/Kolkata").apply { addProperty("name", name) }
            StubServer.store.mySkills[id] = skills
        }
        StubServer.store.articles.add(article("a4-$tag", "Glazes explained $tag").apply { add("articleSkillIds", JsonArray().apply { add(skillId) }) })
        StubServer.store.articles.add(article("a5-$tag", "Welding basics $tag"))
        val jobId = StubServer.store.newId("j")
        StubServer.store.jobs[jobId] = JsonObject().apply {
            addProperty("jobId", jobId); addProperty("jobRole", "Studio potter $tag"); addProperty("jobPublishStatus", "APPROVED")
            addProperty("businessName", "Riverside College"); add("jobSkillIds", JsonArray().apply { add(skillId) })
        }
        // and 23 older ones of the skill: more than a page (20)
        (1..23).forEach { n -> StubServer.store.newId("j").let { id -> StubServer.store.jobs[id] = JsonObject().apply {
            addProperty("jobId", id); addProperty("jobRole", "Kiln technician $n $tag"); addProperty("jobPublishStatus", "APPROVED")
            addProperty("businessName", "Riverside College"); addProperty("jobPublishStartDate", -n.toLong()); add("jobSkillIds", JsonArray().apply { add(skillId) })
        } } }
        StubServer.store.events.getOrPut("u-$tag") { Collections.synchronizedList(ArrayList()) }.add(JsonObject().apply {
            addProperty("eventId", "ev-$tag"); addProperty("eventTitle", "Kiln workshop $tag"); addProperty("eventDescription", "A day at the kiln")
            addProperty("eventType", "GENERAL_REMINDER"); addProperty("eventSchedule", System.currentTimeMillis() + 86_400_000L)
            add("eventSkillIds", JsonArray().apply { add(skillId) })
        })
        val skill = RetrofitFactory.createRetrofit(app).create(ApiService::class.java).getSharedSkillProfile(skillId,
            GenericApis.jsonBody("""{"userId":"$userId","userToken":"$token"}""")).blockingGet()
        val detail = Robolectric.buildActivity(SkillDetailActivity::class.java, SkillDetailActivity.getSkillIntent(app, skill)).setup().get()
        idle()
        assertEquals("Ceramics $tag", detail.findViewById<TextView>(R.id.skill_title).text.toString())
        val pager = detail.findViewById<ViewPager>(R.id.skill_viewpager)
        for ((feature, text) in listOf(SkillFeatureType.PROGRAMS to "Studio ceramics $tag", SkillFeatureType.PEOPLE to "Ira Kulkarni $tag",
                SkillFeatureType.ARTICLES to "Glazes explained $tag",
                SkillFeatureType.JOBS to "Studio potter $tag", SkillFeatureType.EVENTS to "Kiln workshop $tag")) {
            val page = detail.skillFeatures.indexOf(feature)
            pager.setCurrentItem(page, false)
            // (an article of no skill is on none)
            waitFor("$text on the ${feature.value} page") {
                detail.pagerAdapter!!.fragments[page].view?.takeIf { hasText(it, text) && !hasText(it, "Welding basics $tag") }
            }
            // the filter panel offers the page's own filters
            val panel = detail.findViewById<View>(R.id.main_filter)
            assertEquals(feature == SkillFeatureType.PROGRAMS, panel.findViewById<View>(R.id.program_name).visibility == View.VISIBLE)
            assertEquals(feature == SkillFeatureType.PEOPLE, panel.findViewById<View>(R.id.profession).visibility == View.VISIBLE)
            // the program and the person without the skill are not among those loaded
            val fragment = detail.pagerAdapter!!.fragments[page]
            when (feature) {
                SkillFeatureType.PROGRAMS -> assertTrue((fragment as ProgramListFragment).adapter!!.response.items.none { it?.itemName == "Pottery wheels $tag" })
                SkillFeatureType.PEOPLE -> assertTrue((fragment.view!!.findViewById<RecyclerView>(R.id.programs_rv).adapter as ConnectionsAdapter)
                    .getConnectionResponse.connections.none { it?.name == "Dev Joshi $tag" })
                // scrolled to the end, the next page is listed too: all 24 jobs of the skill, no loading row left
                SkillFeatureType.JOBS -> fragment.view!!.findViewById<RecyclerView>(R.id.programs_rv).let { list ->
                    waitFor("the oldest job") { list.scrollToPosition(list.adapter!!.itemCount - 1); idle(); rowIn(list, "Kiln technician 23 $tag") }
                    assertEquals(24, list.adapter!!.itemCount)
                }
                else -> {}
            }
        }
        assertTrue(StubServer.store.sent("search/jobs").last().getAsJsonArray("skills").any { it.asString == skillId })

        // a keyword typed on People is searched there, and only there: Programs, given a city,
        // lists the city's programs, and the place label shows each page's own place
        val people = detail.skillFeatures.indexOf(SkillFeatureType.PEOPLE)
        pager.setCurrentItem(people, false)
        detail.findViewById<View>(R.id.skill_filter_search_button).performClick()
        detail.findViewById<EditText>(R.id.search_filter_params).setText("kulkarni")
        detail.findViewById<View>(R.id.skill_filter_search_button).performClick()
        waitFor("the people search") { StubServer.store.sent("search/people").last().takeIf { it.get("searchText").asString == "kulkarni" } }
        val programs = detail.skillFeatures.indexOf(SkillFeatureType.PROGRAMS)
        pager.setCurrentItem(programs, false)
        detail.findViewById<View>(R.id.filter_image).performClick()
        detail.findViewById<View>(R.id.location).performClick()
        val open = shadowOf(detail).nextStartedActivityForResult
        val location = Robolectric.buildActivity(LocationSearchActivity::class.java, open.intent).setup().get()
        waitFor("the city") { rowIn(location.findViewById(R.id.recentLocationResults), "Pune") }.findViewById<View>(R.id.single_home_layout).performClick()
        shadowOf(detail).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(location).resultIntent)
        detail.findViewById<View>(R.id.apply).performClick()
        val sent = waitFor("the program search in Pune") {
            StubServer.store.sent("search/item/EDUCATION").last().takeIf { it.getAsJsonObject("filter").get("location").asString == "Pune" }
        }
        assertEquals("", sent.get("searchText").asString)
        assertEquals("Pune", detail.findViewById<TextView>(R.id.location_text).text.toString())
        pager.setCurrentItem(people, false)
        assertEquals(app.getString(R.string.select_location), detail.findViewById<TextView>(R.id.location_text).text.toString())
    }

    // J21: on an exam's page the sort chips show each page's own sort, and the Exams tab's level and
    // stream rows open their panels: the exams listed are those of the level and stream picked
    @Test
    fun j21_examPageSortFollowsPageAndExamsFilterByLevelAndStream() {
        val (level, stream) = listOf("PROGRAM_SKILL" to "Undergraduate $tag", "ACADEMIC_SKILL" to "Science $tag").map { (type, name) ->
            StubServer.store.newId("c").also { id -> StubServer.store.skillCategories.add(JsonObject().apply {
                addProperty("skillCategoryId", id); addProperty("skillCategory", name); addProperty("skillType", type) }) }
        }
        val examId = storeExam("Physics Olympiad $tag")
        StubServer.store.exams[examId]!!.apply { add("itemCategories", JsonArray().apply { add(level) }); add("subItemCategories", JsonArray().apply { add(stream) }) }
        storeExam("Law Entrance $tag")
        val profile = RetrofitFactory.createRetrofit(app).create(UserApi::class.java).getExamProfileInfo(examId,
            GenericApis.jsonBody("""{"userId":"$userId","userToken":"$token"}""")).blockingGet()
        val detail = Robolectric.buildActivity(SkillDetailActivity::class.java, SkillDetailActivity.getExamIntent(app, profile)).setup().get()
        val rows = { listOf(R.id.education_level_text, R.id.stream_text).map { detail.findViewById<TextView>(it).text.toString() } }
        val prompts = listOf(app.getString(R.string.select_education_level), app.getString(R.string.select_stream))
        assertEquals(prompts, rows())
        val pager = detail.findViewById<ViewPager>(R.id.skill_viewpager)
        pager.setCurrentItem(detail.examFeatures.indexOf(SkillFeatureType.INSTITUTES), false)
        detail.findViewById<View>(R.id.filter_image).performClick()
        detail.findViewById<View>(R.id.recent).performClick()
        pager.setCurrentItem(detail.examFeatures.indexOf(SkillFeatureType.PROGRAMS), false)
        assertTrue(detail.findViewById<View>(R.id.popularity).isSelected && !detail.findViewById<View>(R.id.recent).isSelected)

        val exams = detail.examFeatures.indexOf(SkillFeatureType.EXAMS)
        pager.setCurrentItem(exams, false)
        for ((rowId, headingId, name) in listOf(Triple(R.id.education_level, R.id.education_level_heading, "Undergraduate $tag"),
                Triple(R.id.stream, R.id.stream_heading, "Science $tag"))) {
            detail.findViewById<View>(rowId).performClick()
            // the row's panel stands just before its heading
            val heading = detail.findViewById<View>(headingId)
            val panel = (heading.parent as ViewGroup).let { it.getChildAt(it.indexOfChild(heading) - 1) }
            waitFor("$name in its panel") { rowIn(panel.findViewById(R.id.filter_list_view), name) }.performClick()
        }
        detail.findViewById<View>(R.id.apply).performClick()
        waitFor("the exams of the level and stream") { detail.pagerAdapter!!.fragments[exams].view
            ?.takeIf { hasText(it, "Physics Olympiad $tag") && !hasText(it, "Law Entrance $tag") } }
        val sent = StubServer.store.sent("search/findExam").last()
        assertEquals(level to stream, sent.get("itemCategoryId").asString to sent.get("subItemCategoryId").asString)
        // Reset on the Institutes tab clears its rows; the Exams tab's rows still show its level and stream
        pager.setCurrentItem(detail.examFeatures.indexOf(SkillFeatureType.INSTITUTES), false)
        detail.findViewById<View>(R.id.reset).performClick()
        assertEquals(prompts, rows())
        pager.setCurrentItem(exams, false)
        assertEquals(listOf("Undergraduate $tag", "Science $tag"), rows())
        detail.findViewById<View>(R.id.stream_cancel).performClick()
        assertEquals(app.getString(R.string.select_stream), rows()[1])
    }

    // J68: an institute-search and a program-search link with a two-word place, as the search's share
    // button writes them and a post's text links them (Patterns.WEB_URL), tapped in the app open their
    // searches with the link's text (its "+" and "%" kept), sort, place and skills
    @Test
    fun j68_searchLinksInTheAppOpenTheirSearchesWithTheirQuery() {
        val skillId = StubServer.store.newId("")
        StubServer.store.skillCatalogue[skillId] = JsonObject().apply {
            addProperty("skillId", skillId); addProperty("skillName", "Statistics $tag"); addProperty("skillType", "ACADEMIC_SKILL")
        }
        Realm.getDefaultInstance().executeTransaction { it.insertOrUpdate(RealmSignupRequest().also { it.updateSignupRequest(userId, SignupRequest(name = "Asha Rao", signupStatus = true)) }) }
        val screen = Robolectric.buildActivity(ProgramsSearchActivity::class.java, ProgramsSearchActivity.createIntent(app, null)).setup().get()
        for ((type, search, text) in listOf(Triple(ShareType.INSTIITUTE_SEARCH_QUERY, InstituteSearchActivity::class.java, "C++ chess club"),
                Triple(ShareType.PROGRAM_SEARCH_QUERY, ProgramsSearchActivity::class.java, "50% Scholarship"))) {
            ShareDialog(screen).showSearchShareDialog(type, SearchRequest().apply { sortby = SortByEnum.RECENT; searchText = text
                searchCoordinate = GeoPoint(19.03, 73.02); filter = SearchFilter().apply { location = "Navi Mumbai"; skills = setOf(skillId) } })
            val link = Patterns.WEB_URL.matcher("See ${ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.link_text).text} now").apply { find() }.group()
            CustomTabLinkOpener(screen).openLink(link)
            val opened = waitFor("the $type search") { shadowOf(screen).nextStartedActivity }
            assertEquals(search.name, opened.component!!.className)
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            assertEquals(text to "RECENT", opened.getStringExtra("searchText") to opened.getStringExtra("sortBy"))
            val place = opened.getSerializableExtra("selectedPlaceInfo") as PlaceInfo
            assertEquals(Triple("Navi Mumbai", 19.03, 73.02), Triple(place.place, place.geoPoint.lat, place.geoPoint.lon))
            assertEquals("Statistics $tag", (opened.getSerializableExtra("selectedSkills") as Set<*>).map { (it as Skill).skillName }.single())
            // the same link opened from outside the app (J02's router) keeps its text and place too
            val outside = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, DeepLinkActivity::class.java)).setup().get()
            val fromOutside = waitFor("the $type search from outside") { shadowOf(outside).nextStartedActivity }
            assertEquals(text to "Navi Mumbai", fromOutside.getStringExtra("searchText") to (fromOutside.getSerializableExtra("selectedPlaceInfo") as PlaceInfo).place)
        }
        // a link with no sortby (its other parameters as ShareDialog writes them) opens the
        // institute search with its text and no sort, so the search keeps its own
        val unsorted = Uri.parse("http://www.share-link.example/iq/$userId?search=Chess+club")
        val outside = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, unsorted).setClass(app, DeepLinkActivity::class.java)).setup().get()
        val opened = waitFor("the unsorted search from outside") { shadowOf(outside).nextStartedActivity }
        assertEquals(InstituteSearchActivity::class.java.name, opened.component!!.className)
        assertEquals("Chess club" to false, opened.getStringExtra("searchText") to opened.hasExtra("sortBy"))
    }

    // J25: people home suggests a stored user, followed from its row; its search finds the user by
    // name, and the people home lists that search among the recent ones
    @Test
    fun j25_peopleHomeSuggestsAndSearchFinds() {
        val otherId = StubServer.store.newId("u")
        val name = "Kavya Menon $tag"
        StubServer.store.users[otherId] = stubserver.UserRoutes.newUser(otherId, "Asia/Kolkata").apply {
            addProperty("name", name)
            addProperty("statusMessage", "Studies design")
        }
        val home = Robolectric.buildActivity(PeopleHomeActivity::class.java, Intent(app, PeopleHomeActivity::class.java)).setup().get()
        waitFor("the suggested person") { rowIn(home.findViewById<View>(R.id.suggestedInclude).findViewById(R.id.recyclerview), name) }
            .findViewById<View>(R.id.action_icon).performClick()
        waitFor("the follow on the server") { StubServer.store.userFollowers[otherId]?.takeIf { userId in it } }
        drain(home)
        home.findViewById<View>(R.id.filterInclude).findViewById<View>(R.id.search).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(PeopleSearchActivity::class.java.name, next.component!!.className)
        val search = Robolectric.buildActivity(PeopleSearchActivity::class.java, next).setup().get()
        search.findViewById<EditText>(R.id.inputSearch).setText("menon $tag")
        waitFor("the typed search") { StubServer.store.sent("search/people").lastOrNull()?.takeIf { it.get("searchText").asString == "menon $tag" } }
        // the typed search's answer (the list first opened with all people may still be shown)
        waitFor("the typed search's count") { search.findViewById<TextView>(R.id.search_result_text).takeIf { it.text.toString() == "1 People" } }
        val row = waitFor("the person found") { row(search, R.id.people_recyclerview, name) }
        assertEquals(name, row.findViewById<TextView>(R.id.connection_name).text.toString())
        val again = Robolectric.buildActivity(PeopleHomeActivity::class.java, Intent(app, PeopleHomeActivity::class.java)).setup().get()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.recentSearchInclude).visibility)
        waitFor("the recent search") { rowIn(again.findViewById<View>(R.id.recentSearchInclude).findViewById(R.id.recyclerview), "People Search") }
        // a search made with a profession opens again from its recent row with that profession
        Robolectric.buildActivity(PeopleSearchActivity::class.java, PeopleSearchActivity.createIntentWithSkills(app, setOf(Skill("p-$tag", "Potter $tag")))).setup()
        waitFor("the search with the profession kept") { Realm.getDefaultInstance().where(RealmRecentSearch::class.java).findAll().firstOrNull { it.selectedProfession?.professionTypeId == "p-$tag" } }
        val third = Robolectric.buildActivity(PeopleHomeActivity::class.java, Intent(app, PeopleHomeActivity::class.java)).setup().get()
        waitFor("the recent search with the profession") { rowIn(third.findViewById<View>(R.id.recentSearchInclude).findViewById(R.id.recyclerview), "Potter $tag") }.performClick()
        assertEquals("Potter $tag", (shadowOf(third).nextStartedActivity.getSerializableExtra("selectedSkills") as Set<*>).map { (it as Skill).skillName }.single())
    }

    // J26: the institute page's articles search lists its articles and finds one by text
    @Test
    fun j26_articleSearchFindsStoredArticle() {
        val title = "Scholarships open $tag"
        StubServer.store.articles.add(article("a1-$tag", title))
        StubServer.store.articles.add(article("a2-$tag", "Campus tour $tag"))
        StubServer.store.articles.add(article("a3-$tag", "Loans open $tag").apply { addProperty("articleSourceId", "elsewhere") })
        val node = ProfileNode().apply {
            setId("b-$tag"); setName("Riverside College"); setNodeType("business")
        }
        // as BusinessDetailActivity opens it
        val intent = Intent(app, ArticleSearchActivity::class.java)
            .putExtra("SELECTED_SKILLS_INTENT", HashSet<String>())
            .putExtra("USER_ROLE", UserRoleEnum.USER)
            .putExtra("PROFILE_NODE", node)
        val search = Robolectric.buildActivity(ArticleSearchActivity::class.java, intent).setup().get()
        search.findViewById<EditText>(R.id.inputSearch).setText("open $tag")
        val list = search.findViewById<RecyclerView>(R.id.articlesRecyclerview)
        waitFor("only the matching article") {
            list.takeIf { rowIn(it, title) != null && rowIn(it, "Campus tour $tag") == null && rowIn(it, "Loans open $tag") == null }
        }
        val sent = StubServer.store.sent("search/articles").last()
        assertEquals("open $tag", sent.get("searchText").asString)
        assertEquals("b-$tag", sent.get("entityId").asString)
        assertEquals(View.GONE, search.findViewById<View>(R.id.fab).visibility)
    }

    // J23, J27: a program search with its filters picked lists the programs of its education level
    // alone and is kept as a recent one; on the people home screen it reopens the program search on
    // that level. An institute search is kept when leaving it; an
    // institute box suggests stored institutes
    @Test
    fun j27_recentSearchReopensProgramSearch() {
        val name = "Fine Arts $tag"
        val diploma = "Diploma in Arts $tag"
        // only an undergraduate and a diploma program of the arts stream, both teaching sculpture, are stored
        StubServer.store.programs.keys.retainAll(listOf(name to "c-ug", diploma to "c-dip").map { (program, level) ->
            storeProgram(program).also { StubServer.store.programs[it]!!.apply {
                addProperty("itemCategoryId", level); addProperty("itemSubCategoryId", "c-arts")
                add("itemSkills", JsonArray().apply { add(JsonObject().apply { addProperty("skillId", "k-2") }) })
            } }
        }.toSet())
        val programs = Robolectric.buildActivity(ProgramsSearchActivity::class.java,
            ProgramsSearchActivity.createIntent(app, null)).setup().get()
        for ((button, category, skills) in listOf(
                Triple(R.id.program_name, SkillCategoryInfo().apply { skillCategory = "Undergraduate"; skillCategoryId = "c-ug"; skillType = SkillTypeEnum.PROGRAM_SKILL }, hashSetOf<Skill>()),
                Triple(R.id.skill, SkillCategoryInfo().apply { skillCategory = "Arts"; skillCategoryId = "c-arts"; skillType = SkillTypeEnum.ACADEMIC_SKILL },
                    hashSetOf(Skill("k-1", "Painting"), Skill("k-2", "Sculpture"))))) {
            programs.findViewById<View>(button).performClick()
            val picker = shadowOf(programs).nextStartedActivityForResult
            shadowOf(programs).receiveResult(picker.intent, Activity.RESULT_OK,
                Intent().putExtra("selectedSkills", skills).putExtra("selectedCategory", category))
        }
        // the two skills picked read as the first one and one more
        assertTrue(programs.findViewById<TextView>(R.id.skill_text).text.endsWith(" +1 Skills"))
        programs.findViewById<View>(R.id.apply).performClick()
        waitFor("the filtered search") { row(programs, R.id.programs_recyclerview, name) }
        assertEquals(null, row(programs, R.id.programs_recyclerview, diploma))
        assertEquals("c-arts", StubServer.store.sent("search/item/EDUCATION").last().getAsJsonObject("filter").get("itemSubCategoryId").asString)

        val home = Robolectric.buildActivity(PeopleHomeActivity::class.java, Intent(app, PeopleHomeActivity::class.java)).setup().get()
        val recent = home.findViewById<View>(R.id.recentSearchInclude)
        assertEquals(View.VISIBLE, recent.visibility)
        val row = waitFor("the recent search") { rowIn(recent.findViewById(R.id.recyclerview), "Program Search") }
        assertTrue(hasText(row, "Undergraduate") && hasText(row, "Arts") && hasText(row, "Sculpture"))
        drain(home)
        row.findViewById<View>(R.id.rl).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(ProgramsSearchActivity::class.java.name, next.component!!.className)
        val search = Robolectric.buildActivity(ProgramsSearchActivity::class.java, next).setup().get()
        // it opens on the results of its education level, not the home sections
        waitFor("the program row") { row(search, R.id.programs_recyclerview, name) }
        assertEquals(null, row(search, R.id.programs_recyclerview, diploma))
        assertEquals(View.GONE, search.findViewById<View>(R.id.homeView).visibility)

        // an institute search, kept as a recent one when the user leaves it
        val institutes = Robolectric.buildActivity(InstituteSearchActivity::class.java, InstituteSearchActivity.createIntent(app, null)).setup().get()
        institutes.findViewById<EditText>(R.id.inputSearch).setText("academy $tag")
        waitFor("the institute results") { institutes.findViewById<TextView>(R.id.search_result_text).takeIf { it.text.toString() == "0 Results for academy $tag" } }
        institutes.onBackPressed()
        assertEquals(1L, Realm.getDefaultInstance().where(RealmRecentSearchObj::class.java).equalTo("searchName", "academy $tag").count())

        // the sign-up screen's institute box suggests stored institutes as they are typed
        val instituteId = StubServer.store.newId("b")
        StubServer.store.businesses[instituteId] = JsonObject().apply {
            addProperty("id", instituteId)
            addProperty("businessName", "Saraswati Vidyalaya $tag")
            addProperty("entityType", "EDUCATION")
        }
        val signup = Robolectric.buildActivity(SignupActivity::class.java, Intent(app, SignupActivity::class.java)).setup().get()
        val box = signup.findViewById<AutoCompleteTextView>(R.id.select_institute)
        box.requestFocus()
        box.setText("vidyalaya $tag")
        val suggestion = waitFor("the suggestion") { box.adapter?.takeIf { it.count > 0 }?.getItem(0) as FollowNode? }
        assertEquals("Saraswati Vidyalaya $tag", suggestion.name)
        assertEquals("vidyalaya $tag", StubServer.store.sent("business/getInstituteList").last().get("searchText").asString)
    }

    // J28: the program search's location opens the location screen; a recent city is picked and
    // the search runs for that place. The current-location entry opens the map picker.
    @Test
    @Config(shadows = [PickedPlaceGeocoder::class])
    fun j28_locationPickedFiltersProgramSearch() {
        val name = "Hotel Management $tag"
        storeProgram(name, "Coimbatore")
        val search = Robolectric.buildActivity(ProgramsSearchActivity::class.java,
            ProgramsSearchActivity.createIntent(app, null)).setup().get()
        drain(search)
        search.findViewById<View>(R.id.location).performClick()
        val open = shadowOf(search).nextStartedActivityForResult
        assertEquals(LocationSearchActivity::class.java.name, open.intent.component!!.className)
        val location = Robolectric.buildActivity(LocationSearchActivity::class.java, open.intent).setup().get()
        val city = waitFor("the city") { rowIn(location.findViewById(R.id.recentLocationResults), "Coimbatore") }
        city.findViewById<View>(R.id.single_home_layout).performClick()
        val result = shadowOf(location).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(location).resultCode)
        val place = result.getSerializableExtra("SELECTED_PLACE") as PlaceInfo
        assertEquals("Coimbatore", place.place)

        shadowOf(search).receiveResult(open.intent, Activity.RESULT_OK, result)
        assertEquals("Coimbatore", search.findViewById<TextView>(R.id.location_text).text.toString())
        waitFor("the program there") { row(search, R.id.programs_recyclerview, name) }
        assertEquals("Coimbatore", StubServer.store.sent("search/item/EDUCATION").last().getAsJsonObject("filter").get("location").asString)

        // the map picker, centred on the stored or default place, once the location permission it
        // asks for is granted
        val again = Robolectric.buildActivity(LocationSearchActivity::class.java, Intent(app, LocationSearchActivity::class.java)).setup().get()
        again.findViewById<View>(R.id.currentLocation).performClick()
        val ask = shadowOf(again).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        again.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        val picker = shadowOf(again).nextStartedActivityForResult
        assertEquals(LocationPickerActivity::class.java.name, picker.intent.component!!.className)
        assertEquals(999, picker.requestCode)
        // a place picked there is named from its reverse-geocoded address and returned
        PickedPlaceGeocoder.addresses = listOf(Address(Locale.US).apply {
            subLocality = "Koramangala"; locality = "Bengaluru"; countryName = "India"
        })
        val pick = Robolectric.buildActivity(LocationPickerActivity::class.java, picker.intent).setup().get()
        pick.latitudeInput.setText("12.9352")
        pick.longitudeInput.setText("77.6245")
        pick.doneButton.performClick()
        shadowOf(again).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(pick).resultIntent)
        val picked = shadowOf(again).resultIntent.getSerializableExtra("SELECTED_PLACE") as PlaceInfo
        assertEquals("Koramangala, Bengaluru", picked.place)
        assertEquals(12.9352, picked.geoPoint.lat, 1e-6)
        // and it is first in the recent list when the screen opens again
        val next = Robolectric.buildActivity(LocationSearchActivity::class.java, Intent(app, LocationSearchActivity::class.java)).setup().get()
        assertTrue(hasText(waitFor("the recent list") { next.findViewById<RecyclerView>(R.id.recentLocationResults).getChildAt(0) }, "Koramangala, Bengaluru"))
        // with no sub-locality, it is named from the post office of its pincode
        StubServer.store.postOffices["560095"] = listOf(JsonObject().apply {
            addProperty("Name", "Koramangala VI Bk"); addProperty("District", "Bangalore"); addProperty("Country", "India")
        })
        PickedPlaceGeocoder.addresses = listOf(Address(Locale.US).apply { postalCode = "560095"; locality = "Bengaluru"; countryName = "India" })
        val third = Robolectric.buildActivity(LocationSearchActivity::class.java, Intent(app, LocationSearchActivity::class.java)).setup().get()
        third.findViewById<View>(R.id.currentLocation).performClick()
        shadowOf(third).receiveResult(shadowOf(third).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(pick).resultIntent)
        val named = waitFor("the place named from its pincode") { shadowOf(third).resultIntent?.getSerializableExtra("SELECTED_PLACE") as PlaceInfo? }
        assertEquals("Koramangala VI Bk, Bangalore", named.place)
        // outside India, with no sub-locality, it is named from its locality
        PickedPlaceGeocoder.addresses = listOf(Address(Locale.US).apply { locality = "Dubai"; countryName = "United Arab Emirates" })
        val fourth = Robolectric.buildActivity(LocationSearchActivity::class.java, Intent(app, LocationSearchActivity::class.java)).setup().get()
        fourth.findViewById<View>(R.id.currentLocation).performClick()
        shadowOf(fourth).receiveResult(shadowOf(fourth).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(pick).resultIntent)
        assertEquals("Dubai", (shadowOf(fourth).resultIntent?.getSerializableExtra("SELECTED_PLACE") as PlaceInfo?)?.place)
    }

    // the rule under J25: a search the server refuses (a stale session) keeps the list empty and says so
    @Test
    fun peopleSearchRefusedByTheServerSaysSo() {
        PreferenceStore(app).setAopPrefsString("stale-$tag")
        val search = Robolectric.buildActivity(PeopleSearchActivity::class.java, PeopleSearchActivity.createIntent(app, "menon")).setup().get()
        waitFor("the error") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Could not search people" } }
        assertTrue(StubServer.store.sent("search/people").last().get("userToken").asString == "stale-$tag")
        assertEquals(View.GONE, search.findViewById<View>(R.id.no_search).visibility)
        assertEquals(null, rowIn(search.findViewById(R.id.people_recyclerview), "menon"))
    }

    private fun article(id: String, title: String) = JsonObject().apply {
        addProperty("articleId", id)
        addProperty("articleTitle", title)
        addProperty("articleShortDescription", "$title: read more")
        addProperty("articleDescription", title)
        addProperty("articleStatus", "APPROVED")
        addProperty("articlePublishDate", System.currentTimeMillis())
        addProperty("articleSource", "Riverside College")
        addProperty("articleSourceId", "b-$tag")
        addProperty("articleSourceLink", "")
        addProperty("articleImage", "")
        add("articleSkills", JsonArray())
        add("articleSkillIds", JsonArray())
        add("activityStatus", JsonObject())
        add("activityStatistics", JsonObject())
        add("likeFollowerPics", JsonArray())
    }

    // --- helpers

    private fun row(activity: Activity, listId: Int, text: String): View? = rowIn(activity.findViewById(listId), text)

    /** The row of [list] showing [text], if laid out. */
    private fun rowIn(list: RecyclerView?, text: String): View? =
        list?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { hasText(it, text) } }
}

/** The device's geocoder as the location screen's own Geocoder finds it: the addresses set here. */
@Implements(Geocoder::class)
class PickedPlaceGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = addresses.take(maxResults)

    companion object {
        var addresses: List<Address> = emptyList()

        /** A geocoder is there, as on a device with location services. */
        @JvmStatic
        @Implementation
        fun isPresent(): Boolean = true
    }
}
