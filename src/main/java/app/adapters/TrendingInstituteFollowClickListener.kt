package app.adapters

import android.view.View
import app.callbacks2.CompletionCallback
import app.util.AppUtils
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.model.response.business.BusinessFollowNode

/**
 * The follow button of a trending institute card that is not yet followed. The card is marked
 * followed and dropped from the list before the server answers; in InstituteSearchActivity the
 * following list is then reloaded. The button carries the BusinessFollowNode under its own id.
 */
class TrendingInstituteFollowClickListener(private val holder: TrendingInstituteAdapter.TrendingViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)
        val adapter = holder.adapter
        AppUtils.hideKeyboard(adapter.context)
        val node = view.getTag(view.id) as BusinessFollowNode
        if (node.followStatus) {
            return
        }
        val position = adapter.response.businesses!!.indexOf(node)
        if (position != -1) {
            adapter.response.businesses!![position]!!.followStatus = true
            adapter.response.businesses!!.removeAt(position)
            adapter.notifyItemRemoved(position)
        }
        adapter.disposable = adapter.service.followBusiness(node.id!!, object : CompletionCallback {
            override fun onComplete() {
                AppUtils.showToast(adapter.context, "Success")
                val context = adapter.context
                if (position != -1 && context is InstituteSearchActivity) {
                    context.followingInstituteAdapter.showLoadingFooter()
                    context.fetchFollowingInstitutes()
                }
            }

            override fun onError(e: Throwable) {
                if (position != -1) {
                    node.followStatus = false
                    val index = minOf(position, adapter.response.businesses!!.size)
                    adapter.response.businesses!!.add(index, node)
                    adapter.notifyItemInserted(index)
                }
                AppUtils.showToast(adapter.context, "Could not follow, please try again")
            }
        })
    }
}
