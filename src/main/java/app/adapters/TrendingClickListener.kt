package app.adapters

import android.view.View
import app.callbacks2.CompletionCallback
import app.callbacks2.ResultCallback
import app.util.AppUtils
import com.zaldelor.GoCheckApplication
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.ConversionTypeEnum
import com.zaldelor.model.response.business.BusinessProfileInfo

/**
 * A tap on a trending (wide) institute card: records the sponsor click when the list has a
 * tracking id, then loads the institute and opens its page for result 405. The card carries the
 * business id as its plain tag and the business name under its own view id.
 */
class TrendingClickListener(private val holder: TrendingInstituteAdapter.TrendingViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        val adapter = holder.adapter
        // Repeat taps are dropped while the debouncer is locked; a failed lookup unlocks it.
        if (!adapter.clickDebouncer.tryLock()) {
            return
        }
        adapter.progressDialog.show()
        val businessId = view.tag as String
        val businessName = view.getTag(view.id) as String?

        if (!adapter.info.trackerId.isNullOrEmpty()) {
            adapter.info.conversionType = ConversionTypeEnum.CLICK
            adapter.service.trackSponsorAd(adapter.info, businessId, object : CompletionCallback {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    e.message
                }
            })
        }

        adapter.disposable = adapter.service.getBusinessProfileInfo(businessId, object : ResultCallback {
            override fun onSuccess(data: Any?) {
                adapter.context.startActivityForResult(
                    BusinessDetailActivity.createIntent(adapter.context, data as BusinessProfileInfo, BusinessMenuType.INFO), 405
                )
                AppUtils.animateLeftToRight(adapter.context)
                adapter.progressDialog.dismiss()
            }

            override fun onError(e: Throwable) {
                adapter.clickDebouncer.cancel()
                adapter.progressDialog.dismiss()
            }
        })

        val screenName = if (adapter.context is InstituteSearchActivity) "Institute Home Activity" else ""
        GoCheckApplication.getInstance().logScreenAction(screenName, "Sponsor Institute", "Business Id: $businessId Business Name: $businessName")
    }
}
