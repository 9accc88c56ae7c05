/*
 * Shows the toggle button only when the description has more than nine lines and hides it
 * otherwise. TextView.lineCount is only meaningful once the text has been laid out.
 */
package app.explore.listeners

import android.view.View
import android.widget.TextView
import com.zaldelor.R
import com.zaldelor.activities.explore.ArticleDetailActivity
import com.zaldelor.utils.customviews.ExpandableTextView

class DescriptionLayoutListener(val activity: ArticleDetailActivity) : Runnable {
    override fun run() {
        val maxLinesForToggler = 9

        // With exactly nine lines, for example, the toggle stays hidden.
        if (activity.findViewById<ExpandableTextView>(R.id.description).lineCount > maxLinesForToggler) {
            activity.findViewById<TextView>(R.id.buttonToggle).visibility = View.VISIBLE
        } else
            activity.findViewById<TextView>(R.id.buttonToggle).visibility = View.GONE
    }
}
