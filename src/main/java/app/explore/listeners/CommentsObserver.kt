/*
 * Takes a loaded comments response, keeps it on the article screen, and adds one comment view per
 * entry; errors are dropped silently.
 */
package app.explore.listeners

import com.zaldelor.activities.explore.ArticleDetailActivity
import com.zaldelor.model.response.activities.GetCommentsResponse
import io.reactivex.observers.DisposableSingleObserver

 class CommentsObserver(val activity: ArticleDetailActivity) : DisposableSingleObserver<Any>() {
        override fun onError(e: Throwable) {
            // failures are ignored
        }

        override fun onSuccess(obj: Any) {
            // Any result that is not a GetCommentsResponse throws ClassCastException here.
            val response = obj as GetCommentsResponse

            activity.commentsResponse = response

            // A null comments list throws here rather than being treated as empty.
            for (comment in response.comments!!) {
                ArticleDetailActivity.addCommentView(activity, comment, false)
            }
        }
    }
