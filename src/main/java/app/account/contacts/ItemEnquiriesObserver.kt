/*
 * Handles the reply to an enquiries page request for an InstituteAppliedFragment. On success it
 * adds the new enquiries to the adapter's response, copies the next page URL and count, and adds a
 * null placeholder when another page exists. A 503 reply triggers a retry.
 */
package app.account.contacts

import com.zaldelor.model.response.business.Item.GetEnquiriesResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class ItemEnquiriesObserver(private val enquiriesFragment: InstituteAppliedFragment) :
    DisposableSingleObserver<Any>() {


    override fun onSuccess(t: Any) {

        val itemEnquiriesResponse = t as GetEnquiriesResponse

        val adapter = enquiriesFragment.adapter!!

        // The page is only applied while the adapter is loading and its loadingCount is zero;
        // otherwise the result is dropped.
        if (adapter.loadingCount == 0 && adapter.isLoading) {

            adapter.removeLoadingItem()

            adapter.response.itemEnquiries.addAll(itemEnquiriesResponse.itemEnquiries)
             adapter.response.nextPageURL =itemEnquiriesResponse.nextPageURL

             adapter.response.count =itemEnquiriesResponse.count

            if(!itemEnquiriesResponse.nextPageURL.isNullOrEmpty()) {

                // placeholder entry marking that another page follows
                adapter.response.itemEnquiries.add(null)
            }

            adapter.notifyDataSetChanged()
            adapter.isLoading =false
        }

    }


    override fun onError(e: Throwable) {
        if (e is HttpException) {
            val responseCode = e.code()


            when (responseCode) {
                // On 503 it shows a loading row and asks again with an empty argument; other HTTP
                // codes and all other errors are ignored.
                503 -> {

                    enquiriesFragment.adapter?.addLoadingItem()

                    enquiriesFragment.loadEnquiries("")

                }


            }

        }

    }


}
