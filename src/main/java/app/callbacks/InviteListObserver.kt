/*
 * Handles the result of an invite-list page request for InviteListActivity. A success is applied
 * only when no retries are outstanding and a load is in progress: it replaces the loading row with
 * the new invites, copies the next URL and count, and adds a trailing null row when another page
 * exists. HTTP 503 errors re-request through loadInvites, and pendingLoads counts those retries.
 */
package app.callbacks

import com.zaldelor.activities.user.InviteListActivity
import com.zaldelor.model.response.GetInviteListResponse
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.observers.DisposableSingleObserver

class InviteListObserver(private val activity: InviteListActivity) : DisposableSingleObserver<Any>() {

    /**
     * Only HTTP 503 is handled: the load is retried, and pendingLoads counts the outstanding
     * retries. Other errors clear the loading flag, so the next scroll asks for the page again.
     */
    override fun onError(e: Throwable) {
        if (e is HttpException && e.code() == 503){
            val adapter = activity.adapter!!
            if (adapter.pendingLoads == 0) {
                ++adapter.pendingLoads
                // The null entry is the placeholder row; it is added only for the first
                // outstanding retry, so repeated 503 responses do not stack placeholder rows.
                adapter.response.invites!!.add(null)
                adapter.notifyItemInserted(adapter.response.invites!!.size - 1)
            } else {
                ++adapter.pendingLoads
            }
            activity.loadInvites()
        } else {
            activity.adapter!!.loading = false
        }
    }

    override fun onSuccess(result: Any) {
        val inviteListResponse = result as GetInviteListResponse
        val adapter =  activity.adapter!!
        // A success that arrives while pendingLoads is above 0, or when loading is false, leaves
        // the adapter untouched.
        if (adapter.pendingLoads == 0) {
            if (adapter.loading) {
                adapter.removeLoadingItem()
                adapter.response.nextPageURL = inviteListResponse.nextPageURL
                inviteListResponse.nextPageURL
                adapter.response.count = inviteListResponse.count
                adapter.response.invites!!.addAll(inviteListResponse.invites!!)
                adapter.response.nextPageURL
                // The trailing null row is appended only when a next page URL exists, so the last
                // page ends without a placeholder.
                if (!adapter.response.nextPageURL.isNullOrEmpty())
                    adapter.response.invites!!.add(null)
                adapter.notifyDataSetChanged()
                adapter.loading = false
            }
        }
    }

}
