/*
 * Handles a tap on an article card by opening the detail screen for the Article stored in the
 * tapped view's tag. It uses request code 44, so the result returns to the adapter's activity, and
 * plays the left-to-right transition.
 */
package app.activities

import android.view.View
import com.zaldelor.activities.explore.ArticleDetailActivity
import com.zaldelor.model.response.activities.Article

internal class ArticleCardClickListener(private val holder: ArticleRecyclerAdapter.ArticleViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {

        // A second tap within 1.5 seconds is ignored.
        if (!holder.adapter.clickDebouncer.tryLock()) return

        // The view's plain tag must hold an Article; any other tag makes this cast throw.
        val article = view.tag as Article

        val activity = holder.adapter.activity
        activity.startActivityForResult(
                ArticleDetailActivity.createIntent(activity, article, holder.adapter.userRole!!, false, false), 44)
        app.util.AppUtils.animateLeftToRight(holder.adapter.activity)
    }

}
