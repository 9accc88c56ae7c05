/*
 * Runs the app's social screens under Robolectric against an in-process stub server and checks
 * both what the screens show and what reaches the server's store. The class-level hook starts the
 * server. Before each test, a new user is created and signed up over HTTP, the local Realm
 * database is cleared, and her id and token are written to the preferences the launched app reads.
 * Each test then seeds data, either with the post helper or by writing straight into
 * StubServer.store, and launches through startMenu. Robolectric starts no activity by itself, so
 * each test builds the next screen from the intent the previous one recorded and hands results
 * back with receiveResult, in the order a device would.
 */
package com.zaldelor.activities.social

import com.zaldelor.activities.playServicesMetaData
import com.zaldelor.activities.drain
import com.zaldelor.activities.openedSkill
import com.zaldelor.activities.skill
import com.zaldelor.activities.hasText
import com.zaldelor.activities.idle
import com.zaldelor.activities.post
import com.zaldelor.activities.waitFor
import android.app.Activity
import app.api.BusinessApi
import app.api.RetrofitFactory
import app.util.GenericApis
import com.google.gson.JsonArray
import com.sun.net.httpserver.HttpServer
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.common.UpsertArticleActivity
import org.robolectric.shadows.ShadowPopupMenu
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.util.PreferenceStore
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.zaldelor.R
import com.zaldelor.activities.common.CalendarEventsActivity
import com.zaldelor.activities.common.CreateCalendarEventActivity
import com.zaldelor.activities.common.DeepLinkActivity
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.explore.ArticleDetailActivity
import com.zaldelor.activities.common.ArticleSearchActivity
import com.zaldelor.activities.explore.CalendarSelectActivity
import com.zaldelor.activities.explore.ChooseActivityTags
import com.zaldelor.activities.explore.ChooseEventVenueActivity
import com.zaldelor.activities.explore.CreateActivity
import com.zaldelor.activities.explore.EventDetailActivity
import com.zaldelor.activities.explore.PostDetailActivity
import com.zaldelor.activities.explore.RePostActivity
import com.zaldelor.activities.user.ConnectionsActivity
import com.zaldelor.activities.user.MyActivities
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import com.prolificinteractive.materialcalendarview.CalendarDay
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import android.net.Uri
import java.io.ByteArrayInputStream
import java.net.URL
import java.util.Calendar

/**
 * The social jobs (J51-J56) as the start reaches them for a stored, signed-up user: from the
 * home shell's updates tab (MenuActivity) to the create screen and the post pages, against
 * stubs/server.
 */
@RunWith(RobolectricTestRunner::class)
class SocialJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Runs once before any test. The per-test setup and most tests call start() again only
            // to use the string it returns as the API base for the post helper.
            StubServer.start()
        }
    }

    /**
     * Set again by signedUpUser before every test, so each test works with its own new user.
     * Reading it before that setup throws UninitializedPropertyAccessException.
     */
    private lateinit var userId: String
    /**
     * The session token of that user. It is sent in request bodies and stored in preferences
     * beside the id.
     */
    private lateinit var token: String
    /**
     * A getter rather than a stored field: each read fetches the current test's Application, so no
     * context is carried from one test to the next.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Creates the signed-in user each test relies on. The login call makes the account, the
     * sign-up call gives it a name, and the preferences written at the end let startMenu reach
     * MenuActivity straight from the launcher.
     */
    @Before
    fun signedUpUser() {
        // The returned base is the prefix the post helper joins each relative path to. The picture
        // URL below is also derived from it.
        val base = StubServer.start()
        // The login answer carries userId and userToken. Both are read just below and reused in
        // every later request made as this user.
        val login = post(base, "auth/gocheckLogin", JsonObject().apply {
            addProperty("loginType", "FACEBOOK")
            // System.nanoTime makes the authorisation code new on every run, so each test's login
            // sends a code the server has not seen before.
            addProperty("authorisationCode", "fb-social-" + System.nanoTime())
        })
        userId = login.get("userId").asString
        token = login.get("userToken").asString
        // Completes the sign-up with signupStatus true. The name given here is the one later
        // assertions look for as the activity's actor, among attendees and on reposts.
        post(base, "users/$userId/updateSignupInfo", JsonObject().apply {
            addProperty("userId", userId)
            addProperty("userToken", token)
            addProperty("name", "Asha Rao")
            addProperty("email", "asha@example.org")
            addProperty("phone", "")
            addProperty("signupStatus", true)
        })
        // a picture of her own: the feed shows its create bar to the owner of one
        StubServer.store.users[userId]!!.addProperty("profilePic", base.replace("/v1/", "/base-image/asha.jpg"))
        // Empties the local Realm database so rows cached by an earlier test cannot show up in
        // this test's lists.
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
        // The token and id stored here are the session the launched app picks up, which is why no
        // login screen appears in the tests.
        val prefs = PreferenceStore(app)
        prefs.setAopPrefsString(token)
        prefs.setUserId(userId)
    }

    // J51: the feed's create bar opens the create screen; text with a hashtag picked from the skills
    // it finds, a network of hers as its tag, then venue and date on their screens make an event,
    // which reaches the server and then shows in the user's own activities, the screen the create
    // screen opens on success
    @Test
    fun createPostFromFeedShowsInMyActivities() {
        // a network of hers, which the post is tagged with
        val network = post(StubServer.start(), "users/$userId/createTag", JsonObject().apply {
            // createTag makes a public network on the server. Its answer's tagId is later compared
            // with the first entry of the post's tagSet.
            addProperty("userId", userId); addProperty("userToken", token); addProperty("tagName", "Olympiad prep"); addProperty("tagType", "PUBLIC")
        })
        // The id comes from the store and is registered directly in the skill catalogue, so the
        // hashtag lookup below has a skill named Mathematics to find.
        val skillId = StubServer.store.newId("")
        StubServer.store.skillCatalogue[skillId] = JsonObject().apply {
            addProperty("skillId", skillId); addProperty("skillName", "Mathematics"); addProperty("skillType", "ACADEMIC_SKILL")
        }
        // startMenu returns only once the pager's pages exist, so the tab lookup below has views
        // to work on.
        val menu = startMenu()
        // Bottom-navigation index 2 is the page pageView maps to ExploreFragment, the one holding
        // the feed and its create bar.
        tab(menu, 2).performClick()
        idle()
        // The bar is looked up anew on each poll because the fragment's view may not exist yet. It
        // must be VISIBLE itself and isShown, which also needs every parent to be visible.
        val bar = waitFor("the create bar") {
            pageView(menu, 2)?.findViewById<View>(R.id.header_cardview)?.takeIf { it.visibility == View.VISIBLE && it.isShown }
        }
        drain(menu)
        bar.performClick()
        // nextStartedActivity hands back, and removes, the oldest intent Robolectric recorded from
        // the menu. Here that must be the one the bar's click started.
        val intent = shadowOf(menu).nextStartedActivity
        // component!! makes the test fail at once if the recorded intent names no class.
        assertEquals(CreateActivity::class.java.name, intent.component!!.className)
        // The recorded intent is replayed into a new CreateActivity. setup() takes it through
        // create, start, resume and visible, as a real start would.
        val create = Robolectric.buildActivity(CreateActivity::class.java, intent).setup().get()
        idle()
        // the bottom row's network, skill, event and contacts buttons each get room to be touched
        assertTrue(listOf(R.id.tag_create_post_layout, R.id.skill_layout, R.id.calendar_create_event_layout, R.id.contacts_activty_button).all { create.findViewById<View>(it).width > 0 })
        val text = "Study group for the maths olympiad on Sunday"
        val edit = create.findViewById<EditText>(R.id.create_post_edittext)
        // setText replaces everything. The hashtag is added afterwards at the end, so the caret
        // and the insertion point are the same place.
        edit.setText(text)
        // a hashtag typed at its end finds the skill, which a tap tags the post with
        edit.setSelection(edit.length())
        // Inserted after the caret rather than set, like typing. Only the prefix of the skill's
        // name is typed, so the row found below must come from a lookup, not an exact match.
        edit.text.insert(edit.length(), " #Mathem")
        // The suggestion list fills in later, so it is scanned on each poll. Only laid-out
        // children count, and the first one showing the full skill name is taken.
        val hashtag = waitFor("the hashtag's skill") {
            create.findViewById<RecyclerView>(R.id.hashtags_listview).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { hasText(it, "Mathematics") } }
        }
        // Picking the suggestion is what later makes activitySkillIds hold exactly this skill's
        // id.
        hashtag.findViewById<View>(R.id.tag_names).performClick()
        create.findViewById<View>(R.id.tag_create_post_layout).performClick()
        // nextStartedActivityForResult keeps the request code with the intent. receiveResult needs
        // that code to route the tags screen's answer back to the create screen.
        val toTags = shadowOf(create).nextStartedActivityForResult
        assertEquals(ChooseActivityTags::class.java.name, toTags.intent.component!!.className)
        val tags = Robolectric.buildActivity(ChooseActivityTags::class.java, toTags.intent).setup().get()
        // Tags arrive from the server after the screen opens, so the network is searched for by
        // its name on each poll.
        val tagRow = waitFor("her network among the tags") {
            tags.findViewById<RecyclerView>(R.id.choose_tags_listview).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { hasText(it, "Olympiad prep") } }
        }
        tagRow.findViewById<View>(R.id.tags_card).performClick()
        tags.findViewById<View>(R.id.add_button).performClick()
        // Robolectric does not return a finished activity's result by itself. The tags screen's
        // code and intent are handed back here, as onActivityResult would receive them.
        shadowOf(create).receiveResult(toTags.intent, shadowOf(tags).resultCode, shadowOf(tags).resultIntent)
        // One network was picked, so the count label must read exactly 1.
        assertEquals("1", create.findViewById<TextView>(R.id.tag_count_text).text.toString())
        // an event: the calendar bar opens the venue screen, its date field the calendar
        create.findViewById<View>(R.id.calendar_create_event_layout).performClick()
        val toVenue = shadowOf(create).nextStartedActivityForResult
        assertEquals(ChooseEventVenueActivity::class.java.name, toVenue.intent.component!!.className)
        val venue = Robolectric.buildActivity(ChooseEventVenueActivity::class.java, toVenue.intent).setup().get()
        // These three fields come back on the server as activityTitle, eventPlaceName and
        // eventPlaceAddress, checked after posting.
        venue.findViewById<EditText>(R.id.title_edittext).setText("Olympiad study group")
        venue.findViewById<EditText>(R.id.venue_edittext).setText("City library")
        venue.findViewById<EditText>(R.id.address_edittext).setText("FC Road, Pune")
        // The schedule field is tapped, not typed into. It starts the calendar screen for a
        // result.
        venue.findViewById<View>(R.id.event_schedule_edittext).performClick()
        val toCalendar = shadowOf(venue).nextStartedActivityForResult
        val calendar = Robolectric.buildActivity(CalendarSelectActivity::class.java, toCalendar.intent).setup().get()
        // The day after tomorrow, so the date is in the future. Only its day of year is compared
        // with the stored timestamp later; for example, a picked day 120 must come back as day
        // 120.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }
        // a tap on the day, as the calendar view reports it
        calendar.onDateSelected(calendar.findViewById(R.id.calendarView), CalendarDay.from(day), true)
        calendar.findViewById<View>(R.id.create_button).performClick()
        // The calendar finishing after create_button shows it has set its result before the result
        // is handed on.
        assertTrue(calendar.isFinishing)
        shadowOf(venue).receiveResult(toCalendar.intent, shadowOf(calendar).resultCode, shadowOf(calendar).resultIntent)
        // The date handed back must fill the schedule field, or the event would have no time.
        assertTrue(venue.findViewById<EditText>(R.id.event_schedule_edittext).text.isNotEmpty())
        venue.findViewById<View>(R.id.next_button).performClick()
        // next finishing the venue screen means its result is ready. The result carries the
        // event's details back to the create screen.
        assertTrue(venue.isFinishing)
        shadowOf(create).receiveResult(toVenue.intent, shadowOf(venue).resultCode, shadowOf(venue).resultIntent)
        idle()
        // the screens started so far are followed above
        while (shadowOf(create).nextStartedActivity != null) Unit
        create.findViewById<View>(R.id.post_button).performClick()
        // The store's list is read while holding its own monitor, the lock the test takes for
        // every read of it. startsWith is used because the hashtag follows the text in the stored
        // description.
        val stored = waitFor("the post on the server") {
            synchronized(StubServer.store.activities) { StubServer.store.activities.firstOrNull { it.get("activityDescription").asString.startsWith(text) } }
        }
        // The owner sits in the nested activityOwner object and must be the signed-in user, not
        // the network.
        assertEquals(userId, stored.getAsJsonObject("activityOwner").get("id").asString)
        // single() fails if the post went up with no skill or with more than one.
        assertEquals(skillId, stored.getAsJsonArray("activitySkillIds").single().asString)
        // Event details sent with the post make the stored type event rather than a plain post.
        assertEquals("event", stored.get("activityType").asString)
        // The tagSet holds numeric ids, so both sides are compared as longs.
        assertEquals(network.get("tagId").asLong, stored.getAsJsonArray("tagSet")[0].asLong)
        assertEquals("Olympiad study group", stored.get("activityTitle").asString)
        val event = stored.getAsJsonObject("activityEventDetail")
        assertEquals("City library", event.get("eventPlaceName").asString)
        assertEquals("FC Road, Pune", event.get("eventPlaceAddress").asString)
        // The stored timestamp is turned back into a Calendar. Only the day of year is compared,
        // so the hour the server keeps does not matter.
        val at = Calendar.getInstance().apply { timeInMillis = event.get("eventTimeStamp").asLong }
        assertEquals(day.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR))
        // activityActor carries the name given at sign-up.
        assertEquals("Asha Rao", stored.getAsJsonObject("activityActor").get("name").asString)

        // MyActivities starts only after the server answers, so the intent is polled for instead
        // of read once.
        val mine = waitFor("my activities to open") { shadowOf(create).nextStartedActivity }
        assertEquals(MyActivities::class.java.name, mine.component!!.className)
        // The create screen finishes itself after starting MyActivities.
        assertTrue(create.isFinishing)
        // A fresh MyActivities is built from that intent and loads the user's posts itself.
        val page = Robolectric.buildActivity(MyActivities::class.java, mine).setup().get()
        val row = waitFor("the post in my activities") {
            page.findViewById<RecyclerView>(R.id.myactivities_posted_recycler_view)?.let { rv ->
                (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { hasText(it, text) }
            }
        }
        // the event's row shows its venue
        val place = row.findViewById<TextView>(R.id.venue_place_text)
        // The row must show the venue's name, and also be visible per the next check; text set on
        // a hidden view would pass the first check alone.
        assertEquals("City library", place.text.toString())
        assertEquals(View.VISIBLE, place.visibility)
    }

    // J52: another user's post shows in the feed; its row opens the post's page with her comment;
    // a comment and a like of the user's reach the server and show on the page
    @Test
    fun postPageShowsCommentsAndTakesComment() {
        // another user posts and comments through the server's API, as her app would
        val base = StubServer.start()
        // otherUser returns the second user's id and a JSON body holding her userId and userToken.
        val (otherId, otherAuth) = otherUser("Meera Iyer")
        // deepCopy leaves otherAuth untouched, so each request adds its own fields to a fresh copy
        // of the session.
        post(base, "entities/$otherId/createActivity", otherAuth.deepCopy().apply {
            addProperty("activityType", "POST"); addProperty("activityTitle", ""); addProperty("activityDescription", "Results of the spring term are out")
        })
        // The server gives the activity its id. The id is found by searching the stored activities
        // for this description while holding the list's lock.
        val activityId = synchronized(StubServer.store.activities) {
            StubServer.store.activities.first { it.get("activityDescription").asString == "Results of the spring term are out" }
        }.get("activityId").asString
        // A comment made before the page opens, so the page must show a stored comment and count
        // it as (1).
        post(base, "entities/$otherId/activities/$activityId/addComment", otherAuth.deepCopy().apply { addProperty("comment", "Congratulations to all") })
        val menu = startMenu()
        tab(menu, 2).performClick()
        idle()
        // Only rows a RecyclerView has laid out are its children, so the post has to be among
        // those on screen.
        val row = waitFor("the feed row") {
            pageView(menu, 2)?.findViewById<RecyclerView>(R.id.recyclerView)?.let { rv ->
                (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { hasText(it, "Results of the spring term are out") }
            }
        }
        drain(menu)
        // activity_master is the row view whose click starts the post's page.
        row.findViewById<View>(R.id.activity_master).performClick()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(PostDetailActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
        val comments = page.findViewById<LinearLayout>(R.id.comments_container_ll)
        // takeIf turns a container without the comment into null, so the wait goes on until the
        // comment appears.
        waitFor("the stored comment") { comments.takeIf { hasText(it, "Congratulations to all") } }
        assertEquals("(1)", page.findViewById<TextView>(R.id.comments_count).text.toString())

        page.findViewById<View>(R.id.post_detail_comment).performClick()
        idle()
        // getLatestDialog is the most recently shown dialog: here the comment box the button
        // opened.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.comments_edittext).setText("Well done, Meera")
        dialog.findViewById<View>(R.id.commentsPost).performClick()
        // activityComments maps an activity id to its list of comments. The entry may not exist
        // yet, hence ?.let, and the list is locked while it is scanned.
        val sent = waitFor("the comment on the server") {
            StubServer.store.activityComments[activityId]?.let { l -> synchronized(l) { l.firstOrNull { it.get("comment").asString == "Well done, Meera" } } }
        }
        // commentedBy must be the signed-in user, not the post's author.
        assertEquals(userId, sent.getAsJsonObject("commentedBy").get("id").asString)
        waitFor("the new comment on the page") { comments.takeIf { hasText(it, "Well done, Meera") } }
        // The stored comment and the new one make two.
        assertEquals("(2)", page.findViewById<TextView>(R.id.comments_count).text.toString())

        page.findViewById<CheckBox>(R.id.post_detail_like).performClick()
        // activityLikes keeps, per activity, the ids of users who like it. The wait ends once the
        // user's id is in that set.
        waitFor("the like on the server") { StubServer.store.activityLikes[activityId]?.takeIf { userId in it } }

        // its Share shows the post's share link
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        page.findViewById<View>(R.id.post_detail_share).performClick()
        idle()
        // The shareId is read from the stored activity, so the expected link is built from the
        // server's own value.
        val shareId = synchronized(StubServer.store.activities) { StubServer.store.activities.first { it.get("activityId").asString == activityId } }.get("shareId").asString
        // The dialog's link text must be the share host's path followed by that shareId.
        assertEquals("http://www.share-link.example/a/$shareId", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.link_text).text.toString())
    }

    // J51: a link shared into the app becomes a post with the page's preview (the server reads the
    // page, as the create screen did); a picture picked on the create screen becomes a post whose
    // picture the server serves
    @Test
    fun sharedLinkAndPickedPictureBecomePosts() {
        // The page carries Open Graph title, description and site name, but no og:image and no
        // favicon. Its plain <title> differs from og:title, so the preview shows which one was
        // used.
        val site = servePage("/scholarships", """<html><head><title>Scholarships</title><meta property="og:title" content="State scholarships 2024">
                <meta property="og:description" content="Every scheme and its deadline"><meta property="og:site_name" content="Study Hub"></head></html>""")
        // (the first start keeps her sign-up on the phone)
        val menu = startMenu()
        // try/finally stops the page server even when an assertion in the share part fails.
        try {
            // An ACTION_SEND with plain text, as a share sheet delivers it, sent to
            // DeepLinkActivity. The URL uses the port the page server was given.
            val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_SEND).setClass(app, DeepLinkActivity::class.java)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "http://127.0.0.1:${site.address.port}/scholarships")).setup().get()
            val toCreate = waitFor("the create screen") { shadowOf(deepLink).nextStartedActivity }
            assertEquals(CreateActivity::class.java.name, toCreate.component!!.className)
            val link = Robolectric.buildActivity(CreateActivity::class.java, toCreate).setup().get()
            // Compared with the og:title value, not the <title> element, and polled because the
            // page is read after the screen opens.
            waitFor("the preview on the create screen") { link.findViewById<TextView>(R.id.web_title).takeIf { it.text.toString() == "State scholarships 2024" } }
            // the page has no favicon and no og:image: the title is still drawn below the site's name
            idle()
            val sourceName = link.findViewById<View>(R.id.source_name)
            // source_name must take up height, and web_title must start at or below its bottom
            // edge, so the title is laid out under the site name rather than over it.
            assertTrue(sourceName.height > 0 && link.findViewById<View>(R.id.web_title).top >= sourceName.bottom)
            link.findViewById<View>(R.id.post_button).performClick()
            // Other activities may be started first. Each poll takes one intent off the queue and
            // drops it unless it names MyActivities.
            val toMine = waitFor("my activities") { shadowOf(link).nextStartedActivity?.takeIf { it.component?.className == MyActivities::class.java.name } }
            val mine = Robolectric.buildActivity(MyActivities::class.java, toMine).setup().get()
            val row = waitFor("the post with the page's preview") {
                mine.findViewById<RecyclerView>(R.id.myactivities_posted_recycler_view)?.let { rv ->
                    (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { hasText(it, "State scholarships 2024") }
                }
            }
            // The row also carries og:description and og:site_name, both taken from the page by
            // the server.
            assertTrue(hasText(row, "Every scheme and its deadline") && hasText(row, "Study Hub"))
        } finally {
            // stop(0) closes the page server without waiting for open exchanges.
            site.stop(0)
        }

        // An 8x8 JPEG made in memory with ImageIO. Its exact bytes must later come back from the
        // picture URL the server gives out.
        val picture = java.io.ByteArrayOutputStream().also {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it)
        }.toByteArray()
        // A content URI that exists only in the shadow resolver. registerInputStreamSupplier makes
        // each open of it return a new stream over the picture's bytes.
        val uri = Uri.parse("content://com.example.gallery/photos/51")
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(picture) }
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Back to the first menu's feed tab, where the create bar is.
        tab(menu, 2).performClick()
        idle()
        val bar = waitFor("the create bar") { pageView(menu, 2)?.findViewById<View>(R.id.header_cardview)?.takeIf { it.isShown } }
        drain(menu)
        bar.performClick()
        val create = Robolectric.buildActivity(CreateActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        // camera_select opens a dialog. Its photo_library item then starts the pick for a result.
        create.findViewById<View>(R.id.camera_select).performClick()
        val gallery = ShadowDialog.getLatestDialog()
        gallery.findViewById<View>(R.id.photo_library).performClick()
        val pick = shadowOf(create).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The URI is handed back as a gallery would hand back a chosen photo: RESULT_OK with the
        // URI as data.
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        gallery.findViewById<View>(R.id.done).performClick()
        create.findViewById<View>(R.id.post_button).performClick()
        // An activity of this user with at least one gallery URL. The owner test alone would also
        // match the link post made above.
        val stored = waitFor("the picture's post on the server") {
            synchronized(StubServer.store.activities) { StubServer.store.activities.firstOrNull { it.getAsJsonObject("activityOwner").get("id").asString == userId && it.getAsJsonArray("activityGalleryURLs").size() > 0 } }
        }
        // Here store.sent lists the request bodies sent to a path. The last one is the picture's,
        // since the link post was sent earlier, and activityPhotos holds the image as a single
        // Base64 string.
        val sent = StubServer.store.sent("$userId/createActivity").last().getAsJsonArray("activityPhotos").single()
        val url = stored.getAsJsonArray("activityGalleryURLs").single().asString
        // The URL must point at the local stub server. The message argument prints the URL if it
        // does not.
        assertTrue(url, url.startsWith("http://127.0.0.1:"))
        // The MIME decoder skips characters outside the Base64 alphabet, so line breaks inside the
        // encoded picture do not make decoding fail.
        val bytes = java.util.Base64.getMimeDecoder().decode(sent.asString)
        assertTrue(bytes.isNotEmpty())
        // Byte for byte: the server must serve exactly what the app uploaded.
        assertTrue(bytes.contentEquals(URL(url).readBytes()))
    }

    // J51: a picture handed to the create screen fills its width at the picture's own proportions,
    // and keeps them on the layout passes that follow
    @Test
    fun pictureOnCreateScreenKeepsItsProportions() {
        // A 40x10 JPEG, four times as wide as it is high, so a wrong aspect ratio shows at once.
        val picture = java.io.ByteArrayOutputStream().also {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 10, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it)
        }.toByteArray()
        val uri = Uri.parse("content://com.example.gallery/photos/52")
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(picture) }
        // The create screen is started directly with the node type, the entity id and the
        // picture's URI string, as a caller handing it a picture would.
        val create = Robolectric.buildActivity(CreateActivity::class.java, Intent().putExtra("nodeType", NodeTypeEnum.USER)
            .putExtra("entityId", userId).putExtra("imageUri", uri.toString())).setup().get()
        idle()
        val image = create.findViewById<android.widget.ImageView>(R.id.image_create_post)
        val drawable = image.drawable
        // Guards the division below: with a zero width, the check would say nothing about
        // proportions.
        assertTrue(image.width > 0 && drawable.intrinsicWidth > 0)
        // Expected height = ceil(view width × picture height ÷ picture width). For a
        // 1080-pixel-wide view that is ceil(1080 × 10 ÷ 40) = 270; for 1081 it is ceil(270.25) =
        // 271.
        assertEquals(Math.ceil((image.width.toFloat() * drawable.intrinsicHeight / drawable.intrinsicWidth).toDouble()).toInt(), image.height)
    }

    // J52: the options of another user's post page mute her and flag the post; both reach the
    // server and the menu then offers to unmute
    @Test
    fun postPageMutesAndFlags() {
        val base = StubServer.start()
        val (otherId, otherAuth) = otherUser("Sara Khan")
        post(base, "entities/$otherId/createActivity", otherAuth.deepCopy().apply {
            addProperty("activityType", "POST"); addProperty("activityTitle", ""); addProperty("activityDescription", "Cheap answer keys, message me")
        })
        val activityId = synchronized(StubServer.store.activities) {
            StubServer.store.activities.first { it.get("activityDescription").asString == "Cheap answer keys, message me" }
        }.get("activityId").asString
        val menu = startMenu()
        tab(menu, 2).performClick()
        idle()
        val row = waitFor("the feed row") {
            pageView(menu, 2)?.findViewById<RecyclerView>(R.id.recyclerView)?.let { rv ->
                (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { hasText(it, "Cheap answer keys") }
            }
        }
        drain(menu)
        row.findViewById<View>(R.id.activity_master).performClick()
        // The page is built from the next recorded intent without asserting its class; other tests
        // check that this tap opens PostDetailActivity.
        val page = Robolectric.buildActivity(PostDetailActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        idle()
        // The options button opens a sheet as a dialog, read below through getLatestDialog.
        page.findViewById<View>(R.id.post_detail_options).performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        // The label view is kept from this first sheet, so the later wait checks that this same
        // view changes its text after the mute.
        val muteLabel = sheet.findViewById<TextView>(R.id.mute_entity)
        // Compared with the string resource rather than a literal, so the expected text follows
        // the app's own strings.
        assertEquals(app.getString(R.string.mute_activity), muteLabel.text.toString())
        sheet.findViewById<View>(R.id.mute_profile).performClick()
        // businessMutes is keyed by the muted author's id, not the activity's. The set it holds
        // must come to contain the signed-in user.
        waitFor("the mute on the server") { StubServer.store.businessMutes[otherId]?.takeIf { userId in it } }
        waitFor("the menu to offer unmute") { muteLabel.takeIf { it.text.toString() == app.getString(R.string.unmute_activity) } }

        page.findViewById<View>(R.id.post_detail_options).performClick()
        idle()
        // Choosing flag closes the options sheet and opens a second dialog, the reason form read
        // next.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.flagas_inappropriate).performClick()
        idle()
        val flag = ShadowDialog.getLatestDialog()
        flag.findViewById<EditText>(R.id.inappropriate_post_et).setText("Selling exam answers")
        flag.findViewById<View>(R.id.submit).performClick()
        // activityFlags keeps, per activity, the ids of users who flagged it.
        waitFor("the flag on the server") { StubServer.store.activityFlags[activityId]?.takeIf { userId in it } }
    }

    // J52: the flag from another user's post page carries the reason the user typed
    @Test
    fun postPageFlagSendsTypedReason() {
        // othersPostPage creates the post as another user, opens it from the feed and returns the
        // page and the activity's id.
        val (page, activityId) = othersPostPage("Leaked question paper, DM me")
        flagFrom(page, "Sells leaked exam papers")
        // lastOrNull yields null until a request reaches this path, so the wait lasts until the
        // flag is sent.
        val sent = waitFor("the flag request") { StubServer.store.sent("$activityId/updateFlagStatus").lastOrNull() }
        // ?.asString gives null when message is missing, so a body without it fails the comparison
        // rather than throwing.
        assertEquals("Sells leaked exam papers", sent.get("message")?.asString)
    }

    // J52: a post liked and then unliked on its page is flagged when the user then flags it
    @Test
    fun postPageFlagsPostAfterUnlike() {
        val (page, activityId) = othersPostPage("Answer key out, message me")
        val like = page.findViewById<View>(R.id.post_detail_like)
        // The same checkbox is tapped twice. The wait after each tap confirms the server saw it
        // before the next tap.
        like.performClick()
        waitFor("the like on the server") { StubServer.store.activityLikes[activityId]?.takeIf { userId in it } }
        like.performClick()
        waitFor("the unlike on the server") { StubServer.store.activityLikes[activityId]?.takeIf { userId !in it } }
        // The flag is sent after the like is taken back, and must still be recorded.
        flagFrom(page, "Sells leaked exam papers")
        waitFor("the flag on the server") { StubServer.store.activityFlags[activityId]?.takeIf { userId in it } }
    }

    // J52: the user deletes her own post from its page (opened from My activities); the server
    // hides it and My activities then has none to list
    @Test
    fun ownPostDeletedFromItsPage() {
        // Posted through the API as the signed-in user, so the post is hers and MyActivities lists
        // it.
        post(StubServer.start(), "entities/$userId/createActivity", JsonObject().apply {
            addProperty("userId", userId); addProperty("userToken", token)
            addProperty("activityType", "POST"); addProperty("activityTitle", ""); addProperty("activityDescription", "Old timetable, please ignore")
        })
        val activityId = synchronized(StubServer.store.activities) {
            StubServer.store.activities.first { it.get("activityDescription").asString == "Old timetable, please ignore" }
        }.get("activityId").asString
        val menu = startMenu()
        // Opened with the OWNER role on her user node. The last argument is left null.
        val intent = MyActivities.createIntent(menu, userId, UserRoleEnum.OWNER, NodeTypeEnum.USER, null)
        val mine = Robolectric.buildActivity(MyActivities::class.java, intent).setup().get()
        val row = waitFor("her post") {
            mine.findViewById<RecyclerView>(R.id.myactivities_posted_recycler_view)?.let { rv ->
                (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { hasText(it, "Old timetable, please ignore") }
            }
        }
        row.findViewById<View>(R.id.activity_master).performClick()
        // The page is started from MyActivities, so its intent is read from that activity's queue,
        // not the menu's.
        val toPage = shadowOf(mine).nextStartedActivity
        assertEquals(PostDetailActivity::class.java.name, toPage.component!!.className)
        val page = Robolectric.buildActivity(PostDetailActivity::class.java, toPage).setup().get()
        idle()
        page.findViewById<View>(R.id.post_detail_options).performClick()
        idle()
        // For the user's own post, the sheet item with id block_business is the one expected to
        // hide it. The server records the hiding in activityHidden.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.block_business).performClick()
        waitFor("the post hidden on the server") { StubServer.store.activityHidden[activityId]?.takeIf { userId in it } }
        // The page closes itself after the delete.
        waitFor("the page to close") { page.takeIf { it.isFinishing } }
        // A second MyActivities built from the same intent loads again from the server. With the
        // only post hidden, no_activities must become visible.
        val again = Robolectric.buildActivity(MyActivities::class.java, intent).setup().get()
        // her only post gone, the page shows it has none
        waitFor("no activities") { again.findViewById<View>(R.id.no_activities)?.takeIf { it.visibility == View.VISIBLE } }
    }

    // J53: another user's event shows in the feed; its page's #Internet_of_things opens the skill's page; it takes
    // the user's going, which reaches the server, counts the user among the attendees and lists her in them, and her like
    @Test
    fun eventPageTakesGoing() {
        val base = StubServer.start()
        val (otherId, otherAuth) = otherUser("Ravi Kumar")
        // The skill's id goes into activitySkillIds, so the hashtag in the description can be tied
        // to that skill on the event page.
        val skillId = skill("Internet of things")
        // Three days ahead: 3 × 86,400,000 ms = 259,200,000 ms after now, so the event lies in the
        // future.
        val when_ = System.currentTimeMillis() + 3 * 86_400_000L
        post(base, "entities/$otherId/createActivity", otherAuth.deepCopy().apply {
            addProperty("activityType", "EVENT"); addProperty("activityTitle", "Career fair")
            addProperty("activityDescription", "Career fair at the town hall, all welcome, #Internet_of_things too")
            add("activitySkillIds", JsonArray().apply { add(skillId) })
            // The event detail carries place name, address, coordinates and the timestamp computed
            // above.
            add("activityEventDetail", JsonObject().apply {
                addProperty("eventPlaceName", "Town hall"); addProperty("eventPlaceAddress", "MG Road, Pune")
                addProperty("eventPlaceLat", 18.52); addProperty("eventPlaceLng", 73.85); addProperty("eventTimeStamp", when_)
            })
        })
        // Found by its title, which is unique among this test's activities.
        val activityId = synchronized(StubServer.store.activities) {
            StubServer.store.activities.first { it.get("activityTitle").asString == "Career fair" }
        }.get("activityId").asString
        val menu = startMenu()
        tab(menu, 2).performClick()
        idle()
        val row = waitFor("the event in the feed") {
            pageView(menu, 2)?.findViewById<RecyclerView>(R.id.recyclerView)?.let { rv ->
                (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { hasText(it, "Career fair at the town hall") }
            }
        }
        drain(menu)
        row.findViewById<View>(R.id.activity_master).performClick()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(EventDetailActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(EventDetailActivity::class.java, intent).setup().get()
        idle()
        // openedSkill is given the page and its description view. The id it yields must be the
        // event's skill, so the hashtag leads to that skill's page.
        assertEquals(skillId, openedSkill(page, page.findViewById(R.id.event_description)))
        val going = page.findViewById<Switch>(R.id.attend_switch)
        // The user is not yet going before her tap.
        assertTrue(!going.isChecked)
        going.performClick()
        waitFor("the going on the server") { StubServer.store.activityGoing[activityId]?.takeIf { userId in it } }
        // startsWith rather than equality, since the label may carry words after the number.
        waitFor("the count of attendees") { page.findViewById<TextView>(R.id.attendes_count).takeIf { it.text.startsWith("1") } }
        page.findViewById<CheckBox>(R.id.event_detail_like).performClick()
        waitFor("the like on the server") { StubServer.store.activityLikes[activityId]?.takeIf { userId in it } }
        // a comment of the user's is counted on the page
        page.findViewById<View>(R.id.event_detail_comment).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.comments_edittext).setText("See you there")
        dialog.findViewById<View>(R.id.commentsPost).performClick()
        // The comment count shows as (1) once the user's comment is added.
        waitFor("the comment counted") { page.findViewById<TextView>(R.id.comment_count).takeIf { it.text.toString() == "(1)" } }
        // the count, which has room to be touched, opens the attendees, the user among them
        idle()
        // A width only exists after layout. With none, the count could not be tapped.
        assertTrue(page.findViewById<View>(R.id.attendes_count).width > 0)
        page.findViewById<View>(R.id.attendes_count).performClick()
        // The count starts ConnectionsActivity, which lists the attendees.
        val toList = shadowOf(page).nextStartedActivity
        assertEquals(ConnectionsActivity::class.java.name, toList.component!!.className)
        val list = Robolectric.buildActivity(ConnectionsActivity::class.java, toList).setup().get()
        // hasText is given the whole list, so any row showing the user's name passes.
        waitFor("the user among the attendees") { list.findViewById<RecyclerView>(R.id.connections_recyclerview).takeIf { hasText(it, "Asha Rao") } }
        // the like taken back, a flag with its reason still flags the event
        page.findViewById<CheckBox>(R.id.event_detail_like).performClick()
        waitFor("the unlike on the server") { StubServer.store.activityLikes[activityId]?.takeIf { userId !in it } }
        // flagFrom is given the event page's own options button instead of the post page's
        // default.
        flagFrom(page, "Not a real fair", R.id.event_detail_options)
        val sent = waitFor("the flag request") { StubServer.store.sent("$activityId/updateFlagStatus").lastOrNull() }
        assertEquals("Not a real fair", sent.get("message")?.asString)
        waitFor("the flag on the server") { StubServer.store.activityFlags[activityId]?.takeIf { userId in it } }
    }

    // J54: an article another user wrote (through upsertArticle) shows in the feed; its row opens
    // the article's page with title and text; a comment of the user's reaches the server
    @Test
    fun articlePageShowsArticleAndTakesComment() {
        val base = StubServer.start()
        val (otherId, otherAuth) = otherUser("Kavya Nair")
        // An empty articleId asks for a new article. The server keeps it among activities, where
        // it is found below by activityTitle.
        post(base, "entities/$otherId/upsertArticle", otherAuth.deepCopy().apply {
            addProperty("articleId", ""); addProperty("articleTitle", "How to prepare for board exams")
            addProperty("articleShortDescription", "Start with the syllabus and past papers")
            addProperty("articleDescription", "Start with the syllabus and past papers, then plan the weeks")
            addProperty("articleSource", ""); addProperty("articleSourceLink", ""); addProperty("articleImage", "")
            addProperty("articlePublishDate", System.currentTimeMillis())
        })
        val activityId = synchronized(StubServer.store.activities) {
            StubServer.store.activities.first { it.get("activityTitle").asString == "How to prepare for board exams" }
        }.get("activityId").asString
        val menu = startMenu()
        tab(menu, 2).performClick()
        idle()
        val row = waitFor("the article in the feed") {
            pageView(menu, 2)?.findViewById<RecyclerView>(R.id.recyclerView)?.let { rv ->
                (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { hasText(it, "How to prepare for board exams") }
            }
        }
        drain(menu)
        row.findViewById<View>(R.id.activity_master).performClick()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().get()
        // The title view's id is used exactly as the layout names it.
        assertEquals("How to prepare for board exams", page.findViewById<TextView>(R.id.articlTitle).text.toString())
        // The whole window is searched, since the text may be in any view of the page.
        assertTrue(hasText(page.window.decorView, "Start with the syllabus and past papers"))
        page.findViewById<View>(R.id.articleComment).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.comments_edittext).setText("Very useful, thank you")
        dialog.findViewById<View>(R.id.commentsPost).performClick()
        val sent = waitFor("the comment on the server") {
            StubServer.store.activityComments[activityId]?.let { l -> synchronized(l) { l.firstOrNull { it.get("comment").asString == "Very useful, thank you" } } }
        }
        // commentedBy must be the signed-in user.
        assertEquals(userId, sent.getAsJsonObject("commentedBy").get("id").asString)
        waitFor("the comment on the page") { page.window.decorView.takeIf { hasText(it, "Very useful, thank you") } }
        // a like of the user's shows her among the likers
        page.findViewById<View>(R.id.articleLike).performClick()
        // The likers line appears once the like is recorded.
        waitFor("the user among the likers") { page.findViewById<View>(R.id.liked_this_text).takeIf { it.visibility == View.VISIBLE } }
    }

    // J54 with J26: an article written on a user's profile (upsertArticle) is found by the
    // article search of her profile
    @Test
    fun writtenArticleFoundByArticleSearch() {
        val base = StubServer.start()
        val (otherId, otherAuth) = otherUser("Divya Menon")
        post(base, "entities/$otherId/upsertArticle", otherAuth.deepCopy().apply {
            addProperty("articleId", ""); addProperty("articleTitle", "Scholarships for engineering students")
            addProperty("articleShortDescription", "Five state schemes and their deadlines")
            addProperty("articleDescription", "Five state schemes and their deadlines, with the papers they ask for")
            addProperty("articleSource", ""); addProperty("articleSourceLink", ""); addProperty("articleImage", "")
            addProperty("articlePublishDate", System.currentTimeMillis())
        })
        // The profile whose articles are searched: the other user, as a node of type user.
        val node = ProfileNode().apply { setId(otherId); setName("Divya Menon"); setNodeType("user") }
        // An empty set of selected skills and the plain USER role, as for a visitor to her
        // profile.
        val intent = Intent(app, ArticleSearchActivity::class.java)
            .putExtra("SELECTED_SKILLS_INTENT", HashSet<String>())
            .putExtra("USER_ROLE", UserRoleEnum.USER)
            .putExtra("PROFILE_NODE", node)
        val search = Robolectric.buildActivity(ArticleSearchActivity::class.java, intent).setup().get()
        // The query is typed into the search field. Results arrive later, so the list is polled
        // below.
        search.findViewById<EditText>(R.id.inputSearch).setText("scholarships")
        waitFor("the written article") {
            search.findViewById<RecyclerView>(R.id.articlesRecyclerview).takeIf { rv ->
                (0 until rv.childCount).any { hasText(rv.getChildAt(it), "Scholarships for engineering students") }
            }
        }
    }

    // J54: an institute's owner writes an article from its page's Articles: Load from URL fills it
    // from the page the link names (a page that can't be read fills nothing), Suggest skills offers
    // the catalogue's skill its text names; the published article keeps the skill, which its edit
    // screen shows again
    @Test
    fun ownerWritesArticleFromLinkWithSuggestedSkill() {
        // A nanoTime suffix keeps the skill's id unique across runs.
        val skillId = "sk-art-" + System.nanoTime()
        StubServer.store.skillCatalogue[skillId] = JsonObject().apply {
            addProperty("skillId", skillId); addProperty("skillName", "Stop motion"); addProperty("skillType", "ACADEMIC_SKILL")
        }
        // the page the link names, its site reached through this machine as the web's proxy
        val site = servePage("/stop-motion", "<html><head><title>Stop motion at home</title><meta name=\"description\" " +
                "content=\"A phone, clay and patience: stop motion for beginners\"></head><body></body></html>")
        // These JVM-wide properties send Java's plain-HTTP connections through the page server, so
        // a link naming any host reaches it. No context is registered for /gone, so that path gets
        // the built-in 404.
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().hostAddress)
        System.setProperty("http.proxyPort", site.address.port.toString())
        try {
            // ownInstitute stores an institute with the signed-in user as OWNER and returns its
            // id.
            val id = ownInstitute("Rao Film School")
            // openInstitute fetches the profile first, then builds the institute's page from it.
            val page = openInstitute(startMenu(), id)
            // The blog button opens the institute's article list.
            page.findViewById<View>(R.id.blog).performClick()
            val articles = Robolectric.buildActivity(ArticleSearchActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
            // The list's add button starts the write screen for a result.
            articles.findViewById<View>(R.id.fab).performClick()
            val write = Robolectric.buildActivity(UpsertArticleActivity::class.java, shadowOf(articles).nextStartedActivityForResult.intent).setup().get()
            write.findViewById<EditText>(R.id.loadUrlEdittext).setText("http://films.example/gone")
            write.findViewById<View>(R.id.loadUrlButton).performClick()
            // progressDialog is null until a load starts. The wait needs it to exist and be hidden
            // again, meaning the failed read is over.
            waitFor("the failed read") { write.progressDialog?.takeIf { !it.isShowing } }
            // A failed read must leave the title empty.
            assertEquals("", write.findViewById<EditText>(R.id.articleTitleEditText).text.toString())
            write.findViewById<EditText>(R.id.loadUrlEdittext).setText("http://films.example/stop-motion")
            write.findViewById<View>(R.id.loadUrlButton).performClick()
            // The title comes from the page's <title>, and the description checked next from its
            // description meta tag.
            waitFor("the page's title") { write.findViewById<EditText>(R.id.articleTitleEditText).takeIf { it.text.toString() == "Stop motion at home" } }
            assertEquals("A phone, clay and patience: stop motion for beginners", write.findViewById<EditText>(R.id.articleDescriptionEditText).text.toString())
            // the description opened and closed again offers the suggestion
            write.findViewById<View>(R.id.articleDescriptionEditText).performLongClick()
            write.findViewById<View>(R.id.descriptionDone).performClick()
            val suggest = write.findViewById<View>(R.id.suggestSkill)
            assertEquals(View.VISIBLE, suggest.visibility)
            // a skill picked before the suggestion is replaced by it
            write.findViewById<View>(R.id.moreSkill).performClick()
            // The skill pick is answered with a set holding one other skill. Its id is built from
            // skillId so that it differs from the catalogue's.
            shadowOf(write).receiveResult(shadowOf(write).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().putExtra("selectedSkills", hashSetOf(Skill("sk-old-$skillId", "Claymation"))))
            // The suggestion replaces the earlier pick rather than adding to it.
            suggest.performClick()
            waitFor("the suggested skill") { write.findViewById<ViewGroup>(R.id.suggestSkillFlowLayout).takeIf { hasText(it, "Stop motion") } }
            write.findViewById<View>(R.id.publish).performClick()
            val stored = waitFor("the article on the server") {
                synchronized(StubServer.store.activities) { StubServer.store.activities.firstOrNull { it.get("activityTitle")?.asString == "Stop motion at home" } }
            }
            assertEquals(id, stored.getAsJsonObject("activityOwner").get("id").asString)
            // Exactly one skill, the suggested one. The earlier pick must be gone.
            assertEquals(listOf(skillId), stored.getAsJsonArray("activitySkillIds").map { it.asString })
            // The write screen closes itself once the article is published.
            waitFor("the write screen to close") { write.takeIf { it.isFinishing } }

            // the institute's articles again: the article's options edit it, its skill shown
            drain(page)
            // The list is opened again from the institute's page to find the published article.
            page.findViewById<View>(R.id.blog).performClick()
            val again = Robolectric.buildActivity(ArticleSearchActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
            val row = waitFor("the article listed") {
                again.findViewById<RecyclerView>(R.id.articlesRecyclerview).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { hasText(it, "Stop motion at home") } }
            }
            row.findViewById<View>(R.id.more_options).performClick()
            // getLatestPopupMenu is the menu the row's more_options button just showed.
            val options = ShadowPopupMenu.getLatestPopupMenu()
            assertEquals("Edit Article", options.menu.getItem(0).title.toString())
            // The menu's click listener is called directly with the first item, the Edit Article
            // entry asserted above.
            shadowOf(options).onMenuItemClickListener.onMenuItemClick(options.menu.getItem(0))
            // The editor is started for a result from the second article list.
            val edit = Robolectric.buildActivity(UpsertArticleActivity::class.java, shadowOf(again).nextStartedActivityForResult.intent).setup().get()
            assertEquals("Stop motion at home", edit.findViewById<EditText>(R.id.articleTitleEditText).text.toString())
            // The edit screen shows the stored skill again.
            assertTrue(hasText(edit.findViewById(R.id.suggestSkillFlowLayout), "Stop motion"))
        } finally {
            // The proxy properties are JVM-wide, so they are cleared here so they do not reach
            // later tests.
            System.clearProperty("http.proxyHost"); System.clearProperty("http.proxyPort")
            site.stop(0)
        }
    }

    // J52, J59: the user reposts another user's post from its page with a text of her own; the
    // repost shows with her text under her name, the post's author named in its heading, in her
    // activities and in a third user's Updates feed, where the post counts it
    @Test
    fun repostShowsInMyActivitiesAndOthersFeed() {
        val (otherId, otherAuth) = otherUser("Meera Iyer")
        post(StubServer.start(), "entities/$otherId/createActivity", otherAuth.deepCopy().apply {
            addProperty("activityType", "POST"); addProperty("activityTitle", ""); addProperty("activityDescription", "Hostel admissions open on Monday")
        })
        // The laid-out children of a list, or an empty list when the list does not exist yet.
        fun rows(rv: RecyclerView?) = rv?.let { (0 until it.childCount).map { i -> it.getChildAt(i) } } ?: emptyList()
        // A repost row: it shows the repost text, its repost heading is visible, the heading names
        // the post's author, and the row's profile name is the reposting user.
        fun repostIn(rv: RecyclerView?) = rows(rv).firstOrNull { hasText(it, "Meera, keep a room for me") }?.takeIf { row ->
            row.findViewById<View>(R.id.repost_heading).visibility == View.VISIBLE && row.findViewById<TextView>(R.id.sub_profile_name).text.toString() == "Meera Iyer"
                && row.findViewById<TextView>(R.id.profile_name).text.toString() == "Asha Rao" }
        val menu = startMenu()
        tab(menu, 2).performClick()
        idle()
        // Polled with rows(), which returns an empty list while the feed's view is still missing.
        val row = waitFor("the post in the feed") { rows(pageView(menu, 2)?.findViewById(R.id.recyclerView)).firstOrNull { hasText(it, "Hostel admissions open on Monday") } }
        drain(menu)
        row.findViewById<View>(R.id.activity_master).performClick()
        val page = Robolectric.buildActivity(PostDetailActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        // The repost button starts RePostActivity, built next from the page's queue.
        page.findViewById<View>(R.id.post_detail_repost).performClick()
        val repost = Robolectric.buildActivity(RePostActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        repost.findViewById<EditText>(R.id.repost_edittext).setText("Meera, keep a room for me")
        repost.findViewById<View>(R.id.repost_button).performClick()
        // The repost screen closes once the server takes the repost.
        waitFor("the repost to be posted") { repost.takeIf { it.isFinishing } }

        // Index 3 is the profile page, which holds the your-activities tile.
        tab(menu, 3).performClick()
        idle()
        drain(menu)
        // The tile starts MyActivities, built next from the menu's queue.
        waitFor("the your-activities tile") { pageView(menu, 3)?.findViewById<View>(R.id.YourActivities) }.performClick()
        val mine = Robolectric.buildActivity(MyActivities::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        waitFor("the repost in her activities") { repostIn(mine.findViewById(R.id.myactivities_posted_recycler_view)) }

        // A third user is made, and her session is written over the stored one, so the next
        // startMenu launches as her.
        val (thirdId, thirdAuth) = otherUser("Neha Joshi")
        PreferenceStore(app).apply { setUserId(thirdId); setAopPrefsString(thirdAuth.get("userToken").asString) }
        val other = startMenu()
        tab(other, 2).performClick()
        idle()
        // A lambda rather than a value, so each call looks up the list again.
        val feed = { pageView(other, 2)?.findViewById<RecyclerView>(R.id.recyclerView) }
        waitFor("the repost in another's feed") { repostIn(feed()) }
        // Each poll scrolls 200 pixels so rows below the repost get laid out. The original is the
        // row with the post's text but without the repost's, since the repost row shows both.
        val original = waitFor("the post below it") {
            feed()?.scrollBy(0, 200)
            rows(feed()).firstOrNull { hasText(it, "Hostel admissions open on Monday") && !hasText(it, "Meera, keep a room for me") }
        }
        // The original post counts one repost.
        assertEquals("1", original.findViewById<TextView>(R.id.reposts_count).text.toString())
    }

    // J09, J59: the Updates feed's repost icon: an empty text is refused, nothing sent; with a text
    // the repost is posted and the feed, back on screen, counts it on the post
    @Test
    fun repostFromFeedCountedAndEmptyRefused() {
        val (otherId, otherAuth) = otherUser("Meera Iyer")
        post(StubServer.start(), "entities/$otherId/createActivity", otherAuth.deepCopy().apply {
            addProperty("activityType", "POST"); addProperty("activityTitle", ""); addProperty("activityDescription", "Mock tests every Saturday")
        })
        // The post's id is needed to check that no repost request reached the server.
        val activityId = synchronized(StubServer.store.activities) { StubServer.store.activities.first { it.get("activityDescription").asString == "Mock tests every Saturday" } }.get("activityId").asString
        val menu = startMenu()
        tab(menu, 2).performClick()
        idle()
        // Re-evaluated on each call, so the count check below reads the current row.
        val row = { rowWith(pageView(menu, 2)?.findViewById(R.id.recyclerView), "Mock tests every Saturday") }
        // The check block runs while the repost text is still empty. Afterwards repostFromRow
        // types the text and posts.
        repostFromRow(menu, waitFor("the post in the feed", row), "See you there") { repost ->
            repost.findViewById<View>(R.id.repost_button).performClick()
            // Ten rounds of idle plus a 20 ms sleep give a request time to be sent before the
            // checks that nothing was.
            repeat(10) { idle(); Thread.sleep(20) }
            // The refusal is a toast with this exact text.
            assertEquals("Comments Cannot be empty", ShadowToast.getTextOfLatestToast())
            // The screen stays open, and no body was recorded for the repost path.
            assertTrue(!repost.isFinishing && StubServer.store.sent("$activityId/repostActivity").isEmpty())
        }
        // After the result is handed back, the feed row must count the repost.
        waitFor("the repost counted") { row()?.findViewById<TextView>(R.id.reposts_count)?.takeIf { it.text.toString() == "1" } }
    }

    // J55: a repost of her own post from My activities returns there, the post counting it
    @Test
    fun repostFromMyActivitiesCounted() {
        post(StubServer.start(), "entities/$userId/createActivity", JsonObject().apply {
            addProperty("userId", userId); addProperty("userToken", token)
            addProperty("activityType", "POST"); addProperty("activityTitle", ""); addProperty("activityDescription", "Notes for the physics finals")
        })
        // My activities opened with the OWNER role on her own user node.
        val mine = Robolectric.buildActivity(MyActivities::class.java, MyActivities.createIntent(startMenu(), userId, UserRoleEnum.OWNER, NodeTypeEnum.USER, null)).setup().get()
        val row = { rowWith(mine.findViewById(R.id.myactivities_posted_recycler_view), "Notes for the physics finals") }
        // The repost's result goes back to My activities, which must then count it on her post.
        repostFromRow(mine, waitFor("her post", row), "Sharing again")
        waitFor("the repost counted") { row()?.findViewById<TextView>(R.id.reposts_count)?.takeIf { it.text.toString() == "1" } }
    }

    // J26: a repost of an article found by the article search returns there, the article counting it
    @Test
    fun repostFromArticleSearchCounted() {
        val (otherId, otherAuth) = otherUser("Divya Menon")
        post(StubServer.start(), "entities/$otherId/upsertArticle", otherAuth.deepCopy().apply {
            addProperty("articleId", ""); addProperty("articleTitle", "Fee waivers for hostel students")
            addProperty("articleShortDescription", "Who can apply and how"); addProperty("articleDescription", "Who can apply and how")
            addProperty("articleSource", ""); addProperty("articleSourceLink", ""); addProperty("articleImage", "")
            addProperty("articlePublishDate", System.currentTimeMillis())
        })
        // The article search for the other user's profile, with no selected skills and the USER
        // role.
        val search = Robolectric.buildActivity(ArticleSearchActivity::class.java, Intent(app, ArticleSearchActivity::class.java)
            .putExtra("SELECTED_SKILLS_INTENT", HashSet<String>()).putExtra("USER_ROLE", UserRoleEnum.USER)
            .putExtra("PROFILE_NODE", ProfileNode().apply { setId(otherId); setName("Divya Menon"); setNodeType("user") })).setup().get()
        // The query matches a word in the article's title.
        search.findViewById<EditText>(R.id.inputSearch).setText("waivers")
        val row = { rowWith(search.findViewById(R.id.articlesRecyclerview), "Fee waivers for hostel students") }
        // The result goes back to the search screen, where the article's row must then count the
        // repost.
        repostFromRow(search, waitFor("the article", row), "Useful for our juniors")
        waitFor("the repost counted") { row()?.findViewById<TextView>(R.id.reposts_count)?.takeIf { it.text.toString() == "1" } }
    }

    // J55: the profile tab's "your activities" tile opens My activities, which lists the user's
    // own posts from the server and not other users'
    @Test
    fun myActivitiesListsOwnPosts() {
        val base = StubServer.start()
        // One post of the user's own and one of another user, so the list can show the first is
        // listed and the second is not.
        post(base, "entities/$userId/createActivity", JsonObject().apply {
            addProperty("userId", userId); addProperty("userToken", token)
            addProperty("activityType", "POST"); addProperty("activityTitle", ""); addProperty("activityDescription", "Looking for a chemistry tutor near Kothrud")
        })
        val (otherId, otherAuth) = otherUser("Neha Joshi")
        post(base, "entities/$otherId/createActivity", otherAuth.deepCopy().apply {
            addProperty("activityType", "POST"); addProperty("activityTitle", ""); addProperty("activityDescription", "Selling my old physics books")
        })
        val menu = startMenu()
        tab(menu, 3).performClick()
        idle()
        // The tile exists only once the profile page has its view, hence the poll.
        val tile = waitFor("the your-activities tile") { pageView(menu, 3)?.findViewById<View>(R.id.YourActivities) }
        drain(menu)
        tile.performClick()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(MyActivities::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(MyActivities::class.java, intent).setup().get()
        val list = waitFor("the user's post") {
            page.findViewById<RecyclerView>(R.id.myactivities_posted_recycler_view)?.takeIf { rv ->
                (0 until rv.childCount).any { hasText(rv.getChildAt(it), "Looking for a chemistry tutor near Kothrud") }
            }
        }
        // No laid-out row may show the other user's post.
        assertTrue((0 until list.childCount).none { hasText(list.getChildAt(it), "Selling my old physics books") })
        // The list must come from the server's profile-activities call and not only from local
        // data.
        assertTrue(StubServer.store.sent("$userId/getProfileActivities").isNotEmpty())
    }

    // J55: a post another user makes on the user's institute waits in My activities' pending tab;
    // her approval reaches the server and the post then shows among the institute's posts
    @Test
    fun pendingPostApprovedThenShown() {
        val base = StubServer.start()
        // The institute is written straight into the store, with an id unique to this run.
        val instituteId = "b-social-" + System.nanoTime()
        StubServer.store.businesses[instituteId] = JsonObject().apply { addProperty("id", instituteId); addProperty("businessName", "Rao Institute") }
        // getOrPut makes the institute's role map when it is missing. The signed-in user is then
        // put in it as OWNER.
        StubServer.store.businessRoles.getOrPut(instituteId) { java.util.concurrent.ConcurrentHashMap() }[userId] = "OWNER"
        // Only the other user's session is needed; her id is discarded.
        val (_, otherAuth) = otherUser("Anil Patil")
        // Posted by the other user on the institute's entity, which puts the post in the server's
        // pending set, as asserted below.
        post(base, "entities/$instituteId/createActivity", otherAuth.deepCopy().apply {
            addProperty("activityType", "POST"); addProperty("activityTitle", ""); addProperty("activityDescription", "Do you run weekend batches for JEE?")
        })
        val activityId = synchronized(StubServer.store.activities) {
            StubServer.store.activities.first { it.get("activityDescription").asString == "Do you run weekend batches for JEE?" }
        }.get("activityId").asString
        assertTrue(activityId in StubServer.store.pendingActivities)
        // as the owner's notification of a pending post opens it
        val menu = startMenu()
        // Opened for the institute node with the OWNER role and an empty last argument.
        val intent = MyActivities.createIntent(menu, instituteId, UserRoleEnum.OWNER, NodeTypeEnum.BUSINESS, "")
        val page = Robolectric.buildActivity(MyActivities::class.java, intent).setup().get()
        val row = waitFor("the pending post") {
            page.findViewById<RecyclerView>(R.id.myactivities_pending_recycler_view)?.let { rv ->
                (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { hasText(it, "Do you run weekend batches for JEE?") }
            }
        }
        // accept on the pending row approves the post.
        row.findViewById<View>(R.id.accept).performClick()
        // true.takeIf gives a non-null value only once the id has left pendingActivities.
        waitFor("the approval on the server") { true.takeIf { activityId !in StubServer.store.pendingActivities } }
        // A second MyActivities from the same intent reloads. The post must now sit among the
        // posted ones.
        val again = Robolectric.buildActivity(MyActivities::class.java, intent).setup().get()
        waitFor("the approved post among the posted") {
            again.findViewById<RecyclerView>(R.id.myactivities_posted_recycler_view)?.takeIf { rv ->
                (0 until rv.childCount).any { hasText(rv.getChildAt(it), "Do you run weekend batches for JEE?") }
            }
        }
    }

    // J56: the calendar (as the home tab's events card opens it) takes a new event with title,
    // venue and date; it reaches the server and then shows in the month's list
    @Test
    fun calendarTakesNewEvent() {
        val menu = startMenu()
        // The user's own calendar: no entity arguments, OWNER role.
        val events = Robolectric.buildActivity(CalendarEventsActivity::class.java,
                CalendarEventsActivity.createIntent(menu, null, null, UserRoleEnum.OWNER, null)).setup().get()
        idle()
        // The add button starts the event editor for a result.
        events.findViewById<View>(R.id.fab).performClick()
        val toCreate = shadowOf(events).nextStartedActivityForResult
        assertEquals(CreateCalendarEventActivity::class.java.name, toCreate.intent.component!!.className)
        val create = Robolectric.buildActivity(CreateCalendarEventActivity::class.java, toCreate.intent).setup().get()
        // a point picked on the map, with no place name, is the event's point
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        // The location button starts the location picker for a result.
        create.findViewById<View>(R.id.gps_location).performClick()
        val toPlace = shadowOf(create).nextStartedActivityForResult
        val place = Robolectric.buildActivity(com.draveren.leku.LocationPickerActivity::class.java, toPlace.intent).setup().get()
        // Coordinates typed into the picker's inputs, with no place name.
        place.latitudeInput.setText("18.52"); place.longitudeInput.setText("73.85")
        place.doneButton.performClick()
        shadowOf(create).receiveResult(toPlace.intent, shadowOf(place).resultCode, shadowOf(place).resultIntent)
        // Both coordinates are compared as a pair taken from the editor's event info.
        assertEquals(18.52 to 73.85, create.eventInfo!!.eventGeoPoint.lat to create.eventInfo!!.eventGeoPoint.lon)
        create.findViewById<EditText>(R.id.title_edittext).setText("Physics mock test")
        create.findViewById<EditText>(R.id.description_edittext).setText("Full syllabus, three hours")
        create.findViewById<EditText>(R.id.venue_edittext).setText("Room 4, Rao Institute")
        create.findViewById<EditText>(R.id.address_edittext).setText("Camp, Pune")
        create.findViewById<View>(R.id.event_schedule_icon).performClick()
        val toCalendar = shadowOf(create).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(CalendarSelectActivity::class.java, toCalendar.intent).setup().get()
        // Today, picked through the same calendar screen as in the first test.
        val day = Calendar.getInstance()
        picker.onDateSelected(picker.findViewById(R.id.calendarView), CalendarDay.from(day), true)
        picker.findViewById<View>(R.id.create_button).performClick()
        shadowOf(create).receiveResult(toCalendar.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        create.findViewById<View>(R.id.update).performClick()
        // events is keyed by the owner's id. The user's own calendar stores under her user id.
        val stored = waitFor("the event on the server") {
            StubServer.store.events[userId]?.let { l -> synchronized(l) { l.firstOrNull { it.get("eventTitle")?.asString == "Physics mock test" } } }
        }
        assertEquals("Room 4, Rao Institute", stored.get("eventVenueTitle").asString)
        // The event's source is the user herself.
        assertEquals(userId, stored.get("eventSourceId").asString)
        // The editor's RESULT_OK is awaited and then handed to the calendar with no data. After
        // that the month's list must show the event.
        waitFor("the saved result") { shadowOf(create).resultCode.takeIf { it == Activity.RESULT_OK } }
        shadowOf(events).receiveResult(toCreate.intent, Activity.RESULT_OK, null)
        waitFor("the event in the calendar") { events.window.decorView.takeIf { hasText(it, "Physics mock test") } }
    }

    // J56: an institute's calendar from its page's events: its owner adds an event, which the
    // calendar lists; an enquiry reminder of the institute is edited there, then deleted
    @Test
    fun instituteCalendarTakesEventAndEditsAndDropsReminder() {
        val id = ownInstitute("Rao Institute")
        // The institute's event list is made synchronized when missing. The test keeps this
        // reference and reads the server's later writes through it.
        val events = StubServer.store.events.getOrPut(id) { Collections.synchronizedList(ArrayList()) }
        events.add(JsonObject().apply {
            addProperty("eventId", "ev-" + System.nanoTime()); addProperty("eventTitle", "Call back the applicants")
            addProperty("eventDescription", "The enquiries of this week"); addProperty("eventVenueTitle", "Office")
            addProperty("eventVenueAddress", "Camp, Pune"); addProperty("eventSchedule", System.currentTimeMillis())
            // An enquiry reminder owned by the institute, stored directly so the calendar has
            // something to edit and delete.
            addProperty("eventType", "ENQUIRY_REMINDER"); addProperty("owner", true); addProperty("eventSourceId", id)
            add("additionalData", JsonObject()); add("eventSkillIds", JsonArray()); add("eventSkills", JsonArray())
        })
        val page = openInstitute(startMenu(), id)
        // view_all on the institute's page starts its calendar.
        page.findViewById<View>(R.id.view_all).performClick()
        val calendar = Robolectric.buildActivity(CalendarEventsActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // A row of the calendar's list by title, or null when the list or row is not there yet.
        fun row(title: String) = calendar.findViewById<RecyclerView>(R.id.recyclerview)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { hasText(it, title) } }
        waitFor("the reminder listed") { row("Call back the applicants") }

        // a new event of the institute
        calendar.findViewById<View>(R.id.fab).performClick()
        val toCreate = shadowOf(calendar).nextStartedActivityForResult
        val create = Robolectric.buildActivity(CreateCalendarEventActivity::class.java, toCreate.intent).setup().get()
        create.findViewById<EditText>(R.id.title_edittext).setText("Open day")
        create.findViewById<EditText>(R.id.description_edittext).setText("Meet the teachers")
        create.findViewById<EditText>(R.id.venue_edittext).setText("Main hall")
        create.findViewById<View>(R.id.event_schedule_icon).performClick()
        val toPicker = shadowOf(create).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(CalendarSelectActivity::class.java, toPicker.intent).setup().get()
        picker.onDateSelected(picker.findViewById(R.id.calendarView), CalendarDay.from(Calendar.getInstance()), true)
        picker.findViewById<View>(R.id.create_button).performClick()
        shadowOf(create).receiveResult(toPicker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        create.findViewById<View>(R.id.update).performClick()
        waitFor("the event on the server") { synchronized(events) { events.firstOrNull { it.get("eventTitle")?.asString == "Open day" } } }
        waitFor("the saved result") { shadowOf(create).resultCode.takeIf { it == Activity.RESULT_OK } }
        shadowOf(calendar).receiveResult(toCreate.intent, Activity.RESULT_OK, null)
        waitFor("the event listed") { row("Open day") }

        // the reminder opens in the editor; edited, it is kept under its id
        row("Call back the applicants")!!.findViewById<View>(R.id.ll).performClick()
        val toEdit = shadowOf(calendar).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(CreateCalendarEventActivity::class.java, toEdit.intent).setup().get()
        edit.findViewById<View>(R.id.options).performClick()
        // The edit item in the options dialog makes the fields editable.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.edit_event).performClick()
        edit.findViewById<EditText>(R.id.title_edittext).setText("Call back all applicants")
        edit.findViewById<View>(R.id.update).performClick()
        waitFor("the edit on the server") { synchronized(events) { events.firstOrNull { it.get("eventTitle")?.asString == "Call back all applicants" } } }
        // Exactly two events: the open day and the edited reminder. The edit replaced the reminder
        // under its id instead of adding a third.
        assertEquals(2, events.size)
        waitFor("the saved result") { shadowOf(edit).resultCode.takeIf { it == Activity.RESULT_OK } }
        // RESULT_OK handed back so the calendar lists the edit.
        shadowOf(calendar).receiveResult(toEdit.intent, Activity.RESULT_OK, null)
        waitFor("the edit listed") { row("Call back all applicants") }
        // and deleted
        edit.findViewById<View>(R.id.options).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_event).performClick()
        // Gone from the server means no event with the edited title is left in the list.
        waitFor("the reminder gone from the server") { true.takeIf { synchronized(events) { events.none { it.get("eventTitle")?.asString == "Call back all applicants" } } } }
        waitFor("the editor to close") { edit.takeIf { it.isFinishing } }
        // a date picked four years on (a leap day between), then the next month
        val year = Calendar.getInstance().get(Calendar.YEAR) + 4
        calendar.findViewById<View>(R.id.calendar_text).performClick()
        // The calendar label opens a date picker dialog, cast to reach updateDate and its buttons.
        val pick = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        // Calendar.MARCH is zero-based month index 2, the form DatePickerDialog expects.
        pick.updateDate(year, Calendar.MARCH, 1)
        pick.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        calendar.findViewById<View>(R.id.next).performClick()
        // The label shows the short month and the year, so the year picked four years on must
        // still be shown after next.
        assertEquals("Apr $year", calendar.findViewById<TextView>(R.id.calendar_text).text.toString())
    }

    // --- the way there (as HomeJobsTest)

    private fun startMenu(): MenuActivity {
        // The package's own launch intent, as the home screen would send it.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // DeepLinkActivity receives the launch and starts the next screen.
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, launch).setup().get()
        // For a stored session it must start MenuActivity, asserted next.
        val next: Intent = waitFor("the launcher to open the menu") { shadowOf(deepLink).nextStartedActivity }
        assertEquals(MenuActivity::class.java.name, next.component!!.className)
        val menu = Robolectric.buildActivity(MenuActivity::class.java, next).setup().get()
        // Waits for the pager's adapter and for a view on the profile page, the last of the four
        // in pageView. takeIf returns the adapter only then.
        waitFor("the tabs") { menu.findViewById<ViewPager>(R.id.viewpager).adapter?.takeIf { pageView(menu, 3) != null } }
        return menu
    }

    /**
     * The bottom bar's first child is its menu view, whose children are the item views in menu
     * order. index picks one, and a different layout would fail the casts.
     */
    private fun tab(menu: Activity, index: Int): ViewGroup {
        val nav = menu.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        return (nav.getChildAt(0) as BottomNavigationMenuView).getChildAt(index) as ViewGroup
    }

    private fun pageView(menu: MenuActivity, index: Int): View? {
        // The index selects a fragment class name: 0 home, 1 notifications, 2 explore, 3 profile.
        // Any other index throws.
        val wanted = listOf("HomeFragment", "NotificationsFragment", "ExploreFragment", "ProfileFragment")[index]
        // null when no such fragment is attached or it has no view yet. Callers poll until it
        // exists.
        return menu.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == wanted }?.view
    }

    /**
     * The first laid-out row showing the text. null when the list is missing or no row matches.
     */
    private fun rowWith(rv: RecyclerView?, text: String): View? = rv?.let { (0 until it.childCount).map { i -> it.getChildAt(i) } }?.firstOrNull { hasText(it, text) }

    /** Another user's post of [text], opened from the feed: its page and the post's id. */
    private fun othersPostPage(text: String): Pair<PostDetailActivity, String> {
        val (otherId, otherAuth) = otherUser("Sara Khan")
        post(StubServer.start(), "entities/$otherId/createActivity", otherAuth.deepCopy().apply {
            addProperty("activityType", "POST"); addProperty("activityTitle", ""); addProperty("activityDescription", text)
        })
        // The activity's id is found by its text, so the text must be unique within the test.
        val activityId = synchronized(StubServer.store.activities) {
            StubServer.store.activities.first { it.get("activityDescription").asString == text }
        }.get("activityId").asString
        val menu = startMenu()
        tab(menu, 2).performClick()
        idle()
        val row = waitFor("the feed row") { rowWith(pageView(menu, 2)?.findViewById<RecyclerView>(R.id.recyclerView), text) }
        drain(menu)
        row.findViewById<View>(R.id.activity_master).performClick()
        // The page is built from the menu's next intent after the row's click.
        val page = Robolectric.buildActivity(PostDetailActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        idle()
        return page to activityId
    }

    /** The [page]'s [options], "flag as inappropriate", [reason] typed and submitted. */
    private fun flagFrom(page: Activity, reason: String, options: Int = R.id.post_detail_options) {
        // options defaults to the post page's button. An event page passes its own.
        page.findViewById<View>(options).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.flagas_inappropriate).performClick()
        idle()
        val flag = ShadowDialog.getLatestDialog()
        flag.findViewById<EditText>(R.id.inappropriate_post_et).setText(reason)
        flag.findViewById<View>(R.id.submit).performClick()
    }

    /** [row]'s repost icon on [host], [check]ed on the repost screen before [text] is posted; the result handed back to [host]. */
    private fun repostFromRow(host: Activity, row: View, text: String, check: (RePostActivity) -> Unit = {}) {
        // The row's repost icon starts RePostActivity for a result.
        row.findViewById<View>(R.id.repost_image).performClick()
        // generateSequence ends at the first null. Intents before the repost screen's are taken
        // off the queue and dropped, and first throws NoSuchElementException if none names
        // RePostActivity.
        val started = generateSequence { shadowOf(host).nextStartedActivityForResult }.first { it.intent.component?.className == RePostActivity::class.java.name }
        // as a phone hands it on: a copy, not the row's own activity
        val copy = android.os.Parcel.obtain().run { writeParcelable(started.intent, 0); setDataPosition(0); readParcelable<Intent>(Intent::class.java.classLoader).also { recycle() } }
        val repost = Robolectric.buildActivity(RePostActivity::class.java, copy).setup().get()
        // Runs before any text is set, so a check can try the empty case.
        check(repost)
        repost.findViewById<EditText>(R.id.repost_edittext).setText(text)
        repost.findViewById<View>(R.id.repost_button).performClick()
        waitFor("the repost to be posted") { repost.takeIf { it.isFinishing } }
        // The result is matched to the original intent, which carries the request code, not the
        // copy.
        shadowOf(host).receiveResult(started.intent, shadowOf(repost).resultCode, shadowOf(repost).resultIntent)
    }

    /** An institute the user runs, stored on the server: its id. */
    private fun ownInstitute(name: String): String {
        // The store's id with a b prefix.
        val id = StubServer.store.newId("b")
        StubServer.store.businesses[id] = JsonObject().apply {
            addProperty("id", id); addProperty("businessName", name); addProperty("displayName", name)
            addProperty("entityType", "EDUCATION"); addProperty("publishStatus", true); addProperty("statusMessage", "")
            addProperty("location", "Pune"); addProperty("emailId", ""); addProperty("phoneNo", ""); addProperty("webLink", "")
        }
        // The role map holds just this user as OWNER.
        StubServer.store.businessRoles[id] = java.util.concurrent.ConcurrentHashMap(mapOf(userId to "OWNER"))
        return id
    }

    /** The institute's page as the search opens it, once its profile has come from the server (see InstituteJobsTest). */
    private fun openInstitute(from: Activity, id: String): BusinessDetailActivity {
        playServicesMetaData(app)
        // The profile is fetched through the app's own Retrofit API, and blockingGet waits for the
        // answer, so the page is built with the profile in hand.
        val profile = RetrofitFactory.createRetrofit(app).create(BusinessApi::class.java).getBusinessProfileInfo(id,
                GenericApis.jsonBody("""{"userId":"$userId","userToken":"$token"}""")).blockingGet()
        // The page is started with the fetched profile in its intent, and its queue is drained
        // before it is returned.
        val page = Robolectric.buildActivity(BusinessDetailActivity::class.java, BusinessDetailActivity.createIntent(from, profile, null)).setup().get()
        drain(page)
        return page
    }

    /** Another signed-up user, through the server's API: her id and a body with her session. */
    private fun otherUser(name: String): Pair<String, JsonObject> {
        val base = StubServer.start()
        val login = post(base, "auth/gocheckLogin", JsonObject().apply {
            addProperty("loginType", "FACEBOOK")
            // A new code on each call, so each call makes a different user.
            addProperty("authorisationCode", "fb-other-" + System.nanoTime())
        })
        val id = login.get("userId").asString
        // Holds only the session. Callers deepCopy it before adding fields, so it stays reusable.
        val auth = JsonObject().apply {
            addProperty("userId", id)
            addProperty("userToken", login.get("userToken").asString)
        }
        // Sign-up completed with the given name and empty email and phone.
        post(base, "users/$id/updateSignupInfo", auth.deepCopy().apply {
            addProperty("name", name); addProperty("email", ""); addProperty("phone", ""); addProperty("signupStatus", true)
        })
        return id to auth
    }

    /** A web page of this machine: [html] served at [path] (stop it when done). */
    private fun servePage(path: String, html: String): HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // Only this path has a handler. Other paths get the built-in 404.
            createContext(path) { exchange ->
                val bytes = html.toByteArray()
                exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
                // The content length is the UTF-8 byte count, not the character count, so text
                // outside ASCII is still framed correctly.
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                // use closes the body after writing, which ends the exchange.
                exchange.responseBody.use { it.write(bytes) }
            }
            // The server runs until the caller stops it.
            start()
        }
}
