/*
 * Shows a profile's chat conversations, loaded from one of three server endpoints and cached in
 * Realm for offline display. onCreate reads the profile and an optional item id from the launching
 * intent and attaches an empty ChatListAdapter. It calls loadChats only when a profile was passed.
 * loadChats picks the user, business or item chats request from the profile's node type and the
 * item id extra, and hands the same ChatsCallback to each request's observer. ChatsCallback fills
 * the adapter, switches between the list, empty and no-internet views, and rewrites the Realm
 * cache. When the user goes back, the adapter's unread counts are summed and returned to the
 * caller.
 */
package com.zaldelor.activities.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.ChatListAdapter
import app.callbacks.MessagesLoadMoreListener
import app.callbacks2.ResultCallback
import app.util.ChatGroupsObserver
import app.util.ItemChatsObserver
import app.util.BusinessChatsObserver
import app.util.GenericApis
import app.util2.AppHelpers

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.realmobj.RealmChatHeader
import com.zaldelor.model.response.chats.ChatHeader
import com.zaldelor.model.response.chats.GetMyChatGroups

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmList

import java.io.IOException

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject
import androidx.recyclerview.widget.DefaultItemAnimator

class MessagesActivity : BaseActivity(), View.OnClickListener {
    val activity: Activity = this
    var chatAdapter: ChatListAdapter? = null
    /**
     * Opened when the activity is constructed and closed in onDestroy; ChatsCallback and
     * ChatsSaveTransaction read and write the chat header cache through this one instance.
     */
    private var realm: Realm = Realm.getDefaultInstance()
    /**
     * Collects every request subscription made by loadChats so that onDestroy can cancel them all
     * at once.
     */
    val disposables = CompositeDisposable()
    /**
     * Set only from the "profileItemId" extra; newIntent adds that extra only for a non-empty item
     * id.
     */
    private var profileItemId: String? = null
    /**
     * Stays null when the "currentEntity" extra is absent or is not a ProfileNode; loadChats
     * dereferences it with !!, so onCreate calls loadChats only after checking it.
     */
    private var currentProfile: ProfileNode? = null
    lateinit var genericApis: GenericApis

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenInfo("Messages Screen", "")
        setContentView(R.layout.activity_mesages)
        val mToolbar: Toolbar = findViewById<View>(R.id.toolbar_messages) as Toolbar
        setSupportActionBar(mToolbar)
        genericApis = GenericApis(activity)
        if (intent.hasExtra("currentEntity")) {
            // The safe cast yields null instead of throwing when the extra has another type.
            currentProfile = (intent.getSerializableExtra("currentEntity") as? ProfileNode)
        }

        if (intent.hasExtra("profileItemId")) {
            profileItemId = (intent.getStringExtra("profileItemId"))
        }
        // The adapter starts with no headers and an empty next-page URL, so the list is blank
        // until the first ChatsCallback result arrives.
        val groups = GetMyChatGroups()
        groups.chatHeaders = ArrayList<ChatHeader>()
        groups.nextPageURL = ""

        chatAdapter = ChatListAdapter(groups, this)
        val recyclerView = findViewById<View>(R.id.messages_recycler_view) as RecyclerView

        val linearLayoutManager = LinearLayoutManager(applicationContext)

        recyclerView.layoutManager = linearLayoutManager

        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = chatAdapter
        // Replaces the layout manager assigned a few lines above; only this second manager is
        // used.
        val llm = LinearLayoutManager(activity)
        recyclerView.layoutManager = llm
        // The adapter uses this listener for paging; ChatsCallback drives its loading state
        // through startLoading and finishLoading.
        chatAdapter!!.loadMoreListener = MessagesLoadMoreListener(this)


        // Without a profile no request is made, and the screen keeps its empty list.
        if (currentProfile != null)
            loadChats("")

        val mToolbarBack = findViewById<View>(R.id.messages_back) as AppCompatImageView
        mToolbarBack.setOnClickListener(this)

    }

    /**
     * search is sent as "searchText" and stored in ChatsCallback, so the empty-result view and the
     * retry button both use the same text. The caller must ensure currentProfile is not null.
     */
    fun loadChats(search: String) {
        val chatsCallback = ChatsCallback(search)

        // A user profile gets chats keyed by the signed-in user id; any other node type falls
        // through to the business or item chats requests keyed by the profile's own id.
        if (currentProfile!!.nodeType == NodeTypeEnum.USER.value) {

            val requestObject = JSONObject()
            try {
                requestObject.put("userId", genericApis.userId)
                requestObject.put("userToken", genericApis.userToken)
                requestObject.put("appId", genericApis.appId)
                requestObject.put("deviceId", genericApis.deviceId)
                requestObject.put("searchText", search)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AppHelpers.concatJson("getChatsAPI ", requestObject)
            val getChatsBody = requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())


            disposables.add(genericApis.userApiService
                    .getChats(genericApis.userId, getChatsBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ChatGroupsObserver(genericApis, chatsCallback)))

        } else {
            // Checks the intent extra rather than the field; the two agree because onCreate sets
            // the field only from this extra.
            if (!intent.hasExtra("profileItemId")) {


                val entityId = currentProfile!!.id

                val requestObject = JSONObject()
                try {
                    requestObject.put("userId", genericApis.userId)
                    requestObject.put("userToken", genericApis.userToken)
                    requestObject.put("appId", genericApis.appId)
                    requestObject.put("deviceId", genericApis.deviceId)
                    requestObject.put("searchText", search)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                AppHelpers.concatJson("getBusinessChatsAPI ", requestObject)
                val getBusinessChatsBody = requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())


                // Business chats are looked up by the profile's id, and the result goes through
                // BusinessChatsObserver.
                disposables.add(genericApis.businessApiService
                        .getChats(entityId, getBusinessChatsBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(BusinessChatsObserver(genericApis, chatsCallback)))


            } else {
                val entityId = currentProfile!!.id
                // Item chats are looked up by both the profile id and the item id.
                val itemId = profileItemId!!

                val requestObject = JSONObject()
                try {
                    requestObject.put("userId", genericApis.userId)
                    requestObject.put("userToken", genericApis.userToken)
                    requestObject.put("deviceId", genericApis.deviceId)
                    requestObject.put("searchText", search)
                    requestObject.put("appId", genericApis.appId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                AppHelpers.concatJson("getItemChatsAPI ", requestObject)
                val getItemChatsBody = requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())



                disposables.add(genericApis.itemApiService
                        .getChats(entityId, itemId, getItemChatsBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(ItemChatsObserver(genericApis, chatsCallback)))
            }
        }
    }

    override fun onDestroy() {
        // Subscriptions are cancelled before the Realm closes, because ChatsCallback reads and
        // writes that Realm.
        disposables.dispose()
        realm.close()
        super.onDestroy()
    }

    /**
     * Handles only an OK result for request code 32 that carries data. It updates the matching
     * row's latest message and time in place; if "lastMessageTime" is missing, the current time is
     * used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val adapter = chatAdapter

        if (resultCode == Activity.RESULT_OK && requestCode == 32
                && data != null && adapter != null) {

            val chatId = data.getStringExtra("chatId")
            val lastMessage = data.getStringExtra("lastMessage")
            val lastMessageTime = data.getLongExtra("lastMessageTime", System.currentTimeMillis())

            val chatHeader = ChatHeader()
            chatHeader.chatId = chatId
            chatHeader.latestMessage = lastMessage
            chatHeader.latestMessageTime = lastMessageTime

            // indexOf relies on ChatHeader's equality. The probe holds only the chat id and the
            // latest message fields, so a match depends on how ChatHeader compares headers.
            val groupIndex = adapter.groups.chatHeaders.indexOf(chatHeader)
            if (groupIndex != -1) {
                adapter.groups.chatHeaders[groupIndex].latestMessage = chatHeader.latestMessage
                adapter.groups.chatHeaders[groupIndex].latestMessageTime = chatHeader.latestMessageTime
                // Only that row is redrawn, and the row keeps its position in the list.
                adapter.notifyItemChanged(groupIndex)
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.messages_back -> {
                onBackPressed()
            }
        }

    }

    /**
     * Returns the sum of all per-chat unread counts as a Long under "unreadCount"; for example,
     * counts of 2 and 3 return 5.
     */
    override fun onBackPressed() {
        val intent = Intent()
        var totalUnreadCounts: Long = 0
        chatAdapter!!.unreadCounts.values.forEach {
            totalUnreadCounts += it
        }
        intent.putExtra("unreadCount", totalUnreadCounts)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    /**
     * Created once per loadChats call, so the search text of that call stays attached to its
     * result and to any retry.
     */
    inner class ChatsCallback(val searchText: String) : ResultCallback {

        override fun onError(e: Throwable) {
            e.message
            // The loading state ends for every error. Only an IOException also switches to the
            // cached list or to the no-internet view.
            chatAdapter!!.finishLoading()
            recordLoadTime()
            if (e is IOException) {

                // Offline: show the chat headers cached in Realm, if any
                if (AppHelpers.countRealm(realm, realm, RealmChatHeader::class.java) > 0) {
                    val chatsFromDb = realm.where(RealmChatHeader::class.java).findAll()
                    val newChats = ArrayList<ChatHeader>()
                    // Converts the cached Realm rows back into plain ChatHeader objects for the
                    // adapter.
                    chatsFromDb.forEach { newChats.add((it as RealmChatHeader).chatHeader) }

                    val chatList = GetMyChatGroups()
                    chatList.chatHeaders = newChats
                    // The cached list is given an empty next-page URL and is presented as a single
                    // page.
                    chatList.nextPageURL = ""
                    // Puts the adapter back into the loading state, which finishLoading just
                    // ended, before handing it the cached page.
                    chatAdapter?.startLoading()
                    chatAdapter?.onPageLoaded(chatList)

                } else {
                    val recyclerView = activity.findViewById<View>(R.id.messages_recycler_view) as RecyclerView
                    recyclerView.visibility = View.GONE
                    val mNoInternetLayout = activity.findViewById<View>(R.id.no_internet_screen)
                    mNoInternetLayout.visibility = View.VISIBLE
                }

                // The retry button is wired in both offline cases, including when cached chats are
                // on screen.
                val mNoInternetLayout = activity.findViewById<View>(R.id.no_internet_screen)
                val evRetry = mNoInternetLayout.findViewById<TextView>(R.id.ev_retry)

                evRetry.setOnClickListener(ChatsRetryListener())
            }
        }

        override fun onSuccess(o: Any) {
            // The observers must pass a GetMyChatGroups; any other type makes this cast throw.
            val dataObject = o as GetMyChatGroups
            chatAdapter!!.onPageLoaded(dataObject)

            val mNoInternetLayout = activity.findViewById<View>(R.id.no_internet_screen)
            mNoInternetLayout.visibility = View.GONE

            if (dataObject.chatHeaders.size > 0) {
                // The badge shows how many headers this result holds; for example, 7 headers
                // display "7".
                val count = dataObject.chatHeaders.size
                if (count > 0) {
                    val countText = activity.findViewById<View>(R.id.message_count_notification) as TextView
                    countText.visibility = View.VISIBLE
                    countText.text = count.toString()
                } else {
                    val countText = activity.findViewById<View>(R.id.message_count_notification) as TextView
                    countText.visibility = View.GONE
                }
                val recyclerView = activity.findViewById<View>(R.id.messages_recycler_view) as RecyclerView
                recyclerView.visibility = View.VISIBLE
                val mNoMessage = activity.findViewById<View>(R.id.no_message) as LinearLayout
                mNoMessage.visibility = View.GONE
                val mNoSearch = activity.findViewById<View>(R.id.no_search) as LinearLayout
                mNoSearch.visibility = View.GONE

                // The cache is rewritten only for a non-empty result, so an empty or
                // filtered-to-nothing response leaves the previous cache intact.
                realm.executeTransaction(ChatsSaveTransaction(dataObject))
            } else {
                val recyclerView = activity.findViewById<View>(R.id.messages_recycler_view) as RecyclerView
                recyclerView.visibility = View.GONE
                // With no search text the "no messages" view is shown; with search text the "no
                // search results" view is shown.
                val emptyLayout = if (searchText.isEmpty()) {
                    activity.findViewById<View>(R.id.no_message) as LinearLayout
                } else {
                    activity.findViewById<View>(R.id.no_search) as LinearLayout
                }
                emptyLayout.visibility = View.VISIBLE

            }
            recordLoadTime()

        }

        // Replaces the cached chat headers with the freshly loaded ones
        inner class ChatsSaveTransaction(private val groups: GetMyChatGroups) : Realm.Transaction {

            /**
             * Deletes every cached header and then inserts the new ones, so after each save the
             * cache holds only the headers of the most recent successful result.
             */
            override fun execute(transactionRealm: Realm) {
                realm.where(RealmChatHeader::class.java).findAll().deleteAllFromRealm()

                val realmObjects = RealmList<RealmChatHeader>()
                groups.chatHeaders.forEach {
                    realmObjects.add(RealmChatHeader(it))
                }

                realm.insertOrUpdate(realmObjects)

            }
        }

        /**
         * Puts the adapter back into the loading state and repeats the request with the same
         * search text.
         */
        inner class ChatsRetryListener : View.OnClickListener {
            override fun onClick(v: View) {
                chatAdapter!!.startLoading()
                loadChats(searchText)

            }
        }
    }

    companion object {

        @JvmStatic
        fun newIntent(activity: Activity, profileNode: ProfileNode?, itemId: String?): Intent {
            val intent = Intent(activity, MessagesActivity::class.java)
            intent.putExtra("currentEntity", profileNode)
            if (!(itemId.isNullOrEmpty())) {
                intent.putExtra("profileItemId", itemId)
            }
            return intent
        }
    }

}
