/*
 * Turns a likes-by-tag response for a feed item into a dialog. The dialog shows the total like
 * count and, for each tag, its name, count and a progress bar animated to that tag's share of the
 * total. The adapter's actionInProgress flag is cleared when the request fails, when no tags came
 * back, or when the dialog is dismissed.
 */
package app.adapters

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.model.response.tags.GetTagsLikedListResponse
import com.zaldelor.utils.customviews.BoundedLinearLayout

class LikesCallback(val holder: ActivityFeedAdapter.ActivityViewHolder) : ResultCallback {

    override fun onError(throwable: Throwable) {
        // A failed request shows nothing to the user
        holder.adapter.actionInProgress = false
    }

    override fun onSuccess(payload: Any) {
        val connectResponse = payload as GetTagsLikedListResponse
        if (connectResponse.tags.size > 0) {
            val articleLikesView = View.inflate(holder.adapter.activity, R.layout.stats_view_dialog_item, null)
            val builder = AlertDialog.Builder(holder.adapter.activity)
            builder.setView(articleLikesView)
            val dialog = builder.create()
            // Clearing the flag on dismiss rather than on show keeps it set for as long as the
            // dialog is open.
            dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialogInterface: DialogInterface) {
                    holder.adapter.actionInProgress = false
                }
            })

            //create a tag view for each tag obtained from the response
            val totalLikes = connectResponse.count.toInt()
            val likesCountHeading = articleLikesView.findViewById<TextView>(R.id.likes_count_heading)
            likesCountHeading.text = "$totalLikes Likes for this post"

            for (likeItem in connectResponse.tags) {
                // Each row is inflated against a throwaway LinearLayout so its layout parameters
                // are resolved without attaching it there.
                val progressView = LayoutInflater.from(holder.adapter.activity).inflate(R.layout.like_item_progress, LinearLayout(holder.adapter.activity), false)
                progressView.findViewById<TextView>(R.id.personal_tag_profile_name).text = likeItem.tagName
                val likeSentence = progressView.findViewById<TextView>(R.id.likes_text)
                likeSentence.text = StringBuilder().append(likeItem.count).append(" Likes").toString()
                progressView.findViewById<ProgressBar>(R.id.pb).max = 100
                // Integer percentage rounded down: 3 of 7 likes gives 300 / 7 = 42. If count is 0
                // this integer division throws ArithmeticException.
                val likesInPercent = likeItem.count.toInt() * 100 / totalLikes
                val pbAnim = ObjectAnimator.ofInt(progressView.findViewById<ProgressBar>(R.id.pb), "progress", likesInPercent)
                pbAnim.duration = 1000
                pbAnim.interpolator = LinearInterpolator()
                pbAnim.start()
                // Rows are appended to the holder in the order the tags arrive.
                val parentView = articleLikesView.findViewById<BoundedLinearLayout>(R.id.tag_category_holder)
                parentView.addView(progressView)
            }
            articleLikesView.findViewById<AppCompatImageView>(R.id.cancel_likes_count)
                .setOnClickListener(DismissClickListener(dialog))
            dialog.show()
        } else {
            holder.adapter.actionInProgress = false
        }
    }

}
