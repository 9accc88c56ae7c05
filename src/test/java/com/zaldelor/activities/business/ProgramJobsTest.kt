/*
 * Runs Robolectric tests of the program screens against StubServer: before each test the server is
 * started, a user is signed in, and one institute and one program are seeded into
 * StubServer.store. A test then builds the screens the way the app would, taps their views, and
 * waits with waitFor until the main looper and the server threads have settled. It checks both
 * what the screens show and what the store holds afterwards. The helpers share the ids set in the
 * @Before method. openPage fetches the program and then opens its page, follow and started take
 * the next launched screen from Robolectric's queue of started intents, and each test that needs
 * the owner's view calls makeOwner before it opens a page or settings screen.
 */
package com.zaldelor.activities.business

import com.zaldelor.activities.playServicesMetaData
import com.zaldelor.activities.post
import com.zaldelor.activities.tagFollowers
import com.zaldelor.activities.signInOnDevice
import com.zaldelor.activities.signUpOnServer
import com.zaldelor.activities.facebookLogin
import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.api.RetrofitFactory
import app.callbacks2.ResultCallback
import app.util.GenericApis
import app.util.PreferenceStore
import app.api.BusinessApi
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zaldelor.R
import com.zaldelor.activities.business.application.ApplicationFormActivity
import com.zaldelor.activities.business.item.AssociatedItemsActivity
import com.zaldelor.activities.business.item.EditProgramActivity
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.activities.business.item.ProgramEligibilityActivity
import com.zaldelor.activities.business.item.ProgramSettingsActivity
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.activities.business.SearchKeywordsActivity
import com.zaldelor.activities.network.ChooseContactsActivity
import com.zaldelor.activities.user.ChatExchangeActivity
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.utils.customviews.CommunicationActivity
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.activities.business.item.AssociatedTagFollowersActivity
import com.zaldelor.activities.common.FilterSelectorsActivity
import com.zaldelor.enumeration.ProgramExamSystemEnum
import com.zaldelor.enumeration.ProgramModeEnum
import app.adapters.FollowingItemAdapter
import app.home.pager.ReviewPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zaldelor.activities.feedRow
import com.zaldelor.activities.alert
import com.zaldelor.activities.hasText
import com.zaldelor.activities.shareViaGoCheck
import com.zaldelor.activities.profile.ProfileDetailActivity
import org.robolectric.shadows.ShadowPopupMenu
import app.api.ItemApi
import com.zaldelor.model.request.business.CreateBusinessItemRequest
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.response.business.AssociatedBusinessNode
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import stubserver.UserRoutes
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * The program jobs, started the way the app starts them (the Application from the manifest, a
 * user signed in through the login endpoint, an institute and its program stored on
 * stubs/server): J42 the program page, J43 program settings and edit, J44 eligibility and
 * admission procedure, J45 the programs associated with a business, J46 and J47 the program's reviews.
 */
@RunWith(RobolectricTestRunner::class)
class ProgramJobsTest {
    /**
     * The Application built from the manifest; every helper, request and intent in the class uses
     * it as its context.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var userId: String
    private lateinit var businessId: String
    private lateinit var itemId: String
    private lateinit var name: String

    /**
     * Runs before each test. The stub server has to be up before sign-in, and the business has to
     * be stored before the program that names it by businessId.
     */
    @Before
    fun signInAndStoreProgram() {
        // Called first, because each later step in this method talks to the server or reads its
        // store.
        StubServer.start()
        playServicesMetaData(app)
        // The signed-in user's id is kept; makeOwner and many assertions look that id up in the
        // store's role, follower, mute, rating and review maps.
        userId = signInOnDevice(app).userId
        val store = StubServer.store
        // The business id keys store.businesses and is repeated on the program below, so the
        // program page, the settings and the associated-items screen reach this business from the
        // program.
        businessId = store.newId("b")
        store.businesses[businessId] = JsonObject().apply {
            addProperty("id", businessId)
            addProperty("businessName", "Riverside College")
            addProperty("displayName", "Riverside College")
            addProperty("location", "Nagpur")
            addProperty("address", "7 River Road, Nagpur")
            addProperty("statusMessage", "")
            addProperty("entityType", "EDUCATION")
            addProperty("publishStatus", true)
        }
        // program ids are numbers, as the edit screen reads the program's own id as its type id
        itemId = store.newId("")
        // The program's id is part of its name, so a name match in a list row or on a page can
        // only be this test's program.
        name = "Marine Biology $itemId"
        store.programs[itemId] = JsonObject().apply {
            addProperty("itemId", itemId)
            addProperty("businessId", businessId)
            addProperty("businessName", "Riverside College")
            addProperty("businessLocation", "Nagpur")
            addProperty("businessAddress", "7 River Road, Nagpur")
            add("businessGeoPoint", JsonObject().apply { addProperty("lat", 21.14); addProperty("lon", 79.08) })
            addProperty("businessType", "EDUCATION")
            addProperty("itemName", name)
            addProperty("itemInfo", "Three years of field and lab work")
            addProperty("itemType", "Bachelor of Science")
            // The price is seeded as a string. After an edit, j43 reads it back as a number,
            // 61000.0.
            addProperty("itemPrice", "52000")
            addProperty("priceCurrency", "INR")
            // Duration in days: 365 * 3 = 1095 for three years. The add test expects 4 * 365 =
            // 1460 once four years are picked.
            addProperty("itemDuration", 365 * 3)
            // PART_TIME is what the page shows as "Part Time", and DISTANCE as "Distance" after
            // the edit test changes it.
            addProperty("programMode", "PART_TIME")
            addProperty("publishStatus", true)
            // A single feature, Hostel. The edit tests check that it survives an update and that
            // it is still shown when the program can't be fetched.
            add("itemFeatures", JsonObject().apply { addProperty("Hostel", "Available") })
            addProperty("guidelines", "Entrance test, then an interview")
            // The key is spelled eligiblity, and the eligibility test reads the same key back
            // after saving.
            addProperty("eligiblity", "12th with biology")
            add("entranceExam", JsonArray())
        }
    }

    /**
     * Polls condition until it holds, or fails with the given description once 15 seconds of wall
     * time have passed. Each round advances the main looper by 50 ms of scheduled time, so posted
     * UI work and answers handed to the main thread run. It then sleeps 20 ms of real time so
     * server threads can progress. With those numbers, the 15 s limit allows roughly 15000 / 20 =
     * 750 rounds, and fewer when idling or the condition itself takes time.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        // The condition is checked before the first idle. One that already holds returns at once,
        // without running any queued main-thread work.
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Gives the signed-in user the OWNER role for this business, creating the business's role map
     * on first use. j42 later removes the same entry to view the page as a visitor.
     */
    private fun makeOwner() {
        StubServer.store.businessRoles.getOrPut(businessId) { java.util.concurrent.ConcurrentHashMap() }[userId] = "OWNER"
    }

    /**
     * The program page as a program list row opens it (FollowingItemAdapter.ProgramClickListener):
     * the program from the server, then createIntent. With [alertsFail] the server has lost the
     * program while the page asks for its alerts, and has it back once they failed.
     */
    private fun openPage(menu: ItemMenuType = ItemMenuType.INFO, alertsFail: Boolean = false): ProgramDetailActivity {
        // The answer arrives later, so info is polled by waitFor below; an error fails the test
        // from inside the callback.
        var info: ItemProfileInfo? = null
        GenericApis(app).getItemProfileInfo(businessId, itemId, object : ResultCallback {
            override fun onSuccess(result: Any?) { info = result as ItemProfileInfo }
            override fun onError(throwable: Throwable) { throw AssertionError(throwable) }
        })
        waitFor("the program from the server") { info != null }
        // Removing the program makes the page's alert request fail. remove returns the stored
        // object, which is put back afterwards; when alertsFail is false, lost is null and the
        // normal path below runs.
        val lost = if (alertsFail) StubServer.store.programs.remove(itemId) else null
        val intent = ProgramDetailActivity.createIntent(app, info, menu)
        // setup() takes the activity through create, start and resume, and idling then runs what
        // the page posted to the main looper while loading.
        val page = Robolectric.buildActivity(ProgramDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        if (lost != null) {
            // Waits until the page has sent its alert request, which cannot find the program while
            // it is removed.
            waitFor("the alerts to be asked for") { StubServer.store.sent("users/$itemId/getProfileAlerts").isNotEmpty() }
            // Gives the failing answer time to arrive before the program is restored; the page
            // handles that answer on later idling, not here.
            Thread.sleep(500)
            StubServer.store.programs[itemId] = lost
            return page
        }
        // an owner's or admin's page prompts for what the program lacks (here at least its web
        // link) when its flags come: let that prompt show before the test's own dialogs
        if (info!!.userRole === UserRoleEnum.OWNER || info!!.userRole === UserRoleEnum.ADMIN) waitFor("the owner's prompt") { page.eventsLoaded }
        return page
    }

    /** Taps [id] on [from] and returns the screen it starts, started. */
    private fun <T : Activity> follow(from: Activity, id: Int, type: Class<T>): T {
        // The tap must start type as the first activity queued after it, since the first intent
        // found is asserted to be of that class. started, by contrast, skips other starts.
        from.findViewById<View>(id).performClick()
        var started: Intent? = null
        waitFor("${type.simpleName} to start") {
            // nextStartedActivity removes the intent from the queue and returns null once the
            // queue is empty. Falling back to the previous value keeps a found intent across
            // rounds.
            started = shadowOf(from).nextStartedActivity ?: started
            started != null
        }
        assertEquals(type.name, started!!.component?.className)
        // The next screen is built from the very intent the tap produced, so its extras are the
        // ones the app passed.
        val next = Robolectric.buildActivity(type, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return next
    }

    /** The next start of [screen] from [from] (for a result when [forResult]); other starts on the way are passed over. */
    private fun started(from: Activity, screen: Class<*>, forResult: Boolean = false): Intent {
        var found: Intent? = null
        waitFor("${screen.simpleName} to start") {
            // Each call takes one start from the queue: the result queue when forResult is set,
            // the plain one otherwise. Any start of another screen is dropped on the way, and
            // polling goes on until one of screen turns up.
            val next = if (forResult) shadowOf(from).nextStartedActivityForResult?.intent else shadowOf(from).nextStartedActivity
            next?.takeIf { it.component?.className == screen.name }?.let { found = it }
            found != null
        }
        return found!!
    }

    /** The reviews screen the page's review count starts, and its first tab's list. */
    private fun openReviews(page: ProgramDetailActivity): RecyclerView {
        // The review count starts ReviewActivity for a result. The screen is built from that
        // intent, and its pager's first fragment gives the list through requireView, which only
        // works once setup and idling have created that view.
        page.findViewById<View>(R.id.review_count).performClick()
        val reviews = Robolectric.buildActivity(ReviewActivity::class.java, started(page, ReviewActivity::class.java, true)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return (reviews.findViewById<ViewPager>(R.id.viewpager).adapter as ReviewPagerAdapter).fragments[0].requireView()
            .findViewById(R.id.reviews_recyclerview)
    }

    /**
     * Returns null while the row at position is not laid out yet or has no TextView with that id.
     * This keeps waitFor polling instead of failing.
     */
    private fun rowText(list: RecyclerView, position: Int, id: Int): String? =
        list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun j42_pageShowsTheStoredProgramAndFollowAndApplyReachTheServer() {
        // the program of a claimed institute, with its own phone, e-mail and web link
        StubServer.store.businesses[businessId]!!.addProperty("claimed", true)
        // The business is marked claimed and the program gets a phone, an e-mail and a web link.
        // The loop below expects each contact button to hand CommunicationActivity a map holding
        // only its own type's entry from this map.
        val contacts = mapOf(CommunicationTypeEnum.CALL to "0712 2550101", CommunicationTypeEnum.EMAIL to "admissions@riverside.example",
            CommunicationTypeEnum.WEB to "riverside.example.org")
        StubServer.store.programs[itemId]!!.apply {
            addProperty("itemPhone", contacts[CommunicationTypeEnum.CALL]); addProperty("itemEmail", contacts[CommunicationTypeEnum.EMAIL])
            addProperty("itemWebLink", contacts[CommunicationTypeEnum.WEB])
        }
        val page = openPage()

        // The status line is the stored business name and its location joined with a comma and a
        // space.
        assertEquals(name, page.findViewById<TextView>(R.id.program_name).text.toString())
        assertEquals("Riverside College, Nagpur", page.findViewById<TextView>(R.id.status).text.toString())
        assertEquals("Part Time", page.findViewById<TextView>(R.id.program_mode).text.toString())
        assertEquals("7 River Road, Nagpur", page.findViewById<TextView>(R.id.address).text.toString())
        // Opening the page sends a trackProfileView record for the program, and the test waits
        // until StubServer has it.
        waitFor("the profile view tracked") { StubServer.store.sent("entities/$itemId/trackProfileView").isNotEmpty() }
        // call, e-mail and web each hand CommunicationActivity the detail of their own type
        for ((button, type) in listOf(R.id.call_business to CommunicationTypeEnum.CALL, R.id.email_business to CommunicationTypeEnum.EMAIL,
                R.id.web_business to CommunicationTypeEnum.WEB)) {
            page.findViewById<View>(button).performClick()
            // started skips any other start in between. The extra is compared as a whole map, so
            // an entry for another type would fail the test.
            assertEquals(mapOf(type to contacts[type]), started(page, CommunicationActivity::class.java).getSerializableExtra("communication_value_map"))
        }

        val follow = page.findViewById<View>(R.id.follow_button)
        assertEquals(View.VISIBLE, follow.visibility)
        follow.performClick()
        // The follow is checked in the store's follower set. The page then shows the network
        // button in place of the follow button.
        waitFor("the follow to be stored") { StubServer.store.programFollowers[itemId]?.contains(userId) == true }
        waitFor("the network button") { page.findViewById<View>(R.id.follow_network_button).visibility == View.VISIBLE }
        assertEquals(View.GONE, follow.visibility)

        page.findViewById<View>(R.id.assistance_button).performClick()
        // Read straight from the queue, so the application form must be the next start after the
        // tap; the CommunicationActivity starts before it were already taken by started.
        val apply = shadowOf(page).nextStartedActivity
        assertEquals(ApplicationFormActivity::class.java.name, apply.component?.className)
        assertEquals(businessId, apply.getStringExtra("businessId"))
        assertEquals(itemId, apply.getStringExtra("itemId"))

        // the visitor is offered chat with the claimed institute, and a message sent from it reaches the server
        waitFor("the program's counts") { page.findViewById<TextView>(R.id.posts_count).text.toString() == "0 posts" }
        // The chat button's visibility is asserted only after the counts have come in as "0
        // posts".
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.chat_business).visibility)
        page.findViewById<View>(R.id.chat_business).performClick()
        // Chat opens for a result. The message is sent from this screen and looked for in the
        // store, in the chat whose participants are exactly the user and the business.
        val chat = Robolectric.buildActivity(ChatExchangeActivity::class.java, started(page, ChatExchangeActivity::class.java, true)).setup().get()
        chat.findViewById<EditText>(R.id.messageEdit).setText("When do admissions close?")
        chat.findViewById<View>(R.id.chatSendButton).performClick()
        waitFor("the message on the server") {
            // Every read of a stored chat's messages in this class takes the chat object's lock
            // first, as here.
            StubServer.store.chats.values.any { UserRoutes.ids(it).toSet() == setOf(userId, businessId) &&
                synchronized(it) { it.getAsJsonArray("messages").any { m -> m.asJsonObject.get("message").asString == "When do admissions close?" } } }
        }

        // Share: the program's link, and its post to the feed; in another (signed-up) user's feed it opens the program
        assertEquals("share_item_profile", shareViaGoCheck(page, "Asha Rao", "i/$itemId", "Worth a look $itemId").get("activityType").asString)
        // First, the share helper returns the posted activity, whose activityType marks a program
        // profile share. Then the device switches to a second user, whose feed must show that
        // post.
        signInOnDevice(app); signUpOnServer(app, "Neha Joshi")
        // feedRow returns the feed screen and the row holding the post's text. Tapping its
        // description must start ProgramDetailActivity with this program's ItemProfileInfo.
        val (menu, row) = feedRow(app, "Worth a look $itemId")
        row.findViewById<View>(R.id.activity_description).performClick()
        assertEquals(itemId, (started(menu, ProgramDetailActivity::class.java).getSerializableExtra("itemProfileInfo") as ItemProfileInfo).itemId)
    }

    @Test
    fun j42_theOpenPageShowsTheProgramOfANewIntent() {
        val page = openPage()
        val otherId = StubServer.store.newId("")
        // deepCopy leaves the seeded program untouched; the copy changes only its id and name, so
        // the page can be told apart by name.
        StubServer.store.programs[otherId] = StubServer.store.programs[itemId]!!.deepCopy().apply { addProperty("itemId", otherId); addProperty("itemName", "Oceanography $otherId") }
        var other: ItemProfileInfo? = null
        GenericApis(app).getItemProfileInfo(businessId, otherId, object : ResultCallback {
            override fun onSuccess(result: Any?) { other = result as ItemProfileInfo }
            override fun onError(throwable: Throwable) { throw AssertionError(throwable) }
        })
        waitFor("the other program from the server") { other != null }
        // a notification opens the other program while this page is on top
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(page, ProgramDetailActivity.createIntent(app, other, ItemMenuType.INFO))
        shadowOf(Looper.getMainLooper()).idle()
        // The same activity instance now shows the other program's name, so a new intent rebinds
        // the open page to the new program.
        assertEquals("Oceanography $otherId", page.findViewById<TextView>(R.id.program_name).text.toString())
    }

    @Test
    fun j43_ownerEditsTheProgramFromItsSettings() {
        makeOwner()
        // A catalogue skill matching the one the skill picker's result hands back below.
        StubServer.store.skillCatalogue["4102"] = JsonObject().apply {
            addProperty("skillId", "4102"); addProperty("skillName", "Aquaculture"); addProperty("skillType", "ACADEMIC_SKILL")
        }
        val page = openPage()
        // follow asserts that the settings icon's tap starts ProgramSettingsActivity first, and
        // that screen's edit row then starts EditProgramActivity.
        val settings = follow(page, R.id.profile_settings_imageview, ProgramSettingsActivity::class.java)
        val edit = follow(settings, R.id.edit_program, EditProgramActivity::class.java)
        val nameField = edit.findViewById<EditText>(R.id.display_name_et)
        // The fields fill in only after the edit screen has loaded the program, so nothing is
        // changed until the stored name appears.
        waitFor("the program's fields") { nameField.text.toString() == name }
        assertEquals("52000", edit.findViewById<EditText>(R.id.amount).text.toString())

        nameField.setText("Marine Biology (Hons) $itemId")
        edit.findViewById<EditText>(R.id.amount).setText("61000")
        // Spinners are set by enum ordinal, which selects the intended value only while each
        // spinner lists its values in the enum's declared order.
        edit.findViewById<android.widget.Spinner>(R.id.program_mode_dropdown).setSelection(ProgramModeEnum.DISTANCE.ordinal)
        edit.findViewById<android.widget.Spinner>(R.id.exam_term_dropdown).setSelection(ProgramExamSystemEnum.ANNUAL.ordinal)
        // A bare ACTION_UP touch on the skills layout starts the skill picker for a result.
        // started finds that start, and receiveResult answers it with a set of one skill.
        edit.findViewById<View>(R.id.skills_layout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(edit).receiveResult(started(edit, FilterSelectorsActivity::class.java, true), Activity.RESULT_OK,
            Intent().putExtra("selectedSkills", hashSetOf(Skill("4102", "Aquaculture"))))
        shadowOf(Looper.getMainLooper()).idle()
        edit.findViewById<View>(R.id.done_button).performClick()
        // The screen finishing marks the end of the save; the stored program is read only after
        // that.
        waitFor("the edit to be stored") { edit.isFinishing }
        val stored = StubServer.store.programs[itemId]!!
        assertEquals("Marine Biology (Hons) $itemId", stored.get("itemName").asString)
        // The amount typed as "61000" is stored as a number and compared as 61000.0 with zero
        // tolerance.
        assertEquals(61000.0, stored.get("itemPrice").asDouble, 0.0)
        // Hostel was not touched in the edit and must still be stored with its value.
        assertEquals("Available", stored.getAsJsonObject("itemFeatures").get("Hostel").asString)
        assertEquals("ANNUAL", stored.get("programExamSystemEnum").asString)
        assertEquals(listOf("4102"), stored.getAsJsonArray("itemSkills").map { it.asJsonObject.get("skillId").asString })
        // A freshly opened page shows the new mode, so the edit reached what the page loads.
        assertEquals("Distance", openPage().findViewById<TextView>(R.id.program_mode).text.toString())
        // opened again, the edit screen shows the program's skill
        val again = follow(settings, R.id.edit_program, EditProgramActivity::class.java)
        // The settings screen built earlier is reused; its second tap starts a new edit screen,
        // which must show the skill saved above.
        waitFor("the program's skill") { again.findViewById<EditText>(R.id.skills_edittext).text.toString() == "Aquaculture" }
    }

    @Test
    fun j43_theEditScreenShowsTheKeptFeaturesWhenTheProgramCannotBeFetched() {
        makeOwner()
        val settings = follow(openPage(), R.id.profile_settings_imageview, ProgramSettingsActivity::class.java)
        // the owner's page kept the program on the device; now its fetch fails
        StubServer.store.programs.remove(itemId)
        val edit = follow(settings, R.id.edit_program, EditProgramActivity::class.java)
        val fields = edit.findViewById<ViewGroup>(R.id.container_fields)
        // hasText is asked for both the feature's key and its value within the fields container,
        // which shows the feature the page kept on the device.
        waitFor("the kept feature") { hasText(fields, "Hostel") && hasText(fields, "Available") }
    }

    @Test
    fun j42_ownerAddsAGalleryPhotoAndACurriculumPageFromThePage() {
        makeOwner()
        // Storage permissions are granted up front, so picking a photo from the library doesn't
        // stop at a permission request.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // nanoTime makes the URI new each run, and the content resolver serves it from the JPEG
        // bytes registered below.
        val photo = android.net.Uri.parse("content://com.google.android.apps.photos.contentprovider/0/1/${System.nanoTime()}")
        // An 8 by 6 pixel RGB image encoded as JPEG in memory, so the picked URI yields real image
        // data.
        val jpeg = java.io.ByteArrayOutputStream().also {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", it)
        }.toByteArray()
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { java.io.ByteArrayInputStream(jpeg) }
        val page = openPage()
        val stored = StubServer.store.programs[itemId]!!
        // the prompt for the program's missing e-mail opens its e-mail field; the saved e-mail is the visitors'
        waitFor("the e-mail prompt") { ShadowDialog.getLatestDialog()?.window?.decorView?.let { hasText(it, "Update EmailId") } == true }
        // The prompt's positive button starts CommunicationActivity with only the e-mail type and
        // an empty value, because the program has no e-mail yet.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive).performClick()
        val contact = started(page, CommunicationActivity::class.java)
        assertEquals(mapOf(CommunicationTypeEnum.EMAIL to ""), contact.getSerializableExtra("communication_value_map"))
        // The contact screen is built from that intent; saving sends the typed e-mail for the
        // program.
        Robolectric.buildActivity(CommunicationActivity::class.java, contact).setup().get().apply {
            findViewById<EditText>(R.id.email_edittext).setText("marine@riverside.edu"); findViewById<View>(R.id.save).performClick()
        }
        // Read from the stored program object the test already holds, until its itemEmail equals
        // the typed address.
        waitFor("the e-mail on the server") { stored.get("itemEmail")?.asString == "marine@riverside.edu" }
        // the owner's upload slots (no photos, no pages yet), each with a photo picked on the device
        fun upload(slot: Int, list: String) {
            // upload taps a slot, picks the photo through the library option of the slot's dialog
            // and confirms it with Done. business_image1 is served by curriculumImageDialog and
            // fills itemGalleryPhotos, and curriculum_image1 uses imageSliderDialog and fills
            // syllabus. The helper waits until the dialog's adapter holds exactly one URL.
            page.findViewById<View>(slot).performClick()
            val slider = if (slot == R.id.business_image1) page.curriculumImageDialog!! else page.imageSliderDialog!!
            slider.nagDialog.findViewById<View>(R.id.photo_library).performClick()
            // The library pick is started for a result, and answering it with the photo URI hands
            // the image to the dialog.
            shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
            assertTrue("Done is on screen", slider.doneButton.isShown)
            slider.doneButton.performClick()
            waitFor("the upload in $list") { slider.imageSlidePagerAdapter.imageUrls.size == 1 }
            // the slider shows it at once, by the URL the server stored
            assertEquals(stored.getAsJsonArray(list).map { it.asString }, slider.imageSlidePagerAdapter.imageUrls)
            // The stored URL's last path segment is the key under which StubServer kept the
            // uploaded image.
            assertTrue(StubServer.store.images.containsKey(stored.getAsJsonArray(list)[0].asString.substringAfterLast('/')))
        }
        upload(R.id.business_image1, "itemGalleryPhotos")
        upload(R.id.curriculum_image1, "syllabus")

        // opened again, the page shows them: a tap on each opens it
        val again = openPage()
        // Opened again, each slot's dialog holds only the one stored URL, with the same
        // slot-to-dialog pairing as during upload.
        again.findViewById<View>(R.id.business_image1).performClick()
        assertEquals(stored.getAsJsonArray("itemGalleryPhotos")[0].asString, again.curriculumImageDialog!!.imageSlidePagerAdapter.imageUrls.single())
        again.findViewById<View>(R.id.curriculum_image1).performClick()
        assertEquals(stored.getAsJsonArray("syllabus")[0].asString, again.imageSliderDialog!!.imageSlidePagerAdapter.imageUrls.single())
        // the owner's bell lists the institute's alerts
        StubServer.store.notifications[businessId] = java.util.Collections.synchronizedList(mutableListOf(alert("n-j42", "Kavya Joshi", "applied to Marine Biology")))
        // The seeded alert is keyed by the business id, and it must appear in one of the laid-out
        // rows of NotificationsActivity's list.
        val alerts = follow(again, R.id.notification_imageview, com.zaldelor.activities.user.NotificationsActivity::class.java).findViewById<RecyclerView>(R.id.recyclerview)
        waitFor("the institute's alert") { (0 until alerts.childCount).any { hasText(alerts.getChildAt(it), "applied to Marine Biology") } }

        // a visitor's chat with the institute: the Messages tile lists it and the owner answers it from the program
        val visitor = facebookLogin(app)
        // post returns the server's JSON answer; its chatId finds the chat again when the owner's
        // reply is checked.
        val chatId = post(StubServer.start(), "business/$businessId/openChat", JsonObject().apply {
            addProperty("userId", visitor.userId); addProperty("userToken", visitor.userToken); addProperty("message", "Is there a hostel?")
        }).get("chatId").asString
        val inbox = follow(again, R.id.owner_messages, com.zaldelor.activities.user.MessagesActivity::class.java)
        val chats = inbox.findViewById<RecyclerView>(R.id.messages_recycler_view)
        // The visitor's question must show in the first row of the owner's inbox, whose chat row
        // then opens the conversation.
        waitFor("the visitor's chat") { chats.findViewHolderForAdapterPosition(0)?.itemView?.let { hasText(it, "Is there a hostel?") } == true }
        chats.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.chat_row).performClick()
        val conversation = Robolectric.buildActivity(ChatExchangeActivity::class.java, started(inbox, ChatExchangeActivity::class.java)).setup().get()
        waitFor("the question") { hasText(conversation.findViewById(R.id.messagesContainer), "Is there a hostel?") }
        conversation.findViewById<EditText>(R.id.messageEdit).setText("Yes, on campus")
        conversation.findViewById<View>(R.id.chatSendButton).performClick()
        // The owner's answer must be stored in the same chat the visitor opened.
        waitFor("the answer on the server") { StubServer.store.chats[chatId]!!.let { c -> synchronized(c) { c.getAsJsonArray("messages").any { it.asJsonObject.get("message").asString == "Yes, on campus" } } } }

        // the Applications tile lists the applications to this program, not those to the institute's others
        StubServer.store.enquiries[businessId] = java.util.Collections.synchronizedList(listOf("Kavya Joshi" to itemId, "Arjun Mehta" to itemId, "Ravi Kumar" to "other").mapIndexed { i, (who, program) ->
            JsonObject().apply { addProperty("enquiryId", "e$i"); addProperty("itemId", program); addProperty("enquiryName", who); addProperty("enquiryStatus", "NEW"); addProperty("enquiryTime", 1000L + i) }
        }.toMutableList())
        // Of e0, e1 and e2, only e0 and e1 name this program. The list is expected to show e1
        // (time 1001) before e0 (time 1000), the later application first, and to leave out e2,
        // whose itemId is "other".
        val applications = follow(again, R.id.application_layout, com.zaldelor.activities.business.application.InstituteApplicationListActivity::class.java)
        // The list is read once the adapter's loadingCount is back to 0.
        waitFor("the program's applications") { applications.adapter!!.loadingCount == 0 }
        assertEquals(listOf("Arjun Mehta", "Kavya Joshi"), applications.adapter!!.response.itemEnquiries.map { it.enquiryName })

        // and a visitor's e-mail button carries the e-mail saved from the prompt
        StubServer.store.businessRoles[businessId]!!.remove(userId)
        // With the role entry removed, the next page opens as a visitor's, and its e-mail button
        // must carry the address saved from the owner's prompt.
        val visited = openPage().apply { findViewById<View>(R.id.email_business).performClick() }
        assertEquals(mapOf(CommunicationTypeEnum.EMAIL to "marine@riverside.edu"),
            started(visited, CommunicationActivity::class.java).getSerializableExtra("communication_value_map"))

        // the owner's page of the program with a web link too and its photos gone prompts "Add Photos": the photo picked from it is the program's gallery
        makeOwner(); stored.addProperty("itemWebLink", "riverside.example.org"); stored.add("itemGalleryPhotos", JsonArray())
        // With the web link present and the gallery emptied, the owner's prompt asks for photos
        // rather than a missing contact.
        val prompted = openPage()
        waitFor("the photos prompt") { ShadowDialog.getLatestDialog()?.window?.decorView?.let { hasText(it, "Add Photos to your institute") } == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive).performClick()
        // The prompt's positive button leads to a photo dialog; its library pick is answered like
        // the slot uploads above, and done saves the photo.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.photo_library).performClick()
        shadowOf(prompted).receiveResult(shadowOf(prompted).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.done).performClick()
        waitFor("the prompt's photo stored as the gallery") { stored.getAsJsonArray("itemGalleryPhotos").size() == 1 }
    }

    @Test
    fun j42_aStartDatePickedOnTheApplicationsListNarrowsIt() {
        makeOwner()
        // e0 has time 1000 ms, near the start of the epoch, and e1 has the current time, so a
        // start day between them keeps only e1.
        StubServer.store.enquiries[businessId] = java.util.Collections.synchronizedList(listOf("Kavya Joshi" to 1000L, "Arjun Mehta" to System.currentTimeMillis()).mapIndexed { i, (who, time) ->
            JsonObject().apply { addProperty("enquiryId", "e$i"); addProperty("itemId", itemId); addProperty("enquiryName", who); addProperty("enquiryStatus", "NEW"); addProperty("enquiryTime", time) }
        }.toMutableList())
        val applications = follow(openPage(), R.id.application_layout, com.zaldelor.activities.business.application.InstituteApplicationListActivity::class.java)
        waitFor("the program's applications") { applications.adapter!!.loadingCount == 0 }
        applications.findViewById<View>(R.id.start_date_child_ll).performClick()
        // The start date row shows a DatePickerDialog, which is the latest dialog.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2024, Calendar.MARCH, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The label shows the picked day as day/month/year, with two-digit day and month.
        assertEquals("05/03/2024", applications.findViewById<TextView>(R.id.start_date_text).text.toString())
        // The request's enquiryStart is local midnight of the picked day, the value
        // GregorianCalendar gives for that day with no time part.
        assertEquals(GregorianCalendar(2024, Calendar.MARCH, 5).timeInMillis, applications.enquiryRequest!!.enquiryStart)
        // the filter icon applies it: only the application made since then is listed
        applications.findViewById<View>(R.id.filter_image).performClick()
        // After the filter tap, the list must settle with a single entry: e0's time 1000 is before
        // the start, e1's is not.
        waitFor("the narrowed list") { applications.adapter!!.loadingCount == 0 && applications.adapter!!.response.itemEnquiries.size == 1 }
        assertEquals("Arjun Mehta", applications.adapter!!.response.itemEnquiries.single().enquiryName)
    }

    @Test
    fun j43_ownerSavesTheFeeBreakupFromThePage() {
        makeOwner()
        val page = openPage()
        // The fee structure opens for a result and first shows the program's stored itemPrice in
        // its amount field.
        page.findViewById<View>(R.id.feeStructure).performClick()
        val fees = Robolectric.buildActivity(FeesStructureActivity::class.java, started(page, FeesStructureActivity::class.java, true)).setup().get()
        waitFor("the stored fee") { fees.findViewById<EditText>(R.id.amount).text.toString() == "52000" }
        // add_fee_row adds one title and value row to fees_container, and the test fills that
        // first row.
        fees.findViewById<View>(R.id.add_fee_row).performClick()
        val row = fees.findViewById<ViewGroup>(R.id.fees_container).getChildAt(0)
        row.findViewById<EditText>(R.id.fee_title).setText("Tuition")
        row.findViewById<EditText>(R.id.fee_value).setText("40000")
        fees.findViewById<View>(R.id.save_button).performClick()
        // Saving ends with RESULT_OK. By then the store holds the row as the first
        // itemPriceDetails entry, with its title under priceTitle.
        waitFor("the saved fees") { shadowOf(fees).resultCode == Activity.RESULT_OK }
        assertEquals("Tuition", StubServer.store.programs[itemId]!!.getAsJsonArray("itemPriceDetails")[0].asJsonObject.get("priceTitle").asString)

        // opened again, the breakup comes from the server
        val again = Robolectric.buildActivity(FeesStructureActivity::class.java, fees.intent).setup().get()
        // A new screen from the same intent must load the row back from the server, since nothing
        // is shared with the first screen.
        val rows = again.findViewById<ViewGroup>(R.id.fees_container)
        waitFor("the stored row") { rows.childCount == 1 }
        assertEquals("Tuition", rows.getChildAt(0).findViewById<EditText>(R.id.fee_title).text.toString())
        assertEquals("40000", rows.getChildAt(0).findViewById<EditText>(R.id.fee_value).text.toString())
    }

    @Test
    fun j47_aReviewWrittenOnTheProgramPageIsListedAndCountsInItsRating() {
        val page = openPage()
        // The page starts with no reviews, shown as "0 reviews".
        waitFor("the page's reviews") { page.findViewById<TextView>(R.id.review_count).text.toString() == "0 reviews" }
        page.findViewById<View>(R.id.write_review).performClick()
        val writeIntent = started(page, WriteReviewActivity::class.java, true)
        val write = Robolectric.buildActivity(WriteReviewActivity::class.java, writeIntent).setup().get()
        // bars[7] is the eighth bar of the custom rating bar; the rating it sets is checked later
        // against the page's rating text.
        write.customRatingBar.bars[7].performClick()
        val text = "Long hours at the marine station ${System.nanoTime()}"
        write.findViewById<EditText>(R.id.write_review).setText(text)
        write.findViewById<View>(R.id.post).performClick()
        // a program's review goes on to its parameter ratings (J48), which report back
        shadowOf(write).receiveResult(started(write, WriteRecommendActivity::class.java, true), Activity.RESULT_OK, Intent())
        // The parameter ratings screen's OK answer finishes the write screen.
        assertTrue(write.isFinishing)

        // back on the page, which reloads its reviews; then the reviews screen
        shadowOf(page).receiveResult(writeIntent, shadowOf(write).resultCode, shadowOf(write).resultIntent)
        // The write screen's result code and data were handed to the page for the same request
        // intent that started it, and the page then counts one review and shows its text.
        waitFor("the page's review count") { page.findViewById<TextView>(R.id.review_count).text.toString() == "1 reviews" }
        assertTrue(hasText(page.findViewById(R.id.container_reviews), text))
        val list = openReviews(page)
        waitFor("the review in the list") { rowText(list, 0, R.id.review_text) == text }

        // the review's rating is the program's rating
        val again = openPage()
        // The fresh page's rating is the bar's rating formatted with one decimal, so 4.0 shows as
        // "4.0", based on one rating.
        assertEquals(java.text.DecimalFormat("0.0").format(write.customRatingBar.rating), again.findViewById<TextView>(R.id.rating).text.toString())
        assertEquals("Based on 1 ratings", again.findViewById<TextView>(R.id.basedontext).text.toString())
    }

    @Test
    fun j46_programReviewsAreLikedAndReportedAndItsOwnerAnswersAndPromotes() {
        val reviewer = StubServer.store.newId("u")
        StubServer.store.users[reviewer] = JsonObject().apply { addProperty("id", reviewer); addProperty("name", "Kavya Nair") }
        // A public review rated 3.0 by a new user, stored under the reviewer's id in the program's
        // review map. entry below is that same JsonObject, read for the likes, flags and
        // ownerResponse the screens cause.
        StubServer.store.itemReviews.getOrPut(itemId) { java.util.concurrent.ConcurrentHashMap() }[reviewer] = JsonObject().apply {
            addProperty("rating", 3.0)
            addProperty("review", "Good labs, few field trips")
            addProperty("reviewType", "PUBLIC")
            addProperty("reviewTime", System.currentTimeMillis())
        }
        val entry = StubServer.store.itemReviews[itemId]!![reviewer]!!
        var list = openReviews(openPage())
        waitFor("the review in the list") { rowText(list, 0, R.id.review_text) == "Good labs, few field trips" }
        assertEquals("Kavya Nair", rowText(list, 0, R.id.profile_name))
        // A like from the signed-in user shows up in the review's likes array as that user's id.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.like).performClick()
        waitFor("the like on the server") { entry.getAsJsonArray("likes")?.any { it.asString == userId } == true }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.options).performClick()
        var menu = ShadowPopupMenu.getLatestPopupMenu()
        // For a visitor, item 1 of the options menu is the report. For the owner below, the same
        // item id is Promote, whose title is trimmed before comparing.
        assertEquals("Report Inappropriate", menu.menu.findItem(1).title.toString())
        // The popup's click listener is called directly with the item, the way a tap on the shown
        // menu would.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(1))
        waitFor("the report on the server") { entry.getAsJsonArray("flags")?.any { it.asString == userId } == true }

        // the program's owner answers the review, and promoting it asks for the paid profile
        makeOwner()
        // The owner's page and reviews are opened afresh, so the list is built with the owner's
        // reply and Promote actions.
        list = openReviews(openPage())
        waitFor("the review in the list") { rowText(list, 0, R.id.review_text) == "Good labs, few field trips" }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Reply shows a dialog with a comment field, and posting stores its text as the review's
        // ownerResponse.
        row.findViewById<View>(R.id.reply).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.comments_edittext).setText("More trips from next term")
        sheet.findViewById<View>(R.id.commentsPost).performClick()
        waitFor("the answer on the server") { entry.get("ownerResponse")?.asString == "More trips from next term" }
        row.findViewById<View>(R.id.options).performClick()
        menu = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals("Promote", menu.menu.findItem(1).title.toString().trim())
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(1))
        // Promoting ends in a dialog asking for a premium subscription.
        waitFor("the subscription prompt") {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let { hasText(it, "Subscribe to Premium profile for promotion!") } == true
        }
    }

    @Test
    fun j44_ownerUpdatesEligibilityAndAdmissionProcedure() {
        makeOwner()
        val page = openPage()
        // For the owner, the eligibility row opens an editable field with the stored text; done
        // sends the new text, which is stored under the eligiblity key.
        val eligibility = follow(page, R.id.eligiblity, ProgramEligibilityActivity::class.java)
        val text = eligibility.findViewById<EditText>(R.id.eligiblity)
        waitFor("the stored eligibility") { text.text.toString() == "12th with biology" }
        text.setText("12th with biology and chemistry")
        eligibility.findViewById<View>(R.id.done_button).performClick()
        waitFor("the eligibility to be stored") {
            StubServer.store.programs[itemId]!!.get("eligiblity").asString == "12th with biology and chemistry"
        }

        // The same flow for the admission procedure: the owner's field starts with the stored
        // guidelines, and saving finishes the screen.
        val procedure = follow(page, R.id.procedure, AdmissionProcedureActivity::class.java)
        val field = procedure.findViewById<EditText>(R.id.owner_admission)
        waitFor("the stored procedure") { field.text.toString() == "Entrance test, then an interview" }
        field.setText("Entrance test in May, then an interview")
        procedure.findViewById<View>(R.id.save_button).performClick()
        waitFor("the procedure to be stored") { procedure.isFinishing }
        // The store is read once the screen is finishing; the procedure is kept as guidelines.
        assertEquals("Entrance test in May, then an interview", StubServer.store.programs[itemId]!!.get("guidelines").asString)
    }

    @Test
    fun j45_associatedItemsListTheBusinessPrograms() {
        // what a profile's business card hands over for a moderator (ProfileDetailActivity)
        val node = AssociatedBusinessNode().apply {
            // The node carries the moderator role and an empty tag set, which is all the screen is
            // given for this business.
            id = businessId
            name = "Riverside College"
            userRole = UserRoleEnum.MODERATOR
            businessTags = HashSet()
        }
        val intent = Intent(app, AssociatedItemsActivity::class.java).putExtra("associate_business_node", node)
        val screen = Robolectric.buildActivity(AssociatedItemsActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.associated_recyclerview)
        // the first row once the answer replaced the loading row
        waitFor("the program rows") { list.visibility == View.VISIBLE && list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.program_name) != null }
        assertEquals("Riverside College", screen.findViewById<TextView>(R.id.institute_name).text.toString())
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(name, row.findViewById<TextView>(R.id.program_name).text.toString())
        // The last getAssociatedItems request must carry a filter whose businessId is the node's
        // id.
        assertEquals(businessId, StubServer.store.sent("users/$userId/getAssociatedItems").last()
            .getAsJsonObject("filter").get("businessId").asString)
    }

    @Test
    fun j43_aProgramWithoutNameIsNotSaved() {
        makeOwner()
        val settings = follow(openPage(), R.id.profile_settings_imageview, ProgramSettingsActivity::class.java)
        val edit = follow(settings, R.id.edit_program, EditProgramActivity::class.java)
        val nameField = edit.findViewById<EditText>(R.id.display_name_et)
        waitFor("the program's fields") { nameField.text.toString() == name }
        // The name is cleared after the stored name has appeared, so the save is tried on a loaded
        // form.
        nameField.setText("")
        edit.findViewById<View>(R.id.done_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // An empty name is refused with an error on the field. No updateItem request reaches the
        // server, and the stored name stays the same.
        assertEquals("Program Name is required", nameField.error?.toString())
        assertTrue(StubServer.store.sent("items/$itemId/updateItem").isEmpty())
        assertEquals(name, StubServer.store.programs[itemId]!!.get("itemName").asString)
    }

    @Test
    fun j44_visitorsReadEligibilityAndProcedureWithoutEditing() {
        val page = openPage()
        val eligibility = follow(page, R.id.eligiblity, ProgramEligibilityActivity::class.java)
        val text = eligibility.findViewById<EditText>(R.id.eligiblity)
        waitFor("the stored eligibility") { text.text.toString() == "12th with biology" }
        // For a visitor, the eligibility field is disabled and done is hidden.
        assertTrue(!text.isEnabled)
        assertEquals(View.GONE, eligibility.findViewById<View>(R.id.done_button).visibility)

        val procedure = follow(page, R.id.procedure, AdmissionProcedureActivity::class.java)
        // A visitor sees the procedure in the read-only other_admission text. no_guidelines stays
        // hidden because guidelines exist, and save is hidden.
        val shown = procedure.findViewById<TextView>(R.id.other_admission)
        waitFor("the stored procedure") { shown.text.toString() == "Entrance test, then an interview" }
        assertEquals(View.VISIBLE, shown.visibility)
        assertEquals(View.GONE, procedure.findViewById<View>(R.id.no_guidelines).visibility)
        assertEquals(View.GONE, procedure.findViewById<View>(R.id.save_button).visibility)
    }

    @Test
    fun j42_aRatingGivenOnThePageCountsInTheProgramsRating() {
        val page = openPage()
        // With no ratings yet, the page shows the nr string in place of a number.
        assertEquals(page.getString(R.string.nr), page.findViewById<TextView>(R.id.rating).text.toString())
        page.findViewById<View>(R.id.rate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        // The rate sheet's bar tagged "7" is clicked. The store must then hold 4.0 for this user,
        // and a fresh page must show "4.0" based on one rating.
        sheet.findViewById<ViewGroup>(R.id.container_ratingbar).findViewWithTag<View>("7").performClick()
        sheet.findViewById<View>(R.id.submit_rate_dialog).performClick()
        waitFor("the rating to be stored") { StubServer.store.programRatings[itemId]?.get(userId) == 4.0 }
        // Submitting the rating also closes the sheet.
        assertTrue(!sheet.isShowing)

        val again = openPage()
        assertEquals("4.0", again.findViewById<TextView>(R.id.rating).text.toString())
        assertEquals("Based on 1 ratings", again.findViewById<TextView>(R.id.basedontext).text.toString())
    }

    @Test
    fun j43_ownerAddsAProgramAndItsPageOpens() {
        makeOwner()
        // the owner's institute page, its Programs tile: the institute's programs and "Add program"
        val profile = RetrofitFactory.createRetrofit(app).create(BusinessApi::class.java).getBusinessProfileInfo(businessId,
            GenericApis.jsonBody("""{"userId":"$userId","userToken":"${PreferenceStore(app).aopPrefsString}"}""")).blockingGet()
        // The institute profile is fetched straight through Retrofit with the user's id and the
        // token kept in PreferenceStore; blockingGet waits for it so BusinessDetailActivity can be
        // built from it.
        val institute = Robolectric.buildActivity(BusinessDetailActivity::class.java, BusinessDetailActivity.createIntent(app, profile, null)).setup().get()
        institute.findViewById<View>(R.id.program).performClick()
        // The Programs tile starts the program search for this institute, which lists the program
        // seeded in the @Before method.
        val programs = Robolectric.buildActivity(ProgramsSearchActivity::class.java, started(institute, ProgramsSearchActivity::class.java)).setup().get()
        val rows = programs.findViewById<RecyclerView>(R.id.programs_recyclerview)
        waitFor("the institute's program") { rowText(rows, 0, R.id.program_name) == name }
        // kept on the device (the list shown offline) with the owner's role
        val kept = io.realm.Realm.getDefaultInstance().where(com.zaldelor.model.realmobj.RealmItemFollowNode::class.java).equalTo("itemId", itemId).findFirst()
        // The program list kept the row in Realm, and the kept RealmItemFollowNode for this item
        // carries the OWNER role.
        assertEquals(UserRoleEnum.OWNER, kept?.getItemFollowNode()?.userRole)
        programs.findViewById<View>(R.id.add_program).performClick()
        val edit = Robolectric.buildActivity(EditProgramActivity::class.java, started(programs, EditProgramActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // program type and skills come back from the skill pickers the fields open
        fun pick(field: Int, skill: Skill) {
            // pick opens a picker with a bare ACTION_UP on a field, then answers the start taken
            // from the queue with a set of one skill.
            edit.findViewById<View>(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
            val picker = shadowOf(edit).nextStartedActivity
            shadowOf(edit).receiveResult(picker, Activity.RESULT_OK,
                Intent().putExtra("selectedSkills", hashSetOf(skill)))
        }
        pick(R.id.skills_layout, Skill("4102", "Aquaculture"))
        val title = "Fisheries Science ${System.nanoTime()}"
        edit.findViewById<EditText>(R.id.display_name_et).setText(title)
        edit.findViewById<EditText>(R.id.about_us_et).setText("Four years by the sea")
        edit.findViewById<EditText>(R.id.amount).setText("45000")
        // Index 1 of the exam term spinner; the year dialog below then sets the duration.
        edit.findViewById<android.widget.Spinner>(R.id.exam_term_dropdown).setSelection(1)
        edit.findViewById<View>(R.id.year).performClick()
        val years = ShadowDialog.getLatestDialog()
        // Four years in the number picker, so the stored itemDuration must be 4 * 365 = 1460 days.
        years.findViewById<android.widget.NumberPicker>(R.id.numberPicker1).value = 4
        years.findViewById<View>(R.id.done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // all else filled in but no program type: the add is refused at that field
        edit.findViewById<View>(R.id.done_button).performClick()
        // Everything but the program type is filled, and the add is refused with an error on that
        // field.
        assertEquals("Program Type is required", edit.findViewById<EditText>(R.id.program_type_edittext).error?.toString())
        pick(R.id.program_type_layout, Skill("3101", "Bachelor of Fisheries"))
        // Picking the type puts its name into the display name, so the title is typed again right
        // after.
        assertEquals("Bachelor of Fisheries", edit.findViewById<EditText>(R.id.display_name_et).text.toString())
        edit.findViewById<EditText>(R.id.display_name_et).setText(title)

        edit.findViewById<View>(R.id.done_button).performClick()
        // A successful add starts ProgramDetailActivity and finishes the edit screen.
        val page = started(edit, ProgramDetailActivity::class.java)
        // single fails unless exactly one stored program has the new title, which the nanoTime
        // suffix makes distinct.
        val stored = StubServer.store.programs.values.single { it.get("itemName")?.asString == title }
        assertEquals(businessId, stored.get("businessId").asString)
        assertEquals(4 * 365L, stored.get("itemDuration").asLong)
        assertEquals("Bachelor of Fisheries", stored.get("itemType").asString)
        // The page's intent carries the ItemProfileInfo of the created program, matched by itemId.
        val info = page.getSerializableExtra("itemProfileInfo") as ItemProfileInfo
        assertEquals(stored.get("itemId").asString, info.itemId)
        assertTrue(edit.isFinishing)
    }

    // J43: with the connection down, the owner's program list shows the programs kept on the device
    @Test
    fun j43_theOwnersProgramListShowsTheKeptProgramsOffline() {
        makeOwner()
        // open builds the owner's program list for this business. It is called once online and
        // once with the server URL pointing at a closed port.
        fun open() = Robolectric.buildActivity(ProgramsSearchActivity::class.java,
            ProgramsSearchActivity.createBusinessIntent(app, null, businessId, UserRoleEnum.OWNER)).setup().get()
        val online = open()
        waitFor("the institute's program") { rowText(online.findViewById(R.id.programs_recyclerview), 0, R.id.program_name) == name }
        // start() is used here for the URL it returns, which is put back after the offline open.
        val url = StubServer.start()
        // Binding port 0 picks a free loopback port, and closing the socket at once leaves nothing
        // listening there, so requests to it are refused.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        // The app is pointed at the closed port only while the offline screen is built. finally
        // restores the real URL even if building fails, so later requests reach StubServer again.
        System.setProperty(StubServer.URL_PROPERTY, "http://127.0.0.1:$closedPort/v1/")
        val offline = try { open() } finally { System.setProperty(StubServer.URL_PROPERTY, url) }
        // The row shown offline can only come from what the online open kept on the device.
        waitFor("the kept program") { rowText(offline.findViewById(R.id.programs_recyclerview), 0, R.id.program_name) == name }
    }

    @Test
    fun j45_searchNarrowsTheAssociatedPrograms() {
        // A second program of the same business with another name, so the list holds two rows
        // before searching.
        val other = StubServer.store.newId("")
        StubServer.store.programs[other] = StubServer.store.programs[itemId]!!.deepCopy().apply {
            addProperty("itemId", other)
            addProperty("itemName", "Deep Sea Ecology")
        }
        val node = AssociatedBusinessNode().apply {
            id = businessId
            name = "Riverside College"
            userRole = UserRoleEnum.MODERATOR
            businessTags = HashSet()
        }
        val screen = Robolectric.buildActivity(AssociatedItemsActivity::class.java,
            Intent(app, AssociatedItemsActivity::class.java).putExtra("associate_business_node", node)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.associated_recyclerview)
        waitFor("both programs") { list.adapter?.itemCount == 2 }

        val search = screen.findViewById<EditText>(R.id.inputSearch)
        search.setText("ecology")
        // The search action sends the typed text, which the last getAssociatedItems request must
        // carry as searchText.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The lowercase query "ecology" matches "Deep Sea Ecology", so letter case doesn't matter,
        // and the seeded program drops out.
        waitFor("the matching program") {
            list.adapter?.itemCount == 1 && list.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<TextView>(R.id.program_name)?.text?.toString() == "Deep Sea Ecology"
        }
        assertEquals("ecology", StubServer.store.sent("users/$userId/getAssociatedItems").last().get("searchText").asString)

        search.setText("astronomy")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A query that matches nothing hides the list and shows no_search.
        waitFor("the empty result") { screen.findViewById<View>(R.id.no_search).visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun j42_moreOptionsMuteSuggestAndUnfollowReachTheServer() {
        // The user already follows the program, so the options sheet offers mute and unfollow.
        StubServer.store.programFollowers[itemId] = java.util.Collections.synchronizedSet(linkedSetOf(userId))
        val page = openPage()
        // profileAlerts is set once the page has the program's alerts, and the mute state below is
        // read from it.
        waitFor("the program's alerts") { page.profileAlerts != null }
        // sheet taps the more-options button and returns the dialog it shows; it is called again
        // for each use, so every check sees a fresh sheet.
        fun sheet(): android.app.Dialog {
            page.findViewById<View>(R.id.more_options_menu).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return ShadowDialog.getLatestDialog()
        }
        var options = sheet()
        // Not muted yet, so the sheet offers mute. After muting, a new sheet offers unmute.
        assertEquals(page.getString(R.string.mute_notifications), options.findViewById<TextView>(R.id.mute_entity).text.toString())
        options.findViewById<View>(R.id.mute_profile).performClick()
        waitFor("the mute to be stored") { StubServer.store.programMutes[itemId]?.contains(userId) == true }
        waitFor("the page's mute state") { page.profileAlerts!!.isMuteStatus }
        options = sheet()
        assertEquals(page.getString(R.string.unmute_notifications), options.findViewById<TextView>(R.id.mute_entity).text.toString())

        // flagas_inappropriate opens the suggestion dialog, whose text is stored as the message of
        // the program's one suggestion.
        options.findViewById<View>(R.id.flagas_inappropriate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val suggestion = ShadowDialog.getLatestDialog()
        suggestion.findViewById<EditText>(R.id.inappropriate_post_et).setText("The fee is 55000 from this year")
        suggestion.findViewById<View>(R.id.submit).performClick()
        waitFor("the suggestion to be stored") { StubServer.store.programSuggestions[itemId]?.isNotEmpty() == true }
        assertEquals("The fee is 55000 from this year", StubServer.store.programSuggestions[itemId]!!.single().get("message").asString)

        options = sheet()
        // Unfollow removes the user from the follower set. The page then brings back the follow
        // button and hides the network button.
        options.findViewById<View>(R.id.unfollow).performClick()
        waitFor("the unfollow to be stored") { StubServer.store.programFollowers[itemId]?.contains(userId) == false }
        waitFor("the follow button back") { page.findViewById<View>(R.id.follow_button).visibility == View.VISIBLE }
        assertEquals(View.GONE, page.findViewById<View>(R.id.follow_network_button).visibility)
    }

    // J42: a follower whose page could not load the program's alerts mutes it and suggests a change
    @Test
    fun j42_aFollowerMutesAndSuggestsWhenTheAlertsFailed() {
        StubServer.store.programFollowers[itemId] = java.util.Collections.synchronizedSet(linkedSetOf(userId))
        // The alert request fails, so the page has no profileAlerts when mute and suggest are
        // used.
        val page = openPage(alertsFail = true)
        val errors = mutableListOf<Throwable>()
        // Errors RxJava cannot deliver to a subscriber go to this handler and are collected; reset
        // in finally puts the default handler back for later tests.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors.add(it) }
        try {
            page.findViewById<View>(R.id.more_options_menu).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.mute_profile).performClick()
            waitFor("the mute to be stored") { StubServer.store.programMutes[itemId]?.contains(userId) == true }
            page.findViewById<View>(R.id.more_options_menu).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.flagas_inappropriate).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val suggestion = ShadowDialog.getLatestDialog()
            suggestion.findViewById<EditText>(R.id.inappropriate_post_et).setText("The fee is 55000 from this year")
            suggestion.findViewById<View>(R.id.submit).performClick()
            // Stops at the success toast or at the first collected error. The assertion after the
            // block then requires that no error came.
            waitFor("the suggestion's answer") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Successfully posted" || errors.isNotEmpty() }
        } finally { io.reactivex.plugins.RxJavaPlugins.reset() }
        assertEquals(emptyList<Throwable>(), errors)
    }

    // J42: the owner's followers tile opens the followers when the program's alerts could not be loaded
    @Test
    fun j42_ownerOpensTheFollowersWhenTheAlertsFailed() {
        makeOwner()
        val page = openPage(alertsFail = true)
        // With the alerts failed, the owner's followers tile still starts the followers screen
        // with item_id set to this program.
        page.findViewById<View>(R.id.owner_followers).performClick()
        assertEquals(itemId, started(page, BusinessTagFollowersActivity::class.java).getStringExtra("item_id"))
    }

    @Test
    fun j43_ownerDropsTheProgramFromItsSettings() {
        makeOwner()
        val settings = follow(openPage(), R.id.profile_settings_imageview, ProgramSettingsActivity::class.java)
        // Drop asks for confirmation first. Once the positive button is tapped, the program is
        // gone from the store and settings finishes with RESULT_OK and isDropped true.
        settings.findViewById<View>(R.id.drop_program).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive).performClick()
        waitFor("the settings to close") { settings.isFinishing }
        assertTrue(StubServer.store.programs[itemId] == null)
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        assertTrue(shadowOf(settings).resultIntent.getBooleanExtra("isDropped", false))
    }

    @Test
    fun j42_aProgramAddedByTheInstituteIsFoundInSearchAndItsPageListsTheOthers() {
        // the institute's owner, another user, adds the program (as EditProgramActivity sends it)
        val owner = facebookLogin(app)
        // The second user becomes the institute's owner, then creates the program through ItemApi
        // and waits with blockingGet, as the edit screen would send it.
        StubServer.store.businessRoles.getOrPut(businessId) { java.util.concurrent.ConcurrentHashMap() }[owner.userId] = "OWNER"
        val title = "Oceanography ${System.nanoTime()}"
        val created = RetrofitFactory.createRetrofit(app).create(ItemApi::class.java).createItem(businessId,
            CreateBusinessItemRequest().apply {
                userId = owner.userId
                userToken = owner.userToken
                itemName = title
                itemInfo = "Two years at sea"
                itemType = "Master of Science"
                itemPrice = 70000.0
                priceCurrency = "INR"
                // 730 days for two years.
                itemDuration = 730
                itemFeatures = HashMap()
            }).blockingGet()

        val search = Robolectric.buildActivity(ProgramsSearchActivity::class.java,
            ProgramsSearchActivity.createIntent(app, null)).setup().get()
        // The row is found among the laid-out children by its exact title once the lowercase query
        // has loaded it.
        search.findViewById<EditText>(R.id.inputSearch).setText("oceanography")
        val list = search.findViewById<RecyclerView>(R.id.programs_recyclerview)
        var row: View? = null
        waitFor("the program row") {
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
                it.findViewById<TextView>(R.id.program_name)?.text?.toString() == title
            }
            row != null
        }
        // Tapping the name opens the program page; other starts are passed over until one of
        // ProgramDetailActivity.
        row!!.findViewById<View>(R.id.program_name).performClick()
        var started: Intent? = null
        waitFor("the program's page") {
            started = shadowOf(search).nextStartedActivity?.takeIf { it.component?.className == ProgramDetailActivity::class.java.name } ?: started
            started != null
        }
        // The started page's ItemProfileInfo is the created program, matched by the id the create
        // call returned.
        assertEquals(created.itemId, (started!!.getSerializableExtra("itemProfileInfo") as ItemProfileInfo).itemId)
        val page = Robolectric.buildActivity(ProgramDetailActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(title, page.findViewById<TextView>(R.id.program_name).text.toString())
        assertEquals("Riverside College, Nagpur", page.findViewById<TextView>(R.id.status).text.toString())

        // the institute's other programs, without this one
        waitFor("the other programs") { page.findViewById<View>(R.id.program_offered_card).visibility == View.VISIBLE }
        val others = (page.findViewById<RecyclerView>(R.id.programs_offered_recyclerview).adapter as FollowingItemAdapter)
            .itemFollowingResponse.items.map { it.itemName }
        // The card of other programs lists only the program seeded in the @Before method, without
        // the open one.
        assertEquals(listOf(name), others)
    }

    @Test
    fun j42_aFollowerJoinsTheProgramsNetwork() {
        StubServer.store.programFollowers[itemId] = java.util.Collections.synchronizedSet(linkedSetOf(userId))
        val tagId = StubServer.store.newId("t")
        // a network of the program, as createTag keeps it
        StubServer.store.tags[tagId] = JsonObject().apply {
            addProperty("tagId", tagId)
            addProperty("tagName", "Marine Alumni")
            addProperty("tagType", "PUBLIC")
            addProperty("entityId", itemId)
            // No followers yet, so the sheet offers Join for the program's network.
            add("followers", JsonArray())
        }
        val page = openPage()
        val networks = page.findViewById<View>(R.id.follow_network_button)
        assertEquals(View.VISIBLE, networks.visibility)
        networks.performClick()
        waitFor("the networks sheet") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tag_name) != null }
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("Marine Alumni", sheet.findViewById<TextView>(R.id.tag_name).text.toString())
        assertEquals(page.getString(R.string.Join), sheet.findViewById<TextView>(R.id.follow_status).text.toString())
        // One DOWN and UP pair on the row turns the sheet's status to Joined; the join is looked
        // for in the store only after the sheet is dismissed.
        sheet.findViewById<View>(R.id.clickable).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        sheet.findViewById<View>(R.id.clickable).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertEquals(page.getString(R.string.Joined), sheet.findViewById<TextView>(R.id.follow_status).text.toString())
        sheet.dismiss()
        waitFor("the join to be stored") {
            userId in tagFollowers(StubServer.store.tags[tagId]!!)
        }

        // a follower reads the program's posts
        waitFor("the program's post count") { page.findViewById<TextView>(R.id.posts_count).text.toString() == "0 posts" }
        val posts = follow(page, R.id.posts, com.zaldelor.activities.user.MyActivities::class.java)
        // The posts screen receives the business id as its profileEntityId.
        assertEquals(businessId, posts.profileEntityId)
        // a post made on the program counts on its page
        val owner = facebookLogin(app)
        // A post made on the program by another user raises the count to "1 posts" on a freshly
        // opened page.
        post(StubServer.start(), "entities/$businessId/items/$itemId/createActivity", JsonObject().apply {
            addProperty("userId", owner.userId); addProperty("userToken", owner.userToken); addProperty("activityDescription", "Field trip on Friday")
        })
        val again = openPage()
        waitFor("the post counted") { again.findViewById<TextView>(R.id.posts_count).text.toString() == "1 posts" }
    }

    // J42: a network of the program joined and then left again before its sheet closes is sent
    // as left
    @Test
    fun j42_aProgramNetworkJoinedAndLeftBeforeTheSheetClosesIsSentAsLeft() {
        StubServer.store.programFollowers[itemId] = java.util.Collections.synchronizedSet(linkedSetOf(userId))
        val tagId = StubServer.store.newId("t")
        StubServer.store.tags[tagId] = JsonObject().apply {
            addProperty("tagId", tagId); addProperty("tagName", "Marine Alumni"); addProperty("tagType", "PUBLIC")
            addProperty("entityId", itemId); add("followers", JsonArray())
        }
        val page = openPage()
        page.findViewById<View>(R.id.follow_network_button).performClick()
        waitFor("the networks sheet") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tag_name) != null }
        val sheet = ShadowDialog.getLatestDialog()
        // Two DOWN and UP pairs join and then leave again, so the sheet shows Join once more.
        repeat(2) {
            sheet.findViewById<View>(R.id.clickable).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            sheet.findViewById<View>(R.id.clickable).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        }
        assertEquals(page.getString(R.string.Join), sheet.findViewById<TextView>(R.id.follow_status).text.toString())
        sheet.dismiss()
        // Dismissing sends one updateTagsFollowStatus request listing this tag with followStatus
        // false, not a join followed by a leave.
        waitFor("the change sent") { StubServer.store.sent("items/$itemId/updateTagsFollowStatus").isNotEmpty() }
        assertEquals(listOf(tagId to false), StubServer.store.sent("items/$itemId/updateTagsFollowStatus").single().getAsJsonArray("tags")
            .map { it.asJsonObject.get("tagId").asString to it.asJsonObject.get("followStatus").asBoolean })
    }

    // J46-J48 from the program page: the reviews, the write-review screen and the parameter ratings
    // open for the program; a program alert (the menu type of a recommendation) opens its reviews
    @Test
    fun j42_reviewsWriteReviewAndParameterRatingsOpenFromThePage() {
        // One rating parameter on the program, which the parameter ratings screen must list first
        // as Faculty.
        StubServer.store.programs[itemId]!!.add("params", JsonArray().apply {
            add(JsonObject().apply { addProperty("paramId", "faculty"); addProperty("paramName", "Faculty"); addProperty("paramDesc", "Teaching") })
        })
        val page = openPage()
        val reviews = follow(page, R.id.read_all_reviews, ReviewActivity::class.java)
        // The reviews screen opened from the page has four tabs.
        assertEquals(4, reviews.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).tabCount)

        val write = follow(page, R.id.write_review, WriteReviewActivity::class.java)
        assertEquals("Riverside College, Nagpur", write.findViewById<TextView>(R.id.business_name).text.toString())
        assertEquals(name, write.findViewById<TextView>(R.id.program_name).text.toString())

        // view_all_param_ratings opens ParamRatingsActivity for this program.
        val ratings = follow(page, R.id.view_all_param_ratings, com.zaldelor.activities.common.ParamRatingsActivity::class.java)
        val list = ratings.findViewById<RecyclerView>(R.id.recommend_recyclerview)
        waitFor("the program's parameters") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.params_name)?.text?.toString() == "Faculty"
        }

        // Opened with the RECOMEND menu type, the page starts ReviewActivity without any tap.
        val alerted = openPage(ItemMenuType.RECOMEND)
        var started: Intent? = null
        waitFor("the reviews to open") {
            started = shadowOf(alerted).nextStartedActivity?.takeIf { it.component?.className == ReviewActivity::class.java.name } ?: started
            started != null
        }
        // Building the reviews screen from that intent must not throw.
        Robolectric.buildActivity(ReviewActivity::class.java, started).setup()
    }

    @Test
    fun j43_ownerAddsSearchKeywordsToTheProgram() {
        makeOwner()
        // keywords another program of the institute was saved with
        val other = StubServer.store.newId("")
        // The copy belongs to the same business and holds the keywords the suggestions come from.
        StubServer.store.programs[other] = StubServer.store.programs[itemId]!!.deepCopy().apply {
            addProperty("itemId", other)
            add("itemSearchKeywords", JsonArray().apply { add("Aquaculture"); add("Coral reefs") })
        }
        val settings = follow(openPage(), R.id.profile_settings_imageview, ProgramSettingsActivity::class.java)
        val edit = follow(settings, R.id.edit_program, EditProgramActivity::class.java)
        waitFor("the program's fields") { edit.findViewById<EditText>(R.id.display_name_et).text.toString() == name }
        // A bare ACTION_UP on the keywords field starts SearchKeywordsActivity, which must be the
        // first start in the queue.
        edit.findViewById<View>(R.id.search_keywords_name).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val picker = shadowOf(edit).nextStartedActivity
        assertEquals(SearchKeywordsActivity::class.java.name, picker.component?.className)
        val keywords = Robolectric.buildActivity(SearchKeywordsActivity::class.java, picker).setup().get()
        val input = keywords.findViewById<android.widget.AutoCompleteTextView>(R.id.keyword_search)
        input.setText("aqua")
        // The query "aqua" gives two suggestions, and the one at index 1 is Aquaculture.
        waitFor("the suggestions") { keywords.keywordAdapter!!.count == 2 }
        assertEquals("Aquaculture", keywords.keywordAdapter!!.getItem(1))
        // a tap on the suggestion
        input.onItemClickListener.onItemClick(android.widget.ListView(keywords).apply { adapter = keywords.keywordAdapter }, View(keywords), 1, 1)
        // The suggestion was chosen by calling the item listener with position 1 and a throwaway
        // ListView holding the keyword adapter as parent. update then ends the screen with
        // RESULT_OK.
        keywords.findViewById<View>(R.id.update).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(keywords).resultCode)
        // The keyword screen's result goes back to the edit screen, which shows the chosen keyword
        // in its field.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, shadowOf(keywords).resultIntent)
        assertEquals("Aquaculture", edit.findViewById<EditText>(R.id.search_keywords_name).text.toString())

        edit.findViewById<View>(R.id.done_button).performClick()
        waitFor("the edit to be stored") { edit.isFinishing }
        // Saving stores exactly that one keyword as itemSearchKeywords.
        assertEquals(listOf("Aquaculture"), StubServer.store.programs[itemId]!!.getAsJsonArray("itemSearchKeywords").map { it.asString })
    }

    @Test
    fun j45_associatedItemsOpenTheBusinessNetworks() {
        // the user moderates the business, which has a network of three
        StubServer.store.businessRoles.getOrPut(businessId) { java.util.concurrent.ConcurrentHashMap() }[userId] = "MODERATOR"
        // The network belongs to the business, not to a program, and is found through its
        // entityId.
        val tagId = StubServer.store.newId("t")
        StubServer.store.tags[tagId] = JsonObject().apply {
            addProperty("tagId", tagId)
            addProperty("tagName", "Riverside Alumni")
            addProperty("tagType", "PUBLIC")
            addProperty("tagGrade", "CUSTOM")
            addProperty("entityId", businessId)
            // Three new user ids as followers, so the network card must show "3".
            add("followers", JsonArray().apply { repeat(3) { add(StubServer.store.newId("u")) } })
        }
        // the business's card on the user's profile
        val profile = Robolectric.buildActivity(ProfileDetailActivity::class.java, ProfileDetailActivity.createIntent(
            Robolectric.buildActivity(Activity::class.java).setup().get(), ProfileNode().apply { id = userId; nodeType = "user" })).setup().get()
        // ProfileDetailActivity.createIntent is given a plain Activity as context and a user node
        // for the signed-in user.
        val cards = profile.findViewById<ViewGroup>(R.id.businessContainer)
        // Each business card carries its AssociatedBusinessNode as the view tag, and the single
        // card must be this business's.
        waitFor("the business's card") { cards.childCount == 1 && (cards.getChildAt(0).tag as? AssociatedBusinessNode)?.id == businessId }
        cards.getChildAt(0).performClick()
        val screen = Robolectric.buildActivity(AssociatedItemsActivity::class.java, started(profile, AssociatedItemsActivity::class.java)).setup().get()
        val networks = follow(screen, R.id.networks, AssociatedTagFollowersActivity::class.java)
        val grid = networks.findViewById<RecyclerView>(R.id.network_card)
        waitFor("the network card") { grid.findViewHolderForAdapterPosition(0) != null }
        val card = grid.findViewHolderForAdapterPosition(0)!!.itemView
        // Exactly one network card for the business.
        assertEquals(1, grid.adapter!!.itemCount)
        assertEquals("Riverside Alumni", card.findViewById<TextView>(R.id.tag_name).text.toString())
        assertEquals("3", card.findViewById<TextView>(R.id.institute_like_count).text.toString())
    }

    @Test
    fun j43_ownerMakesAContactAdminOfTheProgramAndRemovesIt() {
        makeOwner()
        val colleague = facebookLogin(app)
        // The colleague gets a name in the store so the admin row can show it.
        StubServer.store.users[colleague.userId]!!.addProperty("name", "Asha Rao")
        val settings = follow(openPage(), R.id.profile_settings_imageview, ProgramSettingsActivity::class.java)
        val admins = follow(settings, R.id.manage_admins, ManageInstituteAdminActivity::class.java)
        // The admin screen asks the server for the program's admins and shows the empty text while
        // there are none.
        waitFor("the empty admin list") { admins.findViewById<View>(R.id.no_admins_allocated_text).visibility == View.VISIBLE }
        assertTrue(StubServer.store.sent("business/$businessId/items/$itemId/getItemAdmins").isNotEmpty())

        admins.findViewById<View>(R.id.add_admin).performClick()
        val chooser = shadowOf(admins).nextStartedActivity
        assertEquals(ChooseContactsActivity::class.java.name, chooser.component?.className)
        val picked = ProfileNode().apply { id = colleague.userId; name = "Asha Rao"; nodeType = "user" }
        // The contact chooser's answer carries a set of one ProfileNode. The screen then stores
        // that user as an admin of the program and adds one row.
        shadowOf(admins).receiveResult(chooser, Activity.RESULT_OK, Intent().putExtra("selectedContacts", hashSetOf(picked)))
        waitFor("the admin to be stored") { StubServer.store.programAdmins[itemId]?.contains(colleague.userId) == true }
        val rows = admins.findViewById<ViewGroup>(R.id.share_admin_layout)
        assertEquals(1, rows.childCount)
        assertEquals("Asha Rao", rows.getChildAt(0).findViewById<TextView>(R.id.profile_name).text.toString())

        // opened again, the list comes from the server
        val again = follow(settings, R.id.manage_admins, ManageInstituteAdminActivity::class.java)
        waitFor("the stored admin") { again.findViewById<ViewGroup>(R.id.share_admin_layout).childCount == 1 }
        assertEquals(View.GONE, again.findViewById<View>(R.id.no_admins_allocated_text).visibility)

        // and taken back with the row's remove button
        again.findViewById<ViewGroup>(R.id.share_admin_layout).getChildAt(0).findViewById<View>(R.id.follow_contact_repost).performClick()
        // The row's follow_contact_repost button removes the admin; the stored set empties and the
        // row is gone.
        waitFor("the admin to be removed") { StubServer.store.programAdmins[itemId]?.isEmpty() == true }
        assertEquals(0, again.findViewById<ViewGroup>(R.id.share_admin_layout).childCount)
    }

    @Test
    fun j43_aProgramAdminDropsOnlyItsAdminAccess() {
        // The user is an admin of the program, not its owner.
        StubServer.store.programAdmins[itemId] = java.util.Collections.synchronizedSet(linkedSetOf(userId))
        val settings = follow(openPage(), R.id.profile_settings_imageview, ProgramSettingsActivity::class.java)
        // For an admin, the drop row reads drop_admin_access and manage_admins is hidden.
        assertEquals(settings.getString(R.string.drop_admin_access), settings.findViewById<TextView>(R.id.drop_program_text).text.toString())
        assertEquals(View.GONE, settings.findViewById<View>(R.id.manage_admins).visibility)
        settings.findViewById<View>(R.id.drop_program).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive).performClick()
        waitFor("the settings to close") { settings.isFinishing }
        assertTrue(StubServer.store.programAdmins[itemId]!!.isEmpty())
        // Dropping removes only the admin entry; the program itself stays stored.
        assertEquals(name, StubServer.store.programs[itemId]!!.get("itemName").asString)
    }

    @Test
    fun j43_aProgramAdminWhoLeavesWhileTheDropIsSentIsLeftAlone() {
        StubServer.store.programAdmins[itemId] = java.util.Collections.synchronizedSet(linkedSetOf(userId))
        val page = openPage()
        page.findViewById<View>(R.id.profile_settings_imageview).performClick()
        // The controller is kept, not just the activity, so the screen can be paused, stopped and
        // destroyed later.
        val screen = Robolectric.buildActivity(ProgramSettingsActivity::class.java, started(page, ProgramSettingsActivity::class.java)).setup()
        screen.get().findViewById<View>(R.id.drop_program).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive).performClick()
        // the server drops the access; the admin has left the screen before its answer is handled
        val end = System.currentTimeMillis() + 15_000
        // A plain loop instead of waitFor, because waitFor idles the main looper and would hand
        // the answer to the screen while it is still alive. This loop only waits until the server
        // has emptied the admin set.
        while (StubServer.store.programAdmins[itemId]!!.isNotEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        // Gives the answer time to be queued for the main thread before the screen is torn down.
        Thread.sleep(500)
        // The screen is destroyed before its answer is handled. The idle below then delivers that
        // answer, and any RxJava error it raises is collected.
        screen.pause().stop().destroy()
        val errors = mutableListOf<Throwable>()
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors.add(it) }
        try { shadowOf(Looper.getMainLooper()).idle() } finally { io.reactivex.plugins.RxJavaPlugins.reset() }
        assertTrue(StubServer.store.programAdmins[itemId]!!.isEmpty())
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun j42_anEmptySuggestionIsNotSent() {
        val page = openPage()
        page.findViewById<View>(R.id.more_options_menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val options = ShadowDialog.getLatestDialog()
        // a visitor who doesn't follow the program sees only the suggestion
        assertEquals(View.GONE, options.findViewById<View>(R.id.unfollow).visibility)
        assertEquals(View.GONE, options.findViewById<View>(R.id.mute_profile).visibility)
        options.findViewById<View>(R.id.flagas_inappropriate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val suggestion = ShadowDialog.getLatestDialog()
        // Submitting the empty suggestion shows the toast, keeps the dialog open and sends no
        // suggestEdit request.
        suggestion.findViewById<View>(R.id.submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Cannot be empty", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(suggestion.isShowing)
        assertTrue(StubServer.store.sent("business/$businessId/items/$itemId/suggestEdit").isEmpty())
    }
}
