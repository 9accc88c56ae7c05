/*
 * Reads the ItemNode that the adapter stored in the tapped row's tag, hands it to the panel's
 * listener, then closes the panel.
 */
package app.business.list

import android.view.View
import app.location.tracking.SlidingFilterPanel
import com.zaldelor.model.response.business.Item.ItemNode

class ItemClickListener(private val holder: BusinessItemAdapter.ItemHolder, private val panel: SlidingFilterPanel) : View.OnClickListener {
    override fun onClick(v: View) {
        val item: ItemNode = v.tag as ItemNode
        panel.listener?.onItemSelected(item)
        panel.close()
    }

}
