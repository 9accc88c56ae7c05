/*
 * Shows a list of ProfileNode rows for claiming. Each row shows a profile picture, the node's name
 * and its status message, and the aided label is hidden. onBindViewHolder stores the node in the
 * claim layout's tag and attaches a ClaimNodeClickListener that holds this adapter. A click reads
 * the node back from that tag and writes its id into selectedId. The nodes list is only read by
 * position and is never changed here.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.`object`.ProfileNode
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.extensions.LayoutContainer

class ClaimNodeAdapter(private val activity: Activity, private val nodes: List<ProfileNode>, selectedId: String?) : androidx.recyclerview.widget.RecyclerView.Adapter<ClaimNodeAdapter.ClaimNodeViewHolder>() {

    // set when a row is clicked; the constructor argument is not stored
    var selectedId: String? = null

    override fun getItemCount(): Int {
        return nodes.size;
    }

    override fun onBindViewHolder(holder: ClaimNodeViewHolder, position: Int) {
        val node = nodes[position]

        val instituteAided = holder.itemView.findViewById<TextView>(R.id.institute_aided)
        instituteAided.visibility = View.GONE

        val instituteImage = holder.itemView.findViewById<CircleImageView>(R.id.institute_image)
        AppUtils.loadImageWithOptions(activity, instituteImage, node.profilePic, EntityTypeEnum.USER, false)

        val instituteName = holder.itemView.findViewById<TextView>(R.id.institute_name)
        instituteName.text = node.name

        val instituteAddress = holder.itemView.findViewById<TextView>(R.id.institute_place)
        instituteAddress.text = node.statusMessage

        val claim = holder.itemView.findViewById<LinearLayout>(R.id.claim)
        // The tag is how the click listener finds which node was tapped. It is reset on every
        // bind, so a recycled row never keeps the node it showed before.
        claim.tag = node

        val claimView = holder.itemView.findViewById<LinearLayout>(R.id.claim)
        claimView.setOnClickListener(ClaimNodeClickListener(this))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClaimNodeViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.search_claim_row_item, parent, false)
        return ClaimNodeViewHolder(rootView)
    }

    class ClaimNodeViewHolder(override val containerView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(containerView), LayoutContainer
}
