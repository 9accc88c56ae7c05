/*
 * Expands or collapses an achievement description inside the given row view and updates the toggle
 * button's label and arrow to match.
 */
package app.callbacks

import android.view.View
import android.widget.TextView
import com.zaldelor.R
import com.zaldelor.utils.customviews.ExpandableTextView

class ToggleDescriptionClickListener(val view: View) : View.OnClickListener {

    override fun onClick(v: View) {
        view.findViewById<ExpandableTextView>(R.id.achievement_description).toggle()
        // The state is read after toggle(), so collapsed means the text has just collapsed and the
        // button now offers show more.
        if (view.findViewById<ExpandableTextView>(R.id.achievement_description).collapsed) {
            view.findViewById<TextView>(R.id.buttonToggle).setText(R.string.show_more)
            view.findViewById<TextView>(R.id.buttonToggle).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_black, 0)
        } else {
            view.findViewById<TextView>(R.id.buttonToggle).setText(R.string.show_less)
            view.findViewById<TextView>(R.id.buttonToggle).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less_black, 0)
        }
    }

}
