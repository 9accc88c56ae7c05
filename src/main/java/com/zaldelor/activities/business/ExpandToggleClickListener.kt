/*
 * Click listener that toggles an ExpandableTextView and updates a label beside it. The label's
 * text and end-side drawable are chosen from isExpanded, which is read right after toggle(): when
 * it is true the label gets show_more with the expand-more icon, otherwise show_less with the
 * expand-less icon.
 */
package com.zaldelor.activities.business

import android.view.View
import android.widget.TextView

import com.zaldelor.R
import com.zaldelor.utils.customviews.ExpandableTextView

internal class ExpandToggleClickListener(private val expandableText: ExpandableTextView, private val viewMore: TextView) : View.OnClickListener {
    override fun onClick(v: View) {
        expandableText.toggle()
        if (expandableText.isExpanded) {
            viewMore.setText(R.string.show_more)
            viewMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_black, 0)
        } else {
            viewMore.setText(R.string.show_less)
            viewMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less_black, 0)
        }
    }
}
