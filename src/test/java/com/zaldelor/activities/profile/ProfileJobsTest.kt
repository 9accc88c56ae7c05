/*
 * Drives the profile screens end to end under Robolectric against an in-process stub server whose
 * store each test seeds and then inspects. The @Before step wipes Realm, logs in a fresh account
 * through the stub's endpoints and stores its token and id in PreferenceStore, so the app starts
 * as that user. Most tests reach the profile tab through profileTab(), which launches
 * DeepLinkActivity, follows it to MenuActivity and picks the fourth bottom-navigation item. From
 * there, nextStarted and start hand control from screen to screen, and shadowOf(...).receiveResult
 * feeds each result back to the screen that asked for it. Network work is asynchronous, so checks
 * are made inside waitFor blocks.
 */
package com.zaldelor.activities.profile

import com.zaldelor.activities.hasText
import com.zaldelor.activities.idle
import com.zaldelor.activities.post
import com.zaldelor.activities.waitFor
import com.zaldelor.activities.tagFollowers
import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.location.Address
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.util.PreferenceStore
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zaldelor.R
import com.zaldelor.activities.common.DeepLinkActivity
import com.zaldelor.activities.common.FilterSelectorsActivity
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.common.QuestionnaireActivity
import com.zaldelor.activities.common.SkillDetailActivity
import com.zaldelor.activities.common.TaskListActivity
import com.zaldelor.activities.search.PickedPlaceGeocoder
import com.zaldelor.activities.user.AddAchievementEducationActivity
import com.zaldelor.activities.user.ProfessionDetailActivity
import com.zaldelor.activities.user.UpsertExperienceActivity
import com.zaldelor.activities.user.WriteCommentActivity
import com.zaldelor.model.realmobj.RealmMySkill
import com.zaldelor.model.response.business.Item.ItemTypeInfo
import com.draveren.leku.LocationPickerActivity
import com.zaldelor.enumeration.SkillTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.response.User
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.BusinessRoutes
import stubserver.StubServer
import stubserver.UserRoutes
import java.util.Calendar
import java.util.Locale

/**
 * The profile jobs (J12-J16) from the profile tab of MenuActivity, as the start reaches it for a
 * stored, signed-up user, with stubs/server answering.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    /**
     * The stub server is started once for the whole class; later calls to start() are used only
     * for the base they return, which post needs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    /**
     * Set in signedUpUser before every test to the id the stub login hands out.
     */
    private lateinit var userId: String
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun signedUpUser() {
        // Realm is emptied first, so cached users, skills and profiles from an earlier test cannot
        // satisfy a later wait.
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
        val (id, token) = account("Asha Rao", "asha@example.org")
        userId = id
        val prefs = PreferenceStore(app)
        // With the token and user id stored, the launcher treats the app as signed in as this
        // account.
        prefs.setAopPrefsString(token)
        prefs.setUserId(userId)
    }

    // J12: my profile from the profile tab, then another user's profile with its own skills,
    // followed from its page, and one of its networks joined
    @Test
    fun profileDetailShowsOwnAndOtherProfilesAndFollows() {
        // Two catalogue skills: the server lists only the first as mine, and the second as the
        // other user's.
        listOf("sk-12a" to "Optics", "sk-12b" to "Pottery").forEach { (id, name) ->
            StubServer.store.skillCatalogue[id] = JsonObject().apply {
                addProperty("skillId", id); addProperty("skillName", name); addProperty("skillType", "ACADEMIC_SKILL")
            }
        }
        // The server's own list of my skills is just sk-12a, so Optics is the one skill the
        // profile should show.
        StubServer.store.mySkills[userId] = mutableSetOf("sk-12a")
        // a skill I have since removed, still kept on the device from an earlier visit
        Realm.getDefaultInstance().executeTransaction { it.copyToRealmOrUpdate(RealmMySkill(Skill("sk-12c", "Weaving", SkillTypeEnum.ACADEMIC_SKILL, false))) }
        val page = profileTab()
        page.findViewById<View>(R.id.profile_preview).performClick()
        // The profile page's context is the MenuActivity hosting the tab, and that activity is the
        // one whose started screens are read.
        val mine = start<ProfileDetailActivity>(nextStarted(page.context as Activity))
        waitFor("my name") { mine.findViewById<TextView>(R.id.name_text).takeIf { it.text == "Asha Rao" } }
        waitFor("my skills as the server has them") { mine.findViewById<View>(R.id.mySkillFlowLayout).takeIf { hasText(it, "Optics") && !hasText(it, "Weaving") } }
        assertTrue(Realm.getDefaultInstance().where(RealmMySkill::class.java).findAll().none { it.skill.skillName == "Weaving" })
        // On my own profile, the add-experience button shows; on another user's page it is gone.
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.add_experience).visibility)
        assertTrue(hasText(mine.findViewById(R.id.educationContainer), app.getString(R.string.education_details_not_provided)))

        // another user with a job on the server
        val (other, _) = account("Meera Shah", "meera@example.org")
        // A single job for the other user, with zero start and end times and no follower pictures.
        StubServer.store.professions[other] = mutableListOf(JsonParser.parseString("""{"professionId": "pr-9", "userId": "$other",
            "professionRole": "Lab assistant", "professionFirm": "Shah Labs", "professionFrom": 0, "professionTo": 0, "followersPics": []}""").asJsonObject)
        StubServer.store.mySkills[other] = mutableSetOf("sk-12b")
        // The last-active time is 3 × 86,400,000 ms plus 3,600,000 ms before now, that is 3 days 1
        // hour ago, which the page should show as "active 3 days ago".
        StubServer.store.users[other]!!.addProperty("lastActive", System.currentTimeMillis() - 3 * 86_400_000L - 3_600_000L)
        val tagId = StubServer.store.newId("")
        // A public network owned by the other user, whose followers list holds only that user, so
        // the sheet later shows exactly one follower picture.
        StubServer.store.tags[tagId] = JsonObject().apply {
            addProperty("tagId", tagId); addProperty("tagName", "Shah Lab Alumni"); addProperty("tagType", "PUBLIC")
            addProperty("entityId", other); add("followers", com.google.gson.JsonArray())
        }
        StubServer.store.tags[tagId]!!.getAsJsonArray("followers").add(other)
        val node = ProfileNode().apply { id = other; name = "Meera Shah"; nodeType = "user" }
        // Their profile opens from an intent built for a user ProfileNode, not through the tab.
        val theirs = start<ProfileDetailActivity>(ProfileDetailActivity.createProfileIntent(mine, node))
        waitFor("their job") { theirs.findViewById<View>(R.id.experienceContainer).takeIf { hasText(it, "Lab assistant") } }
        assertTrue(hasText(theirs.findViewById(R.id.experienceContainer), "Shah Labs"))
        assertEquals(View.GONE, theirs.findViewById<View>(R.id.add_experience).visibility)
        assertEquals("active 3 days ago", waitFor("their last activity") { theirs.findViewById<TextView>(R.id.activeStatus).text?.toString()?.takeIf { it.isNotEmpty() } })
        // their skills, not mine; mine alone are kept on the device
        waitFor("their skills") { theirs.findViewById<View>(R.id.mySkillFlowLayout).takeIf { hasText(it, "Pottery") } }
        assertFalse(hasText(theirs.findViewById(R.id.mySkillFlowLayout), "Optics"))
        assertTrue(Realm.getDefaultInstance().where(RealmMySkill::class.java).findAll().none { it.skill.skillName == "Pottery" })
        // the follow state comes from the server; the follow button follows
        waitFor("the follow state") { theirs.profileAlerts }
        assertFalse(theirs.profileAlerts!!.isFollowStatus)
        // While not following, the action button follows, and the server's follower set for the
        // other user must then hold my id.
        theirs.findViewById<View>(R.id.action_button).performClick()
        waitFor("the follow on the server") { StubServer.store.userFollowers[other]?.takeIf { userId in it } }
        waitFor("the followed state") { theirs.profileAlerts!!.takeIf { it.isFollowStatus } }
        // followed, the button lists their networks; one is joined
        theirs.findViewById<View>(R.id.action_button).performClick()
        val sheet = waitFor("their networks") { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<TextView>(R.id.tag_name)?.text == "Shah Lab Alumni" } }
        // its one follower's picture shows
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.like_image1).visibility)
        // The join is driven by a raw press on the row, an ACTION_DOWN followed by an ACTION_UP at
        // (0,0).
        sheet.findViewById<View>(R.id.clickable).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        sheet.findViewById<View>(R.id.clickable).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // The sheet is dismissed before waiting, and the join is then checked on the server's tag
        // followers.
        sheet.dismiss()
        waitFor("the network joined on the server") { tagFollowers(StubServer.store.tags[tagId]!!).takeIf { userId in it } }
        // and unfollowed from the page's menu
        theirs.findViewById<View>(R.id.more_options).performClick()
        // The latest dialog here is the options sheet opened by more_options.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.unfollow).performClick()
        waitFor("the unfollow on the server") { StubServer.store.userFollowers[other]?.takeIf { userId !in it } }
        waitFor("the unfollowed state") { theirs.profileAlerts!!.takeIf { !it.isFollowStatus } }
    }

    // J13: the edit screen from the profile tab: my e-mail accounts (make primary, remove), the
    // user-name check, name, bio and birth date saved
    @Test
    fun editProfileManagesAccountsChecksUserNameAndSavesTheProfile() {
        val (other, _) = account("Meera Shah", "meera@example.org")
        // A user name already held by another user, used below to test the taken-name check.
        StubServer.store.users[other]!!.addProperty("userName", "meera.s")
        // Two verified e-mails, with the first marked primary; the list is synchronized because
        // the stub server changes it while the test reads it.
        StubServer.store.contacts[userId] = java.util.Collections.synchronizedList(mutableListOf(
                email("c-1", "asha@example.org", true), email("c-2", "asha.work@example.org", false)))
        val page = profileTab()
        page.findViewById<View>(R.id.edit_profile).performClick()
        val intent = nextStarted(page.context as Activity)
        // Position 0 is the edit-form tab, which the edit button asks for.
        assertEquals(0, intent.getIntExtra("FRAGMENT_POSITION", -1))
        val edit = start<EditProfileActivityNew>(intent)
        val form = edit.editProfileFragment.view!!
        assertEquals("Asha Rao", form.findViewById<TextView>(R.id.name_edittext).text.toString())

        // the accounts tab: the work e-mail made primary, then the old one removed
        val tabs = edit.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.select()
        val emails = edit.manageAccountFragment.view!!.findViewById<ViewGroup>(R.id.email_container)
        // Finds the first e-mail row whose text includes the given string, or null once that row
        // is gone.
        fun row(text: String) = (0 until emails.childCount).map { emails.getChildAt(it) }.firstOrNull { hasText(it, text) }
        val work = waitFor("my e-mails") { row("asha.work@example.org") }
        assertTrue(hasText(row("asha@example.org")!!, "Primary Email"))
        // Tapping the non-primary row's verification text makes that e-mail primary.
        work.findViewById<View>(R.id.verification_text).performClick()
        waitFor("the work e-mail primary") { row("asha.work@example.org")?.takeIf { hasText(it, "Primary Email") } }
        row("asha@example.org")!!.findViewById<View>(R.id.delete).performClick()
        // Both conditions are needed: one row left, and it is not the removed address.
        waitFor("the old e-mail removed") { emails.takeIf { it.childCount == 1 && row("asha@example.org") == null } }
        // On the server only c-2 remains after the delete.
        assertEquals(listOf("c-2"), StubServer.store.contacts[userId]!!.map { it.get("contactId").asString })
        tabs.getTabAt(0)!!.select()

        // a name someone has is not taken up (hers, given at sign-up, stays); a free one is
        form.findViewById<TextView>(R.id.username_edittext).text = "meera.s"
        // The wait ends once the check request for "meera.s" has reached the server; idle then
        // lets its answer be handled.
        waitFor("the taken name checked") { StubServer.store.sent("hasUserName").firstOrNull { it.get("nameCheck").asString == "meera.s" } }
        idle()
        // The taken name must not replace the request's user name, which still equals the one
        // stored at sign-up (an absent name is compared as empty).
        assertEquals(StubServer.store.users[userId]!!.get("userName").asString, edit.editProfileFragment.profileRequest!!.userName ?: "")
        form.findViewById<TextView>(R.id.username_edittext).text = "asha.rao"
        // A name nobody holds is taken into the profile request once the check comes back.
        waitFor("the free name taken up") { edit.editProfileFragment.profileRequest!!.userName?.takeIf { it == "asha.rao" } }

        form.findViewById<TextView>(R.id.name_edittext).text = "Asha R. Rao"
        form.findViewById<EditText>(R.id.profile_info_edittext).setText("Physics student in Pune")
        form.findViewById<TextView>(R.id.location_text).text = "Pune"
        form.findViewById<View>(R.id.dob_textview).performClick()
        // The birth-date tap opens a DatePickerDialog; the date is set on it and confirmed with
        // the positive button.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2001, Calendar.MARCH, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the date callback run before the field is read.
        idle()
        assertTrue(form.findViewById<TextView>(R.id.dob_textview).text.contains("2001"))

        form.findViewById<View>(R.id.update_profile).performClick()
        // The screen finishing after save marks the update as complete.
        waitFor("the profile saved") { edit.takeIf { it.isFinishing } }
        val stored = StubServer.store.users[userId]!!
        assertEquals("Asha R. Rao", stored.get("name").asString)
        assertEquals("asha.rao", stored.get("userName").asString)
        assertEquals("Physics student in Pune", stored.get("info").asString)
        // The stored birth date is milliseconds, read back into year, month and day in the default
        // time zone.
        val dob = Calendar.getInstance().apply { timeInMillis = stored.get("dob").asLong }
        assertEquals(listOf(2001, Calendar.MARCH, 15), listOf(dob[Calendar.YEAR], dob[Calendar.MONTH], dob[Calendar.DAY_OF_MONTH]))
        // The local Realm copy of the user is updated too, not only the server.
        assertEquals("Asha R. Rao", Realm.getDefaultInstance().where(User::class.java).equalTo("id", userId).findFirst()!!.name)
        // opened again, the editor shows the saved user name
        page.findViewById<View>(R.id.edit_profile).performClick()
        val again = start<EditProfileActivityNew>(nextStarted(page.context as Activity))
        assertEquals("asha.rao", again.editProfileFragment.view!!.findViewById<TextView>(R.id.username_edittext).text.toString())
        assertEquals("Pune", again.editProfileFragment.view!!.findViewById<TextView>(R.id.location_text).text.toString())
    }

    // J14: a job added from my profile reaches the server and is listed; its row opens the job's page,
    // where it is edited
    @Test
    fun experienceAddedFromTheProfileIsStoredAndListed() {
        val profile = ownProfile()
        profile.findViewById<View>(R.id.add_experience).performClick()
        // Kept so the profile can later be given this request's result.
        val upsertIntent = nextStarted(profile)
        val upsert = start<UpsertExperienceActivity>(upsertIntent)
        upsert.findViewById<TextView>(R.id.designation).text = "Teaching assistant"
        upsert.findViewById<TextView>(R.id.profession_firm).text = "Pune Science College"
        // the profession type comes from the skill picker
        upsert.findViewById<View>(R.id.add_profession_type_value)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val picker = nextStarted(upsert)
        assertEquals(FilterSelectorsActivity::class.java.name, picker.component!!.className)
        // The picker's answer is faked as a set holding one skill with id "41", which the saved
        // job carries as professionTypeId 41.
        shadowOf(upsert).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("selectedSkills",
                hashSetOf(Skill("41", "Teaching", SkillTypeEnum.PROFESSION_SKILL, false))))
        assertEquals("Teaching", upsert.findViewById<TextView>(R.id.add_profession_type_value).text.toString())
        upsert.findViewById<View>(R.id.click_from_layout).performClick()
        val from = ShadowDialog.getLatestDialog() as DatePickerDialog
        from.updateDate(2022, Calendar.JUNE, 1)
        from.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // With the attend switch on, the saved job's end time is expected to be 0.
        upsert.findViewById<Switch>(R.id.attend_switch).isChecked = true
        upsert.findViewById<View>(R.id.save).performClick()

        waitFor("the job on the server") { StubServer.store.professions[userId]?.firstOrNull() }
        val job = StubServer.store.professions[userId]!!.single()
        assertEquals("Teaching assistant", job.get("professionRole").asString)
        assertEquals("Pune Science College", job.get("professionFirm").asString)
        assertEquals(41L, job.get("professionTypeId").asLong)
        assertEquals(0L, job.get("professionTo").asLong)
        val start = Calendar.getInstance().apply { timeInMillis = job.get("professionFrom").asLong }
        assertEquals(listOf(2022, Calendar.JUNE, 1), listOf(start[Calendar.YEAR], start[Calendar.MONTH], start[Calendar.DAY_OF_MONTH]))
        waitFor("the editor closed") { upsert.takeIf { it.isFinishing } }

        // Returning RESULT_OK to the profile is what makes it load the job list again.
        shadowOf(profile).receiveResult(upsertIntent, Activity.RESULT_OK, null)
        // The wait yields the first row of the experience list once that list shows the new
        // designation.
        val row = waitFor("the job listed") { profile.findViewById<ViewGroup>(R.id.experienceContainer).takeIf { hasText(it, "Teaching assistant") }?.getChildAt(0) }
        assertTrue(hasText(row, "Pune Science College"))
        row.performClick()
        val detail = start<ProfessionDetailActivity>(nextStarted(profile))
        assertEquals("Teaching assistant", detail.findViewById<TextView>(R.id.profession_name).text.toString())
        assertEquals("Pune Science College", detail.findViewById<TextView>(R.id.firmName).text.toString())
        // my own job: achievements may be added, no recommendation asked of myself
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.add_achievement_layout).visibility)
        // Opening my job's page asks the server for its achievements.
        waitFor("the achievements asked") { StubServer.store.sent("getAchievements").firstOrNull() }

        // edited from the page's menu: the server keeps the new designation, the page shows it
        detail.findViewById<View>(R.id.options_three_dot).performClick()
        // The latest dialog is the menu opened by the three-dot button; its edit entry opens the
        // job editor.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.edit_tag_detail).performClick()
        val editIntent = nextStarted(detail)
        val edit = start<UpsertExperienceActivity>(editIntent)
        assertEquals("Teaching assistant", edit.findViewById<TextView>(R.id.designation).text.toString())
        edit.findViewById<TextView>(R.id.designation).text = "Senior teaching assistant"
        edit.findViewById<View>(R.id.save).performClick()
        val updated = waitFor("the job updated on the server") {
            StubServer.store.professions[userId]!!.single().takeIf { it.get("professionRole").asString == "Senior teaching assistant" }
        }
        assertEquals("Pune Science College", updated.get("professionFirm").asString)
        // The edit must keep the start date the job was created with.
        assertEquals(job.get("professionFrom").asLong, updated.get("professionFrom").asLong)
        waitFor("the editor closed") { edit.takeIf { it.isFinishing } }
        // The page reloads only after it is given the editor's OK result.
        shadowOf(detail).receiveResult(editIntent, Activity.RESULT_OK, null)
        waitFor("the page updated") { detail.findViewById<TextView>(R.id.profession_name).takeIf { it.text == "Senior teaching assistant" } }
    }

    // J14: another user's job, opened from their profile: a recommendation written there reaches
    // the server, shows on the job's page, and is listed with a colleague's, and counted, when
    // the page is opened again
    @Test
    fun recommendationWrittenOnAnotherUsersJobIsStoredAndListed() {
        val (other, _) = account("Meera Shah", "meera@example.org")
        StubServer.store.professions[other] = mutableListOf(JsonParser.parseString("""{"professionId": "pr-14", "userId": "$other",
            "professionRole": "Lab assistant", "professionFirm": "Shah Labs", "professionFrom": 0, "professionTo": 0, "followersPics": []}""").asJsonObject)
        val (colleague, colleagueToken) = account("Ravi Kumar", "ravi@example.org")
        // A colleague's recommendation is posted straight to the stub API before any screen opens,
        // so the list later holds two.
        post(StubServer.start(), "users/$other/professions/pr-14/addRecommendation", JsonObject().apply {
            addProperty("userId", colleague); addProperty("userToken", colleagueToken); addProperty("recommendation", "Runs the lab like clockwork")
        })
        val page = profileTab()
        // Opens the other user's profile again, waits for the job, taps its row and starts the job
        // page; start checks that the started screen is a ProfessionDetailActivity.
        fun openJob(): ProfessionDetailActivity {
            val theirs = start<ProfileDetailActivity>(ProfileDetailActivity.createProfileIntent(page.context as Activity,
                    ProfileNode().apply { id = other; name = "Meera Shah"; nodeType = "user" }))
            waitFor("their job") { theirs.findViewById<ViewGroup>(R.id.experienceContainer).takeIf { hasText(it, "Lab assistant") } }.getChildAt(0).performClick()
            return start(nextStarted(theirs))
        }
        val detail = openJob()
        detail.findViewById<View>(R.id.add_recommendation_layout).performClick()
        val writeIntent = nextStarted(detail)
        val write = start<WriteCommentActivity>(writeIntent)
        write.findViewById<EditText>(R.id.create_post_edittext).setText("A careful, patient colleague")
        write.findViewById<View>(R.id.post).performClick()
        // Posting finishes the write screen at once, without waiting on the server.
        assertTrue(write.isFinishing)
        // The write screen's own result code and intent are handed to the job page, which shows
        // the text from them.
        shadowOf(detail).receiveResult(writeIntent, shadowOf(write).resultCode, shadowOf(write).resultIntent)
        assertTrue(hasText(detail.findViewById(R.id.write_recommendation_layout), "A careful, patient colleague"))
        val stored = waitFor("the recommendation on the server") { StubServer.store.recommendations["pr-14"]?.firstOrNull()?.takeIf { it.get("recommenderId").asString == userId } }
        assertEquals("A careful, patient colleague", stored.get("recommendation").asString)

        val again = openJob()
        waitFor("the recommendations listed") {
            again.findViewById<View>(R.id.write_recommendation_layout).takeIf { hasText(it, "A careful, patient colleague") && hasText(it, "Runs the lab like clockwork") }
        }
        // Mine and the colleague's make two, so the page reads "2 Recommends".
        assertEquals("2 Recommends", again.findViewById<TextView>(R.id.recommend_text).text.toString())
    }

    // J15: education added from my profile, and an achievement from my job's page, reach the server and are listed
    @Test
    fun educationAndAchievementAddedAreStoredAndListed() {
        StubServer.store.professions[userId] = mutableListOf(JsonParser.parseString("""{"professionId": "pr-7", "userId": "$userId",
            "professionRole": "Tutor", "professionFirm": "Rao Classes", "professionFrom": 0, "professionTo": 0, "followersPics": []}""").asJsonObject)
        val profile = ownProfile()
        profile.findViewById<View>(R.id.add_education).performClick()
        val addIntent = nextStarted(profile)
        val add = start<AddAchievementEducationActivity>(addIntent)
        assertEquals(app.getString(R.string.education), add.findViewById<TextView>(R.id.heading_experience).text.toString())
        // The course names are seeded as EDUCATION item types with ids 1 and 2, after the form has
        // opened but before anything is typed.
        StubServer.store.itemTypes["EDUCATION"] = mutableListOf("B.Sc Physics", "B.Com").mapIndexed { i, n ->
            JsonObject().apply { addProperty("itemTypeId", i + 1L); addProperty("itemTypeName", n) }
        }.toMutableList()
        val course = add.findViewById<AutoCompleteTextView>(R.id.select_course_name)
        course.setText("physics")
        // the courses suggested for the text typed
        waitFor("the course suggested") { course.adapter.takeIf { it.count > 0 } }
        // For "physics", only "B.Sc Physics" is expected among the suggestions; "B.Com" is not.
        assertEquals(listOf("B.Sc Physics"), (0 until course.adapter.count).map { (course.adapter.getItem(it) as ItemTypeInfo).itemTypeName })
        add.findViewById<TextView>(R.id.select_course_name).text = "B.Sc Physics"
        add.findViewById<TextView>(R.id.select_institute).text = "Fergusson College"
        add.findViewById<Switch>(R.id.attend_switch).isChecked = true
        add.findViewById<View>(R.id.save).performClick()

        waitFor("the education on the server") { StubServer.store.educations[userId]?.firstOrNull() }
        val entry = StubServer.store.educations[userId]!!.single()
        assertEquals("B.Sc Physics", entry.get("programName").asString)
        assertEquals("Fergusson College", entry.get("instituteName").asString)
        // Marked as still attending, the education's end date is 0.
        assertEquals(0L, entry.get("toDate").asLong)
        waitFor("the editor closed") { add.takeIf { it.isFinishing } }

        shadowOf(profile).receiveResult(addIntent, Activity.RESULT_OK, null)
        waitFor("the education listed") { profile.findViewById<View>(R.id.educationContainer).takeIf { hasText(it, "B.Sc Physics") } }
        assertTrue(hasText(profile.findViewById(R.id.educationContainer), "Fergusson College"))
        // its edit button opens it filled in; removing it (confirmed) removes it on the server
        profile.findViewById<ViewGroup>(R.id.educationContainer).getChildAt(0).findViewById<View>(R.id.experienceEditButton).performClick()
        val edit = start<AddAchievementEducationActivity>(nextStarted(profile))
        assertEquals("B.Sc Physics", edit.findViewById<TextView>(R.id.select_course_name).text.toString())
        edit.findViewById<View>(R.id.drop_experience).performClick()
        // Removing asks for confirmation; the dialog's positive button confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive).performClick()
        waitFor("the education removed on the server") { StubServer.store.educations[userId]?.takeIf { it.isEmpty() } }
        waitFor("the editor closed") { edit.takeIf { it.isFinishing } }

        // an achievement, from the page of my job
        val job = waitFor("the job listed") { profile.findViewById<ViewGroup>(R.id.experienceContainer).takeIf { hasText(it, "Tutor") }?.getChildAt(0) }
        job.performClick()
        val detail = start<ProfessionDetailActivity>(nextStarted(profile))
        detail.findViewById<View>(R.id.add_achievement_layout).performClick()
        val achievementIntent = nextStarted(detail)
        val achievement = start<AddAchievementEducationActivity>(achievementIntent)
        assertEquals(app.getString(R.string.achievement), achievement.findViewById<TextView>(R.id.heading_experience).text.toString())
        achievement.findViewById<TextView>(R.id.achievement_text).text = "Best tutor of the year"
        achievement.findViewById<View>(R.id.save).performClick()
        waitFor("the achievement on the server") { StubServer.store.achievements["pr-7"]?.firstOrNull() }
        assertEquals("Best tutor of the year", StubServer.store.achievements["pr-7"]!!.single().get("title").asString)
        waitFor("the editor closed") { achievement.takeIf { it.isFinishing } }
        // A date is set on the server's copy after creation, before the page lists the
        // achievement.
        StubServer.store.achievements["pr-7"]!!.single().addProperty("achievedOn", 1_500_000_000_000L)
        shadowOf(detail).receiveResult(achievementIntent, Activity.RESULT_OK, null)
        waitFor("the achievement listed") { detail.findViewById<View>(R.id.achievement_container).takeIf { hasText(it, "Best tutor of the year") } }
        // opened from its row and saved unchanged, it keeps the date it has on the server
        val stored = StubServer.store.achievements["pr-7"]!!.single()
        detail.findViewById<ViewGroup>(R.id.achievement_container).getChildAt(0).findViewById<View>(R.id.achievement_edit_button).performClick()
        start<AddAchievementEducationActivity>(nextStarted(detail)).findViewById<View>(R.id.save).performClick()
        // The server's entry being a different object than before (identity, !==) marks the edit
        // as arrived; its date must then be unchanged.
        val saved = waitFor("the edit on the server") { StubServer.store.achievements["pr-7"]!!.single().takeIf { it !== stored } }
        assertEquals(1_500_000_000_000L, saved.get("achievedOn").asLong)
    }

    // J16: the task list from the profile tab's progress bar; a task opens its editor, the list refreshes
    @Test
    fun taskListShowsOpenTasksAndRefreshesAfterAnEditor() {
        val page = profileTab()
        // The progress bar is tapped only after the completion percentage has been shown.
        waitFor("the completion") { page.findViewById<TextView>(R.id.complete_scale)?.takeIf { it.text.contains("%") } }
        page.findViewById<View>(R.id.pb).performClick()
        val intent = nextStarted(page.context as Activity)
        assertEquals(TaskListActivity::class.java.name, intent.component!!.className)
        val tasks = start<TaskListActivity>(intent)
        val list = waitFor("the tasks") { tasks.findViewById<LinearLayout>(R.id.container).takeIf { it.childCount > 0 } }
        // Education and birth date were never given, so their tasks show.
        assertTrue(hasText(list, "Update Educational Details"))
        assertTrue(hasText(list, "Update Date of Birth"))
        // name and e-mail were given at sign-up
        assertFalse(hasText(list, "Update Profile Name"))
        assertFalse(hasText(list, "Update Email"))

        // The first row whose text names the education task.
        val education = (0 until list.childCount).map { list.getChildAt(it) }.first { hasText(it, "Update Educational Details") }
        education.performClick()
        val next = nextStarted(tasks)
        assertEquals(ProfileDetailActivity::class.java.name, next.component!!.className)
        // the user adds an education there (J15), and comes back
        StubServer.store.educations[userId] = mutableListOf(JsonObject().apply {
            addProperty("id", "ed-1"); addProperty("programName", "B.Sc Physics"); addProperty("instituteName", "Fergusson College")
        })
        // The task list refreshes on RESULT_OK and should drop the education task.
        shadowOf(tasks).receiveResult(next, Activity.RESULT_OK, null)
        waitFor("the list refreshed") { tasks.findViewById<LinearLayout>(R.id.container).takeIf { !hasText(it, "Update Educational Details") && it.childCount > 0 } }
        tasks.onBackPressed()
        // On leaving, the list reports through IS_UPDATED that something changed.
        assertTrue(shadowOf(tasks).resultIntent.getBooleanExtra("IS_UPDATED", false))
    }

    // J17: the applications hub from the profile tab; my education preferences take the e-mail
    // given at sign-up, and are saved on leaving
    @Test
    fun appliedEntitiesShowsPreferencesAndSavesThemOnLeaving() {
        val page = profileTab()
        page.findViewById<View>(R.id.InstitutionApplied).performClick()
        val intent = nextStarted(page.context as Activity)
        // The applied-institutes button asks for pager position 1, which the hub then opens on.
        assertEquals(1, intent.getIntExtra("FRAGMENT_POSITION", -1))
        val hub = start<AppliedEntitiesActivity>(intent)
        val pager = hub.findViewById<ViewPager>(R.id.viewpager)
        assertEquals(2, pager.adapter!!.count)
        assertEquals("Institute Applied", pager.adapter!!.getPageTitle(1).toString())
        assertEquals(1, pager.currentItem)
        waitFor("the applied institutes asked") { StubServer.store.sent("getMyEnquiries").firstOrNull() }
        val prefs = hub.preferenceFragment!!.view!!
        waitFor("the e-mail from my contacts") {
            prefs.findViewById<View>(R.id.emailInclude).findViewById<TextView>(R.id.value).takeIf { it.text.toString() == "asha@example.org" }
        }
        hub.onBackPressed()
        // Preferences are stored on the server under the user id and enquiry type, here EDUCATION.
        val saved = waitFor("the preferences on the server") { StubServer.store.preferences["$userId:EDUCATION"] }
        assertEquals("asha@example.org", saved.get("preferredEmail").asString)
        assertTrue(hub.isFinishing)
    }

    // J18: the questionnaire from my career preferences: a role picked there, then at the location
    // step (its recent cities listed) a place picked on the map, named from the post office of its
    // pincode, come back to the preferences page and are saved on the server
    @Test
    @Config(shadows = [PickedPlaceGeocoder::class])
    fun questionnaireRoleAndPlacePickedAreSavedInMyCareerPreferences() {
        // A career role for the questionnaire, and a post office for pincode 411004, which names
        // the picked place.
        val roleId = StubServer.store.newId("")
        StubServer.store.skillCatalogue[roleId] = JsonObject().apply {
            addProperty("skillId", roleId); addProperty("skillName", "Data analyst"); addProperty("skillType", "PROFESSION_SKILL")
        }
        StubServer.store.postOffices["411004"] = listOf(JsonObject().apply {
            addProperty("Name", "Deccan Gymkhana"); addProperty("District", "Pune"); addProperty("State", "Maharashtra"); addProperty("Country", "India")
        })
        // Location permissions are granted up front so the location step can go ahead.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val page = profileTab()
        page.findViewById<View>(R.id.JobApplied).performClick()
        val hub = start<AppliedEntitiesActivity>(nextStarted(page.context as Activity))
        // The jobs button opens the same hub, here with the career pages ("Jobs Saved").
        assertEquals("Jobs Saved", hub.findViewById<ViewPager>(R.id.viewpager).adapter!!.getPageTitle(1).toString())
        hub.preferenceFragment!!.view!!.findViewById<View>(R.id.preferredRoleInclude).performClick()
        val questionIntent = nextStarted(hub)
        val questions = start<QuestionnaireActivity>(questionIntent)
        val role = waitFor("the roles") {
            val flow = questions.findViewById<View>(R.id.professionInclude).findViewById<ViewGroup>(R.id.flowLayout)
            (0 until flow.childCount).map { flow.getChildAt(it) }.firstOrNull { hasText(it, "Data analyst") }
        }
        role.performClick()
        questions.findViewById<View>(R.id.next).performClick()
        val cities = questions.findViewById<RecyclerView>(R.id.recentLocationRecyclerview)
        waitFor("the recent cities") {
            // The RecyclerView is measured and laid out at 1080 × 1920 on each try so that it
            // binds rows that can be searched.
            cities.measure(0, 0); cities.layout(0, 0, 1080, 1920)
            (0 until cities.childCount).map { cities.getChildAt(it) }.firstOrNull { hasText(it, "Pune") }
        }
        // the map picker starts at the default place; the place there has a pincode and no sub-locality
        questions.findViewById<View>(R.id.locationInclude).performClick()
        val pickerIntent = nextStarted(questions)
        // The picker is expected to start at a fixed default latitude, within 1e-6.
        assertEquals(20.5937, pickerIntent.getDoubleExtra("latitude", 0.0), 1e-6)
        // The shadow geocoder from @Config answers with one address carrying the pincode and
        // locality and no sub-locality.
        PickedPlaceGeocoder.addresses = listOf(Address(Locale.US).apply { postalCode = "411004"; locality = "Pune"; countryName = "India" })
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, pickerIntent).setup().get()
        picker.doneButton.performClick()
        // The real picker's result is handed back to the questionnaire, which names the place and
        // then finishes.
        shadowOf(questions).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        waitFor("the place named and chosen") { questions.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(questions).resultCode)
        shadowOf(hub).receiveResult(questionIntent, Activity.RESULT_OK, shadowOf(questions).resultIntent)
        val saved = waitFor("the preferences on the server") {
            // The wait ends only when both the location object and a non-null role are in the
            // saved preference.
            StubServer.store.preferences["$userId:CAREER"]?.takeIf { it.get("preferredLocation")?.isJsonObject == true && it.has("preferredRole") && !it.get("preferredRole").isJsonNull }
        }
        assertEquals(roleId, saved.getAsJsonObject("preferredRole").get("skillId").asString)
        // The place is named from the post office's Name and District: "Deccan Gymkhana" and
        // "Pune" give "Deccan Gymkhana, Pune".
        assertEquals("Deccan Gymkhana, Pune", saved.getAsJsonObject("preferredLocation").get("place").asString)
    }

    // J19: the skill picker from my profile: a category picked in its panel keeps that category's
    // skills alone; a catalogue skill tapped becomes mine on the server and shows on the profile
    @Test
    fun skillPickerAddsMySkillOnTheServerAndProfile() {
        val (optics, thermodynamics) = List(2) { StubServer.store.newId("") }
        // The category name carries its id, so it stays unique across tests that share the stub
        // store.
        val physics = StubServer.store.newId("c").also { id -> StubServer.store.skillCategories.add(JsonObject().apply {
            addProperty("skillCategoryId", id); addProperty("skillCategory", "Physics $id"); addProperty("skillType", "ACADEMIC_SKILL") }) }
        listOf(optics to "Optics", thermodynamics to "Thermodynamics").forEach { (id, name) ->
            StubServer.store.skillCatalogue[id] = JsonObject().apply {
                addProperty("skillId", id); addProperty("skillName", name); addProperty("skillType", "ACADEMIC_SKILL")
            }
        }
        // Only Optics belongs to the new category, so picking the category should hide
        // Thermodynamics.
        StubServer.store.skillCatalogue[optics]!!.add("skillCategories", JsonArray().apply { add(JsonObject().apply { addProperty("skillCategoryId", physics) }) })
        val profile = ownProfile()
        profile.findViewById<View>(R.id.add_skill).performClick()
        val pickerIntent = nextStarted(profile)
        val picker = start<FilterSelectorsActivity>(pickerIntent)
        val flow = picker.findViewById<ViewGroup>(R.id.skillFlowLayout)
        // Looks the Optics chip up again on each call, since the flow's children change as filters
        // apply.
        val optic = { (0 until flow.childCount).map { flow.getChildAt(it) }.firstOrNull { hasText(it, "Optics") } }
        waitFor("the skills") { optic() }
        assertTrue(hasText(flow, "Thermodynamics"))
        picker.findViewById<View>(R.id.selectorText).performClick()
        // The selector text opens the category panel; the matching category row is tapped once it
        // is shown.
        waitFor("the category in the panel") { picker.findViewById<RecyclerView>(R.id.filter_list_view)
            .let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { hasText(it, "Physics $physics") } } }.performClick()
        val chip = waitFor("the category's skills alone") { optic()?.takeIf { !hasText(flow, "Thermodynamics") } }
        chip.performClick()
        // Tapping a catalogue chip adds the skill to mine on the server before the picker closes.
        waitFor("my skill on the server") { StubServer.store.mySkills[userId]?.takeIf { optics in it } }
        picker.findViewById<View>(R.id.done_button).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(profile).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertTrue(hasText(profile.findViewById(R.id.mySkillFlowLayout), "Optics"))
        assertFalse(hasText(profile.findViewById(R.id.mySkillFlowLayout), "Thermodynamics"))
    }

    // J20: the people I follow, from the profile tab; a row opens that person's profile, whose
    // expertise I like
    @Test
    fun peopleIFollowAreListedAndOpenTheirProfiles() {
        val (other, _) = account("Meera Shah", "meera@example.org")
        val (kiran, _) = account("Kiran Patel", "kiran@example.org")
        StubServer.store.userFollowers[other] = mutableSetOf(userId)
        StubServer.store.skillCatalogue["sk-3"] = skill("sk-3", "Microscopy")
        StubServer.store.mySkills[other] = mutableSetOf("sk-3")
        // Skill likes are keyed "user:skill"; Kiran's like is already there, so after mine the
        // count reads 2.
        StubServer.store.skillLikes["$other:sk-3"] = mutableSetOf(kiran)
        val page = profileTab()
        page.findViewById<View>(R.id.PeopleyouFollow).performClick()
        val follows = start<MultipleEntitiesFollowActivity>(nextStarted(page.context as Activity))
        val list = follows.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val row = waitFor("the people I follow") { row(follows, "Meera Shah") }
        assertFalse((0 until list.childCount).any { hasText(list.getChildAt(it), "Kiran Patel") })
        row.findViewById<View>(R.id.followContainer).performClick()
        val next = nextStarted(follows)
        assertEquals(ProfileDetailActivity::class.java.name, next.component!!.className)
        // The started profile receives the followed user as a serializable ProfileNode extra.
        assertEquals(other, (next.getSerializableExtra("profileNode") as ProfileNode).id)
        val theirs = start<ProfileDetailActivity>(next)
        theirs.findViewById<View>(R.id.endorse_skill).performClick()
        val expertise = start<MultipleEntitiesFollowActivity>(nextStarted(theirs))
        // The expertise row's checkbox likes the skill.
        waitFor("their skill") { row(expertise, "Microscopy") }.findViewById<View>(R.id.followCheckBoxView).performClick()
        waitFor("the like on the server") { StubServer.store.skillLikes["$other:sk-3"]?.takeIf { userId in it } }
        // the row shows my like beside Kiran's, as the server now holds them
        val liked = waitFor("my like shown") { row(expertise, "Microscopy")?.takeIf { it.findViewById<CheckBox>(R.id.followCheckBoxView).isChecked } }
        assertEquals("2", liked.findViewById<TextView>(R.id.likeCountView).text.toString())
        // back on my list: a last name typed with the space that starts the search finds her; the clear icon empties the box
        val box = follows.findViewById<EditText>(R.id.inputSearch)
        // Text that matches no one, searched through the IME action, shows the empty-search view.
        box.setText("zzz"); box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("nothing found") { follows.findViewById<View>(R.id.no_search).takeIf { it.visibility == View.VISIBLE } }
        // "sha" is set, then "h" and a space are appended one character at a time; the trailing
        // space starts the search for "shah".
        box.setText("sha"); "h ".forEach { box.append(it.toString()) }
        waitFor("Meera Shah found by 'shah '") { row(follows, "Meera Shah")?.takeIf { follows.findViewById<View>(R.id.no_search).visibility == View.GONE } }
        follows.findViewById<View>(R.id.search_clear).performClick()
        assertEquals("", box.text.toString())
    }

    // J19, J20, J21: the skills I follow, from the profile tab: the picker's follow mode follows a
    // skill on the server; the list then shows it and its row opens the skill's page as followed,
    // whose button unfollows it. The institutes I follow are listed as well.
    @Test
    fun skillsAndInstitutesIFollowAreListedAndASkillIsFollowedFromThePicker() {
        StubServer.store.skillCatalogue["sk-4"] = skill("sk-4", "Glassblowing")
        val instituteId = StubServer.store.newId("b")
        StubServer.store.businesses[instituteId] = JsonParser.parseString("""{"id": "$instituteId", "businessName": "Harbour Arts Academy",
            "displayName": "Harbour Arts Academy", "location": "Kochi", "entityType": "EDUCATION", "publishStatus": true}""").asJsonObject
        StubServer.store.businessFollowers[instituteId] = mutableSetOf(userId)
        // A chat between me and the institute is opened in the store directly; its id is what the
        // institute card's chat icon must pass on.
        val chatId = UserRoutes.openChat(StubServer.store, UserRoutes.userNode(StubServer.store, userId), BusinessRoutes.chatNode(StubServer.store, instituteId), "Open on Sundays?").get("chatId").asString
        val page = profileTab()
        page.findViewById<View>(R.id.instituteYouFollow).performClick()
        val institutes = start<MultipleEntitiesFollowActivity>(nextStarted(page.context as Activity))
        // its card shows the chat icon for the chat I have with it, which the icon opens
        val chatIcon = waitFor("the institutes I follow") { row(institutes, "Harbour Arts Academy") }.findViewById<View>(R.id.follow_institute)
        assertEquals(View.VISIBLE, chatIcon.visibility); chatIcon.performClick()
        assertEquals(chatId, nextStarted(institutes).getStringExtra("chatId"))
        // pulled down to refresh, the list loads again under a single divider
        val swipe = institutes.findViewById<SwipeRefreshLayout>(R.id.swipeView)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("the institutes listed again") { row(institutes, "Harbour Arts Academy") }
        // After the reload, the list must still have one item decoration, not one added per load.
        assertEquals(1, institutes.findViewById<RecyclerView>(R.id.recyclerView).itemDecorationCount)

        page.findViewById<View>(R.id.SKillsyouFollow).performClick()
        val none = start<MultipleEntitiesFollowActivity>(nextStarted(page.context as Activity))
        // With no skill followed, the empty view shows; its link opens the skill picker.
        waitFor("no skill followed yet") { none.findViewById<View>(R.id.no_exam).takeIf { it.visibility == View.VISIBLE } }
        none.findViewById<View>(R.id.link_text).performClick()
        val picker = start<FilterSelectorsActivity>(nextStarted(none))
        waitFor("the skills") {
            picker.findViewById<ViewGroup>(R.id.skillFlowLayout).let { fl -> (0 until fl.childCount).map { fl.getChildAt(it) }.firstOrNull { hasText(it, "Glassblowing") } }
        }.performClick()
        waitFor("the follow on the server") { StubServer.store.skillFollowers["sk-4"]?.takeIf { userId in it } }

        page.findViewById<View>(R.id.SKillsyouFollow).performClick()
        val followed = start<MultipleEntitiesFollowActivity>(nextStarted(page.context as Activity))
        waitFor("the skill I follow") { row(followed, "Glassblowing") }.findViewById<View>(R.id.tag_names).performClick()
        val skillPage = start<SkillDetailActivity>(nextStarted(followed))
        val follow = skillPage.findViewById<TextView>(R.id.follow_button)
        // The skill page opened from the list shows the following label, and its button unfollows.
        assertEquals(app.getString(R.string.skill_following), follow.text.toString())
        follow.performClick()
        waitFor("the unfollow on the server") { StubServer.store.skillFollowers["sk-4"]?.takeIf { userId !in it } }
    }

    // J20: the exams and programs I follow and my expertise narrow to a word typed in their box with
    // a space after it (the box searches on the space); a text matching none shows the empty search view
    @Test
    fun examsProgramsAndExpertiseListsNarrowToTheSearchText() {
        listOf("GATE Civil Engineering", "National Law Test").forEach { name -> StubServer.store.newId("e").let { id ->
            StubServer.store.exams[id] = JsonObject().apply { addProperty("examId", id); addProperty("examName", name); addProperty("examCategory", "Entrance") }
            StubServer.store.examFollowers[id] = mutableSetOf(userId) } }
        listOf("B.Des Interiors", "Marine Biology").forEach { name -> StubServer.store.newId("i").let { id ->
            StubServer.store.programs[id] = JsonObject().apply { addProperty("itemId", id); addProperty("itemName", name); addProperty("businessId", "b-20") }
            StubServer.store.programFollowers[id] = mutableSetOf(userId) } }
        StubServer.store.skillCatalogue["sk-20a"] = skill("sk-20a", "Optics")
        StubServer.store.skillCatalogue["sk-20b"] = skill("sk-20b", "Pottery")
        StubServer.store.mySkills[userId] = mutableSetOf("sk-20a", "sk-20b")
        val page = profileTab()
        // For each list: the button that opens it, the entry kept by the search, and the entry the
        // search must hide.
        for ((button, shown, hidden) in listOf(Triple(R.id.ExamyouFollow, "GATE Civil Engineering", "National Law Test"),
                Triple(R.id.ProgramsyouFollow, "B.Des Interiors", "Marine Biology"), Triple(R.id.Skills, "Optics", "Pottery"))) {
            page.findViewById<View>(button).performClick()
            val list = start<MultipleEntitiesFollowActivity>(nextStarted(page.context as Activity))
            waitFor("$shown and $hidden") { row(list, shown)?.takeIf { row(list, hidden) != null } }
            val box = list.findViewById<EditText>(R.id.inputSearch)
            "${shown.substringAfterLast(" ").lowercase()} ".forEach { box.append(it.toString()) }
            waitFor("$shown alone") { row(list, shown)?.takeIf { row(list, hidden) == null } }
            box.setText("zzz"); box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            waitFor("no $shown") { list.findViewById<View>(R.id.no_search).takeIf { it.visibility == View.VISIBLE } }
        }
    }

    // The rules the experience form rests on: no designation sends nothing; an end before the start is not taken
    @Test
    fun experienceFormRejectsMissingDesignationAndAnEndBeforeTheStart() {
        // Opened with a bare intent, the form starts as a new job.
        val upsert = start<UpsertExperienceActivity>(Intent(app, UpsertExperienceActivity::class.java))
        upsert.findViewById<TextView>(R.id.profession_firm).text = "Rules Ltd"
        upsert.findViewById<View>(R.id.save).performClick()
        // Saving with no designation sets this error on the field.
        assertEquals("Designation cannot be empty", upsert.findViewById<TextView>(R.id.designation).error.toString())

        upsert.findViewById<TextView>(R.id.designation).text = "Analyst"
        upsert.findViewById<View>(R.id.add_profession_type_value)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // The started screen is the type picker; its answer is faked so the type is filled in.
        shadowOf(upsert).receiveResult(nextStarted(upsert), Activity.RESULT_OK, Intent().putExtra("selectedSkills",
                hashSetOf(Skill("42", "Analysis", SkillTypeEnum.PROFESSION_SKILL, false))))
        // Sets the date behind the given layout to 10 January of the given year and confirms it.
        fun pick(layout: Int, year: Int) {
            upsert.findViewById<View>(layout).performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            picker.updateDate(year, Calendar.JANUARY, 10)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        pick(R.id.click_from_layout, 2022)
        // An end year of 2021 before a start year of 2022 is refused with a toast, and the end
        // field stays empty.
        pick(R.id.click_to_layout, 2021)
        assertEquals("To date should be greater than From Date", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals("", upsert.findViewById<TextView>(R.id.to_date_textview).text.toString())
        // The short sleep gives any stray request time to arrive before the test asserts that none
        // was sent.
        Thread.sleep(200)
        assertTrue(StubServer.store.sent("createProfession").none { it.get("professionFirm")?.asString == "Rules Ltd" })
    }

    // The rules the profile form rests on: a user name under 4 characters is not checked and not
    // saved, and an empty name is refused; nothing is sent
    @Test
    fun editProfileRefusesAShortUserNameAndAnEmptyName() {
        val page = profileTab()
        page.findViewById<View>(R.id.edit_profile).performClick()
        val edit = start<EditProfileActivityNew>(nextStarted(page.context as Activity))
        val form = edit.editProfileFragment.view!!
        // "abc" is three characters, one short of the four required.
        form.findViewById<TextView>(R.id.username_edittext).text = "abc"
        form.findViewById<TextView>(R.id.name_edittext).text = ""
        form.findViewById<View>(R.id.update_profile).performClick()
        idle()
        assertEquals("Minimum 4 characters required", form.findViewById<TextView>(R.id.username_edittext).error.toString())
        assertEquals("Cannot be empty", form.findViewById<TextView>(R.id.name_edittext).error.toString())
        assertFalse(edit.isFinishing)
        Thread.sleep(200)
        assertTrue(StubServer.store.sent("hasUserName").none { it.get("nameCheck")?.asString == "abc" })
        // No profile update carrying my stored token reached the server.
        assertTrue(StubServer.store.sent("updateUserProfileInfo").none { it.get("userToken")?.asString == PreferenceStore(app).userToken })
        assertEquals("Asha Rao", StubServer.store.users[userId]!!.get("name").asString)
    }

    // --- the way there

    /** A user signed in through the login endpoint with its sign-up filed: (id, token). */
    private fun account(name: String, email: String): Pair<String, String> {
        // start() gives the base the posts are sent to.
        val base = StubServer.start()
        val login = post(base, "auth/gocheckLogin", JsonObject().apply {
            addProperty("loginType", "FACEBOOK")
            // The code is suffixed with System.nanoTime(), so no two calls send the same one.
            addProperty("authorisationCode", "fb-profile-" + System.nanoTime())
        })
        val id = login.get("userId").asString
        val token = login.get("userToken").asString
        // The sign-up is filed with signupStatus true, so the app treats this user as signed up.
        post(base, "users/$id/updateSignupInfo", JsonObject().apply {
            addProperty("userId", id)
            addProperty("userToken", token)
            addProperty("name", name)
            addProperty("email", email)
            addProperty("phone", "")
            addProperty("signupStatus", true)
        })
        return id to token
    }

    /** The launcher, the menu it opens, and the profile tab's page once the profile is cached. */
    private fun profileTab(): View {
        // The app is entered through its own launch intent, which DeepLinkActivity handles.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, launch).setup().get()
        val next: Intent = waitFor("the launcher to open the menu") { shadowOf(deepLink).nextStartedActivity }
        assertEquals(MenuActivity::class.java.name, next.component!!.className)
        val menu = Robolectric.buildActivity(MenuActivity::class.java, next).setup().get()
        // The tab is opened only after the user's profile is cached in Realm.
        waitFor("the profile cached") { Realm.getDefaultInstance().where(User::class.java).equalTo("id", userId).findFirst() }
        val nav = menu.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        ((nav.getChildAt(0) as BottomNavigationMenuView).getChildAt(3) as ViewGroup).performClick()
        idle()
        assertEquals(3, menu.findViewById<ViewPager>(R.id.viewpager).currentItem)
        val page = waitFor("the profile page") {
            // The profile fragment is found by its simple class name and used once it shows the
            // user's name.
            menu.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "ProfileFragment" }?.view
                    ?.takeIf { it.findViewById<TextView>(R.id.name_text)?.text == "Asha Rao" }
        }
        // Screens started so far are drained, so the next nextStarted sees only what the test
        // triggers.
        while (shadowOf(menu).nextStartedActivity != null) { }
        return page
    }

    /** My profile page, opened from the profile tab. */
    private fun ownProfile(): ProfileDetailActivity {
        val page = profileTab()
        page.findViewById<View>(R.id.profile_preview).performClick()
        val profile = start<ProfileDetailActivity>(nextStarted(page.context as Activity))
        waitFor("my name") { profile.findViewById<TextView>(R.id.name_text).takeIf { it.text == "Asha Rao" } }
        return profile
    }

    /**
     * Checks that the intent targets T before building T through setup() and returning it.
     */
    private inline fun <reified T : Activity> start(intent: Intent): T {
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * Intents with no component are skipped; a null result, meaning nothing has started yet,
     * leaves waitFor waiting.
     */
    private fun nextStarted(activity: Activity): Intent = waitFor("a screen started by ${activity.javaClass.simpleName}") {
        var next: Intent?
        do { next = shadowOf(activity).nextStartedActivity } while (next != null && next.component == null)
        next
    }

    /** The row of [follows]' list showing [text], once laid out. */
    private fun row(follows: MultipleEntitiesFollowActivity, text: String): View? {
        val list = follows.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { hasText(it, text) }
    }

    /**
     * Catalogue JSON for an academic skill.
     */
    private fun skill(id: String, name: String) = JsonObject().apply {
        addProperty("skillId", id); addProperty("skillName", name); addProperty("skillType", "ACADEMIC_SKILL")
    }

    /**
     * A verified e-mail contact for the stub store, primary or not.
     */
    private fun email(id: String, value: String, primary: Boolean) = JsonObject().apply {
        addProperty("contactId", id); addProperty("contactValue", value); addProperty("contactType", "EMAIL")
        addProperty("primary", primary); addProperty("verified", true)
    }
}
