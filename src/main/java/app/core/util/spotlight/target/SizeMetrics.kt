package app.core.util.spotlight.target

import android.graphics.Point
import android.graphics.Rect

/**
 * The on-screen geometry of a spotlight target, in window coordinates.
 */
interface SizeMetrics {
    fun getCenter(): Point
    fun getBounds(): Rect
}
