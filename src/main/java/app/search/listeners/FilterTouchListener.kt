package app.search.listeners

import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.zaldelor.R
import com.zaldelor.activities.search.InstituteSearchActivity
import com.zaldelor.activities.search.ScreenTypeEnum

/**
 * Touch handler for the search field. On finger-up on the DEFAULT_HOME screen, it opens the
 * recently visited list when recentInstituteCount is above zero, and otherwise reveals filterRl.
 */
class FilterTouchListener(val activity: InstituteSearchActivity) : View.OnTouchListener {
    override fun onTouch(p0: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            // Only ACTION_UP acts, so a single tap triggers this once rather than for each down or
            // move event. A null event is ignored.
            if (event.action == MotionEvent.ACTION_UP) {
                if (activity.screenType == ScreenTypeEnum.DEFAULT_HOME) {
                    if (activity.recentInstituteCount > 0L) {
                        activity.showScreen(ScreenTypeEnum.RECENTLY_VISITED)
                    } else {
                        val rl: RelativeLayout = activity.findViewById(R.id.filterRl)
                        rl.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch
        // normally.
        return false
    }
}
