/*
 * Opens ArticleDetailActivity for the Article held in the clicked view's tag, started for a result
 * with request code 44, then plays the left-to-right transition on the adapter's activity.
 */
package app.activities

import android.view.View
import com.zaldelor.activities.explore.ArticleDetailActivity
import com.zaldelor.model.response.activities.Article
import app.util.AppUtils

class ArticleDetailClickListener(val holder: ArticleRecyclerAdapter.ArticleViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {

        // The view's tag must hold an Article, because the cast throws for any other value.
        val item = v.tag as Article
        holder.adapter.activity.startActivityForResult(ArticleDetailActivity.createIntent(
                holder.adapter.activity,
                item,
                holder.adapter.userRole, true, false), 44)
        AppUtils.animateLeftToRight(this.holder.adapter.activity)
    }
}
