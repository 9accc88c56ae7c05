/*
 * Toggles an expandable description and then picks the button's label and arrow icon from the
 * description's expanded flag, read right after toggle().
 */
package com.zaldelor.activities.common

import android.view.View
import android.widget.TextView
import com.zaldelor.R
import com.zaldelor.utils.customviews.ExpandableTextView

internal class ExpandToggleClickListener(private val entityDesc: ExpandableTextView, private val buttonEntityToggle: TextView) : View.OnClickListener {
    override fun onClick(view: View?) {
        entityDesc.toggle()
        if (entityDesc.expanded) {
            buttonEntityToggle.setText(R.string.show_more)
            // Only the end-side compound drawable is set, so the arrow sits after the label text.
            buttonEntityToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_black, 0)
        } else {
            buttonEntityToggle.setText(R.string.show_less)
            buttonEntityToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less_black, 0)
        }
    }
}
