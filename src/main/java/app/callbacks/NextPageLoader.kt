package app.callbacks

import app.callbacks2.ActionCallback
import com.zaldelor.activities.user.ChatExchangeActivity
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.OpenHashSet
import io.reactivex.disposables.Disposable

internal class NextPageLoader(private val activity: ChatExchangeActivity) : ActionCallback
{

    override fun onAction()
    {
        val nextPageURL = activity.messagesAdapter!!.response.nextPageURL
        // A null or empty next page URL means no more pages, so loading ends without a request.
        if (!nextPageURL.isNullOrEmpty())
        {
            val observer = ChatMessagesObserver(activity)
            activity.pageService!!.getChatMessages(nextPageURL).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
            // keep the subscription in a new disposable set
            ObjectHelper.requireNonNull(observer, "disposable is null")
            // The observer is added to a new disposable set that nothing else keeps.
            OpenHashSet<Disposable>().add(observer)
        }
        else
        {
            activity.messagesAdapter!!.endLoad()
        }
    }

}
