/*
 * Lists skill categories from a response in a RecyclerView and renders any null entry as an
 * indeterminate progress row. Tapping a category row sends that category to the panel's listener
 * and then hides the panel.
 */
package app.business.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.search.listeners.SlidingFilterPanel
import app.util2.AppHelpers
import com.zaldelor.R
import com.zaldelor.model.`object`.SkillCategoryInfo
import com.zaldelor.model.response.GetSkillCategoriesResponse
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.program_filter_view_item.*
import kotlinx.android.synthetic.main.progress_item.*

class SkillCategoryAdapter(val categories: GetSkillCategoriesResponse, private val panel: SlidingFilterPanel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var position = 0
    var loadingFlag: Boolean = false

    override fun getItemCount(): Int {
        return categories.skillCategories.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 marks a null entry and makes onCreateViewHolder build a ProgressHolder; every
        // other entry gets type 0.
        return if (categories.skillCategories[position] == null) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is SkillCategoryHolder -> {
                // The !! holds because type 0, and so this holder, is only chosen for non-null
                // entries.
                val item = categories.skillCategories[position]!!
                holder.itemView.findViewById<TextView>(R.id.program_name).text = item.skillCategory
                // The click handler below reads the category back from this tag.
                holder.itemView.tag = item
                holder.itemView.setOnClickListener {
                    val item: SkillCategoryInfo = it.tag as SkillCategoryInfo
                    // The listener is optional; when none is set, a tap only hides the panel.
                    panel.listener?.onCategorySelected(item)
                    panel.hide()
                }
            }
            holder is ProgressHolder -> {
                holder.itemView.findViewById<ProgressBar>(R.id.progressBar1).isIndeterminate = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // View type 0 gets the category row layout; any other type gets the progress layout.
            0 -> SkillCategoryHolder(AppHelpers.inflateChecked(parent, R.layout.program_filter_view_item, parent, false, "LayoutInflater.from(pare\u2026view_item, parent, false)"))
            else -> ProgressHolder(AppHelpers.inflateChecked(parent, R.layout.progress_item, parent, false, "LayoutInflater.from(pare\u2026ress_item, parent, false)"))
        }
    }

    // Not inner, so this holder keeps no reference to the adapter.
    class SkillCategoryHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView!!), LayoutContainer

    inner class ProgressHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView!!), LayoutContainer
}
