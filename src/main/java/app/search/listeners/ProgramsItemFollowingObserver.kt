/*
 * Handles a page of programs by casting a success to GetItemFollowingResponse and appending it to
 * the program adapter. An HTTP 503 error calls beginLoadingMore and fetchPrograms(false), and
 * every other error is ignored.
 */
package app.search.listeners

import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.model.response.business.GetItemFollowingResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class ProgramsItemFollowingObserver(val activity: ProgramsSearchActivity) : DisposableSingleObserver<Any>() {
    override fun onError(e: Throwable) {
if		(e is HttpException && e.code() == 503) {
            activity.programAdapter!!.beginLoadingMore()
            activity.fetchPrograms(false)
}}

     override fun onSuccess(t: Any) {
         val response = t as GetItemFollowingResponse
       activity.programAdapter!!.appendResults(response)
   }
}
