package app.callbacks

import android.view.View
import app.callbacks2.ResultCallback
import app.util.AppUtils
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.model.response.business.BusinessProfileInfo

/**
 * Opens the business details of the institute whose id is in the clicked view's tag
 * @param holder row view holder of the adapter
 */
class BusinessInfoClickListener(private val holder: SuggestedProgramListAdapter.RowViewHolder): View.OnClickListener{

    override fun onClick(view: View) {

        // While tryLock() is false, nothing is loaded and no dialog is shown.
        if (!holder.adapter.clickDebouncer.tryLock())
            return

        AppUtils.hideKeyboard(holder.adapter.activity)
        holder.adapter.progressDialog.show()
        // The tag is stored under the view's own id. It must hold a String id, otherwise the cast
        // below throws.
        val instituteId = view.getTag(view.id)
        // The disposable is kept on the adapter and added to its listener, so it is disposed along
        // with the adapter's other requests.
        holder.adapter.disposable =
                holder.adapter.genericApis.loadProfile(instituteId as String, object : ResultCallback {
                    override fun onSuccess(result: Any) {
                        val activity = holder.adapter.activity
                        activity.startActivity(BusinessDetailActivity.createIntent(activity, result as BusinessProfileInfo, BusinessMenuType.INFO))
                        AppUtils.animateLeftToRight(holder.adapter.activity)
                        holder.adapter.progressDialog.dismiss()
                    }

                    override fun onError(t: Throwable) {
                        // On error the dialog is dismissed and nothing else happens.
                        holder.adapter.progressDialog.dismiss()
                    }
                })

        holder.adapter.disposables.add(holder.adapter.disposable!!)

    }
}
