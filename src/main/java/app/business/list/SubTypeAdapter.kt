/*
 * Lists a fixed set of ActivitySubType values in a RecyclerView, one text row per value, and
 * attaches a SubTypeClickListener to each row. The holder exposes this adapter, so code that holds
 * only the holder can still reach the adapter and its panel.
 */
package app.business.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.location.tracking.FilterPanel
import com.zaldelor.R
import com.zaldelor.enumeration.ActivitySubType
import app.util2.AppHelpers
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.program_filter_view_item.*

class SubTypeAdapter(private val subTypes: List<ActivitySubType>, val panel: FilterPanel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return subTypes.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every entry is non-null, so a single row type is used.
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is SubTypeHolder -> {

                val subType = subTypes[position]
                when (subType) {
                    // Only these four subtypes set a label; any other subtype leaves whatever text
                    // the row already shows.
                    ActivitySubType.JOB_WORK_FROM_HOME-> holder.itemView.findViewById<TextView>(R.id.program_name).text = "Work From Home"
                    ActivitySubType.JOB_FULLTIME -> holder.itemView.findViewById<TextView>(R.id.program_name).text = "Full Time"
                    ActivitySubType.JOB_PARTTIME -> holder.itemView.findViewById<TextView>(R.id.program_name).text = "Part Time"
                    ActivitySubType.JOB_INTERNSHIP -> holder.itemView.findViewById<TextView>(R.id.program_name).text = "Internship"
                    else -> {}
                }
                // The subtype is stored on the row so it can be read from the view.
                holder.itemView.tag = subType
                holder.itemView.setOnClickListener(SubTypeClickListener(holder))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored because getItemViewType always returns 0.
        val programTypeLayout = AppHelpers.inflateView(parent, R.layout.program_filter_view_item, parent, false)
        return SubTypeHolder(programTypeLayout)
    }

    inner class SubTypeHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView!!), LayoutContainer {
        val adapter: SubTypeAdapter
            get() = this@SubTypeAdapter
    }
}
