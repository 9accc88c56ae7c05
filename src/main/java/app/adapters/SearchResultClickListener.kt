/*
 * Reopens a saved recent search by building the intent for the search screen that matches its
 * searchType string, then starts it with a left-to-right transition. Each type uses different
 * saved data: people the stored profession, programs and institutes the SearchFilter, and exams
 * the program and stream skill categories.
 */
package app.adapters

import android.content.Intent
import android.view.View
import app.util.AppUtils
import com.zaldelor.activities.search.ExamSearchActivity
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.activities.search.PeopleSearchActivity
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.model.realmobj.RealmRecentSearch
import com.zaldelor.model.`object`.Skill
import com.zaldelor.model.request.search.SearchFilter
import com.zaldelor.model.response.Profession

class SearchResultClickListener(private val listener: RecentSearchListAdapter.RecentSearchViewHolder, private val recentSearch: RealmRecentSearch, private val filter: SearchFilter) : View.OnClickListener {
    override fun onClick(v: View) {
        var intent: Intent? = null
        // Matching is by exact string; Jobs and any unlisted type leave intent null.
        when (recentSearch.searchType) {
            "People" -> {
                val profession = Profession()
                // Only the type and id are copied from the saved profession.
                profession.professionType = recentSearch.selectedProfession.professionType
                profession.professionTypeId = recentSearch.selectedProfession.professionTypeId
                // People search opens filtered by the recent search's profession, saved from its
                // first selected skill; a search saved without one opens unfiltered.
                intent = PeopleSearchActivity.createIntentWithSkills(listener.adapter.activity,
                        if (profession.professionTypeId.isNullOrEmpty()) null else setOf(Skill(profession.professionTypeId, profession.professionType ?: "")))
            }
            "Jobs" -> {
            }
            "Program" -> {
                intent = ProgramsSearchActivity.createIntent(
                        listener.adapter.activity,
                        filter
                )
            }
            "Institute" -> {
                intent = Intent(listener.adapter.activity, InstituteSearchActivity::class.java)
                // The filter travels as an intent extra under the key searchFilter.
                intent.putExtra("searchFilter", filter)
            }
            "Exam" -> run {
                // The ?. calls pass null for any category the recent search lacks; the second
                // argument is null here.
                intent = ExamSearchActivity.createSearchIntent(listener.adapter.activity, null, recentSearch.programSkillCategory?.skillCategory, recentSearch.streamSkillCategory?.skillCategory)
            }
        }
        // Search types without a target screen have no intent to start
        if (intent != null) {
            listener.adapter.activity.startActivity(intent)
            AppUtils.animateLeftToRight(listener.adapter.activity)
        }
    }

}
