/*
 * Runs the delayed institute search with the search box's current text. Before fetching, it
 * switches to the results screen and shows the loading row, except on the first search, which only
 * clears firstSearch.
 */
package app.search.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.zaldelor.R
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.activities.search.ScreenTypeEnum

class InstituteSearchRunnable( private val activity: InstituteSearchActivity) : Runnable {
   override fun run() {
   	val searchText = activity.findViewById<AppCompatEditText>(R.id.inputSearch)!!
   	val query = searchText.text!!.toString()
// Queries of one or two characters are skipped. For example, "ab" does nothing, while "abc" and ""
// both search, and the empty query also hides the clear button.
if		(query.isEmpty() || query.length > 2) {
            activity.showScreen(ScreenTypeEnum.SEARCH_RESULT)
 if (!activity.firstSearch)
            	activity.instituteSearchAdapter.showLoadingRow()
            else activity.firstSearch = false

            activity.searchRequest!!.searchText = query
            activity.fetchSearchResults(false)
if		(query.isEmpty()) {
            	(activity.findViewById<AppCompatImageView>(R.id.search_clear)).visibility = View.GONE
}}
   }}
