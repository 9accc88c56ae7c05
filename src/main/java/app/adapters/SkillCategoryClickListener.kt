/*
 * Applies a tapped skill category as a filter on whichever search screen hosts the category list,
 * reached through the holder's adapter. Each of the three known screen types stores the category
 * in its own field, updates the selection it shows and re-runs its search. Any other host is
 * ignored, because the when has no else branch.
 */
package app.adapters

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import android.widget.TextView

import app.util.AppUtils

import com.zaldelor.R
import com.zaldelor.activities.search.ExamSearchActivity
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.model.`object`.SkillCategoryInfo

class SkillCategoryClickListener(
    private val holder: SkillCategoryAdapter.SkillCategoryViewHolder,
    private val category: SkillCategoryInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        AppUtils.disableTemporarily(view)
        val hostActivity = holder.adapter.activity
        when (hostActivity) {
            is InstituteSearchActivity -> {
                category.skillCategory
                hostActivity.selectedSkillCategory = null
                hostActivity.selectedSkillCategory = category
                hostActivity.updateSkillText()
                hostActivity.applySearchFilters()
            }
            is ProgramsSearchActivity -> {
                // Shows the category name in a toast before applying it. The exam branch below
                // does the same through activityRef.
                AppUtils.showToast(hostActivity.activity, "${category.skillCategory} clicked")
                hostActivity.subItemCategory = null
                hostActivity.subItemCategory = category
                hostActivity.updateSkillLabel()
                hostActivity.applyFilters()
            }
            is ExamSearchActivity -> {
                AppUtils.showToast(hostActivity.activityRef, "${category.skillCategory} clicked")
                hostActivity.selectedStream = null
                hostActivity.selectedStream = category
                // The exam screen also keeps the category id beside the object. Its label and
                // cancel icon are updated here directly rather than through a helper, and
                // hasSelectedFilter is set before onFilterChanged runs.
                hostActivity.subItemCategoryId = category.skillCategoryId
                hostActivity.findViewById<TextView>(R.id.stream_text)
                    .apply { text = category.skillCategory }
                hostActivity.findViewById<AppCompatImageView>(R.id.stream_cancel)
                    .visibility = View.VISIBLE
                hostActivity.hasSelectedFilter = true
                hostActivity.onFilterChanged()
            }
        }
    }
}
