/*
 * Runs after layout and shows the expand button only when the description takes more than two
 * lines; otherwise the button is INVISIBLE but keeps its space.
 */
package com.zaldelor.activities.common

import android.view.View
import android.widget.TextView
import com.zaldelor.utils.customviews.ExpandableTextView

internal class ToggleVisibilityTask(private val entityDesc: ExpandableTextView, private val buttonEntityToggle: TextView) : Runnable {
    override fun run() {
        if (entityDesc.lineCount > 2) {
            buttonEntityToggle.visibility = View.VISIBLE
        } else {
            buttonEntityToggle.visibility = View.INVISIBLE
        }
    }
}
