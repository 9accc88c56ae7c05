package app.activities

import android.view.View
import com.zaldelor.activities.explore.RePostActivity
import com.zaldelor.model.response.activities.Article

internal class RePostClickListener(private val holder: ArticleListFragment.BaseListHolder) : View.OnClickListener {

    override fun onClick(view: View) {

        // Does nothing unless startDate allows the click; otherwise no screen opens.
        if (!holder.fragment.startDate.isClickAllowed()) return

        // The clicked view's tag must be an Article, or this cast throws.
        val article = view.tag as Article

        val h = holder.fragment.hostActivity
        h.startActivityForResult(RePostActivity.createIntent(h, article.activityInfo), 44)
        app.util.AppUtils.animateLeftToRight(holder.fragment.hostActivity)
    }
}
