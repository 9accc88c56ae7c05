/*
 * Merges one page of followers from a single-result request into the activity's follower adapter,
 * or handles a failed request. A page is applied only while the adapter is loading and counts no
 * outstanding loads. The new connections are appended, and a null row is added at the end when a
 * next-page URL exists; that row marks where the next page loads.
 */
package app.business.callbacks

import com.zaldelor.activities.business.ChooseInstituteFollowerActivity
import com.zaldelor.model.response.GetConnectionResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import android.widget.Toast

class ChooseInstituteFollowerObserver(
    private val activity: ChooseInstituteFollowerActivity
) : io.reactivex.observers.DisposableSingleObserver<Any>() {

    override fun onSuccess(obj: Any) {
        // The cast throws when the result is not a GetConnectionResponse.
        val response = obj as GetConnectionResponse

        val followerAdapter = activity.followerAdapter!!
        // If loads are still counted or loading is already off, the page is dropped and the
        // adapter is left as it was.
        if (followerAdapter.loadingCount == 0 && followerAdapter.isLoading) {
            followerAdapter.endLoad()

            followerAdapter.response.nextPageURL = response.nextPageURL
            followerAdapter.response.connections.addAll(response.connections)

            if (!followerAdapter.response.nextPageURL.isNullOrEmpty()) {
                followerAdapter.response.connections.add(null)
            }
            followerAdapter.notifyDataSetChanged()
            followerAdapter.isLoading = false
        }
    }

    override fun onError(e: Throwable) {
        // Only HTTP 503 restarts loading from an empty URL; other errors are shown and clear the
        // paging flag, keeping the trailing row as the next-page marker so a later scroll retries.
        if (e is HttpException && e.code() == 503) {
            activity.followerAdapter!!.beginLoad()
            activity.loadFollowers("")
        } else {
            val followerAdapter = activity.followerAdapter!!
            // The flag is cleared only when no other load is counted; otherwise it stays set for
            // the outstanding one.
            if (followerAdapter.loadingCount == 0) followerAdapter.isLoading = false
            Toast.makeText(activity, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}
