/*
 * Calls AppUtils.setAdjustPan on the adapter's activity each time the shared flag dialog is
 * dismissed, whatever closed it.
 */
package app.activities

import android.content.DialogInterface

internal class DialogDismissListener(private val holder: ArticleRecyclerAdapter.ArticleViewHolder) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        app.util.AppUtils.setAdjustPan(holder.adapter.activity)
    }
}
