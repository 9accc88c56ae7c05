/*
 * RecyclerView adapter that shows a business's facilities, one row per BusinessFacility. Each row
 * inflates facilities_business_view, loads the facility's icon from its URL through AppUtils with
 * the default entity type, tints the icon green, and shows the facility name as the label.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.response.business.BusinessFacility
import com.zaldelor.utils.customviews.FontFitTextView
import kotlinx.android.extensions.LayoutContainer

class FacilitiesAdapter(
    val activity: Activity,
    facilities: ArrayList<BusinessFacility>
) : RecyclerView.Adapter<FacilitiesAdapter.FacilityViewHolder>() {

    /**
     * Holds the caller's list itself rather than a copy, so the caller's later changes show after
     * a notify call.
     */
    val facilities: ArrayList<BusinessFacility> = facilities

    inner class FacilityViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView),
        LayoutContainer

    override fun getItemCount(): Int = facilities.size

    override fun onBindViewHolder(holder: FacilityViewHolder, position: Int) {
        val facility = facilities[position]
        facility.toString()
        AppUtils.loadImageWithOptions(
            activity, holder.containerView.findViewById<ImageView>(R.id.icon),
            facility.facilityIconURL, EntityTypeEnum.DEFAULT, false
        )
        // The color filter stays on the ImageView, so it also tints an image that the load call
        // sets later.
        holder.containerView.findViewById<ImageView>(R.id.icon)
            .setColorFilter(ContextCompat.getColor(activity, R.color.gocheck_green))

        val view: TextView = holder.containerView.findViewById<FontFitTextView>(R.id.label)
        view.text = facility.facility
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view to itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacilityViewHolder {
        return FacilityViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.facilities_business_view, parent, false)
        )
    }
}
