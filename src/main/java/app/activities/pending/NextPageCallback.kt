/*
 * Fetches the next page of the pending feed when the adapter fires its action callback, or only
 * removes the progress row when there is no further page.
 */
package app.activities.pending

import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NextPageCallback(private val fragment: PendingActivitiesFragment): ActionCallback {
    override fun onAction() {
        val nextUrl = fragment.adapter!!.getNextPageUrl()

        // A null or empty next-page URL marks the end of the feed, so no request is made.
        if(nextUrl.isNullOrEmpty()){
            fragment.adapter!!.removeProgressRow()
        }
        else {
            val getActivitiesCall = RetrofitFactory
                    .createRetrofitWithTimeout(fragment.requireActivity(), 20000L)
                    .create(EntityQueryApi::class.java)
                    .getActivities(nextUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            val observer = ActivitiesObserver(fragment)
            getActivitiesCall.subscribe(observer)
            // Holding the observer in the fragment's disposables lets onDetach cancel a page
            // request that has not finished.
            fragment.disposables.add(observer)
        }
    }
}
