/*
 * Lists the activities that can receive a share, leaving out this app's own, with each row showing
 * the target's icon and label. The filtered list is built once from the given packages when the
 * adapter is created and is not changed afterwards. A tap on a row hands a ShareClickListener this
 * adapter together with the exact component to launch.
 */
package app.adapters

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog

import com.zaldelor.R

class ShareTargetAdapter(
    val activity: Activity,
    private val packageManager: PackageManager,
    packages: List<ResolveInfo>,
    val text: String,
    val dialog: BottomSheetDialog
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val targets: MutableList<ResolveInfo> = mutableListOf()
    var uri: Uri? = null

    /**
     * Filters by package name, so every activity that belongs to this app is dropped, not only the
     * one doing the sharing. The input list itself is not kept.
     */
    init {
        // Leave this app out of the share targets
        packages.forEach { info ->
            if (info.activityInfo.packageName != activity.packageName) {
                targets.add(info)
            }
        }
    }

    override fun getItemCount(): Int = targets.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val shareHolder = holder as ShareTargetHolder
        val resolveInfo = targets[position]
        val activityInfo = resolveInfo.activityInfo
        // ComponentName pairs the owning package with the activity class name, which identifies
        // one activity rather than a whole app.
        val component = ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)

        val view = shareHolder.itemView
        // Icon and label are loaded through the PackageManager again on every bind.
        view.findViewById<ImageView>(R.id.image).setImageDrawable(resolveInfo.loadIcon(packageManager))
        view.findViewById<TextView>(R.id.name).text = resolveInfo.loadLabel(packageManager)
        view.findViewById<RelativeLayout>(R.id.main_layout).setOnClickListener(
            ShareClickListener(this, component)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.share_dialog_row_item,
            parent,
            false
        )
        return ShareTargetHolder(view)
    }

    inner class ShareTargetHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
