package app.callbacks

import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import com.zaldelor.activities.user.MessagesActivity

/**
 * Fetches the next page of chat groups. Without a next page URL, the loading state is ended
 * instead of sending a request.
 */
class MessagesLoadMoreListener(private val activity: MessagesActivity) : ActionCallback {
    override fun onAction() {
        val adapter = activity.chatAdapter!!
        val nextPageURL = adapter.groups.nextPageURL
        if (nextPageURL != null && !nextPageURL.isEmpty()) {
            val observable = RetrofitFactory.createRetrofitWithTimeout(activity.activity, 20000L)
                .b(EntityQueryApi::class.java)
                .getMyChatGroups(nextPageURL)
                .d(l.a.x.a.a_5)
                .a(l.a.s.a.a.a())
            // Results go to MessagesObserver, which reloads from the start on 503.
            val observer = MessagesObserver(activity)
            observable.b<MessagesObserver>(observer)
            l.a.v.b.b.a(observer, "disposable is null")
            l.a.v.h.b<Any>().a(observer)
        } else {
            adapter.finishLoading()
        }
    }
}
