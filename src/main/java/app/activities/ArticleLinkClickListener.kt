package app.activities

import android.view.View
import app.util.CustomTabLinkOpener
import com.zaldelor.activities.explore.ArticleDetailActivity
import com.zaldelor.model.response.activities.Article

internal class ArticleLinkClickListener(private val holder: ArticleListFragment.BaseListHolder,
                                        private val article: Article) : View.OnClickListener {

    override fun onClick(view: View) {

        if (!holder.fragment.startDate.isClickAllowed()) return

        // Reads the tag stored under the view's own id, not the default tag; this local shadows
        // the constructor's article.
        val article = view.getTag(view.id) as Article

        // A non-empty source link opens in a custom tab after the click is tracked; an empty one
        // falls back to the detail screen.
        if (article.articleSourceLink.isNotEmpty()) {
            val linkOpener = CustomTabLinkOpener(holder.fragment.hostActivity)
            linkOpener.trackClick(article.activityInfo)
            linkOpener.openLink(article.articleSourceLink)
        } else {
            StringBuilder().append("getArticleSourceLink  empty ").append(article.activityInfo).append(" ")
                    .append(article.articleSourceLink).toString()

            // The detail screen opens the article this listener was created for, not the tagged one
            val h1 = holder.fragment.hostActivity
            h1.startActivityForResult(
                    ArticleDetailActivity.createIntent(h1, this.article, holder.fragment.userRole!!, false, false), 44)
            app.util.AppUtils.animateLeftToRight(holder.fragment.hostActivity)
        }

    }
}
