/*
 * Runs the invite screen: tapping referFriend opens a bottom sheet that lists the apps that can
 * take a plain-text share, sorted by display name, together with the user's invite message and
 * link. The same sheet lets the user copy the link or invite from within the app through
 * InvitePeopleActivity. One BottomSheetDialog is created in onCreate and reused, and each
 * referFriend tap builds a new content view for it. The activity is the click listener for both
 * screen and sheet views, and the copy handlers read the link from the clicked view's tag.
 */
package com.zaldelor.activities.user

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.NoopLongClickListener
import app.adapters.ShareTargetAdapter
import app.util.GenericApis
import app.util.PreferenceStore as HelperClass
import app.util.AppUtils.animateLeftToRight
import app.util.AppUtils.animateRightToLeft
import app.util.AppUtils.disableTemporarily
import app.util.AppUtils.hideKeyboard
import app.util.AppUtils.showToast as toast
import com.zaldelor.BaseActivity
import com.zaldelor.R
import com.zaldelor.enumeration.ShareType
import com.zaldelor.model.response.User
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.realm.Realm
import kotlinx.android.synthetic.main.activity_invite_earn.*
import kotlinx.android.synthetic.main.custom_share_dialog.view.*
import java.util.Collections

class InviteAndEarnActivity : BaseActivity(), View.OnClickListener {

    private val context = this
    /**
     * Created once in onCreate and also handed to ShareTargetAdapter.
     */
    private lateinit var dialog: BottomSheetDialog

    override fun onBackPressed() {
        hideKeyboard(context)
        super.onBackPressed()
        animateRightToLeft(context)
    }

    override fun onClick(view: View) {
        disableTemporarily(view)
        when (view.id) {
            R.id.back -> onBackPressed()
            R.id.share_link_via_gocheck -> {
                startActivity(Intent(context, InvitePeopleActivity::class.java))
                animateLeftToRight(context)
                // Dismissed after the new activity starts, so the sheet is not left open when the
                // user returns.
                dialog.dismiss()
            }
            // All three views carry the link in their tag, set when the sheet is built, so one
            // handler serves them; the String cast relies on that tag.
            R.id.link_layout,
            R.id.copy_header,
            R.id.copy_link -> {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Url", view.tag as String)
                clipboard.setPrimaryClip(clip)
                toast(context, "Link Copied")
            }
            R.id.referFriend -> {
                val packageManager = context.packageManager
                val shareIntent = Intent(Intent.ACTION_SEND).setType("text/plain")
                val realm = Realm.getDefaultInstance()
                val user = realm.where(User::class.java)
                        .equalTo("id", HelperClass(context).userId)
                        .findFirst()
                // Built the same way as the share link on the credits screen, ending in the user's
                // userName.
                val link = "http://www.share-link.example/" + ShareType.USER.type + "/" + user!!.userName
                val shareText = context.getString(R.string.invite_earn_message)
                // The invite_earn_message template takes the user's name first and the link
                // second.
                val line = String.format(shareText, user.name, link)
                // Closed only after name and userName have been read into local values.
                realm.close()
                // On API 23 and later MATCH_ALL is used for the share-target query; older versions
                // fall back to MATCH_DEFAULT_ONLY.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PackageManager.MATCH_ALL
                } else {
                    PackageManager.MATCH_DEFAULT_ONLY
                }
                val infos = packageManager.queryIntentActivities(shareIntent, flags)
                // Sorts the targets alphabetically by their label.
                Collections.sort(infos, ResolveInfo.DisplayNameComparator(packageManager))
                val dialogView = View.inflate(context, R.layout.custom_share_dialog, null)
                val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                dialogView.recyclerview.layoutManager = layoutManager
                dialogView.recyclerview.itemAnimator = DefaultItemAnimator()
                // The adapter receives the formatted message and the dialog, together with the
                // matched activities.
                dialogView.recyclerview.adapter = ShareTargetAdapter(context, packageManager,
                        infos, line, dialog)
                dialogView.share_footer_layout.visibility = View.VISIBLE
                dialogView.share_text.text = "Refer and Earn"
                dialogView.link_text.text = link
                dialogView.shareGocheckText.text = "Invite from Acme"
                dialogView.shareGocheckImage.setImageResource(R.drawable.gc_follow)
                dialogView.link_layout.tag = link
                dialogView.link_layout.setOnClickListener(this)
                dialogView.link_layout.setOnLongClickListener(NoopLongClickListener)
                dialogView.copy_header.tag = link
                dialogView.copy_header.setOnClickListener(this)
                dialogView.copy_link.tag = link
                dialogView.copy_link.setOnClickListener(this)
                dialogView.share_link_via_gocheck.setOnClickListener(this)
                // Replaces any content left from an earlier tap, so each open shows freshly built
                // views.
                dialog.setContentView(dialogView)
                dialog.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_earn)
        GenericApis(context)
        dialog = BottomSheetDialog(context)
        heading.text = getString(R.string.refer_earn)
        back.setOnClickListener(this)
        referFriend.setOnClickListener(this)
    }
}
