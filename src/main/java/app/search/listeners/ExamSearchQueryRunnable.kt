/*
 * Reads the exam search box and, when the trimmed query qualifies, switches the screen to search
 * results and calls performSearch.
 */
package app.search.listeners

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.zaldelor.R
import com.zaldelor.activities.search.ExamSearchActivity
import com.zaldelor.activities.search.ExamSearchActivity.ScreenTypeEnum

class ExamSearchQueryRunnable(private val activity: ExamSearchActivity) : Runnable {

    override fun run() {
        val editText = activity.findViewById<EditText>(R.id.inputSearch)
        val input = editText.text.toString()
        // Trimming with it <= ' ' drops spaces and control characters from both ends.
        val query = input.trim { it <= ' ' }
        // Searches run for an empty query or one of three or more characters: "ab" does nothing,
        // while "abc" or "" searches.
        if (query.isEmpty() || query.length > 2) {
            val tag = ExamSearchActivity.TAG
            activity.setScreenType(ScreenTypeEnum.SEARCH_RESULT)
            if (activity.isFirstLoad) {
                activity.isFirstLoad = false
            } else {
                activity.resultAdapter!!.showLoadingFooter()
            }
            activity.performSearch()
            // An empty box has nothing to clear, so the clear icon is hidden.
            if (query.isEmpty()) {
                val searchClear = activity.findViewById<ImageView>(R.id.search_clear)
                searchClear.visibility = View.GONE
            }
        }
    }
}
