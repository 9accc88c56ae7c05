package app.callbacks

import app.callbacks2.ActionCallback
import com.zaldelor.activities.user.ChatExchangeActivity

internal class NextPageLoader(private val activity: ChatExchangeActivity) : ActionCallback
{

    override fun onAction()
    {
        val nextPageURL = activity.messagesAdapter!!.response.nextPageURL
        // A null or empty next page URL means no more pages, so loading ends without a request.
        if (!nextPageURL.isNullOrEmpty())
        {
            val observer = ChatMessagesObserver(activity)
            activity.nextPageService.getChatMessages(nextPageURL).d(l.a.x.a.a_5)
                    .a(l.a.s.a.a.a()).b(observer)
            // keep the subscription in a new disposable set
            l.a.v.b.b.a(observer, "disposable is null")
            // The observer is added to a new disposable set that nothing else keeps.
            l.a.v.h.b<l.a.t.b>().a(observer)
        }
        else
        {
            activity.messagesAdapter!!.endLoad()
        }
    }

}
