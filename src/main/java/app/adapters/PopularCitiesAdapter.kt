/*
 * Shows a fixed set of cities, each as a row with an icon, a name and a click handler. The three
 * arrays are joined by index into PlaceInfo objects with GeoPoint coordinates. When a row is
 * bound, its PlaceInfo is stored as the tag of its content layout so that PlaceClickListener can
 * read it back. Rows find their child views through a cache that each CityViewHolder keeps.
 */
package app.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.enumeration.EntityTypeEnum
import com.zaldelor.model.`object`.GeoPoint
import com.zaldelor.model.`object`.PlaceInfo
import com.zaldelor.utils.customviews.FontFitTextView
import kotlinx.android.extensions.LayoutContainer

class PopularCitiesAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * The three arrays are parallel, so entry i of each describes the same city and they must keep
     * the same length and order. If a coordinate array is shorter than cityNames, buildCities
     * throws an index error.
     */
    val cityNames = arrayOf("Delhi", "Bengaluru", "Mumbai", "Chandigarh", "Kanpur", "Chennai", "Lucknow", "Pune", "Hyderabad", "Jaipur", "Ahmedabad", "Vadodara", "Surat", "Coimbatore", "Kolkata", "Patna", "Bhubaneshwar", "Indore")
    val latitudes = doubleArrayOf(28.704060, 12.971599, 19.075983, 30.733315, 26.449923, 13.082680, 26.846695, 18.520430, 17.385044, 26.912434, 23.022505, 22.307159, 21.170240, 11.016844, 22.572645, 25.59409500, 20.27894, 22.719568)
    val longitudes = doubleArrayOf(77.102493, 77.594566, 72.877655, 76.779419, 80.331871, 80.270721, 80.946167, 73.856743, 78.486671, 75.787270, 72.571365, 73.181221, 72.831062, 76.955833, 88.363892, 85.13756600, 85.731682, 75.857727)

    init
    {
        buildCities()
    }

    /**
     * This must come after the arrays: property initializers and init blocks run in declaration
     * order, so placed above them it would read arrays that are not set yet.
     */
    val cities = buildCities()

    /**
     * Builds a new list on each call, with one PlaceInfo per name; for example, index 0 gives
     * "Delhi" at 28.704060, 77.102493.
     */
    fun buildCities(): MutableList<PlaceInfo>
    {
        val cities = ArrayList<PlaceInfo>()
        for (i in cityNames.indices)
        {
            val city = PlaceInfo()
            city.setPlace(cityNames[i])
            val coordinates = GeoPoint(latitudes[i], longitudes[i])
            city.setGeoPoint(coordinates)
            cities.add(city)
        }
        return cities
    }

    override fun getItemCount(): Int
    {
        return cities.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // This cast holds because onCreateViewHolder only ever creates CityViewHolder.
        val cityViewHolder: CityViewHolder = holder as CityViewHolder
        val city = cities[position]
        city.toString()

        val context = cityViewHolder.adapter.activity

        val icon = cityViewHolder.findCachedView(R.id.icon) as ImageView
        // The icon file name is the lowercased city name plus ".png", so "Delhi" becomes
        // "delhi.png". The `!!` relies on buildCities having set every place.
        val placeUrl = AppHelpers.newBuilderOf("https://media.example/city/").append(city.place!!.toLowerCase()).append(".png").toString()
        AppUtils.loadImageWithOptions(context, icon, placeUrl, EntityTypeEnum.DEFAULT, false)

        (cityViewHolder.findCachedView(R.id.label) as FontFitTextView).text = city.place

        (cityViewHolder.findCachedView(R.id.content) as LinearLayout).tag = city
        (cityViewHolder.findCachedView(R.id.content) as LinearLayout).setOnClickListener(PlaceClickListener(cityViewHolder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        // The row is inflated without attaching it to the parent, since RecyclerView attaches rows
        // itself; the result is then forced non-null.
        val cityRootView = AppHelpers.inflateChecked(parent, R.layout.popular_cities_row_item, parent, false, "LayoutInflater.from(pare…_row_item, parent, false)")
        return CityViewHolder(cityRootView!!)
    }

    /**
     * Inner class, so each holder can reach the adapter that created it and, through it, the
     * activity.
     */
    inner class CityViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
    {
        val adapter: PopularCitiesAdapter

        // Created on first lookup; maps a view id to the view found for it.
        private var viewCache: HashMap<Int, View?>? = null

        init
        {
            this.adapter = this@PopularCitiesAdapter
        }

        fun rootView(): View
        {
            return containerView
        }

        // Looks up a child view once and serves later lookups from the cache
        fun findCachedView(id: Int): View?
        {
            if (viewCache == null)
            {
                viewCache = HashMap()
            }
            var view = viewCache!![id]
            // A cached null counts as a miss, so an id that is not in the layout is searched again
            // on every call.
            if (view == null)
            {
                val container = rootView() ?: return null
                view = container.findViewById<View>(id)
                viewCache!![id] = view
            }
            return view
        }
    }
}
