package app.core.util.spotlight.target

import android.view.View

/**
 * What a spotlight points at: the view the tutorial highlights.
 */
interface SpotlightTarget {
    val view: View
}
