/*
 * Handles the result of a business profile request started from an InstituteSearchAdapter. On
 * success it opens the business detail screen on its info menu with a left-to-right animation. On
 * either outcome it dismisses the adapter's progress dialog.
 */
package app.adapters

import app.callbacks2.ResultCallback
import app.util.AppUtils
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.adapters.InstituteSearchAdapter
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.model.response.business.BusinessProfileInfo

class BusinessInfoCallback(val adapter: InstituteSearchAdapter) : ResultCallback {

    override fun onError(throwable: Throwable) {
        adapter.progressDialog.dismiss()
    }

    override fun onSuccess(payload: Any) {
        adapter.context.startActivity(BusinessDetailActivity.IntentFactory.createIntent(adapter.context, payload as BusinessProfileInfo, BusinessMenuType.INFO))
        AppUtils.animateLeftToRight(adapter.context)
        adapter.progressDialog.dismiss()
    }

}
