package app.callbacks

import com.zaldelor.activities.user.MessagesActivity
import com.zaldelor.model.response.chats.GetMyChatGroups
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class MessagesObserver(private val activity: MessagesActivity) : DisposableSingleObserver<Any>(){

    /**
     * On HTTP 503, loading restarts and the chat list is reloaded with an empty argument. Other
     * errors end the active load-more so that it can be started again.
     */
    override fun onError(e: Throwable) {
        if (e is HttpException) {
            when (e.code()) {
                503 -> {
                    activity.chatAdapter!!.startLoading()
                    activity.loadChats("")
                }
                else -> stopLoadingMore()
            }
        } else {
            stopLoadingMore()
        }

    }

    private fun stopLoadingMore() {
        // The trailing row stays, as another page still exists; the next scroll asks again.
        activity.chatAdapter?.loadingMore = false
    }

    override fun onSuccess(result: Any) {
        val getChatGroups = result as GetMyChatGroups
        val adapter = activity.chatAdapter!!
        // A response is applied only when no requests are pending and a load-more is active.
        // Otherwise it is dropped.
        if (adapter.pendingRequests == 0) {
            if (adapter.loadingMore) {
                adapter.finishLoading()
                adapter.groups.nextPageURL = getChatGroups.nextPageURL
                adapter.groups.chatHeaders.addAll(getChatGroups.chatHeaders)
                if (adapter.groups.nextPageURL != null && !adapter.groups.nextPageURL.isEmpty()) {
                    // When a next page URL is present, a null header is added as the row for the
                    // next page.
                    adapter.groups.chatHeaders.add(null)
                }
                adapter.loadingMore = false
                adapter.notifyDataSetChanged()
            }
        }
    }

}
