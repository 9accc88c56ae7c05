/*
 * Drives the app's screens under Robolectric against a local stub server, as a signed-up user
 * would reach them. Before each test, a fresh user signs up over HTTP, and that user's token and
 * id are stored in preferences. Each test then starts the launcher and follows taps through the
 * menu's tabs into the invite, rewards, settings, web-link, about and feed screens. Tests seed the
 * stub's shared `store` before launching. They then poll with `waitFor` until the screen or the
 * store shows the result, and each started activity is read from its shadow and built by hand.
 * `PhoneBook` answers the app's contact queries with rows the sync test sets.
 */
package com.zaldelor.activities.user

import com.zaldelor.activities.playServicesMetaData
import com.zaldelor.activities.drain
import com.zaldelor.activities.alert
import com.zaldelor.activities.hasText
import com.zaldelor.activities.idle
import com.zaldelor.activities.post
import com.zaldelor.activities.waitFor
import com.zaldelor.activities.tagFollowers
import com.zaldelor.activities.sharedAnswer
import android.Manifest
import android.graphics.Rect
import android.widget.ImageView
import app.api.BusinessApi
import app.api.RetrofitFactory
import app.util.GenericApis
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.common.AboutUsActivity
import com.zaldelor.activities.profile.MultipleEntitiesFollowActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.model.`object`.ProfileNode
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.util.CustomTabLinkOpener
import app.util.PreferenceStore
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zaldelor.R
import com.zaldelor.activities.business.ChooseBusinessTypeActivity
import com.zaldelor.activities.common.DeepLinkActivity
import com.zaldelor.activities.common.GoCheckVersion
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.login.GocheckWebViewActivity
import com.zaldelor.activities.profile.EditProfileActivityNew
import com.zaldelor.controller.ContactService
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.UserRoutes
import java.time.Duration
import java.util.Collections

/**
 * Invites and rewards, settings and web links (J62-J68) as the start reaches them for a stored,
 * signed-up user: the launcher opens MenuActivity, whose profile tab, list tab and settings entry
 * lead to these screens, all loading from stubs/server.
 */
@RunWith(RobolectricTestRunner::class)
class InviteSettingsJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // The same call in `signedUpUser` returns the base address that its posts go to.
            StubServer.start()
        }
    }

    /**
     * Set by `signedUpUser` before every test; being `lateinit`, reading it before that throws.
     */
    private lateinit var userId: String
    /**
     * The token the login returned; it is stored in preferences and checked against requests the
     * store records.
     */
    private lateinit var token: String
    /**
     * A getter, so each use fetches the Robolectric application context afresh rather than caching
     * one from class load.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * The stub server's shared data. Tests seed it before a screen loads and inspect what the app
     * sent to it afterwards.
     */
    private val store get() = StubServer.store

    @Before
    fun signedUpUser() {
        val base = StubServer.start()
        // Logs in with a social login type; the answer carries the new user's id and token, read
        // just below.
        val login = post(base, "auth/gocheckLogin", JsonObject().apply {
            addProperty("loginType", "FACEBOOK")
            // `nanoTime` makes the authorisation code differ on every run, so no two tests send
            // the same code.
            addProperty("authorisationCode", "fb-invite-" + System.nanoTime())
        })
        userId = login.get("userId").asString
        token = login.get("userToken").asString
        // Completes sign-up under the new id. The `name` set here is what `profilePage` later
        // waits to see on the profile tab.
        post(base, "users/$userId/updateSignupInfo", JsonObject().apply {
            addProperty("userId", userId)
            addProperty("userToken", token)
            addProperty("name", "Asha Rao")
            addProperty("email", "asha@example.org")
            addProperty("phone", "")
            addProperty("signupStatus", true)
        })
        // Empties the default Realm of anything an earlier test stored, so screens fill from the
        // stub server rather than from leftovers.
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
        val prefs = PreferenceStore(app)
        // The token and user id stored here are what lets the launcher treat the app as signed in,
        // per the class comment.
        prefs.setAopPrefsString(token)
        prefs.setUserId(userId)
    }

    // J64: settings from the menu's entry: editor, accounts, rating, add business, help, share, feedback
    @Test
    fun settingsMenuAndFeedbackReachServer() {
        // Each tap below opens its screen from this one settings activity.
        val settings = startSettings()
        // Clicks the view, runs the main looper until idle, and returns the intent it started.
        // `nextStartedActivity` removes the intent it returns, so each tap sees only its own.
        fun tap(id: Int): Intent {
            settings.findViewById<View>(id).performClick()
            idle()
            return shadowOf(settings).nextStartedActivity
        }
        tap(R.id.update_profile).let {
            assertEquals(EditProfileActivityNew::class.java.name, it.component!!.className)
            // The default of -1 makes a missing extra fail the check rather than pass as 0.
            assertEquals(0, it.getIntExtra("FRAGMENT_POSITION", -1))
        }
        // The accounts entry opens with position 1, unlike the profile editor's 0 above.
        assertEquals(1, tap(R.id.manage_accounts).getIntExtra("FRAGMENT_POSITION", -1))
        tap(R.id.rate_review).let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://play.google.com/store/apps/details?id=com.zaldelor", it.dataString)
        }
        assertEquals(ChooseBusinessTypeActivity::class.java.name, tap(R.id.add_business).component!!.className)
        val help = tap(R.id.help)
        // Builds the version screen from the intent the help entry started, then reads its version
        // label.
        val version = Robolectric.buildActivity(GoCheckVersion::class.java, help).setup().get()
        assertEquals("Version 2.4.7", version.findViewById<TextView>(R.id.version_name).text.toString())

        // the user name the server gave at sign-up (stored by the profile tab) makes the share
        // sheet, which reposts the profile
        settings.findViewById<View>(R.id.share_profile).performClick()
        idle()
        // The share sheet is the most recent dialog shown, so it is found without a view id.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(hasText(sheet.window!!.decorView, app.getString(R.string.share_profile)))
        // The stub records each request by path. The sheet's request path ends with the user name
        // the server gave at sign-up.
        waitFor("the shared profile asked for") { store.sent("share/u/" + store.users[userId]!!.get("userName").asString).firstOrNull() }
        waitFor("the shared profile's answer") { sharedAnswer(sheet) }
        // Clears the activities started while the sheet loaded, so the next `nextStartedActivity`
        // is the one the share button starts.
        drain(settings)
        sheet.findViewById<View>(R.id.share_link_via_gocheck).performClick()
        // Only the simple class name is compared, so the check does not depend on the activity's
        // package.
        assertEquals("RePostActivity", shadowOf(settings).nextStartedActivity.component!!.className.substringAfterLast('.'))

        settings.findViewById<View>(R.id.suggestion).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.inappropriate_post_et).setText("Please list evening batches")
        dialog.findViewById<View>(R.id.submit).performClick()
        // `store.feedback` is locked while it is read, as the server side may be appending to it
        // at the same moment; the first entry for this user is taken.
        val sent = waitFor("the feedback on the server") { synchronized(store.feedback) { store.feedback.firstOrNull { it.get("userId").asString == userId } } }
        // The server receives the typed text followed by a space and "User Settings".
        assertEquals("Please list evening batches User Settings", sent.get("message").asString)
        waitFor("the thanks") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Thanks for feedback" } }
        // The dialog closes once the feedback is sent.
        assertTrue(!dialog.isShowing)
    }

    // J62: the phone book synced to the server, all invited; a waiting invite accepted from the list tab
    @Test
    fun phoneBookSyncedInvitedAndInviteAccepted() {
        // Each row is {contact id, display name, kind, value}: one phone row and one e-mail row,
        // so each of the provider's two kinds of query returns one contact.
        PhoneBook.rows = listOf(
                arrayOf<Any>(1L, "Ravi Kumar", "phone", "+919800000001"),
                arrayOf<Any>(2L, "Neha Singh", "email", "neha@example.org"))
        // Registers `PhoneBook` under the contacts authority, so the app's contacts queries reach
        // it.
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        // Three waiting invites, so the list tab has more than two and shows its "view all" entry.
        store.invites[userId] = Collections.synchronizedList(mutableListOf(
                invite("b-77", "Rao Institute", "invited you to follow Rao Institute"),
                invite("b-78", "Vidya Academy", "invited you to follow Vidya Academy"),
                invite("b-79", "Kala School", "invited you to follow Kala School")))

        val menu = startMenu()
        // Tab index 3 is the profile tab, as the other tests here use it.
        tab(menu, 3).performClick()
        val page = profilePage(menu)
        page.findViewById<View>(R.id.invite_people).performClick()
        // The intent the invite entry started is built into the screen under test.
        val people = Robolectric.buildActivity(InvitePeopleActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        // nothing uploaded yet: the screen offers a sync
        val sync = waitFor("the sync offer") { people.findViewById<TextView>(R.id.sync_contacts).takeIf { it.visibility == View.VISIBLE } }
        sync.performClick()
        // the app asks for the address book; the answer (denied) comes back with the app's request code
        val asked = shadowOf(people).lastRequestedPermission
        assertTrue(Manifest.permission.READ_CONTACTS in asked.requestedPermissions)
        // A denial passed with the app's own request code should produce the denial toast.
        people.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Permission to sync contact denied", ShadowToast.getTextOfLatestToast())
        // asked again and allowed: the sync popup, whose icon syncs
        sync.performClick()
        val again = shadowOf(people).lastRequestedPermission
        // The permission is granted on the shadow before the result is delivered, so any
        // permission check the app makes afterwards also passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        people.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sync_contact).performClick()
        // The sync popup's icon starts `ContactService` rather than uploading directly, so the
        // service is built from that intent and run.
        val service = shadowOf(app).nextStartedService
        assertEquals(ContactService::class.java.name, service.component!!.className)
        // Runs `onStartCommand` with flags 0 and start id 1, as the system would on the first
        // start.
        Robolectric.buildService(ContactService::class.java, service).create().startCommand(0, 1)
        // Two entries, one per `PhoneBook` row; the first holds only the phone number from the
        // phone row.
        val book = waitFor("the address book on the server") { store.addressBooks[userId]?.takeIf { it.size == 2 } }
        assertEquals(listOf("+919800000001"), book[0].getAsJsonArray("values").map { it.asString })
        // the sync's broadcast reloads the list from the server
        val list = people.findViewById<RecyclerView>(R.id.contacts_recyclerview)
        // Both names must show, which means both the phone row and the e-mail row came back from
        // the server.
        waitFor("the synced contacts") { list.takeIf { rows(it).any { r -> hasText(r, "Neha Singh") } && rows(it).any { r -> hasText(r, "Ravi Kumar") } } }
        // a search then shows its match
        people.findViewById<EditText>(R.id.inputSearch).setText("Neh")
        // "Neh" matches only the e-mail contact, so exactly one row remains.
        waitFor("the match") { list.takeIf { rows(it).size == 1 && hasText(rows(it)[0], "Neha Singh") } }

        people.findViewById<View>(R.id.invite_all).performClick()
        // `store.contactInvites` fills once per contact, so two entries means both contacts were
        // invited.
        waitFor("the invites on the server") { store.contactInvites[userId]?.takeIf { it.size == 2 } }
        // `rows` reads only the attached row views, so every shown row must carry its tick.
        waitFor("the ticks") { list.takeIf { rows(it).all { r -> r.findViewById<View>(R.id.tick_imageview).visibility == View.VISIBLE } } }
        // beside the tick, no cancel icon that nothing serves
        assertTrue(rows(list).none { it.findViewById<View>(R.id.cancel_imageview).visibility == View.VISIBLE })

        // the list tab shows the waiting invites (all of them past two); the list answers them
        tab(menu, 1).performClick()
        val viewAll = waitFor("the invites' entry") {
            // "View all" becomes visible only once the fragment has loaded the invites.
            fragmentView(menu, "NotificationsFragment")?.findViewById<View>(R.id.view_all)?.takeIf { it.visibility == View.VISIBLE }
        }
        // Drops activities the menu started while loading, so the next one read is the invite
        // list.
        drain(menu)
        viewAll.performClick()
        val invites = Robolectric.buildActivity(InviteListActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val inviteList = invites.findViewById<RecyclerView>(R.id.invite_list_recyclerview)
        val row = waitFor("the invite row") { rows(inviteList).firstOrNull { hasText(it, "Rao Institute") } }
        // Accepting the first invite removes its row; the wait below holds until it is gone.
        row.findViewById<View>(R.id.accept_button).performClick()
        waitFor("the row gone") { inviteList.takeIf { rows(it).none { r -> hasText(r, "Rao Institute") } } }
        rows(inviteList).first { hasText(it, "Vidya Academy") }.findViewById<View>(R.id.decline_button).performClick()
        // Accept and decline each reach the server; waiting for two entries orders the checks
        // after both.
        val answers = waitFor("the answers on the server") { store.inviteAnswers[userId]?.takeIf { it.size == 2 } }
        // The answers arrive in the order tapped: the accepted one first (true), then the declined
        // one (false).
        assertEquals(listOf("b-77" to true, "b-78" to false), answers.map { it.get("entityId").asString to it.get("accepted").asBoolean })
        // Only the invite left unanswered stays in the stub's list.
        assertEquals(listOf("b-79"), store.invites[userId]!!.map { it.get("entityId").asString })
        waitFor("the declined row gone") { inviteList.takeIf { rows(it).none { r -> hasText(r, "Vidya Academy") } && rows(it).any { r -> hasText(r, "Kala School") } } }
        // pulled to refresh, the list tab has one invite left, and no "view all" beside it
        val swipe = fragmentView(menu, "NotificationsFragment")!!.findViewById<SwipeRefreshLayout>(R.id.swipe_view)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // With one invite left, "view all" hides once the refresh has loaded.
        waitFor("the invites' entry gone") { viewAll.takeIf { it.visibility == View.GONE } }
    }

    // J63: rewards from the profile tab: balance, history, link, redeem; invite & earn; the link,
    // opened on a phone with the app, opens the inviter's profile
    @Test
    fun creditsShowBalanceHistoryAndRedeem() {
        // The user is marked verified before the rewards screen opens.
        store.users[userId]!!.addProperty("verified", true)
        // A balance of 150, above the 100 that redeeming needs.
        store.credits[userId] = 150L
        // The newest transaction is stamped now and worth 50 credits.
        store.transactions[userId] = Collections.synchronizedList(mutableListOf(JsonParser.parseString(
                """{"intervalDate": ${System.currentTimeMillis()}, "transactionType": "REWARD", "transactionCategory": "GENERAL", "aggregateCredits": 50}""").asJsonObject))
        // and eleven older ones: three pages (5)
        (101..111).forEach { store.transactions[userId]!!.add(JsonParser.parseString(
                """{"intervalDate": ${System.currentTimeMillis() - it}, "transactionType": "REWARD", "transactionCategory": "GENERAL", "aggregateCredits": $it}""").asJsonObject) }
        val menu = startMenu()
        tab(menu, 3).performClick()
        profilePage(menu).findViewById<View>(R.id.yourRewards).performClick()
        val credits = Robolectric.buildActivity(GocheckCreditsActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        // The balance text must equal the seeded 150 exactly.
        waitFor("the balance") { credits.findViewById<TextView>(R.id.creditsText).takeIf { it.text.toString() == "150" } }
        val history = credits.findViewById<RecyclerView>(R.id.transactionalRecyclerview)
        val transaction = waitFor("the transaction") { rows(history).firstOrNull { r -> hasText(r, "50 credits") } }
        // Idling lets layout run, so the row's width below is measured rather than still 0.
        idle()
        // A width above 0 means the consumed-credits text was laid out with room to show.
        assertTrue(transaction.findViewById<TextView>(R.id.creditsConsumed).width > 0)
        // scrolled to the end, the next pages are listed: every one of the twelve
        val scroll = credits.findViewById<ViewGroup>(R.id.nested_scroll)
        // On each poll, scrolls the nested scroll view to its content's full height and idles,
        // asking for the next page; it stops once the oldest amount, 111, is listed.
        waitFor("the oldest transaction") { scroll.scrollTo(0, scroll.getChildAt(0).height); idle(); rows(history).firstOrNull { r -> hasText(r, "111 credits") } }
        // Keeps each amount from 101 to 111 that some row shows; equality means all eleven older
        // ones are listed.
        assertEquals((101..111).toList(), (101..111).filter { c -> rows(history).any { r -> hasText(r, "$c credits") } })
        val link = credits.findViewById<TextView>(R.id.promoUrl).text.toString()
        // The link ends with the user's server-given user name; the link itself is the failure
        // message.
        assertTrue(link, link.endsWith("/" + store.users[userId]!!.get("userName").asString))

        credits.findViewById<View>(R.id.promoUrlLayout).performClick()
        // Tapping the link's layout copies the link, so the clipboard's first item must equal it.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(link, clip.getItemAt(0).text.toString())

        credits.findViewById<View>(R.id.redeemButton).performClick()
        // `store.redeemRequests` is locked while it is read, as `store.feedback` is above.
        val redeem = waitFor("the redeem request") { synchronized(store.redeemRequests) { store.redeemRequests.firstOrNull { it.get("userId").asString == userId } } }
        // The request asks for the whole balance of 150.
        assertEquals(150L, redeem.get("credits").asLong)
        waitFor("the confirmation") { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("Registered Redeem Request") } }

        // Drops earlier started activities, so the next one read is the invite-and-earn screen.
        drain(credits)
        credits.findViewById<View>(R.id.inviteButton).performClick()
        val earn = Robolectric.buildActivity(InviteAndEarnActivity::class.java, shadowOf(credits).nextStartedActivity).setup().get()
        assertEquals(app.getString(R.string.refer_earn), earn.findViewById<TextView>(R.id.heading).text.toString())
        earn.findViewById<View>(R.id.referFriend).performClick()
        // The refer dialog shows the same link as the rewards screen.
        assertEquals(link, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.link_text).text.toString())

        // her friend, signed in to the app on his phone, taps the link: the app's router takes it and opens her profile
        val friend = post(StubServer.start(), "auth/gocheckLogin", JsonObject().apply { addProperty("loginType", "FACEBOOK"); addProperty("authorisationCode", "fb-friend-" + System.nanoTime()) })
        val friendId = friend.get("userId").asString
        post(StubServer.start(), "users/$friendId/updateSignupInfo", JsonObject().apply {
            addProperty("userId", friendId); addProperty("userToken", friend.get("userToken").asString); addProperty("name", "Ravi Kumar"); addProperty("signupStatus", true)
        })
        // Wipes local data and swaps the stored credentials, so from here the app runs as the
        // second user.
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
        PreferenceStore(app).apply { setAopPrefsString(friend.get("userToken").asString); setUserId(friendId) }
        // Runs the launcher path once as the second user and drops what it started, so only the
        // deep link's result is read next.
        drain(startMenu())
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolving through the package manager picks the activity that claims this link, as a
        // browsable tap would; it must be `DeepLinkActivity`.
        view.component = view.resolveActivity(app.packageManager)
        assertEquals(DeepLinkActivity::class.java.name, view.component?.className)
        val opened = Robolectric.buildActivity(DeepLinkActivity::class.java, view).setup().get()
        val profile = waitFor("her profile") { shadowOf(opened).nextStartedActivity }
        // The profile opened is the first user's, found by the `ProfileNode` id in the extras.
        assertEquals(userId, (profile.getSerializableExtra("profileNode") as ProfileNode).id)
    }

    // J68: a web link without a custom-tab browser opens the in-app web view, a PDF there in the
    // viewer; share links open the profile, program and exam they name, or join the network
    @Test
    fun webLinksOpenWebViewOrAppScreen() {
        // A second user whose share link is opened below.
        val other = store.newId("u")
        // Gives the second user a user name, which forms the path of that user's share link.
        store.users[other] = UserRoutes.newUser(other, null).apply {
            addProperty("name", "Meera Das")
            addProperty("userName", "meera$other")
        }
        val settings = startSettings()
        val brochure = "http://www.rao.example/brochure.pdf"
        val id = store.newId("b")
        store.businesses[id] = JsonObject().apply {
            addProperty("id", id); addProperty("businessName", "Rao Institute"); addProperty("displayName", "Rao Institute")
            addProperty("entityType", "EDUCATION"); addProperty("publishStatus", true); addProperty("businessBrochure", brochure)
            addProperty("statusMessage", ""); addProperty("location", "Pune"); addProperty("emailId", ""); addProperty("phoneNo", ""); addProperty("webLink", "")
        }
        // Opened before activity checks are switched on, so building the institute page is not
        // affected by them.
        val institute = openInstitute(settings, id)
        // no browser is installed: the FAQ link falls back to the app's web view
        shadowOf(app).checkActivities(true)
        settings.findViewById<View>(R.id.faqs).performClick()
        idle()
        val web = shadowOf(settings).nextStartedActivity
        assertEquals(GocheckWebViewActivity::class.java.name, web.component!!.className)
        val page = Robolectric.buildActivity(GocheckWebViewActivity::class.java, web).setup().get()
        // The web view shows the requested URL as its heading and loads that same URL.
        assertEquals("http://www.app-help.example/faq/#profile", page.findViewById<TextView>(R.id.heading).text.toString())
        assertEquals("http://www.app-help.example/faq/#profile", shadowOf(page.findViewById<WebView>(R.id.webview_local)).lastLoadedUrl)

        // an institute's brochure, a PDF, in the web view's viewer
        institute.findViewById<View>(R.id.brochure_card).performClick()
        idle()
        val pdf = Robolectric.buildActivity(GocheckWebViewActivity::class.java, shadowOf(institute).nextStartedActivity).setup().get()
        // A PDF link loads through the embedded viewer, with the brochure URL appended after
        // `url=`.
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=$brochure", shadowOf(pdf.findViewById<WebView>(R.id.webview_local)).lastLoadedUrl)
        // a PDF link with a query of its own keeps it inside the viewer's url
        val withQuery = Robolectric.buildActivity(GocheckWebViewActivity::class.java, Intent(app, GocheckWebViewActivity::class.java).putExtra("weblink", "$brochure?v=2&lang=en")).setup().get()
        // The brochure's own query is encoded ("?" as %3F, "=" as %3D, "&" as %26), so it stays
        // inside the viewer's single `url` parameter.
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=$brochure%3Fv%3D2%26lang%3Den", shadowOf(withQuery.findViewById<WebView>(R.id.webview_local)).lastLoadedUrl)

        // A `/u/` share link names a user by user name.
        CustomTabLinkOpener(settings).openLink("http://www.share-link.example/u/meera$other")
        val profile = waitFor("the shared profile") { shadowOf(settings).nextStartedActivity }
        assertEquals("ProfileDetailActivity", profile.component!!.className.substringAfterLast('.'))
        // The shared profile is fetched with the signed-in user's token.
        assertTrue(store.sent("share/u/meera$other").any { it.get("userToken").asString == token })
        // her own link opens her profile tab, and the progress view closes
        CustomTabLinkOpener(settings).openLink("http://www.share-link.example/u/" + store.users[userId]!!.get("userName").asString)
        assertEquals(MenuActivity::class.java.name, waitFor("her own profile") { shadowOf(settings).nextStartedActivity }.component!!.className)
        // The progress dialog shown while the link resolved is closed afterwards.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // Three ids from the stub with an empty prefix, for a program, an exam and a tag.
        val (itemId, examId, tagId) = List(3) { store.newId("") }
        store.programs[itemId] = JsonObject().apply { addProperty("itemId", itemId); addProperty("businessId", "b-68"); addProperty("itemName", "B.Des Interiors") }
        store.exams[examId] = JsonObject().apply { addProperty("examId", examId); addProperty("examName", "NID DAT") }
        // A public tag owned by the second user, with no followers yet; its share link uses
        // `shareId`, "t" followed by the tag id.
        store.tags[tagId] = JsonParser.parseString("""{"tagId": "$tagId", "tagName": "Design aspirants", "tagType": "PUBLIC", "entityId": "$other",
            "tagCategory": "Basic", "shareId": "t$tagId", "tagModerator": [], "followers": []}""").asJsonObject
        // Opens a link through `CustomTabLinkOpener` and waits for the activity it starts.
        fun open(link: String) = CustomTabLinkOpener(settings).openLink(link).let { waitFor("the screen of $link") { shadowOf(settings).nextStartedActivity } }
        val program = open("http://www.share-link.example/i/$itemId")
        // The program screen receives the program's info as a serializable extra carrying the
        // seeded name.
        assertEquals("B.Des Interiors", (program.getSerializableExtra("itemProfileInfo") as com.zaldelor.model.response.business.Item.ItemProfileInfo).itemName)
        val exam = open("http://www.share-link.example/e/$examId")
        assertEquals("NID DAT", (exam.getSerializableExtra("EXAM_PROFILE_INFO") as com.zaldelor.model.response.ExamProfileInfo).examName)
        // A tag link opens the followers screen.
        assertEquals("MyNetworkFollowersActivity", open("http://www.share-link.example/t/t$tagId").component!!.className.substringAfterLast('.'))
        // Opening the tag link also adds the user to the tag's followers on the server.
        assertTrue(userId in tagFollowers(store.tags[tagId]!!))
    }

    // J65: an institute's about page as its page opens it: the info and the features with details
    @Test
    fun aboutUsShowsInfoAndFeatures() {
        // Gson builds the profile directly, with the role `FOLLOWER` and one feature that has no
        // details.
        val info = com.google.gson.Gson().fromJson("""{"id": "b-65", "businessName": "Rao Institute",
            "entityInfo": "Design school in Pune since 1998", "userRole": "FOLLOWER",
            "entityFeatures": {"Established": "1998", "Hostel": ""}}""", com.zaldelor.model.response.business.BusinessProfileInfo::class.java)
        // The about screen is opened straight from an intent carrying the profile, as the
        // institute's page passes it.
        val intent = Intent(app, com.zaldelor.activities.common.AboutUsActivity::class.java).putExtra("businessProfileInfo", info)
        val about = Robolectric.buildActivity(com.zaldelor.activities.common.AboutUsActivity::class.java, intent).setup().get()
        idle()
        assertEquals("Design school in Pune since 1998", about.findViewById<TextView>(R.id.info_text).text.toString())
        // a feature without details is shown to its owners only
        val rows = about.findViewById<ViewGroup>(R.id.add_layout)
        // Only one row is shown: the feature with an empty value is left out for this follower.
        assertEquals(1, rows.childCount)
        assertEquals("Established", rows.getChildAt(0).findViewById<TextView>(R.id.entity_title).text.toString())
        assertTrue(hasText(rows.getChildAt(0), "1998"))
        // The default screen hides once there is info to show.
        assertEquals(View.GONE, about.findViewById<View>(R.id.default_screen).visibility)
    }

    // J65: another user's About, from the summary of her profile page (which every caller opens
    // with her profile node): her info, without the note that no details were added
    @Test
    fun userAboutOpensFromHerProfileSummary() {
        val other = store.newId("u")
        // A long info text: one sentence followed by another repeated twice.
        val info = "Designer and teacher. " + "I teach sketching, colour and typography to school leavers who apply to design schools. ".repeat(2)
        // The user's `info` is what the profile summary and the about screen must both show in
        // full.
        store.users[other] = UserRoutes.newUser(other, null).apply { addProperty("name", "Meera Das"); addProperty("info", info) }
        val menu = startMenu()
        // The profile node that callers pass to `ProfileDetailActivity.createIntent`.
        val node = ProfileNode().apply { id = other; name = "Meera Das"; nodeType = "user"; profilePic = "" }
        val profile = Robolectric.buildActivity(ProfileDetailActivity::class.java, ProfileDetailActivity.createIntent(menu, node)).setup().get()
        // The summary must equal the whole info text, so the wait fails if the text is cut short.
        val summary = waitFor("her summary") { profile.findViewById<TextView>(R.id.summary).takeIf { it.text.toString() == info } }
        // Drops activities started while loading, so the next one read comes from the summary tap.
        drain(profile)
        summary.performClick()
        val next = shadowOf(profile).nextStartedActivity
        assertEquals(AboutUsActivity::class.java.name, next?.component?.className)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, next).setup().get()
        idle()
        assertEquals(info, about.findViewById<TextView>(R.id.info_text).text.toString())
        // The back icon has a drawable to tap.
        assertTrue(about.findViewById<ImageView>(R.id.back).drawable != null)
        // `getGlobalVisibleRect` returns false when no part of the view is visible on screen.
        assertFalse(about.findViewById<View>(R.id.default_screen).getGlobalVisibleRect(Rect()))
    }

    // J66: a "suggest institute" alert from the list tab opens the programs suggested to the user
    @Test
    fun suggestedProgramsFromAlert() {
        // One suggested program for this user, with empty photo and follower lists.
        store.suggestedPrograms[userId] = Collections.synchronizedList(mutableListOf(JsonParser.parseString(
                """{"businessId": "b-66", "businessName": "Rao Institute", "businessType": "EDUCATION", "itemId": "i-66",
                    "itemName": "Diploma in Interior Design", "itemGalleryPhotos": [], "itemFollowerPics": []}""").asJsonObject))
        // An alert of type `SUGGEST_INSTITUTE` on the list tab.
        store.notifications[userId] = Collections.synchronizedList(mutableListOf(alert("n-j66", "Counsellor", "suggested programs for you", "SUGGEST_INSTITUTE")))
        val menu = startMenu()
        tab(menu, 1).performClick()
        val row = waitFor("the alert row") {
            fragmentView(menu, "NotificationsFragment")?.findViewById<RecyclerView>(R.id.recyclerview)?.let { rv -> rows(rv).firstOrNull { hasText(it, "suggested programs for you") } }
        }
        drain(menu)
        // The row's `parentLayout` takes the tap that opens the suggestion.
        row.findViewById<View>(R.id.parentLayout).performClick()
        idle()
        val next = shadowOf(menu).nextStartedActivity
        assertEquals(SuggestNotificationInstitute::class.java.name, next.component!!.className)
        val suggested = Robolectric.buildActivity(SuggestNotificationInstitute::class.java, next).setup().get()
        val list = suggested.findViewById<RecyclerView>(R.id.recyclerview)
        // Waits for the list to become visible and for the program's row to show.
        val program = waitFor("the suggested program") { list.takeIf { it.visibility == View.VISIBLE }?.let { rows(it).firstOrNull { r -> hasText(r, "Diploma in Interior Design") } } }
        assertTrue(hasText(program, "Rao Institute"))
        // the row offers Apply, which this list serves, and not the institute search's Follow, Review and Gallery
        assertTrue(program.findViewById<View>(R.id.apply).isShown)
        // `isShown` is false when the view or any of its ancestors is hidden, so none of the three
        // may show.
        assertFalse(listOf(R.id.follow, R.id.review, R.id.gallery).any { program.findViewById<View>(it).isShown })
        // The progress bar hides once the list has loaded.
        assertEquals(View.GONE, suggested.findViewById<View>(R.id.progressBar).visibility)
    }

    // J20: the programs I follow, from the profile tab, searched for a word: the list is told of
    // the loading row the search adds as a row added, so it counts the rows its adapter holds
    @Test
    fun followedProgramsSearchTellsTheListOfItsLoadingRow() {
        // Two programs, each with the user as a follower.
        listOf("Diploma in Interior Design", "Diploma in Textile Design").forEach { name -> store.newId("i").let { id ->
            store.programs[id] = JsonObject().apply { addProperty("itemId", id); addProperty("itemName", name); addProperty("businessId", "b-66") }
            store.programFollowers[id] = mutableSetOf(userId) } }
        val menu = startMenu()
        tab(menu, 3).performClick()
        profilePage(menu).findViewById<View>(R.id.ProgramsyouFollow).performClick()
        val follows = Robolectric.buildActivity(MultipleEntitiesFollowActivity::class.java, waitFor("the programs I follow") {
            shadowOf(menu).nextStartedActivity?.takeIf { it.component?.className == MultipleEntitiesFollowActivity::class.java.name } }).setup().get()
        // The test reads the screen's adapter directly, to observe the notifications it sends.
        val programs = follows.programsFollowingAdapter
        waitFor("the programs") { programs.response.items.takeIf { it.size == 2 } }
        val told = mutableListOf<String>()
        // Registered after the first load, so only the search's notifications are recorded.
        programs.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { told.add("added $start") }
            override fun onItemRangeRemoved(start: Int, count: Int) { told.add("removed $start") }
        })
        // The search runs on the editor's search action, not on the text change alone.
        follows.findViewById<EditText>(R.id.inputSearch).apply { setText("textile"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        waitFor("the match") { programs.response.items.takeIf { it.size == 1 } }
        // Exactly one insertion at position 2, right after the two loaded items, and no removal
        // recorded.
        assertEquals(listOf("added 2"), told)
    }

    // J67: a feed post linking a YouTube video plays it in the app's player
    @Test
    fun feedVideoPlaysInPlayer() {
        // Installs an enabled package under the video app's name, so the app finds that app
        // present.
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.google.android.youtube"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.google.android.youtube"; enabled = true }
        })
        val activityId = "act-" + System.nanoTime()
        // Inserted at index 0, at the head of the stub's activity list.
        store.activities.add(0, JsonParser.parseString("""{
            "activityId": "$activityId", "nodeId": 4343, "activityType": "post",
            "activityTitle": "Campus tour", "activityDescription": "Take the campus tour",
            "activityTimeStamp": ${System.currentTimeMillis()},
            "activityOwner": {"id": "4343", "name": "Rao Institute", "nodeType": "business", "profilePic": ""},
            "activityActor": {"id": "4343", "name": "Rao Institute", "nodeType": "business", "profilePic": ""},
            "activityLinkInfo": {"link": "https://www.youtube.com/watch?v=Xk9Ql8CampU", "linkTitle": "Campus tour video",
                "linkSource": "YouTube", "linkDescription": "", "domainURL": "youtube.com", "linkIcon": "", "linkImage": ""},
            "activityStatistics": {}, "activityStatus": {}, "otherDetails": {}, "activityGalleryURLs": []
        }""").asJsonObject)
        val menu = startMenu()
        // Tab index 2 holds `ExploreFragment`, the feed.
        tab(menu, 2).performClick()
        val row = waitFor("the feed row") {
            fragmentView(menu, "ExploreFragment")?.findViewById<RecyclerView>(R.id.recyclerView)?.let { rv -> rows(rv).firstOrNull { hasText(it, "Campus tour video") } }
        }
        drain(menu)
        row.findViewById<View>(R.id.youtube_layout).performClick()
        val next = shadowOf(menu).nextStartedActivity
        // The extra carries the video id from the link's `v` parameter.
        assertEquals("Xk9Ql8CampU", next.getStringExtra("youtube_id"))
        val player = Robolectric.buildActivity(com.zaldelor.activities.common.YouTubePlayerActivity::class.java, next).setup().get()
        idle()
        // The player view holds the video id as text.
        assertTrue(hasText(player.findViewById(R.id.youtube_player), "Xk9Ql8CampU"))
    }

    // J63's rule: redeeming needs 100 credits; below that nothing reaches the server
    @Test
    fun redeemBelowHundredCreditsIsRefused() {
        store.users[userId]!!.addProperty("verified", true)
        // 60 credits, below the 100 that redeeming needs.
        store.credits[userId] = 60L
        val menu = startMenu()
        tab(menu, 3).performClick()
        profilePage(menu).findViewById<View>(R.id.yourRewards).performClick()
        val credits = Robolectric.buildActivity(GocheckCreditsActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val redeem = waitFor("the balance") { credits.findViewById<View>(R.id.redeemButton).takeIf { it.visibility == View.VISIBLE } }
        assertEquals("60", credits.findViewById<TextView>(R.id.creditsText).text.toString())
        redeem.performClick()
        idle()
        assertEquals("Need atleast 100 credits to redeem", ShadowToast.getTextOfLatestToast())
        // Gives any request that was sent time to reach the stub before checking that none came
        // from this user.
        Thread.sleep(200)
        assertTrue(store.sent("requestRedeemCredits").none { it.get("userToken")?.asString == token })
    }

    // J62's rule: the phone book (from the profile tab) is searched on the server from three
    // letters on; a search after one without a match shows its own match
    @Test
    fun phoneBookSearchFiltersOnServer() {
        // The address book is seeded on the server directly, so the screen lists three contacts
        // without a sync.
        store.addressBooks[userId] = Collections.synchronizedList(listOf("Ravi Kumar", "Neha Singh", "Nehal Shah").mapIndexed { i, name ->
            JsonObject().apply {
                addProperty("contactId", "c${i + 1}")
                addProperty("name", name)
                add("values", com.google.gson.JsonArray().apply { add("+9198000000${i + 1}") })
            }
        }.toMutableList())
        val menu = startMenu()
        tab(menu, 3).performClick()
        profilePage(menu).findViewById<View>(R.id.invite_people).performClick()
        val people = Robolectric.buildActivity(InvitePeopleActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val list = people.findViewById<RecyclerView>(R.id.contacts_recyclerview)
        waitFor("the contacts") { list.takeIf { rows(it).size == 3 } }
        val search = people.findViewById<EditText>(R.id.inputSearch)
        search.setText("Ne")
        // Advances the main looper 800 ms, so any delayed search for "Ne" would already have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        // With two letters, no search reaches the server.
        assertTrue(store.sent("getContacts").none { it.get("searchText")?.asString == "Ne" })
        search.setText("Neh")
        // "Neh" matches two of the three names, and the unrelated contact is gone from the list.
        waitFor("the matches") { list.takeIf { rows(it).size == 2 && rows(it).none { r -> hasText(r, "Ravi Kumar") } } }
        assertTrue(store.sent("getContacts").any { it.get("searchText")?.asString == "Neh" })
        // a search that matches nobody, then another: its match shows
        search.setText("Xyz")
        // A search that matches nobody shows the empty view.
        waitFor("no match") { people.findViewById<View>(R.id.no_contacts).takeIf { it.visibility == View.VISIBLE } }
        search.setText("Rav")
        // The next search must show the list again with its one match.
        waitFor("the match after it") { list.takeIf { it.visibility == View.VISIBLE && rows(it).size == 1 && hasText(rows(it)[0], "Ravi Kumar") } }
        // a last name with a space after it finds its contact
        search.setText("shah ")
        // A trailing space and lower case still find the contact by last name.
        waitFor("the match for 'shah '") { list.takeIf { it.visibility == View.VISIBLE && rows(it).size == 1 && hasText(rows(it)[0], "Nehal Shah") } }
    }

    // --- the way there

    private fun startMenu(): MenuActivity {
        // The package's launch intent is expected to open `DeepLinkActivity`, which must then
        // start the menu.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, launch).setup().get()
        val next: Intent = waitFor("the launcher to open the menu") { shadowOf(deepLink).nextStartedActivity }
        assertEquals(MenuActivity::class.java.name, next.component!!.className)
        val menu = Robolectric.buildActivity(MenuActivity::class.java, next).setup().get()
        // Ready once the view pager has an adapter and the profile fragment has a view.
        waitFor("the tabs") { menu.findViewById<ViewPager>(R.id.viewpager).adapter?.takeIf { fragmentView(menu, "ProfileFragment") != null } }
        return menu
    }

    /** The profile tab once it shows the server's profile (and has stored it); started activities drained. */
    private fun profilePage(menu: MenuActivity): View {
        val page = waitFor("the profile page") {
            // Matches the name set at sign-up. If `name_text` is not found, the empty string fails
            // the match and polling continues.
            fragmentView(menu, "ProfileFragment")?.takeIf { (it.findViewById<TextView>(R.id.name_text)?.text ?: "") == "Asha Rao" }
        }
        drain(menu)
        return page
    }

    /** Settings as the menu's settings entry opens it, once the profile tab stored the user. */
    private fun startSettings(): SettingsActivity {
        // The settings icon sits in the menu's bar; the profile tab is loaded first, so the user
        // has been stored.
        val menu = startMenu()
        tab(menu, 3).performClick()
        profilePage(menu)
        // the home bar's settings icon draws something to tap
        assertTrue(menu.findViewById<ImageView>(R.id.settings).drawable != null)
        menu.findViewById<View>(R.id.settings).performClick()
        val intent = shadowOf(menu).nextStartedActivity
        // The icon must start `SettingsActivity`, which is then built from that same intent.
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    }

    /** The institute's page as the search opens it, once its profile has come from the server (see InstituteJobsTest). */
    private fun openInstitute(from: Activity, id: String): BusinessDetailActivity {
        // Sets up play-services metadata on the application before the institute page is built.
        playServicesMetaData(app)
        // Fetches the profile synchronously with `blockingGet`, in the same form the page expects
        // from a search.
        val profile = RetrofitFactory.createRetrofit(app).create(BusinessApi::class.java).getBusinessProfileInfo(id,
                GenericApis.jsonBody("""{"userId":"$userId","userToken":"$token"}""")).blockingGet()
        val page = Robolectric.buildActivity(BusinessDetailActivity::class.java, BusinessDetailActivity.createIntent(from, profile, null)).setup().get()
        // Drops what the page started while loading, so later reads see only the brochure's
        // activity.
        drain(page)
        return page
    }

    /**
     * The navigation view's first child is its menu view, whose children are the item views in tab
     * order, so `index` picks a tab.
     */
    private fun tab(menu: Activity, index: Int): ViewGroup {
        val nav = menu.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        return (nav.getChildAt(0) as BottomNavigationMenuView).getChildAt(index) as ViewGroup
    }

    /**
     * Finds the fragment by simple class name and returns its view, or null while it is absent or
     * not yet laid out.
     */
    private fun fragmentView(menu: MenuActivity, name: String): View? =
            menu.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == name }?.view

    /**
     * Lists only the row views attached at the moment, not every item the adapter holds.
     */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    /** An invite waiting for the user's answer, in the fields of InviteNodeInfo. */
    private fun invite(entityId: String, name: String, message: String) = JsonObject().apply {
        // A business invite with no sub-entity or tag; `entityId` is what the answers sent to the
        // server are matched on.
        addProperty("entityId", entityId)
        addProperty("entityNodeType", "business")
        addProperty("inviteeName", name)
        addProperty("inviteStatusMessage", message)
        addProperty("profilePic", "")
        addProperty("subEntityId", "")
        addProperty("subEntityName", "")
        addProperty("tagId", "")
        addProperty("tagName", "")
    }
}

/**
 * The phone's contacts as the contacts provider serves them: phone numbers and e-mails, each row
 * {contact id, display name, kind, value}; the test sets the rows.
 */
class PhoneBook : ContentProvider() {
    companion object {
        /**
         * Shared by every provider instance; the test sets it before registering the provider, and
         * queries read it at the time they run.
         */
        var rows: List<Array<Any>> = emptyList()
    }

    /**
     * Returning true reports the provider as created; it needs no setup.
     */
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // The e-mail URI selects e-mail rows, and every other URI selects phone rows.
        val kind = if (uri == ContactsContract.CommonDataKinds.Email.CONTENT_URI) "email" else "phone"
        // Falls back to contact id, display name and data column when no projection is passed.
        // `MatrixCursor.addRow` needs one value per column, so the projection must name three
        // columns.
        val cursor = MatrixCursor(projection ?: arrayOf("contact_id", "display_name", "data1"))
        // Keeps the rows of the selected kind and drops the kind field. For example, {2L, name,
        // "email", address} becomes (2, name, address) in an e-mail query.
        rows.filter { it[2] == kind }.forEach { cursor.addRow(arrayOf(it[0], it[1], it[3])) }
        return cursor
    }

    /**
     * Reports no MIME type for any URI.
     */
    override fun getType(uri: Uri): String? = null
    /**
     * Inserts are ignored and return no URI.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    /**
     * Deletes remove nothing and report 0 rows.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    /**
     * Updates change nothing and report 0 rows.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
