/*
 * Opens the application form for a tapped trending institute, taking its id, name, location and
 * picture from the BusinessFollowNode stored in the row's tag.
 */
package app.adapters

import android.view.View

import app.util.AppUtils

import com.zaldelor.activities.business.application.ApplicationFormActivity
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.model.response.business.BusinessFollowNode

class InstituteClickListener(private val holder: TrendingInstituteAdapter.TrendingViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        holder.adapter.progressDialog.show()
        // The tag must be a BusinessFollowNode with non-null id, name, location and profilePic, or
        // this throws.
        val tag = view?.tag as BusinessFollowNode
        ApplicationFormActivity.createIntent(
            holder.adapter.context, tag.id!!,
            null, tag.name!!, tag.location!!,
            tag.profilePic!!, null
        ).let {
            holder.adapter.context.startActivity(it)
            AppUtils.animateLeftToRight(holder.adapter.context)
        }
        holder.adapter.progressDialog.dismiss()
    }
}
