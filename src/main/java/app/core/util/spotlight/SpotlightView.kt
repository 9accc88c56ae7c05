/*
 * Nothing shows until setReady(true) has been called and show runs for an activity that is not
 * finishing; show then fades the overlay in over fadeDuration. onDraw paints overlayColor over the
 * whole view and then clears a disc around the target's center, shifted into this view's own
 * coordinates. The companion setters only store values on the view or set text, size and color on
 * the two child text views. dismiss records the identifier and detaches the view, and show later
 * checks that record before fading in.
 */
package app.core.util.spotlight

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.core.util.spotlight.target.SizeMetrics
import app.core.util.spotlight.target.SpotlightTarget
import app.spotlight.anim.SpotlightRadius
import app.spotlight.prefs.SpotlightPreferences

/**
 * A one-time tutorial overlay: dims the window, cuts a circle around the target view and shows a
 * title and description. Once dismissed (a touch, when dismissOnTouch is set) the identifier is
 * stored in SpotlightPreferences, so the same spotlight is not shown again.
 */
class SpotlightView(context: Context) : FrameLayout(context) {

    /**
     * Builds the view for one activity; the caller configures it through the static setters and
     * attaches it to the activity's decor view.
     */
    class SpotlightBuilder(val activity: Activity) {
        /**
         * The activity is the view's context, so the preferences and the child text views are
         * built from it.
         */
        val view: SpotlightView = SpotlightView(activity)
    }

    var target: SpotlightTarget? = null
    /** Padding added around the target by SpotlightRadius. */
    var radius: Int = 20
    var spotlightRadius: SpotlightRadius? = null
    /**
     * Key under which dismissal is stored; while it is empty dismiss stores nothing, so such a
     * spotlight is never marked as seen.
     */
    var identifier: String = ""
    var requestFocusOnShow = true
    var dismissOnTouch = false
    var canSkip = false
    var animationDuration = 400L
    var fadeDuration = 400L
    var targetDuration = 400L
    var targetColor = Color.WHITE
    var outline = false
    var showPulse = false
    var showArrow = false
    var overlayColor = Color.parseColor("#dc000000")
    var isReady = false
        private set
    var isShowing = false
        private set
    val preferences = SpotlightPreferences(context)
    val revealHandler = Handler(Looper.getMainLooper())

    private val titleView = TextView(context)
    private val descriptionView = TextView(context)
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        // A ViewGroup skips onDraw by default; without this the dimming and the hole would never
        // be painted.
        setWillNotDraw(false)
        // The software layer gives the view its own bitmap, so the CLEAR paint erases only this
        // overlay's pixels and the content below shows through the hole.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        texts.addView(titleView)
        texts.addView(descriptionView)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        // These margins are raw pixels, not dp, so the inset differs with screen density.
        params.setMargins(48, 0, 48, 0)
        addView(texts, params)
        // The view stays hidden until show makes it visible, even after it is attached.
        visibility = INVISIBLE
    }

    fun setReady(ready: Boolean) {
        isReady = ready
    }

    /**
     * Shows the overlay once it is attached and ready; a spotlight already seen (its identifier
     * stored) is removed instead.
     */
    fun show(activity: Activity) {
        // A view that was never marked ready, or an activity already finishing, makes show return
        // with nothing changed.
        if (!isReady || activity.isFinishing) return
        // A stored true means this identifier was dismissed before, so the overlay is detached
        // instead of being shown.
        if (preferences.prefs.getBoolean(identifier, false)) {
            (parent as? ViewGroup)?.removeView(this)
            return
        }
        isShowing = true
        visibility = VISIBLE
        // Alpha is reset to 0 first so the fade always starts from fully transparent.
        alpha = 0f
        animate().alpha(1f).setDuration(fadeDuration).start()
    }

    /**
     * Stores the identifier and removes the overlay.
     */
    fun dismiss() {
        if (identifier.isNotEmpty()) {
            preferences.prefs.edit().putBoolean(identifier, true).apply()
        }
        isShowing = false
        (parent as? ViewGroup)?.removeView(this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Either flag lets a finger lift dismiss the overlay; with both false the overlay stays
        // until dismiss is called in code.
        if (event.action == MotionEvent.ACTION_UP && (dismissOnTouch || canSkip)) {
            dismiss()
        }
        // Every touch is consumed while the overlay is visible, so the views beneath receive none
        // of them.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        overlayPaint.color = overlayColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), overlayPaint)
        // Without a SizeMetrics target only the dim rectangle is drawn and no hole is cut.
        val metrics = target as? SizeMetrics ?: return
        val center = metrics.getCenter()
        val location = IntArray(2)
        // The center is shifted by this view's window position: with the view at (0, 72) and a
        // center of (300, 500), the hole is drawn at (300, 428).
        getLocationInWindow(location)
        // A SpotlightRadius, if one is set, takes over from the plain radius field.
        val r = spotlightRadius?.radius ?: radius
        canvas.drawCircle((center.x - location[0]).toFloat(), (center.y - location[1]).toFloat(), r.toFloat(), clearPaint)
    }

    companion object {
        @JvmStatic fun setAnimationDuration(view: SpotlightView, duration: Long) { view.animationDuration = duration }
        @JvmStatic fun setDismissOnTouch(view: SpotlightView, dismiss: Boolean) { view.dismissOnTouch = dismiss }
        @JvmStatic fun setCanSkip(view: SpotlightView, canSkip: Boolean) { view.canSkip = canSkip }
        @JvmStatic fun setFadeDuration(view: SpotlightView, duration: Long) { view.fadeDuration = duration }
        @JvmStatic fun setTitleColor(view: SpotlightView, color: Int) { view.titleView.setTextColor(color) }
        @JvmStatic fun setTitleSize(view: SpotlightView, size: Int) { view.titleView.textSize = size.toFloat() }
        @JvmStatic fun setTitle(view: SpotlightView, title: String) { view.titleView.text = title }
        @JvmStatic fun setDescriptionColor(view: SpotlightView, color: Int) { view.descriptionView.setTextColor(color) }
        @JvmStatic fun setDescriptionSize(view: SpotlightView, size: Int) { view.descriptionView.textSize = size.toFloat() }
        @JvmStatic fun setDescription(view: SpotlightView, description: String) { view.descriptionView.text = description }
        @JvmStatic fun setBackgroundColor(view: SpotlightView, color: Int) { view.overlayColor = color }
        @JvmStatic fun setTarget(view: SpotlightView, target: SpotlightTarget) { view.target = target }
        @JvmStatic fun setTargetDuration(view: SpotlightView, duration: Long) { view.targetDuration = duration }
        @JvmStatic fun setTargetColor(view: SpotlightView, color: Int) { view.targetColor = color }
        @JvmStatic fun setOutline(view: SpotlightView, outline: Boolean) { view.outline = outline }
        @JvmStatic fun setShowPulse(view: SpotlightView, pulse: Boolean) { view.showPulse = pulse }
        @JvmStatic fun setShowArrow(view: SpotlightView, arrow: Boolean) { view.showArrow = arrow }
        @JvmStatic fun setIdentifier(view: SpotlightView, identifier: String) { view.identifier = identifier }
        @JvmStatic fun setRadius(view: SpotlightView, radius: SpotlightRadius) { view.spotlightRadius = radius }
    }
}
