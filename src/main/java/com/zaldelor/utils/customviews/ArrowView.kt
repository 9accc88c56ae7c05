/*
 * Draws a small filled triangle pointing down, 12 by 7 dp, as a fixed-size view whose fill color
 * callers set through setColor.
 */
package com.zaldelor.utils.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.util.AppUtils

class ArrowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs, 0) {

    val arrowWidth: Int = AppUtils.dipToPxInt(12, context)
    val arrowHeight: Int = AppUtils.dipToPxInt(7, context)

    val arrowPath: Path
    val arrowPaint: Paint

    init {
        arrowPath = Path()
        // Downward-pointing triangle filling the view's bounds
        arrowPath.moveTo(0f, 0f)
        arrowPath.lineTo(arrowWidth.toFloat(), 0f)
        // The apex sits at the middle of the bottom edge, so the triangle's base spans the full
        // top edge.
        arrowPath.lineTo(arrowWidth / 2f, arrowHeight.toFloat())
        arrowPath.close()
        arrowPaint = Paint()
        arrowPaint.isAntiAlias = true
        arrowPaint.strokeWidth = 1f
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(arrowPath, arrowPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Always takes the arrow's own size, ignoring the measure specs
        setMeasuredDimension(arrowWidth, arrowHeight)
    }

    fun setColor(color: Int) {
        arrowPaint.color = color
        // Schedules onDraw to run again so the new color appears.
        invalidate()
    }

}
