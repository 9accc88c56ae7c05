/*
 * Handles a tap on a trending-institute tile, gated by the adapter's clickDebouncer. It shows the
 * progress dialog and, when the adapter's info carries a tracker id, reports a sponsor-ad click.
 * It then requests the business profile and opens BusinessDetailActivity for a result once the
 * profile arrives. The analytics log at the end runs right after the requests are issued, not
 * after they finish.
 */
package app.adapters

import android.view.View
import app.callbacks2.CompletionCallback
import app.callbacks2.ResultCallback
import app.util.AppUtils
import com.zaldelor.GoCheckApplication
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.business.item.ProgramDetailActivity
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.ConversionTypeEnum
import com.zaldelor.model.response.business.BusinessProfileInfo

class TrendingInstituteClickListener(val parent: TrendingInstituteAdapter.GridViewHolder): View.OnClickListener {
    override fun onClick(view: View) {
        if (parent.adapter.clickDebouncer.tryLock()) {
            parent.adapter.progressDialog.show()

            // The plain tag carries the business id, and the view-id keyed tag carries the
            // business name.
            val businessId: String = view.getTag() as String
            val businessName: String = view.getTag(view.id) as String

            val trackingId: String? = parent.adapter.info.trackerId
            if (!trackingId.isNullOrEmpty()) {
                // This sets conversionType on the adapter's shared info object itself, so it stays
                // CLICK for later uses of that object.
                parent.adapter.info.conversionType = ConversionTypeEnum.CLICK
                parent.adapter.service.trackSponsorAd(parent.adapter.info, businessId, object : CompletionCallback {

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        e.toString()
                        e.message
                    }
                })
            }

            // The returned handle replaces whatever adapter.disposable held before. Both outcomes
            // dismiss the progress dialog, but only the error path cancels clickDebouncer.
            parent.adapter.disposable = parent.adapter.service.getBusinessProfileInfo(businessId, object : ResultCallback {

                override fun onSuccess(data: Any?) {

                    parent.adapter.context.startActivityForResult(BusinessDetailActivity.createIntent(parent.adapter.context, data as BusinessProfileInfo, BusinessMenuType.INFO), 405)
                    AppUtils.animateLeftToRight(parent.adapter.context)
                    parent.adapter.progressDialog.dismiss()
                }

                override fun onError(e: Throwable) {
                    parent.adapter.clickDebouncer.cancel()
                    parent.adapter.progressDialog.dismiss()
                }
            })

            var screenName: String = ""
            var actionName: String = "Similar Institute"

            // For example, a grid tile in InstituteSearchActivity logs screen "Institute Home
            // Activity" with action "Suggested Institute". Detail screens keep the default action
            // "Similar Institute", and any other context logs empty screen and action names.
            when {
                parent.adapter.context is InstituteSearchActivity -> {
                    screenName = "Institute Home Activity"

                    if (parent.adapter.rowType == TrendingInstituteAdapter.RowType.GRID_VIEW) {
                        actionName = "Suggested Institute"
                    } else {
                        actionName = "Sponsor Institute"
                    }
                }
                parent.adapter.context is BusinessDetailActivity -> {
                    screenName = "Business Detail"
                }
                parent.adapter.context is ProgramDetailActivity -> {
                    screenName = "Program Detail"
                }
                else -> {
                    actionName = ""
                }
            }

            GoCheckApplication.getInstance().logScreenAction(screenName, actionName, "Business Id: $businessId Business Name: $businessName")
        }
    }
}
