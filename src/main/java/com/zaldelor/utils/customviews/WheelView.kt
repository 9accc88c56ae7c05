package com.zaldelor.utils.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.zaldelor.model.`object`.SkillCategoryInfo

/**
 * A vertical picker wheel of skill categories: offset empty rows above and below the list let every
 * item reach the middle row, and the item in the middle is the selection. When a fling or drag stops
 * the wheel snaps to the nearest item.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    interface Listener {
        /** The middle item changed, also while the wheel is still moving. */
        fun onItemSelected(position: Int, item: SkillCategoryInfo)

        /** The wheel came to rest on item after the user moved it. */
        fun onSelectionChanged(item: SkillCategoryInfo)
    }

    private val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var listener: Listener? = null
    private var itemHeight = 0
    private var selectedIndex = 0
    private var pendingSelection = -1

    /** Rows shown above and below the middle one; set it before items. */
    var offset = 1

    /** Sets the items; the wheel then shows offset * 2 + 1 rows with the first item selected. */
    var items: List<SkillCategoryInfo> = emptyList()
        set(value) {
            field = ArrayList(value)
            selectedIndex = 0
            fillRows()
        }

    /**
     * The selected position. Setting it scrolls there without calling the listener; a position out
     * of range is brought to the nearest end.
     */
    var seletion: Int
        get() = selectedIndex
        set(value) {
            if (items.isEmpty()) return
            selectedIndex = value.coerceIn(0, items.size - 1)
            if (itemHeight == 0) {
                pendingSelection = selectedIndex
            } else {
                post { scrollTo(0, selectedIndex * itemHeight) }
            }
            refreshRows()
        }

    val selectedItem: SkillCategoryInfo?
        get() = items.getOrNull(selectedIndex)

    init {
        isVerticalScrollBarEnabled = false
        addView(column)
    }

    fun setOnWheelViewListener(listener: Listener) {
        this.listener = listener
    }

    private fun fillRows() {
        column.removeAllViews()
        repeat(offset) { column.addView(row("")) }
        items.forEach { column.addView(row(it.skillCategory ?: "")) }
        repeat(offset) { column.addView(row("")) }
        itemHeight = 0
        requestLayout()
        refreshRows()
    }

    private fun row(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setSingleLine(true)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (column.childCount > 0) {
            val first = column.getChildAt(0)
            first.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            itemHeight = first.measuredHeight
            val wheelHeight = itemHeight * (offset * 2 + 1)
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(wheelHeight, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (pendingSelection >= 0 && itemHeight > 0) {
            scrollTo(0, pendingSelection * itemHeight)
            pendingSelection = -1
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (itemHeight == 0 || items.isEmpty()) return
        val index = ((t + itemHeight / 2) / itemHeight).coerceIn(0, items.size - 1)
        if (index != selectedIndex) {
            selectedIndex = index
            refreshRows()
            listener?.onItemSelected(index, items[index])
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val handled = super.onTouchEvent(ev)
        if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            postDelayed(settleCheck(scrollY), SETTLE_DELAY)
        }
        return handled
    }

    /** Waits until the scroll position stops changing, then snaps to the middle item. */
    private fun settleCheck(lastY: Int): Runnable = Runnable {
        if (scrollY != lastY) {
            postDelayed(settleCheck(scrollY), SETTLE_DELAY)
        } else if (itemHeight > 0 && items.isNotEmpty()) {
            val index = ((scrollY + itemHeight / 2) / itemHeight).coerceIn(0, items.size - 1)
            if (scrollY != index * itemHeight) smoothScrollTo(0, index * itemHeight)
            selectedIndex = index
            refreshRows()
            listener?.onSelectionChanged(items[index])
        }
    }

    private fun refreshRows() {
        for (i in 0 until column.childCount) {
            val tv = column.getChildAt(i) as TextView
            tv.setTextColor(if (i - offset == selectedIndex) Color.parseColor("#54b955") else Color.GRAY)
        }
    }

    private companion object {
        const val SETTLE_DELAY = 50L
    }
}
