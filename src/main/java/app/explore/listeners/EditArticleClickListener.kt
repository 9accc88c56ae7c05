/*
 * Opens the article editor for the Article stored in the clicked view's tag, then closes the
 * bottom sheet that offered the edit option.
 */
package app.explore.listeners

import android.view.View
import app.util.AppUtils
import com.zaldelor.activities.common.UpsertArticleActivity
import com.zaldelor.activities.explore.ArticleDetailActivity
import com.zaldelor.model.response.activities.Article

 class EditArticleClickListener(
    val activity: ArticleDetailActivity,
    val dialog: com.google.android.material.bottomsheet.BottomSheetDialog
) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // The view's tag must hold an Article; anything else throws ClassCastException.
            val article: Article = v.tag as Article
            // Request code 201 identifies this result when the host activity's onActivityResult
            // receives it.
            activity.hostActivity.startActivityForResult(
                UpsertArticleActivity.createIntent(
                    activity.hostActivity,
                    activity.myProfileNode,
                    article
                ), 201
            )
            AppUtils.animateLeftToRight(activity.hostActivity)
            dialog.dismiss()

        }
    }
