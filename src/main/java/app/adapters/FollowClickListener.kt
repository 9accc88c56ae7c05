/*
 * Handles a tap on a follow button in the connections list. It reads the FollowNode from the
 * view's tag, flips that node's follow status in the adapter's list right away, and sends a follow
 * request for a user or a business. FollowCallback carries an optional failure action. The
 * listener sets that action only when the node is found in the list; it runs on the main thread to
 * put the old status back and refresh the row. The request goes through `disposables?.add(...)`,
 * and a Kotlin safe call skips its arguments, so when `disposables` is null no request is made at
 * all.
 */
package app.adapters

import android.os.Handler
import android.os.Looper
import android.view.View
import app.callbacks2.CompletionCallback
import app.util.AppUtils
import com.zaldelor.enumeration.NodeTypeEnum
import com.zaldelor.model.response.FollowNode

class FollowClickListener(val holder: ConnectionsAdapter.ConnectionViewHolder) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        AppUtils.disableTemporarily(v)
        AppUtils.hideKeyboard(holder.adapter.context)
        // The tag is stored under the view's own id as key, so the binder must call setTag(id,
        // node); a missing tag or a tag of another type makes the cast below throw.
        val tag = v.getTag(v.id)
        val followNode = tag as FollowNode

        // indexOf compares with equals and gives -1 when the node is not in the list; then nothing
        // is flipped or rolled back, but the request is still sent.
        val index = holder.adapter.getConnectionResponse.connections.indexOf(followNode)
        // The row's follow state flips before the request is sent. FollowCallback restores the
        // previous state on error.
        val followCallback = FollowCallback()
        if (index != -1)
        {
            val connection = holder.adapter.getConnectionResponse.connections[index]
            val previousStatus = (connection as FollowNode).followStatus
            // For example, a status of false becomes true here, while previousStatus keeps false
            // for the rollback.
            connection.followStatus = !followNode.followStatus
            holder.adapter.notifyItemChanged(index)
            followCallback.onFailure = {
                Handler(Looper.getMainLooper()).post {
                    connection.followStatus = previousStatus
                    // The position is looked up again because the list may have changed between
                    // the click and the error.
                    val current = holder.adapter.getConnectionResponse.connections.indexOf(connection)
                    if (current != -1) holder.adapter.notifyItemChanged(current)
                }
            }
        }

        // Any node whose type is not the USER value is followed as a business.
        if (followNode.nodeType == NodeTypeEnum.USER.value)
        {
            if (followNode.id != holder.adapter.currentUserId)
            {
                holder.adapter.disposables?.add(holder.adapter.apiService.followUser(followNode.id, followCallback))
            }
            else
            {
                AppUtils.showToast(holder.adapter.context, "Cannot follow self")
            }
        }
        else
        {
            holder.adapter.disposables?.add(holder.adapter.apiService.followBusiness(followNode.id, followCallback))
        }
    }

    class FollowCallback : CompletionCallback
    {
        var onFailure: (() -> Unit)? = null

        // Only runs the rollback set by the listener, if there is one.
        override fun onError(e: Throwable)
        {
            e.message
            onFailure?.invoke()
        }

        // Success needs no work because the row already shows the new state.
        override fun onComplete()
        {
        }
    }
}
