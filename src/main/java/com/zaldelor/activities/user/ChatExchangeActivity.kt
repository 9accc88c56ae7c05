/*
 * Shows one chat conversation between the viewer's profile node and another profile node, and
 * loads its messages from one of three services. onCreate reads the extras that newIntent builds,
 * falls back to the cached User's profile node in Realm when no currentEntity is passed, fills the
 * header, and attaches a ChatAdapter that starts empty. When a chatId exists, loadMessages picks
 * the user, business or item endpoint from currentEntity's node type and profileItemId, and its
 * observer hands each page to the adapter on the main thread. A broadcast receiver, registered
 * while the screen is in front, reloads the messages when a broadcast names the same chatId.
 * onBackPressed returns the chatId and a preview of message 0 to the caller.
 */
package com.zaldelor.activities.user

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.ChatAdapter
import app.callbacks.MessageSendListener
import app.callbacks.NextPageLoader
import app.callbacks.ScrollToBottomListener
import app.callbacks2.ResultCallback
import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.util.AppUtils
import app.util.ChatMessagesResponseObserver as BusinessMessagesObserver
import app.util.GenericApis
import app.util.ItemMessagesObserver
import app.util.PreferenceStore
import app.util.ChatMessagesResponseObserver as UserMessagesObserver
import app.util2.AppHelpers

import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.User
import com.zaldelor.model.response.chats.ChatMessage
import com.zaldelor.model.response.chats.GetChatMessagesResponse

import de.hdodenhof.circleimageview.CircleImageView

import io.realm.RealmQuery

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

/**
 * Also serves as the click listener for the cancel button and the recipient image; see onClick.
 */
class ChatExchangeActivity : BaseActivity(), View.OnClickListener {
    var pageService: EntityQueryApi? = null

    var messagesAdapter: ChatAdapter? = null

    /**
     * Stays null when the launch intent has no chatId extra; onCreate then skips loading, and
     * onBackPressed sets no result.
     */
    var chatId: String? = null
    var claimId: String? = null
    /**
     * The other party, shown in the header; onCreate dereferences it with !!, so every launch must
     * pass it.
     */
    var profileEntity: ProfileNode? = null
    /**
     * Decides which messages endpoint loadMessages calls; taken from the extra or, failing that,
     * from the cached User's profileNode.
     */
    var currentEntity: ProfileNode? = null
    var profileItemId: String? = null
    var customMessage: String? = null

    var newMessageReceiver: NewMessageReceiver? = null
    /**
     * Kept after onCreate so onResume can register a fresh receiver with the same action after
     * onPause has dropped the old one.
     */
    var intentFilter: IntentFilter? = null

    /**
     * Created lazily by findViewCached; maps a view id to the view found for it.
     */
    var viewCache: HashMap<Int, View>? = null
    lateinit var genericApis: GenericApis
    var activity: Activity = this
    /**
     * Holds the Realm opened in onCreate so that onDestroy can close it.
     */
    private var realmInstance: Realm? = null
    /**
     * Every messages subscription is added here so that all of them are disposed together in
     * onDestroy.
     */
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_exchange)

        //new message receiver
        newMessageReceiver = NewMessageReceiver()
        // Only broadcasts with this action reach NewMessageReceiver, which then filters them by
        // CHAT_ID.
        intentFilter = IntentFilter().apply { addAction("new_message_broadcast") }
        registerReceiver(newMessageReceiver, intentFilter)

        genericApis = GenericApis(this)
        pageService = RetrofitFactory.createRetrofitWithTimeout(this, 20000).create(EntityQueryApi::class.java)

        if (intent.hasExtra("chatId")) {
            chatId = intent.getStringExtra("chatId")
        }

        claimId = intent.getStringExtra("claimId")
        var serializableExtra = intent.getSerializableExtra("profileEntity")
        profileEntity = serializableExtra as? ProfileNode

        customMessage = intent.getStringExtra("customMessage")

        if (intent.hasExtra("currentEntity")) {
            serializableExtra = intent.getSerializableExtra("currentEntity")
            currentEntity = serializableExtra as? ProfileNode
        }


        if (intent.hasExtra("currentEntity"))
            profileItemId = intent.getStringExtra("profileItemId")

        // User recipients load their picture as EntityTypeEnum.USER; any other node type uses
        // EntityTypeEnum.EDUCATION.
        if (profileEntity!!.nodeType == NodeTypeEnum.USER.value)
            AppUtils.loadImageWithOptions(
                this,
                findViewCached(R.id.recepient_image) as CircleImageView,
                profileEntity!!.profilePic, EntityTypeEnum.USER, true
            )
        else
            AppUtils.loadImageWithOptions(
                this,
                findViewCached(R.id.recepient_image) as CircleImageView,
                profileEntity!!.profilePic, EntityTypeEnum.EDUCATION, true
            )


        //if our current node not set, then Get it from cache.
        val realmDefaultInstance = Realm.getDefaultInstance()
        // Saved before the query so that the instance opened here is closed in onDestroy.
        realmInstance = realmDefaultInstance
        val query: RealmQuery<*> = AppHelpers.queryWithRealm(
            realmDefaultInstance, realmDefaultInstance,
            User::class.java
        )
        // Looks up the User whose id PreferenceStore holds; findFirst gives null when no row
        // matches, which leaves currentEntity as it was.
        query.equalTo("id", PreferenceStore(this).userId)
        val findFirst = query.findFirst() as User?

        if (currentEntity == null && findFirst != null) {
            // An explicit currentEntity extra always wins; the cached profile is used only as a
            // fallback.
            currentEntity = findFirst.profileNode
        }

        assert(currentEntity != null)

        //set screen name
        if (currentEntity!!.nodeType == NodeTypeEnum.USER.value) {
            // User viewers set screenName and calledActivity directly; business and item viewers
            // go through setScreenInfo with an id label, the item id when profileItemId is set,
            // otherwise the business id.
            screenName = "Chat User"
            calledActivity = this
        } else if (profileItemId.isNullOrEmpty())
            setScreenInfo("Chat Business", "BusinessId: ${currentEntity!!.id}")
        else setScreenInfo("Chat Item", "ItemId: ${profileItemId!!}")

        (findViewCached(R.id.recipient_name) as TextView).text =
            profileEntity!!.name
        // A null or empty status hides the status line instead of showing blank text.
        if (profileEntity!!.statusMessage.isNullOrEmpty())
            (findViewCached(R.id.recipient_status) as TextView).visibility =
                View.GONE
        else
            (findViewCached(R.id.recipient_status) as TextView).text =
                profileEntity!!.statusMessage
        //Set up chat screen with empty data
        val chatList = GetChatMessagesResponse()
        // An empty list and a blank next-page URL let the adapter be attached before any page has
        // arrived.
        chatList.chatMessages = ArrayList()
        chatList.nextPageURL = ""
        val llm = LinearLayoutManager(this)
        // With reverseLayout and stackFromEnd, position 0 sits at the bottom and the list fills
        // upward, so the adapter's first message is the one shown lowest.
        llm.reverseLayout = true
        llm.stackFromEnd = true
        (findViewCached(R.id.messagesContainer) as RecyclerView).layoutManager = llm

        messagesAdapter = ChatAdapter(this, chatList, currentEntity)
        (findViewCached(R.id.messagesContainer) as RecyclerView).adapter = messagesAdapter
        messagesAdapter!!.listener = NextPageLoader(this)

        //set starter message if any
        if (customMessage != null)
            (findViewCached(R.id.messageEdit) as EditText).setText(customMessage)


        // With no chatId there is nothing to fetch, so only the loading state is ended and a new
        // chat starts empty.
        if (chatId.isNullOrEmpty())
        //No conversation yet, stop the loading indicator:
            messagesAdapter!!.endLoad()
        else
            loadMessages()

        (findViewCached(R.id.messagesContainer) as RecyclerView).addOnLayoutChangeListener(
            ScrollToBottomListener(this)
        )

        (findViewCached(R.id.chatSendButton) as TextView).setOnClickListener(MessageSendListener(this))
        (findViewCached(R.id.cancel) as AppCompatImageView).setOnClickListener(this)
        (findViewCached(R.id.recepient_image) as CircleImageView).setOnClickListener(
            this
        )
    }


    /**
     * Requests a page of messages for chatId, which must be non-null here. Users call
     * userApiService with userId and chatId; business viewers call businessApiService with
     * currentEntity.id; item viewers also pass profileItemId to itemApiService. Each body is a
     * JSON object of userToken and appId, plus userId for business and item chats. Success passes
     * the GetChatMessagesResponse to onPageLoaded; an error ends loading.
     */
    fun loadMessages() {
        //Create request params
        if (currentEntity!!.nodeType == NodeTypeEnum.USER.value) {//get user chats
            val apis = genericApis
            val currentChatId = chatId!!
            val callback = object :
                ResultCallback {
                override fun onError(e: Throwable) {
                    messagesAdapter!!.endLoad()
                }

                override fun onSuccess(result: Any?) {
                    messagesAdapter!!.onPageLoaded(result as GetChatMessagesResponse)
                }
            }
            val requestObject = JSONObject()
            try {
                // A JSONException here is only printed; the request still goes out with whatever
                // keys were already put.
                requestObject.put("userToken", apis.userToken)
                requestObject.put("appId", apis.appId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AppHelpers.logRequest("getMessagesAPI ", requestObject)
            val observer = UserMessagesObserver(apis, callback)
            // The network call runs on the io scheduler while results arrive on the main thread,
            // where the callback touches the adapter.
            apis.userApiService.getMessages(
                apis.userId, currentChatId,
                requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
            //keep the subscription in a disposable set
            ObjectHelper.requireNonNull(observer, "disposable is null")
            // Added so that onDestroy can dispose a request that is still in flight.
            disposables.add(observer)
        } else {
            val callback =
                object :
                    ResultCallback {

                    override fun onError(e: Throwable) {
                        e.message
                        messagesAdapter!!.endLoad()
                    }

                    override fun onSuccess(result: Any?) {
                        messagesAdapter!!.onPageLoaded(result as GetChatMessagesResponse)
                        // Business and item loads put customMessage back into an empty input after
                        // each page. User loads set it only once, in onCreate.
                        if (customMessage != null && (findViewCached(R.id.messageEdit) as EditText).text.isNullOrEmpty())
                            (findViewCached(R.id.messageEdit) as EditText).setText(customMessage)
                    }
                }
            if (profileItemId.isNullOrEmpty()) {//get business chats
                val apis = genericApis
                val businessId = currentEntity!!.id
                val currentChatId = chatId!!
                val requestObject = JSONObject()
                try {
                    requestObject.put("userToken", apis.userToken)
                    requestObject.put("appId", apis.appId)
                    requestObject.put("userId", apis.userId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                AppHelpers.logRequest("getBusinessMessagesApi ", requestObject)
                val observer = BusinessMessagesObserver(apis, callback)
                // currentEntity.id fills the business id slot, followed by the chat id and the
                // JSON body.
                apis.businessApiService.getMessages(
                    businessId, currentChatId,
                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
                //keep the subscription in a disposable set
                ObjectHelper.requireNonNull(observer, "disposable is null")
                disposables.add(observer)
            } else {//get item chats
                val apis = genericApis
                val businessId = currentEntity!!.id
                val itemId = profileItemId!!
                val currentChatId = chatId!!
                val requestObject = JSONObject()
                try {
                    requestObject.put("userId", apis.userId)
                    requestObject.put("userToken", apis.userToken)
                    requestObject.put("appId", apis.appId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                AppHelpers.logRequest("getItemMessagesAPI ", requestObject)
                val observer = ItemMessagesObserver(apis, callback)
                // Item chats are addressed by business id, item id and chat id, in that order.
                apis.itemApiService.getMessages(
                    businessId, itemId, currentChatId,
                    requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
                //keep the subscription in a disposable set
                ObjectHelper.requireNonNull(observer, "disposable is null")
                disposables.add(observer)
            }
        }


    }


    /**
     * An inner class, so it can read chatId and call loadMessages on this activity.
     */
    inner class NewMessageReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            val receivedChatId = intent.getStringExtra("CHAT_ID")
            // Broadcasts for other chats are ignored; for example, chatId "a" with CHAT_ID "b"
            // does nothing.
            if (chatId == receivedChatId) {

                // The adapter is put back into its loading state before the reload; the callbacks
                // later call onPageLoaded or endLoad.
                messagesAdapter!!.beginLoad()
                loadMessages()
            }
        }
    }

    /**
     * Cancels every pending preview task in the adapter and empties the map, then disposes the
     * message subscriptions and closes the Realm opened in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (messagesAdapter != null) {
            for (key in messagesAdapter!!.previewTasks.keys) {
                messagesAdapter!!.previewTasks[key]!!.cancel(true)
            }
            messagesAdapter!!.previewTasks.clear()
        }
        disposables.dispose()
        realmInstance?.close()
        realmInstance = null
    }


    /**
     * Unregisters so that no reload runs while the screen is paused; nulling the field tells
     * onResume to register again.
     */
    override fun onPause() {

        if (newMessageReceiver != null) {

            unregisterReceiver(newMessageReceiver)
            newMessageReceiver = null
        }
        super.onPause()
    }

    override fun onResume() {

        // On the first resume the receiver from onCreate is still set, so nothing is registered
        // twice; only after onPause is a new one made.
        if (newMessageReceiver == null && intentFilter != null) {

            newMessageReceiver = NewMessageReceiver()

            registerReceiver(newMessageReceiver, intentFilter)
        }
        super.onResume()
    }

    /**
     * Returns the launch intent with chatId added and, when the adapter has messages, the text and
     * time of message 0. The result is set to RESULT_OK only when chatId is non-null; otherwise no
     * result is set.
     */
    override fun onBackPressed() {
        val intent = intent
        intent.putExtra("chatId", chatId)
        if (messagesAdapter != null) {
            var message: ChatMessage? = null
            if (messagesAdapter!!.itemCount > 0)
                // Position 0 is the message drawn at the bottom of the reversed list.
                message =
                    messagesAdapter!!.response.chatMessages[0] as ChatMessage
            if (message != null) {
                intent.putExtra("lastMessage", message.message)
                intent.putExtra("lastMessageTime", message.messageTime)
            }
        }

        if (chatId != null) setResult(RESULT_OK, intent)

        super.onBackPressed()
        // The transition animation is applied after super.onBackPressed has finished the activity.
        AppUtils.animateRightToLeft(this)
    }

    override fun onClick(view: View) {
        // The tapped view is disabled briefly before handling; only R.id.cancel has an action, so
        // a tap on the recipient image does nothing else.
        AppUtils.disableTemporarily(view)
        when (view.id) {
            R.id.cancel -> onBackPressed()
        }
    }

    /**
     * Looks a view up once with findViewById and serves later calls for the same id from
     * viewCache.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }

        return view
    }

    companion object IntentFactory {
        val TAG = ChatExchangeActivity::class.java.simpleName
        @JvmStatic
        fun newIntent(
            activity: Activity, profileEntity: ProfileNode?,
            currentEntity: ProfileNode?, chatId: String?,
            profileItemId: String?
        ): Intent {
            val intent = Intent(activity, ChatExchangeActivity::class.java)
            intent.putExtra("profileEntity", profileEntity)
            // Empty ids are left out, so onCreate finds no extra: without chatId nothing loads on
            // open, and without profileItemId business chats are chosen over item chats.
            if (!chatId.isNullOrEmpty())
                intent.putExtra("chatId", chatId)
            if (currentEntity != null)
                // Without this extra the screen falls back to the cached user's profile node.
                intent.putExtra("currentEntity", currentEntity)
            if (!profileItemId.isNullOrEmpty())
                intent.putExtra("profileItemId", profileItemId)
            return intent
        }
    }
}
