/*
 * Watches the exam search box. Every edit restarts a 500 ms delay before activity.searchRunnable
 * runs, and inserted text shows the clear icon. Once the box holds text and the filter panel is
 * closed, the screen switches to search results.
 */
package app.search.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import com.zaldelor.R
import com.zaldelor.activities.search.ExamSearchActivity
import com.zaldelor.activities.search.ExamSearchActivity.ScreenTypeEnum

class ExamSearchTextWatcher(private val activity: ExamSearchActivity) : TextWatcher {


    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        if (activity.searchRunnable != null) {
            // Removing the pending run before posting again means only the last edit within 500 ms
            // triggers it; typing "abc" quickly posts one run.
            activity.handler!!.removeCallbacks(activity.searchRunnable!!)
            activity.handler!!.postDelayed(activity.searchRunnable!!, 500)
        }
        // count is the number of characters inserted, so a pure deletion (count 0) leaves the icon
        // as it was.
        if (count > 0) {
            val searchClear = activity.findViewById<ImageView>(R.id.search_clear)
            searchClear.visibility = View.VISIBLE
        }
    }


    override fun afterTextChanged(editable: Editable) {
        if (editable.isNotEmpty() && !activity.filterPanelOpen) {
            activity.setScreenType(ScreenTypeEnum.SEARCH_RESULT)
        }
    }
}
