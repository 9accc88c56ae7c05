/*
 * Refilters the tag list on each text change by running a new HashTagFilter over the activity's
 * tag adapter; the other two callbacks do nothing.
 */
package app.explore.listeners

import android.text.Editable
import android.text.TextWatcher
import app.adapters.HashTagFilter
import com.zaldelor.activities.explore.ChooseActivityTags

 class TagFilterTextWatcher(val tags: ChooseActivityTags) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The tag adapter must already exist, or this throws on every keystroke.
        HashTagFilter(tags.tagAdapter!!).filter(s)
    }

    override fun afterTextChanged(s: Editable) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
}
