package app.adapters

import app.callbacks2.ResultCallback
import app.util.AppUtils
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.model.response.business.BusinessProfileInfo

/**
 * Opens the sponsor's business page once its profile arrives, and closes the adapter's progress
 * dialog either way.
 */
class BusinessDetailCallback(private val adapter: ProgramSearchAdapter) : ResultCallback {

    override fun onSuccess(data: Any?) {
        adapter.activity.startActivity(BusinessDetailActivity.IntentFactory.createIntent(adapter.activity, data as BusinessProfileInfo, BusinessMenuType.INFO))
        AppUtils.animateLeftToRight(adapter.activity)
        adapter.progressDialog.dismiss()
    }

    override fun onError(throwable: Throwable) {
        adapter.progressDialog.dismiss()
        throwable.message
    }
}
