/*
 * Watches the program search box so that each edit restarts a 500 ms delay before
 * activity.searchRunnable runs, so quick typing leads to one search after the last keystroke.
 * Non-empty text switches to the results screen when the filter panel is showing.
 */
package app.search.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.zaldelor.R
import com.zaldelor.activities.search.ProgramsSearchActivity
import com.zaldelor.activities.search.ScreenTypeEnum

class ProgramsSearchTextWatcher(val activity: ProgramsSearchActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
if		(s.length > 0) {
// The panel is toggled only while filterHidden is false, so later keystrokes leave the panel and
// the screen type unchanged.
if		(!activity.filterHidden) {
               activity.toggleFilterPanel()
               activity.setScreenType(ScreenTypeEnum.SEARCH_RESULT)
         	}
	}}

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) { }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
if		(activity.searchRunnable != null) {
         activity.searchHandler!!.removeCallbacks(activity.searchRunnable!!)
         activity.searchHandler!!.postDelayed(activity.searchRunnable!!, 500)
      }
// count is the number of characters just inserted, so deletions leave the clear button as it is.
if		(count > 0) {
         activity.findViewById<AppCompatImageView>(R.id.search_clear).visibility = View.VISIBLE
}}}
