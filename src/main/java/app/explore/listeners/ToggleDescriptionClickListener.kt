/*
 * Expands or collapses the article description on click, then sets the toggle button's label and
 * right-hand arrow to match the new state.
 */
package app.explore.listeners

import android.view.View
import android.widget.TextView
import com.zaldelor.R
import com.zaldelor.activities.explore.ArticleDetailActivity
import com.zaldelor.utils.customviews.ExpandableTextView

class ToggleDescriptionClickListener(val activity: ArticleDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.findViewById<ExpandableTextView>(R.id.description).toggle()
        // collapsed is read after toggle(). Collapsed text gets show_more with an expand-more
        // arrow, and expanded text gets show_less with an expand-less arrow.
        if (activity.findViewById<ExpandableTextView>(R.id.description).collapsed)
            activity.findViewById<TextView>(R.id.buttonToggle).also {
                it.setText(R.string.show_more); it.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_expand_more_black,
                0
            )
            }
        else {
            activity.findViewById<TextView>(R.id.buttonToggle).also {
                it.setText(R.string.show_less);
                it.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less_black, 0)
            }
        }
    }
}
