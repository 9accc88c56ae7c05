/*
 * Submits a report from the flag dialog. A non-empty reason calls updateArticleStatus for the
 * article's owner and id with status true. The keyboard is then hidden and the dialog dismissed
 * without waiting for the reply. An empty reason only shows a toast. The reply passes through
 * CompletionCallbackBlock to ReportCallback.
 */
package app.activities

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.callbacks2.CompletionCallback
import app.util.CompletionCallbackBlock
import app.util.GenericApis
import com.zaldelor.R
import com.zaldelor.model.response.activities.Article
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class ReportSubmitListener(private val holder: ArticleRecyclerAdapter.ArticleViewHolder,
                                    private val dialogView: View, private val article: Article) : View.OnClickListener {

    override fun onClick(view: View) {
        // The button is disabled temporarily before either branch runs.
        app.util.AppUtils.disableTemporarily(view)

        val editText = dialogView.findViewById<EditText>(R.id.inappropriate_post_et)
        val reason = editText.text.toString()
        // Only exactly empty text is refused; whitespace-only text such as two spaces passes.
        if (reason != "") {

            val disposables = ArticleRecyclerAdapter.disposables
            val genericApis: GenericApis = holder.adapter.genericApis
            val userId = article.userId
            val articleId = article.articleId
            val callback = ReportCallback()
            // The application context is kept instead of the dialog's, so the failure toast can
            // still be shown after the dialog and its activity are gone.
            callback.context = dialogView.context.applicationContext

            val obj = JSONObject()
            try {
                obj.put("userId", genericApis.userId)
                obj.put("userToken", genericApis.userToken)
                obj.put("appId", genericApis.appId)
                obj.put("status", true)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            val completable = genericApis.searchSchemaService.updateArticleStatus(userId, articleId,
                    obj.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            val observer = CompletionCallbackBlock(genericApis, callback)
            completable.subscribe(observer)
            // Added to the disposables shared through ArticleRecyclerAdapter's companion.
            disposables.add(observer)

            app.util.AppUtils.hideKeyboard(holder.adapter.activity)
            // The dialog is dismissed right away, before the request finishes, which also runs
            // DialogDismissListener.
            holder.adapter.flagDialog!!.dismiss()

        } else {
            app.util.AppUtils.showToast(holder.adapter.activity, "Cannot be empty")
        }
    }

    /**
     * A failure is shown to the user; success is not reported.
     */
    internal class ReportCallback : CompletionCallback {

        /**
         * While this is null, errors stay silent; ReportSubmitListener sets it before subscribing.
         */
        var context: Context? = null

        override fun onError(e: Throwable) {
            e.message
            context?.let { Toast.makeText(it, "Report could not be sent, please try again", Toast.LENGTH_SHORT).show() }
        }

        override fun onComplete() {}
    }
}
