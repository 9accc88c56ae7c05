/*
 * When an item is picked in the sliding filter panel, hides the keyboard, shows the item's name in
 * program_name and records its itemId on the activity.
 */
package app.business.callbacks

import android.widget.TextView
import com.zaldelor.R
import com.zaldelor.activities.business.WriteReviewActivity
import com.zaldelor.model.response.business.Item.ItemNode
import app.util.AppUtils
import app.location.tracking.SlidingFilterPanel

/**
 * Item node selection listener to handle the selection of any search item
 *
 */
class ReviewItemNodeListener(private val activity: WriteReviewActivity) : SlidingFilterPanel.OnItemSelectedListener {

    override fun onItemSelected(mSelectedNode: ItemNode) {
        AppUtils.hideKeyboard(activity.activity)
        activity.findViewById<TextView>(R.id.program_name)!!
                .setText(mSelectedNode.itemName)
        activity.itemId = mSelectedNode.itemId
    }
}
