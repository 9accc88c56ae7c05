/*
 * Shows up to ten of the newest saved searches from the default Realm as cards. The list is read
 * once in the constructor and is not refreshed afterwards. Each bind fills the heading, then
 * either the education level and category or the profession, plus a flow of skill chips. It also
 * wires a click listener with a SearchFilter built from the row's skill category ids.
 */
package app.adapters

import android.app.Activity
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaldelor.R
import com.zaldelor.model.realmobj.RealmRecentSearch
import com.zaldelor.model.request.search.SearchFilter
import com.wefika.flowlayout.FlowLayout
import androidx.core.content.ContextCompat
import io.realm.Realm
import io.realm.Sort
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.recent_search_row_item.*

class RecentSearchListAdapter(val activity: Activity, searchCount: Long) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val realm: Realm = Realm.getDefaultInstance()
    private var recentSearches: List<RealmRecentSearch>?

    init {
        // Newest searches first, at most 10 of them
        if (searchCount > 10)
            // subList needs searchCount between 0 and the number of stored searches, or it throws
            // IndexOutOfBoundsException. For example, searchCount 25 keeps results 0 to 9, and
            // searchCount 3 keeps 0 to 2.
            recentSearches = realm.where(RealmRecentSearch::class.java).findAll()
                .sort("searchId", Sort.DESCENDING).subList(0, 10)
        else
            recentSearches = realm.where(RealmRecentSearch::class.java).findAll()
                .sort("searchId", Sort.DESCENDING).subList(0, searchCount.toInt())


        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The !! holds because both init branches assign the list.
        return recentSearches!!.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is RecentSearchViewHolder) {
            val recentItem = recentSearches!![position]
            val heading = recentItem.searchType

            val searchHeading = String.format("%s Search", heading)
            viewHolder.search_type.text = searchHeading
            // Any type other than exactly "People" shows education level and category and hides
            // profession; "People" shows only the profession.
            if (heading != "People") {
                viewHolder.education_level.visibility = View.VISIBLE
                viewHolder.category.visibility = View.VISIBLE
                viewHolder.profession.visibility = View.GONE
                // Cleared first so it stays empty when the program skill category is missing or
                // blank.
                viewHolder.education_level.text = ""
                if (recentItem.programSkillCategory != null) {

                    if (recentItem.programSkillCategory.skillCategory != null && recentItem.programSkillCategory
                            .skillCategory.isNotEmpty()
                    ) {

                        viewHolder.education_level.text = recentItem.programSkillCategory.skillCategory
                    }
                }


                // A missing or blank stream category falls back to the NoCategory string.
                if (recentItem.streamSkillCategory != null) {
                    if (recentItem.streamSkillCategory.skillCategory != null && recentItem.streamSkillCategory
                            .skillCategory.isNotEmpty()
                    ) {

                        viewHolder.category.text = recentItem.streamSkillCategory.skillCategory
                    } else
                        viewHolder.category.setText(R.string.NoCategory)
                } else
                    viewHolder.category.setText(R.string.NoCategory)

            } else {
                viewHolder.education_level.visibility = View.GONE
                viewHolder.category.visibility = View.GONE
                viewHolder.profession.visibility = View.VISIBLE
                // A missing or blank profession type falls back to NoProfession.
                if (recentItem.selectedProfession != null) {
                    if (recentItem.selectedProfession.professionType != null && recentItem.selectedProfession.professionType.isNotEmpty()) {
                        viewHolder.profession.text = recentItem.selectedProfession.professionType
                    } else
                        viewHolder.profession.setText(R.string.NoProfession)
                } else
                    viewHolder.profession.setText(R.string.NoProfession)
            }

            // Old chips are removed first so a rebind doesn't add a second set.
            viewHolder.skillsFlowLayout.removeAllViews()
            if (recentItem.skill.isNotEmpty()) {
                // dropLastWhile drops only trailing empty pieces. "java,kotlin," gives two chips
                // and "," gives none, while "a,,b" still yields an empty middle chip.
                val skills = recentItem.skill.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (skills.isNotEmpty()) {
                    viewHolder.skillsFlowLayout.removeAllViews()

                    for (skillItem in skills) {
                        // Each chip is a TextView built in code: centered, 14sp, heading color,
                        // wrap-content size inside the FlowLayout.
                        val skilView = TextView(activity)
                        val layoutParams = FlowLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        skilView.layoutParams = layoutParams
                        skilView.gravity = Gravity.CENTER
                        skilView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        skilView.setTextColor(
                            ContextCompat.getColor(activity, R.color.heading_color)
                        )
                        skilView.text = skillItem
                        viewHolder.skillsFlowLayout.addView(skilView)
                    }
                }
            }
            // The program category id becomes itemCategoryId and the stream category id becomes
            // itemSubCategoryId. A missing category leaves its field untouched here.
            val searchFilter = SearchFilter()
            if (recentItem.programSkillCategory != null)
                searchFilter.itemCategoryId = recentItem.programSkillCategory.skillCategoryId
            if (recentItem.streamSkillCategory != null)
                searchFilter.itemSubCategoryId = recentItem.streamSkillCategory.skillCategoryId

            viewHolder.rl.setOnClickListener(SearchResultClickListener(viewHolder, recentItem, searchFilter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // There is only one row type, so viewType is ignored.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recent_search_row_item, parent, false)
        return RecentSearchViewHolder(view)
    }

    // LayoutContainer lets the synthetic view properties used in onBindViewHolder, such as
    // search_type and skillsFlowLayout, resolve against containerView.
    inner class RecentSearchViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {
        val adapter: RecentSearchListAdapter get() = this@RecentSearchListAdapter

    }
}
