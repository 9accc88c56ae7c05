/*
 * Handles a tap on a row's apply button by opening the application form for the tapped node's
 * business and item, then running a left-to-right transition on the adapter's activity.
 */
package app.callbacks

import android.view.View
import app.util.AppUtils
import app.util2.AppHelpers
import com.zaldelor.activities.business.application.ApplicationFormActivity
import com.zaldelor.model.response.business.Item.ItemFollowNode

class ApplyClickListener(private val holder: SuggestedProgramListAdapter.RowViewHolder) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        // The adapter's onBindViewHolder sets the row's ItemFollowNode as this view's tag, so the
        // cast fails for any other tag.
        val node = AppHelpers.getViewTag(v, v, "v") as ItemFollowNode

        holder.adapter.activity.startActivity(ApplicationFormActivity.createIntent(holder.adapter.activity, node.businessId, node.itemId, node.businessName,
                node.businessLocation, node.businessLogo, node.itemName))

        AppUtils.animateLeftToRight(holder.adapter.activity)
    }
}
