package app.account.contacts

import com.zaldelor.model.response.GetProspectsResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

/**
 * Receives a next-page result and appends it to the adapter's list.
 */
class ProspectsObserver(
        private val fragment: BusinessProspectsFragment
) : DisposableSingleObserver<GetProspectsResponse>() {
    override fun onError(t: Throwable) {
        // Only a 503 triggers a full reload; any other error ends the page load in progress. The
        // progress row stays, so a later scroll asks for the page again.
        if (t is HttpException && t.code() == 503)
            fragment.loadData()
        else
            fragment.adapter?.isLoading = false
    }

    override fun onSuccess(result: GetProspectsResponse) {
        val adapter = fragment.adapter!!
        // A pending first-page load (loadState above 0) will replace the list, so this page is
        // dropped. It is also dropped unless a page load is marked in progress.
        if (adapter.loadState == 0 && adapter.isLoading) {
            // The progress row is removed before appending, so the load-more row stays last.
            adapter.removeProgressItem()
            adapter.response.prospects.addAll(result.prospects)
            adapter.response.nextPageURL = result.nextPageURL
            adapter.response.count = result.count
            if (adapter.response.nextPageURL.isNotEmpty())
                adapter.response.prospects.add(null)
            adapter.notifyDataSetChanged()
            adapter.isLoading = false
        }
    }
}
