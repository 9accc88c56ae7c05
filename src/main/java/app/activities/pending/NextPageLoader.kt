/*
 * Loads the next page of the posted-activities feed when the adapter invokes its ActionCallback.
 * It reads the next-page URL from the adapter and removes the progress row when there is none.
 * Otherwise it fetches that URL on an io thread and hands the reply to PostedActivitiesObserver on
 * the main thread.
 */
package app.activities.pending

import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NextPageLoader(val fragment: MyActivitiesPostedFragment) : ActionCallback {
    override fun onAction() {
        val nextPageURL: String? = fragment.adapter!!.getNextPageUrl()
        if (nextPageURL == null || nextPageURL.isEmpty()) {
            // No further page: drop the loading row
            fragment.adapter!!.removeProgressRow()
            return
        }
        // Requests the adapter's next-page URL with a 20000 ms timeout. PostedActivitiesObserver
        // appends the result.
        val observer = PostedActivitiesObserver(fragment)
        RetrofitFactory.createRetrofitWithTimeout(fragment.requireActivity(), 20000)
            .create(EntityQueryApi::class.java)
            .getActivities(nextPageURL)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        // Registered with the first-page observers in the fragment's disposables.
        fragment
            .disposables
            .add(observer)
    }
}
