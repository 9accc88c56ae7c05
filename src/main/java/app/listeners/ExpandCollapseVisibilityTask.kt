/*
 * Shows the toggle only when the expandable text runs past five lines and otherwise removes it
 * with GONE; before layout lineCount reads 0, so the toggle is hidden.
 */
package app.listeners

import android.view.View
import android.widget.TextView

import com.zaldelor.utils.customviews.ExpandableTextView

class ExpandCollapseVisibilityTask(val expandableView : ExpandableTextView, val toggleView : TextView) : Runnable{
    override fun run(){
        when(expandableView.lineCount > 5){
        true -> toggleView.visibility = View.VISIBLE
        else -> toggleView.visibility = View.GONE}
    }
}
