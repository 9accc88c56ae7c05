/*
 * Opens the share dialog for an article when the user is logged in. It also attaches an image of
 * the article's on-screen layout as the content to share.
 */
package app.activities

import android.view.View
import android.widget.RelativeLayout
import com.zaldelor.R
import com.zaldelor.enumeration.ShareType
import com.zaldelor.model.response.activities.Article
import app.follow.tag.ShareDialog
import app.util.AppUtils
import app.util2.AppHelpers

class ArticleShareClickListener(val holder: ArticleRecyclerAdapter.ArticleViewHolder, val article: Article) : View.OnClickListener {

    override fun onClick(v: View) {
        // The view is disabled before the login check, so this happens even when the share goes no
        // further.
        AppUtils.disableTemporarily(v)
        if (AppHelpers.isLoggedIn(this.holder.adapter.activity, 0)) {
            // An article with an empty id gets no dialog.
            if (article.articleId.isNotEmpty()) {
                val shareDialogHelper = ShareDialog(this.holder.adapter.activity)
                shareDialogHelper.showShareDialog(ShareType.ACTIVITY, article.articleId, article.articleId)
                // The bitmap is taken from articleClickLayout as it looks at click time and saved
                // through AppUtils. Its uri is set after the dialog has been shown.
                shareDialogHelper.setShareUri(AppUtils.saveBitmapForSharing(this.holder.adapter.activity, AppUtils.getViewBitmap(this.holder.findViewCached(R.id.articleClickLayout) as RelativeLayout)))
            }
        }
    }
}
