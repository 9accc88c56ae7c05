/*
 * A click listener for a program insight detail screen whose click handler only reads the host
 * activity.
 */
package app.listeners

import android.view.View
import com.zaldelor.activities.common.ProgramInsightDetailActivity

class ProgramInsightClickListener(private val activity: ProgramInsightDetailActivity): View.OnClickListener {

    override fun onClick(view: View) {
        activity.hostActivity
    }
}
