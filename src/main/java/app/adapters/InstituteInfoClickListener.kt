package app.adapters

import android.view.View
import app.util.AppUtils
import com.zaldelor.adapters.InstituteSearchAdapter
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.model.response.business.BusinessFollowNode

/**
 * Opens the institute's page (its info tab) from the row's picture, cover, name or place. Each of
 * those views carries the row's BusinessFollowNode as the tag keyed by its own id.
 */
class InstituteInfoClickListener(private val holder: InstituteSearchAdapter.InstituteViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)
        val node = view.getTag(view.id) as? BusinessFollowNode ?: return
        val adapter = holder.adapter
        AppUtils.hideKeyboard(adapter.context)
        // The page opens from InstituteSearchMenuCallback once the profile has loaded, which also
        // dismisses this dialog.
        adapter.progressDialog.show()
        adapter.loadBusinessMenu(node, BusinessMenuType.INFO)
    }
}
