package app.adapters

import android.view.View
import android.widget.TextView
import com.zaldelor.R
import com.zaldelor.utils.customviews.ExpandableTextView

/**
 * Kind 0 handles the sub-description toggle and kind 1 the description toggle. Any other kind
 * throws.
 */
class CollapseToggleListener(
    val kind: Int,
    val holder: Any?
) : ExpandableTextView.OnTextLayoutListener {

    /**
     * lineCount is only reliable once text is laid out, so the check runs in this layout callback.
     */
    override fun onTextLayout(textView: TextView) {
        when (kind) {
            0 -> {
                // Text of two lines or fewer needs no toggle. Longer text leaves the toggle's
                // visibility unchanged here.
                if (textView.lineCount <= 2) {
                    /** Hide the toggle view when the text fits in two lines **/
                    val view: TextView = (holder as ActivityFeedAdapter.ActivityViewHolder)
                        .containerView.findViewById(R.id.sub_description_toggle)
                    view.visibility = View.GONE
                }
            }
            1 -> {
                if (textView.lineCount <= 2) {
                    /** Hide the toggle view when the text fits in two lines **/
                    val view: TextView = (holder as ActivityFeedAdapter.ActivityViewHolder)
                        .containerView.findViewById(R.id.description_toggle)
                    view.visibility = View.GONE
                }
            }
            else -> throw NullPointerException()
        }
    }
}
