/*
 * Receives one page of enquiries and appends it to the activity's list adapter. On an HTTP 503 it
 * restores the loading row and asks the activity to load enquiries again.
 */
package app.business.enquiry

import com.zaldelor.activities.business.application.InstituteApplicationListActivity
import com.zaldelor.model.response.business.Item.GetEnquiriesResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class EnquiryListObserver(private val activity: InstituteApplicationListActivity): DisposableSingleObserver<GetEnquiriesResponse>(){

    override fun onSuccess(t: GetEnquiriesResponse) {
        activity.adapter!!.addNextPage(t)
    }

    override fun onError(e: Throwable) {
        // Other HTTP codes and errors that are not HTTP errors are ignored.
        if(e is HttpException){
            // service unavailable: show the loader again and retry
            if(e.code() == 503){
                activity.adapter!!.addLoadingItem()
                activity.loadEnquiries()
            }
        }
    }
}
