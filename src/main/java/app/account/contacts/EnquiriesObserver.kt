package app.account.contacts

import com.zaldelor.model.response.business.Item.GetEnquiriesResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver
import java.net.HttpURLConnection

/**
 * Appends next-page results to the adapter of the given fragment.
 */
class EnquiriesObserver(private val fragment: InstituteApplicationListFragment):
    DisposableSingleObserver<GetEnquiriesResponse>()  {
    override fun onSuccess(getEnquiriesResponse: GetEnquiriesResponse) {

        fragment.let {
            it.adapter!!.addNextPage(getEnquiriesResponse)
        }

    }

    override fun onError(throwable: Throwable) {
        // Only HTTP 503 triggers a retry, and that retry reloads the first page, not the failed
        // one. Any other error ends this page load; the loading row stays as the next-page marker,
        // so a later scroll asks for the page again.
        if (throwable is HttpException && (throwable).code() == HttpURLConnection.HTTP_UNAVAILABLE) {
            fragment.adapter?.addLoadingItem()
            fragment.fetchEnquiries()

        } else {
            fragment.adapter?.isLoading = false
        }


    }


}
