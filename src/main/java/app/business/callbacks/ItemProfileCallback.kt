/*
 * Stores a loaded item profile on the fees activity. Errors are ignored, so the field keeps its
 * previous value.
 */
package app.business.callbacks

import app.callbacks2.ResultCallback
import com.zaldelor.activities.business.FeesStructureActivity
import com.zaldelor.model.response.business.Item.ItemProfileInfo

class ItemProfileCallback(private val activity: FeesStructureActivity) : ResultCallback {
    override fun onSuccess(t: Any?) {
        activity.itemProfileInfo = t as ItemProfileInfo?
    }

    override fun onError(throwable: Throwable) {
        throwable.message
    }
}
