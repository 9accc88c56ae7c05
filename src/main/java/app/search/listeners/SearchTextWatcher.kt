/*
 * Text watcher for the institute search box. It switches to search results once text appears while
 * the filter panel is open, it delays the pending search so it runs after typing pauses, and it
 * reveals the clear button.
 */
package app.search.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.zaldelor.R
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.activities.search.ScreenTypeEnum

class SearchTextWatcher(val activity: InstituteSearchActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Both the Editable and filterCollapsed must be non-null, or the !! operators throw. The
        // panel is toggled before SEARCH_RESULT is shown.
        if (s!!.isNotEmpty() && !activity.filterCollapsed!!) {
            activity.toggleFilterPanel()

            activity.showScreen(ScreenTypeEnum.SEARCH_RESULT)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Each keystroke cancels the pending searchRunnable and posts it again 500 ms later, so the
     * search runs only after 500 ms without typing. When searchRunnable is set, searchHandler must
     * be non-null.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // User is typing
        if (activity.searchRunnable != null) {
            // Remove the pending search runnable
            activity.searchHandler!!.removeCallbacks(activity.searchRunnable!!)
            // Run it again after a 500 ms delay

            activity.searchHandler!!.postDelayed(activity.searchRunnable!!, 500)
        }
        // This watcher only shows the clear button; emptying the text does not hide it here.
        if (s!!.isNotEmpty()) {
            val b: AppCompatImageView = activity.findViewById(R.id.search_clear)
            b.visibility = View.VISIBLE
        }
    }
}
