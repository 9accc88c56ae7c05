/*
 * Fetches the next page of associated items from the URL kept in the adapter's response, off the
 * main thread; AssociatedItemsObserver then appends the results on the main thread.
 */
package app.business.item.handlers

import app.callbacks2.ActionCallback
import com.zaldelor.activities.business.item.AssociatedItemsActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class NextPageLoader(private val activity: AssociatedItemsActivity) : ActionCallback {

    override fun onAction() {
        val adapter = activity.adapter!!
        val nextPageUrl = adapter.response.nextPageURL
        // A null or empty URL means there is no further page, so the loading row is only hidden.
        if (nextPageUrl == null || nextPageUrl.isEmpty()) {
            activity.adapter!!.hideLoadingItem()
            return
        }
        CompositeDisposable().add(activity.pageService.getAssociatedItems(nextPageUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(AssociatedItemsObserver(activity)))

    }
}
