/*
 * Flips the expandable text between collapsed and expanded, then relabels the toggle with the
 * action now available: show more with a down arrow, or show less with an up arrow.
 */
package app.listeners

import android.view.View
import android.widget.TextView

import com.zaldelor.R
import com.zaldelor.utils.customviews.ExpandableTextView

class ExpandToggleClickListener(val expandableView : ExpandableTextView, val toggleView : TextView) : View.OnClickListener{
    override fun onClick(view : View){
        expandableView.toggle()
        // collapsed is read after toggle(), so it reflects the new state.
        when(expandableView.collapsed){
        true -> {
        toggleView.setText(R.string.show_more)
        toggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_black, 0)
        }
        else -> {
        toggleView.setText(R.string.show_less)
        toggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less_black, 0)}
        }
    }
}
