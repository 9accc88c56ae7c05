/*
 * Holds the filter and sort state shared by event list fragments: category, place, activity
 * subtype, date range, skill sets, category list, keyword and sort order, which subclasses read
 * when they implement loadData. It keeps attached in step with onAttach and onDetach, and it calls
 * clearViews after each view teardown. The base clearViews does nothing, so subclasses override it
 * to drop their own view references.
 */
package app.activities.pending

import android.content.Context
import com.zaldelor.enumeration.ActivitySubType
import com.zaldelor.enumeration.SortByEnum
import com.zaldelor.model.`object`.PlaceInfo
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.`object`.SkillCategoryInfo
import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet

abstract class BaseEventFragment : ScreenTimingFragment() {
    // User selected category and sub-category filters
    var category: SkillCategoryInfo? = null
    var subCategory: SkillCategoryInfo? = null
    var place: PlaceInfo? = null
    var activitySubType: ActivitySubType? = null
    /**
     * True only between onAttach and onDetach, so subclasses can check it before using the host
     * context.
     */
    var attached: Boolean = false
    /**
     * Both dates start as the moment the fragment object is constructed, so the range is empty
     * until a subclass sets it.
     */
    var startDate: Calendar = Calendar.getInstance()
    var endDate: Calendar = Calendar.getInstance()
    val skills: HashSet<Skill> = hashSetOf()
    val favoriteSkills: HashSet<Skill> = hashSetOf()
    val excludedSkills: HashSet<Skill> = hashSetOf()

    val mSkillCategoryInfoList = ArrayList<SkillCategoryInfo>()

    // Search query
    var keyword: String = ""

    var sortBy = SortByEnum.POPULARITY
    var previousSortBy = SortByEnum.RECENT

    abstract fun loadData()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attached = true
    }

    override fun onDetach() {
        super.onDetach()
        attached = false
    }

    override fun clearViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after the superclass teardown, once for each destroyed view.
        clearViews()
    }
}
