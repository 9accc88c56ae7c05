/*
 * Toggles a facility's availability when its row is tapped. The row is a LinearLayout whose first
 * child is the icon and second the label, and the BusinessFacility is stored in the view tag. The
 * adapter's availableFacilities list follows each facility's isAvailable flag, gaining or losing
 * the facility on every tap.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zaldelor.R
import com.zaldelor.model.response.business.BusinessFacility

class FacilityToggleListener(val adapter: FacilityAvailabilityAdapter) : View.OnClickListener {

    override fun onClick(view: View) {
        val facility = view.tag as BusinessFacility
        val layout = view as LinearLayout
        val icon = layout.getChildAt(0) as ImageView
        val label = layout.getChildAt(1) as TextView
        // An available facility becomes unavailable, is tinted colorPrimary and is removed from
        // the list; an unavailable one becomes available, is tinted green and is added.
        if (facility.isAvailable) {
            icon.setColorFilter(ContextCompat.getColor(adapter.activity, R.color.colorPrimary))
            label.setTextColor(ContextCompat.getColor(adapter.activity, R.color.colorPrimary))
            facility.isAvailable = false
            adapter.availableFacilities.remove(facility)
        } else {
            icon.setColorFilter(ContextCompat.getColor(adapter.activity, R.color.gocheck_green))
            label.setTextColor(ContextCompat.getColor(adapter.activity, R.color.gocheck_green))
            facility.isAvailable = true
            adapter.availableFacilities.add(facility)
        }
        // Writes the same object back to the tag, since its flag was already changed in place.
        view.tag = facility
    }

}
