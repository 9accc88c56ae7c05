/*
 * A ViewCallback whose primary and secondary actions both do nothing.
 */
package app.business.callbacks

import android.view.View
import app.callbacks2.ViewCallback

class EmptyClickListener : ViewCallback {
    override fun onPrimary(view: View) = Unit

    override fun onSecondary(view: View) = Unit
}
