/*
 * Builds the overflow menu for an article row and acts on its single entry. Owners and admins get
 * an edit entry that opens the upsert screen with request code 44. Everyone else gets a report
 * entry that shows the adapter's flag dialog, wired to CancelDialogListener, ReportSubmitListener
 * and DialogDismissListener. The article comes from the tapped view's tag, and the dialog and edit
 * flag live on the adapter, so every row shares them.
 */
package app.activities

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import com.zaldelor.R
import com.zaldelor.activities.common.UpsertArticleActivity
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.response.activities.Article
import java.util.Objects
import androidx.appcompat.app.AlertDialog

internal class ArticleOptionsListener(private val holder: ArticleRecyclerAdapter.ArticleViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {

        val article = v.tag as Article
        val wrapper = ContextThemeWrapper(holder.adapter.activity, R.style.MyPopupMenu)
        // The menu anchors to the row's more_options image rather than to the view that was
        // tapped.
        val popupMenu = PopupMenu(wrapper, holder.containerView.findViewById<ImageView>(R.id.more_options))

        val ownerUser = holder.adapter.userRole == UserRoleEnum.OWNER ||
                holder.adapter.userRole == UserRoleEnum.ADMIN

        if (ownerUser) {
            // Both branches use item id 1, so the click handler below can't tell them apart by id
            // and relies on isEditable instead.
            popupMenu.menu.add(0, 1, 0, "Edit Article")
        } else {
            popupMenu.menu.add(0, 1, 0, "Report Inappropriate")
        }

        // isEditable lives on the shared adapter and is read only when an item is tapped, so the
        // latest menu opened decides the branch.
        holder.adapter.isEditable = ownerUser
        popupMenu.show()
        // The item listener is attached after show(), which is fine because no item can be chosen
        // before the menu is on screen.
        popupMenu.setOnMenuItemClickListener { item ->

            if (item.itemId == 1) {

                if (holder.adapter.isEditable) {
                    val activity = holder.adapter.activity
                    activity.startActivityForResult(

                            UpsertArticleActivity.createIntent(activity, holder.adapter.profileNode, article), 44)
                    app.util.AppUtils.animateLeftToRight(holder.adapter.activity)

                } else {

                    val v = View.inflate(holder.adapter.activity, R.layout.inappropriate_dialog, null)

                    // The dialog is created once and reused for as long as holder.adapter.flagDialog
                    // stays non-null.
                    if (holder.adapter.flagDialog == null) {
                        val builder = AlertDialog.Builder(holder.adapter.activity)
                        builder.setView(v)
                        holder.adapter.flagDialog = builder.create()
                    }

                    (v.findViewById<View>(R.id.title) as TextView).setText(R.string.Flag_as_inappropriate)

                    val editText = v.findViewById<EditText>(R.id.inappropriate_post_et)
                    editText.hint = holder.adapter.activity.getString(R.string.flag_inappropriate_activity)

                    (v.findViewById<View>(R.id.cancel) as TextView).setOnClickListener(CancelDialogListener(holder))

                    (v.findViewById<View>(R.id.submit) as TextView).setOnClickListener(ReportSubmitListener(holder, v, article))

                    // Any dismissal, whether by cancel, by submit or by tapping outside, runs
                    // DialogDismissListener.
                    holder.adapter.flagDialog!!.setOnDismissListener(DialogDismissListener(holder))

                    // requireNonNull throws if the dialog has no window yet.
                    val window = Objects.requireNonNull<Window>(holder.adapter.flagDialog!!.window)

                    val wlp = window.attributes
                    // Places the dialog at the top of the screen, with a y offset of 20, and keeps
                    // the soft keyboard hidden when it opens.
                    wlp.gravity = Gravity.TOP
                    wlp.y = 20
                    holder.adapter.flagDialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                    holder.adapter.flagDialog!!.show()
                }
            }
            // Returning false reports the menu item click as not consumed.
            false
        }
    }
}
