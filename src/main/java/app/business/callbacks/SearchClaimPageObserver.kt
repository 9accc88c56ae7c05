package app.business.callbacks

import com.zaldelor.activities.business.SearchClaimActivity
import com.zaldelor.model.response.business.ClaimBusinessResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class SearchClaimPageObserver(private val activity: SearchClaimActivity) : DisposableSingleObserver<ClaimBusinessResponse>() {

    override fun onError(e: Throwable) {

        // On a 503 the loading row is added back and the same findRequest is searched again. Other
        // errors clear isLoadingMore; the loading row stays as the next-page marker, so a later
        // scroll retries the page.
        if (e is HttpException && e.code() == 503) {

            activity.adapter!!.addLoadingItem()
            SearchClaimActivity.searchBusinesses(activity, activity.findRequest)
        } else {
            activity.adapter!!.isLoadingMore = false
        }
    }

    override fun onSuccess(result: ClaimBusinessResponse) {

        val adapter = activity.adapter!!
        // The placeholder is removed before appending, so it does not end up in the middle of the
        // list.
        adapter.removeLoadingItem()

        val claimResponse = adapter.claimResponse
        // With no claimResponse yet, the page is dropped and isLoadingMore keeps its value.
        if (claimResponse != null) {
            claimResponse.businesses.addAll(result.businesses)
            claimResponse.count = result.count
            claimResponse.nextPageURL = result.nextPageURL

            if (claimResponse.nextPageURL != null && !claimResponse.nextPageURL.isEmpty()) {
                // A trailing null stands for more pages and is added only when nextPageURL is
                // non-empty.
                claimResponse.businesses.add(null)
            }

            adapter.notifyDataSetChanged()
            adapter.isLoadingMore = false
        }
    }
}
