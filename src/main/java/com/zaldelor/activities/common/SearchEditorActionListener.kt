/*
 * Runs a typed search in a QuestionnaireActivity when the keyboard's search action fires in one of
 * four search boxes, chosen by kind: 3 exams, 2 professions, 1 academic skills, 0 program types.
 * Each branch cancels the activity's pending searchRunnable on its handler and reads the
 * inputSearch field inside its own included layout. If the text is empty, or longer than two
 * characters after trimming, it starts the matching load with filters from the activity's current
 * selections. The keyboard is then hidden and the action reported handled, while other action ids
 * return false so the event is not consumed.
 */
package com.zaldelor.activities.common

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.util.AppUtils
import com.zaldelor.R
import com.zaldelor.enumeration.SkillTypeEnum

class SearchEditorActionListener (private val kind: Int, private val activity: QuestionnaireActivity) : TextView.OnEditorActionListener {

    /**
     * A kind outside 0 to 3 is not rejected at construction; it throws NullPointerException on the
     * first editor action.
     */
    override fun onEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?) = when(kind){
        3 -> if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            val runnable = activity.searchRunnable
            if (runnable != null) {
                // Removing the queued searchRunnable keeps it from running after this explicit
                // search.
                activity.handler.removeCallbacks(runnable)
            }
            val inputSearchView = activity.findViewById<View>(R.id.examsInclude)
            val searchInput = inputSearchView.findViewById<AppCompatEditText>(R.id.inputSearch)
            val searchText = searchInput.text.toString()

            // "ab " trims to 2 and is skipped, "abc" runs, and an empty box runs with an empty
            // query. A box of only spaces is not empty, but it trims to 0, so it is skipped.
            if (searchText.isEmpty() || searchText.trim().length > 2) {
                // Only the first selected program's skillId is sent, taken from the collection's
                // iterator; with no selection this filter is an empty string.
                val selectdProgramId =
                    if (activity.selectedPrograms.size > 0) activity.selectedPrograms.iterator().next().skillId else ""

                val educatonLevelCagId =
                    if (activity.preferredEducationLevel == null) "" else activity.preferredEducationLevel!!.skillCategoryId
                val streamCatId =
                    if (activity.preferredProgramLevel == null) "" else activity.preferredProgramLevel!!.skillCategoryId
                // The !! asserts that a present level's skillCategoryId is non-null; the
                // empty-string fallback covers only an absent level.
                activity.loadEntranceExams(
                    searchText.trim(), selectdProgramId, educatonLevelCagId!!, streamCatId!!
                )
            }
            // The keyboard is hidden whether or not the length check let a search start.
            AppUtils.hideKeyboard(activity)
            true
        } else {
            false
        }
        2 -> if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val runnable = activity.searchRunnable
            if (runnable != null) {
                activity.handler.removeCallbacks(runnable)
            }
            val inputSearchView = activity.findViewById<View>(R.id.professionInclude)
            val searchInput = inputSearchView.findViewById<AppCompatEditText>(R.id.inputSearch)
            val searchText = searchInput.text.toString()

            if (searchText.isEmpty() || searchText.trim().length > 2) {
                // Professions filter by the preferred program level's category, giving an empty
                // string when the level or its id is null.
                val streamCatId = activity.preferredProgramLevel?.skillCategoryId ?: ""
                activity.loadSkills(
                    SkillTypeEnum.PROFESSION_SKILL,
                    searchText.trim(),
                    streamCatId
                )
            }
            AppUtils.hideKeyboard(activity)
            true
        } else {
            false
        }
       // Academic skills use the same program-level filter as professions and differ only in
       // layout and skill type.
       1 -> if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val runnable = activity.searchRunnable
            if (runnable != null) {
                activity.handler.removeCallbacks(runnable)
            }
            val inputSearchView = activity.findViewById<View>(R.id.skillsInclude)
            val searchInput = inputSearchView.findViewById<AppCompatEditText>(R.id.inputSearch)
            val searchText = searchInput.text.toString()

            if (searchText.isEmpty() || searchText.trim().length > 2) {
                val streamCatId = activity.preferredProgramLevel?.skillCategoryId ?: ""
                activity.loadSkills(
                    SkillTypeEnum.ACADEMIC_SKILL,
                    searchText.trim(),
                    streamCatId
                )
            }
            AppUtils.hideKeyboard(activity)
            true
        } else {
            false
        }
       0 -> if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val runnable = activity.searchRunnable
            if (runnable != null) {
                activity.handler.removeCallbacks(runnable)
            }
            val inputSearchView = activity.findViewById<View>(R.id.programTypeInclude)
            val searchInput = inputSearchView.findViewById<AppCompatEditText>(R.id.inputSearch)
            val searchText = searchInput.text.toString()

            if (searchText.isEmpty() || searchText.trim().length > 2) {
                // Program types filter by education level rather than program level.
                val educatonLevelCagId =
                    if (activity.preferredEducationLevel == null) "" else activity.preferredEducationLevel!!.skillCategoryId
                activity.loadSkills(
                    SkillTypeEnum.PROGRAM_SKILL,
                    searchText.trim(),
                    educatonLevelCagId
                )
            }
            AppUtils.hideKeyboard(activity)
            true
        } else {
            false
        }
        else -> throw NullPointerException()
    }
}
