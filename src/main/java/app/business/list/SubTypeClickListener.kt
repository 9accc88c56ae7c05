package app.business.list

import android.view.View
import com.zaldelor.enumeration.ActivitySubType

/**
 * Reads the ActivitySubType that SubTypeAdapter stored in the row's tag and passes it to the
 * panel's listener, if one is set. The panel closes either way, as ItemClickListener does for items.
 */
class SubTypeClickListener(private val holder: SubTypeAdapter.SubTypeHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        val subType = v.tag as ActivitySubType
        val panel = holder.adapter.panel
        panel.listener?.onSubTypeSelected(subType)
        panel.hide()
    }
}
