package app.adapters

import android.view.View
import app.util.AppUtils
import com.zaldelor.adapters.InstituteSearchAdapter
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.model.response.business.BusinessFollowNode

/**
 * Opens the institute's page on its programs tab, from the row's programs link or program
 * summary. Both carry the row's BusinessFollowNode as their tag.
 */
class ProgramSearchClickListener(private val holder: InstituteSearchAdapter.InstituteViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)
        val node = view.tag as? BusinessFollowNode ?: return
        val adapter = holder.adapter
        AppUtils.hideKeyboard(adapter.context)
        adapter.progressDialog.show()
        adapter.loadBusinessMenu(node, BusinessMenuType.PROGRAM)
    }
}
