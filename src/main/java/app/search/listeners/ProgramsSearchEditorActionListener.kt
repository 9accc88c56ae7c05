/*
 * Runs a program search at once when the keyboard's search action fires. The pending delayed
 * search is cancelled, the field's text goes into the search request, and fetchPrograms(false)
 * runs before the keyboard is hidden. Any other action returns false.
 */
package app.search.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.util.AppUtils
import com.zaldelor.activities.search.ProgramsSearchActivity

class ProgramsSearchEditorActionListener(val activity: ProgramsSearchActivity) : TextView.OnEditorActionListener {
     override fun onEditorAction(view : TextView, actionId : Int, event : KeyEvent?) : Boolean {
if		(actionId == EditorInfo.IME_ACTION_SEARCH) {
if		(activity.searchRunnable != null) {
               activity.searchHandler!!.removeCallbacks(activity.searchRunnable!!)
            }
            activity.searchRequest!!.searchText = view.text.toString()
// The first load only clears firstLoad. Every later search calls beginLoadingMore on the adapter
// first.
if		(!activity.firstLoad) {
               activity.programAdapter!!.beginLoadingMore()
			} else {
               activity.firstLoad = false
            }
            activity.fetchPrograms(false)
            AppUtils.hideKeyboard(activity.activity)
return true
      	}
return false
   	}}
