package app.activities

import android.view.View

internal class CancelDialogListener(private val holder: ArticleListFragment.BaseListHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        // Assumes the fragment's dialog was already created; a null dialog throws here.
        holder.fragment.dialog!!.dismiss()
    }
}
