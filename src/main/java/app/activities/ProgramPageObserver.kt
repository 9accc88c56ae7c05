/*
 * Receives one later page of program results for ProgramListFragment and appends it to the
 * fragment's adapter.
 */
package app.activities

import com.zaldelor.model.response.business.GetItemFollowingResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class ProgramPageObserver(val fragment: ProgramListFragment) : DisposableSingleObserver<Any>() {

    override fun onError(e: Throwable) {
        if (e is HttpException) {
            val exception = e as HttpException?
            when (exception!!.code()) {
                // A 503 restarts from the first page through loadPrograms, whose success calls
                // showFirstPage rather than appending. Any other HTTP code, and any non-HTTP
                // error, is ignored.
                503 -> {
                    fragment.let { it.adapter!!.beginLoadingMore(); it.loadPrograms() }
                }
                else -> {
                }
            }
        }

    }

    override fun onSuccess(obj: Any) {
        val response = obj as GetItemFollowingResponse

        fragment.adapter!!.appendResults(response)
    }
}
