/*
 * Replaces the claim-search adapter's list with a freshly loaded page of businesses. onSuccess
 * empties the adapter's businesses, adds the new ones, and copies count and nextPageURL. It then
 * appends a trailing null entry when another page exists, notifies the adapter and clears
 * isLoadingMore.
 */
package app.business.callbacks

import com.zaldelor.activities.business.SearchClaimActivity
import com.zaldelor.model.response.business.ClaimBusinessResponse
import android.widget.Toast
import io.reactivex.observers.DisposableSingleObserver

class SearchClaimObserver(private val activity: SearchClaimActivity) : DisposableSingleObserver<ClaimBusinessResponse>() {

    override fun onSuccess(claimBusinessResponse: ClaimBusinessResponse) {

        // The adapter must be non-null here, unlike in onError, which uses a safe call.
        activity.adapter!!.let { adapter ->
            adapter.claimResponse?.businesses?.removeAll(adapter.claimResponse!!.businesses)

            adapter.claimResponse?.businesses?.addAll(claimBusinessResponse.businesses)
            adapter.claimResponse?.count = claimBusinessResponse.count
            adapter.claimResponse?.nextPageURL = claimBusinessResponse.nextPageURL

            if (!adapter.claimResponse?.nextPageURL.isNullOrEmpty()) {
                // For example, 10 results with a non-empty nextPageURL leave 11 entries, and the
                // last one is null.
                adapter.claimResponse?.businesses?.add(null)
            }

            adapter.notifyDataSetChanged()
            adapter.isLoadingMore = false
        }
    }

    /**
     * Errors are shown to the user, and isLoadingMore is cleared so loading can start again.
     */
    override fun onError(e: Throwable) {
        activity.adapter?.isLoadingMore = false
        // When the error has no localized message, its toString text is shown instead.
        Toast.makeText(activity, e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
    }
}
