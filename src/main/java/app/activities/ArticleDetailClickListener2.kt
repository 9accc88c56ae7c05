package app.activities

import android.view.View
import com.zaldelor.activities.explore.ArticleDetailActivity
import com.zaldelor.model.response.activities.Article

internal class ArticleDetailClickListener2(private val holder: ArticleListFragment.BaseListHolder) : View.OnClickListener {

    override fun onClick(view: View) {

        // Does nothing unless startDate allows the click.
        if (!holder.fragment.startDate.isClickAllowed()) return

        val article = view.tag as Article

        val h = holder.fragment.hostActivity
        h.startActivityForResult(
                ArticleDetailActivity.createIntent(h, article, holder.fragment.userRole!!, false, false), 44)
        app.util.AppUtils.animateLeftToRight(holder.fragment.hostActivity)
    }

}
