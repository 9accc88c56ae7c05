package app.adapters

import app.callbacks2.ResultCallback
import app.util.AppUtils
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.adapters.TrendingInstituteAdapter
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.model.response.business.BusinessProfileInfo

/**
 * Opens the business page on menuType once the profile arrives; the adapter's progress dialog is
 * dismissed on both outcomes.
 */
class BusinessMenuCallback(private val adapter: TrendingInstituteAdapter, private val menuType: BusinessMenuType) : ResultCallback {

    override fun onSuccess(data: Any?) {
        adapter.context.startActivity(BusinessDetailActivity.IntentFactory.createIntent(adapter.context, data as BusinessProfileInfo, menuType))
        AppUtils.animateLeftToRight(adapter.context)
        adapter.progressDialog.dismiss()
    }

    override fun onError(throwable: Throwable) {
        adapter.progressDialog.dismiss()
        throwable.message
    }
}
