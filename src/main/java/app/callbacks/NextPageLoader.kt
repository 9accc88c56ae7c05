/*
 * Loads the next page of chat messages on request. If the adapter's current response carries a
 * next-page URL, it fetches that page on the io scheduler, delivers it on the main thread to a
 * ChatMessagesObserver, and registers the observer with the activity's disposables.
 */
package app.callbacks

import app.callbacks2.ActionCallback
import com.zaldelor.activities.user.ChatExchangeActivity
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.ObjectHelper

internal class NextPageLoader(private val activity: ChatExchangeActivity) : ActionCallback
{

    override fun onAction()
    {
        // Both messagesAdapter and pageService must be set before this runs, or the !! throws.
        val nextPageURL = activity.messagesAdapter!!.response.nextPageURL
        if (!nextPageURL.isNullOrEmpty())
        {
            val observer = ChatMessagesObserver(activity)
            activity.pageService!!.getChatMessages(nextPageURL).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
            // keep the subscription in the screen's disposable set, disposed when it is destroyed
            ObjectHelper.requireNonNull(observer, "disposable is null")
            activity.disposables.add(observer)
        }
        else
        {
            // A null or empty URL means there is no further page, so no request is made.
            activity.messagesAdapter!!.endLoad()
        }
    }

}
