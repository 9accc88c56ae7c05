/*
 * Sends the text typed in a ChatExchangeActivity through one of seven API calls, chosen from the
 * activity's state. With a chat id the message is a reply, routed to the user, item or business
 * service, and completion goes to ChatCompleteCallback. Without a chat id, a user opens a new chat
 * with the shown profile through ChatSendCallback, and a claim id starts a claim chat. Each
 * request is a JSON body with the user id, token, app id and message, run on an io thread and
 * observed on the main thread. Its disposable is then added to the activity's set.
 */
package app.callbacks

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.callbacks2.CompletionCallback
import app.callbacks2.ResultCallback
import app.util.AppUtils
import app.util.ChatIdObserver as BusinessOpenChatObserver
import app.util.ForwardingCompletableObserver as BusinessReplyObserver
import app.util.ChatIdObserver as ClaimChatObserver
import app.util.GenericApis
import app.util.ChatIdObserver as ItemOpenChatObserver
import app.util.ForwardingCompletableObserver as ItemReplyObserver
import app.util.ChatIdObserver as UserOpenChatObserver
import app.util.ForwardingCompletableObserver as UserReplyObserver
import com.zaldelor.R
import com.zaldelor.activities.user.ChatExchangeActivity
import com.zaldelor.enumeration.NodeTypeEnum
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * The observer names below are aliases: the four open-chat and claim calls share ChatIdObserver,
 * and the three reply calls share ForwardingCompletableObserver.
 */
class MessageSendListener(private val activity: ChatExchangeActivity) : View.OnClickListener {

    override fun onClick(view: View) {

        // Runs before the empty check, so even a tap with no text disables the view.
        AppUtils.disableTemporarily(view)

        val message = activity.findViewById<EditText>(R.id.messageEdit).text.toString()

        // An empty box sends nothing; text of only spaces is not empty and is sent.
        if (message.isEmpty())
            return

        if (!activity.chatId.isNullOrEmpty()) {
            // An existing chat: reply to it as the current user, item or business
            val callback = ChatCompleteCallback(activity, message)
            // A user entity replies through the user service with only the chat id; item and
            // business replies also pass the current entity's id.
            if (activity.currentEntity!!.nodeType == NodeTypeEnum.USER.value)
                replyUserMessage(activity.genericApis, activity.chatId!!, message, callback)
            else if (activity.intent.hasExtra("profileItemId")
                    && activity.intent.getStringExtra("profileItemId")!!.isNotEmpty())
                // This branch is chosen by the intent's profileItemId extra, but the request uses
                // activity.profileItemId, which must then be non-null.
                replyItemMessage(activity.genericApis, activity.currentEntity!!.id,
                        activity.profileItemId!!, activity.chatId!!, message, callback)
            else
                replyBusinessMessage(activity.genericApis, activity.currentEntity!!.id,
                        activity.chatId!!, message, callback)

            // RESULT_OK is set as soon as the request starts, before its outcome is known.
            activity.setResult(Activity.RESULT_OK)
        } else {
            // No chat yet: a user opens one with the shown profile
            if (activity.currentEntity!!.nodeType == NodeTypeEnum.USER.value) {
                // ChatSendCallback stores the returned chat id, so the next tap is sent as a
                // reply.
                val callback = ChatSendCallback(activity, message)
                // A user profile gets a user chat. Any other profile goes to a business chat, or
                // to an item chat when profileItemId is non-empty.
                if (activity.profileEntity!!.nodeType == NodeTypeEnum.USER.value)
                    openUserChat(activity.genericApis, activity.profileEntity!!.id, message, callback)
                else if (activity.profileItemId.isNullOrEmpty())
                    openBusinessChat(activity.genericApis, activity.profileEntity!!.id, message, callback)
                else
                    openItemChat(activity.genericApis, activity.profileEntity!!.id,
                            activity.profileItemId!!, message, callback)

                // Set only in the user branch; a claim chat alone leaves the result unchanged.
                activity.setResult(Activity.RESULT_OK)
            }

            // Checked apart from the user branch, so a user with a claim id sends both an
            // open-chat request and a claim chat with the same text.
            if (!activity.claimId.isNullOrEmpty()) {
                val claimId = activity.claimId!!
                // Unlike the open-chat calls, this one passes the current entity's id rather than
                // the profile's, and its result goes to SendMessageCallback.
                chatByClaimId(activity.genericApis, activity.currentEntity!!.id, claimId, message,
                        SendMessageCallback(activity, message))
            }
        }

    }

    /**
     * Serializes the JSON object and marks the body as UTF-8 JSON.
     */
    private fun toJsonBody(requestObject: JSONObject): RequestBody =
            requestObject.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

    private fun replyUserMessage(genericApis: GenericApis, chatId: String, message: String,
                                 callback: CompletionCallback) {
        val requestObject = JSONObject()
        // A JSONException is only printed, so the request still goes out with whatever fields were
        // put before it.
        try {
            requestObject.put("userId", genericApis.userId)
            requestObject.put("userToken", genericApis.userToken)
            requestObject.put("appId", genericApis.appId)
            requestObject.put("message", message)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The user reply names the chat together with the logged-in user id, not the current
        // entity's id.
        val observer = genericApis.userApiService.replyMessage(genericApis.userId, chatId, toJsonBody(requestObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(UserReplyObserver(genericApis, callback))
        // in the screen's set, disposed when it is destroyed
        activity.disposables.add(observer)
    }

    private fun replyItemMessage(genericApis: GenericApis, entityId: String, profileItemId: String,
                                 chatId: String, message: String, callback: CompletionCallback) {
        val requestObject = JSONObject()
        try {
            requestObject.put("userId", genericApis.userId)
            requestObject.put("userToken", genericApis.userToken)
            requestObject.put("message", message)
            requestObject.put("appId", genericApis.appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Item replies are addressed by entity, item and chat id together.
        val observer = genericApis.itemApiService.replyMessage(entityId, profileItemId, chatId, toJsonBody(requestObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ItemReplyObserver(genericApis, callback))
        activity.disposables.add(observer)
    }

    private fun replyBusinessMessage(genericApis: GenericApis, entityId: String, chatId: String,
                                     message: String, callback: CompletionCallback) {
        val requestObject = JSONObject()
        try {
            requestObject.put("userId", genericApis.userId)
            requestObject.put("userToken", genericApis.userToken)
            requestObject.put("appId", genericApis.appId)
            requestObject.put("message", message)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Business replies carry the current entity's id, so the business answers as itself.
        val observer = genericApis.businessApiService.replyMessage(entityId, chatId, toJsonBody(requestObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(BusinessReplyObserver(genericApis, callback))
        activity.disposables.add(observer)
    }

    private fun openUserChat(genericApis: GenericApis, profileId: String, message: String,
                             callback: ResultCallback) {
        val requestObject = JSONObject()
        try {
            requestObject.put("userId", genericApis.userId)
            requestObject.put("userToken", genericApis.userToken)
            requestObject.put("appId", genericApis.appId)
            requestObject.put("message", message)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // ChatSendCallback casts the result passed on by this observer to the new chat id as a
        // String.
        val observer = genericApis.userApiService.openChat(profileId, toJsonBody(requestObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(UserOpenChatObserver(genericApis, callback))
        activity.disposables.add(observer)
    }

    private fun openBusinessChat(genericApis: GenericApis, profileId: String, message: String,
                                 callback: ResultCallback) {
        val requestObject = JSONObject()
        try {
            requestObject.put("userId", genericApis.userId)
            requestObject.put("userToken", genericApis.userToken)
            requestObject.put("appId", genericApis.appId)
            requestObject.put("message", message)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Same body as a user chat, sent to the business service with the profile's id.
        val observer = genericApis.businessApiService.openChat(profileId, toJsonBody(requestObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(BusinessOpenChatObserver(genericApis, callback))
        activity.disposables.add(observer)
    }

    private fun openItemChat(genericApis: GenericApis, profileId: String, profileItemId: String,
                             message: String, callback: ResultCallback) {
        val requestObject = JSONObject()
        try {
            requestObject.put("userId", genericApis.userId)
            requestObject.put("userToken", genericApis.userToken)
            requestObject.put("message", message)
            requestObject.put("appId", genericApis.appId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Item chats add the item id after the profile id in the call.
        val observer = genericApis.itemApiService.openChat(profileId, profileItemId, toJsonBody(requestObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ItemOpenChatObserver(genericApis, callback))
        activity.disposables.add(observer)
    }

    private fun chatByClaimId(genericApis: GenericApis, entityId: String, claimId: String,
                              message: String, callback: ResultCallback) {
        val requestObject = JSONObject()
        try {
            requestObject.put("userId", genericApis.userId)
            requestObject.put("userToken", genericApis.userToken)
            requestObject.put("appId", genericApis.appId)
            requestObject.put("message", message)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Sent on the business service with the current entity and claim ids; its observer is
        // added to the same disposable set as the others.
        val observer = genericApis.businessApiService.chatByClaimId(entityId, claimId, toJsonBody(requestObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ClaimChatObserver(genericApis, callback))
        activity.disposables.add(observer)
    }

}
