/*
 * Receives the comments for a post, stores the response on the activity, appends one row per
 * comment in order, and dismisses the progress dialog. On failure it dismisses the dialog and logs
 * the error without adding any rows.
 */
package app.explore.listeners

import com.zaldelor.activities.explore.PostDetailActivity
import com.zaldelor.model.response.activities.GetCommentsResponse
import android.util.Log
import io.reactivex.observers.DisposableSingleObserver

class PostCommentsCallback(val activity: PostDetailActivity)
    : DisposableSingleObserver<Any>() {

    override fun onSuccess(t: Any) {
        val commentsResponse = t as GetCommentsResponse
        activity.commentsResponse = commentsResponse
        for (info in commentsResponse.comments) {
            PostDetailActivity.addCommentRow(activity, info, false)
        }
        activity.progressDialog!!.dismiss()
    }

    override fun onError(e: Throwable) {
        activity.progressDialog!!.dismiss()
        Log.e("PostCommentsCallback", "Loading comments failed", e)
    }
}
