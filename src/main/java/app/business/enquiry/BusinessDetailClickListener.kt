/*
 * On click, asks the activity's session for the business profile of the current enquiry's business
 * id. When the profile arrives, it opens the business detail screen on its info menu with a
 * left-to-right transition. On an error, the screen stays as it is.
 */
package app.business.enquiry

import android.view.View
import app.callbacks2.ResultCallback
import app.util.AppUtils
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.business.application.AppliedApplicationActivity
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.model.response.business.BusinessProfileInfo
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.OpenHashSet

class BusinessDetailClickListener(private val activity: AppliedApplicationActivity): View.OnClickListener{

    override fun onClick(v: View?) {

        val disposable = activity.session!!.getBusinessProfileInfo(activity.enquiry!!.businessId, object: ResultCallback{
            override fun onSuccess(result: Any?) {
                // The result is cast to BusinessProfileInfo, so any other result type throws here.
                activity.startActivity(BusinessDetailActivity.createIntent(activity.activity,result as BusinessProfileInfo,BusinessMenuType.INFO))
                AppUtils.animateLeftToRight(activity.activity)
            }

            override fun onError(t: Throwable) {
            }

        })
        // null-check the subscription and track it in a new disposable set
        ObjectHelper.requireNonNull(disposable, "disposable is null")
        OpenHashSet<Disposable>().add(disposable)
    }
}
