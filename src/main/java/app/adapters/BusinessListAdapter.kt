/*
 * Lists businesses as cards showing a photo and a name. Only businesses whose entity is
 * "education" open AddBusinessActivity when tapped; the other cards show the diagonal_view overlay
 * and carry no click handler.
 */
package app.adapters

import app.util.AppUtils

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView


import com.zaldelor.R
import com.zaldelor.activities.business.AddBusinessActivity
import com.zaldelor.model.`object`.Business

import kotlinx.android.extensions.LayoutContainer
import java.util.Locale

class BusinessListAdapter(private val context: Activity, private val businesses: List<Business>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = businesses.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only BusinessViewHolder is ever created, so this cast holds for every bind.
        holder as BusinessViewHolder
        val business = businesses[position]
        holder.itemView.findViewById<ImageView>(R.id.business_photo).setImageResource(business.businessDrawable)
        holder.itemView.findViewById<TextView>(R.id.business_name).text = business.businessName

        // The entity is compared in lower case with Locale.ROOT, so "Education" or "EDUCATION"
        // also match. A null entity throws.
        when (business.entity!!.toLowerCase(Locale.ROOT)) {
            "education" -> {
                holder.itemView.findViewById<RelativeLayout>(R.id.diagonal_view).visibility = View.GONE
                holder.itemView.findViewById<CardView>(R.id.card_view).tag = business
                holder.itemView.findViewById<CardView>(R.id.card_view).setOnClickListener {
                    // The extra is worked out from the tagged business's entity, again compared in
                    // lower case, and passed under "is_business_page".
                    val hasSubEntity: Boolean = (it.tag as Business).entity!!.toLowerCase(Locale.ROOT) != "education"
                    // Request code 1 lets the host activity pick out this result in
                    // onActivityResult.
                    context.startActivityForResult(Intent(context, AddBusinessActivity::class.java).putExtra("is_business_page", hasSubEntity), 1)
                    AppUtils.animateLeftToRight(context)
                }
            }
            else -> {
                holder.itemView.findViewById<RelativeLayout>(R.id.diagonal_view).visibility = View.VISIBLE
                // Tag and listener are cleared so that a recycled card from an education row stops
                // responding to taps.
                holder.itemView.findViewById<CardView>(R.id.card_view).tag = null
                holder.itemView.findViewById<CardView>(R.id.card_view).setOnClickListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BusinessViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.select_business_row_item, parent, false))
    }

    inner class BusinessViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
