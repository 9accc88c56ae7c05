/*
 * Receives a page of people search results and appends it to the adapter when one exists.
 */
package app.search.listeners

import com.zaldelor.activities.search.PeopleSearchActivity
import com.zaldelor.model.response.GetConnectionResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class PeopleSearchObserver(private val activity: PeopleSearchActivity) : DisposableSingleObserver<GetConnectionResponse>() {

    override fun onSuccess(t: GetConnectionResponse) {
        activity.adapter?.appendPage(t)
    }

    override fun onError(e: Throwable) {
        if (e is HttpException) {
            val responseBody = e.code()
            // On HTTP 503 a loading item is added and searchConnections runs again; other errors
            // leave the list unchanged.
            if (responseBody == 503) {
                activity.adapter?.addLoadingItem()
                activity.searchConnections()
            }
        }
    }
}
