/*
 * Sends a like or unlike for the Article in the clicked view's tag, taking the like checkbox's
 * state at click time. When the server reply arrives, the article's local like status, like count
 * and liker pictures are brought in line with the checkbox and the row is redrawn. If the call
 * fails, the checkbox is flipped back instead.
 */
package app.activities

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import app.callbacks2.CompletionCallback
import com.zaldelor.R
import com.zaldelor.enumeration.ActivityKeySet
import com.zaldelor.model.response.activities.Article

class ArticleLikeClickListener(val holder: ArticleRecyclerAdapter.ArticleViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {

        val item = v.tag as Article
        // The checkbox state at click time is sent. The returned handle is added to the shared
        // ArticleRecyclerAdapter.disposables.
        ArticleRecyclerAdapter.disposables.add(this.holder.adapter.genericApis.updateLikeStatus(
                this.holder.adapter.currentUserNode!!.id,
                item.articleId,
                (this.holder.findViewCached(R.id.like_image) as AppCompatCheckBox).isChecked,
                object : CompletionCallback {
                    override fun onError(throwable: Throwable) {
                        // a failed like update puts the checkbox back to its previous state
                        val checkBox = this@ArticleLikeClickListener.holder.findViewCached(R.id.like_image) as AppCompatCheckBox
                        checkBox.isChecked = !checkBox.isChecked
                    }

                    override fun onComplete() {
                        // a missing like count is treated as 0
                        var likeCount = item.activityStatistics[ActivityKeySet.LIKE_COUNT.value] ?: 0L

                        // The count and the pictures only change when the stored LIKE_STATUS
                        // differs from the checkbox, so a report of an unchanged state leaves them
                        // alone. For example, with a stored status of false, a checked box and a
                        // count of 4, the count becomes 5 and the user's picture is added.
                        if (((this@ArticleLikeClickListener.holder.findViewCached(R.id.like_image)) as AppCompatCheckBox).isChecked) {
                            // LIKE_STATUS must already be present in activityStatus, because the
                            // !! throws when the key is missing.
                            val likeStatus = item.activityStatus[ActivityKeySet.LIKE_STATUS.value]!!
                            if (!likeStatus) {
                                item.likeFollowerPics.add(this@ArticleLikeClickListener.holder.adapter.currentUserNode?.profilePic!!)
                                likeCount += 1
                            }
                        } else if (!((this@ArticleLikeClickListener.holder.findViewCached(R.id.like_image)) as AppCompatCheckBox).isChecked) {
                            val likeStatus = item.activityStatus[ActivityKeySet.LIKE_STATUS.value]!!
                            if (likeStatus) {
                                item.likeFollowerPics.remove(this@ArticleLikeClickListener.holder.adapter.currentUserNode?.profilePic!!)
                                likeCount -= 1
                            }
                        }
                        // LIKE_STATUS follows the checkbox. LIKE_COUNT is written back with the
                        // change applied, counting from 0 if it was missing.
                        item.activityStatus[ActivityKeySet.LIKE_STATUS.value] = ((this@ArticleLikeClickListener.holder.findViewCached(R.id.like_image)) as AppCompatCheckBox).isChecked
                        item.activityStatistics[ActivityKeySet.LIKE_COUNT.value] = likeCount

                        // indexOf looks the article up by equality in the adapter's article list.
                        // notifyItemChanged then rebinds that row so it shows the new values.
                        val index = this@ArticleLikeClickListener.holder.adapter.response.articles.indexOf(item)
                        this@ArticleLikeClickListener.holder.adapter.notifyItemChanged(index)
                    }
                }
        ))
    }
}
