/*
 * Plays a zoom-out animation when a touch starts on a view, and a zoom-in animation when the
 * finger lifts.
 */
package app.listeners

import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import com.zaldelor.R
import com.zaldelor.activities.common.FilterSelectorsActivity

class ZoomTouchListener(val activity: FilterSelectorsActivity) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN ->
                v.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_out))
            MotionEvent.ACTION_UP ->
                v.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_in))
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false
    }

}
