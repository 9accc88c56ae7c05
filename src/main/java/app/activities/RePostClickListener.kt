/*
 * Opens the repost screen for the Article held in the tapped view's tag, passing only its activity
 * info. It uses request code 44 and the left-to-right transition. Taps refused by the adapter's
 * shared clickDebouncer do nothing.
 */
package app.activities

import android.view.View
import com.zaldelor.activities.explore.RePostActivity
import com.zaldelor.model.response.activities.Article

internal class RePostClickListener(private val holder: ArticleRecyclerAdapter.ArticleViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {

        if (!holder.adapter.clickDebouncer.tryLock()) return

        val article = view.tag as Article

        val activity = holder.adapter.activity
        activity.startActivityForResult(RePostActivity.createIntent(activity, article.getActivityInfo()), 44)
        app.util.AppUtils.animateLeftToRight(holder.adapter.activity)
    }
}
