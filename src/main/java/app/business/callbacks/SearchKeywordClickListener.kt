/*
 * Adds a tapped keyword suggestion to the selection. The search field is cleared, and the keyword
 * is recorded in the adapter's selectedSuggestions, shown as a view, and added to
 * selectedKeywords.
 */
package app.business.callbacks

import android.view.View
import android.widget.AdapterView
import com.zaldelor.R
import com.zaldelor.activities.business.SearchKeywordsActivity
import com.zaldelor.utils.customviews.DelayAutoCompleteTextView

class SearchKeywordClickListener(
        private val activity: SearchKeywordsActivity) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {

        // Every adapter item must be a String, or the cast throws.
        val keyword = parent.getItemAtPosition(position) as String
        val editText = activity.findViewById<DelayAutoCompleteTextView>(R.id.keyword_search)
        editText.setText("")
        activity.keywordAdapter!!.selectedSuggestions.add(keyword)
        activity.addKeywordView(keyword)
        activity.selectedKeywords!!.add(keyword)
    }
}
