/*
 * Handles a tap on a claim row: reads the ProfileNode from the view's tag, which must already be
 * set, and records its id as the adapter's selectedId.
 */
package app.adapters

import android.util.Patterns
import android.view.View
import com.zaldelor.model.`object`.ProfileNode

class ClaimNodeClickListener(private val adapter: ClaimNodeAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        val node = v.tag as ProfileNode

        adapter.selectedId = node.id

        val pattern = Patterns.EMAIL_ADDRESS
        pattern.matcher(node.statusMessage).matches()

    }
}
