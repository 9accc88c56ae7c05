/*
 * Runs the delayed program search with the search box's current text. Before fetching, it switches
 * to the results screen and calls beginLoadingMore, except on the first load, which only clears
 * firstLoad.
 */
package app.search.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.zaldelor.R
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.activities.search.ScreenTypeEnum

class ProgramsSearchRunnable(val activity: ProgramsSearchActivity) : Runnable {
   override fun run() {
      val  searchText : AppCompatEditText = activity.findViewById(R.id.inputSearch)
      val  query = searchText.text!!.toString()
// Queries of one or two characters are skipped. For example, "ab" does nothing, while "abc" and ""
// both search, and the empty query also hides the clear button.
if		(query.length == 0 || query.length > 2) {
         activity.setScreenType(ScreenTypeEnum.SEARCH_RESULT
         )
if		(!activity.firstLoad) {
            activity.programAdapter!!.beginLoadingMore()
		} else {
            activity.firstLoad = false
         }
         activity.searchRequest!!.searchText = query
         activity.fetchPrograms(false)
if		(query.isEmpty()) {
            activity.findViewById<AppCompatImageView>(R.id.search_clear).visibility = View.GONE
}}
   }}
