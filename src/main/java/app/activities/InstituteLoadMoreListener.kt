/*
 * Loads the next results page when the adapter asks for more. It posts searchRequest to the
 * adapter's stored next-page URL, with a 20000 timeout, and passes the reply to
 * BusinessFollowingObserver, which appends it.
 */
package app.activities

import app.api.EntityQueryApi
import app.api.RetrofitFactory
import app.callbacks2.ActionCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InstituteLoadMoreListener(private val fragment: InstituteListFragment) : ActionCallback {
    override fun onAction() {
        val url = fragment.adapter.followingResponse.nextPageURL
        // A null or empty URL means there is no further page, so the loading row is hidden instead
        // of fetching.
        if (!url.isNullOrEmpty()) {
            val apiService = RetrofitFactory.createRetrofitWithTimeout(fragment.requireActivity(), 20000L).create(
                EntityQueryApi::class.java
            )
            apiService.searchBusinesses(url, fragment.searchRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BusinessFollowingObserver(fragment))
        } else {
            fragment.adapter.hideLoadingRow()
        }
    }
}
