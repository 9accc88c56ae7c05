/*
 * Shows business facilities in a RecyclerView, tinting each icon and label green when the facility
 * is available and in the primary colour otherwise. Binding also records each available facility
 * in availableFacilities. For OWNER or ADMIN users, binding stores the facility in the row's tag
 * and attaches a FacilityToggleListener built on this adapter. updateFacilities swaps in a new
 * facility list and type and redraws every row.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.util.AppUtils

import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.enumeration.UserRoleEnum
import com.zaldelor.model.response.business.BusinessFacilitiesResponse
import com.zaldelor.model.response.business.BusinessFacility

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.facilities_view.view.*

class FacilityAvailabilityAdapter(val facilitiesResponse: BusinessFacilitiesResponse, val activity: Activity, val userRole: UserRoleEnum) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Filled as rows are bound with isAvailable true; this class only adds to it, and the HashSet
    // drops duplicates according to BusinessFacility equality.
    val availableFacilities: MutableSet<BusinessFacility> = HashSet()


    // Clears the current list object, points the field at the new response's list, copies
    // facilityType, and then redraws all rows.
    fun updateFacilities(facilitiesResponse: BusinessFacilitiesResponse) {
        this.facilitiesResponse.facilities.clear()
        this.facilitiesResponse.facilities = facilitiesResponse.facilities
        this.facilitiesResponse.facilityType = facilitiesResponse.facilityType
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = facilitiesResponse.facilities.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FacilityHolder

        val entity = facilitiesResponse.facilities[position]
        entity.toString()
        // Loads the image from facilityIconURL with the DEFAULT entity type; the colour filter set
        // below tints it.
        AppUtils.loadImageWithOptions(activity, viewHolder.containerView.icon, entity.facilityIconURL, EntityTypeEnum.DEFAULT, false)

        when {
            (entity.isAvailable) -> {
                viewHolder.containerView.icon.setColorFilter(ContextCompat.getColor(activity, R.color.gocheck_green))
                viewHolder.containerView.label.setTextColor(ContextCompat.getColor(activity, R.color.gocheck_green))
                availableFacilities.add(entity)
            }
            else -> {
                viewHolder.containerView.icon.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary))
                viewHolder.containerView.label.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            }
        }
        viewHolder.containerView.label.text = entity.facility
        // Only owners and admins get a click listener, and the row's tag carries the facility that
        // the listener receives through the view.
        if (userRole == UserRoleEnum.OWNER || userRole == UserRoleEnum.ADMIN) {
            viewHolder.containerView.content.tag = entity
            viewHolder.containerView.content.setOnClickListener(FacilityToggleListener(this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FacilityHolder(LayoutInflater.from(parent.context).inflate(R.layout.facilities_view, parent, false))
    }

    // LayoutContainer lets the synthetic icon, label and content properties resolve against
    // containerView.
    inner class FacilityHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
