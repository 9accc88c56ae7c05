/*
 * Writes the checked state of a switch straight into the owning fragment's preference info, so the
 * choice is kept on that object.
 */
package app.account.contacts

import android.widget.CompoundButton
import com.zaldelor.model.`object`.PreferrenceInfo

class AssistanceToggleListener(
        private val owner: PreferenceFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val info: PreferrenceInfo? = owner.preferenceInfo
        // With no preference info loaded, the toggle is ignored.
        info?.enableAssistance = isChecked
    }
}
