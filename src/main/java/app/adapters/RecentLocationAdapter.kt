/*
 * Lists recently used locations stored in Realm, newest first, and highlights the row whose
 * locality equals the current search query. A Realm instance opened when the adapter is built
 * serves the first query and the write done on each tap. That write refreshes the location's
 * timestamp through TimestampUpdateTransaction, and the location then goes to the host activity if
 * it is one of two known screens.
 */
package app.adapters

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaldelor.R
import com.zaldelor.activities.common.LocationSearchActivity
import com.zaldelor.activities.common.QuestionnaireActivity
import com.zaldelor.model.realmobj.RealmRecentLocation
import io.realm.Sort
import io.realm.Realm
import app.util2.AppHelpers

class RecentLocationAdapter(private val activity: Activity, private val searchQuery: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var realm = Realm.getDefaultInstance()
    private val locations: List<RealmRecentLocation>

    init {
        // The list is sorted by recentTimeStamp in descending order, so position 0 is the most
        // recently chosen location.
        locations = AppHelpers.queryResults(realm, realm, RealmRecentLocation::class.java).sort("recentTimeStamp", Sort.DESCENDING)
        locations.toString()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return locations.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is LocationViewHolder) {
            val locationHolder = holder
            val location = locations[position]
            locationHolder.headingView.text = location.locality
            // Both branches set the background because rows are recycled. The match is exact and
            // case-sensitive, so the query "Pune" highlights the locality "Pune" but not "pune".
            if (location.locality == searchQuery) locationHolder.rowLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.gocheck_background_gray))
            else locationHolder.rowLayout.setBackgroundColor(Color.TRANSPARENT)
            // A null or empty address clears the text, so a recycled row does not keep another
            // location's address.
            if (!location.address.isNullOrEmpty()) locationHolder.descriptionView.text = location.address
            else locationHolder.descriptionView.text = ""
            // The listener reads the location back from this tag, so it acts on the item bound
            // when the click happens.
            locationHolder.rowLayout.tag = location
            locationHolder.rowLayout.setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View) {
                    val location = v.tag as RealmRecentLocation
                    // Refresh the timestamp so the location moves to the top of the recent list
                    realm.executeTransaction(TimestampUpdateTransaction(location))
                    // Any other host activity gets no callback, and only the timestamp is updated.
                    if (activity is LocationSearchActivity) activity.returnSelectedLocation(location)
                    else if (activity is QuestionnaireActivity) activity.setSelectedLocation(location)
                }

            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = AppHelpers.inflateView(parent, R.layout.home_row_item, parent, false)
        return LocationViewHolder(view!!)
    }

    class LocationViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val iconView: ImageView = this.itemView.findViewById<View>(R.id.image) as ImageView
        val rowLayout: View = this.itemView.findViewById(R.id.single_home_layout)
        val headingView: TextView = this.itemView.findViewById<View>(R.id.heading) as TextView
        val descriptionView: TextView = this.itemView.findViewById<View>(R.id.description) as TextView
        val arrowView: ImageView = this.itemView.findViewById(R.id.arrow)

        /**
         * The icon, its tint, the single-line description and the hidden arrow are the same for
         * every row, so they are set once when the holder is created.
         */
        init {
            iconView.setImageResource(R.drawable.gc_distance)
            iconView.setColorFilter(androidx.core.content.ContextCompat.getColor(view.context, R.color.gocheck_black), PorterDuff.Mode.SRC_IN)
            descriptionView.maxLines = 1
            descriptionView.setLines(1)
            arrowView.visibility = View.GONE
        }
    }
}
