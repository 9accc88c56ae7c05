/*
 * Once the expandable text has been laid out, hides the expand toggle button when the text needs
 * two lines or fewer.
 */
package app.explore.listeners

import android.view.View
import android.widget.TextView
import com.zaldelor.R
import com.zaldelor.activities.explore.PostDetailActivity
import com.zaldelor.utils.customviews.ExpandableTextView

class TextLayoutListener(val activity: PostDetailActivity) : ExpandableTextView.LayoutCheckListener {

    override fun onLayoutChecked(textView: TextView) {
        // hide the toggle when the text fits without expanding
        if (textView.getLineCount() <= 2) {
            // With three or more lines, the button keeps whatever visibility it already had.
            val buttonToggle = activity.findViewById<TextView>(R.id.buttonToggle)
            buttonToggle.visibility = View.GONE
        }
    }
}
