/*
 * Handles a tap on an article's link. It records the click and opens the article's source link in
 * a custom tab, or opens the detail screen when the article has no source link. Both paths sit
 * behind the same adapter-wide clickDebouncer that the card and repost listeners use.
 */
package app.activities

import android.view.View
import app.util.CustomTabLinkOpener
import com.zaldelor.activities.explore.ArticleDetailActivity
import com.zaldelor.model.response.activities.Article

internal class ArticleLinkClickListener(private val holder: ArticleRecyclerAdapter.ArticleViewHolder,
                                        private val article: Article) : View.OnClickListener {

    override fun onClick(view: View) {

        if (!holder.adapter.clickDebouncer.tryLock()) return

        // The tag is looked up with the view's own id as key, so the view must have been tagged
        // with setTag(id, article). The constructor's article is a separate value that only the
        // fallback below uses.
        val article = view.getTag(view.id) as Article

        // A non-empty source link goes to the custom tab; an empty one falls through to the detail
        // screen.
        if (article.articleSourceLink.isNotEmpty()) {
            val linkOpener = CustomTabLinkOpener(holder.adapter.activity)
            linkOpener.trackClick(article.getActivityInfo())
            linkOpener.openLink(article.articleSourceLink)
        } else {
            StringBuilder().append("getArticleSourceLink  empty ").append(article.getActivityInfo()).append(" ")
                    .append(article.articleSourceLink).toString()

            // The detail screen opens the article this listener was created for, not the tagged one
            val activity = holder.adapter.activity
            activity.startActivityForResult(
                    ArticleDetailActivity.createIntent(activity, this.article, holder.adapter.userRole!!, false, false), 44)
            app.util.AppUtils.animateLeftToRight(holder.adapter.activity)
        }

    }
}
