package app.search.listeners

import android.view.View
import app.adapters.SkillCategoryAdapter
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.activities.search.ExamSearchActivity
import com.zaldelor.model.response.GetSkillCategoriesResponse

/**
 * Callback for skill categories (streams). On success replaces the categories and shows the stream
 * section, or hides it when there are none; on error hides the stream section.
 */
class ExamStreamCallback(
    val activity: ExamSearchActivity,
    val streamAdapter: SkillCategoryAdapter
) : ResultCallback {

    override fun onSuccess(result: Any) {
        val response = result as GetSkillCategoriesResponse
        // Zero categories hides the section without replacing the adapter's existing categories.
        if (response.skillCategories.size > 0) {
            // Categories are replaced only when at least one arrives.
            streamAdapter.replaceCategories(response)
            activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.streamInclude).visibility = View.VISIBLE
        } else {
            activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.streamInclude).visibility = View.GONE
        }
    }

    override fun onError(t: Throwable) {
        // An error hides the section and leaves the adapter unchanged.
        activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.streamInclude).visibility = View.GONE
    }
}
