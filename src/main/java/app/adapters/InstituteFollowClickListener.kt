/*
 * Handles a follow tap on an institute row. The tap is ignored unless the adapter's click
 * debouncer grants its lock; otherwise the keyboard is hidden, a progress dialog shown and the
 * business menu loaded in FOLLOWER mode for the tagged node.
 */
package app.adapters

import android.view.View
import app.util.AppUtils
import com.zaldelor.adapters.InstituteSearchAdapter
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.model.response.business.BusinessFollowNode

class InstituteFollowClickListener(private val holder: InstituteSearchAdapter.InstituteViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!holder.adapter.clickDebouncer.tryLock())
            return
        else
            AppUtils.hideKeyboard(holder.adapter.context)


        holder.adapter.progressDialog.show()
        val node = v.getTag(v.id) as BusinessFollowNode
        holder.adapter.loadBusinessMenu(node, BusinessMenuType.FOLLOWER)
    }
}
