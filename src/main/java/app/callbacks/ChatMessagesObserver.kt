/*
 * Receives one page of chat messages for ChatExchangeActivity and appends it to the adapter's
 * shared message list. An HTTP 503 error restarts loading at once.
 */
package app.callbacks

import com.zaldelor.activities.user.ChatExchangeActivity
import com.zaldelor.model.response.chats.GetChatMessagesResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class ChatMessagesObserver(private val activity: ChatExchangeActivity) : DisposableSingleObserver<Any>() {

    override fun onError(e: Throwable) {

        // Only HTTP 503 restarts the load. Any other error clears the loading flag, so the next
        // scroll asks for the page again.
        if (e is HttpException) {
            if (e.code() == 503) {
                activity.messagesAdapter!!.beginLoad()
                activity.loadMessages()
                return
            }
        }
        activity.messagesAdapter!!.loading = false
    }

    override fun onSuccess(result: Any) {

        val results = result as GetChatMessagesResponse
        val adapter = activity.messagesAdapter!!
        // A page is applied only while a load is flagged and no pages are pending; otherwise the
        // result is dropped.
        if (adapter.pendingPages == 0 && adapter.loading) {
            adapter.endLoad()
            adapter.response.nextPageURL = results.nextPageURL
            adapter.response.chatMessages.addAll(results.chatMessages)
            if (!adapter.response.nextPageURL.isNullOrEmpty())
                // A trailing null entry marks that another page exists; with an empty or missing
                // next URL none is added.
                adapter.response.chatMessages.add(null)
            adapter.notifyDataSetChanged()
            adapter.loading = false
        }

    }

}
