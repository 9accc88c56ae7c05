/*
 * Handles the result of a business profile lookup made for GeoFenceRedirectActivity. On success it
 * opens the business's info page, and on failure it sends the user to the home menu in a fresh
 * task and closes the redirect screen.
 */
package app

import android.content.Intent
import app.callbacks2.ResultCallback
import com.zaldelor.GeoFenceRedirectActivity
import com.zaldelor.activities.business.BusinessDetailActivity
import com.zaldelor.activities.common.MenuActivity
import com.zaldelor.enumeration.BusinessMenuType
import com.zaldelor.enumeration.MenuType
import com.zaldelor.model.response.business.BusinessProfileInfo

class BusinessRedirectCallback(
    val activity: GeoFenceRedirectActivity
) : ResultCallback {

    override fun onSuccess(data: Any?) {
        val intent = Intent(activity, BusinessDetailActivity::class.java)
        intent.putExtra("businessProfileInfo", data as BusinessProfileInfo?)
        intent.putExtra("business_menu_type", BusinessMenuType.INFO)
        // Request code 1 is what the redirect activity's result handling gets back when
        // BusinessDetailActivity returns.
        activity.startActivityForResult(intent, 1)
    }

    override fun onError(error: Throwable) {
        GeoFenceRedirectActivity.TAG
        error.message
        activity.startActivity(
            MenuActivity.createIntent(
                activity,
                MenuType.HOME
            ).apply {
                // NEW_TASK with CLEAR_TASK throws away the existing back stack, so pressing back
                // from home cannot return to the redirect screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        )
        activity.finish()
    }
}
