/*
 * Shows the description's toggle button only when the achievement description runs to more than
 * two lines, and hides it otherwise; getLineCount reflects the laid-out text, so the result
 * depends on this running after layout.
 */
package app.callbacks

import android.view.View
import android.widget.TextView
import com.zaldelor.R
import com.zaldelor.utils.customviews.ExpandableTextView

class DescriptionLineCheck(private val itemView: View) : Runnable {

    override fun run() {
        val viewWidth = itemView.findViewById<ExpandableTextView>(R.id.achievement_description)
        if (viewWidth.getLineCount() > 2) {
            itemView.findViewById<TextView>(R.id.buttonToggle).setVisibility(View.VISIBLE);
        } else {
            itemView.findViewById<TextView>(R.id.buttonToggle).setVisibility(View.GONE);
        }
    }
}
