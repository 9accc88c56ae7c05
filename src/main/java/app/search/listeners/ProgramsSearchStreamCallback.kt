/*
 * Fills the stream section with skill categories. A non-empty GetSkillCategoriesResponse replaces
 * the categories in the given SkillCategoryAdapter and shows streamInclude; an empty list or any
 * error hides the section.
 */
package app.search.listeners

import android.view.View
import app.adapters.SkillCategoryAdapter
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.model.response.GetSkillCategoriesResponse

class ProgramsSearchStreamCallback(private val activity: ProgramsSearchActivity,
                                   private val streamAdapter: SkillCategoryAdapter)
    : ResultCallback {

    override fun onSuccess(result: Any) {
        val tag = result.toString()

        // The cast throws ClassCastException for any other result type, after toString has already
        // run on it.
        val response = result as GetSkillCategoriesResponse

        if (!response.skillCategories.isEmpty()) {
            streamAdapter.replaceCategories(response)
            activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.streamInclude).visibility = View.VISIBLE
        } else {
            activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.streamInclude).visibility = View.GONE
        }
    }


    override fun onError(e: Throwable) {
        // No loading footer is touched here; only the section is hidden.
        activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.streamInclude).visibility = View.GONE
    }

}
