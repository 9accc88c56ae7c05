/*
 * Applies a tapped popular city as the location filter of the search screen that hosts the
 * adapter. The city's PlaceInfo comes from the clicked view's tag, which PopularCitiesAdapter sets
 * when it binds the row. For either known screen it stores the place, shows its name and the clear
 * icon, moves the search request's coordinate to the city, and runs the search again. Taps in any
 * other host activity are ignored.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.model.`object`.PlaceInfo

class PlaceClickListener(val holder: PopularCitiesAdapter.CityViewHolder) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        // This throws if the tag is missing or is not a PlaceInfo.
        val placeInfo = v.tag as PlaceInfo

        val activity = holder.adapter.activity
        if (activity is InstituteSearchActivity)
        {
            val searchActivity = activity
            placeInfo.place
            searchActivity.placeInfo = null
            searchActivity.placeInfo = placeInfo

            searchActivity.findViewById<TextView>(R.id.location_text).text = searchActivity.placeInfo!!.place

            searchActivity.findViewById<ImageView>(R.id.location_cancel).visibility = View.VISIBLE

            // searchRequest must already exist; `!!` throws if it is null.
            searchActivity.searchRequest!!.setSearchCoordinate(searchActivity.placeInfo!!.geoPoint)

            searchActivity.applySearchFilters()
        }
        else if (activity is ProgramsSearchActivity)
        {
            val searchActivity = activity
            AppUtils.showToast(searchActivity.activity, placeInfo.place + " clicked")
            searchActivity.place = null
            searchActivity.place = placeInfo

            searchActivity.findViewById<TextView>(R.id.location_text).text = searchActivity.place!!.place

            searchActivity.findViewById<ImageView>(R.id.location_cancel).visibility = View.VISIBLE

            // Same order as the other branch: the coordinate is set before the filters are
            // applied, so the new search uses the city.
            searchActivity.searchRequest!!.setSearchCoordinate(searchActivity.place!!.geoPoint)
            searchActivity.applyFilters()
        }
    }
}
