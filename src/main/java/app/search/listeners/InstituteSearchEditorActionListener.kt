/*
 * Runs an institute search at once when the keyboard's search action fires, cancelling any pending
 * delayed search first. Any other action returns false, so it stays unhandled.
 */
package app.search.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.util.AppUtils
import com.zaldelor.activities.search.InstituteSearchActivity

class InstituteSearchEditorActionListener(private val activity: InstituteSearchActivity) : TextView.OnEditorActionListener {
     override fun onEditorAction(v : TextView, actionId : Int, event : KeyEvent? ) : Boolean {
if		(actionId == EditorInfo.IME_ACTION_SEARCH) {
 if (activity.searchRunnable != null )
             activity.searchHandler!!.removeCallbacks(activity.searchRunnable!!)
            activity.searchRequest!!.searchText = v.text.toString()

 // The first search shows no loading row and only clears firstSearch. Every later search adds the
 // loading row first.
 if (!activity.firstSearch)
                activity.instituteSearchAdapter.showLoadingRow()
			else  activity.firstSearch = false
            activity.fetchSearchResults(false)
            AppUtils.hideKeyboard(activity.activity)
return true
      	}
return false
   	}}
