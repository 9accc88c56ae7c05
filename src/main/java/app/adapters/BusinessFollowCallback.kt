/*
 * Handles the result of a follow request for one business. On success it shows the content view,
 * marks the matching business as followed and redraws that row. On success or error it closes the
 * adapter's follow dialog.
 */
package app.adapters

import android.view.View
import app.callbacks2.CompletionCallback
import com.zaldelor.adapters.InstituteSearchAdapter
import com.zaldelor.model.response.business.BusinessFollowNode

class BusinessFollowCallback(
    private val adapter: InstituteSearchAdapter,
    private val loadingView: View?,
    private val contentView: View?,
    private val businessId: String
) : CompletionCallback {

    override fun onComplete() {
        loadingView?.visibility = View.GONE
        contentView?.visibility = View.VISIBLE
        val node = BusinessFollowNode(businessId)
        // A new node built only from businessId is searched for, so the match depends on how
        // BusinessFollowNode defines equality; a result of -1 leaves every row unchanged.
        val index = adapter.followingResponse.businesses!!.indexOf(node)
        if(index != -1){
            adapter.followingResponse.businesses!![index]!!.followStatus = true
            adapter.notifyItemChanged(index)
        }
        if (adapter.followDialog?.isShowing!!)
            adapter.followDialog?.dismiss()
    }

    override fun onError(e: Throwable) {
        e.message
        adapter.context
        e.message
        if (adapter.followDialog?.isShowing!!)
            adapter.followDialog?.dismiss()
    }

}
