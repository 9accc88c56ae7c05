/*
 * Links image upload to article save: a returned image string is stored on the article before the
 * article is saved, while a failure closes the progress dialog and shows a toast.
 */
package app.listeners

import app.callbacks2.ResultCallback
import android.widget.Toast
import com.zaldelor.activities.common.UpsertArticleActivity

class ArticleImageUploadListener(private val activity: UpsertArticleActivity) : ResultCallback {

    override fun onSuccess(data: Any) {
        "getImageURL response $data"
        // data must be a String or the cast throws; a null article drops the image, but
        // upsertArticle still runs.
        activity.article?.articleImage = data as String
        activity.upsertArticle()
    }

    override fun onError(error: Throwable) {
        // runOnUiThread makes sure the dialog and the toast are handled on the main thread.
        activity.runOnUiThread {
            activity.progressDialog?.dismiss()
            Toast.makeText(activity, error.message ?: "Image upload failed", Toast.LENGTH_LONG).show()
        }
    }
}
