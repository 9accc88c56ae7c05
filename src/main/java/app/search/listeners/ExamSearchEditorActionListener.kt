/*
 * Runs an exam search when the keyboard's search key is pressed, then hides the keyboard.
 */
package app.search.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zaldelor.activities.search.ExamSearchActivity
import app.util.AppUtils

class ExamSearchEditorActionListener(private val activity: ExamSearchActivity) : TextView.OnEditorActionListener {


    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The first search clears isFirstLoad and skips the loading footer, so only later
            // searches show it before performSearch.
            if (activity.isFirstLoad) {
                activity.isFirstLoad = false
            } else {
                activity.resultAdapter!!.showLoadingFooter()
            }
            activity.performSearch()
            AppUtils.hideKeyboard(activity.activityRef)
            return true
        }
        // Other action ids return false, leaving them to the default handling.
        return false
    }
}
