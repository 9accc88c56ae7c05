/*
 * On success stores the returned Article and fills the editor's fields from it, then closes any
 * progress dialog; on error only the dialog closes.
 */
package app.listeners

import app.callbacks2.ResultCallback
import com.zaldelor.activities.common.UpsertArticleActivity
import com.zaldelor.model.response.activities.Article

class UpsertArticleResultCallback(val activity: UpsertArticleActivity) : ResultCallback {
    override fun onError(e: Throwable) {
        activity.progressDialog?.dismiss()
    }

    override fun onSuccess(result: Any) {
        activity.article = result as Article
        activity.populateFields()
        activity.progressDialog?.dismiss()
    }

}
