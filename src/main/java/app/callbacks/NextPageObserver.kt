package app.callbacks

import android.app.Activity

import com.zaldelor.activities.user.ConnectionsActivity
import com.zaldelor.model.response.GetConnectionResponse

import io.reactivex.observers.DisposableSingleObserver

/**
 * Appends a further page of connections to the list of a ConnectionsActivity. activity must be a
 * ConnectionsActivity, or the cast throws. On failure the loading row is taken away again.
 */
class NextPageObserver(private val activity: Activity) : DisposableSingleObserver<GetConnectionResponse>() {

    override fun onSuccess(response: GetConnectionResponse) {
        (activity as ConnectionsActivity).connectionsAdapter.appendPage(response)
    }

    override fun onError(e: Throwable) {
        e.message
        (activity as ConnectionsActivity).connectionsAdapter.removeLoadingItem()
    }
}
