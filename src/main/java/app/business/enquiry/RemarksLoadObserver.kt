package app.business.enquiry

import com.zaldelor.activities.business.application.AppliedApplicationActivity
import com.zaldelor.model.response.GetRemarksResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

/**
 * Merges one page of remarks, fetched after a "load more" request, into the activity's remark
 * adapter.
 */
class RemarksLoadObserver(private val activity: AppliedApplicationActivity): DisposableSingleObserver<GetRemarksResponse>(){

    override fun onSuccess(t: GetRemarksResponse) {
        activity.remarkAdapter!!.let {
            // The page is merged only when loadingCount is zero and loadMoreRequested is set.
            // Otherwise the response is dropped.
            if(it.loadingCount == 0 && it.loadMoreRequested){
                // The loading row is removed before appending, so new remarks follow the last real
                // entry.
                it.removeLoadingItem()
                it.response.count = t.count
                it.response.remarks.addAll(t.remarks)
                it.response.nextPageURL = t.nextPageURL
                val nextPageURL = it.response.nextPageURL
                // a trailing null entry stands for the "load more" row
                if (nextPageURL != null && nextPageURL.length != 0) {
                    it.response.remarks.add(null)
                }
                it.notifyDataSetChanged()
                // Clearing the flag makes any later response for this request get ignored.
                it.loadMoreRequested = false
            }
        }
    }

    override fun onError(e: Throwable) {
        if(e is HttpException){
            // service unavailable: show the loader again and retry
            if(e.code() == 503){
                activity.remarkAdapter!!.showLoadingItem()
                activity.fetchRemarks()
                return
            }
        }
        // Another error ends this page load; the trailing row stays, so a later scroll retries.
        if (activity.remarkAdapter!!.loadingCount == 0) activity.remarkAdapter!!.loadMoreRequested = false
    }
}
