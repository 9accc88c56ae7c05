/*
 * Shows the skill categories section only when the response holds at least one category, after
 * passing the response to the adapter. An empty list or an error hides the section. A result of
 * any other type throws on the cast.
 */
package app.search.listeners

import android.view.View
import app.adapters.SkillCategoryAdapter
import app.callbacks2.ResultCallback
import com.zaldelor.R
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.model.response.GetSkillCategoriesResponse

class SkillCategoriesCallback(private val activity: InstituteSearchActivity, private val skillCategoryAdapter: SkillCategoryAdapter) : ResultCallback {
   override fun onError(throwable: Throwable) {
   activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.streamInclude).visibility = View.GONE
   }

   override fun onSuccess(result: Any) {
      val response = result as GetSkillCategoriesResponse
if		(response.skillCategories.size > 0) {
         skillCategoryAdapter.replaceCategories(response)
   activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.streamInclude).visibility = View.VISIBLE
		} else {
   activity.findViewById<View>(R.id.homeView).findViewById<View>(R.id.streamInclude).visibility = View.GONE
}}}
