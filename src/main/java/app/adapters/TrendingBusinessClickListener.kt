/*
 * Handles a tap on a trending business tile, whose node is read from the view's tag, in one of two
 * modes chosen by the adapter's chatEnabled flag. In chat mode it opens a chat with the business
 * when messaging is allowed; otherwise it shows a dialog whose secondary action loads the business
 * profile info through BusinessMenuCallback. When chat is off, it follows an unfollowed business
 * optimistically: the tile leaves the list at once and is put back if followBusiness reports an
 * error.
 */
package app.adapters

import android.view.View
import app.callbacks2.CompletionCallback
import app.callbacks2.ViewCallback
import app.util.AppUtils
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.activities.user.ChatExchangeActivity
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.model.`object`.ProfileNode
import com.zaldelor.model.response.business.BusinessFollowNode

class TrendingBusinessClickListener(private val holder: TrendingInstituteAdapter.GridViewHolder, private val profileNode: ProfileNode) : View.OnClickListener {

    override fun onClick(businessClick: View) {
        AppUtils.disableTemporarily(businessClick)
        AppUtils.hideKeyboard(holder.adapter.context)
        // The tag under the view's own id must be a BusinessFollowNode, or the cast throws.
        val businessTag = businessClick.getTag(businessClick.id) as BusinessFollowNode
        when (holder.adapter.chatEnabled) {
            true -> {
                // chatId is asserted non-null, so a messageable business without one throws here.
                if (businessTag.canMessage) {
                    val context = holder.adapter.context
                    val message = ChatExchangeActivity.newIntent(
                            context, profileNode,
                            null, businessTag.chatId!!, null
                    )
                    context.startActivity(message)
                    AppUtils.animateLeftToRight(holder.adapter.context)
                } else
                    AppUtils.showConfirmDialog(holder.adapter.context, StringBuilder().append("Join ").append(businessTag.name)
                            .append("'s closed network to start chatting!").toString(), "Proceed", (object : ViewCallback {
                        // Only the secondary action does any work; the primary handler is empty.
                        override fun onPrimary(v: View) {
                        }

                        override fun onSecondary(v: View) {
                            holder.adapter.progressDialog.show()
                            // The request handle is stored in the adapter's disposable field,
                            // overwriting whatever reference it held.
                            holder.adapter.disposable = holder.adapter.service.getBusinessProfileInfo(
                                    businessTag.id!!, BusinessMenuCallback(holder.adapter, BusinessMenuType.INFO)
                            )
                        }
                    }))
            }
            else -> {
                // Businesses that are already followed are left as they are.
                if (!businessTag.followStatus) {
                    // The row is marked followed and removed from the list and from view before the
                    // server answers; followBusiness is sent even when the node is not found.
                    val position = holder.adapter.response.businesses!!.indexOf(businessTag)
                    // position is captured before removal and reused by onError to put the tile
                    // back.
                    if (position != -1) {
                        holder.adapter.response.businesses!![position]!!.followStatus = true
                        holder.adapter.response.businesses!!.removeAt(position)
                        holder.adapter.notifyItemRemoved(position)
                    }
                    // The business id is asserted non-null before the request is sent.
                    holder.adapter.service.followBusiness(businessTag.id!!, object : CompletionCallback {

                        // On error the row is put back unfollowed and the user is told.
                        override fun onError(e: Throwable) {
                            e.message
                            businessTag.followStatus = false
                            if (position != -1) {
                                val businesses = holder.adapter.response.businesses!!
                                // Clamped to the current size because the list may have shrunk in
                                // the meantime: a tile removed from index 5 with only 3 entries
                                // left comes back at index 3, the end.
                                val index = minOf(position, businesses.size)
                                businesses.add(index, businessTag)
                                holder.adapter.notifyItemInserted(index)
                            }
                            AppUtils.showToast(holder.adapter.context, "Could not follow, please try again")
                        }

                        override fun onComplete() {
                            AppUtils.showToast(holder.adapter.context, "Success")
                            // In InstituteSearchActivity the following list is reloaded behind a
                            // loading footer, once the follow is stored.
                            when (holder.adapter.context) {
                                is InstituteSearchActivity -> {
                                    (holder.adapter.context as InstituteSearchActivity).followingInstituteAdapter.showLoadingFooter()
                                    (holder.adapter.context as InstituteSearchActivity).fetchFollowingInstitutes()
                                }
                                else -> {
                                }
                            }
                        }
                    })
                }
            }
        }
    }
}
