/*
 * Plays a zoom-out animation when a finger goes down on a filter view and a zoom-in when it lifts
 * or the gesture is cancelled.
 */
package app.listeners

import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils

import com.zaldelor.R
import com.zaldelor.activities.common.FilterSelectorsActivity

internal class FilterZoomTouchListener(private val activity: FilterSelectorsActivity) : View.OnTouchListener{
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {

            MotionEvent.ACTION_DOWN ->
                view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_out))

            // Handling ACTION_CANCEL too restores the size when a parent, such as a scroller,
            // takes over the gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_in))
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false
    }
}
