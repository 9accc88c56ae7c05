/*
 * Opens the application form screen for a business profile returned by a lookup, using the search
 * adapter's context and a left-to-right transition; errors are dropped.
 */
package app.adapters

import app.callbacks2.ResultCallback
import app.util.AppUtils
import com.zaldelor.activities.business.application.ApplicationFormActivity
import com.zaldelor.adapters.InstituteSearchAdapter
import com.zaldelor.model.response.business.BusinessProfileInfo

class ApplicationFormCallback(private val adapter: InstituteSearchAdapter) : ResultCallback {

    override fun onError(e: Throwable) {
        // Failures are ignored
    }

    override fun onSuccess(o: Any) {
        // o must be a BusinessProfileInfo; any other type throws ClassCastException here.
        val response = o as BusinessProfileInfo
        with(response){ adapter.context.startActivity(ApplicationFormActivity.createIntent(adapter.context, id, null, businessName, location, profilePic, "")) }
        AppUtils.animateLeftToRight(adapter.context)
    }
}
