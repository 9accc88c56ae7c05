/*
 * Runs end-to-end Robolectric tests of networks, chats, connections, shares, contact details and
 * reports, driving real activities against a stub HTTP server whose data lives in
 * StubServer.store. Each test creates users through signedUp, which calls the server through post,
 * may seed or edit store records directly, then signs one user in with signIn before startMenu
 * launches the app. From there it taps views, pops the intents those taps queued with
 * Robolectric's nextStartedActivity, and builds each next screen from them, so intents are read in
 * the order the taps produce them. Results are checked both on screen and in the store, including
 * the request bodies the store records. Nothing in this class clears the store between tests, so
 * each test finds its own records by ids or by text that embeds an id. signIn must come before
 * openInstitute, which reads the signed-in credentials from preferences to fetch a profile.
 */
package com.zaldelor.activities.chat

import com.zaldelor.activities.playServicesMetaData
import com.zaldelor.activities.drain
import com.zaldelor.activities.hasText
import com.zaldelor.activities.idle
import com.zaldelor.activities.waitFor
import com.zaldelor.activities.tagFollowers
import com.zaldelor.activities.feedRow
import com.zaldelor.activities.shareViaGoCheck
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.adapters.TagAdapter
import app.api.BusinessApi
import app.api.RetrofitFactory
import app.callbacks2.ResultCallback
import com.zaldelor.activities.sharedAnswer
import app.util.GenericApis
import app.util.PreferenceStore
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.onesignal.OneSignal
import com.zaldelor.PushNotificationActivity
import com.zaldelor.R
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.business.BusinessTagFollowersActivity
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.activities.common.ArticleSearchActivity
import com.zaldelor.activities.common.DeepLinkActivity
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.activities.explore.PostDetailActivity
import com.zaldelor.activities.explore.RePostActivity
import com.zaldelor.activities.network.ChooseContactsActivity
import com.zaldelor.activities.network.CreateNetworkActivity
import com.zaldelor.activities.network.ManageTagAdminActivity
import com.zaldelor.activities.network.TagFollowersActivity
import com.zaldelor.activities.network.TagReferralActivity
import com.zaldelor.activities.profile.MyNetworkFollowersActivity
import com.zaldelor.activities.profile.ProfileDetailActivity
import com.zaldelor.activities.user.ChatExchangeActivity
import com.zaldelor.activities.user.ConnectionsActivity
import com.zaldelor.activities.user.MessagesActivity
import com.zaldelor.activities.user.MyActivities
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.enumeration.CommunicationTypeEnum
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.business.Item.ItemProfileInfo
import com.zaldelor.model.`object`.TagInfo
import com.zaldelor.model.realmobj.RealmGetEntityTagResponse
import com.zaldelor.utils.customviews.CommunicationActivity
import com.zaldelor.model.response.User
import io.realm.Realm
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import stubserver.UserRoutes
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

/**
 * Networks, connections, share, chat and contact (J57-J61), from the screens the start reaches
 * them by, for users signed up on stubs/server.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkChatJobsTest {

    companion object {
        /**
         * JUnit runs a BeforeClass method once before the class's tests and requires it to be
         * static; JvmStatic makes Kotlin emit a real static method on the test class rather than
         * only an instance method on the companion, which JUnit would reject.
         */
        @BeforeClass
        @JvmStatic
        fun server() {
            // Starts the stub server once for the class; post calls StubServer.start() again and
            // uses its result as the base URL it prefixes to every path.
            StubServer.start()
        }
    }

    /**
     * A getter rather than a stored field, so each read returns the application Robolectric set up
     * for the test that is running.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Ravi and Asha signed up; Asha, signed in here, opens Ravi's profile page from her home, as a list of people opens it. */
    private fun ashaOnRavisProfile(): Triple<Pair<String, String>, Pair<String, String>, ProfileDetailActivity> {
        val ravi = signedUp("Ravi Kumar")
        val asha = signedUp("Asha Rao")
        val menu = homeOf(asha)
        // The node is built by hand, with an empty picture; its id is the profile owner's id from
        // signedUp, so the page loads that user's record from the store.
        val raviNode = ProfileNode().apply { id = ravi.first; name = "Ravi Kumar"; nodeType = "user"; profilePic = "" }
        // createProfileIntent takes the signed-in viewer's menu as its context; setup() drives the
        // profile activity through create, start and resume before it is returned as the third
        // item, after the owner's and the viewer's (id, token) pairs.
        return Triple(ravi, asha, Robolectric.buildActivity(ProfileDetailActivity::class.java, ProfileDetailActivity.createProfileIntent(menu, raviNode)).setup().get())
    }

    // J60 + J69: Asha writes to Ravi from his profile; Ravi finds the chat in his messages, opens
    // it, and Asha's answer shows there when its OneSignal push arrives; his tap on the push opens
    // the conversation with her
    @Test
    fun chatMessageReachesOtherUserAndPushRefreshesConversation() {
        // Ravi's profile page: its Message button, no chat yet
        val (ravi, asha, profile) = ashaOnRavisProfile()
        // takeIf gives null until the button is VISIBLE, so the wait ends only once the page has
        // chosen to show Message for a user with no chat yet.
        val message = waitFor("the Message button") { profile.findViewById<View>(R.id.message_button).takeIf { it.visibility == View.VISIBLE } }
        drain(profile)
        message.performClick()
        // nextStartedActivity removes the intent from Robolectric's queue of started activities,
        // so each intent can be read only once and later reads see the ones queued after it.
        val toChat = shadowOf(profile).nextStartedActivity
        assertEquals(ChatExchangeActivity::class.java.name, toChat.component!!.className)
        // The chat screen is built from the exact intent the profile queued, so the extras the
        // profile put on it are what the screen starts with; its header must name the profile's
        // owner.
        val chat = Robolectric.buildActivity(ChatExchangeActivity::class.java, toChat).setup().get()
        assertEquals("Ravi Kumar", chat.findViewById<TextView>(R.id.recipient_name).text.toString())
        chat.findViewById<EditText>(R.id.messageEdit).setText("Is the design course still open?")
        chat.findViewById<View>(R.id.chatSendButton).performClick()
        // chatId is read until it is non-null; the rest of the test uses it as the key of the chat
        // record in the store and in the server path for the reply.
        val chatId = waitFor("the new chat") { chat.chatId }
        waitFor("her message in the chat") { rowWith(chat.findViewById(R.id.messagesContainer), "Is the design course still open?") }
        // The !! fails the test at once if the store holds no chat under this id; the single
        // stored message must carry the sender's user id, showing it was sent as the viewer and
        // not as the profile's owner.
        val stored = StubServer.store.chats[chatId]!!.getAsJsonArray("messages")
        assertEquals(1, stored.size())
        assertEquals(asha.first, stored[0].asJsonObject.getAsJsonObject("user").get("id").asString)

        // Ravi signs in on his phone: his profile tab's Messages tile lists the chat, unread
        signIn(ravi)
        // signIn just above wiped Realm and rewrote the preferences, so the menu started here
        // loads as the recipient and nothing cached in the sender's session can appear.
        val menu = startMenu()
        // Index 3 of the bottom navigation is the profile tab in these tests; the page is then
        // looked up through pageView's default, the profile fragment.
        tab(menu, 3).performClick()
        idle()
        // The page is matched by the name it shows, so a profile fragment still showing other text
        // does not count; the elvis keeps the comparison on an empty string while the name view or
        // its text is missing.
        val page = waitFor("his profile page") { pageView(menu)?.takeIf { (it.findViewById<TextView>(R.id.name_text)?.text ?: "") == "Ravi Kumar" } }
        drain(menu)
        page.findViewById<View>(R.id.Messages).performClick()
        val listIntent = shadowOf(menu).nextStartedActivity
        assertEquals(MessagesActivity::class.java.name, listIntent.component!!.className)
        val list = Robolectric.buildActivity(MessagesActivity::class.java, listIntent).setup().get()
        val row = waitFor("the chat row") { rowWith(list.findViewById(R.id.messages_recycler_view), "Is the design course still open?") }
        assertTrue(hasText(row, "Asha Rao"))
        // The row's counter reads 1 for the one message the sender wrote.
        assertEquals("1", row.findViewById<TextView>(R.id.chat_count_text).text.toString())
        row.findViewById<View>(R.id.chat_row).performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(ChatExchangeActivity::class.java.name, open.component!!.className)
        val conversation = Robolectric.buildActivity(ChatExchangeActivity::class.java, open).setup().get()
        // From the recipient's side the header names the sender, the reverse of what the sender's
        // screen showed.
        assertEquals("Asha Rao", conversation.findViewById<TextView>(R.id.recipient_name).text.toString())
        // The open conversation must list the first message before any push is simulated, so the
        // later wait for the reply tests a reload and not the first load.
        waitFor("the message in his conversation") { rowWith(conversation.findViewById(R.id.messagesContainer), "Is the design course still open?") }

        // Asha answers from her phone; the server pushes it to Ravi through OneSignal
        post("users/${asha.first}/chats/$chatId/replyMessage", JsonObject().apply {
            // The reply goes straight to the server with the sender's id and token, bypassing any
            // screen, so the server holds a second message before the push is simulated.
            addProperty("userId", asha.first); addProperty("userToken", asha.second); addProperty("message", "Yes, until Friday")
        })
        // A push of type my_message_info naming this chat; the conversation already open for that
        // chat must reload and show the reply. A later test checks that pushes for other chats, of
        // other types or without data do not reload.
        OneSignal.receive(JSONObject().put("notificationType", "my_message_info").put("CHAT_ID", chatId))
        // Waiting on the reply's row, not on a fixed delay, allows for the reload finishing at any
        // time after the push.
        waitFor("the answer shown on the push") { rowWith(conversation.findViewById(R.id.messagesContainer), "Yes, until Friday") }
        drain(conversation)
        // Opening a push of type chat from the sender; the open queues PushNotificationActivity,
        // whose intent is read through shadowOf(app) on the next line rather than through any
        // activity.
        OneSignal.open(JSONObject().put("notificationType", "chat").put("notificationFrom", asha.first).put("CHAT_ID", chatId))
        val push = Robolectric.buildActivity(PushNotificationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // PushNotificationActivity in turn queues the conversation; its chatId extra must be the
        // chat the push named, and the screen built from it must name the sender.
        val fromPush = waitFor("the conversation from the push") { shadowOf(push).nextStartedActivity }
        assertEquals(ChatExchangeActivity::class.java.name, fromPush.component!!.className)
        assertEquals(chatId, fromPush.getStringExtra("chatId"))
        assertEquals("Asha Rao", Robolectric.buildActivity(ChatExchangeActivity::class.java, fromPush).setup().get().findViewById<TextView>(R.id.recipient_name).text.toString())
    }

    // J58: the people who like a post, from the like count of the post in the feed: the list
    // shows them, a row opens the person's profile, its follow button follows the person
    @Test
    fun likesListFromFeedShowsLikersAndLeadsOn() {
        // Two fresh users; the second posts and likes her own post, so the likes list ends up
        // holding exactly her.
        val ravi = signedUp("Ravi Kumar")
        val asha = signedUp("Asha Rao")
        // Asha posts and likes it on her phone
        post("entities/${asha.first}/createActivity", JsonObject().apply {
            // Posted through the server rather than the UI; createActivity is called on the
            // poster's own entity path with her credentials in the body.
            addProperty("userId", asha.first); addProperty("userToken", asha.second)
            addProperty("activityType", "POST"); addProperty("activityTitle", "Open day"); addProperty("activityDescription", "Open day at Mehta College on Monday")
        })
        // Searched while holding the list's own monitor; first throws if no stored activity
        // carries this description, which fails the test here.
        val activityId = synchronized(StubServer.store.activities) {
            StubServer.store.activities.first { it.get("activityDescription").asString == "Open day at Mehta College on Monday" }
        }.get("activityId").asString
        // status true sets the like; the poster's own like is the only one the post gets.
        post("entities/${asha.first}/activities/$activityId/updateLikeStatus", JsonObject().apply {
            addProperty("userId", asha.first); addProperty("userToken", asha.second); addProperty("status", true)
        })
        // Neha follows Asha, and Ravi follows Neha: one connection in common
        val neha = signedUp("Neha Singh")
        // userFollowers maps a followed user's id to the ids of those following them: here a third
        // user follows the poster and the viewer follows the third user, which makes one
        // connection the viewer and the poster have in common. A synchronized LinkedHashSet keeps
        // insertion order and takes adds from several threads.
        StubServer.store.userFollowers.computeIfAbsent(asha.first) { java.util.Collections.synchronizedSet(LinkedHashSet()) }.add(neha.first)
        StubServer.store.userFollowers.computeIfAbsent(neha.first) { java.util.Collections.synchronizedSet(LinkedHashSet()) }.add(ravi.first)
        signIn(ravi)
        val menu = startMenu()
        // Index 2 is the feed tab; the post is found in ExploreFragment's list by its description.
        tab(menu, 2).performClick()
        idle()
        // The chained ?. lets the wait go on while the fragment, its view or its list is not there
        // yet.
        val row = waitFor("the post in the feed") {
            pageView(menu, "ExploreFragment")?.findViewById<RecyclerView>(R.id.recyclerView)?.let { rowWith(it, "Open day at Mehta College on Monday") }
        }
        drain(menu)
        // Tapping the like count queues ConnectionsActivity; its heading must be the Likes string.
        row.findViewById<View>(R.id.liked_count).performClick()
        val next = shadowOf(menu).nextStartedActivity
        assertEquals(ConnectionsActivity::class.java.name, next.component!!.className)
        val likes = Robolectric.buildActivity(ConnectionsActivity::class.java, next).setup().get()
        assertEquals(app.getString(R.string.Likes), likes.findViewById<TextView>(R.id.connections_heading).text.toString())
        val rv = likes.findViewById<RecyclerView>(R.id.connections_recyclerview)
        waitFor("Asha among the likes") { rowWith(rv, "Asha Rao") }
        // One item: the poster, the only user who liked the post.
        assertEquals(1, rv.adapter!!.itemCount)
        // findViewHolderForAdapterPosition returns null for a position not laid out; after the
        // wait above the first row is bound, and the !! fails the test if it is not.
        val liker = rv.findViewHolderForAdapterPosition(0)!!.itemView
        // The common-connection counter of the liker's row reads 1, from the follow chain seeded
        // above.
        assertEquals("1", liker.findViewById<TextView>(R.id.common_connection_count).text.toString())
        liker.findViewById<View>(R.id.connection_layout).performClick()
        assertEquals(ProfileDetailActivity::class.java.name, shadowOf(likes).nextStartedActivity.component!!.className)
        // Ravi follows her from the list
        val follow = liker.findViewById<View>(R.id.follow_connection)
        // The follow button shows because the viewer does not follow the poster yet.
        assertEquals(View.VISIBLE, follow.visibility)
        follow.performClick()
        // After the click the store must list the viewer among the poster's followers.
        waitFor("the follow on the server") { StubServer.store.userFollowers[asha.first]?.takeIf { ravi.first in it } }
        // The row is looked up again through its view holder rather than through the earlier view,
        // since the list may rebind it; its follow button must end GONE.
        waitFor("the follow button gone") { rv.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.follow_connection)?.takeIf { it.visibility == View.GONE } }
    }

    // J61: an institute's contact details as its page opens them: a visitor's tap on the number
    // dials it; its owner changes the website, which the server keeps
    @Test
    fun contactDetailsDialAndOwnerEditsWebsite() {
        // The owner is a signed-up user; the institute itself is written straight into the store.
        val owner = signedUp("Meera Shah")
        val store = StubServer.store
        // newId takes a prefix; the id it returns keys both the business record and its roles.
        val id = store.newId("b")
        store.businesses[id] = JsonObject().apply {
            addProperty("id", id); addProperty("businessName", "Shah Academy"); addProperty("displayName", "Shah Academy")
            addProperty("entityType", "EDUCATION"); addProperty("phoneNo", "98200 12345"); addProperty("webLink", "shah.example.org")
        }
        // businessRoles maps a business id to a map from user id to role; the owner is the only
        // user given one.
        store.businessRoles[id] = ConcurrentHashMap(mapOf(owner.first to "OWNER"))
        signIn(owner)
        // A bare Activity only serves as the context createIntent needs; no institute page is
        // opened in this test.
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        // a visitor's call button
        val call = Robolectric.buildActivity(CommunicationActivity::class.java, CommunicationActivity.createIntent(page, id, "", false,
                hashMapOf(CommunicationTypeEnum.CALL to "98200 12345"))).setup().get()
        // The fourth argument of createIntent was false, for a visitor: the save button is GONE.
        // The map holds the one contact kind the screen shows, with its value.
        assertEquals(View.GONE, call.findViewById<View>(R.id.save).visibility)
        val number = call.findViewById<TextView>(R.id.number_text)
        assertEquals("98200 12345", number.text.toString())
        // A tap on the number queues an ACTION_DIAL intent whose tel: URI keeps the number as
        // given, spaces included.
        number.performClick()
        val dial = shadowOf(call).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:98200 12345", dial.data.toString())

        // the owner's website button (CommunicationClickListener)
        val edit = Robolectric.buildActivity(CommunicationActivity::class.java, CommunicationActivity.createIntent(page, id, "", true,
                hashMapOf(CommunicationTypeEnum.WEB to "shah.example.org"))).setup().get()
        // With true as the fourth argument the same screen edits: it shows the website in an
        // EditText and a save button.
        val web = edit.findViewById<EditText>(R.id.web_edittext)
        assertEquals("shah.example.org", web.text.toString())
        web.setText("www.shahacademy.example.org")
        // Saving sends the new website; the test waits until the store's webLink holds exactly the
        // new value, then until the screen has set RESULT_OK for the screen that opened it.
        edit.findViewById<View>(R.id.save).performClick()
        waitFor("the new website on the server") { store.businesses[id]!!.get("webLink").asString.takeIf { it == "www.shahacademy.example.org" } }
        waitFor("the screen's answer") { shadowOf(edit).resultCode.takeIf { it == Activity.RESULT_OK } }
        // the owner's number, as the formatting watcher shows it ("(202) 555-0123"), is kept
        val phone = Robolectric.buildActivity(CommunicationActivity::class.java, CommunicationActivity.createIntent(page, id, "", true,
                hashMapOf(CommunicationTypeEnum.CALL to ""))).setup().get()
        // An empty CALL value opens an empty number field; digits typed without formatting must
        // reach the store as the same ten digits, whatever formatting the field shows on screen.
        phone.findViewById<EditText>(R.id.number_edittext).setText("2025550123")
        phone.findViewById<View>(R.id.save).performClick()
        waitFor("the new number on the server") { store.businesses[id]!!.get("phoneNo")?.asString?.takeIf { it == "2025550123" } }
        // a visitor's e-mail tap on a device with no mail app says so
        shadowOf(app).checkActivities(true)
        // From the line above on, Robolectric checks that each started intent resolves to an
        // activity and throws ActivityNotFoundException when none does. It is turned on only after
        // the dial intent, so that start was not subject to it.
        val mail = Robolectric.buildActivity(CommunicationActivity::class.java, CommunicationActivity.createIntent(page, id, "", false,
                hashMapOf(CommunicationTypeEnum.EMAIL to "office@shah.example.org"))).setup().get()
        // The email tap's start then fails, and the screen must answer with this toast text.
        mail.findViewById<View>(R.id.email_text).performClick()
        assertEquals("Mail app not found", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    // J57: the profile tab's Networks tile: a new private network made there is kept by the
    // server, its invite screen opens for it, the list shows it on return, and it opens on its followers
    @Test
    fun networkCreatedFromNetworksListIsStoredAndListed() {
        val meera = signedUp("Meera Iyer")
        val asha = signedUp("Asha Rao")
        signIn(meera)
        val menu = startMenu()
        tab(menu, 3).performClick()
        idle()
        // The page is matched by the name it shows; the elvis keeps the comparison on an empty
        // string while the name view or its text is missing.
        val page = waitFor("her profile page") { pageView(menu)?.takeIf { (it.findViewById<TextView>(R.id.name_text)?.text ?: "") == "Meera Iyer" } }
        drain(menu)
        // The Networks tile queues MyNetworkFollowersActivity from the menu.
        page.findViewById<View>(R.id.Networks).performClick()
        val next = shadowOf(menu).nextStartedActivity
        assertEquals(MyNetworkFollowersActivity::class.java.name, next.component!!.className)
        val list = Robolectric.buildActivity(MyNetworkFollowersActivity::class.java, next).setup().get()
        // A new user has no networks, so the count view must show the no_followers string.
        waitFor("no networks yet") { list.findViewById<TextView>(R.id.count).takeIf { it.text.toString() == app.getString(R.string.no_followers) } }
        list.findViewById<View>(R.id.add_network).performClick()
        // The create screen is started for a result; the same request intent is handed back
        // through receiveResult later, so the list takes its RESULT_OK path.
        val toCreate = shadowOf(list).nextStartedActivityForResult
        drain(list)
        val create = Robolectric.buildActivity(CreateNetworkActivity::class.java, toCreate.intent).setup().get()
        create.findViewById<EditText>(R.id.tag_name_textview).setText("Design Alumni")
        // its help icon shows what the kinds of network mean
        create.findViewById<View>(R.id.help).performClick()
        // getLatestDialog is the last dialog shown; it must be showing and contain the
        // private-network explanation, and it is dismissed before the form goes on.
        val tip = ShadowDialog.getLatestDialog()
        assertTrue(tip != null && tip.isShowing && hasText(tip.window!!.decorView, "Private networks need an invitation or approval to join."))
        tip.dismiss()
        // private_tag picks the private kind, which the store later records as tagType PRIVATE.
        create.findViewById<View>(R.id.private_tag).performClick()
        create.findViewById<View>(R.id.create).performClick()
        // After create the screen queues TagReferralActivity; its tagInfo extra must carry the id
        // the server gave the new tag.
        val referral = waitFor("the invite screen") { shadowOf(create).nextStartedActivity }
        assertEquals(TagReferralActivity::class.java.name, referral.component!!.className)
        // single fails on zero or several matches; the user is new in this test, so her one tag is
        // the one just made. The object returned is the store's own, so later edits to it change
        // the server's data.
        val stored = StubServer.store.tags.values.single { it.get("entityId").asString == meera.first }
        assertEquals("Design Alumni", stored.get("tagName").asString)
        assertEquals("PRIVATE", stored.get("tagType").asString)
        assertEquals(stored.get("tagId").asString, (referral.getSerializableExtra("tagInfo") as TagInfo).tagId)

        // the network made, the list loads again; Asha has joined it since
        stored.getAsJsonArray("followers").add(asha.first)
        // The other user was put among the followers straight in the store; RESULT_OK for the
        // create request then makes the list load again and show her count.
        shadowOf(list).receiveResult(toCreate.intent, Activity.RESULT_OK, null)
        val row = waitFor("the new network listed") { rowWith(list.findViewById(R.id.network_card), "Design Alumni") }
        // The count text reads "1 networks" for one network, as the app builds it.
        assertEquals("1 networks", list.findViewById<TextView>(R.id.count).text.toString())
        // and kept on the phone for when the server can't be reached
        val kept = Realm.getDefaultInstance().where(RealmGetEntityTagResponse::class.java).equalTo("entityId", meera.first).findFirst()
        assertEquals(listOf("Design Alumni"), kept!!.myTagResponse.personal.map { it.tagName })
        // the network's followers
        row.findViewById<View>(R.id.program_card_view).performClick()
        // The row's card starts TagFollowersActivity for a result, so it is read from the
        // for-result queue.
        val toFollowers = shadowOf(list).nextStartedActivityForResult.intent
        assertEquals(TagFollowersActivity::class.java.name, toFollowers.component!!.className)
        val followers = Robolectric.buildActivity(TagFollowersActivity::class.java, toFollowers).setup().get()
        val rv = followers.findViewById<RecyclerView>(R.id.tag_follower_recyclerview)
        waitFor("Asha among its followers") { rowWith(rv, "Asha Rao") }
        // One follower: the user added to the array above.
        assertEquals("1 follower", followers.findViewById<TextView>(R.id.tag_follower_count).text.toString())
        // its share link, which the server makes for it
        followers.findViewById<View>(R.id.tag_follower_options).performClick()
        // The options dialog's share item opens a second dialog; link_text stays empty until the
        // server has answered, hence the wait on non-empty text. The link must end in the shareId
        // the store gave the tag.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tag_share).performClick()
        val link = waitFor("the share sheet") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.link_text)?.takeIf { it.text.isNotEmpty() } }.text.toString()
        assertEquals("http://www.share-link.example/t/" + stored.get("shareId").asString, link)
        ShadowDialog.getLatestDialog().dismiss()
        // a swipe takes Asha off it, on the server too
        val swipe = (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        (ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(swipe) as ItemTouchHelper.Callback)
            .onSwiped(rv.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        // ItemTouchHelper attaches to a RecyclerView as one of its item decorations, so it was
        // found among them, single requiring exactly one. Its callback sits in the private
        // mCallback field, read by reflection, and onSwiped was called on it with the first row
        // and LEFT, as a finished swipe would, without faking touch gestures. The swipe asks for
        // confirmation, and the positive button sends the removal.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive).performClick()
        // The store's followers array of the network must end empty.
        waitFor("her off the network") { stored.getAsJsonArray("followers").takeIf { it.size() == 0 } }
        // Asha opens the share link on her phone (signed in there): she is in the network again, her networks open
        signIn(asha)
        // The joiner's menu is started so the app's session is hers before the link arrives.
        drain(startMenu())
        // (tapped in another app, the link reaches the app's router through its manifest)
        val view = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity matches the ACTION_VIEW intent with the BROWSABLE category against the
        // manifest's intent filters and returns null if none matches, which the next assertion
        // then reports.
        view.component = view.resolveActivity(app.packageManager)
        assertEquals(DeepLinkActivity::class.java.name, view.component?.className)
        // DeepLinkActivity built from the resolved intent routes the link: it must queue
        // MyNetworkFollowersActivity, and the network must hold the joiner as its only follower
        // again.
        val opened = Robolectric.buildActivity(DeepLinkActivity::class.java, view).setup().get()
        assertEquals(MyNetworkFollowersActivity::class.java.name, waitFor("the screen the link opens") { shadowOf(opened).nextStartedActivity }.component!!.className)
        assertEquals(listOf(asha.first), tagFollowers(stored))
    }

    // J59: sharing a post from the feed: the share sheet shows its link, copies the message with
    // it, and reposts the post through the repost screen
    @Test
    fun shareSheetFromFeedCopiesLinkAndReposts() {
        val ravi = signedUp("Ravi Kumar")
        val sunita = signedUp("Sunita Patil")
        // Sunita posts on her phone
        post("entities/${sunita.first}/createActivity", JsonObject().apply {
            addProperty("userId", sunita.first); addProperty("userToken", sunita.second)
            addProperty("activityType", "POST"); addProperty("activityTitle", "Scholarship results"); addProperty("activityDescription", "Scholarship results of Patil School are out")
        })
        // The whole activity record is kept, since both its activityId and the shareId the server
        // gave it are needed.
        val posted = synchronized(StubServer.store.activities) {
            StubServer.store.activities.first { it.get("activityDescription").asString == "Scholarship results of Patil School are out" }
        }
        val activityId = posted.get("activityId").asString
        val shareId = posted.get("shareId").asString
        // Robolectric grants these, so permission checks for them in the share path report them
        // held; this is done before the feed opens.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        signIn(ravi)
        val menu = startMenu()
        tab(menu, 2).performClick()
        idle()
        val row = waitFor("the post in the feed") {
            pageView(menu, "ExploreFragment")?.findViewById<RecyclerView>(R.id.recyclerView)?.let { rowWith(it, "Scholarship results of Patil School are out") }
        }
        drain(menu)
        row.findViewById<View>(R.id.share_image).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        // The link the sheet must show: the share-link base followed by the post's shareId.
        val link = "http://www.share-link.example/a/$shareId"
        assertEquals(link, sheet.findViewById<TextView>(R.id.link_text).text.toString())
        sheet.findViewById<View>(R.id.copy_link).performClick()
        // Item 0 of the clipboard's primary clip; the !! fails if nothing was copied.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // The copied message must hold the link and the sharer's name; the clip is passed as the
        // failure message so its text shows if either is missing.
        assertTrue(clip, clip.contains(link) && clip.contains("Ravi Kumar"))
        // The sheet also asks the server about the shared post; store.sent lists the request
        // bodies recorded for that path, and the sheet must then show the answer.
        waitFor("the shared post asked for") { StubServer.store.sent("share/a/$shareId").firstOrNull() }
        waitFor("the shared post's answer") { sharedAnswer(sheet) }

        // The in-app share queues RePostActivity from the menu, the sheet's host.
        sheet.findViewById<View>(R.id.share_link_via_gocheck).performClick()
        val toRepost = shadowOf(menu).nextStartedActivity
        assertEquals(RePostActivity::class.java.name, toRepost.component!!.className)
        val repost = Robolectric.buildActivity(RePostActivity::class.java, toRepost).setup().get()
        assertEquals("Scholarship results", repost.findViewById<TextView>(R.id.repost_title).text.toString())
        repost.findViewById<EditText>(R.id.repost_edittext).setText("Good news for our batch")
        repost.findViewById<View>(R.id.repost_button).performClick()
        // activityReposts maps a post id to a map from reposting user id to the text written; the
        // viewer's entry must be the text typed.
        assertEquals("Good news for our batch", waitFor("the repost on the server") { StubServer.store.activityReposts[activityId]?.get(ravi.first) })
        // isFinishing.takeIf { it } yields true or null, ending the wait only once the screen is
        // finishing.
        waitFor("the repost screen to close") { repost.isFinishing.takeIf { it } }
        // the copied message, shared into the app from another app, opens the post
        val asked = StubServer.store.sent("share/a/$shareId").size
        // An ACTION_SEND of plain text holding the copied message, aimed straight at
        // DeepLinkActivity with setClass so no resolution is needed; the router must find the link
        // in the text and queue PostDetailActivity.
        val fromText = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_SEND).setClass(app, DeepLinkActivity::class.java)
            .setType("text/plain").putExtra(Intent.EXTRA_TEXT, clip)).setup().get()
        assertEquals(PostDetailActivity::class.java.name, waitFor("the post the shared text links") { shadowOf(fromText).nextStartedActivity }.component!!.className)
        // and posted by Asha, whom he sent it to, its link tapped in his feed opens the post too
        val asha = signedUp("Asha Rao")
        post("entities/${asha.first}/createActivity", JsonObject().apply {
            addProperty("userId", asha.first); addProperty("userToken", asha.second); addProperty("activityType", "POST"); addProperty("activityTitle", ""); addProperty("activityDescription", clip)
        })
        val (home, linkRow) = feedRow(app, clip)
        drain(home)
        linkRow.findViewById<View>(R.id.web_info).performClick()
        val opened = waitFor("the post the link opens") { shadowOf(home).nextStartedActivity }
        // The activity_info extra must be the shared post; the safe cast yields null, failing the
        // check, if it is missing or of another type.
        assertEquals("Scholarship results", (opened.getSerializableExtra("activity_info") as? com.zaldelor.model.response.activities.ActivityInfo)?.activityTitle)
        // Exactly two more requests for the shared post since the snapshot, matching the two
        // openings made after it.
        assertEquals(asked + 2, StubServer.store.sent("share/a/$shareId").size)
    }

    // J59, J12: Asha shares Ravi's profile via GoCheck from its page's menu: in Neha's feed the post
    // is Asha's, under her text his profile's card (named as he is, with his info), whose follow
    // button is shown and follows him
    @Test
    fun profileSharedViaGoCheckIsThatProfileInOthersFeed() {
        // Only the profile owner's credentials and the open profile page are needed; the viewer's
        // pair is ignored.
        val (ravi, _, profile) = ashaOnRavisProfile()
        // The info is set on the stored user record after the page loaded; the shared card, loaded
        // later, must show it.
        StubServer.store.users[ravi.first]!!.addProperty("info", "Furniture designer in Pune")
        // Waits until profileAlerts is loaded and the page's user has a user name, which goes into
        // the share path passed next.
        waitFor("his profile") { profile.profileAlerts?.let { profile.user?.userName } }
        // The trailing lambda opens the share from the page's more-options dialog; the other
        // arguments are the sharer's name, the profile's path form and the text to post, which
        // embeds the owner's id so the post is unique in the store.
        shareViaGoCheck(profile, "Asha Rao", "u/${profile.user!!.userName}", "Meet Ravi ${ravi.first}") {
            profile.findViewById<View>(R.id.more_options).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.share_profile).performClick()
        }
        val neha = signedUp("Neha Joshi")
        // A third user is signed in and her home waited for; the feed row is found by the posted
        // text.
        homeOf(neha)
        val row = feedRow(app, "Meet Ravi ${ravi.first}").second
        // The row is the sharer's post, with the shared profile's name and info in its sub card.
        assertEquals("Asha Rao", row.findViewById<TextView>(R.id.profile_name).text.toString())
        assertEquals("Ravi Kumar", row.findViewById<TextView>(R.id.sub_profile_name).text.toString())
        assertTrue(hasText(row.findViewById(R.id.sub_activity_description), "Furniture designer in Pune"))
        val follow = row.findViewById<View>(R.id.follow_image_shared)
        // isShown is true only if the view and every ancestor are visible and it is attached, so a
        // button hidden with its card fails here.
        assertTrue("the follow button is on screen", follow.isShown)
        follow.performClick()
        waitFor("Ravi followed by her") { StubServer.store.userFollowers[ravi.first]?.takeIf { neha.first in it } }
    }

    // J29: Asha shares an institute that has posted nothing via GoCheck from its page: the post is
    // hers, which its page does not count; in Ravi's feed it is the institute's card, with its info
    @Test
    fun instituteSharedViaGoCheckIsSharersPostNotTheInstitutes() {
        val owner = signedUp("Kiran Desai")
        val asha = signedUp("Asha Rao")
        val ravi = signedUp("Ravi Kumar")
        val id = institute(owner.first, "Desai Institute")
        // entityInfo set on the stored business is what the shared card must show as its
        // description.
        StubServer.store.businesses[id]!!.addProperty("entityInfo", "Film and design courses since 1998")
        playServicesMetaData(app)
        val menu = homeOf(asha)
        // Shared from a freshly opened page; the page is opened again afterwards to read the
        // institute's own post count.
        shareViaGoCheck(openInstitute(menu, id), "Asha Rao", "b/$id", "Look at Desai $id")
        val page = openInstitute(menu, id)
        // The count text is empty until loaded; "0 posts" then shows the share was stored as the
        // sharer's post, not the institute's.
        assertEquals("0 posts", waitFor("its posts counted") { page.findViewById<TextView>(R.id.posts_count).text.toString().takeIf { it.isNotEmpty() } })
        homeOf(ravi)
        val row = feedRow(app, "Look at Desai $id").second
        // In another viewer's feed the row's sub card names the institute and shows its info.
        assertEquals("Desai Institute", row.findViewById<TextView>(R.id.sub_profile_name).text.toString())
        assertTrue(hasText(row.findViewById(R.id.sub_activity_description), "Film and design courses since 1998"))
    }

    // J59: Ravi's share of an exam is, in Asha's feed, the exam's card named as the exam; she shares
    // it again via GoCheck from the card: in her activities it is the exam's card under her text
    @Test
    fun examSharedViaGoCheckIsTheExamsCardInSharersActivities() {
        val ravi = signedUp("Ravi Kumar")
        val asha = signedUp("Asha Rao")
        // The exam record goes straight into the store; its name and the posted texts embed its
        // id, so they are unique among all stored activities.
        val examId = StubServer.store.newId("e")
        StubServer.store.exams[examId] = JsonObject().apply {
            addProperty("examId", examId); addProperty("examName", "NID DAT $examId"); addProperty("examInfo", "The design aptitude test of the NID")
        }
        // The share is posted on the exam's entity path by the first user, with type
        // SHARE_EXAM_DETAIL.
        post("entities/$examId/createActivity", JsonObject().apply {
            addProperty("userId", ravi.first); addProperty("userToken", ravi.second); addProperty("activityType", "SHARE_EXAM_DETAIL")
            addProperty("activityTitle", "NID DAT $examId"); addProperty("activityDescription", "Sitting it in May $examId")
        })
        homeOf(asha)
        // feedRow gives the host activity and the row; the row's sub card must be named after the
        // exam.
        val (home, card) = feedRow(app, "Sitting it in May $examId")
        assertEquals("NID DAT $examId", card.findViewById<TextView>(R.id.sub_profile_name).text.toString())
        drain(home)
        // The share button on the shared card; the sheet it opens asks the server for the exam's
        // profile through the getExamProfieInfo path, spelled as the route is, and the test waits
        // for the request and then for the sheet's answer.
        card.findViewById<View>(R.id.share_image_shared).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        waitFor("the exam asked for") { StubServer.store.sent("users/exams/$examId/getExamProfieInfo").firstOrNull() }
        waitFor("the exam's answer") { sharedAnswer(sheet) }
        // The in-app share queues RePostActivity from the home screen; the text typed is the
        // repost's own, again made unique by the exam id.
        sheet.findViewById<View>(R.id.share_link_via_gocheck).performClick()
        val repost = Robolectric.buildActivity(RePostActivity::class.java, waitFor("the repost screen") { shadowOf(home).nextStartedActivity }).setup().get()
        repost.findViewById<EditText>(R.id.repost_edittext).setText("Who else is sitting it? $examId")
        repost.findViewById<View>(R.id.repost_button).performClick()
        waitFor("the share to be posted") { repost.takeIf { it.isFinishing } }
        // Index 3 switches to the profile tab, whose YourActivities tile queues MyActivities.
        tab(home, 3).performClick()
        idle()
        val tile = waitFor("the your-activities tile") { pageView(home)?.findViewById<View>(R.id.YourActivities) }
        drain(home)
        tile.performClick()
        val mine = Robolectric.buildActivity(MyActivities::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // In the user's own activities the row has her text and, under it, the exam's card with
        // the info from the exam's record.
        val row = waitFor("her share in her activities") { rowWith(mine.findViewById(R.id.myactivities_posted_recycler_view), "Who else is sitting it? $examId") }
        assertEquals("NID DAT $examId", row.findViewById<TextView>(R.id.sub_profile_name).text.toString())
        assertTrue(hasText(row.findViewById(R.id.sub_activity_description), "The design aptitude test of the NID"))
    }

    // J26: an article's row in the article search shows the comments and reposts it has
    @Test
    fun articleRowShowsItsCommentsAndReposts() {
        val ravi = signedUp("Ravi Kumar")
        val asha = signedUp("Asha Rao")
        // Builds a body holding a user's credentials; callers add the call's own fields to it.
        fun by(user: Pair<String, String>) = JsonObject().apply { addProperty("userId", user.first); addProperty("userToken", user.second) }
        post("entities/${ravi.first}/upsertArticle", by(ravi).apply {
            // An empty articleId makes a new article; the title embeds the author's id, so the
            // search below matches only this test's article.
            addProperty("articleId", ""); addProperty("articleTitle", "Portfolio tips ${ravi.first}"); addProperty("articleShortDescription", "What reviewers look for")
            addProperty("articlePublishDate", System.currentTimeMillis())
        })
        // The article is found among the store's activities by its title; ?. skips activities
        // without a title instead of throwing.
        val articleId = synchronized(StubServer.store.activities) { StubServer.store.activities.first { it.get("activityTitle")?.asString == "Portfolio tips ${ravi.first}" } }.get("activityId").asString
        // One repost and one comment by the second user, so both counts on the row must read 1.
        post("entities/${asha.first}/activities/$articleId/repostActivity", by(asha).apply { addProperty("activityDescription", "Useful") })
        post("entities/${asha.first}/activities/$articleId/addComment", by(asha).apply { addProperty("comment", "Thanks Ravi") })
        signIn(asha)
        // The search screen gets an empty set of skills, the USER role and the node of the profile
        // whose articles are searched.
        val search = Robolectric.buildActivity(ArticleSearchActivity::class.java, Intent(app, ArticleSearchActivity::class.java)
            .putExtra("SELECTED_SKILLS_INTENT", HashSet<String>()).putExtra("USER_ROLE", UserRoleEnum.USER)
            .putExtra("PROFILE_NODE", ProfileNode().apply { id = ravi.first; name = "Ravi Kumar"; nodeType = "user" })).setup().get()
        // Typing the query is the only step taken before the test waits for the matching row.
        search.findViewById<EditText>(R.id.inputSearch).setText("Portfolio tips")
        val row = waitFor("the article") { rowWith(search.findViewById(R.id.articlesRecyclerview), "Portfolio tips ${ravi.first}") }
        assertEquals("1", row.findViewById<TextView>(R.id.reposts_count).text.toString())
        assertEquals("1", row.findViewById<TextView>(R.id.comments_count).text.toString())
    }

    // J60/J69 rule: only a chat push for the open conversation reloads it; one for another chat,
    // a push of another type with its chat id, or a push without data, leaves it alone
    @Test
    fun chatPushForOtherConversationDoesNotReload() {
        val ravi = signedUp("Ravi Kumar")
        val asha = signedUp("Asha Rao")
        // openChat on the recipient's path with the sender's credentials and a first message; the
        // answer carries the new chat's id.
        val chatId = post("users/${ravi.first}/openChat", JsonObject().apply {
            addProperty("userId", asha.first); addProperty("userToken", asha.second); addProperty("message", "Hello Ravi")
        }).get("chatId").asString
        signIn(ravi)
        // A bare activity is the context for the conversation intent; no list or profile screen is
        // involved.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ashaNode = ProfileNode().apply { id = asha.first; name = "Asha Rao"; nodeType = "user"; profilePic = "" }
        val raviNode = ProfileNode().apply { id = ravi.first; name = "Ravi Kumar"; nodeType = "user"; profilePic = "" }
        // newIntent gets the other party's node, then the signed-in user's node, then the chat id,
        // with null as the last argument.
        val chat = Robolectric.buildActivity(ChatExchangeActivity::class.java,
                ChatExchangeActivity.IntentFactory.newIntent(host, ashaNode, raviNode, chatId, null)).setup().get()
        waitFor("the conversation") { rowWith(chat.findViewById(R.id.messagesContainer), "Hello Ravi") }
        // The getMessages path for this chat; store.sent must have recorded exactly one load after
        // opening.
        val loads = "users/${ravi.first}/chats/$chatId/getMessages"
        assertEquals(1, StubServer.store.sent(loads).size)
        // Three pushes the conversation must ignore: the chat type for another chat id, another
        // type naming this chat, and a push with no data at all.
        OneSignal.receive(JSONObject().put("notificationType", "my_message_info").put("CHAT_ID", "c-other"))
        OneSignal.receive(JSONObject().put("notificationType", "my_business_message_info").put("CHAT_ID", chatId))
        OneSignal.receive(null)
        // Loops for half a second, calling idle and sleeping 20 ms each round (about 25 rounds),
        // so a reload started by those pushes would have time to reach the server before the count
        // is read again.
        val end = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        assertEquals(1, StubServer.store.sent(loads).size)
    }


    // J60: a visitor writes to an institute from its page's chat button; its owner finds the chat
    // in the page's messages and answers as the institute
    @Test
    fun instituteChatFromItsPageIsAnsweredByItsOwner() {
        val owner = signedUp("Kiran Desai")
        val visitor = signedUp("Asha Rao")
        val store = StubServer.store
        val id = store.newId("b")
        store.businesses[id] = JsonObject().apply {
            addProperty("id", id); addProperty("businessName", "Desai Institute"); addProperty("displayName", "Desai Institute")
            addProperty("entityType", "EDUCATION"); addProperty("publishStatus", true); addProperty("statusMessage", ""); addProperty("location", "Pune")
            addProperty("emailId", "office@desai.example"); addProperty("phoneNo", "+919800000001"); addProperty("webLink", "desai.example.org")
        }
        store.businessRoles[id] = ConcurrentHashMap(mapOf(owner.first to "OWNER"))
        playServicesMetaData(app)
        signIn(visitor)
        val visitorPage = openInstitute(startMenu(), id)
        val chatButton = visitorPage.findViewById<View>(R.id.chat_business)
        // All three must hold in one poll: the chat button visible, profileAlerts loaded and the
        // page seeing the institute as published.
        waitFor("the chat button") { chatButton.takeIf { it.visibility == View.VISIBLE && visitorPage.profileAlerts != null && visitorPage.isPublished } }
        chatButton.performClick()
        val toChat = shadowOf(visitorPage).nextStartedActivity
        assertEquals(ChatExchangeActivity::class.java.name, toChat.component!!.className)
        val chat = Robolectric.buildActivity(ChatExchangeActivity::class.java, toChat).setup().get()
        // The chat header names the institute, not its owner.
        assertEquals("Desai Institute", chat.findViewById<TextView>(R.id.recipient_name).text.toString())
        chat.findViewById<EditText>(R.id.messageEdit).setText("When do admissions close?")
        chat.findViewById<View>(R.id.chatSendButton).performClick()
        val chatId = waitFor("the new chat") { chat.chatId?.takeIf { it.isNotEmpty() } }
        // UserRoutes.ids must give the chat's parties as the visitor's id, then the institute's
        // id.
        assertEquals(listOf(visitor.first, id), UserRoutes.ids(store.chats[chatId]!!))

        // the owner's page: its Messages list, the chat, the answer sent as the institute
        signIn(owner)
        val page = openInstitute(startMenu(), id)
        // owner_messages is the owner's tile for the institute's chats; it queues MessagesActivity
        // from the page.
        page.findViewById<View>(R.id.owner_messages).performClick()
        val toList = shadowOf(page).nextStartedActivity
        assertEquals(MessagesActivity::class.java.name, toList.component!!.className)
        val list = Robolectric.buildActivity(MessagesActivity::class.java, toList).setup().get()
        val row = waitFor("the chat row") { rowWith(list.findViewById(R.id.messages_recycler_view), "When do admissions close?") }
        assertTrue(hasText(row, "Asha Rao"))
        row.findViewById<View>(R.id.chat_row).performClick()
        val conversation = Robolectric.buildActivity(ChatExchangeActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        waitFor("the question in the conversation") { rowWith(conversation.findViewById(R.id.messagesContainer), "When do admissions close?") }
        conversation.findViewById<EditText>(R.id.messageEdit).setText("On the 30th")
        conversation.findViewById<View>(R.id.chatSendButton).performClick()
        // The answer is the second stored message; its user id must be the institute's id, so the
        // owner wrote as the institute.
        val answer = waitFor("the answer on the server") { store.chats[chatId]!!.getAsJsonArray("messages").takeIf { it.size() == 2 }?.get(1)?.asJsonObject }
        assertEquals("On the 30th", answer.get("message").asString)
        assertEquals(id, answer.getAsJsonObject("user").get("id").asString)
    }


    // J58: the connections a user has in common with another, from the counter of his profile
    // page: the people following him whom she follows, and no other follower of his
    @Test
    fun commonConnectionsFromProfilePageListThem() {
        val ravi = signedUp("Ravi Kumar")
        val asha = signedUp("Asha Rao")
        val followers = StubServer.store.userFollowers
        // follow(who, whom) records who among whom's followers, in the same map layout used
        // elsewhere in this class.
        fun follow(who: String, whom: String) = followers.computeIfAbsent(whom) { java.util.Collections.synchronizedSet(LinkedHashSet()) }.add(who)
        // Each of six friends follows the profile's owner and is followed by the viewer, which
        // gives six connections in common.
        for (name in listOf("Anil Joshi", "Bina Patel", "Chetan Rao", "Divya Nair", "Esha Gupta", "Farhan Ali")) {
            val friend = signedUp(name)
            follow(friend.first, ravi.first)
            follow(asha.first, friend.first)
        }
        // One more follower of the owner whom the viewer does not follow; this user must not be
        // listed.
        follow(signedUp("Neha Verma").first, ravi.first)
        signIn(asha)
        val menu = startMenu()
        val raviNode = ProfileNode().apply { id = ravi.first; name = "Ravi Kumar"; nodeType = "user"; profilePic = "" }
        // createIntent, not createProfileIntent, opens this page, with the menu as its context.
        val page = Robolectric.buildActivity(ProfileDetailActivity::class.java, ProfileDetailActivity.createIntent(menu, raviNode)).setup().get()
        // With six in common the counter must read "+1", and the layout around it must be visible.
        waitFor("the common connections card") { page.findViewById<TextView>(R.id.cc_count).takeIf { it.text.toString() == "+1" } }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.cc_count_layout).visibility)
        drain(page)
        page.findViewById<View>(R.id.cc_count).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(ConnectionsActivity::class.java.name, next.component!!.className)
        val list = Robolectric.buildActivity(ConnectionsActivity::class.java, next).setup().get()
        // The list opened from the counter is headed Common Connects.
        assertEquals("Common Connects", list.findViewById<TextView>(R.id.connections_heading).text.toString())
        val rv = list.findViewById<RecyclerView>(R.id.connections_recyclerview)
        waitFor("Anil among them") { rowWith(rv, "Anil Joshi") }
        // Six items, one per common friend; rowWith only looks at rows laid out, none of which may
        // be the seventh follower.
        assertEquals(6, rv.adapter!!.itemCount)
        assertEquals(null, rowWith(rv, "Neha Verma"))
    }


    // J57: an institute's network, from its owner's followers tile: its followers, an invite to
    // one of the owner's contacts, then another made its moderator; the server keeps both
    @Test
    fun instituteNetworkGetsAModeratorFromItsOwnersContacts() {
        val owner = signedUp("Kiran Desai")
        val asha = signedUp("Asha Rao")
        val store = StubServer.store
        val id = store.newId("b")
        store.businesses[id] = JsonObject().apply {
            addProperty("id", id); addProperty("businessName", "Desai Institute"); addProperty("displayName", "Desai Institute")
            addProperty("entityType", "EDUCATION"); addProperty("publishStatus", true); addProperty("statusMessage", ""); addProperty("location", "Pune")
            addProperty("emailId", "office@desai.example"); addProperty("phoneNo", "+919800000001"); addProperty("webLink", "desai.example.org")
        }
        store.businessRoles[id] = ConcurrentHashMap(mapOf(owner.first to "OWNER"))
        val tagId = store.newId("t")
        // The network is stored as raw JSON: public, belonging to the institute's id, with the
        // second user as its only follower and no moderators.
        store.tags[tagId] = JsonParser.parseString("""{"tagId": "$tagId", "tagName": "Desai Alumni", "tagType": "PUBLIC", "tagGrade": "CUSTOM",
            "entityId": "$id", "followers": ["${asha.first}"], "tagModerator": []}""").asJsonObject
        val contact = signedUp("Ravi Kumar")
        // The owner is followed by the network's member and by the contact; the invite screen
        // below must offer the contact and leave out the member already in it.
        store.userFollowers.computeIfAbsent(owner.first) { java.util.Collections.synchronizedSet(LinkedHashSet()) }.apply { add(asha.first); add(contact.first) }
        playServicesMetaData(app)
        signIn(owner)
        val page = openInstitute(startMenu(), id)
        // The owner's tiles are tapped only once profileAlerts is loaded.
        waitFor("the owner's tiles") { page.profileAlerts }
        page.findViewById<View>(R.id.owner_followers).performClick()
        val toNetworks = shadowOf(page).nextStartedActivity
        assertEquals(BusinessTagFollowersActivity::class.java.name, toNetworks.component!!.className)
        val networks = Robolectric.buildActivity(BusinessTagFollowersActivity::class.java, toNetworks).setup().get()
        val row = waitFor("the network listed") { rowWith(networks.findViewById(R.id.network_card), "Desai Alumni") }
        row.findViewById<View>(R.id.program_card_view).performClick()
        // The network's card starts the followers screen for a result, so its intent is read from
        // the for-result queue.
        val followers = Robolectric.buildActivity(TagFollowersActivity::class.java, shadowOf(networks).nextStartedActivityForResult.intent).setup().get()
        waitFor("Asha among its followers") { rowWith(followers.findViewById(R.id.tag_follower_recyclerview), "Asha Rao") }
        // the network's invite: the owner's contacts not in it yet
        followers.findViewById<View>(R.id.tag_follower_options).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.invite_people).performClick()
        val invite = Robolectric.buildActivity(TagReferralActivity::class.java, shadowOf(followers).nextStartedActivity).setup().get()
        val ravi = waitFor("Ravi to invite") { rowWith(invite.findViewById(R.id.tag_referral_recyclerview), "Ravi Kumar") }
        assertEquals(null, rowWith(invite.findViewById(R.id.tag_referral_recyclerview), "Asha Rao"))
        // Ticking the contact and pressing add sends one invite; the store's invited array must
        // then hold exactly the contact's id.
        ravi.findViewById<View>(R.id.reference_follow_image).performClick()
        invite.findViewById<View>(R.id.tag_refernece_add).performClick()
        assertEquals(contact.first, waitFor("the invite on the server") { store.tags[tagId]!!.getAsJsonArray("invited")?.takeIf { it.size() == 1 } }[0].asString)
        // and its moderators
        followers.findViewById<View>(R.id.tag_follower_options).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.manage_tag_admins).performClick()
        val toAdmins = shadowOf(followers).nextStartedActivity
        assertEquals(ManageTagAdminActivity::class.java.name, toAdmins.component!!.className)
        val admins = Robolectric.buildActivity(ManageTagAdminActivity::class.java, toAdmins).setup().get()
        waitFor("no moderators yet") { admins.findViewById<View>(R.id.no_admins_allocated_text).takeIf { it.visibility == View.VISIBLE } }
        // add_admin opens the contact chooser for a result.
        admins.findViewById<View>(R.id.add_admin).performClick()
        val toChoose = shadowOf(admins).nextStartedActivityForResult
        val choose = Robolectric.buildActivity(ChooseContactsActivity::class.java, toChoose.intent).setup().get()
        val pick = waitFor("Asha among the contacts") { rowWith(choose.findViewById(R.id.choose_contacts_recyclerview), "Asha Rao") }
        pick.findViewById<View>(R.id.reference_follow_image).performClick()
        choose.findViewById<View>(R.id.add_button).performClick()
        // Pressing add finishes the chooser at once.
        assertTrue(choose.isFinishing)
        // Robolectric does not carry a result from one built activity to another, so the chooser's
        // result code and intent are handed to the moderators screen by hand.
        shadowOf(admins).receiveResult(toChoose.intent, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
        assertTrue(hasText(admins.findViewById(R.id.share_admin_layout), "Asha Rao"))
        // her row's remove icon lies within the screen
        idle()
        // The first child of the moderators layout is the chosen member's row; its remove icon
        // must have a width and lie between 0 and the display width in the screen coordinates
        // getLocationOnScreen writes into the two-int array.
        val remove = admins.findViewById<ViewGroup>(R.id.share_admin_layout).getChildAt(0).findViewById<View>(R.id.follow_contact_repost)
        val at = IntArray(2).also { remove.getLocationOnScreen(it) }
        assertTrue(remove.width > 0 && at[0] >= 0 && at[0] + remove.width <= app.resources.displayMetrics.widthPixels)
        // Update sends the moderators; the store's array must then hold exactly the member's id.
        admins.findViewById<View>(R.id.update).performClick()
        waitFor("the moderator on the server") { store.tags[tagId]!!.getAsJsonArray("tagModerator").takeIf { it.size() == 1 } }
        assertEquals(asha.first, store.tags[tagId]!!.getAsJsonArray("tagModerator")[0].asString)
        // with Ravi a moderator too, both show, and an Update with no change keeps both
        val two = store.tags[tagId]!!.getAsJsonArray("tagModerator").apply { add(contact.first) }
        followers.findViewById<View>(R.id.tag_follower_options).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.manage_tag_admins).performClick()
        val again = Robolectric.buildActivity(ManageTagAdminActivity::class.java, shadowOf(followers).nextStartedActivity).setup().get()
        waitFor("both moderators") { again.findViewById<ViewGroup>(R.id.share_admin_layout).takeIf { it.childCount == 2 } }
        again.findViewById<View>(R.id.update).performClick()
        // two is the stored moderators array object to which the contact was added directly; !==
        // compares identity, so the wait ends once the server has replaced that array, which shows
        // an Update with no change was still sent. Both ids must be in the new array.
        val kept = waitFor("the Update on the server") { store.tags[tagId]!!.getAsJsonArray("tagModerator").takeIf { it !== two } }
        assertEquals(setOf(asha.first, contact.first), kept.map { it.asString }.toSet())
        // Ravi taken off in the contacts chooser is no longer sent as a moderator
        followers.findViewById<View>(R.id.tag_follower_options).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.manage_tag_admins).performClick()
        val third = Robolectric.buildActivity(ManageTagAdminActivity::class.java, shadowOf(followers).nextStartedActivity).setup().get()
        waitFor("both moderators again") { third.findViewById<ViewGroup>(R.id.share_admin_layout).takeIf { it.childCount == 2 } }
        // Ticking a contact already chosen takes him off the selection, so the Update sends only
        // the remaining moderator; kept is the identity marker this time.
        tickInContactsChooser(third, "Ravi Kumar")
        third.findViewById<View>(R.id.update).performClick()
        val left = waitFor("the Update without Ravi on the server") { store.tags[tagId]!!.getAsJsonArray("tagModerator").takeIf { it !== kept } }
        assertEquals(listOf(asha.first), left.map { it.asString })
        // Ravi finds the invite on his list tab and accepts it: he joins the network
        signIn(contact)
        val home = startMenu()
        // Index 1 shows NotificationsFragment, whose invite container must hold the one invite;
        // its accept button joins the network.
        tab(home, 1).performClick()
        waitFor("his invite") { pageView(home, "NotificationsFragment")?.findViewById<ViewGroup>(R.id.invite_container)?.takeIf { it.childCount == 1 } }
            .getChildAt(0).findViewById<View>(R.id.accept).performClick()
        waitFor("him among its followers") { tagFollowers(store.tags[tagId]!!).takeIf { contact.first in it } }
    }


    // J57: an institute's owner makes a network from its followers tile; a follower of the
    // institute finds it behind the page's network button and joins it
    @Test
    fun instituteNetworkMadeByItsOwnerIsJoinedFromItsPage() {
        val owner = signedUp("Kiran Desai")
        val asha = signedUp("Asha Rao")
        val store = StubServer.store
        val id = institute(owner.first, "Desai Institute")
        playServicesMetaData(app)
        signIn(owner)
        val page = openInstitute(startMenu(), id)
        waitFor("the owner's tiles") { page.profileAlerts }
        page.findViewById<View>(R.id.owner_followers).performClick()
        val networks = Robolectric.buildActivity(BusinessTagFollowersActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // Waits until the networks list has asked getMyTags for the institute and its TagAdapter
        // has a tagTemplate, so the list is loaded before add is pressed.
        waitFor("its networks asked for") { store.sent("business/$id/getMyTags").firstOrNull()?.takeIf { (networks.findViewById<RecyclerView>(R.id.network_card).adapter as TagAdapter).tagTemplate != null } }
        idle()
        networks.findViewById<View>(R.id.add_network).performClick()
        val create = Robolectric.buildActivity(CreateNetworkActivity::class.java, shadowOf(networks).nextStartedActivityForResult.intent).setup().get()
        drain(networks)
        create.findViewById<EditText>(R.id.tag_name_textview).setText("Desai Parents")
        create.findViewById<View>(R.id.create).performClick()
        val referral = waitFor("the invite screen") { shadowOf(create).nextStartedActivity }
        assertEquals(TagReferralActivity::class.java.name, referral.component!!.className)
        // The only tag whose entityId is the institute's id is the one just made.
        val stored = store.tags.values.single { it.get("entityId").asString == id }
        assertEquals("Desai Parents", stored.get("tagName").asString)
        assertEquals(stored.get("tagId").asString, (referral.getSerializableExtra("tagInfo") as TagInfo).tagId)

        // Asha, who follows the institute, joins it from the page
        store.businessFollowers.computeIfAbsent(id) { java.util.Collections.synchronizedSet(LinkedHashSet()) }.add(asha.first)
        // The second user was recorded among the institute's followers just above; her page must
        // then show the network button.
        signIn(asha)
        val visitor = openInstitute(startMenu(), id)
        val button = waitFor("the network button") { visitor.findViewById<View>(R.id.follow_network_button).takeIf { it.visibility == View.VISIBLE } }
        button.performClick()
        // The latest dialog counts only if it has a tag_name view, so an earlier dialog is not
        // taken for the networks sheet.
        val sheet = waitFor("the networks sheet") { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<View>(R.id.tag_name) != null } }
        assertEquals("Desai Parents", sheet.findViewById<TextView>(R.id.tag_name).text.toString())
        // A DOWN and an UP are dispatched to the clickable view instead of performClick, which
        // runs only an OnClickListener; dispatched events also reach the view's touch handling.
        // Both events sit at 0,0 with zero times.
        sheet.findViewById<View>(R.id.clickable).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        sheet.findViewById<View>(R.id.clickable).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // The row's status reads the Joined string while the sheet is still open.
        assertEquals(app.getString(R.string.Joined), sheet.findViewById<TextView>(R.id.follow_status).text.toString())
        sheet.dismiss()
        // After the sheet is dismissed the network's followers must come to include her.
        waitFor("her among its followers") { tagFollowers(stored).takeIf { asha.first in it } }
    }

    // J57: a network of the institute joined and then left again before its sheet closes is sent
    // as left
    @Test
    fun instituteNetworkJoinedAndLeftBeforeTheSheetClosesIsSentAsLeft() {
        val owner = signedUp("Kiran Desai")
        val asha = signedUp("Asha Rao")
        val store = StubServer.store
        val id = institute(owner.first, "Desai Institute")
        val tagId = store.newId("t")
        // A public network of the institute with no followers.
        store.tags[tagId] = JsonParser.parseString("""{"tagId": "$tagId", "tagName": "Desai Parents", "tagType": "PUBLIC",
            "entityId": "$id", "followers": []}""").asJsonObject
        store.businessFollowers.computeIfAbsent(id) { java.util.Collections.synchronizedSet(LinkedHashSet()) }.add(asha.first)
        playServicesMetaData(app)
        signIn(asha)
        val page = openInstitute(startMenu(), id)
        waitFor("the network button") { page.findViewById<View>(R.id.follow_network_button).takeIf { it.visibility == View.VISIBLE } }.performClick()
        val sheet = waitFor("the networks sheet") { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<View>(R.id.tag_name) != null } }
        // Two taps, each a DOWN then an UP: the first joins, the second leaves, so the status
        // reads Join again before the sheet closes.
        repeat(2) {
            sheet.findViewById<View>(R.id.clickable).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            sheet.findViewById<View>(R.id.clickable).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        }
        assertEquals(app.getString(R.string.Join), sheet.findViewById<TextView>(R.id.follow_status).text.toString())
        sheet.dismiss()
        // The first body recorded for the institute's updateTagsFollowStatus path.
        val sent = waitFor("the change sent") { store.sent("business/$id/updateTagsFollowStatus").firstOrNull() }
        // Its tags array must be exactly one pair of this tag's id and followStatus false: the
        // final state, not a join followed by a leave.
        assertEquals(listOf(tagId to false), sent.getAsJsonArray("tags").map { it.asJsonObject.get("tagId").asString to it.asJsonObject.get("followStatus").asBoolean })
    }

    // J57: a program's owner makes a network from the program page's followers tile; it is
    // listed there, shows its followers, takes an invite and a moderator, and is dropped
    @Test
    fun programNetworkMadeFromItsPageIsManagedAndDropped() {
        val owner = signedUp("Kiran Desai")
        val asha = signedUp("Asha Rao")
        val ravi = signedUp("Ravi Kumar")
        val store = StubServer.store
        val id = institute(owner.first, "Desai Institute")
        // newId with an empty prefix keys the program record.
        val itemId = store.newId("")
        store.programs[itemId] = JsonObject().apply {
            addProperty("itemId", itemId); addProperty("businessId", id); addProperty("businessName", "Desai Institute")
            addProperty("businessLocation", "Pune"); addProperty("businessType", "EDUCATION"); addProperty("itemName", "Film Making")
            add("businessGeoPoint", JsonObject().apply { addProperty("lat", 18.52); addProperty("lon", 73.85) })
            addProperty("itemInfo", "A year of shooting and editing"); addProperty("itemType", "Diploma"); addProperty("publishStatus", true)
        }
        store.userFollowers.computeIfAbsent(owner.first) { java.util.Collections.synchronizedSet(LinkedHashSet()) }.apply { add(asha.first); add(ravi.first) }
        playServicesMetaData(app)
        signIn(owner)
        startMenu()
        // Set by the callback below; the page is built only once a wait sees it non-null.
        var info: ItemProfileInfo? = null
        // getItemProfileInfo fetches the program as ItemProfileInfo; an error is turned into an
        // AssertionError thrown from the callback.
        GenericApis(app).getItemProfileInfo(id, itemId, object : ResultCallback {
            override fun onSuccess(result: Any?) { info = result as ItemProfileInfo }
            override fun onError(throwable: Throwable) { throw AssertionError(throwable) }
        })
        // as a program row opens the page
        val page = Robolectric.buildActivity(ProgramDetailActivity::class.java,
                ProgramDetailActivity.createIntent(app, waitFor("the program") { info }, ItemMenuType.INFO)).setup().get()
        waitFor("the owner's tiles") { page.profileAlerts }
        drain(page)
        page.findViewById<View>(R.id.owner_followers).performClick()
        val networks = Robolectric.buildActivity(BusinessTagFollowersActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // The program's getMyTags path must have been asked and the adapter must have its
        // tagTemplate before add is pressed.
        waitFor("no networks yet") { store.sent("business/$id/items/$itemId/getMyTags").firstOrNull()?.takeIf { (networks.findViewById<RecyclerView>(R.id.network_card).adapter as TagAdapter).tagTemplate != null } }
        idle()
        networks.findViewById<View>(R.id.add_network).performClick()
        val toCreate = shadowOf(networks).nextStartedActivityForResult
        drain(networks)
        val create = Robolectric.buildActivity(CreateNetworkActivity::class.java, toCreate.intent).setup().get()
        create.findViewById<EditText>(R.id.tag_name_textview).setText("Film Alumni")
        create.findViewById<View>(R.id.create).performClick()
        val referral = waitFor("the invite screen") { shadowOf(create).nextStartedActivity }
        assertEquals(TagReferralActivity::class.java.name, referral.component!!.className)
        // The program's network is stored with the program's item id as entityId, not the
        // institute's.
        val stored = store.tags.values.single { it.get("entityId").asString == itemId }
        assertEquals("Film Alumni", stored.get("tagName").asString)

        // Asha has joined it since; the list loads again and opens it on its followers
        stored.getAsJsonArray("followers").add(asha.first)
        // The second user was put among the followers straight in the store; RESULT_OK for the
        // create request makes the list load again and show the network.
        shadowOf(networks).receiveResult(toCreate.intent, Activity.RESULT_OK, null)
        val row = waitFor("the network listed") { rowWith(networks.findViewById(R.id.network_card), "Film Alumni") }
        row.findViewById<View>(R.id.program_card_view).performClick()
        val followers = Robolectric.buildActivity(TagFollowersActivity::class.java, shadowOf(networks).nextStartedActivityForResult.intent).setup().get()
        waitFor("Asha among its followers") { rowWith(followers.findViewById(R.id.tag_follower_recyclerview), "Asha Rao") }
        // an invite to Ravi, one of the owner's contacts not in it
        followers.findViewById<View>(R.id.tag_follower_options).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.invite_people).performClick()
        val invite = Robolectric.buildActivity(TagReferralActivity::class.java, shadowOf(followers).nextStartedActivity).setup().get()
        val toInvite = waitFor("Ravi to invite") { rowWith(invite.findViewById(R.id.tag_referral_recyclerview), "Ravi Kumar") }
        assertEquals(null, rowWith(invite.findViewById(R.id.tag_referral_recyclerview), "Asha Rao"))
        toInvite.findViewById<View>(R.id.reference_follow_image).performClick()
        invite.findViewById<View>(R.id.tag_refernece_add).performClick()
        // invited must hold exactly the contact's id.
        waitFor("the invite on the server") { stored.getAsJsonArray("invited")?.takeIf { it.size() == 1 && it[0].asString == ravi.first } }
        // Asha made its moderator
        followers.findViewById<View>(R.id.tag_follower_options).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.manage_tag_admins).performClick()
        val admins = Robolectric.buildActivity(ManageTagAdminActivity::class.java, shadowOf(followers).nextStartedActivity).setup().get()
        waitFor("no moderators yet") { admins.findViewById<View>(R.id.no_admins_allocated_text).takeIf { it.visibility == View.VISIBLE } }
        // tickInContactsChooser covers add, the tick and handing the result back.
        tickInContactsChooser(admins, "Asha Rao")
        admins.findViewById<View>(R.id.update).performClick()
        waitFor("the moderator on the server") { stored.getAsJsonArray("tagModerator").takeIf { it.size() == 1 && it[0].asString == asha.first } }
        // and the network dropped
        followers.findViewById<View>(R.id.tag_follower_options).performClick()
        // drop_access and its confirmation remove the network.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.drop_access).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive).performClick()
        // true.takeIf yields non-null only once no stored tag has the program's id; the followers
        // screen must then be finishing.
        waitFor("the network gone") { true.takeIf { store.tags.values.none { it.get("entityId").asString == itemId } } }
        waitFor("its page to close") { followers.takeIf { it.isFinishing } }
    }

    // J59: a post reported as inappropriate from its page's menu, reached from the feed
    @Test
    fun postReportedFromItsPageReachesTheServer() {
        val ravi = signedUp("Ravi Kumar")
        // nanoTime makes the id unique among activities in the shared store.
        val activityId = "act-" + System.nanoTime()
        // Put at index 0 of the store's activity list, ahead of every other stored activity; owner
        // and actor are a business node, and statistics, status and other details are empty
        // objects.
        StubServer.store.activities.add(0, JsonParser.parseString("""{
            "activityId": "$activityId", "nodeId": 4245, "activityType": "post",
            "activityTitle": "Free laptops", "activityDescription": "Free laptops for all who sign up today",
            "activityTimeStamp": ${System.currentTimeMillis()},
            "activityOwner": {"id": "4245", "name": "Quick Deals", "nodeType": "business", "profilePic": ""},
            "activityActor": {"id": "4245", "name": "Quick Deals", "nodeType": "business", "profilePic": ""},
            "activityStatistics": {}, "activityStatus": {}, "otherDetails": {}, "activityGalleryURLs": []
        }""").asJsonObject)
        signIn(ravi)
        val menu = startMenu()
        tab(menu, 2).performClick()
        idle()
        val row = waitFor("the post in the feed") {
            pageView(menu, "ExploreFragment")?.findViewById<RecyclerView>(R.id.recyclerView)?.let { rowWith(it, "Free laptops for all who sign up today") }
        }
        drain(menu)
        // activity_master is the row's main area; its tap queues PostDetailActivity from the menu.
        row.findViewById<View>(R.id.activity_master).performClick()
        val page = Robolectric.buildActivity(PostDetailActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        page.findViewById<View>(R.id.post_detail_options).performClick()
        // The options dialog must offer the flag item to this viewer.
        val flag = ShadowDialog.getLatestDialog().findViewById<View>(R.id.flagas_inappropriate)
        assertEquals(View.VISIBLE, flag.visibility)
        flag.performClick()
        val report = ShadowDialog.getLatestDialog()
        // The report dialog's title must be the Flag_as_inappropriate string.
        assertEquals(app.getString(R.string.Flag_as_inappropriate), report.findViewById<TextView>(R.id.title).text.toString())
        report.findViewById<EditText>(R.id.inappropriate_post_et).setText("Looks like a scam")
        report.findViewById<View>(R.id.submit).performClick()
        // activityFlags maps a post id to the ids of users who flagged it; afterwards the report
        // dialog must be closed.
        waitFor("the report on the server") { StubServer.store.activityFlags[activityId]?.takeIf { ravi.first in it } }
        assertTrue(!report.isShowing)
    }


    // J57 rule: a moderator's "drop access" on an institute's network takes her off its
    // moderators; the network stays
    @Test
    fun moderatorDropsAccessToInstituteNetwork() {
        val asha = signedUp("Asha Rao")
        val store = StubServer.store
        val tagId = store.newId("t")
        // The network names an entity id with no business record in the store; only the tag itself
        // is stored, with the signed-in user as its one moderator.
        store.tags[tagId] = JsonParser.parseString("""{"tagId": "$tagId", "tagName": "Mehta Parents", "tagType": "PUBLIC", "tagGrade": "CUSTOM",
            "entityId": "b-mehta", "followers": [], "tagModerator": ["${asha.first}"]}""").asJsonObject
        signIn(asha)
        val host = startMenu()
        // The signed-in user's profile must be in Realm before the screen opens.
        waitFor("her profile kept") { Realm.getDefaultInstance().where(User::class.java).equalTo("id", asha.first).findFirst() }
        // TagInfo for a moderator: business node, MODERATOR role, the institute's entity id and an
        // empty sub-entity id.
        val info = TagInfo().apply {
            nodeType = com.zaldelor.enumeration.NodeTypeEnum.BUSINESS; userRoleEnum = com.zaldelor.enumeration.UserRoleEnum.MODERATOR
            tagEntityId = "b-mehta"; tagName = "Mehta Parents"; tagSubEntityId = ""
        }
        info.tagId = tagId
        val network = Robolectric.buildActivity(TagFollowersActivity::class.java, TagFollowersActivity.createIntent(host, info)).setup().get()
        // while the network is gone from the server (its owner deleting it), her drop fails and the screen stays
        val gone = store.tags.remove(tagId)!!
        // The tag was taken out of the store just above so this drop fails; gone keeps the same
        // object for putting back.
        network.findViewById<View>(R.id.tag_follower_options).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.drop_access).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive).performClick()
        // The drop request is recorded even though the tag is missing; the leading slash is part
        // of the path as the store records it.
        waitFor("the drop asked") { store.sent("/tags/$tagId/dropTag").firstOrNull() }
        // 200 ms plus idle gives the failing answer time to be handled; the screen must still be
        // open.
        Thread.sleep(200); idle()
        assertTrue(!network.isFinishing)
        // The same object goes back, so the moderator array read by the later wait is the original
        // one.
        store.tags[tagId] = gone
        network.findViewById<View>(R.id.tag_follower_options).performClick()
        val menu = ShadowDialog.getLatestDialog()
        // A moderator's options dialog hides the manage-admins item.
        assertEquals(View.GONE, menu.findViewById<View>(R.id.manage_tag_admins).visibility)
        menu.findViewById<View>(R.id.drop_access).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive).performClick()
        // The second drop succeeds: the moderator list empties, the screen finishes, and the tag
        // stays with its name.
        waitFor("her off the moderators") { store.tags[tagId]!!.getAsJsonArray("tagModerator").takeIf { it.size() == 0 } }
        waitFor("the screen closed") { network.takeIf { it.isFinishing } }
        assertEquals("Mehta Parents", store.tags[tagId]!!.get("tagName").asString)
    }

    // --- the way there

    /** A user signed up on the server, as the login and sign-up screens leave it: (id, token). */
    private fun signedUp(name: String): Pair<String, String> {
        // Logs in through the server with a code made from nanoTime, so each call sends a
        // different code; the answer carries the user's id and token.
        val login = post("auth/gocheckLogin", JsonObject().apply {
            addProperty("loginType", "FACEBOOK")
            addProperty("authorisationCode", "fb-chat-" + System.nanoTime())
        })
        val id = login.get("userId").asString
        val token = login.get("userToken").asString
        // Completes sign-up with the name and signupStatus true.
        post("users/$id/updateSignupInfo", JsonObject().apply {
            addProperty("userId", id); addProperty("userToken", token); addProperty("name", name)
            // The email's local part is the name's first word lower-cased, so two users with the
            // same first name get the same address; the phone is left empty.
            addProperty("email", name.substringBefore(' ').lowercase() + "@example.org"); addProperty("phone", "")
            addProperty("signupStatus", true)
        })
        // The pair is (id, token), read as first and second everywhere in the class.
        return id to token
    }

    /** What LoginActivity keeps for a user who signs in on this phone. */
    private fun signIn(user: Pair<String, String>) {
        // Deletes every Realm object in one transaction, so nothing cached for an earlier user is
        // seen by the screens opened next.
        Realm.getDefaultInstance().executeTransaction { it.deleteAll() }
        val prefs = PreferenceStore(app)
        // The token goes in through setAopPrefsString and the id through setUserId; openInstitute
        // reads them back as aopPrefsString and userId. No server call is made, so the user must
        // already exist through signedUp.
        prefs.setAopPrefsString(user.second)
        prefs.setUserId(user.first)
    }

    /** [user] signed in here, the home it opens once it has kept the profile (a share sheet reads it). */
    private fun homeOf(user: Pair<String, String>): MenuActivity {
        signIn(user)
        val menu = startMenu()
        // Waits until a User row with the user's id is in Realm.
        waitFor("the profile kept") { Realm.getDefaultInstance().where(User::class.java).equalTo("id", user.first).findFirst() }
        return menu
    }

    /** The launcher as the start runs it, then the menu it opens for a signed-up user. */
    private fun startMenu(): MenuActivity {
        // The launcher intent for the app's own package; !! fails if it has none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher intent is given to a DeepLinkActivity built directly.
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, launch).setup().get()
        // (screens opened earlier in the test may still be queued before it)
        val next: Intent = waitFor("the launcher to open the menu") {
            // Each poll pops one intent off the started-activity queue and drops any for another
            // class, so intents left by earlier screens in the test are skipped until the menu's
            // turns up.
            shadowOf(deepLink).nextStartedActivity?.takeIf { it.component?.className == MenuActivity::class.java.name }
        }
        val menu = Robolectric.buildActivity(MenuActivity::class.java, next).setup().get()
        // The menu counts as ready once its ViewPager has an adapter and the profile fragment has
        // a view.
        waitFor("the tabs") { menu.findViewById<ViewPager>(R.id.viewpager).adapter?.takeIf { pageView(menu) != null } }
        return menu
    }

    /** An institute [ownerId] runs, stored on the server: its id. */
    private fun institute(ownerId: String, name: String): String {
        val store = StubServer.store
        // The business is stored as published with the same contact fields whatever name is given,
        // and the owner gets the OWNER role in businessRoles.
        val id = store.newId("b")
        store.businesses[id] = JsonObject().apply {
            addProperty("id", id); addProperty("businessName", name); addProperty("displayName", name)
            addProperty("entityType", "EDUCATION"); addProperty("publishStatus", true); addProperty("statusMessage", ""); addProperty("location", "Pune")
            addProperty("emailId", "office@desai.example"); addProperty("phoneNo", "+919800000001"); addProperty("webLink", "desai.example.org")
        }
        store.businessRoles[id] = ConcurrentHashMap(mapOf(ownerId to "OWNER"))
        return id
    }

    /** The institute's page as the search opens it, once its profile has come from the server. */
    private fun openInstitute(from: Activity, id: String): BusinessDetailActivity {
        val prefs = PreferenceStore(app)
        // Fetches the profile synchronously: blockingGet waits on the test thread for the
        // BusinessApi call, whose JSON body holds the signed-in id and token from preferences, put
        // into the string as they are.
        val profile = RetrofitFactory.createRetrofit(app).create(BusinessApi::class.java).getBusinessProfileInfo(id,
                GenericApis.jsonBody("""{"userId":"${prefs.userId}","userToken":"${prefs.aopPrefsString}"}""")).blockingGet()
        // The page is built with the fetched profile and null as the third argument; from only
        // serves as the context.
        val page = Robolectric.buildActivity(BusinessDetailActivity::class.java, BusinessDetailActivity.createIntent(from, profile, null)).setup().get()
        drain(page)
        return page
    }

    /**
     * The bottom navigation's first child is its BottomNavigationMenuView, whose children are the
     * item views in menu order; an index past the last item makes getChildAt return null and the
     * cast throw.
     */
    private fun tab(menu: Activity, index: Int): ViewGroup {
        val nav = menu.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        return (nav.getChildAt(0) as BottomNavigationMenuView).getChildAt(index) as ViewGroup
    }

    /** The view of a tab's page: the profile tab's unless named. */
    private fun pageView(menu: MenuActivity, fragment: String = "ProfileFragment"): View? =
            menu.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == fragment }?.view

    /**
     * Scans only the children the RecyclerView has laid out, not every adapter item, and returns
     * the first containing the text; null means no laid-out row shows it, so an item off screen is
     * not found.
     */
    private fun rowWith(list: RecyclerView, text: String): View? =
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { hasText(it, text) }

    /** Taps add on the moderators screen, ticks the named contact in the chooser and hands its result back. */
    private fun tickInContactsChooser(admins: Activity, name: String) {
        admins.findViewById<View>(R.id.add_admin).performClick()
        val toChoose = shadowOf(admins).nextStartedActivityForResult
        val choose = Robolectric.buildActivity(ChooseContactsActivity::class.java, toChoose.intent).setup().get()
        // A tap on the contact's icon toggles it in the chooser: for a contact already chosen it
        // takes them off, which one test relies on.
        waitFor("$name among the contacts") { rowWith(choose.findViewById(R.id.choose_contacts_recyclerview), name) }
            .findViewById<View>(R.id.reference_follow_image).performClick()
        choose.findViewById<View>(R.id.add_button).performClick()
        // add finishes the chooser; its result code and intent are handed to the moderators screen
        // by hand, as Robolectric does not route results between separately built activities.
        shadowOf(admins).receiveResult(toChoose.intent, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
    }

    private fun post(path: String, body: JsonObject): JsonObject {
        // A fresh connection to the stub server's base URL followed by the path.
        val c = URL(StubServer.start() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // The body is written as UTF-8 JSON; use closes the stream once it is written.
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        // Reading inputStream throws an IOException on an error status, so a failing call fails
        // the test there.
        val text = c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        // The answer must be a JSON object, or asJsonObject throws.
        return JsonParser.parseString(text).asJsonObject
    }
}
