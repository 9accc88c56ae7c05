package com.zaldelor.activities.common

import com.zaldelor.activities.alert
import com.zaldelor.activities.drain
import com.zaldelor.activities.openedSkill
import com.zaldelor.activities.skill
import com.zaldelor.activities.feedRow
import com.zaldelor.activities.hasText
import com.zaldelor.activities.idle
import com.zaldelor.activities.post
import com.zaldelor.activities.waitFor
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.util.PreferenceStore
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zaldelor.R
import com.zaldelor.activities.explore.ArticleDetailActivity
import com.zaldelor.activities.explore.PostDetailActivity
import com.zaldelor.activities.network.TagFollowersActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.TagInfo
import com.zaldelor.model.`object`.SkillProfileInfo
import com.zaldelor.activities.profile.EditProfileActivityNew
import com.zaldelor.activities.user.SettingsActivity
import com.zaldelor.model.realmobj.RealmActivityInfo
import com.zaldelor.utils.customviews.ExpandableTextView
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.util.Collections

/**
 * The home shell (J07-J11) as the start reaches it for a stored, signed-up user: the launcher
 * (DeepLinkActivity) finds the user's sign-up on the server and opens MenuActivity, whose four
 * tabs load from stubs/server.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    companion object {
        /** The server is up before the Application starts, so its first calls reach it too. */
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    private lateinit var userId: String
    private lateinit var token: String
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun signedUpUser() {
        val base = StubServer.start()
        // the account signs in through the login endpoint and files its sign-up, as the login
        // and sign-up screens do
        val login = post(base, "auth/gocheckLogin", JsonObject().apply {
            addProperty("loginType", "FACEBOOK")
            addProperty("authorisationCode", "fb-home-" + System.nanoTime())
        })
        userId = login.get("userId").asString
        token = login.get("userToken").asString
        post(base, "users/$userId/updateSignupInfo", JsonObject().apply {
            addProperty("userId", userId)
            addProperty("userToken", token)
            addProperty("name", "Asha Rao")
            addProperty("email", "asha@example.org")
            addProperty("phone", "")
            addProperty("signupStatus", true)
        })
        // what LoginActivity keeps on success: a new user's local data cleared, token and id stored
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
        val prefs = PreferenceStore(app)
        prefs.setAopPrefsString(token)
        prefs.setUserId(userId)
    }

    // J07: the shell with its four tabs; the list tab's badge comes from the server's flags
    @Test
    fun menuShowsTabsAndServerBadges() {
        StubServer.store.notifications[userId] = Collections.synchronizedList(mutableListOf(alert("n-j07", "Rao Institute", "answered your question")))
        val menu = startMenu()
        val pager = menu.findViewById<ViewPager>(R.id.viewpager)
        assertEquals(4, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)
        val badge = waitFor("the list tab's badge") {
            tab(menu, 1).findViewById<TextView>(R.id.notifications_badge)?.takeIf { (it.parent as View).visibility == View.VISIBLE }
        }
        assertEquals("1", badge.text.toString())
        // the tabs are drawn on white over the shell's accent colour
        assertEquals(app.getColor(R.color.white), (pager.background as? android.graphics.drawable.ColorDrawable)?.color)
        assertTrue(StubServer.store.sent("asyncUserFlagStatus").any { it.get("userToken")?.asString == token })
        // the email was given at sign-up: no prompt for it
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && hasText(it.window!!.decorView, "Stay in touch") })

        // tapping the profile tab shows its page; the settings entry opens the settings screen
        tab(menu, 3).performClick()
        idle()
        assertEquals(3, pager.currentItem)
        drain(menu)
        menu.findViewById<View>(R.id.settings).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
    }

    // J08: the home tab lists the profile tasks the server reports as open; a task opens the editor
    @Test
    fun homeTabListsOpenTasks() {
        val menu = startMenu()
        val mobileTask = app.getString(R.string.task_add_mobile)
        val row = waitFor("the add-mobile task on the home tab") {
            val list = menu.findViewById<LinearLayout>(R.id.tasks_layout)
            (0 until (list?.childCount ?: 0)).map { list.getChildAt(it) as TextView }.firstOrNull { it.text == mobileTask }
        }
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.tasks_card).visibility)
        // the email was given at sign-up, so that task is not open
        val list = menu.findViewById<LinearLayout>(R.id.tasks_layout)
        assertTrue((0 until list.childCount).none { (list.getChildAt(it) as TextView).text == app.getString(R.string.task_add_email) })
        drain(menu)
        row.performClick()
        val next = shadowOf(menu).nextStartedActivity
        assertEquals(EditProfileActivityNew::class.java.name, next.component!!.className)
        assertEquals(0, next.getIntExtra("FRAGMENT_POSITION", -1))
    }

    // J08: the events, sponsored institutes and articles cards show what the server holds; each leads on
    @Test
    fun homeTabCardsShowServerDataAndLeadOn() {
        val store = StubServer.store
        val stamp = System.nanoTime()
        val businessId = store.newId("b")
        store.businesses[businessId] = JsonObject().apply {
            addProperty("id", businessId); addProperty("businessName", "Sunrise Academy $stamp"); addProperty("displayName", "Sunrise Academy $stamp")
            addProperty("location", "Mysuru"); addProperty("entityType", "EDUCATION"); addProperty("sponsored", true)
        }
        // an event of that institute next week, and one already past
        for ((title, at) in listOf("Career fair $stamp" to 7L, "Old fair $stamp" to -7L)) {
            store.activities.add(0, JsonParser.parseString("""{
                "activityId": "ev-${at}-$stamp", "nodeId": 0, "activityType": "event",
                "activityTitle": "$title", "activityDescription": "Meet the colleges",
                "activityTimeStamp": ${System.currentTimeMillis()},
                "activityEventDetail": {"eventPlaceName": "Town Hall", "eventPlaceAddress": "1 Main Road",
                    "eventTimeStamp": ${System.currentTimeMillis() + at * 86_400_000L}},
                "activityOwner": {"id": "$businessId", "name": "Sunrise Academy", "nodeType": "business", "profilePic": ""},
                "activityActor": {"id": "$businessId", "name": "Sunrise Academy", "nodeType": "business", "profilePic": ""},
                "activityStatistics": {}, "activityStatus": {}, "otherDetails": {}, "activityGalleryURLs": []
            }""").asJsonObject)
        }
        store.articles.add(JsonParser.parseString("""{
            "articleId": "art-$stamp", "articleTitle": "Choosing a stream $stamp", "articleShortDescription": "Science or commerce?",
            "articleDescription": "Science or commerce?", "articlePublishDate": ${System.currentTimeMillis()}, "articleImage": "",
            "articleSource": "Sunrise Academy", "articleSourceId": "$businessId", "articleSourceIcon": "", "articleStatus": "APPROVED",
            "articleSkills": [], "articleSkillIds": [], "likeFollowerPics": []
        }""").asJsonObject)
        val menu = startMenu()
        fun card(include: Int, text: String) = waitFor("\"$text\" on the home tab") {
            val rv = pageView(menu, 0)?.findViewById<View>(include)?.takeIf { it.visibility == View.VISIBLE }?.findViewById<RecyclerView>(R.id.recyclerview)
            rv?.let { (0 until it.childCount).map { i -> it.getChildAt(i) }.firstOrNull { v -> hasText(v, text) } }
        }
        val event = card(R.id.upcomingEventsInclude, "Career fair $stamp")
        assertTrue(!hasText(pageView(menu, 0)!!.findViewById(R.id.upcomingEventsInclude), "Old fair $stamp"))
        val institute = card(R.id.sponsoredInclude, "Sunrise Academy $stamp")
        val article = card(R.id.trendingNewsInclude, "Choosing a stream $stamp")
        drain(menu)
        event.findViewById<View>(R.id.ll).performClick()
        assertEquals("CreateCalendarEventActivity", shadowOf(menu).nextStartedActivity.component!!.className.substringAfterLast('.'))
        article.findViewById<View>(R.id.card_view).performClick()
        assertEquals("ArticleDetailActivity", shadowOf(menu).nextStartedActivity.component!!.className.substringAfterLast('.'))
        // the card is the row's only way into the institute: it holds the picture and name, so a finger can reach it
        assertTrue("card_image is ${institute.findViewById<View>(R.id.card_image).height} px tall", institute.findViewById<View>(R.id.card_image).height > 0)
        institute.findViewById<View>(R.id.card_image).performClick()
        val page = waitFor("the institute page") { shadowOf(menu).nextStartedActivity }
        assertEquals("BusinessDetailActivity", page.component!!.className.substringAfterLast('.'))
        waitFor("the sponsor click at the server") { store.sponsorTracks.toList().firstOrNull { it.get("sponsorId").asString == businessId && it.get("conversionType")?.asString == "CLICK" } }
    }

    // J08 rule: over five upcoming events bring the events card's "more" link, which opens the calendar
    @Test
    fun manyUpcomingEventsShowMoreLinkToCalendar() {
        val stamp = System.nanoTime()
        for (day in 1L..6L) {
            StubServer.store.activities.add(JsonParser.parseString("""{
                "activityId": "ev-m$day-$stamp", "nodeId": 0, "activityType": "event",
                "activityTitle": "Workshop $day $stamp", "activityDescription": "Portfolio review",
                "activityTimeStamp": ${System.currentTimeMillis()},
                "activityEventDetail": {"eventPlaceName": "Studio", "eventTimeStamp": ${System.currentTimeMillis() + day * 86_400_000L}},
                "activityOwner": {"id": "4444", "name": "Design Studio", "nodeType": "business", "profilePic": ""},
                "activityActor": {"id": "4444", "name": "Design Studio", "nodeType": "business", "profilePic": ""},
                "activityStatistics": {}, "activityStatus": {}, "otherDetails": {}, "activityGalleryURLs": []
            }""").asJsonObject)
        }
        val menu = startMenu()
        val more = waitFor("the events card's more link") {
            pageView(menu, 0)?.findViewById<View>(R.id.upcomingEventsInclude)?.takeIf { it.visibility == View.VISIBLE && hasText(it, "Workshop 6 $stamp") }
                ?.findViewById<View>(R.id.more)
        }
        assertEquals(View.VISIBLE, more.visibility)
        drain(menu)
        more.performClick()
        assertEquals(CalendarEventsActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
    }

    // J09: the updates tab shows the server's feed, another user's post made through the API as her
    // app makes it; a like reaches the server
    @Test
    fun updatesFeedShowsActivitiesAndLikeReachesServer() {
        val (otherId, otherAuth) = otherUser("Ritu Rao")
        post(StubServer.start(), "entities/$otherId/createActivity", otherAuth.deepCopy().apply {
            addProperty("activityType", "POST"); addProperty("activityTitle", "Open day"); addProperty("activityDescription", "Open day at Rao Institute on Friday")
        })
        val activityId = synchronized(StubServer.store.activities) {
            StubServer.store.activities.first { it.get("activityDescription").asString == "Open day at Rao Institute on Friday" }
        }.get("activityId").asString
        val menu = startMenu()
        val nav = menu.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        tab(menu, 2).performClick()
        idle()
        assertEquals(2, menu.findViewById<ViewPager>(R.id.viewpager).currentItem)
        assertNotNull(nav)
        val row = waitFor("the feed row") {
            val page = pageView(menu, 2)
            val list = page?.findViewById<RecyclerView>(R.id.recyclerView)
            list?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { hasText(it, "Open day at Rao Institute on Friday") } }
        }
        // the first page is kept for offline use
        assertEquals(1L, Realm.getDefaultInstance().where(RealmActivityInfo::class.java).equalTo("activityId", activityId).count())
        val like = row.findViewById<CheckBox>(R.id.like_image)
        assertTrue(!like.isChecked)
        like.performClick()
        waitFor("the like on the server") { StubServer.store.activityLikes[activityId]?.takeIf { userId in it } }
        assertTrue(like.isChecked || (pageView(menu, 2)!!.findViewById<RecyclerView>(R.id.recyclerView).let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it) }.first { hasText(it, "Open day at Rao Institute on Friday") }
                .findViewById<CheckBox>(R.id.like_image).isChecked
        }))
    }

    // J09 (J21): #Python under an article's row on the Updates tab opens the skill's page
    @Test
    fun feedRowSkillTagOpensSkillPage() {
        val skillId = skillActivity("article", "Why learn Python first", "", "Python")
        val (menu, row) = feedRow(app, "Why learn Python first")
        assertEquals(skillId, openedSkill(menu, row.findViewById(R.id.skill_tags)))
    }

    // J52 (J51, J21): #Heat_transfer in a post's text opens the skill's page, tapped in its feed row and on the post's page
    @Test
    fun postTextSkillOpensSkillPage() {
        val skillId = skillActivity("post", "", "Our #Heat_transfer club meets on Monday", "Heat transfer")
        val (menu, row) = feedRow(app, "club meets on Monday")
        assertEquals(skillId, openedSkill(menu, row.findViewById(R.id.activity_description)))
        row.findViewById<View>(R.id.comments_image).performClick()
        val post = Robolectric.buildActivity(PostDetailActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        assertEquals(skillId, openedSkill(post, post.findViewById(R.id.post_description)))
    }

    // J52 (J09): the first tap on a #skill on the second line of a collapsed post opens that skill's page
    // (NATIVE graphics: the text is measured, so a point in the layout finds the link)
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun collapsedPostTextSkillOnALaterLineOpensSkillPage() {
        val skillId = skillActivity("post", "", """Labs open this week\\nOur #Heat_transfer club meets on Monday\\nBring your notebooks""", "Heat transfer")
        val (menu, row) = feedRow(app, "club meets on Monday")
        val text = row.findViewById<TextView>(R.id.activity_description)
        drain(menu)
        // a finger down, a frame drawn, and up, on the lower part of the link's line
        val start = text.text.indexOf("#Heat")
        val line = text.layout.getLineForOffset(start)
        val x = text.totalPaddingLeft + text.layout.getPrimaryHorizontal(start + 3)
        val y = text.totalPaddingTop + (text.layout.getLineTop(line) + 3 * text.layout.getLineBottom(line)) / 4f
        val down = SystemClock.uptimeMillis()
        text.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        idle()
        text.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        val page = waitFor("the skill page") { shadowOf(menu).nextStartedActivity }
        assertEquals(SkillDetailActivity::class.java.name, page.component?.className)
        assertEquals(skillId, (page.getSerializableExtra(SkillDetailActivity.SKILL_PROFILE_INFO) as SkillProfileInfo).skillId)
    }

    // J09: "Show more" under a long collapsed post expands it, and the toggle then offers "Show less"
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun feedPostShowMoreExpandsAndOffersShowLess() {
        skillActivity("post", "", """Exams start on Monday\\nThe timetable is on the notice board\\nBring your hall tickets""", "Exam preparation")
        val (menu, row) = feedRow(app, "timetable is on the notice board")
        val toggle = row.findViewById<TextView>(R.id.description_toggle)
        assertEquals(View.VISIBLE, toggle.visibility)
        toggle.performClick()
        waitFor("the expanded text") { row.findViewById<ExpandableTextView>(R.id.activity_description).takeIf { it.isExpanded } }
        assertEquals(menu.getString(R.string.show_less), toggle.text.toString())
    }

    // J54 (J21): #Python under an article's card on the home tab and on the article's page opens the skill's page
    @Test
    fun articleSkillTagsOpenSkillPage() {
        val skillId = skill("Python")
        val stamp = System.nanoTime()
        StubServer.store.articles.add(JsonParser.parseString("""{
            "articleId": "art-$stamp", "articleTitle": "Python in a week $stamp", "articleShortDescription": "Seven evenings",
            "articleDescription": "Seven evenings", "articlePublishDate": ${System.currentTimeMillis()}, "articleImage": "",
            "articleSource": "Vidya College", "articleSourceId": "4343", "articleSourceIcon": "", "articleStatus": "APPROVED",
            "articleSkills": [{"skillId": "$skillId", "skillName": "Python", "skillType": "ACADEMIC_SKILL"}], "articleSkillIds": ["$skillId"], "likeFollowerPics": []
        }""").asJsonObject)
        val menu = startMenu()
        val card = waitFor("the article's card") {
            pageView(menu, 0)?.findViewById<View>(R.id.trendingNewsInclude)?.findViewById<RecyclerView>(R.id.recyclerview)
                ?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { hasText(it, "Python in a week $stamp") } }
        }
        assertEquals(skillId, openedSkill(menu, card.findViewById(R.id.skill_tags)))
        card.findViewById<View>(R.id.card_view).performClick()
        val page = Robolectric.buildActivity(ArticleDetailActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        assertEquals(skillId, openedSkill(page, page.findViewById(R.id.skill_tags)))
    }

    // J09: a feed row's comment button opens the post with the comment box; the comment reaches the server
    @Test
    fun feedCommentOpensPostAndReachesServer() {
        val (activityId, post, box) = openCommentBox("Board results are out at Vidya College")
        // the comments the server holds show under the post
        waitFor("the earlier comment") { post.findViewById<View>(R.id.comments_container_ll).takeIf { hasText(it, "Well done, Vidya!") } }
        box.findViewById<EditText>(R.id.comments_edittext).setText("Congratulations to all!")
        box.findViewById<View>(R.id.commentsPost).performClick()
        val stored = waitFor("the comment on the server") { StubServer.store.activityComments[activityId]?.firstOrNull()?.takeIf { it.get("comment").asString != "Well done, Vidya!" } }
        assertEquals("Congratulations to all!", stored.get("comment").asString)
        assertEquals(userId, stored.getAsJsonObject("commentedBy").get("id").asString)
        waitFor("the comment on the post") { post.findViewById<View>(R.id.comments_container_ll).takeIf { hasText(it, "Congratulations to all!") } }
    }

    // J09 rule: a blank comment is refused on the device and nothing is sent
    @Test
    fun blankFeedCommentIsRefused() {
        val (activityId, _, box) = openCommentBox("Hostel rooms open at Vidya College")
        box.findViewById<EditText>(R.id.comments_edittext).setText("   ")
        box.findViewById<View>(R.id.commentsPost).performClick()
        idle()
        assertEquals("Comments Cannot be empty", ShadowToast.getTextOfLatestToast())
        assertTrue(box.isShowing)
        assertTrue(StubServer.store.sent("$activityId/addComment").isEmpty())
        assertEquals(1, StubServer.store.activityComments[activityId]!!.size)
    }

    // J10: the list tab shows the user's alerts, those the server made of another user's like,
    // comment, follow and join of her network among them; a tapped alert is routed, the like's to
    // the post, the follow's to the follower's page, the join's to the network; "Clear all" empties the list
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h800dp") // the list's first rows in sight, not the whole page
    fun notificationsListShowsAlertsAndRoutesTap() {
        StubServer.store.notifications[userId] = Collections.synchronizedList(mutableListOf(
                alert("n-j10", "Meera", "wants you to find people who study design", "GENERAL_PEOPLE_SEARCH")))
        // and older ones, read, more than two pages (20) with those to come
        (1..40).forEach { StubServer.store.notifications[userId]!!.add(alert("n-j10-$it", "Rao Institute", "sent you update $it").apply {
            addProperty("notificationDate", 1_000_000L - it); addProperty("readStatus", true) }) }
        // her post, which another user likes and comments on, and who follows her, through the API
        val base = StubServer.start()
        post(base, "entities/$userId/createActivity", JsonObject().apply {
            addProperty("userId", userId); addProperty("userToken", token)
            addProperty("activityType", "POST"); addProperty("activityTitle", ""); addProperty("activityDescription", "My notes for the physics olympiad")
        })
        val activityId = synchronized(StubServer.store.activities) {
            StubServer.store.activities.first { it.get("activityDescription").asString == "My notes for the physics olympiad" }
        }.get("activityId").asString
        val (otherId, otherAuth) = otherUser("Kavya Shah")
        post(base, "entities/$otherId/activities/$activityId/updateLikeStatus", otherAuth.deepCopy().apply { addProperty("status", true) })
        post(base, "entities/$otherId/activities/$activityId/addComment", otherAuth.deepCopy().apply { addProperty("comment", "Thank you!") })
        post(base, "users/$userId/followUser", otherAuth)
        val tagId = post(base, "users/$userId/createTag", JsonObject().apply {
            addProperty("userId", userId); addProperty("userToken", token); addProperty("tagName", "Physics Circle"); addProperty("tagType", "PUBLIC")
        }).get("tagId").asString
        post(base, "users/$userId/updateTagsFollowStatus", otherAuth.deepCopy().apply {
            add("tags", JsonArray().apply { add(JsonObject().apply { addProperty("tagId", tagId); addProperty("followStatus", true) }) })
        })
        val menu = startMenu()
        tab(menu, 1).performClick()
        idle()
        val row = waitFor("the alert row") {
            val rv = pageView(menu, 1)?.findViewById<RecyclerView>(R.id.recyclerview)
            rv?.let { (0 until it.childCount).map { i -> it.getChildAt(i) }.firstOrNull { v -> hasText(v, "wants you to find people who study design") } }
        }
        assertTrue(StubServer.store.sent("getAppNotifications").any { it.get("userId")?.asString == userId })
        // the alerts she has now seen are read: the bell's flag is off
        assertTrue(!post(base, "async/users/$userId/asyncUserFlagStatus", JsonObject().apply { addProperty("userId", userId); addProperty("userToken", token) })
                .getAsJsonObject("profileNotifications").get("HAS_NOTIFICATION").asBoolean)
        drain(menu)
        row.findViewById<View>(R.id.parentLayout).performClick()
        idle()
        assertEquals("com.zaldelor.activities.network.PeopleHomeActivity".substringAfterLast('.'),
                shadowOf(menu).nextStartedActivity.component!!.className.substringAfterLast('.'))
        val rows = pageView(menu, 1)!!.findViewById<RecyclerView>(R.id.recyclerview).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
        assertTrue(rows.any { hasText(it, "Kavya Shah commented on your post") })
        assertTrue(rows.any { hasText(it, "Kavya Shah started following you") })
        rows.first { hasText(it, "Kavya Shah liked your post") }.findViewById<View>(R.id.parentLayout).performClick()
        val post = waitFor("the liked post") { shadowOf(menu).nextStartedActivity }
        assertEquals(PostDetailActivity::class.java.name, post.component!!.className)
        assertTrue(StubServer.store.sent("share/a/$activityId").isNotEmpty())
        fun tap(text: String): Intent {
            drain(menu)
            val rv = pageView(menu, 1)!!.findViewById<RecyclerView>(R.id.recyclerview)
            (0 until rv.childCount).map { rv.getChildAt(it) }.first { hasText(it, text) }.findViewById<View>(R.id.parentLayout).performClick()
            return waitFor("the screen of \"$text\"") { shadowOf(menu).nextStartedActivity }
        }
        val follower = tap("Kavya Shah started following you")
        assertEquals(ProfileDetailActivity::class.java.name, follower.component!!.className)
        assertEquals(otherId, (follower.getSerializableExtra("profileNode") as ProfileNode).id)
        val network = tap("Kavya Shah joined your network Physics Circle")
        assertEquals(TagFollowersActivity::class.java.name, network.component!!.className)
        assertEquals(tagId, (network.getSerializableExtra("tag_info") as TagInfo).tagId)

        // scrolled to the end, the next pages are listed: the oldest alert among them
        val list = pageView(menu, 1)!!.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor("the oldest alert's row") {
            list.scrollToPosition(list.adapter!!.itemCount - 1); idle()
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { hasText(it, "sent you update 40") }
        }
        // and the second page's last alert (the 40th) stays listed once the third page is in
        list.scrollToPosition(39); idle()
        assertTrue((0 until list.childCount).any { hasText(list.getChildAt(it), "sent you update 35") })
        pageView(menu, 1)!!.findViewById<View>(R.id.clear_all).performClick()
        waitFor("the list cleared") { pageView(menu, 1)!!.findViewById<View>(R.id.no_notification).takeIf { it.visibility == View.VISIBLE } }
        assertTrue(StubServer.store.notifications[userId].isNullOrEmpty())
    }

    // J11: the profile tab shows the server's profile and completion, its tiles lead on
    @Test
    fun profileTabShowsProfileAndTiles() {
        // a message not read yet and a network invite waiting for her answer
        val (otherId, otherAuth) = otherUser("Ritu Rao")
        post(StubServer.start(), "users/$userId/openChat", otherAuth.deepCopy().apply { addProperty("message", "Hello Asha") })
        StubServer.store.invites[userId] = Collections.synchronizedList(mutableListOf(JsonParser.parseString("""{"entityId": "$otherId", "entityNodeType": "user",
            "inviteeName": "Ritu Rao", "inviteStatusMessage": "invited you to Maths Circle", "profilePic": "", "subEntityId": "", "subEntityName": "",
            "tagId": "t-j11-$otherId", "tagName": "Maths Circle"}""").asJsonObject))
        val menu = startMenu()
        tab(menu, 3).performClick()
        idle()
        val page = waitFor("the profile page") { pageView(menu, 3)?.takeIf { (it.findViewById<TextView>(R.id.name_text)?.text ?: "") == "Asha Rao" } }
        // name and email done; picture, info, mobile, education, gender, birth date and profession open: 2 of 9
        val scale = waitFor("the completion") { page.findViewById<TextView>(R.id.complete_scale)?.takeIf { it.text.contains("%") } }
        assertEquals("22 %", scale.text.toString())
        val badges = listOf(R.id.messageCount, R.id.networkCount).map { page.findViewById<TextView>(it) }
        waitFor("the message and network badges") { badges.takeIf { b -> b.all { it.visibility == View.VISIBLE } } }
        assertEquals(listOf("1", "1"), badges.map { it.text.toString() })
        drain(menu)
        page.findViewById<View>(R.id.edit_profile).performClick()
        assertEquals(EditProfileActivityNew::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        page.findViewById<View>(R.id.instituteYouFollow).performClick()
        assertEquals("MultipleEntitiesFollowActivity", shadowOf(menu).nextStartedActivity.component!!.className.substringAfterLast('.'))
    }

    // --- the way there

    /** The launcher as the start runs it, then the screen it opens for a signed-up user. */
    private fun startMenu(): MenuActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, launch).setup().get()
        val next: Intent = waitFor("the launcher to open the menu") { shadowOf(deepLink).nextStartedActivity }
        assertEquals(MenuActivity::class.java.name, next.component!!.className)
        val menu = Robolectric.buildActivity(MenuActivity::class.java, next).setup().get()
        waitFor("the tabs") { menu.findViewById<ViewPager>(R.id.viewpager).adapter?.takeIf { pageView(menu, 3) != null } }
        return menu
    }

    /**
     * A post on the feed with a comment from another user; its comment button opens the post,
     * and the comment box that comes up with it.
     */
    private fun openCommentBox(text: String): Triple<String, PostDetailActivity, android.app.Dialog> {
        val activityId = "act-c-" + System.nanoTime()
        StubServer.store.activities.add(0, JsonParser.parseString("""{
            "activityId": "$activityId", "nodeId": 4343, "activityType": "post",
            "activityTitle": "News", "activityDescription": "$text",
            "activityTimeStamp": ${System.currentTimeMillis()},
            "activityOwner": {"id": "4343", "name": "Vidya College", "nodeType": "business", "profilePic": ""},
            "activityActor": {"id": "4343", "name": "Vidya College", "nodeType": "business", "profilePic": ""},
            "activityStatistics": {}, "activityStatus": {}, "otherDetails": {}, "activityGalleryURLs": []
        }""").asJsonObject)
        StubServer.store.activityComments[activityId] = Collections.synchronizedList(mutableListOf(JsonParser.parseString("""{
            "commentId": "cm-$activityId", "comment": "Well done, Vidya!", "commentTimeStamp": ${System.currentTimeMillis()}, "replyCount": 0,
            "commentedBy": {"id": "u-meera", "name": "Meera", "nodeType": "user", "profilePic": "", "statusMessage": ""}
        }""").asJsonObject))
        val menu = startMenu()
        tab(menu, 2).performClick()
        idle()
        val row = waitFor("the feed row") {
            val rv = pageView(menu, 2)?.findViewById<RecyclerView>(R.id.recyclerView)
            rv?.let { (0 until it.childCount).map { i -> it.getChildAt(i) }.firstOrNull { v -> hasText(v, text) } }
        }
        drain(menu)
        row.findViewById<View>(R.id.comments_image).performClick()
        val next = shadowOf(menu).nextStartedActivity
        assertEquals(PostDetailActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("comment_post", false))
        val post = Robolectric.buildActivity(PostDetailActivity::class.java, next).setup().get()
        val box = waitFor("the comment box") {
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.comments_edittext) != null }
        }
        return Triple(activityId, post, box)
    }

    /** An institute's [type] activity tagged with the skill [skillName], first in the server's feed: the skill's id. */
    private fun skillActivity(type: String, title: String, description: String, skillName: String): String {
        val skillId = skill(skillName)
        StubServer.store.activities.add(0, JsonParser.parseString("""{
            "activityId": "act-$type-${System.nanoTime()}", "nodeId": 4343, "activityType": "$type",
            "activityTitle": "$title", "activityDescription": "$description", "activitySourceLink": "",
            "activitySkills": [{"skillId": "$skillId", "skillName": "$skillName", "skillType": "ACADEMIC_SKILL"}],
            "activityTimeStamp": ${System.currentTimeMillis()},
            "activityOwner": {"id": "4343", "name": "Vidya College", "nodeType": "business", "profilePic": ""},
            "activityActor": {"id": "4343", "name": "Vidya College", "nodeType": "business", "profilePic": ""},
            "activityStatistics": {}, "activityStatus": {}, "otherDetails": {}, "activityGalleryURLs": []
        }""").asJsonObject)
        return skillId
    }

    /** Another signed-up user, through the server's API: her id and a body with her session. */
    private fun otherUser(name: String): Pair<String, JsonObject> {
        val base = StubServer.start()
        val login = post(base, "auth/gocheckLogin", JsonObject().apply {
            addProperty("loginType", "FACEBOOK")
            addProperty("authorisationCode", "fb-other-" + System.nanoTime())
        })
        val auth = JsonObject().apply {
            addProperty("userId", login.get("userId").asString)
            addProperty("userToken", login.get("userToken").asString)
        }
        post(base, "users/${login.get("userId").asString}/updateSignupInfo", auth.deepCopy().apply {
            addProperty("name", name); addProperty("email", ""); addProperty("phone", ""); addProperty("signupStatus", true)
        })
        return login.get("userId").asString to auth
    }

    private fun tab(menu: Activity, index: Int): ViewGroup {
        val nav = menu.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        return (nav.getChildAt(0) as BottomNavigationMenuView).getChildAt(index) as ViewGroup
    }

    /** The view of the pager's page [index] (its fragments are all kept alive). */
    private fun pageView(menu: MenuActivity, index: Int): View? {
        val tag = listOf("Home", "List", "Updates", "Profile")[index]
        val fragments = menu.supportFragmentManager.fragments
        val wanted = when (tag) {
            "Home" -> "HomeFragment"; "List" -> "NotificationsFragment"; "Updates" -> "ExploreFragment"; else -> "ProfileFragment"
        }
        return fragments.firstOrNull { it.javaClass.simpleName == wanted }?.view
    }
}
