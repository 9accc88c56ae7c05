/*
 * Runs the institute management screens under Robolectric against a stub server whose store the
 * tests read and write directly. Most tests seed that store with JSON records, then reach a screen
 * the way a user would, by clicking through the intents each screen starts, and assert on both the
 * views and on what the store holds or has recorded as sent. The @Before step signs a user in and
 * stores an institute that user owns, so tests needing another role first change the role map. The
 * shared helpers follow one pattern: waitFor polls while advancing the main looper, started takes
 * the next matching launch intent, and open builds that activity. Where a screen's result matters,
 * it is delivered by hand with receiveResult.
 */
package com.zaldelor.activities.business

import com.zaldelor.activities.playServicesMetaData
import com.zaldelor.activities.post
import com.zaldelor.activities.signInOnDevice
import com.zaldelor.activities.user.MyActivities
import app.util.PreferenceStore
import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zaldelor.R
import com.zaldelor.PushNotificationActivity
import com.onesignal.OneSignal
import org.json.JSONObject
import com.zaldelor.activities.common.BlogTokenActivity
import com.zaldelor.activities.search.InstituteSearchActivity
import app.adapters.ImageGalleryAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.time.Duration
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap

/**
 * The institute management jobs, started the way the app starts them: the signed-in user owns an
 * institute stored on stubs/server, finds it through institute search and opens its page; the
 * page's buttons (settings, faculty, facilities, gallery) lead to the screens of J33-J37.
 */
@RunWith(RobolectricTestRunner::class)
class InstituteManageJobsTest {
    /**
     * Robolectric's application context, used to build intents, read preferences and grant
     * permissions through its shadow.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * These three are set again for each test by signInAndStoreOwnInstitute. userId is the
     * signed-in user, instituteId the key of the owned institute in store.businesses and
     * store.businessRoles, and name its display name.
     */
    private lateinit var userId: String
    private lateinit var instituteId: String
    private lateinit var name: String
    /**
     * A getter, so every use reads StubServer.store anew rather than keeping the object seen when
     * the test class was built.
     */
    private val store get() = StubServer.store

    /**
     * Runs before each test in this order: server, Play services metadata, sign-in, then the
     * institute and the OWNER role of the user just signed in, whose id the role entry needs.
     */
    @Before
    fun signInAndStoreOwnInstitute() {
        StubServer.start()
        playServicesMetaData(app)
        userId = signInOnDevice(app).userId
        // newId returns a fresh id with the given prefix; that prefix is dropped again when the
        // name is built.
        instituteId = store.newId("b")
        // The id's tail makes the name's first word unique, so ownPage's lower-case search for
        // that word finds one result. With an id of b17, say, the name is Maplewood17 Polytechnic
        // and the query is maplewood17.
        name = "Maplewood${instituteId.drop(1)} Polytechnic"
        // The record is keyed by the same id it carries in its id field. The empty strings leave
        // status, phone, e-mail and web link present but blank.
        store.businesses[instituteId] = JsonObject().apply {
            addProperty("id", instituteId)
            addProperty("businessName", name)
            addProperty("displayName", name)
            addProperty("statusMessage", "")
            addProperty("location", "Indore")
            addProperty("address", "7 Mall Road, Indore")
            addProperty("phoneNo", "")
            addProperty("emailId", "")
            addProperty("webLink", "")
            addProperty("entityType", "EDUCATION")
            addProperty("publishStatus", true)
        }
        // Roles are kept per institute as a map from user id to role name. getOrPut creates that
        // map on first use, and later tests overwrite or remove the user's entry in it.
        store.businessRoles.getOrPut(instituteId) { ConcurrentHashMap() }[userId] = "OWNER"
    }

    /**
     * Polls condition until it holds, and throws an AssertionError naming what after 15,000 ms of
     * wall-clock time. Each round advances the paused main looper by 50 ms, running what it had
     * posted for that span. It then sleeps 20 ms so work on other threads, such as stub server
     * replies, can land. A condition that is already true returns at once, without idling the
     * looper.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The next start of [screen] from [from]. */
    private fun started(from: Activity, screen: Class<*>): Intent {
        // nextStartedActivity hands out each recorded start once, and starts of other screens
        // popped on the way are dropped. The loop keeps polling until a start of screen turns up
        // or waitFor times out, so found is non-null after it.
        var found: Intent? = null
        waitFor("${screen.simpleName} to start") {
            shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == screen.name }?.let { found = it }
            found != null
        }
        return found!!
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and becoming visible,
     * so its views can be found and clicked as soon as it returns.
     */
    private fun <T : Activity> open(screen: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(screen, intent).setup().get()

    /** The owned institute's page (or that of [name]), reached from institute search and shown. */
    private fun ownPage(name: String = this.name): BusinessDetailActivity {
        // The query is the name's first word in lower case; ownPage(listedName) relies on that
        // word being unique as well.
        val query = name.substringBefore(' ').lowercase()
        // The looper is idled after opening so the screen's start-up work runs before any text is
        // typed.
        val search = open(InstituteSearchActivity::class.java, InstituteSearchActivity.createIntent(app, null))
        shadowOf(Looper.getMainLooper()).idle()
        // Typing the text is what sets the search off; no search button is clicked.
        search.findViewById<EditText>(R.id.inputSearch).setText(query)
        val list = search.findViewById<RecyclerView>(R.id.institute_recyclerview)
        // Both conditions must hold: the result line counts exactly one institute, and the first
        // row has been bound, since the click below needs its view.
        waitFor("the search results") {
            search.findViewById<TextView>(R.id.search_result_text).text.toString() == "1 Results for $query"
                && list.findViewHolderForAdapterPosition(0) != null
        }
        // Clicking the name in the first row starts the detail page, and that start intent, with
        // its extras, builds the page below.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.institute_name).performClick()
        val page = open(BusinessDetailActivity::class.java, started(search, BusinessDetailActivity::class.java))
        // The page loads its profile after opening, so the wait ends only when its name view shows
        // the expected name.
        waitFor("the institute's profile") { page.findViewById<TextView>(R.id.institute_name).text.toString() == name }
        return page
    }

    /** The page's settings button, then the settings screen. */
    private fun settings(): InstituteSettingsActivity {
        // Each call performs a fresh search and opens a new page before the settings button is
        // clicked.
        val page = ownPage()
        page.findViewById<View>(R.id.profile_settings_imageview).performClick()
        return open(InstituteSettingsActivity::class.java, started(page, InstituteSettingsActivity::class.java))
    }

    /**
     * Adds a user with the given name and an empty profilePic and returns the new id. Tests use
     * that id as a role, member, follower, preference or chat key.
     */
    private fun user(name: String): String = store.newId("u").also { id ->
        store.users[id] = JsonObject().apply { addProperty("name", name); addProperty("profilePic", "") }
    }

    /**
     * Clicks the view with id button_positive found inside the latest dialog, unlike the date
     * picker's button, which is taken with getButton. It then idles the looper so the work the
     * click posts runs before the caller continues.
     */
    private fun confirmLatestDialog() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The claim path: the add screen, given the name of an institute already on the server, offers
     * it to claim. The claim form is filled and a role is picked twice from its suggestions. The
     * request the server keeps is checked field by field, and the institute's page, found again,
     * shows the pending claim until it is removed.
     */
    @Test
    fun j31_aStoredInstituteIsClaimedFromTheAddScreensOffer() {
        // a listed institute nobody runs yet, under a numeric id as the app reads business ids
        val listed = store.newId("")
        // The first word is Cedar plus the numeric id, unique per test, so the later search finds
        // only this institute.
        val listedName = "Cedar${listed} Public School"
        store.businesses[listed] = JsonObject().apply {
            addProperty("id", listed)
            addProperty("businessName", listedName)
            addProperty("displayName", listedName)
            addProperty("statusMessage", "")
            addProperty("location", "Bhopal")
            addProperty("address", "2 Lake View, Bhopal")
            // The stored phone has a space and a dash; the claim form's phone is checked below in
            // its digits-only form.
            addProperty("phoneNo", "+91 98100-12345")
            addProperty("emailId", "")
            addProperty("webLink", "")
            addProperty("entityType", "EDUCATION")
            addProperty("publishStatus", true)
        }
        // Opened directly with a plain intent rather than through any button.
        val add = open(AddBusinessActivity::class.java, Intent(app, AddBusinessActivity::class.java))
        add.findViewById<EditText>(R.id.institute_name).setText(listedName)
        add.findViewById<EditText>(R.id.address_line1).setText("2 Lake View")
        add.findViewById<EditText>(R.id.locality_et).setText("Bhopal, India")
        add.findViewById<EditText>(R.id.phone).setText("9810012345")
        add.findViewById<View>(R.id.next_button).performClick()
        val offer = open(SearchClaimActivity::class.java, started(add, SearchClaimActivity::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        // The !! fails the test with a null pointer if the offer list bound no first row after the
        // idle.
        offer.findViewById<RecyclerView>(R.id.search_claim_recyclerview).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.claim).performClick()
        val claim = open(InstituteClaimActivity::class.java, started(offer, InstituteClaimActivity::class.java))
        // The claim form is prefilled with the listed name, and the phone is expected as +91
        // followed by the ten digits, with no space or dash.
        assertEquals(listedName, claim.findViewById<TextView>(R.id.institute_name).text.toString())
        assertEquals("+919810012345", claim.findViewById<EditText>(R.id.phone).text.toString())

        claim.findViewById<EditText>(R.id.email).setText("head@cedar.example")
        claim.findViewById<EditText>(R.id.remarks_edittext).setText("I run the school")
        val role = claim.findViewById<android.widget.AutoCompleteTextView>(R.id.business_role_edittext)
        // a listed role picked from the suggestions is taken as the claim's role
        role.setText("Owner")
        // Suggestions are filtered after the text is set, so the wait ends only when Owner has
        // narrowed the list to that one listed entry.
        waitFor("the listed role") { role.adapter.count == 1 && role.adapter.getItem(0) == "Owner" }
        role.showDropDown()
        shadowOf(Looper.getMainLooper()).idle()
        // mPopup is a private field of the platform's AutoCompleteTextView, read by reflection to
        // reach the dropdown's ListView. performItemClick on that list goes through the same item
        // click that a tap would.
        val picked = (android.widget.AutoCompleteTextView::class.java.getDeclaredField("mPopup")
            .apply { isAccessible = true }.get(role) as android.widget.ListPopupWindow).listView!!
        picked.performItemClick(picked.adapter.getView(0, null, picked), 0, 0L)
        // The picked listed role is held on the claim request as the upper-case OWNER, not as the
        // text Owner shown in the field.
        assertEquals("OWNER", claim.claimRequest!!.claimUserRole)
        // a role of the user's own, typed and picked from the suggestions (where it comes first)
        role.setText("Trustee")
        // For a role that is not in the list, the suggestions hold more than one entry, with the
        // typed text expected first.
        waitFor("the suggestions") { role.adapter.count > 1 && role.adapter.getItem(0) == "Trustee" }
        role.showDropDown()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = android.widget.AutoCompleteTextView::class.java.getDeclaredField("mPopup")
            .apply { isAccessible = true }.get(role) as android.widget.ListPopupWindow
        val list = popup.listView!!
        // Row 0 is the typed Trustee. The field keeps the text as typed, while the stored request
        // below carries TRUSTEE.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0L)
        assertEquals("Trustee", role.text.toString())
        claim.findViewById<View>(R.id.claim).performClick()
        // Once the screen is finishing, the stored claim is read at once, with no further wait.
        waitFor("the claim screen to close") { claim.isFinishing }

        // The server keeps the request inside the business record under claimRequest. businessId
        // is compared as a number, which is why the listed institute was given a numeric id.
        val sent = store.businesses[listed]!!.getAsJsonObject("claimRequest")
        assertEquals(userId, sent.get("userId").asString)
        assertEquals(listed.toLong(), sent.get("businessId").asLong)
        assertEquals("TRUSTEE", sent.get("claimUserRole").asString)
        assertEquals("I run the school", sent.get("claimRemark").asString)
        assertEquals("head@cedar.example", sent.get("emailId").asString)
        assertEquals(Activity.RESULT_OK, shadowOf(claim).resultCode)

        // the page, found again later, shows the claim waiting; the claim is then dropped from it
        val page = ownPage(listedName)
        val card = page.findViewById<View>(R.id.request_status_card)
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals("Your claim request is yet to be verified", page.findViewById<TextView>(R.id.request_status).text.toString())
        page.findViewById<View>(R.id.remove_image_button).performClick()
        // The confirmation sends the removal. The wait ends when the card is gone, and the record
        // is then checked to lack claimRequest.
        confirmLatestDialog()
        waitFor("the claim dropped") { card.visibility == View.GONE }
        assertFalse(store.businesses[listed]!!.has("claimRequest"))
    }

    // J29: the owner's page from search, once its posts list holds a post, still offers "Share an update"
    @Test
    fun j29_theOwnersPostsListWithAPostKeepsTheShareAnUpdateBar() {
        // The post is created directly on the stub server, before the page opens, as the signed-in
        // user with the token kept in the app's preferences. StubServer.start() is called again
        // here for the value post takes as its first argument.
        post(StubServer.start(), "entities/$instituteId/createActivity", JsonObject().apply {
            addProperty("userId", userId); addProperty("userToken", PreferenceStore(app).aopPrefsString)
            addProperty("activityType", "POST"); addProperty("activityDescription", "Admissions open")
        })
        val page = ownPage()
        page.findViewById<View>(R.id.owner_posts).performClick()
        val list = open(MyActivities::class.java, started(page, MyActivities::class.java))
            .findViewById<RecyclerView>(R.id.myactivities_posted_recycler_view)
        // A bound position 1 means the list holds a second row, the post. It sits below the row at
        // position 0, whose header card must still be visible.
        waitFor("the post under the bar") { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.header_cardview).visibility)
    }

    // J29: once her visit stored the institute on the device, a push opening it shows it published: Posts opens the list
    @Test
    fun j29_theOwnersInstituteFromAPushAfterHerVisitOpensItsPosts() {
        // The page is opened once from search before the push, and the push screen's start is then
        // taken from that page's shadow.
        val visit = ownPage()
        // OneSignal.open receives a payload of type business_info that names the institute by
        // BUSINESS_ID. It is expected to start the push screen, which in turn starts the institute
        // page.
        OneSignal.open(JSONObject().put("notificationType", "business_info").put("notificationFrom", userId).put("BUSINESS_ID", instituteId))
        val push = open(PushNotificationActivity::class.java, started(visit, PushNotificationActivity::class.java))
        val page = open(BusinessDetailActivity::class.java, started(push, BusinessDetailActivity::class.java))
        waitFor("the institute's profile") { page.findViewById<TextView>(R.id.institute_name).text.toString() == name }
        page.findViewById<View>(R.id.owner_posts).performClick()
        // No assertion follows: started throws if MyActivities does not start within waitFor's
        // limit, and that is the test's check.
        started(page, MyActivities::class.java)
    }

    /**
     * Working hours and holidays from settings. Two stored weekday timings are listed, Sunday is
     * made a day off and sent with update, and a holiday picked three days ahead is then stored
     * and listed in the screen's date format.
     */
    @Test
    fun j33_settingsWorkingHoursAndHolidaysAreKeptByTheServer() {
        // Builds one weekday's timing with dayFrom and dayTo in seconds after midnight. For
        // example, 9 * 3600 is 32,400 for 9:00, and 17 * 3600 is 61,200 for 17:00.
        val day = { d: String, from: Long, to: Long -> JsonObject().apply {
            addProperty("weekDayEnum", d); addProperty("dayFrom", from); addProperty("dayTo", to); addProperty("isHoliday", false)
        } }
        // The array holds Monday, then Sunday. The screen's rows and the indexes checked after the
        // update follow that order.
        store.businesses[instituteId]!!.add("entityTimings", JsonArray().apply {
            add(day("MONDAY", 9 * 3600L, 17 * 3600L)); add(day("SUNDAY", 10 * 3600L, 13 * 3600L))
        })
        val settings = settings()
        // For the owner, the drop row's label is the drop_instiute string; the admin test expects
        // drop_admin_access in the same view.
        assertEquals(settings.getString(R.string.drop_instiute), settings.findViewById<TextView>(R.id.drop_institute_text).text.toString())
        settings.findViewById<View>(R.id.working_hours).performClick()
        val hours = open(HolidayScheduleActivity::class.java, started(settings, HolidayScheduleActivity::class.java))
        val days = hours.findViewById<LinearLayout>(R.id.viewpager_container)
        // The screen shows one row per stored timing, so the wait is for two rows, with Sunday
        // second.
        waitFor("the working hours") { days.childCount == 2 }
        assertEquals("SUNDAY", days.getChildAt(1).findViewById<TextView>(R.id.weekday_name).text.toString())

        // Sunday becomes a day off, and the update is sent
        days.getChildAt(1).findViewById<CheckBox>(R.id.is_holiday_checkbox).performClick()
        // Only Sunday's checkbox was clicked, so after the update index 1 holds isHoliday true and
        // index 0, Monday, stays false.
        hours.findViewById<View>(R.id.update).performClick()
        waitFor("the update") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Updated Successfully" }
        val stored = store.businesses[instituteId]!!.getAsJsonArray("entityTimings")
        assertTrue(stored[1].asJsonObject.get("isHoliday").asBoolean)
        assertFalse(stored[0].asJsonObject.get("isHoliday").asBoolean)

        // The holiday picked here is expected to reach the store with no further click.
        val date = pickHolidayThreeDaysAhead(hours)
        // The expected millis start from epoch 0 and set only year, month and day. The remaining
        // hour, minute and second are those of epoch 0 in the default time zone, which is midnight
        // only where that zone's offset was zero.
        val expected = Calendar.getInstance().apply {
            timeInMillis = 0
            set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        }
        // The holidays array may be absent before the first add, hence the safe call; the wait
        // ends when it holds exactly one entry.
        waitFor("the holiday stored") { store.businesses[instituteId]!!.getAsJsonArray("holidays")?.size() == 1 }
        assertEquals(expected.timeInMillis, store.businesses[instituteId]!!.getAsJsonArray("holidays")[0].asLong)
        val rows = hours.findViewById<LinearLayout>(R.id.holidays_container)
        // The expected text is formatted with the screen's own static dateFormat, so no date
        // pattern has to be written in the test.
        assertEquals(HolidayScheduleActivity.dateFormat.format(expected.time),
            rows.getChildAt(0).findViewById<TextView>(R.id.holiday_name).text.toString())
    }

    // a holiday picked three days ahead; the framework's clock (which the picker's calendar
    // reads) is first brought up to the real time the screen sets as the picker's minimum
    private fun pickHolidayThreeDaysAhead(hours: HolidayScheduleActivity): Calendar {
        // Measures how far Robolectric's clock trails the real one. When it trails, idling the
        // looper by that gap plus 60,000 ms moves the framework clock a minute past real time
        // before the picker opens.
        val behind = System.currentTimeMillis() - org.robolectric.shadows.ShadowSystem.currentTimeMillis()
        if (behind > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind + 60_000))
        hours.findViewById<View>(R.id.add_holidays).performClick()
        // The dialog from the add button is expected to be the platform DatePickerDialog;
        // otherwise the cast fails the test.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The date is three days after the current date from Calendar.getInstance. For the 10th,
        // the 13th is set, and Calendar.add rolls the month or year over when needed.
        val date = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        // The picker's own positive button, taken with getButton, confirms the date.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The same Calendar is returned so callers can compare the stored holiday with the date
        // that was set.
        return date
    }

    /**
     * A holiday the server refuses. One holiday is already stored, then the owner's role is
     * removed, so a newly picked holiday is sent and then dropped from the list, leaving only the
     * stored one.
     */
    @Test
    fun j33_aHolidayTheServerRefusesIsTakenOffTheList() {
        // 26 January 2030, built the same way as the expected value in the first holiday test.
        val kept = Calendar.getInstance().apply { timeInMillis = 0; set(2030, Calendar.JANUARY, 26) }.timeInMillis
        store.businesses[instituteId]!!.add("holidays", JsonArray().apply { add(kept) })
        val settings = settings()
        settings.findViewById<View>(R.id.working_hours).performClick()
        val hours = open(HolidayScheduleActivity::class.java, started(settings, HolidayScheduleActivity::class.java))
        val rows = hours.findViewById<LinearLayout>(R.id.holidays_container)
        // The stored holiday shows as a single row before anything changes.
        waitFor("the stored holiday") { rows.childCount == 1 }
        // the owner's role is taken away meanwhile, so the server refuses the holiday picked next
        store.businessRoles[instituteId]!!.remove(userId)
        pickHolidayThreeDaysAhead(hours)
        // store.sent lists the request bodies recorded for a path. Waiting for the addHoliday body
        // first keeps the row-count check below from passing before the new holiday has even been
        // sent.
        waitFor("the holiday sent") { store.sent("business/$instituteId/addHoliday").isNotEmpty() }
        waitFor("the refused holiday taken off") { rows.childCount == 1 }
        // The list the screen keeps, read through its static getHolidayList, holds only the millis
        // of the stored holiday.
        assertEquals(listOf(kept), HolidayScheduleActivity.getHolidayList(hours).toList())
    }

    /**
     * The blog token screen from settings. The stored token is shown with the institute's id, and
     * asking for a new one opens an e-mail draft rather than changing the token.
     */
    @Test
    fun j33_blogTokenIsShownAndANewOneAskedForByMail() {
        val settings = settings()
        settings.findViewById<View>(R.id.blog_token).performClick()
        val blog = open(BlogTokenActivity::class.java, started(settings, BlogTokenActivity::class.java))
        val token = blog.findViewById<EditText>(R.id.tokenEdittext)
        // The token field fills once the token arrives, so a non-empty field marks the load.
        waitFor("the blog token") { token.text.isNotEmpty() }
        val first = token.text.toString()
        assertEquals(store.blogTokens[instituteId], first)
        assertEquals(instituteId, blog.findViewById<EditText>(R.id.entityEdittext).text.toString())

        // with a token in use, a new one is asked for by e-mail
        blog.findViewById<View>(R.id.generateToken).performClick()
        confirmLatestDialog()
        // The mail intent is read right after the confirmation's idle, with no wait. It should be
        // ACTION_SENDTO with a bare mailto: address and a subject naming the institute's id.
        val mail = shadowOf(blog).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals("Generate New Blog Token | Blog Id: $instituteId", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The store's token is unchanged after the request.
        assertEquals(first, store.blogTokens[instituteId])
    }

    /**
     * Dropping as owner: after confirming, the settings screen finishes with RESULT_OK and
     * isDropped true. Both the institute record and its role map are then gone from the store.
     */
    @Test
    fun j33_ownerDropsTheInstituteFromTheSettings() {
        val settings = settings()
        settings.findViewById<View>(R.id.drop_institute).performClick()
        confirmLatestDialog()
        waitFor("the settings to close") { settings.isFinishing }
        assertTrue(shadowOf(settings).resultIntent.getBooleanExtra("isDropped", false))
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        assertFalse(store.businesses.containsKey(instituteId))
        assertFalse(store.businessRoles.containsKey(instituteId))
    }

    /**
     * An admin drops only its own access. The label reads drop_admin_access, the user's role entry
     * goes, and the institute record stays.
     */
    @Test
    fun j33_anAdminDropsItsAdminAccessFromTheSettings() {
        // Overwrites, for this user only, the OWNER entry made in setup.
        store.businessRoles[instituteId]!![userId] = "ADMIN"
        // the page reached from search stores the institute the drop removes from the device
        val settings = settings()
        assertEquals(settings.getString(R.string.drop_admin_access), settings.findViewById<TextView>(R.id.drop_institute_text).text.toString())
        settings.findViewById<View>(R.id.drop_institute).performClick()
        confirmLatestDialog()
        waitFor("the settings to close") { settings.isFinishing }
        assertTrue(shadowOf(settings).resultIntent.getBooleanExtra("isDropped", false))
        assertFalse(store.businessRoles[instituteId]!!.containsKey(userId))
        assertTrue(store.businesses.containsKey(instituteId))
    }

    /**
     * Admin management: one admin is stored beforehand and a second is added through the contacts
     * chooser. The first is then removed, and ownership moves to the second, which leaves the
     * former owner an admin.
     */
    @Test
    fun j34_ownerAddsRemovesAdminsAndTransfersOwnership() {
        val asha = user("Asha Verma")
        store.businessRoles[instituteId]!![asha] = "ADMIN"
        val settings = settings()
        settings.findViewById<View>(R.id.manage_admins).performClick()
        val manageIntent = started(settings, ManageInstituteAdminActivity::class.java)
        val manage = open(ManageInstituteAdminActivity::class.java, manageIntent)
        val rows = manage.findViewById<LinearLayout>(R.id.share_admin_layout)
        // Finds the row whose profile name reads who. single throws unless exactly one row
        // matches, so the bare call below also checks that Asha is listed once.
        fun row(who: String) = (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.profile_name).text.toString() == who }
        waitFor("the stored admin") { rows.childCount == 1 }
        row("Asha Verma")

        // a contact of the owner's synced address book who uses the app, picked in the chooser
        val ravi = user("Ravi Kulkarni")
        // Ravi's signup phone matches the only number on the Ravi K contact. The chooser is
        // expected to show the account's name, Ravi Kulkarni, not the contact's name.
        store.signups[ravi] = JsonObject().apply { addProperty("phone", "+919811112222") }
        // Stored as a synchronized list of contact objects, each with a contactId, a name and its
        // numbers under values.
        store.addressBooks[userId] = java.util.Collections.synchronizedList(mutableListOf(JsonObject().apply {
            addProperty("contactId", "c1"); addProperty("name", "Ravi K")
            add("values", JsonArray().apply { add("+919811112222") })
        }))
        manage.findViewById<View>(R.id.add_admin).performClick()
        val chooserIntent = started(manage, com.zaldelor.activities.network.ChooseContactsActivity::class.java)
        val chooser = open(com.zaldelor.activities.network.ChooseContactsActivity::class.java, chooserIntent)
        val contacts = chooser.findViewById<RecyclerView>(R.id.choose_contacts_recyclerview)
        waitFor("the contacts") {
            contacts.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.reference_profile_name)?.text?.toString() == "Ravi Kulkarni"
        }
        // The follow image on the contact's row selects the contact. Add then finishes the chooser
        // at once, which is checked with no wait.
        contacts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.reference_follow_image).performClick()
        chooser.findViewById<View>(R.id.add_button).performClick()
        assertTrue(chooser.isFinishing)
        // Activities built one at a time do not pass results to each other here, so the chooser's
        // result code and intent are handed to the manage screen by hand. receiveResult matches
        // the request by the start intent kept in chooserIntent.
        shadowOf(manage).receiveResult(chooserIntent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        // The added contact's account is stored as ADMIN, and the manage screen then lists two
        // rows.
        waitFor("the new admin stored") { store.businessRoles[instituteId]!![ravi] == "ADMIN" }
        assertEquals(2, rows.childCount)

        // The button with id follow_contact_repost on Asha's row removes her admin access.
        row("Asha Verma").findViewById<View>(R.id.follow_contact_repost).performClick()
        waitFor("the admin removed") { !store.businessRoles[instituteId]!!.containsKey(asha) }
        assertEquals(1, rows.childCount)

        // Transferring needs confirming. The screen then finishes and the roles swap: Ravi becomes
        // OWNER and the user becomes ADMIN.
        row("Ravi Kulkarni").findViewById<View>(R.id.transfer_ownership).performClick()
        confirmLatestDialog()
        waitFor("the screen to close") { manage.isFinishing }
        assertEquals("OWNER", store.businessRoles[instituteId]!![ravi])
        assertEquals("ADMIN", store.businessRoles[instituteId]!![userId])
    }

    /**
     * Team members: two stored members are listed in order. The first is edited through its detail
     * screen and then removed, after which the other member moves up.
     */
    @Test
    fun j35_teamMemberListedEditedAndRemoved() {
        // Builds a team entry. memberNode names the user by id, name and nodeType USER, while
        // designation, qualification and memberInfo are the entry's own fields.
        val member = { id: String, who: String, designation: String -> JsonObject().apply {
            add("memberNode", JsonObject().apply { addProperty("id", id); addProperty("name", who); addProperty("nodeType", "USER") })
            addProperty("designation", designation)
            addProperty("qualification", "M.Tech")
            addProperty("memberInfo", "")
        } }
        val meera = user("Meera Nair")
        val sunil = user("Sunil Joshi")
        // Meera is stored first, then Sunil, and the list follows that order, so row 0 is Meera.
        store.businesses[instituteId]!!.add("members", JsonArray().apply {
            add(member(meera, "Meera Nair", "Lecturer")); add(member(sunil, "Sunil Joshi", "Librarian"))
        })
        val page = ownPage()
        page.findViewById<View>(R.id.team).performClick()
        val faculty = open(FacultyActivity::class.java, started(page, FacultyActivity::class.java))
        val list = faculty.findViewById<RecyclerView>(R.id.faculty_recyclerView)
        waitFor("the team") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.name_text)?.text?.toString() == "Meera Nair"
        }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Lecturer", row.findViewById<TextView>(R.id.designation_text).text.toString())
        assertEquals(View.VISIBLE, faculty.findViewById<View>(R.id.faculty_list_card).visibility)

        // Tapping the name opens the member's detail screen, prefilled from the stored entry.
        row.findViewById<View>(R.id.name_text).performClick()
        val detailIntent = started(faculty, FacultyDetailActivity::class.java)
        val detail = open(FacultyDetailActivity::class.java, detailIntent)
        assertEquals("M.Tech", detail.findViewById<EditText>(R.id.qualification_edittext).text.toString())
        detail.findViewById<EditText>(R.id.designation_edittext).setText("Head of Design")
        detail.findViewById<View>(R.id.update).performClick()
        waitFor("the detail screen to close") { detail.isFinishing }
        // Editing keeps both members and changes only the designation at index 0.
        val stored = store.businesses[instituteId]!!.getAsJsonArray("members")
        assertEquals(2, stored.size())
        assertEquals("Head of Design", stored[0].asJsonObject.get("designation").asString)
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)

        // back on the list the row shows the new designation; then the member is taken off
        shadowOf(faculty).receiveResult(detailIntent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        // Read anew on each call, so the wait sees the row as it is rebound after the list
        // reloads.
        val designation = { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.designation_text)?.text?.toString() }
        waitFor("the row updated") { designation() == "Head of Design" }
        // Removing row 0 takes Meera off the team, and the store's members array drops to one
        // entry.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.remove_btn).performClick()
        waitFor("the member removed") { store.businesses[instituteId]!!.getAsJsonArray("members").size() == 1 }
        // the row goes and the other member's row moves up
        waitFor("the row gone") { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(1) == null }
        assertEquals("Sunil Joshi", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.name_text).text.toString())
    }

    /**
     * A follower joins the team. The empty team's add button opens the follower chooser, and the
     * picked follower's detail is filled and saved. The results then pass back through both
     * screens, and the team list reloads.
     */
    @Test
    fun j35_aFollowerIsAddedToTheTeam() {
        val nikhil = user("Nikhil Rao")
        // Followers are kept in a synchronized LinkedHashSet per institute, which keeps insertion
        // order. Nikhil is its only entry, so the chooser's row 0 is his.
        store.businessFollowers.getOrPut(instituteId) { java.util.Collections.synchronizedSet(LinkedHashSet()) }.add(nikhil)
        val page = ownPage()
        page.findViewById<View>(R.id.team).performClick()
        val faculty = open(FacultyActivity::class.java, started(page, FacultyActivity::class.java))
        // No members are stored, so the empty-team text is shown.
        waitFor("the empty team") { faculty.findViewById<View>(R.id.no_faculty_text).visibility == View.VISIBLE }
        faculty.findViewById<View>(R.id.add_faculty).performClick()
        val chooserIntent = started(faculty, ChooseInstituteFollowerActivity::class.java)
        val chooser = open(ChooseInstituteFollowerActivity::class.java, chooserIntent)
        val followers = chooser.findViewById<RecyclerView>(R.id.choose_contacts_recyclerview)
        waitFor("the followers") {
            followers.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.contact_name_text)?.text?.toString() == "Nikhil Rao"
        }
        followers.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.contact_check_image).performClick()
        chooser.findViewById<View>(R.id.add_button).performClick()
        // The detail screen is started by the chooser, not by the team screen, so its start is
        // taken from the chooser's shadow.
        val detailIntent = started(chooser, FacultyDetailActivity::class.java)
        val detail = open(FacultyDetailActivity::class.java, detailIntent)
        detail.findViewById<EditText>(R.id.designation_edittext).setText("Lab Assistant")
        detail.findViewById<EditText>(R.id.qualification_edittext).setText("B.Sc")
        detail.findViewById<View>(R.id.update).performClick()
        waitFor("the detail screen to close") { detail.isFinishing }
        // single fails unless the store holds exactly one member, Nikhil's.
        val member = store.businesses[instituteId]!!.getAsJsonArray("members").single().asJsonObject
        assertEquals(nikhil, member.getAsJsonObject("memberNode").get("id").asString)
        assertEquals("Lab Assistant", member.get("designation").asString)

        // the results travel back: the chooser closes and the team list is loaded again
        shadowOf(chooser).receiveResult(detailIntent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        // Receiving the detail's result makes the chooser finish, which is checked at once with no
        // wait.
        assertTrue(chooser.isFinishing)
        shadowOf(faculty).receiveResult(chooserIntent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        val team = faculty.findViewById<RecyclerView>(R.id.faculty_recyclerView)
        waitFor("the new member listed") {
            team.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.name_text)?.text?.toString() == "Nikhil Rao"
        }
    }

    /**
     * Facilities: one INFRASTRUCTURE group has Library available and Hostel not. The owner flips
     * both and saves, and the store then holds the flipped values.
     */
    @Test
    fun j36_ownerTogglesFacilitiesAndTheServerKeepsThem() {
        // Builds one facility from its name, an empty icon URL and whether it is available.
        val facility = { n: String, on: Boolean -> JsonObject().apply {
            addProperty("facility", n); addProperty("facilityIconURL", ""); addProperty("available", on)
        } }
        store.businesses[instituteId]!!.add("facilities", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("facilityType", "INFRASTRUCTURE")
                add("facilities", JsonArray().apply { add(facility("Library", true)); add(facility("Hostel", false)) })
            })
        })
        val page = ownPage()
        page.findViewById<View>(R.id.facilities).performClick()
        val screen = open(FacilitiesActivity::class.java, started(page, FacilitiesActivity::class.java))
        val grid = screen.findViewById<RecyclerView>(R.id.infra_flowlayout)
        // A bound position 1 means both facilities are shown in stored order, with Library at 0
        // and Hostel at 1.
        waitFor("the facilities") { grid.findViewHolderForAdapterPosition(1) != null }
        val cell = { i: Int -> grid.findViewHolderForAdapterPosition(i)!!.itemView }
        assertEquals("Hostel", cell(1).findViewById<TextView>(R.id.label).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.save_button).visibility)

        // Each click on a cell's content toggles it, Library from available to not and Hostel the
        // other way.
        cell(0).findViewById<View>(R.id.content).performClick()
        cell(1).findViewById<View>(R.id.content).performClick()
        screen.findViewById<View>(R.id.save_button).performClick()
        // Saving closes the screen, and the store is read right after that, with no further wait.
        waitFor("the screen to close") { screen.isFinishing }
        val stored = store.businesses[instituteId]!!.getAsJsonArray("facilities")[0].asJsonObject.getAsJsonArray("facilities")
        assertFalse(stored[0].asJsonObject.get("available").asBoolean)
        assertTrue(stored[1].asJsonObject.get("available").asBoolean)
    }

    /**
     * The owner's gallery: two stored photos are shown. Tapping the second opens the slider with
     * that photo first and the options menu hidden.
     */
    @Test
    fun j37_galleryShowsThePhotosAndOpensTheTappedOneFirst() {
        // The photo URLs are built on the base read from the gocheck.cdn.url system property.
        val base = System.getProperty("gocheck.cdn.url")
        val photos = listOf("${base}gallery/front.webp", "${base}gallery/lab.webp")
        store.businesses[instituteId]!!.add("photoGallery", JsonArray().apply { photos.forEach { add(it) } })
        val page = ownPage()
        // the page's literal-id branches answer this build's ids (About, then Gallery)
        page.findViewById<View>(R.id.about_us).performClick()
        started(page, com.zaldelor.activities.common.AboutUsActivity::class.java)
        // Gallery is clicked after About on the same page, and each start is taken in turn.
        page.findViewById<View>(R.id.gallery).performClick()
        val gallery = open(ImageGalleryActivity::class.java, started(page, ImageGalleryActivity::class.java))
        val grid = gallery.findViewById<RecyclerView>(R.id.card_recycler_view)
        waitFor("the photos") { grid.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, grid.adapter!!.itemCount)

        // Tapping the second photo, lab, opens the slider dialog held by the grid's adapter.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.img_android).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val slider = (grid.adapter as ImageGalleryAdapter).imageSliderDialog
        assertTrue(slider.nagDialog.isShowing)
        // With two photos, the tapped lab photo comes first and front second, which is the stored
        // list reversed.
        assertEquals(photos.reversed(), slider.imageSlidePagerAdapter.imageUrls.toList())
        // the owner's read-only preview: no delete menu, no add button
        assertEquals(View.GONE, slider.more_options_menu.visibility)
    }

    /**
     * An admin deletes the tapped photo from its slider menu. The store and the slider are then
     * left with the other photo only.
     */
    @Test
    fun j37_anAdminRemovesAPhotoFromTheGallery() {
        store.businessRoles[instituteId]!![userId] = "ADMIN"
        val base = System.getProperty("gocheck.cdn.url")
        // The second URL has a space in its file name; this is the photo the test deletes.
        val photos = listOf("${base}gallery/front.webp", "${base}gallery/old lab.webp")
        store.businesses[instituteId]!!.add("photoGallery", JsonArray().apply { photos.forEach { add(it) } })
        val page = ownPage()
        page.findViewById<View>(R.id.gallery).performClick()
        val gallery = open(ImageGalleryActivity::class.java, started(page, ImageGalleryActivity::class.java))
        val grid = gallery.findViewById<RecyclerView>(R.id.card_recycler_view)
        waitFor("the photos") { grid.findViewHolderForAdapterPosition(1) != null }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.img_android).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val slider = (grid.adapter as ImageGalleryAdapter).imageSliderDialog
        // For an admin, the slider shows the options menu that the owner's preview hides.
        assertEquals(View.VISIBLE, slider.more_options_menu.visibility)

        // the menu of the photo shown (the tapped one), then Delete
        slider.more_options_menu.performClick()
        slider.root.findViewById<View>(R.id.delete_photo).performClick()
        waitFor("the photo removed") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Image Removed" }
        // The store keeps only front, and the slider's pager list matches it.
        assertEquals(listOf(photos[0]), store.businesses[instituteId]!!.getAsJsonArray("photoGallery").map { it.asString })
        assertEquals(listOf(photos[0]), slider.imageSlidePagerAdapter.imageUrls.toList())
    }

    /**
     * An admin adds a photo picked on the device. Storage permissions are granted, and the
     * slider's add button leads to the device picker. After Done, the upload adds a second URL to
     * both the store and the slider.
     */
    @Test
    fun j37_anAdminAddsAPhotoPickedOnTheDevice() {
        store.businessRoles[instituteId]!![userId] = "ADMIN"
        val base = System.getProperty("gocheck.cdn.url")
        store.businesses[instituteId]!!.add("photoGallery", JsonArray().apply { add("${base}gallery/front.webp") })
        // Robolectric's shadow application grants both storage permissions before any screen
        // opens.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = ownPage()
        page.findViewById<View>(R.id.gallery).performClick()
        val gallery = open(ImageGalleryActivity::class.java, started(page, ImageGalleryActivity::class.java))
        val grid = gallery.findViewById<RecyclerView>(R.id.card_recycler_view)
        waitFor("the photo") { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_android).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val slider = (grid.adapter as ImageGalleryAdapter).imageSliderDialog

        // add, then a photo from the device's gallery
        slider.plus_add_images.performClick()
        pickPhoto(gallery, slider)
        // Done appears once a photo has been picked.
        assertEquals(View.VISIBLE, slider.doneButton.visibility)
        slider.doneButton.performClick()
        // The add button stays visible after Done, while the upload is still in progress.
        assertEquals(View.VISIBLE, slider.plus_add_images.visibility) // the admin's gallery, while the photo uploads
        waitFor("the photo uploaded") { slider.imageSlidePagerAdapter.imageUrls.size == 2 }

        val added = store.businesses[instituteId]!!.getAsJsonArray("photoGallery").map { it.asString }
        assertEquals(2, added.size)
        // The new URL is the store's second entry and also the slider's second URL.
        assertEquals(added[1], slider.imageSlidePagerAdapter.imageUrls[1])
        // The uploaded image is kept in store.images under the URL's last path segment, its file
        // name.
        assertTrue(store.images.containsKey(added[1].substringAfterLast('/')))
    }

    /** The slider's photo library, and the picker (started from [screen]) answering with a photo of the photos app. */
    private fun pickPhoto(screen: Activity, slider: com.zaldelor.utils.customviews.dialogs.ImageSliderDialog) {
        // Opening the slider's photo library is expected to start an ACTION_PICK intent for a
        // result.
        slider.nagDialog.findViewById<View>(R.id.photo_library).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // A content URI made unique on each call by System.nanoTime, so every pick is a distinct
        // URI.
        val photo = android.net.Uri.parse("content://com.google.android.apps.photos.contentprovider/0/1/${System.nanoTime()}")
        // An 8 by 6 RGB image encoded as JPEG with the JVM's ImageIO; these are the bytes the
        // picked photo reads as.
        val jpeg = java.io.ByteArrayOutputStream().also {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it)
        }.toByteArray()
        // The shadow content resolver returns a new stream over those bytes each time the URI is
        // opened, so every read starts at the first byte.
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { java.io.ByteArrayInputStream(jpeg) }
        // The pick is answered with RESULT_OK and the URI as the intent's data, delivered against
        // the recorded pick intent.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
    }

    // J37: the owner of an institute without photos adds one from the slider the page's gallery
    // opens: the slider shows it by its URL at once; set as the wallpaper, the slider and the banner
    // still hold it, the server keeps it and the search row carries it
    @Test
    fun j37_theOwnerAddsAPhotoFromThePageAndSetsItAsWallpaper() {
        // The same storage grant as in the admin upload test.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = ownPage()
        // Tapping the page's first banner image opens the page's own slider, which holds no photos
        // yet.
        page.findViewById<View>(R.id.business_image1).performClick()
        val slider = page.imageSliderDialog!!
        pickPhoto(page, slider)
        slider.doneButton.performClick()
        // One URL in the slider after Done means the upload has finished. The store's first
        // gallery entry must be that same URL.
        waitFor("the photo uploaded") { slider.imageSlidePagerAdapter.imageUrls.size == 1 }
        val url = store.businesses[instituteId]!!.getAsJsonArray("photoGallery")[0].asString
        assertEquals(url, slider.imageSlidePagerAdapter.imageUrls[0])

        // its menu
        slider.more_options_menu.performClick()
        slider.root.findViewById<View>(R.id.set_as_wallpaper).performClick()
        // set_as_wallpaper is expected to store the URL as businessWallPic, and the wait ends once
        // the store has it.
        waitFor("the wallpaper kept") { store.businesses[instituteId]!!.get("businessWallPic")?.asString == url }
        assertEquals(listOf(url), slider.imageSlidePagerAdapter.imageUrls)
        // The page's banner pager holds the same single URL as the slider.
        assertEquals(listOf(url), (page.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).adapter as app.adapters.ImagePagerAdapter).images)
        val search = open(InstituteSearchActivity::class.java, InstituteSearchActivity.createIntent(app, null))
        search.findViewById<EditText>(R.id.inputSearch).setText(name.substringBefore(' ').lowercase())
        // A new search for the institute, whose first result must carry the wallpaper URL, read
        // from the search adapter's response.
        waitFor("the row's wallpaper") { search.instituteSearchAdapter.followingResponse.businesses?.firstOrNull()?.businessWallPic == url }
    }

    /**
     * Brochure upload from the owner's page. A file returned to the chooser is sent base64-encoded
     * with type PDF, and the stored URL's file name is shown. A visitor's tap on the brochure then
     * opens a viewer on that URL.
     */
    @Test
    fun j38_ownerUploadsABrochureFromThePage() {
        val page = ownPage()
        page.findViewById<View>(R.id.brochure_card).performClick()
        val upload = open(com.zaldelor.activities.common.BrochureUploadActivity::class.java,
            started(page, com.zaldelor.activities.common.BrochureUploadActivity::class.java))
        // No brochure is stored yet, so the field starts empty.
        assertEquals("", upload.findViewById<EditText>(R.id.number_edittext).text.toString())
        upload.findViewById<View>(R.id.upload_text).performClick()
        val chooser = shadowOf(upload).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        // A temporary file whose text begins like a PDF header; its file URI is handed back as the
        // chooser's data.
        val pdf = java.io.File.createTempFile("prospectus", ".pdf").apply { writeText("%PDF-1.4 prospectus") }
        shadowOf(upload).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(pdf)))
        // The field fills once the upload has returned.
        waitFor("the upload") { upload.findViewById<EditText>(R.id.number_edittext).text.isNotEmpty() }

        val url = store.businesses[instituteId]!!.get("businessBrochure").asString
        // The field shows the file name of the stored brochure URL, its last path segment.
        assertEquals(url.substringAfterLast('/'), upload.findViewById<EditText>(R.id.number_edittext).text.toString())
        val sent = store.sent("$instituteId/updateBrochure").last()
        assertEquals("PDF", sent.get("fileType").asString)
        // Flag 0 is Base64.DEFAULT. The decoded bytes must equal the file's text exactly, so the
        // file was sent unchanged.
        assertEquals("%PDF-1.4 prospectus", String(android.util.Base64.decode(sent.get("base64EncodedImageString").asString, 0)))
        assertEquals(Activity.RESULT_OK, shadowOf(upload).resultCode)

        // a visitor's tap on the brochure opens the viewer on the file uploaded
        store.businessRoles[instituteId]!!.remove(userId)
        // With the user's role removed, the page opens as a visitor's.
        val visit = ownPage()
        visit.findViewById<View>(R.id.brochure_card).performClick()
        val viewer = shadowOf(visit).nextStartedActivity
        // The viewer's intent data carries the brochure URL as its url query parameter.
        assertEquals(url, viewer.data!!.getQueryParameter("url"))
        // Fetching that URL returns the uploaded text again.
        assertEquals("%PDF-1.4 prospectus", java.net.URL(url).readText())
    }

    /**
     * Credits at zero: the balance shows 0, and promoting is refused with a toast. A recharge of
     * 500 then fails, leaving the form open and the balance unchanged.
     */
    @Test
    fun j40_creditsShownAndARechargeIsNotPaid() {
        store.credits[instituteId] = 0L
        val settings = settings()
        settings.findViewById<View>(R.id.creditsLayout).performClick()
        val credits = open(CreditsnBusinessActivity::class.java, started(settings, CreditsnBusinessActivity::class.java))
        // The balance view shows the stored credits as plain digits, here 0.
        waitFor("the balance") { credits.findViewById<TextView>(R.id.creditsText).text.toString() == "0" }
        credits.findViewById<View>(R.id.promote).performClick()
        // With 0 credits the promote button shows only this toast. With 200 credits, in the
        // promotion test, it opens the promotion screen instead.
        assertEquals("Insufficient Credits Please Recharge and try again", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        credits.findViewById<View>(R.id.rechrgeCreditButton).performClick()
        val recharge = open(RechargeFormActivity::class.java, started(credits, RechargeFormActivity::class.java))
        recharge.findViewById<EditText>(R.id.amount).setText("500")
        recharge.findViewById<View>(R.id.recharge_button).performClick()
        // The looper is idled once, and the toast and the store are then read with no wait.
        shadowOf(Looper.getMainLooper()).idle()
        // the payment stand-in answers unpaid: nothing is credited and the form stays
        assertEquals("Recharge Failed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertFalse(recharge.isFinishing)
        assertEquals(0L, store.credits[instituteId])
    }

    /**
     * Applications for the owner: two stored enquiries and one chat drive the page's tiles. The
     * applications list is then checked for order, search and the Verified filter, each against
     * the request the server recorded.
     */
    @Test
    fun j39_applicationsReceivedAreListedForTheOwner() {
        val now = System.currentTimeMillis()
        // Builds one enquiry to the institute for the program B.Des, from Ujjain, with the given
        // id, name, time and status.
        val enquiry = { id: String, who: String, time: Long, status: String -> JsonObject().apply {
            addProperty("enquiryId", id); addProperty("businessId", instituteId); addProperty("itemId", "")
            addProperty("itemName", "B.Des"); addProperty("enquiryName", who); addProperty("enquiryLocation", "Ujjain")
            addProperty("enquiryStatus", status); addProperty("enquiryTime", time)
        } }
        store.enquiries[instituteId] = java.util.Collections.synchronizedList(mutableListOf(
            enquiry("e1", "Kavya Joshi", now - 86_400_000L, "NEW"), enquiry("e2", "Arjun Mehta", now - 3_600_000L, "VERIFIED")))
        // Opens a chat from a new user, Ravi Kumar, to the institute's chat node with one message;
        // the messages tile below counts it as 1.
        stubserver.UserRoutes.openChat(store, stubserver.UserRoutes.userNode(store, user("Ravi Kumar")), stubserver.BusinessRoutes.chatNode(store, instituteId), "Is the hostel open?")
        val page = ownPage()
        // the owner's tiles count the applications and the visitor's chat
        waitFor("the owner's counts") { page.findViewById<TextView>(R.id.owner_application_count).text.toString() == "2"
            && page.findViewById<TextView>(R.id.owner_messages_count).text.toString() == "1" }
        // Kavya's application has no status yet: the applications tile shows its new-item dot
        waitFor("the new-application dot") { page.findViewById<View>(R.id.notification_application).visibility == View.VISIBLE }
        assertTrue("the new-application dot draws nothing", page.findViewById<View>(R.id.notification_application).background != null)
        page.findViewById<View>(R.id.application_layout).performClick()
        val applications = open(InstituteApplicationsNewActivity::class.java,
            started(page, InstituteApplicationsNewActivity::class.java))
        val list = applications.findViewById<RecyclerView>(R.id.applicationListRecyclerView)
        waitFor("the applications") { list.adapter?.itemCount == 2 }
        // the rows as the list binds them (the pager leaves the list unlaid-out here)
        val row = { i: Int -> list.findViewHolderForAdapterPosition(i)?.itemView ?: list.adapter!!.let { a ->
            a.createViewHolder(list, a.getItemViewType(i)).also { a.bindViewHolder(it, i) }.itemView } }
        // Arjun's enquiry, the more recent, is expected in row 0, and Kavya's in row 1.
        assertEquals("Arjun Mehta", row(0).findViewById<TextView>(R.id.program_title).text.toString())
        assertEquals("Kavya Joshi", row(1).findViewById<TextView>(R.id.program_title).text.toString())
        assertEquals("B.Des", row(0).findViewById<TextView>(R.id.program_name).text.toString())
        assertEquals("Total 2 Applicants", applications.findViewById<TextView>(R.id.header).text.toString())
        // The last getEnquiries request carries the institute's id as businessId.
        assertEquals(instituteId, store.sent("$instituteId/getEnquiries").last().get("businessId").asString)

        // a name typed in the search box
        applications.findViewById<EditText>(R.id.inputSearch).setText("kavya")
        waitFor("the applicant searched for") { list.adapter?.itemCount == 1 }
        assertEquals("Kavya Joshi", row(0).findViewById<TextView>(R.id.program_title).text.toString())
        // The search text is sent as typed, in lower case, and the list narrows to Kavya.
        assertEquals("kavya", store.sent("$instituteId/getEnquiries").last().get("searchText").asString)
        applications.findViewById<View>(R.id.search_clear).performClick()
        // Clearing the search brings both applicants back.
        waitFor("all applicants again") { list.adapter?.itemCount == 2 }

        // the Verified filter, applied from the filter panel
        applications.findViewById<View>(R.id.filter_image).performClick()
        applications.findViewById<View>(R.id.verified).performClick()
        // After apply, the last request carries verificationStatus VERIFIED and only Arjun is
        // listed.
        applications.findViewById<View>(R.id.apply).performClick()
        waitFor("the verified applicants") { list.adapter?.itemCount == 1 }
        assertEquals("Arjun Mehta", row(0).findViewById<TextView>(R.id.program_title).text.toString())
        assertEquals("VERIFIED", store.sent("$instituteId/getEnquiries").last().get("verificationStatus").asString)
    }

    /**
     * Leads: a student with assistance enabled is listed as a lead. A claim without credits is
     * refused, and with credits it spends the lead charge. With Applications off, the leads-only
     * screen filters five leads down to the claimed one.
     */
    @Test
    fun j39_leadsAreListedAndClaimingOneSpendsTheInstitutesCredits() {
        // a student who asked for assistance with its course preferences
        val pooja = user("Pooja Shah")
        // Preferences are keyed by user id and enquiry type. This test makes Pooja a lead by
        // seeding enableAssistance true with a place, a program and a mobile number.
        store.preferences["$pooja:EDUCATION"] = JsonObject().apply {
            addProperty("enquiryType", "EDUCATION")
            addProperty("enableAssistance", true)
            add("preferredLocation", JsonObject().apply { addProperty("place", "Indore") })
            add("preferredProgram", JsonObject().apply { addProperty("skillId", "s-bdes"); addProperty("skillName", "B.Des") })
            addProperty("hasMobile", true)
            addProperty("preferredMobile", "+919800011111")
        }
        // Credits start at 0 so that the first claim is refused.
        store.credits[instituteId] = 0L
        val page = ownPage()
        page.findViewById<View>(R.id.application_layout).performClick()
        val applications = open(InstituteApplicationsNewActivity::class.java,
            started(page, InstituteApplicationsNewActivity::class.java))
        val leads = applications.businessProspectsFragment.requireView().findViewById<RecyclerView>(R.id.prospectsRecyclerview)
        // The wait needs both the item count and a loaded prospect at index 0 in the adapter's
        // response.
        waitFor("the lead") { leads.adapter?.itemCount == 1 && applications.businessProspectsFragment.adapter!!.response.prospects[0] != null }
        // Row 0 is bound by hand when the list has not laid it out, as in the applications test.
        val row = leads.findViewHolderForAdapterPosition(0)?.itemView ?: leads.adapter!!.let { a ->
            a.createViewHolder(leads, a.getItemViewType(0)).also { a.bindViewHolder(it, 0) }.itemView }
        assertEquals("Pooja Shah", row.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("B.Des", row.findViewById<TextView>(R.id.program_name).text.toString())
        row.findViewById<View>(R.id.card).performClick()
        val lead = open(com.zaldelor.activities.business.application.BusinessProspectDetailActivity::class.java,
            started(applications, com.zaldelor.activities.business.application.BusinessProspectDetailActivity::class.java))

        // no credits: the claim is refused and a recharge offered
        lead.findViewById<View>(R.id.claimLead).performClick()
        // The refusal comes as a dialog, and hasText searches its window's views for the message.
        waitFor("the refusal") { ShadowDialog.getLatestDialog()?.let { com.zaldelor.activities.hasText(it.window!!.decorView, "Insufficient business credits") } == true }
        // No claim is stored for the institute: the map has either no list for it or an empty one.
        assertTrue(store.prospectClaims[instituteId].isNullOrEmpty())
        // The dialog is dismissed so that the next claim's outcome is not read from it.
        ShadowDialog.getLatestDialog().dismiss()

        // with credits the lead is claimed, its charge spent
        store.credits[instituteId] = 5L
        lead.findViewById<View>(R.id.claimLead).performClick()
        waitFor("the claim") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Lead Claimed" }
        // The balance drops from 5 by store.leadClaimCharges; with a charge of 2, say, 3 remains.
        assertEquals(5L - store.leadClaimCharges, store.credits[instituteId])
        // Once the lead is claimed, the claim button is hidden.
        assertEquals(View.GONE, lead.findViewById<View>(R.id.claimLead).visibility)

        // with Applications turned off the page opens the leads-only screen: of 5 leads, Claimed +
        // Apply asks the server for the claimed ones and lists Pooja's alone
        listOf("Rohan Das", "Meera Nair", "Kabir Sethi", "Isha Rao").forEach {
            // Four more users get copies of Pooja's preferences, making five leads with identical
            // preferences. deepCopy gives each user its own JsonObject.
            store.preferences["${user(it)}:EDUCATION"] = store.preferences["$pooja:EDUCATION"]!!.deepCopy() }
        // With APPLICATIONS set false in profileModules, the start intent is expected to carry
        // SHOW_LEAD true.
        store.businesses[instituteId]!!.add("profileModules", JsonObject().apply { addProperty("APPLICATIONS", false) })
        val leadsPage = ownPage()
        leadsPage.findViewById<View>(R.id.application_layout).performClick()
        val leadsOnly = open(InstituteApplicationsNewActivity::class.java, started(leadsPage, InstituteApplicationsNewActivity::class.java)
            .also { assertTrue(it.getBooleanExtra("SHOW_LEAD", false)) })
        val list = leadsOnly.businessProspectsFragment.requireView().findViewById<RecyclerView>(R.id.prospectsRecyclerview)
        // All five response slots must be loaded, not just counted.
        waitFor("the 5 leads") { list.adapter?.itemCount == 5 && leadsOnly.businessProspectsFragment.adapter!!.response.prospects.all { it != null } }
        leadsOnly.findViewById<View>(R.id.filter_image).performClick()
        leadsOnly.findViewById<View>(R.id.claimed).performClick()
        leadsOnly.findViewById<View>(R.id.apply).performClick()
        // The wait needs both conditions: the last getBusinessProspects request asks for CLAIMED,
        // and the list has narrowed to one lead.
        waitFor("the claimed lead") { store.sent("getBusinessProspects").last().get("prospectType").asString == "CLAIMED" && list.adapter?.itemCount == 1 }
        assertEquals("Pooja Shah", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.name).text.toString())
    }

    /**
     * Program insights from a program's settings: the insight screen's Articles block leads to a
     * list of ten rows.
     */
    @Test
    fun j41_programInsightsFromTheProgramSettings() {
        // what the program page's settings button starts for the owner
        val settings = open(com.zaldelor.activities.business.item.ProgramSettingsActivity::class.java,
            Intent(app, com.zaldelor.activities.business.item.ProgramSettingsActivity::class.java)
                .putExtra("businessId", instituteId).putExtra("itemId", "p-design")
                .putExtra("userRole", com.zaldelor.enumeration.UserRoleEnum.OWNER))
        settings.findViewById<View>(R.id.insightsLayout).performClick()
        val insights = open(com.zaldelor.activities.common.ProgramInsightDetailActivity::class.java,
            started(settings, com.zaldelor.activities.common.ProgramInsightDetailActivity::class.java))
        val articles = insights.findViewById<View>(R.id.articleInsight)
        // articleInsight is an included block whose heading reads Articles.
        assertEquals("Articles", articles.findViewById<TextView>(R.id.programsHeading).text.toString())
        articles.findViewById<View>(R.id.detailedInsight).performClick()
        val list = open(InsightListActivity::class.java, started(insights, InsightListActivity::class.java))
        assertEquals("Article Insight List", list.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is checked at once, with no wait, and this test seeds no insight data.
        assertEquals(10, rows.adapter!!.itemCount)
        assertEquals("50", rows.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.programTotalImpressionValue).text.toString())
    }

    /**
     * With enough credits, the promotion screen loads an enabled promotion. Turning its switch off
     * is stored without changing the start time.
     */
    @Test
    fun j40_withCreditsTheOwnerTurnsThePromotionOff() {
        store.credits[instituteId] = 200L
        // The promotion starts one day ahead, now plus 86,400,000 ms, and this value must survive
        // the toggle unchanged.
        val from = System.currentTimeMillis() + 86_400_000L
        store.promotions[instituteId] = JsonObject().apply { addProperty("enablePromote", true); addProperty("promoteDateTime", from) }
        val settings = settings()
        settings.findViewById<View>(R.id.creditsLayout).performClick()
        val credits = open(CreditsnBusinessActivity::class.java, started(settings, CreditsnBusinessActivity::class.java))
        waitFor("the balance") { credits.findViewById<TextView>(R.id.creditsText).text.toString() == "200" }
        // With 200 credits, the promote button opens the promotion screen rather than showing the
        // insufficient-credits toast.
        credits.findViewById<View>(R.id.promote).performClick()
        val promote = open(com.zaldelor.activities.common.PromoteBusinessActivity::class.java,
            started(credits, com.zaldelor.activities.common.PromoteBusinessActivity::class.java))
        val switch = promote.findViewById<android.widget.Switch>(R.id.promoteBusiness)
        // The switch turns on once the stored, enabled promotion has loaded, and the schedule
        // layout is then shown.
        waitFor("the promotion") { switch.isChecked }
        assertEquals(View.VISIBLE, promote.findViewById<View>(R.id.promoteScheduleLayout).visibility)

        // Turning the switch off stores enablePromote false, keeps promoteDateTime as it was and
        // hides the schedule.
        switch.performClick()
        waitFor("the promotion stored") { store.promotions[instituteId]!!.get("enablePromote").asBoolean.not() }
        assertEquals(from, store.promotions[instituteId]!!.get("promoteDateTime").asLong)
        assertEquals(View.GONE, promote.findViewById<View>(R.id.promoteScheduleLayout).visibility)
    }
}
