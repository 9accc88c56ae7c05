package app.business.enquiry

import app.callbacks2.ResultCallback
import com.zaldelor.activities.business.application.AppliedApplicationActivity

class AppliedApplicationsCallback(private val activity: AppliedApplicationActivity) : ResultCallback
{
    override fun onSuccess(obj: Any?)
    {
        obj!!.toString()
        // A null result throws at the !! above. Otherwise the result is cast to a list of
        // status names.
        activity.onStatusListLoaded(obj as ArrayList<String>)
    }

    override fun onError(e: Throwable)
    {
        activity.activity
        e.message
    }
}
