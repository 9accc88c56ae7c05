/*
 * Opens the program detail screen when a row's item name is tapped. The tapped view is briefly
 * disabled and the adapter's shared progress dialog is shown. The item profile is then fetched by
 * the business and item ids tagged on the view, and on success the detail screen opens with the
 * INFO menu type. The dialog is dismissed on both success and error.
 */
package app.callbacks

import android.view.View
import app.util.AppUtils
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.enumeration.ItemMenuType
import com.zaldelor.model.response.business.Item.ItemProfileInfo

class ProgramInfoClickListener(private val holder: SuggestedProgramListAdapter.RowViewHolder) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        AppUtils.disableTemporarily(v)
        holder.adapter.progressDialog.show()
        // The adapter's onBindViewHolder stores both ids under R.id.id1 and R.id.id2 on this view.
        val businessId = v.getTag(R.id.id1) as String
        val itemId = v.getTag(R.id.id2) as String

        holder.adapter.genericApis.getItemProfileInfo(businessId, itemId, object : ResultCallback
        {
            override fun onSuccess(o: Any?)
            {
                "ItemProfileInfo$o"
                holder.adapter.activity.startActivity(ProgramDetailActivity.createIntent(holder.adapter.activity, o as ItemProfileInfo, ItemMenuType.INFO))
                AppUtils.animateLeftToRight(holder.adapter.activity)
                holder.adapter.progressDialog.dismiss()
            }

            override fun onError(e: Throwable)
            {
                e.message
                // On error the user only sees the dialog close; nothing else is shown.
                holder.adapter.progressDialog.dismiss()
            }
        })
    }
}
