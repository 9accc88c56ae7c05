package app.core.util.spotlight.target

import android.graphics.Point
import android.graphics.Rect
import android.view.View

/**
 * Targets one view; its bounds and center are read from where the view sits in its window.
 */
class ViewTarget(override val view: View) : SpotlightTarget, SizeMetrics {

    override fun getCenter(): Point {
        val bounds = getBounds()
        return Point(bounds.centerX(), bounds.centerY())
    }

    override fun getBounds(): Rect {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }
}
