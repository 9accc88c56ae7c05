/*
 * Fetches the next page of program search results when the list asks for more. It sends the
 * current searchRequest to the adapter's nextPageURL and hands the result to
 * ProgramsItemFollowingObserver on the main thread.
 */
package app.search.listeners

import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import com.zaldelor.activities.search.ProgramsSearchActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ProgramsSearchNextPageLoader(private val activity: ProgramsSearchActivity) : ActionCallback {

    override fun onAction() {

        val outcomeAdapter = activity.programAdapter!!
        val nextPageUrl = outcomeAdapter.response.nextPageURL
        // A null or empty nextPageURL means there is no further page, so the loading row is
        // removed instead.
        if (!nextPageUrl.isNullOrEmpty()) {
            val contentObservable = RetrofitFactory
                    .createRetrofitWithTimeout(activity.activity, 20000)
                    .create<EntityQueryApi?>(EntityQueryApi::class.java)
                    .searchItemFollowing(nextPageUrl, activity.searchRequest!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            val observer = ProgramsItemFollowingObserver(activity)
            contentObservable.subscribe(observer)
            CompositeDisposable().add(observer)
        } else {
            activity.programAdapter!!.removeLoadingRow()
        }
    }
}
