/*
 * Fills a grid of facility icons from a list of strings, one row for each entry. Each string is
 * passed to AppUtils.loadImageWithOptions as the image source for the icon, with the institute
 * entity type. The text label is hidden, and the icon height is set to 70 dp converted to pixels
 * for the current activity.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.utils.customviews.FontFitTextView
import kotlinx.android.extensions.LayoutContainer

class FacilityAdapter(private val activity: Activity, val labels: ArrayList<String?>) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return labels.size
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates FacilityViewHolder.
        val myViewHolder = holder as FacilityViewHolder

        val label = labels[position]


        val image = myViewHolder.itemView.findViewById<ImageView>(R.id.icon)
        AppUtils.loadImageWithOptions(activity, image, label, EntityTypeEnum.INSTITUTE, false)

        val text = myViewHolder.itemView.findViewById<FontFitTextView>(R.id.label)
        text.visibility = View.GONE

        val icon = myViewHolder.itemView.findViewById<ImageView>(R.id.icon)
        // The 70 dp value goes through dipToPx, so the icon keeps the same physical size on
        // screens of any density.
        icon.layoutParams.height = AppUtils.dipToPx(70f, activity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.facilities_business_view, parent, false)

        return FacilityViewHolder(rootView)
    }


    inner class FacilityViewHolder(override val containerView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(containerView), LayoutContainer
}
