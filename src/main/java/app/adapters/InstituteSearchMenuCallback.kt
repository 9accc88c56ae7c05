/*
 * Opens a business profile chosen from institute search: on success it starts
 * BusinessDetailActivity for the returned profile and menu type with a left-to-right transition,
 * and on error it only dismisses the adapter's progress dialog.
 */
package app.adapters

import app.callbacks2.ResultCallback

import app.util.AppUtils

import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.adapters.InstituteSearchAdapter
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.model.response.business.BusinessProfileInfo

class InstituteSearchMenuCallback(private val adapter: InstituteSearchAdapter, val menuType: BusinessMenuType) : ResultCallback {

    override fun onSuccess(data: Any?) {
        // data must be a BusinessProfileInfo, or the cast throws before the dialog is dismissed.
        adapter.context.startActivity(BusinessDetailActivity.IntentFactory.createIntent(adapter.context, data as BusinessProfileInfo, menuType))
        AppUtils.animateLeftToRight(adapter.context)
        adapter.progressDialog.dismiss()
    }

    override fun onError(throwable: Throwable) {
        adapter.progressDialog.dismiss()
        throwable.message
    }

}
