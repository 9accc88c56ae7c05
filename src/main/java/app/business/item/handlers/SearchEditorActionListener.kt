/*
 * Starts a search of associated items when the keyboard's search action is pressed, storing the
 * typed text and showing the loading row before reloading.
 */
package app.business.item.handlers

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zaldelor.activities.business.item.AssociatedItemsActivity

class SearchEditorActionListener(private val activity: AssociatedItemsActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView, i: Int, keyEvent: KeyEvent?): Boolean {

        if (i == EditorInfo.IME_ACTION_SEARCH) {

            activity.searchRequest!!.searchText = textView.text.toString()

            val adapter = activity.adapter!!
            adapter.showLoadingItem()
            activity.loadAssociatedItems()

            // Returning true consumes the search action; other actions return false and keep
            // default handling.
            return true
        }
        return false

    }
}
