package app.activities

import android.view.View

internal class CancelDialogListener(private val holder: ArticleRecyclerAdapter.ArticleViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        // Assumes the adapter's dialog was already created; a null dialog throws here.
        holder.adapter.flagDialog!!.dismiss()
    }
}
