/*
 * Runnable that shows the label only when the text has more than two lines. For example, 3 lines
 * gives VISIBLE and 2 gives GONE; before layout lineCount is 0, so the label is hidden.
 */
package com.zaldelor.activities.business

import android.view.View
import android.widget.TextView

import com.zaldelor.utils.customviews.ExpandableTextView

internal class LineCountVisibilityRunnable(private val viewMore: TextView, private val expandableText: ExpandableTextView) : Runnable {
    override fun run() {
        viewMore.visibility = if (expandableText.lineCount > 2) View.VISIBLE else View.GONE
    }

}
