/*
 * A completion callback for the manage-admin screen whose success and error handlers both do
 * nothing, so neither outcome changes the screen.
 */
package app.business.callbacks

import app.callbacks2.CompletionCallback
import com.zaldelor.activities.business.ManageInstituteAdminActivity

class ManageAdminCompletionCallback(private val activity: ManageInstituteAdminActivity) : CompletionCallback {

    override fun onComplete() {}

    override fun onError(error: Throwable) {}
}
