/*
 * Requests the next page of tag followers when the list asks for more and hands the result to
 * FollowersObserver on the main thread. When no next page is known, it removes the loading row
 * instead.
 */
package app.network.callbacks

import app.callbacks2.ActionCallback
import com.zaldelor.activities.network.TagFollowersActivity
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.ObjectHelper

class LoadMoreAction(private val activity: TagFollowersActivity) : ActionCallback {

    override fun onAction() {
        // This assumes the adapter already exists. The URL saved with the previous page decides
        // whether there is more to load.
        val nextPageURL = activity.followerAdapter!!.followersResponse.nextPageURL
        if (!nextPageURL.isNullOrEmpty()) {
            val observer = FollowersObserver(activity)
            activity.pageApiService.getTagFollowers(nextPageURL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
            // Checks the observer and adds it to the screen's container, disposed in onDestroy
            ObjectHelper.requireNonNull(observer, "disposable is null")
            activity.disposables.add(observer)
        } else {
            activity.followerAdapter?.removeLoadingItem()
        }
    }
}
