/*
 * Re-runs the associated-items search only when characters were removed or the text ends with a
 * space, so a word is searched once finished.
 */
package app.business.item.handlers

import android.text.Editable
import android.text.TextWatcher
import com.zaldelor.activities.business.item.AssociatedItemsActivity

class SearchTextWatcher(private val activity: AssociatedItemsActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        // count is 0 for deletions and short-circuits before indexing; otherwise the text is
        // non-empty. Typing "math " searches at the space.
        if (count == 0 || s[s.length - 1] == ' ') {

            s.toString()
            activity.adapter!!.showLoadingItem()
            activity.searchRequest!!.searchText = s.toString()
            activity.loadAssociatedItems()

        }

    }

    override fun afterTextChanged(s: Editable?) {

    }
}
