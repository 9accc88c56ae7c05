/*
 * Runs when the chat list asks for more items. If the adapter's groups carry a next page URL, that
 * page of chat groups is requested with a 20000 ms timeout, and the result is handled by a
 * MessagesObserver added to the activity's disposables. Otherwise, finishLoading ends the load at
 * once.
 */
package app.callbacks

import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import com.zaldelor.activities.user.MessagesActivity
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.ObjectHelper

class MessagesLoadMoreListener(private val activity: MessagesActivity) : ActionCallback {
    override fun onAction() {
        val adapter = activity.chatAdapter!!
        val nextPageURL = adapter.groups.nextPageURL
        // Both a null and an empty URL count as "no further page".
        if (nextPageURL != null && !nextPageURL.isEmpty()) {
            val observable = RetrofitFactory.createRetrofitWithTimeout(activity.activity, 20000L)
                .create(EntityQueryApi::class.java)
                .getMyChatGroups(nextPageURL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val observer = MessagesObserver(activity)
            observable.subscribeWith(observer)
            ObjectHelper.requireNonNull(observer, "disposable is null")
            activity.disposables.add(observer)
        } else {
            adapter.finishLoading()
        }
    }
}
