/*
 * Long-click listener that returns false for every view, so each long click is reported as not
 * handled.
 */
package app.callbacks

import android.view.View

object NoopLongClickListener : View.OnLongClickListener{
    override fun onLongClick(v: View?): Boolean {
        return false
    }
}
